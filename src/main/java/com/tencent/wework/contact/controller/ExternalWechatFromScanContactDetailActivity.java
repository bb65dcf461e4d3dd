/*
 * Opens the external WeChat detail page for a contact found by scanning.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;

import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

public class ExternalWechatFromScanContactDetailActivity
		extends ExternalWechatContactTransformContactAttributeDetailActivity {
	public static void startFromScan(Context context, User user) {
		// Passes 103, -1, false, this subclass, a UserSceneType of 11 and 0L, and null extras.
		startContactDetail(context, user, 103, -1, false, ExternalWechatFromScanContactDetailActivity.class,
				new UserSceneType(11, 0L), null);
	}
}
