/*
 * Wraps the current profile's vcard-recognize service so screens can upload and recognize card
 * images, create, update, list, search, share and comment on business cards, with each native
 * callback turned into one of the small callback interfaces declared here. The list loaders copy
 * each native card array into a list, skip null entries, and hand the local error code to the
 * caller. AppConfig.cardSyncDisabled decides whether updates, refreshes, lookups by id and link
 * shares reach the service at all. registerCallback and releaseCallbacks share a guarded callback
 * list that drops list answers arriving after a screen is released. A bitmap slot lets two screens
 * pass an image through the singleton.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonBusinessCardCallback;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.IFtnUploadCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback;
import com.tencent.wework.foundation.callback.ISearchBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISharedBusinessCardUrlCallback;
import com.tencent.wework.foundation.callback.ISharedCardCommentCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.VcardrecognizeService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.namecard.controller.NameCardDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton reached only through getInstance; its only mutable state is the
 * registered-callback list and the cached bitmap.
 */
public class BusinessCardManager {
    /**
     * Volatile so that the unlocked first check in getInstance never sees a half-built instance
     * from another thread.
     */
    private static volatile BusinessCardManager instance = null;
    /**
     * Set and read only through setCachedBitmap and getCachedBitmap; nothing else in this class
     * touches it.
     */
    private Bitmap cachedBitmap = null;
    /**
     * Guarded by its own monitor; registerCallback adds to it, its load result checks membership
     * in it, and releaseCallbacks empties it.
     */
    private final List<CardListCallback> registeredCallbacks = new ArrayList<>();

    /**
     * Gets the download result code and the local cache path chosen before the download started.
     */
    public interface PathCallback {
        void onResult(int errorCode, String path);
    }

    /**
     * Gets the upload code with the file id and URL exactly as the upload returned them.
     */
    public interface UploadCallback {
        void onResult(int errorCode, String fileId, String fileUrl);
    }

    public interface CardListCallback {
        /**
         * Every caller in this class passes the same local error code as both localErrorCode and serverErrorCode.
         * openCardFromLink reads them as local and server codes and requires both to be 0.
         */
        void onCards(int localErrorCode, int serverErrorCode, List<BusinessCard> cards);
    }

    /**
     * Used by create, share and unshare; unshareCard always passes a null card.
     */
    public interface CardResultCallback {
        void onResult(int errorCode, BusinessCard businessCard);
    }

    /**
     * exactMatches comes from the first row of the service result and fuzzyMatches from the
     * second.
     */
    public interface SearchCallback {
        void onSearchResult(int errorCode, List<BusinessCard> exactMatches, List<BusinessCard> fuzzyMatches);
    }

    /**
     * shareCardAsLink calls onShareStart first, then at most one of onShareReady or onError;
     * onError always gets 0 as its server code.
     */
    public interface ShareCallback {
        void onError(int localErrorCode, int serverErrorCode);

        void onShareReady(WwRichmessage.LinkMessage linkMessage);

        void onShareStart();
    }

    private BusinessCardManager() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each making an instance.
     */
    public static BusinessCardManager getInstance() {
        if (instance == null) {
            synchronized (BusinessCardManager.class) {
                if (instance == null) {
                    instance = new BusinessCardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when no account is logged in, so neither callback is ever called in that case.
     */
    public void uploadCardImage(final String filePath, final UploadCallback callback, final IGetBusinessCardCallback recognizeCallback) {
        if (AccountManager.isLoggedIn()) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().FtnUploadFileOnPath(true, filePath, new IFtnUploadCallback() {
                @Override
                public void onResult(int errorCode, String fileId, byte[] fileKey, String fileUrl) {
                    Logger.d("NameCardManager", "FtnUploadFileOnPath", errorCode, fileId, fileUrl);
                    // Tells the image cache whether a file id came back; with an empty id the
                    // local path is still cached under that empty id.
                    boolean hasFileId = true;
                    if (errorCode == 0) {
                        ImageCacheEngine imageCacheEngine = ImageCacheEngine.getInstance();
                        if (TextUtils.isEmpty(fileId)) {
                            hasFileId = false;
                        }
                        imageCacheEngine.cacheImageFile(filePath, fileId, hasFileId);
                    }
                    // The caller is told on every result, success or failure, before recognition
                    // is requested.
                    callback.onResult(errorCode, fileId, fileUrl);
                    // Recognition is asked for the returned file id on every result, so
                    // recognizeCallback answers after callback has already run.
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().cardRecognizeByFtnFileId(fileId, recognizeCallback);
                }
            }, new IFtnProgressCallback() {
                @Override
                public void onProgress(String fileId, int progress, int total) {
                }
            });
        }
    }

    /**
     * Builds a protobuf card whose image refers to the uploaded file id, then asks the service to
     * create it; the answer goes straight to the caller's callback.
     */
    public void createCard(String ftnFileId, List<WwBusinesscard.FieldInfo> fields, ICreateBusinessCardCallback callback) {
        WwBusinesscard.BusinessCard businessCard = new WwBusinesscard.BusinessCard();
        businessCard.image = new WwBusinesscard.ImageInfo();
        // The file id is stored as UTF-8 bytes in the image URL field, not as a resolved URL.
        businessCard.image.imageUrl = StringUtils2.stringToBytesUtf8(ftnFileId);
        // A null field list becomes an empty one so toArray still yields an array for the card.
        if (fields == null) {
            fields = new ArrayList<>();
        }
        businessCard.fieldList = fields.toArray(businessCard.fieldList);
        if (AppConfig.cardSyncDisabled) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().createBusinessCard(businessCard, callback);
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().createBusinessCard(businessCard, callback);
        }
    }

    /**
     * Silently does nothing, without calling back, when the card or its info is missing or sync is
     * disabled.
     */
    public void updateCard(BusinessCard card, IUpdateBusinessCardCallback callback) {
        if (card != null && card.requestBusinessCardInfo() != null && !AppConfig.cardSyncDisabled) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().updateBusinessCard(card, callback);
        }
    }

    /**
     * Registers the callback and requests all cards for it; the result reaches it only while it
     * stays registered, so releaseCallbacks drops the answers of a closed screen.
     */
    public void registerCallback(final CardListCallback listCallback) {
        // Added before the load starts so that the membership check in the result already finds
        // it.
        synchronized (registeredCallbacks) {
            registeredCallbacks.add(listCallback);
        }
        loadAllCards(0, new CardListCallback() {
            @Override
            public void onCards(int errCode, int count, List<BusinessCard> cards) {
                // The check runs under the lock, but the caller is invoked outside it so a
                // callback that registers or releases cannot deadlock on the list.
                synchronized (registeredCallbacks) {
                    if (!registeredCallbacks.contains(listCallback)) {
                        return;
                    }
                }
                // Passes the loaded codes and list on unchanged; the first two arguments hold the
                // same local error code.
                listCallback.onCards(errCode, count, cards);
            }
        });
    }

    /**
     * Drops every registered callback at once, so any load still running for any of them is
     * discarded when it answers.
     */
    public void releaseCallbacks() {
        synchronized (registeredCallbacks) {
            registeredCallbacks.clear();
        }
    }

    /**
     * Both branches make the same request; each reports the local error code in both code slots
     * and an empty list when the service returns no cards.
     */
    public void loadAllCards(long maxLocalVersion, final CardListCallback listCallback) {
        if (AppConfig.cardSyncDisabled) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().getAllBusinessCard(maxLocalVersion, new ICommonBusinessCardCallback() {
                @Override
                public void onResult(int localErrorCode, BusinessCard[] cardArray) {
                    Logger.d("NameCardManager", "getAllNameCards localErrorCode: ", localErrorCode);
                    List<BusinessCard> cards = new ArrayList<>();
                    // A null or empty array still calls back with an empty list, so callers can
                    // tell an empty result from a pending one.
                    if (cardArray == null || cardArray.length == 0) {
                        Logger.w("NameCardManager", "getAllNameCards card is null");
                        if (listCallback != null) {
                            listCallback.onCards(localErrorCode, localErrorCode, cards);
                            return;
                        }
                        return;
                    }
                    int length = cardArray.length;
                    int i = 0;
                    // Null entries are skipped, so the list can be shorter than the array; for
                    // example an array of A, null, B gives a list of A and B.
                    while (i < length) {
                        BusinessCard card = cardArray[i];
                        if (card != null) {
                            cards.add(card);
                        }
                        i++;
                    }
                    if (listCallback != null) {
                        listCallback.onCards(localErrorCode, localErrorCode, cards);
                    }
                }
            });
        } else {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().getAllBusinessCard(maxLocalVersion, new ICommonBusinessCardCallback() {
                @Override
                public void onResult(int localErrorCode, BusinessCard[] cardArray) {
                    Logger.d("NameCardManager", "getAllNameCards localErrorCode: ", localErrorCode);
                    List<BusinessCard> cards = new ArrayList<>();
                    if (cardArray == null || cardArray.length == 0) {
                        Logger.w("NameCardManager", "getAllNameCards card is null");
                        if (listCallback != null) {
                            listCallback.onCards(localErrorCode, localErrorCode, cards);
                            return;
                        }
                        return;
                    }
                    int length = cardArray.length;
                    int i = 0;
                    while (i < length) {
                        BusinessCard card = cardArray[i];
                        if (card != null) {
                            cards.add(card);
                        }
                        i++;
                    }
                    if (listCallback != null) {
                        listCallback.onCards(localErrorCode, localErrorCode, cards);
                    }
                }
            });
        }
    }

    /**
     * Asks the service to refresh the card list; with sync disabled nothing is requested and
     * listCallback is never called.
     */
    public void refreshCards(final CardListCallback listCallback) {
        if (!AppConfig.cardSyncDisabled) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().refreshBusinessCardList(new ICommonBusinessCardCallback() {
                @Override
                public void onResult(int localErrorCode, BusinessCard[] cardArray) {
                    Logger.d("NameCardManager", "syncNameCards localErrorCode: ", localErrorCode);
                    List<BusinessCard> cards = new ArrayList<>();
                    if (cardArray == null || cardArray.length == 0) {
                        Logger.w("NameCardManager", "syncNameCards card is null");
                        if (listCallback != null) {
                            listCallback.onCards(localErrorCode, localErrorCode, cards);
                            return;
                        }
                        return;
                    }
                    int length = cardArray.length;
                    int i = 0;
                    while (i < length) {
                        BusinessCard card = cardArray[i];
                        if (card != null) {
                            cards.add(card);
                        }
                        i++;
                    }
                    if (listCallback != null) {
                        listCallback.onCards(localErrorCode, localErrorCode, cards);
                    }
                }
            });
        }
    }

    /**
     * Looks up one card by its id and reports it as a list of at most one card; with sync disabled
     * nothing happens and no callback runs.
     */
    public void loadCardById(WwBusinesscard.BusinessCardId cardId, final CardListCallback listCallback) {
        if (!AppConfig.cardSyncDisabled) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().getBusinessCardByCardId(cardId, new IGetBusinessCardCallback() {
                @Override
                public void onResult(int localErrorCode, BusinessCard card) {
                    Logger.d("NameCardManager", "getNameCardByIds localErrorCode: ", localErrorCode);
                    List<BusinessCard> cards = new ArrayList<>();
                    // A missing card gives an empty list together with whatever local code the
                    // service sent.
                    if (card == null) {
                        Logger.w("NameCardManager", "getNameCardByIds card is null");
                        if (listCallback != null) {
                            listCallback.onCards(localErrorCode, localErrorCode, cards);
                            return;
                        }
                        return;
                    }
                    cards.add(card);
                    if (listCallback != null) {
                        listCallback.onCards(localErrorCode, localErrorCode, cards);
                    }
                }
            });
        }
    }

    /**
     * Returns false only when the card has no id, before any callback; otherwise returns true at
     * once while the share link is built asynchronously.
     */
    public boolean shareCardAsLink(final BusinessCard card, final ShareCallback shareCallback) {
        if (card == null || card.requestBusinessCardInfo() == null || card.requestBusinessCardInfo().cardId == null) {
            return false;
        }
        // onShareStart runs before the sync check, so with sync disabled it is the only callback
        // the caller ever gets.
        shareCallback.onShareStart();
        if (AppConfig.cardSyncDisabled) {
            return true;
        }
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().getSharedCardUrl(card.requestBusinessCardInfo().cardId.gid, card.requestBusinessCardInfo().cardId.id, new ISharedBusinessCardUrlCallback() {
            @Override
            public void onResult(int localErrorCode, byte[] buffer) {
                if (localErrorCode != 0) {
                    Logger.w("NameCardManager", "BusinessCardSharedInfo fail localErrorCode:", localErrorCode);
                    shareCallback.onError(localErrorCode, 0);
                    return;
                }
                // info stays null if parsing throws, which the next check turns into an error
                // report.
                WwBusinesscard.BusinessCardSharedInfo info = null;
                try {
                    info = WwBusinesscard.BusinessCardSharedInfo.parseFrom(buffer);
                } catch (InvalidProtocolBufferNanoException e) {
                    Logger.w("NameCardManager", "BusinessCardSharedInfo parseFrom: ", e);
                }
                // Reached only with localErrorCode 0, so a parse failure reports onError(0, 0).
                if (info == null) {
                    shareCallback.onError(localErrorCode, 0);
                    return;
                }
                WwRichmessage.LinkMessage message = new WwRichmessage.LinkMessage();
                message.linkUrl = info.url;
                message.title = info.title;
                message.description = info.description;
                // A shared info without an image gets an empty image URL here and an angle of 0.0
                // below, so the message is always complete.
                message.imageUrl = info.image == null ? new byte[0] : info.image.imageUrl;
                WwRichmessage.BusinessCardShareMessage shareMessage = new WwRichmessage.BusinessCardShareMessage();
                shareMessage.cardId = card.requestBusinessCardInfo().cardId.id;
                shareMessage.gid = card.requestBusinessCardInfo().cardId.gid;
                shareMessage.imageAngle = info.image == null ? 0.0d : info.image.imageAngle;
                // Attaching the card id and gid as an extension is what lets parseCardId and
                // CardUtils recognise this link as a card share later.
                message.setExtension(WwRichmessage.cARDSHAREDMESSAGE, shareMessage);
                Logger.w("NameCardManager", "BusinessCardSharedInfo linkUrl: ", StringUtils2.bytesToStringSafe(message.linkUrl), " title: ", StringUtils2.bytesToStringSafe(message.title), " description: ", StringUtils2.bytesToStringSafe(message.description), " cardId: ", shareMessage.cardId, " gid: ", shareMessage.gid, " imageAngle: ", shareMessage.imageAngle, " imageUrl: ", StringUtils2.bytesToStringSafe(message.imageUrl));
                shareCallback.onShareReady(message);
            }
        });
        return true;
    }

    /**
     * Always returns true; the download result reaches pathCallback, if one is given, only when
     * the transfer completes.
     */
    public boolean downloadFileToPath(final String ftnUrl, final PathCallback pathCallback) {
        // The cache path is derived from the URL before the download starts, so the callback can
        // report it without the engine returning it.
        final String filePath = FileDownloadEngine.getCacheFilePath(ftnUrl);
        FileTransferEngine.getInstance().startFileDownload(ftnUrl, 101, 0L, filePath, null, null, null, null, new FileTransferEngine.DownloadCallback() {
            @Override
            public void onProgressChanged(String fileId, int progress, int total) {
            }

            @Override
            public void onDownloadCompleted(String fileId, int result) {
                Logger.d("NameCardManager", "FtnDownloadFileToPath", result, fileId);
                if (pathCallback != null) {
                    // The path is reported even when result is non-zero, so callers must check the
                    // code before reading the file.
                    pathCallback.onResult(result, filePath);
                }
            }
        });
        return true;
    }

    /**
     * Unlike the other loaders this request is not gated on cardSyncDisabled.
     */
    public void searchCards(String keyword, final SearchCallback searchCallback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().searchBusinessCardByKey(keyword, new ISearchBusinessCardCallback() {
            @Override
            public void onResult(int localErrorCode, BusinessCard[][] cards) {
                Logger.d("NameCardManager", "searchNameCard localErrorCode: ", localErrorCode);
                List<BusinessCard> exactCards = new ArrayList<>();
                List<BusinessCard> fuzzyCards = new ArrayList<>();
                // No rows at all gives two empty lists with the local code.
                if (cards == null || cards.length == 0) {
                    Logger.w("NameCardManager", "searchNameCard card is null");
                    if (searchCallback != null) {
                        searchCallback.onSearchResult(localErrorCode, exactCards, fuzzyCards);
                        return;
                    }
                    return;
                }
                BusinessCard[] array;
                // Row 0 holds the exact matches; a null row leaves that list empty and null
                // entries inside it are skipped.
                if (cards[0] != null) {
                    for (BusinessCard card : cards[0]) {
                        if (card != null) {
                            exactCards.add(card);
                        }
                    }
                }
                // Row 1 holds the fuzzy matches and is read only if present; any rows after it are
                // ignored. For rows {A, null} and {B}, the result is exact [A] and fuzzy [B].
                if (cards.length > 1 && cards[1] != null) {
                    array = cards[1];
                    int length = array.length;
                    int i = 0;
                    while (i < length) {
                        BusinessCard card = array[i];
                        if (card != null) {
                            fuzzyCards.add(card);
                        }
                        i++;
                    }
                }
                if (searchCallback != null) {
                    searchCallback.onSearchResult(localErrorCode, exactCards, fuzzyCards);
                }
            }
        });
    }

    /**
     * Rebuilds a card id from a shared link message; returns null when the message is null, its
     * URL does not parse, or it has no card-share extension.
     */
    public static WwBusinesscard.BusinessCardId parseCardId(WwRichmessage.LinkMessage linkData) {
        if (linkData == null) {
            return null;
        }
        // Only a parseable link URL is required here; the id itself comes from the extension, not
        // from the URL.
        String link = StringUtil3.parseLinkUrl(linkData.linkUrl);
        if (link == null) {
            return null;
        }
        WwRichmessage.BusinessCardShareMessage params = linkData.getExtension(WwRichmessage.cARDSHAREDMESSAGE);
        Logger.d("NameCardManager", "getBusinessIdFromLinkMessage link=", link, " params=", params);
        if (params == null) {
            return null;
        }
        Logger.d("NameCardManager", "getBusinessIdFromLinkMessage link=", link, " postid=", params.cardId);
        WwBusinesscard.BusinessCardId cardId = new WwBusinesscard.BusinessCardId();
        cardId.id = params.cardId;
        cardId.gid = params.gid;
        return cardId;
    }

    /**
     * Returns true as soon as a card id is found, before the card is loaded; the detail screen
     * opens later only if the lookup succeeds.
     */
    public boolean openCardFromLink(final Activity activity, WwRichmessage.LinkMessage linkData) {
        WwBusinesscard.BusinessCardId cardId = parseCardId(linkData);
        Logger.w("NameCardManager", "jumpFrom card id:", cardId == null ? "" : Long.valueOf(cardId.id));
        if (cardId == null) {
            return false;
        }
        loadCardById(cardId, new CardListCallback() {
            @Override
            public void onCards(int localErrorCode, int serverErrorCode, List<BusinessCard> cards) {
                Logger.d("NameCardManager", "localCode", localErrorCode, "serverCode", serverErrorCode, "list size", cards == null ? 0 : cards.size());
                // Both codes must be 0 and the list non-empty; only the first card is shown. With
                // sync disabled loadCardById never calls back, so nothing opens.
                if (localErrorCode == 0 && serverErrorCode == 0 && cards != null && cards.size() > 0) {
                    NameCardDetailActivity.IntentParams params = new NameCardDetailActivity.IntentParams();
                    params.cardData = cards.get(0);
                    AppUtils.startActivitySafely(activity, NameCardDetailActivity.createIntent(activity, params));
                }
            }
        });
        return true;
    }

    /**
     * Lists the shared cards; this request is not gated on cardSyncDisabled, and nulls and empty
     * results are handled as in loadAllCards.
     */
    public void loadSharedCards(final CardListCallback listCallback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().GetAllSharedBusinessCard(new ICommonBusinessCardCallback() {
            @Override
            public void onResult(int localErrorCode, BusinessCard[] cardArray) {
                Logger.d("NameCardManager", "getSharedNameCards localErrorCode: ", localErrorCode, " cards length: ", cardArray == null ? 0 : cardArray.length);
                List<BusinessCard> cards = new ArrayList<>();
                if (cardArray == null || cardArray.length == 0) {
                    Logger.w("NameCardManager", "getSharedNameCards card is null");
                    if (listCallback != null) {
                        listCallback.onCards(localErrorCode, localErrorCode, cards);
                        return;
                    }
                    return;
                }
                int length = cardArray.length;
                int i = 0;
                while (i < length) {
                    BusinessCard card = cardArray[i];
                    if (card != null) {
                        cards.add(card);
                    }
                    i++;
                }
                if (listCallback != null) {
                    listCallback.onCards(localErrorCode, localErrorCode, cards);
                }
            }
        });
    }

    /**
     * Creates a card from an already uploaded image and, on success, shares it at once, so
     * callback receives the share result rather than the creation result.
     */
    public void createCardWithImage(WwBusinesscard.ImageInfo image, List<WwBusinesscard.FieldInfo> fields, boolean isManual, final CardResultCallback callback) {
        WwBusinesscard.BusinessCard businessCard = new WwBusinesscard.BusinessCard();
        businessCard.image = image;
        if (fields == null) {
            fields = new ArrayList<>();
        }
        businessCard.fieldList = fields.toArray(businessCard.fieldList);
        businessCard.isManual = isManual;
        // Only on code 0 is the new card passed on to shareCard; any other code is reported
        // directly with whatever card came back.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().createBusinessCard(businessCard, new ICreateBusinessCardCallback() {
            @Override
            public void onResult(int code, BusinessCard businessCard) {
                if (code == 0) {
                    BusinessCardManager.this.shareCard(businessCard, callback);
                } else {
                    callback.onResult(code, businessCard);
                }
            }
        });
    }

    /**
     * Turns sharing off for the given card id; the card returned by the service is discarded and
     * the caller gets null with the result code.
     */
    public void unshareCard(WwBusinesscard.BusinessCardId cardId, final CardResultCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().ShareBusinessCardByCardId(cardId, false, new IGetBusinessCardCallback() {
            @Override
            public void onResult(int resultCode, BusinessCard businessCard) {
                Logger.d("NameCardManager", "getAndUnshareNameCard", resultCode);
                callback.onResult(resultCode, null);
            }
        });
    }

    /**
     * Turns sharing on for the card; a null callback is allowed and simply skips the report.
     */
    public void shareCard(BusinessCard businessCard, final CardResultCallback callback) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetVcardrecognizeService().ShareBusinessCard(businessCard, true, new IGetBusinessCardCallback() {
            @Override
            public void onResult(int resultCode, BusinessCard businessCard) {
                Logger.d("NameCardManager", "shareNameCard", resultCode, businessCard != null);
                if (callback != null) {
                    callback.onResult(resultCode, businessCard);
                }
            }
        });
    }

    public void addComment(WwBusinesscard.SharedCardComment comment, ISharedCardCommentCallback callback) {
        VcardrecognizeService.getService().AddCommentBusinessCard(comment, callback);
    }

    public void deleteComment(WwBusinesscard.BusinessCardId cardId, WwBusinesscard.SharedCardCommentId commentId, ISharedCardCommentCallback callback) {
        VcardrecognizeService.getService().DelCommentBusinessCard(cardId, commentId, callback);
    }

    /**
     * A null card id sends no request, so the callback is never called.
     */
    public void loadComments(WwBusinesscard.BusinessCardId cardId, IGetSharedCardCommentListCallback callback) {
        if (cardId != null) {
            VcardrecognizeService.getService().GetSharedCardAllCommentList(cardId, callback);
        }
    }

    public void markRead() {
        VcardrecognizeService.getService().MarkRead();
    }

    /**
     * Read synchronously from the service on each call; nothing is cached here.
     */
    public int getUnreadCardsCount() {
        return VcardrecognizeService.getService().GetUnReadCardsCount();
    }

    /**
     * Overwrites any earlier bitmap; the singleton holds the reference until it is replaced.
     */
    public void setCachedBitmap(Bitmap bitmap) {
        this.cachedBitmap = bitmap;
    }

    public Bitmap getCachedBitmap() {
        return this.cachedBitmap;
    }
}
