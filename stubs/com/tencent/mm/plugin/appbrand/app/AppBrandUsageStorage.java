package com.tencent.mm.plugin.appbrand.app;

import com.tencent.mm.sdk.storage.MStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-program runtime host: the mini programs used lately, newest first. A
 * removal is told to the listeners as the "single" event with id 5.
 */
public class AppBrandUsageStorage extends MStorage {
    public static final int EVENT_REMOVED = 5;

    /** One mini program used. */
    public static class Usage {
        public final String username;
        public final String appId;
        public final int versionType;

        public Usage(String username, String appId, int versionType) {
            this.username = username;
            this.appId = appId;
            this.versionType = versionType;
        }
    }

    private final List<Usage> usages = new ArrayList<>();

    public synchronized void addUsage(String username, String appId, int versionType) {
        removeMatching(username, appId, versionType);
        usages.add(0, new Usage(username, appId, versionType));
    }

    public synchronized List<Usage> getUsages() {
        return new ArrayList<>(usages);
    }

    public void removeUsage(String username, String appId, int versionType) {
        synchronized (this) {
            removeMatching(username, appId, versionType);
        }
        doNotify("single", EVENT_REMOVED, appId);
    }

    private void removeMatching(String username, String appId, int versionType) {
        for (int i = usages.size() - 1; i >= 0; i--) {
            Usage usage = usages.get(i);
            boolean same = (appId != null && appId.equals(usage.appId)) || (username != null && username.equals(usage.username));
            if (same && usage.versionType == versionType) {
                usages.remove(i);
            }
        }
    }
}
