/*
 * Callback reporting an error code, the affected Conversation object and an error message string.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface ICommonConversationOperateCallback {
    void onResult(int errorCode, Conversation conversation, String errorMsg);
}
