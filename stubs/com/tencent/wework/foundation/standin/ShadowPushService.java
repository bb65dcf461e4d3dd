package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.logic.PushService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.security.SecureRandom;

/**
 * Stand-in for the native long connection (the push service) and the push server behind it:
 * starting it registers with the server, which hands it a token; it holds that token, and its
 * creation time, until a new registration. Before the first one it holds none (token 0).
 */
@Implements(value = PushService.class, isInAndroidSdk = false)
public class ShadowPushService {
    private static final SecureRandom RANDOM = new SecureRandom();

    private long mToken = 0L;
    private int mCreateTime = 0;
    private boolean mConnected = false;

    /** Connects and registers, once while connected: the server hands out a new token. */
    @Implementation
    protected void nativeStart(long handle) {
        if (!mConnected) {
            mConnected = true;
            mToken = RANDOM.nextLong() & Long.MAX_VALUE | 1L;
            mCreateTime = (int) NativeCore.nowSeconds();
        }
    }

    @Implementation
    protected void nativeStop(long handle) {
        mConnected = false;
    }

    @Implementation
    protected boolean nativeIsConnected(long handle) {
        return mConnected;
    }

    @Implementation
    protected PushService.TokenInfo nativeGetToken(long handle) {
        return ReflectionHelpers.callConstructor(PushService.TokenInfo.class,
                ReflectionHelpers.ClassParameter.from(long.class, mToken),
                ReflectionHelpers.ClassParameter.from(int.class, mCreateTime));
    }
}
