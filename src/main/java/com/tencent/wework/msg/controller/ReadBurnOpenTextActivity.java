/*
 * Shows the text of a read-burn message full screen under a watermark of the current user's
 * display name, and closes it when the user taps close or the message is revoked. newIntent packs
 * the text, direction, message id and conversation id as extras. initData reads them back and
 * looks up the Message. bindView finds the views, and initView fills the text, schedules the
 * centring pass and adds the watermark. Each finish call runs markBurnClosed, which reports the
 * close for incoming messages and updates the cached copy. The tip bar appears only for incoming
 * messages until the user confirms it once.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.WaterMaskImageView;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.msg.views.MessageListReadBurnBaseItemView;
import com.zhengwu.wuhan.R;

import java.io.Serializable;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.MessageManager;
import unnamed.UserNameHelper;
import unnamed.ViewUtil;

public class ReadBurnOpenTextActivity extends SuperActivity {

    /**
     * Extra keys written by newIntent and read back by initData, so both sides must use the same
     * strings.
     */
    public static String bigTextKey = "extra_key_big_text_string";

    public static String messageIdKey = "extra_key_message_id";

    public static String isOutGoingKey = "extra_key_is_out_going";

    public static String conversationIdKey = "extra_key_conversation_id";
    
    private RelativeLayout rootView;

    private Button closeButton;

    private ScrollView mScrollView;

    private EmojiconTextView bigTextView;
    
    private LinearLayout tipLayout;
    
    private Button tipCloseButton;

    private int screenHeight;

    private CharSequence mText;
    
    private WaterMaskImageView waterMaskView;

    private IMessageItemDefine.MessageID messageId;

    private Message message;
    
    private boolean isOutGoing;
    
    private long conversationId;

    /**
     * One handler for both buttons. Close calls finish, which also marks the message closed. The
     * tip button stores the confirmation, so later initView calls skip the tip, and then hides the
     * bar.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_button:
                    finish();
                    break;
                case R.id.tip_close_button:
                	ConfigFactory.setReadBurnMsgTipConfirmed(true);
                	tipLayout.setVisibility(View.GONE);
            }
        }
    };

    public static Intent newIntent(Context context, CharSequence text, boolean isOutGoing, IMessageItemDefine.MessageID messageId, long conversationId) {
        Intent intent = new Intent(context, ReadBurnOpenTextActivity.class);
        intent.putExtra(bigTextKey, text);
        intent.putExtra(isOutGoingKey, isOutGoing);
        // The cast selects the Serializable overload of putExtra, matching getSerializableExtra in
        // initData.
        intent.putExtra(messageIdKey, (Serializable) messageId);
        intent.putExtra(conversationIdKey, conversationId);
        intent.putExtra("popupAnimation", true);
        return intent;
    }
    
    private WaterMaskImageView getWaterMaskView() {
        // Inflates the watermark from its stub on first use and caches it, so rootView must
        // already be bound by bindView.
        if (waterMaskView == null) {
            waterMaskView = (WaterMaskImageView) ViewUtil.findStubbedView(rootView,
                    R.id.vs_big_text_water_mask_view, R.id.big_text_water_mask_view);
        }
        return waterMaskView;
    }
    
    private void initWaterMask() {
        getWaterMaskView().setWaterMask(UserNameHelper.getCurrentUserDisplayName());
        getWaterMaskView().setAlpha(0.5f);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // conversationId defaults to 0 when absent. The messageId extra must be present, and the
        // lookup must find the item, because both are dereferenced here.
        if (getIntent() != null) {
        	mText = getIntent().getCharSequenceExtra(bigTextKey);
			messageId = (IMessageItemDefine.MessageID) getIntent().getSerializableExtra(messageIdKey);
			conversationId = getIntent().getLongExtra(conversationIdKey, 0);
			message = MessageManager.getInstance()
					.getMessageItemById(conversationId, messageId.getLocalId(), messageId.getSubId()).getMessage();
			isOutGoing = getIntent().getBooleanExtra(isOutGoingKey, false);
			setRelativeMessageID(messageId);
        }
    }

    @Override
    public View initLayout(LayoutInflater infl) {
        setContentView(R.layout.read_burn_open_text_layout);
        return null;
    }

    @Override
    public void bindView() {
        closeButton = (Button) findViewById(R.id.close_button);
        rootView = (RelativeLayout)findViewById(R.id.big_text_root_view);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        bigTextView =  (EmojiconTextView)findViewById(R.id.big_text_view);
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        tipCloseButton = (Button) findViewById(R.id.tip_close_button);

        closeButton.setOnClickListener(mClickListener);
        tipCloseButton.setOnClickListener(mClickListener);
    }

    @Override
    public void initView() {
        bigTextView.setText(mText);
        // Clears any movement method on the text view, so scrolling is left to the enclosing
        // ScrollView.
        bigTextView.setMovementMethod(null);
        adjustTextLayout();
        initWaterMask();
        // Incoming messages show the tip until it has been confirmed once. Outgoing messages never
        // show it.
        if (!isOutGoing && !ConfigFactory.isReadBurnMsgTipConfirmed()) {
        	tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doWhenMessageRevoked(long msgId) {
        super.doWhenMessageRevoked(msgId);
        // A revoked message closes the viewer, and through finish it is also marked closed.
        finish();
    }

    private void adjustTextLayout() {
        screenHeight = AppUtils.getScreenHeight();
        ViewTreeObserver vto = mScrollView.getViewTreeObserver();
        // Heights are only known after layout, so the check waits for the first global layout
        // pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the adjustment runs only once.
                mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Free height is the screen minus 40dp, the close button and the status-bar value.
                // For example, with screen 1920, 40dp=120, button 144 and bar 72, the free height
                // is 1584. A 600px text fits and gets topMargin (1920-600)/2-120-144-72 = 324.
                // Math.max keeps the margin from going negative.
                if (screenHeight - AppUtils.dip2px(40) - closeButton.getHeight()
                        - ViewUtil.getStatusBarHeight(AppUtils.dip2px(20)) > bigTextView.getHeight()) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bigTextView.getLayoutParams();
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    params.topMargin = Math.max(0, (screenHeight - bigTextView.getHeight()) / 2
                            - AppUtils.dip2px(40) - closeButton.getHeight()
                            - ViewUtil.getStatusBarHeight(AppUtils.dip2px(20)));
                    bigTextView.setLayoutParams(params);
                } else {
                    // Text taller than the free space stays scrollable, with a bottom margin of
                    // the status-bar value.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                    lp.bottomMargin = ViewUtil.getStatusBarHeight(AppUtils.dip2px(20));
                    mScrollView.setLayoutParams(lp);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Marking runs after super.finish, for every close path: the button, a revocation, or any
        // other finish call.
        super.finish();
        markBurnClosed();
    }
    
    public void markBurnClosed() {
        // Only incoming messages are reported. The code reports the close operation type, sets bit
        // 20 in the info flag, writes info back to the message and pushes it to the conversation
        // cache.
        if (!isOutGoing) {
        	MessageManager.getInstance().markBurnMessageRead(message, MessageListReadBurnBaseItemView.OperateType.TYPE_CLOSE.value, null);
        	WwMessage.Message info = message.getInfo();
        	info.flag |= (1 << 20);
        	message.setInfo(info);
        	MessageManager.getInstance().updateCacheBatch(conversationId, info.convType, new Message[] { message });
        }
    }
}
