package com.tencent.wework.common.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;
import java.util.HashSet;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.JsApiHandler2;
import unnamed.LogUtil;
import unnamed.ProxyHelper;
import unnamed.ProxyHelper.ProxyConfig;
import unnamed.StringUtils;
import unnamed.StringUtils2;

public class JsWebFragment extends SuperFragment implements View.OnLongClickListener,
        DownloadListener, TopBarView.OnButtonClickedListener {

    protected TopBarView mTopBar = null;
    private ProgressBar mProgressBar = null;
    private String mUrl = null;
    private String mTitle = null;

    private ProxyConfig proxyConfig;
    private String menuText = null;

    private boolean proxyEnabled;
    private int applyType;
    private int localProxyPort;
    private int authMode = -1;
    private boolean alwaysShowMore = false;
    private HashSet<String> blockedHosts = new HashSet<String>();

    public static class WebPageOptions {
        public String title = "";
        public String subtitle = "";
        public boolean cancelable = true;

        public int authType = 0;

        public boolean closeOnFinish = false;
    }

    class UrlPair {
        public String url;
        public String title;

        public UrlPair(String u, String t) {
            url = u;
            title = t;
        }
    }

    public static class JsEvent {

        private String mEventName = null;
        private Map<String, Object> mParam = null;

        public void setEventName(String mEventName) {
            this.mEventName = mEventName;
        }

        public Map<String, Object> getParam() {
            return mParam;
        }

        public void setParam(Map<String, Object> mParam) {
            this.mParam = mParam;
        }

        @Override
        public String toString() {
            return StringUtils2.toPipeString("mEventName", this.mEventName, "mParam", this.mParam);
        }
    }

    protected boolean handleBundleAction(Bundle bundle) {
        return true;
    }

    protected boolean showRightMenu(Bundle arg) {
        if (arg != null) {
            LogUtil.verbose("JsWebFragment", "showRightMenu", arg);
            String menuKey = arg.getString("menuKey");
            // The apply button is hidden only when it was added in initView, which requires
            // applyType > 0. This method always returns false, whatever the bundle holds.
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
     * Returns false only for a null bundle. The posted parameter map carries just the event name.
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

    @Override
    public void initView() {
        // The close button is added only when the top bar is not fixed.
        if (!isTopBarFixed()) {
            mTopBar.setButton(1,
                    R.drawable.top_bar_search_delete_normal, -1);
        }
        mTopBar.setButton(2, -1, mTitle);

        if (!StringUtils2.isBlankOrNull(menuText)) {
            mTopBar.setButton(48, -1, menuText);
        }

        // Button 32 holds either the retry text or the more icon. With authMode 3 the retry text
        // takes the slot and the more icon is never set.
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

        // mUrl must be set before initView runs, because Uri.parse throws on null.
        Uri uri = Uri.parse(mUrl);
        String host = uri.getHost();
        proxyEnabled = ProxyHelper.isProxyEnabled();
        localProxyPort = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetProxySrvice().getLocalProxyPort();
        LogUtil.info("JsWebFragment", "mWebProxySwitchOpen : " + proxyEnabled + " mLocalPort :"
                + localProxyPort);
        // Route web traffic through the local proxy when it is switched on and listening
        if (proxyEnabled && localProxyPort > 0) {
            // proxyConfig is created only when the switch is on and the port is positive.
            // Otherwise it is left as it was, which is null on the first call.
            proxyConfig = new ProxyConfig();
            proxyConfig.host = "127.0.0.1";
            proxyConfig.port = localProxyPort;
        }

        initWebView();
        addBackButton();

    }

    protected boolean shouldShowMoreButton() {
        // A null URL never gets the more button, and neither does any URL containing
        // weeklySummaryAdmin.html. Approval pages get it only for hongbao history or when
        // alwaysShowMore is set.
        return mUrl != null
                && !mUrl.contains("weeklySummaryAdmin.html")
                && (!isApprovalUrl() || isHongbaoHistoryUrl(mUrl) || this.alwaysShowMore);

    }

    private void updateProgress(String msg, int newProgress) {
        LogUtil.verbose("JsWebFragment", msg, " updateProgress: ", newProgress);

        // Values from 0 to 99 show the bar at that level (42 shows 42%); 100 or any negative value
        // hides it.
        if (newProgress >= 0 && newProgress < 100) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(newProgress);
        } else {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Entries are only ever added, never cleared, so calling this twice adds no duplicates.
     */
    final public void initExternalSchemes() {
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
                // Entries are added exactly as split, without trimming, so "a,b" adds "a" and "b".
                String[] schemeArray = names.split(",");
                for (int i = 0; i < schemeArray.length; ++i) {
                    blockedHosts.add(schemeArray[i]);
                }
            }
        } catch (Throwable e) {
        }

    }
}
