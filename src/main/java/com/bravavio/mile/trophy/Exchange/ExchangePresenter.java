/*
 * Owns the editable exchange list and sends it to the server. setExchanges wraps each Trophy in an
 * Exchangge; changeExchangges stores one new quantity and pushes the recomputed score total to the
 * view. save turns each entry into a Wawa, and change serializes them, takes out the good_arr JSON
 * array as a string and enqueues an asynchronous Retrofit call with the saved account. The
 * callback reports success to the view or shows a failure toast.
 */
package com.bravavio.mile.trophy.Exchange;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.SampleApplicationLike;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.trophy.net_result.ExchangeResult;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.user.UserSaveDate;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangePresenter extends MvpNullObjectBasePresenter<ExchanggeView> {

    private Call<ExchangeResult> exchangeCall;
    private List<Exchangge> exchangges;
    public void change(ExchangeWawa exchangeWawa){
        Log.i("ypz",exchangeWawa.toString());
        JsonParser jsonParser=new JsonParser();
        // Gson writes the wrapper as {"good_arr":[...]}; only the array is sent, e.g.
        // [{"goodid":"g1","num":2,"fictitious":0}].
        JsonArray goodArray=jsonParser.parse(new Gson().toJson(exchangeWawa)).getAsJsonObject().getAsJsonArray("good_arr");
        Log.i("ypz",goodArray.toString());
        String goodArr= goodArray.toString();
        try {
            Log.i("ypz",new String(goodArr.getBytes("utf-8"),"ISO8859_1"));
            // The account stored under "account" is sent together with the array string.
            exchangeCall= NetClient.getNetClient().getTrophyApi().exchange(UserSaveDate.getSaveDate().getDate("account"),goodArr);
        }catch (UnsupportedEncodingException e){
            Log.i("ypz","" + e.getMessage());
        }
        Log.i("ypz",exchangeCall.request().toString());
        exchangeCall.enqueue(exchangeCallback);
        Log.i("ypz",exchangeCall.request().url().toString());
    }

    public void setExchanges(List<Trophy> trophies){
        exchangges=new ArrayList<>();
        for(Trophy t:trophies){
            exchangges.add(new Exchangge(t));
        }
    }

    public List<Exchangge> getExchangges(){
        return exchangges;
    }

    public void changeExchangges(Exchangge exchangge,int num){
        Log.i("ypz","set");
        try{
            // Exchangge does not override equals, so indexOf finds this exact object; if it is not
            // in the list, the thrown exception is logged and the total is not updated.
            exchangges.get(exchangges.indexOf(exchangge)).setInitQuantity(num);
            Log.i("ypz","next");
            int sum=0;
            for(Exchangge e:exchangges){
                // Example: quantities 2 and 1 with change_score 30 and 50 give 2*30 + 1*50 = 110.
                sum+=e.getInitQuantity()*e.getTrophy().getChange_score();
            }
            getView().chanage(sum);
        }catch (Exception e){
            Log.i("ypz","" + e.getMessage());
        }

    }



    private Callback<ExchangeResult> exchangeCallback=new Callback<ExchangeResult>() {
        @Override
        public void onResponse(Call<ExchangeResult> call, Response<ExchangeResult> response) {
            // Only errcode 0 is reported as success and closes the screen; any other answer
            // leaves the screen open.
            if (response.isSuccessful() && response.body() != null && response.body().getErrcode() == 0) {
                getView().showMessage("请求兑换成功");
            } else {
                Toast.makeText(SampleApplicationLike.mContext, "兑换失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<ExchangeResult> call, Throwable t) {
            // A network failure shows the same message as a rejected answer and leaves the screen
            // open.
            Toast.makeText(SampleApplicationLike.mContext, "兑换失败", Toast.LENGTH_SHORT).show();
        }
    };

    public void save(){
        List<Wawa> wawas=new ArrayList<>();
        for(Exchangge s: exchangges){
            // Each entry becomes one request line holding the good id, the chosen quantity and the
            // trophy's fictitious value.
            wawas.add(new Wawa(s.getTrophy().getGood_id(),s.getInitQuantity(),s.getTrophy().getFictitious()));
        }
        ExchangeWawa exchangeWawa=new ExchangeWawa(wawas);
        change(exchangeWawa);
    }
}
