/*
 * Inflates a footer layout into this LinearLayout and exposes one setter for its text. Every
 * constructor ends in init, which inflates the layout, binds the TextView, then runs the empty
 * initData and initView hooks. setFooterText works once construction has finished.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class AlertListFooterView extends LinearLayout {

	private Context mContext = null;
	
	private TextView footerTextView = null;
	
	public AlertListFooterView(Context context) {
		this(context, null);
	}
	
	public AlertListFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public AlertListFooterView(Context context, AttributeSet attrs, int defstyle) {
		super(context, attrs, defstyle);
		init(context);
	}
	
	private void init(Context context)  {
		mContext = context;
		
		// bindView must follow initLayout, because findViewById only finds content_text after the
		// layout is inflated into this view.
		initLayout(LayoutInflater.from(mContext));
		bindView();
		initData(mContext, null);
		initView();
	}	
	
	public void initData(Context context, AttributeSet attrs) {
	
	}
	
	public void initView() {
	}
	
	public View initLayout(LayoutInflater inflater) {
		inflater.inflate(R.layout.alert_list_footer_view_layout, this);
		// AbsListView.LayoutParams is the parameter type an AbsListView expects from its children;
		// both axes wrap content.
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return null;
	}
	
	public void bindView() {
		footerTextView = (TextView) findViewById(R.id.content_text);
	}
	
	public void setFooterText(CharSequence text) {
		footerTextView.setText(text);
	}
}
