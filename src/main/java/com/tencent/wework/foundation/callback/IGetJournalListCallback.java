/*
 * Callback giving an error code, a hasMore flag and the response as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetJournalListCallback {
    void onResult(int errorCode, boolean hasMore, byte[] response);
}
