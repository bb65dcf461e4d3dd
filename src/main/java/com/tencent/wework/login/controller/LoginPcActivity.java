/*
 * Shows a confirmation screen for a QR-code desktop session, either to approve a pending login
 * (loginType 2) or to end an existing one (loginType 3). The intent extras read in initData decide
 * which texts, buttons, icon and notify row refreshView sets up. A login approval goes through
 * LoginService.LoginByQrCode, and a logout goes through a confirm dialog and then KickPCOut. Each
 * callback either finishes the activity or shows an error, and the loginState field stops a second
 * request while one is running. Login events arriving through onTPFEvent also close the screen
 * when they match the current mode.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.IKickPcOutCallback;
import com.tencent.wework.foundation.callback.ILoginByQrCodeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.SettingEngine;
import unnamed.ToastUtil;
import unnamed.ViewUtil;

/**
 * Views are looked up in bindView and used by initView and refreshView, so bindView must have run
 * before either of them.
 */
public class LoginPcActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private final String TAG = "loginPc";
    private TopBarView mTopBarView = null;
    private WWIconButton loginButton = null;
    private WWIconButton cancelButton = null;
    private String mCode = null;
    private TextView errorTipsView = null;
    private TextView descView = null;
    private TextView detailView = null;
    private ImageView iconView = null;
    private CommonItemView phoneNotifyItem = null;
    private TextView phoneNotifyTips = null;
    /**
     * Defaults to 2 (login approval) and is overwritten from the intent extra, which uses the same
     * default.
     */
    private int loginType = 2;
    /**
     * Selects the icon and company string; 65538 falls through to the mac drawables and mac
     * string.
     */
    private int deviceType = 65538;
    /**
     * -1 means idle, 1 a login request in flight, 2 approved, 3 failed; onLoginClicked acts only
     * on -1 and 3.
     */
    private int loginState = -1;

    /**
     * Built from the application context, so FLAG_ACTIVITY_NEW_TASK is needed to start it outside
     * an activity; CLEAR_TOP reuses an instance already on the stack.
     */
    public static Intent newIntent(String code, int devideType, int loginType) {
        Intent i = new Intent(AppUtils.appContext, LoginPcActivity.class);
        i.putExtra("login_qr_code", code);
        i.putExtra("extra_login_device_type", devideType);
        i.putExtra("extra_login_type", loginType);
        i.putExtra("popupAnimation", true);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    public static boolean start(Activity contextActivity, String code, int loginType, int deviceType) {
        // && binds tighter than ||, so this rejects a missing activity, or a login request (type
        // 2) without a code; a null code with type 3 still starts the screen.
        if (code == null && loginType == 2 || contextActivity == null) {
            return false;
        }
        Intent i = new Intent(contextActivity, LoginPcActivity.class);
        i.putExtra("login_qr_code", code);
        i.putExtra("extra_login_device_type", deviceType);
        i.putExtra("extra_login_type", loginType);
        i.putExtra("popupAnimation", true);
        contextActivity.startActivity(i);
        return true;
    }

    @Override
    public View initLayout(LayoutInflater mInflater) {
        // The layout is set here directly, and null is returned in place of an inflated view.
        setContentView(R.layout.login_pc_confirm_layout);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mCode = getIntent().getStringExtra("login_qr_code");

        // A missing extra leaves the same defaults as the field initializers, so a bare intent
        // behaves as a login approval on device type 65538.
        loginType = getIntent().getIntExtra("extra_login_type", 2);
        deviceType = getIntent().getIntExtra("extra_login_device_type", 65538);
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(R.id.topbar);
        iconView = (ImageView) findViewById(R.id.pc_icon);
        loginButton = (WWIconButton) findViewById(R.id.login_pc_btn);
        cancelButton = (WWIconButton) findViewById(R.id.login_cancel_btn);
        descView = (TextView) findViewById(R.id.pc_desc);
        detailView = (TextView) findViewById(R.id.pc_detail);
        errorTipsView = (TextView) findViewById(R.id.login_failed_tips);
        phoneNotifyItem = (CommonItemView) findViewById(R.id.phone_notify);
        phoneNotifyTips = (TextView) findViewById(R.id.phone_notify_tips);
    }

    @Override
    public void initView() {
        super.initView();
        loginButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Hidden first; refreshView's updateCancelButton makes it visible again only for login
        // approval.
        cancelButton.setVisibility(View.GONE);
        mTopBarView.setOnButtonClickedListener(this);
        phoneNotifyItem.setOnClickListener(this);
        refreshView();

    }

    /**
     * Also rerun after the push toggle changes, so every step sets its views from the current
     * state instead of relying on earlier calls.
     */
    @Override
    public void refreshView() {
        updateDescText();
        updateTopBar();
        updateLoginButton();
        updateCancelButton();
        updateDeviceIcon();
        loadPushSetting();
        updatePhoneNotifyItem();
    }

    private void loadPushSetting() {
        if (loginType == 3) {
            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_STOP_APP_PUSH");
        }
    }

    private void updateDeviceIcon() {
        // An auto-push value of -2 selects the silent icon variants; the pad icon has no silent
        // variant.
        int pushConfig = SettingEngine.getInstance().getAutoPush();
        boolean isPCStopPush = pushConfig == -2;
        if (deviceType == 65538) {
            if (isPCStopPush)
                iconView.setImageResource(R.drawable.login_mac_silient);
            else
                iconView.setImageResource(R.drawable.login_mac);
        } else if (deviceType == 131075) {
            iconView.setImageResource(R.drawable.login_pad);
        } else {
            if (isPCStopPush)
                iconView.setImageResource(R.drawable.login_pc_silient);
            else
                iconView.setImageResource(R.drawable.login_pc);
        }
    }

    private void updateLoginButton() {
        // The layout params object is edited in place, so the new top margin takes effect when the
        // button is next laid out.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loginButton.getLayoutParams();
        if (loginType == 2) {
            lp.topMargin = AppUtils.getDimensionPixelSize2(R.dimen.login_pc_confirm_login_btn_margin_top);
            loginButton.setText(R.string.login_login);
        } else if (loginType == 3) {
            lp.topMargin = AppUtils.getDimensionPixelSize2(R.dimen.login_pc_confirm_logout_btn_margin_top);
            loginButton.setText(AppUtils.getString(R.string.login_pc_logout, getCompanyName()));
        }
    }

    private String getCompanyName() {
        // The mac string is the fallback; for example 65540 gives the linux string, and any
        // unlisted type such as 65538 keeps the mac one.
        String companyName = AppUtils.getString(R.string.mac_company_wx);
        if (deviceType == 65537) {
            companyName = AppUtils.getString(R.string.pc_company_wx);
        } else if (deviceType == 131075) {
            companyName = AppUtils.getString(R.string.pad_company_wx);
        } else if (deviceType == 65540) {
            companyName = AppUtils.getString(R.string.linux_company_wx);
        }
        return companyName;
    }

    private void updateDescText() {
        String companyName = getCompanyName();
        String descText = null;
        // Any loginType other than 2 or 3 leaves descText null, which clears the description.
        if (loginType == 2) {

            descText = AppUtils.getString(R.string.login_pc_confirm, companyName);
        } else if (loginType == 3) {

            descText = AppUtils.getString(R.string.login_pc_tips, companyName);
        }
        descView.setText(descText);
    }

    private void updateTopBar() {
        // Button 1 gets the close icon, and onTopBarViewButtonClicked handles taps on it; button 2
        // carries the title.
        mTopBarView.setButton(1, R.drawable.top_bar_search_delete_normal, -1);
        if (loginType == 2) {
            mTopBarView.setButton(2, -1, R.string.login_pc_login_title);
        } else {
            mTopBarView.setButton(2, -1, R.string.login_pc_logout_title);
        }
    }

    private void updateCancelButton() {
        // The visibility is read back right after it is set, so the label is applied only when the
        // button is shown.
        ViewUtil.setVisible(cancelButton, loginType == 2);
        if (ViewUtil.isVisible(cancelButton)) {
            cancelButton.setText(R.string.login_pc_cancel);
        }
    }

    private void updatePhoneNotifyItem() {
        if (loginType == 2) {
            phoneNotifyItem.setVisibility(View.GONE);
            phoneNotifyTips.setVisibility(View.GONE);
        } else if (loginType == 3) {
            phoneNotifyTips.setVisibility(View.GONE);
            phoneNotifyItem.setTopDividerVisible(true);
            phoneNotifyItem.setBottomDividerShown(true);
            phoneNotifyItem.setContentInfo(AppUtils.getString(R.string.login_pc_shutdown_phone_notify));
            phoneNotifyItem.setVisibility(View.GONE);
            cancelButton.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getDrawable(R.drawable.login_indicator), null);

            // The stored flag is read once here to set the accessory's checked state; tapping the
            // accessory opens showPushToggleDialog, which reads the flag again.
            final boolean stopAppPush = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                    .getBool("KEY_STOP_APP_PUSH");

            phoneNotifyItem.setAccessoryChecked(stopAppPush, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPushToggleDialog();
                }
            });
        }
    }

    private void loginByQrCode() {
        LoginService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetLoginService();

        // Set before the request so that further taps on the login button are ignored by
        // onLoginClicked until the callback moves the state to 2 or 3.
        loginState = 1;
        LogUtil.debug(TAG, "loginByQeCode mLoginType: ", loginType, " mCode: ", mCode);
        service.LoginByQrCode(mCode, loginType, new ILoginByQrCodeCallback() {
            @Override
            public void onResult(int erro, int deviceType) {
                LogUtil.debug(TAG, "LoginByQrCode erro:", erro, " deviceType: ", deviceType
                        , " mLoginType: ", loginType, " mCode: ", mCode);
                dismissProgress();
                // Error codes 0 and 20 both count as success, and only in login mode; any other
                // code, or a callback in another mode, goes to onLoginFailed.
                if ((erro == 0 || erro == 20) && loginType == 2) {
                    loginState = 2;
                    AccountManager.updatePcLoginState(5, LoginPcActivity.this.deviceType, false);
                    finish();
                } else {
                    onLoginFailed(erro);
                }
            }
        });
    }

    private void onLoginFailed(int erro) {
        // Moves to state 3, so the next login tap opens the scanner instead of resending the same
        // code.
        loginState = 3;
        if (loginType == 2) {
            showLoginError(erro);
        } else if (loginType == 3) {
            return;
        }
    }

    private void showLoginError(int erro) {
        String tips = null;
        // Code 19 gets its own message; every other failure shows the common QR error text.
        if (erro == 19) {
            tips = AppUtils.getString(R.string.login_error_tips_qrcode_get_redis_empty);
        } else {
            tips = AppUtils.getString(R.string.login_qr_error_common);
        }
        errorTipsView.setText(tips);
        errorTipsView.setVisibility(View.VISIBLE);
        // The relabelled button matches the state-3 path in onLoginClicked, which rescans instead
        // of retrying.
        loginButton.setText(R.string.login_pc_rescan_login);
    }

    private void onLoginClicked() {
        if (loginState == 3) {
            gotoScanner();
        } else if (loginState == -1) {
            loginByQrCode();
        }
    }

    private void sendLogout() {
        LogUtil.debug(TAG, "sendLogout");
        // On success this notifies event 4 and finishes; on failure it only shows a toast, and the
        // screen stays open for another attempt.
        Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService()
                .KickPCOut(deviceType, new IKickPcOutCallback() {
                    @Override
                    public void onResult(int errCode) {
                        LogUtil.debug(TAG, "handleLoginOutClicked errorCode", errCode);
                        if (errCode == 0) {
                            AccountManager.notifyPcLoginEvent(4, -1);
                            finish();
                        } else {
                            ToastUtil.showToast(R.string.login_pc_logout_fail, 3);
                        }
                    }
                });
    }

    private void showLogoutConfirm() {
        DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.login_pc_logout_confirm, getCompanyName())
                , AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button sends the logout; cancel or dismiss just closes
                        // the dialog.
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            sendLogout();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (loginButton == v) {
            // When offline, only the error dialog is shown and no request is sent, so loginState
            // is left unchanged.
            if (!NetworkUtil.isNetworkConnected()) {
                DialogUtil.showConfirmDialog(this, null, AppUtils.getString(R.string.login_verify_fail_net_error), AppUtils.getString(R.string.common_ok), null);
            } else {
                if (loginType == 2) {
                    onLoginClicked();
                } else if (loginType == 3) {
                    showLogoutConfirm();
                }
            }
        } else if (cancelButton == v) {
            // The cancel button is shown only in login mode, and this check keeps it from acting
            // in any other mode.
            if (loginType == 2) {
                refuseLogin();
                finish();
            }
        }
    }

    private void showPushToggleDialog() {
        // Captured as final so the dialog's title, message and confirm action all use the value
        // read when it opened, and confirm stores its negation.
        final boolean bStopAppPush = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .getBool("KEY_STOP_APP_PUSH");

        String message = bStopAppPush ? AppUtils.getString(R.string.login_pc_resume_phone_notify_msg)
                : AppUtils.getString(R.string.login_pc_shutdown_phone_notify_msg);
        DialogUtil.showSimpleDialog(this, bStopAppPush ? AppUtils.getString(R.string.login_pc_resume_phone_notify)
                        : AppUtils.getString(R.string.login_pc_shutdown_phone_notify), message,
                AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                                    .setBool("KEY_STOP_APP_PUSH", !bStopAppPush);
                            // Redraws the screen from the new flag before the login state update
                            // is sent.
                            refreshView();

                            AccountManager.updatePcLoginState(5, deviceType, false);
                        }
                    }
                });
    }

    private void gotoScanner() {
        // The new scanner screen is launched before this one finishes, so the user lands on the
        // scanner.
        LoginScannerActivity.launch(this);
        finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonType) {
        // Type 1 is the close button set up in updateTopBar; in login mode the pending request is
        // refused before closing.
        if (buttonType == 1) {
            if (loginType == 2) {
                refuseLogin();
            }
            finish();
        }
    }

    private void refuseLogin() {
        LoginService service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetLoginService();

        // Sends the same code with type 3 to refuse it; the result is only logged, and callers
        // finish right away without waiting for it.
        service.LoginByQrCode(mCode, 3, new ILoginByQrCodeCallback() {
            @Override
            public void onResult(int erro, int deviceType) {
                LogUtil.debug(TAG, "login refuse erro:", erro);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onTPFEvent(String aType, int aEvent, int aParam1, int aParam2, Object aData) {
        // The superclass gets every event first; the do/while(false) lets break skip the rest for
        // other event types.
        super.onTPFEvent(aType, aEvent, aParam1, aParam2, aData);

        do {
            if (!"wework.login.event".equals(aType)) {
                break;
            }
            // Event 6 closes a login-approval screen and event 4 closes a logout screen; any other
            // event or mode leaves the screen open.
            if (6 == aEvent) {
                if (loginType == 2) {
                    finish();
                }
            } else if (4 == aEvent) {
                if (loginType == 3) {
                    finish();
                }
            }
        } while (false);
    }
}
