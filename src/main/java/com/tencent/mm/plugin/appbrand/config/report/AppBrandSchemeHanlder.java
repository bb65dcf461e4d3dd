package com.tencent.mm.plugin.appbrand.config.report;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;

import unnamed.AppletRoute;

/**
 * The route of a {@code wxwork://appbrand} link: opens the mini program that the link's
 * {@code appid} (or {@code username}) names, at its {@code path} or else its home page.
 */
public class AppBrandSchemeHanlder extends AppletRoute.AppletAction {

    @Override
    public void run(Activity activity) {
        Uri uri = getRawUri();
        if (activity == null || uri == null) {
            return;
        }
        String appId = uri.getQueryParameter("appid");
        String username = uri.getQueryParameter("username");
        if (TextUtils.isEmpty(appId) && TextUtils.isEmpty(username)) {
            return;
        }
        String path = uri.getQueryParameter("path");
        AppBrandLauncher.launch(activity, username, appId, path, 0, 0, TextUtils.isEmpty(path),
                IdKey_78503230.FromScene.CONVERSATION, null);
    }
}
