package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's JavaScript dialog result (android.webkit.JsResult underneath).
 */
public interface JsResult {
    void cancel();

    void confirm();
}
