/*
 * Rendering and page loading always belong to the system web view: unlike the X5 library, which
 * runs its own browser core when one is installed, this frame never looks for one.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

/**
 * Stand-in for the X5 web view: a frame that holds the system's android.webkit.WebView and
 * hands every call on to it. The X5 clients and listeners set here are called from android.webkit's
 * callbacks, with its arguments wrapped in the X5 types.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView mSysWebView;
    private WebSettings mSettings;
    private WebViewClient mClient;
    private WebChromeClient mChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the context reaches the inner web view; attrs and defStyle style the surrounding
        // frame alone.
        mSysWebView = new android.webkit.WebView(context);
        addView(mSysWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static String findAddress(String addr) {
        return android.webkit.WebView.findAddress(addr);
    }

    /** There is no X5 core, so nothing to add to a crash report. */
    public static String getCrashExtraMessage(Context context) {
        return "";
    }

    public WebSettings getSettings() {
        if (mSettings == null) {
            mSettings = new WebSettings(mSysWebView.getSettings());
        }
        return mSettings;
    }

    public void loadUrl(String url) {
        mSysWebView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mSysWebView.loadUrl(url, additionalHttpHeaders);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        mSysWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        mSysWebView.evaluateJavascript(script, resultCallback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                resultCallback.onReceiveValue(value);
            }
        });
    }

    public void removeJavascriptInterface(String name) {
        mSysWebView.removeJavascriptInterface(name);
    }

    public String getUrl() {
        return mSysWebView.getUrl();
    }

    public String getTitle() {
        return mSysWebView.getTitle();
    }

    public float getScale() {
        return mSysWebView.getScale();
    }

    public void reload() {
        mSysWebView.reload();
    }

    public void stopLoading() {
        mSysWebView.stopLoading();
    }

    public boolean canGoBack() {
        return mSysWebView.canGoBack();
    }

    public void goBack() {
        mSysWebView.goBack();
    }

    public boolean canGoBackOrForward(int steps) {
        return mSysWebView.canGoBackOrForward(steps);
    }

    public void goBackOrForward(int steps) {
        mSysWebView.goBackOrForward(steps);
    }

    public void clearHistory() {
        mSysWebView.clearHistory();
    }

    public void clearCache(boolean includeDiskFiles) {
        mSysWebView.clearCache(includeDiskFiles);
    }

    public WebBackForwardList copyBackForwardList() {
        android.webkit.WebBackForwardList list = mSysWebView.copyBackForwardList();
        return list == null ? null : new WebBackForwardList(list);
    }

    public WebBackForwardList saveState(Bundle outState) {
        android.webkit.WebBackForwardList list = mSysWebView.saveState(outState);
        return list == null ? null : new WebBackForwardList(list);
    }

    public WebBackForwardList restoreState(Bundle inState) {
        android.webkit.WebBackForwardList list = mSysWebView.restoreState(inState);
        return list == null ? null : new WebBackForwardList(list);
    }

    public void destroy() {
        mSysWebView.destroy();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        mSysWebView.setOnLongClickListener(l);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mSysWebView.setOnTouchListener(l);
    }

    @Override
    public void setOnScrollChangeListener(OnScrollChangeListener l) {
        mSysWebView.setOnScrollChangeListener(l);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        mSysWebView.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        mSysWebView.setHorizontalScrollBarEnabled(enabled);
    }

    public void setDownloadListener(final DownloadListener listener) {
        mSysWebView.setDownloadListener(listener == null ? null : new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void setWebViewClient(WebViewClient client) {
        mClient = client;
        // A null client still installs a default android.webkit client, so the system web view
        // keeps loading links itself rather than offering them to other apps, as it does when it
        // has no client.
        mSysWebView.setWebViewClient(client == null ? new android.webkit.WebViewClient() : new SystemWebViewClient());
    }

    public void setWebChromeClient(WebChromeClient client) {
        mChromeClient = client;
        mSysWebView.setWebChromeClient(client == null ? null : new SystemWebChromeClient());
    }

    /** Calls the X5 client set on this view from android.webkit's callbacks. */
    private class SystemWebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return mClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, final android.webkit.WebResourceRequest request) {
            WebResourceResponse response = mClient.shouldInterceptRequest(WebView.this, new WebResourceRequest() {
                @Override
                public Uri getUrl() {
                    return request.getUrl();
                }

                @Override
                public boolean isForMainFrame() {
                    return request.isForMainFrame();
                }

                @Override
                public boolean hasGesture() {
                    return request.hasGesture();
                }

                @Override
                public String getMethod() {
                    return request.getMethod();
                }

                @Override
                public Map<String, String> getRequestHeaders() {
                    return request.getRequestHeaders();
                }
            });
            return response == null ? null : response.toSystem();
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            mClient.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            mClient.onPageFinished(WebView.this, url);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            // android.webkit routes only main-frame errors to this older form, so failures loading
            // images, scripts and other subresources never reach the X5 client.
            mClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpAuthRequest(android.webkit.WebView view, final android.webkit.HttpAuthHandler handler, String host, String realm) {
            mClient.onReceivedHttpAuthRequest(WebView.this, new HttpAuthHandler() {
                @Override
                public void proceed(String username, String password) {
                    handler.proceed(username, password);
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, host, realm);
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            mClient.onReceivedSslError(WebView.this, new SslErrorHandler() {
                @Override
                public void proceed() {
                    handler.proceed();
                }

                @Override
                public void cancel() {
                    handler.cancel();
                }
            }, new SystemSslError(error));
        }
    }

    /** The system's SSL error; callers read the field by its type. */
    private static class SystemSslError implements SslError {
        private final android.net.http.SslError mError;

        SystemSslError(android.net.http.SslError error) {
            mError = error;
        }

        @Override
        public SslCertificate getCertificate() {
            return mError.getCertificate();
        }

        @Override
        public int getPrimaryError() {
            return mError.getPrimaryError();
        }

        @Override
        public String toString() {
            return mError.toString();
        }
    }

    /** Calls the X5 chrome client set on this view from android.webkit's callbacks. */
    private class SystemWebChromeClient extends android.webkit.WebChromeClient {
        /**
         * Only the callbacks overridden here reach the X5 chrome client; every other
         * android.webkit callback, such as a JavaScript alert, keeps the system default.
         */
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            mChromeClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            mChromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            mChromeClient.onReceivedIcon(WebView.this, icon);
        }

        @Override
        public boolean onConsoleMessage(final android.webkit.ConsoleMessage message) {
            return mChromeClient.onConsoleMessage(new ConsoleMessage() {
                @Override
                public MessageLevel messageLevel() {
                    return MessageLevel.valueOf(message.messageLevel().name());
                }

                @Override
                public String message() {
                    return message.message();
                }

                @Override
                public String sourceId() {
                    return message.sourceId();
                }

                @Override
                public int lineNumber() {
                    return message.lineNumber();
                }
            });
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, final android.webkit.JsPromptResult result) {
            return mChromeClient.onJsPrompt(WebView.this, url, message, defaultValue, new JsPromptResult() {
                @Override
                public void cancel() {
                    result.cancel();
                }

                @Override
                public void confirm() {
                    result.confirm();
                }
            });
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView, final android.webkit.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return mChromeClient.onShowFileChooser(WebView.this, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    filePathCallback.onReceiveValue(value);
                }
            }, new WebChromeClient.FileChooserParams(fileChooserParams));
        }
    }
}
