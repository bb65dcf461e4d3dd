/*
 * Gives WebView JavaScript two logging calls under the tag webview_js_log: log writes at verbose
 * level and logFile writes at error level.
 */
package com.tencent.wework.enterprise.mail.controller;

import unnamed.LogUtil;

public abstract class JavascriptInterface {
    @android.webkit.JavascriptInterface
    public void log(String logmsg) {
        LogUtil.verbose("webview_js_log", logmsg);
    }

    @android.webkit.JavascriptInterface
    public void logFile(String logmsg) {
        LogUtil.error("webview_js_log", logmsg);
    }
}
