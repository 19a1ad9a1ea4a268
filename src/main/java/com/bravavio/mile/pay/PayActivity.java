/*
 * Shows the recharge screen: a grid of recharge items, week and month card offers, the coin
 * balance, the days left on each card, and a choice between WeChat and Alipay. PayPresenter loads
 * items and card offers into showData, while LoginPresenter refreshes the user on every onResume
 * and LoginSuccess redraws balance and days from UserSaveDate. Picking an item through change
 * starts WXEntryActivity or AliPayActivity according to ispay; the card rows open dialogs carrying
 * the card offers and the same choice. The balance also updates through the EventBus
 * UpdateSucessful event, which depends on the registration made in onCreate and dropped in
 * onDestroy.
 */
package com.bravavio.mile.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.BaseBarLayoutUtil;
import appUtil.BaseBarNavigation;
import appUtil.RecylerViewSupporInit;
import appUtil.UpdateSucessful;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.mile.R;
import com.bravavio.mile.bill.recharge.RechargeActivity;
import com.bravavio.mile.exchange.net_result.Extrabean;
import com.bravavio.mile.pay.adapter.PayAdapter;
import com.bravavio.mile.pay.net_result.Item;
import com.bravavio.mile.ui.pay.MonthDialogFragment;
import com.bravavio.mile.ui.pay.WeeksDialogFrament;
import com.bravavio.mile.user.UpdateUser;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.mvp.contract.LoginContract;
import com.bravavio.mile.user.mvp.presenter.LoginPresenter;
import com.bravavio.mile.wxapi.WXEntryActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as view for two presenters: the Mosby-managed PayPresenter from createPresenter and a
 * LoginPresenter it creates itself in initView.
 */
public class PayActivity extends MvpActivity<PayView, PayPresenter> implements View.OnClickListener, BaseBarNavigation, PayView, LoginContract.View {

    private TextView weixin, zfb, tv_mcday, tv_wcday;
    private RecyclerView recyclerView;
    private PayAdapter payAdapter;
    private List<Item> items;
    private List<Extrabean> extrabeans;
    private String item_id;
    private TextView currency;
    private TextView tv_textweek, tv_howmuchweek, tv_giftWeek, tv_maxtorweek, tv_textmonth, tv_maxtormonth, tv_giftMonth, tv_howmuchmonth;
    private LoginPresenter loginPresenter;
    //子视图
    private RelativeLayout Rl_wechatpay, Rl_alipay, Rl_weekcard, Rl_monthcard;
    /**
     * Selected payment method: 1 is WeChat, the default, and 2 is Alipay; clicks on the wx and zfb
     * views switch it, and change and the card dialogs read it.
     */
    private int ispay = 1;
    /**
     * One Bundle reused as arguments for both card dialogs; each click overwrites the extrabeans
     * and ispay keys before showing a dialog.
     */
    private Bundle bundle = new Bundle();

    private LinearLayout linearLayout;

    /**
     * Order id from the last showWeb call; while non-null, onActivityResult asks the presenter for
     * that order's payment state.
     */
    private String payId;
    private int mc_day, wc_day;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initView();
        // Registered here so this activity is already subscribed when onStart posts UpdateUser.
        EventBus.getDefault().register(this);
    }

    private void initView() {

        //添加子视图
        Rl_monthcard = (RelativeLayout) findViewById(R.id.Rl_monthcard);
        Rl_weekcard = (RelativeLayout) findViewById(R.id.Rl_weekcard);
        linearLayout = (LinearLayout) findViewById(R.id.init_layout);


        currency = (TextView) findViewById(R.id.currency);
        tv_textweek = (TextView) findViewById(R.id.tv_textweek);
        tv_howmuchweek = (TextView) findViewById(R.id.tv_howmuchweek);
        tv_giftWeek = (TextView) findViewById(R.id.tv_giftWeek);
        tv_maxtorweek = (TextView) findViewById(R.id.tv_maxtorweek);
        tv_textmonth = (TextView) findViewById(R.id.tv_textmonth);
        Rl_wechatpay = (RelativeLayout) findViewById(R.id.Rl_wechatpay);
        Rl_alipay = (RelativeLayout) findViewById(R.id.Rl_alipay);
        tv_maxtormonth = (TextView) findViewById(R.id.tv_maxtormonth);
        tv_giftMonth = (TextView) findViewById(R.id.tv_giftMonth);
        tv_howmuchmonth = (TextView) findViewById(R.id.tv_howmuchmonth);
        tv_wcday = (TextView) findViewById(R.id.tv_wcday);
        tv_mcday = (TextView) findViewById(R.id.tv_mcday);


        zfb = (TextView) findViewById(R.id.zfb);
        weixin = (TextView) findViewById(R.id.wx);

        loginPresenter = new LoginPresenter(this);

        zfb.setOnClickListener(this);
        weixin.setOnClickListener(this);

        Rl_monthcard.setOnClickListener(this);
        Rl_weekcard.setOnClickListener(this);

        Rl_wechatpay.setOnClickListener(this);
        Rl_alipay.setOnClickListener(this);


        BaseBarLayoutUtil baseBarLayoutUtil = new BaseBarLayoutUtil();
        baseBarLayoutUtil.initBar(this, R.id.toolbar, R.id.title, R.id.subhead, "充值娃娃币", "充值账单", this.getResources().getDrawable(R.drawable.ic_chevron_left_black_24dp), this);
        baseBarLayoutUtil.getSubheadView().setOnClickListener(this);
        zfb.setOnClickListener(this);
        weixin.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        // Two-column vertical grid with spacing from R.dimen.recyclerViewGirld_pandding; the
        // adapter is attached later in showData.
        RecylerViewSupporInit.getRecylerViewSupporInit().initGridLayoutManager(recyclerView, this, 2,
                RecyclerView.VERTICAL, true, this.getResources().getDimensionPixelSize(R.dimen.recyclerViewGirld_pandding), true);
        // Days left are read as strings from UserSaveDate, and parseInt throws if a value is
        // missing or not numeric. 0 shows "未开通", a positive count such as 7 shows "剩余7天", and a
        // negative value leaves the text as it is.
        wc_day = Integer.parseInt(UserSaveDate.getSaveDate().getDate("wc_day"));
        mc_day = Integer.parseInt(UserSaveDate.getSaveDate().getDate("mc_day"));
        Log.i("wc_day", mc_day + "," + wc_day);
        if (wc_day == 0) {
            tv_wcday.setText("未开通");
        } else if (wc_day > 0) {
            tv_wcday.setText("剩余" + wc_day + "天");
        }
        if (mc_day == 0) {
            tv_mcday.setText("未开通");
        } else if (mc_day > 0) {
            tv_mcday.setText("剩余" + mc_day + "天");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the user on every return to the screen, such as after a payment activity
        // closes; the answer lands in LoginSuccess.
        loginPresenter.getUserDate(UserSaveDate.getSaveDate().getDate("account"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Highlights the WeChat row and whitens the Alipay row; the zfb case mirrors this and
            // sets ispay to 2.
            case R.id.wx:
                Rl_wechatpay.setBackground(getResources().getDrawable(R.drawable.retry_wechat));
                Rl_alipay.setBackground(getResources().getDrawable(R.drawable.retry_white));
                ispay = 1;
                break;
            case R.id.zfb:
                Rl_wechatpay.setBackground(getResources().getDrawable(R.drawable.retry_white));
                Rl_alipay.setBackground(getResources().getDrawable(R.drawable.retry_alipay));
                ispay = 2;
                break;
            case R.id.Rl_weekcard:
                WeeksDialogFrament dialogFrament = new WeeksDialogFrament();
                // extrabeans is still null if showData has not run yet, in which case the dialog
                // receives null under "extrabeans".
                bundle.putSerializable("extrabeans", (Serializable) extrabeans);
                bundle.putInt("ispay", ispay);
                dialogFrament.setArguments(bundle);
                dialogFrament.show(getFragmentManager(), "week");
                break;
            case R.id.Rl_monthcard:
                MonthDialogFragment monthDialogFragment = new MonthDialogFragment();
                bundle.putSerializable("extrabeans", (Serializable) extrabeans);
                bundle.putInt("ispay", ispay);
                monthDialogFragment.setArguments(bundle);
                monthDialogFragment.show(getFragmentManager(), "month");
                break;
            case R.id.subhead:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
        }

    }

    @Override
    protected void onStart() {

        super.onStart();
        // Runs on every start: posts UpdateUser to the default bus and reloads items and card
        // offers, so the screen is refilled each time it becomes visible.
        EventBus.getDefault().post(new UpdateUser());
        getPresenter().getData();
    }

    /**
     * Delivered on the main thread, so it can set text directly; it reads the balance already
     * saved under "coins" rather than anything from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateSucessful updateSucessful) {
        currency.setText(UserSaveDate.getSaveDate().getDate("coins"));
    }


    @NonNull
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }

    /**
     * Back action of the toolbar set up by BaseBarLayoutUtil with this activity as its navigation
     * callback; it just closes the screen.
     */
    @Override
    public void navigationToDo() {
        finish();
    }

    @Override
    public void showData(List<Item> datas, List<Extrabean> extrabeans) {
        Log.i("ypz", "...................");
        this.extrabeans = extrabeans;

        // Index 0 fills the week card views and index 1 the month card views, so a non-null list
        // needs at least two entries; a null list leaves the card views unchanged but still builds
        // the grid.
        if (extrabeans != null) {
            tv_textweek.setText(extrabeans.get(0).getName());
            tv_howmuchweek.setText("¥ " + extrabeans.get(0).getPrice());
            tv_maxtorweek.setText(" " + extrabeans.get(0).getGain());
            tv_giftWeek.setText("( 送" + extrabeans.get(0).getGift() + " )");

            tv_howmuchmonth.setText("¥ " + extrabeans.get(1).getPrice());
            tv_textmonth.setText(extrabeans.get(1).getName());
            tv_maxtormonth.setText(" " + extrabeans.get(1).getGain());
            tv_giftMonth.setText("( 送" + extrabeans.get(1).getGift() + " )");
        }

        // A new adapter is built on every load, and items keeps the same list so change can look
        // up the tapped item.
        payAdapter = new PayAdapter(datas, this, this);
        items = datas;
        recyclerView.setAdapter(payAdapter);
    }

    @Override
    public void change(Item item) {
        // The tapped item must be in items, since indexOf finds it by equals before its item_id is
        // read. PayType 0 tells either payment activity to buy by item_id.
        item_id = items.get(items.indexOf(item)).getItem_id();
        if (ispay == 1) {
            Intent intentWX = new Intent();
            intentWX.setClass(this, WXEntryActivity.class);
            intentWX.putExtra("item_id", item_id);
            intentWX.putExtra("PayType", 0);
            startActivity(intentWX);
        } else if (ispay == 2) {

            Intent intentAlipay = new Intent();
            intentAlipay.setClass(this, AliPayActivity.class);
            intentAlipay.putExtra("item_id", item_id);
            intentAlipay.putExtra("PayType", 0);
            startActivity(intentAlipay);

        }

        payAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWeb(String url, String orderid) {
        // A null url means no payment page, so the user sees the generic error toast.
        if (url != null) {
            // Stored before launching so onActivityResult can look up this order once the user
            // returns.
            payId = orderid;
            Log.i("ypz", "url:" + url);
            try {
                // Opens the url with ACTION_VIEW in whatever app handles it; if none can,
                // startActivity throws and the error is only logged.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            } catch (Exception e) {
                Log.i("ypz", "" + e.getMessage());
            }
        } else {
            showErrorMessage();
        }
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(this, "获取充值失败请稍候重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPayResult(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter is null until showData has run, hence the check.
        if (payAdapter != null) {
            payAdapter.notifyDataSetChanged();
        }
        // Queries the state of the order saved by showWeb, using the stored account.
        if (payId != null)
            getPresenter().getPayResult(UserSaveDate.getSaveDate().getDate("account"), payId);
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the register call in onCreate, so the bus
        // stops delivering to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 用户信息刷新后更新余额及周卡、月卡剩余天数
     *
     * @param account
     */
    @Override
    public void LoginSuccess(String account) {
        // Same day-count rules as in initView, applied to the freshly saved values.
        wc_day = Integer.parseInt(UserSaveDate.getSaveDate().getDate("wc_day"));
        mc_day = Integer.parseInt(UserSaveDate.getSaveDate().getDate("mc_day"));
        currency.setText(UserSaveDate.getSaveDate().getDate("coins"));
        if (wc_day == 0) {
            tv_wcday.setText("未开通");
        } else if (wc_day > 0) {
            tv_wcday.setText("剩余" + wc_day + "天");
        }
        if (mc_day == 0) {
            tv_mcday.setText("未开通");
        } else if (mc_day > 0) {
            tv_mcday.setText("剩余" + mc_day + "天");
        }
    }
}
