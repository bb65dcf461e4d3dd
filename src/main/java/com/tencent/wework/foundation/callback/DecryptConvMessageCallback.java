/*
 * Callback reporting an error code along with one Conversation and one Message object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

public interface DecryptConvMessageCallback {
    void onResult(int errCode, Conversation conversation, Message message);
}
