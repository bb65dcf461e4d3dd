/*
 * Wraps one native profile handle and decodes what the native side returns: login keys, domains,
 * user, corp and system info arrive as protobuf bytes and are parsed into message objects. Most of
 * these decoders return null on failure. The ServiceManager and ProfileSettings are created
 * lazily, once each, from the same handle. Many methods call Check.ensureInMainThread first. The
 * corp config is kept in a field and fetched again only when needed. load passes vid(), whose
 * source depends on a debug flag. finalize calls Free only when this wrapper owns the handle.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import unnamed.DebugFlags2;
import unnamed.LogUtil;

public class Profile
	extends NativeHandleHolder
{
	private static final String TAG = "Profile";
	/**
	 * State codes for the profile; getState returns the native int as-is and does not map it onto
	 * these constants.
	 */
	public static final int State_InValid = 0;
	public static final int State_Login = 1;
	public static final int State_Logout = 2;
	/**
	 * Decides whether finalize calls Free; it stays true unless the constructor receives a nonzero
	 * handle with owned set to false.
	 */
	private boolean mOwned = true;
	/**
	 * Filled on the first getServiceManager call; removeObserver does nothing while this field is
	 * still null.
	 */
	private ServiceManager mServiceManager = null;
	private ProfileSettings mProfileSettings = null;
	/**
	 * Cached corp config: refreshCorpInfo overwrites it, and getCorpInfo triggers a refresh while
	 * it is null or its id equals 1.
	 */
	private Corpinfo.CorpConfig mCorpConfig = null;

	protected Profile(long nativeHandle, boolean owned)
	{
		// The assert only fires when assertions are enabled; the if below guarantees that a zero
		// handle is never stored and that mOwned keeps its default of true.
		assert (nativeHandle != 0L) : "native handle is invalid";
		if (nativeHandle != 0L)
		{
			this.mNativeHandle = nativeHandle;
			this.mOwned = owned;
		}
	}

	private native String nativeAccount(long handle);

	private native void nativeAddObserver(long handle, ProfileObserverInternal observer);

	private native void nativeDeleteDBFiles(long handle);

	private native byte[] nativeGetCorpInfo(long handle);

	private native byte[] nativeGetCorpInfoList(long handle);

	private native byte[] nativeGetDomainsInfo(long handle);

	private native byte[] nativeGetLocalLoginInfo(long handle);

	private native byte[] nativeGetLoginKeys(long handle);

	private native long nativeGetServiceManager(long handle);

	private native int nativeGetState(long handle);

	private native byte[] nativeGetSystemInfo(long handle);

	private native int nativeGetSystemInfoInt64ValueByKey(long handle, String key);

	private native byte[] nativeGetUserInfo(long handle);

	private native boolean nativeIsLoad(long handle);

	private native void nativeLoad(long handle, long vid);

	private native String nativePath(long handle);

	private native void nativeRemoveObserver(long handle, ProfileObserverInternal observer);

	private native void nativeUnload(long handle);

	private native long nativeVid(long handle);

	public static Profile getInstance()
	{
		return Application.getInstance().GetProfileManager().GetCurrentProfile();
	}

	protected long nativeHandle()
	{
		return this.mNativeHandle;
	}

	public void load()
	{
		Check.ensureInMainThread();
		// The vid comes from vid(), so with DebugFlags2.useCorpBriefInfoVid set and no corp brief
		// info available, 0 is passed to nativeLoad.
		nativeLoad(this.mNativeHandle, vid());
	}

	public void unload()
	{
		Check.ensureInMainThread();
		nativeUnload(this.mNativeHandle);
	}

	public boolean isLoad()
	{
		Check.ensureInMainThread();
		return nativeIsLoad(this.mNativeHandle);
	}

	public int getState()
	{
		Check.ensureInMainThread();
		return nativeGetState(this.mNativeHandle);
	}

	public WwLoginKeys.DomainsInfo getDomainsInfo()
	{
		Check.ensureInMainThread();
		WwLoginKeys.DomainsInfo domainsInfo = null;
		try
		{
			byte[] data = nativeGetDomainsInfo(getNativeHandle());
			domainsInfo = WwLoginKeys.DomainsInfo.parseFrom(data);
		}
		catch (Throwable e)
		{
			// Any failure, including a parse error, is printed, and the method returns null
			// instead of throwing.
			e.printStackTrace();
		}
		return domainsInfo;
	}

	public WwLoginKeys.LocalLoginInfo getLocalLoginInfo()
	{
		Check.ensureInMainThread();
		WwLoginKeys.LocalLoginInfo localLoginInfo = null;
		try
		{
			byte[] data = nativeGetLocalLoginInfo(getNativeHandle());
			localLoginInfo = WwLoginKeys.LocalLoginInfo.parseFrom(data);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return localLoginInfo;
	}

	public long vid()
	{
		Check.ensureInMainThread();
		// Stays 0 when the debug flag is set but GetCorpBriefInfo returns null.
		long l = 0L;
		// When the flag is set, the vid is taken from the corp brief info instead of the native profile
		if (DebugFlags2.useCorpBriefInfoVid)
		{
			GrandLogin.CorpBriefInfo corpBriefInfo = GetCorpBriefInfo();
			if (corpBriefInfo != null) {
				l = corpBriefInfo.vid;
			}
		}
		else
		{
			l = nativeVid(this.mNativeHandle);
		}
		return l;
	}

	public ServiceManager getServiceManager()
	{
		assert (this.mNativeHandle != 0L) : "native handle is invalid";
		Check.ensureInMainThread();
		// Double-checked creation under the ServiceManager.class lock ensures only one
		// ServiceManager is built, and it shares this profile's native handle.
		if (this.mServiceManager == null) {
			synchronized (ServiceManager.class)
			{
				if (this.mServiceManager == null) {
					this.mServiceManager = new ServiceManager(this.mNativeHandle);
				}
			}
		}
		return this.mServiceManager;
	}

	public void removeObserver()
	{
		// Skips the main-thread check and takes the same ServiceManager.class lock used for
		// creation, then detaches the internal observers of fifteen services.
		if (this.mServiceManager != null) {
			synchronized (ServiceManager.class)
			{
				this.mServiceManager.GetRemindService().removeInernalObserver();
				this.mServiceManager.GetCollectionProtocol().removeInernalObserver();
				this.mServiceManager.GetPstnService().removeInernalObserver();
				this.mServiceManager.GetDepartmentService().removeInernalObserver();
				this.mServiceManager.GetConversationService().removeInernalObserver();
				this.mServiceManager.GetAnnouncementService().removeInernalObserver();
				this.mServiceManager.GetAttendanceService().removeInernalObserver();
				this.mServiceManager.GetMailService().removeInernalObserver();
				this.mServiceManager.GetRedEnvelopesService().removeInernalObserver();
				this.mServiceManager.getBbsService().removeInernalObserver();
				this.mServiceManager.GetContactService().removeInernalObserver();
				this.mServiceManager.GetPvMergeService().removeInernalObserver();
				this.mServiceManager.GetCloudDiskService().removeInternalObserver();
				this.mServiceManager.GetVcardrecognizeService().removeInernalObserver();
				this.mServiceManager.getWxvoipService().removeInernalObserver();
			}
		}
	}

	public ProfileSettings getSettings()
	{
		Check.ensureInMainThread();
		// Same lazy pattern as getServiceManager, but the lock is ProfileSettings.class.
		if (this.mProfileSettings == null) {
			synchronized (ProfileSettings.class)
			{
				if (this.mProfileSettings == null) {
					this.mProfileSettings = new ProfileSettings(this.mNativeHandle);
				}
			}
		}
		return this.mProfileSettings;
	}

	public String account()
	{
		Check.ensureInMainThread();
		return nativeAccount(this.mNativeHandle);
	}

	public String path()
	{
		Check.ensureInMainThread();
		return nativePath(this.mNativeHandle);
	}

	public Corpinfo.CorpConfig refreshCorpInfo()
	{
		Check.ensureInMainThread();
		try
		{
			byte[] data = nativeGetCorpInfo(this.mNativeHandle);
			// The field is replaced only after parsing succeeds; on failure the method returns
			// null and leaves the previous cached config untouched.
			this.mCorpConfig = Corpinfo.CorpConfig.parseFrom(data);
		}
		catch (Throwable e)
		{
			LogUtil.warn("getCorpInfo", "getCorpInfo: ", e);
			return null;
		}
		return this.mCorpConfig;
	}

	public Corpinfo.CorpConfig getCorpInfo()
	{
		// If this refresh fails while the cache is null, null is returned; if it fails while the
		// cache holds the id-1 config, that same config comes back.
		if ((this.mCorpConfig == null) || (this.mCorpConfig.id == 1)) {
			refreshCorpInfo();
		}
		return this.mCorpConfig;
	}

	public WwLoginKeys.LoginKeys getLoginKeys()
	{
		// Unlike getDomainsInfo, this method runs without the main-thread check, as do getUserInfo
		// and GetCorpBriefInfo.
		WwLoginKeys.LoginKeys loginKeys = null;
		try
		{
			loginKeys = WwLoginKeys.LoginKeys.parseFrom(nativeGetLoginKeys(getNativeHandle()));
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return loginKeys;
	}

	public Common.UserInfo getUserInfo()
	{
		Common.UserInfo userInfo = null;
		try
		{
			byte[] data = nativeGetUserInfo(getNativeHandle());
			userInfo = Common.UserInfo.parseFrom(data);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return userInfo;
	}

	public WwAllconfig.systemconfig GetSystemInfo()
	{
		Check.ensureInMainThread();
		WwAllconfig.systemconfig systemConfig = null;
		try
		{
			byte[] data = nativeGetSystemInfo(getNativeHandle());
			systemConfig = WwAllconfig.systemconfig.parseFrom(data);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return systemConfig;
	}

	public GrandLogin.CorpBriefInfo GetCorpBriefInfo()
	{
		GrandLogin.CorpBriefInfo corpBriefInfo = null;
		try
		{
			byte[] data = nativeGetCorpBriefInfo(this.mNativeHandle);
			// Null native data gives a null result without parsing, the same as a parse exception,
			// which is logged instead of thrown.
			if (data != null) {
				corpBriefInfo = GrandLogin.CorpBriefInfo.parseFrom(data);
			}
		}
		catch (Exception e)
		{
			LogUtil.warn("Profile","GetCorpBriefInfo", e);
		}
		return corpBriefInfo;
	}

	public GrandLogin.CorpInfoList GetCorpInfoList()
	{
		// Parsing is delegated to GrandProfileService.parseCorpInfoList, while GetCorpList returns
		// the same native bytes without decoding them.
		return GrandProfileService.parseCorpInfoList(nativeGetCorpInfoList(getNativeHandle()));
	}

	public byte[] GetCorpList()
	{
		return nativeGetCorpInfoList(getNativeHandle());
	}

	public int GetSystemInfoIntValueByKey(String key)
	{
		return nativeGetSystemInfoInt64ValueByKey(this.mNativeHandle, key);
	}

	@Override
	protected void finalize()
	{
		// Non-owned handles are left alone here, so another holder remains responsible for
		// releasing them.
		if (this.mOwned) {
			Free(11);
		}
	}

	/**
	 * Package-private; in this class it is called only from GetCorpBriefInfo.
	 */
	native byte[] nativeGetCorpBriefInfo(long handle);

    /**
     * Type of observer accepted by nativeAddObserver and nativeRemoveObserver; because the
     * constructor is private, subclasses can only be declared within Profile, and onVidChange
     * receives a Profile.
     */
    abstract class ProfileObserverInternal
            extends NativeHandleHolder
    {
        private ProfileObserverInternal() {}

        public abstract void onVidChange(Profile profile);
    }
}
