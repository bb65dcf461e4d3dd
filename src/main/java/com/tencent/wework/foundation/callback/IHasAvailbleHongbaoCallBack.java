/*
 * Callback receiving an error code, an error message and a bIsHasAvailbleHongBao flag.
 */
package com.tencent.wework.foundation.callback;

public interface IHasAvailbleHongbaoCallBack {
	void onResult(int errorCode, String errMsg, boolean bIsHasAvailbleHongBao);
}
