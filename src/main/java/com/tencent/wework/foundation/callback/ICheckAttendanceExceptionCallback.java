/*
 * Callback receiving an error code, an int ret_param value and an error message string.
 */
package com.tencent.wework.foundation.callback;

public interface ICheckAttendanceExceptionCallback {
    void onResult(int errorCode,int ret_param,String errmsg);
}
