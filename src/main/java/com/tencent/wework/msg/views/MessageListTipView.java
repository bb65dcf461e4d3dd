/*
 * Shows a clickable tip bar over a message list that points the reader, with an up or down arrow,
 * toward a pending mention, red envelope, important-contact message, receipt message or a count of
 * unread messages. Each of the five mention-style setters fills two stacked text views with the
 * same text and arrow, stores how many such items are pending, shows the view and records a tip
 * type; setUnreadTip fills only the main text. A click reports the tip type to the registered
 * listener and plays a sideways slide, and when the slide ends with no pending items left the view
 * hides itself. The constructor must inflate the layout before binding the two text views, since
 * every later call uses them.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.WeworkStringUtil;

public class MessageListTipView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Read by onClick: 256 until a setter runs, and that value falls to the default branch so
	 * clicks do nothing; 257 marks the mention-style tips and 258 the unread tip.
	 */
	private int tipType = 256;
	private OnMessageListTipViewClickListener clickListener = null;

	private TranslateAnimation slideAnimation = null;
	private TextView tipTextView = null;
	private TextView animationTextView = null;
	/**
	 * Pending items from the last mention-style setter; onClick and onAnimationEnd read it, and
	 * setUnreadTip leaves it unchanged.
	 */
	private int pendingCount = 0;

	public interface OnMessageListTipViewClickListener {
		void onMentionTipClick();
		void onUnreadTipClick();
	}

	public MessageListTipView(final Context context, AttributeSet attrs) {
		super(context, attrs);

		// Order matters: bindView can only find the two text views after the layout is inflated
		// into this view, and initView dereferences them.
		initLayout(LayoutInflater.from(context));
		bindView();

		initData(context, attrs);
		initView();
	}

	public void hideSelf() {
		ViewUtil.hide(MessageListTipView.this);
	}

	public void setAtMeTip(boolean isPendingUpward, int pendingCount){
		this.pendingCount = pendingCount;

		ViewUtil.show(MessageListTipView.this);

		// Both ternaries pick the same arrow for the two text views: up when isPendingUpward is
		// true, down otherwise.
		tipTextView.setCompoundDrawablesWithIntrinsicBounds(isPendingUpward ?
				R.drawable.message_list_tip_up_arrow :
				R.drawable.message_list_tip_down_arrow, 0, 0, 0);

		tipTextView.setText(AppUtils.getString(R.string.someone_at_me_tip));


		animationTextView.setCompoundDrawablesWithIntrinsicBounds(!isPendingUpward ?
				R.drawable.message_list_tip_down_arrow :
				R.drawable.message_list_tip_up_arrow, 0, 0, 0);

		animationTextView.setText(AppUtils.getString(R.string.someone_at_me_tip));

		this.tipType = 257;
	}

	public void setAtAllTip(boolean isPendingUpward, int pendingCount){
		this.pendingCount = pendingCount;

		ViewUtil.show(MessageListTipView.this);

		tipTextView.setCompoundDrawablesWithIntrinsicBounds(isPendingUpward ?
				R.drawable.message_list_tip_up_arrow :
				R.drawable.message_list_tip_down_arrow, 0, 0, 0);

		tipTextView.setText(AppUtils.getString(R.string.someone_at_all_tip));


		animationTextView.setCompoundDrawablesWithIntrinsicBounds(!isPendingUpward ?
				R.drawable.message_list_tip_down_arrow :
				R.drawable.message_list_tip_up_arrow, 0, 0, 0);

		animationTextView.setText(AppUtils.getString(R.string.someone_at_all_tip));

		this.tipType = 257;
	}

	public void setAtMeRedEnvelopeTip(boolean isPendingUpward, int pendingCount){
		this.pendingCount = pendingCount;

		ViewUtil.show(MessageListTipView.this);

		tipTextView.setCompoundDrawablesWithIntrinsicBounds(isPendingUpward ?
				R.drawable.message_list_tip_up_arrow :
				R.drawable.message_list_tip_down_arrow, 0, 0, 0);

		tipTextView.setText(AppUtils.getString(R.string.message_red_envelope_at_me));


		animationTextView.setCompoundDrawablesWithIntrinsicBounds(!isPendingUpward ?
				R.drawable.message_list_tip_down_arrow :
				R.drawable.message_list_tip_up_arrow, 0, 0, 0);

		animationTextView.setText(AppUtils.getString(R.string.message_red_envelope_at_me));

		this.tipType = 257;
	}

	public void setImportantContactMsgTip(boolean isPendingUpward, int pendingCount, long senderId){
		this.pendingCount = pendingCount;

		ViewUtil.show(MessageListTipView.this);

		tipTextView.setCompoundDrawablesWithIntrinsicBounds(isPendingUpward ?
				R.drawable.message_list_tip_up_arrow :
				R.drawable.message_list_tip_down_arrow, 0, 0, 0);


		animationTextView.setCompoundDrawablesWithIntrinsicBounds(!isPendingUpward ?
				R.drawable.message_list_tip_down_arrow :
				R.drawable.message_list_tip_up_arrow, 0, 0, 0);



		String displayName = ConversationEngine.getInstance().getDisplayNameByScene(
				senderId, 12, 0L, true);

		// 截断过长的提示文本
		String tipString = AppUtils.formatString(AppUtils.getString(R.string.important_msg_someone,displayName));
		// Truncation depends on whether this resource string is all letters, not on the tip text:
		// if not, a tip of 7 or more characters keeps its first 6, otherwise one of 14 or more
		// keeps its first 13, and "..." follows. A 10-character tip becomes 6 characters plus
		// "..." in the first case and stays whole in the second.
		String atMeText = AppUtils.getString(R.string.message_red_envelope_at_me);


		if (!StringUtils2.isBlankOrNull(atMeText)) {
			StringBuilder finalBuffer = new StringBuilder();

			if(!StringUtils2.isAllLetters(atMeText)){
				if(tipString.length() >= 7){
					finalBuffer.append(tipString.substring(0, 6));
					finalBuffer.append("...");
				}else{
					finalBuffer.append(tipString);
				}
			}else{
				if(tipString.length() >= 14){
					finalBuffer.append(tipString.substring(0, 13));
					finalBuffer.append("...");
				}else{
					finalBuffer.append(tipString);
				}
			}

			tipTextView.setText(finalBuffer);
			animationTextView.setText(finalBuffer);

		} else {
			tipTextView.setText(AppUtils.getString(R.string.important_message));
			animationTextView.setText(AppUtils.getString(R.string.important_message));
		}

		this.tipType = 257;
	}

	public void setReceiptionTip(boolean isPendingUpward, int pendingCount){
		this.pendingCount = pendingCount;

		ViewUtil.show(MessageListTipView.this);

		tipTextView.setCompoundDrawablesWithIntrinsicBounds(isPendingUpward ?
				R.drawable.message_list_tip_up_arrow :
				R.drawable.message_list_tip_down_arrow, 0, 0, 0);

		tipTextView.setText(AppUtils.getString(R.string.receipt_message));


		animationTextView.setCompoundDrawablesWithIntrinsicBounds(!isPendingUpward ?
				R.drawable.message_list_tip_down_arrow :
				R.drawable.message_list_tip_up_arrow, 0, 0, 0);

		animationTextView.setText(AppUtils.getString(R.string.receipt_message));

		this.tipType = 257;
	}

	public void setUnreadTip(int unreadCnt) {
		// Counts below 1 hide the tip; otherwise only tipTextView's text changes, and the arrows
		// and animationTextView keep what the last setter gave them.
		if (unreadCnt < 1) {
			this.hideSelf();
		} else {
			final String unreadCntText = AppUtils.getString(R.string.message_list_unread_tip,
					WeworkStringUtil.formatUnreadCount(unreadCnt, 99));
			this.tipTextView.setText(unreadCntText);

			this.tipType = 258;

			ViewUtil.show(MessageListTipView.this);
		}
	}

	public void setOnMessageListTipViewClickListener(OnMessageListTipViewClickListener l) {
		this.clickListener = l;
	}

    // 动画时间
    public static int getAnimationDuration() {
        return 300;
    }

	private void initAnimation(){
		// Slides the target one full width of itself to the right along X, with no vertical
		// movement.
		slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		slideAnimation.setDuration(getAnimationDuration());

		slideAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Without fillAfter the animated view snaps back when the slide ends, so the whole
				// view is hidden here only when no items are pending.
				if(pendingCount < 1){
					hideSelf();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

	    // Re-applies the default up arrows once the view is inflated from XML.
	    initView();
    }

    @Override
	public void onClick(View v) {
		if (this.clickListener != null) {
			switch (this.tipType) {
				case 257:
					// Fewer than 2 pending items slide the whole view, while more slide only
					// animationTextView so tipTextView stays. Example: pendingCount 3 moves only
					// animationTextView; pendingCount 1 moves the whole view, which stays visible
					// because 1 is not below 1.
					if(pendingCount < 2){
						startAnimation(slideAnimation);
					}else{
						animationTextView.startAnimation(slideAnimation);
					}
					this.clickListener.onMentionTipClick();
					break;

				case 258:
					startAnimation(slideAnimation);
					this.clickListener.onUnreadTipClick();
					break;

				default:
					break;
			}
		}
	}

	public void initData(Context context, AttributeSet attrs) {
		this.setOnClickListener(this);

		initAnimation();
	}

    public void initView() {
	    tipTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_list_tip_up_arrow, 0, 0, 0);
	    animationTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.message_list_tip_up_arrow, 0, 0, 0);
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.message_list_tip_layout, this);

        return null;
    }

	public void bindView() {
		tipTextView = (TextView) findViewById(R.id.message_list_tip_view);
		animationTextView = (TextView) findViewById(R.id.message_list_animation_view);
	}
}
