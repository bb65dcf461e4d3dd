/*
 * Callback receiving error code, state, imgType, an error message and verify-code image bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ISmsLoginVerifyCodeCallback {

    void onResult(int errorCode, int state, int imgType, String errorMsg, byte[] verifyCodeImg);
}
