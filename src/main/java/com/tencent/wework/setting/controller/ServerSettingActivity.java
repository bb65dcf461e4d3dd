/*
 * Lets the user enter an intranet server and an extranet server, each a host and a port, starting
 * from the values LocalLoginEngine already holds. Every text change re-runs isInputValid, and the
 * top-bar OK button is enabled only while at least one complete host and port pair is present.
 * Pressing OK hides the keyboard, shows progress and hands all four values to
 * LocalLoginEngine.setDomainWithCallback. onDomainsResult then finishes the screen, asks the user
 * to confirm the organisation first, or shows an error toast chosen by the error code.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.model.HostInfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.ConfigFactory;
import unnamed.DensityUtil;
import unnamed.DialogUtil;
import unnamed.EditTextUtil;
import unnamed.LocalLoginEngine;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;

public class ServerSettingActivity extends CommonActivity implements TextWatcher, View.OnFocusChangeListener, LocalLoginEngine.DomainsCallback {
    private CommonEditTextItemView mIntranetHostItemView;
    private CommonEditTextItemView mIntranetPortItemView;
    private CommonEditTextItemView mExtranetHostItemView;
    private CommonEditTextItemView mExtranetPortItemView;

    public static Intent newIntent(Context context) {
        // A null context falls back to the application context, so the intent can still be built
        // without an activity.
        return new Intent(context == null ? AppUtils.appContext : context, ServerSettingActivity.class);
    }

    protected void initTopBar() {
        getTopBar().setDefaultStyle(R.string.setting_detail_server_setting);
        getTopBar().setButton(8, 0, AppUtils.getString(R.string.common_ok));

        // OK starts disabled; only onTextChanged turns it on.
        setConfirmEnabled(false);
    }

    protected final void setConfirmEnabled(boolean enabled) {
        getTopBar().setButtonEnabled(8, enabled);
    }

    protected boolean isInputValid() {
        // A side is complete when its host is non-empty and its port parses to a value above zero.
        // One complete side is enough: an intranet host with port 0 plus an extranet host with
        // port 443 returns true, while two incomplete sides return false.
        boolean isIntranetValid = !TextUtils.isEmpty(getIntranetHost()) && getIntranetPort() > 0;
        boolean isExtranetValid = !TextUtils.isEmpty(getExtranetHost()) && getExtranetPort() > 0;

        if (!isIntranetValid && !isExtranetValid) {
            return false;
        }
        return true;
    }

    protected void fillItemViews(String intranetHost, int intranetPort, String extranetHost, int extranetPort) {
        LogUtil.debug("ServerSettingActivity", "initItemViews", //
                "intranetHost", intranetHost, "intranetPort", intranetPort, "extranetHost", extranetHost, "extranetPort", extranetPort);

        // All four label columns share a width of 120 dp converted to pixels, so the rows line up.
        int labelWidth = DensityUtil.dp2px(this, 120);

        mIntranetHostItemView.setTopDividerVisible(true);
        mIntranetHostItemView.setLabelWidth(labelWidth);
        // Each value is written before the text watcher is attached, so filling the fields does
        // not run onTextChanged, and OK stays disabled until the user types.
        mIntranetHostItemView.setContentEditText(intranetHost);
        mIntranetHostItemView.setContentEditTextHint(getString(R.string.setting_detail_host_hints_setting));
        mIntranetHostItemView.addTextChangedListener(this);
        // Only the two host fields get the focus listener, so onFocusChange finalises host edits,
        // never port edits.
        mIntranetHostItemView.setOnContentEditorFocusChangeListener(this);

        mIntranetPortItemView.setTopDividerVisible(false);
        mIntranetPortItemView.setLabelWidth(labelWidth);
        // A port of zero or less is shown as empty text, so the hint appears instead of a 0.
        if (intranetPort > 0) {
            mIntranetPortItemView.setContentEditText(String.valueOf(intranetPort));
        } else {
            mIntranetPortItemView.setContentEditText("");
        }
        mIntranetPortItemView.setContentEditTextHint(getString(R.string.setting_detail_port_hints_setting));
        mIntranetPortItemView.addTextChangedListener(this);

        mExtranetHostItemView.setTopDividerVisible(true);
        mExtranetHostItemView.setLabelWidth(labelWidth);
        mExtranetHostItemView.setContentEditText(extranetHost);
        mExtranetHostItemView.setContentEditTextHint(getString(R.string.setting_detail_host_hints_setting));
        mExtranetHostItemView.addTextChangedListener(this);
        mExtranetHostItemView.setOnContentEditorFocusChangeListener(this);

        mExtranetPortItemView.setTopDividerVisible(false);
        mExtranetPortItemView.setLabelWidth(labelWidth);
        if (extranetPort > 0) {
            mExtranetPortItemView.setContentEditText(String.valueOf(extranetPort));
        } else {
            mExtranetPortItemView.setContentEditText("");
        }
        mExtranetPortItemView.setContentEditTextHint(getString(R.string.setting_detail_port_hints_setting));
        mExtranetPortItemView.addTextChangedListener(this);
    }

    protected String getIntranetHost() {
        return mIntranetHostItemView.getContentEditText();
    }

    protected int getIntranetPort() {
        // The port text is converted with StringUtils2.toInt, and isInputValid treats any result
        // not above zero as missing.
        return StringUtils2.toInt(mIntranetPortItemView.getContentEditText());
    }

    protected String getExtranetHost() {
        return mExtranetHostItemView.getContentEditText();
    }

    protected int getExtranetPort() {
        return StringUtils2.toInt(mExtranetPortItemView.getContentEditText());
    }

    protected void onConfirm() {
        // The result comes back in onDomainsResult, which dismisses this progress dialog.
        AppUtils.hideSoftInput(this);
        showProgress(AppUtils.getString(R.string.common_waiting));

        LocalLoginEngine.setDomainWithCallback(getIntranetHost(), getIntranetPort(), getExtranetHost(), getExtranetPort(), this);
    }

    protected void onSetSuccess() {
        ToastUtil.showToast(R.string.common_set_success);
        // Shows the success toast and closes the screen; reached after a direct success or after
        // the user accepts the confirm dialog.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground.
        AppUtils.hideSoftInput(this);
    }

    @Override
    public boolean isLoginActivity() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.server_setting_layout;
    }

    @Override
    public void bindView() {
        super.bindView();
        mIntranetHostItemView = (CommonEditTextItemView) findViewById(R.id.intranet_host_setting_item_view);
        mIntranetPortItemView = (CommonEditTextItemView) findViewById(R.id.intranet_port_setting_item_view);
        mExtranetHostItemView = (CommonEditTextItemView) findViewById(R.id.extranet_host_setting_item_view);
        mExtranetPortItemView = (CommonEditTextItemView) findViewById(R.id.extranet_port_setting_item_view);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        fillItemViews(LocalLoginEngine.getIntranetHost(), LocalLoginEngine.getIntranetPort(), LocalLoginEngine.getExtranetHost(), LocalLoginEngine.getExtranetPort());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setConfirmEnabled(isInputValid());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        // The base class sees every click first; this screen adds handling only for id 8, the OK
        // button created in initTopBar.
        super.onTopBarViewButtonClicked(topBarView, buttonId);

        switch (buttonId) {
            case 8:
                onConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDomainsResult(int errCode, int exceptionType, int extype, WwLoginKeys.DomainsInfo domainsInfo) {
        // The progress from onConfirm is dismissed for every outcome before the code is examined.
        dismissProgress();
        switch (errCode) {
            case 0:
                // Code 0 means the domain was accepted. If the server asks for confirmation, the
                // remaining steps wait for the dialog answer; otherwise the RSA key for the
                // current corp is set, the login domain type is moved to 2 and the screen closes.
                if (domainsInfo.needConfirmLogin) {
                    showConfirmDialog(domainsInfo);
                } else {
                    ConfigFactory.setRsaPublicKeyForEas(AppUtils.getCorpId());
                    ConfigFactory.migrateLoginDomainType(2);
                    onSetSuccess();
                }
                break;
            // Codes 154 and 155 get their own messages; any other non-zero code shows the generic
            // failure toast and leaves the screen open.
            case 154: {
                ToastUtil.showToast(R.string.login_config_failed_no_pub_key);
                break;
            }
            case 155: {
                ToastUtil.showToast(R.string.login_config_failed_server_input_error);
                break;
            }
            default:
                ToastUtil.showToast(R.string.common_set_failed);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed reach the activity here, so tapping empty space
        // dismisses the keyboard.
        AppUtils.hideSoftInput(this);
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Views that are not EditText are ignored, and an edit is finalised only when focus is
        // lost, not when it is gained.
        if (!(view instanceof EditText)) {
            return;
        }

        if (!hasFocus) {
            EditTextUtil.onEditFinished((EditText) view);
        }
    }

    public void showConfirmDialog(WwLoginKeys.DomainsInfo info) {
        // A null info is replaced by an empty DomainsInfo, so the dialog can still read the corp
        // name fields.
        if (null == info) {
            info = new WwLoginKeys.DomainsInfo();
        }
        DialogUtil.showCorpConfirmDialog(this, AppUtils.getString(R.string.dialog_confirm_title), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel), info.corpAgencyName, info.corpName, info.corpFullName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // -1 is DialogInterface's positive button and -2 its negative one; the confirm
                // flag is true only for the positive button.
                LocalLoginEngine.setDomainConfirmLogin(i == -1);
                // Cancelling resets the stored host info to empty hosts and zero ports and keeps
                // the screen open; any other answer runs the same steps as an unconfirmed success.
                if (i == -2) {
                    HostInfo.setHostInfo("", 0, "", 0);
                } else {
                    ConfigFactory.setRsaPublicKeyForEas(AppUtils.getCorpId());
                    ConfigFactory.migrateLoginDomainType(2);
                    onSetSuccess();
                }
            }
        });
    }
}
