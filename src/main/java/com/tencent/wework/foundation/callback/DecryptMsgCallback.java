/*
 * Callback that hands back an error code and a single Message object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Message;

public interface DecryptMsgCallback {
    void onResult(int nErrCode, Message message);
}
