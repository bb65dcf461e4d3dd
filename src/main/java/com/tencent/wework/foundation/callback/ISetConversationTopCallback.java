/*
 * Callback reporting an integer ret and a single Conversation object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;

public interface ISetConversationTopCallback {
    void onResult(int ret, Conversation conversation);
}
