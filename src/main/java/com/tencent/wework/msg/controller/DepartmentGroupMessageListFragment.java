/*
 * Reuses the base list fragment's settings intent and points any non-null intent at the department
 * group settings screen, returning null unchanged.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

public class DepartmentGroupMessageListFragment extends MessageListFragment {


	@Override
	protected Intent createSettingIntent(Intent intent) {
		intent = super.createSettingIntent(intent);
		if (intent != null) {
			intent.setClass(getContext(), DepartmentGroupSettingActivity.class);
		}
		return intent;
	}

}
