/*
 * Wraps the native long-connection object: start and stop are guarded by a main-thread check and
 * forward to native code, and the remaining methods pass through queries for connection state,
 * host, port and token, or report a special push command.
 */
package com.tencent.wework.foundation.logic;

import android.util.Log;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.LogUtil;

/**
 * 长连接,负责长连接的管理，包括
 * 连接的建立，连接的销毁，连接host,port的获取，长连接token的获取
 */
public class PushService extends NativeHandleHolder {
	private static final String TAG = "PushService";

	/**
	 * Token value and creation time; the package-private constructor means instances come from
	 * this package or the native getter.
	 */
	public static class TokenInfo {
		public long mToken;
		public int mCreateTime;
		
		TokenInfo(long token, int createTime) {
			mToken = token;
			mCreateTime = createTime;
		}
	}
	
	protected PushService(long nativeHandle) {
		assert nativeHandle != 0L;

		mNativeHandle = nativeHandle;
	}

	public void start() {
		// Must be called on the main thread, checked before the native start.
		Check.ensureInMainThread();

		nativeStart(mNativeHandle);
		LogUtil.d(TAG, "PushService Start long tcp");
	}

	public void stop() {
		Check.ensureInMainThread();

		nativeStop(mNativeHandle);
		LogUtil.d(TAG, "PushService Stop long tcp");

	}

	public void ReportSepcialPush(int cmd) {
		nativeReportSepcialPush(mNativeHandle, cmd);
	}
	
	public TokenInfo getToken() {
	    TokenInfo tokenInfo = nativeGetToken(mNativeHandle);
	    Log.d(TAG, "getToken, createTime: " + tokenInfo.mCreateTime);
		// Returns the result of a fresh native call; the value read above is used only for the log
		// line.
		return nativeGetToken(mNativeHandle);
	}

	public boolean isConnected() {
		return nativeIsConnected(mNativeHandle);
	}

	public String getHost() {
		return nativeGetHost(mNativeHandle);
	}

	public int getPort() {
		return nativeGetPort(mNativeHandle);
	}
	
	/**************************** native stage *****************************/
	private native void nativeStart(long addr);
	
	private native void nativeStop(long addr);
	
	private native void nativeReportSepcialPush(long addr, int cmd);
	
	private native TokenInfo nativeGetToken(long addr);

	private native boolean nativeIsConnected(long addr);

	private native String nativeGetHost(long addr);

	private native int nativeGetPort(long addr);	

}
