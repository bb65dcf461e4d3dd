/*
 * Callback delivering an integer code and an array of alias strings.
 */
package com.tencent.wework.foundation.callback;

public interface GetQQMailAliasesCallback {
    void onResult(int code, String[] aliases);
}
