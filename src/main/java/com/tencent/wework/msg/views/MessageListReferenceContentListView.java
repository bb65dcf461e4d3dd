/*
 * A ListView for reference content whose width is capped by a maximum width read from XML, and
 * whose height is measured as large as its rows need. The constructor reads that width and creates
 * the adapter and header view through initData. onFinishInflate then attaches them through
 * initView. setTitle forwards to the header, which exists from construction on.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;
import unnamed.ReferenceContentAdapter;

public class MessageListReferenceContentListView extends ListView {
	/**
	 * Default of 32767 px acts as no cap until the first styleable attribute supplies a dimension.
	 */
	private int mMaxWidth = 32767;
	private MessageListReferenceContentListHeaderView headerView = null;
	private ReferenceContentAdapter adapter = null;

	public MessageListReferenceContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context, attrs);
	}

	public void setTitle(CharSequence title) {
		this.headerView.setTitle(title);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	public void initData(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageListReferenceContentListView);
			for (int i = 0; i < typedArray.getIndexCount(); i++) {
				int index = typedArray.getIndex(i);
				switch (index) {
				case 0:
					// Index 0 is the first attribute of the styleable; its dimension is rounded to
					// whole pixels.
					this.mMaxWidth = Math.round(typedArray.getDimension(index, 32767.0F));
					break;
				default:
					break;
				}
			}
			typedArray.recycle();
		}
		this.adapter = new ReferenceContentAdapter(context);
		this.headerView = new MessageListReferenceContentListHeaderView(context);
	}

	public void initView() {
		// -2 is WRAP_CONTENT for both width and height of the header.
		ViewUtil.applyLayoutSize(this, this.headerView, -2, -2);
		// The header is added before setAdapter, an order that ListView on older platform releases
		// requires.
		addHeaderView(this.headerView);
		setAdapter(this.adapter);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the width is at most min(parent size,
		// mMaxWidth): a 1080 px parent with a 600 px cap measures at 600. The height limit of
		// 32767 lets every row be measured.
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(widthMeasureSpec), this.mMaxWidth), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(
				32767, Integer.MIN_VALUE));
	}
}
