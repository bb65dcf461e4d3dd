/*
 * Single-method callback receiving an int error code and an error message string.
 */
package com.tencent.wework.foundation.callback;

public interface IModifyPasswordCallback {

    void onResult(int errorCode, String errMsg);
}
