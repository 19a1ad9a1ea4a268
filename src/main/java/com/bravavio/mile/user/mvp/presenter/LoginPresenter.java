/*
 * Performs the server side of login for LoginActivity with two chained Retrofit calls. getLogin
 * passes the Weixin credentials to createUser, and a zero errcode sends the returned account to
 * login. A zero errcode there copies the profile, card and invite fields into UserSaveDate, posts
 * a UserScokeLogin event with the userid and calls the view's LoginSuccess. Any other outcome ends
 * the chain without telling the view, so the login screen stays open.
 */
package com.bravavio.mile.user.mvp.presenter;

import android.util.Log;

import com.bravavio.mile.base.BasePresenter;
import com.bravavio.mile.main.UserScokeLogin;
import com.bravavio.mile.main.net_result.Create;
import com.bravavio.mile.main.net_result.UserResult;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.mvp.contract.LoginContract;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private Call<Create> newCreateCall;
    private Call<UserResult> userCall;
    private Callback<Create> newCreateCallBack = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            // A non-2xx reply, an empty body or a nonzero errcode stops the chain here without
            // reaching the view.
            if (response.isSuccessful() && response.body() != null ){
                if (response.body().getErrcode()==0){
                    String account = response.body().getAccount();
                    getUserDate(account);
                }
            }
        }
        // Create failures are dropped, and the login call is never made.
        @Override
        public void onFailure(Call<Create> call, Throwable t) {

        }
    };

    private Callback<UserResult> userCallback= new Callback<UserResult>() {
        @Override
        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
            // The errcode is logged only when the reply is 2xx and has a body.
            if (response.isSuccessful() && response.body() != null){
                Log.i("ypz",String.valueOf(response.body().getErrcode()));
                if (response.body().getErrcode()==0){
                    UserResult userResult = response.body();
                    // All 22 fields are written before the event and LoginSuccess, so the userid
                    // and account read back below are the new ones.
                    UserSaveDate.getSaveDate().setDate("account",userResult.getData().getAccount());
                    UserSaveDate.getSaveDate().setDate("userid",userResult.getData().getUserid());
                    UserSaveDate.getSaveDate().setDate("name",userResult.getData().getName());
                    UserSaveDate.getSaveDate().setDate("lv",userResult.getData().getLv());
                    UserSaveDate.getSaveDate().setDate("first_login",userResult.getData().getFirst_login());
                    UserSaveDate.getSaveDate().setDate("score",userResult.getData().getScore());
                    UserSaveDate.getSaveDate().setDate("coins",userResult.getData().getCoins());
                    UserSaveDate.getSaveDate().setDate("sex",userResult.getData().getSex());
                    UserSaveDate.getSaveDate().setDate("newversion",userResult.getData().getNewVersion());
                    UserSaveDate.getSaveDate().setDate("apkurl",userResult.getData().getApkurl());
                    UserSaveDate.getSaveDate().setDate("live_url",userResult.getData().getLive_url());
                    UserSaveDate.getSaveDate().setDate("invitor_msg",userResult.getData().getInvitor_msg());
                    UserSaveDate.getSaveDate().setDate("invitor",userResult.getData().getInvitor());
                    UserSaveDate.getSaveDate().setDate("wc_day",userResult.getData().getWc_day());
                    UserSaveDate.getSaveDate().setDate("wc_state",userResult.getData().getWc_state());
                    UserSaveDate.getSaveDate().setDate("mc_day",userResult.getData().getMc_day());
                    UserSaveDate.getSaveDate().setDate("mc_state",userResult.getData().getMc_state());
                    UserSaveDate.getSaveDate().setDate("card_state",userResult.getData().getCard_state());
                    UserSaveDate.getSaveDate().setDate("week_card_state",userResult.getData().getWeek_card_state());
                    UserSaveDate.getSaveDate().setDate("month_card_state",userResult.getData().getMonth_card_state());
                    UserSaveDate.getSaveDate().setDate("monthcardCoins",userResult.getData().getMonthcardCoins());
                    UserSaveDate.getSaveDate().setDate("weekcardCoins",userResult.getData().getWeekcardCoins());
                    // The event goes out before the view switches screens.
                    EventBus.getDefault().post(new UserScokeLogin(UserSaveDate.getSaveDate().getDate("userid")));
                    // With LoginActivity as the view, this opens HomeActivity and finishes the
                    // login screen.
                    getView().LoginSuccess(UserSaveDate.getSaveDate().getDate("account"));
                }
            }
        }
        @Override
        public void onFailure(Call<UserResult> call, Throwable t) {
            Log.i("ypz","" + t.getMessage());
        }
    };


    /**
     * The view is handed to BasePresenter and later reached through getView for LoginSuccess.
     */
    public LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void getLogin(String unionid, String openid, String access_token) {
        NewcreateUser(
                unionid,
                openid,
                access_token
        );
    }



    /**
     * Each call replaces newCreateCall. An earlier request still in flight keeps its callback and
     * can still complete.
     */
    public void NewcreateUser(String unionid, String openid, String access_token){
        newCreateCall = NetClient.getNetClient().getMainNet().createUser(unionid, openid, access_token);
        newCreateCall.enqueue(newCreateCallBack);

    }
    /**
     * Runs from the create callback with the account returned by the server.
     */
    public void getUserDate(String account){
        Log.i("ypz","Login................");
        userCall = NetClient.getNetClient().getMainNet().login(account);
        userCall.enqueue(userCallback);
        // request() returns the built request without waiting for the reply, so the URL can be
        // logged at once.
        Log.i("ypz",userCall.request().url().toString());

    }
}
