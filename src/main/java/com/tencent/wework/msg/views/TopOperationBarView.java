/*
 * A horizontal white bar with an avatar, a line of text and one action button. A click on the
 * button reports operation code 100 to the listener, if one is set. The setters touch views that
 * bindView assigns, so they are usable only after it has run.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class TopOperationBarView extends BaseLinearLayout implements OnClickListener {

	private PhotoImageView avatarView;
	private TextView mTextView;
	private Button actionButton;
	private OperationListener listener;

	/**
	 * This constructor does no setup itself; the views stay null until bindView assigns them.
	 */
	public TopOperationBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Needs bindView to have run, as do setText and setButton.
	 */
	public void setImage(String url) {
		avatarView.setContact(url);
	}

	public void setText(String t) {
		mTextView.setText(t);
	}

	public void setButton(String t){
		actionButton.setText(t);
	}

	public interface OperationListener {
		public void onOperationClick(int operation);
	}

	public void setListener(OperationListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing when no listener is set.
	 */
	private void notifyListener(int operation) {
		if (listener != null) {
			listener.onOperationClick(operation);
		}
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		// Attaches the inflated layout to this view, so the lookups in bindView search it.
		return inflater.inflate(R.layout.top_operation_bar_layout, this);
	}

	@Override
	public void bindView() {
		super.bindView();
		avatarView = (PhotoImageView) findViewById(R.id.message_list_top_operation_bar_photo_image_view);
		mTextView = (TextView) findViewById(R.id.message_list_top_operation_bar_text_view);
		actionButton = (Button) findViewById(R.id.message_list_top_operation_bar_button);

	}

	@Override
	public void initView() {
		super.initView();

		// actionButton must already be set by bindView here, or this call fails.
		actionButton.setOnClickListener(this);

		setOrientation(LinearLayout.HORIZONTAL);

		setBackgroundColor(AppUtils.getColor(com.tencent.R.color.white));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.message_list_top_operation_bar_button:
				// 100 is the only operation code this bar sends.
				notifyListener(100);
				break;

			default:
				break;
		}
	}
}
