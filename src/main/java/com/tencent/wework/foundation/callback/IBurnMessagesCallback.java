/*
 * Single-method callback receiving only an int error code, with no payload.
 */
package com.tencent.wework.foundation.callback;

public interface IBurnMessagesCallback {
    void onResult(int errorCode);
}
