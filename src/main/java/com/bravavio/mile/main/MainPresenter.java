/*
 * Drives the home screen's network chain with Retrofit. createUser sends the saved weixin_ fields,
 * and a zero errcode leads to getUserDate. A zero errcode there saves the user's fields, posts a
 * UserScokeLogin event and calls getDate, whose result goes to the view's showData or cancle.
 * Because the base presenter supplies a no-op view when none is attached, the callbacks can call
 * getView() after the activity is gone.
 */
package com.bravavio.mile.main;

import android.util.Log;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.bravavio.mile.main.net_result.Create;
import com.bravavio.mile.main.net_result.MainResult;
import com.bravavio.mile.main.net_result.UserResult;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.user.UserSaveDate;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter
        extends MvpNullObjectBasePresenter<MainView>{

    /**
     * Latest call of each kind, overwritten by every new request.
     */
    private Call<MainResult> resultCall;
    private Call<UserResult> userCall;
    private Call<Create> createCall;

    private Callback<UserResult> userCallback = new Callback<UserResult>() {
        @Override
        public void onResponse(Call<UserResult> call, Response<UserResult> response) {
            //是否登录成功
            if (response.isSuccessful()) {
                Log.i("mainLog","ssss");
            }
            // Only the body's errcode decides success; isSuccessful above merely logs. On errcode
            // 0, ten fields are copied into UserSaveDate, which MainActivity later reads for
            // coins, the update check and refreshes.
            if (response.body() != null) {
                Log.i("mainLog",String.valueOf(response.body().getErrcode()));
                if (response.body().getErrcode() == 0) {
                    UserResult userResult = response.body();
                    //保存信息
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
                    //发送更新通知
                    EventBus.getDefault().post(new UserScokeLogin(UserSaveDate.getSaveDate().getDate("userid")));

                    Log.i("mainLog","getHome");
                    //获取主页数据
                    getDate(response.body().getData().getAccount());
                }
            }
        }

        @Override
        public void onFailure(Call<UserResult> call, Throwable t) {
            Log.i("mainLog","" + t.getMessage());
        }
    };
    private Callback<MainResult> resultCallback = new Callback<MainResult>() {
        @Override
        public void onResponse(Call<MainResult> call, Response<MainResult> response) {
            // A non-2xx response, a non-zero errcode and a network failure each end in cancle, so
            // the view's indicators are released on each of these paths.
            if (response.isSuccessful()){
                MainResult mainResult = response.body();
                if (mainResult.getErrcode() == 0){
                    getView().showData(mainResult);
                }else{
                    getView().cancle();
                }
            }else {
                getView().cancle();
            }
        }

        @Override
        public void onFailure(Call<MainResult> call, Throwable t) {
            Log.i("mainLog","mainOnFailure::::::::::" + t.getMessage());
            getView().cancle();
        }
    };
    private Callback<Create> createCallback = new Callback<Create>() {
        @Override
        public void onResponse(Call<Create> call, Response<Create> response) {
            // Only errcode 0 continues to login, using the account the server returned; other
            // codes end the chain with no further call.
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getErrcode() == 0){
                    //登陆成功
                    String account = response.body().getAccount();
                    getUserDate(account);
                }else if (response.body().getErrcode() == 2){

                }
            }
        }

        @Override
        public void onFailure(Call<Create> call, Throwable t) {
            Log.i("mainLog","createUserOnFailureReson:" + t.getMessage());
        }
    };

    public void getMechanicalStatus(){

    }
    /**
     * Also called directly by MainActivity for pull-to-refresh and load-more, not only at the end
     * of login.
     */
    public void getDate(String account){
        Log.i("mainLog","................");
        resultCall = NetClient.getNetClient()
                .getMainNet()
                .mainCall(account);
        resultCall.enqueue(resultCallback);
        Log.i("mainLog",resultCall.request().url().toString());
    }
    public void getUserDate(String account){
        Log.i("mainLog","Login................");
        userCall = NetClient.getNetClient()
                .getMainNet()
                .login(account);
        userCall.enqueue(userCallback);
        Log.i("mainLog",userCall.request().url().toString());
    }
    public void createUser(){
        Log.i("mainLog","................");
        // Gender is sent as 0 when the saved weixin_gender is "男" and as 1 for any other value;
        // for example, "女" gives 1.
        createCall = NetClient.getNetClient().getMainNet()
                .call(
                        UserSaveDate.getSaveDate().getDate("weixin_uid"),
                        UserSaveDate.getSaveDate().getDate("weixin_name"),
                        UserSaveDate.getSaveDate().getDate("weixin_gender"
                        ).equals("男") ? 0 : 1,
                        UserSaveDate.getSaveDate().getDate("weixin_icon")
                );
        Log.i("mainLog",createCall.request().url().toString());
        createCall.enqueue(createCallback);
    }
}
