/*
 * Shows an incoming message that could not be decrypted and lets the user retry. Tapping the
 * bubble asks MessageEncryptUtil to decrypt the raw message and starts an animated image; two
 * seconds after the decrypt callback, a posted runnable stops the animation, shows the retry image
 * and reveals the tips text. onBindItem looks the views up lazily and keeps them across rebinds,
 * so listeners and bubble styling are set once per view instance.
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

import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.ToastUtil;

public class MessageListEncryptFailIncomingItemView extends MessageListEncryptFailItemView {

    private static final String TAG = "MessageListEncryptFailIncomingItemView";

    private RelativeLayout containerLayout = null;
    private ImageView mImageView = null;
    private TextView tipsView = null;

    private AnimationDrawable decryptAnimation = null;

    /**
     * Created on the constructing thread, so the delayed runnable runs on that thread's looper.
     */
    private Handler mHandler = new Handler();

    /**
     * A tap on the bubble retries decryption; a tap on the tips only shows a toast.
     */
    private OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.tencent.R.id.container:
                    decryptMessage();
                    break;
                case com.tencent.R.id.tips:
                    ToastUtil.show(R.string.encrypt_fail_to_see, Toast.LENGTH_LONG);
                    break;
            }
        }
    };

    public MessageListEncryptFailIncomingItemView(Context context) {
        super(context);
    }

    public MessageListEncryptFailIncomingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private DecryptConvMessageCallback decryptCallback = new DecryptConvMessageCallback() {
        @Override
        public void onResult(int errCode, Conversation conversation, Message message) {
            Logger.d(TAG, "mDecryptMessageCallback", errCode);
            // The view is not reset at once; the reset is posted 2000 ms later through mHandler,
            // so the animation plays at least that long after the result.
            mHandler.postDelayed(new DecryptFailRunnable(errCode), 2000);
        }
    };

    private void decryptMessage() {
        try {
            // Exceptions, for example from a null conversation item, are only logged, leaving any
            // steps already done in place.
            MessageEncryptUtil.DecryptMessage(getConversationItem().getConversation(),
                    getMessageItem().getRawMessage(), decryptCallback);
            mImageView.setImageResource(R.drawable.message_encryption_gif);
            // The drawable is cast to AnimationDrawable; if it is not one, the ClassCastException
            // is caught below.
            decryptAnimation = (AnimationDrawable) mImageView.getDrawable();
            decryptAnimation.start();
            tipsView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Logger.e(TAG, "doDecrypt", e);
        }
    }

    @Override
    public int getType() {
        return 67;
    }

    @Override
    protected int getContainerLayoutId() {
        return R.layout.message_list_incoming_item_container_layout;
    }

    @Override
    public void onBindItem(ConversationItem conversationItem, MessageItem2 item) {
        super.onBindItem(conversationItem, item);
        // The null checks make setup run once per view; padding is 17, 5, 10 and 4 dp, converted
        // to pixels with dip2px.
        if (containerLayout == null) {
            containerLayout = (RelativeLayout) getContentView().findViewById(com.tencent.R.id.container);
            containerLayout.setBackgroundResource(R.drawable.message_incoming_text_background);
            containerLayout.setPadding(AppUtils.dip2px(17), AppUtils.dip2px(5),
                    AppUtils.dip2px(10), AppUtils.dip2px(4));
            containerLayout.setOnClickListener(mClickListener);
        }
        if (mImageView == null) {
            mImageView = (ImageView) getContentView().findViewById(R.id.encrypt_image);
        }
        if (tipsView == null) {
            tipsView = (TextView) getContentView().findViewById(com.tencent.R.id.tips);
            tipsView.setOnClickListener(mClickListener);
            // Tips stay hidden until the delayed runnable reveals them.
            tipsView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An inner class so it can reach the enclosing view's animation and child views.
     */
    class DecryptFailRunnable implements Runnable {

        private int mErrorCode = 0;

        public DecryptFailRunnable(int code) {
            mErrorCode = code;
        }

        @Override
        public void run() {
            // Does nothing unless decryptMessage has started an animation.
            if (decryptAnimation != null) {
                decryptAnimation.stop();
                mImageView.setImageResource(R.drawable.message_encryption_retry);
                tipsView.setVisibility(View.VISIBLE);
            }
        }
    }

}
