/*
 * Callback receiving an error code and a single byte array of results.
 */
package com.tencent.wework.foundation.callback;

public interface IGetGongAnAppNodeCallback {
    void onResult(int errorCode,byte[] ggetGongAnClassNodeInfoBufferResults);
}
