/*
 * A banner that inflates a fixed layout into itself and lets callers set its icon and text and
 * listen for taps on its enter button. If inflation fails the error is logged and the child
 * references stay null, so each setter then does nothing.
 */
package com.tencent.wework.multitalk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import unnamed.LogUtil;

public class VoipTopBanner extends LinearLayout {

	private ImageView mIconView;
	private TextView mTextView;
	private LinearLayout enterButton;

	public VoipTopBanner(Context context) {
		super(context);
		init(context);
	}

	public VoipTopBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VoipTopBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		try {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Passing this as root attaches the inflated children directly under the banner.
			View layout = inflater.inflate(R.layout.voip_top_banner_layout, this);
			mIconView = (ImageView) layout.findViewById(R.id.voip_top_banner_icon);
			mTextView = (TextView) layout.findViewById(R.id.voip_top_banner_text);
			enterButton = (LinearLayout) layout.findViewById(R.id.voip_top_banner_btn_enter);
		} catch (Exception e) {
			LogUtil.warn("VoipTopBanner", "init err: ", e);
		}
	}

	public void setIcon(int rid) {
		if (mIconView != null) {
			mIconView.setImageResource(rid);
		}
	}

	public void setText(String sText) {
		if (mTextView != null) {
			mTextView.setText(sText);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		if (enterButton != null) {
			enterButton.setOnClickListener(listener);
		}
	}

}
