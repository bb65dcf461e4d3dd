package com.tencent.wework.foundation.standin;

import org.cyletra.islab.islabv13.nativeInterface.Test;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the security SDK's native self test (ISlab-lib): the library is not loaded, so the
 * input comes back as it was given.
 */
@Implements(value = Test.class, isInAndroidSdk = false)
public class ShadowIslabTest {

    @Implementation
    protected static String test(String input) {
        return input;
    }
}
