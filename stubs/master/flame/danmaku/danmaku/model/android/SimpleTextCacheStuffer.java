/*
 * Stand-in for DanmakuFlameMaster 0.9.x's model.android.SimpleTextCacheStuffer (no registry
 * serves it): draws danmaku as plain text.
 */
package master.flame.danmaku.danmaku.model.android;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {
}
