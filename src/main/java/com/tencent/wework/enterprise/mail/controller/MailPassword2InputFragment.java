/*
 * Handles a second password step with QQ-specific prompts. It reads "func" and a serialized mail
 * config from its arguments, collects a password, and authenticates it through the mail service.
 * On confirm, it takes the service's default protocol config for the "mail_account" argument and
 * overwrites its type, user, address and password. It then asks MailUtil whether that address
 * differs from the current one and passes the resulting flag to Auth. Auth's result becomes a
 * toast or a call to MailVerifyActivity.onMailVerified, which also receives the flag. The host
 * must be a MailVerifyActivity.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CommonCallbacks;
import unnamed.LogUtil;
import unnamed.MailUtil;
import unnamed.ToastUtil;

public class MailPassword2InputFragment extends SuperFragment implements
		TopBarView.OnButtonClickedListener {

	private TopBarView mTopBarView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.mail_verify_layout, null);
		try {
			funcType = getArguments().getInt("func");
		} catch (Throwable e) {
		}

		try {
			// A missing key or a parse failure leaves mailConfig null without stopping setup.
			mailConfig = MailConfig.MailConfigInfo.parseFrom(getArguments().getByteArray(
					"mail_config"));
		} catch (Throwable e) {
		}

		// funcType must be read first, because getMailAddress below depends on it.
		if (funcType <= 0) {
			finish();
			return mRootView;
		}

		// mType starts at 5 and becomes 6 only when the address resolved for this funcType is a QQ
		// address.
		if (MailUtil.isQqMailAddress(getMailAddress())) {
			mType = 6;
		}

		initUI();
		return mRootView;
	}

	private int funcType = -1;
	private int mType = 5;
	private MailConfig.MailConfigInfo mailConfig = null;

	private void hideWaitDialog() {
		((MailVerifyActivity) getActivity()).dismissProgress();
	}

	private void showWaitDialog() {
		((MailVerifyActivity) getActivity()).showProgress();
	}

	@Override
	public void onTopBarViewButtonClicked(View view, int buttonId) {
		switch (buttonId) {
		default:
			break;
		case 1: {
			onBackClick();
		}
			break;
		}
	}

	private void initUI() {
		// top bar
		mTopBarView = (TopBarView) mRootView.findViewById(R.id.top_bar_view);
		mTopBarView.setButton(1,
				R.drawable.top_bar_back_normal, 0);
		mTopBarView.setButton(2, 0,
				R.string.mail_title);
		mTopBarView.setOnButtonClickedListener(this);

		((TextView) mRootView.findViewById(R.id.textView1))
				.setText(R.string.mail_passwd2_title_1qq);
		((TextView) mRootView.findViewById(com.tencent.R.id.textView2)).setText(" ");
		((TextView) mRootView.findViewById(R.id.textView3)).setText(" ");

		final TextView nextButton = (TextView) mRootView
				.findViewById(R.id.button1);
		nextButton.setText(R.string.common_ok);
		final EditText inputView = (EditText) mRootView
				.findViewById(R.id.editText1);
		inputView.setHint(R.string.mail_passwd2_input_hint_qq);
		inputView.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		inputView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				nextButton.setEnabled(inputView.getText() != null
						&& inputView.getText().length() > 0);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
		nextButton.setEnabled(inputView.getText() != null
				&& inputView.getText().length() > 0);
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Authenticates the "mail_account" argument rather than the address resolved by
				// getMailAddress.
				verifyAccount(getArguments().getString("mail_account"));
			}

		});

		AppUtils.showKeyboardOnFocus(inputView);

		LogUtil.debug("mail_pass", "init", funcType);
	}

	private void verifyAccount(final String user) {
		// Checked before any progress is shown, so an offline tap only shows a toast.
		if (!NetworkUtil.isNetworkConnected()) {
			ToastUtil.show(R.string.mail_net_error_tip, 1);
			return;
		}
		final String pwd = ((EditText) mRootView.findViewById(R.id.editText1))
				.getText().toString();

		final MailConfig.MailConfigInfo protocolInfo = Application.getInstance()
				.GetProfileManager().GetCurrentProfile().getServiceManager()
				.GetMailService().GetDefaultProtocolInfo(user);
		// The default config's type, user, address and password are replaced, with the account
		// used as both user name and address.
		protocolInfo.type = 6;
		protocolInfo.user = user;
		protocolInfo.emailAddress = user;
		protocolInfo.pwd = pwd;

		// Hidden in the Auth callback, and only while the fragment still has an activity.
		showWaitDialog();
		// callbackType 1 from this check becomes the boolean passed both to Auth and to
		// onMailVerified.
		MailUtil.isDifferentEmail(user, new CommonCallbacks.Callback() {

			@Override
			public void onCallback(int callbackType, int arg1, int arg2, String arg3,
					Object arg4) {
				Application
						.getInstance()
						.GetProfileManager()
						.GetCurrentProfile()
						.getServiceManager()
						.GetMailService()
						.Auth(MessageNano.toByteArray(protocolInfo),
								callbackType == 1, new MailAuthCallback() {

									@Override
									public void onResult(int error) {
										if (getActivity() == null) {
											return;
										}
										hideWaitDialog();
										// Codes 100 and 2 both show the password error; any other
										// nonzero code shows the network toast.
										if (error == 100) {
											ToastUtil
													.show(R.string.mail_passwd2_error_tip_qq,
															1);
										} else if (error != 0) {
											if (error == 2) {
												ToastUtil
														.show(R.string.mail_passwd2_error_tip_qq,
																1);
											} else {
												ToastUtil
														.show(R.string.mail_net_error_tip,
																1);
											}
										} else {
											((MailVerifyActivity) getActivity())
													.onMailVerified(getMailAddress(), 0,
															callbackType == 1);
										}
									}

								});
			}
		});
	}

	/**
	 * funcType 1 or 2 reads "mail_addr" from the arguments, 3 uses the current user's email, and
	 * any other value returns the initial default.
	 */
	private String getMailAddress() {
		String addr = "";
		if (funcType == 1 || funcType == 2) {
			addr = getArguments().getString("mail_addr");
		} else if (funcType == 3) {
			addr = AccountManager.getUserInfo(null).email;
		}
		return addr;
	}
}
