/*
 * A horizontal row with one text view that carries both the label and a left icon; both setters
 * act on that view once bindView has found it.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zhengwu.wuhan.R;

public class MoreApplicationItemView extends BaseLinearLayout {
	
	private TextView mainTextView;
	
	public MoreApplicationItemView(Context context) {
		super(context);
	}
	
	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		return layoutInflater.inflate(R.layout.more_application_item_view, this);
	}
	
	@Override
	public void bindView() {
		super.bindView();
		
		mainTextView = (TextView) findViewById(R.id.more_application_item_main_text_view);
	}
	
	@Override
	public void initView() {
		super.initView();
		
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	/**
	 * Sets the resource as the left compound drawable and clears the top, right and bottom ones;
	 * passing 0 leaves no icon at all.
	 */
	public void setLeftIcon(int iconResId) {
		mainTextView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
	}
	
	public void setMainText(CharSequence text) {
		mainTextView.setText(text);
	}
}
