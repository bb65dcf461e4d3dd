/*
 * Shows one tappable text button on a task card. setTaskButton stores the button's index and sets
 * its text and one of three colours, and a click hands that index to the single
 * OnButtonClickListener. initLayout inflates the layout into this view, bindView finds the text
 * view that setTaskButton writes, and initView sets the click handlers, background and vertical
 * orientation.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class TaskCardButtonView extends BaseLinearLayout implements View.OnClickListener, View.OnLongClickListener {
	
	private int mIndex;
	private TextView buttonText;
	private OnButtonClickListener buttonListener = null;

	public interface OnButtonClickListener {
		public void onButtonClick(int index);
	}
	public static class TaskCardButtonData {
		public int style = 1;
		public String text;
		public String hint;
		public String url;
		public boolean enabled;
		public int count;
		public int buttonId;
	}

	public TaskCardButtonView(Context context) {
		this(context, null);
	}

	public TaskCardButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Needs bindView to have run first. A color of 2 gives blue, 3 gives red, and any other value
	 * gives gray.
	 */
	public void setTaskButton(int index, String text, int color) {
		mIndex = index;
		buttonText.setText(text);

		// font color
		switch (color) {
			case 2:
				buttonText.setTextColor(AppUtils.getColor(R.color.task_card_button_blue));
				break;
			case 3:
				buttonText.setTextColor(AppUtils.getColor(R.color.task_card_button_red));
				break;
			default:
				buttonText.setTextColor(AppUtils.getColor(R.color.task_card_button_gray));
		}
	}

	@Override
	public void onClick(View v) {
		// Without a listener, a click does nothing.
		if (buttonListener != null)
			buttonListener.onButtonClick(mIndex);
	}

	@Override
	public boolean onLongClick(View view) {
		// Returning false leaves the long press unconsumed.
		return false;
	}

	public void setTaskButtonListener(OnButtonClickListener listener) {
		buttonListener = listener;
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.task_card_button_item_view, this);
	}

	@Override
	public void bindView() {
		buttonText = (TextView) findViewById(R.id.task_button_content);
	}

	@Override
	public void initView() {
		setOnClickListener(this);
		setOnLongClickListener(this);
		setBackgroundResource(R.drawable.common_list_item_background_color);
		setOrientation(LinearLayout.VERTICAL);
	}
}
