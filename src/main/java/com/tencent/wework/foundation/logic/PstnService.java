/*
 * Java side of a native PSTN conference-room component. Room creation and member addition pass
 * message arrays to native code and wrap the typed callback in an ICommonCallback that takes the
 * local result code from extra1 and parses the returned bytes into a room proto, passing null when
 * parsing fails. Native events arrive at one internal observer registered with the native side
 * (operation 1 registers, 0 removes), which rebroadcasts each event by method name to the
 * listeners added through addPstncbMultiServiceObserver. finalize frees that internal observer
 * while the handle is still set.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.observer.IPstncbMultiServiceObserver;

import unnamed.RoomProtos;
import unnamed.LogUtil;

public class PstnService extends NativeHandleHolder {
	private static final String TAG = "PstnService"; 
	
	/**
	 * localRetCode comes from the native callback's extra1 and srvRetCode from its first argument;
	 * roomInfo is null when the returned bytes do not parse.
	 */
	public interface ICreatePstnRoomCallback {
	    void onResult(int localRetCode, int srvRetCode, RoomProtos.RoomInfoRequestExt roomInfo);
	}
	
	public interface IAddPstnRoomCallback {
	    void onResult(int localRetCode, int srvRetCode, RoomProtos.RoomInfoRequest roomInfo);
	}
	
	private PstncbMultiServiceObserverInternal mObserver;
	/**
	 * Listeners that receive the events forwarded by the internal observer, dispatched by method
	 * name.
	 */
	private WeakObserverList<IPstncbMultiServiceObserver> mObservers = new WeakObserverList<IPstncbMultiServiceObserver>();

	/**
	 * Combines a native handle holder with the observer interface so one object can be handed to
	 * the native side; the private constructor keeps creation inside this class.
	 */
	abstract class PstncbMultiServiceObserverInternal extends NativeHandleHolder
			implements IPstncbMultiServiceObserver {
		private PstncbMultiServiceObserverInternal() {
		}
	}

	protected PstnService(long nativeHandle) {
		assert nativeHandle != 0L;
		mNativeHandle = nativeHandle;
	}
	
	public boolean createPstnRoom(PstnMessage[] roomMessages, final ICreatePstnRoomCallback callback){
	    return nativeCreatePstnRoom(mNativeHandle, roomMessages, new ICommonCallback() {
	        @Override
	        public void call(int srvRetCode, long extra1, long extra2, byte[] data) {
	            // extra1 is a long on the native callback and is narrowed to int here.
	            int localRetCode = (int) extra1;
	            LogUtil.w(TAG, "createPstnRoom callback localRetCode=", localRetCode, " srvRetCode=", srvRetCode);
	            // With a null callback the result is only logged.
	            if (null != callback) {
	                try {
	                    RoomProtos.RoomInfoRequestExt roomInfo = RoomProtos.RoomInfoRequestExt.parseFrom(data);
	                    callback.onResult(localRetCode, srvRetCode, roomInfo);
	                } catch (InvalidProtocolBufferNanoException e) {
	                    callback.onResult(localRetCode, srvRetCode, null);
	                }
	            }
	        }
	    });
	}

	public boolean addPstnRoomMember(PstnMessage[] roomMessages, final IAddPstnRoomCallback callback){
	    return nativeAddPstnRoomMember(mNativeHandle, roomMessages, new ICommonCallback() {
            @Override
            public void call(int srvRetCode, long extra1, long extra2, byte[] data) {
                int localRetCode = (int) extra1;
                LogUtil.w(TAG, "addPstnRoomMember callback localRetCode=", localRetCode, " srvRetCode=", srvRetCode);
                if (null != callback) {
                    try {
                        RoomProtos.RoomInfoRequest roomInfo = RoomProtos.RoomInfoRequest.parseFrom(data);
                        callback.onResult(localRetCode, srvRetCode, roomInfo);
                    } catch (InvalidProtocolBufferNanoException e) {
                        callback.onResult(localRetCode, srvRetCode, null);
                    }
                }
            }});
	}
	
	public boolean enterPstnRoom(PstnMessage roomMessage){
	    return nativeEnterPstnRoom(mNativeHandle, roomMessage);
	}
	
	public boolean exitPstnRoom(){
	    return nativeExitPstnRoom(mNativeHandle);
	}
	
	public PstnMessage getCurrentActiveRoom(){
	    return nativeGetCurrentActiveRoom(mNativeHandle);
	}
	
	protected void reinstallObserver() {
		// Passes reset=true so the existing observer is registered with native again.
		initPstncbMultiServiceObserver(true);
	}

	public void removeInernalObserver() {
		if (mObserver != null) {
			// Operation 0 unregisters; mObserver is kept, so reinstallObserver can register the
			// same object later.
			nativeSetPstncbMultiServiceObserver(mNativeHandle,
					0,
					mObserver);
		}
	}

	/**
	 * The observer is created only once. Example: the first addPstncbMultiServiceObserver call
	 * passes false, which creates and registers it; a later reinstallObserver passes true, which
	 * skips creation and registers the same object again.
	 */
	public void initPstncbMultiServiceObserver(boolean reset) {
		if (mObserver == null) {
			mObserver = new PstncbMultiServiceObserverInternal() {
				@Override
				public void OnTalkingMember(PstnMessage[] messages) {
					// The cast keeps the array as one argument instead of letting a varargs Notify
					// treat it as its argument list.
					mObservers.Notify("OnTalkingMember", (Object) messages);
				}

				@Override
				public void OnMemberStateChange(PstnMessage message) {
					mObservers.Notify("OnMemberStateChange", (Object) message);
				}

				@Override
				public void OnErr(int code, byte[] msg) {
					// A null message is replaced by an empty array, so listeners never receive
					// null here.
					msg = msg == null ? new byte[0] : msg;
					mObservers.Notify("OnErr", code, msg);
				}

				@Override
				public void OnEnterRoomSucc() {
					mObservers.Notify("OnEnterRoomSucc");
				}

				@Override
				public void OnCreateRoomSucc() {
					mObservers.Notify("OnCreateRoomSucc");
				}
				
				@Override
				public void OnAddMemberSucc() {
					mObservers.Notify("OnAddMemberSucc");
				}
				
				@Override
				public void OnUpdatePstnContactInfo(byte[] binary) {
					mObservers.Notify("OnUpdatePstnContactInfo", (Object) binary);
				}
				
				@Override
				public void OnInviteRoom(PstnMessage message) {
	                mObservers.Notify("OnInviteRoom", (Object) message);
				}
			};
			if (!reset) {
				nativeSetPstncbMultiServiceObserver(mNativeHandle,
						1, 
						mObserver);
			}
		}
		if (reset)
			nativeSetPstncbMultiServiceObserver(mNativeHandle,
					1, mObserver);
	}

	public void addPstncbMultiServiceObserver(IPstncbMultiServiceObserver observer) {
		// Makes sure the internal observer exists and is registered before the listener is added.
		initPstncbMultiServiceObserver(false);
		mObservers.addObserver(observer);
	}

	public void removePstncbMultiServiceObserver(IPstncbMultiServiceObserver observer) {
		mObservers.removeObserver(observer);
	}

	@Override
	protected void finalize() {
		// Frees the observer only while the handle is non-zero; the handle is then zeroed, so a
		// second run skips the free.
		if (mNativeHandle != 0L) {
			if (mObserver != null) {
				mObserver.Free(37);
				mObserver = null;
			}
		}
		mNativeHandle = 0L;
	}

	/**************************** native stage *****************************/
	private native void nativeSetPstncbMultiServiceObserver(long handle,
			int operation, IPstncbMultiServiceObserver observer);
	public native boolean nativeCreatePstnRoom(long handle, PstnMessage[] msg, ICommonCallback callback);
	public native boolean nativeAddPstnRoomMember(long handle, PstnMessage[] msg, ICommonCallback callback);
	public native boolean nativeEnterPstnRoom(long handle, PstnMessage msg);
	public native boolean nativeExitPstnRoom(long handle);
	public native PstnMessage nativeGetCurrentActiveRoom(long handle);
}
