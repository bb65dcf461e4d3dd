/*
 * Shows the status of the user's mobile number and is the entry point for adding, confirming or
 * changing it. onCreate and onUserInfoReady both derive hasPhoneNumber from the loaded UserInfo
 * and call updateView. updateView picks one of three layouts: no number, a number for which
 * isPhoneHidden() is true, or a number for which it is false. The action buttons either open
 * PhoneNumberModifyActivity or, to confirm the existing number, request a verification code
 * directly and then open PhoneNumberModifyVerifyCodeActivity. RESULT_OK from either child finishes
 * this screen with RESULT_OK, and the modify-success event also finishes it.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.zhengwu.wuhan.R;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.ViewUtil;

public class PhoneNumberModifyConfirmActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, ICommonResultWithMessageCallback, UserInfo.UserInfoCallback {
    private PhoneNumberModifyConfirmActivity.ViewHolder views = new PhoneNumberModifyConfirmActivity.ViewHolder();
    /**
     * hasPhoneNumber stays false until onCreate or onUserInfoReady finds a non-null, non-empty
     * mobile.
     */
    private PhoneNumberModifyConfirmActivity.StateHolder state = new PhoneNumberModifyConfirmActivity.StateHolder();
    private UserInfo phoneInfo = null;
    /**
     * Set from the intent in initData. The value 1 selects the alternate no-number tip, and
     * onClick passes the value 2 onward.
     */
    private int fromPage = 0;
    private final String[] eventNames = new String[]{"mobile_phone_number_modify_success"};

    public PhoneNumberModifyConfirmActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_phone_number_modify_confirm);
        this.initUI();
        // Registered before the user info is read; onDestroy removes it with the same names.
        AppUtils.getInstance().addEventListener(this, this.eventNames);
        this.phoneInfo = AccountManager.getUserInfo(this);
        // A null UserInfo, a null mobile and an empty mobile all count as having no number.
        if (this.phoneInfo != null && this.phoneInfo.mobile != null && !this.phoneInfo.mobile.equals("")) {
            this.state.hasPhoneNumber = true;
        } else {
            this.state.hasPhoneNumber = false;
        }

        this.updateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.getInstance().removeEventListener(this.eventNames, this);
    }

    @Override
    public void onTPFEvent(String eventName, int param1, int param2, int param3, Object data) {
        super.onTPFEvent(eventName, param1, param2, param3, data);
        if (eventName.equals("mobile_phone_number_modify_success")) {
            this.finish();
        }

    }

    private void initUI() {
        this.views.topBarView = this.findViewById(R.id.top_bar_view);
        this.views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.views.topBarView.setButton(2, 0, R.string.setting_mobile);
        this.views.topBarView.setOnButtonClickedListener(this);
        this.views.phoneImageView = this.findViewById(R.id.phone_image);
        this.views.currentPhoneNumberView = this.findViewById(R.id.current_phone_number);
        this.views.actionButton = this.findViewById(R.id.action_btn);
        this.views.actionButton.setOnClickListener(this);
        this.views.actionButtonSecond = this.findViewById(R.id.action_btn_second);
        this.views.actionButtonSecond.setOnClickListener(this);
        // The second button starts hidden; only the layout where isPhoneHidden() is false shows it
        // again.
        ViewUtil.hide(this.views.actionButtonSecond);
        this.views.tipView = this.findViewById(R.id.tip);
        this.views.phoneLabelView = this.findViewById(R.id.label_current_phone_number);
    }

    private void updateView() {
        // phoneInfo may be null in the no-number case, so this branch never reads it. The other
        // branches rely on hasPhoneNumber being true only when phoneInfo is loaded.
        if (!this.state.hasPhoneNumber) {
            this.views.phoneImageView.setImageResource(R.drawable.phone_number_unknown);
            this.views.currentPhoneNumberView.setText(R.string.no_phone_number);
            // fromPage 1 changes only the tip text.
            if (this.fromPage == 1) {
                this.views.tipView.setText(R.string.tip_for_phone_number_not_exist_from_recommed);
            } else {
                this.views.tipView.setText(R.string.tip_for_phone_number_not_exist);
            }

            // The current-number label is hidden when there is no number and shown again in both
            // number layouts.
            this.views.phoneLabelView.setVisibility(View.GONE);
            this.views.actionButton.setText(R.string.complete_mobile_number);
            this.views.topBarView.setButton(2, 0, R.string.complete_mobile_number);
        } else {
            // When isPhoneHidden() is true, the formatted number is shown and the only action
            // offered is a change.
            if (this.phoneInfo.isPhoneHidden()) {
                this.views.phoneImageView.setImageResource(R.drawable.phone_number_known);
                String phone = this.phoneInfo.getFormattedMobile();
                this.views.currentPhoneNumberView.setText(phone);
                this.views.tipView.setText(R.string.tip_for_phone_number_exist);
                this.views.actionButton.setText(R.string.login_change_phone);
                this.views.actionButtonSecond.setVisibility(View.GONE);
                this.views.topBarView.setButton(2, 0, R.string.modify_mobile_number);
            } else {
                // When isPhoneHidden() is false, the unconfirmed tip is appended to the number.
                // Confirm becomes the main action and change the second, white-styled button.
                this.views.phoneImageView.setImageResource(R.drawable.phone_number_no_verified);
                this.views.actionButtonSecond.setVisibility(View.VISIBLE);
                String phone = this.phoneInfo.getFormattedMobile() + "(" + AppUtils.getString(R.string.tip_for_phone_number_no_confirm) + ")";
                this.views.currentPhoneNumberView.setText(phone);
                this.views.tipView.setText(R.string.tip_for_phone_number_not_exist);
                this.views.actionButton.setText(R.string.login_confirm_phone);
                this.views.actionButtonSecond.setText(R.string.login_change_phone);
                this.views.actionButtonSecond.setBackgroundResource(R.drawable.pstn_multi_white_btn);
                this.views.actionButtonSecond.setTextColor(AppUtils.getColor(com.tencent.R.color.black));
                this.views.topBarView.setButton(2, 0, R.string.login_confirm_phone);
            }

            this.views.phoneLabelView.setVisibility(View.VISIBLE);
        }

    }

    public static Intent createIntent(Context context) {
        // Uses fromPage 0.
        return createIntentWithPage(context, 0);
    }

    public static Intent createIntentWithPage(Context context, int fromPage) {
        Intent intent = new Intent();
        intent.setClass(context, PhoneNumberModifyConfirmActivity.class);
        intent.putExtra("extra_key_from_page", fromPage);
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // fromPage stays 0 when there is no intent or no such extra.
        if (this.getIntent() != null) {
            this.fromPage = this.getIntent().getIntExtra("extra_key_from_page", 0);
        }

    }

    @Override
    public void onUserInfoReady(User user, UserInfo userInfo) {
        // A null userInfo is ignored. Otherwise hasPhoneNumber is recomputed with the same rule as
        // in onCreate before repainting.
        if (userInfo != null) {
            this.phoneInfo = userInfo;
            if (this.phoneInfo != null && this.phoneInfo.mobile != null && !this.phoneInfo.mobile.equals("")) {
                this.state.hasPhoneNumber = true;
            } else {
                this.state.hasPhoneNumber = false;
            }

            this.updateView();
        }

    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        switch (buttonId) {
            case 1:
                this.finish();
            default:
        }
    }

    @Override
    public void onClick(View v) {
        // Only fromPage 2 is passed through to PhoneNumberModifyActivity; every other value
        // becomes 0.
        int type = this.fromPage == 2 ? 2 : 0;
        switch (v.getId()) {
            case R.id.action_btn:
                // With a number, isPhoneHidden() false confirms the current number through a
                // dialog, and true opens the change form (type 1). Without a number, the complete
                // form (type 2) opens. Both modify paths use request code 1.
                if (this.state.hasPhoneNumber) {
                    if (!this.phoneInfo.isPhoneHidden()) {
                        this.showConfirmDialog();
                    } else {
                        this.startActivityForResult(PhoneNumberModifyActivity.createIntent(this, 1, type), 1);
                    }
                } else {
                    this.startActivityForResult(PhoneNumberModifyActivity.createIntent(this, 2, type), 1);
                }
                break;
            case R.id.action_btn_second:
                // The second button always opens the change form (type 1).
                this.startActivityForResult(PhoneNumberModifyActivity.createIntent(this, 1, type), 1);
            default:
        }
    }

    private void showConfirmDialog() {
        // The number and code are captured when the dialog opens, so the request uses those values
        // even if phoneInfo is replaced while the dialog is showing.
        final String phoneNumber = this.phoneInfo.mobile;
        final String internationalCode = this.phoneInfo.internationCode;
        DialogUtil.showSimpleDialog(this, AppUtils.getString(R.string.login_confirm_phone), String.format(AppUtils.getString(R.string.dialog_msg_confirm_phone_number), String.format("+%s %s", internationalCode, phoneNumber)), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Cancelling sends nothing.
                    case DialogInterface.BUTTON_POSITIVE:
                        PhoneNumberModifyConfirmActivity.this.requestVerifyCode(phoneNumber, internationalCode);
                    default:
                }
            }
        });
    }

    public void requestVerifyCode(String phoneNumber, String internationalCode) {
        Common.PhoneItem phoneItem = new Common.PhoneItem();
        phoneItem.phoneNumber = phoneNumber.getBytes();
        phoneItem.internationalCode = internationalCode.getBytes();
        // onResult receives the answer to this request and dismisses the progress shown here.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetVerifyCode(phoneItem, this);
        this.showProgress(this.getString(R.string.login_get_verify_code_doing));
    }

    @Override
    public void onResult(int errorCode, String errorMessage) {
        LogUtil.verbose("PhoneNumberModifyConfirmActivity", "获取验证码 errorCode: " + errorCode + " errorMessage:" + errorMessage);
        this.dismissProgress();
        if (errorCode != 0) {
            // Unlike the change form, this screen shows the same generic failure toast for every
            // nonzero code.
            ToastUtil.showToastWithDuration(AppUtils.getString(R.string.login_get_verify_code_failed), 2);
        } else {
            // Type 3 is used only on this confirm path, with the stored code and number. fromPage
            // is always passed as 2 here, whatever this screen's own fromPage is.
            Intent intent = PhoneNumberModifyVerifyCodeActivity.newIntent(this, 3, this.phoneInfo.internationCode, this.phoneInfo.mobile, 2);
            this.startActivityForResult(intent, 2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
                // Success from either the modify form (request 1) or the verify-code screen
                // (request 2) is passed up with RESULT_OK and closes this screen; any other result
                // leaves it open.
                if (resultCode == Activity.RESULT_OK) {
                    this.setResult(Activity.RESULT_OK);
                    this.finish();
                }
            default:
        }
    }

    static final class StateHolder {
        boolean hasPhoneNumber;

        private StateHolder() {
            this.hasPhoneNumber = false;
        }
    }

    /**
     * initUI fills these views once; updateView only changes their texts, images and visibility.
     */
    static final class ViewHolder {
        TopBarView topBarView;
        ImageView phoneImageView;
        TextView currentPhoneNumberView;
        TextView phoneLabelView;
        WWIconButton actionButton;
        WWIconButton actionButtonSecond;
        TextView tipView;

        private ViewHolder() {
        }
    }
}
