/*
 * Opens the receipt detail screen for one message and picks the fragment that fills it. launch
 * completes or builds the Intent, and initView reads the conversation id, remote message id and
 * sub id from its extras, keeps the window transparent and asks MessageManager.pickMessage to load
 * the message. On success the window is shown. For a record of conversation type 0, its content
 * picks a text, image or expression detail fragment. A missing record or any other type gets the
 * group fragment. A nonzero error code shows a toast and closes the activity.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.ToastUtil;

public class MessageReceiptDetailActivity extends SuperActivity
{
    /**
     * A null intent becomes an Intent for this screen and a null context falls back to the application
     * context, so callers may pass either as null.
     */
    public static void launch(Context context, Intent launchIntent) {
        if (launchIntent == null) {
            launchIntent = new Intent();
        }
        if (context == null) {
            context = AppUtils.appContext;
        }
        // Only an Intent with no component is pointed at this activity, so a component the caller
        // already set is kept.
        if (launchIntent.getComponent() == null) {
            launchIntent.setClass(context, MessageReceiptDetailActivity.class);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, such as the application context used when context was null.
        if (!(context instanceof Activity)) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(launchIntent);
    }

    protected SuperFragment createGroupFragment() {
        return new MessageReceiptionDetailGroupFragment();
    }

    /**
     * The container layout is set on the activity directly, so no view is returned here.
     */
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.fragment_container);
        return null;
    }

    public void initView() {
        super.initView();

        // Missing extras default to 0; these are the same keys the detail fragment reads from its
        // arguments.
        final long messageRemodeId = getIntent().getLongExtra("extra_key_message_remote_id", 0L);
        final long conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0L);
        final int messageSubId = getIntent().getIntExtra("extra_key_message_sub_id", 0);
        // Stay invisible until the message has been loaded
        getWindow().getDecorView().getRootView().setAlpha(0.0F);

        // The result is handled inside the callback, so the fragment is chosen only after the
        // message lookup finishes.
        MessageManager.pickMessage(conversationId, messageRemodeId, new IPickMessageCallback() {
            public void onResult(int errorCode, Message message) {
                switch (errorCode) {
                    case 0:
                        getWindow().getDecorView().getRootView().setAlpha(1.0F);

                        MessageItem2 record = MessageManager.getInstance().findMessageItem(conversationId, messageRemodeId, 0L, messageSubId);
                        // Type 0 selects a single-message detail fragment; a null record also
                        // falls through to the group fragment.
                        if ((record != null) && (record.getConversationType() == 0)) {
                            SuperFragment fragment;
                            record = MessageManager.getInstance().findMessageItem(conversationId, messageRemodeId, 0L, messageSubId);
                            if (record != null)
                            {
                                // A record with voice content gets
                                // MessageReceiptionImageDetailFragment and card content gets the
                                // expression fragment; anything else uses the text fragment.
                                if (record.hasVoiceContent()) {
                                    fragment = new MessageReceiptionImageDetailFragment();
                                } else if (record.isCardContent())
                                    fragment = new MessageReceiptionExpressionDetailFragment();
                                else
                                    fragment = new MessageReceiptionTextDetailFragment();
                            }
                            else
                                fragment = new MessageReceiptionTextDetailFragment();

                            // The activity's own Intent is handed on so the chosen fragment sees
                            // the same three extras.
                            changeToFragment(fragment, getIntent());
                        }
                        else
                        {
                            changeToFragment(createGroupFragment(), getIntent());
                        }
                        break;
                    default:
                        // Any nonzero error code is treated as an expired message.
                        ToastUtil.show(AppUtils.getString(R.string.message_list_message_expired), R.drawable.icon_fail);

                        finish();
                }
            }
        });
    }
}
