/*
 * Shows an outgoing encrypted message that could not be decrypted and lets the user retry.
 * onBindItem looks up the container, image and tips views once per view instance and wires both
 * clickable views to one listener. Tapping the container calls decryptMessage, which passes the
 * conversation and raw message to MessageEncryptUtil with mDecryptCallback, then starts the
 * encryption animation and hides the tips. When the callback reports back, it posts a
 * DecryptFailRetryTask two seconds later on mHandler, which restores the retry image and shows the
 * tips. Tapping the tips shows a long toast.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.foundation.callback.DecryptConvMessageCallback;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.MessageItem2;

public class MessageListEncryptFailOutgoingItemView extends MessageListEncryptFailItemView {
    private RelativeLayout mContainerView = null;
    private ImageView mImageView = null;
    private TextView mTipsView = null;
    /**
     * Stays null until decryptMessage runs, so a retry task that finds it null changes nothing.
     */
    private AnimationDrawable mEncryptAnimation = null;

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs this
     * view, so retry tasks run on that thread whichever thread the decrypt callback uses.
     */
    private Handler mHandler = new Handler();

    public MessageListEncryptFailOutgoingItemView(Context context) {
        super(context);
    }

    public MessageListEncryptFailOutgoingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_outgoing_item_container_layout;
    }

    @Override
    public int getType() {
        return 68;
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 message) {
        super.onBindItem(conversationItem, message);

        // Each null check makes its lookup and setup happen once per view instance, and later
        // binds reuse the stored views.
        if (mContainerView == null) {
            mContainerView = (RelativeLayout) getContentView().findViewById(com.tencent.R.id.container);
            mContainerView.setBackgroundResource(R.drawable.message_outgoing_text_background);
            // Padding is given in dp and converted to pixels: 10 left, 5 top, 17 right, 4 bottom.
            mContainerView.setPadding(
                    AppUtils.dip2px(10.0f),
                    AppUtils.dip2px(5.0f),
                    AppUtils.dip2px(17.0f),
                    AppUtils.dip2px(4.0f)
            );
            mContainerView.setOnClickListener(mClickListener);
        }

        if (mImageView == null) {
            mImageView = (ImageView) getContentView().findViewById(R.id.encrypt_image);
        }

        if (mTipsView == null) {
            mTipsView = (TextView) getContentView().findViewById(com.tencent.R.id.tips);
            mTipsView.setOnClickListener(mClickListener);
            // Starts hidden and becomes visible only after a decrypt attempt has reported back.
            mTipsView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The cast succeeds only if message_encryption_gif inflates to an AnimationDrawable. An
     * exception anywhere in the block is logged and skips the remaining steps, so the tips and
     * image can be left in their earlier state.
     */
    private void decryptMessage() {
        try {
            MessageEncryptUtil.DecryptMessage(getConversationItem().getConversation(), getMessageItem().getRawMessage(),
                    mDecryptCallback);
            mImageView.setImageResource(R.drawable.message_encryption_gif);
            mEncryptAnimation = (AnimationDrawable)mImageView.getDrawable();
            mEncryptAnimation.start();
            mTipsView.setVisibility(View.INVISIBLE);
        } catch (java.lang.Exception e) {
            Logger.e("MessageListEncryptFailOutgoingItemView", "doDecrypt", e);
        }
    }

    // Stops the decrypting animation and shows the retry state again.
    class DecryptFailRetryTask implements Runnable {
        private int mErrorCode = 0;

        public DecryptFailRetryTask(int errorCode) {
            mErrorCode = errorCode;
        }

        @Override
        public void run() {
            // Skips the restore when no animation was ever created.
            if (mEncryptAnimation != null) {
                mEncryptAnimation.stop();
                mImageView.setImageResource(R.drawable.message_encryption_retry);
                mTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shared by the container and the tips view, which are told apart by view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case com.tencent.R.id.container:
                    decryptMessage();
                    break;
                case com.tencent.R.id.tips:
                    ToastUtil.showToast(R.string.encrypt_fail_to_see, Toast.LENGTH_LONG);
                default:
                    break;
            }
        }
    };

    private DecryptConvMessageCallback mDecryptCallback = new DecryptConvMessageCallback() {
        @Override
        public void onResult(int errorCode, Conversation conv, Message msg) {
            Logger.d("MessageListEncryptFailOutgoingItemView", "mDecryptMessageCallback", errorCode);
            // The restore runs 2000 ms after the result arrives, whatever error code is reported.
            mHandler.postDelayed(new DecryptFailRetryTask(errorCode), 2000);
        }
    };
}
