/*
 * Edits three auto-reply options, each a switch row whose on/off state lives in a boolean field
 * and decides whether its text container is shown. Each switch's listener flips its flag and then
 * calls the matching update method, which writes the flag back to the switch and sets the
 * container to VISIBLE or GONE. A fourth row shows an auto-close label with a right arrow and
 * sends its clicks to onClick. The flags and entered text stay in this activity; the shown code
 * neither returns nor stores them.
 */
package com.tencent.wework.enterprise.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

public class CustomerServiceAutoReplySettingActivity extends SuperActivity implements View.OnClickListener,
        TopBarView.OnButtonClickedListener {
    private TopBarView mTopBarView = null;
    private CommonItemView beforeJoinSwitch = null;
    private View beforeJoinReplyContainer = null;
    private ConfigurableEditText beforeJoinReplyEditText = null;
    private CommonItemView afterJoinWelcomeSwitch = null;
    private View afterJoinWelcomeContainer = null;
    private ConfigurableEditText afterJoinWelcomeEditText = null;
    private CommonItemView afterJoinReplySwitch = null;
    private View afterJoinReplyContainer = null;
    private CommonItemView conversationAutoCloseItem = null;
    private ConfigurableEditText afterJoinReplyEditText = null;

    /**
     * All three flags start true, so the switches start checked. initUI never calls the update
     * methods, so each container's first visibility comes from the layout, not from these fields.
     */
    private boolean beforeJoinReplyEnabled = true;
    private boolean afterJoinWelcomeEnabled = true;
    private boolean afterJoinReplyEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_set_auto_reply);
        initUI();
    }

    private void initUI() {
        mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.cs_auto_reply_page_title);
        mTopBarView.setOnButtonClickedListener(this);

        beforeJoinSwitch = (CommonItemView) findViewById(R.id.cs_before_join_switch);
        beforeJoinSwitch.setContentInfo(getString(R.string.cs_auto_reply_setting_before_join_reply_label));
        // The listener flips the field before calling the update method, so the update sees the
        // new value. For example, true becomes false, the switch is set unchecked and the
        // before-join container is hidden.
        beforeJoinSwitch.setAccessoryChecked(beforeJoinReplyEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beforeJoinReplyEnabled = !beforeJoinReplyEnabled;
                updateBeforeJoinReplyVisibility();
            }
        });
        beforeJoinReplyContainer = findViewById(R.id.cs_before_join_reply_container);
        beforeJoinReplyEditText = (ConfigurableEditText) findViewById(R.id.cs_before_join_reply_edit_text);

        afterJoinWelcomeSwitch = (CommonItemView) findViewById(R.id.cs_after_join_welcome_switch);
        afterJoinWelcomeSwitch.setContentInfo(getString(R.string.cs_auto_reply_setting_after_join_welcome_label));
        // Same pattern as above, driven by afterJoinWelcomeEnabled and the welcome container.
        afterJoinWelcomeSwitch.setAccessoryChecked(afterJoinWelcomeEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterJoinWelcomeEnabled = !afterJoinWelcomeEnabled;
                updateAfterJoinWelcomeVisibility();
            }
        });
        afterJoinWelcomeContainer = findViewById(R.id.cs_after_join_welcome_container);
        afterJoinWelcomeEditText = (ConfigurableEditText) findViewById(R.id.cs_after_join_welcome_edit_text);

        afterJoinReplySwitch = (CommonItemView) findViewById(R.id.cs_after_join_reply_switch);
        afterJoinReplySwitch.setContentInfo(getString(R.string.cs_auto_reply_setting_after_join_reply_label));
        // Same pattern again, driven by afterJoinReplyEnabled and the after-join reply container.
        afterJoinReplySwitch.setAccessoryChecked(afterJoinReplyEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterJoinReplyEnabled = !afterJoinReplyEnabled;
                updateAfterJoinReplyVisibility();
            }
        });
        afterJoinReplyContainer = findViewById(R.id.cs_after_join_reply_container);
        conversationAutoCloseItem = (CommonItemView) findViewById(R.id.cs_conversation_auto_close);
        conversationAutoCloseItem.setContentInfo(getString(R.string.cs_auto_reply_auto_close_label));
        // The right-hand value is a fixed string set here; no field feeds it, so it does not
        // change while this screen is open.
        conversationAutoCloseItem.setButtonTwo("5分钟");
        conversationAutoCloseItem.setRightIconShown(true);
        conversationAutoCloseItem.setOnClickListener(this);
        afterJoinReplyEditText = (ConfigurableEditText) findViewById(R.id.cs_after_join_reply_edit_text);
    }

    /**
     * The switch is set from the field, not left with its own toggled state, so the two stay
     * equal. GONE removes the container from the layout, which moves the rows below it up rather
     * than leaving a gap.
     */
    public void updateBeforeJoinReplyVisibility() {
        beforeJoinSwitch.setChecked(beforeJoinReplyEnabled);
        if (beforeJoinReplyEnabled) {
            beforeJoinReplyContainer.setVisibility(View.VISIBLE);
        } else {
            beforeJoinReplyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps afterJoinWelcomeSwitch and its container in step with afterJoinWelcomeEnabled, using
     * the same VISIBLE/GONE rule as the before-join method.
     */
    public void updateAfterJoinWelcomeVisibility() {
        afterJoinWelcomeSwitch.setChecked(afterJoinWelcomeEnabled);
        if (afterJoinWelcomeEnabled) {
            afterJoinWelcomeContainer.setVisibility(View.VISIBLE);
        } else {
            afterJoinWelcomeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps afterJoinReplySwitch and its container in step with afterJoinReplyEnabled. The
     * auto-close row is not touched here, so it stays visible either way.
     */
    public void updateAfterJoinReplyVisibility() {
        afterJoinReplySwitch.setChecked(afterJoinReplyEnabled);
        if (afterJoinReplyEnabled) {
            afterJoinReplyContainer.setVisibility(View.VISIBLE);
        } else {
            afterJoinReplyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The intro screen starts this with plain startActivity, so no result is expected back from
     * this screen.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CustomerServiceAutoReplySettingActivity.class);
        return intent;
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

        }
    }
}
