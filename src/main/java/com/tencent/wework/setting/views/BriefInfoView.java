/*
 * Shows a profile summary row: a portrait, a display name, a secondary line, a position or
 * description line, and a marker for names that are not real names. All of it is inflated from one
 * layout into this RelativeLayout. The constructor looks up each child once and makes the QR-card
 * entry report a count and open the visiting-card screen. The setters then change only text,
 * visibility and compound drawables on those cached children. The combined setters choose which of
 * the two names goes in the main slot, fill the other lines, and then size the main name by the
 * engine's English-name mode.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.friends.controller.QRCodeVisitingCardActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.FontScaleView;
import unnamed.SettingEngine;
import unnamed.StringUtils2;

public class BriefInfoView extends RelativeLayout
{
	private PhotoImageView headPortrait;
	private TextView mName;
	private TextView engName;
	private TextView position;
	private TextView description;
	private View mDivider;
	private TextView unrealName;
	private RedPoint redPoint;

	@SuppressWarnings("deprecation")
	public BriefInfoView(final Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// attachToRoot is true, so the layout's children become children of this view and the
		// findViewById calls below can reach them.
		LayoutInflater.from(getContext()).inflate(R.layout.setting_brief_info_view, this, true);

		this.headPortrait = (PhotoImageView)this.findViewById(R.id.setting_head_portrait);
		this.mName = (TextView)this.findViewById(R.id.setting_brief_name);
		this.engName = (TextView)this.findViewById(R.id.setting_brief_eng_name);
		this.position = (TextView)this.findViewById(R.id.setting_brief_position);
		this.description = (TextView)this.findViewById(R.id.setting_brief_description);
		this.mDivider = this.findViewById(R.id.common_item_divider);
		this.unrealName = (TextView)this.findViewById(R.id.setting_brief_name_unreal);
		this.redPoint =(RedPoint) this.findViewById(R.id.red_point);

		// the instance attaches itself to the portrait view
		new FontScaleView(headPortrait);

		final View myQRCardView = findViewById(R.id.my_qr_card);
		myQRCardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				StatisticsUtil.reportCount(78502730, "ExternalContact_QRCode_me", 1);
				QRCodeVisitingCardActivity.startWithTopBar(context);
			}
		});
	}

	public void setHeadPortrait(String portraitUrl)
	{
		this.headPortrait.setContact(portraitUrl);
	}

	public void setName(String nameText)
	{
		this.mName.setText(nameText);
	}

	/**
	 * true shows the unrealName view; false sets it GONE so it takes no space in the row.
	 */
	public void setNameRealVisible(boolean isVisible)
	{
		if (isVisible) {
			this.unrealName.setVisibility(VISIBLE);
		} else {
			this.unrealName.setVisibility(GONE);
		}
	}

	public void setEngName(String engNameText)
	{
		// A blank or null value hides the row with GONE, so an empty secondary name leaves no gap.
		// setPositon and setDescription follow the same rule.
		if(!StringUtils2.isBlankOrNull(engNameText))
		{
			this.engName.setVisibility(VISIBLE);
			this.engName.setText(engNameText);
		}
		else
		{
			this.engName.setVisibility(View.GONE);
		}
	}

	public void setPositon(String positionText)
	{
		if(!StringUtils2.isBlankOrNull(positionText))
		{
			this.position.setVisibility(VISIBLE);
			this.position.setText(positionText);
		}
		else
		{
			this.position.setVisibility(View.GONE);
		}
	}

	public void setDescription(String description)
	{
		if(!StringUtils2.isBlankOrNull(description))
		{
			this.description.setText(description);
			this.description.setVisibility(View.VISIBLE);
		}
		else
		{
			this.description.setVisibility(View.GONE);
		}
	}

	/**
	 * The unrealName marker is shown exactly when isNameReal is false, whichever name ends up in
	 * the main slot.
	 */
	public void setHeadPortraitAndNameAndEngNameAndPositon(String headPortrait, String name, String engName,
			String position, boolean isNameReal)
	{
		this.setHeadPortrait(headPortrait);

		// 如果中文名称是空的，并且英文名称有值，就以英文名为主
		if (StringUtils2.isBlankOrNull(name) && !StringUtils2.isBlankOrNull(engName)) {
			this.setName(engName);

			if (isNameReal) {
				this.setNameRealVisible(false);
			} else {
				this.setNameRealVisible(true);
			}

			// name is blank on this branch, so this call hides the secondary row rather than
			// repeating a name. For example, name "" and engName "Tom" shows "Tom" alone.
			this.setEngName(name);
		} else {
			this.setName(name);

			if (isNameReal) {
				this.setNameRealVisible(false);
			} else {
				this.setNameRealVisible(true);
			}

			this.setEngName(engName);
		}

		this.setPositon(position);

		boolean isEngNameMode = SettingEngine.getInstance().isEngNameMode();
		// setTextSize with a float is in sp, so this gives 17sp in English-name mode and 16sp
		// otherwise.
		this.mName.setTextSize(isEngNameMode ? 17f : 16f);
	}

	/**
	 * Uses the same name swap as the five-argument form, but fills the description row instead of
	 * position and leaves the unrealName marker untouched.
	 */
	public void setHeadPortraitAndNameAndEngNameAndPositon(String headPortrait, String name, String engName, String description)
	{
		this.setHeadPortrait(headPortrait);

		// 如果中文名称是空的，并且英文名称有值，就以英文名为主
		if (StringUtils2.isBlankOrNull(name) && !StringUtils2.isBlankOrNull(engName)) {
			this.setName(engName);
			this.setEngName(name);
		} else {
			this.setName(name);
			this.setEngName(engName);
		}

		this.setDescription(description);

		boolean isEngNameMode = SettingEngine.getInstance().isEngNameMode();
		this.mName.setTextSize(isEngNameMode ? 17f : 16f);
	}

	public void setNameWithGender(String name, int gender)
	{
		this.setName(name);

		int icon;
		// Only 2 selects the female icon. Any other value, including 0, gets the male icon on the
		// right of the name.
		if (gender == 2) {
			icon = R.drawable.contact_female;
		} else {
			icon = R.drawable.contact_male;
		}
		this.mName.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);

		boolean isEngNameMode = SettingEngine.getInstance().isEngNameMode();
		this.mName.setTextSize(isEngNameMode ? 17f : 16f);
	}

	// gravity 1 puts the icon on the right, anything else on the left
	public void setDescriptionWithIcon(String description, int iconResId, int gravity)
	{
		// The icon is applied even when a blank description has just hidden the row. A
		// non-positive iconResId keeps whatever drawable was set before.
		this.setDescription(description);
		if (iconResId > 0) {
			if (gravity == 1) {
				this.description.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
			} else {
				this.description.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
			}
		}
	}
	
	/**
	 * Here visibility follows the icon, not the text: a positive resId shows the description row
	 * and any other value hides it.
	 */
	public void setDescriptionIcon(int resId, int gravity) {
		if (resId > 0) {
			if (gravity == 1) {
				this.description.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
			} else {
				this.description.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
			}
			
			this.description.setVisibility(View.VISIBLE);
		} else {
			this.description.setVisibility(View.GONE);
		}
	}

	/**
	 * Writes into the engName view without changing its visibility. If both values are present,
	 * they are formatted with setting_brief_subtitle; if only one is present, it is shown alone;
	 * if neither is, the previous text stays. Only null and empty count as absent, so
	 * whitespace-only values are shown.
	 */
	public void setSubTitle(String mobile, String stateOu)
	{
		boolean isMobile = (mobile != null && !mobile.isEmpty());
		boolean isStateOu = (stateOu != null && !stateOu.isEmpty());
		if (isMobile && isStateOu) {
			this.engName.setText(String.format(AppUtils.getString(R.string.setting_brief_subtitle), mobile, stateOu));
		} else if (isMobile && !isStateOu) {
			this.engName.setText(mobile);
		} else if (!isMobile && isStateOu) {
			this.engName.setText(stateOu);
		}
	}

	public void setTitleColor(int titleColor) {
		this.mName.setTextColor(titleColor);
	}

	/**
	 * The subtitle is the engName view, the same view that setEngName and setSubTitle write to.
	 */
	public void setSubtitleColor(int subtitleColor) {
		this.engName.setTextColor(subtitleColor);
	}
}
