/*
 * Outgoing reference message row: view type 12, the outgoing container and the reference content
 * layout. Send-state display is handed to setCommonStatus after the base setStatus, and a click on
 * the state view resends the message.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.zhengwu.wuhan.R;

public class MessageListOutgoingReferenceItemView extends MessageListReferenceBaseItemView {
    public MessageListOutgoingReferenceItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_outgoing_reference_item_layout;
    }

    @Override
    public void setStatus(int sendStatus) {
        super.setStatus(sendStatus);
        // Called after super.setStatus, so the common state handling sees whatever the base has
        // already applied.
        setCommonStatus(sendStatus);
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
