/*
 * Handles the first step of entering a new mobile number: the user picks a country code and types
 * a number, the screen validates it and asks the server for a verification code, then hands the
 * number to PhoneNumberModifyVerifyCodeActivity. The intent's type chooses between completing a
 * missing number (2) and changing an existing one (any other value). That choice sets the title,
 * the starting country and the type passed onward. In onActivityResult, request 1 is the country
 * picker and request 2 is the verify-code screen, whose success finishes this screen with
 * RESULT_OK. The mobile_phone_number_modify_success event, registered in onCreate and removed in
 * onDestroy, also finishes it.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.tencent.wework.common.controller.InternationalCodeSelectorActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.InternationalPhoneNumberView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.CountryCode;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.PhoneNumberValidator;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;
import unnamed.UserInfo;

public class PhoneNumberModifyActivity extends SuperActivity implements TextWatcher, TpfEventListener, InternationalPhoneNumberView.OnContainerClickListener, TopBarView.OnButtonClickedListener, ICommonResultWithMessageCallback, UserInfo.UserInfoCallback {
    /**
     * params holds type 1 and fromPage 0 until onCreate reads the intent extras.
     */
    protected PhoneNumberModifyActivity.ViewHolder views = new PhoneNumberModifyActivity.ViewHolder();
    private PhoneNumberModifyActivity.ParamsHolder params = new PhoneNumberModifyActivity.ParamsHolder();
    /**
     * Holds the user's current number and code, and stays null until loaded. onConfirm compares
     * against it to reject an unchanged number, and updateView takes its country code.
     */
    protected UserInfo phoneInfo = null;
    private final String[] eventNames = new String[]{"mobile_phone_number_modify_success"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.phone_number_modify_activity);
        // initUI calls updateView before the extras and user info below are read. That first paint
        // therefore uses the default type 1 and a null phoneInfo, giving the change-number title
        // and the default country; onUserInfoReady repaints later.
        this.initUI();
        this.params.type = this.getIntent().getIntExtra("INTENT_KEY_TYPE", 1);
        this.params.fromPage = this.getIntent().getIntExtra("extra_key_from_page", 0);
        this.phoneInfo = AccountManager.getUserInfo(this);
        // The success event lets this screen close when the number change completes in another
        // screen; onDestroy removes the listener with the same names.
        AppUtils.getInstance().addEventListener(this, this.eventNames);
    }

    @Override
    public void onTPFEvent(String eventName, int param1, int param2, int param3, Object data) {
        super.onTPFEvent(eventName, param1, param2, param3, data);
        if (eventName.equals("mobile_phone_number_modify_success")) {
            this.finish();
        }

    }

    /**
     * Type 2 opens the complete-number form and any other value opens the change-number form.
     * fromPage is only checked for the value 2, when the verify-code screen is opened.
     */
    public static Intent createIntent(Context context, int type, int fromPage) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneNumberModifyActivity.class);
        intent.putExtra("INTENT_KEY_TYPE", type);
        intent.putExtra("extra_key_from_page", fromPage);
        return intent;
    }

    private void initUI() {
        this.views.topBarView = this.findViewById(R.id.top_bar_view);
        this.views.topBarView.setOnButtonClickedListener(this);
        // Button 32 is the next action. It starts disabled, and onTextChanged enables it once the
        // number field has text.
        this.views.topBarView.setButtonEnabled(32, false);
        this.views.phoneNumberView = this.findViewById(R.id.international_phone_number_view);
        this.updateView();
        this.views.phoneNumberView.getController().setOnContainerClickListener(this);
        this.views.phoneNumberView.getController().setTextWatcher(this);
        AppUtils.showKeyboardOnFocus(this.views.phoneNumberView.getController().getPhoneNumberInput());
    }

    protected void updateView() {
        switch (this.params.type) {
            case 2:
                this.views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
                this.views.topBarView.setButton(2, 0, AppUtils.getString(R.string.complete_mobile_number));
                this.views.topBarView.setButton(32, 0, AppUtils.getString(R.string.login_verify_next_action));
                // Completing a missing number has no stored code to reuse, so the default country
                // is shown.
                this.views.phoneNumberView.getController().setCountry(CountryCode.getDefaultCode());
                break;
            default:
                this.views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
                this.views.topBarView.setButton(2, 0, AppUtils.getString(R.string.login_change_phone));
                this.views.topBarView.setButton(32, 0, AppUtils.getString(R.string.login_verify_next_action));
                // Changing a number starts from the user's current country code once it is loaded,
                // and from the default country before that.
                if (this.phoneInfo != null) {
                    this.views.phoneNumberView.getController().setCountry(CountryCode.fromCode(this.phoneInfo.internationCode));
                } else {
                    this.views.phoneNumberView.getController().setCountry(CountryCode.getDefaultCode());
                }
        }

    }

    protected void onConfirm() {
        // The checks run in order and stop at the first failure: no network, an empty number after
        // trimming, a number and code both equal to the stored ones, then PhoneNumberValidator.
        // Only input that passes all four reaches the confirmation dialog.
        String phoneNumber = this.views.phoneNumberView.getController().getPhoneNumber().trim();
        String internationalCode = this.views.phoneNumberView.getController().getCountryCode();
        LogUtil.verbose("PhoneNumberModifyActivity:jdoe", "点击完成按钮：international code: " + internationalCode + " phone number: " + phoneNumber);
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastResId(R.string.toast_no_network, 0);
        } else if (phoneNumber.equals("")) {
            Toast.makeText(this, this.getString(R.string.tip_phone_number_empty), Toast.LENGTH_SHORT).show();
        } else if (this.phoneInfo != null && phoneNumber.equals(this.phoneInfo.mobile) && internationalCode.equals(this.phoneInfo.internationCode)) {
            Toast.makeText(this, this.getString(R.string.tip_phone_number_same), Toast.LENGTH_SHORT).show();
        } else if (!PhoneNumberValidator.isValid(internationalCode, phoneNumber)) {
            ToastUtil.showToast(AppUtils.getString(R.string.phonenumber_input_error_tips));
        } else {
            // The dialog shows the number as "+code number"; for example, code "86" and number
            // "123" give "+86 123".
            DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.dialog_title_confirm_phone_number), String.format(AppUtils.getString(R.string.dialog_msg_confirm_phone_number), String.format("+%s %s", internationalCode, phoneNumber)), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // Cancelling sends nothing.
                        case DialogInterface.BUTTON_POSITIVE:
                            requestVerifyCode(phoneNumber, internationalCode);
                        default:
                    }
                }
            });
        }

    }

    public void requestVerifyCode(String phoneNumber, String internationalCode) {
        Common.PhoneItem phoneItem = new Common.PhoneItem();
        // The protobuf item holds both strings as bytes in the platform default charset.
        phoneItem.phoneNumber = phoneNumber.getBytes();
        phoneItem.internationalCode = internationalCode.getBytes();
        // This activity is the callback; onResult dismisses the progress shown just after the
        // request is sent.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetVerifyCode(phoneItem, this);
        this.showProgress(this.getString(R.string.login_get_verify_code_doing));
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        switch (buttonId) {
            case 1:
                // Back hides the keyboard before finishing, since initUI sets the number field to
                // show the keyboard on focus.
                AppUtils.hideSoftInput(this);
                this.finish();
                break;
            case 32:
                this.onConfirm();
            default:
        }
    }

    @Override
    public void onContainerClicked() {
        Intent intent = InternationalCodeSelectorActivity.createIntent(this, 0);
        // Request code 1 tells onActivityResult that the result comes from the country picker.
        this.startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A cancelled picker keeps the current code.
                if (resultCode == Activity.RESULT_OK) {
                    CountryCode countryCode = CountryCode.fromIntent(data);
                    this.views.phoneNumberView.getController().setCountry(countryCode);
                }
                break;
            case 2:
                // Request 2 is the verify-code screen; its success is passed up with RESULT_OK,
                // which PhoneNumberModifyConfirmActivity treats as a reason to finish too.
                if (resultCode == Activity.RESULT_OK) {
                    this.setResult(Activity.RESULT_OK);
                    AppUtils.hideSoftInput(this);
                    this.finish();
                }
            default:
        }

    }

    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
        // A null userInfo keeps the current data. A new one replaces phoneInfo and repaints, which
        // in the change form resets the country to the user's code.
        if (userInfo != null) {
            this.phoneInfo = userInfo;
            this.updateView();
        }

    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        LogUtil.verbose("PhoneNumberModifyActivity:jdoe", "获取验证码 errorCode: " + errorCode + " errorMessage:" + errorMessage);
        this.dismissProgress();
        if (errorCode != 0) {
            // Error 101 gets the mobile-already-exists message; every other nonzero code gets the
            // generic verify-code failure.
            if (101 == errorCode) {
                ToastUtil.showToastWithDuration(AppUtils.getString(R.string.modify_member_exist_mobile_failed), 2);
            } else {
                ToastUtil.showToastWithDuration(AppUtils.getString(R.string.login_get_verify_code_failed), 2);
            }
        } else {
            int type = 1;
            // Only type 2 is passed on as 2; every other type, including unknown values, becomes
            // 1.
            if (this.params.type != 1 && this.params.type == 2) {
                type = 2;
            }

            // fromPage 2 is passed through unchanged, and any other value becomes 0.
            int fromPage = this.params.fromPage == 2 ? 2 : 0;
            Intent intent = PhoneNumberModifyVerifyCodeActivity.newIntent(this, type, this.views.phoneNumberView.getController().getCountryCode(), this.views.phoneNumberView.getController().getPhoneNumber(), fromPage);
            // Request 2 lets onActivityResult finish this screen when verification succeeds.
            this.startActivityForResult(intent, 2);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The next button follows the field's text: enabled for any text and disabled when the
        // field is empty.
        if (s.toString().equals("")) {
            this.views.topBarView.setButtonEnabled(32, false);
        } else {
            this.views.topBarView.setButtonEnabled(32, true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.getInstance().removeEventListener(this.eventNames, this);
    }

    /**
     * initUI fills these views, and all later view access goes through this holder.
     */
    public static final class ViewHolder {
        TopBarView topBarView = null;
        InternationalPhoneNumberView phoneNumberView = null;

        protected ViewHolder() {
        }
    }

    static final class ParamsHolder {
        int type;
        int fromPage;

        /**
         * These defaults apply until onCreate reads the extras: type 1 (change) and fromPage 0.
         */
        private ParamsHolder() {
            this.type = 1;
            this.fromPage = 0;
        }
    }
}
