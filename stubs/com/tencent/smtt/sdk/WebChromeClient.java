/*
 * Only some callbacks are here; X5's chrome client also has onJsAlert, onJsConfirm,
 * onShowCustomView and onGeolocationPermissionsShowPrompt.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;

/**
 * Stand-in for the X5 web chrome client. The stand-in web view calls it from android.webkit's
 * chrome client; the defaults do what android.webkit.WebChromeClient does.
 */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
        uploadFile.onReceiveValue(null);
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * The file chooser's parameters: android.webkit's underneath.
     */
    public static class FileChooserParams {
        /**
         * Only the title is given here; X5's FileChooserParams, like android.webkit's, also gives
         * the mode, accept types and capture flag.
         */
        private final android.webkit.WebChromeClient.FileChooserParams mParams;

        FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            mParams = params;
        }

        public CharSequence getTitle() {
            return mParams == null ? null : mParams.getTitle();
        }
    }
}
