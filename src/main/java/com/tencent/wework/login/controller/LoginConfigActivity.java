/*
 * Settings screen where the user either types an organization domain or fills intranet and
 * extranet host/port pairs, then submits them to LocalLoginEngine. initData picks the mode from
 * AppConfig. initView then fills the fields from the stored config and shows the container for
 * that mode. Every text edit re-runs isInputValid to enable or disable the finish button.
 * Submitting records whether the values differ from the stored ones, calls the engine
 * asynchronously and, on success, finishes with RESULT_OK and extra_key_has_changed. The mode can
 * also be switched by LoginConfigTypeActivity or by a scanned code, which fills the fields and
 * submits at once.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.LightSuperActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.HostInfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.setting.controller.debug.DebugAnalyseActivity;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ColorCompat;
import unnamed.ConfigFactory;
import unnamed.DensityUtil;
import unnamed.DialogUtil;
import unnamed.EditTextUtil;
import unnamed.FiveStringBean;
import unnamed.LocalLoginEngine;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

/**
 * Implements TextWatcher itself so a single onTextChanged serves all five edit fields registered
 * in setupOrgDomainItem and setupServerItems.
 */
public class LoginConfigActivity extends LightSuperActivity implements TextWatcher {
    @BindView(R.id.topbar)
	TopBarView mTopbar;

    @BindView(R.id.login_config_type_view)
	CommonItemView mConfigTypeView;

    /**
     * Visible only in organization-domain mode; refreshTypeViews always shows exactly one of this
     * and mServerSettingContainer.
     */
    @BindView(R.id.org_domain_container)
	LinearLayout mOrgDomainContainer;
    @BindView(R.id.org_domain_item_view)
	CommonEditTextItemView mOrgDomainItemView;

    @BindView(R.id.server_setting_container)
    LinearLayout mServerSettingContainer;
    @BindView(R.id.intranet_host_setting_item_view)
    CommonEditTextItemView mIntranetHostItemView;
    @BindView(R.id.intranet_port_setting_item_view)
    CommonEditTextItemView mIntranetPortItemView;
    @BindView(R.id.extranet_host_setting_item_view)
    CommonEditTextItemView mExtranetHostItemView;
    @BindView(R.id.extranet_port_setting_item_view)
    CommonEditTextItemView mExtranetPortItemView;

	/**
	 * Label width in pixels for the four server fields: 120 dp converted in initView before
	 * setupServerItems applies it.
	 */
	private int labelWidth;

	/**
	 * True while the organization-domain form is active. It decides which container is visible,
	 * what isInputValid checks and which submit path runs. It is set by initData and changed by
	 * onActivityResult and handleScanResult.
	 */
	private boolean orgDomainMode;
	/**
	 * Read from the scan_login extra; when true, initData opens the scanner straight away.
	 */
	private boolean scanLogin;
	/**
	 * Computed by submitConfig before anything stored is touched, then returned to the caller as
	 * extra_key_has_changed.
	 */
	private boolean configChanged = false;

	Context context = this;

    /**
     * Bound to the scan_input view's click by the generated binding, and also called directly from
     * initData for scan logins.
     */
    @OnClick
    void onScanInput() {
        LoginScannerActivity.launchForLogin(this);
    }
    /**
     * Button 1 closes the screen and button 8 submits. Button 8 starts disabled here, and
     * refreshTypeViews later enables it once the prefilled input is valid.
     */
    private void setupTopBar() {
        this.mTopbar.setTitleColor(ColorCompat.getColor(this, R.color.top_bar_blue_text_color));
        this.mTopbar.setDefaultWhiteStyle("");
        this.mTopbar.setButton(1, R.drawable.top_bar_close_blue, -1);
        this.mTopbar.setButton(8, 0, AppUtils.getString(R.string.finish));

        this.mTopbar.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        finish();
                        break;
                    case 8:
                        // 提交设置
                        submitConfig(false);
                        break;
                    default:
                        break;
                }
            }
        });

        // three quick taps on the top bar open the debug page
        this.mTopbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // tapCount counts ACTION_UP events that follow the previous one within 800 ms, and
                // a longer gap resets it to 0. For example, ups at 0, 300, 600 and 900 ms after a
                // pause give counts 0, 1, 2 and 3, and only the count of exactly 3 starts the
                // page.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long clickTime = SystemClock.uptimeMillis();
                    long clickDur = clickTime - mLastClickTime;
                    mLastClickTime = clickTime;

                    if (clickDur < 800) {
                        tapCount++;
                        if (3 == tapCount) {
                            startActivity(new Intent(LoginConfigActivity.this, DebugAnalyseActivity.class));
                        }
                    }
                    else {
                        tapCount = 0;
                    }
                }
                // Returning true marks the gesture as handled, so the bar keeps receiving events
                // through ACTION_UP.
                return true;
            }
        });

		setSubmitEnabled(false);
	}

	protected final void setSubmitEnabled(boolean isEnable) {
        this.mTopbar.setButtonEnabled(8, isEnable);
	}

	/**
	 * Does nothing unless checkNetWorkConnected(true) returns true. configChanged is taken first
	 * because submitServerConfig clears the stored agency name before calling the engine, which
	 * would otherwise skew the comparison.
	 */
	private void submitConfig(boolean isAutoLogin) {
		if (checkNetWorkConnected(true)) {
			configChanged = hasConfigChanged();
			if (orgDomainMode) {
				submitOrgDomain(isAutoLogin);
			} else {
				submitServerConfig(isAutoLogin);
			}
		}
	}

	/**
	 * Domain mode compares trimmed text ignoring case, so a stored " Foo " against a typed "foo"
	 * counts as unchanged. Server mode reports a change if either host differs ignoring case or
	 * either port differs, for example stored 8080 against typed 8081.
	 */
	private boolean hasConfigChanged() {
		if (orgDomainMode) {
			return !ConfigFactory.getAgencyName().trim().equalsIgnoreCase(mOrgDomainItemView.getContentEditTextView().getText().toString().trim());
		}
		return !LocalLoginEngine.getIntranetHost().equalsIgnoreCase(getIntranetHost())
				|| LocalLoginEngine.getIntranetPort() != getIntranetPort()
				|| !LocalLoginEngine.getExtranetHost().equalsIgnoreCase(getExtranetHost())
				|| LocalLoginEngine.getExtranetPort() != getExtranetPort();
	}

	/**
	 * Shows progress and disables submit until the asynchronous callback, which always re-enables
	 * submit and hides progress before it looks at the result.
	 */
	private void submitOrgDomain(final boolean isAutoLogin) {
		showProgress(AppUtils.getString(R.string.common_waiting));
		setSubmitEnabled(false);
		LocalLoginEngine.searchLocalDomains(getOrgDomainInput(), new LocalLoginEngine.ResultCallback() {
			@Override
			public void onCallback(int errorCode, String extMsg) {
                LoginConfigActivity.this.setSubmitEnabled(true);
                LoginConfigActivity.this.dismissProgress();
				if (errorCode == 0) {
					Intent intent = new Intent();
					intent.putExtra("extra_key_has_changed", configChanged);
					setResult(Activity.RESULT_OK, intent);
					finish();

					// The success toast appears only for scan-driven submits, where the user never
					// pressed finish.
					if (isAutoLogin) {
						ToastUtil.showToast(R.string.common_set_success);
					}
				}
				else {
					// Scan-driven failures always get the fixed domain error dialog. For manual
					// submits, -1001 shows a dialog with extMsg, or a default tip when extMsg is
					// blank, and every other code shows extMsg as a toast.
					if (isAutoLogin) {
						showOrgDomainAutoLoginError();
					} else if (-1001 == errorCode) {
						DialogUtil.showConfirmDialog(LoginConfigActivity.this
								, getString(R.string.reminder)
								, StringUtils2.isBlankOrNull(extMsg) ? getString(R.string.login_org_domain_common_error_tips) : extMsg
								, getString(R.string.common_ok), null);
					}
					else {
						ToastUtil.showToastText(extMsg);
					}
				}
			}
		});
	}

	/**
	 * Lowercases and trims the typed domain; both engine calls receive this form.
	 */
	private String getOrgDomainInput() {
		return mOrgDomainItemView.getContentEditTextView().getText().toString().toLowerCase().trim();
	}

	private void showOrgDomainAutoLoginError() {
		DialogUtil.showConfirmDialog(this
				, getString(R.string.reminder)
				, getString(R.string.login_org_domain_auto_login_error_tips)
				, getString(R.string.common_ok), null);
	}

	/**
	 * Switches the stored domain type and clears the agency name before sending both host/port
	 * pairs and the domain input to LocalLoginEngine.setDomain.
	 */
	private void submitServerConfig(final boolean isAutoLogin) {
		showProgress(AppUtils.getString(R.string.common_waiting));
		ConfigFactory.migrateLoginDomainType(2);
		ConfigFactory.setAgencyName("");
		LocalLoginEngine.setDomain(getIntranetHost(), getIntranetPort(),
                getExtranetHost(), getExtranetPort(), getOrgDomainInput(),
				new LocalLoginEngine.DomainsCallback() {
					@Override
					public void onDomainsResult(int errorCode, int extMsg, int cookieType, WwLoginKeys.DomainsInfo domainsInfo) {
                        LoginConfigActivity.this.setSubmitEnabled(true);
                        LoginConfigActivity.this.dismissProgress();

						// Codes 0, 161, 162 and 163 all take the success path, and 154 and 155
						// have their own toasts. Any other code is a generic failure, shown as a
						// dialog when the values came from a scan and as a toast otherwise.
						switch (errorCode) {
							case 0:
							case 161:
							case 162:
							case 163:
								// When confirmation is required, finishing waits for the user's
								// choice in showConfirmDialog instead of happening here.
								if (domainsInfo.needConfirmLogin) {
									showConfirmDialog(domainsInfo);
								} else {
									ConfigFactory.setRsaPublicKeyForEas(AppUtils.getCorpId());

									Intent intent = new Intent();
									intent.putExtra("extra_key_has_changed", configChanged);
									setResult(Activity.RESULT_OK, intent);
									finish();

									if (isAutoLogin) {
										ToastUtil.showToast(R.string.common_set_success);
									}
								}
								break;
							case 154:
								ToastUtil.showToast(R.string.login_config_failed_no_pub_key);
								break;
							case 155:
								ToastUtil.showToast(R.string.login_config_failed_server_input_error);
								break;
							default:
                                if (isAutoLogin) {
                                    showIpPortAutoLoginError();
                                }
                                else {
                                    ToastUtil.showToast(R.string.common_set_failed);
                                }
								break;
						}
					}
				});
	}

    /**
     * A null domainsInfo is replaced by an empty one so the dialog can still read its three name
     * fields.
     */
    public void showConfirmDialog(WwLoginKeys.DomainsInfo domainsInfo) {
        if (null == domainsInfo) {
            domainsInfo = new WwLoginKeys.DomainsInfo();
        }

        final WwLoginKeys.DomainsInfo domainsInfoFinal = domainsInfo;

        DialogUtil.showMultiButtonDialog(this
                , AppUtils.getString(R.string.dialog_confirm_title)
                , AppUtils.getString(R.string.common_ok)
                , AppUtils.getString(R.string.common_cancel)
                , domainsInfoFinal.corpAgencyName
                , domainsInfoFinal.corpName
                , domainsInfoFinal.corpFullName
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The engine is told on every click whether the positive button was
                        // chosen. Negative clears HostInfo to empty hosts and zero ports and
                        // leaves the screen open. Any other button stores the agency name, sets
                        // the key for the corp id and finishes with RESULT_OK, like the
                        // no-confirmation success path.
                        LocalLoginEngine.setDomainConfirmLogin(i == DialogInterface.BUTTON_POSITIVE);
                        if (i == DialogInterface.BUTTON_NEGATIVE) {
                            HostInfo.setHostInfo("", 0, "", 0);
                        }
                        else {
                            LocalLoginEngine.UpdateCurrentAgencyName(domainsInfoFinal.corpAgencyName);
                            ConfigFactory.setRsaPublicKeyForEas(AppUtils.getCorpId());

                            Intent intent = new Intent();
                            intent.putExtra("extra_key_has_changed", configChanged);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }

	private void showIpPortAutoLoginError() {
		DialogUtil.showConfirmDialog(this
				, getString(R.string.reminder)
				, getString(R.string.login_ip_port_auto_login_error_tips)
				, getString(R.string.common_ok), null);
	}

	@Override
	public View initLayout(LayoutInflater layoutInflater) {
		setContentView(R.layout.login_config_layout);
		return null;
	}

	@Override
	public void initView() {
		super.initView();
		this.labelWidth = DensityUtil.dp2px(this, 120);
		setupTopBar();
        this.mConfigTypeView.setTopDividerVisible(true);
        this.mConfigTypeView.setContentInfo(AppUtils.getString(R.string.login_config_server));
        this.mConfigTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the type picker with the current mode; its answer returns to
                // onActivityResult under REQUEST_CODE_SET_NETWORK.
                Intent intent = LoginConfigTypeActivity.createIntent(LoginConfigActivity.this, LoginConfigActivity.this.orgDomainMode);
                LoginConfigActivity.this.startActivityForResult(intent, REQUEST_CODE_SET_NETWORK);
            }
        });
		setupOrgDomainItem(ConfigFactory.getAgencyName());
		setupServerItems(
				orgDomainMode ? "" : LocalLoginEngine.getIntranetHost()
				, orgDomainMode ? 0 : LocalLoginEngine.getIntranetPort()
				, orgDomainMode ? "" : LocalLoginEngine.getExtranetHost()
				, orgDomainMode ? 0 : LocalLoginEngine.getExtranetPort());
		refreshTypeViews();
	}

	@Override
	public void initData(Context context, AttributeSet attributeSet) {
		super.initData(context, attributeSet);
		scanLogin = getIntent().getBooleanExtra("scan_login", false);
		orgDomainMode = !AppConfig.isServerSettingMode();
		if (scanLogin) {
			onScanInput();
		}
	}

    @Override
    public void bindView() {
        ButterKnife.bind(this);
    }

	/**
	 * Called after every mode change so the visible container, the type label and the submit
	 * button all follow orgDomainMode.
	 */
	private void refreshTypeViews() {
		Drawable drawable = getResources().getDrawable(R.drawable.setting_next_normal);
        this.mConfigTypeView.setButtonOne(drawable);
        this.mConfigTypeView.setButtonTwo(AppUtils.getString(orgDomainMode ? R.string.login_setting_type_org_domain : R.string.login_setting_type_server_setting_manual));
        this.mOrgDomainContainer.setVisibility(orgDomainMode ? View.VISIBLE : View.GONE);
		this.mServerSettingContainer.setVisibility(orgDomainMode ? View.GONE : View.VISIBLE);
		setSubmitEnabled(isInputValid());
	}

	private void setupOrgDomainItem(String orgDomain) {
        this.mOrgDomainItemView.setTopDividerVisible(true);
		// The stored domain is prefilled only when it is non-empty and the app is not in
		// server-setting mode. The cursor is then placed at its end.
		if (!StringUtil3.isEmpty(orgDomain) && !AppConfig.isServerSettingMode()) {
            this.mOrgDomainItemView.setContentEditText(orgDomain);
            this.mOrgDomainItemView.getContentEditTextView().setSelection(orgDomain.length());
		}
        this.mOrgDomainItemView.setContentEditTextHint(getString(R.string.login_org_domain_input_hint));
        this.mOrgDomainItemView.addTextChangedListener(this);
	}

	/**
	 * Ports of 0 or less are written as empty text so the hint shows; for example, 0 becomes "".
	 * Only the two host fields get focusChangeListener.
	 */
	private void setupServerItems(String intranetHost, int intranetPort, String extranetHost, int extranetPort) {
        this.mIntranetHostItemView.setTopDividerVisible(true);
        this.mIntranetHostItemView.setLabelWidth(labelWidth);
        this.mIntranetHostItemView.setContentEditText(intranetHost);
        this.mIntranetHostItemView.setContentEditTextHint(getString(R.string.setting_detail_host_hints_setting));
        this.mIntranetHostItemView.setLabelGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.mIntranetHostItemView.addTextChangedListener(this);
        this.mIntranetHostItemView.setOnContentEditorFocusChangeListener(focusChangeListener);

        this.mIntranetPortItemView.setTopDividerVisible(false);
        this.mIntranetPortItemView.setLabelWidth(labelWidth);
        this.mIntranetPortItemView.setLabelGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		if (intranetPort > 0) {
            this.mIntranetPortItemView.setContentEditText(String.valueOf(intranetPort));
		}
		else {
            this.mIntranetPortItemView.setContentEditText("");
		}
        this.mIntranetPortItemView.setContentEditTextHint(getString(R.string.setting_detail_port_hints_setting));
        this.mIntranetPortItemView.addTextChangedListener(this);

        this.mExtranetHostItemView.setTopDividerVisible(true);
        this.mExtranetHostItemView.setLabelWidth(labelWidth);
        this.mExtranetHostItemView.setContentEditText(extranetHost);
        this.mExtranetHostItemView.setLabelGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.mExtranetHostItemView.setContentEditTextHint(getString(R.string.setting_detail_host_hints_setting));
        this.mExtranetHostItemView.addTextChangedListener(this);
        this.mExtranetHostItemView.setOnContentEditorFocusChangeListener(focusChangeListener);

        this.mExtranetPortItemView.setTopDividerVisible(false);
        this.mExtranetPortItemView.setLabelWidth(labelWidth);
        this.mExtranetPortItemView.setLabelGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		if (extranetPort > 0) {
            this.mExtranetPortItemView.setContentEditText(String.valueOf(extranetPort));
		}
		else {
            this.mExtranetPortItemView.setContentEditText("");
		}
        this.mExtranetPortItemView.setContentEditTextHint(getString(R.string.setting_detail_port_hints_setting));
        this.mExtranetPortItemView.addTextChangedListener(this);
	}

	/**
	 * Domain mode needs any text at all. Server mode needs at least one complete pair with a host
	 * and a port above 0. For example, an intranet host with port 0 and an empty extranet host is
	 * invalid, while adding an extranet host with port 443 makes it valid.
	 */
	protected boolean isInputValid() {
		boolean isInputValid;
		if (orgDomainMode) {
			isInputValid = !TextUtils.isEmpty(this.mOrgDomainItemView.getContentEditText());
		}
		else {
			isInputValid = (!TextUtils.isEmpty(getIntranetHost()) && getIntranetPort() > 0)
					|| (!TextUtils.isEmpty(getExtranetHost()) && getExtranetPort() > 0);
		}

		return isInputValid;
	}

	protected String getIntranetHost() {
		return this.mIntranetHostItemView.getContentEditText();
	}

	private void setIntranetHost(String value) {
        this.mIntranetHostItemView.setContentEditText(value);
	}

	/**
	 * The text is parsed by StringUtils2.toInt; callers treat 0 or less as no port.
	 */
	protected int getIntranetPort() {
		return StringUtils2.toInt(this.mIntranetPortItemView.getContentEditText());
	}

	private void setIntranetPort(String value) {
        this.mIntranetPortItemView.setContentEditText(value);
	}

	protected String getExtranetHost() {
		return this.mExtranetHostItemView.getContentEditText();
	}

	private void setExtranetHost(String value) {
        this.mExtranetHostItemView.setContentEditText(value);
	}

	protected int getExtranetPort() {
		return StringUtils2.toInt(this.mExtranetPortItemView.getContentEditText());
	}

	private void setExtranetPort(String value) {
        this.mExtranetPortItemView.setContentEditText(value);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so a cancelled picker or scanner leaves the
		// form as it was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_SET_NETWORK:
					// A missing extra falls back to the current mode, and the views are rebuilt
					// only when the mode really changes.
					boolean newOrgDomainMode = data.getBooleanExtra("IS_CONFIG_BY_ORG_DOMAIN", orgDomainMode);
					if (orgDomainMode != newOrgDomainMode) {
						orgDomainMode = newOrgDomainMode;
						refreshTypeViews();
					}
					break;
				case 1001:
					handleScanResult(data);
					break;
			}
		}
	}

	private void handleScanResult(Intent data) {
		String scanResult = data.getStringExtra(LoginScannerActivity.IntentExtras.qrResult);
		if (!TextUtils.isEmpty(scanResult)) {
			FiveStringBean domains = EditTextUtil.parseScanResult(scanResult);
			// With no host in the scan, the code is taken as an organization domain: the form
			// switches to that mode, is filled and is submitted at once with isAutoLogin true.
			// With no domain either, the IP/port error dialog is shown.
			if (TextUtils.isEmpty(domains.intranetHost) && TextUtils.isEmpty(domains.extranetHost)) {
				if (!TextUtils.isEmpty(domains.orgDomain)) {
					if (!orgDomainMode) {
						orgDomainMode = true;
						refreshTypeViews();
					}
					this.mOrgDomainItemView.getContentEditTextView().setText(domains.orgDomain);
					submitConfig(true);
				}
				else {
					showIpPortAutoLoginError();
				}
			}
			else {
				// Any host switches to server mode. Each host is copied only when present,
				// together with its port text, so a scan with only an extranet host leaves the
				// intranet fields unchanged. The domain text is set in every case before the
				// auto-submit.
				if (orgDomainMode) {
					orgDomainMode = false;
					refreshTypeViews();
				}

				if (!TextUtils.isEmpty(domains.intranetHost)) {
					setIntranetHost(domains.intranetHost);
					setIntranetPort(domains.intranetPort);
				}

				if (!TextUtils.isEmpty(domains.extranetHost)) {
					this.setExtranetHost(domains.extranetHost);
					this.setExtranetPort(domains.extranetPort);
				}
                this.mOrgDomainItemView.getContentEditTextView().setText(domains.orgDomain);
				submitConfig(true);
			}
		}
	}

	@Override
	public void finish(){
		AppUtils.hideSoftInput(this);
		super.finish();
	}

	public boolean isLoginActivity() {
		return true;
	}

	public static Intent createIntent(SuperActivity context) {
		Intent intent = new Intent(context, LoginConfigActivity.class);
		// Adds the popupAnimation extra set to true.
		intent.putExtra("popupAnimation", true);
		return intent;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		setSubmitEnabled(isInputValid());
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		AppUtils.hideSoftInput(this);

		return super.onTouchEvent(event);
	}

	/**
	 * State for the top-bar tap counter. mLastClickTime starts at 0 while uptimeMillis counts from
	 * boot, so the first ACTION_UP normally falls outside 800 ms and resets tapCount.
	 */
	private long mLastClickTime;
	private int tapCount = 0;

	/**
	 * When a host field loses focus, its EditText is passed to EditTextUtil.normalizeText; views
	 * that are not EditText are ignored.
	 */
	private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (view instanceof EditText && !hasFocus) {
				EditTextUtil.normalizeText((EditText) view);
			}
		}
	};

	/**
	 * Request code for LoginConfigTypeActivity, matched in onActivityResult apart from the
	 * scanner's 1001.
	 */
	private static final int REQUEST_CODE_SET_NETWORK = 100;
}
