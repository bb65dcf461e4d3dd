package com.tencent.wework.common.web;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import com.tencent.proxy.ProxyNative;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.api.utils.ReflecterHelper;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.foundation.callback.IGetSelfSignCertsCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.setting.controller.SettingGesturePwdActivity;
import com.zhengwu.wuhan.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import unnamed.AppInteractHelper;
import unnamed.AppUtils;
import unnamed.AccountManager;
import unnamed.AuthRedirectHelper;
import unnamed.BundleUtil;
import unnamed.CustomInputDialog;
import unnamed.DialogUtil;
import unnamed.FileDownloadEngine;
import unnamed.GesturePrefs;
import unnamed.ImageResponse;
import unnamed.JsApiHost;
import unnamed.KvApiHelper;
import unnamed.LogUtil;
import unnamed.Md5Util;
import unnamed.MailUtil;
import unnamed.OpenApiEngine;
import unnamed.ProxyHelper;
import unnamed.StringUtils2;
import unnamed.TaskIdHasher;
import unnamed.ThreadUtil;
import unnamed.WebPageStateHandler;
import unnamed.WebResourceInterceptor;
import unnamed.WebViewMenuBuilder;
import unnamed.WWAPIHelper;

public class JsWebFragment extends SuperFragment implements
        View.OnLongClickListener, DownloadListener,
        TopBarView.OnButtonClickedListener {

    protected TopBarView mTopBar = null;

    private WebViewMenuBuilder commandDispatcher = null;
    private WwWebView webView = null;

    private boolean isNewPage = true;
    private List<JsApiHost> jsPlugins = new ArrayList<JsApiHost>();
    private WebPageStateHandler pageStateHandler = null;
    private String mUrl = null;
    private String mTitle = null;
    private String contentIconUrl = null;
    private String contentDesp;
    private Bitmap favicon = null;
    private boolean closeOnBack = false;

    protected Context mContext;

    private ProxyHelper.ProxyConfig proxyConfig;

    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackArray;

    protected boolean allowInternal;

    private int authMode = -1;

    private boolean cookieEnabled = false;
    private Corpinfo.CorpConfig mCorpConfig;

    private int currentIndex = 0;
    private Map<Integer, UrlPair> pendingAuthTasks;

    private HashSet<String> allowedHosts = new HashSet<>();

    private HashSet<String> blockedHosts = new HashSet<>();

    private String errorDetail = null;


    class UrlPair {
        public String url;
        public String title;
        public UrlPair(String url, String title){
            this.url = url;
            this.title = title;
        }
    }

    public static class WebPageOptions {
        public String title = "";
        public String subtitle = "";
        public boolean cancelable = true;
        public int authType = 0; // 授权类型
        public boolean closeOnFinish = false;
    }

    public static class JsEvent {
        private String eventName = null;
        private Map<String, Object> param = null;

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public Map<String, Object> getParam() {
            return param;
        }

        public void setParam(Map<String, Object> param) {
            this.param = param;
        }

        @Override
        public String toString() {
            return StringUtils2.toPipeString("mEventName", eventName, "mParam",
                                             param);
        }
    }


    private void initWebView() {
        initExternalSchemes();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = mContext.getApplicationContext()
                                      .getCacheDir()
                                      .getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);

        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDatabasePath("/data/data/com.tencent.wework/app_database");


        if (proxyConfig != null) {
            LogUtil.log(Log.WARN, "JsWebFragment",
                        "initWebView setProxy host:" + proxyConfig.host
                                + " port:" + proxyConfig.port);
            ProxyHelper.setProxy(mContext, proxyConfig.host, proxyConfig.port);
        }
        ProxyNative.getInstance().addProxyResetListener(proxyListener);

        webView.setDownloadListener(this);


        // 向下滚动超过阈值时自动隐藏顶部标题栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(android.view.View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY - oldScrollY > 10) {
                        LogUtil.verbose("JsWebFragment", "onScrollChange t : ", scrollY, " oldt: ", oldScrollY);
                        autoHideTopBar();
                    }
                }
            });

        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int progress) {
                updateProgress("onProgressChanged", progress);
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (errorDetail != null && errorDetail.equals(view.getUrl())) {
                    LogUtil.verbose("JsWebFragment", "onReceivedTitle ignored mFailUrl: ", errorDetail);
                } else {
                    LogUtil.verbose("JsWebFragment", "onReceivedTitle: ", title, " mTitle: ", mTitle);
                    // 如果设置标题非空
                    if (!TextUtils.isEmpty(title)) {
                        mTitle = title;
                    }

                    // 如果传入标题非空
                    if (!TextUtils.isEmpty(title) && mTopBar != null) {
                        mTopBar.setButton(2, -1, title);
                    }
                }
            }

            @Override
            public void onReceivedIcon(com.tencent.smtt.sdk.WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                favicon = icon;
                if (null != commandDispatcher) {
                    commandDispatcher.setThumbnail(favicon);
                }

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    String message = consoleMessage.message();
                    if (message != null) {
                        String msgPrefix = message.substring(0, Math.min(message.length(), 64));

                        if (msgPrefix.startsWith("KV://put/")) {
                            KvApiHelper.handlePrefixed(message, "KV://put/", new KvApiHelper.PutHandler() {
                                @Override
                                public boolean handle(String key, String data) {
                                    if (key != null) {
                                        String hashKey = Md5Util.md5OfBytes(key.getBytes());
                                        FileUtil.writeFileBytes(FileUtil.getDataPath(hashKey), data.getBytes());
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                            });

                            LogUtil.warn("JsWebFragment.Url", "onConsoleMessage: ", msgPrefix, "...length:", message.length());

                            return true;
                        }
                    }

                }
                return super.onConsoleMessage(consoleMessage);
            }


            @Override
            public boolean onJsPrompt(com.tencent.smtt.sdk.WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                if (message.startsWith("parsecontenticon:")) {
                    final String iconUrl = message.substring("parsecontenticon:".length());
                    LogUtil.debug("HTML", "onJsPrompt parsecontenticon", iconUrl);
                    ThreadUtil.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (contentIconUrl == null || TextUtils.isEmpty(contentIconUrl)) {
                                contentIconUrl = iconUrl;
                            }
                        }
                    });
                    result.cancel();
                    return true;
                } else if (message.startsWith("parsecontentdesp:")) {
                    final String desp = message.substring("parsecontentdesp:".length());
                    LogUtil.debug("HTML", "onJsPrompt parsecontentdesp", desp);
                    ThreadUtil.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            contentDesp = desp;
                        }
                    });
                    result.cancel();
                    return true;
                } else {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
            }


            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileCallback = uploadMsg;

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                if (!TextUtils.isEmpty(acceptType))
                    i.setType(acceptType);
                else
                    i.setType("*/*");

                startActivityForResult(Intent.createChooser(i,
                                                            AppUtils.getString(R.string.select_please)),
                                       1106);

            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");

                CharSequence select_please = AppUtils.getString(R.string.select_please);
                CharSequence title = select_please;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (fileChooserParams != null && !TextUtils.isEmpty(fileChooserParams.getTitle())) {
                        title = fileChooserParams.getTitle();
                    }
                }

                startActivityForResult(Intent.createChooser(intent, title), 1106);
                fileCallbackArray = filePathCallback;

                return true;
            }

        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                LogUtil.warn("JsWebFragment.Url", "onPageStarted: ", url);
                url = debugReplaceUrl(url, getDebugUrlRegex(), getDebugUrlReplace());
                super.onPageStarted(view, url, favicon);
                pageStateHandler.onPageStart();
                closeOnBack = false;
                cookieEnabled = true;
                currentIndex = 0;
            }

            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView view,
                                           final SslErrorHandler handler, final SslError error) {
                try {
                    String origUrl = view.getUrl();
                    try {
                        String errstr = error.toString();
                        String postUrl = origUrl;

                        if (errstr.indexOf("on URL:") == -1) {
                            Field[] fields = error.getClass().getDeclaredFields();
                            for (Field field : fields) {
                                if (field.getType().getName().equals("android.net.http.SslError")) {
                                    field.setAccessible(true);
                                    android.net.http.SslError sslError = (android.net.http.SslError) field.get(error);
                                    postUrl = sslError.getUrl();
                                    break;
                                }
                            }
                        } else {
                            postUrl = errstr.substring(errstr.indexOf("on URL:") + "on URL:".length() + 1);
                            if (!postUrl.startsWith("http") || postUrl.indexOf(" ") != -1) {
                                postUrl = origUrl;
                            }
                        }

                        origUrl = postUrl;
                    } catch (Throwable e) {
                        LogUtil.warn("JsWebFragment.Url", "onReceivedSslError exception", origUrl, e);
                    }

                    final String url = origUrl;
                    LogUtil.warn("JsWebFragment.Url", "onReceivedSslError: ", url, error.toString());

                    if (BundleUtil.isSkipSslUrl(url)) {
                        handler.proceed();
                        return;
                    }

                    final String host = Uri.parse(url).getHost();

                    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                            .GetSelfSignCertsFromCache(new IGetSelfSignCertsCallback() {
                        @Override
                        public void onResult(int code, byte[][] certsBytes) {
                            try {
                                String sslCertificateClassName = "android.net.http.SslCertificate";
                                ReflecterHelper.setClass(sslCertificateClassName);

                                Field mX509CertificateField = ReflecterHelper.getField("mX509Certificate");
                                SslCertificate sslCert = error.getCertificate();
                                final X509Certificate sslX509Cert = (X509Certificate) mX509CertificateField.get(sslCert);

                                boolean isCertLoadSuccess = false;
                                for (byte[] certBytes : certsBytes) {
                                    CertificateFactory certificateFactory =
                                            CertificateFactory.getInstance("X.509");
                                    InputStream in = new ByteArrayInputStream(certBytes);
                                    Certificate serverCert;
                                    try {
                                        serverCert = certificateFactory.generateCertificate(in);
                                    } finally {
                                        in.close();
                                    }
                                    byte[] publicKeyBytes =
                                            serverCert.getPublicKey().getEncoded();
                                    byte[] fromServerBytes =
                                            sslX509Cert.getPublicKey().getEncoded();
                                    if (Arrays.equals(publicKeyBytes, fromServerBytes)) {
                                        handler.proceed();
                                        isCertLoadSuccess = true;
                                        break;
                                    }
                                }
                                if (!isCertLoadSuccess) {
                                    if (handleSslError(handler, error, url, host)) {
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.logWithThrowable(Log.INFO, "JsWebFragment", e.getMessage(), e);
                            }
                        }
                    });
                } catch (Throwable e) {
                    handler.cancel();
                    Log.w("JsWebFragment.Url", "onReceivedSslError: ", e);
                }

            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                currentIndex = 0;
                final String realUrl = debugReplaceUrl(url, getDebugUrlRegex(), getDebugUrlReplace());
                LogUtil.info("JsWebFragment.Url", "onPageFinished: ", realUrl);
                super.onPageFinished(view, realUrl);
                pageStateHandler.onPageFinished();
                if (errorDetail == null || !realUrl.equals(errorDetail)) {
                    showErrorPage(0, null, realUrl);
                }
                fetchPageMeta();
                updateBackButtonVisibility();
                setRightButtonVisible(webView.canGoBack());
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                if (AppInteractHelper.handleAppScheme(getActivity(), url, allowInternal)) {
                    return true;
                }
                LogUtil.verbose("JsWebFragment.Url", "shouldOverrideUrlLoading: ", url, isNewPage);
                boolean isPluginUrl = false;
                boolean handled = false;
                for (JsApiHost p : jsPlugins) {
                    String pUrl = p.getUrlPrefix().toLowerCase();
                    if (url != null && url.toLowerCase().startsWith(pUrl)) {
                        handled = p.handleUrl(url);
                        LogUtil.info("JsWebFragment.Url", "shouldOverrideUrlLoading: ", p, handled);

                        if (handled) {
                            isPluginUrl = true;
                            break;
                        }
                    }
                }
                if (isPluginUrl) {
                    return true;
                }

                if (handleTelLink(url)) {
                    return true;
                }
                if (AppInteractHelper.handleUrlString(url)) {
                    finish();
                    return true;
                }
                if (WWAPIHelper.handleSsoScheme(url, getActivity())) {
                    finish();
                    return true;
                }

                if (OpenApiEngine.IsOpenAPIRedirectURL(url) && !allowedHosts.contains(url)) {
                    String currentUrl = getCurrentUrl();
                    if (isOpenSendAuthAgent(url)) {
                        if (GesturePrefs.isGesturePwdEmpty()) {
                            showGestureSetupDialog();

                        } else {
                            int taskId = taskIdOf(url, currentUrl);
                            pendingAuthTasks.put(taskId, new UrlPair(url, currentUrl));
                            Intent intent = SettingGesturePwdActivity.newIntent(8);
                            intent.putExtra("arg_oauth_taskid", taskId);
                            startActivityForResult(intent, 1107);
                        }
                    } else {
                        loadWithOAuthCheck(JsWebFragment.this.webView, url, currentUrl);
                    }
                    return true;
                }

                try {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (scheme != null && blockedHosts.contains(scheme.toLowerCase())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    LogUtil.error("JsWebFragment.Url", "shouldOverrideUrlLoading: ", e);
                }

                String redirectedUrl = AppUtils.resolveUrl(url);
                if (redirectedUrl != null && !redirectedUrl.equalsIgnoreCase(url)) {
                    view.loadUrl(redirectedUrl);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            private int taskIdOf(String url, String currentUrl) {
                return TaskIdHasher.hash(url + "_" + currentUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {
                WebResourceResponse response = null;
                try {
                    String url = request.getUrl().toString();
                    LogUtil.log(Log.INFO, "JsWebFragment", "shouldInterceptRequest request: " + url);
                    response = MailUtil.loadWeixinJsResponse(url);
                    if (response == null) {
                        response = ImageResponse.fromUri(url);
                    }

                    if (response == null) {
                        Map<String, String> headers = request.getRequestHeaders();
                        headers = FileDownloadEngine.addFileDownloadSign(url, mCorpConfig, headers);
                        response = WebResourceInterceptor.intercept(url, headers);
                    }
                } catch (Throwable e) {
                    LogUtil.logWithThrowable(Log.WARN, "JsWebFragment", "shouldInterceptRequest failed", e);
                    return super.shouldInterceptRequest(view, request);
                }

                return response;

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, String url) {
                LogUtil.log(Log.INFO, "JsWebFragment", "shouldInterceptRequest request: " + url);
                WebResourceResponse response = null;
                try {
                    response = MailUtil.loadWeixinJsResponse(url);
                    if (response == null) {
                        response = ImageResponse.fromUri(url);
                    }

                    if (response == null) {
                        Map<String, String> headers = new HashMap<>();
                        headers = FileDownloadEngine.addFileDownloadSign(url, mCorpConfig, headers);
                        response = WebResourceInterceptor.intercept(url, headers);
                    }
                } catch (Throwable e) {
                    LogUtil.logWithThrowable(Log.WARN, "JsWebFragment", "shouldInterceptRequest failed", e);
                    return super.shouldInterceptRequest(view, url);
                }

                return response;
            }

            @Override
            public void onReceivedHttpAuthRequest(final com.tencent.smtt.sdk.WebView view, final HttpAuthHandler handler,
                                                  final String host, final String realm) {
                LogUtil.log(Log.INFO, "JsWebFragment", "onReceivedHttpAuthRequest  host :" + host + " realm:" + realm);
                if ("SMARTGATE REQUEST ST".equals(realm)) {
                    if (currentIndex >= 10) { //限制proxyAuthCount
                        LogUtil.log(Log.INFO, "JsWebFragment", "onReceivedHttpAuthRequest  proxyAuthCount =  :" + currentIndex);
                        handler.cancel();
                        return;
                    }
                    currentIndex++;
                    if (handler != null) {
                        String proxySt = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetProxySrvice().getProxySt();
                        LogUtil.log(Log.INFO, "JsWebFragment", "onReceivedHttpAuthRequest proxySt.length : "
                                + (proxySt == null ? 0 : proxySt.length()));
                        handler.proceed(String.valueOf(AccountManager.getVid()), proxySt);
                        return;
                    }
                }

                final EditText[] passwordInput = new EditText[]{null};
                final CustomInputDialog[] dialogHolder = new CustomInputDialog[]{null};
                dialogHolder[0] = DialogUtil.showInputDialogWithWatcher(mContext, AppUtils.getString(R.string.web_need_auth_title),
                                                                        AppUtils.getString(R.string.web_need_auth_tip, host),
                                                                        AppUtils.getString(R.string.login_login),
                                                                        AppUtils.getString(R.string.common_cancel),
                                                                        AppUtils.getString(R.string.mail_username),
                                                                        "", InputType.TYPE_CLASS_TEXT,
                                                                        new CustomInputDialog.InflateAwareTextWatcher() {
                                                                            @Override
                                                                            public void onFinishInflate() {
                                                                                passwordInput[0] = dialogHolder[0].getEditText2();
                                                                                passwordInput[0].setHint(AppUtils.getString(R.string.mail_password));
                                                                                passwordInput[0].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                                                                dialogHolder[0].applyMaxLength(20);
                                                                                dialogHolder[0].setPositiveEnabled(true);
                                                                            }

                                                                            @Override
                                                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                            }

                                                                            @Override
                                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                            }

                                                                            @Override
                                                                            public void afterTextChanged(Editable s) {

                                                                            }
                                                                        },
                                                                        new CustomInputDialog.InputValidator() {
                                                                            @Override
                                                                            public boolean validate(boolean canceled, String inputOfAccount) {
                                                                                if (canceled) {
                                                                                    handler.cancel();
                                                                                } else {
                                                                                    String inputOfPasword = passwordInput[0].getText().toString();
                                                                                    handler.proceed(inputOfAccount, inputOfPasword);
                                                                                }
                                                                                dialogHolder[0] = null;
                                                                                passwordInput[0] = null;
                                                                                return true;
                                                                            }
                                                                        });
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
                String realUrl = debugReplaceUrl(failingUrl, getDebugUrlRegex(), getDebugUrlReplace());
                LogUtil.verbose("JsWebFragment.Url", "onReceivedError: ", errorCode, realUrl);

                super.onReceivedError(view, errorCode, description, realUrl);
                showErrorPage(errorCode,description,realUrl);
            }
        });


	    if ((isApprovalUrl() == false) &&
			    (authMode == 1
					    || authMode == 3
					    || AuthRedirectHelper.needsAuthRedirect(mUrl))) {
		    AuthRedirectHelper.startAuth(mUrl, new AuthRedirectHelper.Callback() {
			    @Override
			    public void onAuthed(String url) {
				    LogUtil.verbose("JsWebFragment", "onUrlAuthed", "AUTH_TYPE_ST", url);
				    mUrl = url;
				    checkAndLoadUrl();
			    }
		    });
	    } else {
		    checkAndLoadUrl();
	    }
    }

}
