/*
 * Callback reporting an error code, an isWhole flag and an integer givenLimit.
 */
package com.tencent.wework.foundation.callback;

public interface IReportUsageCallback {
    void onResult(int errCode, boolean isWhole, int givenLimit);
}
