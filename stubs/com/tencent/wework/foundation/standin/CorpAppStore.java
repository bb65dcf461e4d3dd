package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the open platform server's list of the enterprise's apps (the workbench), which is
 * not part of this build: the enterprise's built-in apps, then the apps that the enterprise's
 * administrator has added (a test's own call), each in its group, answered grouped as the server
 * sends them. The list goes with the
 * native core's stand-in: a new NativeCore (after its reset) starts with none.
 */
public final class CorpAppStore {
    private static CorpAppStore sStore = null;

    private final NativeCore mCore;
    private final List<WwOpenapi.WSNewCorpAppDetail> mApps = new ArrayList<>();
    private byte[][][] mCached = null;
    private final Map<String, Integer> mPermissions = new java.util.HashMap<>();

    private CorpAppStore(NativeCore core) {
        mCore = core;
    }

    public static synchronized CorpAppStore get() {
        if (sStore == null || sStore.mCore != NativeCore.get()) {
            sStore = new CorpAppStore(NativeCore.get());
        }
        return sStore;
    }

    /**
     * The administrator adds an open web app to the group (a blank group name for none); returns
     * its app id.
     */
    public long addWebApp(String name, String homeUrl, String groupName) {
        WwOpenapi.WSNewCorpAppDetail app = new WwOpenapi.WSNewCorpAppDetail();
        app.appId = mCore.newRemoteId();
        app.id = app.appId;
        app.name = NativeCore.bytes(name);
        app.homeInfo = NativeCore.bytes(homeUrl);
        app.appOpen = true;
        app.groupname = groupName == null ? "" : groupName;
        // the group's place among the groups: the first app of a group opens it after the others
        List<String> groups = new ArrayList<>();
        for (WwOpenapi.WSNewCorpAppDetail other : mApps) {
            if (!groups.contains(other.groupname)) {
                groups.add(other.groupname);
            }
        }
        app.grouporder = (groups.contains(app.groupname) ? groups.indexOf(app.groupname) : groups.size()) + 1;
        app.groupid = app.grouporder;
        // the agent id that the app's pages name it by, numbered in the enterprise from 1000001
        app.appOpenId = 1000001 + mApps.size();
        mApps.add(app);
        return app.appId;
    }

    /** The agent id of the app of that id, which its pages configure; 0 for none. */
    public long agentId(long appId) {
        for (WwOpenapi.WSNewCorpAppDetail app : mApps) {
            if (app.appId == appId) {
                return app.appOpenId;
            }
        }
        return 0;
    }

    /** The current user's answer for the app and scope: 1 (ask) until answered, 0 allowed, 2 denied. */
    int permission(long appId, int scope) {
        Integer answer = mPermissions.get(mCore.selfRemoteId() + ":" + appId + ":" + scope);
        return answer == null ? 1 : answer;
    }

    void answer(long appId, int scope, boolean allowed) {
        mPermissions.put(mCore.selfRemoteId() + ":" + appId + ":" + scope, allowed ? 0 : 2);
    }

    /** The app of that agent id as its bytes; null when the enterprise has none. */
    byte[] detailByAgentId(long agentId) {
        for (WwOpenapi.WSNewCorpAppDetail app : mApps) {
            if (app.appOpenId == agentId) {
                return MessageNano.toByteArray(app);
            }
        }
        return null;
    }

    /**
     * The administrator adds a mini program to the workbench (flag 2048 with its mini-program
     * info: user name, app id and the page it opens at); returns its app id.
     */
    public long addMiniProgramApp(String name, String userName, String appId, String enterPath) {
        addWebApp(name, "", "");
        WwOpenapi.WSNewCorpAppDetail app = mApps.get(mApps.size() - 1);
        app.appFlag |= 2048;
        app.wxaInfo = new WwOpenapi.CorpAppWxaInfo();
        app.wxaInfo.userName = NativeCore.bytes(userName);
        app.wxaInfo.appid = NativeCore.bytes(appId);
        app.wxaInfo.enterPath = NativeCore.bytes(enterPath);
        return app.appId;
    }

    /** The administrator has the app ask for the user's gesture password before it opens. */
    public void protectByGesture(long appId) {
        for (WwOpenapi.WSNewCorpAppDetail app : mApps) {
            if (app.appId == appId) {
                app.openSendAuth = true;
            }
        }
    }

    /** The apps by group, as the server answers a fetch; the app caches them. */
    byte[][][] fetch() {
        mCached = groups();
        return mCached;
    }

    /** The groups last fetched, or null before any fetch. */
    byte[][][] cached() {
        return mCached;
    }

    /**
     * The current user's enterprise's default apps (its built-in apps, ShadowTeamService), first
     * and without a group, each flagged as a system app (64) under its business id and name: open
     * while its state, as the administrator set it, is open; none while the user is in no
     * enterprise.
     */
    private List<WwOpenapi.WSNewCorpAppDetail> systemApps() {
        List<WwOpenapi.WSNewCorpAppDetail> apps = new ArrayList<>();
        long corpId = mCore.current() == null ? 0 : mCore.userInfo(mCore.current().self).corpid;
        if (corpId == 0) {
            return apps;
        }
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        ShadowTeamService.apply(corpId, config);
        for (Corpinfo.DefaultApplication set : config.defaultApp) {
            WwOpenapi.WSNewCorpAppDetail app = new WwOpenapi.WSNewCorpAppDetail();
            app.id = set.businessId;
            app.appId = set.businessId;
            app.appFlag = 64;
            app.name = NativeCore.bytes(set.appName);
            app.appOpen = set.appState == Corpinfo.APP_OPENED;
            app.groupname = "";
            apps.add(app);
        }
        return apps;
    }

    /** The apps by group, in the order of their groups; each app as its bytes. */
    private byte[][][] groups() {
        Map<String, List<byte[]>> groups = new LinkedHashMap<>();
        List<WwOpenapi.WSNewCorpAppDetail> all = systemApps();
        all.addAll(mApps);
        for (WwOpenapi.WSNewCorpAppDetail app : all) {
            if (!groups.containsKey(app.groupname)) {
                groups.put(app.groupname, new ArrayList<byte[]>());
            }
            groups.get(app.groupname).add(MessageNano.toByteArray(app));
        }
        byte[][][] result = new byte[groups.size()][][];
        int i = 0;
        for (List<byte[]> group : groups.values()) {
            result[i++] = group.toArray(new byte[0][]);
        }
        return result;
    }

    // ---- apps that post in conversations ----

    /**
     * The administrator adds an app that posts messages in conversations: it sends them as a user
     * of its own, whose remote id (in the apps' range, 20 in the top 16 bits) is the app's id.
     */
    public long addConversationApp(String name, String description) {
        addWebApp(name, "", "");
        WwOpenapi.WSNewCorpAppDetail app = mApps.get(mApps.size() - 1);
        app.appId = (APP_USER_TAG << 48) | (app.appId & 0xffffffffffffL);
        app.id = app.appId;
        app.desc = NativeCore.bytes(description);
        mCore.addAppUser(app.appId, name);
        return app.appId;
    }

    /** The top 16 bits of the remote id of an app's user. */
    private static final long APP_USER_TAG = 20L;

    /** Whether the remote id is an app's user, not a person. */
    static boolean isAppUser(long remoteId) {
        return remoteId >>> 48 == APP_USER_TAG;
    }

    /** Whether the enterprise has the app of that id and the administrator has it open. */
    boolean inUse(long appId) {
        for (WwOpenapi.WSNewCorpAppDetail app : mApps) {
            if (app.appId == appId) {
                return app.appOpen;
            }
        }
        return false;
    }

    /** The app of that id as its bytes; an empty detail (app id 0) when the enterprise has none. */
    byte[] detail(long appId) {
        for (WwOpenapi.WSNewCorpAppDetail app : mApps) {
            if (app.appId == appId) {
                return MessageNano.toByteArray(app);
            }
        }
        return MessageNano.toByteArray(new WwOpenapi.WSNewCorpAppDetail());
    }
}
