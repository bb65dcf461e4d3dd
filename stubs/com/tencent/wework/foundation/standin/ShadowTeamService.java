package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IGetCorpInviteContentCallback;
import com.tencent.wework.foundation.callback.IModifyCorpInfoCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.GrandLogin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native team service and its server: the administrator of the current user's
 * enterprise changes its settings (ModifyCorpConfig: 0 accepts new members, 1 joining needs
 * verification, 2 the description); the server keeps them per enterprise, and the enterprise's
 * config (ShadowProfile) reports them. A member who is not the administrator is refused. The
 * enterprise's apps (its config's default apps: a new enterprise's built-in apps) are set up on
 * the server; a member may ask to
 * open one. The administrator's logo upload is kept as a copy of the picture, at its address.
 * A member's invite to the enterprise links to its join page on the server.
 */
@Implements(value = TeamService.class, isInAndroidSdk = false)
public class ShadowTeamService {
    /** Refused: the user is not the enterprise's administrator. */
    static final int ERR_NOT_ADMIN = 2;

    private static final Map<Long, Corpinfo.CorpConfig> sSettings = new HashMap<>();

    @Resetter
    public static void reset() {
        sSettings.clear();
        sOpenRequests.clear();
    }

    /** Puts the settings that the server keeps for the enterprise into its config. */
    static void apply(long corpId, Corpinfo.CorpConfig config) {
        Corpinfo.CorpConfig kept = sSettings.get(corpId);
        if (kept != null) {
            config.description = kept.description;
            config.isAccepted = kept.isAccepted;
            config.joinNeedVerify = kept.joinNeedVerify;
            config.adminConfig = kept.adminConfig;
            config.defaultApp = kept.defaultApp;
            config.bNeedShowMoreBar = kept.bNeedShowMoreBar;
            config.isWorkbenchSquared = kept.isWorkbenchSquared;
            config.workbench = kept.workbench;
            config.isShowTabapp = kept.isShowTabapp;
            config.tabapp = kept.tabapp;
            config.tabappIndex = kept.tabappIndex;
            config.isOpenSms = kept.isOpenSms;
        } else {
            config.defaultApp = builtInApps();
        }
    }

    /**
     * The built-in apps that every enterprise has, by business id, name and description: the
     * announcements, mail, phone calls, attendance, cloud disk, colleague board, approvals, work
     * logs and calendar.
     */
    private static final Object[][] BUILT_IN_APPS = {
            { 10001, "Announcement", "Notices to the whole enterprise" },
            { 10004, "Email", "The enterprise's mailboxes" },
            { 10007, "Phone call", "Calls to colleagues' phones" },
            { 10011, "Check-in", "Check-ins at work and outside" },
            { 10031, "Cloud disk", "Files the enterprise shares" },
            { 10034, "Colleague board", "Posts among colleagues" },
            { 10040, "Approval", "Requests and their approvals" },
            { 10041, "Work log", "Daily and weekly reports" },
            { 10049, "Schedule assistant", "Meetings and schedules" },
    };

    /** A new enterprise's default apps: its built-in apps, made by the system, open and shown. */
    private static Corpinfo.DefaultApplication[] builtInApps() {
        Corpinfo.DefaultApplication[] apps = new Corpinfo.DefaultApplication[BUILT_IN_APPS.length];
        for (int i = 0; i < apps.length; i++) {
            apps[i] = new Corpinfo.DefaultApplication();
            apps[i].businessId = (Integer) BUILT_IN_APPS[i][0];
            apps[i].appName = (String) BUILT_IN_APPS[i][1];
            apps[i].appInfo = NativeCore.bytes((String) BUILT_IN_APPS[i][2]);
            apps[i].appDeveloper = NativeCore.bytes("System");
            apps[i].appState = Corpinfo.APP_OPENED;
            apps[i].showState = true;
            apps[i].displayOrder = i + 1;
        }
        return apps;
    }

    @Implementation
    protected void nativeModifyCorpConfig(long handle, int type, byte[] corpConfig, final IModifyCorpInfoCallback callback) {
        NativeCore core = NativeCore.get();
        GrandLogin.CorpBriefInfo corp = CorpApplications.administered();
        byte[] answer = null;
        if (corp != null) {
            try {
                Corpinfo.CorpConfig changed = Corpinfo.CorpConfig.parseFrom(corpConfig);
                Corpinfo.CorpConfig kept = new Corpinfo.CorpConfig();
                apply(corp.corpid, kept);
                if (type == 0) {
                    kept.isAccepted = changed.isAccepted;
                } else if (type == 1) {
                    kept.joinNeedVerify = changed.joinNeedVerify;
                } else if (type == 2) {
                    kept.description = changed.description;
                }
                sSettings.put(corp.corpid, kept);
                answer = MessageNano.toByteArray(kept);
            } catch (Exception e) {
                answer = null;
            }
        }
        final byte[] result = answer;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result == null ? ERR_NOT_ADMIN : NativeCore.ERR_NONE, result);
                }
            }
        });
    }

    // ---- the apps that the administrator places on the admin site (the "more" bar, the tiles,
    // the H5 workbench, the tab app), kept with the enterprise's settings ----

    /** The administrator places the apps of the current user's enterprise. */
    public static void placeApps(Corpinfo.CorpConfig placed) {
        NativeCore core = NativeCore.get();
        long corpId = core.userInfo(core.current().self).corpid;
        Corpinfo.CorpConfig kept = new Corpinfo.CorpConfig();
        apply(corpId, kept);
        kept.bNeedShowMoreBar = placed.bNeedShowMoreBar;
        kept.isWorkbenchSquared = placed.isWorkbenchSquared;
        kept.workbench = placed.workbench;
        kept.isShowTabapp = placed.isShowTabapp;
        kept.tabapp = placed.tabapp;
        kept.tabappIndex = placed.tabappIndex;
        sSettings.put(corpId, kept);
    }

    // ---- the administrator's console ----

    /** The administrator lets the current user's enterprise have department groups (adminConfig.bRoomOpen) or not. */
    public static void setRoomOpen(boolean open) {
        NativeCore core = NativeCore.get();
        long corpId = core.userInfo(core.current().self).corpid;
        Corpinfo.CorpConfig kept = new Corpinfo.CorpConfig();
        apply(corpId, kept);
        kept.adminConfig = kept.adminConfig == null ? new Corpinfo.AdminCorpConfigPart() : kept.adminConfig;
        kept.adminConfig.bRoomOpen = open;
        sSettings.put(corpId, kept);
    }

    /** The administrator lets the current user's enterprise verify mobiles by text message codes (isOpenSms) or not. */
    public static void setSmsOpen(boolean open) {
        NativeCore core = NativeCore.get();
        long corpId = core.userInfo(core.current().self).corpid;
        Corpinfo.CorpConfig kept = new Corpinfo.CorpConfig();
        apply(corpId, kept);
        kept.isOpenSms = open;
        sSettings.put(corpId, kept);
    }

    // ---- the enterprise's apps, as its administrator sets them up on the server ----

    /**
     * The current user's enterprise offers the app as set (its config's default apps list it, in
     * the place of the app of its business id).
     */
    public static void addDefaultApp(Corpinfo.DefaultApplication app) {
        NativeCore core = NativeCore.get();
        long corpId = core.userInfo(core.current().self).corpid;
        Corpinfo.CorpConfig kept = new Corpinfo.CorpConfig();
        apply(corpId, kept);
        int at = 0;
        while (at < kept.defaultApp.length && kept.defaultApp[at].businessId != app.businessId) {
            at++;
        }
        if (at == kept.defaultApp.length) {
            kept.defaultApp = java.util.Arrays.copyOf(kept.defaultApp, at + 1);
        }
        kept.defaultApp[at] = app;
        sSettings.put(corpId, kept);
    }

    /** Requests to open an app: the enterprise, the app and the member who asked. */
    private static final java.util.List<long[]> sOpenRequests = new java.util.ArrayList<>();

    /** The requests to open an app that members sent, each as {enterprise, app, member}. */
    public static java.util.List<long[]> openRequests() {
        return new java.util.ArrayList<>(sOpenRequests);
    }

    /** A member asks the administrator to open one of the enterprise's apps; other apps are refused. */
    @Implementation
    protected void nativeApplyOpenApplication(long handle, int appId, final ISuccessCallback callback) {
        NativeCore core = NativeCore.get();
        int error = NativeCore.ERR_FAILED;
        if (core.current() != null) {
            WwUser.User user = core.userInfo(core.current().self);
            Corpinfo.CorpConfig kept = new Corpinfo.CorpConfig();
            apply(user.corpid, kept);
            for (Corpinfo.DefaultApplication app : kept.defaultApp) {
                if (app.businessId == appId && error != NativeCore.ERR_NONE) {
                    sOpenRequests.add(new long[] { user.corpid, appId, user.remoteId });
                    error = NativeCore.ERR_NONE;
                }
            }
        }
        final int result = error;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * The invite to the current user's enterprise: a title and a description from the user and the
     * enterprise, the link to its join page at the server (Base64, which the app decodes for every
     * invite type but 4) and its logo. Without a network the server can't be reached; a user in no
     * enterprise is refused.
     */
    @Implementation
    protected void nativeGetInviteContent(long handle, int expireType, int inviteType, long topDepartmentId,
            final IGetCorpInviteContentCallback callback) {
        NativeCore core = NativeCore.get();
        WwUser.User user = core.current() == null ? null : core.userInfo(core.current().self);
        GrandLogin.CorpBriefInfo corp = user == null ? null : core.corpOfId(user.corpid);
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) unnamed.AppUtils.appContext
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final int error = network == null || !network.isConnected() ? LoginServer.ERR_NETWORK
                : corp == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        final String[] invite = { "", "", "", "" };
        if (error == NativeCore.ERR_NONE) {
            String link = LoginServer.get().webAddress() + "/join?corpid=" + corp.corpid + "&inviter=" + user.remoteId
                    + "&type=" + expireType + (topDepartmentId == 0 ? "" : "&id=" + topDepartmentId);
            invite[0] = user.name + " invites you to join " + corp.corpName;
            invite[1] = corp.corpFullName.isEmpty() ? corp.corpName : corp.corpFullName;
            invite[2] = inviteType == 4 ? link : java.util.Base64.getEncoder().encodeToString(NativeCore.bytes(link));
            invite[3] = corp.corpLogo;
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(error, invite[0], invite[1], invite[2], invite[3]);
                }
            }
        });
    }

    /**
     * The current user changes the sign-in password from the settings: the login server checks the
     * old one (ShadowLoginService's ModifyPassword) and keeps the new one; a wrong old one is refused.
     */
    @Implementation
    protected void nativeModifyPassword(long handle, String oldPassword, String newPassword,
            final com.tencent.wework.foundation.callback.IModifyPasswordCallback callback) {
        NativeCore.Account account = NativeCore.get().current();
        final boolean ok = account != null && LoginServer.get().setPassword(account, oldPassword, newPassword, false);
        if (ok) {
            LoginServer.get().passwordSetByUser(account.phone);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : 2, "");
                }
            }
        });
    }

    // ---- the applications to join the enterprise (CorpApplications), for its administrator ----

    /** The administrator lets the enterprise take new members (isAccepted) or not, on the admin site. */
    public static void acceptNewMembers(long corpId, boolean accepted) {
        Corpinfo.CorpConfig kept = new Corpinfo.CorpConfig();
        apply(corpId, kept);
        kept.isAccepted = accepted;
        sSettings.put(corpId, kept);
    }

    @Implementation
    protected void nativeGetCorpAdminInfo(long handle, final com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback callback) {
        answerAdminInfo(callback);
    }

    @Implementation
    protected void nativeRefreshCorpAdminInfo(long handle, final com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback callback) {
        answerAdminInfo(callback);
    }

    private static void answerAdminInfo(final com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback callback) {
        final byte[] info = CorpApplications.adminInfo();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(info == null ? ERR_NOT_ADMIN : NativeCore.ERR_NONE, info);
                }
            }
        });
    }

    @Implementation
    protected void nativeAcceptApplication(long handle, boolean isAccepted, byte[] buffer, final com.tencent.wework.foundation.callback.IAcceptApplicationCallback callback) {
        final com.tencent.wework.foundation.model.pb.TeamCommon.ApplicationRecord record = CorpApplications.decide(isAccepted, buffer);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(record == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE,
                            record == null ? null : MessageNano.toByteArray(record), null);
                }
            }
        });
    }

    @Implementation
    protected void nativeMarkApplicationRecordsRead(long handle, long[] records, final IModifyCorpInfoCallback callback) {
        final boolean ok = CorpApplications.markRead(records);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : ERR_NOT_ADMIN, null);
                }
            }
        });
    }

    // ---- a virtual enterprise's names ----

    /** The server's answers: a new name waits for its check; a work card alone was submitted. */
    static final int NAME_CHECK_WAITING = 300;
    static final int CARD_SUBMITTED = 48;

    /**
     * A member of the current user's virtual (unauthenticated) enterprise asks to change its names,
     * with a work card (logo): the change waits for the server's check (MODING) and the enterprise
     * shows it; an authenticated enterprise is refused.
     */
    @Implementation
    protected void nativeModifyVirtualCorpInfo(long handle, String logo, String shortName, String fullName, String address,
            final com.tencent.wework.foundation.callback.ICommonResultCallback callback) {
        NativeCore core = NativeCore.get();
        int result = NativeCore.ERR_FAILED;
        if (core.current() != null) {
            WwUser.User user = core.userInfo(core.current().self);
            for (GrandLogin.CorpBriefInfo corp : core.current().corps) {
                if (corp.corpid == user.corpid && corp.corpStat == GrandLogin.CorpBriefInfo.UNAUTH_CORP) {
                    boolean renamed = !java.util.Objects.equals(shortName, corp.corpName)
                            || !java.util.Objects.equals(fullName, corp.corpFullName);
                    corp.modNameType = GrandLogin.CorpBriefInfo.MODING;
                    corp.modNameInfo = new GrandLogin.ModNameInfo();
                    corp.modNameInfo.modCorpShortName = shortName;
                    corp.modNameInfo.modCorpFullName = fullName;
                    corp.modNameInfo.workCardMediaId = logo == null ? "" : logo;
                    corp.modNameInfo.userName = user.name;
                    corp.modNameInfo.submitTime = (int) NativeCore.nowSeconds();
                    result = renamed ? NAME_CHECK_WAITING : CARD_SUBMITTED;
                }
            }
        }
        final int answer = result;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(answer);
                }
            }
        });
    }

    // ---- the enterprise's logo ----

    /**
     * The administrator uploads a picture as the current enterprise's logo: the server keeps a copy
     * of the file and answers the enterprise's config with the copy's address, which its brief info
     * (the enterprise list) carries from then on. A picture that can't be read, or a member who is
     * not the administrator, is refused.
     */
    @Implementation
    protected void nativeModifyCorpLogo(long handle, byte[] corpConfig, String logoPath, final IModifyCorpInfoCallback callback) {
        NativeCore core = NativeCore.get();
        GrandLogin.CorpBriefInfo corp = CorpApplications.administered();
        byte[] answer = null;
        if (corp != null && logoPath != null) {
            try {
                java.io.File kept = java.io.File.createTempFile("corp-logo-" + corp.corpid + "-", ".img");
                kept.deleteOnExit();
                java.nio.file.Files.copy(new java.io.File(logoPath).toPath(), kept.toPath(),
                        java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                corp.corpLogo = kept.toURI().toString();
                Corpinfo.CorpConfig config = Corpinfo.CorpConfig.parseFrom(corpConfig);
                config.logo = corp.corpLogo;
                answer = MessageNano.toByteArray(config);
            } catch (Exception e) {
                answer = null;
            }
        }
        final int error = corp == null ? ERR_NOT_ADMIN : answer == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE;
        final byte[] result = answer;
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(error, result);
                }
            }
        });
    }
}
