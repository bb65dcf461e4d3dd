package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native open-API service's lookup of a scanned URL's action: the server here
 * has no URL actions configured, so every scanned URL comes back as it is (no replacement URL,
 * the default action) and the scanner handles it itself.
 */
@Implements(value = OpenApiService.class, isInAndroidSdk = false)
public class ShadowOpenApiService {

    @Implementation
    protected void nativeGetUrlActionCode(long handle, String url, int codeType, final ICommonResultDataCallback callback) {
        final byte[] rsp = MessageNano.toByteArray(new WwOpenapi.GetUrlActionCodeResp());
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, rsp);
                }
            }
        });
    }
}
