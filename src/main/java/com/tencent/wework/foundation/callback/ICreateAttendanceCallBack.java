/*
 * Callback reporting an error code and a single Attendance object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Attendance;

public interface ICreateAttendanceCallBack {
    void onResult(int errorCode, Attendance attendance);
}
