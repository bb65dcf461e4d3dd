package com.tencent.wework.common.web;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.CheckJSAPICallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.StringUtil3;
import unnamed.WebViewMenuBuilder;
import unnamed.ConfigFactory;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.DropdownPopup;
import unnamed.JsApiBase;
import unnamed.JsApiHandler2;
import unnamed.BundleUtil;
import unnamed.JsApiProvider;
import unnamed.SelectFactory;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.OpenApiEngine;

public class JsWebFragment extends SuperFragment implements View.OnLongClickListener, DownloadListener, TopBarView.OnButtonClickedListener {
    static boolean DEBUG = false;

    static String debugUrlRegex = null;
    static String debugUrlReplace = null;
    protected Context mContext;
    protected Bundle mBundle;
    protected TopBarView mTopBar = null;// 上部按钮栏
    private WebViewMenuBuilder commandDispatcher = null; // 命令分发.
    private DropdownPopup popupMenu = null; // 下拉菜单.
    private ProgressBar mProgressBar = null;
    private View errorRetryView = null;// 重试界面.
    private WwWebView webView = null; // 当前的webView.
    protected JsApiHandler2 jsBridge = null;
    private JsApiProvider jsHandler;
    private String mUrl = null;// 当前url.
    private String mTitle = null;
    private boolean closeOnBack = false;
    private int authMode = -1; // 权限模式.
    private int applyType;//审批按钮显示
    private String jumpUrl = null;//跳转URL
    private long messageId = 0L;
    private String lishiCallbackId = null;
    private String errorDetail = null;
    private String contentDesp; // 链接消息描述
    private Mail mail; // 邮件实体
    private int attachmentIndex; // 附件索引，从0开始

    private long peerId;
    private int chatType; // 哪个会话的消息

    private long chatId; // 哪个会话的消息
    private int chatSource; // 来源

    private boolean cookieEnabled = false;

    private EmptyViewStub errorPageView;

    View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // errorDetail is cleared after the refresh is started.
            JsWebFragment.this.onRefresh();
            JsWebFragment.this.errorDetail = null;
        }
    };

    public static class WebPageOptions {
        public String title = "";
        public String subtitle = "";
        public boolean cancelable = true;
        public int authType = 0;
        public boolean closeOnFinish = false;
    }

    class UrlPair {
        public String url; // 地址.
        public String title;// 标题.

        public UrlPair(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }

    /**
     * This is sent as param3 of a "topic_web_view_event", and only its param reaches the page.
     */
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
            return StringUtils2.toPipeString("mEventName", this.eventName, "mParam", this.param);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id) {
        switch (id) {
            case 1:
                // 手动释放焦点
                AppUtils.hideSoftInput(getActivity());
                finish();
                break;
            case 8:// 审批
                // This runs only when applyType is positive. jumpUrl replaces mUrl, then button 8
                // is hidden so the load happens once.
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
        final Map<String, Object> result = new HashMap<>();
        // An empty or odd-length argument list yields an empty map, so ("a", 1, "b") gives {}. A
        // pair whose key is not a String is dropped with its value. A repeated key keeps its last
        // value: ("a", 1, "a", 2) gives {a=2}.
        if (AppUtils.isEmpty3(params) || params.length % 2 != 0) {
            return result;
        }

        // This is the number of key/value pairs: six arguments give three.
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

        // The menu is built on first use and reused afterwards.
        if (this.popupMenu == null) {

            this.popupMenu = this.commandDispatcher.createMenu();
        }

        this.popupMenu.showBelow(triggerView);
    }

    private void onRefresh() {
        // With cookies enabled the web view reloads in place; otherwise loadCurrentUrl runs.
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

        // 0 is the default for a missing id, so only positive ids open a conversation.
        if (appId > 0) {

            ConversationEngine.openConversationById(appId);
        }
    }

    @Override
    public boolean isInterceptTouch() {
        // The back key goes back one page; true means it was handled here.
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
        // The sign is forced negative so this only moves backward: 1 and -1 both become -1.
        step = -Math.abs(step);
        int backStep = this.resolveBackStep(this.webView, step);
        boolean canGoBack = this.webView.canGoBackOrForward(backStep);

        LogUtil.debug("JsWebFragment", "onBack", "backStep:", backStep, " canGoBack:", canGoBack, " mCloseOnBack:",
                this.closeOnBack);

        // With a fixed top bar, a page that cannot go back returns false and leaves closing to the
        // caller. Otherwise the fragment either goes back or finishes, and returns true either
        // way. closeOnBack makes it finish even when history exists.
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
    private int resolveBackStep(WebView view, int backStep) {
        // Without a web view or a history copy, the step is returned as given.
        if (view == null) {
            return backStep;
        }

        WebBackForwardList historyList = view.copyBackForwardList();

        if (historyList == null) {
            return backStep;
        }

        int currentIndex = historyList.getCurrentIndex();
        // A negative step counts back from the current entry. For example, index 4 with step -1
        // targets 3. A target outside 0..size-1 matches no entry and leaves the step unchanged.
        int targetIndex = currentIndex + backStep;
        int size = historyList.getSize();

        // Every entry is visited so the whole history is logged. Only the target entry can change
        // the result.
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

            // targetIndex is fixed before the loop, so at most one extra step is added. With
            // current index 5 and step -1 the target is 4. If entry 4 is the continue-visit
            // confirm page, -2 is returned and the jump lands on 3. Entry 3 is not checked again.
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
     * A non-zero code shows the error page. A zero code with no mUrl shows it with code -12.
     * Otherwise the web view is shown.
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
     * Mode 0 shows the page again. Every other mode shows the error page, and mode 3 picks
     * certificate text for the detail.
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
            // INVISIBLE keeps the web view in the layout while the error page covers it.
            this.webView.setVisibility(View.INVISIBLE);
            this.mProgressBar.setVisibility(View.GONE);

            if (BundleUtil.isRefreshableError(errorCode)) {

                this.errorPageView.setImageResource(EmptyViewStub.iconId, R.drawable.web_page_refresh);
                this.errorPageView.setInvisibleById(EmptyViewStub.descId, true);
                this.errorPageView.setInvisibleById(EmptyViewStub.subLinkId, false);
                this.errorPageView.setInvisibleById(EmptyViewStub.mainTipsId, false);
                this.errorPageView.setInvisibleById(EmptyViewStub.subTipsId, false);
                this.errorPageView.setInvisibleById(EmptyViewStub.mainButtonId, false);

                // Tapping the retry area refreshes only for refreshable errors. Mode 0 removes
                // this listener again.
                this.errorRetryView.setOnClickListener(this.refreshClickListener);

                View iconView = this.mRootView.findViewById(EmptyViewStub.iconId);
                if (null != iconView) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                    layoutParams.topMargin = AppUtils.dip2px(160.67f);
                    // The params are changed in place, so setting the same object again is what
                    // makes the view lay out with the new margin.
                    iconView.setLayoutParams(iconView.getLayoutParams());
                }

                StatisticsUtil.d(78503131, "open_url_error_common", 1);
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
                    // This puts the detail link below the main tip that only this branch shows.
                    layoutParams.getRules()[RelativeLayout.BELOW] = EmptyViewStub.mainTipsId;
                    tmpView.setLayoutParams(tmpView.getLayoutParams());
                }

                StatisticsUtil.d(78503131, "open_url_error_unable", 1);

                // The detail is kept only for non-refreshable errors; a retry tap clears it.
                this.errorDetail = method;
            }

            final TextView errorTipsLinkView = (TextView) this.mRootView.findViewById(EmptyViewStub.subLinkId);

            errorTipsLinkView.setText(R.string.js_web_err_show_detail);
            Drawable drawable = getResources().getDrawable(R.drawable.web_err_forward);
            Rect bounds = drawable.getBounds();
            // setCompoundDrawables draws with the drawable's own bounds, so the arrow is sized
            // here to 5 by 10.2 dp.
            drawable.setBounds(
                    bounds.left,
                    bounds.top,
                    bounds.left + AppUtils.dip2px(5.0f),
                    bounds.top + AppUtils.dip2px(10.2f)
            );
            errorTipsLinkView.setCompoundDrawables(null, null, drawable, null);

            // The detail text is fixed when the error page is shown. The link reveals it on tap
            // and drops the arrow.
            final String detail = mode == 3 ? BundleUtil.getCertErrorText(errorCode) : getErrorText(errorCode);

            errorTipsLinkView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    errorTipsLinkView.setText(detail);
                    errorTipsLinkView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (3 == mode)
                        StatisticsUtil.d(78503131, "open_url_error_http_certificate_show_message", 1);
                    else
                        StatisticsUtil.d(78503131, "open_url_error_unable_show_message", 1);
                }
            });
        }
    }

    protected void notifyJs(String eventName, Map<String, Object> param) {

        this.jsBridge.doCallback(eventName, param, null);
    }

    /**
     * 校验JS API的权限.
     */
    private void checkJsApiPermissions(final JsApiBase api, final String callbackId, final String[] jsapiList,
                                       Bundle bundle) {

        LogUtil.debug("JsWebFragment", "updatePermissions", callbackId);

        // An empty list or a missing bundle fails the callback at once, without sending a request.
        if (jsapiList == null || jsapiList.length <= 0 || bundle == null) {

            api.callbackError(callbackId, "jsapiList is empty");
            return;
        }

        // The URL is read once and reused for the request and for setPermission. The granted list
        // is therefore stored under the page that asked, even if the web view navigates before the
        // callback.
        final String url = this.webView.getUrl();

        if (TextUtils.isEmpty(url)) {

            api.callbackError(callbackId, "url is empty");
            return;
        }

        LogUtil.debug("JsWebFragment", "updatePermissions go", url);

        WwOpenapi.CheckJsAPIReq req = new WwOpenapi.CheckJsAPIReq();
        String verifyAppId = bundle.getString("verifyAppId");
        // Each verify field is set only when the bundle holds it; missing ones keep the request
        // default. The app id also becomes the bridge's scene name.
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
        for (int i = 0; i < jsapiList.length; i += 1) {

            // A null name leaves a null slot, so the array keeps the caller's length and order.
            if (jsapiList[i] != null) {

                req.jsapilist[i] = jsapiList[i].getBytes();
            }
        }

        OpenApiEngine.CheckJSAPI(req, new CheckJSAPICallback() {

            @Override
            public void onResult(int errorCode, String[] jsapiList) {

                LogUtil.debug("JsWebFragment", "updatePermissions onResult", url, errorCode);

                // Only a zero code with a non-empty list grants anything. Otherwise the error text
                // is Arrays.toString of the list, which is "null" for a null list and "[]" for an
                // empty one.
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

    @Override
    public void onTPFEvent(String sender, int event, int param1, int param2, Object param3) {
        super.onTPFEvent(sender, event, param1, param2, param3);
        LogUtil.debug("JsWebFragment", "onTPFEvent", sender, event, param1, param2, param3);
        // Static event 0 runs the refresh callback. Web view events pass their JsEvent parameters
        // to the page as "webView.lpc". A WWAPIHelper event closes the page only in auth mode 3.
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
        // This does nothing until both a callback id and a bridge exist. A failing callback is
        // logged, not thrown.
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

        // A non-blank value is cached in the static field, while a blank one is read from config
        // again on each call. Outside DEBUG the result is always null.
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

    public static String debugReplaceUrl(String oldUrl, String urlRegex, String urlReplace) {
        // Outside DEBUG, or with a blank URL or pattern, the URL comes back unchanged.
        if (!DEBUG || StringUtil3.isBlank(oldUrl) || StringUtil3.isBlank(urlRegex)) {
            return oldUrl;
        }

        // urlRegex is a regular expression, and a $ in urlReplace refers to its groups.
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

    private String getShareDescription() {
        String desp = "";
        if (this.webView != null && !TextUtils.isEmpty(this.webView.getContentDescription())) {
            desp = this.webView.getContentDescription().toString();
        }

        // The fallback order is the web view's content description, then contentDesp, then the
        // current URL.
        if (StringUtils2.isBlankOrNull(desp)) {
            desp = contentDesp;
        }

        if (StringUtils2.isBlankOrNull(desp)) {
            desp = getCurrentUrl();
        }

        // At most the first 50 characters are kept, so an 80-character URL becomes its first 50.
        return desp.substring(0, desp.length() <= 50 ? desp.length() : 50);
    }

    private String getCurrentUrl() {
        // mUrl is used both when there is no web view and when its URL is empty.
        if (this.webView != null && !TextUtils.isEmpty(this.webView.getUrl())) {
            return this.webView.getUrl();
        } else {
            return mUrl;
        }
    }

    /**
     * A web URL is forwarded as a link summary with no message id. Any other page is forwarded
     * only when chatId is positive; otherwise nothing happens.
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

    private String getShareSummary() {
        String summary = "";
        // Any failure leaves the summary empty.
        try {
            summary = TextUtils.concat(AppUtils.getString(R.string.conversation_summary_link), mTitle).toString();
        } catch (Throwable e) {
        }

        return summary;
    }

    private void sendAttachmentToContacts(Intent data) {
        if (null == data)
            return;

        ContactItem[] selectedContactItems = SelectFactory.getSelectedContactItems(data);
        if (selectedContactItems == null)
            return;

        boolean succees = false;
        // A non-mail forward looks for the message in the message manager first. For source 3 it
        // then tries the current collection, and after that the current favorite message. If none
        // is found, the intent alone is forwarded.
        if (null == this.mail) {// 非邮件 转发
            MessageItem2 item = MessageManager.getInstance().findMessageItem(messageId, peerId, chatId, chatType);
            if (null == item) {
                // 从收藏里查找
                if (chatSource == 3) {
                    StatisticsUtil.d(78502182, "my_favorite_send", 1);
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

            // For mail, only the attachment at attachmentIndex goes, and only to the first
            // selected contact. An empty selection sends nothing.
            if (selectedContactItems.length > 0) {
                String path = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                        .GetMailService().GetMailAttachmentSavePath(this.mail.getInfo().attachList[attachmentIndex]);

                if (MessageManager.getInstance()
                        .sendFileMessageByPath(selectedContactItems[0].getItemId(), path, false)) {

                    succees = true;
                }
            }
        }
        // The toast appears only on success; failures stay silent.
        if (succees) {
            ToastUtil.showTextRes(R.string.has_sent, 1);
        }

    }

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
        // Send options exist only when the intent carries a rich message, and those sends are
        // serial. Otherwise null options are passed.
        if (null != richMessage) {
            tmpOption = new MessageManager.SendOptions();
            tmpOption.setRichMessage(richMessage);
            tmpOption.setSerialSend(true);
        }

        boolean success = false;
        List<User> userList = new ArrayList<User>();

        if (chatSource == 3) {// 收藏
            StatisticsUtil.d(78502182, "my_favorite_send", 1);
        }

        for (ContactItem contactItem : selectedContactItems) {

            // Groups are forwarded one by one, each with its own toast. People are collected and
            // sent afterwards. When the group check returns true the method returns at once, so
            // later contacts and the collected people are not sent.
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
            // Op type 0 or -1 sends to all people in one call. Any other type sends one call per
            // person.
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
                    // Once any single send succeeds, success stays true.
                    success = success != false ? true : ret;
                }
            }
        }

        if (success)
            ToastUtil.showTextRes(R.string.has_sent, 1);
    }

}
