/*
 * Java front for native settings state. Getters pull protobuf-encoded bytes from native code and
 * parse them into generated message types, while setters and clear calls pass values straight
 * through with the stored handle. Parse failures are caught and logged, so callers get null, or an
 * empty message for the disaster notice, instead of an exception. getSystemInfo is asynchronous:
 * native code answers through an inner callback, which parses the buffer before the caller's
 * callback runs. Unread counts for other corps come back either through
 * IInnerGetCorpUnreadNumCallback or as an array of OtherCorpUnreadCountInfo objects returned by
 * native code.
 */
package com.tencent.wework.foundation.logic;

import android.util.Log;

import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwAllconfig.DisasterNoticeInfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig.systemconfig;
import com.tencent.wework.foundation.model.pb.WwLoginKeys.DomainsInfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys.HostInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.LogUtil;

public class SettingManager extends NativeHandleHolder
{
	private static final String TAG = "SettingManager";
	
	protected SettingManager(long nativeHandle)
	{
		super();
		assert (nativeHandle != 0);
		mNativeHandle = nativeHandle;
	}

	/**
	 * Serializable value holder for one corp's unread state; its fields are package-private, and
	 * code outside the package reads them only through the getters.
	 */
	public static class OtherCorpUnreadCountInfo implements Serializable
	{
		String corpName;
		long vid;
		long corpId;
		int unreadCount;
		boolean hasNew;

		public OtherCorpUnreadCountInfo(String corpName, long vid, long corpId, int unreadCount, boolean hasNew)
		{
			this.corpName = corpName;
			this.vid = vid;
			this.corpId = corpId;
			this.unreadCount = unreadCount;
			this.hasNew = hasNew;
		}

		public String getCorpName()
		{
			return corpName;
		}

		public long getVid()
		{
			return vid;
		}

		public long getCorpId()
		{
			return corpId;
		}

		public int getUnreadCount()
		{
			return unreadCount;
		}

		public boolean isHasNew()
		{
			return hasNew;
		}
	}

	/**
	 * Public so callers outside the package can pass it to GetCorpUnreadNum, which forwards it to
	 * native code unchanged together with corpId, timeOut and reqId.
	 */
	public interface IInnerGetCorpUnreadNumCallback
	{
		void onResult(int err, long corpId, long vid, int num);
	}

	/**
	 * Package-private callback that native code invokes with an error code and a serialized
	 * systemconfig buffer.
	 */
	interface IInnerGetSystemInfoCallback
	{
		void onResult(int err, byte[] buffer);
	}

	public void getSystemInfo(final IGetSystemInfoCallback callback, boolean updateCache) {
		// Unlike most native calls in this class, nativeGetSystemInfo takes no handle argument;
		// updateCache is forwarded unchanged.
		nativeGetSystemInfo(new IInnerGetSystemInfoCallback(){

			@Override
			public void onResult(int err, byte[] buffer) {
				systemconfig config = null;
				// A parse failure leaves config null, but the caller's callback still runs with
				// the native error code, so a null config can arrive with any err value.
				try {
					config = systemconfig.parseFrom(buffer);
				} catch (Throwable e) {
					LogUtil.e(TAG, e.toString());
				}
				// A null callback is tolerated; the buffer is still parsed and the result is then
				// dropped.
				if (callback != null) {
					callback.onResult(err, config);
				}
			}
		}, updateCache);
	}

	public systemconfig readSystemInfo() {
		systemconfig config = null;
		try {
			byte[] buf = nativeReadSystemInfo();
			// A null buffer from native code yields null without a parse; any Throwable raised
			// while parsing is printed, logged and also yields null.
			if (buf != null) config = systemconfig.parseFrom(buf);
		} catch (Throwable e) {
			e.printStackTrace();
			LogUtil.e(TAG, e.toString());
		}
		return config;
	}

	/**
	 * Returns null when native code returns no data or when parsing throws an Exception, which is
	 * logged as a warning.
	 */
	@Deprecated
	public HostInfo getHostInfo()
	{
		HostInfo hostInfo = null;
		try {
			byte [] data = nativeHostInfo(mNativeHandle);
			if (data != null) {
				hostInfo = HostInfo.parseFrom(data);
			}
		} catch (Exception e) {
			LogUtil.w(TAG, "getHostInfo", e);
		}
		return hostInfo;
	}
	
	public DomainsInfo getDomainsInfo()
	{
		DomainsInfo domainsInfo = null;
		try {
			// Unlike getHostInfo, no null check comes before the parse; any Exception is logged
			// and null is returned.
			domainsInfo = DomainsInfo.parseFrom(nativeDomainInfo(mNativeHandle));
		} catch (Exception e) {
			LogUtil.w(TAG, "getDomainsInfo", e);
		}

		return domainsInfo;
	}

	native byte [] nativeHostInfo(long nativeHandle);

	native byte [] nativeDomainInfo(long nativeHandle);

	native void nativeSetHostInfo(long nativeHandle, String host, int port, String minorHost, int minorPort);
	
	private native void nativeGetSystemInfo(IInnerGetSystemInfoCallback callback, boolean updateCache);

	private native byte[] nativeReadSystemInfo();

	public DisasterNoticeInfo GetDisasterNotice()
	{
        byte[] buffer = nativeGetDisasterNotice();
        // Starts from an empty message, so a parse failure returns an empty DisasterNoticeInfo
        // rather than null.
        DisasterNoticeInfo info = new DisasterNoticeInfo();
        try {
            info = DisasterNoticeInfo.parseFrom(buffer);
        } catch (Throwable e) {
            android.util.Log.e(TAG, "GetDisasterNoticeByPostion", e);
        }
		return info;
	}

	public void CloseDisasterNotice()
	{
		nativeCloseDisasterNotice();
	}

	public void ClearDisasterNoticeData()
	{
		nativeClearDisasterNoticeData();
	}

	public void ClearDisasterNoticeShowData()
	{
		nativeClearDisasterNoticeShowData();
	}

	public void GetCorpUnreadNum(long corpId, long timeOut, String reqId, IInnerGetCorpUnreadNumCallback callback)
	{
		// Asynchronous: the result arrives through callback.onResult with err, corpId, vid and
		// num.
		nativeGetCorpUnreadNum(mNativeHandle, corpId, timeOut, reqId, callback);
	}

	public void setOtherCorpNotifyEnable(boolean enable)
	{
		nativeSetOtherCorpNotifyEnable(mNativeHandle, enable);
	}

	public boolean getOtherCorpNotifyEnable()
	{
		return nativeGetOtherCorpNotifyEnable(mNativeHandle);
	}

	public void setIsAddAccount(boolean isIsAddAccount)
    {
        nativeSetIsAddAccount(mNativeHandle, isIsAddAccount);
    }

	public boolean getIsAddAccount()
	{
		return nativeGetIsAddAccount(mNativeHandle);
	}

    public void HasEnterOtherCorpMsyNotifyList()
    {
        nativeHasEnterOtherCorpMsyNotifyList(mNativeHandle);
    }

	public List<OtherCorpUnreadCountInfo> GetCorpUnreadCountList()
	{
		OtherCorpUnreadCountInfo []corpUnreadCountInfos = GetNativeCorpUnreadCountList();
		// Copied into an ArrayList because Arrays.asList returns a fixed-size view over the array;
		// the copy lets callers add or remove entries.
		List<OtherCorpUnreadCountInfo> list = new ArrayList<>(Arrays.asList(corpUnreadCountInfos));
		return list;
	}

	public OtherCorpUnreadCountInfo [] GetNativeCorpUnreadCountList()
	{
		return nativeGetCorpUnreadCountList(mNativeHandle);
	}

	private native byte[] nativeGetDisasterNotice();

	private native void nativeCloseDisasterNotice();

	private native void nativeClearDisasterNoticeData();

	private native void nativeClearDisasterNoticeShowData();

	private native void nativeGetCorpUnreadNum(long nativeHandle, long corpId, long timeOut, String reqId, IInnerGetCorpUnreadNumCallback callback);

	private native void nativeSetOtherCorpNotifyEnable(long nativeHandle, boolean enable);

	private native boolean nativeGetOtherCorpNotifyEnable(long nativeHandle);

	private native void nativeSetIsAddAccount(long nativeHandle, boolean isIsAddAccount);

	private native boolean nativeGetIsAddAccount(long nativeHandle);

	private native void nativeHasEnterOtherCorpMsyNotifyList(long nativeHandle);

	private native OtherCorpUnreadCountInfo [] nativeGetCorpUnreadCountList(long nativeHandle);

}
