/*
 * Callback receiving error code, error message, ftnFileInfo bytes and an encBmpBuffer string.
 */
package com.tencent.wework.foundation.callback;

public interface IFtnUploadCallback {
    void onResult(int errorCode, String errorMsg,byte[] ftnFileInfo, String encBmpBuffer);
}
