/*
 * Callback receiving an error code and a long array named vids.
 */
package com.tencent.wework.foundation.callback;

public interface IGetWorkLogReportersCallback {
    void onResult(int errorCode, long[] vids);
}
