package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zhengwu.wuhan.R;

/**
 * The mark beside an outgoing message: nothing at first, a spinner while it is sent, and the
 * failure icon (which the message lets the user tap to resend) when sending failed.
 */
public class MessageCommonStateView extends FrameLayout {

    public enum CommonState {
        COMMON_STATE_INIT, COMMON_STATE_SENDING, COMMON_STATE_SEND_FAILED
    }

    private final ProgressBar sendingView;
    private final ImageView failedView;
    private CommonState state = CommonState.COMMON_STATE_INIT;

    public MessageCommonStateView(Context context) {
        this(context, null);
    }

    public MessageCommonStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sendingView = new ProgressBar(context);
        failedView = new ImageView(context);
        failedView.setImageResource(R.drawable.icon_fail);
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        addView(sendingView, new LayoutParams(size, size, Gravity.CENTER));
        addView(failedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(CommonState.COMMON_STATE_INIT);
    }

    public CommonState getState() {
        return state;
    }

    public void setState(CommonState state) {
        this.state = state;
        sendingView.setVisibility(state == CommonState.COMMON_STATE_SENDING ? View.VISIBLE : View.GONE);
        failedView.setVisibility(state == CommonState.COMMON_STATE_SEND_FAILED ? View.VISIBLE : View.GONE);
    }
}
