/*
 * Callback handed an error code and the groups as nested byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface GetCorpAppGroupsCallback {
    void onResult(int errorCode, byte[][][] groups);
}
