/*
 * Callback giving an error code and the next schedule data as bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ICheckNextScheduleCallBack {
    void onResult(int errorCode, byte[] nextScheduleData);
}
