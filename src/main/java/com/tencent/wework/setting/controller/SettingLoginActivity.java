/*
 * Lets the user enter an organisation domain and look it up through
 * LocalLoginEngine.searchLocalDomains. On success it shows a toast and closes the screen. The
 * field is prefilled from ConfigFactory.getAgencyName(). The top-bar confirm button (id 8) is
 * enabled only while the field has text, and it is disabled while a search is running. The same
 * search can also be started from the keyboard, but only when mSearching is false.
 */
package com.tencent.wework.setting.controller;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.setting.views.CommonEditTextItemView;
import com.zhengwu.wuhan.R;

import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.AppUtils;
import unnamed.LocalLoginEngine;

public class SettingLoginActivity extends CommonActivity {
  private CommonEditTextItemView mOrgDomainItemView;
  /**
   * Set to true just before a search starts and back to false in its callback, so keyboard submits
   * cannot start a second search while one is pending.
   */
  private boolean mSearching;

  @Override
  public boolean isLoginActivity() {
    return true;
  }

  @Override
  public int getLayoutId() {
    return R.layout.setting_login_layout;
  }

  @Override
  public void bindView() {
    super.bindView();
    mOrgDomainItemView = (CommonEditTextItemView) findViewById(R.id.org_domain);
  }

  @Override
  public void initView() {
    super.initView();
    setupTopBar();
    mOrgDomainItemView.setTopDividerVisible(true);
    mOrgDomainItemView.setContentEditText(ConfigFactory.getAgencyName());
    // Recomputes the button state from the prefilled text, overriding the false set in
    // setupTopBar; an empty agency name leaves it disabled.
    setConfirmEnabled(hasDomainInput());
    mOrgDomainItemView.setContentEditTextHint(getString(R.string.login_org_domain_input_hint));
    mOrgDomainItemView.getContentEditTextView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
    // Added after the prefill, whose state is set above, so later edits toggle the confirm button.
    mOrgDomainItemView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        setConfirmEnabled(hasDomainInput());
      }
    });

    mOrgDomainItemView.getContentEditTextView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Four IME actions or a hardware Enter key-down count as a submit; checking ACTION_DOWN
        // stops the key-up of the same press from submitting again.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_GO ||
            (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
          if (hasDomainInput() && !mSearching) {
            onConfirm();
          }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
      }
    });
  }

  protected boolean hasDomainInput() {
    // isEmpty only tests for zero length, so a field holding just spaces still counts as input.
    return !TextUtils.isEmpty(getDomainText());
  }

  protected void setupTopBar() {
    getTopBar().setDefaultStyle(R.string.login_setting);
    // The id 8 here must match the id used in setConfirmEnabled and onTopBarViewButtonClicked.
    getTopBar().setButton(8, 0, AppUtils.getString(R.string.common_ok));
    setConfirmEnabled(false);
  }

  protected final void setConfirmEnabled(boolean enabled) {
    getTopBar().setButtonEnabled(8, enabled);
  }

  @Override
  public void onTopBarViewButtonClicked(View view, int buttonId) {
    super.onTopBarViewButtonClicked(view, buttonId);

    switch (buttonId) {
      case 8:
        onConfirm();
        break;
    }
  }

  protected String getDomainText() {
    // The empty check and the search both use this lowercased text, so "Org.CN" is searched as
    // "org.cn".
    return mOrgDomainItemView.getContentEditText().toLowerCase();
  }

  protected void onConfirm() {
    // Without a network only a dialog is shown; the button state and mSearching stay unchanged.
    if (!NetworkUtil.isNetworkConnected()) {
      DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), null);
    } else {
      AppUtils.hideSoftInput(this);
      // The button is re-enabled in the callback whatever the outcome, so the user can retry after
      // a failure.
      setConfirmEnabled(false);
      mSearching = true;
      LocalLoginEngine.searchLocalDomains(getDomainText(), new LocalLoginEngine.ResultCallback() {
        @Override
        public void onCallback(int code, String tips) {
          mSearching = false;
          setConfirmEnabled(true);
          if (code == 0) {
            onSetSuccess();
          } else if (-1001 == code) {
            String ttip = StringUtils2.isBlankOrNull(tips) ? getString(R.string.login_org_domain_common_error_tips) : tips;
            DialogUtil.showSimpleDialog(SettingLoginActivity.this, getString(R.string.reminder), ttip, getString(R.string.common_ok), null);
          } else {
            ToastUtil.showText(tips);
          }
        }
      });
    }
  }

  protected void onSetSuccess() {
    ToastUtil.show(R.string.common_set_success);
    finish();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The activity only receives touches that no view consumed, such as taps on empty space, and
    // these dismiss the keyboard.
    AppUtils.hideSoftInput(this);
    return super.onTouchEvent(event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    AppUtils.hideSoftInput(this);
  }

}
