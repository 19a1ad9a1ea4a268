/*
 * Stand-in for DanmakuFlameMaster 0.9.x's parser.DanmakuFactory (no registry serves it): makes an
 * empty danmaku of a type (null for a type that the danmaku view can't show).
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL && type != BaseDanmaku.TYPE_FIX_TOP) {
            return null;
        }
        return new BaseDanmaku(type);
    }
}
