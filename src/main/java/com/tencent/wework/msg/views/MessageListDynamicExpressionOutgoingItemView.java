/*
 * Shows an outgoing dynamic expression message row: it inflates the outgoing container layout into
 * itself, reports row type 31, and lazily finds or inflates its content view. Status 3 turns the
 * state view into a send-failed marker that resends the message when clicked, and any other status
 * hides that view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListDynamicExpressionOutgoingItemView extends MessageListDynamicExpressionBaseItemView {

    public MessageListDynamicExpressionOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public View initLayout(LayoutInflater li) {
        return li.inflate(R.layout.message_list_outgoing_item_container_layout, this);
    }

    @Override
    public int getType() {
        return 31;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        switch (status) {
            // Only status 3 counts as a failed send; the listener is set so the click reaches
            // onClick and its state-view case.
            case 3:
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                getStateView(true).setOnClickListener(this);
                break;
            default:
                ViewUtil.hide(getStateView(false));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Until isFileReady() returns true, clicks are ignored entirely, including the base
        // handling.
        if (isFileReady()) {
            super.onClick(v);

            switch (v.getId()) {
                case R.id.message_list_item_state_view:
                    resendMessage();
                    break;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected MessageListDynamicExpressionContentView getExpressionContentView() {
        // Resolved once and cached in contentView, so later calls reuse it without searching the
        // tree again.
        if (contentView == null) {
            contentView = (MessageListDynamicExpressionContentView) ViewUtil.findOrInflateView(this,
                    R.id.message_list_content_view, R.id.message_list_content_view, R.layout.message_list_dynamic_expression_outgoing_content_view_replacement_layout);
        }
        return contentView;
    }
}
