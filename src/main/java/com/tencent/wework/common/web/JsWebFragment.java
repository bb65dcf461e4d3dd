package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tencent.proxy.ProxyNative;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.WwMainActivity;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXEntryActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import unnamed.AppManager;
import unnamed.AppManagerBase;
import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.HtmlPatterns;
import unnamed.ImageCacheEngine;
import unnamed.ImageLoadCallback;
import unnamed.JsApiBase;
import unnamed.JsApiHandler2;
import unnamed.JsApiProvider;
import unnamed.JsApiSession;
import unnamed.JsBridgeConfig;
import unnamed.JsPlugin;
import unnamed.JsPluginHandler;
import unnamed.LogFormatter;
import unnamed.LogUtil;
import unnamed.MiJsBridgeConfig;
import unnamed.OpenApiEngine;
import unnamed.PopupController;
import unnamed.ProxyHelper;
import unnamed.StringUtil3;
import unnamed.ToastUtil;
import unnamed.UrlRewriter;
import unnamed.UrlUtil;
import unnamed.ViewUtil;
import unnamed.WWAPIHelper;
import unnamed.WebPageHelper;
import unnamed.WebPageStateHandler;
import unnamed.WebViewMenuBuilder;
import unnamed.WxJsBridgeConfig;

/**
 * 用于打开网页.
 */
public class JsWebFragment extends SuperFragment implements View.OnLongClickListener,DownloadListener, TopBarView.OnButtonClickedListener {

    public enum ShareType {
        WWLT,
        WX,
        WWSC
    }

    private static String[] TOPICS = {
            "topic_web_view_event",
            "TOPIC_STATIC_EVENT",
            "WWAPIHelper"
    };

    static boolean DEBUG = false;

    static String debugUrlRegex = null;
    static String debugUrlReplace = null;

    private static HashSet<String> sGlobalUrlSet = new HashSet<>();

    public static void reportEvent(String eventId, String value) {
        OpenApiEngine.report(eventId, value, 0);
    }

    public static class WebPageOptions {
        public String title = "";
        public String subtitle = "";
        public boolean cancelable;
        public int authType;
        public boolean closeOnFinish;

        public WebPageOptions() {
            // A page is cancelable by default, with auth type 0, and it does not close when
            // loading finishes.
            cancelable = true;
            authType = 0;
            closeOnFinish = false;
        }
    }

    class UrlRecord {
        public String url;
        public String extra;

        public UrlRecord(String url, String extra) {
            this.url = url;
            this.extra = extra;
        }
    }

    public static class WebEvent {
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
            return LogFormatter.format("mEventName", eventName, "mParam", param);
        }
    }

    private int chatType;
    private int chatSource;
    private long chatId;
    private long peerId;
    private String extraInfo;
    private Mail mail;
    private int mailType;
    private boolean hideCollect;
    private JsApiSession jsApiSession;
    private WebPageHelper pageHelper;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessages;
    private EmptyViewStub errorPageView;
    private View loadingCircle;
    private TextView loadingCircleText;
    private int applyType;
    private JsApiProvider jsHandler;
    private Map<Integer, UrlRecord> urlRecords;
    private Corpinfo.CorpConfig mCorpConfig;
    private boolean firstLoad = true;
    protected TopBarView mTopBar = null;
    private WebViewMenuBuilder menuBuilder = null;
    private PopupController popupController = null;
    private ProgressBar mProgressBar = null;
    private View errorRetryView = null;
    private WwWebView webView = null;
    private List<JsPlugin> jsPlugins = new ArrayList<>();
    protected JsApiHandler2 jsBridge = null;
    private JsPluginHandler jsPluginHandler = null;
    private WebPageStateHandler jsLoadCallback = null;
    private String mUrl = null;
    private String originalUrl = null;
    private String mUserAgent = null;
    private String mTitle = null;
    private String menuText = null;
    private String contentIconUrl = null;
    private Bitmap contentBitmap = null;
    private boolean pageError = false;
    /**
     * -1 means no auth type was passed in the arguments.
     */
    private int authMode = -1;
    private boolean loadFinished = false;
    private boolean mRequestSessionKey = false;
    private String jumpUrl = null;
    private long messageId = 0L;
    private JsApiBase pendingJsApi = null;
    private String bannerText = "";
    private String requestCookie = "";
    private String shareTitle = "";
    private int loadState = 0;
    private boolean alwaysShowMore = false;
    private String pendingEventName = null;
    private String pendingEventData = null;
    private WwRichmessage.LinkMessage linkMessage = null;
    private ShareType shareType = ShareType.WWLT;
    private HashSet<String> hostSet = new HashSet<>();
    private HashSet<String> domainSet = new HashSet<>();
    private HashSet<String> schemeSet = new HashSet<>();
    private String failedUrl = null;
    View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The page is refreshed first, and then the failed URL is cleared.
            JsWebFragment.this.onRefresh();
            JsWebFragment.this.failedUrl = null;
        }
    };
    private String mPath = null;
    private String fileName = null;
    /**
     * The port is replaced only when a proxy config already exists; the host is kept. The new host
     * and port are pushed through mContext, so initLayout must have run.
     */
    private ProxyNative.OnPortChangeListener proxyChangeListener = new ProxyNative.OnPortChangeListener() {
        @Override
        public void onPortChanged(int port) {
            if (JsWebFragment.this.proxyConfig != null) {
                if (JsWebFragment.this.proxyConfig == null) {
                    JsWebFragment.this.proxyConfig = new ProxyHelper.ProxyConfig();
                    JsWebFragment.this.proxyConfig.host = "127.0.0.1";
                }
                JsWebFragment.this.proxyConfig.port = port;
                LogUtil.log(4, "JsWebFragment",
                        "onProxyChange setProxy host:" + JsWebFragment.this.proxyConfig.host + " new port:" + port);
                ProxyHelper.setProxy(JsWebFragment.this.mContext, JsWebFragment.this.proxyConfig.host, JsWebFragment.this.proxyConfig.port);
            }
        }
    };

    /**
     * 快捷构造Intent的方法.
     */
    protected static Intent buildIntent(Context context, String title, String url) {
        // A null context falls back to the application context.
        if (context == null) {
            context = AppUtils.sAppContext;
        }
        Intent intent = new Intent(context, JsWebFragment.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", url);
        return intent;
    }

    public static Bundle buildArguments(String title, String url, long appId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_web_title", title);
        bundle.putString("extra_web_url", url);
        bundle.putLong("extra_open_app_id", appId);
        return bundle;
    }

    protected Context mContext;

    protected Bundle mBundle;

    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        mRootView = inflater.inflate(getLayoutResourceId(), null);
        // mContext is set here and used later by the proxy listener.
        mContext = getActivity();
        return mRootView;
    }

    public int getLayoutResourceId() {
        return R.layout.js_web_app_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBar = (TopBarView)mRootView.findViewById(R.id.top_bar_view);
        mProgressBar = (ProgressBar)mRootView.findViewById(R.id.progressBar);
        errorRetryView = mRootView.findViewById(R.id.web_page_layout);
        webView = (WwWebView)mRootView.findViewById(R.id.web_view);
        errorPageView = (EmptyViewStub)mRootView.findViewById(R.id.web_error_page_view);

        loadingCircle = mRootView.findViewById(R.id.loadingCircle);
        loadingCircleText = ((TextView) mRootView.findViewById(R.id.loadingCircle_text));
    }

    private void showLoading(String message) {
        // loadingCircleText is assumed to exist whenever loadingCircle does, because both come
        // from the same layout.
        if (loadingCircle != null) {
            loadingCircleText.setText(message);
            loadingCircle.setVisibility(View.VISIBLE);
            ViewUtil.setVisibilityAndCheck(errorPageView, View.GONE);
        }
    }

    private void hideLoading() {
        if (loadingCircle != null) {
            loadingCircle.setVisibility(View.GONE);
        }
    }

    private JsBridgeConfig getDefaultJsHandlerType() {
        if (isApprovalUrl()) {
            return MiJsBridgeConfig.INSTANCE;
        }
        return WxJsBridgeConfig.INSTANCE;
    }

    /**
     * find() accepts a match anywhere in mUrl, not only at its start. mUrl must be set before this
     * is called.
     */
    private boolean isApprovalUrl() {
        Matcher matcher = HtmlPatterns.compile("((http)|(https))(://)((apptest.wework)|(app.work.weixin))" +
                        "(.qq.com/wework_admin/)(approval_|hongbao_lishi_|shenpi_mobile)")
                .matcher(mUrl);
        return matcher.find() && !StringUtil3.isEmpty(matcher.group());
    }

    private boolean proxyEnabled;
    private ProxyHelper.ProxyConfig proxyConfig;
    private int localProxyPort;
    private AppManager appManager;
    protected boolean allowInternal;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // menuBuilder is created before the arguments check so that it always exists.
        // registerCopyLinkAction attaches a listener to it.
        menuBuilder = new WebViewMenuBuilder(getActivity(), webView);
        menuBuilder.addItems(WebViewMenuBuilder.defaultMenuIds);
        mBundle = getArguments();

        // Without arguments nothing below runs. jsBridge, jsHandler, urlRecords and the other
        // helpers then stay null.
        if (mBundle != null) {
            this.initDispatcher();

            registerCopyLinkAction();

            this.alwaysShowMore = mBundle.getBoolean("key_forceshowmoreaction", false);
            this.mUrl = mBundle.getString("extra_web_url");
            this.mUrl = UrlRewriter.rewrite(this.mUrl);
            this.originalUrl = this.mUrl;
            // The order of these steps matters. originalUrl keeps the rewritten address before the
            // debug replacement and resolveUrl, so it can differ from the URL actually loaded.
            this.mUrl = replaceUrl(this.mUrl, getDebugUrlRegex(), getDebugUrlReplace());
            this.mUrl = AppUtils.resolveUrl(this.mUrl);
            this.mTitle = mBundle.getString("extra_web_title");
            this.menuText = mBundle.getString("extra_web_sub_title");
            this.contentIconUrl = mBundle.getString("extra_web_image_content_url");
            this.contentIconUrl = AppUtils.resolveUrl(contentIconUrl);
            this.bannerText = mBundle.getString("extra_reqest_banner");
            this.requestCookie = mBundle.getString("extra_request_cookie");
            // -- Show banner if it is not empty

            updateBanner();

            this.hideCollect = mBundle.getBoolean("extra_web_hide_collect", false);
            this.authMode = mBundle.getInt("extra_auth_type", -1);
            menuBuilder.setHideFavorite(hideCollect);

            // -- Whether need session key
            this.mRequestSessionKey = mBundle.getBoolean("extra_reqest_session_key", false);
            this.jumpUrl = mBundle.getString("extra_jump_url");
            this.applyType = mBundle.getInt("extra_apply_type", 0);

            this.readRelatedMessageArgs();

            // getDefaultJsHandlerType reads mUrl, so mUrl must be assigned above before the bridge
            // is built. Approval pages get MiJsBridgeConfig and every other page gets
            // WxJsBridgeConfig.
            jsBridge = new JsApiHandler2(webView, null, getDefaultJsHandlerType());
            this.initWebPage();
            jsHandler = new JsApiProvider(webView);
            jsBridge.getEnvironment().setProvider(jsHandler);

            // Plugins are added in order, the bridge first and then the plugin handler that wraps
            // it.
            jsPlugins.add(jsBridge);
            jsPluginHandler = new JsPluginHandler(webView, jsBridge);
            jsPlugins.add(jsPluginHandler);
            urlRecords = new HashMap<>();
            // Load-start events are forwarded to onWebPageLoadStarted. The JS-loaded event is only
            // logged.
            jsLoadCallback = new WebPageStateHandler(webView, jsBridge, new WebPageStateHandler.LoadCallback() {
	            @Override
	            public void onJsLoaded() {
		            LogUtil.v("JsWebFragment.Url", "IOnJsLoadCallback done");
	            }

	            @Override
	            public void onLoadStarted() {
		            LogUtil.v("JsWebFragment.Url", "onLoadStarted");
		            onWebPageLoadStarted();
	            }
            });
            // TOPICS lists the event topics this fragment is registered for.
            AppUtils.getInstance().register(this, TOPICS);

            disableMediaGesture();

            this.initPullRefresh();

            // This assumes a current profile exists when the page opens.
            mCorpConfig = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().RefreshSelfSignCerts();
        }
    }

    /**
     * 给Webview增加一个后退键
     */
    private void addBackButton() {
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final int MARGIN_PARAM = 0;
        buttonLayoutParams.setMargins(MARGIN_PARAM, 0, MARGIN_PARAM, 0);
        ConfigurableTextView backButton = new ConfigurableTextView(this.getActivity());
        backButton.setId(R.id.h5_top_left_go_back_button);
        backButton.setBackground(ColorCompat.getDrawable(getActivity(), R.drawable.top_bar_button_stateful_color));
        backButton.setLayoutParams(buttonLayoutParams);
        Drawable drawable = AppUtils.getDrawable(R.drawable.top_bar_back_normal);
        if (null != drawable) {
            // Half the icon's intrinsic width is used as padding on each side. For example, a 48px
            // icon gets 24px left and right.
            final int SPACE_PARAM = drawable.getIntrinsicWidth() / 2;
            backButton.setPadding(SPACE_PARAM, 0, SPACE_PARAM, 0);
        }
        backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_back_normal, 0, 0, 0);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isInterceptTouch();
            }
        });
        // Index 0 places the back button leftmost, ahead of any existing left buttons.
        this.mTopBar.getTopBarLeftButtonsLayout().addView(backButton, 0);
        updateBackButtonVisibility();
        setRightButtonVisible(false);
    }

    /**
     * 设置右边按钮的显示与隐藏
     *
     * @param isVisible true 显示，false 隐藏
     */
    private void setRightButtonVisible(boolean isVisible){
        // The button at index 1 may be absent, so it is null-checked.
        TextView rightTextButton = mTopBar.getButton(1);
        if (rightTextButton != null)
            rightTextButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void updateBackButtonVisibility() {
        // Inside the main activity the back button is shown only when the webview can go back.
        boolean visible = true;
        if (this.getActivity() instanceof WwMainActivity) {
            visible = this.webView.canGoBack();
        }
        View backButton = this.mTopBar.findViewById(R.id.h5_top_left_go_back_button);
        if (backButton != null) {
            backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void registerCopyLinkAction() {
        menuBuilder.setItemListener(3002, new WebViewMenuBuilder.OnItemClickListener() {
            @Override
            public boolean onItemClick(WebViewMenuBuilder builder, int itemId) {
                String url = JsWebFragment.this.getCurrentUrl();
                // A URL that fails this check is copied unchanged.
                if (UrlUtil.isValidUrl(url)) {
                    // Strip the "st" and "vid" values from the copied link
                    Uri uri = Uri.parse(url);
                    String st = uri.getQueryParameter("st");
                    String vid = uri.getQueryParameter("vid");
                    if (vid != null) {
                        url = url.replace(vid, "");
                    }
                    if (st != null) {
                        url = url.replace(st, "");
                    }
                }
                AppUtils.copyToClipboard("weblinkurl", url);
                ToastUtil.show(AppUtils.getString(R.string.has_copied), 1);
                return true;
            }
        });
    }

    private void initPullRefresh() {
        appManager = new AppManager(new AppManagerBase.Callback() {
            @Override
            public void onStateChanged(boolean changed) {
                JsWebFragment.this.refreshView();
            }
        });
        // Pull-to-refresh starts disabled. Any later state change makes the view refresh through
        // the callback.
        appManager.setEnabled(false);
        appManager.setMode(1);
    }

    private void disableMediaGesture() {
        // setMediaPlaybackRequiresUserGesture exists from API 17 on. Any Throwable is swallowed,
        // so a failure leaves the WebView default in place. Only URLs that isAutoPlayUrl accepts
        // are changed.
        if (AppUtils.getSdkVersion() >= 17 && isAutoPlayUrl(mUrl)) {
            try {
                if (Build.VERSION.SDK_INT >= 17) {
                    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    private void updateBanner() {
        // A null or empty bannerText hides the banner. Once tapped, the banner stays hidden until
        // updateBanner runs again.
        if (!TextUtils.isEmpty(bannerText)) {
            mRootView.findViewById(R.id.banner).setVisibility(View.VISIBLE);
            ((TextView) mRootView.findViewById(R.id.banner_txt)).setText(bannerText);
            mRootView.findViewById(R.id.banner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JsWebFragment.this.mRootView.findViewById(R.id.banner).setVisibility(View.GONE);
                }
            });
        } else {
            mRootView.findViewById(R.id.banner).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // X5 web views are tested first. A view that is neither kind is ignored.
        if (view instanceof IX5WebViewBase) {

            IX5WebViewBase.HitTestResult result = ((IX5WebViewBase) view).getHitTestResult();
            if (null != result) {
                try {
                    if (result.getType() == IX5WebViewBase.HitTestResult.IMAGE_TYPE
                            || result.getType() == IX5WebViewBase.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        String url = "";
                        Bitmap bitmap = null;

                        if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageAnchorData) {
                            IX5WebViewBase.HitTestResult.ImageAnchorData imageData = (IX5WebViewBase.HitTestResult.ImageAnchorData) result.getData();
                            url = imageData.mPicUrl;
                            bitmap = imageData.getBitmap();
                        } else if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageData) {
                            IX5WebViewBase.HitTestResult.ImageData imageData = (IX5WebViewBase.HitTestResult.ImageData) result.getData();
                            url = imageData.mPicUrl;
                            bitmap = imageData.getBitmap();
                        }

                        // When the hit test carries no bitmap, the image is fetched by URL. A
                        // drawable returned at once is used immediately. Otherwise the callback
                        // delivers it later, and it is dropped if the activity is finishing by
                        // then.
                        if (null == bitmap) {
                            if (null != url) {
                                BitmapDrawable drawable = ImageCacheEngine.getInstance().getDrawable2(url, 3, new ImageLoadCallback() {
                                    @Override
                                    public void onLoaded(Object userData, int flag, BitmapDrawable drawable) {
                                        if (null != drawable && !JsWebFragment.this.getActivity().isFinishing()) {
                                            JsWebFragment.this.handleLongClickImage(drawable.getBitmap());
                                        }
                                    }
                                });
                                if (null != drawable) {
                                    this.handleLongClickImage(drawable.getBitmap());
                                }
                            }
                        } else {
                            this.handleLongClickImage(bitmap);
                        }
                        LogUtil.d("JsWebFragment", "IX5WebViewBase|onLongClick image", url);
                    }
                } catch (Exception ex) {
                    LogUtil.e("JsWebFragment", "IX5WebViewBase|onLongClick : %s", ex.getMessage());
                }
            }

        } else if (view instanceof WebView) {

            WebView.HitTestResult wvResult = ((WebView) view).getHitTestResult();

            if (null != wvResult) {
                try {
                    if (wvResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                            || wvResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        String url = "";
                        if (wvResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                                || wvResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                            url = wvResult.getExtra();
                        }

                        if (null != url) {
                            BitmapDrawable drawable = ImageCacheEngine.getInstance().getDrawable2(url, 3, new ImageLoadCallback() {
                                @Override
                                public void onLoaded(Object userData, int flag, BitmapDrawable drawable) {
                                    if (null != drawable && !JsWebFragment.this.getActivity().isFinishing()) {
                                        JsWebFragment.this.handleLongClickImage(drawable.getBitmap());
                                    }
                                }
                            });
                            if (null != drawable) {
                                this.handleLongClickImage(drawable.getBitmap());
                            }
                        }
                        LogUtil.d("JsWebFragment", "android.webkit.WebView|onLongClick image", url);
                    }
                } catch (Exception ex) {
                    LogUtil.e("JsWebFragment", "android.webkit.WebView|onLongClick : %s", ex.getMessage());
                }
            }
        }
        // Returning false leaves the long press unconsumed, so the view's own handling still runs.
        return false;
    }

    private void readRelatedMessageArgs() {
        Bundle bundle = mBundle;
        if (null != bundle) {
            this.chatId = bundle.getLong("extra_related_message_id", 0);
            // The sub id is read as an int first. If that throws, the long form is cast down to
            // int, which keeps only its low 32 bits. If both reads fail, chatType keeps its
            // previous value.
            try {
                this.chatType = bundle.getInt("extra_related_message_sub_id", 0);
            } catch (Exception ex) {
                try {
                    this.chatType = (int) bundle.getLong("extra_related_message_sub_id", 0);
                } catch (Exception ignore) {
                }
            }
            this.messageId = bundle.getLong("extra_related_conv_id", 0);
            this.chatSource = bundle.getInt("extra_from_type", -1);
            // This runs after chatId and chatType are both read, because it receives both of them.
            this.setRelativeMessageID(chatId, chatType);
            this.peerId = bundle.getLong("extra_related_remote_message_id", 0);
            // This relies on initData having read authMode from the arguments before calling this
            // method. With the default of -1, shareTitle is left unchanged.
            if (this.authMode == 3) {
                if (WWAPIHelper.pendingReq != null) {
                    this.shareTitle = WWAPIHelper.pendingReq.transaction;
                }
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // sShareResult is static, so one share result is visible to every instance. Only 0 and 1
        // are passed to pendingEventName, and any other value sends nothing.
        if(WXEntryActivity.sShareResult == 0){
            jsBridge.doCallback(pendingEventName,Integer.valueOf(0),null);
        }else if(WXEntryActivity.sShareResult == 1){
            jsBridge.doCallback(pendingEventName,Integer.valueOf(1),null);
        }
        //清除标识
        WXEntryActivity.sShareResult = -1;
    }
}
