/*
 * Callback reporting an error code and a single Conversation object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface IModifyConversationNameCallback {
    void onResult(int errCode, Conversation conversation);
}
