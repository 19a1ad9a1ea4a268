/*
 * Asks for one order's details, using the saved account and the given order id. The data goes to
 * the view only when the HTTP call succeeded, a body arrived and its errcode is 0. Network
 * failures and other codes are dropped without calling the view, so the screen stays as it was.
 */
package com.bravavio.mile.user.myorder.OrderItemMessage;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.net_result.MyOrderItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrederItemPresenter extends MvpNullObjectBasePresenter<OrderItemView> {
    private Call<MyOrderItem> call;

    public void show(String orderId) {
        call= NetClient.getNetClient().myOrderApi().myOrderItemCall(UserSaveDate.getSaveDate().getDate("account"),orderId);
        call.enqueue(callback);
        Log.i("ypz",call.request().url().toString());

    }

    private Callback<MyOrderItem> callback=new Callback<MyOrderItem>() {
        @Override
        public void onResponse(Call<MyOrderItem> call, Response<MyOrderItem> response) {
            if (response.isSuccessful()&&response.body()!=null&&response.body().geterrcode()==0){
                getView().show(response.body().getItemData());
            }
        }

        @Override
        public void onFailure(Call<MyOrderItem> call, Throwable t) {

        }
    };
}
