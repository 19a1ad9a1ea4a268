/*
 * Stand-in for DanmakuFlameMaster 0.9.x's model.IDisplayer (no registry serves it): the screen a
 * danmaku view draws on (its density), and the plain text style that a DanmakuContext may ask
 * for (other styles add a shadow).
 */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    /** Plain text, no shadow or stroke. */
    int DANMAKU_STYLE_NONE = 0;

    float getDensity();
}
