/*
 * Reports the error code after a conversation's open state is set.
 */
package com.tencent.wework.foundation.callback;

public interface SetConversationOpenCallback {
    void onResult(int errCode);
}
