package com.tencent.wework.api;

import android.content.ComponentName;

import unnamed.AppUtils;

/**
 * Names the app screen that serves a mini program's request: the proxy screens stand in
 * com.tencent.wework.transition.appbrand under their short names.
 */
public interface Transition {

    ComponentName getComponentName(String proxyName);

    class Impl implements Transition {
        private static final String PROXY_PACKAGE = "com.tencent.wework.transition.appbrand.";

        @Override
        public ComponentName getComponentName(String proxyName) {
            return new ComponentName(AppUtils.appContext.getPackageName(), PROXY_PACKAGE + proxyName);
        }
    }
}
