/*
 * Reports the int error code once a department sync finishes.
 */
package com.tencent.wework.foundation.callback;

public interface ISyncDepartmentCallback {
    void onResult(int errorCode);
}
