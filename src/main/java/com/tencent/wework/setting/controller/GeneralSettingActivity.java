/*
 * Shows the general settings screen by hosting a GeneralSettingFragment in an activity whose
 * layout is only a fragment container. initData creates the fragment, initLayout sets the
 * container layout, and initView swaps the fragment in with the launching intent. The static
 * helpers launch the activity from any context.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class GeneralSettingActivity extends SuperActivity {
    
    /**
     * Set in initData and used in initView, so initView depends on initData having run first.
     */
    private BaseFragment settingFragment;
    
    public static void start(Context context) {
        startWithIntent(context, null);
    }
    
    public static void startWithIntent(Context context, Intent intent) {
        // A null context falls back to the application context; a caller's intent is used as given
        // apart from the new-task flag a non-activity context needs, and must itself target this
        // activity.
        context = (context == null ? AppUtils.appContext : context);
        if (intent == null) {
            intent = new Intent(context, GeneralSettingActivity.class);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        
        context.startActivity(intent);
    }
    
    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        
        settingFragment = new GeneralSettingFragment();
    }
    
    @Override
    public View initLayout(LayoutInflater inflater) {
        this.setContentView(R.layout.fragment_container);
        // The layout is applied directly by setContentView above, so no view is returned.
        return null;
    }
    
    @Override
    public void initView() {
        super.initView();
        
        // Passing the launching intent lets the fragment see any extras a caller added through
        // startWithIntent.
        changeToFragment(settingFragment, getIntent());
    }
}
