/*
 * Callback giving an error code and the path string of the produced file.
 */
package com.tencent.wework.foundation.callback;

public interface DecryptFileCallback {
    void onResult(int decryptErrorCode, String decryptFilePath);
}
