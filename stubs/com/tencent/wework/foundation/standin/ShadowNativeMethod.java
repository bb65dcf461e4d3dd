package com.tencent.wework.foundation.standin;

import org.cyletra.islab.islabv13.nativeInterface.NativeMethod;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.SecureRandom;

/**
 * Stand-in for the security SDK's native library (ISlab-lib) entry points: random numbers come
 * from the platform's secure random source.
 */
@Implements(value = NativeMethod.class, isInAndroidSdk = false)
public class ShadowNativeMethod {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Implementation
    protected static byte[] generateRandomNumber(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
