package com.tencent.mm.plugin.appbrand.ui.recents;

/**
 * Stand-in for the mini-program runtime host: the app's say in its recently used list.
 */
public final class AppBrandLauncherRecentsListPlugin {
    /** Tells whether the list shows a mini program. */
    public interface Hooks {
        boolean isShown(String username, String appId);
    }

    public static Hooks hooks;

    private AppBrandLauncherRecentsListPlugin() {
    }
}
