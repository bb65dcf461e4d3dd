package com.tencent.mm.plugin.appbrand.widget.desktop;

/**
 * Stand-in for the mini-program runtime host: how many recently used mini programs its menus
 * show.
 */
public final class AppBrandDesktopConfig {
    public static final int RECENT_APPBRAND_MAX_SHOW_COUNT = 10;

    private AppBrandDesktopConfig() {
    }
}
