/*
 * Stand-in for DanmakuFlameMaster 0.9.x's model.android.SpannedCacheStuffer (no registry serves
 * it): draws danmaku text with its spans (images, styles).
 */
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends SimpleTextCacheStuffer {
}
