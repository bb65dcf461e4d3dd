/*
 * Callback handing back an error code and an array of Message objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

public interface IGetNewerMessageCallback {
    void onResult(int errorCode, Message[] messages);
}
