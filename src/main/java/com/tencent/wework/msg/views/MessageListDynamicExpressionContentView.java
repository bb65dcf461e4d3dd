/*
 * A RelativeLayout that shows one emoji in a message row, with a progress placeholder that is
 * inflated from a stub only when it is first needed. The constructor reads an optional layout
 * attribute, inflates that layout into itself and finds the EmojiView. setEmojiInfo registers this
 * view as the load callback and chooses between the progress placeholder and the emoji, and
 * onLoaded switches back to the emoji once a load reports in. onMeasure caps the size at the
 * EmojiView's store size while keeping the aspect ratio.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiView;
import com.zhengwu.wuhan.R;

import unnamed.EmojiLoadCallback;
import unnamed.LogUtil;
import unnamed.ViewUtil;

public class MessageListDynamicExpressionContentView extends RelativeLayout implements EmojiLoadCallback{

	private static final String LIB_TAG = MessageListDynamicExpressionContentView.class.getSimpleName();
	
	private int layoutResId;

	private EmojiView emojiView;
	private View mProgressBar;
	
	/**
	 * Added to the width only when onMeasure scales the view down.
	 */
	private int extraMargin = getResources().getDimensionPixelSize(R.dimen.custom_dynamic_expression_item_view_extra_margin);
	
	public MessageListDynamicExpressionContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initData must come first because it sets layoutResId, which initLayout inflates.
		initData(context, attrs);
		initLayout(LayoutInflater.from(context));
		bindView();
		initView();
	}

	public void setEmojiInfo(EmojiInfo info, boolean isGif) {
		// Registered before the new info is handed over, so onLoaded for that info reaches this
		// view.
		emojiView.setCallback(this);
		
		if (info != null && info.isDecoded()) {
			// false here means hiding never inflates the stub.
			ViewUtil.hide(getProgressBar(false));
			ViewUtil.show(emojiView);
		} else {
			ViewUtil.show(getProgressBar(true));
			ViewUtil.hide(emojiView);
		}
		
		emojiView.setEmojiInfo(info);
	}
	
	public void setPlaying(boolean isPlaying) {
		emojiView.setPlaying(isPlaying);
	}	
	
	private View getProgressBar(boolean isNeedCreate) {
		// The stub is inflated the first time showing is requested and then reused.
		if (mProgressBar == null && isNeedCreate) {
			mProgressBar = ViewUtil.findStubbedView(this, R.id.vs_message_list_dynamic_expression_progress_bar, R.id.message_list_dynamic_expression_progress_bar);
		}
		
		return mProgressBar;
	}

	public boolean isLoading() {
		return ViewUtil.isVisible(getProgressBar(false));
	}
	
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(layoutResId, this);
	}

	public void bindView() {
		emojiView = (EmojiView) findViewById(R.id.message_list_dynamic_expression_view);
	}

	public void initData(Context context, AttributeSet attrs) {
		layoutResId = R.layout.message_list_dynamic_expression_incoming_content_view_layout;
		
		if (null != attrs) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MessageListDynamicExpressionContentView);
			// Index 0 of the styleable array selects the layout to inflate; without it the
			// incoming layout stays.
			for (int i = 0, count = ta.getIndexCount(); i < count; i++) {
				int attr = ta.getIndex(i);
				switch (attr) {
				case 0:
					layoutResId = ta.getResourceId(attr, layoutResId);
					break;

				default:
					break;
				}
			}
			ta.recycle();
		}
	}

	public void initView() {

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int mWith = View.MeasureSpec.getSize(widthMeasureSpec);
		int mode = View.MeasureSpec.getMode(widthMeasureSpec);
		
		int maxSize = emojiView.getEmojiStoreViewSize();
		
		// Without layout params, the width is capped at min(spec size, maxSize) and the parent's
		// mode is kept.
		if (getLayoutParams() == null) {
			super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.min(mWith, maxSize), mode), heightMeasureSpec);
		} else {
			int width = getLayoutParams().width;
			int height = getLayoutParams().height;
			
			// Example with maxSize 300: params 400×200 give width ≥ height and 400 > 300, so
			// height becomes 300·200/400 = 150 and width becomes 300; the specs become EXACTLY
			// 300+extraMargin by EXACTLY 150. Params already within maxSize keep the incoming
			// specs.
			if (width > 0 && height > 0) {
				boolean isNeed = false;
				
				if (width >= height) {
					isNeed = width > maxSize;
					if (isNeed) {
						height = (int) (maxSize * height * 1.0F / width);
						width = maxSize;
					}
				} else {
					isNeed = height > maxSize;
					if (isNeed) {
						width = (int) (maxSize * width * 1.0F / height);
						height = maxSize;
					}
				}
				
				if (isNeed) {
					widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width + extraMargin, View.MeasureSpec.EXACTLY);
					heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
				}
				
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				// A non-positive width or height, such as MATCH_PARENT or WRAP_CONTENT, uses the
				// same capped-width rule as the branch without params.
				super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.min(mWith, maxSize), mode), heightMeasureSpec);
			}
		}
	}
	
	@Override
	public void onLoaded(EmojiInfo info, boolean result) {
		// The emoji is shown whenever info is non-null, whatever result says; an undecoded info is
		// only logged.
		if (info != null) {
			if (!info.isDecoded()) {
				LogUtil.d(LIB_TAG, "onResult", info, "isgif", info.isGif());
			}
			
			ViewUtil.hide(getProgressBar(false));
			ViewUtil.show(emojiView);
		}
	}

}
