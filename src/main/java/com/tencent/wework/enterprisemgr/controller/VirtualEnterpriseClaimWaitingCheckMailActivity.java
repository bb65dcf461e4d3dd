/*
 * Shows the mail address passed to launch on a waiting screen with a back button and a title,
 * sending nothing itself.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

/**
 * 【等待审核页面】
 **/
@SuppressWarnings("unused")
public class VirtualEnterpriseClaimWaitingCheckMailActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    /**
     * Displays mMailName once initView has run.
     */
    private ConfigurableTextView mMailNameText;
    private TopBarView mTopbar = null;

    private String mMailName = null;

    /**
     * Stores the address under the key that initData reads; a missing extra leaves the address
     * text null.
     */
    public static void launch(Context context, String mailName) {
        Intent intent = new Intent(context, VirtualEnterpriseClaimWaitingCheckMailActivity.class);
        intent.putExtra("extra_mail_name", mailName);
        context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater i) {
        setContentView(R.layout.sdk_enterprise_check_email);
        return null;
    }

    @Override
    public void bindView() {
        mMailNameText = (ConfigurableTextView) findViewById(R.id.mail_name);
        mTopbar = (TopBarView) findViewById(R.id.top_bar_view);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mMailName = getIntent().getStringExtra("extra_mail_name");
    }

    @Override
    public void initView() {
        super.initView();
        mTopbar.setButton(1, R.drawable.top_bar_back_normal, null);
        // Button 2 gets only a title string, with -1 in the icon slot.
        mTopbar.setButton(2, -1, R.string.corp_claim_title);
        mTopbar.setOnButtonClickedListener(this);

        mMailNameText.setText(mMailName);
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        // Only the back button, id 1, has an action; other ids are ignored.
        switch (buttonId) {
            case 1:
                finish();
                break;

            default:
                break;
        }
    }
}
