/*
 * Draws a system-info row for a failed outgoing file send and appends either a styled "has sent"
 * note or a resend link to its content. onBindItem stores the flag, payload and remote id that
 * updateContentViews and onClick read later. Tapping the link adds the id to a static set that all
 * rows share, shows a toast and asks the conversation service to resend. A zero result redraws the
 * row; any other result removes the id again.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.HashSet;

import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppContext;
import unnamed.ConversationEngine;
import unnamed.MessageItem2;

public class MessageListOutFileFailItemView extends MessageListSystemInfoItemView {
    /**
     * Static, so every row bound to the same remote id sees the mark, and it lasts as long as the
     * class stays loaded.
     */
    private static HashSet<Long> sentResendMsgIds = new HashSet<Long>();

    private WwRichmessage.OutFileSendFailMsg outFileSendFailMsg;
    private long msgId;
    private boolean isFlagSet;

    public MessageListOutFileFailItemView(Context context) {
        this(context, null);
    }

    public MessageListOutFileFailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateContentViews() {
        super.updateContentViews();

        // Either condition gives the plain "has sent" text: a resend already started here, or the
        // message carries the flag read in onBindItem.
        if (sentResendMsgIds.contains(msgId)
                || isFlagSet) {
            CharSequence hasSent = StringUtils.applyTextAppearance(AppContext.getString(R.string.has_sent),
                    R.style.message_list_info_item_style);

            SpannableStringBuilder builder = new SpannableStringBuilder(getContent())
                    .append("，")
                    .append(hasSent);

            getContentItemView().setContent(builder);
            // The listener is cleared so the note cannot start a second resend.
            getContentItemView().setOnClickListener(null);
        } else {
            CharSequence resend = StringUtils.applyTextAppearance(AppContext.getString(R.string.message_resend_out_file_message),
                    R.style.message_list_system_link_text_style);

            SpannableStringBuilder builder = new SpannableStringBuilder(getContent())
                    .append("，")
                    .append(resend);

            getContentItemView().setContent(builder);
            // onClick matches this tap by the content view's id, message_system_info_content.
            getContentItemView().setOnClickListener(this);
        }
    }

    @Override
    public int getType() {
        return 133;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.message_system_info_content:
                // The id is copied to a final local so the callback removes the id that was
                // tapped, even if onBindItem has rebound msgId to another message before the
                // result arrives.
                final long resendMsgId = msgId;
                sentResendMsgIds.add(resendMsgId);
                ToastUtil.show(R.string.has_resent);
                ConversationEngine.getConversationService().ResendOutFileMsg(msgId, outFileSendFailMsg, new ISuccessCallback() {
                    @Override
                    public void onResult(int ret) {
                        // On failure the id is removed but the row is not redrawn, so the link
                        // only returns on the next updateContentViews.
                        if (ret == 0) {
                            updateContentViews();
                        } else {
                            sentResendMsgIds.remove(resendMsgId);
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void onBindItem(ConversationItem cItem, MessageItem2 mItem) {
        // Fields are assigned before super.onBindItem, so whatever it draws sees this message's
        // flag, payload and id.
        isFlagSet = AppContext.hasAnyFlag(mItem.getFlag(), 8388608L);
        outFileSendFailMsg = mItem.getOutFileSendFailMsg();
        msgId = mItem.getRemoteId();
        super.onBindItem(cItem, mItem);
    }
}
