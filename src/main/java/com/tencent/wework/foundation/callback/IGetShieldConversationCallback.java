/*
 * Callback handing back an error code and an array of Conversation objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface IGetShieldConversationCallback {
    void onResult(int errorCode, Conversation[] conversations);
}
