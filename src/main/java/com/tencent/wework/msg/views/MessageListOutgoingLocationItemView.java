/*
 * Outgoing location message row (view type 15, outgoing container, common location content) whose
 * setStatus drives the state view: sending shows the sending state without a click target, failure
 * makes it clickable, and a click on it resends.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.zhengwu.wuhan.R;

import unnamed.LayoutUtil;

public class MessageListOutgoingLocationItemView extends MessageListLocationBaseItemView {
    public MessageListOutgoingLocationItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 15;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_common_location_item_layout;
    }

    @Override
    public void setStatus(int sendStatus) {
        super.setStatus(sendStatus);

        // Switches on the argument rather than a stored field. Status 1 clears the listener so no
        // resend can start while sending; status 3 sets it so a tap reaches onClick and resends.
        switch (sendStatus) {
            case 1:
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
                getStateView(true).setOnClickListener(null);
                break;

            case 3:
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                getStateView(true).setOnClickListener(this);
                break;

            default:
                // Other statuses drop the listener and hide the state view.
                getStateView(true).setOnClickListener(null);
                LayoutUtil.hide(getStateView(false));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.message_list_item_state_view:
                resendMessage();
                break;

            default:
                break;
        }
    }
}
