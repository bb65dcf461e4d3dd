/*
 * Callback reporting an error code and a single Message object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

public interface IPickMessageCallback {
    void onResult(int errorCode, Message message);
}
