/*
 * Builds a list row that inflates a fixed layout into itself, with a "more" body and an optional
 * footer, each held in a ViewStub. The constructor runs initLayout, bindView, initData and
 * initView in that order, because each step reads views that the step before it attached or found.
 * The body is inflated once during construction. The footer is inflated only on the first
 * setFooterVisible(true), and the footer divider fields stay null until then.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class CommonListFooterItemView extends RelativeLayout {

	private ViewStub bodyStub = null;
	private ViewStub footerStub = null;

	private View bodyView = null;
	/**
	 * Null until the first setFooterVisible(true). Later calls reuse it, since a ViewStub can be
	 * inflated only once.
	 */
	private View mFooterView = null;

	private TextView moreTextView = null;

	private View moreBottomDivider = null;

	private View footerTopDivider = null;
	private View footerBottomDivider = null;

	public CommonListFooterItemView(Context context) {
		super(context);
		initLayout(LayoutInflater.from(context));
		bindView();
		initData(context, null);
		initView();
	}

	public void setMoreText(CharSequence text) {
		this.moreTextView.setText(text);
		if (text == null) {
			this.bodyStub.setVisibility(View.GONE);
		} else {
			this.bodyStub.setVisibility(View.VISIBLE);
		}
	}

	public void setFooterVisible(boolean bVisible) {
		// A hide request before any footer exists does nothing, so the stub is never inflated just
		// to be hidden.
		if (bVisible || mFooterView != null) {
			if (mFooterView == null) {
				mFooterView = footerStub.inflate();
			}
			int nVisible = bVisible ? View.VISIBLE : View.GONE;
			mFooterView.setVisibility(nVisible);
			footerTopDivider = mFooterView
					.findViewById(R.id.common_list_footer_top_divider);
			footerBottomDivider = mFooterView
					.findViewById(R.id.common_list_footer_bottom_divider);
		}
	}

	/**
	 * Hidden dividers become INVISIBLE rather than GONE, so they still take up their space in the
	 * layout.
	 */
	public void setDividersVisible(boolean bTopVisible, boolean bBottomVisible) {
		ViewUtil.setVisibilityAndCheck(footerTopDivider, bTopVisible ? View.VISIBLE
				: View.INVISIBLE);
		ViewUtil.setVisibilityAndCheck(footerBottomDivider, bBottomVisible ? View.VISIBLE
				: View.INVISIBLE);
	}

	public void setBottomDividerVisible(boolean bVisible) {
		this.moreBottomDivider.setVisibility(bVisible ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Runs first in the constructor: the layout must be attached to this view before bindView can
	 * find the two stubs.
	 */
	public View initLayout(LayoutInflater layoutInflater) {
		LayoutInflater mInflater = layoutInflater;
		mInflater.inflate(R.layout.common_list_item_more_layout, this);
		setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return null;
	}

	public void bindView() {
		this.bodyStub = (ViewStub) findViewById(R.id.more_body);
		this.footerStub = (ViewStub) findViewById(R.id.stub_footer);
	}

	public void initData(Context context, AttributeSet attributeSet) {
	}

	public void initView() {
		// body
		this.bodyView = this.bodyStub.inflate();
		this.moreTextView = (TextView) this.bodyView.findViewById(R.id.more_title);
		this.moreBottomDivider = this.bodyView.findViewById(R.id.search_more_bottom_divider);
		// Starts hidden; only setBottomDividerVisible(true) shows it.
		this.moreBottomDivider.setVisibility(View.GONE);
	}
}
