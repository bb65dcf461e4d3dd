/*
 * A tab header that shows a title, an underline and an optional divider, inflated directly into
 * itself. The constructor runs initData, initLayout, bindView and initView in that order. bindView
 * must come after initLayout because it looks up the children that initLayout has just added.
 * Selection changes only the underline, and the image and unread-count methods are left without
 * any effect.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class fileTitleTabView extends CommonTabView {

	private TextView titleText = null;
	private View tabLine = null;
	private View divider = null;
	
	public fileTitleTabView(Context context) {
		super(context);
		
		initData(context, null);
		initLayout(null);
		bindView();
		initView();
	}

	public View initLayout(LayoutInflater layoutInflater) {

		// Inflating with this view as the root attaches the children directly, so nothing needs to
		// be returned.
		LayoutInflater.from(getContext()).inflate(R.layout.top_title_tab_item_layout, this);

		return null;
	}

	public void bindView() {
		titleText = (TextView)findViewById(R.id.tab_title);
		tabLine = findViewById(R.id.tab_line);
		divider = findViewById(R.id.v_divider);
	}
	
	/**
	 * Calling this before bindView would hit a null divider.
	 */
	public void setDividerVisible(boolean visible){
		if(visible){
			divider.setVisibility(View.VISIBLE);
		}else{
			divider.setVisibility(View.GONE);
		}
	}

	public void initData(Context context, AttributeSet attrs) {
	}

	public void initView() {

	}

	@Override
	public void setTabSelected(boolean selected) {
		// Both states use the same text colour, so only the underline shows selection; INVISIBLE
		// keeps its space so the title does not shift.
		if (selected) {
			titleText.setTextColor(AppUtils.getColor(R.color.announcement_tab_normal_text_color));
			tabLine.setBackgroundColor(getContext().getResources().getColor(R.color.myfile_tab_highlight_color));
			tabLine.setVisibility(View.VISIBLE);
		} else {
			titleText.setTextColor(AppUtils.getColor(R.color.announcement_tab_normal_text_color));
			tabLine.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setImage(int resId) {
	}

	@Override
	public void setTitle(String title) {
		titleText.setText(title);
	}

	@Override
	public void setUnreadNumber(int unreadNum) {
	}

	/**
	 * Always reports zero, since setUnreadNumber stores nothing.
	 */
	@Override
	public int getUnreadNumberCnt() {
		return 0;
	}

}
