/*
 * Shows a login-time server settings screen where the user edits an intranet and an extranet
 * host/port pair, or fills all four fields from a scanned QR code. The base ServerSettingActivity
 * reads the fields back through the four getter overrides and pushes stored values in through
 * fillItemViews. Each text change in either input view re-runs isInputValid to toggle the confirm
 * button. The view fields are null until bindView runs, and fillItemViews and initView both
 * dereference them. On a successful save, RESULT_OK is returned to the launching activity.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.login.controller.LoginScannerActivity;
import com.tencent.wework.login.views.BigTitleView;
import com.tencent.wework.login.views.MultiInputView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.EditTextUtil;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ViewUtil;
import unnamed.FiveStringBean;

public class LoginServerSettingActivity extends ServerSettingActivity implements View.OnFocusChangeListener, MultiInputView.InputListener {

  private BigTitleView mBigTitleView;
  private MultiInputView mIntranetInputView;
  private MultiInputView mExtranetInputView;
  private TextView scanInputView;


  /**
   * A null intent is ignored and nothing is launched; otherwise the caller's intent is retargeted
   * at this class, so any extras it already carries reach the screen, and it is started with
   * reqCode.
   */
  public static void start(Context context, Intent intent, int reqCode){
    if(intent != null){
      intent.setClass(context, LoginServerSettingActivity.class);
      intent.putExtra("popupAnimation", true);
      AppUtils.startActivitySafely(context, reqCode, intent);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.local_login_server_setting_layout;
  }

  @Override
  protected void initTopBar() {
    getTopBar().setDefaultWhiteStyle("");
    getTopBar().setButton(1, R.drawable.top_bar_close_blue, 0);
    getTopBar().setButton(8, 0, AppUtils.getString(R.string.common_ok));
    // Confirm starts disabled and is only enabled later by onUpperInputChanged or
    // onLowerInputChanged when isInputValid returns true.
    setConfirmEnabled(false);
  }

  @Override
  protected void fillItemViews(String intranetHost, int intranetPort, String extranetHost, int extranetPort) {
    LogUtil.debug("LoginServerSettingActivity", "initItemViews", "intranetHost", intranetHost, "intranetPort", intranetPort, "extranetHost", extranetHost, "extranetPort", extranetPort);

    mIntranetInputView.setUpperInfo(intranetHost);
    // A port of zero or less is shown as an empty field so the port hint appears; for example,
    // port 0 leaves the field blank instead of showing "0".
    if(intranetPort > 0) mIntranetInputView.setLowerInfo(String.valueOf(intranetPort));
    else mIntranetInputView.setLowerInfo("");
    mIntranetInputView.setUpperHint(AppUtils.getString(R.string.common_intranet_address));
    mIntranetInputView.setLowerHint(AppUtils.getString(R.string.common_port));
    mIntranetInputView.setUpperInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
    mIntranetInputView.setLowerInputType(InputType.TYPE_CLASS_NUMBER);
    // The port field accepts at most 6 characters, enough for any five-digit port.
    mIntranetInputView.setLowerInputLimit(6);
    // Registering this activity as listener routes every edit in both fields to the confirm-button
    // check.
    mIntranetInputView.setInputListener(this);
    // Only the host field gets the focus listener, so host text is formatted on blur while the
    // port is left as typed.
    mIntranetInputView.setUpperFoucsChangeListener(this);

    mExtranetInputView.setUpperInfo(extranetHost);
    if(extranetPort > 0) mExtranetInputView.setLowerInfo(String.valueOf(extranetPort));
    else mExtranetInputView.setLowerInfo("");
    mExtranetInputView.setUpperHint(AppUtils.getString(R.string.common_extranet_address));
    mExtranetInputView.setLowerHint(AppUtils.getString(R.string.common_port));
    mExtranetInputView.setUpperInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
    mExtranetInputView.setLowerInputType(InputType.TYPE_CLASS_NUMBER);
    mExtranetInputView.setLowerInputLimit(6);
    mExtranetInputView.setInputListener(this);
    mExtranetInputView.setUpperFoucsChangeListener(this);

    // The scan entry opens the scanner; its result returns through onActivityResult.
    scanInputView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LoginScannerActivity.launchForLogin(LoginServerSettingActivity.this);
      }
    });
  }

  @Override
  public void bindView() {
    super.bindView();
    mBigTitleView = (BigTitleView) findViewById(R.id.big_title_view);
    mIntranetInputView = (MultiInputView) findViewById(R.id.login_server_setting_intranet_input);
    mExtranetInputView = (MultiInputView) findViewById(R.id.login_server_setting_extranet_input);
    scanInputView = (TextView) findViewById(R.id.scan_input);
  }

  @Override
  public void initView() {
    super.initView();
    adjustSystemStatusBar(true, AppUtils.getColor(com.tencent.R.color.white), true);
    mBigTitleView.setMainTitle(AppUtils.getString(R.string.setting_detail_server_setting));
    ViewUtil.setMargins(getCommonRootView(), -1, AppUtils.getStatusBarHeight(), -1, -1);
  }

  @Override
  protected String getIntranetHost() {
    return mIntranetInputView.getUpperInfo();
  }

  @Override
  protected int getIntranetPort() {
    // The port is parsed from the field text each time it is read, so it always reflects the
    // current input, not the value passed to fillItemViews.
    return StringUtils2.toInt(mIntranetInputView.getLowerInfo());
  }

  @Override
  protected String getExtranetHost() {
    return mExtranetInputView.getUpperInfo();
  }

  @Override
  protected int getExtranetPort() {
    return StringUtils2.toInt(mExtranetInputView.getLowerInfo());
  }

  @Override
  public void onUpperInputChanged() {
    setConfirmEnabled(isInputValid());
  }

  @Override
  public void onLowerInputChanged() {
    setConfirmEnabled(isInputValid());
  }

  public void onInputCleared() {

  }

  @Override
  protected void onSetSuccess() {
    // The result is set before delegating so the caller sees RESULT_OK whatever the base class
    // does afterwards.
    setResult(RESULT_OK);
    super.onSetSuccess();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1001 is handled; any other code is ignored.
    switch (requestCode) {
      case 1001:
        if (resultCode == RESULT_OK) {
          String result = data.getStringExtra(LoginScannerActivity.IntentExtras.qrResult);
          // An empty or missing scan result leaves the current field values untouched.
          if(!TextUtils.isEmpty(result)) {
            FiveStringBean server;
            server = EditTextUtil.parseServerInfo(result);
            fillServerInfo(server);
          }
        }
        break;
      default:
        break;
    }
  }

  public void fillServerInfo(FiveStringBean server){
    // Ports are written as the parsed strings, bypassing the zero-to-empty rule that fillItemViews
    // applies.
    mIntranetInputView.setUpperInfo(server.intranetHost);
    mIntranetInputView.setLowerInfo(server.intranetPort);
    mExtranetInputView.setUpperInfo(server.extranetHost);
    mExtranetInputView.setLowerInfo(server.extranetPort);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // Formatting runs only when one of the two host fields loses focus; focus changes on the port
    // fields pass through unchanged.
    if((view ==  mIntranetInputView.getmUpperEditText() || view ==  mExtranetInputView.getmUpperEditText())
            && !hasFocus) EditTextUtil.formatEditText((EditText) view);
  }
}
