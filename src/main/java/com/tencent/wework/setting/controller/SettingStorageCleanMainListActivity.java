/*
 * A thin activity that shows SettingStorageCleanMainListFragment inside a fragment container and
 * hands it the launch intent in initView. The static starters work from any context.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class SettingStorageCleanMainListActivity extends SuperActivity {
    public static void start(Context context) {
        startWithIntent(context, null);
    }

    /**
     * A given intent is reused with only its target class changed, so the caller's extras reach
     * the fragment through getIntent. A null context falls back to the application context, and a
     * non-Activity context adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startWithIntent(Context context,
                                       Intent intent)
    {
        if (context == null) {
            context = AppUtils.appContext;
        }
        if (intent == null) {
            intent = new Intent(context, SettingStorageCleanMainListActivity.class);
        } else {
            intent.setClass(context, SettingStorageCleanMainListActivity.class);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.fragment_container);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        changeToFragment(new SettingStorageCleanMainListFragment(), getIntent());
    }
}
