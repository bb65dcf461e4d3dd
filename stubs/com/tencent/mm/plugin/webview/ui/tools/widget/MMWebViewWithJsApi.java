package com.tencent.mm.plugin.webview.ui.tools.widget;

import android.content.Context;

import com.tencent.mm.ui.widget.MMWebView;

/**
 * Stand-in for the mini-program runtime host: a web view that runs its JS APIs. Without the JS
 * engine it is a plain web view with JavaScript switched on.
 */
public class MMWebViewWithJsApi extends MMWebView {
    public MMWebViewWithJsApi(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public static final class Factory {
        private Factory() {
        }

        public static MMWebView create(Context context) {
            return new MMWebViewWithJsApi(context);
        }
    }
}
