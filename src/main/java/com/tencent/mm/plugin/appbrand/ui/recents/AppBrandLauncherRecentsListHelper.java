package com.tencent.mm.plugin.appbrand.ui.recents;

import unnamed.StringUtil3;

/**
 * The app's rule for the recently used list: a mini program shows when it is known by a
 * username or an appId.
 */
public class AppBrandLauncherRecentsListHelper implements AppBrandLauncherRecentsListPlugin.Hooks {
    @Override
    public boolean isShown(String username, String appId) {
        return !StringUtil3.isEmpty(username) || !StringUtil3.isEmpty(appId);
    }
}
