/*
 * Runs a two-step account sign-in over Retrofit without any screen. NewcreateUser sends the stored
 * Weixin unionid, openid and access token to createUser, and a zero errcode in that reply hands
 * the returned account to getUserDate, which calls login. A zero errcode from login copies the
 * user's profile fields into UserSaveDate and posts a UserScokeLogin event carrying the stored
 * userid. Both calls are asynchronous, so the chain starts from NewcreateUser, and each Call field
 * holds only the latest request of its kind.
 */
package com.bravavio.mile.user.login;

import android.util.Log;

import com.bravavio.mile.main.UserScokeLogin;
import com.bravavio.mile.main.net_result.Create;
import com.bravavio.mile.main.net_result.UserResult;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateUser {
    /**
     * Replaced on each NewcreateUser call.
     */
    private Call<Create> newCreateCall;
    private Call<UserResult> userCall;
    private Callback<Create> newCreateCallBack = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            // A non-2xx status, an empty body or an errcode other than 0 ends the chain here with
            // nothing logged.
            if (response.isSuccessful() && response.body() != null ){
                if (response.body().getErrcode()==0){
                    String account = response.body().getAccount();
                    getUserDate(account);
                }

            }
        }
        // Network failures of the create call are dropped, so login is never attempted.
        @Override
        public void onFailure(Call<Create> call, Throwable t) {

        }
    };

    private Callback<UserResult> userCallback= new Callback<UserResult>() {
        @Override
        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
            if (response.isSuccessful()){
                Log.i("ypz","ssss");

            }
            // Retrofit leaves body() null for unsuccessful responses, so this check, not
            // isSuccessful above, gates the storing.
            if (response.body()!=null){
                Log.i("ypz",String.valueOf(response.body().getErrcode()));
                if (response.body().getErrcode()==0){
                    UserResult userResult = response.body();
                    // Values are written before the event below, so the userid it reads back from
                    // UserSaveDate is the one just received.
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
                    EventBus.getDefault().post(new UserScokeLogin(UserSaveDate.getSaveDate().getDate("userid")));
                    Log.i("accountToe","MaINuSER"+UserSaveDate.getSaveDate().getDate("account"));
                }
            }
        }
        @Override
        public void onFailure(Call<UserResult> call, Throwable t) {
            Log.i("ypz","" + t.getMessage());
        }
    };



    /**
     * Reads the three credentials from UserSaveDate, so they must already be saved, as
     * LoginActivity does after Weixin authorization.
     */
    public void NewcreateUser(){
        newCreateCall = NetClient.getNetClient().getMainNet().createUser(
                UserSaveDate.getSaveDate().getDate("weixin_unionid"),
                UserSaveDate.getSaveDate().getDate("weixin_openid"),
                UserSaveDate.getSaveDate().getDate("weixin_access_token"));
        newCreateCall.enqueue(newCreateCallBack);

    }
    /**
     * Normally reached from the create callback, but it can also be called directly with a known
     * account, which skips account creation.
     */
    public void getUserDate(String account){
        Log.i("ypz","Login................");
        userCall = NetClient.getNetClient().getMainNet().login(account);
        userCall.enqueue(userCallback);
        // request() returns the built request without waiting for the enqueued call, so its URL
        // can be logged right away.
        Log.i("ypz",userCall.request().url().toString());

    }
}
