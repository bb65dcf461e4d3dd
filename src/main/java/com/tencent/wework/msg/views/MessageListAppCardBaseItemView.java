/*
 * Base for list items that show an app card message. onBindItem passes the message's fields to the
 * nested MessageListAppCardItemView. That view is looked up on first access, when it also gets
 * this item as its click listener. A tap on the card opens BbsWebActivity with the message's
 * second link URL.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.web.BbsWebActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.MessageItem2;

public abstract class MessageListAppCardBaseItemView extends MessageListBaseItemView {
    private MessageListAppCardItemView appCardItemView = null;

    public MessageListAppCardBaseItemView(Context context) {
        super(context);
    }

    private MessageListAppCardItemView getAppCardItemView() {
        if (null == appCardItemView) {
            appCardItemView = (MessageListAppCardItemView) findViewById(R.id.message_list_app_card_view);
            // Registering the listener inside the null check attaches it once, on the first
            // lookup.
            appCardItemView.setOnClickListener(this);
        }

        return appCardItemView;
    }

    public void setAppCardMessage(CharSequence title, CharSequence subject, CharSequence description, String imageUrl, int imageId, String linkUrl2) {
        getAppCardItemView().setTitle(title);
        getAppCardItemView().setImage(imageUrl, imageId);
        getAppCardItemView().setSubject(subject);
        getAppCardItemView().setDescription(description);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        MessageItem2 item = getMessageItem();
        // A tap is ignored when no message item is bound.
        if (null == item) return;

        switch (view.getId()) {
            case R.id.message_list_app_card_view:
                BbsWebActivity.startBbsWebActivity(item.getLinkUrl2());
                break;
        }
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem) {
        super.onBindItem(conversationItem, messageItem);
        // The arguments are positional: content text becomes the title, description2 the subject,
        // cover URL the description, picture URL the image URL and sub type the image resource ID.
        setAppCardMessage(messageItem.getContentText(), messageItem.getDescription2(), messageItem.getCoverUrl(), messageItem.getPicUrl(), messageItem.getSubType(), messageItem.getLinkUrl2());
    }
}
