package com.tencent.mm.plugin.appbrand.ui.recents;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the mini-program runtime host: the launcher's list of recently used mini programs.
 * The launcher screen is not rebuilt; its rows are what the list's item animator moves.
 */
public final class AppBrandLauncherRecentsList {

    private AppBrandLauncherRecentsList() {
    }

    /** The mini program a row shows, and whether it is starred (a favourite). */
    public static final class AppInfo {
        public final String appId;
        public final String appName;
        public final boolean starApp;

        public AppInfo(String appId, String appName, boolean starApp) {
            this.appId = appId;
            this.appName = appName;
            this.starApp = starApp;
        }
    }

    /** The row of one mini program, with the star that marks it as a favourite. */
    public static class RecentsItem extends RecyclerView.ViewHolder {
        public final View starIcon;
        private final AppInfo appInfo;

        public RecentsItem(View itemView, View starIcon, AppInfo appInfo) {
            super(itemView);
            this.starIcon = starIcon;
            this.appInfo = appInfo;
        }

        public AppInfo getAppInfo() {
            return appInfo;
        }
    }
}
