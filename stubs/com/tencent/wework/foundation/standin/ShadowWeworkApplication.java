package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.Application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the native application object: it hands out the profile and setting managers.
 * reset() empties the stand-in and drops the app's Application singleton with it, as a new
 * process would start (StandInReset, in the tests, calls it after every test).
 */
@Implements(value = Application.class, isInAndroidSdk = false)
public class ShadowWeworkApplication {
    private static final long PROFILE_MANAGER_HANDLE = -1L;
    private static final long SETTING_MANAGER_HANDLE = -2L;
    private static final long LOGIN_CONFIG_MANAGER_HANDLE = -3L;

    @Implementation
    protected long nativeGetProfileManager() {
        return PROFILE_MANAGER_HANDLE;
    }

    @Implementation
    protected long nativeGetSettingManager() {
        return SETTING_MANAGER_HANDLE;
    }

    @Implementation
    protected long nativeGetLoginConfigManager() {
        return LOGIN_CONFIG_MANAGER_HANDLE;
    }

    public static void reset() {
        NativeCore.reset();
        ReflectionHelpers.setStaticField(Application.class, "sharedInstance", null);
    }
}
