/*
 * Shows a name with a right-hand suffix, and sets the colours of the suffix and an extra right
 * text when constructed. Both setText forms lead to the three-argument one. That form may shorten
 * the suffix, and it adds a connector drawable only when the suffix is not blank and holds no
 * common_sbc_at string.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.android.support.view.R;

import unnamed.AppUtils;
import unnamed.StringUtils2;

public class CommonExternalContactDisplayView extends MiddleEllipsizeTextView {

	public CommonExternalContactDisplayView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setRightTextColor(AppUtils.getColor(R.color.outer_name_suffix));
		setExtraRightTextColor(AppUtils.getColor(R.color.common_dark_gray_text_color));
	}

	@Override
	public void setExtraRightText(CharSequence bodyRightExtraText, int iconId, boolean checkVisibility) {
		super.setExtraRightText(bodyRightExtraText, iconId, checkVisibility);
	}

	@Override
	public void setText(CharSequence bodyText, CharSequence bodyRightText) {
		setText(bodyText, bodyRightText, false);
	}

	@Override
	public void setText(CharSequence bodyText, CharSequence bodyRightText, boolean ellipsis) {
		if (TextUtils.isEmpty(bodyRightText)) {
			// With no suffix, the superclass gets a zero drawable id and an empty suffix.
			super.setText(bodyText, 0, "");
		} else {
			// With ellipsis set, a ten-character suffix becomes its first seven characters plus
			// the ellipsis mark, while a seven-character suffix stays whole.
			if (ellipsis && bodyRightText.length() > 7) {
				bodyRightText = TextUtils.concat(bodyRightText.subSequence(0, 7), AppUtils.getString(R.string.common_ellipsis_mark));
			}
			int idx = TextUtils.indexOf(bodyRightText, AppUtils.getString(R.string.common_sbc_at));
			int connector = (idx >= 0 || StringUtils2.isEmptyOrBlank(bodyRightText))? 0 : R.drawable.name_suffix_connector;
			super.setText(bodyText, connector, StringUtils2.toStringSafe(bodyRightText));
		}
	}
}
