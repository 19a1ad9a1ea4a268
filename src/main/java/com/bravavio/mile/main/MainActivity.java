/*
 * Home screen: it shows the user's avatar and coin count, a banner of notices and a two-column
 * grid of machineries. It lets the user pull to refresh or open the profile, the pay page or a
 * share panel. onCreate builds the views, wires listeners, may offer an app update and asks
 * MainPresenter to create the user; the presenter's chain ends in showData or cancle.
 * Pull-to-refresh and load-more both call refreshRoomList, which disables the refresh icon until
 * stopRefresh re-enables it.
 */
package com.bravavio.mile.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appUtil.DownLoadUtils;
import appUtil.DownloadApk;
import appUtil.MyStatusUtil;
import appUtil.RecylerViewSupporInit;
import appUtil.ScaleCircleNavigator;

import appView.CustomDialog;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.header.FunGameBattleCityHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.bravavio.mile.R;
import com.bravavio.mile.inner_browser.InnerBrowserActivity;
import com.bravavio.mile.main.adapter.AdAdapter;
import com.bravavio.mile.main.adapter.MainRecyclerAdapter;
import com.bravavio.mile.main.net_result.Machineries;
import com.bravavio.mile.main.net_result.MainResult;
import com.bravavio.mile.main.net_result.Notice;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.user.MyActivity;
import com.bravavio.mile.user.UserSaveDate;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MainActivity extends MvpActivity<MainView, MainPresenter>
        implements MainView, View.OnClickListener {
    public static String TAG = "pushLog";
    private SimpleDraweeView icon;
    private TextView tv_wawabi;
    private ImageView iv_share;
    private RecyclerView recyclerView;
    /**
     * Holds the message of the most recent push alias result; only the alias callback writes it,
     * and it is only logged.
     */
    private String logs = "";
    private View refresh;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Last notice and machinery lists taken from a home result in showData.
     */
    private List<Notice> notices;
    private List<Machineries> machineries;
    private RelativeLayout RL_pay;
    private BGABanner mBgaBanner;
    private MagicIndicator magicIndicator;
    private View mBanner;
    private ViewPager adPager;
    private AdAdapter adAdapter;
    private ImageView errorIamge;
    private ScaleCircleNavigator scaleCircleNavigator;
    private FunGameBattleCityHeader funGameBattleCityHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run before initEvent, since initEvent attaches listeners to views that
        // initView looks up.
        initView();
        initEvent();
        // Assigned after initView, which is fine for the refresh icon's listener because it reads
        // this field only when clicked.
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // While a refresh or load-more runs, the content cannot be touched, so the list is not
        // scrolled or tapped while its data is being replaced.
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.stopNestedScroll();
        // Load-more fires only when the user drags past the bottom, never automatically at the end
        // of the list.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.i("mainLog", "isLoad");
                // When the saved account equals this package-like value, the gesture is ended at
                // once and no request is made; any other account reloads the home data. The
                // refresh listener below applies the same rule.
                if(UserSaveDate.getSaveDate()
                        .getDate("account")
                        .equals("com.bravavio.mile")){
                    smartRefreshLayout.finishLoadmore();
                }else{
                    refreshRoomList();
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if(UserSaveDate.getSaveDate()
                        .getDate("account")
                        .equals("com.bravavio.mile")){
                    smartRefreshLayout.finishRefresh();
                }else {
                    refreshRoomList();
                }
            }
        });

        // Registered here and unregistered in onDestroy, keeping the pair balanced over the
        // activity's life.
        DownloadApk.registerBroadcast(getActivity());
        Log.e("versionLog",MyStatusUtil.getVersion(getActivity())+"***"+
                UserSaveDate.getSaveDate().getDate("newversion"));
        // Both versions start at 0, so if either parse throws, newV stays 0 and a non-negative
        // installed version cannot be lower, so no dialog is shown. Example: installed 1.2 and
        // saved 1.3 give 1.2 < 1.3, so the update dialog opens.
        float nowV = 0, newV = 0;
        try {
            nowV = Float.parseFloat(MyStatusUtil.getVersion(getActivity()));
            newV = Float.parseFloat(UserSaveDate.getSaveDate().getDate("newversion"));
        }catch (Exception e){
            Log.e("versionE","not float");
        }

        // The saved newversion and apkurl come from a login response stored earlier, because the
        // login started by createUser below only answers after onCreate returns. An apkurl equal
        // to "mile" suppresses the dialog.
        if (nowV < newV && !UserSaveDate.getSaveDate().getDate("apkurl").equals("mile")
                && UserSaveDate.getSaveDate().getDate("apkurl") != null) {

            ShowAppUpdate("更新内容", "确定", "取消", UserSaveDate.getSaveDate().getDate("apkurl"));

        }

        // Starts the presenter's chain: create the user, then log in, then fetch home data, ending
        // in showData or cancle.
        getPresenter().createUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeRunnable is wrapped so a failure there is only logged and the download broadcast
        // is still unregistered.
        try {
            scaleCircleNavigator.removeRunnable();
        } catch (Exception e) {
            Log.i("mainLog", "" + e.getMessage());
        }
        DownloadApk.unregisterBroadcast(getActivity());
    }

    @NonNull
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Lookups, saved avatar and coins, status bar colour and grid setup share one try, so an
     * exception skips the rest of that block and is only logged; the push alias below is set
     * regardless.
     */
    private void initView() {
        try {
            // The banner layout is inflated without a parent, and its views are found through
            // mBanner rather than the activity, because it becomes the grid's header below.
            mBanner = View.inflate(this, R.layout.banner_main, null);
            recyclerView = (RecyclerView) findViewById(R.id.recycleView);

            errorIamge = (ImageView) findViewById(R.id.error_iv);
            adPager = (ViewPager) mBanner.findViewById(R.id.ad);
            mBgaBanner = (BGABanner) mBanner.findViewById(R.id.banner_guide_content);
            magicIndicator = (MagicIndicator) mBanner.findViewById(R.id.indicator);

            RL_pay = (RelativeLayout) findViewById(R.id.RL_pay);
            icon = (SimpleDraweeView) findViewById(R.id.icon);
            tv_wawabi = (TextView) findViewById(R.id.tv_wawabi);
            iv_share = (ImageView) findViewById(R.id.iv_share);

            icon.setImageURI(Uri.parse(UserSaveDate.getSaveDate()
                    .getDate("weixin_icon")));
            tv_wawabi.setText(UserSaveDate.getSaveDate()
                    .getDate("coins"));
            // Ties the indicator to the ad pager so it follows page changes.
            ViewPagerHelper.bind(magicIndicator, adPager);

            StatusBarUtil.setColor(this, getResources().
                    getColor(R.color.colorStatusMain), 0);

        /* initial adapter*/
            RecylerViewSupporInit.getRecylerViewSupporInit()
                    .initGridLayoutManager(
                            recyclerView,
                            this,
                            2,
                            RecyclerView.VERTICAL,
                            true,
                            getResources().getDimensionPixelSize(R.dimen.recyclerViewGirld_pandding),
                            true
                    );
            // machineries is still unset at this point; the list arrives later through setDataList
            // in showData.
            final MainRecyclerAdapter adapter = new MainRecyclerAdapter(machineries, this, this);
            // The banner becomes the header row, so it scrolls with the grid rather than staying
            // fixed.
            adapter.setHeaderView(mBanner);
            recyclerView.setAdapter(adapter);

            // The refresh icon takes the same path as a pull, since autoRefresh fires the refresh
            // listener set in onCreate.
            refresh = findViewById(R.id.iv_refresh);
            refresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    smartRefreshLayout.autoRefresh();
                }
            });

        } catch (Exception e) {
            Log.i("mainLog", "" + e.getMessage());
        }

        // Registers the saved userid as this device's push alias; the callback only logs the
        // outcome, with 0 reported as success, 6002 as a timeout and every other code as an error.
        JPushInterface.setAlias(
                getApplicationContext(),
                UserSaveDate.getSaveDate().getDate("userid"),
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String s, Set<String> set) {
                        Log.e("pushLog",code+"--"+s+"----"+set+"---"+
                                UserSaveDate.getSaveDate().getDate("account"));
                        switch (code) {
                            case 0:
                                logs = "Set tag and alias success"+"极光推送别名设置成功";
                                Log.i(TAG, logs);
                                break;
                            case 6002:
                                logs = "Failed to set alias and tags due to timeout. Try again after 60s."+"极光推送别名设置失败，60秒后重试";
                                Log.i(TAG, logs);
                                break;
                            default:
                                logs = "极光推送设置失败，" +
                                        "Failed with errorCode = " + code;
                                Log.e(TAG, logs);
                        }
                    }
                }
        );

    }

    /**
     * All three views share this activity as their listener; onClick tells them apart by id.
     */
    public void initEvent() {
        icon.setOnClickListener(this);
        RL_pay.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    /**
     * Reloads home data for the saved account and disables the refresh icon so it cannot start a
     * second request; stopRefresh re-enables it when the presenter answers.
     */
    private void refreshRoomList() {
        getPresenter().getDate(
                UserSaveDate.getSaveDate()
                        .getDate("account"));
        refresh.setClickable(false);
    }

    /**
     * Ends whichever indicator is active, since both load-more and refresh finish here, and always
     * makes the refresh icon clickable again.
     */
    private void stopRefresh() {
        if (smartRefreshLayout != null) {
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadmore();
            }
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
        refresh.setClickable(true);
    }

    @Override
    public void notNet() {

    }

    /**
     * Splits the result into notices and machineries and shows them. A NullPointerException from a
     * result without data is caught, so stopRefresh still runs and the indicators are still ended.
     */
    @Override
    public void showData(MainResult mainResult) {
        try {
            notices = mainResult.getDate().getNotices();
            machineries = mainResult.getDate().getMachineries();
            showData(notices, machineries);
            stopRefresh();
        } catch (NullPointerException e) {
            Log.i("mainLog", "" + e.getMessage());
            stopRefresh();
        }
    }

    /**
     * Refills the banner and the grid from the given lists; it runs on every successful fetch, so
     * each call replaces the banner adapter, its data and its click delegate.
     */
    private void showData(final List<Notice> notices, List<Machineries> machineries) {
        //set banner
        mBgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each banner item's model is an image URL, loaded into its ImageView with a
                // centre crop and no animation.
                Glide.with(MainActivity.this.getActivity())
                        .load(model)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
        // URLs are added in notice order, so banner position i matches notices.get(i), which the
        // click handler relies on.
        List imageUrls = new ArrayList();
        for (int i = 0; i < notices.size(); i++) {
            imageUrls.add(notices.get(i).getimg_url());
        }
        mBgaBanner.setData(imageUrls, Arrays.asList(""));
        mBgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                // Opens the tapped notice's target URL in the in-app browser, titled with the
                // notice's title.
                Intent intent = new Intent(MainActivity.this,InnerBrowserActivity.class);
                intent.putExtra("url",notices.get(position).gettargetUrl());
                intent.putExtra("title",notices.get(position).gettitle());
                startActivity(intent);
            }
        });
        //set recyclerView
        final MainRecyclerAdapter mainRecyclerAdapter = (MainRecyclerAdapter) recyclerView.getAdapter();
        // The adapter was set in initView, so the cast holds; the new machineries replace the
        // grid's rows.
        mainRecyclerAdapter.setDataList(machineries);

    }

    @Override
    public void startActivity() {

    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void cancle() {
        // The presenter calls this on a failed or non-zero result, so the indicators end just as
        // they do after a success.
        stopRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hands the ad pager to the navigator on each start when one exists; errors are only
        // logged.
        try {
            if (scaleCircleNavigator != null) {
                scaleCircleNavigator.addRunnable(adPager);
            }
        } catch (Exception e) {
            Log.i("mainLog", "" + e.getMessage());
        }


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Exact class comparison, so subclasses of MenuBuilder skip the reflective lookup; any
            // reflection error is swallowed.
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                } catch (Exception e) {
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * 更新提示框
     */
    public void ShowAppUpdate(String Message, String rightText, String leftText, final String url) {

        final boolean downloadapkState = false;
        if (!downloadapkState) {
            // Two-button dialog: the positive button starts a download of url or, when
            // DownLoadUtils reports that downloading is unavailable, calls skipToDownloadManager;
            // both buttons dismiss the dialog.
            CustomDialog.Builder b = new CustomDialog.Builder(this);
            b.setMessage(Message);
            b.setPositiveButton(rightText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (DownLoadUtils.getInstance(getApplicationContext()).canDownload()){
                        //利用系统下载功能来下载

                        DownloadApk.downloadApk(getApplicationContext(), url, "咪乐抓娃娃更新", "咪乐抓娃娃");
                    }else{
                        DownLoadUtils.getInstance(getApplicationContext()).skipToDownloadManager();
                    }
                    dialog.dismiss();
                }
            });
            b.setNegativeButton(leftText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            b.create().show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks registered in initEvent by view id: avatar to the profile screen,
        // pay area to the pay screen and share icon to the share panel.
        switch (v.getId()) {
            case R.id.icon:
                startActivity(new Intent(this, MyActivity.class));
                break;
            case R.id.iv_share:
                // Builds a web link share whose thumbnail is an app drawable and whose description
                // is the saved invitor_msg; the panel lists six platforms and all four callbacks
                // do nothing.
                UMImage image = new UMImage(this, R.drawable.mile);
                UMWeb web = new UMWeb("http://app.example/download");
                web.setTitle("咪乐抓娃娃");//标题
                web.setThumb(image);  //缩略图
                web.setDescription(UserSaveDate.getSaveDate().getDate("invitor_msg"));//描述
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.SINA,
                                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,//微信好友
                                SHARE_MEDIA.WEIXIN_CIRCLE,//朋友圈
                                SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_FAVORITE)//收藏
                        .withMedia(web)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        })
                        .open();
                break;
            case R.id.RL_pay:
                startActivity(new Intent(this, PayActivity.class));
                break;
            default:
                break;
        }
    }
}
