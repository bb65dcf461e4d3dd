/*
 * Shows a settings page with a remind item and a reset item, each with a red-point badge. A tap
 * clears and reports its item's red point, opens the matching screen, then redraws both badges.
 * initData hands the two item keys to the superclass, and each pause marks the parent key read.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.SettingEngine;
import unnamed.ViewUtil;

public class SettingAppActivity extends SuperActivity implements View.OnClickListener,
        TopBarView.OnButtonClickedListener {

    private TopBarView mTopBarView = null;

    private CommonItemView remindItem = null;
    private CommonItemView resetItem = null;

    /**
     * These two keys are the same ones cleared in onClick and checked in refreshRedPoint.
     */
    protected String[] redPointKeys = {"rp.setting.function.remind", "rp.setting.function.relax"};

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so leaving the page marks the parent red-point key read.
        markRedRead("rp.setting.function");
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Passes this page's item keys to the inherited red-point field.
        mSuperSettingCanShowRedItem = redPointKeys;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.setting_app_activity_layout);

        // The layout is set directly, and null is returned instead of a view.
        return null;
    }

    @Override
    public void bindView() {
        // Only the top bar is looked up here; the item views are found in initItemViews.
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
    }

    @Override
    public void initView() {
        initTopBarView();
        initItemViews();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.setting_app);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initItemViews() {
        remindItem = (CommonItemView) findViewById(R.id.setting_remind);
        resetItem = (CommonItemView) findViewById(R.id.setting_reset);
        ViewUtil.setClickListenerByIds(findViewById(R.id.root_view), this, R.id.setting_remind, R.id.setting_reset);
        // Must run after remindItem and resetItem are assigned above, because refreshRedPoint
        // dereferences both.
        refreshRedPoint();
    }

    private void exitActivity() {
        finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View topBar, int id) {
        switch (id) {
        case 1:
            exitActivity();
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.setting_remind:
            SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.function.remind");
            // Request code 16. The result is not handled in the code shown here.
            RemindSetingActivity.start(this, 16);
            break;
        case R.id.setting_reset:
            SettingEngine.getInstance().clearRedPointsAndReport("rp.setting.function.relax");
            startActivity(new Intent(this, SettingResetActivity.class));
            break;
        default:
            break;
        }
        // Runs after every click, matched id or not, so both badges follow the engine's latest
        // state.
        refreshRedPoint();
    }

    @Override
    public void refreshRedPoint() {
        // Each badge follows the engine's answer for its own key and is rechecked on each refresh.
        remindItem.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.function.remind"));
        resetItem.setNewTipsVisible(SettingEngine.getInstance().isShowItemRedAndReport("rp.setting.function.relax"));
    }
}
