/*
 * Handles a notification action for a conversation without showing any UI. It clears the
 * notification and, unless the conversation has an unread tip, asks the conversation service to
 * shield it with a remaining time. It then finishes immediately.
 */
package com.tencent.wework.msg.controller;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.msg.model.ConversationItem;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.Logger;

/**
 * 通知栏免打扰按钮activity
 */
public class NoDisturbActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is looked up as a remote id; the notification id is that value cast to int,
        // which keeps only its low 32 bits.
        final long conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0L);
        AppUtils.getNotificationManager().cancel((int) conversationId);
        ConversationItem convItem = ConversationEngine.getInstance().findItemByRemoteId(conversationId);
        if (convItem != null) {
            Conversation conversation = convItem.getConversation();
            if (conversation != null) {
                if (convItem.hasUnreadTip()) {
                    Logger.d("SHIELD", "NoDisturbActivity ignore by inactive!");
                } else {
                    // Passes 3600 as the remaining time; the callback logs failures and cancels
                    // the notification again whatever the result.
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                            .GetConversationService()
                            .SetShieldWithRemainTime(conversation, 3600, new ISetShieldCallback() {
                        @Override
                        public void onResult(int errorCode, Conversation conversation) {
                            if (errorCode != 0) {
                                Logger.e("SHIELD", "设置免打扰1小时失败。", conversation.toString());
                            }
                            AppUtils.getNotificationManager().cancel((int) conversationId);
                        }
                    });
                }
            }
        }
        // Runs right away; the shield callback touches only the notification manager and the
        // logger, not this activity.
        finish();
    }
}
