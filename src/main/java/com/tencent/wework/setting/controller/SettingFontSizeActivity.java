/*
 * Hosts SettingFontSizeFragment in a plain fragment container. The fragment is created in bindView
 * and shown in initView, which passes it this activity's intent.
 */
package com.tencent.wework.setting.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

public class SettingFontSizeActivity extends SuperActivity {
    private SuperFragment mCurrentFragment = null;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fragment_container, null);
        setContentView(view);

        return view;
    }

    @Override
    public void bindView() {
        super.bindView();

        mCurrentFragment = new SettingFontSizeFragment();
    }

    @Override
    public void initView() {
        super.initView();

        // Needs mCurrentFragment, which bindView has already created.
        changeToFragment(mCurrentFragment, getIntent());
    }
}
