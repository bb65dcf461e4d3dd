/*
 * Adapts the gesture-password screen so the soft keyboard stays hidden and the page closes once
 * gesture passwords are turned off. On resume it hides the keyboard again after a delay and
 * adjusts display density except in two page states. It finishes if the feature is disabled. On a
 * window focus change it finishes the main activity's splash after a delay.
 */
package com.tencent.wework.setting.controller;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.WindowManager;

import com.tencent.wework.launch.WwMainActivity;

import unnamed.ActivityTracker;
import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.GesturePasswordManager;
import unnamed.ThreadUtil;

public class GesturePwdActivity extends SettingGestureActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // 始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard again 500 ms after resume, on top of the soft input mode set in
        // onCreate.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideSoftInput(GesturePwdActivity.this);
            }
        }, 500L);
        
        // pageState comes from the superclass; only states 4 and 5 skip the density adjustment.
        boolean isSetGesturePage =
                (pageState == 5 || pageState == 4);
        
        if (!isSetGesturePage) {
            DensityUtil.adjustDensity(GesturePwdActivity.this);
        }
        
        // Checked on every resume, so disabling the feature elsewhere closes this page when the
        // user comes back.
        if (!GesturePasswordManager.getInstance().isGesturePwdEnable()) {
            finish();
        }
    }
    
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Looked up through the tracker; if no main activity is alive, nothing happens.
                WwMainActivity wwMainActivity = (WwMainActivity) ActivityTracker.getInstance().getActivityByClass(WwMainActivity.class);
                if (wwMainActivity != null) {
                    wwMainActivity.finishSplash();
                }
            }
        }, 200L);
    }
}
