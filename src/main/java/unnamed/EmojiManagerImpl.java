/*
 * Manages the emoji group list and custom emoji favourites on top of the current profile's
 * collection protocol. The group list is built lazily under groupLock from a custom collector plus
 * preset groups parsed from the protocol's preset bytes, then filtered by the preset ids the
 * profile settings allow. Its non-type-5 entries answer duplicate checks, and its type-3 entries
 * feed cover loading. Add paths store the emoji through the emoji DAO, set waitingForAddResult,
 * keep the md5 and callback in pendingCallbackPair and ask FavoriteManager to add it.
 * OnCollectionEmotionChanged on the observer they register then either reports that add or, after
 * cancelEmojiItems, refreshes the custom group and runs finishCallback. Decoding, preloading and
 * downloads are handed to EmojiLoader, ThreadUtil.runAsync and ImageCacheEngine.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import com.tencent.mm.sdk.platformtools.BitmapUtil;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.IFetchPresetGrpsCallack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.ICollectionFavoriteServiceObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * An instance tracks one pending add at a time: each add path overwrites pendingCallbackPair and
 * the waiting flag.
 */
public class EmojiManagerImpl{
    /**
     * Preset group id matched by isDefaultPresetId.
     */
    private static String presetId100 = "100";
    /**
     * Preset group id matched by isHiddenPresetId; getToShowGroupIds drops it unless
     * AppConfig2.isSupportHongBao() is true.
     */
    private static String presetId101 = "101";

    /**
     * Cached group list; null means not built, and the next getGroupsToShow or getGroupCount
     * builds it.
     */
    private List<EmojiGroup> groupList = null;
    /**
     * Monitor for groupList in clearGroupList, refreshCustomGroup, buildGroupList,
     * isCustomEmojiCached, getGroupCount and loadGroupCovers.
     */
    private Object groupLock = new Object();
    /**
     * Chooses the branch taken in OnCollectionEmotionChanged. The add paths set it to true, and
     * cancelEmojiItems and a handled add result set it to false.
     */
    private boolean waitingForAddResult = false;
    /**
     * Set only by cancelEmojiItems and cleared at the end of every change event, so it runs at
     * most once.
     */
    private FinishCallback finishCallback = null;
    /**
     * md5 and result callback of the add awaiting the server's change event; cleared when that
     * event is handled, or by notifyError when it is given a callback.
     */
    private Pair<String, FavoriteManager.ResultCallback> pendingCallbackPair;

    /**
     * Called from loadGroupCovers for each type-3 emoji whose cover load callback fires.
     */
    public interface EmojiReadyListener {
        void onEmojiReady(EmojiInfo emojiInfo);
    }

    /**
     * Run after the change event caused by cancelEmojiItems has refreshed the custom group.
     */
    public interface FinishCallback {
        void onFinished();
    }

    /**
     * Only OnCollectionEmotionChanged acts; the other three callbacks are empty.
     */
    private ICollectionFavoriteServiceObserver favoriteObserver = new ICollectionFavoriteServiceObserver() {
        public void OnCollectionFavoriteDataChanged() {
        }

        public void OnCollectionFavoriteUsageChanged() {
        }

        // One event serves one purpose: while an add is pending, the event is taken as that add's
        // result; otherwise it is treated as a list change that needs a refresh.
        public void OnCollectionEmotionChanged() {
            LogUtil.d("EmojiMgrImpl", "addCustomEmojiInfo OnCollectionEmotionChanged");
            if(waitingForAddResult){
                boolean succ;
                // addCustomEmoji gets the pending md5 and callback; when there is no pair or its
                // md5 is blank, it is skipped.
                if(pendingCallbackPair != null && !StringUtils2.isBlankOrNull(pendingCallbackPair.first)) {
                    succ =
                            CustomEmojiCollector.addCustomEmoji(pendingCallbackPair.first, pendingCallbackPair.second);
                }else{
                    succ = false;
                }
                // Both are cleared so the next event, such as a later delete, takes the refresh
                // branch.
                pendingCallbackPair = null;
                waitingForAddResult = false;
            }else {
                // Any other change, such as the delete requested by cancelEmojiItems, rebuilds the
                // custom group in place and then runs finishCallback if one was kept.
                refreshCustomGroup();
                if(finishCallback != null) {
                    finishCallback.onFinished();
                }
            }

            // Cleared on both branches, so a finish callback never outlives the event that follows
            // it.
            finishCallback = null;
        }

        public void OnGetServerHistoryFinished() {
        }
    };

    /**
     * Looks the protocol up from the current profile on every call instead of holding it.
     */
    private CollectionProtocol getCollectionProtocol(){
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetCollectionProtocol();
    }

    /**
     * Passes every argument straight to the emoji DAO; uploadGifEmoji and getCoverBitmap call it
     * with size 0 and isMarkDown true.
     */
    public Bitmap createEmojiBitmap(Context context, int size, EmojiInfo emojiInfo, boolean isPartialLoad, boolean isMarkDown) {
        return EmojiManager.getEmojiDao().loadBitmap(context, size, emojiInfo, isPartialLoad, isMarkDown);
    }

    /**
     * Decoding of the file at path is queued by EmojiLoader, which reports to callback.
     */
    public void enqueueDecode(EmojiInfo emojiInfo, Context context, String path, EmojiLoadCallback callback) {
        EmojiLoader.enqueueDecode(emojiInfo, context, path, callback);
    }

    /**
     * Same as enqueueDecode, but decodes from bytes already in memory.
     */
    public void tryToAsyncDecode(EmojiInfo emojiInfo, Context context, byte[] data, EmojiLoadCallback callback) {
        EmojiLoader.decodeBytes(emojiInfo, context, data, callback);
    }

    /**
     * Removes the observer registered by the add paths and cancelEmojiItems.
     */
    public void removeFavoriteObserver() {
        getCollectionProtocol().RemoveFavoriteServiceObserver(favoriteObserver);
    }

    /**
     * Asks the server for preset groups. On code 0 it reads the stored preset bytes, starts each
     * group's icon download at once, downloads emoji covers on a worker, then preloads gifs
     * through loadAllEmojiGifs.
     */
    public void fetchGroupPreset() {
        getCollectionProtocol().tryToFetchEmotionGrpPreset(new IFetchPresetGrpsCallack() {
            public void onResult(int code) {
                if (code == 0) {
                    final byte[] grpPresets = getCollectionProtocol().getEmotionGrpPreset();
                    // Null bytes skip both the downloads and loadAllEmojiGifs.
                    if (grpPresets == null) {
                        LogUtil.w("EmojiMgrImpl", "tryToFetchEmotionGrpPreset srv return null data");
                    } else {
                        WwCollection.EmotionGroupList list = null;
                        try {
                            // A parse failure only prints the trace; list stays null, so the
                            // downloads are skipped, but loadAllEmojiGifs below still runs.
                            list = WwCollection.EmotionGroupList.parseFrom(grpPresets);
                        } catch (InvalidProtocolBufferNanoException e) {
                            e.printStackTrace();
                        }
                        if (list != null) {
                            String iconUrl = "";
                            ArrayList<String> coverUrls = new ArrayList();
                            WwCollection.EmotionGroupInfo[] grpInfos = list.emotionGroupList;
                            for (WwCollection.EmotionGroupInfo grpInfo : grpInfos) {
                                iconUrl = StringUtils2.bytesToNormalizedString(grpInfo.groupiconUrl);
                                if (!StringUtils2.isBlankOrNull(iconUrl)) {
                                    LogUtil.d("EmojiMgrImpl", "tryToFetchEmotionGrpPreset iconurl download direct", iconUrl);
                                    // Icon requests start on the callback thread, one for each
                                    // group with a non-blank icon url, with the same second
                                    // argument 3 as the cover requests.
                                    ImageCacheEngine.getInstance().getDrawable(iconUrl, 3, null);
                                }
                                if (grpInfo.infoList != null) {
                                    WwCollection.EmotionInfo[] infoList = grpInfo.infoList;
                                    for (WwCollection.EmotionInfo info : infoList) {
                                        String coverUrl = StringUtils2.bytesToStringSafe(info.coverUrl);
                                        if (!StringUtils2.isBlankOrNull(coverUrl)) {
                                            // Blank cover urls are skipped; the same url from two
                                            // emotions is kept twice and requested twice.
                                            coverUrls.add(coverUrl);
                                        }
                                    }
                                }
                            }
                            // A final copy that the worker runnable can capture.
                            final ArrayList<String> coverUrlList = new ArrayList(coverUrls);
                            ThreadUtil.runAsync(new Runnable() {
                                public void run() {
                                    LogUtil.w("EmojiMgrImpl", "tryToFetchEmotionGrpPreset coverurl :", coverUrlList.size());
                                    for (String url : coverUrlList) {
                                        ImageCacheEngine.getInstance().getDrawable(url, 3, null);
                                    }
                                }
                            });
                        }
                        // Runs whenever the preset bytes are non-null, whether or not they parsed.
                        loadAllEmojiGifs();
                    }
                } else {
                    // A non-zero code is only logged; nothing is downloaded.
                    LogUtil.w("EmojiMgrImpl", "tryToFetchEmotionGrpPreset srv return err:", code);
                }
            }
        });
    }

    /**
     * The next getGroupsToShow or getGroupCount rebuilds the list.
     */
    public void clearGroupList() {
        synchronized (groupLock) {
            this.groupList = null;
        }
    }

    // Replaces the custom group (type 3) with a fresh one at the same position.
    public void refreshCustomGroup() {
        synchronized (groupLock) {
            // An unbuilt or empty list is left alone, so no custom group is created before
            // getGroupsToShow has built the list.
            if (this.groupList == null || this.groupList.size() <= 0) {
                return;
            }
            int index = 0;
            for (EmojiGroup group : this.groupList) {
                if (group.mType == 3) {
                    // The break right after remove means the for-each iterator is never advanced
                    // past the change, which avoids a ConcurrentModificationException.
                    this.groupList.remove(group);
                    break;
                }
                // index counts the groups before the match; for types [5, 3, 5] it stops at 1, so
                // the new collector returns to slot 1. If no type-3 group exists, it reaches
                // size() and the collector is appended.
                index++;
            }
            this.groupList.add(index, new CustomEmojiCollector());
        }
    }

    /**
     * Does nothing without network. Otherwise it reads the preset and collection bytes on the
     * calling thread. A worker then builds an md5-keyed map of emojis from preset groups and
     * collected items, and preloads each one the DAO has no decoded copy of.
     */
    public void loadAllEmojiGifs() {
        if (NetworkUtil.isNetworkAvailable()) {
            final byte[] grpPresets = getCollectionProtocol().getEmotionGrpPreset();
            final byte[] tmpCustomCollections = getCollectionProtocol().getEmotionCollection();
            ThreadUtil.runAsync(new Runnable() {
                public void run() {
                    HashMap<String, EmojiInfo> infoHashMap = new HashMap();
                    ArrayList<EmojiInfo> filteredEmojiInfos = new ArrayList();
                    try {
                        // Any throwable while parsing or converting presets is logged, and the
                        // collected items below are still processed.
                        WwCollection.EmotionGroupList grpList = WwCollection.EmotionGroupList.parseFrom(grpPresets);
                        if (!(grpList == null || grpList.emotionGroupList == null || grpList.emotionGroupList.length <= 0)) {
                            for (WwCollection.EmotionGroupInfo emotionGroupInfo : grpList.emotionGroupList) {
                                if (emotionGroupInfo.infoList != null && emotionGroupInfo.infoList.length > 0) {
                                    for (WwCollection.EmotionInfo info : emotionGroupInfo.infoList) {
                                        // Preset entries are built with first argument 5 and an
                                        // empty fourth field, keeping their group's id.
                                        EmojiInfo tmpInfo = EmojiManager.getEmojiDao().createEmojiInfo(5, StringUtils2.bytesToStringSafe(info.md5), StringUtils2.bytesToNormalizedString(info.description), "", StringUtils2.bytesToNormalizedString(info.coverUrl), StringUtils2.bytesToNormalizedString(info.emoUrl), StringUtils2.bytesToNormalizedString(emotionGroupInfo.groupId), info.width, info.height);
                                        // Keyed by md5, so a repeated md5 keeps only the last
                                        // entry; a collected item with a preset's md5 replaces the
                                        // preset one.
                                        infoHashMap.put(tmpInfo.getMd5(), tmpInfo);
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        LogUtil.w("EmojiMgrImpl", "tryToLoadAllEmoGifs exception", e);
                    }
                    WwCollection.WWCollectionItem[] allWWCollectionItems = CustomEmojiCollector.parseCollectionItems(tmpCustomCollections);
                    if (allWWCollectionItems != null && allWWCollectionItems.length > 0) {
                        for (WwCollection.WWCollectionItem item : allWWCollectionItems) {
                            if (item != null) {
                                EmojiInfo emojiInfo = CollectionEntity.getEmojiInfo(item);
                                if (emojiInfo != null) {
                                    infoHashMap.put(emojiInfo.getMd5(), emojiInfo);
                                }
                            }
                        }
                    }
                    if (infoHashMap.size() > 0) {
                        Set<String> md5Set = infoHashMap.keySet();
                        // One batch lookup for all md5s instead of one query per emoji.
                        HashMap<String, EmojiInfo> localEmojiInfos = EmojiManager.getEmojiDao().batchGetEmojiInfos(md5Set);
                        for (EmojiInfo filteredEmojiInfo : infoHashMap.values()) {
                            EmojiInfo localEmojiInfo = localEmojiInfos.get(filteredEmojiInfo.getMd5());
                            // Example: md5 A missing locally and B stored but not decoded are both
                            // preloaded; C stored and decoded is skipped.
                            if (localEmojiInfo == null || !localEmojiInfo.isDecoded()) {
                                filteredEmojiInfos.add(filteredEmojiInfo);
                            }
                        }
                        for (EmojiInfo filteredEmojiInfo : filteredEmojiInfos) {
                            EmojiCacheManager.getInstance().preloadEmoji(filteredEmojiInfo);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns an empty list when groupList is already built. Otherwise it returns a new list with
     * the custom collector first, then one EmojiGroup per preset group in server order. It never
     * assigns groupList; filterGroups does.
     */
    private ArrayList<EmojiGroup> buildGroupList() {
        ArrayList<EmojiGroup> list = new ArrayList();
        synchronized (this.groupLock) {
            if (this.groupList == null) {
                list.add(new CustomEmojiCollector());
                byte[] grpPresets = getCollectionProtocol().getEmotionGrpPreset();
                if (grpPresets != null) {
                    WwCollection.EmotionGroupList egl = null;
                    try {
                        egl = WwCollection.EmotionGroupList.parseFrom(grpPresets);
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                    if (!(egl == null || egl.emotionGroupList == null)) {
                        // compareDbInfo only queues a worker, so the DB sync does not delay
                        // building the list.
                        compareDbInfo(egl);
                        for (WwCollection.EmotionGroupInfo emotionGroupInfo : egl.emotionGroupList) {
                            list.add(new EmojiGroup(emotionGroupInfo));
                        }
                    }
                }
            }
        }
        return list;
    }

    // Preset groups (type 5) are kept only when their id is in the set to show.
    private void filterGroups(ArrayList<EmojiGroup> originalList, HashSet<String> presetGroupIds) {
        // With a null id set, which getToShowGroupIds returns when the setting is missing,
        // groupList is not assigned, so a first getGroupsToShow returns null. Example: ids {"100"}
        // and groups [type 3, type 5 "100", type 5 "101"] keep the first two.
        if (!(originalList == null || presetGroupIds == null)) {
            this.groupList = new ArrayList();
            for (EmojiGroup group : originalList) {
                if (group.mType == 5) {
                    if (presetGroupIds.contains(group.groupId)) {
                        this.groupList.add(group);
                    }
                } else {
                    this.groupList.add(group);
                }
            }
        }
    }

    /**
     * Builds the list on first use. It rebuilds it when an allowed preset id is missing from the
     * list; ids in the list that are no longer allowed never force a rebuild.
     */
    public List<EmojiGroup> getGroupsToShow() {
        HashSet<String> needToShowPresetGrpIds = getToShowGroupIds();
        if (this.groupList == null) {
            // Null allowed ids still build the list, but filterGroups then leaves it null.
            loadGroupsToShow(needToShowPresetGrpIds);
        } else if (needsReload(needToShowPresetGrpIds)) {
            this.groupList = null;
            loadGroupsToShow(needToShowPresetGrpIds);
        }
        return this.groupList;
    }

    /**
     * Every build also starts cover loading for type-3 emojis on a worker, with no listener.
     */
    private void loadGroupsToShow(HashSet<String> presetGroupIds) {
        ArrayList<EmojiGroup> localList = buildGroupList();
        LogUtil.log(Log.INFO, "EmojiMgrImpl", new Object[]{"grpToShow size:" + localList.size()});
        filterGroups(localList, presetGroupIds);
        ThreadUtil.runAsync(new Runnable() {
            public void run() {
                loadGroupCovers(null);
            }
        });
    }

    /**
     * Example: list ids {"100"} and allowed ids {"100", "101"} give true because "101" is absent;
     * allowed ids {"100"} give false.
     */
    private boolean needsReload(HashSet<String> presetGroupIds) {
        HashSet<String> groupIds = new HashSet();
        for (EmojiGroup group : this.groupList) {
            groupIds.add(group.groupId);
        }
        // A null set never asks for a reload.
        if (presetGroupIds != null) {
            String[] presetIds = presetGroupIds.toArray(new String[presetGroupIds.size()]);
            int length = presetIds.length;
            for (int i = 0; i < length; i++) {
                if (!groupIds.contains(presetIds[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses the preset bytes on every call. It returns the group whose id equals the emoji's
     * group id, or null when the bytes are missing, do not parse, or nothing matches.
     */
    public WwCollection.EmotionGroupInfo getGroupPresetInfo(EmojiInfo emojiInfo) {
        byte[] tmpGrpPresets = getCollectionProtocol().getEmotionGrpPreset();
        if (tmpGrpPresets == null) {
            LogUtil.d("EmojiMgrImpl", "getGrpPresetEmojiPromotionInfo", Integer.valueOf(tmpGrpPresets != null ? tmpGrpPresets.length : 0));
            return null;
        }
        WwCollection.EmotionGroupList groupList = null;
        try {
            groupList = WwCollection.EmotionGroupList.parseFrom(tmpGrpPresets);
        } catch (Exception e) {
            LogUtil.w("EmojiMgrImpl", "getGrpPresetEmojiPromotionInfo exception", e.getMessage());
        }
        if (!(groupList == null || groupList.emotionGroupList == null)) {
            for (WwCollection.EmotionGroupInfo tmpInfo : groupList.emotionGroupList) {
                String groupId = StringUtils2.bytesToStringSafe(tmpInfo.groupId);
                // An empty server group id never matches, even when the emoji's group id is empty
                // too.
                if (!TextUtils.isEmpty(groupId) && groupId.equals(emojiInfo.getGroupId())) {
                    return tmpInfo;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * On a worker, batch-inserts every preset emoji whose md5 is not in the DB's gif map. It also
     * logs and collects the DB gifs whose md5 no server preset has.
     */
    private void compareDbInfo(final WwCollection.EmotionGroupList presetGroupList) {
        ThreadUtil.runAsync(new Runnable() {
            public void run() {
                if (!(presetGroupList == null || presetGroupList.emotionGroupList == null || presetGroupList.emotionGroupList.length <= 0)) {
                    HashMap<String, EmojiInfo> dbInfoMap = EmojiManager.getEmojiDao().getGifEmojiMap();
                    HashMap<String, WwCollection.EmotionInfo> serverInfoMap = new HashMap();
                    HashMap<String, EmojiInfo> needToInsertInfoMap = new HashMap();
                    ArrayList<String> needToDeleteMd5List = new ArrayList();
                    for (WwCollection.EmotionGroupInfo info : presetGroupList.emotionGroupList) {
                        if (info.infoList != null && info.infoList.length > 0) {
                            for (WwCollection.EmotionInfo eInfo : info.infoList) {
                                String md5 = StringUtils2.bytesToStringSafe(eInfo.md5);
                                // A null DB map makes every preset emoji an insert; a repeated md5
                                // keeps the last group's conversion.
                                if (dbInfoMap == null || !dbInfoMap.containsKey(md5)) {
                                    needToInsertInfoMap.put(md5, EmojiManager.getEmojiDao().convertEmotionInfo(eInfo, StringUtils2.bytesToStringSafe(info.groupId)));
                                }
                                serverInfoMap.put(StringUtils2.bytesToStringSafe(eInfo.md5), eInfo);
                            }
                        }
                    }
                    if (!(dbInfoMap == null || dbInfoMap.size() <= 0)) {
                        for (EmojiInfo localEmojiInfo : dbInfoMap.values()) {
                            if (!serverInfoMap.containsKey(localEmojiInfo.getMd5())) {
                                LogUtil.w("EmojiMgrImpl", "batchCompareDbInfo delete old invalid gif", localEmojiInfo.getMd5(), localEmojiInfo.getEmoUrl(), localEmojiInfo.getGroupId());
                                needToDeleteMd5List.add(localEmojiInfo.getMd5());
                            }
                        }
                    }
                    // The batch insert runs only when there is something new.
                    if (needToInsertInfoMap.size() > 0) {
                        EmojiManager.getEmojiDao().batchInsertEmojiInfos(needToInsertInfoMap);
                    }
                    if (needToDeleteMd5List.size() > 0) {
                    }
                }
            }
        });
    }

    /**
     * Returns null, not an empty set, when the profile has no emotion-list setting. Otherwise it
     * returns each id in the setting, except the one isHiddenPresetId matches, which is dropped
     * unless AppConfig2.isSupportHongBao() is true.
     */
    public HashSet<String> getToShowGroupIds() {
        HashSet<String> needToShowPresetGrpIds = new HashSet();
        Common.GlobalEmotionList globalEmotionList = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getSettings().getEmotionListSetting();
        if (globalEmotionList == null) {
            return null;
        }
        byte[][] emotionIds = globalEmotionList.emotionid;
        int length = emotionIds.length;
        for (int i = 0; i < length; i++) {
            String emotionParamsEnabledStr = StringUtils2.bytesToStringSafe(emotionIds[i]);
            if (!isHiddenPresetId(emotionParamsEnabledStr) || AppConfig2.isSupportHongBao()) {
                needToShowPresetGrpIds.add(emotionParamsEnabledStr);
                LogUtil.w("EmojiMgrImpl", "getToShowGrpPresetIds grpIdToShow:", emotionParamsEnabledStr);
            }
        }
        return needToShowPresetGrpIds;
    }

    /**
     * presetId must be non-null, since equals is called on it.
     */
    public static boolean isHiddenPresetId(String presetId) {
        return presetId.equals(presetId101);
    }

    /**
     * presetId must be non-null, since equals is called on it.
     */
    public static boolean isDefaultPresetId(String presetId){
        return presetId.equals(presetId100);
    }

    /**
     * Builds the emoji from the file message. A duplicate of a cached custom emoji is reported at
     * once with false and -1001. Otherwise the emoji is marked group 3 and stored with
     * insertOneEmojiInfo, and only a successful insert leads to the favorite request. Its callback
     * then fires from OnCollectionEmotionChanged.
     */
    public void addCustomFileMessage(WwRichmessage.FileMessage fileMessage, FavoriteManager.ResultCallback callback) {
        EmojiInfo emojiInfo = MessageManager.buildEmojiInfo(fileMessage);
        boolean isDuplicated = isCustomEmojiCached(emojiInfo);
        LogUtil.d("EmojiMgrImpl", "addCustomEmojiInfo FileMessage:", isDuplicated, " md5:", StringUtils2.bytesToStringSafe(fileMessage.md5));
        if (isDuplicated) {
            if (callback != null) {
                callback.onResult(false, -1001, emojiInfo);
            }
        } else {
            WwRichmessage.EmotionMessage newEmotionMessage = MessageManager.buildEmotionMessage(emojiInfo);
            emojiInfo.setGroup(3);
            if (EmojiManager.getEmojiDao().insertOneEmojiInfo(emojiInfo)) {
                getCollectionProtocol().AddFavoriteServiceObserver(favoriteObserver);
                // Set before addEmotionFavorite, so the change event it causes finds the pending
                // pair and flag.
                pendingCallbackPair = new Pair<>(emojiInfo.getMd5(), callback);
                waitingForAddResult = true;
                FavoriteManager.getInstance().addEmotionFavorite(newEmotionMessage, false, false);
            }
        }
    }

    /**
     * Same flow as addCustomFileMessage, but for a ready EmojiInfo, using insertEmojiInfo and
     * addEmotionFavorite(true, true). Returns false only for a duplicate; a failed insert still
     * returns true, with no request sent and no callback.
     */
    public boolean addCustomEmojiInfo(EmojiInfo emojiInfo, FavoriteManager.ResultCallback callback) {
        boolean isOK = true;
        boolean isCached = isCustomEmojiCached(emojiInfo);
        LogUtil.d("EmojiMgrImpl", "addCustomEmojiInfo EmojiInfo:", isCached, " md5:", emojiInfo.getMd5());
        if (isCached) {
            if (callback != null) {
                callback.onResult(false, -1001, emojiInfo);
            }
            isOK = false;
        } else {
            MessageManager.getInstance();
            WwRichmessage.EmotionMessage emotionMessage = MessageManager.buildEmotionMessage(emojiInfo);
            LogUtil.d("EmojiMgrImpl", "addCustomEmojiInfo FileMessage not custom collect:", emojiInfo.getGroup(), emojiInfo.getMd5());
            emojiInfo.setGroup(3);
            if (EmojiManager.getEmojiDao().insertEmojiInfo(emojiInfo)) {
                getCollectionProtocol().AddFavoriteServiceObserver(favoriteObserver);
                pendingCallbackPair = new Pair<>(emojiInfo.getMd5(), callback);
                waitingForAddResult = true;
                FavoriteManager.getInstance().addEmotionFavorite(emotionMessage, true, true);
            }
        }

        return isOK;
    }


    /**
     * A duplicate fails at once with -1001 and false. A group-3 emoji is first uploaded, then
     * saved and favorited from the upload callback. Any other emoji is re-marked group 3, stored
     * and favorited without upload, and its callback hears success right away. Both non-duplicate
     * paths return true.
     */
    public boolean addCustomEmojiInfoUpload(final EmojiInfo emojiInfo, final FavoriteManager.ResultCallback callback) {
        boolean isDuplicated = isCustomEmojiCached(emojiInfo);
        LogUtil.d("EmojiMgrImpl", "addCustomEmojiInfo EmojiInfo:", isDuplicated, " md5:", emojiInfo.getMd5());
        if (isDuplicated) {
            if (callback != null) {
                callback.onResult(false, -1001, emojiInfo);
            }
            return false;
        }
        MessageManager.getInstance();
        final WwRichmessage.EmotionMessage emotionMessage
                = MessageManager.buildEmotionMessage(emojiInfo);
        if (emojiInfo.getGroup() == 3) {
            if (callback != null) {
                // The observer and pending pair are set only when a callback is given;
                // waitingForAddResult is set later by saveAndSendEmoji.
                getCollectionProtocol().AddFavoriteServiceObserver(favoriteObserver);
                pendingCallbackPair = new Pair<>(emojiInfo.getMd5(), callback);
            }
            LogUtil.d("EmojiMgrImpl", "addCustomEmojiInfo FileMessage custom collect", emojiInfo.getMd5());
            // The file type derived from 29 is reused for the gif thumbnail upload in
            // uploadGifEmoji.
            final int fileType = FileTransferEngine.getFileTypeByContentType(29);
            FileTransferEngine.getInstance()
                    .uploadFileWithOptions(UUID.randomUUID().toString(), fileType, emojiInfo
                            .getFullFormatedPath(), String.valueOf(AccountManager.getVid()), true, new FileTransferEngine.UploadCallback() {
                        public void onProgressChanged(String taskId, int progress, int maxprogress) {
                        }

                        public void onUploadCompleted(String taskId, int errCode, String fileId, byte[] aesKey, String md5) {
                            LogUtil.log(Log.INFO, "EmojiMgrImpl", new Object[]{"addCustomEmojiInfo onUploadCompleted err:" + errCode + ", md5: " + emojiInfo.getMd5()});
                            if (errCode == 0) {
                                // On success, the emoji and the message both take the server's
                                // fileId, key and md5, replacing the local md5 before the save.
                                emojiInfo.setFileId(fileId);
                                emojiInfo.setAeskey(aesKey);
                                emojiInfo.setMd5(md5);
                                emotionMessage.fileId = fileId.getBytes();
                                emotionMessage.aesKey = aesKey;
                                emotionMessage.md5 = md5.getBytes();
                                // A gif also needs a static cover uploaded first; other images are
                                // saved and favorited straight away.
                                if (emojiInfo.isGif()) {
                                    uploadGifEmoji(errCode, emojiInfo, fileType,emotionMessage,callback);
                                } else {
                                    saveAndSendEmoji(emojiInfo, emotionMessage);
                                }
                            } else {
                                // A failed upload reports its error code to the callback with a
                                // null emoji.
                                EmojiManagerImpl.this.notifyError(errCode, callback);
                            }
                        }
                    });
        } else {
            LogUtil.d("EmojiMgrImpl", "addCustomEmojiInfo FileMessage not custom collect:", emojiInfo.getGroup(), emojiInfo.getMd5());
            emojiInfo.setGroup(3);
            EmojiManager.getEmojiDao().insertEmojiInfo(emojiInfo);
            getCollectionProtocol().AddFavoriteServiceObserver(favoriteObserver);
            // the server's answer refreshes the group by this md5; the result is reported below
            pendingCallbackPair = new Pair<>(emojiInfo.getMd5(), null);
            waitingForAddResult = true;
            FavoriteManager.getInstance().addEmotionFavorite(emotionMessage, false, false);
            // Success is reported before the server answers, which is why the pending pair above
            // carries a null callback.
            if (callback != null) {
                callback.onResult(true, 0, emojiInfo);
            }
        }

        return true;
    }

    // Saves the first frame as a thumbnail and uploads it as the static cover before saving the emoji.
    private void uploadGifEmoji(final int errCode, final EmojiInfo info, final int fileType, final WwRichmessage.EmotionMessage emotionMessage, final FavoriteManager.ResultCallback resultCallback) {
        Bitmap src = createEmojiBitmap(AppUtils.appContext, 0, info, false, true);
        try {
            // The thumbnail is written as a PNG at quality 100 to getThumbPathName. That file is
            // then uploaded with the emoji's key, Base64-encoded, and the file type chosen for the
            // emoji.
            BitmapUtil.saveBitmapToImage(src, 100, Bitmap.CompressFormat.PNG, info.getThumbPathName(), false);
            FileTransferEngine.getInstance().uploadFileWithOptions(UUID.randomUUID().toString(), Base64Utils.encodeToString(emotionMessage.aesKey, 2), fileType, info.getThumbPathName(), String.valueOf(AccountManager.getVid()), true, new FileTransferEngine.UploadCallback() {
                public void onProgressChanged(String taskId, int progress, int maxprogress) {
                }

                public void onUploadCompleted(String taskId, int errCode, String fileId, byte[] aesKey, String md5) {
                    if (errCode == 0) {
                        // The thumbnail's fileId becomes the message's staticUrl before the emoji
                        // is saved and favorited.
                        emotionMessage.staticUrl = fileId.getBytes();
                        EmojiManagerImpl.this.saveAndSendEmoji(info, emotionMessage);
                        return;
                    }
                    EmojiManagerImpl.this.notifyError(errCode, resultCallback);
                }
            });
        } catch (IOException e) {
            // The errCode reported here is the one passed in for the emoji upload.
            notifyError(errCode, resultCallback);
            LogUtil.w("EmojiMgrImpl", "addCustomEmojiInfo", e.toString());
        }
    }

    /**
     * Sets waitingForAddResult before the favorite request, so the change event it triggers is
     * handled as this add's result.
     */
    private void saveAndSendEmoji(EmojiInfo info, WwRichmessage.EmotionMessage emotionMessage) {
        EmojiManager.getEmojiDao().insertOneEmojiInfo(info);
        this.waitingForAddResult = true;
        FavoriteManager.getInstance().addEmotionFavorite(emotionMessage, true, false);
    }

    /**
     * The callback receives false, the code and a null emoji; the pending pair is cleared only
     * when a callback is given.
     */
    private void notifyError(int errCode, FavoriteManager.ResultCallback callback) {
        if (callback != null) {
            callback.onResult(false, errCode, null);
            this.pendingCallbackPair = null;
        }
    }

    /**
     * Searches every cached group except type 5 for the emoji, using AppUtils.contains. With no
     * list built it finds nothing, so duplicates are caught only after getGroupsToShow has run. A
     * null emoji or empty md5 is logged and counts as not cached.
     */
    public boolean isCustomEmojiCached(EmojiInfo info) {
        boolean found = false;
        if (info == null || TextUtils.isEmpty(info.getMd5())) {
            LogUtil.w("EmojiMgrImpl", "isCustomEmojiInfoCached", "emojiInfo is invalid");
            return false;
        }
        synchronized (this.groupLock) {
            int size = AppUtils.getSize(this.groupList);
            LogUtil.d("EmojiMgrImpl", "isCustomEmojiInfoCached", "groupCount", size);
            if (size > 0) {
                for (EmojiGroup group : this.groupList) {
                    if (group.mType != 5) {
                        if (AppUtils.contains(group.emojiList, info)) {
                            LogUtil.d("EmojiMgrImpl", "isCustomEmojiInfoCached", "emojiInfo", info);
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
        return found;
    }

    public int getGroupCount() {
        synchronized (this.groupLock) {
            if (this.groupList == null) {
                // getGroupsToShow's buildGroupList takes groupLock again on this thread, which
                // Java monitors allow because they are reentrant.
                getGroupsToShow();
            }
        }
        return AppUtils.getSize(this.groupList);
    }

    /**
     * Chooses the cover by group. Groups 1 and 2 use the game cover. Group 3 uses the add icon for
     * TYPE_ADD_ICON, the static bitmap for non-gifs and for gifs with a cover url, and a bitmap
     * built by the custom store for gifs without one. Group 4 uses the static bitmap only when a
     * cover url exists. Any other group gives null.
     */
    public Bitmap getCoverBitmap(EmojiInfo emojiInfo, EmojiInfo.BitmapCallback cacheHit) {
        Bitmap localBitmap = null;
        switch (emojiInfo.getGroup()) {
            case 1:
            case 2:
                localBitmap = emojiInfo.getGameBitmapCover();
                break;
            case 3:
                if (emojiInfo.getType() == EmojiInfo.TYPE_ADD_ICON) {
                    localBitmap = emojiInfo.getCustomAddIcon();
                } else if (!emojiInfo.isGif()) {
                    localBitmap = emojiInfo.getStaticBitmap(AppUtils.appContext, true, cacheHit, false, true);
                    if (localBitmap == null) {
                        LogUtil.d("EmojiMgrImpl", "bindView no bitmap valid temp null not gif", localBitmap == null);
                    }
                } else if (StringUtils2.isBlankOrNull(emojiInfo.getCoverUrl())) {
                    localBitmap = EmojiManager.getCustomEmojiStore().createEmojiBitmap(AppUtils.appContext, 0, emojiInfo, false, true);
                    if (localBitmap == null) {
                        LogUtil.d("EmojiMgrImpl", "bindView no bitmap valid temp null gif ani first", localBitmap == null);
                    }
                } else {
                    localBitmap = emojiInfo.getStaticBitmap(AppUtils.appContext, true, cacheHit, false, true);
                    if (localBitmap == null) {
                        LogUtil.d("EmojiMgrImpl", "bindView no bitmap valid temp null gif cover", localBitmap == null);
                    }
                }
                break;
            case 4:
                if (!StringUtils2.isBlankOrNull(emojiInfo.getCoverUrl())) {
                    localBitmap = emojiInfo.getStaticBitmap(AppUtils.appContext, true, cacheHit, false, true);
                    if (localBitmap == null) {
                        LogUtil.d("EmojiMgrImpl", "bindView no bitmap valid temp null gif cover", localBitmap == null);
                    }
                    break;
                }
                break;
        }
        return localBitmap;
    }

    public EmojiInfo getEmojiInfoFromMessage(WwRichmessage.EmotionMessage emotionMsg) {
        if (emotionMsg.type == 3) {
            // Type-3 messages become a group emoji: md5 "234567890" gives createGroupEmojiInfo(1),
            // and any other md5 gives createGroupEmojiInfo(2).
            return StringUtils2.bytesToStringSafe(emotionMsg.md5).equals("234567890") ? EmojiManager.getEmojiDao().createGroupEmojiInfo(1) : EmojiManager.getEmojiDao().createGroupEmojiInfo(2);
        } else {
            // Other types are looked up by md5 and may be null when the DAO has no entry.
            return EmojiManager.getEmojiDao().getEmojiInfo(StringUtils2.bytesToStringSafe(emotionMsg.md5));
        }
    }

    /**
     * The emoji a message carries: a game's as the store makes it; any other from the message
     * itself (md5, group, url, file, key and size), taking from the stored entry of that md5 what
     * the message lacks, and the entry's kind.
     */
    public EmojiInfo toEmojiInfo(WwRichmessage.EmotionMessage emotionMsg) {
        EmojiInfo stored = getEmojiInfoFromMessage(emotionMsg);
        String md5 = StringUtils2.bytesToStringSafe(emotionMsg.md5);
        // Type-3 messages and messages without an md5 return the looked-up result unchanged, which
        // may be null.
        if (emotionMsg.type == 3 || TextUtils.isEmpty(md5)) {
            return stored;
        }
        String groupId = StringUtils2.bytesToStringSafe(emotionMsg.groupId);
        EmojiInfo info = new EmojiInfo(EmojiManager.getEmojiDir());
        info.setMd5(md5);
        info.setGroupId(groupId);
        info.setEmoUrl(StringUtils2.bytesToStringSafe(emotionMsg.url));
        info.setFileId(StringUtils2.bytesToStringSafe(emotionMsg.fileId));
        info.setAeskey(emotionMsg.aesKey);
        // The int cast keeps only the low 32 bits of the message's size.
        info.setSize((int) emotionMsg.size);
        // Group 4 is the default; a stored entry of the same md5 overrides it with its own group
        // and type after merging its fields.
        info.setGroup(4);
        if (stored != null) {
            info.mergeFormDatabaseItem(stored);
            info.setGroup(stored.getGroup());
            info.setType(stored.getType());
        }
        return info;
    }

    /**
     * Empty hook that cancelEmojiItems calls first with the same item set.
     */
    public void onCancelItems(Set<Integer> items) {
    }

    /**
     * Deletes the md5s locally, then asks FavoriteManager to delete the items, with the observer
     * registered. A null finishCallback leaves any earlier one in place.
     */
    public void cancelEmojiItems(Set<Integer> items, ArrayList<String> md5List, FinishCallback finishCallback) {
        LogUtil.w("EmojiMgrImpl", "cancelEmojiItems", items, md5List);
        onCancelItems(items);
        EmojiManager.getEmojiDao().batchDeleteEmojiByMd5(md5List);
        // Cleared so the delete's change event takes the refresh branch instead of being taken as
        // an add result.
        this.waitingForAddResult = false;
        if (finishCallback != null) {
            this.finishCallback = finishCallback;
        }
        getCollectionProtocol().AddFavoriteServiceObserver(favoriteObserver);
        FavoriteManager.getInstance().deleteFavorites(items);
    }

    /** Custom emojis may be added and synced while the app's expressions are on. */
    public boolean isCustomEmojiAllowed() {
        return ExpressionManager.expressionEnabled;
    }

    public boolean shouldRefreshGroups() {
        return false;
    }

    /**
     * Copies the type-3 groups' emojis under groupLock and then requests each cover outside it, so
     * the lock is not held during image loads.
     */
    public void loadGroupCovers(final EmojiReadyListener listener) {
        ArrayList<EmojiInfo> toLoadCoverList = new ArrayList();
        synchronized (this.groupLock) {
            if (!(this.groupList == null || this.groupList.size() <= 0)) {
                for (EmojiGroup group : this.groupList) {
                    if (!(group == null || group.mType != 3)) {
                        toLoadCoverList.addAll(group.emojiList);
                    }
                }
            }
        }
        if (toLoadCoverList.size() > 0) {
            for(final EmojiInfo emojiInfo : toLoadCoverList) {
                // Each cover is requested from tryGetGifCoverUrl with the emoji's key. The
                // listener, if given, is told on every load callback, whatever the result.
                ImageCacheEngine.getInstance().getDrawableFromData(emojiInfo.tryGetGifCoverUrl(), 0L, emojiInfo.getAeskey(), 0, null, null, null, new ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(Object data, int result, BitmapDrawable drawable) {
                        if (listener != null) {
                            listener.onEmojiReady(emojiInfo);
                        }
                    }
                });
            }
        }
    }
}
