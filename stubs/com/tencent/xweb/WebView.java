package com.tencent.xweb;

import android.content.Context;

/**
 * Stand-in for the xweb engine's web view (a separately shipped web engine that no registry
 * serves): Android's own WebView does the work.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }
}
