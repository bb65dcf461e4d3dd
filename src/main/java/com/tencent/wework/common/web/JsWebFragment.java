/*
 * Hosts a web page in a fragment and bridges it to native features. initData reads the launch
 * arguments into mUrl and related fields, creates the JsApiHandler2 bridge and registers one of
 * two API sets: initPrivateJsApi for approval pages, initThirdPartyJsApi for everything else.
 * initView then configures the web view and starts loading: an optional auth redirect, an OAuth
 * and gesture check for open-API redirect URLs, then loadCurrentUrl, which may append a session
 * key. Handlers that open other screens park a callback id in mBundle or in an Intent extra, and
 * onActivityResult answers it by request code. The WebViewClient decides which navigations stay in
 * the page, answers SSL and HTTP auth challenges and swaps in the error page, while the share,
 * favorite and forward helpers build link messages from the title, description and icon gathered
 * during loading.
 */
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
import unnamed.JsApiEnvironment;
import unnamed.JsApiHost;
import unnamed.JsPluginHandler;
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
import android.app.Activity;
import com.alibaba.fastjson.JSONArray;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IPostApprovalImageCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.controller.AlbumPreviewActivity;
import com.tencent.wework.msg.controller.CustomAlbumActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.MediaSendData;
import java.util.Arrays;
import java.util.Iterator;
import unnamed.CheckJsApiFreqHandler;
import unnamed.ConversationEngine;
import unnamed.CustomAlbumEngine;
import unnamed.DialogUtil;
import unnamed.ImageResponse;
import unnamed.MediaUtils;
import unnamed.MessageManager;
import unnamed.SelectFactory;
import unnamed.ShareLauncher;
import unnamed.StringUtils2;
import android.content.DialogInterface;
import android.location.Location;
import android.os.SystemClock;
import android.util.Log;
import com.alibaba.fastjson.JSON;
import java.io.File;
import java.io.IOException;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.wework.common.controller.QRScannerActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.json.OpenEnterpriseContactParams;
import com.tencent.wework.foundation.callback.CheckJSAPIAppConfCallback;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.callback.UploadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.function.location.LocationHelper;
import com.tencent.wework.msg.controller.CustomCameraActivity;
import com.tencent.wework.msg.controller.QrScanResultActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.msg.controller.ShowLocationActivity;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;
import java.net.URL;
import junit.framework.Assert;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.StringUtils;
import unnamed.FileDownloadEngine;
import unnamed.VoicePlayer;
import unnamed.TakePhotoUtil;
import unnamed.WeworkUtil;
import unnamed.DropdownPopup;
import unnamed.AgentConfig;
import unnamed.ShareMenuHandler;
import unnamed.JsApiResultHandler;
import unnamed.JsGetLocalImgData;
import unnamed.SensorJsApi;
import unnamed.DeviceJsApi;
import unnamed.WebViewJsApi;
import unnamed.JsOpenEnterpriseApp;
import unnamed.JsOpenEnterpriseChat;
import unnamed.JsOpenUrl;
import unnamed.JsOpenUserProfile;
import unnamed.JsRequest3rdApp;
import unnamed.JsFuncSelectEnterpriseContact;
import unnamed.ShareAppMessageApi;
import unnamed.ShareWechatMessageApi;
import unnamed.StartSoterAuthenticationApi;
import unnamed.BioassayAuthenticationApi;
import unnamed.JsSyncApi;
import unnamed.BundleUtil;
import unnamed.JsSetClipboardData;
import unnamed.JsGetClipboardData;
import unnamed.LocationRequestSession;
import unnamed.LocationHelper2;
import unnamed.AppInteractHelper;
import unnamed.ScanHelper;
import unnamed.AudioPlayerManager;
import unnamed.SettingEngine;
import unnamed.UpdateFlagHelper;
import android.content.ContentResolver;
import unnamed.CalendarHelper;
import unnamed.JsPermissionConfirmDialog;
import unnamed.StepCounterManager;
import unnamed.StepsCallback;
import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.CommonImagePagerActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.redenvelopes.controller.LishiCollectorActivity;
import com.tencent.wework.enterprise.redenvelopes.controller.LishiDetailActivity;
import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import java.util.Calendar;
import unnamed.TimePickerDialog;
import unnamed.DateUtils3;
import unnamed.Md5Util;
import unnamed.CustomDialog;
import unnamed.KvApiHelper;
import unnamed.JsApiHandler;
import unnamed.UserManager;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import android.net.http.SslCertificate;
import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.utils.ReflecterHelper;
import com.tencent.wework.foundation.callback.IGetSelfSignCertsCallback;
import com.tencent.wework.setting.controller.SettingGesturePwdActivity;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import unnamed.AuthRedirectHelper;
import unnamed.CustomInputDialog;
import unnamed.GesturePrefs;
import unnamed.MailUtil;
import unnamed.ThreadUtil;
import unnamed.WebResourceInterceptor;
import android.support.v4.app.FragmentActivity;
import com.tencent.qmui.widget.dialog.QMUIDialogMenuItemView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.setting.controller.SettingGestureConfigActivity;
import java.util.Set;
import unnamed.AppInfo;
import unnamed.CommonCallbacks;
import unnamed.CommonDialog;
import unnamed.SoterManager;
import unnamed.SystemContactUtil;
import android.graphics.Rect;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.ConfigFactory;
import unnamed.MessageItem2;
import android.content.res.Configuration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import java.security.SecureRandom;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.util.UUID;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import unnamed.ImageFileUtil;
import unnamed.MenuItem2;
import unnamed.FileTransferEngine;
import unnamed.VoicePlaybackCallback;
import unnamed.VoiceRecordCallback;
import unnamed.ImageUtils;
import unnamed.ImageDecoder;
import unnamed.CustomListDialog;

/**
 * 用于打开网页.
 */
public class JsWebFragment extends SuperFragment implements View.OnLongClickListener,DownloadListener, TopBarView.OnButtonClickedListener {

    /**
     * Selects where the sendAppMessage share handler sends the page: each menu click sets it
     * before resumeShare. In handleMenu, WWLT leads to builder.shareLink, WX to the external
     * ShareLauncher with a result callback, and WWSC to shareContent.
     */
    public enum ShareType {
        WWLT,
        WX,
        WWSC
    }

    /**
     * Topics this fragment subscribes to in initData and removes in finish; onTPFEvent dispatches
     * on these same three sender names, so a new topic must be added both here and there.
     */
    private static String[] TOPICS = {
            "topic_web_view_event",
            "TOPIC_STATIC_EVENT",
            "WWAPIHelper"
    };

    /**
     * While false, getDebugUrlRegex and getDebugUrlReplace return null and debugReplaceUrl returns
     * its input unchanged, so every debug rewrite call in the load path has no effect.
     */
    static boolean DEBUG = false;

    /**
     * Filled lazily from the common config the first time a debug getter runs with DEBUG on; a
     * blank value is fetched again on every call.
     */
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
            return StringUtils2.buildToString("mEventName", eventName, "mParam", param);
        }
    }

    /**
     * chatType, chatSource, chatId and peerId are filled by readRelatedMessageArgs and identify
     * the chat message this page was opened from; shareLink, sendAttachmentToContacts and
     * shareContent pass them on to forward or favorite that message.
     */
    private int chatType;
    private int chatSource;
    private long chatId;
    private long peerId;
    private String extraInfo;
    /**
     * When non-null, sendAttachmentToContacts and shareContent act on attachList[attachmentIndex]
     * of this mail instead of on a chat message.
     */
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
    /**
     * initData assigns one WebViewMenuBuilder to both menuBuilder and commandDispatcher, so the
     * two names reach the same instance that owns the more-menu items and their click handlers.
     */
    private WebViewMenuBuilder menuBuilder = null;
    private PopupController popupController = null;
    /**
     * Menu cached by showPopupMenu. Every API that changes menu items, and each new page load,
     * sets it to null so the next tap builds it again from the current items.
     */
    private DropdownPopup popupMenu = null;
    private ProgressBar mProgressBar = null;
    private View errorRetryView = null;
    private WwWebView webView = null;
    /**
     * Bridges that shouldOverrideUrlLoading asks, in list order, about URLs starting with their
     * prefix; onDestroy detaches each of them and clears the list.
     */
    private List<JsApiHost> jsPlugins = new ArrayList<>();
    protected JsApiHandler2 jsBridge = null;
    private JsPluginHandler jsPluginHandler = null;
    private WebPageStateHandler jsLoadCallback = null;
    /**
     * URL to load. initData fills it from the arguments; the auth redirect, both OAuth checks, the
     * apply button and session-key loading replace it later.
     */
    private String mUrl = null;
    /**
     * mUrl after UrlRewriter but before the debug replacement and resolveUrl; the share handlers
     * pass it to resolveLocalUrl to map a shared link back to the local page.
     */
    private String originalUrl = null;
    /**
     * User agent as it was before initThirdPartyJsApi appended its suffix. isUserAgentChanged
     * compares against it, and both OAuth paths restore it when the server rejects a request.
     */
    private String mUserAgent = null;
    private String mTitle = null;
    /**
     * Subtitle from the launch arguments, shown as top-bar button 48 by initView when not blank.
     */
    private String menuText = null;
    /**
     * Share image URL. It starts from the launch argument, is filled by the parsecontenticon
     * prompt only while still empty, and is overwritten by fetchPageMeta after a page finishes.
     */
    private String contentIconUrl = null;
    private Bitmap contentBitmap = null;
    private boolean pageError = false;
    /**
     * Launch auth type, -1 when absent. Value 3 turns button 32 into a retry button, closes the
     * page on stop and on the WWAPIHelper topic, and makes finish report back through
     * WWAPIHelper.handleAuthFinish.
     */
    private int authMode = -1;
    private boolean loadFinished = false;
    /**
     * When true, loadCurrentUrl first fetches an approval session key and appends it as the
     * sessionkey parameter; it becomes false only once a key has actually been appended.
     */
    private boolean mRequestSessionKey = false;
    /**
     * Target of the apply button (id 8); onTopBarViewButtonClicked copies it into mUrl and loads
     * it through checkAndLoadUrl.
     */
    private String jumpUrl = null;
    private long messageId = 0L;
    private JsApiBase pendingJsApi = null;
    /**
     * Text of the dismissable banner. Both OAuth paths reset it to empty and set it from the
     * server response when filterType is 2, then call updateBanner.
     */
    private String bannerText = "";
    private String requestCookie = "";
    private String shareTitle = "";
    private int loadState = 0;
    /**
     * Forces the more button on approval pages; see shouldShowMoreButton.
     */
    private boolean alwaysShowMore = false;
    /**
     * Callback id of the last share handed to the external share SDK; onResume answers it from
     * WXEntryActivity.shareResult.
     */
    private String pendingEventName = null;
    private String pendingEventData = null;
    /**
     * Last link message built by the sendAppMessage handler; buildLinkMessage reuses it instead of
     * reading title, URL and description from the page.
     */
    private WwRichmessage.LinkMessage linkMessage = null;
    private ShareType shareType = ShareType.WWLT;
    private HashSet<String> hostSet = new HashSet<>();
    private HashSet<String> domainSet = new HashSet<>();
    private HashSet<String> schemeSet = new HashSet<>();
    // the localIds handed to the page, of the files it chose or downloaded: the only ones it may upload
    private HashSet<String> givenLocalIds = new HashSet<>();
    private String failedUrl = null;
    /**
     * Set as the retry action on the error view by setErrorPageMode for refreshable errors only.
     */
    View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JsWebFragment.this.onRefresh();
            JsWebFragment.this.failedUrl = null;
        }
    };
    /**
     * Path of an image saved from the long-press menu; case 257 of onActivityResult sends the file
     * at this path as an emoji to the chosen contacts.
     */
    private String mPath = null;
    private String fileName = null;
    /**
     * Runs when the native local proxy restarts on a new port: the stored port is replaced and the
     * proxy re-applied. Nothing happens unless initView created proxyConfig.
     */
    private ProxyNative.ProxyResetListener proxyListener = new ProxyNative.ProxyResetListener() {
        @Override
        public void onProxyReset(int port) {
            if (JsWebFragment.this.proxyConfig != null) {
                if (JsWebFragment.this.proxyConfig == null) {
                    JsWebFragment.this.proxyConfig = new ProxyHelper.ProxyConfig();
                    JsWebFragment.this.proxyConfig.host = "127.0.0.1";
                }
                JsWebFragment.this.proxyConfig.port = port;
                LogUtil.log(Log.INFO, "JsWebFragment",
                        "onProxyChange setProxy host:" + JsWebFragment.this.proxyConfig.host + " new port:" + port);
                ProxyHelper.setProxy(JsWebFragment.this.mContext, JsWebFragment.this.proxyConfig.host, JsWebFragment.this.proxyConfig.port);
            }
        }
    };

    /**
     * 快捷构造Intent的方法.
     */
    protected static Intent buildIntent(Context context, String title, String url) {
        // A null context falls back to the application context; the title and URL extras use the
        // same keys that initData reads from the arguments.
        if (context == null) {
            context = AppUtils.sAppContext;
        }
        Intent intent = new Intent(context, JsWebFragment.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", url);
        return intent;
    }

    /**
     * Argument bundle for this fragment. extra_open_app_id enables the open-app menu item in
     * initDispatcher and is what handleOpenApp opens.
     */
    public static Bundle buildArguments(String title, String url, long appId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_web_title", title);
        bundle.putString("extra_web_url", url);
        bundle.putLong("extra_open_app_id", appId);
        return bundle;
    }

    protected Context mContext;

    protected Bundle mBundle;

    /**
     * Inflates the layout without a parent and keeps the host activity as mContext, which later
     * handlers use for dialogs, toasts and starting screens.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        mRootView = inflater.inflate(getLayoutResourceId(), null);
        mContext = getActivity();
        return mRootView;
    }

    /**
     * Overridable layout id; bindView expects every view id it looks up to exist in whatever
     * layout is returned.
     */
    public int getLayoutResourceId() {
        return R.layout.js_web_app_layout;
    }

    /**
     * Looks up the views that initData and initView later read, among them webView, which the menu
     * builder and the bridges receive.
     */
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

    /**
     * Shows the loading overlay with a message and hides the error page; does nothing if the
     * layout has no loading view.
     */
    private void showLoading(String message) {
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

    /**
     * Chooses the bridge configuration from mUrl, so mUrl must already be set when this runs.
     * Approval URLs get MiJsBridgeConfig, every other URL WxJsBridgeConfig.
     */
    private JsApiEnvironment getDefaultJsHandlerType() {
        if (isApprovalUrl()) {
            return MiJsBridgeConfig.INSTANCE;
        }
        return WxJsBridgeConfig.INSTANCE;
    }

    /**
     * True when mUrl contains an http or https URL on one of the two hosts in the pattern whose
     * path after /wework_admin/ starts with approval_, hongbao_lishi_ or shenpi_mobile. The result
     * picks the bridge configuration and API set, skips the auth redirect and affects the more
     * button.
     */
    private boolean isApprovalUrl() {
        Matcher matcher = HtmlPatterns.compile("((http)|(https))(://)((apptest.wework)|(app.work.weixin))" +
                        "(.qq.com/wework_admin/)(approval_|hongbao_lishi_|shenpi_mobile)")
                .matcher(mUrl);
        return matcher.find() && !StringUtil3.isEmpty(matcher.group());
    }

    /**
     * Proxy state set in initView: proxyConfig exists only when the proxy switch is on and the
     * local proxy port is above 0.
     */
    private boolean proxyEnabled;
    private ProxyHelper.ProxyConfig proxyConfig;
    private int localProxyPort;
    /**
     * Created in initPullRefresh; isOpenSendAuthAgent reads its app list to decide whether a
     * gesture check is needed.
     */
    private AppManager appManager;
    /**
     * Toggled by showWatermark and hideWatermark and passed to image preview, file preview and
     * download helpers.
     */
    protected boolean allowInternal;

    /**
     * Reads the launch bundle and wires everything up. With no arguments, none of the bridge
     * objects, handlers or topic registrations are created.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        // The menu must exist before initDispatcher and registerCopyLinkAction attach their click
        // handlers.
        menuBuilder = commandDispatcher = new WebViewMenuBuilder(getActivity(), webView);
        menuBuilder.addItems(WebViewMenuBuilder.defaultMenuIds);
        mBundle = getArguments();

        if (mBundle != null) {
            this.initDispatcher();

            registerCopyLinkAction();

            this.alwaysShowMore = mBundle.getBoolean("key_forceshowmoreaction", false);
            // URL pipeline: rewrite, remember as originalUrl, apply the debug replacement, then
            // resolveUrl. originalUrl therefore skips the last two steps.
            this.mUrl = mBundle.getString("extra_web_url");
            this.mUrl = UrlRewriter.rewrite(this.mUrl);
            this.originalUrl = this.mUrl;
            this.mUrl = debugReplaceUrl(this.mUrl, getDebugUrlRegex(), getDebugUrlReplace());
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
            // authMode is read before readRelatedMessageArgs, which checks it for value 3.
            this.authMode = mBundle.getInt("extra_auth_type", -1);
            menuBuilder.setHideFavorite(hideCollect);

            // -- Whether need session key
            this.mRequestSessionKey = mBundle.getBoolean("extra_reqest_session_key", false);
            this.jumpUrl = mBundle.getString("extra_jump_url");
            this.applyType = mBundle.getInt("extra_apply_type", 0);

            this.readRelatedMessageArgs();

            // The bridge is created before initWebPage because every API registration goes through
            // it; getDefaultJsHandlerType reads the mUrl set above.
            jsBridge = new JsApiHandler2(webView, null, getDefaultJsHandlerType());
            this.initWebPage();
            // jsHandler holds the per-URL permission data that checkJsApiPermissions stores and
            // that checkJsApi consults.
            jsHandler = new JsApiProvider(webView);
            jsBridge.getEnvironment().setProvider(jsHandler);

            jsPlugins.add(jsBridge);
            jsPluginHandler = new JsPluginHandler(webView, jsBridge);
            jsPlugins.add(jsPluginHandler);
            urlRecords = new HashMap<>();
            // pageStateHandler and jsLoadCallback name the same object: the WebViewClient reports
            // page start and finish to it, and onDestroy detaches it. Each load start also clears
            // the menu items the previous page added.
            pageStateHandler = jsLoadCallback = new WebPageStateHandler(webView, jsBridge, new WebPageStateHandler.LoadCallback() {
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
            AppUtils.getInstance().register(this, TOPICS);

            disableMediaGesture();

            this.initPullRefresh();

            // mCorpConfig is used by shouldInterceptRequest to sign file download requests.
            mCorpConfig = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            // Refreshes the cached self-signed certificates that onReceivedSslError compares
            // server keys against.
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
        // The button sits at index 0 of the left layout, with horizontal padding of half the back
        // icon's width, e.g. 12 px on each side for a 24 px icon.
        ConfigurableTextView backButton = new ConfigurableTextView(this.getActivity());
        backButton.setId(R.id.h5_top_left_go_back_button);
        backButton.setBackground(ColorCompat.getDrawable(getActivity(), R.drawable.top_bar_button_stateful_color));
        backButton.setLayoutParams(buttonLayoutParams);
        Drawable drawable = AppUtils.getDrawable(R.drawable.top_bar_back_normal);
        if (null != drawable) {
            final int SPACE_PARAM = drawable.getIntrinsicWidth() / 2;
            backButton.setPadding(SPACE_PARAM, 0, SPACE_PARAM, 0);
        }
        backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_back_normal, 0, 0, 0);
        // A tap runs isInterceptTouch, which steps back one history entry or closes the page.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isInterceptTouch();
            }
        });
        this.mTopBar.getTopBarLeftButtonsLayout().addView(backButton, 0);
        // Initial state: the close button (id 1) stays hidden until onPageFinished finds history
        // to go back to.
        updateBackButtonVisibility();
        setRightButtonVisible(false);
    }

    /**
     * 设置右边按钮的显示与隐藏
     *
     * @param isVisible true 显示，false 隐藏
     */
    private void setRightButtonVisible(boolean isVisible){
        // Button 1 is the close button that initView adds only when the top bar is not fixed, so
        // it may be absent.
        TextView rightTextButton = mTopBar.getButton(1);
        if (rightTextButton != null)
            rightTextButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /** A new page starts: the menu items and menu that the last page set up go with it. */
    private void onWebPageLoadStarted() {
        if (commandDispatcher != null) {
            commandDispatcher.clearDynamicItems();
        }
        popupMenu = null;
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
        menuBuilder.setItemClickHandler(3002, new WebViewMenuBuilder.MenuItemHandler() {
            @Override
            public boolean handle(WebViewMenuBuilder builder, int itemId) {
                String url = JsWebFragment.this.getCurrentUrl();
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

    /**
     * The manager starts disabled in mode 1 and calls refreshView on state changes;
     * isOpenSendAuthAgent later reads its app list.
     */
    private void initPullRefresh() {
        appManager = new AppManager(new AppManagerBase.Callback() {
            @Override
            public void onStateChanged(boolean changed) {
                JsWebFragment.this.refreshView();
            }
        });
        appManager.setEnabled(false);
        appManager.setMode(1);
    }

    /**
     * Pages of the app's own hosts may play media without a tap.
     */
    private static boolean isAutoPlayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A URL without a host, such as a relative or opaque one, yields false.
        String host = Uri.parse(url).getHost();
        return host != null && AppUtils.isWwHost(host);
    }

    /**
     * Only pages on the app's own hosts may start media without a tap; a failure of the settings
     * call is ignored.
     */
    private void disableMediaGesture() {
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isAutoPlayUrl(mUrl)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Shows the banner while bannerText is non-empty; a tap hides it until the next call. Both
     * OAuth paths call this after updating bannerText.
     */
    private void updateBanner() {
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

    /**
     * Offers the image menu for long presses on images, for both the SDK web view and the platform
     * WebView. It always returns false, so the view's own long-press handling still runs.
     */
    @Override
    public boolean onLongClick(View view) {
        if (view instanceof IX5WebViewBase) {

            IX5WebViewBase.HitTestResult result = ((IX5WebViewBase) view).getHitTestResult();
            if (null != result) {
                try {
                    if (result.getType() == IX5WebViewBase.HitTestResult.IMAGE_TYPE
                            || result.getType() == IX5WebViewBase.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        String url = "";
                        Bitmap bitmap = null;

                        // Anchor images and plain images carry the URL, and maybe a bitmap, in
                        // different data classes.
                        if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageAnchorData) {
                            IX5WebViewBase.HitTestResult.ImageAnchorData imageData = (IX5WebViewBase.HitTestResult.ImageAnchorData) result.getData();
                            url = imageData.mPicUrl;
                            bitmap = imageData.getBitmap();
                        } else if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageData) {
                            IX5WebViewBase.HitTestResult.ImageData imageData = (IX5WebViewBase.HitTestResult.ImageData) result.getData();
                            url = imageData.mPicUrl;
                            bitmap = imageData.getBitmap();
                        }

                        // Without a bitmap the image comes from the cache: a hit returns the
                        // drawable now, a miss loads it and calls back later; both paths open the
                        // same menu, and the callback skips it once the activity is finishing.
                        if (null == bitmap) {
                            if (null != url) {
                                BitmapDrawable drawable = ImageCacheEngine.getInstance().getDrawable(url, 3, new ImageLoadCallback() {
                                    @Override
                                    public void onImageLoaded(Object userData, int flag, BitmapDrawable drawable) {
                                        if (null != drawable && !JsWebFragment.this.getActivity().isFinishing()) {
                                            JsWebFragment.this.showImageLongPressMenu(drawable.getBitmap());
                                        }
                                    }
                                });
                                if (null != drawable) {
                                    this.showImageLongPressMenu(drawable.getBitmap());
                                }
                            }
                        } else {
                            this.showImageLongPressMenu(bitmap);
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

                        // The platform hit test gives only the URL in getExtra, so this path
                        // always goes through the image cache.
                        if (null != url) {
                            BitmapDrawable drawable = ImageCacheEngine.getInstance().getDrawable(url, 3, new ImageLoadCallback() {
                                @Override
                                public void onImageLoaded(Object userData, int flag, BitmapDrawable drawable) {
                                    if (null != drawable && !JsWebFragment.this.getActivity().isFinishing()) {
                                        JsWebFragment.this.showImageLongPressMenu(drawable.getBitmap());
                                    }
                                }
                            });
                            if (null != drawable) {
                                this.showImageLongPressMenu(drawable.getBitmap());
                            }
                        }
                        LogUtil.d("JsWebFragment", "android.webkit.WebView|onLongClick image", url);
                    }
                } catch (Exception ex) {
                    LogUtil.e("JsWebFragment", "android.webkit.WebView|onLongClick : %s", ex.getMessage());
                }
            }
        }
        return false;
    }

    /**
     * chatId is read from extra_related_message_id, messageId from extra_related_conv_id and
     * peerId from extra_related_remote_message_id; the forward and favorite helpers pass them on
     * in that arrangement.
     */
    private void readRelatedMessageArgs() {
        Bundle bundle = mBundle;
        if (null != bundle) {
            this.chatId = bundle.getLong("extra_related_message_id", 0);
            // The sub id may have been stored as an int or a long; the fallback reads the long and
            // narrows it to int.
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
            this.setRelativeMessageID(chatId, chatType);
            this.peerId = bundle.getLong("extra_related_remote_message_id", 0);
            // In auth mode 3 the transaction of the pending request becomes shareTitle, which
            // finish hands back to WWAPIHelper.
            if (this.authMode == 3) {
                if (WWAPIHelper.pendingReq != null) {
                    this.shareTitle = WWAPIHelper.pendingReq.transaction;
                }
            }
        }
    }

    /**
     * Delivers the result of an external share: the share handlers set WXEntryActivity.shareResult
     * to -2 and store the callback id in pendingEventName, and a 0 or 1 written back is passed on
     * as the callback code. The flag is reset to -1 on every resume.
     */
    @Override
    public void onResume(){
        super.onResume();
        if(WXEntryActivity.shareResult == 0){
            jsBridge.doCallback(pendingEventName,Integer.valueOf(0),null);
        }else if(WXEntryActivity.shareResult == 1){
            jsBridge.doCallback(pendingEventName,Integer.valueOf(1),null);
        }
        //清除标识
        WXEntryActivity.shareResult = -1;
    }

    /**
     * Pending page file-chooser callbacks; each receives exactly one value in request 1106 and is
     * then cleared.
     */
    private ValueCallback<Uri> fileCallback;

    private ValueCallback<Uri[]> fileCallbackArray;

    /**
     * URL pairs waiting for gesture verification, keyed by taskIdOf; the id travels in the intent
     * extra and comes back with request 1107.
     */
    private Map<Integer, UrlPair> pendingAuthTasks = new HashMap<>();

    private WebViewMenuBuilder commandDispatcher = null;

    /**
     * Handler answered by requests 1104 and 1105; chooseImage and chooseVideo set it to themselves
     * when invoked.
     */
    private JsApiBase currentJsHandler = null;

    /**
     * Routes results back to whichever handler started the screen, by request code; unknown codes
     * go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // 102 comes from shareLink for a page that is not a web URL, 113 from shareLink for a
            // web URL.
            case 102:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    sendAttachmentToContacts(data);
                }
                break;
            case 113:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    shareMessageToContacts(data);
                }
                break;
            // 257 (0x101) is the forward picker opened from the image long-press menu; mPath holds
            // the saved image, and a missing path skips the send.
            case 257:
                if (data != null && !TextUtils.isEmpty(mPath)) {
                    int index = 0;
                    User[] users = null;
                    ContactItem[] items = SelectFactory.getSelectedContactItems(data);
                    // Groups (type 3) receive the image at once; users (type 1) are collected and
                    // get it after one conversation is created with all of them.
                    for (ContactItem item : items) {
                        switch (item.mType) {
                            case 1:

                                if (users == null) {
                                    users = new User[items.length];
                                }
                                users[index++] = item.mUser;
                                break;
                            case 3:
                                MessageManager.getInstance().sendEmojiByPathDefault(item.getItemId(), mPath);
                                break;
                        }
                    }

                    if (users != null) {
                        ConversationEngine.getInstance().createConversationDefault(users, new ICommonConversationOperateCallback() {
                            @Override
                            public void onResult(int i, Conversation conversation, String s) {
                                LogUtil.warn("JsWebFragment", "users create conv erro:", i);
                                // Result codes 0 and 6 are both treated as success; any other code
                                // shows the no-network toast.
                                if (0 == i || 6 == i) {
                                    if (conversation != null) {
                                        ConversationItem item = ConversationItem.wrapConversation(conversation);
                                        MessageManager.getInstance().sendEmojiByPathDefault(item, mPath);
                                        ToastUtil.show(R.string.has_sent, 1);
                                    }
                                } else {
                                    LogUtil.error("JsWebFragment", "new conv err " + i);
                                    ToastUtil.show(R.string.toast_no_network, 1);
                                }
                            }
                        });
                    }
                }
                break;
            case 1100: // 单选图片
                handleSelectImageResult(resultCode, data);
                break;
            case 1101: // 单选联系人
                handleSelectContactResult(resultCode, data);
                break;
            case 1102: // 预览并选择本地图片
                handleImageUrlsResult(resultCode, data);
                break;
            case 1104:
                LogUtil.debug("JsWebFragment", "onActivityResult REQUEST_CODE_SELECT_IMAGE2", resultCode);
                // 1104 returns the album or camera selection for chooseImage or chooseVideo. The
                // id saved under save_key_callback_id says which request to answer, and it is
                // removed after answering so a late second result is ignored.
                if (mBundle != null && mBundle.containsKey("save_key_callback_id") && currentJsHandler != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            List<MediaSendData> imageList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
                            // Any item of type 2 sets disableOriginPic, which changes how paths
                            // are taken and adds a thumbnail of the first item.
                            boolean disableOriginPic = false;
                            for (MediaSendData oneImage : imageList) {
                                if (oneImage.getType() == 2) {
                                    disableOriginPic = true;
                                    break;
                                }
                            }

                            String[] selectedImage = CustomAlbumActivity.obtainSelectedImagePathArray(imageList, disableOriginPic);

                            LogUtil.warn("JsWebFragment", "FUNC_CHOOSE_IMAGE onResult: ", Arrays.toString(selectedImage));
                            Map<String, Object> result = new HashMap<String, Object>();
                            if (disableOriginPic && selectedImage.length > 0) {
                                result.put("thumbnail", ImageResponse.prefix(MediaUtils.getThumbnail(ImageCache.hashKeyForDisk(selectedImage[0]), selectedImage[0])));
                            }
                            JSONArray urlArray = new JSONArray();
                            for (String url : ImageResponse.prefixAll(selectedImage)) {
                                urlArray.add(url);
                                // Each localId handed to the page is recorded so uploadImage,
                                // uploadVideo and JsGetLocalImgData accept it later.
                                givenLocalIds.add(url);
                            }
                            result.put("localIds", urlArray.toString());
                            currentJsHandler.resolveCallback(mBundle.getString("save_key_callback_id"), result);
                            mBundle.remove("save_key_callback_id");
                            // The break leaves the switch after a successful answer; a cancel or
                            // any exception falls through to rejectCallback.
                            break;
                        } catch (Throwable ignore) {
                        }
                    }

                    currentJsHandler.rejectCallback(mBundle.getString("save_key_callback_id"));
                    mBundle.remove("save_key_callback_id");
                }
                break;
            case 1105:
                LogUtil.debug("JsWebFragment", "onActivityResult REQUEST_CODE_SHOT_IMAGE", resultCode);
                // 1105 is the camera shot of chooseImage: the photo path saved before launching
                // goes to the preview screen, which answers through 1104 with the saved compress
                // mode.
                if (resultCode == Activity.RESULT_OK) {
                    CustomAlbumEngine.AlbumItem item = new CustomAlbumEngine.AlbumItem();
                    item.mImagePath = mBundle.getString("save_js_take_photo_path");
                    Intent intent = new Intent(getActivity(), AlbumPreviewActivity.class);
                    intent.putExtra("extra_key_single_image", item.mImagePath);
                    intent.putExtra("extra_key_preview_images", false);
                    intent.putExtra("extra_key_show_select", false);
                    intent.putExtra("extra_key_compresse_mode", mBundle.getBoolean("save_key_compress_mode", true));
                    intent.putExtra("extra_key_select_text", AppUtils.getString(R.string.common_ok));
                    startActivityForResult(intent, 1104);
                } else {
                    if (mBundle != null && mBundle.containsKey("save_key_callback_id")) {
                        currentJsHandler.rejectCallback(mBundle.getString("save_key_callback_id"));
                    }
                }
                break;
            case 1106:
                Uri result0;
                // A cancel or empty result still answers the page, with an empty Uri, so its file
                // input is not left waiting.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    result0 = data.getData();
                } else {
                    result0 = Uri.parse("");
                }

                if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(new Uri[]{result0});
                    fileCallbackArray = null;
                }

                if (fileCallback != null) {
                    fileCallback.onReceiveValue(result0);
                    fileCallback = null;
                }

                break;
            case 1107:
                if (Activity.RESULT_OK == resultCode) {
                    // 1107: the gesture check for a navigation passed; the stored pair gives the
                    // target URL and, in its title field, the URL of the page it came from.
                    int taskid = data.getIntExtra("arg_oauth_taskid", 0);
                    UrlPair gestureTask = pendingAuthTasks.get(taskid);
                    loadWithOAuthCheck(webView, gestureTask.url, gestureTask.title);

                } else {
                    onGestureVerifyFailed(requestCode);
                }
                break;
            case 1108:
                // 1108: the gesture check for the launch URL passed, so the OAuth check can run.
                if (Activity.RESULT_OK == resultCode) {
                    checkOAuthThenLoad();
                } else {
                    onGestureVerifyFailed(requestCode);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Only logs; the page is left as it was and nothing is loaded.
     */
    private void onGestureVerifyFailed(int requestCode){
        String err = "GESTURE_VERIFY_URL fail: " + requestCode;
        LogUtil.log(Log.INFO, "JsWebFragment", err);
    }

    /**
     * Answers utility.chooseImage (request 1100): code 1 on cancel, 2 on failure, and 0 with
     * imageUrls, fileIds and uploadFailCnt once every upload has reported.
     */
    private void handleSelectImageResult(int resultCode, Intent data) {
        if (data == null) {
            LogUtil.warn("JsWebFragment", "onJsSelectImageResult null data");
            return;
        }
        try {
            final Bundle bd = data.getBundleExtra("extra_saved_data");
            final String callbackId = bd.getString("extra_js_callback_id");

            if (resultCode == Activity.RESULT_CANCELED) {
                jsBridge.doCallback(callbackId, 1, null); // 取消
            } else if (Activity.RESULT_OK == resultCode) {
                List<MediaSendData> imageList = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
                int totalCount = imageList == null ? 0 : imageList.size();
                final ArrayList<String> validPaths = new ArrayList<String>();
                if (imageList != null) {
                    for (MediaSendData oneImage : imageList) {
                        String path = oneImage.getContentPath();
                        // Only items of type 3 whose file exists are uploaded; the rest count as
                        // failures in uploadFailCnt.
                        if (oneImage.getType() == 3 && FileUtil.isFileExist(path)) {
                            validPaths.add(path);
                        }
                    }
                }
                int validCount = validPaths.size();
                // No valid file: report every chosen item as failed, e.g. uploadFailCnt 3 for 3
                // chosen.
                if (validCount < 1) {
                    Map<String, Object> result = new HashMap<String, Object>();
                    result.put("uploadFailCnt", totalCount);
                    jsBridge.doCallback(callbackId, 2, result); // 失败
                    return;
                }

                final int finalCount = totalCount;
                final int finalValidCount = validCount;
                IPostApprovalImageCallback callback = new IPostApprovalImageCallback() {
                    int todoIndex = 0;
                    List<String> urls = Arrays.asList(new String[finalValidCount]);
                    List<String> ids = Arrays.asList(new String[finalValidCount]);

                    @Override
                    public void onResult(boolean succ, String url, String localpath, String fileid) {
                        LogUtil.verbose("JsWebFragment", "onJsSelectImageResult: ", succ, url, localpath, fileid, todoIndex);
                        try {
                            // Temporary copies under the album cache directory are deleted as soon
                            // as their upload reports.
                            if (localpath != null && localpath.startsWith(CustomAlbumEngine.cacheDirPath)) {
                                FileUtil.deleteFile(localpath);
                            }
                        } catch (Exception ignore) { }

                        if (succ) { // 存储上传成功的url和fileid
                            // first matching path whose slots are still empty
                            int findIndex = 0;
                            // Results can arrive out of order, so the slot is found by path. With
                            // validPaths [a, b, a], the first result for a fills slot 0, the
                            // second skips it and fills slot 2. An unknown path leaves findIndex
                            // equal to the size, so nothing is stored.
                            Iterator<String> iterator = validPaths.iterator();
                            while (iterator.hasNext() && (!iterator.next().equals(localpath)
                                    || null != urls.get(findIndex) || null != ids.get(findIndex))) {
                                findIndex++;
                            }

                            if (findIndex >= 0 && findIndex < finalValidCount) {
                                urls.set(findIndex, url);
                                ids.set(findIndex, fileid);
                            }
                        }

                        todoIndex += 1;
                        // After the last report, empty slots are dropped. With 3 items chosen, 2
                        // valid and 1 upload succeeding, the page gets one URL and uploadFailCnt
                        // 2.
                        if (todoIndex >= finalValidCount) { // 上传结束，有可能部分失败
                            String[] pp = toNonEmptyStringArray(urls);
                            String[] ids0 = toNonEmptyStringArray(ids);

                            LogUtil.verbose("JsWebFragment", "onJsSelectImageResult: ", pp.length, Arrays.toString(pp), ids0.length, Arrays.toString(ids0));
                            Map<String, Object> result = new HashMap<String, Object>();
                            if (pp.length > 0) {
                                result.put("imageUrls", pp);
                                result.put("fileIds", ids0);
                                result.put("uploadFailCnt", finalCount - pp.length);
                                jsBridge.doCallback(callbackId, 0, result); // 成功
                            } else {
                                result.put("uploadFailCnt", finalCount);
                                jsBridge.doCallback(callbackId, 2, result); // 失败
                            }
                            DialogUtil.dismissProgress3(getActivity());
                        }
                    }
                };

                // 循环上传图片
                for (String path : validPaths) {
                    LogUtil.verbose("JsWebFragment", "onJsSelectImageResult upload: ", path);
                    // All uploads start at once and share this one callback; the path bytes go
                    // along as the second argument.
                    WorkflowApplyService.getService().PostApprovalImage(FileUtil.readFile(path), path.getBytes(), callback);
                }
                DialogUtil.showProgress(mContext, AppUtils.getString(R.string.album_uploading));
            } else {
                jsBridge.doCallback(callbackId, 2, null); // 失败
            }
        } catch (Throwable e) {
            LogUtil.warn("JsWebFragment", "onJsSelectImageResult err: ", e);
        }
    }

    /**
     * Keeps order and drops null and empty strings, so [u1, null, u3] becomes [u1, u3].
     */
    static String[] toNonEmptyStringArray(List<String> a) {
        ArrayList<String> out = new ArrayList<String>();
        for (String oneUrl : a) {
            if (!TextUtils.isEmpty(oneUrl)) {
                out.add(oneUrl);
            }
        }
        return out.toArray(new String[out.size()]);
    }

    /**
     * Answers utility.selectOneUserByDepartmentId (request 1101). Only a first selected item of
     * type 1 counts, and the page gets its vid, name and avatar URL.
     */
    protected void handleSelectContactResult(int resultCode, Intent data) {
        if (data == null) {
            LogUtil.warn("JsWebFragment", "onJsSelectContactResult null data");
            return;
        }
        try {
            final Bundle bd = data.getBundleExtra("select_extra_key_key_saved_data");
            final String callbackId = bd.getString("extra_js_callback_id");

            if (resultCode == Activity.RESULT_CANCELED) {
                jsBridge.doCallback(callbackId, 1, null); // 取消
            } else if (Activity.RESULT_OK == resultCode) {
                ContactItem[] items = SelectFactory.getSelectedContactItems(data);
                if (items != null && items.length > 0 && items[0] != null && 1 == items[0].mType) {
                    Map<String, Object> result = new HashMap<String, Object>();
                    result.put("vid", items[0].getItemId());
                    result.put("name", items[0].getUserTitle(false));
                    result.put("imageUrl", items[0].getAvatarUrl());
                    jsBridge.doCallback(callbackId, 0, result); // 成功
                } else {
                    jsBridge.doCallback(callbackId, 2, null); // 失败
                }
            } else {
                jsBridge.doCallback(callbackId, 2, null); // 失败
            }
        } catch (Throwable e) {
            LogUtil.warn("JsWebFragment", "onJsSelectContactResult err: ", e);
        }
    }

    /**
     * Answers utility.previewImages (request 1102) with the URLs the pager returns; a missing
     * array is sent as empty.
     */
    private void handleImageUrlsResult(int resultCode, Intent data) {
        if (data == null) {
            LogUtil.warn("JsWebFragment", "onJsSelectContactResult null data");
            return;
        }
        try {
            Bundle bd = data.getBundleExtra("extra_key_saved_data");
            String callbackId = bd.getString("extra_js_callback_id");

            if (resultCode == Activity.RESULT_CANCELED) {
                jsBridge.doCallback(callbackId, 1, null); // 取消
            } else if (Activity.RESULT_OK == resultCode) {
                Map<String, Object> result = new HashMap<String, Object>();

                String[] imageUrls = data.getStringArrayExtra("extra_key_image_urls");
                if (imageUrls == null) {
                    imageUrls = new String[0];
                }
                result.put("imageUrls", imageUrls);
                jsBridge.doCallback(callbackId, 0, result); // 成功
            } else {
                jsBridge.doCallback(callbackId, 2, null); // 失败
            }
        } catch (Throwable e) {
            LogUtil.warn("JsWebFragment", "onJsSelectContactResult err: ", e);
        }
    }

    /**
     * The open-app item is enabled only when the arguments carry an app id above 0; its handler
     * (item 4000) opens that app's conversation.
     */
    private void initDispatcher() {
        if (mBundle != null) {
            commandDispatcher.setOpenAppEnabled(mBundle.getLong("extra_open_app_id", 0l) > 0);

            commandDispatcher.setItemClickHandler(4000, new WebViewMenuBuilder.MenuItemHandler() {
                @Override
                public boolean handle(WebViewMenuBuilder builder, int id) {
                    handleOpenApp();
                    return true;
                }
            });
        }
    }

    /**
     * Installs the call-frequency checker, then registers one of the two API sets, chosen by
     * isApprovalUrl.
     */
    private void initWebPage() {
        {
            jsBridge.setPromiseProvider(new CheckJsApiFreqHandler());
            logCommJsApiInit();
        }

        {
            if (isApprovalUrl()) {
                initPrivateJsApi();
                registerCommandHandlers();
            } else {
                initThirdPartyJsApi();
            }
        }
    }

    /**
     * Binds menu items only on lishi history pages: 2000 forwards the link, 2001 opens the
     * external share launcher, 2003 favorites the page, and 3002 and 3001 fall back to the
     * builder's own handling.
     */
    private void registerCommandHandlers() {

        if (isHongbaoHistoryUrl(mUrl)) {
            commandDispatcher.setItemClickHandler(
                    2000,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            shareLink();
                            return true;
                        }
                    }
            );
            commandDispatcher.setItemClickHandler(
                    2001,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            ShareLauncher.share(mContext,
                                    mUrl,
                                    getPageTitle(),
                                    getShareDescription(),
                                    getImageUrl(),
                                    null,
                                    false,
                                    null);
                            return true;
                        }
                    }
            );
            commandDispatcher.setItemClickHandler(
                    2003,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            shareContent();
                            return true;
                        }
                    }
            );

            commandDispatcher.setItemClickHandler(
                    3002,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            commandDispatcher.handleMenuItem(
                                    3002
                            );
                            return true;
                        }
                    }
            );
            commandDispatcher.setItemClickHandler(
                    3001,
                    new WebViewMenuBuilder.MenuItemHandler() {
                        @Override
                        public boolean handle(
                                WebViewMenuBuilder builder,
                                int id
                        ) {
                            commandDispatcher.handleMenuItem(
                                    3001
                            );
                            return true;
                        }
                    }
            );
        }
    }

    private void logCommJsApiInit() {
        LogUtil.debug("JsWebFragment", "initCommJsApi");
    }

    /**
     * Pair stored in pendingAuthTasks; the second field carries the URL of the page the navigation
     * started from.
     */
    class UrlPair {
        public String url;
        public String title;

        public UrlPair(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }

    /**
     * Payload posted by postWebViewEvent on topic_web_view_event; onTPFEvent sends its param map
     * to the page as webView.lpc.
     */
    public static class JsEvent {
        private String mEventName = null;
        private Map<String, Object> mParam = null;

        public void setEventName(String name) {
            mEventName = name;
        }

        public Map<String, Object> getParam() {
            return mParam;
        }

        public void setParam(Map<String, Object> param) {
            mParam = param;
        }

        @Override
        public String toString() {
            return StringUtils2.toPipeString("mEventName", mEventName, "mParam", mParam);
        }

    }

    private static final String TAG = "JsWebFragment";

    private static final String JS_INTERFACE = "I3rdJsInterface";

    /**
     * Created in initThirdPartyJsApi. agentConfig stores the corp and agent ids in it, and
     * getAppId and the handlers built with it read them.
     */
    private AgentConfig appInfo;

    /**
     * Page icon from the chrome client; the share fallback image and the menu thumbnail.
     */
    private Bitmap favicon = null;

    class UrlEntry {
        public String url;
        public String extra;

        public UrlEntry(String url, String extra) {
            this.url = url;
            this.extra = extra;
        }
    }

    /**
     * 初始化javeScript调用Android的JS接口
     */
    private void initThirdPartyJsApi() {
        LogUtil.debug(TAG, "init3rdJsApi");
        appInfo = new AgentConfig(webView);
        WebSettings webSettings = webView.getSettings();
        // The original agent string is kept in mUserAgent, then a fixed suffix is appended and
        // published in AppUtils.webUserAgent. Multiple windows are turned off.
        String userAgent = webSettings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        mUserAgent = userAgent;
        userAgent += " MicroMessenger/6.3.22";
        webSettings.setUserAgentString(userAgent);
        AppUtils.webUserAgent = userAgent;
        webSettings.setSupportMultipleWindows(false);
        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "log") {
            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String tag, Bundle param) throws JSONException {
                LogUtil.info("Wx3rdJsApi_LOG", param.getString("msg"));
                return successResult;
            }
        });
        // Asks the server which of the listed APIs this page may use; an empty list fails at once.
        jsBridge.addHandler(new JsApiBase(jsBridge, "preVerifyJSAPI") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                String appId = param.getString("verifyAppId");
                String signature = param.getString("verifySignature");
                String verifyNonceStr = param.getString("verifyNonceStr");
                String verifyTimestamp = param.getString("verifyTimestamp");
                String verifySignType = param.getString("verifySignType");
                String[] verifyJsApiList = param.getStringArray("verifyJsApiList");
                LogUtil.info(JS_INTERFACE, "ConstantsJSAPIFunc.FUNC_PRE_VERIFY_JSAPI, appid:", appId, signature, verifyNonceStr, verifyTimestamp, verifySignType, Arrays.toString(verifyJsApiList));
                if (verifyJsApiList == null || verifyJsApiList.length <= 0) {
                    failCallback(callbackId, "jsapiList is empty");
                    return;
                }
                checkJsApiPermissions(this, callbackId, verifyJsApiList, param);
            }
        });
        // Sends the page's signature fields together with the current URL; absent fields stay
        // unset. On success the returned corp and agent ids are stored in appInfo for the handlers
        // below.
        jsBridge.addHandler(new JsApiBase(jsBridge, "agentConfig") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                WwOpenapi.CheckJsAPIAppConfReq req = new WwOpenapi.CheckJsAPIAppConfReq();
                String corpId = param.getString("corpid");
                if (corpId != null) {
                    req.corpid = corpId.getBytes();
                }

                String agentId = param.getString("agentid");
                if (agentId != null) {
                    req.agentid = agentId.getBytes();
                }

                String timestamp = param.getString("timestamp");
                if (timestamp != null) {
                    req.timestamp = timestamp.getBytes();
                }

                String noncestr = param.getString("nonceStr");
                if (noncestr != null) {
                    req.noncestr = noncestr.getBytes();
                }

                String signature = param.getString("signature");
                if (signature != null) {
                    req.signature = signature.getBytes();
                }

                req.url = getCurrentUrl().getBytes();

                OpenApiEngine.CheckJSAPIAppConf(req, new CheckJSAPIAppConfCallback() {

                    @Override
                    public void onResult(int retCode, long corpid, long agentid) {
                        LogUtil.info(JS_INTERFACE, "CheckJSAPIAppConf onResult", retCode);
                        if (0 != retCode) {
                            errorCallback(callbackId);
                        } else {
                            Uri uri = Uri.parse(getCurrentUrl());
                            String domain = uri.getHost();
                            appInfo.setCorpId(corpid);
                            appInfo.setAgentId(agentid);
                            successCallback(callbackId,null);
                        }
                    }
                });
            }
        });
        // An API is reported true only if its name is not blank, is not a share-menu key and
        // passes the permission checker; the map goes back as a JSON string, e.g.
        // {"chooseImage":true}.
        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "checkJsApi") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws JSONException {
                String[] jsApiList = param.getStringArray("jsApiList");
                if (jsApiList == null || jsApiList.length <= 0) {
                    fail("checkJsApi param is empty");
                    return failResult;
                }

                JSONObject checkJsApiResult = new JSONObject();
                for (String api : jsApiList) {
                    checkJsApiResult.put(api, filter(api));
                }

                // 将checkJsApiResult装入成功结果中
                Map<String, Object> result = new HashMap<>();
                result.put("checkResult", checkJsApiResult.toString());
                return result;
            }

            private boolean filter(String api) {
                return !StringUtil3.isBlank(api) && !(WxJsBridgeConfig.SHARE_MENU_KEYS.contains(api)) && (jsHandler.getJsApiChecker().isAllowed(api));
            }
        });
        // The assignment makes this the receiver of request 1104 and 1105 results; chooseVideo
        // below replaces it, and each invocation sets it again.
        jsBridge.addHandler(currentJsHandler = new JsApiBase(jsBridge, "chooseImage") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                currentJsHandler = this;
                int count = BundleUtil.getInt(param, "count", 9);
                StatisticsUtil.report(78502671, "JSAPI_chooseImage", 1);
                int compressMode = 0;
                boolean isSupportAlbum = false;
                boolean isSupportCamera = false;
                try {
                    // With both camera and album listed the album opens with its flag on; with
                    // camera alone the camera opens directly. A missing array makes Arrays.asList
                    // throw, and the catch falls back to the album.
                    List<String> sourceTypes = Arrays.asList(param.getStringArray("sourceType"));
                    isSupportAlbum = true;
                    if (!sourceTypes.contains("camera")) {
                        isSupportAlbum = false;
                        isSupportCamera = false;
                    } else {
                        if (!sourceTypes.contains("album")) {
                            isSupportCamera = true;
                        } else {
                            isSupportCamera = false;
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    isSupportAlbum = true;
                    isSupportCamera = false;
                }
                try {
                    // compressMode: 1 for compressed only, 2 for original only, 0 for both or
                    // neither. When sizeType arrives as one string, getStringArray returns null,
                    // asList throws and the string is searched instead.
                    List<String> sizeTypes = Arrays.asList(param.getStringArray("sizeType"));
                    if (sizeTypes.contains("compressed") && (!sizeTypes.contains("original"))) {
                        compressMode = 1;
                    } else if ((!sizeTypes.contains("compressed")) && sizeTypes.contains("original")) {
                        compressMode = 2;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    try {
                        String sizeTypeStr = param.getString("sizeType");
                        if (sizeTypeStr.contains("compressed") && (!sizeTypeStr.contains("original"))) {
                            compressMode = 1;
                        } else if ((!sizeTypeStr.contains("compressed")) && sizeTypeStr.contains("original")) {
                            compressMode = 2;
                        }
                    } catch (Throwable t2) {
                        t2.printStackTrace();
                    }
                }

                // The callback id, compress mode and photo path are kept in mBundle until
                // onActivityResult; onSaveInstanceState copies mBundle too.
                if (mBundle == null) {
                    mBundle = new Bundle();
                }
                mBundle.putString("save_key_callback_id", callbackId);
                mBundle.putInt("save_key_compress_mode", compressMode);
                if (isSupportCamera) {
                    // Camera access is refused while a call holds it.
                    if (WeworkUtil.handleVoipConflict(true)) {
                        errorCallback(callbackId);
                        return;
                    }

                    // A time-stamped file name under the camera directory; case 1105 reads it back
                    // from mBundle.
                    String desPath = FileUtil.getSubDirPath("camera") + "." + System.currentTimeMillis() + "_temp.jpg";
                    mBundle.putString("save_js_take_photo_path", desPath);
                    WeworkUtil.startTakePhotoForResult(JsWebFragment.this, TakePhotoUtil.newInstance(), mBundle, 1105);
                } else {
                    CustomAlbumActivity.launchCompressed(getActivity(), 1104, count, compressMode, isSupportAlbum, true);
                }
            }
        });
        // Opens the pager at the first URL equal to current, ignoring case; no match starts at
        // index 0. Registered under both previewImage and imagePreview.
        JsApiResultHandler previewImageApi = new JsApiResultHandler(jsBridge, "imagePreview") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws JSONException {
                StatisticsUtil.report(78502671, "JSAPI_previewImage", 1);
                String current = param.getString("current");
                String[] imageUrls = param.getStringArray("urls");
                int currentIndex = 0;
                if (imageUrls == null || imageUrls.length <= 0) {
                    fail("previewImage urls is empty");
                    return failResult;
                }

                for (int i = 0; i < imageUrls.length; i++) {
                    if (current != null && current.equalsIgnoreCase(imageUrls[i])) {
                        currentIndex = i;
                        break;
                    }
                }
                ShowImageController.startByImageUrlsWithType(ImageResponse.unprefixAll(imageUrls), currentIndex, 11, allowInternal);
                return successResult;
            }
        };
        jsBridge.addHandler("previewImage", previewImageApi);
        jsBridge.addHandler("imagePreview", previewImageApi);

        // Needs a URL and a size above 0. The name defaults to the last path segment of the URL,
        // and a given name keeps only its last segment.
        jsBridge.addHandler("previewFile", new JsSyncApi() {

            @Override
            protected boolean onInvoke(Bundle param) {
                boolean ret = false;
                String fileUrl = param.getString("url");
                String srcName = param.getString("name");
                int fileSize = BundleUtil.getInt(param, "size", 0 );
                LogUtil.warn(TAG, "previewFile url=", fileUrl, " name=", srcName, " size=", fileSize);
                if (!StringUtil3.isBlank(fileUrl) && (fileSize > 0)) {
                    if (StringUtil3.isBlank(srcName)) {
                        int slashPos = fileUrl.lastIndexOf('/');
                        srcName = fileUrl.substring(slashPos + 1);
                    } else {
                        int slashPos = srcName.lastIndexOf('/');
                        if (slashPos >= 0) {
                            srcName = srcName.substring(slashPos + 1);
                        }
                    }
                    String referer = webView.getUrl();
                    if (!fileUrl.startsWith("http")) {
                        try {
                            URL url = new URL(referer);
                            fileUrl = new URL(url.getProtocol(), url.getHost(), fileUrl).toString();
                        } catch (Exception e) {
                        }
                    }
                    LogUtil.warn(TAG, "previewFile url=", fileUrl, " referer=", referer);
                    if (fileUrl.startsWith("http")) {
                        AppInteractHelper.previewOrDownloadFile(
                                getActivity(), srcName, fileUrl, fileSize,
                                fileUrl, referer, allowInternal);
                        LogUtil.warn(TAG, "previewFile halfway done.");
                        ret = true;
                    }
                }
                return ret;
            }
        });

        // Only localIds this fragment handed out are accepted, and unprefix turns the id back into
        // a file path. The progress dialog shows unless isShowProgressTips is 0, and every exit
        // closes it.
        jsBridge.addHandler("uploadImage", new JsApiBase(jsBridge, "uploadImage") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_uploadImage", 1);
                String localId = param.getString("localId");
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(mContext, AppUtils.getString(R.string.comm_uploading));
                }
                String p = ImageResponse.unprefix(localId);
                if (p == null || !givenLocalIds.contains(localId)) {
                    DialogUtil.dismissProgress3(mContext);
                    failCallback(callbackId, "bad localId:" + localId);
                    return;
                }

                WwOpenapi.JsApiUploadMediaReq req = new WwOpenapi.JsApiUploadMediaReq();
                req.mediaData = FileUtil.readFile(p);
                // An unreadable or empty file fails before any request is sent.
                if (req.mediaData == null || req.mediaData.length <= 0) {
                    DialogUtil.dismissProgress3(mContext);
                    failCallback(callbackId, "file corrupt");
                } else {
                    req.mediaSize = req.mediaData.length;
                    req.mediaName = FileUtil.getFileName(p).getBytes();
                    req.mediaType = "image".getBytes();

                    OpenApiEngine.UploadMedia(req, new UploadMediaCallback() {

                        @Override
                        public void onResult(int retCode, String serverId) {
                            DialogUtil.dismissProgress3(mContext);
                            if (0 != retCode || TextUtils.isEmpty(serverId)) {
                                failCallback(callbackId, "upload fail");
                            } else {
                                Map<String, Object> result = new HashMap<>();
                                result.put("serverId", serverId);
                                successCallback(callbackId, result);
                            }
                        }
                    });
                }
            }
        });
        // Fetches media by serverId, writes it to the download cache and returns a prefixed
        // localId that is also recorded for later uploads. A missing media name becomes the
        // current time in milliseconds.
        jsBridge.addHandler("downloadImage", new JsApiBase(jsBridge, "downloadImage") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_downloadImage", 1);
                String imageId = param.getString("serverId");
                if (TextUtils.isEmpty(imageId)) {
                    failCallback(callbackId, "invalid serverid");
                    return;
                }
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(mContext, AppUtils.getString(R.string.comm_downloading));
                }
                WwOpenapi.JsApiDownloadMediaReq req = new WwOpenapi.JsApiDownloadMediaReq();
                req.imageId = imageId.getBytes();
                OpenApiEngine.DownloadMedia(req, new DownloadMediaCallback() {

                    @Override
                    public void onResult(int retcode, byte[] data) {
                        DialogUtil.dismissProgress3(mContext);
                        WwOpenapi.JsApiDownloadImageRsp rsp = null;
                        try {
                            rsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (rsp == null) {
                            failCallback(callbackId, "download fail");
                            return;
                        }
                        if (rsp.mediaData == null || rsp.mediaData.length <= 0) {
                            failCallback(callbackId, "invalid data");
                            return;
                        }

                        String name = StringUtils2.bytesToStringSafe(rsp.mediaName);
                        if (TextUtils.isEmpty(name)) {
                            name = "" + System.currentTimeMillis();
                        }
                        String path = FileDownloadEngine.getCacheFilePath(name);
                        if (FileUtil.writeFileBytes(path, rsp.mediaData)) {
                            Map<String, Object> result = new HashMap<>();
                            givenLocalIds.add(ImageResponse.prefix(path));
                            result.put("localId", ImageResponse.prefix(path));
                            successCallback(callbackId, result);
                        } else {
                            failCallback(callbackId, "save fail");
                        }
                    }
                });
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "closeWindow") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_closeWindow", 1);
                finish();
                return successResult;
            }
        });

        // Checks 2G, 3G, 4G, then Wi-Fi, and the first match wins. Wi-Fi answers network_type:wifi
        // and the cellular types network_type:wwan, with subtype holding the detail; no match
        // answers network_type:fail.
        jsBridge.addHandler(new JsApiBase(jsBridge, "getNetworkType") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_getNetworkType", 1);
                Context context = AppUtils.appContext;
                String netType = "unkown";
                if (NetworkUtil.is2G(context)) {
                    netType = "2g";
                } else if (NetworkUtil.is3G(context)) {
                    netType = "3g";
                } else if (NetworkUtil.is4G(context)) {
                    netType = "4g";
                } else if (NetworkUtil.isWifi(context)) {
                    netType = "wifi";
                }
                if (netType == "unkown") {
                    handler.doCallback(callbackId, "network_type:fail", null);
                } else {
                    Map<String, Object> result = new HashMap<>();
                    result.put("subtype", netType);
                    handler.doCallback(callbackId, "network_type:" + (StringUtil3.isEqual(netType, "wifi") ? "wifi" : "wwan"),
                                       result);
                }
            }
        });

        // Scale defaults to 15 and a non-positive value becomes 15 before
        // ShowLocationActivity.identity; the call fails when validate() returns true.
        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "openLocation") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId,
                                                           Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_openLocation", 1);
                ShowLocationActivity.OpenLocation location = new ShowLocationActivity.OpenLocation();
                location.latitude = BundleUtil.getFloat(param, "latitude", 0.0F);
                location.longitude = BundleUtil.getFloat(param, "longitude", 0.0F);
                location.name = param.getString("name");
                location.address = param.getString("address");
                location.scale = BundleUtil.getInt(param, "scale", 15);
                if (location.scale <= 0) {
                    location.scale = 15;
                }
                location.scale = ShowLocationActivity.identity(location.scale);
                location.infoUrl = param.getString("infoUrl");

                if (location.validate()) {
                    fail("check latitude, longitude or scale first?");
                    return failResult;
                }

                Activity act = getActivity();
                act.startActivity(
                        ShowLocationActivity.createOpenLocationIntent(act, 4, location)
                );
                return successResult;
            }
        });
        // type empty or wgs84 selects 0 and gcj02 selects 1; any other value makes Assert.fail
        // throw out of the handler before a callback is sent.
        jsBridge.addHandler(new JsApiBase(jsBridge, "geoLocation") {

            @Override
            public void handle(final JsApiHandler2 handler, final String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_getLocation", 1);
                String typeStr = param.getString("type");
                int coordType = 0;
                if (TextUtils.isEmpty(typeStr) || StringUtil3.isEqual(typeStr, "wgs84")) {
                    coordType = 0;
                } else if (StringUtil3.isEqual(typeStr, "gcj02")) {
                    coordType = 1;
                } else {
                    Assert.fail("bad coord type, wgs84 and gcj02 supported only");
                }

                boolean isOfflineMode = false;
                try{
                    isOfflineMode = param.getBoolean("offlineMode",false);
                } catch (Exception e){
                    isOfflineMode = false;
                }
                try {
                    // gpsStatus goes back to the page with the coordinates. In offline mode, -1
                    // and 0 fail with their toasts, and other values start the listener, which
                    // fails on status 2.
                    final int gpsStatus = LocationHelper.checkGPSAvailable();
                    if (isOfflineMode) {
                        boolean avaliable = false;
                        LogUtil.info(JS_INTERFACE, "start GPS request location...");
                        switch (gpsStatus) {
                            case -1:
                                ToastUtil.showToast(R.string.attendance_no_permission_location, 0);
                                avaliable = false;
                                break;
                            case 0:
                                avaliable = false;
                                ToastUtil.showToast(R.string.attendance_gps_open_tip, 0);
                                break;
                            default:
                                avaliable = true;
                        }
                        if (!avaliable) {
                            failCallback(callbackId, "getLocation fail");
                        } else {
                            LocationHelper2.getInstance().addListener(new LocationHelper2.LocationListener() {
                                @Override
                                public void onStatusChanged(int status) {
                                    if(2 == status){
                                        failCallback(callbackId, "getLocation fail , time out");
                                    }

                                }

                                @Override
                                public void onLocationUpdate(Location location) {
                                    if (location == null) {
                                        LogUtil.debug(JS_INTERFACE, "getLocation fail , location is null");
                                        failCallback(callbackId, "getLocation fail");
                                    } else {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("latitude", location.getLatitude());
                                        params.put("longitude", location.getLongitude());
                                        params.put("speed", location.getSpeed());
                                        params.put("accuracy", location.getAccuracy());
                                        params.put("gps_status",gpsStatus);
                                        LogUtil.debug(JS_INTERFACE, "getLocation succ :" , params.toString());
                                        successCallback(callbackId,params);
                                    }
                                }
                            });
                        }
                    } else {
                        // Online mode asks for permission and a location in the chosen coordinate
                        // type; a non-zero error code fails.
                        LocationRequestSession.RequestConfig requestConfig = new LocationRequestSession.RequestConfig();
                        LocationRequestSession requestSession = LocationRequestSession.fromConfig(requestConfig);
                        requestSession.setCoordinateType(coordType);

                        LogUtil.info(JS_INTERFACE + ":kross", "start request location...");

                        requestSession.requestLocationWithPermission(new LocationRequestSession.LocationCallback() {
                            @Override
                            public void onLocationResult(TencentLocation tencentLocation, int errorCode, String desc) {
                                try {
                                    if (0 != errorCode) {
                                        failCallback(callbackId, "getLocation fail");
                                    } else {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("latitude", tencentLocation.getLatitude());
                                        params.put("longitude", tencentLocation.getLongitude());
                                        params.put("speed", tencentLocation.getSpeed());
                                        params.put("accuracy", tencentLocation.getAccuracy());
                                        params.put("gps_status",gpsStatus);
                                        successCallback(callbackId,params);
                                    }
                                } catch (Exception e) {
                                    LogUtil.warn(JS_INTERFACE, "onLocationChanged err: ", e);
                                    failCallback(callbackId,"getLocation response error");
                                }
                            }

                            @Override
                            public void onSessionStarted(int resultCode) {

                            }
                        });
                    }
                } catch (Throwable e) {
                    LogUtil.warn(JS_INTERFACE, "requestLocationUpdates err: ", e);
                    failCallback(callbackId,"getLocation request fail");
                }
            }
        });
        // scanType may come as an array or as a string: qrCode sets bit 1 and barCode bit 2, so
        // both give 3 and neither gives 0. A string value makes getStringArray return null, and
        // the catch skips to the string checks.
        jsBridge.addHandler(new JsApiBase(jsBridge, "scanQRCode") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_scanQRCode", 1);
                final int needResult = BundleUtil.getInt(param, "needResult", 0);
                final int scanType;
                String[] scanTypeArray = null;
                String scanTypeString = param.getString("scanType");
                int scanTypeMode = 0;
                try {
                    scanTypeArray = param.getStringArray("scanType");
                    List<String> typeList = Arrays.asList(scanTypeArray);
                    if (typeList.contains("qrCode")) {
                        scanTypeMode |= 1;
                    }
                    if (typeList.contains("barCode")) {
                        scanTypeMode |= 2;
                    }
                } catch (Throwable t) {
                }
                if (scanTypeString != null) {
                    if (scanTypeString.contains("qrCode")) {
                        scanTypeMode |= 1;
                    }
                    if (scanTypeString.contains("barCode")) {
                        scanTypeMode |= 2;
                    }
                }
                scanType = scanTypeMode;

                if (WeworkUtil.handleVoipConflict(true)) {
                    errorCallback(callbackId);
                } else {
                    String stubText = param.getString("desc");
                    startActivity(QRScannerActivity.createIntent(scanType, stubText, new QRScannerActivity.ScanResultListener() {

                        @Override
                        public void onResultReceived(String result) {
                            // needResult 0 lets the app act on the scan: text the app handles
                            // first, then a full web URL opens in a new web page, anything else
                            // shows the result screen. Otherwise the text goes back as resultStr.
                            if (needResult == 0) {
                                if (!new ScanHelper(getActivity()).handleQrText(result)) {
                                    if (StringUtils2.matchesFully(HtmlPatterns.WEB_URL, result)) {
                                        JsWebActivity.startWebActivitySimple("", result);
                                    } else {
                                        QrScanResultActivity.start(mContext, result);
                                    }

                                }
                                successCallback(callbackId,null);
                            } else {
                                Map<String, Object> responseParams = new HashMap<>();
                                responseParams.put("resultStr", result);
                                successCallback(callbackId, responseParams);
                            }
                        }

                        @Override
                        public void onCancel() {
                            cancelCallback(callbackId);
                        }
                    }));
                }
            }
        });

        // The four visibility APIs change the builder's items and drop the cached popup so the
        // next tap rebuilds it.
        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "hideOptionMenu") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_hideOptionMenu", 1);
                commandDispatcher.clearDynamicItems();
                popupMenu = null;
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "showOptionMenu") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_showOptionMenu", 1);
                commandDispatcher.addDefaultItems();
                popupMenu = null;
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "hideAllNonBaseMenuItem") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_hideAllNonBaseMenuItem", 1);
                commandDispatcher.clearDynamicItems();
                popupMenu = null;
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "showAllNonBaseMenuItem") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_showAllNonBaseMenuItem", 1);
                commandDispatcher.addDefaultItems();
                popupMenu = null;
                return successResult;
            }
        });

        // Names from menuList are mapped to builder ids by WxJsBridgeConfig.toMenuIds.
        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "showMenuItems") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_showMenuItems", 1);
                String[] menuList = param.getStringArray("menuList");
                commandDispatcher.addItems(WxJsBridgeConfig.toMenuIds(menuList));
                popupMenu = null;
                return successResult;
            }
        });

        jsBridge.addHandler(new JsApiResultHandler(jsBridge, "hideMenuItems") {

            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) throws Exception {
                StatisticsUtil.report(78502671, "JSAPI_hideMenuItems", 1);
                String[] menuList = param.getStringArray("menuList");
                commandDispatcher.removeItems(WxJsBridgeConfig.toMenuIds(menuList));
                popupMenu = null;
                return successResult;
            }
        });

        // The one-element array lets the item 2003 handler and the shareWechat handler below reach
        // this sendAppMessage handler after it is built.
        final ShareMenuHandler[] holder = new ShareMenuHandler[1];
        holder[0] = new ShareMenuHandler(jsBridge, "sendAppMessage", commandDispatcher, "menu:share:appmessage") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                // link is mapped back to originalUrl for local pages and unwrapped from a
                // uriconfirm wrapper; a relative imageUrl is resolved against the current page's
                // protocol and host.
                link = resolveLocalUrl(originalUrl, link);
                link = decodeUriConfirmUrl(link);
                String currUrl = webView.getUrl();
                if (imageUrl != null && !imageUrl.startsWith("http")) {
                    try {
                        URL url = new URL(currUrl);
                        imageUrl = new URL(url.getProtocol(), url.getHost(), imageUrl).toString();
                    } catch (Exception e) {
                    }
                }
                // The page's image wins, then the launch icon, then an empty string.
                String realImageUrl = TextUtils.isEmpty(imageUrl) ? contentIconUrl : imageUrl;
                if (realImageUrl == null) {
                    realImageUrl = "";
                }
                // linkMessage is cleared first so a failed build does not leave the previous
                // share's message for buildLinkMessage.
                linkMessage = null;
                WwRichmessage.LinkMessage message = new WwRichmessage.LinkMessage();
                try {
                    message.title = StringUtils.utf8Bytes(title);
                    message.linkUrl = StringUtils.utf8Bytes(link);
                    message.description = StringUtils.utf8Bytes(desc);
                    message.imageUrl = StringUtils.utf8Bytes(realImageUrl);
                    linkMessage = message;
                } catch (Exception e) {
                    Log.w(TAG, "getPageShareLinkMessage err", e);
                }
                // shareType was set by the menu click that resumed this share.
                if (shareType == ShareType.WX) {
                    ShareLauncher.share(mContext, link, title, desc, realImageUrl, favicon, false, new ShareLauncher.ShareResultCallback() {

                        @Override
                        protected void onSuccess() {
                            successCallback(callbackId, null);
                        }

                        @Override
                        protected void onFail() {
                            failCallback(callbackId, "wechat not installed");
                        }
                    });
                    WXEntryActivity.shareResult = -2;
                } else if (shareType == ShareType.WWSC) {
                    shareContent();
                } else if (shareType == ShareType.WWLT) {
                    builder.shareLink(new WebViewMenuBuilder.Callback() {

                        @Override
                        public WwRichmessage.LinkMessage getLinkMessage() {
                            return linkMessage;
                        }

                        @Override
                        public void onSuccess() {
                            successCallback(callbackId, null);
                        }

                        @Override
                        public void onCancel() {
                            cancelCallback(callbackId);
                        }

                        @Override
                        public void onFail() {
                            errorCallback(callbackId);
                        }
                    });
                }
            }

            // Menu click path: when the page allows sendAppMessage, the share resumes with the
            // page's data through the builder; otherwise the current link is forwarded directly.
            @Override
            public boolean handle(WebViewMenuBuilder dispatcher, int id) {
                LogUtil.warn(TAG, "onInterruptMenuItemClick: ", id);
                StatisticsUtil.report(78502671, "JSAPI_onMenuShareAppMessage", 1);
                jsBridge.removeHandler("checkRegister");
                if (isAllowed("sendAppMessage")) {
                    shareType = ShareType.WWLT;
                    resumeShare();
                } else {
                    shareLink();
                }
                return true;
            }
        };
        jsBridge.addHandler(holder[0]);
        // Item 2003 (favorite) also uses the page's data when sendAppMessage is allowed, through
        // shareType WWSC; otherwise shareContent reads the page itself.
        commandDispatcher.setItemClickHandler(2003, new WebViewMenuBuilder.MenuItemHandler() {

            @Override
            public boolean handle(WebViewMenuBuilder dispatcher, int id) {
                if (holder[0].isAllowed("sendAppMessage")) {
                    shareType = ShareType.WWSC;
                    holder[0].resumeShare();
                } else {
                    shareContent();
                }
                return true;
            }
        });
        // Handing off to the external share SDK marks shareResult -2 and parks the callback id,
        // which onResume answers.
        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareWechat", commandDispatcher, "menu:share:wechat") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                String realImageUrl = TextUtils.isEmpty(imageUrl) ? contentIconUrl : imageUrl;
                link = resolveLocalUrl(originalUrl, link);
                link = decodeUriConfirmUrl(link);
                ShareLauncher.share(mContext, link, title, desc, realImageUrl, favicon, false, null);
                WXEntryActivity.shareResult = -2;
                pendingEventName = callbackId;
            }

            // Prefers the page's sendAppMessage data, then its shareWechat data, then the current
            // title, description and icon.
            @Override
            public boolean handle(WebViewMenuBuilder dispatcher, int id) {
                LogUtil.warn(TAG, "onInterruptMenuItemClick: ", id);
                StatisticsUtil.report(78502671, "JSAPI_onMenuShareWechat", 1);
                jsBridge.removeHandler("checkRegister");
                if (isAllowed("sendAppMessage")) {
                    shareType = ShareType.WX;
                    holder[0].resumeShare();
                } else if (isAllowed("shareWechat")) {
                    resumeShare();
                } else {
                    ShareLauncher.share(mContext, decodeUriConfirmUrl(getCurrentUrl()), getPageTitle(), getShareDescription(), contentIconUrl, favicon, false, null);
                }
                return true;
            }
        });

        // Shares with the last flag true, using link and image exactly as the page gave them.
        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareTimeline", commandDispatcher, "menu:share:timeline") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                ShareLauncher.share(mContext, link, title, desc, imageUrl, favicon, true, new ShareLauncher.ShareResultCallback() {

                    @Override
                    protected void onSuccess() {
                        successCallback(callbackId, null);
                    }

                    @Override
                    protected void onFail() {
                        failCallback(callbackId, "wechat not installed");
                    }
                });
            }
        });
        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareQQ", commandDispatcher, "menu:share:qq") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                LogUtil.warn(TAG, "menu:share:qq", link, title, desc, imageUrl);
                cancelCallback(callbackId);
            }
        });
        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareQZone", commandDispatcher, "menu:share:QZone") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                LogUtil.warn(TAG, "menu:share:QZone", link, title, desc, imageUrl);
                cancelCallback(callbackId);
            }
        });
        jsBridge.addHandler(new ShareMenuHandler(jsBridge, "shareWeiboApp", commandDispatcher, "menu:share:weiboApp") {

            @Override
            public void handleMenu(JsApiHandler2 handler, String callbackId, Bundle param, WebViewMenuBuilder builder) {
                LogUtil.warn(TAG, "menu:share:weiboApp", link, title, desc, imageUrl);
                cancelCallback(callbackId);
            }
        });

        // Kept in a local so stopRecord and uploadVoice can read the id of the last recording.
        final VoiceRecordJsApi recordApi = new VoiceRecordJsApi(jsBridge, "startRecord");
        jsBridge.addHandler(recordApi);
        // Fails with an empty message when no file exists for the last recording id.
        jsBridge.addHandler(new JsApiBase(jsBridge, "stopRecord") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                LogUtil.warn("Wx3rdJsApi", "stopRecord");
                StatisticsUtil.report(78502671, "JSAPI_stopRecord", 1);
                AudioPlayerManager.getInstance().stopRecord();
                String localId = AudioPlayerManager.getRecordPath(recordApi.recordLocalId);
                if (!FileUtil.isFileExist(localId)) {
                    failCallback(callbackId,"");
                    return;
                }
                Map<String,Object> responseParam = new HashMap<>();
                responseParam.put("localId",localId);
                successCallback(callbackId,responseParam);
            }
        });

        final VoicePlayJsApi playApi = new VoicePlayJsApi(jsBridge, "playVoice");
        jsBridge.addHandler(playApi);
        // pauseVoice and stopVoice both answer with the id of the voice last played.
        jsBridge.addHandler(new JsApiBase(jsBridge, "pauseVoice") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                LogUtil.warn("Wx3rdJsApi", "pauseVoice");
                StatisticsUtil.report(78502671, "JSAPI_pauseVoice", 1);
                VoicePlayer.getInstance().pausePlay();
                Map<String,Object> responseParam = new HashMap<>();
                responseParam.put("localId",playApi.playingLocalId);
                successCallback(callbackId,responseParam);
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "stopVoice") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                LogUtil.warn("Wx3rdJsApi", "stopVoice");
                StatisticsUtil.report(78502671, "JSAPI_stopVoice", 1);
                VoicePlayer.getInstance().stopAll(true, false);
                Map<String,Object> responseParam = new HashMap<>();
                responseParam.put("localId",playApi.playingLocalId);
                successCallback(callbackId,responseParam);
            }
        });

        // Accepts only files inside the recording directory or the download cache, as isInDirOf
        // decides; a path that resolves through .. to another folder is refused.
        jsBridge.addHandler("uploadVoice", new JsApiBase(jsBridge, "uploadVoice") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_uploadVoice", 1);
                String localId = param.getString("localId");
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(mContext, AppUtils.getString(R.string.comm_uploading));
                }
                String recordSample = AudioPlayerManager.getRecordPath(recordApi.recordLocalId);
                String cacheSample = FileDownloadEngine.getCacheFilePath("voice");
                if (!isInDirOf(localId, recordSample) && !isInDirOf(localId, cacheSample)) {
                    DialogUtil.dismissProgress3(mContext);
                    failCallback(callbackId, "bad localId:" + localId);
                    return;
                }

                WwOpenapi.JsApiUploadMediaReq req = new WwOpenapi.JsApiUploadMediaReq();
                req.mediaData = FileUtil.readFile(localId);
                if (req.mediaData == null || req.mediaData.length <= 0) {
                    DialogUtil.dismissProgress3(mContext);
                    failCallback(callbackId, "file corrupt");
                } else {
                    req.mediaSize = req.mediaData.length;
                    req.mediaName = FileUtil.getFileName(localId).getBytes();
                    req.mediaType = "voice".getBytes();

                    OpenApiEngine.UploadMedia(req, new UploadMediaCallback() {

                        @Override
                        public void onResult(int retCode, String serverId) {
                            DialogUtil.dismissProgress3(mContext);
                            if (0 != retCode || TextUtils.isEmpty(serverId)) {
                                failCallback(callbackId, "upload fail");
                            } else {
                                Map<String, Object> result = new HashMap<>();
                                result.put("serverId", serverId);
                                successCallback(callbackId, result);
                            }
                        }
                    });
                }
            }
        });
        // Like downloadImage, but the plain file path is returned; it lies in the download cache
        // that uploadVoice accepts.
        jsBridge.addHandler("downloadVoice", new JsApiBase(jsBridge, "downloadVoice") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                StatisticsUtil.report(78502671, "JSAPI_downloadVoice", 1);
                String imageId = param.getString("serverId");
                if (TextUtils.isEmpty(imageId)) {
                    failCallback(callbackId, "invalid serverid");
                    return;
                }
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(mContext, AppUtils.getString(R.string.comm_downloading));
                }
                WwOpenapi.JsApiDownloadMediaReq req = new WwOpenapi.JsApiDownloadMediaReq();
                req.imageId = imageId.getBytes();
                OpenApiEngine.DownloadMedia(req, new DownloadMediaCallback() {

                    @Override
                    public void onResult(int retcode, byte[] data) {
                        DialogUtil.dismissProgress3(mContext);
                        WwOpenapi.JsApiDownloadImageRsp rsp = null;
                        try {
                            rsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (rsp == null) {
                            failCallback(callbackId, "download fail");
                            return;
                        }
                        if (rsp.mediaData == null || rsp.mediaData.length <= 0) {
                            failCallback(callbackId, "invalid data");
                            return;
                        }

                        String name = StringUtils2.bytesToStringSafe(rsp.mediaName);
                        if (TextUtils.isEmpty(name)) {
                            name = "" + System.currentTimeMillis();
                        }
                        String path = FileDownloadEngine.getCacheFilePath(name);
                        if (FileUtil.writeFileBytes(path, rsp.mediaData)) {
                            Map<String, Object> result = new HashMap<>();
                            result.put("localId", path);
                            successCallback(callbackId, result);
                        } else {
                            failCallback(callbackId, "save fail");
                        }
                    }
                });
            }
        });


        jsBridge.addHandler(new JsApiBase(jsBridge, "openEnterpriseChat") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                try {
                    String userIds = param.getString("userIds");
                    String[] idslist = userIds.split(";");
                    if (StringUtil3.isBlank(userIds) || idslist.length <= 0 || idslist.length > 1000 ) {
                        failCallback(callbackId,"userIds required, and max length of userIds is 1000");
                        return;
                    }
                    if (idslist.length != 1) {
                        String groupName = param.getString("groupName");
                        if (StringUtil3.isBlank(groupName)) {
                            failCallback(callbackId,"groupName required");
                        }
                    }
                    failCallback(callbackId,"not handled");
                } catch (Exception e) {
                    LogUtil.warn(JS_INTERFACE, "openEnterpriseChat", e);
                    errorCallback(callbackId);
                }
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "openEnterpriseContact") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                try {
                    @SuppressWarnings("unused")
                    String groupId = param.getString("groupId");
                    @SuppressWarnings("unused")
                    String timestamp = param.getString("timestamp");
                    @SuppressWarnings("unused")
                    String nonceStr = param.getString("nonceStr");
                    @SuppressWarnings("unused")
                    String signature = param.getString("signature");
                    long time = SystemClock.uptimeMillis();
                    String json = param.getString("params");
                    OpenEnterpriseContactParams params = JSON.parseObject(json, OpenEnterpriseContactParams.class);
                    time = SystemClock.uptimeMillis() - time;
                    LogUtil.warn(JS_INTERFACE, "openEnterpriseContact", "parse params cost in ms:", time, params);

                    failCallback(callbackId, "not handled");
                } catch (Exception e) {
                    LogUtil.warn(JS_INTERFACE, "openEnterpriseContact", e);
                    errorCallback(callbackId);
                }
            }
        });

        // Needs packageName and answers whether it is installed, with its version name and code.
        jsBridge.addHandler(new JsApiBase(jsBridge, "getInstallState") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                try {
                    String packageName = param.getString("packageName");
                    String packageUrl = param.getString("packageUrl");
                    if (!TextUtils.isEmpty(packageName)) {
                        Map<String, Object> result = new HashMap<>();
                        result.put("is_installed", AppUtils.isPackageInstalled(packageName));
                        result.put("version_name", AppUtils.getPackageVersionName(packageName));
                        result.put("version_code", AppUtils.getPackageVersionCode(packageName));
                        successCallback(callbackId,result);
                    } else {
                        errorCallback(callbackId);
                    }
                } catch (Exception e) {
                    LogUtil.warn(JS_INTERFACE, "getInstallState", e);
                    errorCallback(callbackId);
                }
            }
        });

        // These handlers share appInfo, so they see the ids stored by agentConfig.
        jsBridge.addHandler(new JsOpenEnterpriseChat(jsBridge, mContext, appInfo));
        jsBridge.addHandler(new JsFuncSelectEnterpriseContact(jsBridge, mContext, appInfo));

        // packageName is required. A package on the comma-separated blacklist from the system
        // config only shows a toast, yet success is returned. Otherwise a confirm dialog comes
        // first unless the user turned it off, and launching fails when the package is not
        // installed.
        jsBridge.addHandler("launch3rdApp", new JsApiResultHandler(jsBridge, "launch3rdApp"){
            @Override
            protected Map<String, Object> invokeWithResult(JsApiHandler2 handler, String callbackId, Bundle param) {
                try {
                    String packageName = "";
                    try{
                        packageName = param.getString("packageName");
                    } catch (Throwable throwable){

                    }
                    if(StringUtils2.isBlankOrNull(packageName)){
                        failCallback(callbackId," param error");
                        return failResult;
                    }
                    try{
                        String appID = param.getString("appID");
                    } catch (Throwable throwable){

                    }
                    String appName = "";
                    try{
                        appName = param.getString("appName");
                    } catch (Throwable throwable){

                    }
                    String customParam = "";
                    try{
                        customParam = param.getString("param");
                    } catch (Throwable throwable){

                    }

                    // Name fallback: the page's appName, then the installed app's label, then a
                    // default string.
                    if(TextUtils.isEmpty(appName)){
                        appName = AppUtils.getAppName(packageName);
                    }
                    if(TextUtils.isEmpty(appName)){
                        appName =  AppUtils.getString(R.string.launch3rdapp_appname_empty);
                    }

                    WwAllconfig.systemconfig systemConfig = UpdateFlagHelper.getSystemConfig();
                    String blackList = "";
                    if (systemConfig != null) {
                        blackList = systemConfig.launch3RdappBlacklistPackages;
                    }
                    String [] blackListArr = blackList == null ? new String[0] : blackList.split(",");

                    if(containsString(packageName, blackListArr)){
                        ToastUtil.showToast(R.string.launch3rdapp_app_jump_fail);
                        return  successResult;
                    }
                    if (!SettingEngine.getInstance().isLaunch3RdAppHideAlert()) {
                        final String pkgName = packageName;
                        final String paramCopy = customParam;
                        DialogUtil.showIconDialog(mContext, null, null,
                                AppUtils.getString(R.string.launch3rdapp_title, appName), 10, AppUtils.getString(R.string.launch3rdapp_ok), AppUtils.getString(R.string.launch3rdapp_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            try {
                                                if (!AppUtils.isPackageInstalled(pkgName)) {
                                                    ToastUtil.showToast(R.string.launch3rdapp_app_uninstall);
                                                    failCallback(callbackId," app not exist");
                                                } else {
                                                    AppUtils.launchPackage(pkgName, paramCopy);
                                                }
                                            } catch (Throwable throwable){
                                                failCallback(callbackId, " throwable:" + throwable);
                                            }
                                        }
                                    }
                                });
                    } else {
                        try {
                            if (!AppUtils.isPackageInstalled(packageName)) {
                                ToastUtil.showToast(R.string.launch3rdapp_app_uninstall);
                                failCallback(callbackId," app not exist");
                            } else {
                                AppUtils.launchPackage(packageName, customParam);
                            }
                        } catch (Throwable throwable){
                            failCallback(callbackId, " throwable:" + throwable);
                        }
                    }
                    return successResult;
                } catch (Throwable throwable){

                }
                return  failResult;
            }
        });

        // Same sourceType rules as chooseImage: camera alone opens the custom camera, otherwise
        // the video-only album; both answer through request 1104.
        jsBridge.addHandler(currentJsHandler = new JsApiBase(jsBridge, "chooseVideo") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                currentJsHandler = this;
                boolean allowCamera = false;
                boolean allowAlbum = false;
                if (WeworkUtil.handleVoipConflict(true)) {
                    errorCallback(callbackId);
                    return;
                }

                try {
                    List<String> sourceTypes = Arrays.asList(param.getStringArray("sourceType"));
                    allowAlbum = true;
                    if (!sourceTypes.contains("camera")) {
                        allowAlbum = false;
                        allowCamera = false;
                    } else {
                        if (!sourceTypes.contains("album")) {
                            allowCamera = true;
                        } else {
                            allowCamera = false;
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    allowAlbum = true;
                    allowCamera = false;
                }

                mBundle.putString("save_key_callback_id", callbackId);
                if (allowCamera) {
                    CustomCameraActivity.LaunchParams launchParams = new CustomCameraActivity.LaunchParams();
                    launchParams.isFromJsapi = true;
                    Intent intent = CustomCameraActivity.createIntent(getActivity(), launchParams);
                    startActivityForResult(intent, 1104);
                } else {
                    CustomAlbumActivity.launchVideoOnly(getActivity(), 1104, allowAlbum);
                }
            }
        });

        // Same rules as uploadImage: only recorded localIds, and the media type is video.
        jsBridge.addHandler(new JsApiBase(jsBridge, "uploadVideo") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                String localId = param.getString("localId");
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(getActivity(), AppUtils.getString(R.string.comm_uploading));
                }
                String p = ImageResponse.unprefix(localId);
                if (p == null || !givenLocalIds.contains(localId)) {
                    DialogUtil.dismissProgress3(getActivity());
                    failCallback(callbackId, "bad localId:" + localId);
                    return;
                }

                WwOpenapi.JsApiUploadMediaReq req = new WwOpenapi.JsApiUploadMediaReq();
                req.mediaData = FileUtil.readFile(p);
                if (req.mediaData == null || req.mediaData.length <= 0) {
                    DialogUtil.dismissProgress3(getActivity());
                    failCallback(callbackId, "file corrupt");
                } else {
                    req.mediaSize = req.mediaData.length;
                    req.mediaName = FileUtil.getFileName(p).getBytes();
                    req.mediaType = "video".getBytes();

                    OpenApiEngine.UploadMedia(req, new UploadMediaCallback() {

                        @Override
                        public void onResult(int retCode, String serverId) {
                            DialogUtil.dismissProgress3(getActivity());
                            if (0 != retCode || TextUtils.isEmpty(serverId)) {
                                failCallback(callbackId, "upload fail");
                            } else {
                                Map<String, Object> result = new HashMap<>();
                                result.put("serverId", serverId);
                                successCallback(callbackId, result);
                            }
                        }
                    });
                }
            }
        });

        // Same flow as downloadImage; the prefixed localId is recorded so uploadVideo accepts it.
        jsBridge.addHandler(new JsApiBase(jsBridge, "downloadVideo") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                String imageId = param.getString("serverId");
                if (TextUtils.isEmpty(imageId)) {
                    failCallback(callbackId, "invalid serverid");
                    return;
                }
                boolean toCompress = (1 == BundleUtil.getInt(param, "isShowProgressTips", 1));
                if (toCompress) {
                    DialogUtil.showProgress(getActivity(), AppUtils.getString(R.string.comm_downloading));
                }
                WwOpenapi.JsApiDownloadMediaReq req = new WwOpenapi.JsApiDownloadMediaReq();
                req.imageId = imageId.getBytes();
                OpenApiEngine.DownloadMedia(req, new DownloadMediaCallback() {

                    @Override
                    public void onResult(int retcode, byte[] data) {
                        DialogUtil.dismissProgress3(getActivity());
                        WwOpenapi.JsApiDownloadImageRsp rsp = null;
                        try {
                            rsp = WwOpenapi.JsApiDownloadImageRsp.parseFrom(data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (rsp == null) {
                            failCallback(callbackId, "download fail");
                            return;
                        }
                        if (rsp.mediaData == null || rsp.mediaData.length <= 0) {
                            failCallback(callbackId, "invalid data");
                            return;
                        }

                        String name = StringUtils2.bytesToStringSafe(rsp.mediaName);
                        if (TextUtils.isEmpty(name)) {
                            name = "" + System.currentTimeMillis();
                        }
                        String path = FileDownloadEngine.getCacheFilePath(name);
                        if (FileUtil.writeFileBytes(path, rsp.mediaData)) {
                            Map<String, Object> result = new HashMap<>();
                            givenLocalIds.add(ImageResponse.prefix(path));
                            result.put("localId", ImageResponse.prefix(path));
                            successCallback(callbackId, result);
                        } else {
                            failCallback(callbackId, "save fail");
                        }
                    }
                });
            }
        });

        // addCalendarEvent, getAllPhoneContacts and getStepCount pass scopes 2, 1 and 0 to
        // checkPermission.
        jsBridge.addHandler(new JsApiBase(jsBridge, "addCalendarEvent") {

            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                checkPermission(this, callbackId, 2, param);
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "getAllPhoneContacts") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                checkPermission(this, callbackId, 1, param);
            }
        });

        jsBridge.addHandler(new JsApiBase(jsBridge, "getStepCount") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {

                // preMode "true" reads the device step counter through checkPermission; any other
                // value asks a mini program instead, after checking that the app is installed and
                // its API level is high enough.
                String param_pre_mode = param.getString("preMode");
                Boolean preMode = StringUtils2.isEmpty(param_pre_mode)?false:Boolean.valueOf(param_pre_mode);
                if(preMode){
                    checkPermission(this, callbackId, 0, param);
                } else {
                    if( !WXSDKEngine.getInstance().isWXAppInstalled() ) {
                        DialogUtil.showSimpleDialog(mContext, AppUtils.getString(R.string.wx_not_installed_for_we_run_data), null,
                                AppUtils.getString(R.string.common_ok), null, null);
                    } else if( WXSDKEngine.getInstance().getWXAppSupportAPI() < 620823808) {
                        DialogUtil.showSimpleDialog(mContext, AppUtils.getString(R.string.wx_not_supported_for_we_run_data), null,
                                AppUtils.getString(R.string.common_ok), null, null);
                    } else {
                        WXSDKEngine.getInstance().launchMiniProgram("YOUR_MINI_PROGRAM_USERNAME", "pages/index/index?product_name=", new WXSDKEngine.MiniProgramCallback(){

                            @Override
                            public void onData(String data) {
                                LogUtil.log(Log.INFO,JS_INTERFACE, "mini program data:" + data);
                                Map<String,Object> responseParams = new HashMap<>();
                                responseParams.put("stepInfoList",data);
                                responseParams.put("step",0);
                                successCallback(callbackId,responseParams);
                            }
                        });
                    }

                }
            }
        });

        jsBridge.addHandler(new  JsApiBase(jsBridge, "showWatermark") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                setWaterMaskEnabled(true);
                successCallback(callbackId,null);
            }
        });

        jsBridge.addHandler(new  JsApiBase(jsBridge, "hideWatermark") {
            @Override
            public void handle(JsApiHandler2 handler, String callbackId, Bundle param) {
                setWaterMaskEnabled(false);
                successCallback(callbackId,null);
            }
        });
        // Native API classes registered last; JsGetLocalImgData shares givenLocalIds with the
        // upload handlers.
        jsBridge.addHandler(new JsSetClipboardData(jsBridge));
        jsBridge.addHandler(new JsGetClipboardData(jsBridge));
        jsBridge.addHandler(new JsGetLocalImgData(jsBridge, givenLocalIds));
        jsBridge.addHandler(new WebViewJsApi(jsBridge, mContext));
        jsBridge.addHandler(new JsOpenUrl(jsBridge, mContext));
        jsBridge.addHandler(new BioassayAuthenticationApi((SuperActivity) getActivity(), jsBridge));
        jsBridge.addHandler(new JsOpenUserProfile(jsBridge, mContext, appInfo));
        jsBridge.addHandler(new DeviceJsApi(jsBridge, mContext));
        jsBridge.addHandler(new SensorJsApi(jsBridge, mContext));
        jsBridge.addHandler(new StartSoterAuthenticationApi(jsBridge, mContext));
        jsBridge.addHandler(new JsRequest3rdApp(jsBridge));
        jsBridge.addHandler(new ShareAppMessageApi(jsBridge, commandDispatcher));
        jsBridge.addHandler(new ShareWechatMessageApi(jsBridge));
        jsBridge.addHandler(new JsOpenEnterpriseApp(jsBridge, mContext));
    }

    /**
     * True when path, after resolving .. and links, lies under the directory that contains sample.
     * With sample /d/v/1.amr the base is /d/v/, so /d/v/2.amr passes and /d/v/../x fails. Empty
     * input or an I/O error gives false.
     */
    private static boolean isInDirOf(String path, String sample) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(sample)) {
            return false;
        }
        try {
            File dir = new File(sample).getCanonicalFile().getParentFile();
            if (dir == null) {
                return false;
            }
            String base = dir.getPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

	/**
	 * 0 until initThirdPartyJsApi has created appInfo.
	 */
	private long getAppId() {
		return this.appInfo != null ? this.appInfo.getAppId() : 0L;
	}

	/**
	 * With no app id the call reports code 3. The stored answer decides: 0 runs the action now, 1
	 * asks the user, 2 reports not authorized, and any other value sends no callback.
	 */
	private void checkPermission(JsApiBase jsApiBase, String callback, int permType, Bundle args) {
		boolean granted = false;
		long appId = this.getAppId();
		LogUtil.log(Log.INFO, "JsWebFragment", "checkPermission appId:" + appId + " permissionType:" + permType);
		if (appId == 0L) {
			jsApiBase.reportError(callback, 3, "unknown appId.");
			return;
		}
		int result = OpenApiEngine.GetShouldAskUserPermission(appId, permType);
		LogUtil.log(Log.INFO, "JsWebFragment", "checkPermission result :" + result);
		// 0: already granted, 1: ask the user, 2: denied
		switch (result) {
		default: {
			break;
		}
		case 0: {
			granted = true;
			break;
		}
		case 1: {
			this.askUserPermission(appId, jsApiBase, callback, permType, args);
			break;
		}
		case 2: {
			jsApiBase.reportError(callback, 2, "error_not_authorized");
			break;
		}
		}
		if (granted) {
			switch (permType) {
			case 0: {
				this.fetchSteps(jsApiBase, callback);
				break;
			}
			case 1: {
				this.fetchContacts(jsApiBase, callback);
				break;
			}
			case 2: {
				this.addCalendarEvent(jsApiBase, callback, args);
				break;
			}
			}
		}
	}

	/**
	 * The choice is saved with SetShouldAskUserPermission before the action runs or code 2 is
	 * reported. If the dialog cannot be shown, the error is ignored and no callback follows.
	 */
	private void askUserPermission(final long appId, final JsApiBase jsApiBase, final String callback, final int scope, final Bundle args) {
		JsPermissionConfirmDialog.AuthInfo authInfo = new JsPermissionConfirmDialog.AuthInfo();
		authInfo.appId = appId;
		authInfo.scope = scope;
		JsPermissionConfirmDialog dialog = JsPermissionConfirmDialog.create(this.mContext, authInfo, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				boolean check_result;
				if (which == DialogInterface.BUTTON_POSITIVE) {
					check_result = true;
					OpenApiEngine.SetShouldAskUserPermission(appId, scope, true);
				} else {
					check_result = false;
					OpenApiEngine.SetShouldAskUserPermission(appId, scope, false);
				}
				if (!check_result) {
					jsApiBase.reportError(callback, 2, "error_not_authorized");
				} else {
					switch (scope) {
					default: {
						break;
					}
					case 0: {
						JsWebFragment.this.fetchSteps(jsApiBase, callback);
						break;
					}
					case 1: {
						JsWebFragment.this.fetchContacts(jsApiBase, callback);
						break;
					}
					case 2: {
						JsWebFragment.this.addCalendarEvent(jsApiBase, callback, args);
						break;
					}
					}
				}
			}
		});
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Counter result 0 returns steps; 1 and 2 pass through as their own codes, and any other
	 * result becomes code 3.
	 */
	private void fetchSteps(final JsApiBase jsApiBase, final String callback) {
		StepCounterManager.getInstance().requestSteps(new StepsCallback() {
			@Override
			public void onResult(int result, int steps) {
				if (result == 0) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("steps", steps);
					jsApiBase.reportSuccess(callback, map);
				} else if (1 == result) {
					jsApiBase.reportError(callback, result, "error_not_support");
				} else if (2 == result) {
					jsApiBase.reportError(callback, result, "error_not_authorized");
				} else {
					jsApiBase.reportError(callback, 3, "fail");
				}
			}
		});
	}

	/**
	 * Contacts arrive as one JSON string under contacts; an exception while starting the load
	 * reports failure.
	 */
	private void fetchContacts(final JsApiBase jsApiBase, final String callback) {
		ContentResolver resolver = this.mContext.getContentResolver();
		try {
			OpenApiEngine.loadContacts(resolver, new OpenApiEngine.ContactsCallback() {
				@Override
				public void onContactsLoaded(String jsonString) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("contacts", jsonString);
					jsApiBase.reportSuccess(callback, map);
				}
			});
		} catch (Throwable t) {
			LogUtil.warn("JsWebFragment", t);
			jsApiBase.reportFailure(callback);
		}
	}

	/**
	 * Each field may come as a string or a typed value, and a non-empty string is parsed: alarm
	 * "15" gives offset 15, while a non-numeric string throws NumberFormatException. repeat is
	 * JSON with until and type; unreadable JSON leaves both 0.
	 */
	private void addCalendarEvent(final JsApiBase jsApiBase, final String callback, Bundle args) {
		String allDayStr = args.getString("allDayEvent");
		boolean allDay = StringUtils2.isEmpty(allDayStr) ? args.getBoolean("allDayEvent") : Boolean.valueOf(allDayStr).booleanValue();
		String title = args.getString("title");
		String note = args.getString("note");
		String loc = args.getString("location");
		String startTimeStr = args.getString("startTime");
		long startTime = StringUtils2.isEmpty(startTimeStr) ? args.getLong("startTime", 0L) : Long.valueOf(startTimeStr).longValue();
		String endTimeStr = args.getString("endTime");
		long endTime = StringUtils2.isEmpty(endTimeStr) ? args.getLong("endTime", 0L) : Long.valueOf(endTimeStr).longValue();
		String tmzStr = args.getString("timezone");
		int timezone = StringUtils2.isEmpty(tmzStr) ? args.getInt("timezone", 0) : Integer.valueOf(tmzStr).intValue();
		String alarmStr = args.getString("alarm");
		int offset = StringUtils2.isEmpty(alarmStr) ? args.getInt("alarm", 0) : Integer.valueOf(alarmStr).intValue();
		String repeatStr = args.getString("repeat");
		int typeU = 0;
		int untilU = 0;
		if (!StringUtils2.isEmpty(repeatStr)) {
			try {
				JSONObject json = new JSONObject(repeatStr);
				untilU = json.getInt("until");
				typeU = json.getInt("type");
			} catch (Throwable t) {
				LogUtil.warn("JsWebFragment", t);
			}
		}
		boolean success = CalendarHelper.getInstance().addEventWithReminder(allDay, title, note, startTime, endTime, loc, Integer.valueOf(timezone), offset, untilU, typeU);
		if (success) {
			jsApiBase.reportSuccess(callback, null);
		} else {
			jsApiBase.reportFailure(callback);
		}
	}

	/**
	 * Exact, case-sensitive match; null entries are skipped.
	 */
	private boolean containsString(String str, String[] list) {
		boolean contains = false;
		for (String s : list) {
			if (s != null && s.equals(str)) {
				contains = true;
				break;
			}
		}
		return contains;
	}

    /**
     * Set by utility.webViewBackIsClose and cleared on each page start; while set, back closes the
     * page instead of stepping through history.
     */
    private boolean closeOnBack = false;

    private TimePickerDialog datePicker;

    /**
     * Callback id of the last lishi collect request; invokeRefreshCallback answers it on the
     * static-event topic.
     */
    private String lishiCallbackId = null;

    private void initPrivateJsApi() {
        LogUtil.debug("JsWebFragment", "initPrivateJsApi");

        // The callback id rides in the album's saved bundle and comes back with request 1100;
        // maxSelectCount defaults to 1.
        jsBridge.addHandler(
                "utility.chooseImage",
                new JsApiHandler() {

                    @Override
                    public void invoke(JsApiHandler2 jsApiHandler2, String callbackId, Bundle params) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_js_callback_id", callbackId);

                        CustomAlbumActivity.launchForResultBundle(
                                getActivity(), 1100, BundleUtil.getInt(params, "maxSelectCount", 1), false, false, bundle);
                    }
                });

        // editable defaults to true; the pager answers through request 1102.
        jsBridge.addHandler(
                "utility.previewImages",
                new JsApiHandler() {

                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        Bundle bundle = new Bundle();
                        bundle.putString("extra_js_callback_id", callbackId);

                        final String[] imageUrls = params.getStringArray("imageUrls");
                        final int current = BundleUtil.getInt(params, "curIndex", 0);
                        final boolean editable = BundleUtil.getBoolean(params, "editable", true);

                        LogUtil.verbose(
                                "JsWebFragment",
                                "CommonJsApi.JS_PREVIEW_IMAGES urls: ",
                                Arrays.toString(imageUrls),
                                editable);

                        CommonImagePagerActivity.startImagePagerWithSavedDataAndWaterMask(
                                getActivity(), 1102, imageUrls, current, editable, bundle, allowInternal);
                    }
                });

        // 选人控件, 从用户所在部门切入
        jsBridge.addHandler(
                "utility.selectOneUserByDepartmentId",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        // The progress dialog is posted with a 500 ms delay; each path that opens
                        // the picker dismisses it first.
                        DialogUtil.postShowProgress(mContext, null, 500);

                        final Bundle bundle = new Bundle();
                        bundle.putString("extra_js_callback_id", callbackId);

                        try {
                            // Without onevid, or when the user or department lookup fails, the
                            // picker opens at the logged-in user's main department instead.
                            final long vid = BundleUtil.getLong(params, "onevid", 0L);
                            final boolean numDepartments =
                                    BundleUtil.getBoolean(params, "navToParent", false);
                            final long[] selectedVids = BundleUtil.getLongArray(params, "selected_vid");
                            if (0 == vid) {
                                failsafeHandle(selectedVids, true, bundle);
                                return;
                            }

                            UserManager.getUsersByIdWithScene(
                                    new long[] {vid},
                                    4,
                                    0,
                                    new IGetUserByIdCallback() {
                                        @Override
                                        public void onResult(int errCode, User users[]) {
                                            if (0 != errCode || null == users || users.length <= 0) {
                                                LogUtil.warn(
                                                        "JsWebFragment",
                                                        "CommonJsApi.JS_SELECT_CONTACT GetUserById fail: ",
                                                        vid);
                                                failsafeHandle(selectedVids, true, bundle);
                                                return;
                                            }

                                            for (User user : users) {
                                                if (null == user) {
                                                    continue;
                                                }

                                                Application.getInstance()
                                                        .GetProfileManager()
                                                        .GetCurrentProfile()
                                                        .getServiceManager()
                                                        .GetDepartmentService()
                                                        .GetMainDepartmentWithUser(
                                                                user,
                                                                new IGetMainDepartmentWithUserCallback() {
                                                                    @Override
                                                                    public void onResult(
                                                                            int errCode, final Department dept) {
                                                                        LogUtil.warn(
                                                                                "JsWebFragment",
                                                                                "CommonJsApi.JS_SELECT_CONTACT GetMainDepartmentWithUser onResult: ",
                                                                                vid,
                                                                                dept);

                                                                        if (0 != errCode || null == dept) {
                                                                            LogUtil.warn(
                                                                                    "JsWebFragment",
                                                                                    "CommonJsApi.JS_SELECT_CONTACT GetMainDepartmentWithUser fail: ",
                                                                                    vid);
                                                                            failsafeHandle(
                                                                                    selectedVids, true, bundle);
                                                                        } else {
                                                                            // With navToParent set and a parent department
                                                                            // present, the picker opens one level up.
                                                                            if (numDepartments
                                                                                    && 0 != dept.getInfo().parentDepartmentRemoteId) {
                                                                                Application.getInstance()
                                                                                        .GetProfileManager()
                                                                                        .GetCurrentProfile()
                                                                                        .getServiceManager()
                                                                                        .GetDepartmentService()
                                                                                        .GetParentDepartment(
                                                                                                dept,
                                                                                                new IGetParentDepartmentCallback() {
                                                                                                    @Override
                                                                                                    public void onResult(
                                                                                                            int errCode,
                                                                                                            Department deptp) {
                                                                                                        DialogUtil
                                                                                                                .dismissProgress3(
                                                                                                                        mContext);
                                                                                                        startSelectActivityIntoDept(
                                                                                                                getActivity(),
                                                                                                                1101,
                                                                                                                deptp,
                                                                                                                selectedVids,
                                                                                                                true,
                                                                                                                bundle);
                                                                                                    }
                                                                                                });
                                                                            } else {
                                                                                DialogUtil.dismissProgress3(mContext);
                                                                                startSelectActivityIntoDept(
                                                                                        getActivity(),
                                                                                        1101,
                                                                                        dept,
                                                                                        selectedVids,
                                                                                        true,
                                                                                        bundle);
                                                                            }
                                                                        }
                                                                    }
                                                                });
                                                        // Only the first non-null user is looked up.
                                                        break;
                                            }
                                        }
                                    });
                        } catch (Exception err) {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SELECT_CONTACT err: ", err);
                            failsafeHandle(null, shouldFallback(), bundle);
                            return;
                        }
                    }

                    // Opens the picker at the logged-in user's main department, or with no
                    // department when that lookup fails or throws.
                    private void failsafeHandle(
                            final long[] selectedVids,
                            final boolean isFilterHide,
                            final Bundle bundle) {
                        try {
                            Application.getInstance()
                                    .GetProfileManager()
                                    .GetCurrentProfile()
                                    .getServiceManager()
                                    .GetDepartmentService()
                                    .GetMainDepartmentWithUser(
                                            AccountManager.getLoginUser(),
                                            new IGetMainDepartmentWithUserCallback() {
                                                @Override
                                                public void onResult(int errCode, Department dept) {
                                                    LogUtil.warn(
                                                            "JsWebFragment",
                                                            "CommonJsApi.JS_SELECT_CONTACT GetMainDepartmentWithUser onResult: self ",
                                                            dept);

                                                    if (0 != errCode || null == dept) {
                                                        LogUtil.warn(
                                                                "JsWebFragment",
                                                                "CommonJsApi.JS_SELECT_CONTACT failsafeHandle fail: self");

                                                        DialogUtil.dismissProgress3(mContext);
                                                        startSelectActivityIntoDept(
                                                                getActivity(), 1101, null, selectedVids, isFilterHide, bundle);
                                                    } else {
                                                        DialogUtil.dismissProgress3(mContext);
                                                        startSelectActivityIntoDept(
                                                                getActivity(), 1101, dept, selectedVids, isFilterHide, bundle);
                                                    }
                                                }
                                            });
                        } catch (Exception err) {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SELECT_CONTACT failsafeHandle err: ", err);
                            DialogUtil.dismissProgress3(mContext);
                            startSelectActivityIntoDept(
                                    getActivity(), 1101, null, selectedVids, isFilterHide, bundle);
                        }
                    }

                    private boolean shouldFallback() {
                        return true;
                    }

                    // Single-select picker in scene 108; isFilterHide adds filter 64, and
                    // selectedVids become fixed items.
                    private void startSelectActivityIntoDept(
                            Activity activity,
                            int requestCode,
                            Department dept,
                            long[] selectedVids,
                            boolean isFilterHide,
                            Bundle bundle) {
                        SelectFactory.SelectParams params = new SelectFactory.SelectParams();
                        params.scene = 108;
                        params.multiSelect = false;
                        params.savedData = bundle;
                        if (isFilterHide) {
                            params.filterType = 64;
                        }

                        if (null != selectedVids && selectedVids.length > 0) {
                            params.fixedItemIds = selectedVids;
                        }

                        startActivityForResult(
                                SelectFactory.buildSelectIntent(activity, params), requestCode);
                    }
                });

        jsBridge.addHandler(
                "utility.selectTime",
                new JsApiHandler() {

                    // callback id of the latest request; the picker is created once and reports to it
                    private String callbackId;

                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, String newCallbackId, Bundle params) {
                        // The picker is created once; later calls only replace callbackId, so each
                        // answer goes to the latest request.
                        if (null == datePicker) {
                            datePicker =
                                    new TimePickerDialog(
                                            getActivity(),
                                            new DatePickerViewGroup.OnPickListener() {

                                                @Override
                                                public void onPickCancel(Calendar calendar) {
                                                    LogUtil.warn(
                                                            "JsWebFragment", "onPickCancle: ", callbackId);
                                                    jsApiHandler2.doCallback(
                                                            callbackId, 1, null /* result */);
                                                }

                                                @Override
                                                public void onPickConfirm(Calendar calendar) {
                                                    LogUtil.warn(
                                                            "JsWebFragment", "onPickConfirm: ", callbackId, calendar);

                                                    long timeStamp = calendar.getTimeInMillis();
                                                    Map<String, Object> result = new HashMap<>();
                                                    result.put("time", timeStamp);
                                                    result.put("err_info", DateUtils3.formatDateTimeMillis(timeStamp));
                                                    jsApiHandler2.doCallback(
                                                            callbackId, 0, result);
                                                }
                                            });
                        }

                        callbackId = newCallbackId;

                        // A missing or non-positive time means now; (time / 1000) * 1000 drops the
                        // milliseconds, e.g. 1234567 becomes 1234000.
                        long time = BundleUtil.getLong(params, "time", -1L);
                        final boolean fAutoTimeMode = time <= 0;
                        if (fAutoTimeMode) {
                            time = System.currentTimeMillis();
                        }
                        time = (time / 1000) * 1000;

                        int dataType = BundleUtil.getInt(params, "data_type", 3);

                        // min_internal snaps to the nearest divisor of 60 up to 30, ties going up:
                        // 7 becomes 6, 8 becomes 10, 29 becomes 30. Zero or less gives 0, above 30
                        // gives 30.
                        int minInterval = BundleUtil.getInt(params, "min_internal", 0);
                        if (minInterval <= 0) {
                            minInterval = 0;
                        } else if (minInterval <= 30) {
                            int nintervals[] = {1, 2, 3, 4, 5, 6, 10, 12, 15, 20, 30};
                            int max = nintervals.length - 1;
                            for (int i = 0; i < nintervals.length; i++) {
                                if (minInterval == nintervals[i]) {
                                    minInterval = nintervals[i];
                                    break;
                                }

                                // The last entry ends the loop before nintervals[i + 1] would be
                                // read.
                                if (i >= max) {
                                    minInterval = nintervals[i];
                                    break;
                                }

                                if (minInterval > nintervals[i] && minInterval < nintervals[i + 1]) {
                                    if (minInterval - nintervals[i] < nintervals[i + 1] - minInterval) {
                                        minInterval = nintervals[i];
                                        break;
                                    } else {
                                        minInterval = nintervals[i + 1];
                                        break;
                                    }
                                }
                            }
                        } else {
                            minInterval = 30;
                        }

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(time);

                        // Type 1 starts at midnight. Type 3 starts at noon when an explicit time
                        // is at or after 12:00 and at midnight otherwise, including the automatic
                        // now.
                        if (1 == dataType) {
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                        } else if (3 == dataType) {
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            calendar.set(Calendar.HOUR_OF_DAY, !fAutoTimeMode && hour >= 12 ? 12 : 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                        }

                        datePicker.showPicker(dataType, calendar.getTimeInMillis(), minInterval, false);
                        datePicker.setMinuteWrapSelectorWheel(minInterval < 30);

                        try {
                            // Type 0 uses two rows and types 1 to 3 one; other types keep the
                            // picker's setting because the index error is ignored.
                            final boolean tempBoolean[] = {false, true, true, true};
                            datePicker.setSingleRow(tempBoolean[dataType]);
                        } catch (IndexOutOfBoundsException err) {
                            // IGNORE
                        }
                    }
                });

        jsBridge.addHandler(
                "utility.getAppInfo",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        final Map<String, Object> result = new HashMap<>();
                        result.put("version_name", AppUtils.getVersionName());
                        result.put("version_code", AppUtils.getVersionCode());
                        result.put("platform", "android");
                        result.put("manufaturer", AppUtils.getManufaturer());
                        result.put("device", AppUtils.getModel());
                        result.put("apiLevel", AppUtils.getSdkVersion());
                        result.put("JSApiVersion", 4);
                        setResult(result);
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.checkJsApi",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        String funcName = params.getString("funcname");
                        LogUtil.warn("JsWebFragment", "PermJsApi.JS_CHECK_API: ", funcName);
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.log",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        String log = params.getString("log");

                        LogUtil.verbose("JsWebFragment.Url", "log", log);
                        return true;
                    }
                });

        // Fails on an empty message.
        jsBridge.addHandler(
                "utility.showTips",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        String msg = params.getString("tip_msg");
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg, 0);
                            return true;
                        }
                        return false;
                    }
                });

        // Answers 0 with the chosen position, 1 on cancel and 2 on error; a missing items array
        // throws inside Arrays.asList and is reported as 2.
        jsBridge.addHandler(
                "utility.showListDialog",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        try {
                            String title = params.getString("title");
                            String stringlist[] = params.getStringArray("items");
                            DialogUtil.showStringListWithCancel(
                                    mContext,
                                    StringUtil3.isEmpty(title) ? null : title,
                                    Arrays.asList(stringlist),
                                    true,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int choice) {
                                            try {
                                                Map<String, Object> result = new HashMap<>();
                                                result.put("position_selected", choice);
                                                jsApiHandler2.doCallback(
                                                        callbackId, 0, result);
                                            } catch (Exception err) {
                                                LogUtil.warn(
                                                        "JsWebFragment", "CommonJsApi.JS_SHOW_LIST_DIALOG onClick err: ", err);
                                                jsApiHandler2.doCallback(
                                                        callbackId, 2, null /* result */);
                                            }
                                        }
                                    },
                                    new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            jsApiHandler2.doCallback(
                                                    callbackId, 1, null /* result */);
                                        }
                                    });
                        } catch (Exception err) {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SHOW_LIST_DIALOG err: ", err);
                            jsApiHandler2.doCallback(
                                    callbackId, 2, null /* result */);
                            return;
                        }
                    }
                });

        // * api: workflow.getWorkflowSessionKey
        jsBridge.addHandler(
                "workflow.getWorkflowSessionKey",
                new JsApiHandler() {
                    // expire true asks the service to renew the key; the page gets 0 with
                    // session_key, or 2.
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        try {
                            boolean force = BundleUtil.getBoolean(params, "expire", false);
                            LogUtil.warn(
                                    "JsWebFragment", "WorkFlowJsApi.JS_GET_SESSION_KEY: ", callbackId, force);

                            WorkflowApplyService.getService()
                                    .GetApprovalSessionReq(
                                            force,
                                            new IGetApprovalSessionCallback() {
                                                @Override
                                                public void onResult(boolean isOK, String strSessionKey) {
                                                    // the session key itself is not written to the log
                                                    LogUtil.warn(
                                                            "JsWebFragment",
                                                            "WorkFlowJsApi.JS_GET_SESSION_KEY succ:",
                                                            isOK,
                                                            " key:",
                                                            null == strSessionKey ? null : "***");

                                                    if (isOK) {
                                                        Map<String, Object> result = new HashMap<>();
                                                        result.put("session_key", strSessionKey);
                                                        jsApiHandler2.doCallback(
                                                                callbackId,
                                                                0,
                                                                result);
                                                    } else {
                                                        jsApiHandler2.doCallback(
                                                                callbackId, 2, null /* result */);
                                                    }
                                                }
                                            });
                        } catch (Throwable err) {
                            LogUtil.warn("JsWebFragment", "WorkFlowJsApi.JS_GET_SESSION_KEY err: ", err);
                            jsApiHandler2.doCallback(
                                    callbackId, 2, null /* result */);
                        }
                    }
                });

        // type 1 refreshes leave data and 2 expense data; other types return false.
        jsBridge.addHandler(
                "workflow.refreshWorkflowData",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        boolean ret = false;
                        int type = BundleUtil.getInt(params, "type", -1);

                        LogUtil.warn("JsWebFragment", "WorkFlowJsApi.JS_REFRESH_DATA type: ", type);

                        switch (type) {
                            case 1:
                                WorkflowApplyService.getService().GetAllLeaveInfo();
                                ret = true;
                                break;
                            case 2:
                                WorkflowApplyService.getService().GetAllExpensesInfo();
                                ret = true;
                                break;
                            default:
                                ret = false;
                        }

                        return ret;
                    }
                });

        jsBridge.addHandler(
                "utility.webViewBackIsClose",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        closeOnBack = true;
                        return true;
                    }
                });

        // type 0 shows one button and always answers on_click 0; type 1 shows two and answers 0
        // for the positive button, 1 otherwise. Missing button texts keep the defaults. An empty
        // message or another type answers 2, and cancel answers 1.
        jsBridge.addHandler(
                "utility.showAlert",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        CustomDialog dlg = null;

                        int type = BundleUtil.getInt(params, "type", 0);
                        String title = params.getString("title");
                        String msg = params.getString("message");
                        String[] buttons = params.getStringArray("button_descs");

                        if (StringUtil3.isEmpty(msg)) {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SHOW_ALERT null message");

                            jsApiHandler2.doCallback(
                                    callbackId, 2, null /* result */);
                            return;
                        }

                        if (StringUtil3.isEmpty(title)) {
                            title = null;
                        }

                        if (0 == type) {
                            String btn = AppUtils.getString(R.string.common_ok);

                            try {
                                btn = StringUtil3.isEmpty(buttons[0]) ? btn : buttons[0];
                            } catch (Exception err) {
                                // keep the default button text
                            }
                            dlg =
                                    DialogUtil.showSimpleDialog(
                                            mContext,
                                            title,
                                            msg,
                                            btn,
                                            null,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    LogUtil.warn(
                                                            "JsWebFragment", "CommonJsApi.JS_SHOW_ALERT DIALOG_STYLE_TYPE_CONFIRM");

                                                    Map<String, Object> result = new HashMap<>();
                                                    result.put("on_click", 0);
                                                    jsApiHandler2.doCallback(
                                                            callbackId, 0, result);
                                                }
                                            });
                        } else if (1 == type) {
                            String btnYes = AppUtils.getString(R.string.common_ok);
                            String btnNo = AppUtils.getString(R.string.common_cancel);

                            try {
                                btnYes = StringUtil3.isEmpty(buttons[0]) ? btnYes : buttons[0];
                                btnNo = StringUtil3.isEmpty(buttons[1]) ? btnNo : buttons[1];
                            } catch (Exception err) {
                                // keep the default button texts
                            }
                            dlg =
                                    DialogUtil.showSimpleDialog(
                                            mContext,
                                            title,
                                            msg,
                                            btnYes,
                                            btnNo,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    LogUtil.warn(
                                                            "JsWebFragment",
                                                            "CommonJsApi.JS_SHOW_ALERT DIALOG_STYLE_TYPE_CONFIRM_CANCEL");

                                                    Map<String, Object> result = new HashMap<>();
                                                    result.put(
                                                            "on_click",
                                                            DialogInterface.BUTTON_POSITIVE == which ? 0 : 1);
                                                    jsApiHandler2.doCallback(
                                                            callbackId, 0, result);
                                                }
                                            });
                        } else {
                            LogUtil.warn("JsWebFragment", "CommonJsApi.JS_SHOW_ALERT bad type: ", type);

                            jsApiHandler2.doCallback(
                                    callbackId, 2, null /* result */);
                            return;
                        }

                        if (null != dlg) {
                            dlg.setOnCancelListener(
                                    new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            jsApiHandler2.doCallback(
                                                    callbackId, 1, null /* result */);
                                        }
                                    });
                        }
                    }
                });

        // * api: kv.get
        jsBridge.addHandler(
                "kv.get",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        // Each key maps to a file in the data directory named by the MD5 of the
                        // key; a present file answers 0 with its content, a missing one 2 with an
                        // empty value. The console writer in initWebView uses the same naming.
                        final KvApiHelper.KeyHandler cb =
                                new KvApiHelper.KeyHandler() {
                                    @Override
                                    public boolean handle(String key, final String data) {
                                        boolean bRet = false;

                                        try {
                                            bRet = true;

                                            final String strFilePath =
                                                    FileUtil.getDataPath(
                                                            Md5Util.md5OfBytes(key.getBytes()));

                                            if (FileUtil.isFileExist(strFilePath)) {
                                                final String fileData = FileUtil.readFileString(strFilePath);

                                                Map<String, Object> result = new HashMap<>();
                                                result.put(key, fileData);
                                                jsApiHandler2.doCallback(
                                                        callbackId, 0, result);
                                                return bRet;
                                            }
                                        } catch (Exception err) {
                                            LogUtil.warn("JsWebFragment", "WxJsApi.KVJsApi.JS_KV_GET err: ", err);
                                        }

                                        bRet = false;

                                        Map<String, Object> result = new HashMap<>();
                                        result.put(key, "");
                                        jsApiHandler2.doCallback(
                                                callbackId, 2, result);
                                        return bRet;
                                    }
                                };

                        KvApiHelper.handleKeys(params, cb);
                    }
                });

        // * api: kv.contains
        jsBridge.addHandler(
                "kv.contains",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        KvApiHelper.KeyHandler cb =
                                new KvApiHelper.KeyHandler() {
                                    @Override
                                    public boolean handle(String key, String value) {
                                        boolean bRet = false;

                                        try {
                                            final String strFilePath =
                                                    FileUtil.getDataPath(
                                                            Md5Util.md5OfBytes(key.getBytes()));
                                            bRet = FileUtil.isFileExist(strFilePath);
                                        } catch (Exception err) {
                                            LogUtil.warn("JsWebFragment", "WxJsApi.KVJsApi.JS_KV_CONTAINS err: ", err);
                                            bRet = false;
                                        }

                                        return bRet;
                                    }
                                };

                        return KvApiHelper.handleKeys(params, cb);
                    }
                });

        // * api: kv.clear
        jsBridge.addHandler(
                "kv.clear",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        KvApiHelper.KeyHandler cb =
                                new KvApiHelper.KeyHandler() {
                                    @Override
                                    public boolean handle(String key, String value) {
                                        boolean bRet = false;

                                        try {
                                            final String strFilePath =
                                                    FileUtil.getDataPath(
                                                            Md5Util.md5OfBytes(key.getBytes()));
                                            bRet = FileUtil.deleteFile(strFilePath);
                                        } catch (Exception err) {
                                            LogUtil.warn("JsWebFragment", "WxJsApi.KVJsApi.JS_KV_CLEAR err: ", err);
                                            bRet = false;
                                        }

                                        return bRet;
                                    }
                                };

                        return KvApiHelper.handleKeys(params, cb);
                    }
                });

        // These entries forward to the protected hooks below, which subclasses may override.
        jsBridge.addHandler(
                "utility.showWebviewRightMenu",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        return showRightMenu(params);
                    }
                });

        jsBridge.addHandler(
                "utility.openWebview",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        return handleAction(params);
                    }
                });

        jsBridge.addHandler(
                "webView.lpc",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        LogUtil.debug("JsWebFragment", "addJsInterface", "JS_LPC");
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.webviewDisableBounce",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        LogUtil.debug("JsWebFragment", "addJsInterface", "JS_WEB_VIEW_DISABLE_BOUNCE");
                        return handleBundleAction(params);
                    }
                });

        jsBridge.addHandler(
                "utility.showActionMenu",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        onTopicReceived(jsApiHandler2, callbackId, params);
                    }
                });

        // Broadcasts to every fragment on the topic, this one included, which passes it to its
        // page as webView.lpc.
        jsBridge.addHandler(
                "utility.notifyWebviewEvent",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        LogUtil.debug("JsWebFragment", "JS_NOTIFY_WEB_VIEW_EVENT", params);
                        return postWebViewEvent(params);
                    }
                });

        jsBridge.addHandler(
                "utility.sendCardMsg",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        onTopicStarted(jsApiHandler2, callbackId, params);
                    }
                });

        jsBridge.addHandler(
                "utility.showAlertWithInputFiled",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        onTopicFinished(jsApiHandler2, callbackId, params);
                    }
                });

        jsBridge.addHandler(
                "utility.closeWebview",
                new JsSyncApi() {
                    @Override
                    protected boolean onInvoke(Bundle params) {
                        JsWebFragment.this.finish();
                        return true;
                    }
                });

        jsBridge.addHandler(
                "utility.getUserInfo",
                new JsApiHandler() {
                    @Override
                    public void invoke(
                            final JsApiHandler2 jsApiHandler2, final String callbackId, Bundle params) {
                        final Map<String, Object> map =
                                toParamMap(
                                        "vid", AccountManager.getLoginVid(),
                                        "ename", AccountManager.getName(true),
                                        "cname", AccountManager.getName(false),
                                        "corpid", EnterpriseManager.getCurrentCorpId(),
                                        "imageUrl", AccountManager.getAvatarUrl());
                        jsBridge.doCallback(
                                callbackId, 0, map);
                    }
                });

        // The page icon is not used; the share goes out without a thumbnail, and the callback id
        // is parked for onResume.
        jsBridge.addHandler(
                "utility.shareToWeixin",
                new JsApiHandler() {
                    @Override
                    public void invoke(JsApiHandler2 handler, String callbackId, Bundle bundle) {
                        String title = bundle.getString("title");
                        String summary = bundle.getString("description");
                        bundle.getString("icon");
                        String url = bundle.getString("url");
                        Bitmap content = null;
                        WXEntryActivity.shareResult = -2;
                        WXSDKEngine.getInstance().shareWebPage(
                                url,
                                title,
                                summary,
                                content, false, null);
                        pendingEventName = callbackId;
                    }
                }
        );

        // All numeric fields come as strings; a missing or malformed one throws and is caught
        // below, with no callback. recvstatus 0 with lishistatus 2 or 3 opens the collector and
        // parks the callback id; recvstatus 2 with lishistatus 2, 3 or 4 queries the detail and
        // opens it when its type is 4.
        jsBridge.addHandler(
                "utility.gotoLishiRecv",
                new JsApiHandler() {
                    @Override
                    public void invoke(final JsApiHandler2 handler, final String callbackId, Bundle params) {
                        try {
                            String wishing = params.getString("wishing");
                            if (StringUtils2.isBlankOrNull(wishing)) {
                                wishing = AppUtils.getString(R.string.lishi_test_string_wish);
                            }
                            final String ticket = params.getString("hbticket");
                            final int tickettype = Integer.valueOf(params.getString("tickettype"));
                            final String lishiid = params.getString("hongbaoid");
                            final long sendervid = Long.valueOf(params.getString("sendervid"));
                            final int lishistatus = Integer.valueOf(params.getString("lishistatus"));
                            final int recvstatus = Integer.valueOf(params.getString("recvstatus"));
                            LogUtil.warn("JsWebFragment", "LishiMsgFlow weblishi msg clicked lishiid:", lishiid, " recvStatus:", recvstatus, " lishiStatus: ", lishistatus);

                            StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_recvstatus",
                                    String.format("H5ButtonClicked,%s,%d,%d", lishiid, recvstatus, lishistatus));

                            if (recvstatus == 0) {
                                if (lishistatus == 2 || lishistatus == 3) {
                                    LishiCollectorActivity.launch(sendervid, tickettype, lishiid, ticket, 2, wishing);
                                    lishiCallbackId = callbackId;
                                } else {
                                    ToastUtil.show(getString(R.string.lishi_h5_default_err) + " lishiStatus:" + lishistatus, 3);
                                }
                            } else if (recvstatus == 2) {
                                if (lishistatus == 2 || lishistatus == 4 || lishistatus == 3) {

                                    StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_querydetailreq",
                                            String.format("H5ButtonClicked,QuerydetailReq,%s", lishiid));

                                    RedEnvelopesService.getService().queryLishiDetail(
                                            lishiid, ticket, tickettype, 1, new IRedEnvelopesQueryDetailCallBack() {
                                                @Override
                                                public void onResult(boolean isOk, int errCode, RedEnvelopesQueryDetailResult statisticsData) {
                                                    LogUtil.warn("JsWebFragment", "LishiMsgFlow weblishi msg querydetail lishiid:", lishiid, errCode);

                                                    StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_querydetailresp",
                                                            String.format("H5ButtonClicked,QuerydetailResp,%s,%d", lishiid, errCode));

                                                    if (isOk && statisticsData != null && statisticsData.getInfo() != null) {
                                                        if (errCode == 0 && statisticsData.getInfo().hongbaotype == 4) {
                                                            LishiDetailActivity.startQueryDetailForResult(getActivity(), 0x0101, statisticsData,
                                                                    sendervid, ticket, true, false, false, new UserSceneType(11, 0L));
                                                        }
                                                    }
                                                }
                                            }
                                    );
                                } else {
                                    ToastUtil.show(getString(R.string.lishi_h5_view_err) + "lishiStatus:" + lishistatus, 3);
                                }
                            }
                        } catch (Throwable t) {
                            LogUtil.warn("JsWebFragment", "lishi parse error");
                        }

                    }
                }
        );

    }

    /**
     * URL schemes that shouldOverrideUrlLoading hands to other apps; initExternalSchemes fills it.
     */
    private HashSet<String> blockedHosts = new HashSet<String>();

    /**
     * Hook for subclasses; here it reports true.
     */
    protected boolean handleBundleAction(Bundle bundle) {
        return true;
    }

    /**
     * menuKey hide removes the apply button when applyType is positive; the method returns false.
     */
    protected boolean showRightMenu(Bundle arg) {
        if (arg != null) {
            LogUtil.verbose("JsWebFragment", "showRightMenu", arg);
            String menuKey = arg.getString("menuKey");
            if (TextUtils.equals(menuKey, "hide") && applyType > 0) {
                mTopBar.setButton(8, 0, 0, false);
            }
        }
        return false;
    }

    protected boolean handleAction(Bundle arg) {
        return false;
    }

    protected void onTopicReceived(JsApiHandler2 caller, String topic, Bundle arg) {
    }

    /**
     * Only the event name travels; the page receives {eventName: name}.
     */
    private boolean postWebViewEvent(Bundle arg) {
        boolean ret = false;
        if (arg != null) {
            String eventName = arg.getString("eventName");
            String info = arg.getString("info");

            JsEvent event = new JsEvent();
            event.setEventName(eventName);
            event.setParam(toParamMap("eventName", eventName));

            AppUtils.getInstance().postEvent("topic_web_view_event", 0, 0, 0, event);

            ret = true;
        }

        return ret;
    }

    protected void onTopicStarted(JsApiHandler2 caller, String topic, Bundle arg) {
    }

    protected void onPageReady() {
    }

    protected void onTopicFinished(JsApiHandler2 caller, String topic, Bundle arg) {
    }

    /**
     * Sets up the top bar, decides the proxy, then configures the web view, which starts loading,
     * and adds the back button; initData must already have set mUrl and the bridge.
     */
    @Override
    public void initView() {
        if (!isTopBarFixed()) {
            // Button 1 is close, 2 the title, 48 the subtitle, 32 retry or more, 8 the apply list;
            // onTopBarViewButtonClicked dispatches on the same ids.
            mTopBar.setButton(1,
                    R.drawable.top_bar_search_delete_normal, -1);
        }
        mTopBar.setButton(2, -1, mTitle);

        if (!StringUtils2.isBlankOrNull(menuText)) {
            mTopBar.setButton(48, -1, menuText);
        }

        if (authMode == 3) {
            mTopBar.setButton(32, -1, R.string.common_re_try);
        } else if (shouldShowMoreButton()) {
            mTopBar.setButton(32,
                    R.drawable.top_bar_more_normal, 0, false);
        }
        if (applyType > 0) {
            mTopBar.setButton(8,
                    R.drawable.top_bar_apply_list, 0, false);
        }
        mTopBar.setOnButtonClickedListener(this);

        Uri uri = Uri.parse(mUrl);
        String host = uri.getHost();
        proxyEnabled = ProxyHelper.isProxyEnabled();
        localProxyPort = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetProxySrvice().getLocalProxyPort();
        LogUtil.info("JsWebFragment", "mWebProxySwitchOpen : " + proxyEnabled + " mLocalPort :"
                + localProxyPort);
        // Route web traffic through the local proxy when it is switched on and listening
        if (proxyEnabled && localProxyPort > 0) {
            proxyConfig = new ProxyHelper.ProxyConfig();
            proxyConfig.host = "127.0.0.1";
            proxyConfig.port = localProxyPort;
        }

        initWebView();
        addBackButton();

    }

    /**
     * Shown for any non-approval URL except the weekly summary page; on approval URLs only for
     * lishi history or when forced.
     */
    protected boolean shouldShowMoreButton() {
        return mUrl != null
                && !mUrl.contains("weeklySummaryAdmin.html")
                && (!isApprovalUrl() || isHongbaoHistoryUrl(mUrl) || this.alwaysShowMore);

    }

    /**
     * Progress 0 to 99 shows the bar; 100 or a negative value hides it.
     */
    private void updateProgress(String msg, int newProgress) {
        LogUtil.verbose("JsWebFragment", msg, " updateProgress: ", newProgress);

        if (newProgress >= 0 && newProgress < 100) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    final public void initExternalSchemes() {
        // Schemes opened with ACTION_VIEW instead of in the page; the set only grows, and a
        // failure reading system info keeps the built-in list.
        blockedHosts.add("rdmapp");
        blockedHosts.add("mqq");
        blockedHosts.add("mqqwpa");
        blockedHosts.add("mqqapi");
        blockedHosts.add("weixin");
        blockedHosts.add("qqmail");
        blockedHosts.add("qqmusic");
        blockedHosts.add("YOUR_WECHAT_APP_ID");
        blockedHosts.add("sms");
        blockedHosts.add("mms");
        blockedHosts.add("tel");
        blockedHosts.add("mailto");
        blockedHosts.add("qqnews");
        // Extra schemes come from the system info as a comma-separated list
        try {
            byte[] scheme = Application.getInstance().GetSettingManager().readSystemInfo().scheme;
            if (scheme != null) {
                String names = StringUtils.bytesToUtf8String(scheme);
                String[] schemeArray = names.split(",");
                for (int i = 0; i < schemeArray.length; ++i) {
                    blockedHosts.add(schemeArray[i]);
                }
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Starts true and becomes false once a load target is the continue_visit confirm page;
     * loadWithOAuthCheck then keeps the original URL instead of a redirect back to that page.
     */
    private boolean isNewPage = true;

    private WebPageStateHandler pageStateHandler = null;

    private String contentDesp;

    /**
     * False until the first page starts; onRefresh reloads when true and starts a fresh load
     * otherwise.
     */
    private boolean cookieEnabled = false;

    /**
     * Proxy auth answers given for the current page; reset on page start and finish and capped at
     * 10.
     */
    private int currentIndex = 0;

    /**
     * Whole URLs whose OAuth check did not succeed and that were then loaded unchanged;
     * shouldOverrideUrlLoading lets them through without a second check.
     */
    private HashSet<String> allowedHosts = new HashSet<>();

    /**
     * Failing URL of the last non-refreshable error; page-finish and title events for it leave the
     * error page in place.
     */
    private String errorDetail = null;

    private void initWebView() {
        initExternalSchemes();
        webView.getSettings().setDomStorageEnabled(true);
        // App cache limit: 1024 * 1024 * 8 = 8,388,608 bytes, stored in the app's cache directory.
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


        // Applies the local proxy prepared in initView; the listener added next keeps it current
        // if the proxy port changes.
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
                    // Fires on a downward scroll of more than 10 pixels in one step;
                    // autoHideTopBar does nothing unless supportsTopBarToggle is overridden to
                    // return true.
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
                // Titles of the page that failed are ignored so the error title stays.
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
                // The icon becomes the fallback share image in buildLinkMessage and the menu
                // thumbnail.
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
                // Two prompt prefixes carry page metadata, and the prompt is cancelled so no
                // dialog appears. The icon is taken only if none is set yet, while the description
                // always replaces the old one; both are written on the main thread.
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


            // Older chooser entry point; an empty acceptType opens all types. The result comes
            // back with request 1106.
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

            // The title comes from the page's chooser params on API 21 and later; the type filter
            // is always all files.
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

            // Each start resets closeOnBack and the proxy auth counter, marks that a page has
            // started, and lets pageStateHandler clear the last page's menu items.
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
                // Decides whether to proceed: the real failing URL is found first, then
                // checkSkipSsl, then a public-key match against cached self-signed certificates,
                // and last handleSslError. Any error outside those steps cancels.
                try {
                    String origUrl = view.getUrl();
                    try {
                        String errstr = error.toString();
                        String postUrl = origUrl;

                        // The failing resource URL is taken from the text after "on URL:" in the
                        // error's string, or else from a wrapped platform SslError field found by
                        // reflection. A parsed value that is not http-based or contains a space
                        // falls back to the page URL.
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

                    final String host = Uri.parse(url).getHost();

                    checkSkipSsl(url, new CommonCallbacks.CommonCallback() {
                        @Override
                        public void onCommonCallback(int ret, int arg1, int arg2,
                                final String callbackFailingUrl, Object cookie) {
                    // ret 1 means checkSkipSsl accepted this URL.
                    if (ret == 1) {
                        handler.proceed();
                        return;
                    }

                    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                            .GetSelfSignCertsFromCache(new IGetSelfSignCertsCallback() {
                        @Override
                        public void onResult(int code, byte[][] certsBytes) {
                            try {
                                String sslCertificateClassName = "android.net.http.SslCertificate";
                                ReflecterHelper.setClass(sslCertificateClassName);

                                // The leaf certificate's X509 object is read by reflection from
                                // the platform SslCertificate.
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
                                    // Encoded public keys are compared byte for byte, and the
                                    // first match proceeds.
                                    if (Arrays.equals(publicKeyBytes, fromServerBytes)) {
                                        handler.proceed();
                                        isCertLoadSuccess = true;
                                        break;
                                    }
                                }
                                // No match goes to handleSslError, as does any exception,
                                // including a missing certificate list.
                                if (!isCertLoadSuccess) {
                                    if (handleSslError(handler, error, url, host)) {
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.logWithThrowable(Log.INFO, "JsWebFragment", e.getMessage(), e);
                                handleSslError(handler, error, url, host);
                            }
                        }
                    });
                        }
                    });
                } catch (Throwable e) {
                    handler.cancel();
                    Log.w("JsWebFragment.Url", "onReceivedSslError: ", e);
                }

            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                // Clears the auth counter, hides the error page unless this URL is the one that
                // failed, scrapes description and image from the page, and updates the back and
                // close buttons.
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
                // Checks run in order and the first that claims the URL wins: app schemes, bridge
                // plugin prefixes (ignoring case), tel links, app URL strings and SSO schemes
                // (both close the page), open-API redirects, external schemes, then resolveUrl
                // rewrites. Returning false lets the web view load it.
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

                // An open-API redirect not yet in allowedHosts goes through OAuth; apps with
                // openSendAuth first require the gesture password, and with none set a dialog
                // offers to create one.
                if (OpenApiEngine.IsOpenAPIRedirectURL(url) && !allowedHosts.contains(url)) {
                    String currentUrl = getCurrentUrl();
                    if (isOpenSendAuthAgent(url)) {
                        if (GesturePrefs.isGesturePwdEmpty()) {
                            showGestureSetupDialog();

                        } else {
                            // The pair is stored under a hash of both URLs and recovered with
                            // request 1107.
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

                // If resolveUrl maps the URL elsewhere, the new one is loaded here instead.
                String redirectedUrl = AppUtils.resolveUrl(url);
                if (redirectedUrl != null && !redirectedUrl.equalsIgnoreCase(url)) {
                    view.loadUrl(redirectedUrl);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Hash of "url_currentUrl"; the same pair always gives the same id, so a repeat
            // overwrites the earlier entry.
            private int taskIdOf(String url, String currentUrl) {
                return (url + "_" + currentUrl).hashCode();
            }

            // Serves a request from the first source that answers: the bundled script loader,
            // local image ids, then the interceptor with the request headers plus the corp
            // download signature. A null response lets the web view fetch it; an exception falls
            // back to the default.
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

            // Older overload: same order, starting from empty headers because the request's own
            // are not available here.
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
                // For the proxy realm matched below, the app answers with the account vid and the
                // proxy ST, at most 10 times per page before cancelling. Other realms get a
                // username and password dialog.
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

                // One-element arrays let the inflate callback and the validator share the dialog
                // and its password field.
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
                                                                                // Input is limited to 20 characters.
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
                // For non-refreshable errors the error page stores the failing URL in errorDetail.
                String realUrl = debugReplaceUrl(failingUrl, getDebugUrlRegex(), getDebugUrlReplace());
                LogUtil.verbose("JsWebFragment.Url", "onReceivedError: ", errorCode, realUrl);

                super.onReceivedError(view, errorCode, description, realUrl);
                showErrorPage(errorCode,description,realUrl);
            }
        });


	    // Non-approval pages with auth type 1 or 3, or whose URL needs it, get an authorized URL
	    // first; checkAndLoadUrl then runs with it.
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

	/**
	 * Returns true only when it showed the warning dialog. Hosts under the two suffixes checked
	 * get a dialog to continue or cancel, with the primary error number; others run checkSkipSsl
	 * again and, if refused, show the certificate error page and let a long press on the top bar
	 * show the URL.
	 */
	private boolean handleSslError(final SslErrorHandler sslHandler,
			final SslError sslError, final String failingUrl, String host) {
		boolean turnSslWarningPage = false;
		if (host.endsWith(".qq.com") || host.endsWith(".linkedin.com")) {
			FragmentActivity activity = getActivity();
			String title = AppUtils
					.getString(R.string.web_safe_warning);
			String content = host.concat(AppUtils.getString(R.string.web_site_safe_check_fail))
					.concat((sslError != null ? sslError.getPrimaryError() : 0) + "");
			String btn1Text = AppUtils.getString(R.string.web_continue_visit);
			String btn2Text = AppUtils
					.getString(R.string.web_cancel_visit);

			DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						if (DialogInterface.BUTTON_POSITIVE == which) {
							sslHandler.proceed();
						} else {
							sslHandler.cancel();
						}
					} catch (Throwable ex) {

					}
				}
			};
			DialogUtil.showSimpleDialog(activity, title, content, btn1Text,
					btn2Text, click);
			turnSslWarningPage = true;
		} else {

			checkSkipSsl(failingUrl, new CommonCallbacks.CommonCallback() {

				@Override
				public void onCommonCallback(int ret, int arg1, int arg2,
						final String callbackFailingUrl, Object cookie) {
					if (ret == 1) {
						sslHandler.proceed();
					} else {
						// Mode 3 selects certificate wording for the detail text.
						setErrorPageMode(3, sslError.getPrimaryError(), null,
								failingUrl, sslHandler);
						mTopBar.setOnLongClickListener(new View.OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
								if (!TextUtils.isEmpty(failingUrl)) {
									String title = "ssl err url:";
									String msg = failingUrl;
									String btnText = AppUtils
											.getString(R.string.common_ok);
									DialogUtil.showConfirmDialog(
											getActivity(), title, msg, null,
											btnText);
								}
								return false;
							}
						});
					}
				}
			});
		}
		return turnSslWarningPage;
	}

	/**
	 * 判断url中的agentid是否属于开启了openSendAuth的应用
	 * */
	private boolean isOpenSendAuthAgent(String url){
		// True when the URL's agentid equals the open id of an app with openSendAuth; a missing
		// agentid gives false.
		Uri uri = Uri.parse(url);
		String agentid=uri.getQueryParameter("agentid");
		boolean ret=false;
		if(!TextUtils.isEmpty(agentid)){
			for(AppInfo appInfo:appManager.getAllApps()){
				if(appInfo.openSendAuth&&agentid.equals(""+appInfo.appOpenId)){
					ret=true;
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Asks the server about a navigation and loads the result. The original URL is kept instead of
	 * the redirect when the redirect is empty, when the old page was the continue_visit confirm
	 * page, or when the redirect is that page after one was already shown.
	 */
	private void loadWithOAuthCheck(final com.tencent.smtt.sdk.WebView view, String url ,String oldUrl) {
		OpenApiEngine.CheckOAuth2URL(url, new CheckUriOAuth2Callback2() {

			@Override
			public void onResult(int errcode, byte[] checkOAuthRspData) {
				String redirectUrl = null;
				bannerText = "";
				try {
					WwOpenapi.CheckOAuthRsp rsp=WwOpenapi.CheckOAuthRsp.parseFrom(checkOAuthRspData);
					redirectUrl=StringUtils2.bytesToStringSafe(rsp.redirecturl);
					// filterType 2 means the response carries a banner message.
					if(rsp.filterType==2){
						bannerText=rsp.bannerMsg;
					}
				}
				catch(Throwable t) {
				}
				updateBanner();
				String url2Load = ((!isNewPage&&redirectUrl!=null&&redirectUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit"))||(oldUrl!=null&&oldUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit"))) || TextUtils.isEmpty(redirectUrl) ? url : redirectUrl;
				if(TextUtils.isEmpty(url2Load)){
					url2Load=url;
				}
				if(url2Load.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")){
					isNewPage=false;
				}
				LogUtil.log(Log.INFO, "JsWebFragment"  ,
						"shouldOverrideUrlLoading CheckOAuth2URL  result, errorCode: "+errcode
								+", mBanner: "+bannerText+", redirecturl: "
								+redirectUrl+", mNeedBlock: "+isNewPage);
				// Error 1100, or a param_err redirect, with the agent string changed: restore the
				// original agent string and reload mUrl.
				if((errcode == 1100 || (redirectUrl != null && redirectUrl.contains("open.work.weixin.qq.com") && redirectUrl.contains("err_type=param_err"))) && isUserAgentChanged()){
					view.getSettings().setUserAgentString(mUserAgent);
					view.stopLoading();
					view.loadUrl(mUrl);
				}
				else {
					// Success loads the resolved target and adopts it as mUrl; any other outcome
					// records the URL in allowedHosts and loads it unchanged, so the next
					// shouldOverrideUrlLoading lets it pass.
					if (errcode == 0 && (redirectUrl == null || !redirectUrl.contains("open.work.weixin.qq.com") || !redirectUrl.contains("err_type=param_err"))){
						url2Load = AppUtils.resolveUrl(url2Load);
						mUrl = url2Load;
						view.stopLoading();
						view.loadUrl(url2Load);
					}
					else{
						allowedHosts.add(url);
						view.stopLoading();
						view.loadUrl(url);
					}
				}
			}
		});
	}

	/**
	 * A tel: URL is never loaded; the user picks dial, copy the number or add to a contact.
	 * tel:123 yields the number 123.
	 */
	private boolean handleTelLink(final String url) {
		boolean handled = false;
		if (url == null) {
			return handled;
		}

		if(url.startsWith("tel:")){
			handled = true;
			final String phone = url.replace("tel:", "");
			CommonDialog.MenuBuilder builder = new CommonDialog.MenuBuilder(getActivity());
			builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.phone_call)),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							try {
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
								startActivity(intent);
							} catch (Throwable e) {
								LogUtil.logWithThrowable(Log.WARN, "JsWebFragment", "dial num exception", e);
							}
						}
					});
			builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.copy_phone_number)),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							StringUtil3.copyToClipboard(phone);
							ToastUtil.showToast(R.string.copy_phone_number_toast,0);
						}
					});
			builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.add_contact)),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							showAddContactDialog(phone);
						}
					}).create().show();
		}
		return handled;
	}

	/**
	 * Offers a new contact or adding the number to an existing one, filling in only the phone
	 * field.
	 */
	private void showAddContactDialog(final String phone) {
		CommonDialog.MenuBuilder builder = new CommonDialog.MenuBuilder(getActivity());
		builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.add_new_contact)),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SystemContactUtil.addNewContactIntent("", phone,
						"", "");
			}
		});
		builder.addItem(new QMUIDialogMenuItemView.TextItemView(getActivity(), getString(R.string.add_to_exist_contact)),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				SystemContactUtil.addOrEditContactIntent("",
						phone, "", "");
			}
		}).create().show();
	}

	/**
	 * False when mUserAgent was never recorded, as on approval pages.
	 */
	private boolean isUserAgentChanged() {
		return mUserAgent != null && !mUserAgent.equals(webView.getSettings().getUserAgentString());
	}

	/**
	 * Runs only while the view has no content description, on API 19 and later. The description is
	 * the description meta tag or else all page text; the image is the first img at least 320
	 * pixels wide. A quoted result keeps the part before its first inner quote, with \n turned
	 * into spaces.
	 */
	private void fetchPageMeta(){
		if (webView.getContentDescription() == null || webView.getContentDescription().length() <= 0) {
			try {
			/**1 set summary desp **/
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webView.evaluateJavascript("var getDescription = function(){var nodeList = document.getElementsByName(\"description\"); if(nodeList.length > 0) return nodeList[0].getAttribute(\"content\");  else return   document.documentElement.innerText;}; getDescription()", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						if (StringUtils2.isBlankOrNull(value))
							return ;
						if (value.startsWith("\"")) {
							try {
								String des = value.split("\"")[1].trim();
								contentDesp = des.replace("\\n", " ");
							} catch (Throwable e) {
							}
						} else {
							contentDesp = value;
						}
					}
				});
			}
			/**2 set summary iconUrl **/
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webView.evaluateJavascript("var getImageUrl = function(){ var nodeList = document.getElementsByTagName(\"img\");for (var i = 0; i < nodeList.length; i++) { if (nodeList[i].naturalWidth >= 320) return nodeList[i].src; } return \"\";}; getImageUrl()", new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						if (StringUtils2.isBlankOrNull(value))
							return ;
						if (value.startsWith("\"")) {
							try {
								String des[] = value.split("\"");
								contentIconUrl = des[1].trim();
							} catch (Throwable e) {
							}
						} else {
							contentIconUrl = value;
						}
					}
				});
			}
		 }catch (Throwable e){}
		}
	}

	  /**
	      * sync the vid cookie for hongbao history pages
	      */
	 private void syncVidCookie(String url){
		 // Only for lishi history pages: clears every cookie, then sets vid=<own vid> for the URL
		 // before it loads.
		 if(StringUtils2.isBlankOrNull(url)){
			return ;
		 }
		 if(isHongbaoHistoryUrl(url)){
			String vidCookie = String.format("vid=%1$s", AccountManager.getVid());
			CookieSyncManager.createInstance(AppUtils.appContext);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeAllCookie();
			cookieManager.setCookie(url, vidCookie);
			CookieSyncManager.getInstance().sync();
		}
	}

		/**
		 * A null URL throws inside and gives false.
		 */
		private boolean isHongbaoHistoryUrl(String url) {
			boolean ret = false;
			try {
				if(url.contains("/wework_admin/hongbao_lishi_") || url.contains("/wework_admin/hongbao_lishi_")
				) {
					ret = true;
				}
			}catch (Throwable e){}
		return  ret;
	}

	/**
	  * 解码二次跳转的url
	*/
	public static String decodeUriConfirmUrl(String url) {
			if (!TextUtils.isEmpty(url) && url.contains("/wwopen/uriconfirm?")) {
				Uri uri = Uri.parse(url);
				if (uri != null) {
					String tmpUrl = uri.getQueryParameter("uri");
					if (!TextUtils.isEmpty(tmpUrl)) {
						url = Uri.decode(tmpUrl);
					}
				}
			}
		return url;
	}

	/**
	 * Sets the lishi cookie, then loads plain URLs directly. Open-API redirect URLs need OAuth
	 * first, behind the gesture password for openSendAuth apps; request 1108 resumes after the
	 * gesture.
	 */
	private void checkAndLoadUrl() {
			boolean isOpenApiRedirectUrl = OpenApiEngine.IsOpenAPIRedirectURL(mUrl);
			syncVidCookie(mUrl);
			if (!isOpenApiRedirectUrl) {
				loadCurrentUrl();
				return;
			}
			if(isOpenSendAuthAgent(mUrl)){
				if (GesturePrefs.isGesturePwdEmpty()) {
					showGestureSetupDialog();
				} else {
					startActivityForResult(SettingGesturePwdActivity.newIntent(8),1108);
				}
			}else {
				checkOAuthThenLoad();
			}
		}

	/**
	 * The positive button opens gesture setup and closes this page.
	 */
	private void showGestureSetupDialog() {
			DialogUtil.showSimpleDialog(mContext, null,
					AppUtils.getString(R.string.setting_gestures_oauth_set_psw_tips,
							new Object[]{SoterManager.getBiometricTypeName(), SoterManager.getBiometricStatus()
									.isSupported() ? AppUtils.getString(R.string.setting_gestures_oauth_set_finger_print_tips) : ""}),
					AppUtils.getString(R.string.msg_miui_guide_btn ),
					AppUtils.getString(R.string.common_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								startActivity(SettingGestureConfigActivity.createPageStateIntent());
								finish();
							}
						}
					});
		}

	/**
	 * Like loadWithOAuthCheck, but for mUrl at launch: the redirect, or mUrl when none, becomes
	 * the new mUrl and goes through loadCurrentUrl. Error 1100 or param_err with a changed agent
	 * string reloads the old mUrl with the original agent string.
	 */
	private void checkOAuthThenLoad(){
		OpenApiEngine.CheckOAuth2URL(mUrl, new CheckUriOAuth2Callback2() {

			@Override
			public void onResult(int errcode, byte[] checkOAuthRspData) {
				String redirectUrl = null;
				bannerText = "";
				try {
					WwOpenapi.CheckOAuthRsp rsp=WwOpenapi.CheckOAuthRsp.parseFrom(checkOAuthRspData);
					redirectUrl=StringUtils2.bytesToStringSafe(rsp.redirecturl);
					if(rsp.filterType==2){
						bannerText=rsp.bannerMsg;
					}
				}
				catch(Throwable t) {
				}
				updateBanner();
				String url2Load = TextUtils.isEmpty(redirectUrl) ? mUrl : redirectUrl;
				if(TextUtils.isEmpty(url2Load)){
					url2Load=mUrl;
				}
				if(url2Load.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")){
					isNewPage=false;
				}
				LogUtil.debug("JsWebFragment", "initweb", "CheckOAuth2URL  result", errcode, redirectUrl, bannerText, isNewPage);
				if((errcode == 1100 || (redirectUrl != null && redirectUrl.contains("open.work.weixin.qq.com") && redirectUrl.contains("err_type=param_err"))) && isUserAgentChanged()){
					webView.getSettings().setUserAgentString(mUserAgent);
					webView.stopLoading();
					webView.loadUrl(mUrl);
				}
				else {
					mUrl = url2Load;
					mUrl = AppUtils.resolveUrl(mUrl);
					webView.stopLoading();
					loadCurrentUrl();
				}
			}
		});
	}

		/**
		 * An empty URL shows error -12 and no connection shows error -1, without loading. A URL
		 * saved in the bundle wins over mUrl.
		 */
		private void loadCurrentUrl() {
			if (TextUtils.isEmpty(mUrl)) {
				LogUtil.warn("JsWebFragment.Url", "loadUrl empty url");
				setErrorPageMode(2, -12, null, null, null);
			} else if (!NetworkUtil.isNetworkConnected()) {
				LogUtil.warn("JsWebFragment.Url", "loadUrl no conn, mReqestSessionKey:", Boolean.valueOf(mRequestSessionKey), " mLoadingUrl:", Boolean.valueOf(cookieEnabled));
				setErrorPageMode(1, -1, null, null, null);
			} else {
				// a url saved in the bundle takes precedence over mUrl
				boolean needLoadUrl = (this.mBundle != null) && !TextUtils.isEmpty(this.mBundle.getString("save_key_url"));
				String loadUrl = needLoadUrl ? this.mBundle.getString("save_key_url") : this.mUrl;
				if (mRequestSessionKey) {
					showLoading(getString(R.string.js_web_auth));
					WorkflowApplyService.getService().GetApprovalSessionReq(false, new IGetApprovalSessionCallback() {
						@Override
						public void onResult(boolean ret, String sessionKey) {
							LogUtil.verbose("JsWebFragment", "startWebActivityForWorkflow GetApprovalSessionReq succ:", ret, " key:", sessionKey);
							String loadUrlTmp = loadUrl;
							if (ret) {
								Uri uri = Uri.parse(loadUrl);
								Set<String> names = uri.getQueryParameterNames();
								if ((names == null) || names.isEmpty()) {
									loadUrlTmp = loadUrl + "?sessionkey" + "=" + sessionKey;
								} else {
									if (!names.contains("sessionkey")) {
										loadUrlTmp = loadUrl + "&" + "sessionkey" + "=" + sessionKey;
									}
								}
							}
							// Reference comparison: loadUrlTmp is a different object only when the
							// key was appended.
							if (loadUrlTmp != loadUrl) {
								LogUtil.verbose("JsWebFragment", "startWebActivityForWorkflow GetApprovalSessionReq: ", loadUrlTmp);
								loadUrlTmp = debugReplaceUrl(loadUrlTmp, getDebugUrlRegex(), getDebugUrlReplace());
								// A restored URL stays in the bundle and does not replace mUrl.
								if (!needLoadUrl) {
									mUrl = loadUrlTmp;
								}
								mRequestSessionKey = false;
							}
							hideLoading();
							webView.loadUrl(loadUrlTmp);
						}
					});
				} else {
					webView.loadUrl(loadUrl);
				}
			}
		}

	/**
	 * Stores the web view state, all launch arguments and the current URL under save_key_url,
	 * which loadCurrentUrl prefers after a restore.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (webView != null) {
			webView.saveState(outState);
			if(mBundle != null){
				outState.putAll(mBundle);
			}
			outState.putString("save_key_url", getCurrentUrl());
		}
		LogUtil.debug("JsWebFragment", "onSaveInstanceState", getCurrentUrl());
	}

	/**
	 * Merges the saved state into the arguments before super runs, so initData sees the restored
	 * values; the web view history is restored afterwards.
	 */
	@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			Bundle data = getArguments();
			if (savedInstanceState != null) {
				LogUtil.debug("JsWebFragment", "savedInstanceState is not null");
				if (data == null) {
					setArguments(savedInstanceState);
				} else {
					data.putAll(savedInstanceState);
				}
			}
			View view = super.onCreateView(inflater, container, savedInstanceState);
			if (this.webView != null && savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
			}
			if (this.webView != null) {
				this.webView.setOnLongClickListener(this);
			}
			return view;
		}

	/**
	 * In auth mode 3 a page that leaves the foreground closes, unless the top bar is fixed.
	 */
	@Override
		public void onStop() {
			super.onStop();
			if (!isTopBarFixed() && authMode == 3) {
				finish();
			}

		}

	/**
	 * Clears the clients before destroying the view, removes it from its parent, detaches every
	 * bridge plugin and the page-state handler, and releases the proxy when one was set.
	 */
	@Override
	public void onDestroy() {
		AppUtils.localeTag="";
		LogUtil.debug("JsWebFragment", "onDestroy");
		if (this.webView != null) {
			this.webView.setWebChromeClient(null);
			this.webView.setWebViewClient(null);
			final ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			this.webView.destroy();
		}
		for (final JsApiHost plugin : jsPlugins) {
			if (plugin != null) {
				try {
					plugin.detach();
				} catch (Exception e) {
					LogUtil.warn("JsWebFragment", "onDestroy clear err:", e);
				}
			}
		}
		jsPlugins.clear();

		if (jsLoadCallback != null) {
			jsLoadCallback.detach();
		}

		AppUtils.getInstance().registerTopics(TOPICS, this);
		if (proxyConfig != null) {
			ProxyHelper.release(mContext);
		}
		ProxyNative.getInstance().removeProxyResetListener(proxyListener);
		super.onDestroy();
	}

 // 邮件实体
    private int attachmentIndex;

    /**
     * 1 hides the keyboard and closes; 8 loads jumpUrl and then hides itself; 32 refreshes in auth
     * mode 3 and opens the more menu otherwise.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        switch (id) {
            case 1:
                // 手动释放焦点
                AppUtils.hideSoftInput(getActivity());
                finish();
                break;
            case 8:// 审批
                if (applyType > 0) {
                    mUrl = jumpUrl;
                    checkAndLoadUrl();
                    mTopBar.setButton(8, 0, 0, false);
                }
                break;
            case 32:
                // 刷新
                if (authMode == 3) {

                    onRefresh();
                }
                // 更多
                else {
                    showPopupMenu(v);
                }
                break;
        }
    }

    /**
     * 参数必须成对出现.
     *
     * @param params 格式必须是（String key, Object value）的形式成对出现。
     */
    protected Map<String, Object> toParamMap(Object... params) {
        // An empty or odd-length list yields an empty map, and pairs with a non-String key are
        // skipped. ("a", 1, "b", 2) gives {a=1, b=2}, while ("a", 1, "b") gives {}.
        final Map<String, Object> result = new HashMap<>();
        if (AppUtils.isEmpty3(params) || params.length % 2 != 0) {
            return result;
        }

        final int Length = params.length / 2;
        for (int index = 0; index < Length; index += 1) {
            Object name = params[index * 2 + 0];
            if (name instanceof String) {
                result.put((String) name, params[index * 2 + 1]);
            }
        }
        return result;
    }

    /**
     * 显示下拉菜单.
     *
     * @param triggerView 点击的按钮.
     */
    private void showPopupMenu(View triggerView) {

        // Reuses the cached menu until something sets popupMenu to null.
        if (this.popupMenu == null) {

            this.popupMenu = this.commandDispatcher.createMenu();
        }

        this.popupMenu.showBelow(triggerView);
    }

    private void onRefresh() {
        if (this.cookieEnabled) {

            this.webView.reload();
        } else {

            loadCurrentUrl();
        }
    }

    private void handleOpenApp() {
        if (this.mBundle == null) {
            return;
        }

        long appId = this.mBundle.getLong("extra_open_app_id", 0L);

        LogUtil.debug("JsWebFragment", "onOpenApp", "appId", appId);

        if (appId > 0) {

            ConversationEngine.openConversationById(appId);
        }
    }

    /**
     * Back handling: steps one entry back, or closes the page.
     */
    @Override
    public boolean isInterceptTouch() {
        boolean ret = goBack(1);
        LogUtil.debug("JsWebFragment", "handleBackKeyClicked", "ret", ret);
        return ret;
    }

    /**
     * 执行回退.
     *
     * @param step 回退的步进.
     * @return 如果执行了回退操作或者执行了关闭操作则返回true, 否则返回false.
     */
    private boolean goBack(int step) {

        boolean retVal = true;
        // step is made negative, so goBack(1) and goBack(-1) both move back one entry.
        step = -Math.abs(step);
        int backStep = this.resolveBackStep(this.webView, step);
        boolean canGoBack = this.webView.canGoBackOrForward(backStep);

        LogUtil.debug("JsWebFragment", "onBack", "backStep:", backStep, " canGoBack:", canGoBack, " mCloseOnBack:",
                this.closeOnBack);

        // With a fixed top bar the page never closes here, and false lets the caller handle back.
        // Otherwise back closes the page when closeOnBack is set or there is no history.
        if (this.isTopBarFixed()) {
            if (canGoBack) {
                this.webView.goBackOrForward(backStep);
            } else {
                retVal = false; // 当前的页面不支持回退.
            }
        } else {
            if (!this.closeOnBack && canGoBack) {
                this.webView.goBackOrForward(backStep);
            } else {
                finish();
            }
        }

        return retVal;
    }

    /**
     * 处理历史中重定向的情况.
     */
    private int resolveBackStep(com.tencent.smtt.sdk.WebView view, int backStep) {
        if (view == null) {
            return backStep;
        }

        WebBackForwardList historyList = view.copyBackForwardList();

        if (historyList == null) {
            return backStep;
        }

        // With current index 3 and step -1 the target is 2; if entry 2 is the continue_visit
        // confirm page, the step becomes -2 so back skips it. Only the check at the target index
        // changes the result; the rest is logging.
        int currentIndex = historyList.getCurrentIndex();
        int targetIndex = currentIndex + backStep;
        int size = historyList.getSize();

        for (int i = 0; i != size; ++i) {
            WebHistoryItem item = historyList.getItemAtIndex(i);

            if (item == null) {
                LogUtil.debug("JsWebFragment", String.format("History#%1$d: null url", i));
                continue;
            }

            LogUtil.debug("JsWebFragment", String.format("History#%1$d: %2$s - %3$s", i, item.getTitle(), item.getUrl()));

            if (i == currentIndex) {
                LogUtil.verbose("JsWebFragment", String.format("History#%1$d: [current] %2$s", i, item.getUrl()));
            }

            if (i == targetIndex) {
                LogUtil.verbose("JsWebFragment", String.format("History#%1$d: [target] %2$s", i, item.getUrl()));

                // 对跳转后重复记录的修复
                if (backStep < 0 && item.getUrl() != null
                        && item.getUrl().contains("/wwopen/uriconfirm?err_type=continue_visit")) {
                    // 已经跳转了一次到了中间页，这里再多回退一次
                    backStep--;
                }
            }
        }

        return backStep;
    }

    /**
     * The second argument carries an error description and the third the failing URL. A non-zero
     * code shows the error page, code 0 with an empty mUrl shows error -12, otherwise the page is
     * shown normally.
     */
    private void showErrorPage(int errorCode, String url, String method) {
        if (errorCode != 0) {
            setErrorPageMode(2, errorCode, url, method, null);
        } else if (TextUtils.isEmpty(this.mUrl)) {
            setErrorPageMode(2, -12, url, method, null);
        } else {
            setErrorPageMode(0, errorCode, url, method, null);
        }
    }

    /**
     * Mode 0 shows the web view and the title; any other mode shows the error page. Refreshable
     * codes get the refresh icon and a retry tap; others get the info icon and record the failing
     * URL in errorDetail. Mode 3 uses certificate wording.
     */
    private void setErrorPageMode(int mode, int errorCode, String url, String method, SslErrorHandler handler) {
        LogUtil.debug("JsWebFragment.Url", "setErrorPageMode", mode, errorCode, url, method);

        if (mode == 0) {

            this.errorPageView.setVisibility(View.GONE);
            this.webView.setVisibility(View.VISIBLE);
            this.errorRetryView.setOnClickListener(null);
            this.mTopBar.setButton(2, -1, this.mTitle);
        } else {

            this.mTopBar.setButton(2, -1,
                    AppUtils.getString(R.string.common_tips));

            this.errorPageView.setVisibility(View.VISIBLE);
            this.webView.setVisibility(View.INVISIBLE);
            this.mProgressBar.setVisibility(View.GONE);

            if (BundleUtil.isRefreshableError(errorCode)) {

                this.errorPageView.setImageResource(EmptyViewStub.iconId, R.drawable.web_page_refresh);
                this.errorPageView.setInvisibleById(EmptyViewStub.descId, true);
                this.errorPageView.setInvisibleById(EmptyViewStub.subLinkId, false);
                this.errorPageView.setInvisibleById(EmptyViewStub.mainTipsId, false);
                this.errorPageView.setInvisibleById(EmptyViewStub.subTipsId, false);
                this.errorPageView.setInvisibleById(EmptyViewStub.mainButtonId, false);

                this.errorRetryView.setOnClickListener(this.refreshClickListener);

                View iconView = this.mRootView.findViewById(EmptyViewStub.iconId);
                if (null != iconView) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                    layoutParams.topMargin = AppUtils.dip2px(160.67f);
                    iconView.setLayoutParams(iconView.getLayoutParams());
                }

                StatisticsUtil.report(78503131, "open_url_error_common", 1);
            } else {

                this.errorPageView.setImageResource(EmptyViewStub.iconId, R.drawable.web_err_info);
                this.errorPageView.setInvisibleById(EmptyViewStub.descId, false);
                this.errorPageView.setInvisibleById(EmptyViewStub.subLinkId, true);
                this.errorPageView.setInvisibleById(EmptyViewStub.mainTipsId, true);
                this.errorPageView.setInvisibleById(EmptyViewStub.subTipsId, false);
                this.errorPageView.setInvisibleById(EmptyViewStub.mainButtonId, false);
                this.errorPageView.setTextResource(EmptyViewStub.mainTipsId, R.string.js_web_err_stop2);

                View iconView = this.mRootView.findViewById(EmptyViewStub.iconId);
                if (null != iconView) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                    layoutParams.topMargin = AppUtils.dip2px(71.33f);
                    iconView.setLayoutParams(iconView.getLayoutParams());
                }

                View tmpView = this.mRootView.findViewById(EmptyViewStub.subLinkId);
                if (null != tmpView) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tmpView.getLayoutParams();
                    layoutParams.getRules()[RelativeLayout.BELOW] = EmptyViewStub.mainTipsId;
                    tmpView.setLayoutParams(tmpView.getLayoutParams());
                }

                StatisticsUtil.report(78503131, "open_url_error_unable", 1);

                this.errorDetail = method;
            }

            final TextView errorTipsLinkView = (TextView) this.mRootView.findViewById(EmptyViewStub.subLinkId);

            errorTipsLinkView.setText(R.string.js_web_err_show_detail);
            Drawable drawable = getResources().getDrawable(R.drawable.web_err_forward);
            Rect bounds = drawable.getBounds();
            drawable.setBounds(
                    bounds.left,
                    bounds.top,
                    bounds.left + AppUtils.dip2px(5.0f),
                    bounds.top + AppUtils.dip2px(10.2f)
            );
            errorTipsLinkView.setCompoundDrawables(null, null, drawable, null);

            // Tapping the link swaps its text for this detail.
            final String detail = mode == 3 ? BundleUtil.getCertErrorText(errorCode) : getErrorText(errorCode);

            errorTipsLinkView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    errorTipsLinkView.setText(detail);
                    errorTipsLinkView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (3 == mode)
                        StatisticsUtil.report(78503131, "open_url_error_http_certificate_show_message", 1);
                    else
                        StatisticsUtil.report(78503131, "open_url_error_unable_show_message", 1);
                }
            });
        }
    }

    /**
     * Sends the event as a callback named by eventName.
     */
    protected void notifyJs(String eventName, Map<String, Object> param) {

        this.jsBridge.doCallback(eventName, param, null);
    }

    /**
     * 校验JS API的权限.
     */
    private void checkJsApiPermissions(final JsApiBase api, final String callbackId, final String[] jsapiList,
                                       Bundle bundle) {

        // Requests permission for the list against the current URL. Success with a non-empty list
        // stores the allowed APIs for this URL in jsHandler, which checkJsApi consults;
        // verifyAppId also becomes the bridge's scene name.
        LogUtil.debug("JsWebFragment", "updatePermissions", callbackId);

        if (jsapiList == null || jsapiList.length <= 0 || bundle == null) {

            api.callbackError(callbackId, "jsapiList is empty");
            return;
        }

        final String url = this.webView.getUrl();

        if (TextUtils.isEmpty(url)) {

            api.callbackError(callbackId, "url is empty");
            return;
        }

        LogUtil.debug("JsWebFragment", "updatePermissions go", url);

        WwOpenapi.CheckJsAPIReq req = new WwOpenapi.CheckJsAPIReq();
        String verifyAppId = bundle.getString("verifyAppId");
        if (null != verifyAppId) {
            req.appid = verifyAppId.getBytes();
            jsBridge.setSceneName(verifyAppId);
        }
        String verifyTimestamp = bundle.getString("verifyTimestamp");
        if (null != verifyTimestamp)
            req.timestamp = verifyTimestamp.getBytes();
        String verifyNonceStr = bundle.getString("verifyNonceStr");
        if (null != verifyNonceStr)
            req.noncestr = verifyNonceStr.getBytes();
        String verifySignature = bundle.getString("verifySignature");
        if (null != verifySignature)
            req.signature = verifySignature.getBytes();

        // 设置URL为当前网页URL.
        req.url = url.getBytes();

        // 设置需要校验的JsApi列表.
        req.jsapilist = new byte[jsapiList.length][];
        // Null names leave a null entry in the request list.
        for (int i = 0; i < jsapiList.length; i += 1) {

            if (jsapiList[i] != null) {

                req.jsapilist[i] = jsapiList[i].getBytes();
            }
        }

        OpenApiEngine.CheckJSAPI(req, new CheckJSAPICallback() {

            @Override
            public void onResult(int errorCode, String[] jsapiList) {

                LogUtil.debug("JsWebFragment", "updatePermissions onResult", url, errorCode);

                if (errorCode == 0 && jsapiList != null && jsapiList.length > 0) {
                    // 结果处理.
                    JsApiPermissionWrapper perm = new JsApiPermissionWrapper(jsapiList);

                    jsHandler.setPermission(url, perm, 0);
                    api.callbackSuccess(callbackId, null);
                } else {
                    String detail = Arrays.toString(jsapiList);
                    api.callbackError(callbackId, StringUtils2.isBlankOrNull(detail) ? "result is empty" : detail);
                }
            }
        });
    }

    private String getErrorText(int errorCode) {
        String errorText = BundleUtil.getLoadErrorText(errorCode);
        return errorText;
    }

    /**
     * Static event 0 answers the parked lishi callback; a web-view event goes to the page as
     * webView.lpc; the WWAPIHelper topic closes the page in auth mode 3.
     */
    @Override
    public void onTPFEvent(String sender, int event, int param1, int param2, Object param3) {
        super.onTPFEvent(sender, event, param1, param2, param3);
        LogUtil.debug("JsWebFragment", "onTPFEvent", sender, event, param1, param2, param3);
        if (TextUtils.equals(sender, "TOPIC_STATIC_EVENT")) {
            switch (event) {
                case 0:
                    invokeRefreshCallback();
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals(sender, "topic_web_view_event") && param3 instanceof JsEvent) {
            JsEvent jsEvent = (JsEvent) param3;
            notifyJs("webView.lpc", jsEvent.getParam());
        } else if (TextUtils.equals("WWAPIHelper", sender)) {
            if (authMode == 3) {
                finish();
            }
        }
    }

    private void invokeRefreshCallback() {
        if (null == this.lishiCallbackId || null == this.jsBridge)
            return;
        try {
            this.jsBridge.doCallback(this.lishiCallbackId, 0, null);
        } catch (Throwable t) {
            LogUtil.warn("JsWebFragment", "onLishiH5BtnRefresh err:", t.getMessage());
        }

    }

    public static String getDebugUrlRegex() {
        if (!DEBUG) {
            return null;
        }

        if (StringUtil3.isBlank(debugUrlRegex)) {
            debugUrlRegex = ConfigFactory.getInstance().getCommonConfig().getString("JS_WEB_DEBUG_URL_REGEX");
        }

        return debugUrlRegex;
    }

    public static String getDebugUrlReplace() {
        if (!DEBUG) {
            return null;
        }

        if (StringUtil3.isBlank(debugUrlReplace)) {
            debugUrlReplace = ConfigFactory.getInstance().getCommonConfig()
                    .getString("JS_WEB_DEBUG_URL_REPLACE_STRING", "");
        }

        return debugUrlReplace;
    }

    /**
     * Applies the regex replacement and shows the result in a toast; blank input or regex returns
     * the URL unchanged.
     */
    public static String debugReplaceUrl(String oldUrl, String urlRegex, String urlReplace) {
        if (!DEBUG || StringUtil3.isBlank(oldUrl) || StringUtil3.isBlank(urlRegex)) {
            return oldUrl;
        }

        String newUrl = oldUrl.replaceAll(urlRegex, urlReplace);
        ToastUtil.showText(newUrl, Toast.LENGTH_SHORT);

        LogUtil.warn("JsWebFragment", "debugReplaceUrl: ", oldUrl, " -> ", newUrl);

        return newUrl;
    }

    // ===================== 分享、转发 start =====================

    private String getPageTitle() {
        if (this.webView != null) {

            CharSequence tmpTitle = this.webView.getTitle();
            return tmpTitle == null ? "" : this.webView.getTitle();
        } else {

            return "";
        }
    }

    /**
     * Falls back from the view's content description to the scraped description to the current
     * URL, then cuts to 50 characters, so an 80-character text keeps its first 50.
     */
    private String getShareDescription() {
        String desp = "";
        if (this.webView != null && !TextUtils.isEmpty(this.webView.getContentDescription())) {
            desp = this.webView.getContentDescription().toString();
        }

        if (StringUtils2.isBlankOrNull(desp)) {
            desp = contentDesp;
        }

        if (StringUtils2.isBlankOrNull(desp)) {
            desp = getCurrentUrl();
        }

        return desp.substring(0, desp.length() <= 50 ? desp.length() : 50);
    }

    /**
     * The web view's URL once loading has begun, mUrl before that.
     */
    private String getCurrentUrl() {
        if (this.webView != null && !TextUtils.isEmpty(this.webView.getUrl())) {
            return this.webView.getUrl();
        } else {
            return mUrl;
        }
    }

    /**
     * A web URL opens the forward picker with request 113, handled by shareMessageToContacts;
     * otherwise the related chat message is forwarded through request 102, and nothing happens
     * when chatId is 0.
     */
    private void shareLink() {
        // 本身就是 link，直接转发，无需采集h5 url
        if (AppUtils.isWebUrl(this.webView.getUrl())) {
            SelectFactory.startMsgForwardSelectNoOp(getActivity(),
                    113,
                    1, 0L, 1L, null,
                    "",
                    getShareSummary(), null);
        } else {
            if (chatId > 0)
                SelectFactory.startMsgForwardSelectSimple(getActivity(),
                        102, 1, messageId, chatId,
                        String.valueOf(chatType),
                        "",
                        getShareSummary());

        }
    }

    /**
     * The link prefix string followed by mTitle; empty on error.
     */
    private String getShareSummary() {
        String summary = "";
        try {
            summary = TextUtils.concat(AppUtils.getString(R.string.conversation_summary_link), mTitle).toString();
        } catch (Throwable e) {
        }

        return summary;
    }

    /**
     * Without a mail, forwards the related message found by ids, then the current favorite when
     * opened from favorites (chatSource 3), then the current favorite message; with none found the
     * intent is forwarded as is. With a mail, the attachment goes only to the first selected
     * contact.
     */
    private void sendAttachmentToContacts(Intent data) {
        if (null == data)
            return;

        ContactItem[] selectedContactItems = SelectFactory.getSelectedContactItems(data);
        if (selectedContactItems == null)
            return;

        boolean succees = false;
        if (null == this.mail) {// 非邮件 转发
            MessageItem2 item = MessageManager.getInstance().findMessageItem(messageId, peerId, chatId, chatType);
            if (null == item) {
                // 从收藏里查找
                if (chatSource == 3) {
                    StatisticsUtil.report(78502182, "my_favorite_send", 1);
                    CollectionEntity entity = FavoriteManager.getInstance().getCurrentCollection();
                    if (null != entity)
                        item = entity.message;
                }
                if (null == item) {
                    item = FavoriteManager.getInstance().getCurrentMessage();
                }
            }
            if (null != item) {
                succees = MessageManager.forwardItemFromIntent(getActivity(), data, item);
            } else {
                succees = MessageManager.forwardFromIntent(getActivity(), data);
            }

        } else {

            if (selectedContactItems.length > 0) {
                String path = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                        .GetMailService().GetMailAttachmentSavePath(this.mail.getInfo().attachList[attachmentIndex]);

                if (MessageManager.getInstance()
                        .sendFileMessageByPath(selectedContactItems[0].getItemId(), path, false)) {

                    succees = true;
                }
            }
        }
        if (succees) {
            ToastUtil.showTextRes(R.string.has_sent, 1);
        }

    }

    /**
     * Forwards the page as a link message (content type 13). Groups get it one by one, and a group
     * for which checkCanSendMessage is true ends the whole method. Users go in one batch for op
     * type 0 or -1, else one at a time; success means at least one send worked.
     */
    private void shareMessageToContacts(Intent data) {
        if (data == null)
            return;

        WwRichmessage.LinkMessage link = buildLinkMessage();

        ContactItem[] selectedContactItems = SelectFactory.getSelectedContactItems(data);

        int forwardOpType = SelectFactory.getForwardOpType(data);
        MessageItem2 item = new MessageItem2();
        item.setContentType(13);
        item.setLinkMessage(link);

        WwRichmessage.RichMessage richMessage = null;
        MessageManager.SendOptions tmpOption = null;

        richMessage = MessageManager.extractRichMessage(data);
        if (null != richMessage) {
            tmpOption = new MessageManager.SendOptions();
            tmpOption.setRichMessage(richMessage);
            tmpOption.setSerialSend(true);
        }

        boolean success = false;
        List<User> userList = new ArrayList<User>();

        if (chatSource == 3) {// 收藏
            StatisticsUtil.report(78502182, "my_favorite_send", 1);
        }

        for (ContactItem contactItem : selectedContactItems) {

            switch (contactItem.mType) {
                case 3: // 群.
                    if (MessageManager.checkCanSendMessage(this.mContext, contactItem.getItemId())) {
                        return;
                    }

                    MessageManager.getInstance().forwardMessage(getActivity(),
                            contactItem.getItemId(), item, tmpOption);
                    ToastUtil.showTextRes(R.string.has_sent, 1);
                    break;
                case 1: // 人.
                    userList.add(contactItem.mUser);
                    break;
            }
        }

        if (!AppUtils.isEmpty(userList)) {
            if (forwardOpType == 0 || forwardOpType == -1) {
                User[] users = userList.toArray(new User[userList.size()]);
                success = MessageManager.getInstance().forwardItemToUsers(getActivity(),
                        users, item);
            } else {
                for (User user : userList) {
                    User[] users = new User[1];
                    users[0] = user;
                    boolean ret = MessageManager.getInstance().forwardItemToUsers(getActivity(),
                            users, item);
                    success = success != false ? true : ret;
                }
            }
        }

        if (success)
            ToastUtil.showTextRes(R.string.has_sent, 1);
    }

	private String qrCodeText = null;

	/**
	 * Prefers the message built by the last sendAppMessage share; otherwise builds one from the
	 * page title, the unwrapped current URL, the share description and the icon URL, or the
	 * favicon as PNG when there is no icon URL.
	 */
	private WwRichmessage.LinkMessage buildLinkMessage() {
		WwRichmessage.LinkMessage linkMsg = null;
		if (linkMessage != null) {
			linkMsg = linkMessage;
		} else {
			linkMsg = new WwRichmessage.LinkMessage();
			try {
				linkMsg.title = getPageTitle().getBytes();
				linkMsg.linkUrl = decodeUriConfirmUrl(getCurrentUrl()).getBytes();
				linkMsg.description = getShareDescription().getBytes();
				if (!TextUtils.isEmpty(getImageUrl())) {
					linkMsg.imageUrl = getImageUrl().getBytes();
				} else if (favicon != null) {
					linkMsg.imageData = ImageUtils.compressToBytes(Bitmap.CompressFormat.PNG, favicon);
				}
			} catch (Exception e) {
				LogUtil.error("JsWebFragment", "linkMsgBuilder err", e);
			}
		}
		return linkMsg;
	}

	private String getImageUrl() {
		return contentIconUrl == null ? "" : contentIconUrl;
	}

	/**
	 * A web URL is favorited as a link. A chat message opened from favorites and already collected
	 * is removed from favorites and the page closes; otherwise it is favorited when messageId is
	 * positive. A mail attachment is collected.
	 */
	protected void shareContent() {
		if (AppUtils.isWebUrl(mUrl)) {
			MessageItem2<WwRichmessage.LinkMessage> msg = new MessageItem2<>();
			msg.setSenderId(AccountManager.getSelfId());
			msg.setSendTime((int) (System.currentTimeMillis() / 1000));
			msg.setContentType(13);
			msg.setLinkContent(buildLinkMessage());
			FavoriteManager.getInstance().addFavorite(msg, getActivity());
		} else if (chatId > 0) {
			boolean isCollected = FavoriteManager.getInstance().isCollected(chatId);
			boolean isFromWeb = chatSource == 3;
			CollectionEntity collectionEntity = FavoriteManager.getInstance().getCurrentCollection();

			if (isCollected && collectionEntity != null && isFromWeb) {
				FavoriteManager.getInstance().removeCollection(collectionEntity.collectionId);
				finish();
			} else {
				if (messageId > 0) {
					FavoriteManager.getInstance().addMessageFavorite(messageId, chatId, chatType, getActivity());
				}
			}
		} else if (mail != null) {
			MailUtil.collectAttachment(getActivity(), mail, attachmentIndex);
		}
	}

	/**
	 * Drops the topic observers; in auth mode 3 reports back with shareTitle before closing.
	 */
	@Override
	public void finish() {
		AppUtils.getObserverCenter().removeObserver(TOPICS, this);
		if (authMode == 3) {
			WWAPIHelper.handleAuthFinish(getActivity(), shareTitle);
		}
		super.finish();
	}

	/**
	 * The file name is guessed from URL, disposition and type, then URL-decoded; the page URL goes
	 * along as referer.
	 */
	@Override
	public void onDownloadStart(String url, final String userA, final String conD, final String mType, long contentLength) {

		LogUtil.debug("JsWebFragment", "onDownloadStart", url, "contentDisposition", conD, "mimeType", mType, " contentLength: ", contentLength, " userAgent: ", userA);
		String originUrl;
		if (webView == null) {
			originUrl = null;
		} else {
			originUrl = webView.getUrl();
		}
		String fileName = Uri.decode(URLUtil.guessFileName(url, conD, mType));
		AppInteractHelper.previewOrDownloadFile(getActivity(), fileName, url, contentLength, url, originUrl, allowInternal);
	}

	/**
	 * Builds the menu: forward (1) and favorite (4) always, save (2) and share (7) when the
	 * enterprise settings allow. Decoding runs afterwards and adds scan (6) when the image holds
	 * QR text.
	 */
	private void showImageLongPressMenu(Bitmap bitmap) {
		ToastUtil.showDebug("on long press", 1);

		mPath = null;
		if (bitmap != null) {
			final List<MenuItem2> menuItems = new ArrayList<>(2);
			menuItems.add(new MenuItem2(AppUtils.getString(R.string.file_preview_forward), 1));
			menuItems.add(new MenuItem2(AppUtils.getString(R.string.make_favorite), 4));

			if (EnterpriseManager.isSaveImageEnabled()) {
				menuItems.add(new MenuItem2(AppUtils.getString(R.string.message_image_show_dialog_save), 2));
			}
			if (WXSDKEngine.getInstance().isWxAvailable() && EnterpriseManager.isShareToWxEnabled()) {
				menuItems.add(new MenuItem2(AppUtils.getString(R.string.common_share_to_wx), 7));
			}
			final CustomListDialog dialog = DialogUtil.showItemList(mContext, null, menuItems, new CustomListDialog.ItemSelectionListener() {
				@Override
				public void onItemSelected(MenuItem2 item) {
					switch (item.id) {
						case 4:
							favoriteImage(bitmap);
							break;
						case 2:
							saveImageToAlbum(bitmap);
							break;
						case 7:
							shareImageToWx(bitmap);
							break;
						// Forward saves the bitmap off the main thread, keeps the path in mPath
						// and opens the picker with request 0x101, handled as 257 in
						// onActivityResult.
						case 1:
							showProgressDialog("");
							ThreadUtil.runInBackground(new Runnable() {
								@Override
								public void run() {
									String path = ImageFileUtil.saveBitmapToFile(mContext, bitmap);
									if (!TextUtils.isEmpty(path)) {
										mPath = path;
										ThreadUtil.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												SelectFactory.startForwardSelect(getActivity(), 0x101, 0, 1, null);
											}
										});
									}
									dismissProgressDialog();
								}
							});
							break;
						case 6:
							scanQrCode(qrCodeText);
							break;
						default:
							break;
					}
				}
			});
			// The decoded text is kept in qrCodeText for the scan item.
			ImageDecoder.decodeQrCode(bitmap, new ImageDecoder.DecodeCallback() {
				@Override
				public void onDecoded(String url, String qrText) {
					qrCodeText = qrText;
					if (!StringUtils2.isEmpty(qrText)) {
						final MenuItem2 qr = new MenuItem2(AppUtils.getString(R.string.message_image_show_dialog_qr_scan), 6);
						if (!menuItems.contains(qr)) {
							menuItems.add(qr);
							dialog.updateItems(menuItems);
						}
					}
				}
			});
		}
	}

	/**
	 * Saves off the main thread and adds the file to the album; an empty path shows the failure
	 * toast.
	 */
	private void saveImageToAlbum(Bitmap bitmap) {
		if (bitmap != null) {
			showProgressDialog("");
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					String path = ImageFileUtil.saveBitmapToFile(mContext, bitmap);
					if (TextUtils.isEmpty(path)) {
						ToastUtil.show(AppUtils.getString(com.tencent.R.string.fail_save_to_album), 1);
					} else {
						ImageFileUtil.addToAlbum(mContext, path);
						ToastUtil.show(AppUtils.getString(R.string.image_save_to_album), 1);
					}

					dismissProgressDialog();
				}
			});
		}
	}

	/**
	 * Saves the bitmap, uploads it as a file, then adds a file message (content type 14) with the
	 * upload's id, key and MD5 to favorites.
	 */
	private void favoriteImage(Bitmap bitmap) {
		if (bitmap != null) {
			showProgressDialog("");
			ThreadUtil.runInBackground(new Runnable() {
				@Override
				public void run() {
					final String path = ImageFileUtil.saveBitmapToFile(mContext, bitmap);
					mPath = path;
					if (!TextUtils.isEmpty(path)) {
						ThreadUtil.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								FileTransferEngine.getInstance().uploadFileWithOptions(
										UUID.randomUUID().toString(),
										FileTransferEngine.getFileTypeByContentType(14),
										mPath,
										String.valueOf(AccountManager.getVid()),
										new FileTransferEngine.UploadCallback() {
											@Override
											public void onProgressChanged(String fileKey, int uploadedBytes, int totalBytes) {

											}

											@Override
											public void onUploadCompleted(String taskId, int errCode, String fileId, byte[] bytes, String md5) {
												dismissProgressDialog();
												if (errCode != 0) {
													ToastUtil.showWithIcon(AppUtils.getString(R.string.mail_transfer_attachment_failed), R.drawable.icon_fail);
												} else {
													MessageItem2<WwRichmessage.FileMessage> msg = new MessageItem2<>();
													msg.setSenderId(AccountManager.getSelfId());
													msg.setSendTime((int) (System.currentTimeMillis() / 1000));
													msg.setContentType(14);

													WwRichmessage.FileMessage msgContent = new WwRichmessage.FileMessage();
													try {
														msgContent.url = path.getBytes();
														msgContent.fileName = FileUtil.getFileName(path).getBytes();
														msgContent.size = FileUtil.getFileSize(path);
													} catch (Throwable t) {

													}
													msgContent.aesKey = bytes;
													msgContent.fileId = fileId.getBytes();
													msgContent.md5 = md5.getBytes();
													msg.setFileContent(msgContent);

													FavoriteManager.getInstance().addFavorite(msg, getActivity());
													ToastUtil.showResource(R.string.favorite_suc, 3);
												}
											}
										}
								);
							}
						});
					} else {
						dismissProgressDialog();
					}
				}
			});
		}
	}

	private void shareImageToWx(Bitmap bitmap) {
		if (bitmap != null) {
			LogUtil.debug("JsWebFragment", "onShareImageToWx", WXSDKEngine.getInstance().shareImage(bitmap, null, null, false));
		}
	}

	private void scanQrCode(final String qrCodeText) {
		final ScanHelper scanHelper = new ScanHelper(getActivity());
		scanHelper.handleScanResult(qrCodeText);
	}

	/**
	 * URLs that isSkipSslUrl accepted, shared by all instances for the life of the process, so
	 * later errors for them proceed without a network check.
	 */
	private static HashSet<String> loadedUrls = new HashSet<>();

	/**
	 * Answers 1 at once for a remembered URL; otherwise probes on a background thread and answers
	 * on the main thread, 1 when accepted and 0 when not. A null callback does nothing.
	 */
	public static void checkSkipSsl(final String url, final CommonCallbacks.CommonCallback jsCallback) {
		if (jsCallback != null) {
			if (loadedUrls.contains(url)) {
				jsCallback.onResult(1, 0, 0, null, null);
			} else {
				ThreadUtil.runInBackground(new Runnable() {
					@Override
					public void run() {
						final boolean ret = isSkipSslUrl(url);
						ThreadUtil.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (ret) {
									loadedUrls.add(url);
									jsCallback.onResult(1, 0, 0, null, null);
								} else {
									jsCallback.onResult(0, 0, 0, null, null);
								}
							}
						});
					}
				});
			}
		}
	}

	/**
	 * Returns the first X509 manager of the default factory initialized with the system key store.
	 */
	private static X509TrustManager systemTrustManager() throws Exception {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		for (TrustManager t : tmf.getTrustManagers()) {
			if (t instanceof X509TrustManager) {
				return (X509TrustManager) t;
			}
		}
		throw new CertificateException("no X509TrustManager");
	}

	// Requests the url with the system certificate checks and tells whether it serves an image, script or stylesheet.
	private static boolean isSkipSslUrl(final String url) {
		boolean ret = false;
		HttpsURLConnection conn = null;
		try {
			// A non-HTTPS URL fails the cast and a missing content type fails the lowercase call;
			// both are caught and give false.
			URL _url = new URL(url);
			conn = (HttpsURLConnection) _url.openConnection();
			final X509TrustManager systemTm = systemTrustManager();
			TrustManager[] tm = {new X509TrustManager() {
				@Override
				public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
						throws CertificateException {
					systemTm.checkClientTrusted(x509Certificates, s);
				}

				@Override
				public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
						throws CertificateException {
					systemTm.checkServerTrusted(x509Certificates, s);
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return systemTm.getAcceptedIssuers();
				}
			}};
			SSLContext sc = SSLContext.getInstance("SSL");
			sc.init(null, tm, new SecureRandom());
			SSLSocketFactory ssf = sc.getSocketFactory();

			conn.setHostnameVerifier(new HostnameVerifier() {
				@Override
				public boolean verify(String s, SSLSession sslSession) {
					return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
				}
			});
			conn.setSSLSocketFactory(ssf);
			// Connect timeout 3 * 1000 = 3000 ms.
			conn.setConnectTimeout(3 * 1000);
			conn.setRequestMethod("GET");
			int respCode = conn.getResponseCode();
			String contentType = conn.getContentType().toLowerCase();
			LogUtil.debug("JsWebFragment", "isSkipSsl", respCode, contentType);
			ret = contentType.startsWith("image") || contentType.startsWith("application/x-javascript") || contentType.startsWith("text/css");
		} catch (Throwable t) {
			LogUtil.debug("JsWebFragment", "isSkipSsl", t);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ret;
	}

	/**
	 * Plays or resumes a voice file for the page and sends onVoicePlayBegin and onVoicePlayEnd
	 * events when the file exists.
	 */
	class VoicePlayJsApi extends JsApiBase implements VoicePlaybackCallback {
		String playingLocalId;

		private String mCallbackId;

		public VoicePlayJsApi(JsApiHandler2 in_jsbridge, String in_event) {
			super(in_jsbridge, in_event);
		}

		@Override
		public void onInvoke(final JsApiHandler2 bridge, String reqID, Bundle data) {
			StatisticsUtil.report(78502671, "JSAPI_playVoice", 1);

			mCallbackId = reqID;
			final String localId = data.getString("localId");
			// Resumes only when playback has started, is paused and is for the same localId;
			// anything else starts a new play.
			if (!VoicePlayer.getInstance().hasStarted() || !VoicePlayer.getInstance().isPause() || !StringUtil3.isEqual(localId, playingLocalId)) {
				VoicePlayer.getInstance().play(localId, true, this);
			} else {
				VoicePlayer.getInstance().resumePlay();
			}

			playingLocalId = localId;
		}

		@Override
		public void onStart() {
			notifyPlayStart();
		}

		@Override
		public void onStop() {

		}

		@Override
		public void onError() {
			notifyFail(mCallbackId);
		}

		@Override
		public void onCompletion() {
			notifyPlayEnd("onCompletion");
		}

		private void notifyPlayStart() {
			LogUtil.warn("Wx3rdJsApi", "notifyOnVoicePlayStart");

			if (FileUtil.isFileExist(playingLocalId)) {
				Map<String, Object> map = new HashMap<>();
				map.put("localId", playingLocalId);
				jsBridge.dispatchEvent("onVoicePlayBegin", map);
			}
		}

		private void notifyPlayEnd(String reason) {
			LogUtil.warn("Wx3rdJsApi", "notifyOnVoiceRecordEnd reason:", reason);

			if (FileUtil.isFileExist(playingLocalId)) {
				Map<String, Object> map = new HashMap<>();
				map.put("localId", playingLocalId);
				jsBridge.dispatchEvent("onVoicePlayEnd", map);
			}
		}
	}

	/**
	 * Starts a recording under a new id, fails while a call holds the microphone, shows a
	 * recording label as subtitle while running and sends onVoiceRecordEnd with the file path when
	 * done.
	 */
	class VoiceRecordJsApi extends JsApiBase implements VoiceRecordCallback {
		String recordLocalId;

		private String mCallbackId;

		public VoiceRecordJsApi(JsApiHandler2 in_jsbridge, String in_event) {
			super(in_jsbridge, in_event);
		}

		@Override
		public void onInvoke(final JsApiHandler2 bridge, String reqID, Bundle data) {
			LogUtil.warn("Wx3rdJsApi", event);
			StatisticsUtil.report(78502671, "JSAPI_startRecord", 1);

			if (WeworkUtil.handleVoipConflict(false)) {
				notifyFail(reqID);
			} else {
				mCallbackId = reqID;
				recordLocalId = AudioPlayerManager.newRecordId();

				AudioPlayerManager.getInstance().startRecord(recordLocalId, this);
			}
		}

		@Override
		public void onStart(int sampleRate) {
			if (mTopBar != null) {
				mTopBar.setButton(48, 0, R.string.message_record_voice_jsapi);
			}
		}

		@Override
		public void onRecordWarning(int in_error_code) {

		}

		@Override
		public void onRecordFailed(int in_error_code) {

		}

		@Override
		public void onStop() {
			if (mTopBar != null) {
				mTopBar.setButton(48, 0, 0);
			}
		}

		@Override
		public void onError() {
			notifyFail(mCallbackId);
		}

		@Override
		public void onCompletion() {
			if (mTopBar != null) {
				mTopBar.setButton(48, 0, 0);
			}
			notifyRecordEnd("onCompletion");
		}

		private void notifyRecordEnd(String reason) {
			LogUtil.warn("Wx3rdJsApi", "notifyOnVoiceRecordEnd reason:", reason);
			String path = AudioPlayerManager.getRecordFilePath(recordLocalId);
			if (FileUtil.isFileExist(path)) {
				Map<String, Object> map = new HashMap<>();
				map.put("localId", path);
				jsBridge.dispatchEvent("onVoiceRecordEnd", map);
			}
		}

	}

	/**
	 * The page closes when its related message is revoked.
	 */
	@Override
	public void doWhenMessageRevoked(final long in_mid) {
		super.doWhenMessageRevoked(in_mid);

		finish();
	}

	/**
	 * Toggles the top bar when supportsTopBarToggle allows it, and always returns true.
	 */
	@Override
	public boolean isFullScreen() {
		if (supportsTopBarToggle() && mTopBar != null) {
			if (mTopBar.getVisibility() == View.VISIBLE) {
				hideTopBar();
			} else {
				showTopBar();
			}
		}

		return true;
	}

	private void autoHideTopBar() {
		if (supportsTopBarToggle() && mTopBar != null) {
			if (mTopBar.getVisibility() == View.VISIBLE) {
				hideTopBar();
			}
		}
	}

	/**
	 * Slides up by its own height over 400 ms.
	 */
	protected void hideTopBar() {
		TranslateAnimation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		ani.setDuration(400);
		mTopBar.startAnimation(ani);
		mTopBar.setVisibility(View.GONE);
	}

	protected void showTopBar() {
		TranslateAnimation ani = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		ani.setDuration(400);
		mTopBar.startAnimation(ani);
		mTopBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Hooks for subclasses: a fixed top bar changes back handling and the close button, and
	 * toggling enables isFullScreen and scroll hiding.
	 */
	public boolean isTopBarFixed() {
		return false;
	}

	public boolean supportsTopBarToggle() {
		return false;
	}

	/**
	 * Also asks the host activity to redraw its watermark.
	 */
	private void setWaterMaskEnabled(boolean in_enabled) {
		try {
			allowInternal = in_enabled;
			if (getActivity() instanceof SuperActivity) {
				((SuperActivity) getActivity()).updateWaterMask();
			}
		} catch (Exception e) {
			;
		}

	}

	private String resolveLocalUrl(final String localUrl, String url) {
		Uri localUri = Uri.parse(localUrl);
		if (localUri != null) {
			if (localUri.getHost() != null && localUri.getHost().equals("wwlocal.qq.com")) {
				Uri dest = Uri.parse(url);
				if (dest != null) {
					if (dest.getPath() != null && dest.getPath().contains(localUri.getPath())) {
						url = localUrl;
					}
				}
			}
		}
		return url;
	}

	/**
	 * In landscape an open more menu is dismissed and shown again 100 ms later, anchored to button
	 * 32.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.log(Log.INFO, "JsWebFragment", "JsWebActivity.onConfigurationChanged" + newConfig.orientation);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (popupMenu != null && popupMenu.isShowing()) {
				popupMenu.dismiss();
				if (mTopBar != null)
				mTopBar.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mTopBar == null) {
							return;
						}
						TextView tv = mTopBar.getButton(32);
						if (tv != null && popupMenu != null) {
							popupMenu.showBelow(tv);
						}
					}
				}, 100);
			}

		}
	}
}
