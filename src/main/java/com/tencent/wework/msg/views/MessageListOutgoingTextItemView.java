/*
 * Outgoing text message row: view type 0, the outgoing container, content layout and bubble
 * backgrounds, plus a main-thread Handler that turns message 256 into the sending state.
 * updateSendingState(true) shows SENDING on the state view; false removes any queued 256 message
 * so it is not delivered.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.zhengwu.wuhan.R;

import unnamed.MessageManager;

public class MessageListOutgoingTextItemView extends MessageListTextBaseItemView implements Handler.Callback {
    /**
     * Bound to the main looper with this class as callback, so handleMessage runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private ICommonResultCallback dismissCallback;

    public MessageListOutgoingTextItemView(Context context) {
        super(context);
    }

    private void updateSendingState(boolean showSending) {
        if (showSending) {
            getStateView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_SENDING);
        } else {
            mHandler.removeMessages(256);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Each instance gets its own callback. On any result it notifies MessageManager first and
        // then dismisses the progress.
        dismissCallback = new ICommonResultCallback() {

            @Override
            public void onResult(int arg0) {
                MessageManager.notifyAttachReceipt();
                dismissProgress();
            }


        };
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.message_list_outgoing_text_item_content_layout;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only 256 has an action, and false is returned for every message.
        switch (msg.what) {
            case 256:
                updateSendingState(true);

                break;
        }

        return false;
    }

    @Override
    protected int getMessageContentTVBackgroundResource() {
        // The two resources differ: this one is for the text view, the next for its container.
        return R.drawable.message_outgoing_text_background;
    }

    @Override
    protected int getMessageContentContainerViewBackgroundResource() {
        return R.drawable.message_outgoing_text_normal;
    }
}
