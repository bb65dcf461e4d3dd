/*
 * Callback reporting a success flag, an error code and a RedEnvelopesQueryRecordResult object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesQueryRecordResult;

public interface IRedEnvelopesQueryRecordCallback {
    void onResult(boolean success, int errorCode, RedEnvelopesQueryRecordResult result);
}
