/*
 * Callback receiving an error code and the report list as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ICheckinReportListCallback {
    void onResult(int errorCode, byte[] data);
}
