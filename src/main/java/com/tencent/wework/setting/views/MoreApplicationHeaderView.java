/*
 * A vertical header with a single title line, inflated from its own layout into this view;
 * setTitle writes into the text view that bindView looks up.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zhengwu.wuhan.R;

public class MoreApplicationHeaderView extends BaseLinearLayout {
	
	private TextView mTextView;
	
	public MoreApplicationHeaderView(Context context) {
		super(context);
	}
	
	/**
	 * Valid only after bindView has filled mTextView, which is null before that.
	 */
	public void setTitle(CharSequence title) {
		mTextView.setText(title);
	}
	
	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		// Inflating with this view as root attaches the layout's views as its children.
		return layoutInflater.inflate(R.layout.more_application_header1_layout, this);
	}
	
	@Override
	public void bindView() {
		super.bindView();
		
		mTextView = (TextView) findViewById(R.id.more_application_header1_title);
	}
	
	@Override
	public void initView() {
		super.initView();
		
		setOrientation(LinearLayout.VERTICAL);
	}
}
