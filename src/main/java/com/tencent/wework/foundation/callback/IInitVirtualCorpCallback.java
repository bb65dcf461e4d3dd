/*
 * Callback receiving an error code plus virtualData and virtualAccount byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface IInitVirtualCorpCallback {

    void onResult(int errorCode, byte[] virtualData, byte[] virtualAccount);

}
