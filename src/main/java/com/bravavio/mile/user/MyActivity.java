/*
 * Profile screen that shows the stored user name, id, coins and score, and opens a sub-screen for
 * each menu item clicked. Every value is read from the UserSaveDate singleton. Views are looked up
 * once in onCreate and then refreshed from preferences on every onResume. Logging out marks the
 * stored uid as unset and restarts at the login screen on a fresh task.
 */
package com.bravavio.mile.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.R;
import com.bravavio.mile.bill.wawa.WawaBillActivity;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.mile.invite.InviteActivity;
import com.bravavio.mile.invite.scanneiInviter.ScannerInviterActivity;
import com.bravavio.mile.message.MessageActivity;
import com.bravavio.mile.myintegral.MyIntegralActivity;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.setting.SettingActivity;
import com.bravavio.mile.trophy.TrophyActivity;
import com.bravavio.mile.user.feedback.FeedbackActivity;
import com.bravavio.mile.user.login.LoginActivity;
import com.bravavio.mile.user.myorder.MyOrderActivity;

public class MyActivity extends AppCompatActivity implements View.OnClickListener, BaseBarNavigation {


    /**
     * Shows the stored "coins" value.
     */
    private TextView currency;
    private SimpleDraweeView simpleDraweeView;
    private TextView name;
    private TextView id;
    /**
     * Shows the stored "score" value.
     */
    private TextView integral;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception from the super call, the layout inflation or initView is caught and only
        // logged, so the activity keeps running.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_my);
            initView();

        }catch (Exception e){
            Log.i("ypz","" + e.getMessage());
        }


    }

    private void initView() {
        simpleDraweeView = findViewById(R.id.icon);
        // The avatar URI comes from the stored "weixin_icon" key; if that key is missing, getDate
        // returns "mile" and that string is parsed as the URI.
        simpleDraweeView.setImageURI(Uri.parse(UserSaveDate.getSaveDate().getDate("weixin_icon")));
        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        // Passing this as the navigation callback makes the toolbar's back icon call
        // navigationToDo.
        baseBarLayoutUtil.initBar(this,R.id.toolbar,R.id.title,"我的",getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp),this);
         name = findViewById(R.id.myname_tv_myacticity);
         id = findViewById(R.id.userid);
         currency = findViewById(R.id.currency);
         integral = findViewById(R.id.integral);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The values are re-read on each resume, so changes saved by other screens show up on
        // return. "mile" is the default getDate returns for a missing key, and it is replaced by
        // placeholder text.
        name.setText("mile".equals(UserSaveDate.getSaveDate().getDate("name"))?"神农迷人":UserSaveDate.getSaveDate().getDate("name"));
        id.setText("mile".equals(UserSaveDate.getSaveDate().getDate("userid"))?"神农迷人":UserSaveDate.getSaveDate().getDate("userid"));
        currency.setText("mile".equals(UserSaveDate.getSaveDate().getDate("coins"))?"神农迷人":UserSaveDate.getSaveDate().getDate("coins"));
        integral.setText("mile".equals(UserSaveDate.getSaveDate().getDate("score"))?"神农迷人":UserSaveDate.getSaveDate().getDate("score"));

    }

    @Override
    public void onClick(View v) {

        // Each clicked view id maps to one screen to open; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.c:
                startActivity(PayActivity.class);
                break;
            case R.id.address:
                startActivity(CheckAddressActivity.class);
                break;
            case R.id.wawabill:
                startActivity(WawaBillActivity.class);
                break;
            case R.id.mywawa:
                startActivity(TrophyActivity.class);
                break;
            case R.id.mydd:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.invite:
                startActivity(InviteActivity.class);
                break;
            case R.id.sinvite:
                startActivity(ScannerInviterActivity.class);
                break;
            case R.id.feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.message:
                startActivity(MessageActivity.class);
                break;
            case R.id.setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.myintegral:
                startActivity(MyIntegralActivity.class);
                break;
            case R.id.exit_login:
                // Writing "mile" gives weixin_uid the same value getDate returns for a missing
                // key, so the uid then reads as unset.
                UserSaveDate.getSaveDate().setDate("weixin_uid", "mile");
                // NEW_TASK together with CLEAR_TASK discards the back stack, so pressing back from
                // login cannot return to this screen.
                startActivity(new Intent(this, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
        }
    }

    @Override
    public void navigationToDo() {
        // Called from the toolbar back icon and simply closes the screen.
        finish();
    }

    /**
     * Overload that opens the given activity class with a plain explicit intent and no extras.
     */
    void startActivity(Class c) {
        startActivity(new Intent(this, c));
    }
}
