/*
 * Gesture verification screen built on SettingGestureActivity, used either to unlock into gesture
 * settings (page state 7) or in oauth mode (page state 8). The user draws the gesture; in oauth
 * mode failures are counted in GesturePrefs and the error shows how many of 5 tries remain.
 * Fingerprint verification and an alternate button, which uses account password, third-party app
 * or domain login depending on LoginModeUtil, are the other ways through. A successful unlock
 * opens SettingGestureConfigActivity, and oauth success returns RESULT_OK carrying the caller's
 * task id.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.foundation.callback.IADDomainLoginCallback;
import com.tencent.wework.foundation.callback.ILoginCheckTokenCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.login.util.LoginModeUtil;
import com.tencent.wework.setting.views.fingerprint.QMGesturePasswordView;
import com.zhengwu.wuhan.R;

import unnamed.AppConfig;
import unnamed.ActivityStack;
import unnamed.AppContext;
import unnamed.DensityUtil;
import unnamed.DialogUtil;
import unnamed.FingerPrintDialog;
import unnamed.ForegroundState;
import unnamed.GesturePrefs;
import unnamed.CustomInputDialog;
import unnamed.LayoutUtil;
import unnamed.Logger2;
import unnamed.MainThreadHelper;
import unnamed.LocalLoginEngine;
import unnamed.SoterManager;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class SettingGesturePwdActivity extends SettingGestureActivity
{
  private ImageView closeButton;

  private View alternateVerifyButton;

  private View hintView;

  /**
   * Set only by finishWithOauthSuccess and read in finish().
   */
  private boolean oauthFinished = false;

  /**
   * Set once the fingerprint is verified, so the dialog's dismiss handler does not unlock the
   * pattern view again.
   */
  protected boolean verifyAborted = false;

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    getWindow().setSoftInputMode(3);
  }

  public void onCreate(Bundle paramBundle, PersistableBundle paramPersistableBundle)
  {
    super.onCreate(paramBundle, paramPersistableBundle);
    getWindow().setSoftInputMode(3);
  }

  public void bindView()
  {
    super.bindView();

    closeButton = ((ImageView)findViewById(R.id.close_btn));
    // This subclass shows the close button, which initView wires to finish().
    LayoutUtil.setVisibilityAndCheck(closeButton, View.VISIBLE);
  }

  protected void initPageType()
  {
    super.initPageType();

    passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_VERIFY);

    if (isOauthMode())
      passwordView.setTips(R.string.setting_gestures_oauth_tips);
    else
      passwordView.setTips(R.string.setting_gestures_verify_pwd);
    // The alternate button picks its path by login mode: account mode checks the account password,
    // third-app mode confirms and then hands off to the other app, and any other mode does a
    // domain login.
    alternateVerifyButton = passwordView.findViewById(QMGesturePasswordView.ALTERNATE_VERIFY_ID);
    alternateVerifyButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        if (LoginModeUtil.getAccountMode().isSupport())
        {
          showPasswordVerifyDialog(new CustomInputDialog.InputValidator()
          {
            public boolean validate(boolean paramBoolean, String paramString)
            {
              // The check runs only when the first argument is false; the method returns true
              // either way and the outcome arrives later in onLoginResult.
              if (!(paramBoolean))
              {
                Profile localProfile = Application.getInstance().GetProfileManager().GetCurrentProfile();

                // The current profile's account id bytes and the typed password are checked; the
                // callback forwards the error code and data to onLoginResult.
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().CheckAccountPassword(StringUtils.bytesToStringSafe(localProfile.getUserInfo().acctid), paramString, new ILoginCheckTokenCallback()
                {
                  public void onLogin(int errorCode, int state, int credType, byte[] data, byte[] credData)
                  {
                    onLoginResult(errorCode, StringUtils.bytesToStringSafe(data));
                  }
                });
              }

              return true;
            }
          });
        }
        else if (LoginModeUtil.getThirdAppMode().isSupport())
        {
          DialogUtil.showIconDialog(SettingGesturePwdActivity.this, AppContext.getString(R.string.login_verfiy_indentity), AppContext.getString(R.string.setting_gestures_third_auth_verify_tips, new Object[] { LoginModeUtil.getThirdAppMode().getAppName() }), AppContext.getString(R.string.setting_gestures_third_auth_verify), AppContext.getString(R.string.cancel), new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface paramDialogInterface, int paramInt)
            {
              // Both flags are set before leaving for the other app;
              // handleLoginResult clears the pending flag.
              if (paramInt == DialogInterface.BUTTON_POSITIVE)
              {
                ForegroundState.setIgnoreForeground(true);
                ForegroundState.setThirdAuthPending(true);

                requestThirdAppLogin();
              }
            }
          });
        }
        else
        {
          showPasswordVerifyDialog(new CustomInputDialog.InputValidator()
          {
            public boolean validate(boolean paramBoolean, String paramString)
            {
              if (!paramBoolean)
              {
                // Domain login with the stored account name and the typed password; its result
                // also goes through onLoginResult.
                LocalLoginEngine.adDomainLogin(LocalLoginEngine.getAccountName(), paramString, null, AppConfig.getPlatformInfo(), new IADDomainLoginCallback()
                {
                  public void onLogin(int errorCode, int state, int verifycodeType, byte[] verifycodeData, byte[] verifycodeSig)
                  {
                    onLoginResult(errorCode, StringUtils.bytesToStringSafe(verifycodeData));
                  }
                });
              }

              return true;
            }
          });
        }
      }
    });
    hintView = passwordView.findViewById(QMGesturePasswordView.HINT_VIEW_ID);
  }

  private void showPasswordVerifyDialog(CustomInputDialog.InputValidator paramDialogInputCallback)
  {
    // Shared input dialog for the two password paths; the validator passed in decides what runs
    // with the text.
    DialogUtil.showInputDialogSimple(this, AppContext.getString(R.string.login_safe_verify_identity_verify), null, AppContext.getString(R.string.common_ok), AppContext.getString(R.string.common_cancel), AppContext.getString(R.string.login_password_verify_tips), "", 1, paramDialogInputCallback);
  }

  /**
   * A nonzero code or empty value ends silently; otherwise the value is used for a secondary login
   * through thirdAppLoginCallback while loading is shown.
   */
  public void onAuthResult(int paramInt, String paramString)
  {
    Logger2.debug("SettingGesturePwdActivity", "Request login from 3rd app finish:", new Object[] { Integer.valueOf(paramInt), paramString });

    if ((paramInt != 0) || (TextUtils.isEmpty(paramString)))
      return;

    this.isLoggingIn = true;
    showLoading(true);

    LocalLoginEngine.loginWithAccountSecondary(this, paramString, this.thirdAppLoginCallback);
  }

  public void handleLoginResult(int serverCode, String errMsg, String name)
  {
    // Clears the pending flag set before leaving for the other app, whatever the result.
    ForegroundState.setThirdAuthPending(false);

    onLoginResult(serverCode, errMsg);
  }

  /**
   * Code 0 opens the success screen and closes this one 500 ms later; any other code shows a
   * generic error toast, and errMsg is not used here.
   */
  private void onLoginResult(int errorCode, String errMsg)
  {
    if (errorCode == 0)
    {
      startActivity(new Intent(this, SettingGestureVerifySuccess.class));

      MainThreadHelper.postDelayed(new Runnable()
      {
        public void run()
        {
          SettingGesturePwdActivity.this.finish();
        }
      }
      , 500L);
    }
    else
    {
      ToastUtil.showIconToast(AppContext.getString(R.string.login_safe_verify_common_error), R.drawable.icon_fail);
    }
  }

  public void initView()
  {
    super.initView();

    closeButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        SettingGesturePwdActivity.this.finish();
      }
    });
    // On dismiss: nothing if the fingerprint passed or the view is gone; in oauth mode at the
    // failure limit the pattern stays locked and the error dialog shows; otherwise it unlocks
    // unless verifyAborted is set.
    fingerprintDialog.setOnDismissListener(new FingerPrintDialog.FingerPrintListener()
    {
      public void onDismiss()
      {
        if ((fingerprintPassed) || (passwordView == null))
          return;

        if ((isOauthMode()) && (isExceedLimit(GesturePrefs.getOauthGesturePswTimes())))
        {
          passwordView.setLocked(true);
          showOauthErrorDialog();
        }
        else if (!(verifyAborted))
        {
          passwordView.setLocked(false);
        }

        updateVerifyButtons();
      }
    });
    // Fingerprint results come back to this activity, through the onFingerprintVerified override.
    fingerprintDialog.setCallback(this);
  }

  public void onResume()
  {
    super.onResume();

    // The keyboard is hidden after a 500 ms delay.
    MainThreadHelper.postDelayed(new Runnable()
    {
      public void run()
      {
        AppContext.hideSoftInput(SettingGesturePwdActivity.this);
      }
    }
    , 500L);

    DensityUtil.applyDensity(this);

    showFingerprintIfAvailable();

    updateVerifyButtons();
  }

  private void updateVerifyButtons()
  {
    // Only oauth mode changes the layout: the alternate button is hidden and the hint shown.
    if (isOauthMode())
    {
      alternateVerifyButton.setVisibility(View.GONE);

      hintView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Fingerprint success in oauth mode returns success; in every other mode it unlocks into the
   * config screen, regardless of page state.
   */
  public void onFingerprintVerified()
  {
    verifyAborted = true;
    if (isOauthMode())
      finishWithOauthSuccess();
    else
      unlockAndOpenConfig();
  }

  protected void onPasswordInput(final String verify, boolean toolShort)
  {
    if (toolShort)
    {
      showPwdTooShort(verify);
      return;
    }

    // Only oauth mode carries the stored failure count into verifyPassword; other modes pass 0.
    int verifyTimes = (isOauthMode()) ? GesturePrefs.getOauthGesturePswTimes() : 0;

    verifyPassword(verify, verifyTimes, new SettingGestureActivity.VerifyCallback()
    {
      public void onExceed()
      {
        if (isOauthMode())
          showOauthErrorDialog();
        Logger2.log(Log.INFO, "SettingGesturePwdActivity", "handleExceed.");
      }

      public void onSuccess()
      {
        // Page state 7 unlocks into settings, oauth mode returns success, and any other state does
        // nothing here.
        if (7 == pageState)
          unlockAndOpenConfig();
        else if (isOauthMode())
          finishWithOauthSuccess();
      }

      public void onFail(int verifyTimes)
      {
        Logger2.log(Log.INFO, "SettingGesturePwdActivity", new StringBuilder().append("error pwd, verifyTimes:").append(verifyTimes).toString());
        if (isOauthMode())
        {
          GesturePrefs.setOauthGesturePswTimes(verifyTimes);
          // Example: with 2 failures stored, remainTimes is 5 - 2 = 3.
          int remainTimes = 5 - GesturePrefs.getOauthGesturePswTimes();
          passwordView.showError(String.format(getResources().getString(R.string.setting_gestures_error_times), new Object[] { Integer.valueOf(remainTimes) }));
        }
        else
        {
          // Outside oauth mode the error text has no count.
          passwordView.showError(String.format(getResources().getString(R.string.setting_gestures_modify_input_pwd_error), new Object[0]));
        }
      }
    });
  }

  private void finishWithOauthSuccess()
  {
    // oauthFinished stops finish() from calling setResult(Activity.RESULT_CANCELED) after the
    // success result. The counter restarts at 0.
    oauthFinished = true;
    GesturePrefs.setOauthGesturePswTimes(0);
    setOauthResult();
    finish();
  }

  private void setOauthResult()
  {
    Intent localIntent = new Intent();

    // Echoes the caller's task id, or 0 when the extra is absent.
    localIntent.putExtra("arg_oauth_taskid", getIntent().getIntExtra("arg_oauth_taskid", 0));

    setResult(Activity.RESULT_OK, localIntent);
  }

  private void showOauthErrorDialog()
  {
    DialogUtil.showIconDialog(this, null, AppContext.getString(R.string.setting_gestures_oauth_error_tips, new Object[] { SoterManager.getGestureTitle() }), AppContext.getString(R.string.common_I_know), null, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface paramDialogInterface, int paramInt)
      {
        // Only the positive button (-1) closes the screen.
        if (paramInt == -1)
          SettingGesturePwdActivity.this.finish();
      }
    });
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    switch (paramInt)
    {
    // Key code 4 (back) goes to onBackClick and is consumed; other keys fall through to the
    // superclass.
    case 4:
      onBackClick();
      bool = true;
    }
    return ((bool) || (super.onKeyDown(paramInt, paramKeyEvent)));
  }

  public void finish()
  {
    super.finish();
    if ((isOauthMode()) && (!(this.oauthFinished)))
      setResult(Activity.RESULT_CANCELED);
  }

  private boolean isOauthMode()
  {
    return 8 == this.pageState;
  }

  private void unlockAndOpenConfig()
  {
    // Resets the general gesture failure counter, separate from the oauth one.
    GesturePrefs.setGesturePswTimes(0);
    Logger2.log(Log.INFO, "SettingGesturePwdActivity", "unlock success");
    // The transition depends on the activity stack: fade in when it is empty, fade out otherwise.
    if (ActivityStack.getInstance().getActivities().size() <= 0)
      overridePendingTransition(com.tencent.R.anim.alpha_in, com.tencent.qmui.R.anim.slide_still);
    else
      overridePendingTransition(com.tencent.qmui.R.anim.slide_still, com.tencent.R.anim.alpha_out);
    startActivity(SettingGestureConfigActivity.createPageStateIntent());
    finish();
  }

  /**
   * Builds a launch intent with the given page state and the top bar hidden; page states 7 and 8
   * select the unlock and oauth paths above.
   */
  public static Intent newIntent(int paramInt)
  {
    Intent localIntent = new Intent(AppContext.appContext, SettingGesturePwdActivity.class);
    localIntent.putExtra("arg_page_state", paramInt);
    localIntent.putExtra("arg_hide_top_bar", true);
    return localIntent;
  }
}
