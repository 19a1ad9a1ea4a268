/*
 * Runs the lobby home screen: it loads the user's coins, banner notices, category menu and a paged
 * two-column machine list through MainFragmentPresenter, and routes taps to game, category,
 * browser, pay and share screens. A native SmartPlayer plays the saved live_url into a SurfaceView
 * while an inner renderer hands it three plane buffers. Renderer callbacks and player events post
 * LiveisShow on EventBus, and showLive swaps the video area with its placeholder. Lobby chat
 * arrives as LobbyBarrage events and is drawn by the danmaku view; win notices arrive as
 * AppBarrage events. initView must run before initPlayer, because the player draws into the
 * SurfaceView that initView creates.
 */
package com.bravavio.mile.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.Constant;
import appUtil.KeyBoardUtils;

import appView.CustomDialog;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daniulive.smartplayer.SmartPlayerJni;
import com.eventhandle.SmartEventCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.bugly.beta.Beta;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.videoengine.NTExternalRender;
import com.videoengine.NTRenderer;
import com.bravavio.mile.Common;
import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseFragmnet;
import com.bravavio.mile.games.CattleGameWebActivity;
import com.bravavio.mile.games.WawaGameActivity;
import com.bravavio.mile.games.mvp.contract.GetGameH5UrlContract;
import com.bravavio.mile.games.mvp.presenter.GetGameH5UrlPresenter;
import com.bravavio.mile.inner_browser.InnerBrowserActivity;
import com.bravavio.mile.main.net_result.LiveisShow;
import com.bravavio.mile.main.net_result.LobbyBarrage;
import com.bravavio.mile.main.net_result.SendLobbyBarrage;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.ui.free.bean.FreeBean;
import com.bravavio.mile.ui.main.adapter.MainFragmentAdapter;
import com.bravavio.mile.ui.main.adapter.MeanAdapter;
import com.bravavio.mile.ui.main.bean.MainFragmentBean;
import com.bravavio.mile.ui.main.mvp.contract.MainFragmentContract;
import com.bravavio.mile.ui.main.mvp.presenter.MainFragmentPresenter;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.mvp.contract.LoginContract;
import com.bravavio.mile.user.mvp.presenter.LoginPresenter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quasalio.AppBarrage;

public class MainFragment extends BaseFragmnet implements MainFragmentContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,LoginContract.View ,
        GetGameH5UrlContract.View{
    /**
     * Tag for the renderer and push logs. It is public, static and not final, so any code can
     * reassign it.
     */
    public static String TAG = "colin1";

    static {
        // Loads the native SmartPlayer library when the class is first initialized, before any
        // SmartPlayerJni call can run.
        System.loadLibrary("SmartPlayer");
    }

    private SimpleDraweeView mIvAvator;
    private RecyclerView mRecyclerView;
    private TextView mTvDollMoney;
    /**
     * Adapter for the paged machine grid. Its data is replaced on page 1 and appended on later
     * pages by getInDexListSuccess.
     */
    private MainFragmentAdapter mAdapter;
    private MainFragmentPresenter mPresent;
    private LoginPresenter loginPresenter;
    private RecyclerView meanRecyclerview;
    /**
     * Kept so the previous menu touch listener can be removed before a new one is added on each
     * getInDexSuccess.
     */
    private OnItemClickListener meanItemClickListener;
    private IDanmakuView mDanmakuView;
    /**
     * Empty parser that prepares the danmaku view. getLobbyBarrage reads its displayer density to
     * size text, so it stays null if mDanmakuView was not found.
     */
    private BaseDanmakuParser mParser;
    private AlertDialog mDialog;
    private DanmakuContext mContextDanmku;
    private BGABanner mBgaBanner;
    /**
     * Created once in initView and shared with the native player, which draws into it through
     * SmartPlayerSetSurface.
     */
    private SurfaceView sSurfaceView = null;
    private RelativeLayout v_room, RL_inform, RL_sendms, RL_Bglive;
    private EditText edit_sendms;
    private Button btn_sendms;
    private ImageView iv_exchange;
    private TextView tv_lottery;

    private SmartPlayerJni playerJni;
    /**
     * Native handle from SmartPlayerInit. Every later playerJni call, including the mute and close
     * in onDestroy, passes it back.
     */
    private long playHandle;

    private Animation animation;

    private GetGameH5UrlPresenter gameH5UrlPresenter;
    /**
     * 有旋转的屏幕方向
     */
    private int currentOrigentation = 1;
    /**
     * Page number for the machine list. It is reset to 1 by a refresh and incremented by
     * onLoadMoreRequested, and getInDexListSuccess reads it to decide between replacing and
     * appending.
     */
    private int intPage = 1;
    private int viedoW, videoH;
    private boolean isFinshVideo;


    private String rdurl = "rtmp://push.stream.example/app/TV_1";

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_main;
    }

    public static MainFragment newInstance() {
        return new MainFragment();

    }


    @Override
    protected void initView() {
        // Registered first so the @Subscribe handlers can receive events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        mPresent = new MainFragmentPresenter(MainFragment.this);
        gameH5UrlPresenter = new GetGameH5UrlPresenter(this);
        mIvAvator = view.findViewById(R.id.icon);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // With fixed size and nested scrolling off, the grid scrolls as part of its parent instead
        // of handling scroll itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mTvDollMoney = view.findViewById(R.id.tv_wawabi);
        view.findViewById(R.id.iv_refresh).setOnClickListener(this);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.RL_pay).setOnClickListener(this);
        v_room = (RelativeLayout) view.findViewById(R.id.RL_video);
        edit_sendms = view.findViewById(R.id.edit_sendms);
        mDanmakuView = view.findViewById(R.id.danmakuview);
        RL_Bglive = view.findViewById(R.id.RL_Bglive);
        mBgaBanner = view.findViewById(R.id.banner_guide_content);
        iv_exchange = view.findViewById(R.id.iv_exchange);
        btn_sendms = view.findViewById(R.id.btn_sendms);
        RL_inform = view.findViewById(R.id.RL_inform);
        RL_sendms = view.findViewById(R.id.RL_sendms);
        tv_lottery = view.findViewById(R.id.tv_lottery);
        meanRecyclerview = view.findViewById(R.id.headview_recyclerview);

        mIvAvator.setVisibility(View.GONE);
        btn_sendms.setOnClickListener(this);
        iv_exchange.setOnClickListener(this);
        // Sets the push alias from the saved userid, so that value must already be stored before
        // this screen opens.
        JushInit();

        // 创建SurfaceView
        if (sSurfaceView == null) {
            // Created only when the field is still null, so a second initView keeps the same
            // renderer surface.
            sSurfaceView = NTRenderer.CreateRenderer(getActivity(), true);
        }
        // The surface fills v_room, and showLive hides or shows v_room as a whole to match the
        // stream state.
        v_room.addView(sSurfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The stored account "mile" takes the branch that creates a new user. Any other account
        // shows its cached coins and avatar, then requests the index, the first list page and user
        // data.
        if (!"mile".equals(UserSaveDate.getSaveDate().getDate("account"))) {
            mTvDollMoney.setText(UserSaveDate.getSaveDate().getDate("coins"));
            Common.glideimage(mIvAvator, UserSaveDate.getSaveDate().getDate("weixin_icon"));
            mPresent.getInDex(UserSaveDate.getSaveDate().getDate("account"));
            mPresent.getInDexList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "0", Constant.version_time);
            mPresent.getUserDate(UserSaveDate.getSaveDate().getDate("account"));
        } else {
            mPresent.NewcreateUser();
        }
        loginPresenter = new LoginPresenter(this);
        // Runs for both branches above. The LoginSuccess callback further down is the one this
        // view gets for a completed login.
        loginPresenter.getUserDate(UserSaveDate.getSaveDate().getDate("account"));
    }

    /**
     * Creates the native player, attaches the custom renderer and event callback, sets the
     * surface, audio, buffer, decoder and latency options, and only then starts playback of the
     * saved live_url. Any exception is only logged; because start is the last call, an earlier
     * failure means playback never starts.
     */
    private void initPlayer() {
        try {
            playerJni = new SmartPlayerJni();
            playHandle = playerJni.SmartPlayerInit(getActivity());

            // Frames are delivered to I420ExternalRender's buffers rather than only to the
            // SurfaceView, and its plane callbacks are what make the video area visible.
            playerJni.SmartPlayerSetExternalRender(playHandle, new I420ExternalRender());
            // 设置事件回调
            playerJni.SetSmartPlayerEventCallback(playHandle, new SmartEventCallback() {
                @Override
                public void onCallback(int msgId, final long param1, final long param2, final String param3, final String param4, Object param5) {
                    // Every message id here only logs, except 16777221. That case posts
                    // LiveisShow(GONE), and showLive then hides the video area on the main thread.
                    switch (msgId) {
                        case 16777217: {
                            Log.i("ypz", "直播开始。。");
                            break;
                        }
                        case 16777218: {
                            Log.i("ypz", "直播连接中。。");
                            break;
                        }
                        case 16777219: {
                            Log.i("ypz", "直播连接失败。。");
                            break;
                        }
                        case 16777220: {
                            Log.i("ypz", "直播连接成功。。");
                            break;
                        }
                        case 16777221: {
                            Log.i("ypz", "直播连接断开。。");
                            EventBus.getDefault().post(new LiveisShow(View.GONE));
                            break;
                        }
                        case 16777222: {
                            Log.i("ypz", "直播关闭。。");
                            break;
                        }
                        case 16777223: {
                            Log.i("ypz", "分辨率信息: width: " + param1 + ", height: " + param2);
                            Log.i("ypz", String.valueOf(param1 > 0));
                            break;
                        }
                        case 16777224: {
                            Log.i("ypz", "收不到媒体数据，可能是url错误。。");
                            break;
                        }
                        case 16777225: {
                            Log.i("ypzLive", "直播切换播放URL。。");
                            break;
                        }
                        case 16777226: {
                            Log.i("ypz", "快照: 0 路径：0");
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
            // 设置显示view
            playerJni.SmartPlayerSetSurface(playHandle, sSurfaceView);
            // 0 means unmuted. onDestroy passes 1 before closing the player.
            playerJni.SmartPlayerSetMute(playHandle, 0); // 开启声音为0
            // 设置音频输出类型
            playerJni.SmartPlayerSetAudioOutputType(playHandle, 0);

            // 设置缓冲时长
            playerJni.SmartPlayerSetBuffer(playHandle, 100);
            // 不使用视频硬件解码
            playerJni.SetSmartPlayerVideoHWDecoder(playHandle, 0);

            // 开启秒开
            playerJni.SmartPlayerSetFastStartup(playHandle, 1);
            playerJni.SmartPlayerSaveImageFlag(playHandle, 0);
            // 开启并设置最低延时模式
            playerJni.SmartPlayerSetLowLatencyMode(playHandle, 1);
            playerJni.SetSmartPlayerVideoHWDecoder(playHandle, 0);
            // 设置播放URL
            playerJni.SmartPlayerStartPlayback(playHandle, UserSaveDate.getSaveDate().getDate("live_url"));
        } catch (Exception e) {
            Log.i("ypz", "" + e.getMessage());
        }
    }

    // 自定义渲染类
    class I420ExternalRender implements NTExternalRender {

        I420ExternalRender() {

        }

        @Override
        public int getNTFrameFormat() {
            Log.i(TAG, "I420ExternalRender::getNTFrameFormat return 3");
            // Format code 3 is what the native side uses to pick the frame layout. The plane
            // methods below serve indices 0 to 2 to match it.
            return 3;
        }

        /**
         * Reallocates all three direct buffers on every size change, so any buffer handed out
         * earlier is dropped.
         */
        @Override
        public void onNTFrameSizeChanged(int width, int height) {
            width_ = width;
            height_ = height;

            // Rounds the row length up to a multiple of 16. For width 642: 642+15=657, and 657 &
            // ~15 = 656 bytes per row.
            y_row_bytes_ = (width_ + 15) & ~15;
            // Chroma width is half the luma width rounded up, then aligned to 16. For width 642:
            // (643)/2=321, then 336 bytes per row. The same holds for the v plane.
            u_row_bytes_ = (((width_ + 1) / 2) + 15) & ~15;
            v_row_bytes_ = (((width_ + 1) / 2) + 15) & ~15;

            // Luma takes one aligned row per pixel row. For 642x361 that is 656*361 = 236816
            // bytes.
            y_buffer_ = ByteBuffer.allocateDirect(y_row_bytes_ * height_);
            // The multiplication happens before the division. For height 361: 336*362 = 121632,
            // then /2 = 60816 bytes, which is 181 chroma rows of 336.
            u_buffer_ = ByteBuffer.allocateDirect(u_row_bytes_ * (height_ + 1) / 2);
            v_buffer_ = ByteBuffer.allocateDirect(v_row_bytes_ * (height_ + 1) / 2);

            Log.i(TAG, "I420ExternalRender::onNTFrameSizeChanged width_=" + width_ + " height_=" + height_ + " y_row_bytes_=" + y_row_bytes_ + " u_row_bytes_=" + u_row_bytes_ + " v_row_bytes_=" + v_row_bytes_);
        }

        @Override
        public ByteBuffer getNTPlaneByteBuffer(int index) {

            ByteBuffer buffer = null;
            if (index == 0) {
                buffer = y_buffer_;
                EventBus.getDefault().post(new LiveisShow(View.VISIBLE));
            } else if (index == 1) {
                buffer = u_buffer_;
                EventBus.getDefault().post(new LiveisShow(View.VISIBLE));
            } else if (index == 2) {
                buffer = v_buffer_;
                EventBus.getDefault().post(new LiveisShow(View.VISIBLE));
            } else {
                EventBus.getDefault().post(new LiveisShow(View.GONE));
                Log.e(TAG, "I420ExternalRender::getNTPlaneByteBuffer index error:" + index);
            }

            return buffer;
        }

        @Override
        public int getNTPlanePerRowBytes(int index) {

            int bytes = 0;
            if (index == 0) {
                bytes = y_row_bytes_;
            } else if (index == 1) {
                bytes = u_row_bytes_;
            } else if (index == 2) {
                bytes = v_row_bytes_;
            } else {
                Log.e(TAG, "I420ExternalRender::getNTPlanePerRowBytes index error:" + index);
            }

            return bytes;
        }

        @Override
        public void onNTRenderFrame(int width, int height, long timestamp) {
            if (y_buffer_ != null && u_buffer_ != null && v_buffer_ != null) {
                y_buffer_.rewind();
                u_buffer_.rewind();
                v_buffer_.rewind();
            }
        }

        private int width_ = 0;
        private int height_ = 0;
        private int y_row_bytes_ = 0;
        private int u_row_bytes_ = 0;
        private int v_row_bytes_ = 0;
        private ByteBuffer y_buffer_ = null;
        private ByteBuffer u_buffer_ = null;
        private ByteBuffer v_buffer_ = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLive(LiveisShow liveisShow) {
        if (liveisShow.getVisble() == View.VISIBLE) {
            v_room.setVisibility(View.VISIBLE);
            RL_Bglive.setVisibility(View.GONE);
        } else {
            v_room.setVisibility(View.GONE);
            RL_Bglive.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLobbyBarrage(LobbyBarrage lobbyBarrage) {
        String barrage = lobbyBarrage.getBarrage();
        String user_id = String.valueOf(lobbyBarrage.getUserInfo().getUserid());
        final BaseDanmaku danmaku = mContextDanmku.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        // Returns early when the factory gives no item or the view is absent, so nothing is
        // queued.
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        if (barrage == null) {
            barrage = "疯狂吧杀了个程序员祭天了";
        }
        danmaku.padding = 10;
        danmaku.priority = 0;
        danmaku.isLive = false;
        // Text size scales with display density. At density 3.0 it is 30 * (3.0 - 0.6) = 72; at
        // density 1.0 it is 12.
        danmaku.textSize = 30 * (mParser.getDisplayer().getDensity() - 0.6f);
        danmaku.setTime(mDanmakuView.getCurrentTime() + 100);
        // Picks a case from 0 to 6. Every case sets the text, and after the switch the text color
        // is set to white whatever case was picked.
        int index = new Random().nextInt(7);
        Log.i("ypz index", "index" + index);
        // The sender is compared with the saved userid, and both branches set a transparent
        // border.
        if (user_id.equals(UserSaveDate.getSaveDate().getDate("userid"))) {
            danmaku.borderColor = Color.TRANSPARENT;
        } else {
            danmaku.borderColor = Color.TRANSPARENT;
        }
        switch (index) {
            case 0:
                danmaku.text = barrage;
                Log.i("ypz", "0");
                danmaku.textColor = Color.argb(208, 77, 255, 0xFFFFFFFF);
                break;
            case 1:
                danmaku.text = barrage;
                Log.i("ypz", "1");
                danmaku.textColor = Color.argb(239, 135, 108, 0xFFFFFFFF);
                break;
            case 2:
                danmaku.text = barrage;
                Log.i("ypz", "2");
                danmaku.textColor = Color.argb(91, 249, 226, 0xFFFFFFFF);
                break;
            case 3:
                danmaku.text = barrage;
                Log.i("ypz", "3");
                danmaku.textColor = Color.argb(255, 234, 184, 0xFFFFFFFF);
                break;
            case 4:
                danmaku.text = barrage;
                Log.i("ypz", "4");
                danmaku.textColor = Color.GREEN;
                break;
            case 5:
                danmaku.text = barrage;
                Log.i("ypz", "2");
                danmaku.textColor = Color.argb(91, 249, 226, 0xFFFFFFFF);
                break;
            case 6:
                danmaku.text = barrage;
                Log.i("ypz", "6");
                danmaku.textColor = Color.WHITE;
                break;
            default:
                break;
        }
        danmaku.textShadowColor = Color.WHITE;
        danmaku.textColor = Color.WHITE;
        mDanmakuView.addDanmaku(danmaku);
    }

    @Override
    protected void initData() {
        mAdapter = new MainFragmentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager meanLayoutManager = new LinearLayoutManager(getActivity());
        meanLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        meanRecyclerview.setLayoutManager(meanLayoutManager);
        mAdapter.setOnLoadMoreListener(this);

        // Called here, after initView, because the player needs the SurfaceView that initView
        // created.
        initPlayer();
        // 设置弹幕最大行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // 限制滚动弹幕最大行数
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        // 设置是否禁止重叠
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);
        mContextDanmku = DanmakuContext.create();
        // Items use no extra style. Merging of duplicates is off, scrolling runs at twice the
        // default speed, and text is drawn at 80% scale.
        mContextDanmku.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_NONE, 5)
                // 是否合并
                .setDuplicateMergingEnabled(false)
                // 设置速度
                .setScrollSpeedFactor(2f)
                // 设置文字缩放
                .setScaleTextSize(0.8f)
                // 设置最大行
                .setMaximumLines(maxLinesPair)
                .setCacheStuffer(new SimpleTextCacheStuffer(), new BaseCacheStuffer.Proxy() {

            @Override
            public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {

            }

            @Override
            public void releaseResource(BaseDanmaku danmaku) {

            }
        })
                // 设置是否禁止重叠
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40)
                .setCacheStuffer(new SpannedCacheStuffer(), mCacheStufferAdapter);
        if (mDanmakuView != null) {

            // 空解析器，弹幕在运行时添加
            mParser = new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            };
            mDanmakuView.prepare(mParser, mContextDanmku);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(false);
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                    Log.i("i", "fins");
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // Starts the view only once it reports prepared, so items added before that
                    // are not drawn.
                    mDanmakuView.start();
                }
            });
        }

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A negative machine state shows the maintenance dialog and stops there. game_type
                // 1 asks for an H5 url, and onGameH5urlSuccess then opens the web game. Any other
                // type opens WawaGameActivity directly.
                if (mAdapter.getItem(position).getState() < 0) {
                    showMessage("机器维护中不能游戏");
                } else if (mAdapter.getItem(position).getGame_type() == 1) {
                    gameH5UrlPresenter.getGameH5Url(UserSaveDate.getSaveDate().getDate("account"), mAdapter.getItem(position).getMac_id() + "");
                } else {
                    Intent intent = new Intent(getActivity(), WawaGameActivity.class);
                    intent.putExtra("mac_add", mAdapter.getItem(position).getMac_addr());
                    intent.putExtra("mac_id", mAdapter.getItem(position).getMac_id());
                    intent.putExtra("good_id", mAdapter.getItem(position).getGood_id());
                    intent.putExtra("mac_no", mAdapter.getItem(position).getMac_no());
                    intent.putExtra("name", mAdapter.getItem(position).getName());
                    intent.putExtra("img", mAdapter.getItem(position).getImg());
                    intent.putExtra("url1", mAdapter.getItem(position).getRd_url1());
                    intent.putExtra("usercnt", mAdapter.getItem(position).getUserCnt());
                    intent.putExtra("url2", mAdapter.getItem(position).getRd_url2());
                    intent.putExtra("state", mAdapter.getItem(position).getState());
                    intent.putExtra("msg", mAdapter.getItem(position).getMsg());
                    // Price goes into two extras, "pirce" and "priceValue", and both carry the
                    // same value.
                    intent.putExtra("pirce", mAdapter.getItem(position).getPrice());
                    intent.putExtra("classify", mAdapter.getItem(position).getClassify());
                    intent.putExtra("priceValue", mAdapter.getItem(position).getPrice());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }


    @Override
    public void getInDexSuccess(final List<MainFragmentBean.NoticeBean> noticeBeans, List<MainFragmentBean.MacListBean> macListBeans, final List<MainFragmentBean.NavArrBean> navArrBeans) {

        mTvDollMoney.setText(UserSaveDate.getSaveDate().getDate("coins"));
        setBanner(noticeBeans);
        final MeanAdapter meanAdapter = new MeanAdapter(navArrBeans);
        meanRecyclerview.setAdapter(meanAdapter);
        // Removes the previous listener first. Without this, each refresh would stack another
        // listener and one tap would open several screens.
        meanRecyclerview.removeOnItemTouchListener(meanItemClickListener);
        meanItemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MeanContentActivity.class);
                intent.putExtra("name", meanAdapter.getItem(position).getName());
                intent.putExtra("classid", "" + meanAdapter.getItem(position).getClass_id());
                startActivity(intent);
            }
        };
        meanRecyclerview.addOnItemTouchListener(meanItemClickListener);
    }

    @Override
    public void getInDexListSuccess(List<FreeBean> freeBeans) {
        // Page 1 replaces the list. A later page that comes back empty ends load-more, and a
        // non-empty one is appended. After a refresh, the first scroll to the bottom asks for page
        // 2; if that page is empty, loadMoreEnd stops further requests.
        if (intPage == 1) {
            mAdapter.setNewData(freeBeans);
            mAdapter.loadMoreComplete();
        } else if (freeBeans.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.addData(freeBeans);
            mAdapter.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAppBarrage(final AppBarrage appBarrage) {

        tv_lottery.setText("恭喜>>:" + appBarrage.getUserInfo().getName() + "抓到娃娃啦~");
        animation = AnimationUtils.loadAnimation(getActivity(), R.animator.pulsh_left);
        tv_lottery.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_lottery.setText("");
            }
        }, 3000);

    }

    @Override
    public void setBanner(final List<MainFragmentBean.NoticeBean> noticeBeans) {
        mBgaBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Common.glideimage(itemView, model);
            }
        });
        // Banner images are collected in notice order, so a click position can index noticeBeans
        // directly.
        List<String> views = new ArrayList<>();
        for (int i = 0; i < noticeBeans.size(); i++) {
            views.add(noticeBeans.get(i).getImg_url());
        }
        // Only one tip string is passed, whatever the number of images.
        mBgaBanner.setData(views, Arrays.asList(""));
        mBgaBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Intent intent = new Intent(getActivity(), InnerBrowserActivity.class);
                intent.putExtra("url", noticeBeans.get(position).getTargetUrl());
                intent.putExtra("title", noticeBeans.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void JushInit() {
        JPushInterface.setAlias(getActivity().getApplicationContext(), UserSaveDate.getSaveDate().getDate("userid"), new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                Log.e(TAG, responseCode + "--" + alias + "----" + tags + "---" + UserSaveDate.getSaveDate().getDate("account"));

                switch (responseCode) {
                    case 0:
                        logs = "Set tag and alias success" + "极光推送别名设置成功";
                        Log.i(TAG, logs);
                        break;
                    case 6002:
                        logs = "Failed to set alias and tags due to timeout. Try again after 60s." + "极光推送别名设置失败，60秒后重试";
                        Log.i(TAG, logs);
                        break;

                    default:
                        logs = "极光推送设置失败，" + "Failed with errorCode = " + responseCode;
                        Log.e(TAG, logs);
                }
            }
        });
    }

    @Override
    public void downAPK() {

    }

    @Override
    public void onGameH5urlSuccess(String h5url) {
        // Appends "&version=newpackage", so the returned url is expected to carry a query string
        // already; a url ending in "?id=5" becomes "?id=5&version=newpackage".
        Log.i("h5url", h5url);
        Intent intent = new Intent();
        intent.setClass(getActivity(), CattleGameWebActivity.class);
        intent.putExtra("cattleUrl", h5url + "&version=newpackage");
        startActivity(intent);
    }

    @Override
    public void onFail(String error) {

    }

    @Override
    public void onGetInDexListFail() {
        // Stops load-more on any list failure. intPage keeps its incremented value until the next
        // refresh resets it.
        mAdapter.loadMoreEnd();
    }

    /**
     * BetaON is a local false, so the custom dialog is always built. The right button opens url in
     * any app that handles ACTION_VIEW; the left one only dismisses the dialog.
     */
    public void ShowAppUpdate(String message, String rightText, String leftText, final String url) {
        boolean BetaON = false;
        if (BetaON == false) {
            final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setMessage(message);
            builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri uriUpdate = Uri.parse(url);
                    Intent install = new Intent(Intent.ACTION_VIEW, uriUpdate);
                    startActivity(install);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(leftText, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Builds a web link share with the app icon as thumbnail and the saved invitor_msg as
     * description, then opens the share panel for five targets. The result callbacks do nothing.
     */
    private void openShare() {
        UMImage image = new UMImage(getActivity(), R.drawable.mile);//资源文件
        UMWeb web = new UMWeb("http://download.app.example/download");
        web.setTitle("咪乐抓娃娃");//标题
        web.setThumb(image);  //缩略图
        web.setDescription(UserSaveDate.getSaveDate().getDate("invitor_msg"));//描述
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_FAVORITE)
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                openShare();
                break;
            case R.id.iv_refresh:
                // Resetting to page 1 makes getInDexListSuccess replace the list instead of
                // appending to it.
                intPage = 1;
                mPresent.getInDex(UserSaveDate.getSaveDate().getDate("account"));
                mPresent.getInDexList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "0", Constant.version_time);
                break;
            case R.id.btn_sendms:
                // An empty field shows a toast only. Otherwise the keyboard closes, a
                // SendLobbyBarrage with the saved userid and the text is posted, and the field is
                // cleared after the text has been read.
                if (edit_sendms.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "您发射的弹幕为空", Toast.LENGTH_SHORT).show();
                } else {
                    keyBoardUtils.closeKeybord(edit_sendms, getActivity());
                    EventBus.getDefault().post(new SendLobbyBarrage(UserSaveDate.getSaveDate().getDate("userid"), edit_sendms.getText().toString()));
                    edit_sendms.setText("");
                }
                break;
            // This id belongs to the close icon inside showMessage's dialog, which registers this
            // fragment as its listener.
            case R.id.iv_cancle:
                mDialog.dismiss();
                break;
            case R.id.iv_exchange:
                // Toggles between the notice bar and the chat input bar, so exactly one of them is
                // visible after each tap.
                if (RL_inform.getVisibility() == View.VISIBLE) {
                    RL_inform.setVisibility(View.GONE);
                    RL_sendms.setVisibility(View.VISIBLE);
                } else {
                    RL_inform.setVisibility(View.VISIBLE);
                    RL_sendms.setVisibility(View.GONE);
                }
                break;
            case R.id.RL_pay:
                startActivity(new Intent(getActivity(), PayActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void LoginSuccess(String account) {
        // Shows the card-coins dialog only when a week or month card state is "1" and a wc or mc
        // state is also "1". getDate must not return null for the first key checked in each pair.
        if (UserSaveDate.getSaveDate().getDate("week_card_state").equals("1") || UserSaveDate.getSaveDate().getDate("month_card_state").equals("1")) {
            if (UserSaveDate.getSaveDate().getDate("wc_state").equals("1") || UserSaveDate.getSaveDate().getDate("mc_state").equals("1")) {
                GetCardDialogFragment dialogFragment = new GetCardDialogFragment();
                dialogFragment.show(getActivity().getFragmentManager(), "Getcardconins");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Does the same as the refresh icon: page 1, a new index, and a new first list page.
        intPage = 1;
        mPresent.getInDex(UserSaveDate.getSaveDate().getDate("account"));
        mPresent.getInDexList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "0", Constant.version_time);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs a silent upgrade check and tries to apply a patch file from the root of external
        // storage each time the fragment starts. The soft keyboard starts hidden and pans the
        // window instead of resizing it.
        Beta.checkUpgrade(false, false);
        Beta.applyTinkerPatch(getContext(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed_7zip.apk");
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments the page before the request, so page numbers go 2, 3 and up until a refresh
        // resets them.
        intPage++;
        mPresent.getInDexList(UserSaveDate.getSaveDate().getDate("account"), String.valueOf(intPage), "0", Constant.version_time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first so no further events reach this fragment, then mutes and closes the
        // player through its handle. The handle check is skipped if initPlayer never created
        // playerJni.
        EventBus.getDefault().unregister(this);
        if (playerJni != null) {
            playerJni.SmartPlayerSetMute(playHandle, 1);
            playerJni.SmartPlayerClose(playHandle);
        }
    }


    /**
     * 弹幕文本缓存
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 清理含有Span的text中占用内存的资源
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    private void showMessage(String text) {
        // Creates the dialog once and then reuses it for every message.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(getActivity()).setView(R.layout.dialog_mes).create();
            mDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        }
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.show();
        // The view is looked up after show() because the dialog's content view is only installed
        // once it is shown.
        TextView textView = mDialog.findViewById(R.id.tv_content);
        textView.setText(text);
        mDialog.findViewById(R.id.iv_cancle).setOnClickListener(this);
    }

    /**
     * Last push alias result text written by the JushInit callback.
     */
    private String logs = "";
    /**
     * Used by the send button to close the keyboard before posting a chat message.
     */
    KeyBoardUtils keyBoardUtils = new KeyBoardUtils();
}
