package com.tencent.luggage.login;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.vending.functional.Functional;
import com.tencent.mm.vending.pipeline.Pipeable;
import com.tencent.mm.vending.pipeline.QuickAccess;

/**
 * Stand-in for the mini-program CGI relay of the sign-in server, which can't be had: every call
 * is interrupted with a LoginException, as when the server can't be reached.
 */
public final class WxaRuntimeCgiProxy {
    private WxaRuntimeCgiProxy() {
    }

    public static <R extends BaseProtoBuf> Pipeable<R> runCgi(final String url, String appId, BaseProtoBuf request, Class<R> responseClass) {
        return QuickAccess.pipeline().next(new Functional<R, Void>() {
            @Override
            public R call(Void nothing) {
                QuickAccess.mario().interrupt(new WxaRuntimeSession.LoginException(WxaRuntimeSession.Err.NULL, "no relay for " + url));
                return null;
            }
        });
    }
}
