/*
 * Shows a quoted message as a title and content text pair inside a RelativeLayout whose width is
 * capped by a styled attribute. The constructor reads that cap and inflates the child layout.
 * onFinishInflate then looks up the two TextViews and pushes any text set earlier, since the
 * setters only write to views that already exist. Each measure pass rewrites the title text into
 * at most two joined lines that keep its last characters.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.TextEllipsizer;
import unnamed.StringUtils2;

public class MessageListReferenceContentView extends RelativeLayout {
	private TextView mTitleView = null;
	private TextView mContentView = null;
	private CharSequence mTitle = null;
	private CharSequence content = null;
	/**
	 * Width cap used when the styled attribute is absent. onMeasure takes the smaller of this and
	 * the parent's width.
	 */
	private int mMaxWidth = 32767;
	/**
	 * Tail of the title kept after ellipsizing, set by setTitle. It is empty for short titles.
	 */
	private CharSequence ellipsisSuffix = "";
	CharSequence unusedSuffix = "";
	/**
	 * Reused buffer that TextEllipsizer fills on each measure. It is cleared first so lines from
	 * earlier passes don't pile up.
	 */
	private ArrayList<CharSequence> titleLines = new ArrayList<>();

	public MessageListReferenceContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context, attrs);
		initLayout(LayoutInflater.from(context));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindView();
		initView();
	}

	public void setTitle(CharSequence title) {
		Logger.u("MessageListReferenceContentView", "setTitle", title);
		this.mTitle = title;
		// Keep the last characters of a long title visible after ellipsizing.
		if (StringUtils2.length2(this.mTitle) > 5) {
			// For a title "ABCDEFGH" this keeps "DEFGH", leaving "ABC" as the part to be
			// shortened.
			this.ellipsisSuffix = this.mTitle.subSequence(this.mTitle.length() - 5, this.mTitle.length());
		} else {
			this.ellipsisSuffix = "";
		}
		updateTitle();
	}

	public void setContent(CharSequence text) {
		Logger.u("MessageListReferenceContentView", "setContent", text);
		this.content = text;
		updateContent();
	}

	private void updateTitle() {
		if (this.mTitleView != null) {
			this.mTitleView.setText(this.mTitle);
		}
	}

	public void updateContent() {
		if (this.mContentView != null) {
			this.mContentView.setText(this.content);
		}
	}

	public void initData(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Only attribute index 0, the maximum width, is read, and the array is recycled after
			// the loop.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageListReferenceContentListView);
			for (int i = 0; i < typedArray.getIndexCount(); i++) {
				int index = typedArray.getIndex(i);
				switch (index) {
				case 0:
					this.mMaxWidth = Math.round(typedArray.getDimension(index, 32767.0F));
					break;
				default:
					break;
				}
			}
			typedArray.recycle();
		}
	}

	public void initView() {
		updateTitle();
		updateContent();
	}

	public View initLayout(LayoutInflater inflater) {
		// Attaches the inflated children to this view. The return value is always null.
		inflater.inflate(R.layout.message_list_reference_content_layout, this);
		return null;
	}

	public void bindView() {
		this.mTitleView = ((TextView) findViewById(R.id.message_list_referece_content_title_view));
		this.mContentView = ((TextView) findViewById(R.id.message_list_referece_content_desc_view));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both specs use AT_MOST (Integer.MIN_VALUE). Width may go up to the smaller of the parent
		// width and mMaxWidth, and height up to 32767. The title view must be measured before
		// ellipsizeTitle runs, because that method reads its measured width.
		super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(widthMeasureSpec), this.mMaxWidth), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(
				32767, Integer.MIN_VALUE));
		ellipsizeTitle();
	}

	// Splits the title into at most two lines, ellipsized in the middle and ending with the kept suffix.
	private void ellipsizeTitle() {
		this.titleLines.clear();
		CharSequence title = this.mTitle;
		if (this.mTitle.length() != 0) {
			int i = this.mTitle.length() - this.ellipsisSuffix.length();
			// The split point stays within 0..length, so subSequence never gets a negative or
			// past-the-end index.
			if (i < 0) {
				i = 0;
			}
			if (i > this.mTitle.length()) {
				i = this.mTitle.length();
			}
			title = this.mTitle.subSequence(0, i);
		}
		TextEllipsizer.ellipsize(title, getAvailableWidth(), this.mTitleView.getPaint(), 2, "...", this.ellipsisSuffix, this.titleLines);
		StringBuilder builder = new StringBuilder();
		// Newlines go only between lines, so two lines give "line1\nline2" with no trailing break.
		for (int i = 0; i < this.titleLines.size(); i++) {
			builder.append(this.titleLines.get(i));
			if (i != this.titleLines.size() - 1) {
				builder.append("\n");
			}
		}
		this.mTitleView.setText(builder.subSequence(0, builder.length()));
	}

	private int getAvailableWidth() {
		// Text width inside the title view's horizontal padding. It is only meaningful after that
		// view has been measured.
		return this.mTitleView.getMeasuredWidth() - this.mTitleView.getPaddingLeft() - this.mTitleView.getPaddingRight();
	}
}
