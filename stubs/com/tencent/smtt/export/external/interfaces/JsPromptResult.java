package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 web view's JavaScript prompt result (android.webkit.JsPromptResult
 * underneath).
 */
public interface JsPromptResult extends JsResult {
}
