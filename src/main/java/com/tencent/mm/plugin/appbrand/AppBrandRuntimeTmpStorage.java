/*
 * Keeps one mutable state object per app id in a static map, locking on that map for every access.
 * getWritable and create return the existing entry or add a fresh one, so repeated calls for an id
 * share one object. getReadable never adds an entry and falls back to a single shared instance.
 * remove drops an entry, so the next write starts from defaults.
 */
package com.tencent.mm.plugin.appbrand;

import com.tencent.mm.plugin.appbrand.page.capsulebar.CapsuleBarBlinkingPart;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StorageMap;

/**
 * 按 AppId 存放的临时状态. <br>
 * 读取不到时返回共享的空实例, 写入时按需创建.
 */
public final class AppBrandRuntimeTmpStorage
{
    private static final Map<String, AppBrandRuntimeTmpStorage> sMap = new StorageMap<>();
    /**
     * getReadable returns this object for unknown, null or empty ids, so readers need no null
     * check. Every such caller shares this one object.
     */
    private static final AppBrandRuntimeTmpStorage DUMMY = new AppBrandRuntimeTmpStorage();

    public volatile String reportSubmittedFormId;
    public volatile boolean chooseImageHold;
    public volatile String currentOpenId;

    public volatile String launchMiniProgramTargetAppId;
    public volatile String launchMiniProgramTargetPath;

    public volatile boolean collectionAdded;

    public final AtomicInteger shareCount;

    public final AtomicBoolean isUsingX5;

    public CapsuleBarBlinkingPart.BlinkHandler jsapiRecordVoiceCapsuleBlinkHandler;

    private AppBrandRuntimeTmpStorage() {
        this.shareCount = new AtomicInteger();
        this.isUsingX5 = new AtomicBoolean(false);
        this.jsapiRecordVoiceCapsuleBlinkHandler = null;
    }

    static AppBrandRuntimeTmpStorage create(final String appId) {
        return createIfNull(appId);
    }

    /**
     * A null or empty id returns null, not DUMMY, so callers that write must handle null. The
     * lookup and insert run under one lock, so two threads asking for a new id get the same
     * instance.
     */
    private static AppBrandRuntimeTmpStorage createIfNull(final String appId) {
        if (Util.isNullOrNil(appId)) {
            return null;
        }

        synchronized (sMap) {
            AppBrandRuntimeTmpStorage storage = sMap.get(appId);
            if (null == storage) {
                storage = new AppBrandRuntimeTmpStorage();
                sMap.put(appId, storage);
            }
            return storage;
        }
    }

    private static AppBrandRuntimeTmpStorage get(final String appId) {
        if (Util.isNullOrNil(appId)) {
            return null;
        }

        synchronized (sMap) {
            return sMap.get(appId);
        }
    }

    static void remove(final String appId) {
        if (Util.isNullOrNil(appId)) {
            return;
        }

        synchronized (sMap) {
            sMap.remove(appId);
        }
    }

    public static AppBrandRuntimeTmpStorage getReadable(final String appId) {
        final AppBrandRuntimeTmpStorage storage = get(appId);
        return null == storage ? DUMMY : storage;
    }

    public static AppBrandRuntimeTmpStorage getWritable(final String appId) {
        return createIfNull(appId);
    }

}
