/*
 * Outgoing calendar message row: view type 127, the outgoing container, and the outgoing
 * file-style background applied after the base bindView. setStatus marks status 3 as a failed send
 * with a clickable state view, and a click on that view's id resends the message.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.zhengwu.wuhan.R;

import unnamed.LayoutUtil;

public class MessageListOutgoingCalendarItemView extends MessageListCalendarBaseItemView {

    public MessageListOutgoingCalendarItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 127;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    public void bindView() {
        super.bindView();

        getContentView().setBackgroundResource(R.drawable.message_list_outgoing_file_item_background);
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);

        switch (status) {
            case 3:
                // Guarded against a null state view; when one is returned it shows the failed
                // state and sends its clicks to onClick below.
                if (getStateView(true) != null) {
                    getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                    getStateView(true).setOnClickListener(this);
                }

                break;

            default:
                // Every status other than 3 hides the state view fetched with false.
                LayoutUtil.hide(getStateView(false));
                if (LayoutUtil.isVisible(getStateView(false))) {
                    getStateView(false).setOnClickListener(null);
                }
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
