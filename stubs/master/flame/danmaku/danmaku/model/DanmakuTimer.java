/*
 * Stand-in for DanmakuFlameMaster 0.9.x's model.DanmakuTimer (no registry serves it): the play
 * time handed to DrawHandler.Callback.updateTimer.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
