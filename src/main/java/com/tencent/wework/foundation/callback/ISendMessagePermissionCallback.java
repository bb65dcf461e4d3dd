/*
 * Callback reporting an error code and an error message string.
 */
package com.tencent.wework.foundation.callback;

public interface ISendMessagePermissionCallback {
    void onResult(int errCode, String errMsg);
}
