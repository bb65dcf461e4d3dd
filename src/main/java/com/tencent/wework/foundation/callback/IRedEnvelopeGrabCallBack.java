/*
 * Callback reporting a success flag, an error code and a RedEnvelopesGrabHongBaoResult object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;

public interface IRedEnvelopeGrabCallBack {
    void onResult(boolean success, int errorCode, RedEnvelopesGrabHongBaoResult result);
}
