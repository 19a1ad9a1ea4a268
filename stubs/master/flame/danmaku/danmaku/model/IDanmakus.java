/*
 * Stand-in for DanmakuFlameMaster 0.9.x's model.IDanmakus (no registry serves it): a set of
 * danmaku, as a parser gives them.
 */
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    Collection<BaseDanmaku> getCollection();
}
