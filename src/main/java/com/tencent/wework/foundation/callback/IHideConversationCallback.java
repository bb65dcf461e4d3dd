/*
 * Callback reporting an error code and a single Conversation object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface IHideConversationCallback {
    void onResult(int hideErrCode, Conversation hiddenConversation);
}
