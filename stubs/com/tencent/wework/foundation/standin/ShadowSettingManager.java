package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.foundation.model.DomainInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the native setting manager's domain info: the domains and login modes that the
 * login server's stand-in (LoginServer) last answered, none before. reset() forgets them, and the
 * app's cached copy with them, as a new process would start; Robolectric calls it after every test.
 */
@Implements(value = SettingManager.class, isInAndroidSdk = false)
public class ShadowSettingManager {

    @Implementation
    protected byte[] nativeDomainInfo(long handle) {
        return LoginServer.get().domains();
    }

    @Resetter
    public static void reset() {
        LoginServer.reset();
        ReflectionHelpers.setStaticField(DomainInfo.class, "sDomainsInfo", null);
    }
}
