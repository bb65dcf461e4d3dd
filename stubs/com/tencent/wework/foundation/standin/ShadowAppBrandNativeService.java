package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.AppBrandNativeService;
import com.tencent.wework.foundation.model.pb.WwWeapp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the native mini-program service's sign-in, a sign-in service that is not rebuilt:
 * the enterprise server hands the logged-in member a new one-time runtime code for each request,
 * and refuses one when no one is logged in. The mini-program sign-in server's stand-in
 * (WxaRuntimeServer) takes the code back once, for the member it was handed out to.
 */
@Implements(value = AppBrandNativeService.class, isInAndroidSdk = false)
public class ShadowAppBrandNativeService {
    private static final SecureRandom sRandom = new SecureRandom();
    private static final Map<String, Long> sCodes = new HashMap<>();

    @Implementation
    protected void nativeGetRuntimeCodeReq(long handle, byte[] req, final ICommonCallback cb) {
        final NativeCore.Account account = NativeCore.get().current();
        final WwWeapp.XCXGetRuntimeCodeRsp rsp = new WwWeapp.XCXGetRuntimeCodeRsp();
        if (account != null) {
            rsp.code = String.format(Locale.US, "%016x", sRandom.nextLong());
            synchronized (sCodes) {
                sCodes.put(rsp.code, account.self.getRemoteId());
            }
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    cb.call(NativeCore.ERR_FAILED, 0, 0, null);
                } else {
                    cb.call(NativeCore.ERR_NONE, 0, 0, MessageNano.toByteArray(rsp));
                }
            }
        });
    }

    @Resetter
    public static void reset() {
        synchronized (sCodes) {
            sCodes.clear();
        }
    }

    /** The member that the code was handed out to, once; null for another code. */
    public static Long useCode(String code) {
        synchronized (sCodes) {
            return code == null ? null : sCodes.remove(code);
        }
    }
}
