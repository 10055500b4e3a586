/*
 * Stand-in for the JPush Android SDK's TagAliasCallback, which no registry serves. Written from
 * the app's calls only: the answer to JPushInterface.setAlias (code 0 = done, the alias, the tags).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
