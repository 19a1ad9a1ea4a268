/*
 * Stand-in for DanmakuFlameMaster 0.9.x's model.BaseDanmaku (no registry serves it): one danmaku,
 * its text, look (size in pixels, colours, padding) and time, made by the DanmakuContext's
 * factory and shown by a danmaku view.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Flies from right to left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays still at the top. */
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    /** 0 draws no border. */
    public int borderColor;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
