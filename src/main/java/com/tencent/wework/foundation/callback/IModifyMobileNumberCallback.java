/*
 * Callback receiving an error code, an error message and statusMsg as a byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IModifyMobileNumberCallback {

    void onResult(int errorCode, String errMsg, byte[] statusMsg);
}
