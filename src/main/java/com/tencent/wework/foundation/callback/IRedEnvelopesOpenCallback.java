/*
 * Callback reporting a success flag, an error code and a RedEnvelopesOpenResult object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesOpenResult;

public interface IRedEnvelopesOpenCallback {
    void onResult(boolean success, int errorCode, RedEnvelopesOpenResult result);
}
