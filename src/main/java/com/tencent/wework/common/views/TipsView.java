/*
 * Shows a tip box from the voice_tips layout in one of three modes: an icon, a title, or a voice
 * animation driven by a level. Each mode's setter shows its own view and hides the others, while
 * the text line is set separately through setContent. The views are looked up once in the
 * constructor, and every setter skips any view that the layout lacks.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.msg.views.VoiceRecordAnim;
import com.zhengwu.wuhan.R;

/**
 * 
 * 语音提示视图
 * 
 */
public class TipsView extends RelativeLayout {

	ImageView icon = null;
	TextView wording = null;
	TextView title = null;

	View animIcon = null;
	VoiceRecordAnim rightIcon = null;

	public TipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(LayoutInflater.from(context));
	}

	public void inflateLayout(LayoutInflater inflater) {
		inflater.inflate(R.layout.voice_tips, this);

		bindView();
	}

	private void bindView() {
		icon = (ImageView) findViewById(R.id.tips_icon);
		wording = (TextView) findViewById(R.id.tips_wording);
		title = (TextView) findViewById(R.id.tips_title);

		animIcon = findViewById(R.id.tip_anim_icon);
		rightIcon = (VoiceRecordAnim) findViewById(R.id.tip_icon_right);
	}

	public void setContent(String wordingStr) {
		// A color of 0 is fully transparent, so the text gets no background.
		setContent(wordingStr, 0);
	}

	public void setContent(String wordingStr, int color) {

		if (wording != null) {
			wording.setText(wordingStr);
			wording.setBackgroundColor(color);
		}
	}

	public void setIcon(int iconId) {

		if (icon != null) {

			icon.setImageResource(iconId);
			icon.setVisibility(View.VISIBLE);

			if (title != null) {
				// GONE removes the title's space, while setTitle and showVoiceAnim hide the icon
				// with INVISIBLE, which keeps its space.
				title.setVisibility(View.GONE);
			}

			if (animIcon != null)
				animIcon.setVisibility(View.GONE);
		}
	}

	public void setTitle(String titleStr) {
		if (title != null) {
			title.setText(titleStr);
			title.setVisibility(View.VISIBLE);
			
			if(icon != null)
				icon.setVisibility(View.INVISIBLE);
			if(animIcon != null)
			
			animIcon.setVisibility(View.GONE);
		}
	}

	public void showVoiceAnim(int level) {
		if (animIcon != null && rightIcon != null) {
			if (title != null) {
				title.setVisibility(View.GONE);
			}
			if (icon != null) {
				icon.setVisibility(View.INVISIBLE);
			}
			animIcon.setVisibility(View.VISIBLE);
			// The level is passed straight to the animation view; this method is skipped unless
			// both animation views exist.
			rightIcon.setLevel(level);
		}
	}
}
