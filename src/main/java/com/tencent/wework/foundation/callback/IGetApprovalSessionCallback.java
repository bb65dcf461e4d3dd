/*
 * Callback reporting a boolean isOK flag and a session key string.
 */
package com.tencent.wework.foundation.callback;

public interface IGetApprovalSessionCallback {
    void onResult(boolean isOK, String strSessionKey);
}
