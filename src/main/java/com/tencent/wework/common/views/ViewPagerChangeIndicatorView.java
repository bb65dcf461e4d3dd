/*
 * A horizontal row of page-indicator dots that can be tapped. setupIndicators builds one ImageView
 * per page, sizes them all alike and stores each view's index in its tag. setIndicator then swaps
 * each view between the selected and normal images. A tap reads the tag back and reports that
 * index to the select listener.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageUtils;
import unnamed.ViewUtil;

public class ViewPagerChangeIndicatorView extends BaseLinearLayout implements View.OnClickListener {

	public interface OnIndicatorSelectListener {
		void onSelect(int index);
	}

	private List<ImageView> indicatorViews;

	private int normalResId;
	private int selectedResId;

	private OnIndicatorSelectListener selectListener;

	public ViewPagerChangeIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rebuilds the row from scratch, so calling it again replaces the old dots. Every dot is a
	 * square whose side is the wider of the two drawables plus padding on both sides. For example,
	 * widths of 8 and 12 with padding 4 give 12 + 4 × 2 = 20 pixels. No image is set here, so the
	 * dots stay blank until setIndicator runs.
	 */
	public void setupIndicators(int normalResId, int selectedResId,
	            int children, int indicatorPadding, int gravity, int gravity2) {
		indicatorViews.clear();
		for (int i = 0; i < children; i++) {
			ImageView indicator = new ImageView(getContext());
			indicator.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			indicatorViews.add(indicator);
		}
		this.normalResId = normalResId;
		this.selectedResId = selectedResId;

		int normalWidth = Math.max(ImageUtils.getDrawableSize(this.normalResId).x, 0);
		normalWidth = Math.max(ImageUtils.getDrawableSize(this.selectedResId).x, normalWidth);
		int itemSpan = normalWidth + indicatorPadding * 2;

		this.removeAllViews();
		int index = 0;
		for (ImageView iv : indicatorViews) {
			addView(iv);
			iv.setTag(Integer.valueOf(index++));
			iv.setOnClickListener(this);
			ViewUtil.setLayoutSize(iv, itemSpan, itemSpan);
		}

		// The two gravity values go in as the second and fourth arguments of ViewUtil.setMargins,
		// with zeros in the other two places.
		ViewUtil.setMargins(this, 0, gravity, 0, gravity2);
	}

	/**
	 * Indexes run from zero in the order the dots were added. An index outside that range leaves
	 * every dot showing the normal image.
	 */
	public void setIndicator(int i) {
		int index = 0;
		for (ImageView iv : indicatorViews) {
			if (index++ == i) {
				iv.setImageResource(selectedResId);
			} else {
				iv.setImageResource(normalResId);
			}
		}
	}

	public void setSelectListener(OnIndicatorSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);
		// The list is created here, not in the constructor. setupIndicators therefore depends on
		// initData having already run.
		indicatorViews = new ArrayList<ImageView>();
	}

	@Override
	public void initView() {
		super.initView();
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof Integer) {
			if (selectListener != null) {
				selectListener.onSelect(((Integer) tag).intValue());
			}
		}
	}
}
