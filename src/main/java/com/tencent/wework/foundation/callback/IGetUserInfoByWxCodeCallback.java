/*
 * Callback receiving result code, state, wxCode, domain state, wxInfo and domainError bytes, and
 * retcode.
 */
package com.tencent.wework.foundation.callback;

public interface IGetUserInfoByWxCodeCallback {
    void onResult(int resultCode, int state, String wxCode, int domainState, byte[] wxInfo, byte[] domainError, int retcode);
}
