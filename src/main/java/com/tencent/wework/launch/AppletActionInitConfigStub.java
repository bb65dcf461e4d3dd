/*
 * Adds one route to the caller's map: scheme wxwork with name appbrand, empty path, host and
 * prefix, and scene 0, mapped to a new AppBrandSchemeHanlder.
 */
package com.tencent.wework.launch;

import android.support.annotation.Keep;

import com.tencent.mm.plugin.appbrand.config.report.AppBrandSchemeHanlder;

import java.util.Map;

import unnamed.AppletRoute;
import unnamed.Logger2;

@Keep
public final class AppletActionInitConfigStub implements AppletRoute.AppletActionInitConfig {

    @Override
    public final void setup(Map<AppletRoute.AppletActionKey, AppletRoute.AppletAction> result) {
        // If creating the handler fails, the error is logged and the map is left without this
        // entry.
        try {
            AppletRoute.AppletActionKey key = new AppletRoute.AppletActionKey();
            key.scheme = "wxwork";
            key.name = "appbrand";
            key.path = "";
            key.host = "";
            key.pathPrefix = "";
            key.scene = 0;
            result.put(key,new AppBrandSchemeHanlder());
        } catch (Exception e) {
            Logger2.error("AppletActionInitConfigStub","Warning: 'com.tencent.mm.plugin.appbrand.config.report.AppBrandSchemeHanlder' init error",e);
        }
    }
}
