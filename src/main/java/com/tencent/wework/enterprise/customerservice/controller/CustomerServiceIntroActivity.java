/*
 * Intro screen for customer service that shows a waiting count, an auto-reception row and a
 * top-conversation switch. Tapping the auto-reception row opens the selection screen for a result
 * with request code 1. onActivityResult then stores the returned value in autoReceptionSeconds and
 * redraws the row text. The enter button opens the auto-reply settings screen without expecting a
 * result.
 */
package com.tencent.wework.enterprise.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

public class CustomerServiceIntroActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView = null;
    private ConfigurableTextView waitingForJoinText = null;
    private CommonItemView autoReceptionItem = null;
    private CommonItemView topConversationItem = null;
    private Button enterAppButton = null;

    /**
     * These are the defaults shown before any choice is made. -1 in autoReceptionSeconds means
     * auto-reception is closed, and waitingCount is only formatted into the waiting text.
     */
    private int autoReceptionSeconds = 5;
    private int waitingCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_intro);
        initUI();
    }

    private void initUI(){
        mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.cs_intro_title);
        mTopBarView.setOnButtonClickedListener(this);

        waitingForJoinText = (ConfigurableTextView) findViewById(R.id.cs_waiting_for_join);
        // This has to run after waitingForJoinText is found, because it writes into that view.
        updateWaitingText();

        autoReceptionItem = (CommonItemView) findViewById(R.id.auto_reception);
        autoReceptionItem.setContentInfo(getString(R.string.cs_intro_auto_reception));
        autoReceptionItem.setRightIconShown(true);
        // Called only after autoReceptionItem is assigned, since updateAutoReceptionText writes
        // into it; with the default of 5, the count template is shown.
        updateAutoReceptionText();
        autoReceptionItem.setOnClickListener(this);
        topConversationItem = (CommonItemView) findViewById(R.id.top_conversation);
        topConversationItem.setContentInfo(getString(R.string.cs_intro_top_conversation));
        // The listener inverts the item's own checked state and no field mirrors it, so the value
        // is lost when the activity is recreated.
        topConversationItem.setAccessoryChecked(false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topConversationItem.setChecked(!topConversationItem.isChecked());
            }
        });

        enterAppButton = (Button) findViewById(R.id.cs_enter_app_btn);
        enterAppButton.setOnClickListener(this);
    }

    private void updateAutoReceptionText(){
        // -1, the value the selection screen sends for its close option, shows the closed string.
        // Any other value is put into the count template; for example, 10 is formatted in as the
        // number.
        if(autoReceptionSeconds == -1){
            autoReceptionItem.setButtonTwo(getString(R.string.cs_auto_reception_close));
        }else{
            autoReceptionItem.setButtonTwo(String.format(getString(R.string.cs_auto_reception_count_template), autoReceptionSeconds));
        }
    }

    private void updateWaitingText() {
        waitingForJoinText.setText(String.format(getString(R.string.cs_intro_waiting_for_join), waitingCount));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomerServiceIntroActivity.class));
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_reception:
                // Request code 1 here has to match the case in onActivityResult, or the returned
                // choice is ignored.
                startActivityForResult(CustomerServiceAutoReceptionSettingActivity.createIntent(this), 1);
                break;
            case R.id.cs_enter_app_btn:
                startActivity(CustomerServiceAutoReplySettingActivity.createIntent(this));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only RESULT_OK updates the value, so backing out of the picker keeps the current
                // setting. A missing extra falls back to -1 and shows the closed text.
                if (resultCode == RESULT_OK) {
                    autoReceptionSeconds = data.getIntExtra("INTENT_KEY_AUTO_RECEPTION", -1);
                    updateAutoReceptionText();
                }
                break;
        }
    }
}
