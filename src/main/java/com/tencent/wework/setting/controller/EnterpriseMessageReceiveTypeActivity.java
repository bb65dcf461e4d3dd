package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;

public class EnterpriseMessageReceiveTypeActivity extends SuperActivity {

    private SuperFragment mCurrentFragment;

    /**
     * A null context falls back to the app context, and a null intent to one targeting this
     * activity. A caller's intent is started as given, plus the new-task flag that a context
     * other than an activity needs.
     */
    public static void startWithIntent(Context context, Intent intent) {
        if (context == null) {
            context = AppUtils.appContext;
        }

        if (intent == null) {
            intent = new Intent(context, EnterpriseMessageReceiveTypeActivity.class);
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        startWithIntent(context, null);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mCurrentFragment = new EnterpriseMessageReceiveTypeFragment();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.fragment_container);

        // The layout is already set by setContentView, so nothing is returned.
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        Intent intent = getIntent();

        // The launch intent is handed on to the fragment.
        changeToFragment(mCurrentFragment, intent);
    }
}
