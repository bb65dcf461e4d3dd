/*
 * Lets a user ask for approval to log in on a new device. It shows the user name passed at launch
 * and this device's name and type as read-only rows, plus a free-text reason limited to 50
 * characters. The submit button is enabled only while the reason field is non-empty. Submitting
 * checks the network, shows progress, sends the reason through LocalLoginEngine.applyNewDevice,
 * and on success moves to LoginDeviceApplyFinishActivity with the returned message and closes; on
 * failure it shows a dialog. ButterKnife injects the view fields in bindView, which initView
 * relies on.
 */
package com.tencent.wework.login.controller;

import android.view.Gravity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.foundation.callback.ICommonResultWithMessageCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.LocalLoginEngine;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class LoginNewDeviceApplyActivity extends CommonActivity implements TextWatcher {

    @BindView(R.id.login_apply_device_submit)
    Button mIconButton;
    @BindView(R.id.big_title_view)
    BigTitleView mBigTitleView;
    @BindView(R.id.login_apply_device_user_name)
    CommonEditTextItemView mUserNameItemView;
    @BindView(R.id.login_apply_device_name)
    CommonEditTextItemView mDeviceNameItemView;
    @BindView(R.id.login_apply_device_type)
    CommonEditTextItemView mDeviceTypeItemView;
    @BindView(R.id.login_apply_device_item_content)
    ConfigurableEditText mApplyInfo;

    private String mName;

    /**
     * A null context falls back to the application context, and startActivitySafely starts the
     * intent.
     */
    public static void launch(Context context, String name) {
        if (context == null) {
            context = AppUtils.appContext;
        }

        Intent intent = new Intent(context, LoginNewDeviceApplyActivity.class);
        intent.putExtra("extra_key_name", name);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public void bindView() {
        super.bindView();
        // Binding must happen here because initView reads the injected fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // mName stays null when the extra is absent, and that null becomes the user name row's
        // content.
        if (getIntent().hasExtra("extra_key_name")) {
            mName = getIntent().getStringExtra("extra_key_name");
        }
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultWhiteStyle("");
        mBigTitleView.setMainTitle(getString(R.string.login_apply_new_device_title));
        mBigTitleView.setSubTitle(getString(R.string.login_apply_new_device_sub_title));
        mBigTitleView.setSubTitleMutiLine();
        initUserInfoViews();
        // The button starts disabled and is switched by onTextChanged from then on.
        ViewUtil.setViewEnabled(mIconButton, false);
    }

    @Override
    protected int getTopBarBackgroundColor() {
        return AppUtils.getColor(com.tencent.R.color.white);
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activitiy_login_new_device_apply_layout;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.hideSoftInput(this);
    }

    /**
     * Works offline only as far as showing the network error dialog; no request is sent. On
     * success, a null or empty server message becomes "" before it is forwarded. On failure, a
     * whitespace-only message is replaced by the generic failure string before being shown.
     */
    @OnClick
    void onClickForgetPassword() {
        if (!WwNetworkUtils.isNetworkConnected()) {
            DialogUtil.showConfirmDialog(this, null, AppUtils.getString(R.string.login_apply_device_failed_network_error), AppUtils.getString(R.string.common_ok), null);
            return;
        }
        showProgress(AppUtils.getString(R.string.common_waiting));
        LocalLoginEngine.applyNewDevice(mApplyInfo.getText().toString(), new ICommonResultWithMessageCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage) {
                LoginNewDeviceApplyActivity.this.dismissProgress();
                if (errorCode == 0) {
                    if (StringUtils2.isEmpty(errorMessage)) {
                        errorMessage = "";
                    }
                    LoginDeviceApplyFinishActivity.startWithMessage(LoginNewDeviceApplyActivity.this, errorMessage);
                    LoginNewDeviceApplyActivity.this.finish();
                    return;
                }
                LogUtil.log(Log.INFO, "LoginNewDeviceApplyActivity", "applyNewDevice errorCode:" + errorCode + " errorMessage:" + errorMessage);
                if (StringUtils2.isWhitespaceOnly(errorMessage)) {
                    errorMessage = AppUtils.getString(R.string.login_apply_device_failed);
                }
                DialogUtil.showConfirmDialog(LoginNewDeviceApplyActivity.this, null, errorMessage, AppUtils.getString(R.string.common_ok), null);
            }
        });
    }

    /**
     * The three info rows share one label width taken from a dimension resource and are disabled
     * and grayed so they cannot be edited. The reason field gets the 50-character limit and this
     * activity as its text watcher.
     */
    private void initUserInfoViews() {
        Resources res = getResources();
        final int labelWidth = res.getDimensionPixelOffset(R.dimen.message_list_device_content_key_width);
        mUserNameItemView.setContentEditText(this.mName);
        mUserNameItemView.setEnabled(false);
        mUserNameItemView.setLabelColor(AppUtils.getColor(R.color.config_color_gray_1));
        mUserNameItemView.setContentEditTextColor(AppUtils.getColor(R.color.config_color_gray_1));
        mUserNameItemView.setLabelWidth(labelWidth);
        mUserNameItemView.setLabelGravity(19);
        mDeviceNameItemView.setContentEditText(Application.getDevice());
        mDeviceNameItemView.setEnabled(false);
        mDeviceNameItemView.setLabelColor(AppUtils.getColor(R.color.config_color_gray_1));
        mDeviceNameItemView.setContentEditTextColor(AppUtils.getColor(R.color.config_color_gray_1));
        mDeviceNameItemView.setLabelWidth(labelWidth);
        mDeviceNameItemView.setLabelGravity(19);
        mDeviceTypeItemView.setContentEditText(Application.getDeviceType());
        mDeviceTypeItemView.setEnabled(false);
        mDeviceTypeItemView.setLabelColor(AppUtils.getColor(R.color.config_color_gray_1));
        mDeviceTypeItemView.setContentEditTextColor(AppUtils.getColor(R.color.config_color_gray_1));
        mDeviceTypeItemView.setLabelWidth(labelWidth);
        mDeviceTypeItemView.setLabelGravity(19);
        mApplyInfo.setWidth(labelWidth);
        mApplyInfo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mApplyInfo.setInputLimit(50);
        mApplyInfo.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Checks the whole field's length rather than the change count. For example, deleting the last
     * remaining character leaves length 0 and disables the button again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mApplyInfo.length() > 0) {
            ViewUtil.setViewEnabled(mIconButton, true);
        } else {
            ViewUtil.setViewEnabled(mIconButton, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
