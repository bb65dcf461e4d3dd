package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.ProfileManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native profile manager: the current profile and the enterprises are the
 * logged-in account's; before login the current profile is the core's guest profile.
 */
@Implements(value = ProfileManager.class, isInAndroidSdk = false)
public class ShadowProfileManager {

    @Implementation
    protected long nativeGetCurrentProfile() {
        NativeCore.Account account = NativeCore.get().current();
        return account == null ? NativeCore.get().guestProfile() : account.profileHandle;
    }

    @Implementation
    protected long[] nativeGetAllProfiles() {
        return NativeCore.get().profiles();
    }

    /** The profiles of the accounts signed in, one for each. */
    @Implementation
    protected long[] nativeGetLoginProfileList() {
        return NativeCore.get().profiles();
    }

    @Implementation
    protected byte[] nativeGetAllCorpList() {
        return NativeCore.get().corpList();
    }

    // ---- login ----

    /** The user chooses the account's enterprise of the vid to enter (the list of enterprises). */
    @Implementation
    protected void nativeChangeProfileByVid(long handle, long vid) {
        LoginServer.get().choose(vid);
    }
}
