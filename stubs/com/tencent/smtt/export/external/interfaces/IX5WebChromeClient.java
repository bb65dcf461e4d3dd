package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's chrome client interface: only its custom view callback.
 */
public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
