/*
 * Renders an expense-approval entry in the message list by overriding its parent item view's
 * hooks: it reports type 25, picks its own layout, and builds the amount, category and reason
 * lines from the shared mApplyMessage, each by filling a localized format string with a localized
 * prefix.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.zhengwu.wuhan.R;

import unnamed.StringUtils2;
import unnamed.AppUtils;

public class MessageListWorkFlowApplyExpenseItemView extends MessageListWorkFlowApplyItemView {

	public MessageListWorkFlowApplyExpenseItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MessageListWorkFlowApplyExpenseItemView(Context context) {
		super(context);
	}

	@Override
	public int getType() {
		return 25;
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.message_list_workflow_apply_item_layout2;
	}

	@Override
	protected CharSequence getApplyDetailInfo() {
		// sum is held in hundredths, so 12345 becomes 123.45, shown with two decimals.
		double data = mApplyMessage.sum / 100.0;
		final String dataStr = String.format("%.2f", data);
		final String sumPreStr = AppUtils.getString(R.string.workflow_apply_expense_value_pre);
		final String exampleStrSrc = AppUtils.getString(R.string.workflow_apply_expense_detail);
		final String exampleStr = String.format(exampleStrSrc, sumPreStr, dataStr);

		return exampleStr;
	}

	@Override
	protected CharSequence getApplyTypeInfo() {
		final int innerType = mApplyMessage.innerType;
		String applyInnerTypeName = mApplyMessage.innerTypeName;
		int applyInnerTypeStrId = 0;

		// Codes 1 to 4 map to a built-in category label; any other code leaves the id at 0.
		switch (innerType) {
		case 3:
			applyInnerTypeStrId = R.string.workflow_apply_expense_inner_type_bussiness;
			break;
		case 1:
			applyInnerTypeStrId = R.string.workflow_apply_expense_inner_type_away;
			break;
		case 2:
			applyInnerTypeStrId = R.string.workflow_apply_expense_inner_type_traffic;
			break;
		case 4:
			applyInnerTypeStrId = R.string.workflow_apply_expense_inner_type_other;
			break;
		}
		// A non-blank name from the message wins; the built-in label fills in only for a known
		// code with a blank name, so an unknown code passes its blank name into the format.
		if (applyInnerTypeStrId > 0 && StringUtils2.isBlankOrNull(applyInnerTypeName)) {
			applyInnerTypeName = AppUtils.getString(applyInnerTypeStrId);
		}
		final String nameIntroStr = AppUtils.getString(R.string.workflow_apply_expense_type_pre);
		final String infoStrSrc = AppUtils.getString(R.string.workflow_apply_expense_type);
		final String infoStr = String.format(infoStrSrc, nameIntroStr, applyInnerTypeName);

		return infoStr;
	}

	@Override
	protected CharSequence getApplyReason() {
		final String preStr = AppUtils.getString(R.string.workflow_apply_expense_inner_reason);
		final String strSrc = AppUtils.getString(R.string.workflow_apply_expense_inner_reason_type);
		final String nameStr = new String(mApplyMessage.reason);
		// A blank reason yields an empty string rather than a prefix with nothing after it.
		if (!StringUtils2.isBlankOrNull(nameStr)) {
			return String.format(strSrc, preStr, nameStr);
		}
		return "";
	}

}
