/*
 * Opens the department group conversation's message list: a static launcher builds the base list
 * intent, points it at this class and starts it, and the fragment factory supplies the
 * department-specific list fragment.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.model.Message;

import unnamed.AppUtils;
import unnamed.LogUtil;

public class DepartmentGroupMessageListActivity extends MessageListActivity {

	protected static void startActivityById(Context context,
			long conversationId, long startMsgId,
			Message message) {
		// Any exception while building or starting the intent is only logged as a warning, so
		// callers never see a failure.
		try {
			Intent intent = createIntent(conversationId,
					startMsgId, 0L, message, false, true);
			intent.setClass(context, DepartmentGroupMessageListActivity.class);
			AppUtils.startActivitySafely(context, intent);
			LogUtil.debug("DepartmentGroupMessageListActivity",
					"startActivityById conversationId: ",
					conversationId, "msgId", startMsgId);
		} catch (Exception e) {
			LogUtil.warn("DepartmentGroupMessageListActivity",
					"startActivityById: ", e);
		}
	}

	@Override
	protected MessageListFragment createFragment() {
		return new DepartmentGroupMessageListFragment();
	}

}
