/*
 * A plain list section header with a title and a bottom and a top divider. It is built with the
 * same call sequence (initLayout, bindView, initData, initView) as the gray header but uses its
 * own layout. Divider visibility toggles between VISIBLE and INVISIBLE, so the space is kept.
 * setTitleDividerWide moves the bottom divider's left edge.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class CommonListHeaderView extends RelativeLayout {

	private TextView mTitleTv = null;
	private View titleDivider = null;
	private View titleTopDivider = null;

	public CommonListHeaderView(Context context) {
		super(context);
		initLayout(LayoutInflater.from(context));
		bindView();
		initData(context, null);
		initView();
	}

	public void setTitle(CharSequence text) {
		this.mTitleTv.setText(text);
	}

	/**
	 * Inflates into this view and gives it AbsListView.LayoutParams so it can sit in a list; the
	 * return value is null.
	 */
	public View initLayout(LayoutInflater layoutInflater) {
		LayoutInflater mInflater = layoutInflater;
		mInflater.inflate(R.layout.common_list_item_header_view_layout, this);
		setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return null;
	}

	public void bindView() {
		this.mTitleTv = (TextView) findViewById(com.tencent.R.id.title);
		this.titleDivider = findViewById(R.id.title_divider);
		this.titleTopDivider = findViewById(R.id.title_top_divider);
	}

	public void initData(Context context, AttributeSet attributeSet) {
	}

	public void initView() {

	}

	/**
	 * Hidden dividers use INVISIBLE, so the row height does not change between states.
	 */
	public void setTitleDividerVisible(boolean bVisble) {
		if (bVisble) {
			this.titleDivider.setVisibility(View.VISIBLE);
		} else {
			this.titleDivider.setVisibility(View.INVISIBLE);
		}
	}

	public void setTitleTopDividerVisible(boolean bVisble) {
		if (bVisble) {
			this.titleTopDivider.setVisibility(View.VISIBLE);
		} else {
			this.titleTopDivider.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Wide sets leftMargin to 0 so the divider starts at the left edge. Otherwise it is indented
	 * by the avatar left and right margin dimension. The existing params object is changed in
	 * place, and a missing divider is skipped.
	 */
	public void setTitleDividerWide(boolean bWide) {
		if (titleDivider != null) {
			MarginLayoutParams params = (MarginLayoutParams) titleDivider.getLayoutParams();
			if (bWide) {
				params.leftMargin = 0;
			} else {
				params.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.contact_list_avata_left_right_margin);
			}
		}
	}
}
