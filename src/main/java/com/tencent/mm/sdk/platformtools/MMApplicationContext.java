package com.tencent.mm.sdk.platformtools;

import android.content.Context;

import unnamed.AppUtils;

/**
 * The application context for the mini program and web code, and the package name that names
 * its processes. It is the app's own context (AppUtils.appContext).
 */
public final class MMApplicationContext {

    private MMApplicationContext() {
    }

    public static Context getContext() {
        return AppUtils.appContext;
    }

    public static String getPackageName() {
        return AppUtils.appContext.getPackageName();
    }
}
