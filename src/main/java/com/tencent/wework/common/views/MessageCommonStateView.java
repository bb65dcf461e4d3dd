/*
 * Stacks a small spinner and the failed image in the centre of one frame and shows at most one of
 * them, as setState chooses from CommonState. The constructor calls setState with the init state,
 * so both start hidden. getState returns the last value set.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

/**
 * The mark beside an outgoing message: a spinner while it is sending, a red mark when sending
 * failed (a tap on it resends), nothing otherwise.
 */
public class MessageCommonStateView extends FrameLayout
{
    public enum CommonState
    {
        COMMON_STATE_INIT,
        COMMON_STATE_SENDING,
        COMMON_STATE_SEND_FAILED,
    }

    private CommonState state = CommonState.COMMON_STATE_INIT;
    private final ProgressBar sendingView;
    private final ImageView failedView;

    public MessageCommonStateView(Context context)
    {
        this(context, null);
    }

    public MessageCommonStateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        sendingView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        failedView = new ImageView(context);
        failedView.setImageResource(R.drawable.message_item_send_failed);
        addView(sendingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(failedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(CommonState.COMMON_STATE_INIT);
    }

    public CommonState getState()
    {
        return state;
    }

    public void setState(CommonState state)
    {
        this.state = state;
        // Each call sets both views, so any state other than sending or failed, null included,
        // passes false for both.
        ViewUtil.setVisible(sendingView, state == CommonState.COMMON_STATE_SENDING);
        ViewUtil.setVisible(failedView, state == CommonState.COMMON_STATE_SEND_FAILED);
    }
}
