/*
 * When groupLocalId is positive, a clickable share-history hint is appended to the content, and a
 * click on that hint's span opens the conversation. Type code 135 identifies the row.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zhengwu.wuhan.R;

import unnamed.IntentExtras;
import unnamed.AppUtils;

/**
 * 外部联系人  创建群聊 系统消息
 */

public class MessageListExternalGroupCreateItemView extends MessageListAddMemberItemView {

    public MessageListExternalGroupCreateItemView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers this view as the span listener so that handleMessageIntentSpanClicked receives
        // clicks on the hint.
        getContentItemView().setMessageIntentSpanClickLisener(this);
    }

    @Override
    public int getType() {
        return 135;
    }

    @Override
    protected void updateContentViews() {
        // When groupLocalId is 0 or below, the hint stays empty, so the content ends with a single
        // trailing space.
        String addHistoryMessage = "";
        if (groupLocalId > 0) {
            addHistoryMessage = IntentExtras.formatHint(AppUtils.getString(R.string.message_list_share_history_message));
        }

        getContentItemView().setContent(TextUtils.concat(getContent(), " ", addHistoryMessage));
    }

    @Override
    public boolean handleMessageIntentSpanClicked(Intent intent, String intentActionData) {
        // Matched against the same string resource used to build the hint. True is returned for
        // every span, so any other span click is consumed without action.
        if (TextUtils.equals(intentActionData, AppUtils.getString(R.string.message_list_share_history_message))) {
            openConversation();
        }
        return true;
    }
}
