/*
 * Stand-in for the SmartPlayer SDK's com.daniulive.smartplayer.SmartPlayerJni (no registry serves
 * it; the original drives libSmartPlayer.so). A player that plays nothing: SmartPlayerInit gives
 * a new handle, the settings are taken (they change nothing), and SmartPlayerStartPlayback
 * reports through the handle's event callback "started", "connecting" and then "connected" (or
 * "connection failed" without a URL); SmartPlayerClose reports "closed". Events arrive once the
 * current call is done, on the main thread. Nothing is decoded: once connected, as the real
 * player does with its first frame, it hands the external render (SmartPlayerSetExternalRender)
 * one blank frame (onNTFrameSizeChanged, getNTPlaneByteBuffer for planes 0, 1 and 2, then
 * onNTRenderFrame); the surface is never drawn on. Calls return 0 for done, 1 for an unknown
 * handle.
 */
package com.daniulive.smartplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.eventhandle.SmartEventCallback;
import com.videoengine.NTExternalRender;

import java.util.HashMap;
import java.util.Map;

public class SmartPlayerJni {

    private static final String TAG = "SmartPlayerJni";

    private static final int EVENT_STARTED = 0x1000001;
    private static final int EVENT_CONNECTING = 0x1000002;
    private static final int EVENT_CONNECTION_FAILED = 0x1000003;
    private static final int EVENT_CONNECTED = 0x1000004;
    private static final int EVENT_CLOSED = 0x1000006;

    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 360;

    private static long nextHandle = 1;

    private static class Player {
        SmartEventCallback callback;
        NTExternalRender render;
        String url;
    }

    private final Map<Long, Player> players = new HashMap<>();
    private final Handler events = new Handler(Looper.getMainLooper());

    public long SmartPlayerInit(Context context) {
        long handle;
        synchronized (SmartPlayerJni.class) {
            handle = nextHandle++;
        }
        players.put(handle, new Player());
        return handle;
    }

    public int SmartPlayerSetExternalRender(long handle, NTExternalRender render) {
        Player player = players.get(handle);
        if (player == null) {
            return 1;
        }
        player.render = render;
        return 0;
    }

    public int SetSmartPlayerEventCallback(long handle, SmartEventCallback callback) {
        Player player = players.get(handle);
        if (player == null) {
            return 1;
        }
        player.callback = callback;
        return 0;
    }

    public int SmartPlayerSetSurface(long handle, Object surface) {
        return known(handle);
    }

    public int SmartPlayerSetMute(long handle, int isMute) {
        return known(handle);
    }

    public int SmartPlayerSetAudioOutputType(long handle, int use_audiotrack) {
        return known(handle);
    }

    public int SmartPlayerSetBuffer(long handle, int buffer) {
        return known(handle);
    }

    public int SetSmartPlayerVideoHWDecoder(long handle, int isHWDecoder) {
        return known(handle);
    }

    public int SmartPlayerSetFastStartup(long handle, int isFastStartup) {
        return known(handle);
    }

    public int SmartPlayerSaveImageFlag(long handle, int is_save_image) {
        return known(handle);
    }

    public int SmartPlayerSetLowLatencyMode(long handle, int mode) {
        return known(handle);
    }

    public int SmartPlayerStartPlayback(long handle, String url) {
        Player player = players.get(handle);
        if (player == null) {
            return 1;
        }
        player.url = url;
        Log.i(TAG, "playback of " + url + " (nothing is decoded)");
        if (url == null || url.isEmpty()) {
            report(player, EVENT_CONNECTION_FAILED);
        } else {
            report(player, EVENT_STARTED);
            report(player, EVENT_CONNECTING);
            report(player, EVENT_CONNECTED);
            blankFrame(player);
        }
        return 0;
    }

    public int SmartPlayerClose(long handle) {
        Player player = players.remove(handle);
        if (player == null) {
            return 1;
        }
        report(player, EVENT_CLOSED);
        return 0;
    }

    /** The settings change nothing in a player that plays nothing. */
    private int known(long handle) {
        return players.containsKey(handle) ? 0 : 1;
    }

    private void blankFrame(final Player player) {
        final NTExternalRender render = player.render;
        if (render == null) {
            return;
        }
        events.post(new Runnable() {
            @Override
            public void run() {
                if (!players.containsValue(player)) {
                    return;
                }
                render.onNTFrameSizeChanged(FRAME_WIDTH, FRAME_HEIGHT);
                for (int plane = 0; plane < 3; plane++) {
                    render.getNTPlaneByteBuffer(plane);
                }
                render.onNTRenderFrame(FRAME_WIDTH, FRAME_HEIGHT, 0);
            }
        });
    }

    private void report(final Player player, final int event) {
        final SmartEventCallback callback = player.callback;
        if (callback == null) {
            return;
        }
        events.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(event, 0, 0, player.url, null, null);
            }
        });
    }
}
