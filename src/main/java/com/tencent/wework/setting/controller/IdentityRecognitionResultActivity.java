/*
 * Shows the outcome of face verification. initView registers this screen as the manager's state
 * callback and then calls notifyStateCallback, so onStateChanged fills in the icon, text and
 * button from the current state. The next button finishes on success; on failure, goBack clears
 * manager state and returns result 1 to the caller.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.StepIndicatorView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.IdentityRecognitionManager;

public class IdentityRecognitionResultActivity extends CommonActivity implements View.OnClickListener, IdentityRecognitionManager.StateCallback {

	private StepIndicatorView stepIndicator;
	private TextView stateView, infoView, nextButton;

	/**
	 * A null intent is replaced by a fresh one from createIntent.
	 */
	public static void startWithResult(Context context, int requestCode, Intent intent) {
		AppUtils.startActivitySafely(context, requestCode, intent == null ? IdentityRecognitionResultActivity.createIntent(context) : intent);
	}

	/**
	 * A null context falls back to the application context.
	 */
	public static Intent createIntent(Context context) {
		context = context == null ? AppUtils.appContext : context;
		Intent intent = new Intent(context, IdentityRecognitionResultActivity.class);
		return intent;
	}

	/**
	 * Acts only in the failure state: clears the state with the mask and returns 1, which
	 * IdentityRecognitionRecordActivity.onActivityResult passes on to its own caller.
	 */
	private void goBack() {
		if (IdentityRecognitionManager.getInstance().isStateSet(2097152)) {
			IdentityRecognitionManager.getInstance().clearState(16773120);
			setResult(1);
			finish();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.face_recognition_result_layout;
	}

	@Override
	public void bindView() {
		super.bindView();

		stepIndicator = (StepIndicatorView) findViewById(R.id.face_recognition_step_indicator_view);
		stateView = (TextView) findViewById(R.id.face_recognition_result_state_view);
		infoView = (TextView) findViewById(R.id.face_recognition_result_info_view);
		nextButton = (TextView) findViewById(R.id.face_recognition_result_next_button);
	}

	@Override
	public void initView() {
		super.initView();
		getTopBar().setCloseStyle(R.string.identity_recognition);
		stepIndicator.setStepNames(IdentityRecognitionManager.getStepNames());
		stepIndicator.setStep(IdentityRecognitionManager.getInstance().getStepIndex(), true);

		IdentityRecognitionManager.getInstance().setStateCallback(this);
		// Asks the manager to replay its current state right away, so the views are filled without
		// waiting for the next change.
		IdentityRecognitionManager.getInstance().notifyStateCallback();
		nextButton.setOnClickListener(this);
	}

	/**
	 * errorCode is used only on failure, to build the info text; if neither state is set, the
	 * views keep their layout defaults. Each call reports one count to statistics.
	 */
	@Override
	public void onStateChanged(int errorCode) {
		if (IdentityRecognitionManager.getInstance().isStateSet(1048576)) {
			stateView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.identity_recognition_face_success, 0, 0);
			stateView.setText(R.string.identity_recognition_face_success);
			nextButton.setText(R.string.identity_recognition_complete);
			StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_IDCARD_VERIFICATION_SUCCESS, 1);
		} else if (IdentityRecognitionManager.getInstance().isStateSet(2097152)) {
			stateView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.identity_recognition_failed, 0, 0);
			stateView.setText(R.string.identity_recognition_face_failed);
			infoView.setText(IdentityRecognitionManager.getErrorMessage(errorCode, true));
			nextButton.setText(R.string.identity_recognition_uncomplete);
			StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_IDCARD_VERIFICATION_FAIL, 1);
		}
	}

	/**
	 * The next button does nothing if neither the success nor the failure state is set.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.face_recognition_result_next_button:
				if (IdentityRecognitionManager.getInstance().isStateSet(1048576)) {
					finish();
				} else if (IdentityRecognitionManager.getInstance().isStateSet(2097152)) {
					goBack();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Unregisters so the manager no longer calls back into this destroyed screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		IdentityRecognitionManager.getInstance().removeStateCallback(this);
	}

	@Override
	protected String logTag() {
		return "IdentityRecognitionResultActivity";
	}
}
