/*
 * Callback receiving an error code and the corp info as raw bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IModifyCorpInfoCallback {
    void onResult(int errorCode, byte[] corpInfoData);
}
