/*
 * Callback onLogin receiving error code, state, verifycode type, and verifycode data and signature
 * bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IADDomainLoginCallback {
    void onLogin(int errorCode, int state,int verifycodeType, byte[] verifycodeData, byte[] verifycodeSig);
}
