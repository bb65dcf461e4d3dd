/*
 * Implements the business card service contract with no behaviour. Each method either does nothing
 * or returns a fixed zero or false, so it can be plugged in where the service type is required
 * without a native handle. No callback handed to it is ever invoked, and observers are neither
 * stored nor notified. Callers that wait on a callback to continue will therefore never proceed.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICardRecognizeCallback;
import com.tencent.wework.foundation.callback.ICommonBusinessCardCallback;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.ISearchBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISharedBusinessCardUrlCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;

import unnamed.BusinessCardService;

/**
 * 模拟返回数据，测试用的
 *
 */
public class VcardrecognizeMockService implements BusinessCardService {

    /**
     * The callback is left uncalled, so a caller waiting for the comment list never receives a
     * result.
     */
    @Override
    public void GetSharedCardAllCommentList(WwBusinesscard.BusinessCardId cardId,
            IGetSharedCardCommentListCallback callback) {
        
    }

    /**
     * The observer is dropped at once, so a later RemoveObserver has nothing to remove and no
     * events are ever delivered.
     */
    @Override
    public void AddObserver(IVcardrecognizeServiceObserver observer) {
        
    }

    @Override
    public void DelCommentBusinessCard(WwBusinesscard.BusinessCardId cardId,
            WwBusinesscard.SharedCardCommentId commentId, ISharedCardCommentCallback callback) {
        
    }

    @Override
    public void GetAllSharedBusinessCard(ICommonBusinessCardCallback callback) {
        
    }

    /**
     * Returns zero whatever was shared earlier, because the mock keeps no state between calls.
     */
    public int GetAllSharedBusinessCardSize() {
        return 0;
    }

    @Override
    public int GetUnReadCardsCount() {
        return 0;
    }

    @Override
    public void MarkRead() {
        
    }

    @Override
    public void RemoveObserver(IVcardrecognizeServiceObserver observer) {
        
    }

    @Override
    public void ShareBusinessCard(BusinessCard card, boolean isSendToConv,
            IGetBusinessCardCallback callback) {
        
    }

    @Override
    public void ShareBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId, boolean isSendToConv,
            IGetBusinessCardCallback callback) {
        
    }

    public void Sync() {
        
    }

    /**
     * Returns false unconditionally, so code that relies on it never shows the red point.
     */
    public boolean ShouldShowRedPoint() {
        return false;
    }

    @Override
    public void removeInernalObserver() {
        
    }

    @Override
    public void AddCommentBusinessCard(WwBusinesscard.SharedCardComment comment,
            ISharedCardCommentCallback callback) {
        
    }

    @Override
    public void createBusinessCard(WwBusinesscard.BusinessCard card,
            ICreateBusinessCardCallback callback) {
        
    }

    @Override
    public void getAllBusinessCard(long maxCardId, ICommonBusinessCardCallback callback) {
        
    }

    /**
     * Neither the id array nor its elements are read, so null or empty input is accepted without
     * error.
     */
    public void deleteBusinessCard(long[] cardIds, ICommonBusinessCardCallback callback) {
        
    }

    public void deleteBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId,
            ICommonBusinessCardCallback callback) {
        
    }

    public void deleteBusinessCardByCardIds(WwBusinesscard.BusinessCardId[] cardIds,
            ICommonBusinessCardCallback callback) {
        
    }

    @Override
    public void getBusinessCardByCardId(WwBusinesscard.BusinessCardId cardId,
            IGetBusinessCardCallback callback) {
        
    }

    /**
     * Ids are not serialized or looked up here, and the batch callback never fires.
     */
    public void getBusinessCardByCardIds(WwBusinesscard.BusinessCardId[] cardIds,
            ICommonBusinessCardCallback callback) {
        
    }

    @Override
    public void refreshBusinessCardList(ICommonBusinessCardCallback callback) {
        
    }

    @Override
    public void searchBusinessCardByKey(String key,
            ISearchBusinessCardCallback callback) {
        
    }

    @Override
    public void updateBusinessCard(BusinessCard card,
            IUpdateBusinessCardCallback callback) {
        
    }

    /**
     * This overload and the one taking IGetBusinessCardCallback are both empty. The callback's
     * static type alone decides which one a call binds to.
     */
    public void cardRecognizeByFtnFileId(String ftnfileid,
            ICardRecognizeCallback callback) {
        
    }

    /**
     * startId and len are ignored, and no URL is ever delivered to the callback.
     */
    @Override
    public void getSharedCardUrl(long startId, long len,
            ISharedBusinessCardUrlCallback callback) {
        
    }

    /**
     * Returns false without inspecting the config, so a null corpconfig is accepted too.
     */
    public boolean isOpenVcardApp(Corpinfo.CorpConfig corpconfig) {
        return false;
    }

    @Override
    public void cardRecognizeByFtnFileId(String ftnfileid,
            IGetBusinessCardCallback callback) {
        
    }

}
