/*
 * Read-and-burn row for messages sent by this user, with fixed type 132. After inflation it widens
 * the right margin of the inner background image. It maps send status to the state indicator,
 * sending or failed, and routes taps on that indicator to handleStateViewClick. The subtitle
 * follows the reader's progress: reading, read or unread.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.zhengwu.wuhan.R;

import unnamed.DensityUtil;
import unnamed.ViewUtil;
import unnamed.AppUtils;

public class MessageListReadBurnOutgoingItemView extends MessageListReadBurnBaseItemView {

    public MessageListReadBurnOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 132;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.message_list_read_burn_outgoing_item_view_layout, this);
        MessageListReadBurnItemView burnView = (MessageListReadBurnItemView) view.findViewById(R.id.message_list_read_burn_view);
        // The background image gets a 7 dp right margin, converted to pixels for the current
        // density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) burnView.getReadBurnBackground().getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dipToPx(7);
        burnView.getReadBurnBackground().setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        switch (status) {
            case 1: {
                getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
                getStateView(true).setOnClickListener(this);
                break;
            }
            case 3: {
                // Only the failed case checks for a null indicator before using it.
                if (getStateView(true) != null) {
                    getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SEND_FAILED);
                    getStateView(true).setOnClickListener(this);
                }
                break;
            }
            default: {
                ViewUtil.hide(getStateView(false));
                if (ViewUtil.isVisible(getStateView(false))) {
                    getStateView(false).setOnClickListener(null);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps on the inner view were already handled by the base call above; this case adds the
        // state indicator.
        switch (v.getId()) {
            case R.id.message_list_item_state_view:
                handleStateViewClick();
                break;
        }
    }

    @Override
    protected void updateReadState(boolean hasReading, boolean hasRead, long remoteId) {
        // The sender sees "is reading" while the receiver has the message open.
        if (hasReading) {
            setSubTitle(AppUtils.appContext.getText(R.string.read_burn_is_reading));
        } else if (hasRead) {
            setSubTitle(AppUtils.appContext.getText(R.string.read_burn_has_read));
        } else {
            setSubTitle(AppUtils.appContext.getText(R.string.unread));
        }
    }
}
