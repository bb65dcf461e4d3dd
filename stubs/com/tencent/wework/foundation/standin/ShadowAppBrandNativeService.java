package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.AppBrandNativeService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native mini-program service's sign-in: the server that issues a mini program's
 * runtime login code is a sign-in service and is not rebuilt, so every code request is answered
 * as failed.
 */
@Implements(value = AppBrandNativeService.class, isInAndroidSdk = false)
public class ShadowAppBrandNativeService {

    @Implementation
    protected void nativeGetRuntimeCodeReq(long handle, byte[] req, final ICommonCallback cb) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                cb.call(NativeCore.ERR_FAILED, 0, 0, null);
            }
        });
    }
}
