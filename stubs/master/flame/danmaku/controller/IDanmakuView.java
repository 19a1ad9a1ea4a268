/*
 * Stand-in for DanmakuFlameMaster 0.9.x's controller.IDanmakuView (no registry serves it): a view
 * that shows danmaku (texts flying across it), prepared with a parser and a DanmakuContext,
 * started, and fed texts at run time with addDanmaku.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    void setCallback(DrawHandler.Callback callback);

    void start();

    /** Milliseconds since start. */
    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);
}
