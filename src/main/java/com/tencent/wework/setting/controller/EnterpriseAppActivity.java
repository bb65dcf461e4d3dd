/*
 * Hosts one EnterpriseAppFragment in a fragment container. The fragment is created in initData and
 * swapped in during initView with the launch intent, whose "key_type" extra newIntent fills from
 * IntentParams.type (1 unless changed). Activity results are passed on to that fragment.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.zhengwu.wuhan.R;

import unnamed.MailAppUtil;

public class EnterpriseAppActivity extends SuperActivity {
    private EnterpriseAppFragment enterpriseAppFragment = null;

    public static class IntentParams {
        int type = 1;
    }

    public static Intent newIntent(Context context, IntentParams intentParams) {
        Intent intent = new Intent();
        intent.setClass(context, EnterpriseAppActivity.class);
        intent.putExtra("key_type", intentParams.type);
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        this.enterpriseAppFragment = new EnterpriseAppFragment();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.fragment_container);
        return super.initLayout(layoutInflater);
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // MailAppUtil.mailFlag is reset each time the screen resumes.
        MailAppUtil.mailFlag = false;
    }

    @Override
    public void initView() {
        // The fragment is swapped in before super.initView runs.
        changeToFragment(this.enterpriseAppFragment, getIntent());
        super.initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.enterpriseAppFragment.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackClick() {
        // With an empty back stack, back finishes the activity; otherwise the stack is popped only
        // when there is no top fragment or that fragment's isInterceptTouch returns false.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            finish();
            return;
        }
        SuperFragment topFragment = getTopFragment();
        if (topFragment == null || !topFragment.isInterceptTouch()) {
            getSupportFragmentManager().popBackStack();
        }
    }
}
