package com.tencent.mm.plugin.appbrand.page;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the mini-program runtime host: the frame round a page's web view that lets the page
 * be pulled down. The page renderer is not rebuilt; the frame keeps whether pull-down is on.
 */
public class AppBrandPullDownWebView extends FrameLayout {
    private boolean pullDownEnabled = true;

    public AppBrandPullDownWebView(Context context) {
        super(context);
    }

    public boolean isPullDownEnabled() {
        return pullDownEnabled;
    }

    public void setPullDownEnabled(boolean enabled) {
        pullDownEnabled = enabled;
    }
}
