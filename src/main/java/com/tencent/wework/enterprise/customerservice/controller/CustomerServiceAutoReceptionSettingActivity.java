/*
 * Offers four auto-reception choices and hands the chosen one back to the calling screen as an
 * activity result. Each option's click goes through onClick to finishWithAutoReception, which puts
 * a number under the "INTENT_KEY_AUTO_RECEPTION" extra, sets RESULT_OK and closes the screen. The
 * intro screen reads that extra in its onActivityResult. Leaving through the top-bar back button
 * finishes without calling setResult, so the caller gets the platform's RESULT_CANCELED and keeps
 * its old value.
 */
package com.tencent.wework.enterprise.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

public class CustomerServiceAutoReceptionSettingActivity extends SuperActivity implements View.OnClickListener,
        TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private ConfigurableTextView optionCloseView = null;
    private ConfigurableTextView option5View = null;
    private ConfigurableTextView option10View = null;
    private ConfigurableTextView option15View = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_set_auto_reception);
        initUI();
    }

    private void initUI() {
        mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.cs_auto_reception_setting_label);
        mTopBarView.setOnButtonClickedListener(this);

        optionCloseView = (ConfigurableTextView) findViewById(R.id.cs_option_close);
        optionCloseView.setOnClickListener(this);
        option5View = (ConfigurableTextView) findViewById(R.id.cs_option_5);
        option5View.setOnClickListener(this);
        option10View = (ConfigurableTextView) findViewById(R.id.cs_option_10);
        option10View.setOnClickListener(this);
        option15View = (ConfigurableTextView) findViewById(R.id.cs_option_15);
        option15View.setOnClickListener(this);
    }

    /**
     * Builds an explicit intent for this screen; the caller must launch it with
     * startActivityForResult, or the chosen value is never delivered.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CustomerServiceAutoReceptionSettingActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Maps each option id to the value sent back: the close option sends -1, which the intro
        // screen shows as "closed"; the others send 5, 10 or 15.
        switch (v.getId()) {
            case R.id.cs_option_close:
                finishWithAutoReception(-1);
                break;
            case R.id.cs_option_5:
                finishWithAutoReception(5);
                break;
            case R.id.cs_option_10:
                finishWithAutoReception(10);
                break;
            case R.id.cs_option_15:
                finishWithAutoReception(15);
                break;
        }
    }

    /**
     * setResult has to come before finish so the result intent is attached when this activity
     * closes; swapping them would return RESULT_CANCELED.
     */
    private void finishWithAutoReception(int seconds) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_KEY_AUTO_RECEPTION", seconds);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button 1, the back icon set in initUI, is handled; button 2 is the title and clicks
        // on it do nothing.
        switch (buttonId) {
            case 1:
                finish();
                break;
        }
    }
}
