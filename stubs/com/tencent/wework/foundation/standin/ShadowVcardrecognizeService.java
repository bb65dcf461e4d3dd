/*
 * Card state is kept in lists held in weak maps keyed by the current NativeCore, so each core gets
 * its own lists, created on first use. Card contents live as serialized protobuf behind each
 * card's native handle; infoOf reads them back and gives an empty card when parsing fails, so find
 * skips such cards. Each native call changes these lists at once, then posts the observer notice
 * and the callback through the core's post, so results arrive after the call returns. Only share
 * with false fills the deleted list that by-id lookups fall back on; delete only removes a card.
 */
package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonBusinessCardCallback;
import com.tencent.wework.foundation.callback.ICreateBusinessCardCallback;
import com.tencent.wework.foundation.callback.IGetBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISearchBusinessCardCallback;
import com.tencent.wework.foundation.callback.ISharedBusinessCardUrlCallback;
import com.tencent.wework.foundation.callback.IUpdateBusinessCardCallback;
import com.tencent.wework.foundation.logic.VcardrecognizeService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the native business card service and its server: the account's saved cards (made,
 * changed, listed, looked up, searched and deleted), the cards shared on the card wall and their
 * comments, kept in memory for as long as the native core's stand-in lives. The recognition engine that reads a card's fields from its picture is not
 * rebuilt: recognizing an uploaded picture gives a card holding that picture and no fields, which
 * the user fills in on the editor. Taking a card off (the detail's Delete) deletes it: it leaves
 * the cards, and its id still finds it, flagged deleted, as a card sent into a chat asks for it.
 */
@Implements(value = VcardrecognizeService.class, isInAndroidSdk = false)
public class ShadowVcardrecognizeService {
    /** The cards of one native core stand-in, in the order they were made. */
    private static final Map<NativeCore, List<BusinessCard>> CARDS = new WeakHashMap<>();
    /** The shared cards of one native core stand-in, in the order they were shared. */
    private static final Map<NativeCore, List<BusinessCard>> SHARED = new WeakHashMap<>();
    /** The deleted cards of one native core stand-in. */
    private static final Map<NativeCore, List<BusinessCard>> DELETED = new WeakHashMap<>();
    /** The comments on shared cards, by card id. */
    private static final Map<NativeCore, Map<Long, List<WwBusinesscard.SharedCardComment>>> COMMENTS = new WeakHashMap<>();

    @RealObject
    private VcardrecognizeService mRealService;

    static synchronized List<BusinessCard> cards() {
        List<BusinessCard> cards = CARDS.get(NativeCore.get());
        if (cards == null) {
            cards = new ArrayList<>();
            CARDS.put(NativeCore.get(), cards);
        }
        return cards;
    }

    static synchronized List<BusinessCard> shared() {
        List<BusinessCard> cards = SHARED.get(NativeCore.get());
        if (cards == null) {
            cards = new ArrayList<>();
            SHARED.put(NativeCore.get(), cards);
        }
        return cards;
    }

    static synchronized List<BusinessCard> deleted() {
        List<BusinessCard> cards = DELETED.get(NativeCore.get());
        if (cards == null) {
            cards = new ArrayList<>();
            DELETED.put(NativeCore.get(), cards);
        }
        return cards;
    }

    static synchronized List<WwBusinesscard.SharedCardComment> comments(long cardId) {
        Map<Long, List<WwBusinesscard.SharedCardComment>> byCard = COMMENTS.get(NativeCore.get());
        if (byCard == null) {
            byCard = new java.util.HashMap<>();
            COMMENTS.put(NativeCore.get(), byCard);
        }
        List<WwBusinesscard.SharedCardComment> list = byCard.get(cardId);
        if (list == null) {
            list = new ArrayList<>();
            byCard.put(cardId, list);
        }
        return list;
    }

    static WwBusinesscard.BusinessCard infoOf(BusinessCard card) {
        try {
            return WwBusinesscard.BusinessCard.parseFrom(NativeCore.get().getInfo(card.getNativeHandle()));
        } catch (Exception e) {
            return new WwBusinesscard.BusinessCard();
        }
    }

    private static BusinessCard find(long id) {
        return find(cards(), id);
    }

    static BusinessCard find(List<BusinessCard> cards, long id) {
        for (BusinessCard card : cards) {
            WwBusinesscard.BusinessCard info = infoOf(card);
            if (info.cardId != null && info.cardId.id == id) {
                return card;
            }
        }
        return null;
    }

    private static long idOf(byte[] cardIdBytes) {
        try {
            return WwBusinesscard.BusinessCardId.parseFrom(cardIdBytes).id;
        } catch (Exception e) {
            return 0;
        }
    }

    private IVcardrecognizeServiceObserver observer() {
        return (IVcardrecognizeServiceObserver) NativeCore.bridgeOf(mRealService, "mInternalObserver");
    }

    /** The users the server knows whose mobile (a mobile or phone field) or mail (a mail field) the card holds: its holders. */
    private static long[] holders(WwBusinesscard.BusinessCard info) {
        NativeCore core = NativeCore.get();
        java.util.Set<Long> ids = new java.util.LinkedHashSet<>();
        for (WwBusinesscard.FieldInfo field : info.fieldList) {
            String value = field.fieldValue == null ? "" : new String(field.fieldValue, StandardCharsets.UTF_8).trim();
            List<User> users = field.type == 4 || field.type == 5 ? ShadowContactService.byMobile(value)
                    : field.type == 6 ? java.util.Arrays.asList(core.usersByMail(value)) : new ArrayList<User>();
            for (User user : users) {
                ids.add(core.userInfo(user).remoteId);
            }
        }
        long[] vids = new long[ids.size()];
        int i = 0;
        for (long id : ids) {
            vids[i++] = id;
        }
        return vids;
    }

    /** Saves a new card: it gets its id (under the account's user), its holders, its maker, time and sequence. */
    @Implementation
    protected void nativeCreateBusinessCard(long handle, byte[] cardBytes, final ICreateBusinessCardCallback callback) {
        NativeCore core = NativeCore.get();
        WwBusinesscard.BusinessCard info;
        try {
            info = WwBusinesscard.BusinessCard.parseFrom(cardBytes);
        } catch (Exception e) {
            info = null;
        }
        final BusinessCard card;
        if (info == null || core.current() == null) {
            card = null;
        } else {
            info.cardId = new WwBusinesscard.BusinessCardId();
            info.cardId.gid = core.selfRemoteId();
            info.cardId.id = core.newRemoteId();
            info.createrVid = core.selfRemoteId();
            info.createTime = (int) (System.currentTimeMillis() / 1000);
            info.createSeq = core.newLocalId();
            info.updateSeq = info.createSeq;
            info.vidList = holders(info);
            card = core.newObject(BusinessCard.class, info);
            cards().add(card);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                IVcardrecognizeServiceObserver observer = observer();
                if (card != null && observer != null) {
                    observer.OnAddBusinessCards(new BusinessCard[] { card });
                }
                callback.onResult(card != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, card);
            }
        });
    }

    /** Replaces a saved card's fields and picture with those of the given one, and finds its holders again. */
    @Implementation
    protected void nativeUpdateBusinessCard(long handle, BusinessCard changed, final IUpdateBusinessCardCallback callback) {
        NativeCore core = NativeCore.get();
        WwBusinesscard.BusinessCard info = changed == null ? null : infoOf(changed);
        final BusinessCard stored = info == null || info.cardId == null ? null : find(info.cardId.id);
        if (stored != null) {
            info.updateSeq = core.newLocalId();
            info.vidList = holders(info);
            core.setInfo(stored.getNativeHandle(), MessageNano.toByteArray(info));
            ReflectionHelpers.setField(stored, "mInfoChanged", true);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(stored != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, stored);
            }
        });
    }

    @Implementation
    protected void nativeDeleteBusinessCard(long handle, long[] cardIds, ICommonBusinessCardCallback callback) {
        delete(cardIds == null ? new long[0] : cardIds, callback);
    }

    @Implementation
    protected void nativeDeleteBusinessCardByCardIds(long handle, byte[][] cardIds, ICommonBusinessCardCallback callback) {
        long[] ids = new long[cardIds == null ? 0 : cardIds.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = idOf(cardIds[i]);
        }
        delete(ids, callback);
    }

    private void delete(long[] ids, final ICommonBusinessCardCallback callback) {
        final List<BusinessCard> removed = new ArrayList<>();
        for (long id : ids) {
            BusinessCard card = find(id);
            if (card != null) {
                cards().remove(card);
                removed.add(card);
            }
        }
        final BusinessCard[] result = removed.toArray(new BusinessCard[0]);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                IVcardrecognizeServiceObserver observer = observer();
                if (result.length > 0 && observer != null) {
                    observer.OnDeleteBusinessCards(result);
                }
                if (callback != null) {
                    callback.onResult(result.length > 0 ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, result);
                }
            }
        });
    }

    @Implementation
    protected void nativeGetAllBusinessCard(long handle, long maxBusinessCardId, ICommonBusinessCardCallback callback) {
        postAll(callback);
    }

    @Implementation
    protected void nativeRefreshBusinessCardList(long handle, ICommonBusinessCardCallback callback) {
        postAll(callback);
    }

    @Implementation
    protected void nativeSyncBusinessCard(long handle, ICommonBusinessCardCallback callback) {
        postAll(callback);
    }

    private static void postAll(final ICommonBusinessCardCallback callback) {
        final BusinessCard[] all = cards().toArray(new BusinessCard[0]);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, all);
                }
            }
        });
    }

    @Implementation
    protected void nativeGetBusinessCardByCardId(long handle, byte[] cardId, final IGetBusinessCardCallback callback) {
        BusinessCard kept = find(idOf(cardId));
        final BusinessCard card = kept != null ? kept : find(deleted(), idOf(cardId));
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(card != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, card);
            }
        });
    }

    /** The page the server shares a saved card on: the card's name, company and picture, at the card's address. */
    @Implementation
    protected void nativeSharedCardUrl(long handle, long gid, long id, final ISharedBusinessCardUrlCallback callback) {
        final BusinessCard card = find(id);
        final WwBusinesscard.BusinessCardSharedInfo page = new WwBusinesscard.BusinessCardSharedInfo();
        if (card != null) {
            WwBusinesscard.BusinessCard info = infoOf(card);
            page.url = NativeCore.bytes("namecard/" + gid + "/" + id);
            page.image = info.image;
            for (WwBusinesscard.FieldInfo field : info.fieldList) {
                if (field.type == 1) {
                    page.title = field.fieldValue;
                } else if (field.type == 2) {
                    page.description = field.fieldValue;
                }
            }
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(card != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, MessageNano.toByteArray(page));
            }
        });
    }

    /**
     * Two rows: the cards with a field equal to the key, then those with a field that holds it,
     * ignoring case.
     */
    @Implementation
    protected void nativeSearchBusinessCardByKey(long handle, String key, final ISearchBusinessCardCallback callback) {
        String lowerKey = key == null ? "" : key.toLowerCase(Locale.ROOT);
        List<BusinessCard> exact = new ArrayList<>();
        List<BusinessCard> fuzzy = new ArrayList<>();
        if (!lowerKey.isEmpty()) {
            for (BusinessCard card : cards()) {
                boolean equal = false;
                boolean holds = false;
                for (WwBusinesscard.FieldInfo field : infoOf(card).fieldList) {
                    String value = field.fieldValue == null ? ""
                            : new String(field.fieldValue, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
                    equal |= value.equals(lowerKey);
                    holds |= value.contains(lowerKey);
                }
                if (equal) {
                    exact.add(card);
                } else if (holds) {
                    fuzzy.add(card);
                }
            }
        }
        final BusinessCard[][] rows = { exact.toArray(new BusinessCard[0]), fuzzy.toArray(new BusinessCard[0]) };
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, rows);
            }
        });
    }

    /**
     * The uploaded picture as a new, unsaved card with no fields (the reading engine is not
     * rebuilt); an empty file id fails.
     */
    @Implementation
    protected void cardRecognizeToBusinessCardByFtnFileId(long handle, String fileId, final IGetBusinessCardCallback callback) {
        NativeCore core = NativeCore.get();
        final BusinessCard card;
        if (fileId == null || fileId.isEmpty()) {
            card = null;
        } else {
            WwBusinesscard.BusinessCard info = new WwBusinesscard.BusinessCard();
            info.image = new WwBusinesscard.ImageInfo();
            info.image.imageUrl = NativeCore.bytes(fileId);
            card = core.newObject(BusinessCard.class, info);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(card != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, card);
                }
            }
        });
    }

    /** Shares a saved card on the card wall (true) or takes it off (false). */
    @Implementation
    protected void nativeShareBusinessCard(long handle, BusinessCard card, boolean share, IGetBusinessCardCallback callback) {
        WwBusinesscard.BusinessCard info = card == null ? null : infoOf(card);
        share(info == null || info.cardId == null ? null : find(info.cardId.id), share, callback);
    }

    @Implementation
    protected void nativeShareBusinessCardByCardId(long handle, byte[] cardId, boolean share, IGetBusinessCardCallback callback) {
        share(find(idOf(cardId)), share, callback);
    }

    private void share(final BusinessCard stored, final boolean share, final IGetBusinessCardCallback callback) {
        if (stored != null) {
            shared().remove(stored);
            if (share) {
                shared().add(stored);
            } else {
                cards().remove(stored);
                deleted().add(NativeCore.get().newObject(BusinessCard.class, infoOf(stored)));
            }
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                IVcardrecognizeServiceObserver observer = observer();
                if (stored != null && !share && observer != null) {
                    observer.OnDeleteBusinessCards(new BusinessCard[] { stored });
                }
                if (callback != null) {
                    callback.onResult(stored != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, stored);
                }
            }
        });
    }

    @Implementation
    protected void nativeGetAllSharedBusinessCard(long handle, final ICommonBusinessCardCallback callback) {
        final BusinessCard[] all = shared().toArray(new BusinessCard[0]);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, all);
                }
            }
        });
    }

    @Implementation
    protected int nativeGetAllSharedBusinessCardSize(long handle) {
        return shared().size();
    }

    /** A comment on a shared card: it gets its id and time; a card not shared fails. */
    @Implementation
    protected void nativeAddCommentBusinessCard(long handle, byte[] commentBytes,
            final com.tencent.wework.foundation.callback.ISharedCardCommentCallback callback) {
        NativeCore core = NativeCore.get();
        WwBusinesscard.SharedCardComment comment;
        try {
            comment = WwBusinesscard.SharedCardComment.parseFrom(commentBytes);
        } catch (Exception e) {
            comment = null;
        }
        final byte[] result;
        if (comment == null || comment.cardId == null || find(comment.cardId.id) == null
                || !shared().contains(find(comment.cardId.id))) {
            result = null;
        } else {
            comment.commentId = new WwBusinesscard.SharedCardCommentId();
            comment.commentId.id = core.newRemoteId();
            comment.commentId.corpId = comment.cardId.gid;
            comment.createTime = (int) (System.currentTimeMillis() / 1000);
            comments(comment.cardId.id).add(comment);
            result = MessageNano.toByteArray(comment);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result != null ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED, result);
                }
            }
        });
    }

    /** The comments on a card, oldest first. */
    @Implementation
    protected void nativeGetSharedCardAllCommentListByCardId(long handle, byte[] cardId,
            final com.tencent.wework.foundation.callback.IGetSharedCardCommentListCallback callback) {
        WwBusinesscard.SharedCardCommentList list = new WwBusinesscard.SharedCardCommentList();
        list.comment = comments(idOf(cardId)).toArray(new WwBusinesscard.SharedCardComment[0]);
        final byte[] data = MessageNano.toByteArray(list);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, data, new byte[0]);
                }
            }
        });
    }
}
