package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.logic.Profile;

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
        return account == null ? 0L : core.userInfo(account.self).remoteId;
    }

    /**
     * The corp config of a logged-in account: its current enterprise's name (empty before it has
     * one); the guest profile has none (null). Added by part setting.
     */
    @Implementation
    protected byte[] nativeGetCorpInfo(long handle) {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = core.accountOf(handle);
        if (account == null) {
            return null;
        }
        long vid = core.userInfo(account.self).remoteId;
        com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig config =
                new com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig();
        for (com.tencent.wework.foundation.model.pb.GrandLogin.CorpBriefInfo corp : account.corps) {
            if (corp.vid == vid) {
                config.name = corp.corpName;
                config.corpFullName = corp.corpName;
                config.superadminVid = corp.adminVid;
            }
        }
        return MessageNano.toByteArray(config);
    }

    @Implementation
    protected byte[] nativeGetUserInfo(long handle) {
        NativeCore core = NativeCore.get();
        NativeCore.Account account = core.accountOf(handle);
        // The guest profile has no user: an empty record.
        return account == null ? new byte[0] : MessageNano.toByteArray(core.profileUserInfo(account));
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
}
