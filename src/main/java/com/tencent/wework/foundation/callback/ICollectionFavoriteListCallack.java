/*
 * Callback giving an error code, a hasMore flag and the data as bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ICollectionFavoriteListCallack {
    void onResult(int errorCode, boolean hasMore, byte[] data);
}
