package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.logic.MessageEncryptService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native message-encryption service, behind which sits an enterprise's
 * third-party encryption and its identity check; neither is part of this build. The identity
 * check is not available here: asked for its verify info or a code, it answers with an error and
 * no verify info, as a service without a verify method does.
 */
@Implements(value = MessageEncryptService.class, isInAndroidSdk = false)
public class ShadowMessageEncryptService {
    /** The answer of a service that has no verify method. */
    static final int ERR_NOT_AVAILABLE = 1;

    @Implementation
    protected void nativeGetSdkVerifyInfo(long handle, final GetSdkVerifyInfoCallback callback) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ERR_NOT_AVAILABLE, null);
                }
            }
        });
    }

    @Implementation
    protected void nativeSendCaptcha(long handle, final SendCaptchaCallback callback) {
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ERR_NOT_AVAILABLE, false, null);
                }
            }
        });
    }
}
