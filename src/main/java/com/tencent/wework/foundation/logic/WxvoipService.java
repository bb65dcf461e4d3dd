/*
 * Forwards wxvoip requests to a native service through the handle in mNativeHandle, mostly as
 * prebuilt byte arrays. getWxOpenId also builds a protobuf request from a single id. The service
 * is itself an observer: initObserver adds it to mOutObservers, which lazily creates and registers
 * one internal proxy with native code. Native notifications then go from the proxy to
 * mOutObservers.Notify, reach this object's own handlers, and are reposted through
 * AppUtils.sendEvent on EVENT_TOPIC_WXVOIP. finalize frees the proxy and zeroes the handle.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.GetWxOpenIdCallBack;
import com.tencent.wework.foundation.callback.GetWxVoipKeyCallBack;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.Wxvoip;
import com.tencent.wework.foundation.observer.IWxVoipServiceObserver;

import unnamed.DebugLog;
import unnamed.AppUtils;

public class WxvoipService extends NativeHandleHolder implements
		IWxVoipServiceObserver {

	/**
	 * Topic and message codes for AppUtils.sendEvent; this class itself sends only
	 * MSG_CODE_INCALL_NOTIFY and MSG_CODE_WXVOIP_MULTIDEVICE_NOTIFY.
	 */
	public class Event {

		public static final String EVENT_TOPIC_WXVOIP = "event_topic_wxvoip";

		public static final int MSG_CODE_INCALL_NOTIFY = 1;

		public static final int MSG_CODE_SPEAKER_CHANGE = 2;

		public static final int MSG_CODE_VIDEO_DECODE_READY = 3;

		public static final int MSG_CODE_END_CALL = 4;

		public static final int MSG_CODE_WXVOIP_MULTIDEVICE_NOTIFY = 5;

		public static final int MSG_CODE_WXVOIP_AUDIO_FAIL = 6;

	}

	/**
	 * Gives the native layer a handle-holding proxy object; the private constructor leaves the
	 * anonymous subclass in newInternalObserver as the only way to create one.
	 */
	abstract class WxVoipServiceObserverInternal extends NativeHandleHolder
			implements IWxVoipServiceObserver {

		private WxVoipServiceObserverInternal() {
		}

	}

	public static final String TAG = "WxvoipService";

	public static String[] TOPICS = { Event.EVENT_TOPIC_WXVOIP };

	/**
	 * Created at most once, by updateInternalObserver, and set back to null only in finalize.
	 */
	private WxVoipServiceObserverInternal mInternalObserver = null;

	private WeakObserverList<IWxVoipServiceObserver> mOutObservers = new WeakObserverList<IWxVoipServiceObserver>();

	protected WxvoipService(long nativeHandle) {
		mNativeHandle = nativeHandle;
	}

	public static WxvoipService getWxvoipService() {
		return Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager().getWxvoipService();
	}

	public void getWxVoipKey(byte[] req, GetWxVoipKeyCallBack callBack) {
		nativeGetWxVoipKey(mNativeHandle, req, callBack);
	}

	/**
	 * Wraps the id in a one-element wwid array and serializes it. Any Throwable from building,
	 * serializing or the native call is logged and swallowed, and the catch path never invokes
	 * callBack.
	 */
	public void getWxOpenId(long wxid, GetWxOpenIdCallBack callBack) {
		try {
			final Wxvoip.CSGetWXOpenIdReq req = new Wxvoip.CSGetWXOpenIdReq();
			req.wwid = new long[] { wxid };
			getWxOpenId(MessageNano.toByteArray(req), callBack);
		} catch (Throwable e) {
			DebugLog.log(TAG, "getWxOpenId vid: ", wxid, e);
			return;
		}
	}

	private void getWxOpenId(byte[] req, GetWxOpenIdCallBack callBack) {
		nativeGetWxOpenId(mNativeHandle, req, callBack);
	}

	public void reportWxVoipDeviceState(byte[] req, ICommonResultCallback callback) {
		nativeReportWxVoipDeviceState(mNativeHandle, req, callback);
	}

	public native void nativeGetWxVoipKey(long nativePtr, byte[] req,
										  GetWxVoipKeyCallBack callBack);

	public native void nativeGetWxOpenId(long nativePtr, byte[] req,
										 GetWxOpenIdCallBack callBack);

	public native void nativeReportWxVoipDeviceState(long mNativeHandle, byte[] reqByte, ICommonResultCallback callback);

	public void initObserver() {
		addObserver(this);
	}

	private void addObserver(IWxVoipServiceObserver observer) {
		Check.ensureInMainThread();
		// Locking on mOutObservers keeps adding an observer and creating the proxy atomic with
		// respect to removeObserver.
		synchronized (mOutObservers) {
			mOutObservers.addObserver(observer);
			this.updateInternalObserver();
		}
	}

	/**
	 * Unregisters the proxy from native code but leaves mInternalObserver set;
	 * updateInternalObserver registers only when that field is null, so adding observers later
	 * does not register it again.
	 */
	public void removeInernalObserver() {
		if (mInternalObserver != null)
			this.nativeRemoveObserver(mNativeHandle, mInternalObserver);
	}

	private void removeObserver(IWxVoipServiceObserver observer) {
		Check.ensureInMainThread();
		synchronized (mOutObservers) {
			mOutObservers.removeObserver(observer);
			// updateInternalObserver only ever creates, so an emptied list leaves the proxy
			// registered.
			this.updateInternalObserver();
		}
	}

	private void updateInternalObserver() {
		// Registers the proxy only on the first transition to a non-empty list; for example, a
		// second addObserver finds the field set and does nothing.
		if (!mOutObservers.isEmpty() && mInternalObserver == null) {
			mInternalObserver = newInternalObserver();
			nativeAddObserver(mNativeHandle, mInternalObserver);
		}
	}

	private WxVoipServiceObserverInternal newInternalObserver() {
		return new WxVoipServiceObserverInternal() {

			@Override
			public void onWxVoipInviteNotify(byte[] notify) {
				// Forwards the raw byte payload unchanged to every listed observer by method name,
				// which for initObserver includes this service itself.
				mOutObservers.Notify("onWxVoipInviteNotify",
						new Object[] { notify });
			}

			@Override
			public void onWxVoipdMultiDeviceNotify(byte[] notify) {
				mOutObservers.Notify("onWxVoipdMultiDeviceNotify",
						new Object[] { notify });
			}

		};
	}

	@Override
	protected void finalize() {

		// The proxy is freed only while the handle is nonzero, and zeroing the handle afterwards
		// makes a repeated finalize do nothing.
		if (mNativeHandle != 0L) {
			if (mInternalObserver != null) {
				mInternalObserver.Free(64);
				mInternalObserver = null;
			}
			mNativeHandle = 0L;
		}
	}

	@Override
	public void onWxVoipInviteNotify(byte[] notify) {
		// Reposts the native payload as the event object with code MSG_CODE_INCALL_NOTIFY and both
		// integer arguments 0; the bytes are not parsed here.
		AppUtils
				.getInstance()
				.sendEvent(WxvoipService.Event.EVENT_TOPIC_WXVOIP,
						WxvoipService.Event.MSG_CODE_INCALL_NOTIFY, 0, 0,
						notify);

	}
	@Override
	public void onWxVoipdMultiDeviceNotify(byte[] notify) {
		// Same reposting as the invite notification, but with MSG_CODE_WXVOIP_MULTIDEVICE_NOTIFY.
		AppUtils
				.getInstance()
				.sendEvent(WxvoipService.Event.EVENT_TOPIC_WXVOIP,
						WxvoipService.Event.MSG_CODE_WXVOIP_MULTIDEVICE_NOTIFY,
						0, 0, notify);
	}

	private native void nativeAddObserver(long NativePtr,
			WxVoipServiceObserverInternal Mproxy);

	private native void nativeRemoveObserver(long NativePtr,
			WxVoipServiceObserverInternal Mproxy);

}
