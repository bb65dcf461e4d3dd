/*
 * Callback giving an error code, a rule type and a two-dimensional array of schedule data.
 */
package com.tencent.wework.foundation.callback;

public interface ICheckFutureScheduleCallBack {
    void onResult(int errorCode, int ruleType, byte[][] scheduleData);
}
