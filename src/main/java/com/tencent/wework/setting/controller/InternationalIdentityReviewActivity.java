/*
 * Waiting screen for an identity submission under review. The top bar offers back, a waiting title
 * and a rollback button, and rollback asks DepartmentService to revoke the submitted ID card info.
 * The screen closes only if that call reports 0. Param is a parcelable with no fields, passed
 * through the intent extras.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ToastUtil;

public class InternationalIdentityReviewActivity extends CommonActivity {

	private Param param;

	@Override
	public int getLayoutId() {
		return R.layout.international_identity_review_activity_layout;
	}

	@Override
	protected String logTag() {
		return "InternationalIdentityReviewActivity";
	}

	/**
	 * Starts with request code 0.
	 */
	public static void start(Context context, Param param) {
		startForResult(context, 0, param);
	}

	/**
	 * A null param is replaced by an empty one, so initData always has an extra to read.
	 */
	public static void startForResult(Context context, int requestCode, Param param) {
		if (param == null) {
			param = new Param();
		}

		AppUtils.startActivitySafely(context, requestCode, createIntent(context, InternationalIdentityReviewActivity.class, param));
	}

	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);
		param = (Param) getExtraParam();
	}

	@Override
	public void bindView() {
		super.bindView();
	}

	@Override
	public void initView() {
		super.initView();
		initTopBar();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Button ids 1 and 16 are the ones onTopBarViewButtonClicked acts on; id 2 is the waiting
	 * title.
	 */
	private void initTopBar() {
		getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
		getTopBar().setButton(2, 0, R.string.corp_check_title_waiting);
		getTopBar().setButton(16, 0, R.string.common_rollback);
		getTopBar().setOnButtonClickedListener(this);
	}

	/**
	 * Id 1 leaves through onFinish and id 16 revokes; every other id is ignored.
	 */
	@Override
	public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
		switch (buttonId) {
			case 1:
				onFinish();
				break;
			case 16:
				revokeIdCard();
				break;
			default:
				break;
		}
	}

	/**
	 * Reports a statistics count before calling the service.
	 */
	private void revokeIdCard() {
		StatisticsUtil.reportKeyCount(78502798, "realname_idcard_wait_revoke", 1);

		DepartmentService.getDepartmentService().RevokeIDCardInfo(new ICommonResultCallback() {

			// Only errCode 0 closes the screen; any other code shows a failure toast and leaves
			// the user on it.
			@Override
			public void onResult(int errCode) {
				if (errCode == 0) {
					finish();
				} else {
					ToastUtil.showShortToast(R.string.process_fail);
				}
			}
		});
	}

	/**
	 * Carries no data. writeToParcel writes nothing and the Parcel constructor reads nothing, so
	 * the two stay in step; any field added later must be written and read in the same order.
	 */
	public static class Param implements Parcelable {

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
		}

		public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
			@Override
			public Param createFromParcel(Parcel source) {
				return new Param(source);
			}

			@Override
			public Param[] newArray(int size) {
				return new Param[size];
			}
		};

		public Param() {
		}

		protected Param(Parcel in) {
		}

	}
}
