package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICollectionFavoriteListCallack;
import com.tencent.wework.foundation.callback.ICollectionGetMyFileListCallack;
import com.tencent.wework.foundation.callback.ICollectionMyFileListCallack;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IPstnCallLogListCallack;
import com.tencent.wework.foundation.callback.IPstnNetRespCallBack;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.CallLog;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.ICollectionFavoriteServiceObserver;
import com.tencent.wework.foundation.observer.ICollectionMyFileServiceObserver;
import com.tencent.wework.foundation.observer.IPstncbServiceObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.RoomProtocol;

/**
 * Stand-in for the native collection service behind CollectionProtocol: the
 * favourites and "my files" stores of the logged-in account ("my files" also holds each file
 * message of the account's conversations, as the core builds it). It keeps the items the app inserts,
 * modifies and deletes, pages them newest first (after the anchor item the app passes, filtered
 * by the type mask it passes against each item's filterType), searches their text, reports the
 * favourites' used size against the account's quota, and tells the observer bridges the app
 * registered that the data changed. Results go back on the main looper, as the native core posts
 * them. Empty again whenever the stand-in core is reset (after every test).
 */
@Implements(value = CollectionProtocol.class, isInAndroidSdk = false)
public class ShadowCollectionProtocol {
    /** The favourites quota of an account (the server's setting). */
    public static final long FAVORITE_CAPACITY = 1L << 30;
    /** Every filter bit: what a list asks for when it filters nothing. */
    private static final int ALL_TYPES = (1 << 30) - 1;

    /** What the service keeps, one per stand-in core (so a test's reset empties it). */
    static final class Store {
        final List<WwCollection.WWCollectionItem> favorites = new ArrayList<>();
        final List<WwCollection.WWCollectionItem> myFiles = new ArrayList<>();
        final Map<String, String> userValues = new HashMap<>();
        int nextLocalId = 1;
    }

    private static final Map<NativeCore, Store> sStores = new WeakHashMap<>();

    private static synchronized Store store() {
        Store store = sStores.get(NativeCore.get());
        if (store == null) {
            store = new Store();
            sStores.put(NativeCore.get(), store);
        }
        return store;
    }

    @RealObject
    private CollectionProtocol mRealProtocol;

    // ---- observers: the bridges the app registered (kept in its fields) ----

    private void favoritesChanged() {
        final Object bridge = NativeCore.bridgeOf(mRealProtocol, "favoriteObserver");
        if (bridge != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    ((ICollectionFavoriteServiceObserver) bridge).OnCollectionFavoriteDataChanged();
                    ((ICollectionFavoriteServiceObserver) bridge).OnCollectionFavoriteUsageChanged();
                }
            });
        }
    }

    private void myFilesChanged() {
        final Object bridge = NativeCore.bridgeOf(mRealProtocol, "myFileObserver");
        if (bridge != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    ((ICollectionMyFileServiceObserver) bridge).OnCollectionMyFileDataChanged();
                }
            });
        }
    }

    /** Tells the call log's observer (the bridge the app registered) that the log changed. */
    static void callLogChanged() {
        final Object bridge = NativeCore.bridgeOf(com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager().GetCollectionProtocol(), "myPstnObserver");
        if (bridge != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    ((IPstncbServiceObserver) bridge).OnPstncbCallLogDataChanged();
                }
            });
        }
    }

    // ---- the stores ----

    private static WwCollection.WWCollectionItem newItem(byte[] collData, byte[] extraParam, int businessId) {
        WwCollection.WWCollectionItem item = new WwCollection.WWCollectionItem();
        item.localId = store().nextLocalId++;
        item.serverId = NativeCore.get().newRemoteId();
        item.businessId = businessId;
        item.isFaved = 1;
        apply(item, collData, extraParam);
        return item;
    }

    private static void apply(WwCollection.WWCollectionItem item, byte[] collData, byte[] extraParam) {
        if (collData != null) {
            item.data = collData;
        }
        WwCollection.WWCollectionItemExtraParam extra = parse(new WwCollection.WWCollectionItemExtraParam(), extraParam);
        if (extra != null) {
            item.size = extra.size;
            item.favMapList = extra.favMapList;
        }
    }

    private static <T extends MessageNano> T parse(T message, byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(message, bytes);
        } catch (Exception e) {
            return null;
        }
    }

    private static WwCollection.WWCollectionData dataOf(WwCollection.WWCollectionItem item) {
        WwCollection.WWCollectionData data = parse(new WwCollection.WWCollectionData(), item.data);
        return data == null ? new WwCollection.WWCollectionData() : data;
    }

    private static void insert(List<WwCollection.WWCollectionItem> store, WwCollection.WWCollectionItem item) {
        // Newest first: by the data's time, then by the order of insertion.
        long time = dataOf(item).time;
        int at = 0;
        while (at < store.size() && dataOf(store.get(at)).time > time) {
            at++;
        }
        store.add(at, item);
    }

    private static boolean modify(List<WwCollection.WWCollectionItem> store, int localId, byte[] collData, byte[] extraParam) {
        for (WwCollection.WWCollectionItem item : store) {
            if (item.localId == localId) {
                apply(item, collData, extraParam);
                return true;
            }
        }
        return false;
    }

    private static boolean delete(List<WwCollection.WWCollectionItem> store, int[] localIds) {
        boolean changed = false;
        for (int localId : localIds == null ? new int[0] : localIds) {
            for (int i = 0; i < store.size(); i++) {
                if (store.get(i).localId == localId) {
                    store.remove(i);
                    changed = true;
                    break;
                }
            }
        }
        return changed;
    }

    /**
     * Up to count items (of the conversation, 0 for all) after the anchor item (anchorLocalId 0:
     * from the newest) whose filterType is in the mask; an item without a filterType matches the
     * whole mask only.
     */
    private static List<WwCollection.WWCollectionItem> page(List<WwCollection.WWCollectionItem> store, long convId,
            int anchorLocalId, int count, int typeMask) {
        int start = 0;
        if (anchorLocalId != 0) {
            for (int i = 0; i < store.size(); i++) {
                if (store.get(i).localId == anchorLocalId) {
                    start = i + 1;
                    break;
                }
            }
        }
        List<WwCollection.WWCollectionItem> result = new ArrayList<>();
        for (int i = start; i < store.size() && result.size() < count; i++) {
            WwCollection.WWCollectionData data = dataOf(store.get(i));
            if ((convId == 0 || data.conversationId == convId) && matches(data.filterType, typeMask)) {
                result.add(store.get(i));
            }
        }
        return result;
    }

    private static boolean matches(int filterType, int typeMask) {
        return filterType == 0 ? (typeMask & ALL_TYPES) == ALL_TYPES : (filterType & typeMask) != 0;
    }

    /** Items whose text (file names, names, the saved message's text) holds the keyword, any case. */
    private static List<WwCollection.WWCollectionItem> search(List<WwCollection.WWCollectionItem> store, long convId,
            String keyword, int count) {
        List<WwCollection.WWCollectionItem> result = new ArrayList<>();
        String key = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return result;
        }
        for (WwCollection.WWCollectionItem item : store) {
            WwCollection.WWCollectionData data = dataOf(item);
            if ((convId == 0 || data.conversationId == convId) && textOf(data).contains(key) && result.size() < count) {
                result.add(item);
            }
        }
        return result;
    }

    private static String textOf(WwCollection.WWCollectionData data) {
        StringBuilder text = new StringBuilder();
        WwCollection.WWCollectionExtraSearchData search = data.extraSearchData;
        if (search != null) {
            for (String s : search.fullSearchText) {
                text.append(s).append('\n');
            }
            for (String s : search.fileName) {
                text.append(s).append('\n');
            }
            for (WwCollection.WWCollectionUserBriefInfo user : search.userBriefInfos) {
                text.append(user.userName).append('\n');
            }
        }
        // The saved message's bytes hold its strings as UTF-8 (nested messages too).
        if (data.content != null) {
            text.append(new String(data.content, StandardCharsets.UTF_8));
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    private static byte[] list(List<WwCollection.WWCollectionItem> items) {
        WwCollection.WWCollectionItemList list = new WwCollection.WWCollectionItemList();
        list.collectionItemList = items.toArray(new WwCollection.WWCollectionItem[0]);
        return MessageNano.toByteArray(list);
    }

    // ---- favourites ----

    @Implementation
    protected void nativeInsertFavoriteCollection(long handle, byte[] collData, byte[] extraParam) {
        WwCollection.WWCollectionItem item = newItem(collData, extraParam, 2);
        insert(store().favorites, item);
        favoritesChanged();
        if (dataOf(item).contentType == CONTENT_TYPE_EMOTION) {
            saveEmotion(item);
        } else if (dataOf(item).contentType == WwCollection.kCollectionContentType_File) {
            saveFile(item);
        }
    }

    /**
     * The server's copy of a saved file that the file server holds: under a new id (newMailId),
     * in the item's fav map, by which the favourite's file is fetched and a mail attaches it.
     */
    private static void saveFile(WwCollection.WWCollectionItem item) {
        try {
            WwMessage.Message message = WwMessage.Message.parseFrom(dataOf(item).content);
            WwRichmessage.FileMessage file = WwRichmessage.FileMessage.parseFrom(message.content);
            WwCollection.WWFavMap map = new WwCollection.WWFavMap();
            map.orgMailId = new String(file.fileId, StandardCharsets.UTF_8);
            map.newMailId = "favfile" + item.serverId;
            map.msgContentType = message.contentType;
            if (FileServer.get().copy(map.orgMailId, map.newMailId)) {
                WwCollection.WWFavMapList maps = new WwCollection.WWFavMapList();
                maps.favMap = new WwCollection.WWFavMap[] {map};
                item.favMapList = MessageNano.toByteArray(maps);
            }
        } catch (Exception e) {
            // an unreadable file message is saved without a copy
        }
    }

    @Implementation
    protected void nativeModifyFavoriteCollection(long handle, int collId, byte[] collData, byte[] extraParam) {
        if (modify(store().favorites, collId, collData, extraParam)) {
            favoritesChanged();
        }
    }

    @Implementation
    protected void nativeDeleteFavoriteCollection(long handle, int[] collIdList) {
        byte[] emotions = nativeGetEmotionCollect(handle);
        if (delete(store().favorites, collIdList)) {
            favoritesChanged();
        }
        if (!java.util.Arrays.equals(emotions, nativeGetEmotionCollect(handle))) {
            emotionsChanged();
        }
    }

    @Implementation
    protected void nativeGetFavoriteDataNextList(long handle, int anchorLocalId, long anchorTime, int count,
            final ICollectionFavoriteListCallack callback, int typeMask) {
        final List<WwCollection.WWCollectionItem> items = page(store().favorites, 0, anchorLocalId, count, typeMask);
        final boolean hasMore = items.size() == count
                && page(store().favorites, 0, items.get(items.size() - 1).localId, 1, typeMask).size() > 0;
        answer(callback, hasMore, list(items));
    }

    @Implementation
    protected void nativeGetFavoriteDataRefreshList(long handle, int anchorLocalId, long anchorTime,
            ICollectionFavoriteListCallack callback, int typeMask) {
        // A refresh gives everything from the newest down to the anchor the list has reached.
        List<WwCollection.WWCollectionItem> items = page(store().favorites, 0, 0, store().favorites.size(), typeMask);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).localId == anchorLocalId) {
                items = items.subList(0, i + 1);
                break;
            }
        }
        answer(callback, items.size() < store().favorites.size(), list(items));
    }

    @Implementation
    protected void nativeSearchFavoriteDataByKeyword(long handle, String keyword, int count,
            ICollectionFavoriteListCallack callback) {
        answer(callback, false, list(search(store().favorites, 0, keyword, count)));
    }

    @Implementation
    protected boolean nativeGetFavoriteUsage(long handle, AtomicLong usedSize, AtomicLong capacity) {
        long used = 0;
        for (WwCollection.WWCollectionItem item : store().favorites) {
            used += item.size;
        }
        usedSize.set(used);
        capacity.set(FAVORITE_CAPACITY);
        return true;
    }

    /** The stand-in holds the whole history: nothing is left to fetch. */
    @Implementation
    protected boolean nativeIsFinishGetServerHistory(long handle) {
        return true;
    }

    private static void answer(final ICollectionFavoriteListCallack callback, final boolean hasMore, final byte[] data) {
        if (callback != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(NativeCore.ERR_NONE, hasMore, data);
                }
            });
        }
    }

    // ---- my files ----

    @Implementation
    protected void nativeInsertMyFileCollection(long handle, byte[] collData, byte[] extraParam) {
        insert(store().myFiles, newItem(collData, extraParam, 1));
        myFilesChanged();
    }

    /**
     * The core's own "my files": each file sent or received in a conversation is kept there, under
     * the conversation's remote id (the group files list asks by it), as an entry of the file or
     * picture kind (WwCollection.kCollectionContentType_*, which the lists open by), with the filter
     * bit of its kind by the name's extension (a picture sent in a chat under the chat-image bit,
     * which the pictures tab lists); the running app's list hears of it.
     */
    static void keepFile(WwConversation.Conversation conversation, WwMessage.Message message) {
        int type = message.contentType;
        boolean picture = type == 7 || type == 14 || type == 19 || type == 48;
        WwRichmessage.FileMessage file = picture || type == 8 || type == 15 || type == 20 || type == 34 || type == 49
                ? parse(new WwRichmessage.FileMessage(), message.content) : null;
        if (file == null) {
            return;
        }
        WwCollection.WWCollectionData data = new WwCollection.WWCollectionData();
        data.senderId = message.sender;
        data.conversationId = conversation.remoteId;
        data.time = message.sendTime;
        data.contentType = picture ? WwCollection.kCollectionContentType_Img : WwCollection.kCollectionContentType_File;
        data.content = MessageNano.toByteArray(message);
        data.filterType = picture ? WwCollection.kCollectionFilterType_ChatImage : filterOf(NativeCore.text(file.fileName));
        WwCollection.WWCollectionItemExtraParam extra = new WwCollection.WWCollectionItemExtraParam();
        extra.size = file.size;
        insert(store().myFiles, newItem(MessageNano.toByteArray(data), MessageNano.toByteArray(extra), 1));
        final Object bridge = NativeCore.bridgeOf(com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager().GetCollectionProtocol(), "myFileObserver");
        if (bridge != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    ((ICollectionMyFileServiceObserver) bridge).OnCollectionMyFileDataChanged();
                }
            });
        }
    }

    /** The filter bit of a file's kind (WwCollection.kCollectionFilterType_...), by its extension. */
    private static int filterOf(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (ext.matches("jpe?g|png|gif|bmp|webp")) {
            return WwCollection.kCollectionFilterType_Image;
        } else if (ext.matches("zip|rar|7z|gz|tar")) {
            return WwCollection.kCollectionFilterType_Zip;
        } else if (ext.matches("mp3|wav|amr|m4a|aac")) {
            return WwCollection.kCollectionFilterType_Audio;
        } else if (ext.matches("mp4|mov|avi|3gp|mkv")) {
            return WwCollection.kCollectionFilterType_Video;
        } else if (ext.matches("txt|pdf|docx?|xlsx?|pptx?|csv|rtf")) {
            return WwCollection.kCollectionFilterType_Txt;
        }
        return WwCollection.kCollectionFilterType_Unknown;
    }

    @Implementation
    protected void nativeModifyMyFileCollection(long handle, int collId, byte[] collData, byte[] extraParam) {
        if (modify(store().myFiles, collId, collData, extraParam)) {
            myFilesChanged();
        }
    }

    @Implementation
    protected void nativeDeleteMyFileCollection(long handle, int[] collIdList) {
        if (delete(store().myFiles, collIdList)) {
            myFilesChanged();
        }
    }

    @Implementation
    protected void nativeGetMyFileDataNextList2(long handle, long convId, int anchorLocalId, long anchorTime, int count,
            final ICollectionGetMyFileListCallack callback, int typeMask) {
        final List<WwCollection.WWCollectionItem> items = page(store().myFiles, convId, anchorLocalId, count, typeMask);
        final long timeNext = items.isEmpty() ? 0 : dataOf(items.get(items.size() - 1)).time;
        // size: how many items came before this page (0 for the first page, which replaces the list).
        final int before = anchorLocalId == 0 ? 0 : page(store().myFiles, convId, 0, store().myFiles.size(), typeMask).size() - items.size();
        final byte[] data = list(items);
        if (callback != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(NativeCore.ERR_NONE, before, timeNext, data);
                }
            });
        }
    }

    @Implementation
    protected void nativeGetMyFileDataRefreshList(long handle, long convId, int anchorLocalId, long anchorTime,
            ICollectionMyFileListCallack callback, int typeMask) {
        answer(callback, list(page(store().myFiles, convId, 0, store().myFiles.size(), typeMask)));
    }

    /** The app passes the type mask of the files it searches in the count's place. */
    @Implementation
    protected void nativeSearchMyFileDataByKeyword(long handle, long convId, String keyword, int typeMask,
            ICollectionMyFileListCallack callback) {
        List<WwCollection.WWCollectionItem> found = new ArrayList<>();
        for (WwCollection.WWCollectionItem item : search(store().myFiles, convId, keyword, Integer.MAX_VALUE)) {
            if (matches(dataOf(item).filterType, typeMask)) {
                found.add(item);
            }
        }
        answer(callback, list(found));
    }

    private static void answer(final ICollectionMyFileListCallack callback, final byte[] data) {
        if (callback != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(NativeCore.ERR_NONE, data);
                }
            });
        }
    }

    // ---- the account's values ----

    @Implementation
    protected void nativeSetUserValueForKey(long handle, String key, String value) {
        store().userValues.put(key, value);
    }

    @Implementation
    protected String nativeGetUserValueForKey(long handle, String key, String defaultVal) {
        String value = store().userValues.get(key);
        return value == null ? defaultVal : value;
    }
    // ---- phone calls: the phone network's stand-in places a call to one number and
    // logs it with the group calls (ShadowPstnService.Store); the call log lists them, and its
    // observer hears of each call logged or ended ----

    /**
     * Request 1 places a call to a number: answered by 2, with error 24 (an invalid number) when
     * the number cannot be dialled; a re-invite (the same sequence) is the call going on. Request 5
     * reports the call's state; states 4 (rang out unanswered), 5 (hung up after talking) and 7
     * (cancelled) end the logged call.
     */
    @Implementation
    protected void nativeSendPstnRequest(long handle, int msgType, byte[] reqData, final IPstnNetRespCallBack callback) {
        try {
            if (msgType == 1) {
                RoomProtocol.RoomSummary req = MessageNano.mergeFrom(new RoomProtocol.RoomSummary(), reqData);
                RoomProtocol.ContactSync placed = ShadowPstnService.store().invites.get(req.sequence);
                if (placed != null) {
                    respond(callback, NativeCore.ERR_NONE, 2, MessageNano.toByteArray(placed));
                    return;
                }
                RoomProtocol.ContactSync rsp = new RoomProtocol.ContactSync();
                rsp.sequence = req.sequence;
                int error = ERR_INVALID_NUMBER;
                if (ShadowPstnService.isDialable(req.nameB)) {
                    error = NativeCore.ERR_NONE;
                    RoomProtocol.CallRecord record = new RoomProtocol.CallRecord();
                    record.nameA = req.nameA;
                    record.nameB = req.nameB;
                    record.nameC = req.nameC;
                    record.nameD = req.nameD;
                    record.duration = req.createdAt;
                    record.count = ShadowPstnService.store().newCallId();
                    record.roomkey = NativeCore.get().newRemoteId();
                    record.startTime = System.currentTimeMillis() / 1000;
                    record.storeid = record.count;
                    RoomProtocol.RoomEvent event = new RoomProtocol.RoomEvent();
                    event.subtype = 1;
                    event.callRecord = record;
                    ShadowPstnService.store().log(event);
                    rsp.count = record.count;
                    rsp.roomkey = record.roomkey;
                    ShadowPstnService.store().invites.put(req.sequence, rsp);
                }
                respond(callback, error, 2, MessageNano.toByteArray(rsp));
            } else if (msgType == 5) {
                RoomProtocol.RoomStatus status = MessageNano.mergeFrom(new RoomProtocol.RoomStatus(), reqData);
                List<byte[]> logs = ShadowPstnService.store().callLogs;
                for (int i = 0; i < logs.size() && (status.state == 4 || status.state == 5 || status.state == 7); i++) {
                    RoomProtocol.RoomEvent event = RoomProtocol.RoomEvent.parseFrom(logs.get(i));
                    if (event.callRecord != null && event.callRecord.count == status.count && event.callRecord.endTime == 0) {
                        event.callRecord.endTime = System.currentTimeMillis() / 1000;
                        logs.set(i, MessageNano.toByteArray(event));
                        ShadowPstnService.store().invites.values().removeIf(rsp -> rsp.count == status.count);
                        callLogChanged();
                    }
                }
            }
        } catch (Exception e) {
            respond(callback, NativeCore.ERR_FAILED, msgType + 1, new byte[0]);
        }
    }

    private static final int ERR_INVALID_NUMBER = 24;

    private static void respond(final IPstnNetRespCallBack callback, final int error, final int type, final byte[] data) {
        if (callback != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(error, type, data);
                }
            });
        }
    }

    /**
     * The enterprise's free-call minutes left (ShadowPstnService.Store), in round; without a
     * network the server can't be reached.
     */
    @Implementation
    protected void nativeQueryPstnCorpRemainMin(long handle, final ICommonCallback callback) {
        final int error = ShadowConversationService.online() ? NativeCore.ERR_NONE : LoginServer.ERR_NETWORK;
        final long remaining = ShadowPstnService.store().remainingMinutes();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.call(error, remaining, 0, null);
            }
        });
    }

    @Implementation
    protected void nativeGetPstnCallLoglist(long handle, final IPstnCallLogListCallack callback) {
        List<byte[]> logs = ShadowPstnService.store().callLogs;
        final CallLog[] result = new CallLog[logs.size()];
        for (int i = 0; i < result.length; i++) {
            long log = NativeCore.get().newHandle();
            NativeCore.get().setInfo(log, logs.get(i));
            result[i] = NativeCore.wrap(CallLog.class, log);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, result);
            }
        });
    }

    // ---- custom emotions: the server keeps its own copy of an emotion saved to the
    // favourites (content type 29), tells the app, and lists the emotions it keeps ----

    private static final int CONTENT_TYPE_EMOTION = 29;

    /**
     * The server's copy of the emotion: a new file id (newMailId, never the one it was saved
     * with), where the copy is and the emotion's md5, in the item's fav map; the saved emotion
     * without an address of its own gets the copy's.
     */
    private void saveEmotion(WwCollection.WWCollectionItem item) {
        WwRichmessage.EmotionMessage emotion = null;
        try {
            emotion = WwRichmessage.EmotionMessage.parseFrom(WwMessage.Message.parseFrom(dataOf(item).content).content);
        } catch (Exception e) {
            return;
        }
        WwCollection.WWFavMap map = new WwCollection.WWFavMap();
        map.orgMailId = new String(emotion.fileId, StandardCharsets.UTF_8);
        map.orgPicUrl = new String(emotion.url, StandardCharsets.UTF_8);
        map.newMailId = "favemotion" + item.serverId;
        map.newPicUrl = "favorite/" + map.newMailId;
        map.emotionpicmd5 = new String(emotion.md5, StandardCharsets.UTF_8);
        map.msgContentType = CONTENT_TYPE_EMOTION;
        WwCollection.WWFavMapList maps = new WwCollection.WWFavMapList();
        maps.favMap = new WwCollection.WWFavMap[] {map};
        item.favMapList = MessageNano.toByteArray(maps);
        // the saved emotion is kept where the copy is
        if (emotion.url.length == 0) {
            emotion.url = map.newPicUrl.getBytes(StandardCharsets.UTF_8);
            WwCollection.WWCollectionData data = dataOf(item);
            try {
                WwMessage.Message message = WwMessage.Message.parseFrom(data.content);
                message.content = MessageNano.toByteArray(emotion);
                data.content = MessageNano.toByteArray(message);
                item.data = MessageNano.toByteArray(data);
            } catch (Exception e) {
                return;
            }
        }
        emotionsChanged();
    }

    /** Tells the app that the emotions it keeps changed. */
    private void emotionsChanged() {
        final Object bridge = NativeCore.bridgeOf(mRealProtocol, "favoriteObserver");
        if (bridge != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    ((ICollectionFavoriteServiceObserver) bridge).OnCollectionEmotionChanged();
                }
            });
        }
    }

    /** The emotions among the favourites, newest first. */
    @Implementation
    protected byte[] nativeGetEmotionCollect(long handle) {
        List<WwCollection.WWCollectionItem> emotions = new ArrayList<>();
        for (WwCollection.WWCollectionItem item : store().favorites) {
            if (dataOf(item).contentType == CONTENT_TYPE_EMOTION) {
                emotions.add(item);
            }
        }
        return list(emotions);
    }
}
