/*
 * Leave-request variant of the workflow apply card, with type 24 and the first apply layout. Its
 * three hooks turn the apply message's start and end times, given in seconds, into formatted
 * dates. The type hook builds the leave type plus a day count. Each result is wrapped in a
 * SpannableString for the base class to bind.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;

import com.zhengwu.wuhan.R;

import unnamed.DateUtils3;
import unnamed.StringUtils2;
import unnamed.AppUtils;

public class MessageListWorkFlowApplyVocationItemView extends MessageListWorkFlowApplyItemView {

	public MessageListWorkFlowApplyVocationItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MessageListWorkFlowApplyVocationItemView(Context context) {
		super(context);
	}

	@Override
	public int getType() {
		return 24;
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.message_list_workflow_apply_item_layout;
	}

	@Override
	protected CharSequence getApplyStartTime() {
		// startTime is in seconds and is multiplied by 1000L to get milliseconds. The long literal
		// keeps the product in long arithmetic.
		long dateTime = mApplyMessage.startTime * 1000L;
		String dataStr = DateUtils3.formatDateAmPm(dateTime);

		final String pre = AppUtils.getString(R.string.workflow_apply_vocation_start_time_pre);
		final String exampleStrSrc = AppUtils.getString(R.string.workflow_apply_vocation_start_time);
		final String exampleStr = String.format(exampleStrSrc, pre, dataStr);
		final SpannableString msp = new SpannableString(exampleStr);

		return msp;
	}

	@Override
	protected CharSequence getApplyDetailInfo() {
		// The end time goes into the detail slot, so the card shows start and end times on
		// separate rows.
		long dateTime = mApplyMessage.endTime * 1000L;
		String dataStr = DateUtils3.formatDateAmPm(dateTime);

		final String pre = AppUtils.getString(R.string.workflow_apply_vocation_end_time_pre);
		final String exampleStrSrc = AppUtils.getString(R.string.workflow_apply_vocation_end_time);
		final String exampleStr = String.format(exampleStrSrc, pre, dataStr);
		final SpannableString msp = new SpannableString(exampleStr);

		return msp;
	}

	@Override
	protected CharSequence getApplyTypeInfo() {
		long mCurNowTime = mApplyMessage.startTime * 1000L;
		String mStartTime = DateUtils3.formatDateAmPm(mCurNowTime);
		mCurNowTime = mApplyMessage.endTime * 1000L;
		String mEndTime = DateUtils3.formatDateAmPm(mCurNowTime);

		// duration is divided by 24 and printed with one decimal, e.g. a duration of 36 gives 1.5
		// and prints as "1.5".
		float duration = mApplyMessage.duration / 24f;
		final String daysNumStrSrc = AppUtils.getString(R.string.workflow_apply_vocation_day_num);
		String applyInnerTypeName = mApplyMessage.innerTypeName;
		final int innerType = mApplyMessage.innerType;
		int innerTypeStrId = 0;

		// Inner types 1 to 3 have built-in names, used only when the message's own name is blank.
		// Other types keep the name as received.
		switch (innerType) {
		case 2:
			innerTypeStrId = R.string.workflow_apply_vocation_inner_type_matter;
			break;
		case 3:
			innerTypeStrId = R.string.workflow_apply_vocation_inner_type_sick;
			break;
		case 1:
			innerTypeStrId = R.string.workflow_apply_vocation_inner_type_year;
			break;
		}
		if (innerTypeStrId > 0 && StringUtils2.isBlankOrNull(applyInnerTypeName)) {
			applyInnerTypeName = AppUtils.getString(innerTypeStrId);
		}

		final String daysNumStr = String.format(daysNumStrSrc, applyInnerTypeName, String.format("%.1f", duration));

		SpannableString msp = new SpannableString(daysNumStr);

		return msp;
	}

}
