/*
 * Callback reporting an error code and a single Message object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

public interface IRevokeMessageCallback {
    void onResult(int errCode, Message msg);
}
