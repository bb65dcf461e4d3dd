/*
 * Shows a tip bar from the common_top_tips layout with an icon, a line of text and a close button.
 * The caller decides what a close does through setCloseListener. The views are found once in the
 * constructor, and each setter does nothing if its view is missing.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class TopTipsView extends RelativeLayout {

	ImageView mIcon;
	TextView wordingView;
	ImageView mClose;

	public TopTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(LayoutInflater.from(context));
	}

	public void inflateLayout(LayoutInflater inflater) {
		inflater.inflate(R.layout.common_top_tips, this);

		bindView();
	}

	private void bindView() {
		mIcon = (ImageView) findViewById(R.id.tips_icon);
		wordingView = (TextView) findViewById(R.id.tips_wording);
		mClose = (ImageView) findViewById(R.id.tips_close);
	}

	public void setIcon(int imgId) {
		if (mIcon != null) {
			mIcon.setImageResource(imgId);
		}
	}

	public void setWording(String str) {
		if (wordingView != null) {
			wordingView.setText(str);
		}
	}

	public void setCloseListener(View.OnClickListener listener) {
		if (mClose != null) {
			// Replaces any listener that was set earlier.
			mClose.setOnClickListener(listener);
		}
	}

}
