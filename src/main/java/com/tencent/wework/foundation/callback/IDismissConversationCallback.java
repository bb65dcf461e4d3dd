/*
 * Callback that reports only an integer wwRet result, with no payload.
 */
package com.tencent.wework.foundation.callback;

public interface IDismissConversationCallback {
    void onResult(int wwRet);
}
