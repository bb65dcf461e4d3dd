/*
 * Base class for an object whose methods script in a WebView can call through
 * @JavascriptInterface. Most methods have empty bodies or fixed returns and do nothing here. The
 * methods that touch the WebView (getScale, setLoadsImagesAutomatically, finish) hand their work
 * to the UI thread through ThreadUtil. getScale additionally blocks its caller until the UI thread
 * reports the scale or one second passes.
 */
package com.tencent.wework.enterprise.mail.view;

import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import unnamed.ThreadUtil;

public abstract class QMScaleWebViewJavascriptInterface {

    /**
     * Set only by the constructor. Each UI-thread task checks it for null before using it.
     */
    private WebView mWebView = null;

    protected QMScaleWebViewJavascriptInterface(WebView webView) {

        mWebView = webView;

    }

    public static final String SCALE_VERSION = "1";

    /**
     * This and the other empty or fixed-return methods have no effect here; a subclass supplies
     * any behaviour.
     */
    @JavascriptInterface
    public void log(String msg) {
    }

    @JavascriptInterface
    public void playAudio(String filePath, String fileName, String auidoFileType) {
    }

    @JavascriptInterface
    public int getTitleBarHeight() {
        return 0;
    }

    @JavascriptInterface
    public void saveScale(float scale, long maxTime) {
    }

    @JavascriptInterface
    public long getScaleInfoId() {
        return 0;
    }

    @JavascriptInterface
    public void setRealContentHeight(float fHeight) {
    }

    /**
     * webView的scale，最多等待1秒，超时返回0
     */
    @JavascriptInterface
    public float getScale() {

        // The one-element array lets the UI-thread task write the result. It also serves as the
        // lock and monitor that both threads share. The value -9999 marks a scale not yet read.
        final float[] retScale = new float[1];
        retScale[0] = -9999;
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (retScale) {
                    if (mWebView != null) {
                        retScale[0] = mWebView.getScale();
                        // Wakes the waiting caller. If the caller has not reached its wait yet,
                        // its check below picks the value up instead.
                        retScale.notify();
                    }
                }
            }
        });

        synchronized (retScale) {
            // Handles the case where the UI task ran before the caller took the lock, so no wait
            // is needed.
            if (retScale[0] > -9999) {
                return retScale[0];
            }
            try {
                // Reset to 0 so a timeout or interrupt returns 0. wait releases the lock, which
                // lets the UI task store the scale and notify.
                retScale[0] = 0;
                retScale.wait(1000);
            } catch (InterruptedException e) {
            }
            // Returns the scale if notified within 1000 ms, otherwise 0. When mWebView is null the
            // task never notifies, so the caller waits the full second.
            return retScale[0];
        }
    }

    @JavascriptInterface
    public void resetContentHeight() {
    }

    @JavascriptInterface
    public String getImageCachePath(String url) {
        return "";
    }

    @JavascriptInterface
    public void setLoadsImagesAutomatically() {
        // Only switches automatic image loading on, never off, and skips the setter when it is
        // already on.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    if (!mWebView.getSettings()
                            .getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(
                                true);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void finish(String addressId) {
        // Enables both scroll bars and zoom support while keeping the on-screen zoom buttons
        // hidden.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mWebView != null) {
                    mWebView.setVerticalScrollBarEnabled(true);
                    mWebView.setHorizontalScrollBarEnabled(true);

                    WebSettings settings = mWebView.getSettings();

                    if (settings != null) {
                        settings.setSupportZoom(true);
                        settings.setBuiltInZoomControls(true);
                        settings.setDisplayZoomControls(false); // 隐藏默认的放大和缩小按钮
                    }

                }

            }
        });

    }

    @JavascriptInterface
    public void showToolBar() {
    }

    @JavascriptInterface
    public void selectionRange(int type) {
    }

    @JavascriptInterface
    public void getButtonClicked(String buttonKey, String buttonValue, String href, String text,
            String buttonCitySource) {
    }

    @JavascriptInterface
    public void getWebviewHtml(String weburl) {
    }

    @JavascriptInterface
    public void getMailContentHtml(String html) {
    }

    @JavascriptInterface
    public void hideLoadingTip() {
    }

    @JavascriptInterface
    public void isContainAudio(boolean containAudio) {
    }
}
