/*
 * Callback receiving error code, state, imgType, an error message and a response byte array.
 */
package com.tencent.wework.foundation.callback;

public interface ILoginForgetPasswordInfoCallback {
	void onResult(int errorCode, int state, int imgType, String errMsg, byte[] response);
}
