package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.logic.LoginService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the profile's native login service: logging out from inside the account, as the
 * settings screens do, ends the login as the phone login's logout does.
 */
@Implements(value = LoginService.class, isInAndroidSdk = false)
public class ShadowLoginService {

    @Implementation
    protected void nativeLogout(long handle, final ILogoutCallback callback) {
        NativeCore core = NativeCore.get();
        core.logout();
        core.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLogout();
                }
            }
        });
    }
}
