/*
 * Callback receiving error code, result state, imgType, an error message and verify-code image
 * bytes.
 */
package com.tencent.wework.foundation.callback;

public interface ILoginForgetPwdVerifyCodeCallback {

    void onResult(int errorCode, int resultState, int imgType, String errMsg, byte[] verifyCodeImgData);
}
