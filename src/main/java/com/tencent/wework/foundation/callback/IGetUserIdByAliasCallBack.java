/*
 * Callback receiving an error code, a message string and userCorpInfo bytes.
 */
package com.tencent.wework.foundation.callback;

public interface IGetUserIdByAliasCallBack {
	void onResult(int errorCode, String message, byte[] userCorpInfo);
}
