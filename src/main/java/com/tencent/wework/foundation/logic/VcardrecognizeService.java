/*
 * Java front end to a native business-card service. Each request method forwards mNativeHandle and
 * its arguments to a native method, first turning protobuf nano messages such as card ids and
 * comments into byte arrays, and results come back through the callback object passed in. Events
 * flow the other way: the first AddObserver creates one bridge observer and registers it with
 * native code. Each of the bridge's event methods then hands the event to the outside observers
 * kept in mOutObservers. The mOutObservers lock guards the bridge field in the add, remove and
 * removeInernalObserver paths, while getService fetches the instance belonging to the current
 * profile.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICardRecognizeCallback;
import com.tencent.wework.foundation.callback.ICommonBusinessCardCallback;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.IOperateBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISearchBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISharedBusinessCardUrlCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.common.MessageNanoWrapper;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;

import unnamed.BusinessCardService;
import unnamed.LogUtil;

/**
 * 名片服务
 *
 */
public class VcardrecognizeService extends NativeHandleHolder implements BusinessCardService {

    public static final String TAG = "VcardrecognizeService";

    public static final int CREATE_TYPE = 1;
    public static final int UPDATE_TYPE = 2;
    public static final int DELETE_TYPE = 3;
    public static final int SYNC_TYPE = 4;
    public static final int GET_TYPE = 5;

    /**
     * The single bridge registered with native code: null until the first AddObserver, and set
     * back to null by removeInernalObserver or finalize.
     */
    private VcardrecognizeServiceObserverInternal mInternalObserver = null;

    /**
     * Outside observers that the bridge notifies; the list object also serves as the lock for
     * every read and write of mInternalObserver except the one in finalize.
     */
    private WeakObserverList<IVcardrecognizeServiceObserver> mOutObservers = new WeakObserverList<IVcardrecognizeServiceObserver>();

    /**
     * A zero handle fails the assert only when assertions are enabled; otherwise it is stored as
     * is and later passed to every native call.
     */
    protected VcardrecognizeService(long native_handle) {
        super();
        assert (native_handle != 0);
        mNativeHandle = native_handle;
    }

    @Override
    public void createBusinessCard(WwBusinesscard.BusinessCard businessCard, ICreateBusinessCardCallback callback) {
        // The nano card is serialized to bytes here, whereas updateBusinessCard hands the
        // BusinessCard model object to native code unchanged.
        nativeCreateBusinessCard(mNativeHandle, MessageNanoWrapper.toByteArray(businessCard), callback);
    }

    @Override
    public void updateBusinessCard(BusinessCard businessCard, IUpdateBusinessCardCallback callback) {
        nativeUpdateBusinessCard(mNativeHandle, businessCard, callback);
    }

    @Deprecated
    public void deleteBusinessCard(long[] cardIds, ICommonBusinessCardCallback callback) {
        // Takes plain long ids, unlike deleteBusinessCardByCardIds, which takes protobuf id
        // messages.
        nativeDeleteBusinessCard(mNativeHandle, cardIds, callback);
    }

    public void deleteBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId, ICommonBusinessCardCallback callback) {
        // Wraps the single id in a one-element array so single and batch deletes share one native
        // call.
        deleteBusinessCardByCardIds(new WwBusinesscard.BusinessCardId[] { cardId }, callback);
    }

    public void deleteBusinessCardByCardIds(WwBusinesscard.BusinessCardId[] cardIds, ICommonBusinessCardCallback callback) {
        // Each id is serialized on its own, so row i holds cardIds[i]; three ids give a byte[3][]
        // in the same order. A null array throws NullPointerException at length, and an empty one
        // still reaches native code with zero rows.
        byte[][] businessCardIds_bytes = new byte[cardIds.length][];
        for(int i = 0; i < cardIds.length; i ++) {
            businessCardIds_bytes[i] = MessageNanoWrapper.toByteArray(cardIds[i]);
        }
        nativeDeleteBusinessCardByCardIds(mNativeHandle, businessCardIds_bytes, callback);
    }

    @Override
    public void AddObserver(IVcardrecognizeServiceObserver observer) {
        // The list change and the null check on mInternalObserver happen under one lock, so
        // concurrent add, remove and removeInernalObserver calls see a consistent bridge state.
        synchronized (mOutObservers) {
            mOutObservers.addObserver(observer);
            updateInternalObserver();
        }
    }

    @Override
    public void RemoveObserver(IVcardrecognizeServiceObserver observer) {
        synchronized (mOutObservers) {
            mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    /**
     * Must run while holding the mOutObservers lock, so two threads cannot both see null and
     * register two bridges. It registers at most one bridge at a time. Emptying the list does not
     * unregister the bridge, so later events are notified to nobody.
     */
    private void updateInternalObserver() {
        if (!mOutObservers.isEmpty()) {
            if (mInternalObserver == null) {
                mInternalObserver = newInternalObserver();
                nativeAddObserver(mNativeHandle, mInternalObserver);
            }
        }
    }

    @Override
    public void removeInernalObserver() {
        // Unregisters from native code, frees the bridge and drops the reference, so a later
        // AddObserver registers a new bridge.
        synchronized (mOutObservers) {
            if (mInternalObserver != null) {
                nativeRemoveObserver(mNativeHandle, mInternalObserver);
                // Native code is told to drop the bridge before the bridge's own Free runs, and
                // the same Free call with 56 appears in finalize.
                mInternalObserver.Free(56);
                mInternalObserver = null;
            }
        }
    }

    private VcardrecognizeServiceObserverInternal newInternalObserver() {
        // Each bridge callback notifies first and logs second. Wrapping a card array in new
        // Object[] keeps it as one argument rather than spreading its elements, while the int
        // pairs are passed directly.
        return new VcardrecognizeServiceObserverInternal() {
            @Override
            public void OnAddBusinessCards(BusinessCard[] new_cards) {
                mOutObservers.Notify("OnAddBusinessCards", new Object[] {new_cards});
                // The log guards against a null array by reporting size 0, but the null array
                // itself is still handed to Notify.
                LogUtil.debug(TAG, "OnAddBusinessCards cards size: ", new_cards != null ? new_cards.length : 0);
            }

            @Override
            public void OnDeleteBusinessCards(BusinessCard[] delete_cards) {
                mOutObservers.Notify("OnDeleteBusinessCards", new Object[] {delete_cards});
                LogUtil.debug(TAG, "OnDeleteBusinessCards cards size: ", delete_cards != null ? delete_cards.length : 0);
            }

            @Override
            public void OnSyncStateChanged(int old_state, int new_state) {
                mOutObservers.Notify("OnSyncStateChanged", old_state, new_state);
                LogUtil.debug(TAG, "VcardrecognizeServiceOnSyncStateChanged old_state: ", old_state, " new_state: ", new_state);
            }

            @Override
            public void OnVCardTotalCountChanged(int old_count, int new_count) {
                mOutObservers.Notify("OnVCardTotalCountChanged", old_count, new_count);
                LogUtil.debug(TAG, "OnVCardTotalCountChanged old_count: ", old_count, " new_count: ", new_count);
            }

            @Override
            public void OnVCardUnReadCountChanged(int old_count, int new_count) {
                mOutObservers.Notify("OnVCardUnReadCountChanged", old_count, new_count);
                LogUtil.debug(TAG, "OnVCardUnReadCountChanged old_count: ", old_count, " new_count: ", new_count);
            }
        };
    }

    @Override
    public void refreshBusinessCardList(ICommonBusinessCardCallback callback)  {
        nativeRefreshBusinessCardList(mNativeHandle, callback);
    }

    @Override
    public void getBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId, IGetBusinessCardCallback callback) {
        // The single-id lookup reports through IGetBusinessCardCallback, while the batch lookup
        // below uses ICommonBusinessCardCallback.
        nativeGetBusinessCardByCardId(mNativeHandle, MessageNanoWrapper.toByteArray(cardId), callback);
    }

    public void getBusinessCardByCardIds(WwBusinesscard.BusinessCardId[] cardIds,
            ICommonBusinessCardCallback callback) {
        // Serializes the ids exactly as deleteBusinessCardByCardIds does, one byte row per id in
        // input order.
        byte[][] businessCardIds_bytes = new byte[cardIds.length][];
        for(int i = 0; i < cardIds.length; i ++) {
            businessCardIds_bytes[i] = MessageNanoWrapper.toByteArray(cardIds[i]);
        }
        nativeGetBusinessCardByCardIds(mNativeHandle, businessCardIds_bytes, callback);
    }

    public void cardRecognizeByFtnFileId(String ftnfileid, ICardRecognizeCallback callback) {
        LogUtil.debug(TAG, "cardRecognizeByFtnFileId ftnfileId: ", ftnfileid);
        // Resolves to the private native overload of the same name, chosen by the leading long
        // handle, so this is not a recursive call.
        cardRecognizeByFtnFileId(mNativeHandle, ftnfileid, callback);
    }

    @Override
    public void cardRecognizeByFtnFileId(String ftnfileid, IGetBusinessCardCallback callback) {
        LogUtil.debug(TAG, "cardRecognizeByFtnFileId ftnfileId: ", ftnfileid);
        // Same file id input as the overload above; which of the two runs depends only on the
        // static type of the callback argument.
        cardRecognizeToBusinessCardByFtnFileId(mNativeHandle, ftnfileid, callback);
    }

    @Override
    public void getAllBusinessCard(long maxCardId, ICommonBusinessCardCallback callback) {
        // maxCardId is forwarded unchanged; any paging meaning is left to native code.
        nativeGetAllBusinessCard(mNativeHandle, maxCardId, callback);
    }

    @Override
    public void getSharedCardUrl(long startId, long len,
            ISharedBusinessCardUrlCallback public_callback) {
        nativeSharedCardUrl(mNativeHandle, startId, len, public_callback);
    }

    @Override
    public void searchBusinessCardByKey(String key,
            ISearchBusinessCardCallback callback) {
        nativeSearchBusinessCardByKey(mNativeHandle, key, callback);
    }

    @Override
    public void GetAllSharedBusinessCard(ICommonBusinessCardCallback callback) {
        nativeGetAllSharedBusinessCard(mNativeHandle, callback);
    }

    @Override
    public void ShareBusinessCard(BusinessCard card, boolean isSendToConv,
            IGetBusinessCardCallback callback) {
        // isSendToConv is forwarded unchanged, and the card goes to native code as the model
        // object, not as bytes.
        nativeShareBusinessCard(mNativeHandle, card, isSendToConv, callback);
    }

    @Override
    public void ShareBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId, boolean isSendToConv,
            IGetBusinessCardCallback callback) {
        // The by-id variant serializes the id, so callers holding only a BusinessCardId need no
        // model object.
        nativeShareBusinessCardByCardId(mNativeHandle, MessageNanoWrapper.toByteArray(cardId),
                isSendToConv, callback);
    }

    @Override
    public void AddCommentBusinessCard(WwBusinesscard.SharedCardComment sharedcardcomment,
            ISharedCardCommentCallback public_callback) {
        nativeAddCommentBusinessCard(mNativeHandle, MessageNanoWrapper.toByteArray(sharedcardcomment),
                public_callback);
    }

    @Override
    public void DelCommentBusinessCard(WwBusinesscard.BusinessCardId cardId, WwBusinesscard.SharedCardCommentId commentId,
            ISharedCardCommentCallback public_callback) {
        // Card id and comment id are serialized separately and passed in that order.
        nativeDelCommentBusinessCard(mNativeHandle, MessageNanoWrapper.toByteArray(cardId),
                MessageNanoWrapper.toByteArray(commentId), public_callback);
    }

    public void Sync() {
        // Takes no callback and returns nothing; the bridge's OnSyncStateChanged is the only event
        // on this page that reports sync state to Java observers.
        nativeSync(mNativeHandle);
        LogUtil.debug(TAG, "VcardrecognizeServiceSync");
    }

    public boolean ShouldShowRedPoint() {
        // Unlike the request methods, these queries return their value synchronously from native
        // code instead of through a callback.
        boolean is_show = nativeShouldShowRedPoint(mNativeHandle);
        LogUtil.debug(TAG, "ShouldShowRedPoint: ", is_show);
        return is_show;
    }

    @Override
    public void MarkRead() {
        nativeMarkRead(mNativeHandle);
        LogUtil.debug(TAG, "MarkRead");
    }

    public int GetAllSharedBusinessCardSize() {
        int size = nativeGetAllSharedBusinessCardSize(mNativeHandle);
        LogUtil.debug(TAG, "nativeGetAllSharedBusinessCardSize size: ", size);
        return size;
    }

    @Override
    public int GetUnReadCardsCount() {
        int size = nativeGetUnReadCardsCount(mNativeHandle);
        LogUtil.debug(TAG, "nativeGetAllSharedBusinessCardSize size: ", size);
        return size;
    }
    @Override
    public void GetSharedCardAllCommentList(WwBusinesscard.BusinessCardId cardId,
            IGetSharedCardCommentListCallback public_callback) {
        // Serializes with MessageNano.toByteArray directly instead of MessageNanoWrapper, which
        // the other methods use.
        nativeGetSharedCardAllCommentListByCardId(mNativeHandle, MessageNano.toByteArray(cardId)
                , public_callback);
    }

    @Override
    protected void finalize()
    {
        // The handle check makes a repeated run a no-op, because the handle is zeroed at the end;
        // only the bridge is freed here.
        if(mNativeHandle != 0) {
            if(mInternalObserver != null) {
                mInternalObserver.Free(56);
                mInternalObserver = null;
            }
            mNativeHandle = 0;
        }
    }

    public boolean isOpenVcardApp(Corpinfo.CorpConfig corpconfig) {
        // A null config or null defaultApp array gives false without scanning.
        if(corpconfig != null && corpconfig.defaultApp != null) {
            // The first non-null entry whose businessId is 10039 decides the result, and later
            // entries are not checked: if that entry has appState 2, the result is false even when
            // a later 10039 entry has appState 1.
            for(Corpinfo.DefaultApplication app : corpconfig.defaultApp) {
                if(app != null && app.businessId == 10039) {
                    return app.appState == 1;
                }
            }
        }
        // Reached when no entry matches, including when the array is empty.
        return false;
    }

    /**
     * Empty abstract base for the bridge. Its event methods come from the observer interface and
     * are overridden in newInternalObserver, and its Free comes from a supertype.
     */
    public static abstract class VcardrecognizeServiceObserverInternal extends NativeHandleHolder implements IVcardrecognizeServiceObserver {
    }

    public static BusinessCardService getService() {
        // Looks the service up again on each call without caching it, so after a profile change
        // the current profile's instance is returned; a null at any step of the chain throws
        // NullPointerException.
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService();
    }

    /**
     * Native entry points: each takes the handle first, and the recognition methods take the file
     * id string as given.
     */
    private native void cardRecognizeByFtnFileId(long nativeHandle, String ftnfileid, ICardRecognizeCallback callback);

    private native void cardRecognizeByMediaId(long nativeHandle, String ftnfileid, ICardRecognizeCallback callback);

    private native void cardRecognizeToBusinessCardByFtnFileId(long nativeHandle, String ftnfileid, IGetBusinessCardCallback callback);


    private native void nativeAddObserver(long native_handle, VcardrecognizeServiceObserverInternal observer);
    
    private native void nativeRemoveObserver(long native_handle, VcardrecognizeServiceObserverInternal observer);

    private native void nativeSyncBusinessCard(long native_handle, ICommonBusinessCardCallback callback);

    private native void nativeCreateBusinessCard(long native_handle, byte[] business_card_bytes, ICreateBusinessCardCallback callback);

    private native void nativeUpdateBusinessCard(long native_handle, BusinessCard businessCard, IUpdateBusinessCardCallback callback);

    private native void nativeDeleteBusinessCard(long native_handle, long[] cardIds, ICommonBusinessCardCallback callback);
    
    private native void nativeDeleteBusinessCardByCardIds(long native_handle, byte[][] cardIds_bytes, ICommonBusinessCardCallback callback);

    private native void nativeRefreshBusinessCardList(long native_handle, ICommonBusinessCardCallback callback);

    private native void nativeGetBusinessCardByIds(long native_handle, long[] cardIds, ICommonBusinessCardCallback callback);

    private native void nativeGetBusinessCardByCardId(long native_handle, byte[] cardId_bytes, IGetBusinessCardCallback callback);

    private native void nativeGetBusinessCardByCardIds(long native_handle, byte[][] cardIds_bytes, ICommonBusinessCardCallback callback);

    private native void nativeGetAllBusinessCard(long native_handle, long maxBusinessCardId, ICommonBusinessCardCallback callback);

    private native void nativeSearchBusinessCardByKey(long native_handle, String key, ISearchBusinessCardCallback callback);

    private native void nativeSharedCardUrl(long native_handle,long card_corp_id, long card_id, ISharedBusinessCardUrlCallback public_callback);
    private native void nativeGetAllSharedBusinessCard(long native_handle, ICommonBusinessCardCallback callback);
    private native void nativeShareBusinessCard(long native_handle, BusinessCard businessCard,
                                                boolean isSendToConversation, IGetBusinessCardCallback callback);
    private native void nativeShareBusinessCardByCardId(long native_handle, byte[] card_id,
            boolean isSendToConversation, IGetBusinessCardCallback callback);
    private native void nativeAddCommentBusinessCard(long native_handle, byte[] comment , ISharedCardCommentCallback public_callback);
    private native void nativeDelCommentBusinessCard(long native_handle, byte[] card_id, byte[] comment_id , ISharedCardCommentCallback public_callback);
    private native void nativeSync(long native_handle);
    private native boolean nativeShouldShowRedPoint(long native_handle);
    private native void nativeMarkRead(long native_handle);
    private native int nativeGetAllSharedBusinessCardSize(long native_handle);
    private native int nativeGetUnReadCardsCount(long native_handle);
    private native void nativeGetSharedCardAllCommentListByCardId(long native_handle, byte[] card_id, IGetSharedCardCommentListCallback callback);


    private native void operateBusinessCard(long native_handle, int operate_type, long card_id, byte[] business_card_data,
            IOperateBusinessCardCallback callback);

    private native void nativeOperateComment(long native_handle, int operate_type, byte[] comment_data,
            ISharedCardCommentCallback public_callback);

    private native void nativeOperateSharedBusinessCard(long native_handle, BusinessCard card,
            int operate_type, byte[] extra_data,
            IGetBusinessCardCallback callback);
    
}
