/*
 * Delivers an error code, whether verify info must be checked, and that info's bytes.
 */
package com.tencent.wework.foundation.callback;

public interface SendCaptchaCallback {
    void onResult(int errorCode, boolean check_verify_info, byte[] verifyInfo);
}
