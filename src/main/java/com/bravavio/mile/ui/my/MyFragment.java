/*
 * Profile tab that shows the saved avatar, name, user id, coins and score, and sends taps on
 * fourteen rows to other screens. It reads the values from UserSaveDate in initView and again in
 * onHiddenChanged, so the tab picks up changes made elsewhere each time it is shown. One onClick
 * switch dispatches by view id, mostly through the local startActivity(Class) helper. The logout
 * case clears saved data and restarts at LoginActivity in a fresh task.
 */
package com.bravavio.mile.ui.my;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseFragmnet;
import com.bravavio.mile.bill.wawa.WawaBillActivity;
import com.bravavio.mile.delivery_address.checkadress.CheckAddressActivity;
import com.bravavio.mile.games.record.GameRecordActivity;
import com.bravavio.mile.invite.InviteActivity;
import com.bravavio.mile.invite.scanneiInviter.ScannerInviterActivity;
import com.bravavio.mile.message.MessageActivity;
import com.bravavio.mile.myintegral.MyIntegralActivity;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.setting.SettingActivity;
import com.bravavio.mile.trophy.TrophyActivity;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.feedback.FeedbackActivity;
import com.bravavio.mile.user.login.LoginActivity;
import com.bravavio.mile.user.myorder.MyOrderActivity;

public class MyFragment extends BaseFragmnet implements View.OnClickListener {

    private SimpleDraweeView simpleDraweeView;
    private TextView name, id, currency, integral;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.activity_my;
    }

    @Override
    protected void initView() {
        setTitle("我的");

        Log.i("accountToe", "My" + UserSaveDate.getSaveDate().getDate("account"));
        simpleDraweeView = view.findViewById(R.id.icon);
        // The saved weixin_icon value is handed to Common.glideimage to fill the avatar view.
        // onHiddenChanged repeats this call so a changed icon also shows up there.
        Common.glideimage(simpleDraweeView, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        Log.e("robin",UserSaveDate.getSaveDate().getDate("weixin_icon"));
        name = view.findViewById(R.id.myname_tv_myacticity);
        id = view.findViewById(R.id.userid);
        currency = view.findViewById(R.id.currency);
        integral = view.findViewById(R.id.integral);
        // Each missing saved value shows the placeholder text in place of getDate's default "mile".
        // onHiddenChanged sets the same four fields again, so change both places together.
        name.setText("mile".equals(UserSaveDate.getSaveDate().getDate("name")) ? "神农迷人" : UserSaveDate.getSaveDate().getDate("name"));
        id.setText("mile".equals(UserSaveDate.getSaveDate().getDate("userid")) ? "神农迷人" : UserSaveDate.getSaveDate().getDate("userid"));
        currency.setText("mile".equals(UserSaveDate.getSaveDate().getDate("coins")) ? "神农迷人" : UserSaveDate.getSaveDate().getDate("coins"));
        integral.setText("mile".equals(UserSaveDate.getSaveDate().getDate("score")) ? "神农迷人" : UserSaveDate.getSaveDate().getDate("score"));

        // Every row registered here needs a matching case in onClick. The switch has no default,
        // so a tap on a registered id without a case does nothing.
        view.findViewById(R.id.mywawa).setOnClickListener(this);
        view.findViewById(R.id.c).setOnClickListener(this);
        view.findViewById(R.id.mydd).setOnClickListener(this);
        view.findViewById(R.id.wawabill).setOnClickListener(this);
        view.findViewById(R.id.myintegral).setOnClickListener(this);
        view.findViewById(R.id.invite).setOnClickListener(this);
        view.findViewById(R.id.sinvite).setOnClickListener(this);
        view.findViewById(R.id.setting).setOnClickListener(this);
        view.findViewById(R.id.feedback).setOnClickListener(this);
        view.findViewById(R.id.address).setOnClickListener(this);
        view.findViewById(R.id.ClientLog).setOnClickListener(this);
        view.findViewById(R.id.exit_login).setOnClickListener(this);
        view.findViewById(R.id.message).setOnClickListener(this);
        view.findViewById(R.id.Ly_service).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Common.glideimage(simpleDraweeView, UserSaveDate.getSaveDate().getDate("weixin_icon"));
        name.setText("mile".equals(UserSaveDate.getSaveDate().getDate("name")) ? "神农迷人" : UserSaveDate.getSaveDate().getDate("name"));
        id.setText("mile".equals(UserSaveDate.getSaveDate().getDate("userid")) ? "神农迷人" : UserSaveDate.getSaveDate().getDate("userid"));
        currency.setText("mile".equals(UserSaveDate.getSaveDate().getDate("coins")) ? "神农迷人" : UserSaveDate.getSaveDate().getDate("coins"));
        integral.setText("mile".equals(UserSaveDate.getSaveDate().getDate("score")) ? "神农迷人" : UserSaveDate.getSaveDate().getDate("score"));
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen, except sinvite, which checks the inviter state first, and
        // exit_login, which ends the session.
        switch (v.getId()) {
            case R.id.mywawa:
                startActivity(TrophyActivity.class);
                break;
            case R.id.Ly_service:
                startActivity(ServiceActivity.class);
                break;
            case R.id.c:
                startActivity(PayActivity.class);
                break;
            case R.id.mydd:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.wawabill:
                startActivity(WawaBillActivity.class);
                break;
            case R.id.myintegral:
                startActivity(MyIntegralActivity.class);
                break;
            case R.id.invite:
                startActivity(InviteActivity.class);
                break;
            case R.id.sinvite:
                // An invitor value of "0" counts as no inviter bound, so the scanner screen opens.
                // Any other value shows a toast instead, which stops a second binding.
                if (UserSaveDate.getSaveDate().getDate("invitor").equals("0")) {
                    startActivity(ScannerInviterActivity.class);
                } else {
                    showToast("您已经绑定过好友了");
                }
                break;
            case R.id.message:
                startActivity(MessageActivity.class);
                break;
            case R.id.setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.address:
                startActivity(CheckAddressActivity.class);
                break;
            case R.id.ClientLog:
                startActivity(GameRecordActivity.class);
                break;
            // Logout runs in this order: blank weixin_uid, clear the saved data with Dateclear,
            // then reset the isUsed game setting. Only after that does it leave the screen.
            case R.id.exit_login:
                UserSaveDate.getSaveDate().setDate("weixin_uid", "");
                UserSaveDate.getSaveDate().Dateclear();
                UserSaveDate.getSaveDate().setGameSetting("isUsed",false);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so pressing
                // back from the login screen cannot return to this profile. Finishing the host
                // activity afterwards closes it as well.
                startActivity(new Intent(getActivity(), LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
                break;
        }
    }

    /**
     * This package-private overload builds an explicit intent from the host activity to the given
     * class. It needs the fragment to be attached so that getActivity() returns an activity.
     */
    void startActivity(Class c) {
        startActivity(new Intent(getActivity(), c));
    }
}
