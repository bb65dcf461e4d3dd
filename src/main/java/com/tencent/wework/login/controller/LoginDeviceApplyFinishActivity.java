/*
 * Shows a result screen after a device login application is submitted: a waiting icon, a fixed
 * title, and a description taken from the launching intent, or a default string when that is
 * empty. startWithMessage puts the text in an extra, initData copies it into serviceMessage, and
 * initView renders it. Both the top-bar button with id 1 and the back action restart login by
 * domain before the screen is left.
 */
package com.tencent.wework.login.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.controller.CommonActivity;

import unnamed.AppUtils;
import unnamed.StringUtils2;
import unnamed.WeworkUtil;

public class LoginDeviceApplyFinishActivity extends CommonActivity
{

    @BindView(com.tencent.R.id.desc)
    TextView mDescTv;
    @BindView(com.tencent.R.id.icon)
    ImageView mIconIv;
    @BindView(com.tencent.R.id.title)
    TextView mTitleTv;
    private String serviceMessage;

    /**
     * A null context falls back to the application context, so callers without an activity at hand
     * can still open this screen.
     */
    public static void startWithMessage(Context context, String s)
    {
        if (context == null)
        {
            context = AppUtils.appContext;
        }
        Intent intent = new Intent(context, LoginDeviceApplyFinishActivity.class);
        intent.putExtra("extra_key_service_message", s);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public void bindView()
    {
        super.bindView();
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attributeset)
    {
        super.initData(context, attributeset);
        // Without the extra, serviceMessage stays null, which initView treats like an empty
        // message.
        if (getIntent().hasExtra("extra_key_service_message"))
        {
            serviceMessage = getIntent().getStringExtra("extra_key_service_message");
        }
    }

    @Override
    public void initView()
    {
        super.initView();
        getTopBar().setDefaultWhiteStyle("");
        mIconIv.setVisibility(View.VISIBLE);
        mDescTv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mIconIv.setImageResource(com.zhengwu.wuhan.R.drawable.login_wait_icon);
        mTitleTv.setText(com.zhengwu.wuhan.R.string.login_apply_submit_finish);
        String s = serviceMessage;
        // Both a null and an empty message fall back to the default description.
        if (StringUtils2.isEmpty(s))
        {
            s = AppUtils.getString(com.zhengwu.wuhan.R.string.login_apply_submit_finish_des);
        }
        mDescTv.setText(s);
    }

    @Override
    protected int getTopBarBackgroundColor()
    {
        return AppUtils.getColor(com.tencent.R.color.white);
    }

    @Override
    public boolean isLoginActivity()
    {
        return true;
    }

    @Override
    public int getLayoutId()
    {
        return com.zhengwu.wuhan.R.layout.login_common_finish_layout;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int i)
    {
        // Only button id 1 reacts. Any other id is ignored.
        if (i == 1)
        {
            WeworkUtil.startLoginByDomain(this, false);
            finish();
        }
    }

    @Override
    public void onBackClick()
    {
        WeworkUtil.startLoginByDomain(this, false);
        super.onBackClick();
    }
}
