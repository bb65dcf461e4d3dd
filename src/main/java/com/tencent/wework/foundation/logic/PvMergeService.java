/*
 * Bridges a native service that creates and extends PV merge rooms, requests SDK auth codes and
 * reports room events. One internal observer, created on the first addPvMergeServiceObserver call
 * and registered with native code (operation 1), forwards each native notification through Notify.
 * Notify drops events unless this instance is the current profile's service. Async room-info
 * lookups store an adapter per convId and pass the internal observer to native code; its callback
 * looks the adapter up, runs it and removes it.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IPVMergeSdkAddMemberCallBack;
import com.tencent.wework.foundation.callback.IPVMergeSdkNativeCallBack;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.foundation.observer.IPVMergeServiceObserver;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringUtil3;
import unnamed.LogUtil;
import unnamed.AppUtils;

public class PvMergeService extends NativeHandleHolder {
    private static final String TAG = "PvMergeService";
    
    abstract class PVMergeServiceObserverInternal extends NativeHandleHolder implements IPVMergeServiceObserver {
        private PVMergeServiceObserverInternal() {
        }
    }
    
    /**
     * Created lazily by the first addPvMergeServiceObserver call and also passed to the async
     * room-info native call, so it is null until a listener has been added.
     */
    PVMergeServiceObserverInternal mPvMergeObserver = null;
    WeakObserverList<IPVMergeServiceObserver> mPvMergeObserverList = new WeakObserverList<IPVMergeServiceObserver>();
    
    /**
     * Pending async room-info callbacks, one per convId; a second request for the same convId
     * replaces the first entry, so only the latest adapter receives the result.
     */
    Map<Long,PVMergeGetConvPvActiveRoomInfoCallbackAdapter> mPVMergeGetConvPvActiveRoomInfoCallback = new HashMap<Long, PVMergeGetConvPvActiveRoomInfoCallbackAdapter>();
    
    protected PvMergeService(long nativeHandle) {
        assert nativeHandle != 0L;
        mNativeHandle = nativeHandle;
    }
    
    @Override
    protected void finalize() {
        // Frees the observer only while the handle is set, and catches Throwable so nothing
        // escapes the finalizer.
        if (mNativeHandle != 0L) {
            if (mPvMergeObserver != null) {
                try{
                    mPvMergeObserver.Free(51);
                    mPvMergeObserver = null;
                }catch(Throwable e){
                    LogUtil.w(TAG, "finalize() nativeSetPvMergeServiceObserver Exception");
                }
            }
        }
  
        mNativeHandle = 0L;
    }
    
    public void addPvMergeServiceObserver(IPVMergeServiceObserver observer){
        if (mPvMergeObserver == null) {
            mPvMergeObserver = new PVMergeServiceObserverInternal(){

                @Override
                public void onRecvPVMergeCreateNotify(
                        byte[] notifyMessage, long convId, int msgLocalId, byte[] uuid) {

                        LogUtil.w(TAG, "onRecvPVMergeCreateNotify" +convId+"|"+msgLocalId );
                        Notify("onRecvPVMergeCreateNotify", notifyMessage, convId, msgLocalId, uuid);
                }

                @Override
                public void onRecvPVMergeAddNotify(
                        byte[] notifyMessage, long convId, int msgLocalId, byte[] uuid) {
                       
                        LogUtil.w(TAG, "onRecvPVMergeAddNotify()", convId, msgLocalId);
                        Notify("onRecvPVMergeAddNotify", notifyMessage, convId, msgLocalId, uuid);
                }

                @Override
                public void onRecvPVMergeAcceptNotify(byte[] notifyMessage) {

                    LogUtil.w(TAG, "onRecvPVMergeAcceptNotify");
                    Notify("onRecvPVMergeAcceptNotify", notifyMessage);

                }

                @Override
                public void onRecvPVMergeRejectNotify(byte[] notifyMessage) {
                    
                    LogUtil.w(TAG, "onRecvPVMergeRejectNotify");
                    Notify("onRecvPVMergeRejectNotify", notifyMessage);
                    
                }

                @Override
                public void onRecvPVMergeMissCallNotify(
                        long convId,
                        int msgLocalId,
                        byte[] uuid,
                        byte[] data) {
                    
                    LogUtil.w(TAG, "onRecvPVMergeMissCallNotify()", convId);
                    Notify("onRecvPVMergeMissCallNotify", convId, msgLocalId, uuid, data);
                    
                }

                @Override
                public void onRecvPvMergeRoomStatusChangeNotify(long convId) {
                    LogUtil.w(TAG, "onRecvPvMergeRoomStatusChangeNotify convId=", convId);
                    Notify("onRecvPvMergeRoomStatusChangeNotify", convId);
                }

                @Override
				public void onAyncGetConvPvActiveRoomInfoCallback(long convId,
						byte[] outData, String deviceId) {
                    LogUtil.w(TAG, "onAyncGetConvPvActiveRoomInfoCallback convId=", convId);
					// convId is boxed to Long to match the map's keys.
					PVMergeGetConvPvActiveRoomInfoCallbackAdapter callback = mPVMergeGetConvPvActiveRoomInfoCallback.get(convId);
					if (null == callback) {
						LogUtil.w(TAG, "queryConvPvActiveState onAyncGetConvPvActiveRoomInfoCallback callback is null");
					}else {
						callback.onResult(convId, outData, deviceId);
						// The entry is removed after it runs, so a later reply for the same convId
						// with no new request is only logged.
						mPVMergeGetConvPvActiveRoomInfoCallback.remove(convId);
					}
				}};
            // Registers once, when the internal observer is created; later calls only update the
            // listener list.
            nativeSetPvMergeServiceObserver(mNativeHandle,1, mPvMergeObserver);
        }
    
        // Removing before adding keeps a listener from being stored twice.
        mPvMergeObserverList.removeObserver(observer);
        mPvMergeObserverList.addObserver(observer);
    }

    public void Notify(String methodName, Object... args){
        if(mPvMergeObserverList != null){
            PvMergeService pvMergeService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                    .getServiceManager().GetPvMergeService();
            // Compares against the service of the current profile; an instance left over from
            // another profile logs and drops the event.
            if (this != pvMergeService) {
                LogUtil.w(TAG, "Notify ignore non-curr service, MUST unique callback! curr=", pvMergeService, " old=", this);
                return;
            }
            mPvMergeObserverList.Notify(methodName, args);
        }
    }
    
    public void removeInernalObserver() {
        if (mPvMergeObserver != null) {
            // Operation 0 unregisters; the object is kept, so it is not recreated on the next add.
            nativeSetPvMergeServiceObserver(mNativeHandle,0, mPvMergeObserver);
        }
    }
    
    public void createPVMergeRoom(WwPvmerge.PVMergeMemberList memberList, int memberLocalId, int msgLocalId, byte[] uuid, IPVMergeSdkAddMemberCallBack iPVMergeSdkAddMemberCallBack){
        // The member list is serialized to protobuf bytes before the native call.
        nativeCreatePVMergeRoom(mNativeHandle, MessageNano.toByteArray(memberList), memberLocalId, msgLocalId, uuid, iPVMergeSdkAddMemberCallBack);
    }
    
    public void addPVMergeRoom(WwPvmerge.PVMergeMemberList memberList, int msgLocalId, byte[] uuid, IPVMergeSdkAddMemberCallBack iPVMergeSdkAddMemberCallBack){
        nativeAddPVMergeRoom(mNativeHandle, MessageNano.toByteArray(memberList), msgLocalId, uuid, iPVMergeSdkAddMemberCallBack);
    }
    
    public void ReqSdkAuthCode(String aid, IPVMergeSdkNativeCallBack iPVMergeSdkNativeCallBack){
        nativeReqSdkAuthCode(mNativeHandle, aid, iPVMergeSdkNativeCallBack);
    }

    /**
     * Synchronous lookup; returns null when native code returns null or empty bytes or when
     * parsing throws.
     */
    public WwPvmerge.PVMergeCreateMsg getConvPvActiveRoomInfo(long convId) {
      WwPvmerge.PVMergeCreateMsg alive_msg = null;
      try {
        byte[] data = nativeGetConvPvActiveRoomInfo(mNativeHandle, convId);
        if(data != null && data.length > 0 ){
          alive_msg = WwPvmerge.PVMergeCreateMsg.parseFrom(data);
        }
      } catch (Exception e) {
      }
      return alive_msg;
    }

    /**
     * onResult is final, so subclasses implement only onGetConvPvActiveRoomInfoResult. Example:
     * non-empty data with a deviceId different from the local IMEI gives a null result; with a
     * null deviceId the check is skipped and the data is parsed.
     */
    public static abstract class PVMergeGetConvPvActiveRoomInfoCallbackAdapter {
      public final void onResult(long convId,byte[] outData, String deviceId) {
        try {
            if(outData != null && outData.length > 0){
              if (deviceId != null) {
                LogUtil.w(TAG, "onResult deviceId=", AppUtils.getImei(), deviceId);
                // 设备不一致时不返回房间信息
                if (!StringUtil3.isEqual(AppUtils.getImei(), deviceId)) {
                  onGetConvPvActiveRoomInfoResult(convId, null);
                  return;
                }
              }
              WwPvmerge.PVMergeCreateMsg alive_msg = WwPvmerge.PVMergeCreateMsg.parseFrom(outData);
              onGetConvPvActiveRoomInfoResult(convId, alive_msg);
            }else{
              onGetConvPvActiveRoomInfoResult(convId, null);
            }
        } catch (Exception e) {
          // Any exception, including a parse failure, reports a null result.
          onGetConvPvActiveRoomInfoResult(convId, null);
        }
      }
      public abstract void onGetConvPvActiveRoomInfoResult(long convId,WwPvmerge.PVMergeCreateMsg active_msg);
    }
    
    public void asyncGetConvPvActiveRoomInfo(long convId,PVMergeGetConvPvActiveRoomInfoCallbackAdapter callback) {
      // A null callback sends nothing to native code.
      if (null != callback) {
	      try {
	    	  // Stored before the native call, so a reply that arrives right away still finds its
	    	  // adapter.
	    	  mPVMergeGetConvPvActiveRoomInfoCallback.put(convId, callback);
	        nativeAsyncGetConvPvActiveRoomInfo(mNativeHandle,convId,mPvMergeObserver);
	      } catch (Exception e) {
	      }
      }
    }
    
    /*************native********************/
    private native void nativeSetPvMergeServiceObserver(long handle, int operation, PVMergeServiceObserverInternal pVMergeServiceObserverInternal);
    
    private native void nativeCreatePVMergeRoom(long handle, byte[] memberList, int memberLocalId, int msgLocalId, byte[] uuid, IPVMergeSdkAddMemberCallBack iPVMergeSdkAddMemberCallBack);
    
    private native void nativeAddPVMergeRoom(long handle, byte[] memberList, int msgLocalId, byte[] uuid, IPVMergeSdkAddMemberCallBack iPVMergeSdkAddMemberCallBack);
    
    private native void nativeReqSdkAuthCode(long handle, String aid, IPVMergeSdkNativeCallBack iPVMergeSdkNativeCallBack);
    
    private native byte[] nativeGetConvPvActiveRoomInfo(long handle, long convId);
    private native void nativeAsyncGetConvPvActiveRoomInfo(long handle, long convId, PVMergeServiceObserverInternal pVMergeServiceObserverInternal);
}
