/*
 * Stand-in for the JPush Android SDK 3.x's api.TagAliasCallback (no registry serves it): told the
 * outcome of JPushInterface.setAlias (0 = done) with the alias and tags set.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
