/*
 * Loads the recharge items and card offers and requests payment URLs from PayApi, passing each
 * result to PayView. Each request it sends is enqueued asynchronously and answered by a callback
 * field; as a Mosby null-object presenter, getView() returns a no-op view once detached, so late
 * replies do nothing.
 */
package com.bravavio.mile.pay;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.exchange.net_result.Extrabean;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.pay.net_result.GetPayState;
import com.bravavio.mile.pay.net_result.GetPayUrl;
import com.bravavio.mile.pay.net_result.Item;
import com.bravavio.mile.pay.net_result.PayApi;
import com.bravavio.mile.pay.net_result.PayItem;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayPresenter extends MvpNullObjectBasePresenter<PayView> {

    private Call<PayItem> payItemCall;
    private PayApi payApi;
    /**
     * Cached from the last successful item reply; showData receives these same lists.
     */
    private List<Extrabean> extra;
    private List<Item> items;

    private Call<GetPayUrl> getPayUrlCall;
    private Call<GetPayState>getPayStateCall;
    public PayPresenter() {
        // PayApi comes from the shared NetClient when the presenter is created.
        this.payApi = NetClient.getNetClient().payApi();
    }

    public void getData() {
        Log.i("ypz", "get");
        // Requests the list for the saved account; the reply goes to payItemCallback.
        payItemCall = payApi.itemCall(UserSaveDate.getSaveDate().getDate("account"), 2);
        payItemCall.enqueue(payItemCallback);
        Log.i("ypz", payItemCall.request().url().toString());

    }

    public void getPayUrl(String account, String item_id, String alipay) {
        getPayUrlCall = payApi.getPayUurl(account, item_id, alipay);
        Log.i("ypz", getPayUrlCall.request().url().toString());
        getPayUrlCall.enqueue(getPayUrlCallback);
    }
    public void getPayResult(String account,String payId){
    }
    private Callback<PayItem> payItemCallback = new Callback<PayItem>() {
        @Override
        public void onResponse(Call<PayItem> call, Response<PayItem> response) {
            // Only an HTTP success with a body and errcode 0 reaches showData; other replies show
            // nothing, and only transport failures in onFailure show the error toast.
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                items = response.body().getDatas();
                extra = response.body().getExtra();
                Log.i("ypz", "..............");
                getView().showData(items, extra);
            }
        }

        @Override
        public void onFailure(Call<PayItem> call, Throwable t) {
            getView().showErrorMessage();
        }
    };

    private Callback<GetPayUrl> getPayUrlCallback = new Callback<GetPayUrl>() {
        @Override
        public void onResponse(Call<GetPayUrl> call, Response<GetPayUrl> response) {

            // Any reply that is not an HTTP success with errcode 0 shows the error toast; a
            // success passes url and orderid to showWeb, which still checks the url for null.
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {

                getView().showWeb(response.body().getUrl(), response.body().getOrderid());

            } else {
                getView().showErrorMessage();
            }

        }

        @Override
        public void onFailure(Call<GetPayUrl> call, Throwable t) {
            getView().showErrorMessage();
        }
    };
    private Callback<GetPayState> getPayStateCallback = new Callback<GetPayState>() {
        @Override
        public void onResponse(Call<GetPayState> call, Response<GetPayState> response) {

            if (response.isSuccessful() && response.body() != null) {
                // errcode 0 reports "充值成功" and any other value "充值失败"; an HTTP error or empty body
                // shows no message.
                if (response.body().geterrcode() == 0) {
                    getView().showPayResult("充值成功");
                } else {
                    getView().showPayResult("充值失败");
                }

            }

        }

        @Override
        public void onFailure(Call<GetPayState> call, Throwable t) {
            getView().showPayResult("网络查询失败请稍候到充值账单中查询");
        }
    };
}
