package com.tencent.mm.plugin.appbrand.service;

import android.content.Context;

import com.tencent.mm.plugin.appbrand.report.AppBrandStatObject;

/**
 * Stand-in for the mini-program runtime host: its service that opens a mini program by username
 * or appId. The host registers it with MMKernel when it starts.
 */
public interface IWeAppLauncher {
    boolean launchCommon(Context context, String username, String appId, int versionType, int version, String path, AppBrandStatObject stat);
}
