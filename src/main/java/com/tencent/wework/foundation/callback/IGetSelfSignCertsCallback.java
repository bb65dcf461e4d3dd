/*
 * Callback receiving an error code and cert data as an array of byte arrays.
 */
package com.tencent.wework.foundation.callback;

public interface IGetSelfSignCertsCallback {
    void onResult(int errorCode, byte[][] cert);
}
