package com.bravavio.mile.user.myorder;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.net_result.MyOrderResult;
import com.bravavio.mile.user.myorder.net_result.OrderItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MvpNullObjectBasePresenter makes getView() return a no-op view while detached, so late callbacks
 * do not need a null check.
 */
class MyOrderPresenter extends MvpNullObjectBasePresenter<MyOrderView> {


    /**
     * The next page to ask for: reset to 1 by showData and counted up by one for every response
     * that has a body.
     */
    private int pageindex = 1;
    private Call<MyOrderResult> myOrderResultCall;


    public void showData() {

        pageindex = 1;
        // A Retrofit Call runs only once, so a new one is built for every request.
        myOrderResultCall = NetClient.getNetClient().myOrderApi().myOrderResultCall(UserSaveDate.getSaveDate().getDate("account"), 1);

        myOrderResultCall.enqueue(myOrderResultCallback);
        Log.i("ypz",myOrderResultCall.request().url().toString());
    }

    private List<OrderItem> items = new ArrayList<OrderItem>();
    private Callback<MyOrderResult> myOrderResultCallback = new Callback<MyOrderResult>() {
        @Override
        public void onResponse(Call<MyOrderResult> call, Response<MyOrderResult> response) {
            Log.i("ypz","ssss");
            if (response.isSuccessful()) {
                Log.i("ypz", String.valueOf(response.body() == null));
                if (response.body() != null) {
                    pageindex++;
                    Log.i("ypz", response.body().toString());
                    // Replaces the whole list; a body that carries no items gives an empty one.
                    items = response.body().getOrderItems() != null ? response.body().getOrderItems() : new ArrayList<OrderItem>();
                    getView().showData();
                }
            }
        }

        @Override
        public void onFailure(Call<MyOrderResult> call, Throwable t) {

            Log.i("ypz","" + t.getMessage());
        }
    };

    /**
     * Returns the presenter's own list, which is empty until the first response. Load-more adds to
     * it in place.
     */
    public List<OrderItem> getItems() {
        return items;
    }

    public void showNext() {
        myOrderResultCall = NetClient.getNetClient().myOrderApi().myOrderResultCall(UserSaveDate.getSaveDate().getDate("account"), pageindex);

        myOrderResultCall.enqueue(loadMoremyOrderCallback);
        Log.i("ypz",myOrderResultCall.request().url().toString());
    }

    private Callback<MyOrderResult> loadMoremyOrderCallback = new Callback<MyOrderResult>() {
        @Override
        public void onResponse(Call<MyOrderResult> call, Response<MyOrderResult> response) {
            if (response.isSuccessful()) {
                if (response.body()!=null) {
                    if (response.body().getOrderItems()!=null) {
                        pageindex++;
                        // Appends to the same list returned by getItems, which showLoadMore then
                        // asks the adapter to redraw.
                        items.addAll(response.body().getOrderItems());
                    }
                }
            }
            // Every answer ends the load-more, so the list takes touches again.
            getView().showLoadMore();
        }

        @Override
        public void onFailure(Call<MyOrderResult> call, Throwable t) {
            getView().showLoadMore();
        }
    };
}
