/*
 * Stand-in for the push SDK's TagAliasCallback (cn.jpush.android.api; the push service can't be had):
 * the answer to JPushInterface.setAliasAndTags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0: the alias and tags were taken. */
    void gotResult(int code, String alias, Set<String> tags);
}
