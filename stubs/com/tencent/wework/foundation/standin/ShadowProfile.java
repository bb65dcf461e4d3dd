package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwUser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a native profile: one per account, with its service manager and its user.
 */
@Implements(value = Profile.class, isInAndroidSdk = false)
public class ShadowProfile {

    @Implementation
    protected long nativeGetServiceManager(long handle) {
        NativeCore.Account account = NativeCore.get().accountOf(handle);
        return account == null ? NativeCore.get().guestService(handle) : account.serviceHandle;
    }

    @Implementation
    protected long nativeVid(long handle) {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = core.accountOf(handle);
        // a logged-out account's profile has no user any more
        return account == null || account != core.current() ? 0L : core.memberVid(account);
    }

    @Implementation
    protected byte[] nativeGetUserInfo(long handle) {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = core.accountOf(handle);
        // The guest profile has no user: an empty record.
        return account == null ? new byte[0] : MessageNano.toByteArray(core.profileUserInfo(account));
    }

    /** The profile's own folder, among the app's files. */
    @Implementation
    protected String nativePath(long handle) {
        return new java.io.File(unnamed.AppUtils.appContext.getFilesDir(), "profile" + handle).getPath();
    }

    @Implementation
    protected String nativeAccount(long handle) {
        NativeCore.Account account = NativeCore.get().accountOf(handle);
        return account == null ? "" : account.phone;
    }

    @Implementation
    protected boolean nativeIsLoad(long handle) {
        return NativeCore.get().accountOf(handle) != null;
    }

    /** The current account's profile is logged in (1); another account's and the guest profile are not (0). */
    @Implementation
    protected int nativeGetState(long handle) {
        NativeCore.Account account = NativeCore.get().accountOf(handle);
        return account != null && account == NativeCore.get().current() ? 1 : 0;
    }

    /** A logged-in account holds its session keys; the guest profile holds empty keys, as the core keeps them from its start. */
    @Implementation
    protected byte[] nativeGetLoginKeys(long handle) {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = core.accountOf(handle);
        if (account == null) {
            return new byte[0];
        }
        WwLoginKeys.LoginKeys keys = new WwLoginKeys.LoginKeys();
        keys.vid = core.memberVid(account);
        keys.loginTimestamp = account.loginTime;
        return MessageNano.toByteArray(keys);
    }

    /**
     * The config of the enterprise the account's user belongs to: its name and administrator
     * from the account's enterprise list, and the settings its administrator made
     * (ShadowTeamService); the guest profile and an account not yet in one get
     * an empty config.
     */
    @Implementation
    protected byte[] nativeGetCorpInfo(long handle) {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = core.accountOf(handle);
        Corpinfo.CorpConfig config = new Corpinfo.CorpConfig();
        if (account == null) {
            return MessageNano.toByteArray(config);
        }
        WwUser.User user = core.userInfo(account.self);
        for (GrandLogin.CorpBriefInfo corp : account.corps) {
            if (corp.corpid == user.corpid) {
                config.name = corp.corpName;
                config.corpFullName = corp.corpName;
                config.superadminVid = corp.adminVid;
                config.id = corp.adminVid == user.remoteId ? Corpinfo.SUPER_ADMIN : Corpinfo.MEMBER;
                ShadowTeamService.apply(corp.corpid, config);
            }
        }
        return MessageNano.toByteArray(config);
    }

    /** The server's system config (ShadowSettingManager.systemInfo). */
    @Implementation
    protected byte[] nativeGetSystemInfo(long handle) {
        return ShadowSettingManager.systemInfo();
    }
}
