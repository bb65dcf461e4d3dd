/*
 * Delivers an error code, result bytes and a guid after a bizmail code password check.
 */
package com.tencent.wework.foundation.callback;

public interface VerifyBizmailCodePasswordCallback {
    void onResult(int errorCode, byte[] bytes, String guid);
}
