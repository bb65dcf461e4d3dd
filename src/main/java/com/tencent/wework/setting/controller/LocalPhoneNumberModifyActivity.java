/*
 * Lets the user change their own phone number on the shared phone-number edit screen. createIntent
 * reuses the parent's intent and redirects it here, updateView pre-fills the current mobile
 * number, and onConfirm validates the input before sending it through
 * DepartmentService.ModifyUserInfo. The result code decides whether the screen closes or shows a
 * toast.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.PhoneNumberValidator;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.LogUtil;

public class LocalPhoneNumberModifyActivity extends PhoneNumberModifyActivity {
	/**
	 * A null context falls back to the application context.
	 */
	public static Intent createIntent(Context context) {
		if (context == null) {
			context = AppUtils.appContext;
		}

		Intent intent = PhoneNumberModifyActivity.createIntent(context, 1, 2);
		intent.setClass(context, LocalPhoneNumberModifyActivity.class);
		return intent;
	}

	/**
	 * toStringSafe gives the input a string whose length sets the cursor at the end of the
	 * pre-filled number.
	 */
	@Override
	protected void updateView() {
		super.updateView();

		if (phoneInfo != null) {
			String phoneNumber = StringUtils2.toStringSafe(phoneInfo.mobile);
			views.phoneNumberView.getController().getPhoneNumberInput().setText(phoneNumber);
			views.phoneNumberView.getController().getPhoneNumberInput().setSelection(phoneNumber.length());
		}

		views.topBarView.setButton(32, 0, R.string.common_ok);
	}

	/**
	 * Invalid input only shows a toast and sends nothing. A valid number goes out as a PhoneItem
	 * whose bytes use the platform default charset, and the progress stays up until the callback.
	 */
	@Override
	protected void onConfirm() {
		String phoneNumber = views.phoneNumberView.getController().getPhoneNumber().trim();
		String areaCode = views.phoneNumberView.getController().getCountryCode();

		LogUtil.debug("LocalPhoneNumberModifyActivity", "onConfirm", areaCode, phoneNumber);

		if (!PhoneNumberValidator.isValid(areaCode, phoneNumber)) {
			ToastUtil.showTextToast(AppUtils.getString(R.string.phonenumber_input_error_tips));
		} else {
			Common.PhoneItem phoneItem = new Common.PhoneItem();
			phoneItem.internationalCode = areaCode.getBytes();
			phoneItem.phoneNumber = phoneNumber.getBytes();

			showProgress(AppUtils.getString(R.string.common_waiting));
			Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
					.ModifyUserInfo("", phoneItem, "", 0, "", "",
					null, 2, new ICommonResultWithMessageCallback() {

						// 0 closes with RESULT_OK after hiding the keyboard, and 101 shows the
						// existing-mobile fallback text. Any other code uses the generic
						// edit-failed text, which has the code appended outside release builds, so
						// errCode 12 would give that text followed by 12.
						@Override
						public void onResult(int errCode, String message) {
							dismissProgress();
							LogUtil.debug("LocalPhoneNumberModifyActivity", "onConfirm", "errorCode", errCode);
							switch (errCode) {
								case 0:
									AppUtils.hideSoftInput(LocalPhoneNumberModifyActivity.this);
									setResult(RESULT_OK);
									finish();
									break;
								case 101:
									ToastUtil.showServerMessage(message, AppUtils.getString(R.string.modify_member_exist_mobile_failed), 3);
									break;
								default:
									String tips;
									tips = AppUtils.getString(R.string.edit_fail);
									if (!AppConfig.isRelease) {
										tips += errCode;
									}
									ToastUtil.showServerMessage(message, tips, 3);
									break;
							}
						}
					}
			);
		}
	}

}
