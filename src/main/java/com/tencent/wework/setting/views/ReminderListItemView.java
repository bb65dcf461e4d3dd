/*
 * One row of a reminder list showing an optional date header, a time, the content text and a
 * bottom divider. Construction inflates the layout and looks up the views. setReminderInfo then
 * fills every field in one call and picks visibility and text color from its flags.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.StringUtils2;

public class ReminderListItemView extends RelativeLayout {

	private Context mContext = null;

	private TextView contentTextView = null;
	private TextView mDateTv = null;
	private TextView mTimeTv = null;
	private View bottomLine = null;

	public ReminderListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public ReminderListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ReminderListItemView(Context context) {
		this(context, null);
	}

	private void init(Context context) {
		mContext = context;

		initLayout(LayoutInflater.from(mContext));
		bindView();

		initData(mContext, null);
		initView();
	}

	public void setReminderInfo(String date, String time, String content, boolean isToday, boolean reminded) {

		// A null or blank date hides the header entirely, so the row takes no space for it.
		if (StringUtils2.isBlankOrNull(date)) {
			mDateTv.setVisibility(View.GONE);
		} else {
			mDateTv.setText(date);
			mDateTv.setVisibility(View.VISIBLE);
		}
		mTimeTv.setText(time);
		contentTextView.setText(content);

		if (isToday) {
			bottomLine.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the divider's space in the layout while hiding it.
			bottomLine.setVisibility(View.INVISIBLE);
		}

		// Reminded rows turn gray and others black; only the time and content change color, and
		// the date header keeps its own.
		if (reminded) {
			setTextColorAll(AppUtils.getColor(R.color.reminder_item_gray));
		} else {
			setTextColorAll(AppUtils.getColor(com.tencent.R.color.black));
		}
	}

	public void setContent(String text) {
		contentTextView.setText(text);
	}

	private void setTextColorAll(int color) {
		mTimeTv.setTextColor(color);
		contentTextView.setTextColor(color);
	}

	public void initData(Context context, AttributeSet attrs) {
	}

	public void initView() {
	}

	public View initLayout(LayoutInflater layoutInflater) {
		layoutInflater.inflate(R.layout.reminder_list_item_layout, this);

		// List-row params let this view be returned from a list adapter.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);

		return null;
	}

	public void bindView() {
		mDateTv = (TextView) findViewById(R.id.header_text);
		mTimeTv = (TextView) findViewById(R.id.time_text);
		contentTextView = (TextView) findViewById(R.id.content_text);
		bottomLine = findViewById(R.id.bottom_line);
	}
}
