/*
 * A list section header with a gray layout: it shows a title, a bottom and a top divider, and an
 * optional right icon and right description. The constructor runs initLayout, bindView, initData
 * and initView in that order, and every setter uses the fields that bindView fills. The dividers
 * switch between VISIBLE and INVISIBLE, so hiding them keeps their space. The icon and description
 * use GONE, so hiding them removes their space.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;

public class CommonListHeaderGrayView extends RelativeLayout {

	private TextView mTitleTv = null;
	private View titleDivider = null;
	private View titleTopDivider = null;
	private ImageView rightIcon = null;
	private TextView rightDescTv = null;

	public CommonListHeaderGrayView(Context context) {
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
	 * Inflates the layout with this view as the attached parent, then sets
	 * AbsListView.LayoutParams so the header can be placed as a list row. The return value is
	 * null, so callers reach the content through this view.
	 */
	public View initLayout(LayoutInflater layoutInflater) {
		LayoutInflater mInflater = layoutInflater;
		mInflater.inflate(R.layout.common_list_item_header_gray_view_layout, this);
		setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return null;
	}

	/**
	 * Must run after initLayout, because findViewById only searches children that are already
	 * inflated. The ids come from two different R classes.
	 */
	public void bindView() {
		this.mTitleTv = (TextView) findViewById(com.tencent.R.id.title);
		this.titleDivider = findViewById(R.id.title_divider);
		this.titleTopDivider = findViewById(R.id.title_top_divider);
		this.rightIcon = (ImageView) findViewById(com.tencent.R.id.right_icon);
		this.rightDescTv = (TextView) findViewById(R.id.right_desc_tv);
	}

	public void initData(Context context, AttributeSet attributeSet) {
	}

	public void initView() {

	}

	/**
	 * INVISIBLE rather than GONE keeps the divider's space, so the header height stays the same
	 * whichever state is chosen.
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
	 * A drawableRes of zero or less hides the icon with GONE and leaves its margin unchanged. The
	 * margin is in pixels and goes into the icon's RelativeLayout params; for example, 16 sets
	 * rightMargin to 16. The listener is set in both branches, so passing null removes any earlier
	 * listener.
	 */
	public void setRightIcon(int drawableRes, int rightMargin, OnClickListener onClickListener) {
		if (drawableRes > 0) {
			rightIcon.setImageResource(drawableRes);
			LayoutParams params = (LayoutParams) rightIcon.getLayoutParams();
			params.rightMargin = rightMargin;
			rightIcon.setLayoutParams(params);
			rightIcon.setVisibility(View.VISIBLE);
		} else {
			rightIcon.setVisibility(GONE);
		}

		rightIcon.setOnClickListener(onClickListener);
	}

	/**
	 * A blank or null desc hides the text with GONE, and the color is then ignored. The color is a
	 * color value passed straight to setTextColor, not a resource id.
	 */
	public void setRightDescText(String desc, int color) {
		if (!StringUtils2.isBlankOrNull(desc)) {
			rightDescTv.setText(desc);
			rightDescTv.setTextColor(color);
			rightDescTv.setVisibility(VISIBLE);
		} else {
			rightDescTv.setVisibility(GONE);
		}
	}
}
