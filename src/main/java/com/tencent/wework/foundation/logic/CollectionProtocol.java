/*
 * Exposes a native collection service, reached through a numeric handle, to Java code: my-file and
 * favorite collection records, PSTN requests and call logs, per-user key/value settings, adapter
 * config and emotion groups. Each public method forwards its arguments to a matching native method
 * along with the handle, and turns nano protobuf messages into byte arrays first. Native events
 * come back through three internal bridge observers. Each bridge is created lazily, registered
 * with the native side using an enable flag of 1, and re-broadcasts every event by method name to
 * its own list of Java listeners. removeInernalObserver unregisters the bridges with flag 0,
 * reinstallObserver registers all three again, and finalize frees them.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.callback.ICollectionGetMyFileListCallack;
import com.tencent.wework.foundation.callback.ICollectionMyFileListCallack;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IFetchPresetGrpsCallack;
import com.tencent.wework.foundation.callback.IGetAdapterConfigCallback;
import com.tencent.wework.foundation.callback.IPstnCallLogListCallack;
import com.tencent.wework.foundation.callback.IPstnNetRespCallBack;
import com.tencent.wework.foundation.callback.ISendTransCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.observer.ICollectionFavoriteServiceObserver;
import com.tencent.wework.foundation.observer.ICollectionMyFileServiceObserver;
import com.tencent.wework.foundation.observer.IPstncbServiceObserver;

import java.util.concurrent.atomic.AtomicLong;

import unnamed.CollectionProtos;

public class CollectionProtocol extends NativeHandleHolder {
    /**
     * Bit values for the checkMask argument of CheckServerUpdate; 0 asks for a normal check and 1
     * for a forced one.
     */
    public static final int CHECK_MASK_FORCE = 1;
    public static final int CHECK_MASK_NORMAL = 0;
    /**
     * Stays null until the first Add...Observer or initMyFileServiceObserver call; the one
     * instance is what the native side holds and calls into.
     */
    CollectionMyFileServiceObserverInternal myFileObserver = null;
    /**
     * Listeners for my-file events; the bridge notifies every entry in this list for each native
     * callback.
     */
    WeakObserverList<ICollectionMyFileServiceObserver> myFileObserverList = new WeakObserverList<>();
    CollectionFavoriteServiceObserverInternal favoriteObserver = null;
    private WeakObserverList<ICollectionFavoriteServiceObserver> favoriteObserverList = new WeakObserverList<>();
    /**
     * PSTN bridge, created lazily like the other two; finalize and removeInernalObserver check it
     * for null because it may never have been built.
     */
    PstncbServiceObserverInternal myPstnObserver = null;
    WeakObserverList<IPstncbServiceObserver> myPstnObserverList = new WeakObserverList<>();

    /**
     * Each init call with recreate=true builds any missing bridge and registers it, so all three
     * bridges end up registered natively even if no listener of that kind was ever added.
     */
    protected void reinstallObserver() {
        initMyFileServiceObserver(true);
        initFavoriteServiceObserver(true);
        initPstServiceObserver(true);
    }

    /**
     * Unregisters by passing enable 0 with the same bridge instance, but keeps the Java
     * references, so a later reinstallObserver registers those same objects again. Bridges that
     * were never created are skipped.
     */
    public void removeInernalObserver() {
        if (myFileObserver != null) {
            nativeSetMyFileServiceObserver(mNativeHandle, 0, myFileObserver);
        }
        if (favoriteObserver != null) {
            nativeSetFavoriteServiceObserver(mNativeHandle, 0, favoriteObserver);
        }
        if (myPstnObserver != null) {
            nativeSetPstncbServiceObserver(mNativeHandle, 0, myPstnObserver);
        }
    }

    /**
     * A zero handle fails the check, because every native call depends on a live handle.
     */
    protected CollectionProtocol(long nativeHandle) {
        Check.checkTrue(nativeHandle != 0, "");
        this.mNativeHandle = nativeHandle;
    }

    /**
     * Frees the bridges only while the handle is still nonzero, so a second run does nothing. The
     * handle is then cleared, and any call made afterwards passes 0 to native code.
     */
    protected void finalize() {
        if (this.mNativeHandle != 0) {
            if (this.favoriteObserver != null) {
                this.favoriteObserver.Free(20 + 2);
                this.favoriteObserver = null;
            }
            if (this.myFileObserver != null) {
                this.myFileObserver.Free(20 + 1);
                this.myFileObserver = null;
            }
            if (this.myPstnObserver != null) {
                this.myPstnObserver.Free(20 + 6);
                this.myPstnObserver = null;
            }
        }
        this.mNativeHandle = 0;
    }

    /**
     * Passes the request and context buffers through as given; the result arrives through the
     * callback.
     */
    public void SendTrans(byte[] requestBuf, byte[] customContext, ISendTransCallback Callack) {
        nativeSendTrans(this.mNativeHandle, requestBuf, customContext, Callack);
    }

    // Registers the observer natively when it is first created, or again whenever recreate is set.
    public void initMyFileServiceObserver(boolean recreate) {
        // Traces: recreate=false with no bridge creates one and registers it once here;
        // recreate=false with an existing bridge does nothing; recreate=true creates the bridge if
        // needed and registers it once below. Each call therefore registers at most once.
        if (this.myFileObserver == null) {
            this.myFileObserver = new CollectionMyFileServiceObserverInternal() {
                public void OnCollectionMyFileDataChanged() {
                    // Forwards the native event to every listener in the list, naming the event by
                    // its string.
                    CollectionProtocol.this.myFileObserverList.Notify("OnCollectionMyFileDataChanged");
                }
            };
            if (!recreate) {
                nativeSetMyFileServiceObserver(this.mNativeHandle, 1, this.myFileObserver);
            }
        }
        if (recreate) {
            nativeSetMyFileServiceObserver(this.mNativeHandle, 1, this.myFileObserver);
        }
    }

    /**
     * The bridge has to exist before listeners are useful, so init runs first; repeat calls leave
     * the existing native registration untouched.
     */
    public void AddMyFileServiceObserver(ICollectionMyFileServiceObserver Observer) {
        initMyFileServiceObserver(false);
        this.myFileObserverList.addObserver(Observer);
    }

    /**
     * Only removes the listener. The native bridge stays registered even when the list becomes
     * empty.
     */
    public void RemoveMyFileServiceObserver(ICollectionMyFileServiceObserver Observer) {
        this.myFileObserverList.removeObserver(Observer);
    }

    /**
     * Uses the same create-and-register logic as the my-file bridge, with four favorite events
     * relayed to favoriteObserverList.
     */
    public void initFavoriteServiceObserver(boolean recreate) {
        if (this.favoriteObserver == null) {
            this.favoriteObserver = new CollectionFavoriteServiceObserverInternal() {
                public void OnCollectionFavoriteDataChanged() {
                    CollectionProtocol.this.favoriteObserverList.Notify("OnCollectionFavoriteDataChanged");
                }

                public void OnCollectionFavoriteUsageChanged() {
                    CollectionProtocol.this.favoriteObserverList.Notify("OnCollectionFavoriteUsageChanged");
                }

                public void OnGetServerHistoryFinished() {
                    CollectionProtocol.this.favoriteObserverList.Notify("OnGetServerHistoryFinished");
                }

                public void OnCollectionEmotionChanged() {
                    CollectionProtocol.this.favoriteObserverList.Notify("OnCollectionEmotionChanged");
                }
            };
            if (!recreate) {
                nativeSetFavoriteServiceObserver(this.mNativeHandle, 1, this.favoriteObserver);
            }
        }
        if (recreate) {
            nativeSetFavoriteServiceObserver(this.mNativeHandle, 1, this.favoriteObserver);
        }
    }

    public void AddFavoriteServiceObserver(ICollectionFavoriteServiceObserver Observer) {
        initFavoriteServiceObserver(false);
        this.favoriteObserverList.addObserver(Observer);
    }

    public void RemoveFavoriteServiceObserver(ICollectionFavoriteServiceObserver Observer) {
        this.favoriteObserverList.removeObserver(Observer);
    }

    /**
     * Uses the same create-and-register logic for the PSTN bridge, which relays a data
     * notification and a call-log change.
     */
    public void initPstServiceObserver(boolean recreate) {
        if (this.myPstnObserver == null) {
            this.myPstnObserver = new PstncbServiceObserverInternal() {
                public void OnPstncbNetworkDataNotify(int type, final byte[] buffer) {
                    // Both the type and the buffer are handed on to the listeners.
                    CollectionProtocol.this.myPstnObserverList.Notify("OnPstncbNetworkDataNotify", new Object[]{Integer.valueOf(type), buffer});
                }

                // Carries no arguments; listeners are expected to re-read the call log themselves.
                public void OnPstncbCallLogDataChanged() {
                    CollectionProtocol.this.myPstnObserverList.Notify("OnPstncbCallLogDataChanged");
                }
            };
            if (!recreate) {
                nativeSetPstncbServiceObserver(this.mNativeHandle, 1, this.myPstnObserver);
            }
        }
        if (recreate) {
            nativeSetPstncbServiceObserver(this.mNativeHandle, 1, this.myPstnObserver);
        }
    }

    /**
     * Creates and registers the PSTN bridge if needed before adding the listener.
     */
    public void AddPstnServiceObserver(IPstncbServiceObserver Observer) {
        initPstServiceObserver(false);
        this.myPstnObserverList.addObserver(Observer);
    }

    public void RemovePstnServiceObserver(IPstncbServiceObserver Observer) {
        this.myPstnObserverList.removeObserver(Observer);
    }

    /**
     * A null message is sent to native code as a null array, not as an empty one. Each non-null
     * message is serialized separately with MessageNano.toByteArray.
     */
    public void InsertMyFileCollection(WwCollection.WWCollectionData collData, WwCollection.WWCollectionItemExtraParam extraParam) {
        byte[] collDataArray = null;
        if (collData != null) {
            collDataArray = MessageNano.toByteArray(collData);
        }
        byte[] extraParamArray = null;
        if (extraParam != null) {
            extraParamArray = MessageNano.toByteArray(extraParam);
        }
        nativeInsertMyFileCollection(this.mNativeHandle, collDataArray, extraParamArray);
    }

    /**
     * Serializes the same way as the insert call; collId picks the record to change.
     */
    public void ModifyMyFileCollection(int collId, WwCollection.WWCollectionData collData, WwCollection.WWCollectionItemExtraParam extraParam) {
        byte[] collDataArray = null;
        if (collData != null) {
            collDataArray = MessageNano.toByteArray(collData);
        }
        byte[] extraParamArray = null;
        if (extraParam != null) {
            extraParamArray = MessageNano.toByteArray(extraParam);
        }
        nativeModifyMyFileCollection(this.mNativeHandle, collId, collDataArray, extraParamArray);
    }

    /**
     * Passes the id array as given, so an empty array reaches native code unchanged.
     */
    public void DeleteMyFileCollection(int[] collIdList) {
        nativeDeleteMyFileCollection(this.mNativeHandle, collIdList);
    }

    /**
     * session_id is accepted but not forwarded; only the conversation id list reaches native code.
     */
    public void DeleteMyFileCollectionByConvIds(long session_id, long[] convIdList) {
        nativeDeleteMyFileCollectionByConvIds(this.mNativeHandle, convIdList);
    }

    /**
     * As with the conversation variant, session_id is dropped and only msgIdList is forwarded.
     */
    public void DeleteMyFileCollectionByMsgIds(long session_id, long[] msgIdList) {
        nativeDeleteMyFileCollectionByMsgIds(this.mNativeHandle, msgIdList);
    }

    /**
     * Loads a page ending at endDate for one conversation and type; results go to the callback,
     * and count comes last in both signatures.
     */
    public void GetMyFileDataRefreshList(long convId, int type, long endDate, ICollectionMyFileListCallack Callack, int count) {
        nativeGetMyFileDataRefreshList(this.mNativeHandle, convId, type, endDate, Callack, count);
    }

    /**
     * Pages forward from startDate. Both count and count2 are forwarded in the same order, so
     * swapping them at a call site changes what native code receives.
     */
    public void GetMyFileDataNextList(long convId, int type, long startDate, int count, ICollectionMyFileListCallack Callack, int count2) {
        nativeGetMyFileDataNextList(this.mNativeHandle, convId, type, startDate, count, Callack, count2);
    }

    /**
     * Same as GetMyFileDataNextList except that paging starts from a collection id rather than a
     * date, and results go to a different callback type.
     */
    public void GetMyFileDataNextList2(long convId, int type, long startCollId, int count, ICollectionGetMyFileListCallack Callack, int count2) {
        nativeGetMyFileDataNextList2(this.mNativeHandle, convId, type, startCollId, count, Callack, count2);
    }

    /**
     * Serialization and null handling match InsertMyFileCollection; only the target store differs.
     */
    public void InsertFavoriteCollection(WwCollection.WWCollectionData collData, WwCollection.WWCollectionItemExtraParam extraParam) {
        byte[] collDataArray = null;
        if (collData != null) {
            collDataArray = MessageNano.toByteArray(collData);
        }
        byte[] extraParamArray = null;
        if (extraParam != null) {
            extraParamArray = MessageNano.toByteArray(extraParam);
        }
        nativeInsertFavoriteCollection(this.mNativeHandle, collDataArray, extraParamArray);
    }

    /**
     * Converts null messages to null arrays in the same way as ModifyMyFileCollection.
     */
    public void ModifyFavoriteCollection(int collId, WwCollection.WWCollectionData collData, WwCollection.WWCollectionItemExtraParam extraParam) {
        byte[] collDataArray = null;
        if (collData != null) {
            collDataArray = MessageNano.toByteArray(collData);
        }
        byte[] extraParamArray = null;
        if (extraParam != null) {
            extraParamArray = MessageNano.toByteArray(extraParam);
        }
        nativeModifyFavoriteCollection(this.mNativeHandle, collId, collDataArray, extraParamArray);
    }

    /**
     * Static, so it needs no handle; the native method receives msg and returns a Message.
     */
    public static Message FillFakeCollectionMsgAppInfo(int msgType, String msgContent, Message msg) {
        return nativeFillFakeCollectionMsgAppInfo(msgType, msgContent, msg);
    }

    public void DeleteFavoriteCollection(int[] collIdList) {
        nativeDeleteFavoriteCollection(this.mNativeHandle, collIdList);
    }

    /**
     * Unlike the my-file variant, this takes no session argument.
     */
    public void DeleteFavoriteCollectionByMsgIds(long[] msgIdList) {
        nativeDeleteFavoriteCollectionByMsgIds(this.mNativeHandle, msgIdList);
    }

    /**
     * Favorites have no conversation id, so only type, endDate and count select the page.
     */
    public void GetFavoriteDataRefreshList(int type, long endDate, ICollectionFavoriteListCallack Callack, int count) {
        nativeGetFavoriteDataRefreshList(this.mNativeHandle, type, endDate, Callack, count);
    }

    public void GetFavoriteDataNextList(int type, long startDate, int count, ICollectionFavoriteListCallack Callack, int count2) {
        nativeGetFavoriteDataNextList(this.mNativeHandle, type, startDate, count, Callack, count2);
    }

    /**
     * Native code writes its results into the two AtomicLong out-parameters, and the boolean
     * return value carries its status, so callers should check it before reading them.
     */
    public boolean GetFavoriteUsage(AtomicLong usedSize, AtomicLong capacity) {
        return nativeGetFavoriteUsage(this.mNativeHandle, usedSize, capacity);
    }

    public boolean IsFinishGetServerHistory() {
        return nativeIsFinishGetServerHistory(this.mNativeHandle);
    }

    /**
     * convId is ignored; only checkMask, either CHECK_MASK_NORMAL or CHECK_MASK_FORCE, is
     * forwarded.
     */
    public void CheckServerUpdate(long convId, int checkMask) {
        nativeCheckServerUpdate(this.mNativeHandle, checkMask);
    }

    /**
     * Unlike the favorite search, the caller's count is forwarded as the result limit.
     */
    public void SearchMyFileDataByKeyword(long convId, String keyword, int count, ICollectionMyFileListCallack Callack) {
        nativeSearchMyFileDataByKeyword(this.mNativeHandle, convId, keyword, count, Callack);
    }

    /**
     * There is no count parameter, so the fixed limit 1073741823 (2^30 − 1) is sent in its place.
     */
    public void SearchFavoriteDataByKeyword(String keyword, ICollectionFavoriteListCallack Callack) {
        nativeSearchFavoriteDataByKeyword(this.mNativeHandle, keyword, 1073741823, Callack);
    }

    /**
     * msgType and reqData are forwarded unchanged; the reply arrives through the callback.
     */
    public void SendPstnRequest(int msgType, byte[] reqData, IPstnNetRespCallBack callback) {
        nativeSendPstnRequest(this.mNativeHandle, msgType, reqData, callback);
    }

    public void queryPstnCorpRemainMin(ICommonCallback callack) {
        nativeQueryPstnCorpRemainMin(this.mNativeHandle, callack);
    }

    public void getPstnCallLogList(IPstnCallLogListCallack callack) {
        nativeGetPstnCallLoglist(this.mNativeHandle, callack);
    }

    public void setUserValueForKey(String key, String value) {
        nativeSetUserValueForKey(this.mNativeHandle, key, value);
    }

    /**
     * Passes defaultVal to native code along with the key, so the fallback value is chosen on the
     * native side.
     */
    public String getUserValueForKey(String key, String defaultVal) {
        return nativeGetUserValueForKey(this.mNativeHandle, key, defaultVal);
    }

    /**
     * Serializes req with no null check, so req must be non-null.
     */
    public void GetAdapterConfigReq(CollectionProtos.RequestWrapper req, IGetAdapterConfigCallback callback) {
        nativeGetAdapterConfig(this.mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    /**
     * Returns a raw byte array, which the caller has to parse.
     */
    public byte[] getEmotionGrpPreset() {
        return nativeGetEmotionGrpList(this.mNativeHandle);
    }

    /**
     * Starts an asynchronous fetch and reports the outcome through the callback; read the list
     * afterwards with getEmotionGrpPreset.
     */
    public void tryToFetchEmotionGrpPreset(IFetchPresetGrpsCallack callback) {
        nativeFetchPresetGroups(this.mNativeHandle, callback);
    }

    /**
     * Returns raw bytes straight from native code, with no parsing on the Java side.
     */
    public byte[] getEmotionCollection() {
        return nativeGetEmotionCollect(this.mNativeHandle);
    }

    /**
     * Every instance native method takes the handle as its first argument; this static one does
     * not.
     */
    private static native Message nativeFillFakeCollectionMsgAppInfo(int msgType, String msgContent, Message msg);

    /**
     * enable is 1 to register the bridge and 0 to unregister it.
     */
    private native void nativeSetMyFileServiceObserver(long handle, int enable, CollectionMyFileServiceObserverInternal observer);

    private native void nativeSetFavoriteServiceObserver(long handle, int enable, CollectionFavoriteServiceObserverInternal observer);

    private native void nativeSetPstncbServiceObserver(long handle, int enable, PstncbServiceObserverInternal observer);

    private native void nativeSendTrans(long handle, byte[] requestBuf, byte[] customContext, ISendTransCallback callback);

    private native void nativeInsertMyFileCollection(long handle, byte[] collData, byte[] extraParam);

    private native void nativeModifyMyFileCollection(long handle, int collId, byte[] collData, byte[] extraParam);

    private native void nativeDeleteMyFileCollection(long handle, int[] collIdList);

    private native void nativeDeleteMyFileCollectionByConvIds(long handle, long[] convIdList);

    private native void nativeDeleteMyFileCollectionByMsgIds(long handle, long[] msgIdList);

    private native void nativeGetMyFileDataRefreshList(long handle, long convId, int type, long endDate, ICollectionMyFileListCallack callback, int count);

    private native void nativeGetMyFileDataNextList(long handle, long convId, int type, long startDate, int count, ICollectionMyFileListCallack callback, int count2);

    private native void nativeGetMyFileDataNextList2(long handle, long convId, int type, long startCollId, int count, ICollectionGetMyFileListCallack callback, int count2);

    private native void nativeInsertFavoriteCollection(long handle, byte[] collData, byte[] extraParam);

    private native void nativeModifyFavoriteCollection(long handle, int collId, byte[] collData, byte[] extraParam);

    private native void nativeDeleteFavoriteCollection(long handle, int[] collIdList);

    private native void nativeDeleteFavoriteCollectionByMsgIds(long handle, long[] msgIdList);

    private native void nativeGetFavoriteDataRefreshList(long handle, int type, long endDate, ICollectionFavoriteListCallack callback, int count);

    private native void nativeGetFavoriteDataNextList(long handle, int type, long startDate, int count, ICollectionFavoriteListCallack callback, int count2);

    private native boolean nativeGetFavoriteUsage(long handle, AtomicLong usedSize, AtomicLong capacity);

    private native boolean nativeIsFinishGetServerHistory(long handle);

    private native void nativeCheckServerUpdate(long handle, int checkMask);

    private native void nativeSearchMyFileDataByKeyword(long handle, long convId, String keyword, int count, ICollectionMyFileListCallack callback);

    private native void nativeSearchFavoriteDataByKeyword(long handle, String keyword, int count, ICollectionFavoriteListCallack callback);

    private native void nativeSendPstnRequest(long handle, int msgType, byte[] reqData, IPstnNetRespCallBack callback);

    private native void nativeQueryPstnCorpRemainMin(long handle, ICommonCallback callback);

    private native void nativeGetPstnCallLoglist(long handle, IPstnCallLogListCallack callback);

    private native void nativeSetUserValueForKey(long handle, String key, String value);

    private native String nativeGetUserValueForKey(long handle, String key, String defaultVal);

    private native void nativeGetAdapterConfig(long handle, byte[] request, IGetAdapterConfigCallback callback);

    private native byte[] nativeGetEmotionGrpList(long handle);

    private native void nativeFetchPresetGroups(long handle, IFetchPresetGrpsCallack callback);

    private native byte[] nativeGetEmotionCollect(long handle);

    /**
     * Non-static inner classes with private constructors, so the only instances are the anonymous
     * subclasses created in the init methods. Each holds a reference to its enclosing protocol,
     * whose observer lists it notifies, and inherits Free from NativeHandleHolder for finalize to
     * call.
     */
    abstract class PstncbServiceObserverInternal extends NativeHandleHolder implements IPstncbServiceObserver {
        private PstncbServiceObserverInternal() {}
    }

    abstract class CollectionFavoriteServiceObserverInternal extends NativeHandleHolder
            implements ICollectionFavoriteServiceObserver {
        private CollectionFavoriteServiceObserverInternal() {}
    }

    abstract class CollectionMyFileServiceObserverInternal extends NativeHandleHolder
            implements ICollectionMyFileServiceObserver {
        private CollectionMyFileServiceObserverInternal() {}
    }
}
