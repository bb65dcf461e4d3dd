/*
 * Callback receiving an error code, a long array of corp IDs and a four-dimensional byte array
 * mailCount.
 */
package com.tencent.wework.foundation.callback;

public interface IGetUnitCorpListCallback {
    void onResult(int errorCode, long[] corpIds, byte[][][][] mailCount);
}
