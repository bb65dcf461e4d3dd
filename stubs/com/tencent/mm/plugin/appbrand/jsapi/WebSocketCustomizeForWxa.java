package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host's web-socket set-up: the host's socket engine is not
 * rebuilt (its socket APIs answer "fail:not supported"), so there is no proxy to set.
 */
public class WebSocketCustomizeForWxa {

    public static void setWebSocketProxy() {
    }
}
