/*
 * A vertical footer with a title line and a subtitle line, inflated from its own layout into this
 * view; the two setters only write text into the views that bindView looks up.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.zhengwu.wuhan.R;

public class MoreApplicationFooterView1 extends BaseLinearLayout {
	
	private TextView mTitleTextView;
	private TextView subTitleView;
	
	public MoreApplicationFooterView1(Context context) {
		super(context);
	}
	
	/**
	 * Valid only after bindView has run, because the text view field stays null until then; the
	 * same holds for setSubTitle.
	 */
	public void setTitle(CharSequence title) {
		mTitleTextView.setText(title);
	}
	
	public void setSubTitle(CharSequence subTitle) {
		subTitleView.setText(subTitle);
	}
	
	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		// Inflating with this view as root attaches the layout's views as its children.
		return layoutInflater.inflate(R.layout.more_application_footer1_layout, this);
	}
	
	@Override
	public void bindView() {
		super.bindView();
		
		mTitleTextView = (TextView) findViewById(R.id.more_application_footer1_title_text_view);
		subTitleView = (TextView) findViewById(R.id.more_application_footer1_sub_title_text_view);
	}
	
	@Override
	public void initView() {
		super.initView();
		
		setOrientation(LinearLayout.VERTICAL);
	}
}
