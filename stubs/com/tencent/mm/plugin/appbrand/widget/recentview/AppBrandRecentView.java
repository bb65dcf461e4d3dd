package com.tencent.mm.plugin.appbrand.widget.recentview;

import android.view.View;

/**
 * Stand-in for the mini-program runtime host: a view of recently used mini programs, whose taps
 * go to a listener.
 */
public interface AppBrandRecentView {
    interface IAppBrandRecentViewListener {
        /** Returns true when the tap was handled. */
        boolean onItemClick(View view, AppBrandRecentItem item, float x, float y);

        boolean onItemLongClick(View view, AppBrandRecentItem item, float x, float y);
    }

    void setOnItemClickListener(IAppBrandRecentViewListener listener);

    /** Loads the list again from the usage store. */
    void refresh();
}
