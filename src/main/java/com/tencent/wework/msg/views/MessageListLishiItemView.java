/*
 * Renders a Lishi message in the chat list. The wishing text goes in the content view, and when
 * the message has a URL a link row opens that page in a web activity. onBindItem runs the base
 * binding, then passes the item's Lishi content to setLishiContent, and the stored content is read
 * later by the click, copy and favorite handlers. A long press offers copy, forward, an optional
 * favorite and more. The favorite action rebuilds the item as a plain-text rich message before
 * saving it. setContent is overridden with an empty body, so the only text shown comes from
 * setLishiContent.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.FavoriteManager;
import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

public class MessageListLishiItemView extends MessageListTextBaseItemView {
    /**
     * Found lazily by getMessageLinkTV, which also registers this view as its touch listener.
     */
    private MessageItemTextView linkTextView = null;
    /**
     * Found lazily on the first setTime call.
     */
    public MessageListInfoItemView timeView = null;
    /**
     * Set by setLishiContent. The link click listener, the copy handler and the favorite handler
     * all read it, so they depend on a message having been bound first.
     */
    public WwRedenvelopes.LiShiMsgContent lishiContent = null;

    public MessageListLishiItemView(Context context) {
        super(context);
    }

    /**
     * Empty body, so the generic content setter writes nothing for this row type.
     */
    @Override
    public void setContent(final CharSequence charSequence) {
    }

    /**
     * The view is cached on the first call. The touch listener is attached only at that point, so
     * repeated calls do not register it again.
     */
    public final MessageItemTextView getMessageLinkTV() {
        if (this.linkTextView == null) {
            this.linkTextView = (MessageItemTextView) findViewById(com.zhengwu.wuhan.R.id.link_url);
            this.linkTextView.setOnTouchListener(this);
        }
        return this.linkTextView;
    }

    public void setLishiContent(WwRedenvelopes.LiShiMsgContent liShiMsgContent) {
        this.lishiContent = liShiMsgContent;
        // The wishing text is written only when the content view is visible, and that view is then
        // made non-clickable.
        if (ViewUtil.isVisible(getMessageContentTV())) {
            getMessageContentTV().setText(StringUtils2.bytesToStringSafe(this.lishiContent.wishing));
            getMessageContentTV().setClickable(false);
        }
        // With no URL, the link view's text and listener are cleared.
        if (this.lishiContent.url != null && this.lishiContent.url.length() > 0) {
            // The query string is built once per bind from the current account vid. The click
            // handler captures it and passes it as the last argument of
            // startWebActivityWithBanner.
            final String format = String.format("vid=%1$s", Long.valueOf(AccountManager.getVid()));
            getMessageLinkTV().setText(AppUtils.getString(com.zhengwu.wuhan.R.string.lishi_msg_url_link_word));
            getMessageLinkTV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logging, reporting and launching all run inside the try, so any throw is
                    // logged with its message instead of leaving the click handler.
                    try {
                        LogUtil.warn("MessageListLishiItemView", "LishiMsgFlow LishiContent clicked", MessageListLishiItemView.this.lishiContent.url);
                        StatisticsUtil.addCommonRecordByVid(78502492, "lishimsgflow_msgclick", String.format("MsgClick,%s", MessageListLishiItemView.this.lishiContent.url));
                        JsWebActivity.startWebActivityWithBanner(AppUtils.appContext, "", MessageListLishiItemView.this.lishiContent.url, "", false, null, format);
                    } catch (Throwable th) {
                        LogUtil.warn("MessageListLishiItemView", "LishiMsgFlow LishiContent err", th.getMessage());
                    }
                }
            });
        } else {
            // onBindItem can bind a different message into the same view. Clearing here stops a
            // previous message's link text or listener from carrying over.
            getMessageLinkTV().setText("");
            getMessageLinkTV().setOnClickListener(null);
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(com.zhengwu.wuhan.R.layout.message_list_lishi_layout, this);
    }

    @Override
    protected boolean canForward() {
        return true;
    }

    @Override
    public int getType() {
        return 52;
    }

    @Override
    public void setTime(String str) {
        super.setTime(str);
        // The time view is looked up once. After the base class handles the string, it is
        // forwarded to that view.
        if (this.timeView == null) {
            this.timeView = (MessageListInfoItemView) findViewById(com.zhengwu.wuhan.R.id.message_time_view);
        }
        this.timeView.setContent(str);
    }

    @Override
    protected void onCopyMenuClicked() {
        super.onCopyMenuClicked();
        // Copies whatever the content view currently displays, which is the wishing text set by
        // setLishiContent, then shows a confirmation toast.
        AppUtils.copyText("message_text", getMessageContentTV().getText().toString());
        ToastUtil.show(com.zhengwu.wuhan.R.string.has_copied, 1);
    }

    @Override
    protected void onCollectMenuClicked() {
        super.onCollectMenuClicked();
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.LISHI_ENV_QY_REDBAG_COLLECT, 1);
        MessageItem2 messageItem = getMessageItem();
        MessageItem2 messageItem2 = new MessageItem2(messageItem);
        // Only when the original item is non-null is the copy turned into a text item (content
        // type 2). Its body is the text that MessageManager.buildRedEnvelopeText produces from
        // lishiContent, and its sender is the original's.
        if (messageItem != null) {
            messageItem2.setSenderId(messageItem.getSenderId());
            messageItem2.setContentType(2);
            messageItem2.setContent(MessageManager.buildRedEnvelopeText(this.lishiContent));
            StringBuilder append = new StringBuilder().append(messageItem2.getContent());
            // The text is wrapped in a one-element RichMessage: a TextMessage serialized with
            // MessageNano into a Message of contentType 0. The favorite therefore stores plain
            // text rather than the Lishi payload.
            WwRichmessage.TextMessage textMessage = new WwRichmessage.TextMessage();
            textMessage.content = append.toString().getBytes();
            WwRichmessage.Message message = new WwRichmessage.Message();
            message.contentType = 0;
            message.data = MessageNano.toByteArray(textMessage);
            WwRichmessage.RichMessage richMessage = new WwRichmessage.RichMessage();
            richMessage.messages = new WwRichmessage.Message[1];
            richMessage.messages[0] = message;
            messageItem2.setRichMessage(richMessage);
            // The context is passed only when it is an Activity; otherwise null is passed.
            FavoriteManager.getInstance().addFavorite(messageItem2, getContext() instanceof Activity ? (Activity) getContext() : null);
        }
    }

    @Override
    protected void showLongClickMenu() {
        // Menu order is copy, forward, favorite (only when canFavorite passes), then more.
        // ActionList keeps each label with its Runnable, and the dialog's index i runs the action
        // at the same position in getKeys. For example, without favorite, index 2 runs more.
        if (canShowContextMenu()) {
            super.showLongClickMenu();
            final DialogUtil.ActionList actionList = new DialogUtil.ActionList();
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.copy), new Runnable() {
                @Override
                public void run() {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.LISHI_ENV_QY_REDBAG_COPY, 1);
                    MessageListLishiItemView.this.onCopyMenuClicked();
                }
            });
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.forward), new Runnable() {
                @Override
                public void run() {
                    StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.LISHI_ENV_QY_REDBAG_QYWXFORWARD, 1);
                    MessageListLishiItemView.this.forwardMessage();
                }
            });
            if (canFavorite()) {
                actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.make_favorite), new Runnable() {
                    @Override
                    public void run() {
                        MessageListLishiItemView.this.onCollectMenuClicked();
                    }
                });
            }
            actionList.add(AppUtils.getString(com.zhengwu.wuhan.R.string.more), new Runnable() {
                @Override
                public void run() {
                    MessageListLishiItemView.this.showMoreActions(true);
                }
            });
            DialogUtil.showItemList(getContext(), null, actionList.getKeys(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    actionList.runAction(i);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        }
    }

    @Override
    protected int getMessageContentTVBackgroundResource() {
        return com.zhengwu.wuhan.R.drawable.message_incoming_text_background;
    }

    @Override
    protected int getMessageContentContainerViewBackgroundResource() {
        return com.zhengwu.wuhan.R.drawable.message_incoming_text_normal;
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem2) {
        // The base binding runs first, then the item's Lishi content replaces anything the view
        // showed for an earlier message.
        super.onBindItem(conversationItem, messageItem2);
        setLishiContent(messageItem2.getLiShiMsgContent());
    }
}
