/*
 * Callback reporting a boolean result, an error code and a RedEnvelopesUnWrapHongBaoResult object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;

public interface IRedEnvelopeUnWrapCallBack {
    void onResult(boolean result, int errCode, RedEnvelopesUnWrapHongBaoResult unWrapHongBaoResult);
}
