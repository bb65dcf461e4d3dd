/*
 * Declares the card recognition operations used by this package: listing, refreshing, searching
 * and fetching cards by id; creating, updating, sharing and unsharing them; recognising a card
 * from an uploaded file id; managing comments on shared cards; unread counts; and observer
 * registration. Calls that take a callback deliver their outcome through it, and
 * GetUnReadCardsCount is the only one that returns a value directly.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonBusinessCardCallback;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.ISearchBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISharedBusinessCardUrlCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;

public interface BusinessCardService {
    void GetAllSharedBusinessCard(ICommonBusinessCardCallback iCommonBusinessCardCallback);

    int GetUnReadCardsCount();

    void MarkRead();

    void RemoveObserver(IVcardrecognizeServiceObserver iVcardrecognizeServiceObserver);

    void cardRecognizeByFtnFileId(String ftnFileId, IGetBusinessCardCallback iGetBusinessCardCallback);

    void createBusinessCard(WwBusinesscard.BusinessCard businessCard, ICreateBusinessCardCallback iCreateBusinessCardCallback);

    /**
     * maxLocalVersion comes from BusinessCardManager.loadAllCards, which registerCallback calls
     * with 0.
     */
    void getAllBusinessCard(long maxLocalVersion, ICommonBusinessCardCallback iCommonBusinessCardCallback);

    void getBusinessCardByCardId(WwBusinesscard.BusinessCardId businessCardId, IGetBusinessCardCallback iGetBusinessCardCallback);

    /**
     * Group id comes before card id; shareCardAsLink passes cardId.gid and then cardId.id in that
     * order.
     */
    void getSharedCardUrl(long gid, long cardId, ISharedBusinessCardUrlCallback iSharedBusinessCardUrlCallback);

    void refreshBusinessCardList(ICommonBusinessCardCallback iCommonBusinessCardCallback);

    void removeInernalObserver();

    /**
     * The callback gets a two-level array, which searchCards reads as a first and a second result
     * group.
     */
    void searchBusinessCardByKey(String key, ISearchBusinessCardCallback iSearchBusinessCardCallback);

    void updateBusinessCard(BusinessCard businessCard, IUpdateBusinessCardCallback iUpdateBusinessCardCallback);

    void AddObserver(IVcardrecognizeServiceObserver iVcardrecognizeServiceObserver);

    /**
     * shareCard passes true here, and unshareCard passes false to the by-id form below.
     */
    void ShareBusinessCard(BusinessCard businessCard, boolean share, IGetBusinessCardCallback iGetBusinessCardCallback);

    void ShareBusinessCardByCardId(WwBusinesscard.BusinessCardId businessCardId, boolean share, IGetBusinessCardCallback iGetBusinessCardCallback);

    void AddCommentBusinessCard(WwBusinesscard.SharedCardComment sharedCardComment, ISharedCardCommentCallback iSharedCardCommentCallback);

    void DelCommentBusinessCard(WwBusinesscard.BusinessCardId businessCardId, WwBusinesscard.SharedCardCommentId sharedCardCommentId, ISharedCardCommentCallback iSharedCardCommentCallback);

    void GetSharedCardAllCommentList(WwBusinesscard.BusinessCardId businessCardId, IGetSharedCardCommentListCallback iGetSharedCardCommentListCallback);
}
