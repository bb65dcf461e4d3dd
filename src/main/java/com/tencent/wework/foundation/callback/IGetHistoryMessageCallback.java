/*
 * Callback handing back an error code and an array of Message objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

public interface IGetHistoryMessageCallback {
    void onResult(int errorCode, Message[] messages);
}
