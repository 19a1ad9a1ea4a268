/*
 * Stand-in for DanmakuFlameMaster 0.9.x's controller.DrawHandler (no registry serves it; the
 * original drives the drawing): here it only holds Callback, through which a danmaku view says
 * it is prepared (ready to start) and that a danmaku is shown.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
