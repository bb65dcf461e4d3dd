/*
 * Hosts an in-app browser page that is opened through the static launch helpers, which pack a
 * title, a URL and optional message, mail, favorite and auth context into Intent extras. initData
 * turns those extras into fields, resolving mail attachments to cached local files and absolute
 * paths to file URLs; bindView finds the views, and initView wires the web clients and issues the
 * first load. Every navigation goes through loadUrl and loadUrlWithRedirect, which may swap in an
 * authenticated or ticket-bearing URL. After a page finishes, injected scripts report its icon and
 * description back through onJsPrompt into the fields the share, favorite and forward actions
 * read. Contact and conversation pickers return through onActivityResult under request codes 102,
 * 113, 114 and 257. Auth type 2 runs a proxied mail-authorization flow that ends with setResult
 * and finish.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.GoogleMailHelper;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.controller.LoginGuideActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.setting.views.FontSizeSettingView;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppContext;
import unnamed.AppInteractHelper;
import unnamed.AuthRedirectHelper;
import unnamed.ColorCompat;
import unnamed.ConfigFactory;
import unnamed.UserInfo;
import unnamed.ConversationEngine;
import unnamed.CustomListDialog;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.EnterpriseManager;
import unnamed.CollectionEntity;
import unnamed.FavoriteManager;
import unnamed.FileDownloadEngine;
import unnamed.FileTransferEngine;
import unnamed.ImageCacheEngine;
import unnamed.FontConfigManager;
import unnamed.FontSizeHelper;
import unnamed.ImageDecoder;
import unnamed.ImageFileUtil;
import unnamed.ImageLoadCallback;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.MailAppUtil;
import unnamed.MailUtil;
import unnamed.MainThreadHelper;
import unnamed.MenuItem2;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.ProxyHelper;
import unnamed.ScanHelper;
import unnamed.SelectFactory;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.WebResourceInterceptor;

public class CommonWebViewActivity extends SuperActivity implements View.OnLongClickListener, DownloadListener, TopBarView.OnButtonClickedListener, FontSizeSettingView.FontSizeChangeListener
{
    /**
     * Schemes that dispatchUrl loads inside this web view. The page's scheme is lowercased before
     * the check, and any scheme outside this list is handed to the system through an ACTION_VIEW
     * intent.
     */
    private static final String[] allowedSchemes = {"http", "https", "file"};
    /**
     * Read from the "open_water_mask" extra. shouldShowWaterMask returns it, and it is passed on
     * to the app-scheme handler and to file previews so that they match this page.
     */
    protected boolean showWaterMask;
    protected TopBarView mTopBar = null;
    protected WwWebView webView = null;
    protected ProgressBar mProgressBar = null;
    protected String mUrl = null;
    protected String mTitle = null;
    protected FontSizeSettingView fontSizeSettingView;
    private Corpinfo.CorpConfig mCorpConfig;
    /**
     * Together with the sub id, remote id and conversation id below, this identifies the chat
     * message the page was opened from. 0 means no message, and a value above 0 enables the
     * conversation-based favorite and forward paths.
     */
    private long relatedMessageId = 0L;
    private int relatedMessageSubId = 0;
    private long relatedRemoteMessageId = 0L;
    private long relatedConvId = 0L;
    /**
     * Created lazily on the first buildMenu call. Its click listener is fixed at that moment by
     * whether mUrl is a web URL, while its item list is rebuilt on every open.
     */
    private DropdownPopup dropDownMenu = null;
    /**
     * Cookie string from the "extra_web_view_cookie" extra. When it is not blank, initView writes
     * it for mUrl before the first load, after clearing all other cookies.
     */
    private String webViewCookie = "";
    /**
     * Link thumbnail URL. It comes from the launch extra or from the page's icon script. When it
     * is blank after a page load, onPageLoaded injects the icon-finding script, and
     * buildLinkMessage uses it as the link's image.
     */
    public String imageContentUrl = "";
    /**
     * Fallback page summary delivered by the description script through onJsPrompt.
     * getPageDescription uses it only when the web view's own content description is blank.
     */
    public String contentDescription = "";
    /**
     * Thumbnail passed to shareToWeChat. onReceivedIcon sets it, and so does the image load
     * triggered by the icon prompt, whichever arrives later. It stays null if neither arrives.
     */
    public Bitmap pageIcon = null;
    public boolean canFavorite = true;
    private boolean hasMoreOp = true;
    private boolean showMoreButton = false;
    /**
     * Default -1. The value 3 switches on favorite-item behaviour: the favorite menu entry can
     * turn into "cancel favorite", forwarding falls back to FavoriteManager's current item,
     * statistics are reported, and the more button is shown.
     */
    private int fromType = -1;
    
    private Mail mail = null;
    /**
     * Index into the mail's attachment list. initData uses it only when it lies in 0..length-1,
     * and handleForwardResult reads the same slot when sending the file.
     */
    private int mailAttachmentIndex = -1;
    private String mailAttachmentPath = "";
    
    private boolean shouldReload = true;
    
    /**
     * 0 is the default, 1 forces AuthRedirectHelper on the start URL, and 2 turns on the proxied
     * mail-authorization mode. That mode sets a proxy and a mobile user agent, watches page titles
     * for a code, answers HTTP auth and retries once on error.
     */
    private int authType = 0;
    
    /**
     * Waiting dialog kept between showAuthProgress and dismissAuthProgress. It is set back to null
     * on dismiss so that the next show builds a fresh one.
     */
    private Dialog progressDialog;
    
    /**
     * Counts automatic reloads after load errors in auth mode 2, so that at most one reload
     * happens.
     */
    private int mRetryCount = 0;
    
    /**
     * Proxy settings captured when the activity is constructed. initView applies their host and
     * port in mode 2, and onReceivedHttpAuthRequest answers with their user and password.
     * authorizeMail fetches ProxyHelper.getProxyInfo() again on each token request.
     */
    private ProxyHelper.ProxyInfo proxyInfo = ProxyHelper.getProxyInfo();
    
    
    /**
     * 以webview打开h5页面
     */
    public static void launchForImage(String title, String url, String imageContentUrl)
    {
        // Opens a plain page with a preset thumbnail URL: there is no related message, fromType is
        // -1 and authType is 0.
        launchWithImage(title, url, 0L, 0L, 0, 0L, -1, 0, imageContentUrl);
    }
    
    /**
     * 无需授权的以webview打开h5页面
     */
    public static void launchBasic(String title, String url)
    {
        // No message context and auth type 0, so the start URL is redirected only if
        // AuthRedirectHelper.needsRedirect says so.
        launch(title, url, 0L, 0L, 0, 0L, -1, 0);
    }
    
    /**
     * The only launcher that starts for a result. In auth mode 2, authorizeMail returns RESULT_OK
     * with "code", "mailaddr" and "clear" extras on success. Every other exit finishes without
     * setting a result.
     */
    public static void startForResult(Activity activity, String title, String url, int authType, int requestcode)
    {
        Intent intent = new Intent(AppContext.appContext, CommonWebViewActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", url);
        intent.putExtra("extra_auth_type", authType);
        activity.startActivityForResult(intent, requestcode);
    }
    
    /**
     * Same extras as launchWithFavorite but without the watermark flag, plus the thumbnail URL. It
     * is started from the application context through AppContext.startActivitySafely, so no
     * calling activity is needed.
     */
    public static void launchWithImage(String title, String url, long messageId, long remoteMessageId, int messageSubId, long convId, int fromType, int authType, String imagecontent)
    {
        Intent intent = new Intent(AppContext.appContext, CommonWebViewActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", url);
        intent.putExtra("extra_related_message_id", messageId);
        intent.putExtra("extra_related_message_sub_id", messageSubId);
        intent.putExtra("extra_related_conv_id", convId);
        intent.putExtra("extra_related_remote_message_id", remoteMessageId);
        intent.putExtra("extra_from_type", fromType);
        intent.putExtra("extra_auth_type", authType);
        intent.putExtra("extra_web_image_content_url", imagecontent);
        AppContext.startActivitySafely(intent);
    }
    
    public static void launch(String title, String url, long messageId, long remoteMessageId, int messageSubId, long convId, int fromType, int authType)
    {
        launchWithFavorite(title, url, messageId, remoteMessageId, messageSubId, convId, fromType, authType, false);
    }
    
    /**
     * The trailing boolean is stored as "open_water_mask", so it sets the watermark, not favorite
     * ability. Favorite ability keeps its default of true in initData.
     */
    public static void launchWithFavorite(String title, String url, long messageId, long remoteMessageId, int messageSubId, long convId, int fromType, int authType, boolean openWaterMask)
    {
        Intent intent = new Intent(AppContext.appContext, CommonWebViewActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", url);
        intent.putExtra("extra_related_message_id", messageId);
        intent.putExtra("extra_related_message_sub_id", messageSubId);
        intent.putExtra("extra_related_conv_id", convId);
        intent.putExtra("extra_related_remote_message_id", remoteMessageId);
        intent.putExtra("extra_from_type", fromType);
        intent.putExtra("open_water_mask", openWaterMask);
        intent.putExtra("extra_auth_type", authType);
        AppContext.startActivitySafely(intent);
    }
    
    /**
     * Auth type 1 makes loadUrlWithRedirect always pass the start URL through
     * AuthRedirectHelper.redirectWithAuth before loading.
     */
    public static void launchWithAuthType(String title, String url)
    {
        launch(title, url, 0L, 0L, 0, 0L, -1, 1);
    }
    
    /**
     * 带options的launch方法
     */
    public static void launchWithOptions(String title, String url, long messageId, int subMessageIndex, boolean canFavorite, boolean hasMoreRightButton)
    {
        Intent intent = new Intent(AppContext.appContext, CommonWebViewActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", url);
        intent.putExtra("extra_related_message_id", messageId);
        intent.putExtra("extra_related_message_sub_id", subMessageIndex);
        intent.putExtra("extra_related_conv_id", 0L);
        intent.putExtra("extra_is_can_fav", canFavorite);
        intent.putExtra("extra_has_do_more_op", hasMoreRightButton);
        AppContext.startActivitySafely(intent);
    }
    
    /**
     * 打开邮件附件
     */
    public static void launchMailAttachment(String title, Mail mail, int attachIndex, String attachmentPath)
    {
        // No URL extra is put here. initData derives mUrl from the mail's attachment at
        // attachIndex, or from attachmentPath when the index is out of range, and copies the file
        // to cache first.
        Intent intent = new Intent(AppContext.appContext, CommonWebViewActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_is_can_fav", true);
        intent.putExtra("extra_has_do_more_op", true);
        intent.putExtra("extra_mail", mail);
        intent.putExtra("extra_mail_attachment_index", attachIndex);
        intent.putExtra("extra_mail_attachment_path", attachmentPath);
        AppContext.startActivitySafely(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // mUrl is read before super.onCreate, so it is already set while the base class setup
        // runs. initData reads the same extra again later and may rewrite it.
        mUrl = getIntent().getStringExtra("extra_web_url");
        
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View initLayout(LayoutInflater inflater)
    {
        // Sets the content view directly and returns null instead of returning an inflated view.
        setContentView(R.layout.common_web_activity_layout);
        return null;
    }
    
    private void showMoreMenu(View v)
    {
        // The item list is rebuilt before every show, so the favorite label and the
        // permission-gated entries reflect current state.
        buildMenu();
        
        dropDownMenu.showBelow(v);
    }
    
    /**
     * Item ids tie the list to the click switch: 1 forward, 2 share, 3 browser, 4 mail, 5
     * favorite, 6 copy, 7 font, 8 refresh. Non-web pages only offer ids 1 and 5, and their
     * listener ignores every other id.
     */
    private void buildMenu()
    {
        if (dropDownMenu == null)
        {
            // 非普通页面菜单有所不同
            if (AppContext.isWebUrl(mUrl))
            {
                dropDownMenu = new DropdownPopup(this, getResources().getDimensionPixelSize(R.dimen.webview_dailog_width));

                dropDownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id)
                    {
                        Logger2.verbose( "CommonWebViewActivity", "onItemClick", pos);

                        // The id of a DropdownItem is its third constructor argument, which is not
                        // the same as its position in the list, so the switch keys on id and not
                        // on pos.
                        switch ((int) id)
                        {
                            case 1:
                                forwardLink();
                                break;
                            case 2:
                                shareToWeChat();
                                break;
                            case 3:
                                openInBrowser();
                                break;

                            case 4:
                                sendToContact();
                                break;
                            case 5:
                                addToFavorite();
                                break;
                            case 6:
                                copyLink();
                                break;

                            case 7:
                                showFontSizeSetting();
                                break;

                            case 8:
                                onRefresh();
                                break;

                            default:

                                break;
                        }
                    }
                });
            }
            else
            {
                dropDownMenu = new DropdownPopup(this, getResources().getDimensionPixelSize(R.dimen.webview_dailog_width));

                dropDownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id)
                    {
                        Logger2.verbose( "CommonWebViewActivity", "onItemClick", pos);

                        switch ((int) id)
                        {
                            case 1:
                                forwardLink();
                                break;
                            case 5:
                                addToFavorite();
                                break;

                            default:

                                break;
                        }
                    }
                });
            }
        }
        
        List<DropdownPopup.DropdownItem> datas = new ArrayList<DropdownPopup.DropdownItem>();

        if (AppContext.isWebUrl(mUrl))
        {
            datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding_item, AppContext.getString(R.string.web_link_op_forward), 1));
            if (canFavorite)
            {
                datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppContext.getString(R.string.web_link_op_favorite), 5));
            }
            // One gate controls both the share and the open-in-browser entries, so both appear
            // together or neither does.
            if (EnterpriseManager.isAgentToWxAllowed())
            {
                datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_wechat_item, AppContext.getString(R.string.web_link_op_wxfriend), 2));
                datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_browser_item, AppContext.getString(R.string.web_link_op_openbrowser), 3));
            }
            if (EnterpriseManager.isMailAllowed())
            {
                datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_mail_item, AppContext.getString(R.string.web_link_op_sendmail), 4));
            }
            datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_copy_item, AppContext.getString(R.string.web_link_op_copylink), 6));
            datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_modfont_item, AppContext.getString(R.string.web_link_op_modfont), 7));
            datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_refresh_item, AppContext.getString(R.string.web_link_op_refresh), 8));
        }
        else
        {
            datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_forwarding_item, AppContext.getString(R.string.web_link_op_forward), 1));
            if (canFavorite)
            {
                // The label turns into "cancel favorite" only when the related message is already
                // a favorite and fromType is 3. This is the same test that makes addToFavorite
                // remove the item and close the page.
                boolean isSingleFavoriteInfo = FavoriteManager.getInstance().isFavorite(relatedMessageId);
                boolean isAccessFromPosition = fromType == 3 ? true : false;
                int labelRes = R.string.web_link_op_favorite;
                if (isSingleFavoriteInfo && isAccessFromPosition)
                {
                    labelRes = R.string.web_link_op_cancel_favorite;
                }
                datas.add(new DropdownPopup.DropdownItem(R.drawable.drop_down_list_favorite_item, AppContext.getString(labelRes), 5));
            }
        }

        dropDownMenu.setData(datas);
    }


    /**
     * 分享到微信
     */
    protected void shareToWeChat()
    {
        // Shares the live page URL and title, a description of at most 50 characters, and
        // pageIcon, which may still be null if no icon has arrived yet.
        WXSDKEngine.getInstance().shareLink(getPageUrl(), getPageTitle(), getPageDescription(), pageIcon, false, null);
    }

    /**
     * 发送到邮件
     */
    protected void sendToContact()
    {
        // When the mail app is present, a forward selector opens under request 114. Its result
        // goes to handleContactResult, which composes a mail to the chosen people.
        if (!MailAppUtil.isMailAppInstalled())
        {
            MailAppUtil.showMailAppNotInstalledDialog(this);
        }
        else
        {
            SelectFactory.startForwardSelect(this, 114, 0L, 1L, null);
        }
    }

    /**
     * 以浏览器打开网页
     */
    protected void openInBrowser()
    {
        // Uses the URL the web view currently shows, not the start URL, so any in-page navigation
        // is kept.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getPageUrl()));
        startActivity(intent);
    }

    /**
     * 字体设置页面
     */
    protected void showFontSizeSetting()
    {
        if (fontSizeSettingView != null)
        {
            fontSizeSettingView.setVisibility(View.GONE);
            fontSizeSettingView.setVisibility(View.VISIBLE);
            // The highlighted level is read from the web view's current setting. initView instead
            // seeds the panel from the stored FontConfigManager level.
            fontSizeSettingView.setSelectedItem(FontSizeHelper.getFontSizeLevel(webView));
            fontSizeSettingView.bringToFront();
            fontSizeSettingView.invalidate();
        }
    }

    protected void onRefresh()
    {
        if (webView != null)
        {
            webView.reload();
        }
    }


    /**
     * 复制链接到粘贴板
     */
    protected void copyLink()
    {
        // Copies the live page URL to the clipboard and confirms with a toast.
        AppContext.copyText("weblinkurl", getPageUrl());
        ToastUtil.showToast(AppContext.getString(R.string.has_copied), 1);
    }


    /**
     * 添加到收藏页面
     */
    protected void addToFavorite()
    {
        // 针对普通链接，走特殊的收藏方案
        if (AppContext.isWebUrl(mUrl))
        {
            final WwRichmessage.LinkMessage linkMsg = buildLinkMessage();
            MessageItem2 item = new MessageItem2();
            item.setSenderId(LoginState.getSelfUserId());
            item.setMsgSeq((int) (System.currentTimeMillis() / 1000));
            item.setContentType(13);
            item.setLinkMessage(linkMsg);
            FavoriteManager.getInstance().addFavorite(item, CommonWebViewActivity.this);
        }
        // 如果是普通聊天里面的链接
        else if (relatedMessageId > 0)
        {
            boolean isSingleFavoriteInfo = FavoriteManager.getInstance().isFavorite(relatedMessageId);
            boolean isAccessFromPosition = fromType == 3 ? true : false;
            CollectionEntity favoriteItem = FavoriteManager.getInstance().getCurrentItem();
            
            if (isSingleFavoriteInfo && favoriteItem != null && isAccessFromPosition)
            {
                FavoriteManager.getInstance().removeFavorite(favoriteItem.localId);
                finish();
            }
            else if (relatedConvId > 0)
            {
                FavoriteManager.getInstance().addFavoriteFromConversation(relatedConvId, relatedMessageId, relatedMessageSubId, CommonWebViewActivity.this);
            }
        }
        // 收藏邮件点开的文件
        else if (mail != null)
        {
            MailUtil.collectAttachment(this, mail, mailAttachmentIndex);
        }
    }
    
    /**
     * Builds "<summary prefix><title>" for the forward selector. It uses the launch title, or the
     * page title when the launch title is empty. Any failure yields an empty string.
     */
    private String getSummaryText()
    {
        String text = "";
        try
        {
            text = TextUtils.concat(AppContext.getString(R.string.conversation_summary_link), TextUtils.isEmpty(mTitle) ? getPageTitle() : mTitle).toString();
        }
        catch (Throwable e)
        {
        }
        return text;
    }
    
    /**
     * 转发链接
     */
    protected void forwardLink()
    {
        // Web pages open the link forward selector under request 113, which is handled by
        // handleLinkResult. Message and mail pages open the conversation forward selector under
        // request 102, which is handled by handleForwardResult. Any other page does nothing.
        if (AppContext.isWebUrl(mUrl))
        {
            SelectFactory.startMsgForwardSelect(this, 113,
                1, 0L, 1L, null, "", getSummaryText(), null);
        }
        else if (relatedMessageId > 0 || mail != null)
        {
            SelectFactory.startConversationForwardSelect(this, 102, relatedConvId, relatedMessageId,
                String.valueOf(relatedMessageSubId));
        }
    }
    
    private String getPageTitle()
    {
        if (webView != null)
        {
            // Null titles become "", so callers such as buildLinkMessage can call getBytes without
            // a null check.
            String title = webView.getTitle() == null ? "" : webView.getTitle();
            return title;
        }
        return "";
    }
    
    /**
     * Example: an 80-character content description is cut to its first 50 characters. A blank one
     * is replaced by contentDescription from the script. If the cut text is still blank, the page
     * URL is returned instead. The cut counts UTF-16 units.
     */
    private String getPageDescription()
    {
        StringBuilder contentBuilder = new StringBuilder();
        if (webView != null)
        {
            if (webView.getContentDescription() != null)
			{
                contentBuilder.append(webView.getContentDescription());
            }
        }

        if (StringUtils.isBlankOrNull(contentBuilder.toString()))
		{
            contentBuilder.append(contentDescription);
        }

        int end = contentBuilder.length() > 50 ? 50 : contentBuilder.length();
        String content = contentBuilder.substring(0, end);
        if (StringUtils.isBlankOrNull(content))
		{
            content = getPageUrl();
        }
        return content;
    }
    
    private String getImageUrl()
    {
        // Returns "" for null so that getBytes in buildLinkMessage cannot fail on the image field.
        String url = imageContentUrl;
        if (url == null)
        {
            url = "";
        }
        return url;
    }
    
    private String getPageUrl()
    {
        // Returns the web view's current URL as reported, or "" when there is no web view.
        if (webView != null)
        {
            String url = webView.getUrl();
            return url;
        }
        return "";
    }
    
    /**
     * Fields are encoded with the platform default charset. The live URL wins over mUrl unless it
     * is blank. If any step throws, the error is logged and the partly filled message is still
     * returned.
     */
    private WwRichmessage.LinkMessage buildLinkMessage()
    {
        WwRichmessage.LinkMessage linkMsg = new WwRichmessage.LinkMessage();
        try
        {
            linkMsg.title = getPageTitle().getBytes();
            String url = mUrl;
            if (!StringUtils.isBlankOrNull(webView.getUrl()))
            {
                url = webView.getUrl();
            }
            linkMsg.linkUrl = url.getBytes();
            linkMsg.imageUrl = getImageUrl().getBytes();
            linkMsg.description = getPageDescription().getBytes();
        }
        catch (Exception e)
        {
            Logger2.error( "CommonWebViewActivity", "linkMsgBuilder err", e);
        }
        return linkMsg;
    }
    
    /**
     * Type 1 entries are people, collected into an array sized to all selections. Type 3 entries
     * are conversations, which are mailed through their members. If checkCanSendMessage returns
     * true for a conversation, the whole method returns at once, so later entries and the
     * collected people get no mail.
     */
    private void handleContactResult(Intent data)
    {
        if (data != null)
        {
            ContactItem[] allItems = SelectFactory.getSelectedContactItems(data);
            User[] users = null;
            int i = 0;
            
            for (ContactItem item : allItems)
            {
                switch (item.mType)
                {
                    case 1:
                        if (users == null)
                        {
                            users = new User[allItems.length];
                        }
                        users[i++] = item.mUser;
                        break;
                    case 3:
                        if (MessageManager.checkCanSendMessage(this, item.getItemId()))
                        {
                            return;
                        }
                        sendToMembers(item.getItemId());
                        break;
                }
            }
            
            if (users != null)
            {
                sendToUsers(users);
            }
        }
    }
    
    /**
     * People lacking a display name or an email are skipped. A single mail goes to the rest, with
     * the page title as subject and the page URL as body, and only when at least one address
     * remains.
     */
    private void sendToUsers(User[] users)
    {
        if (users != null && users.length > 0)
        {
            List<String> displayName = new ArrayList<>();
            List<String> email = new ArrayList<>();
            
            for (User user : users)
            {
                UserInfo userInfo = UserInfo.load(user, null);
                if ((userInfo.getDisplayName(false) == null) || (userInfo.email == null))
                {
                    continue;
                }
                
                displayName.add(userInfo.getDisplayName(false));
                email.add(userInfo.email);
            }

            String title = getPageTitle();

            if (email.size() > 0 && displayName.size() > 0)
            {
                MailAppUtil.sendMail(this, title, getPageUrl(), displayName, email, null, null);
            }
        }
    }
    
    /**
     * Loads the conversation's members, skips the current user and anyone with a blank name or
     * email, then sends one mail just as sendToUsers does.
     */
    private void sendToMembers(long convId)
    {
        List<String> displayName = new ArrayList<>();
        List<String> email = new ArrayList<>();
        
        ConversationMember[] members = ConversationEngine.getInstance().findItemById(convId).getConversation().getmMembers();
        
        if (members != null)
        {
            for (ConversationMember member : members)
            {
                ContactItem item = new ContactItem(1, member.getUser(), false);
                
                if (LoginState.isSelfItem(item))
                {
                    continue;
                }
                
                UserInfo user = UserInfo.load(item.mUser, null);
                
                if (StringUtils.isBlankOrNull(user.getDisplayName(false)) || StringUtils.isBlankOrNull(user.email))
                {
                    continue;
                }
                
                displayName.add(user.getDisplayName(false));
                email.add(user.email);
            }
        }

        String title = getPageTitle();

        if (email.size() > 0 && displayName.size() > 0)
        {
            MailAppUtil.sendMail(this, title, getPageUrl(), displayName, email, null, null);
        }
    }
    
    /**
     * 通讯录页面结果处理
     * 
     * @param data
     */
    private void handleForwardResult(Intent data)
    {
        boolean isSend = false;
        if (data != null)
        {
            ContactItem[] allItems = SelectFactory.getSelectedContactItems(data);
            if (allItems == null)
                return;
            
            if (mail == null)
            {
                MessageItem2 forwardMessageItem = null;
                forwardMessageItem = MessageManager.getInstance().findMessageItem(relatedConvId, relatedRemoteMessageId,
                    relatedMessageId, relatedMessageSubId);
                
                if (forwardMessageItem == null)
                {
                    if (fromType == 3)
                    {
                        StatisticsUtil.report(78502182, "my_favorite_send", 1);
                        CollectionEntity favoriteItem = FavoriteManager.getInstance().getCurrentItem();
                        if (favoriteItem != null)
                        {
                            forwardMessageItem = favoriteItem.message;
                        }
                    }
                    
                    if (forwardMessageItem == null)
                    {
                        forwardMessageItem = FavoriteManager.getInstance().getDefaultMessage();
                    }
                }
                
                if (forwardMessageItem != null)
                {
                    isSend = MessageManager.forwardItemFromIntent(this, data, forwardMessageItem);
                }
                else
                {
                    isSend = MessageManager.forwardFromIntent(this, data);
                }
            }
            else
            {
                if (allItems != null && allItems.length > 0)
                {
                    // Reads the attachment at mailAttachmentIndex from the mail, which is the same
                    // lookup initData performs.
                    String path = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
                        .GetMailAttachmentSavePath(mail.getInfo().attachList[mailAttachmentIndex]);
                    isSend = MessageManager.getInstance().sendFileMessageByPath(allItems[0].getItemId(), path, false);
                }
            }
            
            if (isSend)
            {
                ToastUtil.showToastRes(R.string.has_sent, 1);
            }
        }
    }
    
    /**
     * Builds one link message and sends it to each chosen conversation. Chosen people receive it
     * in a single batch when opType is 0 or -1, and one at a time otherwise. isSend ends true as
     * soon as any send succeeds; for example, a failed conversation followed by a successful batch
     * still shows "sent".
     */
    private void handleLinkResult(Intent data)
    {
        boolean isSend = false;
        if (data != null)
        {
            WwRichmessage.LinkMessage linkMsg = buildLinkMessage();
            
            ContactItem[] allItems = SelectFactory.getSelectedContactItems(data);
            int opType = SelectFactory.getForwardOpType(data);
            
            MessageItem2 item = new MessageItem2();
            item.setContentType(13);
            item.setLinkMessage(linkMsg);

            List<User> users = new ArrayList<>();
            
            if (fromType == 3)
            {
                StatisticsUtil.report(78502182, "my_favorite_send", 1);
            }
            
            for (ContactItem toItem : allItems)
            {
                switch (toItem.mType)
                {
                    case 1:
                        users.add(toItem.mUser);
                        break;
                    case 3:
                        // A true result stops the whole method before any further conversation or
                        // any person is handled, and no toast is shown.
                        if (MessageManager.checkCanSendMessage(this, toItem.getItemId()))
                        {
                            return;
                        }
                        else
                        {
                            boolean isSuccess = MessageManager.getInstance().forwardMessage(this, toItem.getItemId(), item, null);
                            // This if/else only ORs the new result into isSend: it becomes true
                            // once isSend or isSuccess is true.
                            if ((isSend == false) && (isSuccess == false))
                            {
                                isSend = false;
                            }
                            else
                            {
                                isSend = true;
                            }
                        }
                        break;
                }
            }
            
            if (!AppContext.isEmpty(users))
            {
                if (opType == 0 || opType == -1)
                {
                    boolean isSuccess = MessageManager.getInstance().forwardItemToUsers(this,
                        users.toArray(new User[users.size()]), item);
                    
                    isSend = !(isSend == false && isSuccess == false);
                }
                else
                {
                    for (User user : users)
                    {
                        boolean isSuccess = MessageManager.getInstance().forwardItemToUsers(this, new User[] { user }, item);
                        
                        isSend = !(isSend == false && isSuccess == false);
                    }
                }
            }
            
            if (isSend)
            {
                ToastUtil.showToastRes(R.string.has_sent, 1);
            }
        }
    }
    
    @Override
    public void initView()
    {
        // Button id 1 is the close button, which starts hidden via addBackButton. Id 2 is the
        // title, and id 32 is the more button. onTopBarViewButtonClicked maps ids 1 and 32 to
        // finish and to the menu.
        mTopBar.setButton(1, R.drawable.top_bar_search_delete_normal, -1);
        mTopBar.setButton(2, -1, mTitle);
        if (showMoreButton)
        {
            mTopBar.setButton(32, R.drawable.top_bar_more_normal, 0, false);
        }
        updateWaterMask();
        mTopBar.setOnButtonClickedListener(this);

        // In mode 2 the proxy is applied and all cookies are cleared before any load, and the user
        // agent is rewritten to a mobile form. ProxyHelper.releaseProxy in finish undoes the
        // proxy.
        if (authType == 2)
        {
            ProxyHelper.applyProxy(CommonWebViewActivity.this, proxyInfo.host, proxyInfo.port);
            CookieManager.getInstance().removeAllCookie();
            setMobileUserAgent(webView.getSettings());
        }
        // 不支持多开
        webView.getSettings().setSupportMultipleWindows(false);
        // This registration is replaced by the anonymous listener set further down, which forwards
        // to the same onDownloadStart, so both paths behave alike.
        webView.setDownloadListener(this);


        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                // At 100 the bar is hidden. Below 100 it is shown with the current value.
                if (progress >= 100)
                {
                    mProgressBar.setVisibility(View.GONE);
                }
                else
                {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                }

                super.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, final String title)
            {
                super.onReceivedTitle(view, title);
                Logger2.debug("CommonWebViewActivity", "onReceivedTitle urlTile: ", title, " mTitle: ", mTitle);

                // In mode 2 the title is watched and never shown. A title such as "Success
                // code=abc" on the start URL's host goes back one page and sends "abc" to
                // authorizeMail. A title containing "access_denied" closes the page.
                if (authType == 2 && !TextUtils.isEmpty(title))
                {
                    if (title.startsWith("Success code=") && isSameHostAsStartUrl(view.getUrl()))
                    {
                        webView.goBack();
                        Intent intent = new Intent();
                        intent.putExtra("code", title.substring("Success code=".length()));
                        authorizeMail(intent);
                    }
                    else if (title.contains("access_denied"))
                    {
                        finish();
                    }
                }
                else
                {
                    // The page title is shown only when no title came with the launch extras.
                    if (TextUtils.isEmpty(mTitle))
                		if (mTopBar != null)
                		{
                            mTopBar.setButton(2, -1, title);
                        }
                }
            }
            
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon)
            {
                super.onReceivedIcon(view, icon);
                if (icon != null)
                {
                    pageIcon = icon;
                }
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
            {
                boolean handled = true;

                // These prompts come from the scripts injected in onPageLoaded. Each recognised
                // prefix is stripped, the value is stored on the main thread, result.cancel()
                // closes the prompt without showing a dialog, and true is returned. Any other
                // prompt goes to the default handling.
                if (message.startsWith("parsecontenticon:")) // icon的加载
                {
                    final String msg = message;
                    final String iconUrl = msg.substring("parsecontenticon:".length());
                    Logger2.debug( "CommonWebViewActivity", "onJsPrompt parsecontenticon", iconUrl);
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                    {
                        imageContentUrl = iconUrl;
                        // The icon is fetched without being saved to the cache. When it loads,
                        // pageIcon is replaced with the fetched bitmap; if it fails, the previous
                        // icon is kept.
                        ImageCacheEngine.getInstance().getDrawableWithoutSave(imageContentUrl, new ImageLoadCallback()
                        {
                            @Override
                            public void onImageLoaded(Object cookie, int ret, BitmapDrawable drawable)
                            {
                                Logger2.debug( "CommonWebViewActivity", "onJsPrompt drawable null:", imageContentUrl, drawable == null);
                                
                                if (drawable != null)
                                {
                                    pageIcon = drawable.getBitmap();
                                }
                            }
                        });
                    }
                    });
                    result.cancel();
                }
                else if (message.startsWith("parsecontentdesp:"))
                {
                    final String description = message.substring("parsecontentdesp:".length());
                    Logger2.debug( "CommonWebViewActivity", "onJsPrompt parsecontentdesp", description);
                    mHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                    {
                        contentDescription = description;
                    }
                    });
                    result.cancel();
                }
                else
                {
                    handled = super.onJsPrompt(view, url, message, defaultValue, result);
                }
                return handled;
            }
        });
        
        // Clears cached resources, including those on disk, and the back history, so canGoBack and
        // the close button only reflect pages opened in this activity.
        webView.clearCache(true);
        webView.clearHistory();

        webView.setWebViewClient(new WebViewClient()
        {
            // Both overloads pass the URL and a copy of the request signed for file downloads with
            // the corp config to WebResourceInterceptor, which may return its own response. The
            // header-aware overload falls back to default loading if anything throws.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url)
            {
                return WebResourceInterceptor.intercept(url, FileDownloadEngine.addFileDownloadSign(url, mCorpConfig, null));
            }


            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
            {
                WebResourceResponse resourceResponse = null;
                try
                {
                    String url = request.getUrl().toString();
                    resourceResponse = WebResourceInterceptor.intercept(url, FileDownloadEngine.addFileDownloadSign(url, mCorpConfig, request.getRequestHeaders()));
                }
                catch (Exception e)
                {
                    resourceResponse = super.shouldInterceptRequest(view, request);
                }

                return resourceResponse;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Outside mode 2, the app-scheme handler is tried first, then dispatchUrl. true is
                // always returned, so the web view never follows a link by itself and every
                // navigation passes through loadUrl. In mode 2, false lets the web view load the
                // link directly.
                boolean handleFilePreview = false;

                if (authType == 2)
                {
                    Logger2.warn( "CommonWebViewActivity", "shouldOverrideUrlLoading mAuthType is: ", authType);
                }
                else
                {
                    handleFilePreview = AppInteractHelper.handleAppScheme(CommonWebViewActivity.this, url, showWaterMask);
                    Logger2.debug("CommonWebViewActivity", "shouldOverrideUrlLoading url: ", url, "handleFilePreview ret: ", handleFilePreview);

                    if (!handleFilePreview)
                	{
                        dispatchUrl(view, url);
                    }

                    return true;
                }

                return handleFilePreview;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
            {
                // In mode 2, HTTP auth challenges are answered with the proxy user and password.
                // Otherwise the default behaviour applies.
                if (authType == 2 && handler != null)
                {
                    handler.proceed(proxyInfo.user, proxyInfo.passwd);
                }
                else
                {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                Logger2.warn( "CommonWebViewActivity", "onPageStarted url is: ", url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // At most one automatic reload per activity, and only in mode 2.
                if (mRetryCount < 1 && authType == 2)
                {
                    mRetryCount++;
                    onRefresh();

                    Logger2.warn( "CommonWebViewActivity", "onReceivedError ERR_TUNNEL_CONNECTION_FAILED? mAuthType == AuthType.AUTH_TYPE_GM, try refresh");
                }

                // 如果是加载本地文件链接，则使用loadData加载内容
                Logger2.debug("CommonWebViewActivity", "onReceivedError ", failingUrl);
                if (isFileUrl(failingUrl))
                {
                    view.loadDataWithBaseURL(null, FileUtil.readFileString(failingUrl.substring(failingUrl.indexOf("file://") + "file://".length(), failingUrl.length())), "text/html",
                        "UTF-8", null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                Logger2.debug("CommonWebViewActivity", "onPageFinished ", url);

                super.onPageFinished(view, url);

                // Runs the icon and description scripts and then shows the close button only when
                // there is history to go back through.
                onPageLoaded(view, url);
                setCloseButtonVisible(webView.canGoBack());
            }
        });
        webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Logger2.debug("CommonWebViewActivity", "onDownloadStart ", url);
                CommonWebViewActivity.this.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
        
        webView.setOnTouchListener(new View.OnTouchListener()
        {
            
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Hides the font panel on any touch. Returning false lets the page still receive
                // the touch.
                if (fontSizeSettingView != null) fontSizeSettingView.setVisibility(View.GONE);
                
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            // Removes the "searchBoxJavaBridge_" script interface on API 11 and above.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // Seeds the panel with the stored font level. onFontSizeChanged writes that level into the
        // common config.
        fontSizeSettingView.setSelectedItem(FontConfigManager.getInstance().getFontLevel());
        if (!StringUtils.isBlankOrNull(webViewCookie))
        {
            syncCookie(mUrl, webViewCookie);
        }
        // The first load of the start URL goes through the same redirect logic as later
        // navigations.
        loadUrl(webView, mUrl);

        addBackButton();
    }


    /**
     * The back button is inserted at index 0 of the left button area, with side padding equal to
     * half the icon width. It calls handleBack. The close button is hidden until a finished page
     * reports history.
     */
    private void addBackButton()
    {
        LinearLayout.LayoutParams backButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        backButtonLayoutParams.setMargins(0, 0, 0, 0);
        ConfigurableTextView backButton = new ConfigurableTextView(this);
        backButton.setBackground(ColorCompat.getDrawable(this, R.drawable.top_bar_button_stateful_color));
        backButton.setLayoutParams(backButtonLayoutParams);
        Drawable drawable = AppContext.getDrawable(R.drawable.top_bar_back_normal);
        if (drawable != null)
        {
            int horizontalPadding = drawable.getIntrinsicWidth() / 2;
            backButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        }
        backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_bar_back_normal, 0, 0, 0);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                handleBack();
            }
        });
        mTopBar.getTopBarLeftButtonsLayout().addView(backButton, 0);
        setCloseButtonVisible(false);
    }

    private void setCloseButtonVisible(boolean visible)
    {
        TextView closeButton = mTopBar.getButton(1);
        if (closeButton != null)
        {
            closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    private void setMobileUserAgent(WebSettings settings)
    {
        String oldUa = settings.getUserAgentString();

        Pattern pattern = Pattern.compile("Version\\/[.0-9]* ");
        Matcher matcher1 = pattern.matcher(oldUa);
        pattern = Pattern.compile("Chrome\\/[.0-9]* ");
        Matcher matcher2 = pattern.matcher(oldUa);

        if (matcher1.find())
        {
            if (matcher2.find())
            {
                oldUa = matcher1.replaceAll("");
            }
            else
            {
                oldUa = matcher1.replaceAll("Chrome/30.0.0.0 ");
            }
        }
        settings.setUserAgentString(oldUa);
        Logger2.log(Log.INFO, "CommonWebViewActivity", "set user agent:" + settings.getUserAgentString());
    }

    private void syncCookie(String url, String cookie)
    {
        // All existing cookies are removed first, so after the sync only the given cookie string
        // is set for this URL.
        CookieSyncManager.createInstance(AppContext.appContext);
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();

        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Created on the thread that constructs the activity, so posted runnables run on that thread's
     * looper. The prompt results are applied through it.
     */
    private Handler mHandler = new Handler();

    /**
     * Injects the icon script right after load, and only while no thumbnail URL is known. The
     * description script always runs 300 ms after the load. Both report back through
     * window.prompt, which onJsPrompt intercepts.
     */
    public void onPageLoaded(final WebView view, String url)
    {
        Logger2.debug("CommonWebViewActivity", "onPageFinished ");

        if (StringUtils.isBlankOrNull(imageContentUrl))
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
            {

                // The icon script takes the href of the first link whose rel is one of several
                // icon types. Failing that, it takes an img src containing "logo", preferring the
                // first image when the logo is no wider. It then resolves the result to an
                // absolute URL through a temporary img element and prompts it with the
                // "parsecontenticon:" prefix.
                loadUrl(view, "javascript:function qualifyURL() {\tvar url = '';\tvar img = document.createElement('img');\tvar nodeList = document.getElementsByTagName('link');"
                    + "\tvar imgListItem = document.getElementsByTagName('img');\tfor (var i = 0; i < nodeList.length; i++) {\t\tif ((nodeList[i].getAttribute('rel') == 'apple-touch-icon') ||"
                    + "\t\t\t(nodeList[i].getAttribute('rel') == 'apple-touch-icon-precomposed') ||\t\t\t(nodeList[i].getAttribute('rel') == 'icon') ||"
                    + "\t\t\t(nodeList[i].getAttribute('rel') == 'Bookmark') ||\t\t\t(nodeList[i].getAttribute('rel') == 'shortcut icon')) {\t\t\turl = nodeList[i].getAttribute('href');"
                    + "\t\t\tbreak;\t\t};\t};\tif (url == '') {\t\tfor (var i = 0; i < imgListItem.length; i++) {\t\t\turl = imgListItem[i].getAttribute('src');\t\t\tif(url.match('logo')){"
                    + "               if(imgListItem[i].width <= imgListItem[0].width) {                   url = imgListItem[0].getAttribute('src');\t            }"
                    + "\t\t\t\tbreak;\t\t\t}\t\t}\t};\timg.src = url;\turl = img.src;\timg.removeAttribute('src');\treturn url;};"
                    + "javascript:window.window.prompt('parsecontenticon:'+ qualifyURL());");
            }
            });
        }


        // 发送js脚本获取网页内容的简介
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Prompts the content of the meta tag named "description", or the document's whole
                // inner text when there is none. getPageDescription later cuts the result to 50
                // characters.
                loadUrl(view, "javascript:var getDescription = function(){var nodeList = document.getElementsByName(\"description\");" + " if(nodeList.length > 0) return nodeList[0].getAttribute(\"content\"); "
                    + " else return   document.documentElement.innerText;};;javascript:window.window.prompt('parsecontentdesp:'+ getDescription());");
            }
        }, 300);
    }
    
    private void dispatchUrl(WebView view, String urlString)
    {
        if (urlString != null)
        {
            Uri uri = Uri.parse(urlString);
            String scheme = uri.getScheme();
            if (scheme == null)
            {
                return;
            }
            if (Arrays.asList(allowedSchemes).contains(scheme.toLowerCase()))
            {
                Logger2.debug("CommonWebViewActivity", "load :", urlString);
                loadUrl(view, urlString);
            }
            else
            {
                Logger2.debug("CommonWebViewActivity", "load safety:", urlString);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                AppContext.startActivitySafely(intent);
            }
        }
    }
    
    private void loadUrl(WebView view, String urlString)
    {
        Logger2.debug("CommonWebViewActivity", "loadUrl", urlString);
        
        if (view != null)
        {
            try
            {
                // Local files get UTF-8 as the default text encoding before loading. Any Throwable
                // raised while loading is logged and swallowed.
                if (CommonWebViewActivity.isFileUrl(urlString))
                {
                    view.getSettings().setDefaultTextEncodingName("UTF-8");
                }
                loadUrlWithRedirect(view, urlString);
            }
            catch (Throwable e)
            {
                Logger2.warn("CommonWebViewActivity", "loadUrl url: ", urlString, e);
            }
        }
    }
    
    private void loadUrlWithRedirect(final WebView webview, final String url)
    {
        // Any URL with an "announceid" query parameter first exchanges a login ticket and then
        // loads a portal address carrying the announcement id, vid, corp id, the ticket as hex and
        // a random hex token. Without keys the original URL loads. Other URLs are matched against
        // the start URL and the auth type.
        if (isAnnounceUrl(url))
        {
            final String announceId = Uri.parse(url).getQueryParameter("announceid");
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .ExchangeSt(new IExchangeStCallback()
                {
                    @Override
                    public void onResult(int errCode, WwLoginKeys.LoginKeys loginKeys, Common.UserInfo userInfo)
                    {
                        Logger2.debug( "CommonWebViewActivity", errCode);
                        if (loginKeys != null)
                        {
                            Profile p = Application.getInstance().GetProfileManager().GetCurrentProfile();
                            long vid = p.vid();
                            long corpid = p.getUserInfo().corpid;
                            String stHexStr = StringUtils.bytesToHexString(loginKeys.st);
                            
                            // A non-negative random long, encoded as hex, so each ticket-bearing
                            // URL is distinct.
                            long rand = (long) (Math.random() * Long.MAX_VALUE);
                            
                            String urlStr = "http://portal.example/wwopen/announcement?announceid=" + announceId + "&vid=" + vid + "&corpid=" + corpid + "&st=" + stHexStr + "&random="
                                + Long.toHexString(rand);
                            urlStr = AppContext.resolveUrl(urlStr);
                            Logger2.verbose( "CommonWebViewActivity", "checkAndRedirectUrl", "st");
                            webview.loadUrl(urlStr);
                        }
                        else
                        {
                            Logger2.verbose( "CommonWebViewActivity", "checkAndRedirectUrl", "no st", url);
                            webview.loadUrl(url);
                        }
                    }
                });
        }
        else
        {
            // URLs other than the start URL load directly in mode 2, go through the auth redirect
            // when needsRedirect says so, and otherwise load only with an http, https or
            // javascript: prefix. Other schemes, including other file URLs, are silently dropped
            // here.
            if (!TextUtils.equals(url, mUrl))
            {
                if (authType == 2)
                {
                    webview.loadUrl(url);
                }
                else if (AuthRedirectHelper.needsRedirect(url))
                {
                    AuthRedirectHelper.redirectWithAuth(url, new AuthRedirectHelper.RedirectCallback()
                    {
                        @Override
                        public void onRedirect(String urlStr)
                        {
                            Logger2.verbose( "CommonWebViewActivity", "checkAndRedirectUrl", "AUTH_TYPE_ST", urlStr);
                            webview.loadUrl(urlStr);
                        }
                    });
                }
                else
                {
                    Logger2.verbose( "CommonWebViewActivity", "checkAndRedirectUrl", url);
                    if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:"))
                    {
                        webview.loadUrl(url);
                    }
                }
            }
            else
            {
                switch (authType)
                {
                    // Auth type 1 always sends the start URL through redirectWithAuth. Any other
                    // type does so only when needsRedirect asks for it and loads it unchanged
                    // otherwise.
                    case 1:
                        AuthRedirectHelper.redirectWithAuth(url, new AuthRedirectHelper.RedirectCallback()
                        {
                            @Override
                            public void onRedirect(String urlStr)
                            {
                                Logger2.verbose( "CommonWebViewActivity", "checkAndRedirectUrl", "AUTH_TYPE_ST", urlStr);
                                webview.loadUrl(urlStr);
                            }
                        });
                        break;
                    
                    default:
                        Logger2.verbose( "CommonWebViewActivity", "checkAndRedirectUrl", "default", url);
                        if (AuthRedirectHelper.needsRedirect(url))
                        {
                            AuthRedirectHelper.redirectWithAuth(url, new AuthRedirectHelper.RedirectCallback()
                            {
                                @Override
                                public void onRedirect(String urlStr)
                                {
                                    
                                    Logger2.verbose( "CommonWebViewActivity", "checkAndRedirectUrl", "AUTH_TYPE_ST", urlStr);
                                    webview.loadUrl(urlStr);
                                }
                            });
                        }
                        else
                        {
                            webview.loadUrl(url);
                        }
                        break;
                }
            }
        }
    }
    
    private boolean isAnnounceUrl(String url)
    {
        // True whenever the query contains "announceid", even with an empty value. Parse failures
        // are logged and give false.
        boolean ret = false;
        if (!StringUtils.isBlankOrNull(url))
        {
            try
            {
                Uri uri = Uri.parse(url);
                if (uri != null && uri.getQueryParameter("announceid") != null)
                {
                    ret = true;
                }
            }
            catch (Exception e)
            {
                Logger2.error( "CommonWebViewActivity", "announce uri parse exception", e);
            }
        }
        
        return ret;
    }

    private void formatUrl(String url)
    {
        Logger2.debug("CommonWebViewActivity", "formatUrl", url);
        
        if (!TextUtils.isEmpty(url) && url.startsWith("/"))
        {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append("file://");
            sb.append(url);
            mUrl = sb.toString();
            mTitle = FileUtil.getFileName(StringUtils.nullToEmptySequence(mUrl).toString());
        }
    }
    
    private static boolean isFileUrl(String urlString)
    {
        return !TextUtils.isEmpty(urlString) && urlString.startsWith("file://");
    }

    private boolean isSameHostAsStartUrl(String url)
    {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(mUrl))
        {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String startHost = Uri.parse(mUrl).getHost();
        // Host comparison ignores case. A URL without a host never matches, and the check is false
        // when either URL is empty.
        return host != null && host.equalsIgnoreCase(startHost);
    }
    
    @Override
    public void bindView()
    {
        mTopBar = (TopBarView) findViewById(R.id.top_bar_view);
        webView = (WwWebView) findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        fontSizeSettingView = (FontSizeSettingView) findViewById(R.id.font_size_setting_view);
        // Font changes made in the panel reach onFontSizeChanged through this listener.
        fontSizeSettingView.setFontChangeListener(this);
    }
    
    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        mUrl = getIntent().getStringExtra("extra_web_url");
        mTitle = getIntent().getStringExtra("extra_web_title");
        imageContentUrl = getIntent().getStringExtra("extra_web_image_content_url");
        relatedMessageId = getIntent().getLongExtra("extra_related_message_id", 0L);
        try
        {
            // The sub id is read as int. If that read throws, it is read as a long cast to int,
            // and if both reads throw it stays 0.
            relatedMessageSubId = getIntent().getIntExtra("extra_related_message_sub_id", 0);
        }
        catch (Exception e)
        {
            try
            {
                relatedMessageSubId = (int) getIntent().getLongExtra("extra_related_message_sub_id", 0L);
            }
            catch (Exception e1)
            {
            }
        }
        showWaterMask = getIntent().getBooleanExtra("open_water_mask", false);
        relatedConvId = getIntent().getLongExtra("extra_related_conv_id", 0L);
        canFavorite = getIntent().getBooleanExtra("extra_is_can_fav", true);
        hasMoreOp = getIntent().getBooleanExtra("extra_has_do_more_op", true);
        fromType = getIntent().getIntExtra("extra_from_type", -1);
        authType = getIntent().getIntExtra("extra_auth_type", 0);
        setRelativeMessageID(relatedMessageId, relatedMessageSubId);
        // Turns an absolute path into a file URL before the web-URL checks below, which then see
        // the formatted value.
        formatUrl(mUrl);
        
        // The more button needs the "extra_has_do_more_op" flag, which defaults to true, plus a
        // web URL, a related message or fromType 3. A valid mail attachment also turns it on.
        if (hasMoreOp)
        {
            if (AppContext.isWebUrl(mUrl) || relatedMessageId > 0 || fromType == 3)
            {
                showMoreButton = true;
            }
        }
        
        relatedRemoteMessageId = getIntent().getLongExtra("extra_related_remote_message_id", 0L);
        
        mail = getIntent().getParcelableExtra("extra_mail");
        mailAttachmentIndex = getIntent().getIntExtra("extra_mail_attachment_index", -1);
        mailAttachmentPath = getIntent().getStringExtra("extra_mail_attachment_path");
        
        if (mail != null && mail.getInfo() != null)
        {
            // With a valid attachment index, the file's save path is copied to cache and shown as
            // a local file. Otherwise a non-blank path extra is used in the same way.
            if (mail.getInfo().attachList != null && mailAttachmentIndex >= 0 && mailAttachmentIndex < mail.getInfo().attachList.length)
            {
                showMoreButton = true;
                canFavorite = true;
                
                mUrl = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
                    .GetMailAttachmentSavePath(mail.getInfo().attachList[mailAttachmentIndex]);
                mUrl = FileDownloadEngine.copyDataFileToCache(mUrl);
                formatUrl(mUrl);
            }
            else if (!StringUtils.isBlankOrNull(mailAttachmentPath))
            {
                mUrl = mailAttachmentPath;
                mUrl = FileDownloadEngine.copyDataFileToCache(mUrl);
                formatUrl(mUrl);
            }
        }

        webViewCookie = getIntent().getStringExtra("extra_web_view_cookie");

        // The long-press listener is attached only if the web view has already been bound at this
        // point.
        if (webView != null)
        {
            webView.setOnLongClickListener(this);
        }

        // The corp config signs file-download requests in shouldInterceptRequest.
        mCorpConfig = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();

        // The download and registration pages always hide the more button, whatever was decided
        // above.
        if (mUrl.equals(LoginGuideActivity.DOWNLOAD_URL) || mUrl.equals(LoginGuideActivity.registerUrl))
        {
            showMoreButton = false;
        }
    }
    
    @Override
    public void onTopBarViewButtonClicked(View button, int buttonId)
    {
        if (buttonId == 1)
        {
            finish();
        }
        else if (buttonId == 32)
        {
            showMoreMenu(button);
        }
    }
    
    private boolean handleBack()
    {
        if (webView.canGoBack() && (!webView.getUrl().contains(mUrl)))
        {
            webView.goBack();
        }
        else
        {
            finish();
        }
        
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back press is handled here. Auto-repeats while the key is held go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            return handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy()
    {
        Logger2.debug("CommonWebViewActivity", "onDestroy System.exit");
        if (webView != null)
        {
            // The web view is detached from its parent before destroy and before the base
            // teardown.
            if (webView.getParent() != null)
            {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
    

    /**
     * Closes the page when a message is revoked, after the base handling.
     */
    @Override
    public void doWhenMessageRevoked(long messageId)
    {
        super.doWhenMessageRevoked(messageId);
        
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        switch (requestCode)
        {
            case 102:
                if (data != null && resultCode == Activity.RESULT_OK)
                {
                    handleForwardResult(data);
                }
                break;
            
            case 113:
                if (data != null && resultCode == Activity.RESULT_OK)
                {
                    handleLinkResult(data);
                }
                break;
            case 114:
                if (data != null && resultCode == Activity.RESULT_OK)
                {
                    handleContactResult(data);
                }
                break;
            // Image forwarding started from showImageMenu. It needs mPath and does not check
            // resultCode. Conversations get the saved image as an emoji at once. Chosen people
            // first get a new conversation, and results 0 and 6 count as success.
            case 257:
                if (data != null && !TextUtils.isEmpty(mPath))
                {
                    ContactItem[] allItems = SelectFactory.getSelectedContactItems(data);
                    User[] users = null;
                    int i = 0;
                    
                    for (ContactItem item : allItems)
                    {
                        switch (item.mType)
                        {
                            case 1:
                                if (users == null)
                                {
                                    users = new User[allItems.length];
                                }
                                users[i++] = item.mUser;
                                break;
                            case 3:
                                MessageManager.getInstance().sendEmojiByPathDefault(item.getItemId(), mPath);
                                break;
                        }
                    }
                    
                    if (users != null)
                    {
                        ConversationEngine.getInstance().createConversationDefault(users, new ICommonConversationOperateCallback()
                        {
                            
                            @Override
                            public void onResult(int result, Conversation conv, String reason)
                            {

                                Logger2.warn( "CommonWebViewActivity", "users create conv erro:", result);
                                switch (result)
                                {
                                    case 0:
                                    case 6:
                                    {
                                        if (conv != null)
                                        {
                                            MessageManager.getInstance().sendEmojiByPathDefault(ConversationItem.toConversationId(conv), mPath);

                                            ToastUtil.showToastRes(R.string.has_sent, 1);
                                        }
                                        break;
                                    }
                                    default:
                                        
                                        Logger2.error( "CommonWebViewActivity", "new conv err " + result);
                                        
                                        ToastUtil.showToastRes(R.string.toast_no_network, 1);
                                        break;
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
    
    @Override
    public void onFontSizeChanged(int level)
    {
        WebSettings setting = webView.getSettings();
        WebSettings.TextSize targetSize = setting.getTextSize();
        // Levels 1 to 5 map to SMALLEST through LARGEST; for example, 4 gives LARGER. Any other
        // level keeps the current size. The ordinal is stored under "web_view_font_config", the
        // page reloads and the panel hides.
        if (level == 1)
        {
            targetSize = WebSettings.TextSize.SMALLEST;
        }
        else if (level == 2)
        {
            targetSize = WebSettings.TextSize.SMALLER;
        }
        else if (level == 3)
        {
            targetSize = WebSettings.TextSize.NORMAL;
        }
        else if (level == 4)
        {
            targetSize = WebSettings.TextSize.LARGER;
        }
        else if (level == 5)
        {
            targetSize = WebSettings.TextSize.LARGEST;
        }
        
        ConfigFactory.getInstance().getCommonConfig().setInt("web_view_font_config", targetSize.ordinal());
        
        setting.setTextSize(targetSize);
        webView.reload();
        
        if (fontSizeSettingView != null)
        {
            fontSizeSettingView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 判断是否为首次登陆相关页面
     */
    @Override
    public boolean isLoginActivity()
    {
        boolean isLoginActivity;
        
        if (StringUtils.isBlankOrNull(mUrl))
        {
            return false;
        }
        
        if (mUrl.equals(AppContext.getEulaUrl()) || mUrl.equals(AppContext.getPrivacyUrl())
            || mUrl.equals("https://support.example/touch/wxappfaq/160708nABv2q160708YFVv22.html?platform=15") || mUrl.equals("https://support.example/touch/wxappfaq/160708FVfEJf160708vQfQZb.html?platform=15")
            || mUrl.equals(LoginGuideActivity.DOWNLOAD_URL) || mUrl.equals(LoginGuideActivity.registerUrl) || mUrl.equals(AppContext.runtimeService.getAuthHelpUrl()))
        {
            isLoginActivity = true;
        }
        else
        {
            isLoginActivity = false;
        }
        
        return isLoginActivity;
    }

    public void dismissAuthProgress()
    {
        if (progressDialog != null)
        {
            try
            {
                progressDialog.dismiss();
            }
            catch (Exception e)
            {
            }
            finally
            {
                // Cleared even if dismiss throws, so the next showAuthProgress creates a new
                // dialog.
                progressDialog = null;
            }
        }
    }
    
    public void showAuthProgress()
    {
        // The dialog is built once, cannot be cancelled by an outside touch, and is reused until
        // dismissed. A failing show is only logged.
        if (progressDialog == null)
        {
            progressDialog = DialogUtil.showWaitingDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        try
        {
            progressDialog.show();
        }
        catch (Exception e)
        {
            Logger2.warn( "CommonWebViewActivity", "checkAndShowProgress", e);
        }
    }

    /**
     * Chain: the code yields first tokens, and the refresh token yields the account email. The
     * email falls back to the start URL's "login_hint" and then to the current user's email. The
     * tokens then authorize the mail service. A token error closes without a result. Status 0
     * returns RESULT_OK with the data. Other statuses show an error dialog that closes on OK.
     */
    private void authorizeMail(final Intent data)
    {
        showAuthProgress();

        GoogleMailHelper.INSTANCE.requestTokenFirst(data.getStringExtra("code"), ProxyHelper.getProxyInfo(), new GoogleMailHelper.TokenCallback()
        {
            @Override
            public void onFirstToken(int errCode, final String access_token, final String refresh_Token)
            {
                Logger2.warn( "CommonWebViewActivity", "onFirstTokenResponse");
                if (errCode != 0)
                {
                    dismissAuthProgress();
                    finish();
                }
                else
                {
                    GoogleMailHelper.INSTANCE.requestEmailAccount(refresh_Token, ProxyHelper.getProxyInfo(), new GoogleMailHelper.TokenCallback()
                    {
                        @Override
                        public void onFirstToken(int accountErrCode, String token, String email)
                        {
                            Logger2.warn( "CommonWebViewActivity", "onFirstTokenResponse requestEmailAccount", email);
                            if (TextUtils.isEmpty(email))
                            {
                                email = Uri.parse(mUrl).getQueryParameter("login_hint");
                            }
                            if (TextUtils.isEmpty(email))
                            {
                                email = LoginState.getCurrentUser(null).email;
                            }
                            data.putExtra("mailaddr", email);

                            // The fixed address only selects the default protocol info. Its user
                            // and address fields are overwritten with the resolved email straight
                            // after.
                            final MailConfig.MailConfigInfo protocolInfo = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetDefaultProtocolInfo("123@gmail.com");
                            protocolInfo.user = email;
                            protocolInfo.emailAddress = email;
                            // Example: refresh token "R" and access token "A" give the password
                            // "R\t\t\tA", three tab characters between them.
                            protocolInfo.pwd = String.format("%1$s\t\t\t%2$s", refresh_Token, access_token);
                            // The result is passed to Auth and also returned as the "clear" extra,
                            // so the caller knows whether the address differed.
                            boolean clear = MailUtil.isDifferentEmail(email, null);
                            data.putExtra("clear", clear);

                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().Auth(MessageNano.toByteArray(protocolInfo), clear, new MailAuthCallback()
                            {
                                @Override
                                public void onResult(int status)
                                {
                                    dismissAuthProgress();
                                    if (status == 0) // 授权成功
                                    {
                                        setResult(Activity.RESULT_OK, data);
                                        finish();
                                    }
                                    else
                                    {
                                        int tipRes = R.string.mail_error_dialog_tip_other;
                                        // Status 2 picks a protocol-specific tip for types 1, 3
                                        // and 4. Every other failure, and other types, use the
                                        // generic tip.
                                        if (status == 2)
                                        {
                                            if (protocolInfo.type == 1)
                                            {
                                                tipRes = R.string.mail_error_dialog_tip_imap;
                                            }
                                            else if (protocolInfo.type == 3)
                                            {
                                                tipRes = R.string.mail_error_dialog_tip_pop;
                                            }
                                            else if (protocolInfo.type == 4)
                                            {
                                                tipRes = R.string.mail_error_dialog_tip_as;
                                            }
                                        }
                                        
                                        DialogUtil.showSimpleDialog(CommonWebViewActivity.this, AppContext.getString(R.string.mail_error_dialog_title), AppContext.getString(tipRes),
                                                getString(R.string.common_ok), null, new DialogInterface.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which)
                                                {
                                                    finish();
                                                }
                                                });
                                    }
                                }
                            });
                        }

                        @Override
                        public void onRefreshToken(int errCode, String accessToken, String userInfo)
                        {
                        }
                    });
                }
            }

            @Override
            public void onRefreshToken(int errCode, String accessToken, String userInfo)
            {
            }
        });
    }

    @Override
    public void finish()
    {
        super.finish();
        
        // The proxy is released after every finish, including finishes from the auth flow, the
        // close button and message revocation, whether or not mode 2 applied it.
        ProxyHelper.releaseProxy(this);
    }
    
    /**
     * Text of the last QR code decoded from a long-pressed image. Menu action 6 hands it to
     * ScanHelper.
     */
    private String qrCodeUrl;

    /*
     * 长按后的处理
     */
    @Override
    public boolean onLongClick(View v)
    {
        // X5 views give image data with both a URL and a bitmap, and the menu opens only when both
        // are present. System web views give only a URL, so the bitmap comes from the image cache:
        // a cached drawable opens the menu at once, and an asynchronous load opens it unless the
        // activity is finishing. false is always returned.
        if (v instanceof IX5WebViewBase)
        { // x5WebView
            IX5WebViewBase.HitTestResult result = ((IX5WebViewBase) v).getHitTestResult();
            if (null == result)
            {
                return false;
            }
            
            try
            {
                String imageUrl = "";
                Bitmap imageBitmap = null;
                if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageAnchorData)
                {
                    IX5WebViewBase.HitTestResult.ImageAnchorData data = (IX5WebViewBase.HitTestResult.ImageAnchorData) result.getData();
                    imageUrl = data.mPicUrl;
                    imageBitmap = data.getBitmap();
                }
                else if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageData)
                {
                    IX5WebViewBase.HitTestResult.ImageData data = (IX5WebViewBase.HitTestResult.ImageData) result.getData();
                    imageUrl = data.mPicUrl;
                    imageBitmap = data.getBitmap();
                }
                
                if (!StringUtils.isBlankOrNull(imageUrl) && imageBitmap != null)
                {
                    
                    Logger2.debug( "CommonWebViewActivity", "onLongClick image", imageUrl);
                    showImageMenu(imageBitmap);
                }
            }
            catch (Exception e)
            {
                Logger2.error( "CommonWebViewActivity", "onLongClick : %s", e.getMessage());
            }
        }
        else if (v instanceof android.webkit.WebView)
        { // android.webkit.WebView
            android.webkit.WebView.HitTestResult result = ((android.webkit.WebView) v).getHitTestResult();
            if (null == result)
            {
                return false;
            }
            
            int webviewResultType = result.getType();
            
            try
            {
                if (webviewResultType == android.webkit.WebView.HitTestResult.IMAGE_TYPE || webviewResultType == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                { // 如果是图片类型
                    String imageUrl = "";
                    
                    if (webviewResultType == android.webkit.WebView.HitTestResult.IMAGE_TYPE || webviewResultType == android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                    {
                        imageUrl = result.getExtra();
                    }
                    
                    if (imageUrl != null)
                    {
                        BitmapDrawable drawable = ImageCacheEngine.getInstance().getDrawable(imageUrl, 3, new ImageLoadCallback()
                        {
                            @Override
                            public void onImageLoaded(Object cookie, int ret, BitmapDrawable drawable)
                            {
                                if (drawable != null && !isFinishing())
                                {
                                    showImageMenu(drawable.getBitmap());
                                }
                            }
                        });
                        
                        if (drawable != null)
                        {
                            showImageMenu(drawable.getBitmap());
                        }
                    }
                    Logger2.debug( "CommonWebViewActivity", "android.webkit.WebView|onLongClick image", imageUrl);
                }
            }
            catch (Exception e)
            {
                Logger2.error( "CommonWebViewActivity", "android.webkit.WebView|onLongClick : %s", e.getMessage());
            }
        }
        
        return false;
    }
    
    private void showImageMenu(final Bitmap bitmap)
    {
        ToastUtil.showToastLog("on long press", 1);
        // Cleared so that a request-257 result cannot reuse the file of an earlier image. The
        // forward action sets it again after saving.
        mPath = null;

        if (bitmap != null)
        {
            // Ids 1 forward, 4 favorite, 2 save (when saving is allowed) and 7 share (when the app
            // is installed and sharing is allowed). Id 6, QR scan, is added later by the decoder.
            final List<MenuItem2> menuItems = new ArrayList<>(2);

            menuItems.add(new MenuItem2(AppContext.getString(R.string.file_preview_forward), 1));
            menuItems.add(new MenuItem2(AppContext.getString(R.string.make_favorite), 4));
            if (EnterpriseManager.isSaveAllowed())
            {
                menuItems.add(new MenuItem2(AppContext.getString(R.string.message_image_show_dialog_save), 2));
            }
            if (WXSDKEngine.getInstance().isWxInstalled() && EnterpriseManager.isShareToWxAllowed()) menuItems.add(new MenuItem2(AppContext.getString(R.string.common_share_to_wx), 7));
            final CustomListDialog menuDialog = DialogUtil.showItemList(this, null, menuItems, new CustomListDialog.ItemSelectionListener()
            {
                @Override
                public void onItemSelected(MenuItem2 item)
                {
                    switch (item.actionId)
                    {
                        case 2:
                            saveImage(bitmap);
                            break;
                        case 4:
                            favoriteImage(bitmap);
                            break;
                        case 7:
                            shareImageToWeChat(bitmap);
                            break;
                        case 6:
                            scanQrCode(qrCodeUrl);
                            break;
                        case 1:

                            showProgress("");

                            // The bitmap is written to a file off the main thread. Only a
                            // non-empty path is stored in mPath and opens the selector under
                            // request 257. The progress indicator is dismissed either way.
                            MainThreadHelper.runInBackground(new Runnable()
                            {
                                @Override
                                public void run()
                                {

                                    String path = ImageFileUtil.saveBitmapToFile(CommonWebViewActivity.this, bitmap);
                            		if (!TextUtils.isEmpty(path)) {
                                        mPath = path;
                                        MainThreadHelper.runOnMainThread(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                SelectFactory.startForwardSelect(CommonWebViewActivity.this, 257, 0L,
                                                    1L, null);
                                            }
                                        });
                                    }

                                    dismissProgress();
                                }
                            });

                            break;
                    }
                }
            });

            // Decoding runs after the dialog is shown. A non-blank result adds the scan entry once
            // and refreshes the open dialog's items. Any decode result, even an empty one,
            // replaces qrCodeUrl.
            ImageDecoder.decodeQrCode(bitmap, new ImageDecoder.DecodeCallback()
            {

                @Override
                public void onDecoded(String format, String text)
                {
                    qrCodeUrl = text;
                if (!StringUtils.isBlankOrNull(text))
                {
                        MenuItem2 qrItem = new MenuItem2(AppContext.getString(R.string.message_image_show_dialog_qr_scan), 6);
                        if (!menuItems.contains(qrItem))
                        {
                            menuItems.add(qrItem);
                            menuDialog.setItems(menuItems);
                        }
                }
            }
            });
        }
    }
    
    private void saveImage(final Bitmap bitmap)
    {
        // The file is saved off the main thread and added to the album. A toast reports failure or
        // success, and the progress is then dismissed.
        if (bitmap != null)
        {
            showProgress("");
            MainThreadHelper.runInBackground(new Runnable()
            {
                
                @Override
                public void run()
                {
                    String result = ImageFileUtil.saveBitmapToFile(CommonWebViewActivity.this, bitmap);
                    if (TextUtils.isEmpty(result))
                    {
                        ToastUtil.showToastText(AppContext.getString(com.tencent.R.string.fail_save_to_album), 1);
                    }
                    else
                    {
                        
                        ImageFileUtil.addImageToAlbum(CommonWebViewActivity.this, result);
                        ToastUtil.showToastText(AppContext.getString(R.string.image_save_to_album), 1);
                    }
                    
                    dismissProgress();
                }
            });
        }
    }
    
    private void favoriteImage(final Bitmap bitmap)
    {
        // The bitmap is saved to a file, which is uploaded as content type 14. On success, a file
        // message is built from the local path, the name, the size and the upload's file id, AES
        // key and MD5, and stored as a favorite. A failed save only dismisses the progress, and a
        // failed upload shows a failure toast.
        if (bitmap != null)
        {
            showProgress("");
            MainThreadHelper.runInBackground(new Runnable()
            {
                @Override
                public void run()
            {
                final String path = ImageFileUtil.saveBitmapToFile(CommonWebViewActivity.this, bitmap);
                mPath = path;
                if (TextUtils.isEmpty(path))
                {
                    dismissProgress();
                }
                if (!TextUtils.isEmpty(path))
                {
                    MainThreadHelper.runOnMainThread(new Runnable()
                    {
                            @Override
                            public void run()
                    {
                                // A random UUID names the upload task, and the current vid is
                                // passed as text.
                                FileTransferEngine.getInstance().uploadFileWithOptions(UUID.randomUUID().toString(), FileTransferEngine.getFileTypeByContentType(14), mPath,
                                    String.valueOf(LoginState.getVid()), new FileTransferEngine.UploadCallback()
                        {
                            @Override
                            public void onUploadCompleted(String taskId, int result, String fileId, byte[] aeskey, String md5)
                            {
                                dismissProgress();
                                if (result != 0)
                                {
                                    ToastUtil.showIconToast(AppContext.getString(R.string.mail_transfer_attachment_failed), R.drawable.icon_fail);
                                }
                                else
                                {
                                            MessageItem2 message = new MessageItem2();
                                    message.setSenderId(LoginState.getSelfUserId());
                                    message.setMsgSeq((int) (System.currentTimeMillis() / 1000));
                                    message.setContentType(14);

                                    WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();

                                    try
                                    {
                                        fileMessage.url = path.getBytes();
                                        fileMessage.fileName = FileUtil.getFileName(path).getBytes();
                                        fileMessage.size = FileUtil.getFileSize(path);
                                    }
                                    catch (Throwable t)
                                    {
                                    }

                                            fileMessage.aesKey = aeskey;
                                            fileMessage.fileId = fileId.getBytes();
                                            fileMessage.md5 = md5.getBytes();
                                            message.setFileMessage(fileMessage);

                                    FavoriteManager.getInstance().addFavorite(message, CommonWebViewActivity.this);
                                    ToastUtil.showToastRes(R.string.favorite_suc, 3);
                                }
                            }

                                    @Override
                                    public void onProgressChanged(String taskId, int curSize, int totalSize)
                            {

                            }
                                });

                            }
                        });
                    }
                }
            });
        }
    }
    
    private void shareImageToWeChat(final Bitmap bitmap)
    {
        if (bitmap != null)
        {
            // The share result is only logged, with no feedback to the user.
            boolean ret = WXSDKEngine.getInstance().shareImage(bitmap, null, null, false);
            Logger2.debug("CommonWebViewActivity", "onShareImageToWx", ret);
        }
    }
    
    private void scanQrCode(String results)
    {
        // Passes the decoded QR text to ScanHelper.
        new ScanHelper(this).handleScanResult(results);
    }

    /**
     * Local file of the last long-pressed image that was saved for forwarding or favoriting. The
     * request-257 result reads it.
     */
    private String mPath;

    @Override
    protected boolean shouldShowWaterMask()
    {
        // Returns the watermark flag from the launch extras.
        return showWaterMask;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
        Logger2.debug("CommonWebViewActivity", "onDownloadStart", url, "contentDisposition", contentDisposition, " mimeType ", mimetype, " contentLength: ", contentLength, " userAgent: ",
            userAgent);

        // Null when there is no web view. It is passed along with the download URL so the preview
        // knows which page started the download.
        String webUrl = this.webView == null ? null : this.webView.getUrl();
        
        // The file name is guessed from the URL, the content disposition and the MIME type, then
        // percent-decoded. The download URL is passed in two argument positions, along with the
        // size and the watermark flag.
        AppInteractHelper.previewOrDownloadFile(this,
                Uri.decode(URLUtil.guessFileName(url, contentDisposition, mimetype)),
                                        url,
                                        contentLength,
                                        url,
                                        webUrl,
                                        showWaterMask);
    }
}
