package com.tencent.mm.ui.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the host's web view: Android's WebView.
 */
public class MMWebView extends WebView {
    public MMWebView(Context context) {
        super(context);
    }
}
