/*
 * Screen shown after identity is verified by password or login. The close button only leaves,
 * while the reset button opens gesture configuration through
 * SettingGestureActivity.launchForConfig and then closes this screen. Density is applied again on
 * each resume.
 */
package com.tencent.wework.setting.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import unnamed.DensityUtil;

public class SettingGestureVerifySuccess extends SuperActivity
{
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    setContentView(R.layout.setting_gesture_verify_success);
    return null;
  }

  public void bindView()
  {
    findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        SettingGestureVerifySuccess.this.finish();
      }
    });
    findViewById(R.id.reset_btn).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView)
      {
        SettingGestureActivity.launchForConfig(SettingGestureVerifySuccess.this);
        SettingGestureVerifySuccess.this.finish();
      }
    });
  }

  public void onResume()
  {
    super.onResume();
    DensityUtil.applyDensity(this);
  }
}
