/*
 * Shows the login screen and drives Weixin sign-in through the Umeng share SDK. A tap on the login
 * view asks the SDK for Weixin user info. The auth listener saves the returned fields in
 * UserSaveDate and passes the unionid, openid and access token to LoginPresenter. The presenter
 * calls LoginSuccess back once the server sign-in succeeds, which opens HomeActivity and closes
 * this screen. The lifecycle overrides forward activity results, saved state and release to the
 * SDK so authorization can finish across the Weixin round trip.
 */
package com.bravavio.mile.user.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.bravavio.mile.R;
import com.bravavio.mile.ui.HomeActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.mvp.contract.LoginContract;
import com.bravavio.mile.user.mvp.presenter.LoginPresenter;

import java.util.Map;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginContract.View {


    private ProgressDialog dialog;
    private LoginPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Shown when authorization starts and closed by onComplete, onError and onCancel.
        dialog = new ProgressDialog(this);
        // The presenter keeps this activity as its view so it can call LoginSuccess.
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the SDK can deliver the Weixin authorization result to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Log.i("auth5",String.valueOf(data.getStringExtra("uid")));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the view with id login is handled; clicks on other views do nothing.
        switch (v.getId()){
            case R.id.login:
                UMShareConfig config = new UMShareConfig();
                // Set before each request so getPlatformInfo goes through authorization every
                // time.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                startWeixin();
                break;
        }
    }

    void startWeixin(){
        try{
            // Results arrive later in umAuthListener. An exception thrown while starting the
            // request is only logged, and the dialog is left untouched.
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        }catch (Exception e){
            Log.i("auth6","" + e.getMessage());
        }

    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("auth1","onS");
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            SocializeUtils.safeCloseDialog(dialog);
            Log.i("auth2","complete");
            Log.e("auth",map.get("uid")+"------"+map.get("name")+"---"+map.get("unionid")+"----"+map.get("openid"));
            // The map keys uid, name, gender, iconurl, unionid, openid and access_token are copied
            // under weixin_ names in the store.
            UserSaveDate.getSaveDate().setDate("weixin_uid",map.get("uid"));
            UserSaveDate.getSaveDate().setDate("weixin_name",map.get("name"));
            UserSaveDate.getSaveDate().setDate("weixin_gender",map.get("gender"));
            UserSaveDate.getSaveDate().setDate("weixin_icon",map.get("iconurl"));
            UserSaveDate.getSaveDate().setDate("weixin_unionid",map.get("unionid"));
            UserSaveDate.getSaveDate().setDate("weixin_openid",map.get("openid"));
            UserSaveDate.getSaveDate().setDate("weixin_access_token",map.get("access_token"));
            // Both volumes are reset to 5 on every successful authorization, not only the first
            // one.
            UserSaveDate.getSaveDate().setGameInt("effectVolume",5);
            UserSaveDate.getSaveDate().setGameInt("musicVolume",5);
            // Starts the server sign-in. LoginSuccess follows only if both server calls return
            // errcode 0.
            presenter.getLogin(
                    UserSaveDate.getSaveDate().getDate("weixin_unionid"),
                    UserSaveDate.getSaveDate().getDate("weixin_openid"),
                    UserSaveDate.getSaveDate().getDate("weixin_access_token")
            );
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);
            Log.i("auth2","error"+throwable.getMessage());
            // The throwable's message is shown to the user as it is.
            Toast.makeText(LoginActivity.this,throwable.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            SocializeUtils.safeCloseDialog(dialog);
            Log.i("auth4","c"+i);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK instance obtained through get(this) when the screen is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the SDK keep its pending authorization state if the activity is recreated during
        // the Weixin round trip.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    public void LoginSuccess(String account) {
        // finish() keeps Back from returning to the login screen.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
