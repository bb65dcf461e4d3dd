package com.tencent.mm.plugin.appbrand.widget.recentview;

import com.tencent.mm.plugin.appbrand.app.AppBrandUsageStorage;

/**
 * Stand-in for the mini-program runtime host: one entry of a recently used list: a mini program
 * (TYPE_APP, with its usage), the way back to the main screen (TYPE_BACK), or an empty slot
 * (TYPE_EMPTY).
 */
public class AppBrandRecentItem {
    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_APP = 0;
    public static final int TYPE_BACK = 2;

    public final int type;
    public final AppBrandUsageStorage.Usage info;

    public AppBrandRecentItem(int type, AppBrandUsageStorage.Usage info) {
        this.type = type;
        this.info = info;
    }
}
