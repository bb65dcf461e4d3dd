/*
 * Callback receiving a result code, domain state, return code and an rsp byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IFetchDomainsCallback {
    void onResult(int resultCode, int domainState, int returnCode, byte[] rsp);
}
