/*
 * Runs one claw-machine room. The room is set up from Intent extras, then the activity registers
 * on EventBus, posts an opening PlayGameSubscribe, asks the presenter for trophies and machines of
 * the same kind, and starts the live video. A round goes: start button, then a StartGame event
 * shows the controls and a countdown, then the direction keys post press and release codes, then a
 * grab from the button or the timer's end, then a GamesResult event shows a win or lose dialog and
 * refreshes coins and trophies. The field side is shared by the player and by every
 * PlayGameSubscribe. Leaving the room posts an exit in onPause, and onDestroy unregisters and
 * releases the timer and player.
 */
package com.bravavio.mile.games;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import appUtil.GamesResult;
import appUtil.MyStatusUtil;
import appUtil.PlayGameSubscribe;
import appUtil.SendBarrage;
import appUtil.StartGame;
import appUtil.UpdateSucessful;

import com.daniulive.smartplayer.SmartPlayerJni;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.bravavio.mile.R;
import com.bravavio.mile.games.adapter.GameMessageAdapter;
import com.bravavio.mile.games.adapter.WawaAdapter;
import com.bravavio.mile.games.net_result.FailGiftBean;
import com.bravavio.mile.games.net_result.GameMessagBean;
import com.bravavio.mile.games.net_result.GetRoomTrophies;
import com.bravavio.mile.games.net_result.GetVideoProofBean;
import com.bravavio.mile.games.net_result.GetmacBymacid;
import com.bravavio.mile.games.net_result.IconAdapter;
import com.bravavio.mile.games.net_result.SamekindAdapter;
import com.bravavio.mile.games.view.LoseDialog;
import com.bravavio.mile.games.view.OncePayDialog;
import com.bravavio.mile.games.view.SendthedollDiscountsDialog;
import com.bravavio.mile.games.view.WawaDiscountsDialogFragment;
import com.bravavio.mile.games.view.WinnerDialog;
import com.bravavio.mile.pay.PayActivity;
import com.bravavio.mile.ui.main.FetchingRecordsFragment;
import com.bravavio.mile.ui.main.WawaGameContentFragment;
import com.bravavio.mile.user.UserSaveDate;
import com.videoengine.NTRenderer;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quasalio.GetPlayerInfo;
import quasalio.OtherSuccess;
import quasalio.RoomBarrage;
import quasalio.UpdateRoomInfo;

/**
 * 游戏房间
 */
public class WawaGameActivity extends MvpActivity<WawaGameView, WawaGamePresenter>
        implements WawaGameView, View.OnClickListener, View.OnTouchListener {

    /**
     * All of these come from the Intent extras in initView. mac_addr identifies the room in every
     * event and request.
     */
    private String mac_addr, mac_no, name, img, good_id, url1, url2;
    /**
     * price is the coin cost per play, and it is 0 when neither price extra holds an int. classify
     * 0 marks a room that charges coins.
     */
    private int mac_id, classify, price;
    private int side = 0; // 0 = url1 的摄像头, 1 = url2
    private TextView tv_coins, tv_usercnt, tv_player, tv_time;
    private SimpleDraweeView iv_player;
    private RecyclerView rv_icon, rv_message, rv_trophy, rv_samekind;
    private EditText edit_barrage;
    private View ll_start, ll_control;
    /**
     * Created empty, then filled one barrage at a time by roomBarrage.
     */
    private GameMessageAdapter messageAdapter;
    /**
     * Kept so the next StartGame can dismiss a lose dialog that is still showing.
     */
    private LoseDialog loseDialog;
    /**
     * Created only in startGame. grab and onDestroy cancel it, so grab relies on a StartGame
     * having arrived first.
     */
    private CountDownTimer countDownTimer;
    private SurfaceView surfaceView;
    private SmartPlayerJni playerJni;
    /**
     * The native handle from SmartPlayerInit. play closes it before re-initialising, and onDestroy
     * closes it when the activity goes.
     */
    private long playHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wawagame);
        // Must run first, because mac_addr, mac_id and surfaceView used by the next lines are only
        // set inside initView.
        initView();
        // Registered before the opening post, so the room events that follow it can reach the
        // @Subscribe methods.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new PlayGameSubscribe(mac_addr, 6, side));
        getPresenter().getTrophies(mac_addr);
        getPresenter().getmacBymacid("" + mac_id);
        // Starts the stream of camera side 0, the default value of side.
        play();
    }

    private void initView() {
        Bundle extras = getIntent().getExtras();
        mac_addr = extras.getString("mac_add");
        mac_id = extras.getInt("mac_id");
        mac_no = extras.getString("mac_no");
        img = extras.getString("img");
        url1 = extras.getString("url1");
        url2 = extras.getString("url2");
        classify = extras.getInt("classify");
        // 各入口放的类型不同：good_id、name 有 int 也有 String，pirce 有 "N币/次"
        good_id = String.valueOf(extras.get("good_id"));
        name = String.valueOf(extras.get("name"));
        // priceValue wins when present as an int. Otherwise an Integer "pirce" is used, and a
        // String one falls back to 0. For example, priceValue 8 gives 8; no priceValue and pirce 5
        // gives 5; pirce "5币/次" gives 0, because getInt returns the default for a missing key or a
        // wrong type.
        price = extras.getInt("priceValue", extras.get("pirce") instanceof Integer ? extras.getInt("pirce") : 0);

        tv_coins = (TextView) findViewById(R.id.tv_coins);
        tv_usercnt = (TextView) findViewById(R.id.tv_usercnt);
        tv_player = (TextView) findViewById(R.id.tv_player);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_player = (SimpleDraweeView) findViewById(R.id.iv_player);
        edit_barrage = (EditText) findViewById(R.id.edit_barrage);
        ll_start = findViewById(R.id.ll_start);
        ll_control = findViewById(R.id.ll_control);
        rv_icon = initList(R.id.rv_icon, LinearLayoutManager.HORIZONTAL);
        rv_message = initList(R.id.rv_message, LinearLayoutManager.VERTICAL);
        rv_trophy = initList(R.id.rv_trophy, LinearLayoutManager.VERTICAL);
        rv_samekind = initList(R.id.rv_samekind, LinearLayoutManager.HORIZONTAL);
        messageAdapter = new GameMessageAdapter(null);
        rv_message.setAdapter(messageAdapter);

        ((TextView) findViewById(R.id.tv_name)).setText(name);
        ((TextView) findViewById(R.id.tv_msg)).setText(extras.getString("msg"));
        ((TextView) findViewById(R.id.btn_start)).setText(classify == 0 ? "开始 " + price + "币/次" : "免费开始");
        tv_coins.setText(UserSaveDate.getSaveDate().getDate("coins"));
        tv_usercnt.setText(extras.getInt("usercnt") + "人围观");
        tv_player.setText(extras.getInt("state") == 1 ? "游戏中" : "空闲中");

        // onClick tells the buttons apart by view id, so each of these ids needs a case there to
        // do anything.
        for (int id : new int[]{R.id.btn_start, R.id.tv_pay, R.id.btn_grab, R.id.btn_camera, R.id.btn_fault, R.id.btn_send}) {
            findViewById(id).setOnClickListener(this);
        }
        // The arrow keys use touch rather than click, so both press and release can be sent. Their
        // tags must hold the digit strings that onTouch parses.
        for (int id : new int[]{R.id.btn_front, R.id.btn_back, R.id.btn_left, R.id.btn_right}) {
            findViewById(id).setOnTouchListener(this);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_details, WawaGameContentFragment.newInstance(img, name, good_id))
                .add(R.id.fl_records, FetchingRecordsFragment.newInstance(mac_addr))
                .commit();

        // The renderer surface is created once and added to the video container. play binds every
        // new player handle to this same surface.
        surfaceView = NTRenderer.CreateRenderer(this, true);
        ((ViewGroup) findViewById(R.id.RL_video)).addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private RecyclerView initList(int id, int orientation) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        return recyclerView;
    }

    /**
     * 播放当前摄像头(side)的直播流
     */
    private void play() {
        // The first call creates the JNI wrapper. Later calls, such as a camera switch, close the
        // old handle first, so only one stream plays at a time.
        if (playerJni == null) {
            playerJni = new SmartPlayerJni();
        } else {
            playerJni.SmartPlayerClose(playHandle);
        }
        playHandle = playerJni.SmartPlayerInit(this);
        playerJni.SmartPlayerSetSurface(playHandle, surfaceView);
        // side 0 plays url1 and side 1 plays url2.
        playerJni.SmartPlayerStartPlayback(playHandle, side == 0 ? url1 : url2);
    }

    @NonNull
    @Override
    public WawaGamePresenter createPresenter() {
        return new WawaGamePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // Only paid rooms check the balance. For example, stored coins "3" and price 5
                // open the pay dialog. Free rooms, or enough coins, post start code 0 with the
                // current side.
                if (classify == 0 && Integer.parseInt(UserSaveDate.getSaveDate().getDate("coins")) < price) {
                    new OncePayDialog(this, price, mac_id).show();
                } else {
                    EventBus.getDefault().post(new PlayGameSubscribe(mac_addr, 0, side));
                }
                break;
            case R.id.tv_pay:
                startActivity(new Intent(this, PayActivity.class));
                break;
            case R.id.btn_grab:
                grab();
                break;
            case R.id.btn_camera:
                // Flips side between 0 and 1 (1 - 0 = 1, 1 - 1 = 0), then restarts playback on the
                // other camera.
                side = 1 - side;
                play();
                break;
            case R.id.btn_fault:
                // Declared final so the anonymous listener can index it by the chosen row, and the
                // chosen text is sent as the fault report.
                final String[] faults = {"机器没有反应", "画面卡住了", "爪子不动"};
                new AlertDialog.Builder(this).setTitle("故障报修").setItems(faults, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().Suggest(faults[which], mac_no, MyStatusUtil.getVersion(WawaGameActivity.this));
                    }
                }).show();
                break;
            case R.id.btn_send:
                // Empty input sends nothing. After sending, the box is cleared for the next
                // message.
                if (!TextUtils.isEmpty(edit_barrage.getText())) {
                    EventBus.getDefault().post(new SendBarrage(0, edit_barrage.getText().toString(), mac_addr));
                    edit_barrage.setText("");
                }
                break;
        }
    }

    /**
     * 方向键的 tag 是 1-4 (前后左右)：按下发送 1-4，松开发送 11-14
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // For example, tag "3" posts 3 on press and 13 on release. A view whose tag is missing or
        // not a digit string throws here.
        int type = Integer.parseInt((String) v.getTag());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new MusicType(1));
            EventBus.getDefault().post(new PlayGameSubscribe(mac_addr, type, side));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            EventBus.getDefault().post(new PlayGameSubscribe(mac_addr, type + 10, side));
        }
        // Returning true consumes ACTION_DOWN, which is what makes the view receive the matching
        // ACTION_UP. Other actions post nothing.
        return true;
    }

    private void grab() {
        // Stops the countdown so onFinish cannot call grab a second time. Then the start panel
        // replaces the controls, and code 5 is posted.
        countDownTimer.cancel();
        ll_control.setVisibility(View.GONE);
        ll_start.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new MusicType(2));
        EventBus.getDefault().post(new PlayGameSubscribe(mac_addr, 5, side));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startGame(StartGame startGame) {
        // A lose dialog from the previous round is closed when the new round begins.
        if (loseDialog != null) {
            loseDialog.dismiss();
        }
        EventBus.getDefault().post(new MusicType(0));
        ll_start.setVisibility(View.GONE);
        ll_control.setVisibility(View.VISIBLE);
        // getTime is in seconds and is multiplied by 1000L, so the product is computed as a long.
        // Each onTick shows whole seconds left by integer division, for example 29500 ms shows
        // "29s".
        countDownTimer = new CountDownTimer(startGame.getTime() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // When time runs out the claw is dropped automatically, through the same path as
                // the grab button.
                grab();
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gamesResult(GamesResult gamesResult) {
        // Result 1 shows the win dialog, and any other value shows the lose dialog.
        if (gamesResult.getResult() == 1) {
            EventBus.getDefault().post(new MusicType(3));
            new WinnerDialog(this, img, name).show(img, name);
        } else {
            EventBus.getDefault().post(new MusicType(4));
            loseDialog = new LoseDialog(this, R.style.dialog, mac_addr, classify);
            loseDialog.show();
        }
        // The server's coin count replaces the stored balance, so later start checks in onClick
        // read the new value.
        UserSaveDate.getSaveDate().setDate("coins", "" + gamesResult.getCoins());
        tv_coins.setText("" + gamesResult.getCoins());
        getPresenter().getTrophies(mac_addr);
        if (UserSaveDate.getSaveDate().getGameSetting("isGameVideo")) {
            // The video proof is asked for only when the isGameVideo setting is on. It passes the
            // result's time with the machine id.
            getPresenter().getVideoProof("" + mac_id, gamesResult.getTime());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomBarrage(RoomBarrage roomBarrage) {
        messageAdapter.addData(Collections.singletonList(new GameMessagBean(roomBarrage.getBarrage(), roomBarrage.getUserInfo().getName())));
        // Scrolls to the message just appended, so the newest barrage stays in view.
        rv_message.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoomInfo(UpdateRoomInfo updateRoomInfo) {
        tv_usercnt.setText(updateRoomInfo.getUsersCount() + "人围观");
        // A fresh adapter is built on every update, replacing the previous list of viewer heads.
        rv_icon.setAdapter(new IconAdapter(updateRoomInfo.getHeadImgs(), this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playerInfo(GetPlayerInfo getPlayerInfo) {
        // A null name means nobody is playing, so the player avatar is hidden.
        if (getPlayerInfo.getname() == null) {
            iv_player.setVisibility(View.GONE);
            tv_player.setText("空闲中");
        } else {
            iv_player.setVisibility(View.VISIBLE);
            iv_player.setImageURI(getPlayerInfo.getheadimg());
            tv_player.setText(getPlayerInfo.getname() + " 游戏中");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherSuccess(OtherSuccess otherSuccess) {
        Toast.makeText(this, "恭喜" + otherSuccess.getUserInfo().getName() + "抓到娃娃啦~", Toast.LENGTH_SHORT).show();
    }

    /**
     * Subscribed to plain String, so any String posted on the default bus appears here as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void macError(String errmsg) {
        Toast.makeText(this, errmsg, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void failGift(FailGiftBean failGiftBean) {
        // Fail-gift events for other rooms are ignored.
        if (mac_addr.equals(failGiftBean.getMac_addr())) {
            Bundle bundle = new Bundle();
            DialogFragment dialogFragment;
            // 达到次数且开通了周卡或月卡：赠送本房间的娃娃
            if (failGiftBean.getFailed() >= failGiftBean.getFail_gift()
                    && (Integer.parseInt(UserSaveDate.getSaveDate().getDate("week_card_state")) != 0
                    || Integer.parseInt(UserSaveDate.getSaveDate().getDate("month_card_state")) != 0)) {
                bundle.putString("name", name);
                bundle.putString("img", img);
                dialogFragment = new SendthedollDiscountsDialog();
            } else {
                // The whole bean goes to the discount dialog through the Bundle, so FailGiftBean
                // must be Serializable.
                bundle.putSerializable("failGiftBean", failGiftBean);
                dialogFragment = new WawaDiscountsDialogFragment();
            }
            dialogFragment.setArguments(bundle);
            // These are android.app.DialogFragment, so they need the platform getFragmentManager
            // rather than the support one used in initView.
            dialogFragment.show(getFragmentManager(), "failGift");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateSucessful updateSucessful) {
        // Re-reads the stored balance after another screen has changed it.
        tv_coins.setText(UserSaveDate.getSaveDate().getDate("coins"));
    }

    @Override
    public void showTrophies(GetRoomTrophies trophies) {
        rv_trophy.setAdapter(new WawaAdapter(trophies.getDatas(), this));
    }

    @Override
    public void showMacBymacid(GetmacBymacid getmac) {
        // Same-kind machines are listed horizontally in rv_samekind.
        rv_samekind.setAdapter(new SamekindAdapter(getmac.getData(), this, this));
    }

    @Override
    public void onGetVideoproofSuccess(GetVideoProofBean getVideo) {
    }

    /**
     * 离开房间：在新房间(同款切换)进入之前发送退出
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            // isFinishing limits the exit post to the room really closing, so going to the
            // background posts nothing.
            EventBus.getDefault().post(new PlayGameSubscribe(mac_addr, 7, side));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no late room event touches views that are being torn down.
        EventBus.getDefault().unregister(this);
        // Null when no round ever started in this room.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Releases the native stream of whichever camera was last played.
        playerJni.SmartPlayerClose(playHandle);
    }
}
