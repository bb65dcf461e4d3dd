/*
 * Collects a phone number and an email for registration, validates them and asks EnterpriseService
 * for a captcha, then sends the user to a follow-up screen chosen by the returned error code.
 * start writes the launch settings as intent extras, and initData reads them back. initView and
 * the click handlers rely on the views that bindView finds. A weakly held text watcher reruns
 * updateEnterButtonState on every edit. The enter button, the keyboard action and the captcha
 * callback all pass through handleEnterBtnClick and requestCaptcha, which disable the button until
 * captchaCallback turns it back on.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ClearableEditText;
import com.tencent.wework.common.views.InternationalPhoneNumberLineView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.CountryCode;
import unnamed.DialogUtil;
import unnamed.EnterpriseService;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.WeworkUtil;

public class EnterpriseRegisterInfoActivity extends SuperActivity implements View.OnClickListener, View.OnFocusChangeListener,
		InternationalPhoneNumberLineView.OnContainerClickListener, TopBarView.OnButtonClickedListener {

	private final String TAG = "EnterpriseRegisterInfoActivity";

	private TopBarView mTopBarView = null;
	private TextView verifyTitleView = null;
	private TextView verifySubTitleView = null;
	private InternationalPhoneNumberLineView phoneNumberLineView = null;
	private ClearableEditText emailEditText = null;
	private TextView enterButton = null;

	private TextWatcher textWatcher = null;
	/**
	 * When true, the top-bar back button logs out and reopens login, and the hardware Back key
	 * moves the task to the background instead of closing this screen.
	 */
	private boolean backToLogin = false;
	/**
	 * Not used here except to pass it on to every LoginVeryfyStep2Activity intent.
	 */
	private boolean fromLoginPage = false;

	private String gid = null;

	/**
	 * 0: 企业微信登录流程；
	 * 1: 手机号登录流程；
	 */
	private int loginType = 0;
	/**
	 * areaCode and mobile start from the intent extras. In loginType 0 each valid submit
	 * overwrites them from the phone field, so the captcha request and later screens use what was
	 * typed.
	 */
	private String areaCode = "";
	private String mobile = "";
	/**
	 * One-shot flags, so each fill statistic is reported at most once per activity instance. In
	 * loginType 1, phoneFilledTracked also guards the email-fill report.
	 */
	private boolean phoneFilledTracked = false;
	private boolean emailFilledTracked = false;
	private boolean bothFilledTracked = false;

	private int operationType = 0; // 操作类型，0: 表示注册流程

	public EnterpriseRegisterInfoActivity() {

	}

	/**
	 * Each extra key here must match the key initData reads, or the value silently falls back to
	 * its default.
	 */
	public static void start(Context context, int loginType, boolean backToLogin, final boolean fromLoginPage, String areaCode,
			String mobile, final int operationType) {
		Intent intent = new Intent(context, EnterpriseRegisterInfoActivity.class);
		intent.putExtra("extra_login_type", loginType);
		intent.putExtra("extra_back_to_login", backToLogin);
		intent.putExtra("extra_from_login_page", fromLoginPage);
		intent.putExtra("extra_input_area_code", areaCode);
		intent.putExtra("extra_input_mobile", mobile);
		intent.putExtra("extra_operation_type", operationType);
		context.startActivity(intent);
	}

	@Override
	public View initLayout(LayoutInflater inflater) {
		super.initLayout(inflater);
		// The layout is installed with setContentView rather than returned from this method.
		setContentView(R.layout.sdk_virtual_complete_profile_layout);
		return null;
	}

	@Override
	public void bindView() {
		super.bindView();

		mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
		verifyTitleView = (TextView) findViewById(R.id.verify_title);
		verifySubTitleView = (TextView) findViewById(R.id.verify_sub_title);
		emailEditText = (ClearableEditText) findViewById(R.id.et_corp_mail);

		phoneNumberLineView = (InternationalPhoneNumberLineView) findViewById(R.id.international_phone_number_view);
		// Restores the last chosen country code, or "86" when none is saved. onActivityResult
		// writes this key.
		String lastCode = ConfigFactory.getInstance().getCommonConfig()
				.getString("sp_key_last_selected_international_code", "86");
		CountryCode code = CountryCode.fromCode(lastCode);
		phoneNumberLineView.getController().setCountryCode(code);
		phoneNumberLineView.getController().setOnContainerClickListener(this);
		phoneNumberLineView.getController().getPhoneEditText().setOnFocusChangeListener(this);

		enterButton = (TextView) findViewById(R.id.enter_button);
		enterButton.setOnClickListener(this);

		// One watcher is shared by both fields, so editing either one re-evaluates the enter
		// button.
		textWatcher = new ActivityTextWatcher(this);
		phoneNumberLineView.getController().getPhoneEditText().addTextChangedListener(textWatcher);
		phoneNumberLineView.getController().updateView();
		emailEditText.addTextChangedListener(textWatcher);
		emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean isFocus) {
				if (isFocus) {
					emailEditText.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_selected);
				} else {
					emailEditText.setBackgroundResource(R.drawable.login_input_verify_edittext_divider_normal);
				}
			}
		});
		// The keyboard's next, done or Enter in the email field triggers the same path as tapping
		// the enter button.
		emailEditText.setOnEditorActionListener(editorActionListener);
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		super.initData(context, attrs);

		// Missing extras fall back to defaults: type 0, both flags false and operation 0. Missing
		// string extras come back as null, which requestCaptcha later rejects as blank.
		if (getIntent() != null) {
			loginType = getIntent().getIntExtra("extra_login_type", 0);
			backToLogin = getIntent().getBooleanExtra("extra_back_to_login", false);
			fromLoginPage = getIntent().getBooleanExtra("extra_from_login_page", false);
			areaCode = getIntent().getStringExtra("extra_input_area_code");
			mobile = getIntent().getStringExtra("extra_input_mobile");
			operationType = getIntent().getIntExtra("extra_operation_type", 0);
		}

		gid = String.valueOf(AccountManager.getLoginGid());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initView() {
		super.initView();

		initTopBarView();

		// Both calls read fields that initData set, so they only give correct results after
		// initData.
		updateTitle();
		updateEnterButtonState();
	}

	private void updateTitle() {
		int title = R.string.common_register;
		int subTitle = R.string.login_register_subtitle;
		// Only registration in phone-login mode hides the phone row and switches both texts. Any
		// other combination keeps the default title pair.
		if (operationType == 0 && loginType == 1) {
			title = R.string.common_register_ww;
			subTitle = R.string.login_mobile_register_subtitle;
			phoneNumberLineView.setVisibility(View.GONE);
		}
		verifyTitleView.setText(title);
		verifySubTitleView.setText(subTitle);
	}

	private void initTopBarView() {
		mTopBarView.setButton(1, R.drawable.top_bar_back_blue, 0);
		mTopBarView.setBackgroundColor(getResources().getColor(com.tencent.R.color.white));
		mTopBarView.getButton(1).setBackgroundResource(0);
		mTopBarView.setButton(2, 0, AppUtils.getString(R.string.login_complete_profile_title));
		mTopBarView.setOnButtonClickedListener(this);
	}

	@Override
	public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
		switch (buttonId) {
			case 1: {
				handleTopLeftBackClick();
			}
			break;
		}
	}

	private void handleTopLeftBackClick() {
		LogUtil.d(TAG, "handleTopLeftBackClick():", backToLogin);
		AppUtils.hideSoftInput(this);

		// The return statistic is reported only for loginType 0.
		if (loginType == 0) {
			StatisticsUtil.report(78502815, "bg_enter_return", 1);
		}

		// With backToLogin set, the screen stays until logout reports back. Otherwise the base
		// class handles back.
		if (backToLogin) {
			logoutAndExit();
		} else {
			onBackClick();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.enter_button: {
				handleEnterBtnClick();
			}
			break;

		}
	}

	private boolean pendingFlag = false;

	private void handleEnterBtnClick() {
		LogUtil.d(TAG, "handleEnterBtnClick()", pendingFlag, loginType);
		// The check stops clicks while requestCaptcha has the button disabled, or while required
		// fields are blank. The keyboard path goes through this check too.
		if (enterButton.isEnabled()) {
			// Only loginType 0 validates the phone field and copies it into areaCode and mobile.
			// loginType 1 keeps the values from the intent.
			if (loginType == 0) {
				if (TextUtils.isEmpty(phoneNumberLineView.getController().getPhoneNumber())
						|| !StringUtils2.isPhoneLike(phoneNumberLineView.getController().getPhoneNumber())) {
					ToastUtil.showTextRes(R.string.phonenumber_format_error_tips, 0);
					return;
				} else {
					areaCode = phoneNumberLineView.getController().getInternationalCode();
					mobile = phoneNumberLineView.getController().getPhoneNumber();
				}
			}

			// The emptiness test uses getEmail's space-stripped value, while isEmail sees the raw
			// field text, including any spaces.
			if (TextUtils.isEmpty(getEmail()) || !StringUtils2.isEmail(emailEditText.getText().toString())) {
				ToastUtil.showTextRes(R.string.email_format_error_tips, 0);
				return;
			} else {
				if (loginType == 1) {
					StatisticsUtil.report(78502731, "phone_login_mail_confirm", 1);
				} else {
					StatisticsUtil.report(78502815, "bg_enter_next", 1);
				}
				submitRegistration();
			}
		}
	}

	/**
	 * 提交注册
	 */
	private void submitRegistration() {
		// Snapshots the values to submit. In loginType 0 handleEnterBtnClick has just refreshed
		// areaCode and mobile.
		final String aid = areaCode;
		final String pnum = mobile;
		final String email = getEmail();
		requestCaptcha(aid, pnum, email);
	}

	private void requestCaptcha(final String aid, final String pnum, final String email) {
		// Checks run in order: network first, then a blank area code or email. The phone number
		// itself is not checked here.
		if (!NetworkUtil.isNetworkConnected()) {
			ToastUtil.showTextRes(R.string.login_verify_fail_net_error, 0);
		} else if (StringUtils2.isBlankOrNull(aid) || StringUtils2.isBlankOrNull(email)) {
			ToastUtil.showTextRes(R.string.operate_exception_retry_later, 0);
		} else {
			showProgress(AppUtils.getString(R.string.submit_doing));
			// Disabling the button blocks a second request. captchaCallback re-enables it through
			// updateEnterButtonState.
			enterButton.setEnabled(false);
			LogUtil.d(TAG, "GetCaptcha", aid, pnum, email);
			// The arguments are passed as phone, area code, email, which differs from this
			// method's own parameter order.
			EnterpriseService.getCaptcha(pnum, aid, email, captchaCallback);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				default: { } break;
			}
		}
	};

	/**
	 * Each callback first clears the progress and recomputes the button, then branches on errCode.
	 * Zero closes this screen after handing the email to handleCaptchaSent. Several codes open a
	 * verification step or corp creation. 40 shows a dialog, 33 goes to handleRegisterError and 52
	 * opens a recommended-corp screen. Any other code shows a failure toast.
	 */
	private ICommonLoginCallback captchaCallback = new ICommonLoginCallback() {
		@Override
		public void onLogin(int errCode, int localCode, int step, String gid) {
			LogUtil.d(TAG, "mGetCaptchaCallback GetCaptcha error:", errCode, " localCode:", localCode, " step: ", step, " gid: ",
					AccountManager.getGid());
			dismissProgress();
			updateEnterButtonState();
			if (errCode == 0) {
				AppUtils.hideSoftInput(EnterpriseRegisterInfoActivity.this);
				EnterpriseService.handleCaptchaSent(EnterpriseRegisterInfoActivity.this, getEmail());
				finish();
			} else if (errCode == 38) {
				gotoVerifyStep2(false);
			} else if (errCode == 47) {
				gotoVerifyStep2(false);
			} else if (errCode == 46) {
				gotoVerifyStep2(true);
			} else if (errCode == 39) {
				gotoCorpCreatePage();
			} else if (errCode == 40) {
				// The OK-only dialog has an empty handler, so the user stays on this screen to
				// change the email.
				DialogUtil.showSimpleDialog(EnterpriseRegisterInfoActivity.this, null,
						AppUtils.getString(R.string.login_get_verify_email_already_bind),
						AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
			} else if (errCode == 33) {
				AppUtils.hideSoftInput(EnterpriseRegisterInfoActivity.this);
				EnterpriseService.getInstance().handleRegisterError(1, areaCode, mobile,
						getEmail(), errCode);
				finish();
			} else if (errCode == 52) {
				// With no recommendation info held, it falls back to the same toast as unknown
				// codes.
				GrandLogin.VirtualRecommCorpVidInfo info = EnterpriseService.getInstance().getRoomRecommCorpInfo();
				if (info != null) {
					StatisticsUtil.report(78502731, "login_wx_group_suggestion", 1);
					startActivity(RoomInviteRecommCorpInfoActivity.createIntent(EnterpriseRegisterInfoActivity.this,
							2, info, null, "", areaCode,
							mobile, getEmail()));
				} else {
					ToastUtil.showText(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
				}
			} else {
				ToastUtil.showText(AppUtils.getString(R.string.login_get_verify_code_failed), 3);
			}
		}
	};

	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// True for IME next or done, or for any key event whose code is Enter. event is null
			// for plain IME actions, which is why it is checked first. Returning true marks the
			// action as consumed.
			boolean b = ((actionId == EditorInfo.IME_ACTION_NEXT
					|| actionId == EditorInfo.IME_ACTION_DONE || ((event != null) && (event
					.getKeyCode() == KeyEvent.KEYCODE_ENTER))));

			if (b) {
				handleEnterBtnClick();
			}

			return b;
		}
	};

	private void gotoCorpCreatePage() {
		LogUtil.d(TAG, "gotoCorpCreatePage()", getEmail());
		if (loginType == 1) {
			StatisticsUtil.report(78502731, "phone_login_personal_show", 1);
		}
		EnterpriseCreateActivity.start(EnterpriseRegisterInfoActivity.this, false, getEmail());
	}

	/**
	 * With enquiry false, it picks mode 21 in loginType 1 and 16 otherwise. With enquiry true it
	 * picks 15 whatever the loginType. Every branch passes the same area code, mobile, email and
	 * flags.
	 */
	private void gotoVerifyStep2(boolean enquiry) {
		final String email = getEmail();
		if (!enquiry) {
			if (loginType == 1) {
				startActivity(LoginVeryfyStep2Activity.createIntent(this, 21,
						areaCode, mobile, email, false, fromLoginPage));
			} else {
				StatisticsUtil.report(78502731, "login_wx_mail", 1);
				startActivity(LoginVeryfyStep2Activity.createIntent(this, 16,
						areaCode, mobile, email, false, fromLoginPage));
			}
		} else {
			startActivity(LoginVeryfyStep2Activity.createIntent(this, 15, areaCode,
					mobile, email, false, fromLoginPage));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = true;
		// With backToLogin set, Back is reported as consumed. If moveTaskToBack returns false or
		// throws, goHomePage is used instead.
		if (backToLogin && keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (!moveTaskToBack(true)) {
					AppUtils.goHomePage(this);
				}
			} catch (Throwable err) {
				AppUtils.goHomePage(this);
				LogUtil.w("login", "onKeyDown moveTaskToBack: ", err);
			}
		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	private void logoutAndExit() {
		EnterpriseService.logout(new ILogoutCallback() {

			@Override
			public void onLogout() {
				// Status is reset and login relaunched only inside the logout callback. This
				// screen then finishes.
				AccountManager.setLoginStatus(2, -1);
				WeworkUtil.startLoginByDomain(EnterpriseRegisterInfoActivity.this, false);
				finish();
			}
		});
	}

	private String getAreaCode() {
		// Falls back to "86", matching the default that bindView uses.
		return (phoneNumberLineView != null ? phoneNumberLineView.getController().getInternationalCode() : "86");
	}

	/**
	 * Trims the text and strips inner spaces, so "12 34 56" becomes "123456". An empty field, a
	 * blank field or a missing view gives "".
	 */
	private String getPhoneNumber2() {
		String phoneNum = "";
		if (phoneNumberLineView != null
				&& phoneNumberLineView.getController().getPhoneEditText().getText().length() > 0) {
			phoneNum = phoneNumberLineView.getController().getPhoneEditText().getText().toString().trim();
			if (!StringUtils2.isBlankOrNull(phoneNum)) {
				phoneNum = phoneNum.replace(" ", "");
			} else {
				phoneNum = "";
			}
		}
		return phoneNum;
	}

	private String getEmail() {
		String email = "";
		if (emailEditText != null) {
			email = emailEditText.getText().toString();
			if (!StringUtils2.isBlankOrNull(email)) {
				email = email.replace(" ", "");
			} else {
				email = "";
			}
		}
		return email;
	}

	@Override
	public void onContainerClicked() {
		// Request code 1 must match the case in onActivityResult.
		startActivityForResult(InternationalCodeSelectorActivity.createIntent(this, 1), 1);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		LogUtil.verbose(TAG, "onFocusChange");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 1:
				switch (resultCode) {
					// Only RESULT_OK applies the choice and saves its code for the next bindView.
					// A cancel leaves the current code in place.
					case RESULT_OK: {
						CountryCode info = CountryCode.fromIntent(data);
						phoneNumberLineView.getController().setCountryCode(info);

						ConfigFactory.getInstance().getCommonConfig().setString(
								"sp_key_last_selected_international_code", info.getCode());
					}
					break;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean isLoginActivity() {
		return true;
	}

	/**
	 * 进入下一步按钮使能更新
	 */
	private void updateEnterButtonState() {
		boolean en = true;
		try {
			// loginType 1 needs only a non-blank email. Otherwise both a non-blank email and any
			// phone text are needed, with format checked later on click. For example, phone "1"
			// with email "" gives false, and typing "x" as the email makes it true.
			if (loginType == 1) {
				en = (!StringUtils2.isBlankOrNull(getEmail()));
				if (!phoneFilledTracked && en) {
					phoneFilledTracked = true;
					StatisticsUtil.report(78502731, "phone_login_mail_fill", 1);
				}
			} else {
				boolean emailfilled = !StringUtils2.isBlankOrNull(getEmail());
				boolean phoneFilled = phoneNumberLineView.getController().getPhoneEditText().getText().length() > 0;
				if (!phoneFilledTracked && phoneFilled) {
					phoneFilledTracked = true;
					StatisticsUtil.report(78502815, "bg_enter_phone", 1);
				}
				if (!emailFilledTracked && emailfilled) {
					emailFilledTracked = true;
					StatisticsUtil.report(78502815, "bg_enter_email", 1);
				}
				if (!bothFilledTracked && phoneFilled && emailfilled) {
					bothFilledTracked = true;
					StatisticsUtil.report(78502731, "login_wx_registration_filled", 1);
				}
				en = !StringUtils2.isBlankOrNull(getEmail())
						&& phoneNumberLineView.getController().getPhoneEditText().getText().length() > 0;
			}

			// The null check covers calls made before bindView has found the button.
			if (enterButton != null) {
				enterButton.setEnabled(en);
			}
		} catch (Throwable e) {

		}
	}

	/**
	 * Holds the activity weakly, so the fields' listeners do not keep it reachable. Once it is
	 * collected, edits do nothing.
	 */
	static class ActivityTextWatcher implements TextWatcher {

		private WeakReference<EnterpriseRegisterInfoActivity> activityRef = null;

		public ActivityTextWatcher(EnterpriseRegisterInfoActivity activity) {
			activityRef = new WeakReference<EnterpriseRegisterInfoActivity>(activity);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			EnterpriseRegisterInfoActivity activity = activityRef.get();
			if (activity != null) {
				activity.updateEnterButtonState();
			}
		}

	}

}
