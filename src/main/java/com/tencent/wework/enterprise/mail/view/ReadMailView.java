package com.tencent.wework.enterprise.mail.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.foundation.callback.IReadMailCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.Util;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.CommonCallbacks;
import unnamed.ContactUtil;
import unnamed.CustomProgressDialog;
import unnamed.DialogUtil;
import unnamed.FileDownloadEngine;
import unnamed.FeatureConfig;
import unnamed.GestureHelper;
import unnamed.GestureHelperFactory;
import unnamed.GestureListener;
import unnamed.KeyedTaskList;
import unnamed.LogUtil;
import unnamed.MailAppUtil;
import unnamed.MailUtil;
import unnamed.PstnCallManager;
import unnamed.ResourceLoader;
import unnamed.SelectFactory;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.SystemContactUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.AppUtils;

public class ReadMailView extends RelativeLayout implements IReadMailCallback {
    /**
     * Mail returned by the last onResult. It is set to null by clearMail, so every use of it is
     * null-guarded or runs after a successful result.
     */
    private Mail currentMail = null;
    /**
     * Last Mail instance given an observer in onResult. A repeated callback with the same instance
     * therefore does not register a second observer.
     */
    private Mail observedMail = null;
    /**
     * Local id passed in with setMailMessage. Nothing else in this class reads it.
     */
    public long mailLocalId = 0L;
    private View mRootView;
    /**
     * Lightweight tips for the mail being shown. They provide the id, the subject fallback and the
     * charset choice before and alongside the full Mail.
     */
    private WwMail.NewMailTips mailTips = null;
    private EmojiconTextView titleView = null;
    private WebView webView = null;
    private ReadMailAttachmentLinearLayout attachmentLayout = null;
    private View headerContainer = null;
    private View placeholderView = null;
    /**
     * Set once a 501 result arrives and never cleared here. While it is set, both attachment
     * methods keep the attachment strip hidden.
     */
    private boolean unauthorized = false;
    private View progressBarView = null;
    /**
     * Raised by adjustWebViewHeight when the placeholder height changes. The layout listener
     * consumes it after the resulting layout pass.
     */
    private boolean needScrollToTop = false;

    private View downloadContentView = null;
    private View downloadingView = null;
    private TextView downloadTipView = null;
    private CustomProgressDialog mProgressDialog = null;

    private ReadMailSimpleHeaderFragment simpleHeader = null;
    private ReadMailDetailHeaderFragment detailHeader = null;

    /**
     * Shared with MailUtil.loadBodyImage, which fills it. Any entry stops updateFlagsTask from
     * setting bit 1, and one specific literal entry makes interceptResource refuse every resource.
     */
    HashSet<String> blockedUrls = new HashSet<String>();
    /**
     * Passed to MailUtil.loadBodyImage on every intercepted request, so headers can carry over
     * between requests.
     */
    HashMap<String, String> resourceHeaders = new HashMap<String, String>();
    private GestureHelper gestureDetector;

    /**
     * Debounced from interceptResource: each request reposts it 1000 ms later, so it runs once,
     * about a second after the last image request. If nothing was blocked and the mail carries bit
     * 4 (set by applyPicMode when the HTML contains "<img"), it adds bit 1 and saves the flags. On
     * the next open, applyPicMode then loads images at once.
     */
    private Runnable updateFlagsTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (blockedUrls.size() <= 0
                        && null != currentMail
                        && null != currentMail.getInfo()
                        && AppUtils.hasAnyFlag(currentMail.getInfo().flags, 4L)) {
                    // OR-ing keeps the other bits. For example, flags 4 becomes 5.
                    currentMail.getInfo().flags =
                            (currentMail.getInfo().flags | 1L);
                    // Writes the changed info back through setInfo before saving, as applyPicMode
                    // also does.
                    currentMail.setInfo(currentMail.getInfo());
                    getMailService().UpdateMailFlags(currentMail);
                }
            } catch (Throwable e) {
            }
        }
    };

    private String htmlContent;
    private String baseUrl;
    private String processedContent;
    private boolean loadImages = false;
    private WebResourceResponse emptyResponse = new WebResourceResponse("", "", null);

    private int minHeight = -1;
    private int mContentHeight = 0;
    private float mScale = 1.0f;

    private int selectedAttachmentIndex = -1;

    /**
     * Reloads the same HTML and base URL. It is posted 5000 ms after MailUtil.loadBodyImage
     * reports through its callback, and each new report restarts the wait, so a burst of reports
     * gives a single reload.
     */
    private Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.w("ReadMail", "loadDataWithBaseURL reload");
            webView.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null);
        }
    };

    /**
     * Sizes the WebView to the height reported by the page times the current zoom. For example, a
     * reported 1200 at scale 2.5 gives 3000 px. It is posted 500 ms after each height report, so
     * only the last of a quick series applies.
     */
    private Runnable updateHeightTask = new Runnable() {
        @Override
        public void run() {
            try {
                LogUtil.w("ReadMail", "updateHeight. scale = " + webView.getScale() + ", webview = " + webView.getHeight(), ",", webView.getContentHeight(), mContentHeight);
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                int height = (int) (mContentHeight * webView.getScale());
                params.height = height;
                webView.setLayoutParams(params);
                webView.requestLayout();
            } catch (Throwable e) {
            }
        }
    };

    /**
     * True while the last event passed to dispatchTouch had more than one pointer. onScaleChanged
     * resizes the view only while it is true.
     */
    private boolean multiTouch = false;
    /**
     * Set by the gesture listener when a scroll is more sideways than vertical. It decides whether
     * dispatchTouch forwards single-finger events to the WebView.
     */
    private boolean horizontalSwipe = false;

    /**
     * The layout must be inflated before initView, and every later method relies on the views
     * found in initLayout.
     */
    public ReadMailView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        this.initLayout(inflater);

        this.initView();
    }

    /**
     * Switching mails resets zoom and touch state, blanks the WebView and drops currentMail. The
     * view then shows only what the tips give until onResult delivers the Mail.
     */
    public void setMailMessage(long _mailLocalId, WwMail.NewMailTips tips) {
        mailTips = tips;
        mailLocalId = _mailLocalId;
        mScale = 1.0f;
        reset();
        clearMail();
    }

    /**
     * Returns "" when no tips have been set, so callers get no null.
     */
    public String getMailId() {
        return null == mailTips ? "" : StringUtils2.bytesToStringSafe(mailTips.mailid);
    }

    /**
     * Returns null when the context is not an Activity, because the failed cast is caught.
     */
    public Activity getActivity2() {
        Activity activity = null;
        try {
            activity = (Activity) getContext();
        } catch (Throwable e) {
        }
        return activity;
    }

    /**
     * Inflates into this view and finds every child view. It wires the attachment strip, the
     * WebView settings and client, the long-press menu, the layout listener and the "download
     * whole mail" tip. The simple header is created here from mailTips, which is still null when
     * the constructor calls this.
     */
    public View initLayout(LayoutInflater inflater) {
        this.mRootView = inflater.inflate(R.layout.read_mail_view_layout, this);
        this.setBackgroundColor(AppUtils.getColor(com.tencent.R.color.white));

        titleView = (EmojiconTextView) this.mRootView.findViewById(com.tencent.R.id.item_title);

        progressBarView = mRootView.findViewById(R.id.progress_bar_view);

        ((ViewGroup) mRootView.findViewById(R.id.item_header)).addView(getSimpleHeader().getRootView(inflater, null),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        headerContainer = mRootView.findViewById(R.id.item_header_container);

        webView = (WebView) this.mRootView.findViewById(R.id.item_content);

        placeholderView = mRootView.findViewById(R.id.item_placeholder);

        attachmentLayout = (ReadMailAttachmentLinearLayout) this.mRootView.findViewById(R.id.item_attachments);
        // Tapping an attachment previews it. Both the operate button and a long press open the
        // same action menu.
        attachmentLayout.setClickListener(new ReadMailAttachmentLinearLayout.OnAttachmentActionListener() {
            @Override
            public void onItemClick(int position) {
                FileDownloadPreviewActivity.openMailAttachment(getActivity2(), currentMail, position);
            }

            @Override
            public void onOperateClick(int position) {
                showAttachmentMenu(position);
            }

            @Override
            public void onItemLongClick(int position) {
                showAttachmentMenu(position);
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // The wide viewport works with the pageWidth passed in the base URL by loadMailContent.
        settings.setUseWideViewPort(true); //关键点
        settings.setAppCacheEnabled(true);
        // Cached copies are used whenever present, even if stale, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 缓存模式

        //邮件内容不可信：不运行脚本
        settings.setJavaScriptEnabled(false);
        // Zoom stays off until onPageFinished turns it on, so the half-loaded page cannot be
        // pinched.
        webView.getSettings().setSupportZoom(false);

        settings.setAllowFileAccess(false); // 不可访问文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        // Built-in zoom supplies pinch handling, and setDisplayZoomControls(false) below hides the
        // on-screen buttons.
        settings.setBuiltInZoomControls(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            // Removes the object registered under this name from the WebView.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        settings.setDisplayZoomControls(false);

        // Automatic image loading is on, but interceptResource hands back an empty response for
        // each resource until loadImages becomes true.
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);


        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setHorizontalScrollBarEnabled(false); //水平不显示

        // Handles page completion, link taps, zoom changes and resource loading for the mail body.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Code 0 hides the spinner and state area, shows the WebView and refreshes both
                // headers.
                showState(0);
                updateAttachments();
                webView.setVerticalScrollBarEnabled(false); //垂直不显示
                webView.setHorizontalScrollBarEnabled(true);
                // Zoom is enabled only now, after the content has loaded.
                webView.getSettings().setSupportZoom(true); // 支持缩放
                webView.loadUrl("javascript:window.resetContentHeight2();");
            }

            // Returns true for every scheme it handles itself, which stops the WebView from
            // navigating. Any other URL goes to the default client behaviour.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.w("ReadMail", "shouldOverrideUrlLoading", url, ". scale = " + webView.getScale(), webView.getHeight(), webView.getContentHeight(), mContentHeight);
                boolean ok = true;
                if (url.startsWith("tel:")) {
                    // A tel: link opens a contact action sheet for the number, filled in with any
                    // matching contact.
                    SystemContactUtil.ContactDialogBuilder builder =
                            new SystemContactUtil.ContactDialogBuilder();
                    String number = url.replace("tel:", "");
                    builder.setPhoneNumber(number);
                    builder.setContactData(ContactUtil.findContactInternal(getActivity2(), number, true));
                    // Action type 6 is added at the front only when PSTN calling is available.
                    // Otherwise the same three remaining types are offered.
                    if (PstnCallManager.isPstnEnabledAny()) {
                        builder.setActionTypes(new int[]{6, 5, 7, 4});
                    } else {
                        builder.setActionTypes(new int[]{5, 7, 4});
                    }
                    SystemContactUtil.showContactActionSheet(getActivity2(), builder);
                } else if (url.startsWith("http://")
                        || url.startsWith("https://")
                        || url.startsWith("www.")) {
                    // Web links open in the in-app browser with percent escapes decoded. The mail
                    // page itself never navigates away.
                    CommonWebViewActivity.launchBasic("", Uri.decode(url));
                } else if (url.startsWith("mailto:")) {
                    // For mailto:, builds a menu to compose to the address or copy it, plus
                    // contact options that depend on whether the address is already in the system
                    // contacts.
                    final String mailAddress = url.replace("mailto:", "");

                    KeyedTaskList list = new KeyedTaskList();

                    list.addItem(AppUtils.getString(R.string.conversation_menu_send_mail), new Runnable() {
                        @Override
                        public void run() {
                            MailAppUtil.composeMailWithQqApp(getActivity2(), null, mailAddress);
                        }
                    });

                    list.addItem(AppUtils.getString(R.string.copy), new Runnable() {
                        @Override
                        public void run() {
                            StringUtil3.copyToClipboard(mailAddress);
                        }
                    });

                    // Queries the contacts provider on the UI thread. A null result means no
                    // contact has this email, so add options are offered instead of view.
                    Uri uri = findContactUri(mailAddress);
                    if (null == uri) {
                        list.addItem(AppUtils.getString(R.string.add_new_contact), new Runnable() {
                            @Override
                            public void run() {
                                SystemContactUtil.addNewContactIntent("", "", "", mailAddress);
                            }
                        });

                        list.addItem(AppUtils.getString(R.string.add_to_exist_contact), new Runnable() {
                            @Override
                            public void run() {
                                SystemContactUtil.addOrEditContactIntent("", "","",mailAddress);
                            }
                        });
                    } else {
                        final Uri uri2 = uri;
                        list.addItem(AppUtils.getString(R.string.view_exist_contact), new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(uri2);
                                AppUtils.startActivitySafely(intent);
                            }
                        });
                    }

                    DialogUtil.showProvidedList(getActivity2(), null, list);
                } else if (url.startsWith("mailcall://height/")) {
                    String heightStr = url.substring("mailcall://height/".length());
                    mContentHeight = Math.round(Float.parseFloat(heightStr));
                    // Debounced, so only the last height in a burst resizes the WebView.
                    ThreadUtil.removeCallbacks(updateHeightTask);
                    ThreadUtil.postDelayed(updateHeightTask, 500);
                } else {
                    // Unhandled schemes fall back to the default WebViewClient decision.
                    ok = super.shouldOverrideUrlLoading(view, url);
                }
                return ok;
            }

            // A pinch scales the WebView's fixed layout height by the same ratio as the zoom. For
            // example, a height of 3000 going from scale 2.5 to 3.0 becomes 3600. Zoom changes
            // without a multi-touch gesture leave the height alone.
            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {

                LogUtil.w("ReadMail", "onScaleChanged webview = " + webView.getHeight(), ",", webView.getContentHeight(), mContentHeight, multiTouch, oldScale, newScale);
                LogUtil.w("ReadMail", "onScaleChanged 2", view.getScrollX(), view.getScrollY());

                // scrollY is reset to 0 so that the resized view starts at its top.
                if (multiTouch) {
                    view.setScrollY(0);
                    // mScale keeps the product of every pinch ratio since the last reset.
                    mScale *= newScale / oldScale;
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    int height = Math.round(webView.getHeight() * newScale / oldScale);
                    params.height = height;
                    webView.setLayoutParams(params);
                    webView.requestLayout();
                }
            }

            // On API 21 and above, the request's own headers go to interceptResource. If anything
            // throws, the default handling is used instead.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        final Map<String, String> headers = request.getRequestHeaders();
                        String url = request.getUrl().toString();
                        return interceptResource(url, headers);
                    }
                } catch (Throwable e) {
                }
                return super.shouldInterceptRequest(view, request);
            }

            // This overload has no request headers, so an empty map is passed.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return interceptResource(url, new HashMap<String, String>());
            }
        });

        // Long-pressing a link offers open and copy for web URLs. Any anchor long press is
        // consumed, even when no menu is shown.
        webView.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = webView.getHitTestResult();
                // Only plain anchors are handled. Other hit types, such as images, fall through to
                // default handling by returning false.
                if (null != result && WebView.HitTestResult.SRC_ANCHOR_TYPE == result.getType()) {
                    final String url = result.getExtra();
                    if (url.startsWith("http://")
                            || url.startsWith("https://")
                            || url.startsWith("www.")) {
                        KeyedTaskList list = new KeyedTaskList();
                        list.addItem(AppUtils.getString(R.string.web_link_op_open), new Runnable() {
                            @Override
                            public void run() {
                                CommonWebViewActivity.launchBasic("", url);
                            }
                        });
                        list.addItem(AppUtils.getString(R.string.copy), new Runnable() {
                            @Override
                            public void run() {
                                StringUtil3.copyToClipboard(url);
                            }
                        });
                        DialogUtil.showProvidedList(getActivity2(), null, list);
                    }
                    return true;
                }
                return false;
            }
        });

        // Each layout pass recomputes the placeholder. Scrolling to the top waits for the pass
        // that follows a placeholder change, so it uses the new height.
        mRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                adjustWebViewHeight();
                if (needScrollToTop) {
                    scrollToTop();
                    needScrollToTop = false;
                }
            }
        });

        downloadContentView = mRootView.findViewById(R.id.downLoad_mail_content);

        downloadingView = mRootView.findViewById(R.id.downloading);

        downloadTipView = (TextView) mRootView.findViewById(R.id.download_tip);

        // Asks the mail service to fetch the whole mail, with this view as callback. onResult
        // later hides the spinner and resets this tip.
        downloadTipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadingView.setVisibility(View.VISIBLE);
                downloadTipView.setText(com.tencent.R.string.loading);
                downloadTipView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
                refreshView(false);
                getMailService().DownloadMail(currentMail, ReadMailView.this);
            }
        });

        return this.mRootView;
    }

    /**
     * Serves one WebView resource. When images are allowed and the blocking marker is absent,
     * MailUtil.loadBodyImage provides the response. Otherwise the shared empty response is
     * returned, which the WebView receives as an empty body.
     */
    private WebResourceResponse interceptResource(String url, Map<String, String> headers) {
        WebResourceResponse response = null;

        // The literal entry tested here in blockedUrls overrides loadImages and blocks every
        // resource.
        if (!blockedUrls.contains("ssstoppp")
                && loadImages) {
            // The callback given to loadBodyImage reschedules both the full reload (5 s) and the
            // flag update (1 s). Each call pushes them further back.
            response = MailUtil.loadBodyImage(url, null == headers ? new HashMap<String, String>() : headers, currentMail, new Runnable() {
                @Override
                public void run() {
                    ThreadUtil.removeCallbacks(reloadTask);
                    ThreadUtil.postDelayed(reloadTask, 5000);
                    ThreadUtil.removeCallbacks(updateFlagsTask);
                    ThreadUtil.postDelayed(updateFlagsTask, 1000);
                }
            }, blockedUrls, resourceHeaders);

            // Every intercepted request also restarts the one-second flag-update timer.
            ThreadUtil.removeCallbacks(updateFlagsTask);
            ThreadUtil.postDelayed(updateFlagsTask, 1000);
        } else {
            response = emptyResponse;
        }
        return response;
    }

    /**
     * Grows the placeholder so that header, attachments, scaled content, padding and the optional
     * download panel together fill at least minHeight. It sets a height only when the new value
     * differs.
     */
    private void adjustWebViewHeight() {
        ViewGroup.LayoutParams lp = placeholderView.getLayoutParams();
        int height = lp.height;

        LogUtil.w("ReadMail", "adjustWebViewHeight attach = " + attachmentLayout.getHeight()
                + ", header = " + headerContainer.getHeight()
                + ". scale = " + webView.getScale()
                + ", webview = " + webView.getHeight(), ",", webView.getContentHeight(), mContentHeight
                , downloadContentView.getHeight(), height);

        int target = 0;
        // Without a positive minHeight (the default is -1), the target stays 0 and the placeholder
        // collapses.
        if (minHeight > 0) {
            int headerHeight = headerContainer.getHeight() + attachmentLayout.getHeight();
            int contentHeight = (int) (mContentHeight * webView.getScale());
            // Example at density 3: header 300 + attachments 0 + content 400×2.5 = 1000 + 42
            // padding gives 1342. A visible 150 px download panel plus 48 gives 1540. With
            // minHeight 2000 the placeholder becomes 460.
            int paddings = AppUtils.dip2px(14);

            int heightSum = headerHeight + contentHeight + paddings;

            int heightSum2 = heightSum;
            // The download panel counts only while visible, together with its 16 dp margin.
            if (downloadContentView.getVisibility() == VISIBLE) {
                heightSum2 += downloadContentView.getHeight() + AppUtils.dip2px(16);
            }

            if (heightSum2 < minHeight) {
                target = minHeight - heightSum2;
            }
        }

        // Skipping equal heights stops the loop where setLayoutParams triggers another layout,
        // which calls this method again.
        if (lp.height != target) {
            lp.height = target;
            placeholderView.setLayoutParams(lp);
            needScrollToTop = true;
        }

        LogUtil.w("ReadMail", "adjustWebViewHeight end", target);
    }

    /**
     * Minimum height in pixels that the placeholder pads the content up to. A value of 0 or less
     * turns the padding off.
     */
    public void setMinH(int height) {
        this.minHeight = height;
    }

    /**
     * Builds the action list for one attachment. Out-of-range indexes or a missing list show
     * nothing. The entries are share to message, then collect (unless type is 2), then the wx
     * share, then send, then open; wx share and open appear only when downloadState is 4 and the
     * file exists at the save path.
     */
    private void showAttachmentMenu(final int attachmentIndex) {
        final WwMail.MailAttachment[] attachments =
                currentMail.getInfo().attachList;
        if (attachmentIndex >= 0
                && attachments != null
                && attachmentIndex < attachments.length) {
            KeyedTaskList list = new KeyedTaskList();

            // The save path is resolved once and used for both file-existence checks below.
            String savePath =
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                            .GetMailService()
                            .GetMailAttachmentSavePath(attachments[attachmentIndex]);

            list.addItem(AppUtils.getString(R.string.mail_shareto_msg), new Runnable() {
                @Override
                public void run() {
                    shareAttachment(attachmentIndex);
                }
            });

            if (attachments[attachmentIndex].type != 2) {
                list.addItem(AppUtils.getString(R.string.mail_attach_collect), new Runnable() {
                    @Override
                    public void run() {
                        collectAttachment(attachmentIndex);
                    }
                });
            }

            if (attachments[attachmentIndex].downloadState == 4 && FileUtil.isFileExist(savePath)) {
                list.addItem(AppUtils.getString(R.string.mail_shareto_wx), new Runnable() {
                    @Override
                    public void run() {
                        shareAttachmentToWx(attachmentIndex);
                    }
                });
            }

            list.addItem(AppUtils.getString(R.string.mail_attach_send), new Runnable() {
                @Override
                public void run() {
                    sendAttachment(attachmentIndex);
                }
            });

            if (attachments[attachmentIndex].downloadState == 4 && FileUtil.isFileExist(savePath)) {

                list.addItem(AppUtils.getString(R.string.mail_attach_open), new Runnable() {
                    @Override
                    public void run() {
                        openAttachment(attachmentIndex);
                    }
                });
            }

            DialogUtil.showProvidedList(getActivity2(), null, list);
        }
    }

    /**
     * True only when the loaded Mail's remoteId matches the tips' mailid byte for byte, so a
     * result from an earlier mail never fills the header or title.
     */
    private boolean isCurrentMail() {
        return currentMail != null
                && currentMail.getInfo() != null
                && mailTips != null
                && Arrays.equals(currentMail.getInfo().remoteId,
                mailTips.mailid);
    }

    /**
     * Takes the subject from the loaded mail when it matches the tips, and otherwise from the
     * tips. Line breaks are removed and an empty result becomes the no-subject string.
     */
    private void updateTitle() {
        if (titleView != null) {
            String s = "";
            if (isCurrentMail()) {
                s = StringUtils2.bytesToStringSafe(currentMail.getInfo().subject);
            }
            // The tips subject is decoded the same way as the body in loadMailContent: the safe
            // byte decoder when receiver addresses exist, and the GBK decoder when they do not.
            if (StringUtils2.isEmpty(s) && mailTips != null) {
                if (mailTips.recvAddrs != null && mailTips.recvAddrs.length > 0) {
                    s = StringUtils2.bytesToStringSafe(mailTips.subject);
                } else {
                    s = StringUtils2.gbkBytesToString(mailTips.subject);
                }
            }
            // CR and LF are removed so that the subject stays on one line.
            if (!StringUtil3.isEmpty(s)) {
                s = s.replace("\n", "").replace("\r", "");
            }
            if (StringUtil3.isEmpty(s)) {
                s = AppUtils.getString(R.string.mail_no_subject);
            }
            titleView.setText(s);
        }
    }

    /**
     * Creates the gesture helper used by dispatchTouch. Only onScroll has effect, marking a swipe
     * horizontal when |dx| > |dy|; for example dx 12, dy 5 counts as horizontal.
     */
    public void initView() {
        gestureDetector = GestureHelperFactory.create(getContext(), new GestureListener() {
            @Override
            public void onScroll(float distanceX, float distanceY) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    horizontalSwipe = true; //认为左右滑动
                }
            }

            @Override
            public void onDrag(float offsetX, float offsetY, float lastX, float lastY) {
            }

            @Override
            public void onFling(float vx, float vy, float lastY) {
            }
        }
        );
    }

    /**
     * Explains that no mail account is usable. The text differs depending on whether an account
     * exists but is not bound. The positive button opens the verify or guide flow with
     * requestCode.
     */
    private void showBindDialog(final int requestCode) {
        final String content, action;
        // With no account at all, the "deleted" wording is used. Otherwise the message names the
        // bound account's email address.
        if (!AccountManager.hasMailAccount()) {
            content = AppUtils.getString(R.string.mail_info_deleted_tip);
            action = AppUtils.getString(R.string.mail_info_deleted_act);
        } else {
            content = AppUtils.getString(R.string.mail_info_notbonded_tip, AccountManager.getMailAccount(null).emailAddress);
            action = AppUtils.getString(R.string.mail_info_notbonded_act);
        }
        final DialogInterface.OnClickListener onClickDialogListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        MailAppUtil.showMailVerifyOrGuide(getActivity2(), true, requestCode);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        DialogUtil.showSimpleDialog(getActivity2(),
                AppUtils.getString(R.string.mail_info_please_bond),
                content, action,
                AppUtils.getString(R.string.common_cancel),
                onClickDialogListener);
    }

    /**
     * Drops the loaded mail and resets the visible state to what the tips alone provide.
     */
    private void clearMail() {
        currentMail = null;
        refreshView(true);
    }

    /**
     * Receives read and download results. Any non-null mail is kept and observed, and its download
     * tip is updated. Code 0 then loads the body, 501 marks the view unauthorized and shows a
     * state, and any other code shows that code as the state.
     */
    @Override
    public void onResult(int result,
                         final Mail mail) {
        LogUtil.d("ReadMail", "readmail onResult", result);
        // The spinner from the download tip is hidden for every result, including failures.
        downloadingView.setVisibility(View.GONE);
        if (null != mail) {
            currentMail = mail;
            // Registers the observer only for a new Mail instance. The observer redraws the
            // attachment views when an attachment's download state changes.
            if (observedMail != mail) {
                observedMail = mail;
            currentMail.AddObserver(new IMailObserver() {

                @Override
                public void onSendMailStateChanged(Mail mail, String subject,
                                                   String content) {
                }

                @Override
                public void onSendMailProgressChanged(Mail mail) {
                }

                @Override
                public void onAttachmentDownloadStateChanged(Mail mail, int index) {
                    attachmentLayout.refreshAttachmentViews(mail);
                }

                @Override
                public void onAttacheDownloadProgressChanged(Mail mail, int index) {
                }
            });
            }
            // A mail that is not fully downloaded shows a blue "download all" link, and tapping it
            // calls DownloadMail again.
            if (currentMail.getInfo().downloaded) {
                downloadContentView.setVisibility(GONE);
                downloadingView.setVisibility(GONE);
            } else {
                downloadContentView.setVisibility(VISIBLE);
                downloadingView.setVisibility(GONE);
                downloadTipView.setText(R.string.mail_download_all);
                downloadTipView.setTextColor(AppUtils.getColor(R.color.common_blue_link_color));
            }
        }
        // Code 0 requires a mail, either from this call or from an earlier one.
        if (result == 0) {
            Check.checkTrue(currentMail != null, "read mail is null");
            loadMailContent();
            updateAttachmentVisibility();
        } else if (result == 501) {
            unauthorized = true;
            try {
                if (mailTips.toUin == Application.getInstance().GetProfileManager().GetCurrentProfile().getUserInfo().bizuin) {
                    throw new Exception();
                }
                showState(-1);
            } catch (Exception e) {
                showState(501);
            }
        } else {
            showState(result);
        }
    }

    // 给每个table外面包一层类名为'qmTableArea'的div
    public String wrapTables(String sContent) {
        // Adding the wrapper div lets the template style each table's area. The ([> ]) group stops
        // tags such as <tablex> from matching. For example, "<TABLE border=1>" becomes "<div
        // class='qmTableArea'><TABLE border=1>", and "</TABLE>" becomes "</table></div>".
        if (sContent == null)
            return "";
        return sContent.replaceAll("(?i)<table([> ])", "<div class='qmTableArea'>$0").replaceAll("(?i)<\\/table>", "</table></div>");
    }

    // 去掉meta refresh页面跳转; null gives "". ReadMailFragment and ReadMailListFragment use it too.
    public static String removeMetaRefresh(String data) {
        // Loops while both words still appear, removing one matching meta tag each time. When
        // replaceFirst changes nothing, the loop ends, so text that merely contains the words
        // cannot loop forever.
        if (null != data) {
            String tmp;
            while (data.toLowerCase(Locale.ROOT).indexOf("http-equiv") > 0 && data.toLowerCase(Locale.ROOT).indexOf("refresh") > 0) {
                // Matches a meta tag whose http-equiv attribute has a quoted value containing
                // refresh, whatever the case or attribute order after it. For example, <meta
                // http-equiv="Refresh" content="0;url=x"> is removed whole.
                tmp = data.replaceFirst("(?i)<(meta)[^>]*?(http-equiv[^>]*?=[^>]*?[\"'][^>]*?refresh[^>]*?[\"'])[^>]*>", "");
                if (data.equals(tmp)) {
                    break;
                } else {
                    data = tmp;
                }
            }
        } else {
            data = "";
        }
        return data;
    }

    /**
     * Reads the display metrics and settings on the calling thread, builds the page on a
     * background thread, then loads it on the UI thread. htmlContent must be set before
     * applyPicMode runs, because applyPicMode scans it for "<img".
     */
    private void loadMailContent() {
        if (null != currentMail) {
            // 获取内容
            final byte[] rawContent = currentMail.getInfo().content;

            // getActivity2 must return an Activity here, because the window manager is reached
            // through it.
            final DisplayMetrics dm = new DisplayMetrics();
            getActivity2().getWindowManager().getDefaultDisplay().getMetrics(dm);

            // 获取Web页面宽度像素值
            final float pageWidth = dm.widthPixels / dm.scaledDensity;
            // 获取Web页面字体像素值
            final float fontSize = 18 * dm.scaledDensity / dm.density;

            // The mail setting is read before going to the background thread. applyPicMode uses
            // its fetchPicMode.
            final MailSettingInfo.MailSetting mailSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailSetting();

            // Runs on a background thread and writes the shared htmlContent, baseUrl and
            // processedContent fields, which the UI thread later reads.
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    StringBuilder content = new StringBuilder();

                    content.append(ResourceLoader.loadSection(getActivity2(), ResourceLoader.READ_MAIL_TEMPLATE, "main_head"));

                    // This charset rule matches the one updateTitle uses for the tips subject.
                    if (mailTips.recvAddrs != null && mailTips.recvAddrs.length > 0) {
                        processedContent = StringUtils2.bytesToStringSafe(rawContent);
                    } else {
                        processedContent = StringUtils2.gbkBytesToString(rawContent);
                    }
                    // Tables are wrapped before meta refresh tags are removed. Both steps return
                    // "" for null.
                    processedContent = wrapTables(processedContent);
                    processedContent = removeMetaRefresh(processedContent);

                    content.append(processedContent);

                    content.append(ResourceLoader.loadSection(getActivity2(), ResourceLoader.READ_MAIL_TEMPLATE, "main_tail"));

                    String c = content.toString();
                    content.setLength(0);
                    content.append("file:///read?t=mail");
                    content.append("&pageWidth=").append(pageWidth);
                    content.append("&fontSize=").append(fontSize);

                    String baseUrl = content.toString();
                    htmlContent = c;
                    ReadMailView.this.baseUrl = baseUrl;
                    // Called on the background thread. Its UI changes go through runOnUiThread.
                    applyPicMode(mailSetting);
                    // The WebView may only be used on the UI thread.
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadWebContent();
                        }
                    });
                }
            });
        }
    }

    /**
     * Loads the built page and updates the title. It does nothing if the mail was cleared while
     * the page was being built.
     */
    private void loadWebContent() {
        if (null != currentMail) {
            LogUtil.w("ReadMail", "loadDataWithBaseURL updateUI");
            webView.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null);
            updateTitle();
        }
    }

    /**
     * Hides the attachment strip and error area, passes the tips to the simple header and updates
     * the title. The boolean argument does not affect anything here.
     */
    private void refreshView(boolean willDisableLoadImg) {
        attachmentLayout.setVisibility(GONE);
        mRootView.findViewById(R.id.item_state_fragment).setVisibility(GONE);
        if (null != simpleHeader) {
            simpleHeader.setMailTips(mailTips);
        }
        updateTitle();
    }

    /**
     * Code 0 reveals the content. Any other code shows a SystemBusyFragment for that code in the
     * state area. In both cases the headers are refreshed when the loaded mail matches the tips.
     */
    private void showState(final int code) {
        if (code != 0) {
            progressBarView.setVisibility(View.GONE);
            // Its callback type 0 clears the state area and the mail. Type 1 opens the mail verify
            // or guide flow with request code 6.
            SystemBusyFragment fragment = new SystemBusyFragment();
            fragment.setErrorCode(code);
            fragment.setActionListener(new CommonCallbacks.CommonCallback() {
                @Override
                public void onCallback(int type, int arg0, int arg1, String arg2, Object arg3) {
                    if (type == 0) {
                        ((ViewGroup) mRootView.findViewById(R.id.item_state_fragment)).removeAllViews();
                        clearMail();
                    } else if (type == 1) {
                        MailAppUtil.showMailVerifyOrGuide(getActivity2(), true, 6);
                    }
                }
            });
            // Old state views are removed first, so repeated errors never stack fragments.
            mRootView.findViewById(R.id.item_state_fragment).setVisibility(View.VISIBLE);
            ((ViewGroup) mRootView.findViewById(R.id.item_state_fragment)).removeAllViews();
            ((ViewGroup) mRootView.findViewById(R.id.item_state_fragment)).addView(fragment.getOrCreateView(getActivity2().getLayoutInflater(), null));
        } else {
            // The content path hides only the spinner and the state area. The WebView and
            // attachments become visible.
            progressBarView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            updateAttachmentVisibility();
            mRootView.findViewById(R.id.item_state_fragment).setVisibility(View.GONE);
            scrollToTop();
        }
        if (simpleHeader != null && isCurrentMail()) {
            simpleHeader.setMail(currentMail.getInfo());
        }
        if (detailHeader != null && isCurrentMail()) {
            detailHeader.updateMail(currentMail.getInfo());
        }
    }

    /**
     * Sets loadImages for the page about to load and classifies the mail by its flag bits. Bit 1
     * means images may load. If neither 2 nor 4 is set, 4 is added when the HTML has "<img" and 2
     * otherwise. For a bit-4 mail, fetchPicMode chooses between loading images now and showing the
     * load-images button.
     */
    private void applyPicMode(MailSettingInfo.MailSetting mailSetting) {
        final Mail mail = currentMail;
        // A null mail or null setting leaves loadImages unchanged.
        if (null != mail && null != mailSetting) {
            if (AppUtils.hasAnyFlag(mail.getInfo().flags, 1L)) {
                // 已经被抓取过图片
                loadImages = true;
            } else {
                // Each mail is classified once: after bit 2 or 4 is set and saved, later opens
                // skip the scan.
                if (!AppUtils.hasAnyFlag(mail.getInfo().flags, 2L) &&
                        !AppUtils.hasAnyFlag(mail.getInfo().flags, 4L)) {
                    if (htmlContent.contains("<img")) {
                        mail.getInfo().flags = (mail.getInfo().flags | 4L);
                    } else {
                        mail.getInfo().flags = (mail.getInfo().flags | 2L);
                    }
                    // Saving the flags goes through the UI thread, because this method runs on a
                    // background thread.
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mail.setInfo(mail.getInfo());
                            getMailService().UpdateMailFlags(mail);
                        }
                    });
                }

                // Mails without "<img" (bit 2) never show the button and never set loadImages
                // here.
                if (AppUtils.hasAnyFlag(mail.getInfo().flags, 4L)) {
                    // fetchPicMode 0 always loads images, 1 loads them only on Wi-Fi, and any
                    // other value always shows the button.
                    if (mailSetting.fetchPicMode == 0) {
                        loadImages = true;
                    } else {
                        // 是否因为当前网络环境而不需要显示图片按钮
                        if (mailSetting.fetchPicMode == 1) {
                            // Off Wi-Fi, the button is shown instead of loading the images.
                            if (!NetworkUtil.isWifi()) {
                                ThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRootView.findViewById(R.id.container_load_img).setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                loadImages = true;
                            }
                        } else {
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mRootView.findViewById(R.id.container_load_img).setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    // The button is wired for every bit-4 mail. Tapping it sets loadImages,
                    // reloads the same HTML so interceptResource serves the images, and hides the
                    // button.
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRootView.findViewById(R.id.item_load_img).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshView(true);
                                    loadImages = true;
                                    webView.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null);
                                    mRootView.findViewById(R.id.container_load_img).setVisibility(View.GONE);
                                    LogUtil.w("ReadMail", "loadDataWithBaseURL updateLoadImage");
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the strip only for an authorized mail with at least one normal attachment, as counted
     * by MailUtil. Unlike updateAttachments, it does not fill the list.
     */
    private void updateAttachmentVisibility() {
        if (null != currentMail) {
            int normalAttachs = MailUtil.countNormalAttachments(
                    currentMail.getInfo().attachList);
            attachmentLayout.setVisibility((!unauthorized && normalAttachs > 0)
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs after each page finish. It sets visibility as updateAttachmentVisibility does, and also
     * binds the attachments to the strip when it is shown.
     */
    private void updateAttachments() {
        if (null != currentMail) {
            Mail mail = currentMail;
            int normalAttachs = MailUtil.countNormalAttachments(
                    mail.getInfo().attachList);
            attachmentLayout.setVisibility((!unauthorized && normalAttachs > 0)
                    ? View.VISIBLE : View.GONE);
            if (!unauthorized && normalAttachs > 0) {
                attachmentLayout.setAttachments(
                        currentMail, mail.getInfo().attachList);
            }
        }
    }

    /**
     * Creates the simple header on first use and caches it. The cached header is reused for later
     * mails, and refreshView and showState keep it updated. Its detail button swaps the header
     * area to the detailed header.
     */
    private ReadMailSimpleHeaderFragment getSimpleHeader() {
        if (simpleHeader == null) {
            simpleHeader = ReadMailSimpleHeaderFragment.newInstance(mailTips);
            if (isCurrentMail()) {
                simpleHeader.setMail(currentMail.getInfo());
            }
            // The detail and hide callbacks replace the whole header container's children, so
            // exactly one header is shown at a time.
            simpleHeader.setListener(new ReadMailSimpleHeaderFragment.SimpleHeaderActionListener() {
                @Override
                public void onDetailClicked() {
                    ((ViewGroup) mRootView.findViewById(R.id.item_header)).removeAllViews();
                    ((ViewGroup) mRootView.findViewById(R.id.item_header)).addView(
                            getDetailHeader().getRootView(getActivity2().getLayoutInflater(), null));
                    // The new header height changes the layout, and the next pass recomputes the
                    // placeholder.
                    mRootView.requestLayout();
                }

                @Override
                public void onAttachmentPanelClicked() {
                    // Plays a one-second fade-and-collapse on the two guide lines. Any running
                    // animation is stopped and alpha and scale are restored first, so repeated
                    // taps restart from a full line.
                    final View line1 = mRootView.findViewById(R.id.item_anim_line1);
                    final View line2 = mRootView.findViewById(R.id.item_anim_line2);
                    line1.clearAnimation();
                    line1.setVisibility(View.VISIBLE);
                    line1.setAlpha(1);
                    line1.setScaleY(1);
                    line2.clearAnimation();
                    line2.setVisibility(View.VISIBLE);
                    line2.setAlpha(1);
                    line2.setScaleY(1);
                    AlphaAnimation a = new AlphaAnimation(1, 0);
                    a.setDuration(1000);
                    // line1 collapses toward its bottom edge and line2 toward its top edge. The
                    // fade is the same for both.
                    ScaleAnimation sa1 = new ScaleAnimation(1, 1, 1, 0, line1.getWidth() / 2, line1.getHeight());
                    sa1.setDuration(1000);
                    ScaleAnimation sa2 = new ScaleAnimation(1, 1, 1, 0, line1.getWidth() / 2, 0);
                    sa2.setDuration(1000);
                    AnimationSet sa1Set = new AnimationSet(true);
                    sa1Set.addAnimation(a);
                    sa1Set.addAnimation(sa1);
                    sa1Set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            line1.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    AnimationSet sa2Set = new AnimationSet(true);
                    sa2Set.addAnimation(a);
                    sa2Set.addAnimation(sa2);
                    sa2Set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            line2.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // Each line is hidden when its animation set ends.
                    line1.startAnimation(sa1Set);
                    line2.startAnimation(sa2Set);
                }
            });
        }
        return simpleHeader;
    }


    /**
     * Creates the detailed header on first use from the loaded mail, or from the tips if no mail
     * has loaded yet. The instance is cached, and showState later passes in the loaded mail.
     */
    private ReadMailDetailHeaderFragment getDetailHeader() {
        if (detailHeader == null) {
            if (currentMail != null) {
                detailHeader = ReadMailDetailHeaderFragment.newInstance(currentMail.getInfo());
            } else {
                detailHeader = ReadMailDetailHeaderFragment.newInstanceFromTips(mailTips);
            }

            // Hide swaps the simple header back in. The attachment-panel action calls
            // onDetailAction.
            detailHeader.setListener(new ReadMailDetailHeaderFragment.HeaderActionListener() {
                @Override
                public void onHideClicked() {
                    ((ViewGroup) mRootView.findViewById(R.id.item_header)).removeAllViews();
                    ((ViewGroup) mRootView.findViewById(R.id.item_header)).addView(
                            getSimpleHeader().getRootView(getActivity2().getLayoutInflater(), null));
                    mRootView.requestLayout();
                }

                @Override
                public void onAttachmentPanelClicked() {
                    onDetailAction();
                }
            });
        }
        return detailHeader;
    }

    /**
     * Puts the simple header back if one exists, blanks the WebView, and clears zoom and touch
     * state before a new mail.
     */
    private void reset() {
        if (simpleHeader != null) {
            ((ViewGroup) mRootView.findViewById(R.id.item_header)).removeAllViews();
            ((ViewGroup) mRootView.findViewById(R.id.item_header)).addView(
                    simpleHeader.getRootView(getActivity2().getLayoutInflater(), null));
        }
        if (webView != null) {
            webView.loadUrl("");
        }
        mScale = 1.0f;
        multiTouch = false;
        horizontalSwipe = false;
    }

    private void onDetailAction() {
    }

    private void scrollToTop() {
    }

    /**
     * Returns the Contacts URI of the first contact whose email matches address, or null when none
     * matches. The cursor is closed in every case.
     */
    public Uri findContactUri(String address) {
        Uri ret = null;
        // The filter URI matches the encoded address against contact email rows.
        Uri thePeopleUri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI, Uri.encode(address));
        String contactID = null;

        Cursor cur = this.getActivity2().getContentResolver().query(thePeopleUri, new String[] {"contact_id", "display_name"}, null, null, null);
        try {
            // Only the first row is read. Its contact_id is the key used for the URI.
            if (cur != null && cur.getCount() > 0) {
                cur.moveToNext();
                cur.getString(cur.getColumnIndex("display_name"));
                // 主键
                contactID = cur.getString(cur.getColumnIndex("contact_id"));
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        if (!TextUtils.isEmpty(contactID)) {
            ret = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactID);
        }
        return ret;
    }

    /**
     * Starts a new compose with this attachment as its single attachment. It copies at once when
     * attachments are local or cached, and downloads first otherwise. With no bound account, it
     * shows the bind dialog with request code 4 and remembers the index.
     */
    private void sendAttachment(final int index) {
        if (AccountManager.isMailBound()) {
            // These account checks decide, for the whole account, whether a download must come
            // first.
            if (AccountManager.isAttachmentLocal() || AccountManager.isAttachmentCached()) {
                Mail composedMail = getMailService().GetComposeMail();
                WwMail.Mail info = composedMail.getInfo();
                info.attachList = new WwMail.MailAttachment[1]; // 只支持一个附件

                try {
                    // Serializing and parsing gives an independent copy, so the new localId does
                    // not change the read mail's attachment.
                    info.attachList[0] = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(currentMail.getInfo().attachList[index]));
                    info.attachList[0].localId = Util.GenerateUniqueId();
                } catch (Throwable e) {
                    LogUtil.e("ReadMail", e.toString());
                    e.printStackTrace();
                }
                composedMail.setInfo(info);
                ComposeMailActivity.startWithType(getActivity2(), composedMail,
                        ComposeMailActivity.ComposeType.NEW);
            } else {
                // The compose starts only when the download callback reports type 1.
                MailUtil.downloadAttachment(getActivity2(), currentMail, index, new CommonCallbacks.CommonCallback() {
                    @Override
                    public void onCallback(int type, int arg0, int arg1, String arg2, Object arg3) {
                        if (type == 1) {
                            Mail composedMail = getMailService().GetComposeMail();
                            WwMail.Mail info = composedMail.getInfo();
                            info.attachList = new WwMail.MailAttachment[1]; // 只支持一个附件
                            try {
                                info.attachList[0] = WwMail.MailAttachment.parseFrom(MessageNano.toByteArray(currentMail.getInfo().attachList[index]));
                                // After the download, the copy's url points at the local save
                                // path.
                                info.attachList[0].url = getMailService().GetMailAttachmentSavePath(info.attachList[0]).getBytes();
                                info.attachList[0].localId = Util.GenerateUniqueId();
                            } catch (Throwable e) {
                                LogUtil.e("ReadMail", e.toString());
                                e.printStackTrace();
                            }
                            composedMail.setInfo(info);
                            ComposeMailActivity.startWithType(getActivity2(), composedMail,
                                    ComposeMailActivity.ComposeType.NEW);
                        }
                    }
                });
            }
        } else {
            // 未绑定 提示跳转绑定邮箱
            showBindDialog(4);
            selectedAttachmentIndex = index;
        }
    }

    /**
     * Records the index, then opens the forward selector with type 5. When attachments are neither
     * local nor cached, it downloads first and opens the selector only on a type 1 callback.
     */
    private void shareAttachment(final int index) {
        selectedAttachmentIndex = index;
        if (!AccountManager.isAttachmentLocal() && !AccountManager.isAttachmentCached()) {
            MailUtil.downloadAttachment(getActivity2(), currentMail, index, new CommonCallbacks.CommonCallback() {
                @Override
                public void onCallback(int type, int arg0, int arg1, String arg2, Object arg3) {
                    if (type == 1) {
                        SelectFactory.startForwardSelect(getActivity2(), 5, 0, 0, null);
                    }
                }
            });
        } else {
            SelectFactory.startForwardSelect(getActivity2(), 5, 0, 0, null);
        }
    }

    /**
     * Reports a toast when the wx app is missing. Otherwise it shares the saved file after copying
     * it to the cache, downloading first when needed. The attachment is read back from
     * selectedAttachmentIndex at share time.
     */
    private void shareAttachmentToWx(final int index) {
        if (!WXSDKEngine.getInstance().isWxAppInstalled()) {
            ToastUtil.show(R.string.login_tips_wx_invalid_installed);
        } else {
            selectedAttachmentIndex = index;
            if (!AccountManager.isAttachmentLocal() && !AccountManager.isAttachmentCached()) {
                MailUtil.downloadAttachment(getActivity2(), currentMail, index, new CommonCallbacks.CommonCallback() {
                    @Override
                    public void onCallback(int type, int arg0, int arg1, String arg2, Object arg3) {
                        if (type == 1) {
                            WwMail.MailAttachment attach = currentMail.getInfo().attachList[selectedAttachmentIndex];
                            String savePath = getMailService().GetMailAttachmentSavePath(attach);
                            WXSDKEngine.getInstance().shareFile(FileDownloadEngine.copyDataFileToCache(savePath),
                                    FileUtil.getFileName(savePath),
                                    null, R.drawable.message_file_type_email,
                                    false);
                        }
                    }
                });
            } else {
                WwMail.MailAttachment attach = currentMail.getInfo().attachList[selectedAttachmentIndex];
                String savePath = getMailService().GetMailAttachmentSavePath(attach);
                WXSDKEngine.getInstance().shareFile(FileDownloadEngine.copyDataFileToCache(savePath),
                        FileUtil.getFileName(savePath),
                        null, R.drawable.message_file_type_email,
                        false);
            }
        }
    }

    /**
     * Collects the attachment at once when attachments are local or cached. Otherwise it collects
     * after a download callback of type 1.
     */
    private void collectAttachment(final int attachmentIndex) {
        if (AccountManager.isAttachmentLocal() || AccountManager.isAttachmentCached()) {
            MailUtil.collectAttachment(getActivity2(), currentMail, attachmentIndex);
        } else {
            MailUtil.downloadAttachment(getActivity2(), currentMail, attachmentIndex, new CommonCallbacks.CommonCallback() {
                @Override
                public void onCallback(int type, int arg0, int arg1, String arg2, Object arg3) {
                    if (type == 1) {
                        MailUtil.collectAttachment(getActivity2(), currentMail, attachmentIndex);
                    }
                }
            });
        }
    }

    /**
     * Opens the preview for this attachment, passing whether previews are enabled in the feature
     * config.
     */
    private void openAttachment(int index) {
        FileDownloadEngine.previewMailOrFile(this.getActivity2(), currentMail, index, "", FeatureConfig.isPreviewEnabled());
    }

    /**
     * Looks up the current profile's mail service on every call, so a profile switch is picked up.
     */
    private MailService getMailService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    /**
     * Renders the header above the full WebView content into one ARGB_8888 bitmap. For example, a
     * 1080-wide page 5000 tall with a 300 px header gives a 1080×5300 bitmap of about 22.9 MB. Any
     * throwable, including a failed allocation, returns null.
     */
    public Bitmap captureBitmap() {
        Picture bigPicture = webView.capturePicture();
        Bitmap webImage;
        try {
            int width = bigPicture.getWidth();
            // The header is drawn first, and the canvas is shifted down by its height so the page
            // draws below it.
            int destHeight = bigPicture.getHeight() + headerContainer.getHeight();
            webImage = Bitmap.createBitmap(width, destHeight, Bitmap.Config.ARGB_8888);

            Canvas c = new Canvas(webImage);
            headerContainer.draw(c);
            c.translate(0, headerContainer.getHeight());
            bigPicture.draw(c);
        } catch (Throwable e) {
            webImage = null;
        }

        return webImage;
    }

    /**
     * Returns the title exactly as shown, after line-break removal and the no-subject fallback.
     */
    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitleClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    /**
     * Routes an event given in this view's parent's coordinates into the WebView. It works on a
     * copy, which is recycled in every branch. Events outside the WebView return false.
     * Multi-touch events always go to the WebView. A single-finger event goes there only while a
     * horizontal swipe is in progress.
     */
    public boolean dispatchTouch(MotionEvent event) {
        MotionEvent e = MotionEvent.obtain(event);

        boolean ret = false;
        // Moves the copy into WebView-local coordinates by subtracting this view's offset and the
        // WebView's offset inside it.
        e.offsetLocation(-this.getLeft() - webView.getLeft(), -this.getTop() - webView.getTop());

        Rect webViewRect = new Rect(0, 0, webView.getWidth(), webView.getHeight());
        if (!webViewRect.contains(
                Math.round(e.getX()), Math.round(e.getY()))) {
            e.recycle();
        } else if (e.getPointerCount() > 1) {
            multiTouch = true;
            horizontalSwipe = false;
            ret = webView.onTouchEvent(e);
            e.recycle();
        } else {
            // The gesture helper may set horizontalSwipe before the check below, so the event that
            // first shows a horizontal move is already forwarded.
            gestureDetector.onTouchEvent(e);
            if (horizontalSwipe) {
                webView.onTouchEvent(e);
            }
            // Any action other than MOVE, such as DOWN or UP, ends the swipe, so each gesture is
            // classified again.
            if (e.getAction() != MotionEvent.ACTION_MOVE) {
                horizontalSwipe = false;
            }
            multiTouch = false;
            e.recycle();
            // Returns true only for a MOVE within a horizontal swipe, so the caller can treat the
            // event as consumed.
            ret = horizontalSwipe;
        }
        return ret;
    }

}
