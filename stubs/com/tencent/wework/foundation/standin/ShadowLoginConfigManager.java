package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.LoginConfigManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native login config: what the device keeps of its last login (the hosts the
 * user gave, the domain info, the account and how it logged in), as the login server's stand-in
 * (LoginServer) holds it; an empty record before the first domain fetch.
 */
@Implements(value = LoginConfigManager.class, isInAndroidSdk = false)
public class ShadowLoginConfigManager {

    @Implementation
    protected byte[] nativeLocalLoginInfo(long handle) {
        return LoginServer.get().localLoginInfo();
    }
}
