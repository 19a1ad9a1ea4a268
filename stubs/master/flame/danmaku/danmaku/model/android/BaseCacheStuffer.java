/*
 * Stand-in for DanmakuFlameMaster 0.9.x's model.android.BaseCacheStuffer (no registry serves it):
 * the way danmaku text is drawn, with a Proxy told before a danmaku is drawn and when it is gone
 * (so the caller can free what its text holds).
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public interface Proxy {
        void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        void releaseResource(BaseDanmaku danmaku);
    }
}
