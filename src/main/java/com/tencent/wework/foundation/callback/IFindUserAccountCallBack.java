/*
 * Callback receiving an error code, a message string and a findUserResponse byte array.
 */
package com.tencent.wework.foundation.callback;

public interface IFindUserAccountCallBack {
	void onResult(int errorCode, String message, byte[] findUserResponse);
}
