/*
 * Shows an incoming notice that a member entered, filled from a rich-message notify body, and
 * opens that member's contact detail page when the card is clicked. onBindItem copies the title,
 * icon, name and content into the member-enter child view and saves the member id. A click on that
 * child resolves the id to a user asynchronously and launches the detail screen with the first
 * user returned. The child view is found or inflated on first access and then cached.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.LogUtil;
import unnamed.MessageItem2;
import unnamed.StringUtils2;
import unnamed.UserManager;
import unnamed.ViewUtil;

public class MessageListVirtualInviteNewMemberIncomingItemView extends MessageListVirtualInviteNewMemberBaseItemView {
    private MessageListMemberEnterItemView memberEnterItemView;
    /**
     * This class's own id, separate from the private one in the base class; it is set only in
     * onBindItem, read by jumpToContactDetail, and 0 until a notify body is bound.
     */
    private long vid;

    public MessageListVirtualInviteNewMemberIncomingItemView(Context context) {
        super(context);
        this.memberEnterItemView = null;
        this.vid = 0;
    }

    public MessageListVirtualInviteNewMemberIncomingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.memberEnterItemView = null;
        this.vid = 0;
    }

    @Override
    public int getType() {
        return 61;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_incoming_member_enter_item_view;
    }

    /**
     * The first call finds the content view by id or inflates getContentLayoutId into it, then
     * registers this item as its click listener; later calls return the cached view, so the
     * listener is set once.
     */
    protected final MessageListMemberEnterItemView getMessageListMemberEnterItemView() {
        if (this.memberEnterItemView == null) {
            this.memberEnterItemView = (MessageListMemberEnterItemView) ViewUtil.findOrInflateView(this, R.id.message_list_content_view, R.id.message_list_content_view, getContentLayoutId());
            this.memberEnterItemView.setOnClickListener(this);
            LogUtil.debug("MessageListVirtualInviteNewMemberIncomingItemView", "MessageListMemberEnterItemView", ViewUtil.getLayoutWidth(this.memberEnterItemView));
        }
        return this.memberEnterItemView;
    }

    @Override
    public void onClick(View v) {
        // Only a click on the content view reacts; its id matches the view registered in
        // getMessageListMemberEnterItemView.
        switch (v.getId()) {
            case R.id.message_list_content_view:
                jumpToContactDetail();
                return;
            default:
                return;
        }
    }

    private void jumpToContactDetail() {
        LogUtil.debug("MessageListVirtualInviteNewMemberIncomingItemView", "handleCardClick()", this.vid);
        // An id of 0 or below does nothing, which is the state before any bind.
        if (this.vid > 0) {
            UserManager.getUserBySceneId(this.vid, this.conversationLocalId, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    LogUtil.debug("MessageListVirtualInviteNewMemberIncomingItemView", "jumpToContactDetailPage() -> GetUserById -> onResult()", errorCode, users == null ? "null" : Integer.valueOf(users.length));
                    // The detail page opens only for error code 0 with at least one user; other
                    // results end after the log line.
                    if (errorCode == 0 && users != null && users.length > 0) {
                        ContactDetailActivity.launch(MessageListVirtualInviteNewMemberIncomingItemView.this.getContext(), users[0], -1, new UserSceneType(4, 0));
                    }
                }
            });
        }
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 msgItem) {
        super.onBindItem(conversationItem, msgItem);
        MessageNano msgBody = msgItem.getNanoMessage();
        // A body of any other type leaves the child view and vid as they were.
        if (msgBody instanceof WwRichmessage.RTXNotifyMessage) {
            WwRichmessage.RTXNotifyMessage notifyMessage = (WwRichmessage.RTXNotifyMessage) msgBody;
            // Fields are copied only when the child view is visible; a hidden child keeps its old
            // content and vid.
            if (notifyMessage != null && ViewUtil.isVisible(getMessageListMemberEnterItemView())) {
                this.vid = notifyMessage.vid;
                // Title and content arrive as bytes converted with bytesToStringSafe, while the
                // name and head URL are used directly.
                getMessageListMemberEnterItemView().setTitle(StringUtils2.bytesToStringSafe(notifyMessage.title));
                getMessageListMemberEnterItemView().setIconUrl(notifyMessage.headUrl, true);
                getMessageListMemberEnterItemView().setSubject(notifyMessage.name);
                getMessageListMemberEnterItemView().setDescription(StringUtils2.bytesToStringSafe(notifyMessage.content));
            }
        }
    }
}
