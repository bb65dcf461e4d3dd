/*
 * Callback reporting an error code, an integer seq and data bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IQueryAttendanceManageInfoCallBack {
    void onResult(int errCode, int seq, byte[] data);
}
