/*
 * Settings screen for the gesture lock, with switches for showing the drawing track, for requiring
 * the gesture when the app opens and for fingerprint unlock, plus rows to change the gesture and
 * to open the list of authorized apps. When opened with page state 0 and no gesture stored, it
 * first launches SettingGestureActivity under request code 2 and closes itself if the user comes
 * back still without one. onResume re-reads the stored preferences and fingerprint support on
 * every visit, so the switches match changes made on other screens. The list row depends on
 * enterpriseAppCount, which loadEnterpriseAppCount must fill before setupOpenAppItems runs.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.CommonDialog;
import unnamed.EnterpriseAppSortHelper;
import unnamed.FingerPrintDialog;
import unnamed.GesturePrefs;
import unnamed.LayoutUtil;
import unnamed.Logger2;
import unnamed.LoginState;
import unnamed.MainThreadHelper;
import unnamed.SoterManager;

public class SettingGestureConfigActivity extends SuperActivity
    implements FingerPrintDialog.FingerPrintDismissListener
{
  private TopBarView mTopBarView;

  /**
   * Mirrors the open-app switch; reloaded from GesturePrefs.isGesturePwdEnabled in onResume and
   * flipped locally on each click.
   */
  private boolean openAppChecked;

  /**
   * Size of getSendAuthApps after loading in mode 1; 0 hides the app list row.
   */
  private int enterpriseAppCount = 0;

  private CommonItemView showTrackItem;

  private CommonItemView openAppItem;

  private CommonItemView openAppListItem;

  private CommonItemView fingerprintItem;

  private CommonItemView modifyItem;

  private ConfigurableTextView fingerprintTipsText;

  private ConfigurableTextView passwordApplyTipsText;

  private View fingerprintDivider;

  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    setContentView(R.layout.setting_gesture_config_activity_layout);
    // The layout is installed here with setContentView, so no inflated view is returned.
    return null;
  }

  public void bindView()
  {
    mTopBarView = ((TopBarView)findViewById(R.id.top_bar_view));

    showTrackItem = ((CommonItemView)findViewById(R.id.setting_gestures_show_track));

    modifyItem = ((CommonItemView)findViewById(R.id.setting_gestures_modify));
    fingerprintItem = ((CommonItemView)findViewById(R.id.setting_gestures_fingerprint_setting));
    fingerprintTipsText = ((ConfigurableTextView)findViewById(R.id.setting_gestures_fingerprint_setting_tips));
    passwordApplyTipsText = ((ConfigurableTextView)findViewById(R.id.setting_gestures_password_apply_tips));
    fingerprintDivider = findViewById(R.id.common_item_divider_above_fingerprint_setting);

    openAppItem = ((CommonItemView)findViewById(R.id.setting_gestures_open_app));
    openAppListItem = ((CommonItemView)findViewById(R.id.setting_gestures_open_app_list));
  }

  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    Bundle localBundle = getIntent().getExtras();
    // All three conditions must hold: no stored gesture, the extra present and equal to 0;
    // createPageStateIntent builds exactly such an intent.
    if ((GesturePrefs.isGesturePwdEmpty()) && (localBundle.containsKey("arg_page_state")) && (localBundle.getInt("arg_page_state") == 0))
      startActivityForResult(SettingGestureActivity.newIntent(0), 2);
    loadEnterpriseAppCount();
  }

  public void onHomeKeyPressed()
  {
    // The screen closes half a second after the home key rather than at once.
    MainThreadHelper.postDelayed(new Runnable()
    {
      public void run()
      {
        SettingGestureConfigActivity.this.finish();
      }
    }
    , 500L);
  }

  private void loadEnterpriseAppCount()
  {
    // No data listener is passed, so the count is read once right after loading and is not updated
    // later.
    EnterpriseAppSortHelper localEnterpriseAppSortHelper = new EnterpriseAppSortHelper(null);

    localEnterpriseAppSortHelper.onDataChanged(false);
    localEnterpriseAppSortHelper.setMode(1);

    enterpriseAppCount = localEnterpriseAppSortHelper.getSendAuthApps().size();
  }

  public void initView()
  {
    setupTopBar();
    setupShowTrackItem();
    setupFingerprintItem();
    setupOpenAppItems();
  }

  public void onResume()
  {
    super.onResume();

    modifyItem.setVisibility(View.VISIBLE);
    showTrackItem.setVisibility(View.VISIBLE);

    showTrackItem.setChecked(GesturePrefs.isGesturePasswordShowTrack());

    // The field is refreshed here as well as the view, so the next click flips the stored state
    // rather than a stale one.
    openAppChecked = isOpenAppEnabled();
    openAppItem.setChecked(openAppChecked);

    // The fingerprint row, its divider and its tips show only when the device is supported and a
    // gesture password exists.
    if ((SoterManager.getInstance().isDeviceSupported()) && (!(GesturePrefs.isGesturePwdEmpty())))
    {
      LayoutUtil.setVisibilityAndCheck(fingerprintTipsText, View.VISIBLE);
      LayoutUtil.setVisibilityAndCheck(fingerprintDivider, View.VISIBLE);
      if (fingerprintItem != null)
        fingerprintItem.setVisibility(View.VISIBLE);
    }
    else
    {
      LayoutUtil.setVisibilityAndCheck(fingerprintTipsText, View.GONE);
      LayoutUtil.setVisibilityAndCheck(fingerprintDivider, View.GONE);
      if (fingerprintItem != null)
        fingerprintItem.setVisibility(View.GONE);
    }
  }

  protected void onDestroy()
  {
    super.onDestroy();
  }

  private boolean isOpenAppEnabled()
  {
    // The open-app switch has no flag of its own; it shows the stored gesture-enabled flag.
    return GesturePrefs.isGesturePwdEnabled();
  }

  private void setupTopBar()
  {
    // Slot 1 is the back arrow and slot 2 the title; the listener below reacts only to index 1.
    mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);

    mTopBarView.setButton(2, 0, SoterManager.getGestureTitle());

    mTopBarView.setOnButtonClickedListener(new TopBarView.OnButtonClickedListener()
    {
      public void onTopBarViewButtonClicked(View paramView, int paramInt)
      {
        // Any button index other than 1 returns without action.
        switch (paramInt)
        {
        default:
          return;
        case 1:
        }

        SettingGestureConfigActivity.this.finish();
      }
    });
  }

  private void setupOpenAppItems()
  {
    openAppItem.setContentInfo(AppContext.getString(R.string.setting_gestures_password_open_app));

    openAppItem.setAccessoryChecked(openAppChecked, new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        SettingGestureConfigActivity localSettingGestureConfigActivity = SettingGestureConfigActivity.this;
        // Flip first, then write the new value to the profile, then redraw the switch from the
        // field.
        localSettingGestureConfigActivity.openAppChecked = (!(localSettingGestureConfigActivity.openAppChecked));

        setGestureEnabled(SettingGestureConfigActivity.this.openAppChecked);

        openAppItem.setChecked(SettingGestureConfigActivity.this.openAppChecked);
      }
    });
    // Example: with 3 authorized apps the row shows, with its right text formatted from 3; with 0
    // it is hidden and gets no click handler.
    if (enterpriseAppCount == 0)
    {
      LayoutUtil.setVisibilityAndCheck(openAppListItem, View.GONE);
    }
    else
    {
      openAppListItem.setDefaultNextButton();

      openAppListItem.setContentInfo(AppContext.getString(R.string.setting_gestures_password_open_app_list));
      openAppListItem.setRightText(AppContext.getString(R.string.setting_gestures_open_auth_app_count, new Object[] { Integer.valueOf(enterpriseAppCount) }));

      openAppListItem.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          Intent localIntent = new Intent(SettingGestureConfigActivity.this, SettingGestureEnterpriseAppListActivity.class);
          SettingGestureConfigActivity.this.startActivity(localIntent);
        }
      });
    }
    // Without fingerprint support the tips text below the switches is replaced with the
    // password-apply string.
    if (!(SoterManager.getInstance().isDeviceSupported()))
      passwordApplyTipsText.setText(AppContext.getString(R.string.setting_gestures_password_apply));
  }

  public void showFingerprintTipDialog()
  {
    // Two-button prompt: cancel only dismisses, OK opens the system settings so a fingerprint can
    // be enrolled.
    CommonDialog localCommonDialog = new CommonDialog.MessageBuilder(this).setTitle(R.string.prompt).setMessage(R.string.setting_gestures_fingerprint_to_setting_tips).addAction(R.string.cancel, new QMUIDialogAction.ActionListener()
    {
      public void onClick(CommonDialog paramCommonDialog, int paramInt)
      {
        paramCommonDialog.dismiss();
      }
    }).addAction(R.string.common_ok, new QMUIDialogAction.ActionListener()
    {
      public void onClick(CommonDialog paramCommonDialog, int paramInt)
      {
        SettingGestureConfigActivity.this.openSystemSettings();

        paramCommonDialog.dismiss();
      }
    }).create();
    // Not cancelable, so the back key or an outside tap cannot close it; one of the two buttons
    // must be pressed.
    localCommonDialog.setCancelable(false);
    localCommonDialog.show();
  }

  private void openSystemSettings()
  {
    Intent localIntent = new Intent("android.settings.SETTINGS");
    // resolveActivity checks for a handler first; startActivity with no matching activity would
    // throw ActivityNotFoundException.
    if (localIntent.resolveActivity(getPackageManager()) != null)
      startActivity(localIntent);
    else
      Logger2.log(Log.WARN, "SettingGestureConfigActivity", "No Intent available to handle ACTION_SETTINGS");
  }

  /**
   * Writes the gesture-enabled flag to the current profile's settings; when not logged in it
   * returns without writing.
   */
  public static void setGestureEnabled(boolean enabled)
  {
    if (!(LoginState.isLoggedIn()))
      return;

    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().SetGestureEnable(enabled);
  }

  private void setupShowTrackItem()
  {
    showTrackItem.setContentInfo(AppContext.getString(R.string.setting_gestures_show_track));

    showTrackItem.setAccessoryChecked(GesturePrefs.isGesturePasswordShowTrack(), new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        // The view is flipped first and its new state is what gets stored.
        showTrackItem.setChecked(!(showTrackItem.isChecked()));

        GesturePrefs.setGesturePasswordShowTrack(showTrackItem.isChecked());
      }
    });
    modifyItem.setDefaultNextButton();

    modifyItem.setContentInfo(AppContext.getString(R.string.setting_gestures_modify));

    modifyItem.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        // Opens SettingGestureActivity with page state 3.
        Intent localIntent = SettingGestureActivity.newIntent(3);
        SettingGestureConfigActivity.this.startActivity(localIntent);
      }
    });
  }

  /**
   * Page state 0 is the value initData checks before launching gesture creation.
   */
  public static Intent createPageStateIntent()
  {
    Intent localIntent = new Intent(AppContext.appContext, SettingGestureConfigActivity.class);
    localIntent.putExtra("arg_page_state", 0);
    return localIntent;
  }

  public void setupFingerprintItem()
  {
    // On unsupported devices the row is left unconfigured; onResume hides it in that case.
    if (SoterManager.getInstance().isDeviceSupported())
    {
      fingerprintItem.setContentInfo(AppContext.getString(R.string.setting_gestures_fingerprint_setting));
      fingerprintItem.setAccessoryChecked(isFingerprintChecked(), fingerprintClickListener);
    }
  }

  // A supported device without an enrolled fingerprint always shows the switch off
  private boolean isFingerprintChecked()
  {
    if ((SoterManager.getInstance().isDeviceSupported()) && (!(SoterManager.getInstance().hasEnrolledFingerprint())))
      return false;
    // Otherwise, including on unsupported devices, the stored fingerprint flag decides.
    return GesturePrefs.isFingerprintOpen();
  }

  /**
   * Checked to unchecked always clears the stored flag; unchecked to checked needs an enrolled
   * fingerprint on a supported device, otherwise the tip dialog opens and the switch stays off.
   */
  private View.OnClickListener fingerprintClickListener = new View.OnClickListener()
  {
    public void onClick(View paramView)
    {
      if (SettingGestureConfigActivity.this.fingerprintItem.isChecked())
      {
        SettingGestureConfigActivity.this.fingerprintItem.setChecked(false);
        GesturePrefs.setFingerprintOpen(false);
        return;
      }

      if ((SoterManager.getInstance().isDeviceSupported()) && (!(SoterManager.getInstance().hasEnrolledFingerprint())))
        showFingerprintTipDialog();
      else
      {
        GesturePrefs.setFingerprintOpen(true);
        // The switch was unchecked to reach this branch, so this sets it to checked.
        SettingGestureConfigActivity.this.fingerprintItem.setChecked((SettingGestureConfigActivity.this.fingerprintItem.isChecked()) ? false : true);
      }
    }
  };

  /**
   * Turns both the switch and the stored fingerprint flag off; onActivityResult calls it for
   * request 1.
   */
  public void onFingerprintVerified()
  {
    this.fingerprintItem.setChecked(false);
    GesturePrefs.setFingerprintOpen(false);
  }

  /**
   * Errors reported through this callback are ignored.
   */
  public void onError()
  {
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    default:
      break;
    case 1:
      // Request 1 needs RESULT_OK and non-null data; the pwd_passed extra is only logged, and
      // onFingerprintVerified runs whatever its value.
      if ((resultCode != Activity.RESULT_OK) || (data == null))
        break;
      Logger2.log(Log.INFO, "SettingGestureConfigActivity", "fingerprint_result: " + data.getBooleanExtra("pwd_passed", false));

      onFingerprintVerified();

      break;
    case 2:
      // Request 2 is the gesture creation started in initData; coming back with no gesture stored
      // closes this screen too.
      if (!(GesturePrefs.isGesturePwdEmpty()))
        break;
      finish();
    }
  }
}
