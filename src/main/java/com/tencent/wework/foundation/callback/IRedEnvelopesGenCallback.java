/*
 * Callback reporting a success flag, an error code and a RedEnvelopesGenResult object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesGenResult;

public interface IRedEnvelopesGenCallback {
    void onResult(boolean success, int errCode, RedEnvelopesGenResult genResult);
}
