/*
 * Shows a system notice row in the message list: a content text, an optional description below it
 * and a time label. onBindItem feeds in the message's auto-link mask, its content and its
 * secondary text, and each setter re-runs updateContentViews, which hides the whole row when the
 * content is empty. setExtraContentType decides what links in the content do: for types 100–105
 * this view becomes the span click listener, and handleMessageIntentSpanClicked branches on the
 * stored type. Type 107 alone lets the secondary text show as the description. The description
 * view is not inflated until some text needs it.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.controller.FriendAddVerifyActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.MenuItem2;
import unnamed.DialogUtil;
import unnamed.IntentExtras;
import unnamed.AppJumpHelper;
import unnamed.ToastUtil;
import unnamed.UrlBuilder;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.CustomListDialog;
import unnamed.UserManager;
import unnamed.EnterpriseManager;
import unnamed.AccountManager;
import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.MessageItem2;
import unnamed.IntentSpanClickListener;
import unnamed.ColorConstants;

public class MessageListSystemInfoItemView<T extends MessageItem2> extends MessageListBaseItemView<T> implements IntentSpanClickListener {
    private MessageListInfoItemView contentItemView = null;
    /**
     * Inflated from a ViewStub by getDescriptionView(true) on first need; it stays null until
     * then, so callers must not assume it exists.
     */
    private MessageListInfoItemView descriptionItemView;
    private MessageListInfoItemView timeItemView = null;

    /**
     * Secondary text from the bound message; it is only exposed through getDescription while
     * showExtraContent is set.
     */
    private CharSequence mDescription;
    /**
     * Set only by setExtraContentType for type 107 and cleared for every other type; it gates
     * whether mDescription is shown.
     */
    private boolean showExtraContent;

    private CharSequence content = null;
    private CharSequence time = null;

    public MessageListSystemInfoItemView(Context context) {
        this(context, null);
    }

    public MessageListSystemInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Resolves the content view right away so its link colours are in place before any content
        // arrives; the view with id message_system_info_content has to be findable at this point.
        getContentItemView().setLinkColor(getLinkForegroundColor(), getLinkBackgroundColor());
    }

    // Hides the whole item when there is no content; the description view is only inflated when needed
    protected void updateContentViews() {
        if (TextUtils.isEmpty(this.content)) {
            ViewUtil.setVisibilityAndCheck(this, View.GONE);
        } else {
            ViewUtil.show(this);
            getContentItemView().setContent(this.content);
        }

        // If showDescription is false and the stub was never inflated, getDescriptionView returns
        // null instead of inflating, so rows without a description never create that view.
        boolean showDescription = !TextUtils.isEmpty(getDescription());
        if (ViewUtil.setVisible(getDescriptionView(showDescription), showDescription)) {
            // Asking again with the same flag returns the instance that was just inflated or
            // already cached.
            getDescriptionView(showDescription).setContent(getDescription());
        }
    }

    private void updateTimeView() {
        if (this.timeItemView == null) {
            this.timeItemView = (MessageListInfoItemView) findViewById(R.id.message_time_view);
        }

        // time is stored as received and may be null or empty; the info view gets it unchanged.
        this.timeItemView.setContent(this.time);
    }

    protected final MessageListInfoItemView getContentItemView() {
        if (this.contentItemView == null) {
            this.contentItemView = (MessageListInfoItemView) findViewById(R.id.message_system_info_content);
        }
        return this.contentItemView;
    }

    protected final CharSequence getContent() {
        return this.content;
    }

    protected final CharSequence getDescription() {
        // Returns empty text unless type 107 enabled it, so contentText2 from a message of another
        // type never shows up as the description.
        return this.showExtraContent ? this.mDescription : "";
    }

    /**
     * A tap on the content text, handled like a tap on a row of the given message type (see
     * onContentClicked).
     */
    protected final void handleContentClick(int type) {
        // messageType is overwritten before onContentClicked runs, so that handler sees the
        // requested type rather than the bound one.
        this.messageType = type;
        onContentClicked();
    }

    protected int getLinkForegroundColor() {
        return AppUtils.getColor(R.color.common_blue_link_color);
    }

    protected int getLinkBackgroundColor() {
        return ColorConstants.LINK_BACKGROUND_COLOR;
    }

    protected final MessageListInfoItemView getDescriptionView(boolean show) {
        // Inflates only when asked to show. Link colours are applied once, at inflation, using the
        // same overridable colours as the content view.
        if (this.descriptionItemView == null && show) {
            this.descriptionItemView = (MessageListInfoItemView) ViewUtil.findStubbedView(this, R.id.vs_message_system_info_description, R.id.message_system_info_description);

            this.descriptionItemView.setLinkColor(getLinkForegroundColor(), getLinkBackgroundColor());
        }

        return this.descriptionItemView;
    }

    /* ====================== Data interfaces Begin ========================= */

    public void setContent(CharSequence msg) {
        this.content = msg;

        // Visibility is rechecked on every call, so clearing the content hides the row again.
        updateContentViews();
    }

    public void setExtraContent(CharSequence msg) {
        this.mDescription = msg;

        // The new text goes through getDescription, so it only appears if type 107 is already in
        // effect.
        updateContentViews();
    }

    @Override
    public void setTime(String time) {
        // The base class also receives the time; this view keeps its own copy for its time view.
        super.setTime(time);

        this.time = time;

        updateTimeView();
    }

    public void setAutoLinkMask(int mask) {
        getContentItemView().setAutoLinkMask(mask);
    }

    /* ====================== Data interfaces End ========================= */

    /* ====================== From MessageListBaseItem ========================= */

    /**
     * 视图类型定义
     */
    @Override
    public int getType() {
        return 4;
    }

    @Override
    public View initLayout(LayoutInflater inflator) {
        View frg = super.initLayout(inflator);

        // The base layout is inflated first, then the system info layout is added into this view
        // itself; the base view is what gets returned.
        inflator.inflate(R.layout.message_list_system_info_item_layout, this);

        return frg;
    }

    @Override
    public void setExtraContentType(int type) {
        // Types 100–105 route span clicks to handleMessageIntentSpanClicked; 107 only unlocks the
        // description. Both are cleared first, so other types leave neither set; a listener that a
        // subclass registers in initView stays.
        boolean spanRouted = this.extraContentType >= 100 && this.extraContentType <= 105;
        super.setExtraContentType(type);
        this.showExtraContent = false;
        if (spanRouted) {
            getContentItemView().setMessageIntentSpanClickLisener(null);
        }
        switch (type) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                getContentItemView().setMessageIntentSpanClickLisener(this);
                break;
            case 107:
                this.showExtraContent = true;
                break;
        }
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String intentTag) {
        Logger.d("MessageListSystemInfoItemView", "handleMessageIntentSpanClicked", intentTag);

        // Branches on the stored extra content type; intentTag is only logged.
        switch (this.extraContentType) {
            case 100:
                AppJumpHelper.jump(EnterpriseManager.getInstance().getCurrentEnterpriseSession(), getContext(), 4, 6);
                break;
            case 101:
                String lTitle = IntentExtras.getTitle(intent);
                String lURL = IntentExtras.getUrl(intent);
                int lShareFlag = IntentExtras.getAuthType(intent);
                // Appends the current account vid to the span's URL as the query parameter vid, so
                // the page opens with that parameter added.
                String url = UrlBuilder.from(lURL).addParam("vid", String.valueOf(AccountManager.getVid())).toString();

                Logger.d("MessageListSystemInfoItemView", "handleMessageIntentSpanClicked", "title", lTitle, "url", url, "authType", lShareFlag);

                // The context is cast to Activity, so this branch needs the view to sit in an
                // Activity; the request code is 0.
                CommonWebViewActivity.startForResult((Activity) getContext(), lTitle, url, lShareFlag, 0);
                break;
            case 102:
                ConversationItem conversation = getConversationItem();

                // Only single chats qualify. For a group chat or a missing conversation the tap
                // does nothing, yet it still counts as handled.
                if (conversation != null && conversation.isSingleChat()) {
                    UserManager.getUserBySceneId(conversation.getRemoteId(), conversation.getId(),
                            new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int errorCode, User[] items) {
                                    // The error code is not checked; the first returned user
                                    // decides, and if none comes back nothing opens.
                                    User user = AppUtils.getFirst(items);
                                    if (user != null) {
                                        FriendAddVerifyActivity.startWithDefaults(getContext(), user);
                                    }
                                }
                            });
                }
                break;
            case 103:
                ConversationItem roomConversation = getConversationItem();
                if (roomConversation != null) {
                    // The cast requires the hosting context to be a SuperActivity.
                    ConversationEngine.getInstance().inviteMemberFromWx((SuperActivity) getContext(), roomConversation.getRemoteId());
                }
                break;
            case 104:
                List<MenuItem2> menuItems2 = new ArrayList<MenuItem2>();
                menuItems2.add(new MenuItem2(AppUtils.getString(R.string.message_add_room_remove_member), 0));
                menuItems2.add(new MenuItem2(AppUtils.getString(R.string.message_add_room_cancel_qr), 1));

                // Building the summary is wrapped so that any Throwable leaves the dialog with an
                // empty title instead of aborting the menu.
                String alertTitle = "";
                try {
                    alertTitle = MessageItem2.messageSummary(conversationLocalId, getMessageItem().getMessage().getInfo(), false, "").toString();
                } catch (Throwable e) {
                }

                DialogUtil.showItemListSingle(getContext(), alertTitle, menuItems2, new CustomListDialog.ItemSelectionListener() {

                    @Override
                    public void onItemSelected(MenuItem2 item) {
                        if (item != null) {
                            // Item ids 0 and 1 match the two menu entries built above: remove
                            // member and cancel QR code.
                            switch (item.itemId) {
                                case 0:
                                    // Checked before any request, so an offline tap only shows the
                                    // failure toast.
                                    if (!NetworkUtil.isNetworkConnected()) {
                                        ToastUtil.showWithType(R.string.group_member_delete_fail, 2);
                                        break;
                                    }

                                    // The conversation is bound first; the removal call itself
                                    // only carries the member's vid.
                                    ConversationEngine2.getInstance().bindConversation(conversationLocalId);
                                    ConversationEngine2.getInstance().removeMember(Long.valueOf(getMessageItem().getMemberVid()), new IRemoveMembersCallback() {

                                        @Override
                                        public void onResult(int errorCode, Conversation conversation) {
                                            // Logged at error level for every result, including
                                            // success.
                                            LogUtil.e("MessageListSystemInfoItemView", "delete member err " + errorCode);
                                            // -1 gets its own not-found message; any other nonzero
                                            // code is a generic failure, and 0 is success.
                                            if (errorCode == -1) {
                                                ToastUtil.showWithType(R.string.group_member_not_found, 2);
                                            } else if (errorCode != 0) {
                                                ToastUtil.showWithType(R.string.group_member_delete_fail, 2);
                                            } else {
                                                ToastUtil.showWithType(R.string.group_setting_delete_member_suc, 1);
                                            }
                                        }
                                    });
                                    break;
                                case 1:
                                    if (!NetworkUtil.isNetworkConnected()) {
                                        ToastUtil.showWithType(R.string.wording_no_network_text, 2);
                                        break;
                                    }

                                    // The result code is ignored, so no feedback follows this
                                    // request.
                                    ConversationEngine.getConversationService().OperateConversationQRCode(1, getMessageItem().getRoomCode(), new ISuccessCallback() {

                                        @Override
                                        public void onResult(int errorCode) {
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                }, null);
                break;
        }
        // Returns true for every type, including 105, which has no branch here, so any span click
        // on a routed type counts as handled.
        return true;
    }

    @Override
    public void onBindItem(ConversationItem conversatin, MessageItem2 messageItem) {
        super.onBindItem(conversatin, messageItem);

        // Set before the content so the mask is already in place when setContent passes the text
        // to the content view.
        setAutoLinkMask(messageItem.getAutoLinkMask());

        setContent(messageItem.getContent());
        // Applied after the content; for any type other than 107 the description stays hidden.
        setExtraContent(messageItem.getContentText2());
    }
}
