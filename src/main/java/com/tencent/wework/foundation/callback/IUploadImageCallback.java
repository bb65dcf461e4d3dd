/*
 * Callback receiving a return code and a URL string; it also defines the constant UPLOAD_FAIL as
 * 1000.
 */
package com.tencent.wework.foundation.callback;

public interface IUploadImageCallback {
    int UPLOAD_FAIL = 1000;

    void onResult(int retCode, String url);
}
