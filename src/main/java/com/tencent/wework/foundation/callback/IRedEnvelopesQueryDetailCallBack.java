/*
 * Callback reporting a boolean isOk, an error code and a RedEnvelopesQueryDetailResult object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;

public interface IRedEnvelopesQueryDetailCallBack {
    void onResult(boolean isOk, int errCode, RedEnvelopesQueryDetailResult statisticsData);
}
