/*
 * Edit screen for a colleague's remark and description that reuses the base editing screen but
 * saves both fields in one updateColleagueRemark call.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.AppUtils;
import unnamed.ContactManager;

/**
 * 同事备注编辑界面
 */
public class ContactRemarkColleagueEditActivity extends ContactRemarkEditActivity {

	/**
	 * The user is both cached statically and put in the intent; the base initData reads it from
	 * the extra.
	 */
	public static void open(Context context, User user, int requestCode) {
		Intent intent = createIntent(context);
		User.setCacheUser (user);
		intent.putExtra("extra_key_user", user);
		AppUtils.startActivitySafely(context, requestCode, intent);
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, ContactRemarkColleagueEditActivity.class);
	}

	/**
	 * The read helpers also store the values in the base fields that handleMessage returns to the
	 * caller; any non-zero result is passed on unchanged and success as 0.
	 */
	@Override
	protected void saveRemark(final ISuccessCallback callback) {
		final String desc = readDescriptionInput();
		final String remark = readRemarkInput();
		ContactManager.updateColleagueRemark(this.mUser, remark, desc, new ICommonStringCallback() {
			@Override
			public void onResult(int result, String tip) {
				if (result != 0) {
					if (callback != null) {
						callback.onResult(result);
					}
				} else {
					if (callback != null) {
						callback.onResult(0);
					}
				}
			}
		});

	}
}
