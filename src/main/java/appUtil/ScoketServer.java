/*
 * Runs as a background Android service that keeps one socket.io connection to the game server and
 * bridges it with EventBus. Incoming server events go to listeners that turn the JSON payload into
 * event objects with Gson or org.json and post them on EventBus. App-side EventBus events for game
 * moves, login, barrages, settings, sounds and user refresh arrive on ASYNC subscribers and become
 * socket emits, SoundPool playback or a Retrofit call. A one-second Handler loop pings the server
 * after five quiet seconds and logs in again or reconnects if no game_pong comes back. onCreate
 * builds the socket, listeners, heartbeat and sounds; onDestroy undoes them.
 */
package appUtil;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravavio.mile.R;
import com.bravavio.mile.games.MusicType;
import com.bravavio.mile.games.net_result.FailGiftBean;
import com.bravavio.mile.main.UserScokeLogin;
import com.bravavio.mile.main.net_result.LobbyBarrage;
import com.bravavio.mile.main.net_result.SendLobbyBarrage;
import com.bravavio.mile.net.NetClient;
import com.bravavio.mile.setting.GameSetting;
import com.bravavio.mile.user.UpdateUser;
import com.bravavio.mile.user.UserSaveDate;
import com.bravavio.mile.user.myorder.net_result.Data;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import quasalio.AppBarrage;
import quasalio.GetPlayerInfo;
import quasalio.GetPlayerMessage;
import quasalio.OtherSuccess;
import quasalio.RoomBarrage;
import quasalio.UpdateRoomInfo;

public class ScoketServer extends Service {

    /**
     * Server address is read once, when the service is constructed, from the system property
     * mile.socket.url, with a built-in fallback when the property is unset.
     */
    private String url = System.getProperty("mile.socket.url", "http://203.0.113.10:10000");
    private Socket socket;
    private Gson gson = new Gson();
    /**
     * Shared scratch field that getJsonObject and several listeners overwrite with the latest
     * payload; nothing here reads it back after the listener that set it.
     */
    private JSONObject jsonObject;
    private UserScokeLogin userScokeLogin;
    /**
     * Heartbeat counters shared by the runnable, game_pong and nothing else: liveTime counts quiet
     * seconds up to 5, sendTime counts seconds since the ping, and isSendTime says a ping is
     * outstanding.
     */
    private int liveTime;
    private int sendTime;
    private boolean isSendTime;
    /**
     * Created when the service object is built, so it posts onto the looper of that thread and the
     * heartbeat runs there.
     */
    private Handler handler = new Handler();
    /**
     * Ticks once a second by reposting itself at the end of run. Trace with no pong: ticks 1–5
     * raise liveTime to 5, tick 6 emits game_ping and sets isSendTime, ticks 7–17 raise sendTime
     * to 11, and at the start of tick 18 the check 11 - 5 >= 6 fires and forces a login or
     * reconnect.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reached only while a ping is outstanding, because liveTime stops at 5 and sendTime
            // grows only after isSendTime is set.
            if (sendTime - liveTime >= 6) {
                liveTime = 0;
                sendTime = 0;
                // A live socket only needs the login resent; a dead one is closed and reopened
                // before the login is emitted.
                if (socket.connected()) {
                    sendLogin();
                    Log.e("con****", "relogin^^^^^^^^");
                } else {
                    Log.e("net con~~~  ", "recon ******");
                    socket.close();
                    socket.connect();
                    sendLogin();
                }
                // After the reset the else branch below runs in the same tick, so liveTime is
                // already 1 when this tick ends.
                isSendTime = false;
            }
            if (isSendTime) {
                sendTime += 1;
            } else {
                if (liveTime < 5) {
                    liveTime += 1;
                } else if (liveTime == 5) {
                    isSendTime = true;
                    socket.emit("game_ping", "");
                    Log.e("eee~~", "I am live~");
                }
            }
            handler.postDelayed(runnable, 1000);
        }
    };

    //登录推送
    private Emitter.Listener satePush = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            sendLogin();
        }

    };
    //心跳
    private Emitter.Listener game_pong = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Any pong clears all three counters, which restarts the five-second quiet count and
            // cancels the pending timeout.
            liveTime = 0;
            sendTime = 0;
            isSendTime = false;
            Log.e("eeww", "have get~");
        }
    };
    //游戏结果返回
    private Emitter.Listener resultCallBack = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // Expects the first argument to be a JSONObject; a different type throws and is
                // only printed, so no GamesResult is posted.
                jsonObject = (JSONObject) args[0];
                Log.i("ypz", jsonObject.toString());
                // Subscribers get the raw argument array, not a parsed object.
                EventBus.getDefault().post(new GamesResult(args));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //开始游戏
    private Emitter.Listener startGame = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The cast is outside the try, whose catch handles only JSONException.
            jsonObject = (JSONObject) args[0];
            try {
                Log.i("ypz", jsonObject.getInt("time") + "");
                int time = jsonObject.getInt("time");
                // A time of zero or less posts nothing, so subscribers see StartGame only with a
                // positive countdown.
                if (jsonObject.getInt("time") > 0) {
                    //发布游戏开始
                    EventBus.getDefault().post(new StartGame(0, time));
                }
            } catch (JSONException e) {
                Log.i("ypz", "" + e.getMessage());
            }
        }
    };

    /**
     * 房间弹幕
     */
    private Emitter.Listener roomBarrage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                RoomBarrage roomBarrage = gson.fromJson(getJsonObject(args[0]).toString(), RoomBarrage.class);
                Log.i("ypz", "dandndndndndndnndnd");
                Log.i("ypz", roomBarrage.getBarrage());
                EventBus.getDefault().post(roomBarrage);
            } catch (Exception e) {
                Log.i("ypz", "" + e.getMessage());
            }
        }
    };

    /**
     * 转发 mac_error 中的 errmsg
     */
    private Emitter.Listener returnConis = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e("colin------a-----------", args[0].toString());
            try {
                // Parsing args[0].toString() works whether the server sends a JSON string or a
                // JSONObject.
                JSONObject object = new JSONObject(args[0].toString());
                // Posts a plain String event, so subscribers must be declared for String to
                // receive the error message.
                EventBus.getDefault().post(object.optString("errmsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //直播间弹幕
    private Emitter.Listener liveBarrage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {

                JSONObject jsonObjectLive = getJsonObject(args[0]);
                Log.i("jsonObndsLive", jsonObjectLive.toString());
                LobbyBarrage lobbyBarrage = gson.fromJson(jsonObjectLive.toString(), LobbyBarrage.class);
                Log.i("AblBarrage", lobbyBarrage.getBarrage() + "," + lobbyBarrage.getUserInfo().getName());
                EventBus.getDefault().post(lobbyBarrage);
            } catch (Exception e) {
                Log.i("ypz", "" + e.getMessage());
            }
        }
    };

    /**
     * Relays fail_gift payloads as FailGiftBean events; any parsing error is swallowed with no
     * log.
     */
    private Emitter.Listener Fail_gift=new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {

                JSONObject jsonObjectLive = getJsonObject(args[0]);
                Log.i("jsonObndsLive", jsonObjectLive.toString());
                FailGiftBean failGift = gson.fromJson(jsonObjectLive.toString(), FailGiftBean.class);
                Log.i("AblBarrage", failGift.getFailed() + "," + failGift.getFail_gift());
                EventBus.getDefault().post(failGift);
            } catch (Exception e) {
            }
        }
    };

    private Emitter.Listener otherSuccess = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {

                OtherSuccess otherSuccess = gson.fromJson(getJsonObject(args[0]).toString(), OtherSuccess.class);
                Log.i("ypz", "dandndndndndndnndnd");
                Log.i("ypz", otherSuccess.getUserInfo().getName());
                EventBus.getDefault().post(otherSuccess);
            } catch (Exception e) {
                Log.i("ypz", "" + e.getMessage());
            }
        }
    };


    private Emitter.Listener updateRoomInfo = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {


                // The JSON text is built from the cast payload before the null check, so a bad
                // payload fails in the cast and lands in the catch.
                String jsonStr = getJsonObject(args[0]).toString();
                if (jsonStr != null) {
                    Log.i("ypz", String.valueOf(jsonStr == null));
                    Log.i("ypz", jsonStr);
                    UpdateRoomInfo updateRoomInfo = gson.fromJson(jsonStr, UpdateRoomInfo.class);
                    EventBus.getDefault().post(updateRoomInfo);
                }

            } catch (Exception e) {
                Log.i("ypz", "" + e.getMessage());
            }
        }
    };
    /*
    * 用户排队获取位置*/
    private Emitter.Listener getPlayer_info = new Emitter.Listener() {
        // Always answers with some event: an empty GetPlayerInfo for a "{}" payload, a null parse
        // or any exception, otherwise whatever getGetPlayerInfo returns from the parsed message.
        @Override
        public void call(Object... args) {
            try {
                String jsonStr = getJsonObject(args[0]).toString();

                Log.i("ypz", "js:" + jsonStr);
                // Compares the exact text, so an empty object with whitespace or extra fields
                // takes the parse branch instead.
                if (jsonStr.equals("{}")) {
                    EventBus.getDefault().post(new GetPlayerInfo());
                    Log.i("ypz", "next");
                } else {
                    GetPlayerMessage getPlayerMessage = gson.fromJson(jsonStr, GetPlayerMessage.class);
                    EventBus.getDefault().post(getPlayerMessage == null ?
                            new GetPlayerInfo() :
                            getPlayerMessage.getGetPlayerInfo());
                }
            } catch (Exception e) {
                Log.i("ypz", "" + e.getMessage());
                EventBus.getDefault().post(new GetPlayerInfo());
            }
        }
    };

    //大厅弹幕
    private Emitter.Listener appBarrage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                JSONObject jsonObjectApp = getJsonObject(args[0]);
                AppBarrage appBarrage = gson.fromJson(jsonObjectApp.toString(), AppBarrage.class);
                EventBus.getDefault().post(appBarrage);
            } catch (Exception e) {
                Log.i("ypz", "uuuuuuuuu" + e.getMessage());
            }
        }
    };

    /**
     * Only logs how many arguments arrived; no event is posted for other_client_login.
     */
    private Emitter.Listener otherClientLogin = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.i("!!!~", args.length + "");
            } catch (JsonSyntaxException e) {
                Log.i("ypz", "" + e.getMessage());
            }
        }
    };

    /**
     * After the server confirms entry, asks for the ranking user info and then the room info using
     * the mac and side stored by the last sendGamePlayOperation call, so that call must have run
     * first.
     */
    private Emitter.Listener enterRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            sendGamePlayOperation(8, mac, side);
            sendGamePlayOperation(9, mac, side);
        }
    };

    /**
     * Last machine address and side passed to sendGamePlayOperation; every call overwrites them,
     * including types that emit nothing.
     */
    private String mac;
    private int side;
    /**
     * Performs the same relogin or reconnect as the heartbeat timeout but leaves the heartbeat
     * counters untouched.
     */
    private Emitter.Listener userError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.v("ypz", "user error");
            if (socket.connected()) {
                sendLogin();
                Log.e("con****", "relogin^^^^^^^^");
            } else {
                Log.e("net con~~~  ", "recon ******");
                socket.close();
                socket.connect();
                sendLogin();
            }
        }
    };

    /**
     * Hands same-process clients that bind to the service a direct reference to the running
     * instance.
     */
    public class ScoketBinder extends Binder {
        public ScoketServer scoketServer() {
            return ScoketServer.this;
        }
    }

    /**
     * 断开服务连接
     */
    public void clearSocketConnection() {
        // Stops the heartbeat before closing so the runnable cannot reach the socket afterwards;
        // only the start_game and resultCallback listeners are detached, and socket is set to
        // null.
        handler.removeCallbacks(runnable);
        socket.off("start_game", startGame);
        socket.off("resultCallback", resultCallBack);
        socket.close();
        socket = null;
    }

    /**
     * 用户登录后 将它的id 发给服务器
     */
    public void sendLogin() {
        try {
            // The userid comes from saved user data each time, so a login after updateUser
            // refreshes it uses the new id.
            Log.i("ypz", UserSaveDate.getSaveDate().getDate("userid"));

            JSONObject loginData = new JSONObject();
            loginData.put("userid", UserSaveDate.getSaveDate().getDate("userid"));

            // Any exception while building or emitting is logged and the login is simply not sent.
            socket.emit("login", loginData);
        } catch (Exception e) {
            Log.i("ypz", "" + e.getMessage());
        }


    }

    /*************发送游戏操作**************/
    //      *key 0,开始抓娃娃
    //      *key 1 向前移动
    //      *key 2,向后移动
    //      *key 3,向左移动
    //      *key 4向右移动
    //      *key 5下抓
    //      *key 6 进入游戏
    //      *key 7 退出游戏
    //      *key 8 ，获取排名用户信息
    //      key 9，更新房间排名信息
    public void sendGamePlayOperation(int type, String mac_id, int side) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Stored before the switch, which lets enterRoom replay the same machine and side when
            // enter_room_result arrives.
            mac = mac_id;
            this.side = side;
            jsonObject.put("userid", UserSaveDate.getSaveDate().getDate("userid"));
            jsonObject.put("mac_addr", mac_id);
            jsonObject.put("side", side);
            switch (type) {
                case 0:
                    socket.emit("start_game", jsonObject);
                    break;
                case 1:
                    // Reads isGameVib on each move, so a change through gameSetting applies to the
                    // next press.
                    if (isGameVib)
                        vibrator.vibrate(70);
                    socket.emit("move_front", jsonObject);
                    break;
                case 2:
                    if (isGameVib)
                        vibrator.vibrate(70);
                    socket.emit("move_back", jsonObject);
                    break;
                case 3:
                    if (isGameVib)
                        vibrator.vibrate(70);
                    socket.emit("move_left", jsonObject);

                    break;
                case 4:
                    Log.i("ypztype", "right");
                    if (isGameVib)
                        vibrator.vibrate(70);
                    socket.emit("move_right", jsonObject);

                    break;
                case 5:
                    Log.i("ypz", "down");
                    socket.emit("move_down", jsonObject);

                    break;
                case 6:
                    Log.i("ypzgame", "entir");
                    socket.emit("enter_room", jsonObject);

                    break;
                case 7:
                    socket.emit("exit_room", jsonObject);
                    break;
                case 8:
                    Log.i("ypz", "get_player_infobyClient");
                    socket.emit("get_player_info", jsonObject);

                    break;
                case 9:
                    Log.i("ypz", "update_room_infobyClient");
                    socket.emit("update_room_info", jsonObject);

                    break;
                // Only stops the vibration; nothing is sent to the server for this type.
                case 10:
                    // The null and hasVibrator checks let these cancel cases run on devices
                    // without a vibrator.
                    if (vibrator != null && vibrator.hasVibrator())
                        vibrator.cancel();
                    break;
                case 11:
                    if (vibrator != null && vibrator.hasVibrator())
                        vibrator.cancel();
                    socket.emit("front_stop", jsonObject);
                    break;
                case 12:
                    if (vibrator != null && vibrator.hasVibrator())
                        vibrator.cancel();
                    socket.emit("back_stop", jsonObject);

                    break;
                case 13:
                    if (vibrator != null && vibrator.hasVibrator())
                        vibrator.cancel();
                    socket.emit("left_stop", jsonObject);

                    break;
                case 14:
                    if (vibrator != null && vibrator.hasVibrator())
                        vibrator.cancel();
                    socket.emit("right_stop", jsonObject);

                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //    type 0,房间内发送弹幕
    //    type 1，大厅
    public void sendBarrage(int type, String barrage, String mac_addr) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserSaveDate.getSaveDate().getDate("userid"));
            jsonObject.put("barrage", barrage);
            switch (type) {
                case 0:
                    jsonObject.put("mac_addr", mac_addr);
                    Log.i("ypz", jsonObject.toString());
                    socket.emit("roomBarrage", jsonObject);
                    break;
                case 1:
                    socket.emit("appBarrage", jsonObject);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 大厅弹幕
     */
    public void sendLobbyBarrage(SendLobbyBarrage sendLobbyBarrage) {
        // Unlike the other senders, the userid comes from the event object rather than from saved
        // user data.
        JSONObject object = new JSONObject();
        try {
            object.put("userid", sendLobbyBarrage.getUserid());
            object.put("barrage", sendLobbyBarrage.getBarrage());
            // Emitted under liveBarrage, the same event name the liveBarrage listener receives
            // from the server.
            socket.emit("liveBarrage", object);
            Log.i("snedLoad", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public void restartCoonection() {
        // Reopens the existing socket object; listeners registered on it stay attached.
        socket.open();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A fresh binder per bind, each pointing at this same service instance.
        return new ScoketBinder();
    }

    /**
     * Casts without checking and also stores the result in the shared jsonObject field; a
     * non-JSONObject argument throws ClassCastException, which the calling listeners catch.
     */
    private JSONObject getJsonObject(Object object) {
        jsonObject = (JSONObject) object;
        return jsonObject;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ypz","os");
        try {
            // Settings are re-read here even though the field initializers already loaded them at
            // construction.
            isGameVideo = UserSaveDate.getSaveDate().getGameSetting("isGameVideo");
            isGameVib = UserSaveDate.getSaveDate().getGameSetting("isGameVib");
            vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
            socket = IO.socket(url);
            // The socket is connected before the listeners below are attached.
            socket.connect();
            // Each listener is removed before being added, so no event ends up with the same
            // handler registered twice.
            socket.off("start_game", startGame);
            socket.off("resultCallback", resultCallBack);
            socket.off("roomBarrage", roomBarrage);
            socket.off("update_room_info", updateRoomInfo);
            socket.off("get_player_info", getPlayer_info);
            socket.off("appBarrage", appBarrage);
            socket.off("other_client_login", otherClientLogin);
            socket.off("game_pong", game_pong);
            socket.off("user_state_push", satePush);
            socket.off("enter_room_result", enterRoom);
            socket.off("user_error", userError);
            socket.off("other_success", otherSuccess);
            socket.off("mac_error", returnConis);
            socket.off("liveBarrage", liveBarrage);
            socket.off("fail_gift", Fail_gift);
            socket.on("start_game", startGame);
            socket.on("resultCallback", resultCallBack);
            socket.on("roomBarrage", roomBarrage);
            socket.on("update_room_info", updateRoomInfo);
            socket.on("get_player_info", getPlayer_info);
            socket.on("appBarrage", appBarrage);
            socket.on("other_client_login", otherClientLogin);
            socket.on("game_pong", game_pong);
            socket.on("user_state_push", satePush);
            socket.on("enter_room_result", enterRoom);
            socket.on("user_error", userError);
            socket.on("other_success", otherSuccess);
            socket.on("mac_error", returnConis);
            socket.on("liveBarrage", liveBarrage);
            socket.on("fail_gift", Fail_gift);
            // Clearing first keeps a single heartbeat chain even if a runnable was already queued.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
            Log.i("ypz", ".....................Set");
            // Registration comes after the socket setup inside the same try, so an exception
            // earlier, such as from IO.socket, skips the EventBus registration, the heartbeat and
            // the sound loading.
            EventBus.getDefault().register(this);
            // One stream at a time on the music channel; the sound IDs loaded below are indexed by
            // playMusic.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            winnerVosic = soundPool.load(getApplicationContext(), R.raw.w_music, 1);
            loseVosic = soundPool.load(getApplicationContext(), R.raw.l_music, 1);
            tackVoice = soundPool.load(getApplicationContext(), R.raw.take, 1);
            startVoice = soundPool.load(getApplicationContext(), R.raw.readygo, 1);
            moveVoice = soundPool.load(getApplicationContext(), R.raw.move, 1);
            // These volumes are loaded here, but playMusic reads effectVolume again before each
            // play.
            effectVolume = UserSaveDate.getSaveDate().getGameInt("effectVolume");
            musicVoluem = UserSaveDate.getSaveDate().getGameInt("musicVolume");
        } catch (Exception e) {
            Log.i("ypz", "" + e.getMessage());

        }
    }

    private Vibrator vibrator;

    private boolean isFistMusic = true;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }

    /**
     * ASYNC subscribers run on an EventBus background thread, so these emits are made off the
     * thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void socketGame(PlayGameSubscribe playGameSubscribe) {
        Log.i("ypz", "type  " + playGameSubscribe.getType() + "   ,MacId" + playGameSubscribe.getMac_id());
        sendGamePlayOperation(playGameSubscribe.getType(), playGameSubscribe.getMac_id(), playGameSubscribe.getSide());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void socketLogin(UserScokeLogin userScokeLogin) {
        // Stores the login event, then sends the login built from saved user data rather than from
        // this event's fields.
        this.userScokeLogin = userScokeLogin;
        sendLogin();

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void soketBarrage(SendBarrage sendBarrage) {
        sendBarrage(sendBarrage.getType(), sendBarrage.getBarrage(), sendBarrage.getMac_id());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void soketLoabbyBarrage(SendLobbyBarrage sendLobbyBarrage) {
        sendLobbyBarrage(sendLobbyBarrage);
    }

    /**
     * Unregisters from EventBus first so no subscriber sends on the socket while it is being torn
     * down, then removes every listener, stops the heartbeat, closes the socket and frees the
     * SoundPool.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        socket.off("start_game", startGame);
        socket.off("resultCallback", resultCallBack);
        socket.off("roomBarrage", roomBarrage);
        socket.off("update_room_info", updateRoomInfo);
        socket.off("get_player_info", getPlayer_info);
        socket.off("appBarrage", appBarrage);
        socket.off("liveBarrage", liveBarrage);
        socket.off("fail_gift", Fail_gift);
        socket.off("other_client_login", otherClientLogin);
        socket.off("game_pong", game_pong);
        socket.off("user_state_push", satePush);
        socket.off("enter_room_result", enterRoom);
        socket.off("user_error", userError);
        socket.off("other_success", otherSuccess);
        socket.off("mac_error", returnConis);
        handler.removeCallbacks(runnable);
        socket.close();
        soundPool.release();
    }

    /**
     * Holds the most recent profile request; each updateUser event replaces it with a new call.
     */
    private Call<UpdateUser> updateUserCall;

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void updateUser(UpdateUser updateUser) {
        updateUserCall = NetClient.getNetClient().getUserApi().updateUserCall(UserSaveDate.getSaveDate().getDate("account"));
        updateUserCall.enqueue(updateUserCallback);
        Log.i("ypz", updateUserCall.request().url().toString());
    }

    private Callback<UpdateUser> updateUserCallback = new Callback<UpdateUser>() {
        @Override
        public void onResponse(Call<UpdateUser> call, Response<UpdateUser> response) {

            // Saved data changes and UpdateSucessful is posted only when the HTTP call succeeds,
            // errcode is 0 and data is present; every other outcome, including onFailure, posts
            // nothing.
            if (response.isSuccessful()) {
                if (response.body() != null && response.body().geterrcode() == 0) {
                    if (response.body().getdata() != null) {
                        Data data = response.body().getdata();
                        // The userid is overwritten here, and the next sendLogin or game operation
                        // sends the new value.
                        UserSaveDate.getSaveDate().setDate("account", data.getaccount());
                        UserSaveDate.getSaveDate().setDate("userid", data.getuserid());
                        UserSaveDate.getSaveDate().setDate("name", data.getname());
                        UserSaveDate.getSaveDate().setDate("lv", data.getlv());
                        UserSaveDate.getSaveDate().setDate("score", data.getscore());
                        UserSaveDate.getSaveDate().setDate("coins", data.getcoins());
                        EventBus.getDefault().post(new UpdateSucessful());
                    }
                }

            }
        }

        @Override
        public void onFailure(Call<UpdateUser> call, Throwable t) {

        }
    };

    private SoundPool soundPool;
    private AssetFileDescriptor afd;
    /**
     * SoundPool IDs returned by load in onCreate; playMusic uses them by position in its voices
     * array.
     */
    private int winnerVosic;
    private int loseVosic;
    private int tackVoice;
    private int startVoice;
    private int moveVoice;
    /**
     * Effect volume setting on a 0–10 scale, divided by 10 in playMusic for SoundPool's 0.0–1.0
     * range.
     */
    int effectVolume;
    int musicVoluem;

    /**
     * 房间音效：0 开始，1 移动，2 下抓，3 抓中，4 没抓中；音量取设置里的 effectVolume (0-10)
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void playMusic(MusicType musicType) {
        // The array order maps type 0–4 to start, move, take, win and lose; a type outside 0–4
        // throws ArrayIndexOutOfBoundsException on this background thread.
        int[] voices = {startVoice, moveVoice, tackVoice, winnerVosic, loseVosic};
        effectVolume = UserSaveDate.getSaveDate().getGameInt("effectVolume");
        // Example: effectVolume 7 plays at 0.7 on both channels, priority 1, no loop, normal
        // speed; volume 0 plays silently.
        soundPool.play(voices[musicType.getType()], effectVolume / 10f, effectVolume / 10f, 1, 0, 1);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void gameSetting(GameSetting gameSetting) {

        // Only types 2 and 3 are handled here; other setting types are ignored by this service.
        switch (gameSetting.getType()) {
            case 2:
                isGameVideo = gameSetting.isOpen();
                break;
            case 3:
                isGameVib = gameSetting.isOpen();
                break;

        }
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so these flags hold
     * the saved settings even if onCreate fails early.
     */
    private boolean isGameVideo = UserSaveDate.getSaveDate().getGameSetting("isGameVideo");
    private boolean isGameVib = UserSaveDate.getSaveDate().getGameSetting("isGameVib");
}
