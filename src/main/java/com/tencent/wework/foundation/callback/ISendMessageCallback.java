/*
 * Send callback with two methods: onProgress reports bytes sent against the total, onResult gives
 * the final outcome.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;

public interface ISendMessageCallback {
    void onProgress(Message message, long bytesSent, long totalBytesToSend);

    void onResult(int nResult, Conversation conversation, Message result);
}
