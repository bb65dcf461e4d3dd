/*
 * Callback reporting an error code and an error text string.
 */
package com.tencent.wework.foundation.callback;

public interface ICheckProtectPermissionCallback {
    void onResult(int errorCode, String errorText);
}
