/*
 * Callback receiving result code, state, credType, an error message and a response byte array.
 */
package com.tencent.wework.foundation.callback;

public interface ILocalBeforeLoginSearchCallback {
    void onResult(int resultCode, int state, int credType, String errMsg, byte[] response);
}
