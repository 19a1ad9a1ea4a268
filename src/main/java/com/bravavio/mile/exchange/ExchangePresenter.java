package com.bravavio.mile.exchange;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.exchange.net_result.ExchangeItem;
import com.bravavio.mile.exchange.net_result.Item;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.trophy.net_result.ExchangeResult;
import com.bravavio.mile.user.UserSaveDate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the item list and submits one exchange through Retrofit calls from NetClient, both keyed
 * by the stored account, and passes successes to the attached ExchangeView. Mosby's null-object
 * base returns a no-op view when none is attached, so late callbacks do nothing visible. Failed
 * requests, non-success HTTP codes, null bodies and nonzero errcode all end silently with no view
 * call.
 */
public class ExchangePresenter extends MvpNullObjectBasePresenter<ExchangeView> {
    private Call<ExchangeItem> exchangeItemCall;
    private Call<ExchangeResult> exchangeResultCall;
    private List<Item> datas;
    private int index;
    private int scource;
    private int curry;
    /**
     * Only an HTTP success whose body has errcode 0 reaches showData; the list is also kept in
     * datas.
     */
    private Callback<ExchangeItem> exchangeItemCallback=new Callback<ExchangeItem>() {
        @Override
        public void onResponse(Call<ExchangeItem> call, Response<ExchangeItem> response) {
            if (response.isSuccessful()) {
                ExchangeItem exchangeItem = response.body();
                if (exchangeItem != null && exchangeItem.getErrcode() == 0) {
                      datas=exchangeItem.getDatas();

                    getView().showData(exchangeItem.getDatas());
                }
            }
        }

        @Override
        public void onFailure(Call<ExchangeItem> call, Throwable t) {

        }
    };
    public void getData(){
        // Shop id is fixed at 1.
        exchangeItemCall= NetClient.getNetClient().exchangeApi().itemCall(UserSaveDate.getSaveDate().getDate("account"),1);
        exchangeItemCall.enqueue(exchangeItemCallback);
        // request() is available before the response arrives, so the URL can be logged straight
        // after enqueue.
        Log.i("ypz",exchangeItemCall.request().url().toString());
    }

    private Callback<ExchangeResult> exchangeResultCallback=new Callback<ExchangeResult>() {
        @Override
        public void onResponse(Call<ExchangeResult> call, Response<ExchangeResult> response) {
            if (response.isSuccessful()){
                if (response.body()!=null){
                    if (response.body().getErrcode()==0){
                        // scource and curry are not assigned anywhere in this class, so both
                        // arrive as 0.
                        getView().showResult(scource,curry);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<ExchangeResult> call, Throwable t) {

        }
    };
    public void change(String item_id, int index){
        this.index=index;
        // Sends the account and the chosen item_id to the score_to_coins endpoint.
        exchangeResultCall=NetClient.getNetClient().exchangeApi().exchangeResultCall(UserSaveDate.getSaveDate().getDate("account")
        ,item_id);
        exchangeResultCall.enqueue(exchangeResultCallback);
        Log.i("ypz",exchangeResultCall.request().url().toString());

    }
}
