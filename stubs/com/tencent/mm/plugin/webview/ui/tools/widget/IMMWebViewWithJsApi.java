package com.tencent.mm.plugin.webview.ui.tools.widget;

import android.content.Context;

import com.tencent.mm.ui.widget.MMWebView;

/**
 * Stand-in for the mini-program runtime host: makes the web views that its pages embed; the app
 * installs the maker in Factory.
 */
public interface IMMWebViewWithJsApi {
    MMWebView create(Context context);

    final class Factory {
        public static IMMWebViewWithJsApi sInstance;

        private Factory() {
        }
    }
}
