/*
 * Callback receiving an error code and the summary as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetWorkLogSummaryCallback {
    void onResult(int errorCode, byte[] data);
}
