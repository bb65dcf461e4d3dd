/*
 * Abstract message-list item view for admin-app messages. On bind, onBindItem passes the item's
 * fields to setAppAdminContent, which keeps the application record, URL and title, and to
 * setAppAdminAppMessage, which keeps the app message. A click on the content view or on the button
 * layout goes to handleItemClick, which reads those fields and the item's admin content type and
 * picks a target: a web page, an app info screen, the call log, a guide screen, the invite flow or
 * a contact detail page. A long press builds a menu whose entries depend on canFavorite and
 * canRevoke, and then maps the tapped position back to an action. The click path reads state that
 * binding writes, so onBindItem must run before a click is handled.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.pb.pstn.controller.PstnCallLogListActivity;
import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.TeamCommon;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.AppJumpHelper;
import unnamed.AccountManager;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UrlBuilder;
import unnamed.AppUtils;
import unnamed.UserManager;

public abstract class MessageListAppAdminBaseItemView extends MessageListBaseItemView {
    private static final String TAG = "MessageListAppAdminBaseItemView";
    /**
     * Set by setAppAdminAppMessage on each bind and may be null. When its application field is 1,
     * handleItemClick ignores the content type.
     */
    private WwRichmessage.AppMessage appMessage;
    /**
     * Read by the 1001 click case only when the item has no mediaId. A status of 2 opens the
     * applicant's contact page.
     */
    protected TeamCommon.ApplicationRecord applicationRecord;
    private String mTitle;
    private String mUrl;
    /**
     * Once set to true it is never cleared in this class. The statistics log in setAppAdminContent
     * therefore fires at most once per view instance, even when the view is rebound to other
     * items.
     */
    private boolean statisticsReported;

    public MessageListAppAdminBaseItemView(Context context) {
        super(context);
    }

    public MessageListAppAdminBaseItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Appends vid, platform, version, logintype and redirect to the base URL. Uri.encode escapes
     * every character except letters, digits and "_-!.~'()*", so a redirect such as "a?b=1"
     * becomes "a%3Fb%3D1" and arrives as a single parameter value.
     */
    private static String buildRedirectUrl(String url, String type, String param) {
        return UrlBuilder.parse(url).appendParam("vid", String.valueOf(AccountManager.getVid()))
                .appendParam("platform", "android").appendParam("version", Application.getAppVersion()).appendParam("logintype", type).appendParam("redirect", Uri.encode(param)).toString();
    }

    @Override
    public void onClick(View param) {
        super.onClick(param);
        switch (param.getId()) {
            case R.id.message_list_app_admin_invite_member_item_invite_button_layout:
            case R.id.message_list_content_view:
                handleItemClick();
                return;
            default:
                return;
        }
    }

    private void handleItemClick() {
        Logger.d(TAG, "onClick", getMessageItem().getAdminContentType(), this.mUrl);
        // The app message check runs before the content-type switch and returns early, so such
        // items always open the mail app info screen with app id 10004.
        if (this.appMessage != null && this.appMessage.application == 1) {
            EnterpriseAppInfoActivity.launchAppInfo(getContext(), new AppInfo(10004, R.drawable.item_icon_enterprise_mail, AppUtils.getString(R.string.mail_title), false));
            return;
        }
        MessageItem2 messageItem2 = getMessageItem();
        switch (getMessageItem().getAdminContentType()) {
            case 1001:
                // A non-empty mediaId is the page to open. With a login type (an admin message
                // keeps it in hasLinks and getAesKey) it goes through buildRedirectUrl; otherwise
                // it is loaded directly.
                if (!TextUtils.isEmpty(messageItem2.getMediaId())) {
                    Logger.info(TAG, "handleItemClick", messageItem2.getUrl(), messageItem2.getMediaId());
                    // When hasLinks is true, the URL, the AES key bytes (as the login type) and
                    // the mediaId (as the redirect) are combined into one authenticated URL.
                    if (messageItem2.hasLinks()) {
                        CommonWebViewActivity.launchWithAuthType("", buildRedirectUrl(messageItem2.getUrl(), StringUtils2.bytesToStringSafe(messageItem2.getAesKey()), messageItem2.getMediaId()));
                    } else {
                        CommonWebViewActivity.launchBasic("", messageItem2.getMediaId());
                    }
                    // Both outcomes return in the same way; this check only decides whether a log
                    // line is written.
                    if ((ConversationEngine.getInstance().isConversationFlagged(this.conversationLocalId)) || (ConversationEngine.getInstance().isSpecialConversation(this.conversationLocalId))) {
                        Logger.info(TAG, "handleItemClick", "StatisticsUtil", "MOBILE_SYS_URL_CARD_CLICK");
                        return;
                    }
                    return;
                } else if ((this.applicationRecord != null) && (this.applicationRecord.status == 2)) {
                    jumpToContactDetail(this.applicationRecord);
                    return;
                } else {
                    return;
                }
            case 1006:
            case 1012:
                // Mode 5 is passed together with the holder from buildGuideInitData.
                AppUtils.startActivitySafely(getContext(), CommonGuideActivity.createIntent(getContext(), 5, buildGuideInitData()));
                return;
            case 1002:
                // Looks up app 10007. Null gives an error toast, an open app goes to the call log
                // with false, and a closed app goes to its info screen. This is the same flow as
                // handlePstnEntryClick except that it passes false instead of true.
                AppInfo iendEditText = EnterpriseAppInfoActivity.findAppItemById(10007L);
                if (iendEditText == null) {
                    ToastUtil.show(R.string.common_apply_err_entry, 0);
                    return;
                } else if (iendEditText.isOpen) {
                    PstnCallLogListActivity.launch(getContext(), false);
                    return;
                } else {
                    EnterpriseAppInfoActivity.launchAppInfo(getContext(), iendEditText);
                    return;
                }
            case 1003:
                // The app id comes from appMessage.businessId. If no app message is bound, the
                // click does nothing.
                if (this.appMessage != null) {
                    AppInfo applet = EnterpriseAppInfoActivity.findAppItemById(this.appMessage.businessId);
                    if (applet != null) {
                        EnterpriseAppInfoActivity.launchAppInfo(getContext(), applet);
                        return;
                    } else {
                        ToastUtil.show(R.string.common_apply_err_entry, 0);
                        return;
                    }
                } else {
                    return;
                }
            case 1005:
                EnterpriseEntity eachCorp = EnterpriseService.getInstance().getCurrentEnterpriseEntity2();
                // Needs a current enterprise; without one the click is dropped. An empty mediaId
                // starts the invite flow with 1 for a demo corp and 3 otherwise. A non-empty
                // mediaId follows the same web-page path as case 1001.
                if (eachCorp != null) {
                    if (TextUtils.isEmpty(messageItem2.getMediaId())) {
                        AppJumpHelper.startInvite(eachCorp, getContext(), EnterpriseManager.isDemoCorp() ? 1 : 3, 1);
                        return;
                    }
                    Logger.info(TAG, "handleItemClick", messageItem2.getUrl(), messageItem2.getMediaId());
                    if (messageItem2.hasLinks()) {
                        CommonWebViewActivity.launchWithAuthType("", buildRedirectUrl(messageItem2.getUrl(), StringUtils2.bytesToStringSafe(messageItem2.getAesKey()), messageItem2.getMediaId()));
                    } else {
                        CommonWebViewActivity.launchBasic("", messageItem2.getMediaId());
                    }
                    if ((ConversationEngine.getInstance().isConversationFlagged(this.conversationLocalId)) || (ConversationEngine.getInstance().isSpecialConversation(this.conversationLocalId))) {
                        Logger.info(TAG, "handleItemClick", "StatisticsUtil", "MOBILE_SYS_URL_CARD_CLICK");
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 1007:
                AppInfo applet2 = EnterpriseAppInfoActivity.findAppItemById(10007L);
                if (applet2 != null) {
                    // The extra tips text is set only when the app is already open. fromType is
                    // stamped with this content type before launch.
                    if (applet2.isOpen) {
                        applet2.tips = AppUtils.getString(R.string.enterprise_app_admin_pstn_open_tips);
                    }
                    applet2.fromType = getMessageItem().getAdminContentType();
                    EnterpriseAppInfoActivity.launchAppInfo(getContext(), applet2);
                    return;
                }
                ToastUtil.show(R.string.common_apply_err_entry, 0);
                return;
            case 1009:
            case 1010:
            case 1011:
                // Content types 1009, 1010 and 1011 do nothing on click.
                return;
            case 1015:
                handlePstnEntryClick();
                return;
            default:
                // Uses the URL and title stored by the last setAppAdminContent. Because the title
                // comes from String.valueOf, a null subject shows as the text "null".
                CommonWebViewActivity.launchBasic(this.mTitle, this.mUrl);
                return;
        }
    }

    /**
     * Builds a new holder on every call. The two detail items appear in the order they are listed.
     */
    private CommonGuideActivity.InitDataHolder buildGuideInitData() {
        CommonGuideActivity.InitDataHolder holder = new CommonGuideActivity.InitDataHolder();
        holder.mTopbarTitle = AppUtils.getString(R.string.login_web_manage_platform);
        holder.mIconResId = R.drawable.login_web_guide_icon;
        holder.mTipsWording = AppUtils.getString(R.string.add_corp_info_wording_for_admin);
        holder.mUrlStr = AppUtils.getString(R.string.enterprisemgr_batch_import_tips_url);
        holder.mItems = new CommonGuideActivity.DetailItem[]{
                new CommonGuideActivity.DetailItem(R.drawable.login_web_guide_detail1, AppUtils.getString(R.string.add_corp_info_detail1)),
                new CommonGuideActivity.DetailItem(R.drawable.login_web_guide_detail2, AppUtils.getString(R.string.add_corp_info_detail2))};
        return holder;
    }

    private void handlePstnEntryClick() {
        AppInfo iendEditText = EnterpriseAppInfoActivity.findAppItemById(10007L);
        if (iendEditText == null) {
            ToastUtil.show(R.string.common_apply_err_entry, 0);
        } else if (iendEditText.isOpen) {
            // Passes true to the call log, where case 1002 passes false.
            PstnCallLogListActivity.launch(getContext(), true);
        } else {
            EnterpriseAppInfoActivity.launchAppInfo(getContext(), iendEditText);
        }
    }

    private void jumpToContactDetail(TeamCommon.ApplicationRecord applicationRecord) {
        if ((applicationRecord != null) && applicationRecord.status == 2) {
            // The lookup is asynchronous. The callback opens the contact page only when errCode is
            // 0 and at least one user comes back, and it uses the first user. Any other result is
            // only logged.
            UserManager.getUserBySceneId(applicationRecord.vid, this.conversationLocalId, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    Logger.d(TAG, "jumpToContactDetailPage() -> GetUserById -> onResult()", Integer.valueOf(errCode));
                    if (errCode == 0 && users != null && users.length > 0) {
                        // The outer instance's context is used because this code runs inside the
                        // anonymous callback.
                        ContactDetailActivity.launch(MessageListAppAdminBaseItemView.this.getContext(), users[0], -1L, new UserSceneType(4, 0L));
                    }
                }
            });
        }
    }

    @Override
    protected void showLongClickMenu() {
        // When canShowContextMenu is false, nothing is shown and the superclass method is not
        // called either.
        if (canShowContextMenu()) {
            super.showLongClickMenu();
            final List<String> actions = new ArrayList<String>();
            actions.add(AppUtils.getString(R.string.common_forward));
            if (canFavorite()) {
                actions.add(AppUtils.getString(R.string.make_favorite));
            }
            if (canRevoke()) {
                actions.add(AppUtils.getString(R.string.revoke));
            }
            actions.add(AppUtils.getString(R.string.more));
            DialogUtil.showStringList(this.getContext(), null, actions,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Positions shift when optional entries are missing, so unmatched cases fall through
                            switch (which) {
                                case 0:
                                    MessageListAppAdminBaseItemView.this.forwardMessage();
                                    break;
                                case 1:
                                    if (MessageListAppAdminBaseItemView.this.canFavorite()) {
                                        MessageListAppAdminBaseItemView.this.favoriteMessage();
                                        break;
                                    }
                                case 2:
                                    if (MessageListAppAdminBaseItemView.this.canRevoke() && (which == 1 || MessageListAppAdminBaseItemView.this.canFavorite())) {
                                        MessageListAppAdminBaseItemView.this.revokeMessageWithTip();
                                        break;
                                    }
                                default:
                                    MessageListAppAdminBaseItemView.this.showMoreActions(true);
                                    break;
                            }
                        }
                    });
        }
    }

    public void setAppAdminContent(TeamCommon.ApplicationRecord record, CharSequence subject, String logoid, boolean flag, CharSequence description, CharSequence bottomSummary, String url, CharSequence buttonText, String mediaId) {
        // Only the record, URL and subject are stored here. The other parameters are for subclass
        // overrides, which call this method first.
        this.applicationRecord = record;
        this.mUrl = url;
        this.mTitle = String.valueOf(subject);
        if (!statisticsReported) {
            // Logging only happens for flagged or special conversations, and only on the first
            // bind of this view instance.
            if ((ConversationEngine.getInstance().isConversationFlagged(this.conversationLocalId)) || (ConversationEngine.getInstance().isSpecialConversation(this.conversationLocalId))) {
                // The switch has only a default branch, so every content type is logged the same
                // way.
                switch (getMessageItem().getAdminContentType()) {
                    default:
                        Logger.info(TAG, "setAppAdminContent", "StatisticsUtil", Integer.valueOf(getMessageItem().getAdminContentType()));
                        statisticsReported = true;
                        break;
                }
            }
        }
    }

    public void setAppAdminAppMessage(WwRichmessage.AppMessage appMessage) {
        this.appMessage = appMessage;
    }

    @Override
    public void onBindItem(ConversationItem item, MessageItem2 messageItem) {
        super.onBindItem(item, messageItem);
        // The overrides of setAppAdminContent read getMessageItem(), so the base binding runs
        // before them. Argument order matters: getContentText2 goes to the description parameter,
        // and getDescription goes to the bottom-summary parameter.
        setAppAdminContent(messageItem.getAppRecord(), messageItem.getContent(), messageItem.getExtraId(), messageItem.isReadFlagged(), messageItem.getContentText2(), messageItem.getDescription(), messageItem.getUrl2(), messageItem.getButtonText(), messageItem.getMediaId());
        setAppAdminAppMessage(messageItem.getAppMessage());
    }

}
