/*
 * Offers five choices for SettingEngine's auto-push value and saves each choice immediately.
 * initData reads the stored value into mCurrentIndex, and clicking any of the five rows sets it.
 * updateNoticeSelection then moves the check mark to the chosen row and writes the value back
 * through setAutoPush.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.SettingEngine;

public class SettingPcOLMobileNoticeActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener
{

    private TopBarView mTopBarView = null;
    private CommonItemView alwaysItem = null;
    private CommonItemView fiveMinItem = null;
    private CommonItemView tenMinItem = null;
    private CommonItemView fifteenMinItem = null;
    private CommonItemView neverItem = null;
    /**
     * Holds the stored auto-push value itself, not a row position; onClick assigns one of five
     * values to it.
     */
    private int mCurrentIndex;

    private void setupTopBar()
    {
        mTopBarView.setDefaultStyle(R.string.setting_pc_ol_mobile_notice);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void setupNoticeItems()
    {
        alwaysItem.setBlackTitle(AppUtils.getString(R.string.setting_pc_ol_mobile_notice_always));
        // The three minute rows share one format string, filled with 5, 10 and 15.
        fiveMinItem.setBlackTitle(String.format(AppUtils.getString(R.string.setting_pc_ol_mobile_notice_minutes), 5));
        tenMinItem.setBlackTitle(String.format(AppUtils.getString(R.string.setting_pc_ol_mobile_notice_minutes), 10));
        fifteenMinItem.setBlackTitle(String.format(AppUtils.getString(R.string.setting_pc_ol_mobile_notice_minutes), 15));
        neverItem.setBlackTitle(AppUtils.getString(R.string.setting_pc_ol_mobile_notice_never));

        alwaysItem.setOnClickListener(this);
        fiveMinItem.setOnClickListener(this);
        tenMinItem.setOnClickListener(this);
        fifteenMinItem.setOnClickListener(this);
        neverItem.setOnClickListener(this);

        alwaysItem.setTopDividerVisible(true);
        alwaysItem.setBottomDividerIndented(false);
        fiveMinItem.setBottomDividerIndented(false);
        tenMinItem.setBottomDividerIndented(false);
        fifteenMinItem.setBottomDividerIndented(false);

        // Draws the initial check mark from the value initData read.
        updateNoticeSelection();
    }

    private void updateNoticeSelection()
    {
        // Every row is first reset to a transparent indicator, so at most one row ends up marked.
        alwaysItem.setButtonTwo(AppUtils.getDrawable(R.drawable.transparent));
        fiveMinItem.setButtonTwo(AppUtils.getDrawable(R.drawable.transparent));
        tenMinItem.setButtonTwo(AppUtils.getDrawable(R.drawable.transparent));
        fifteenMinItem.setButtonTwo(AppUtils.getDrawable(R.drawable.transparent));
        neverItem.setButtonTwo(AppUtils.getDrawable(R.drawable.transparent));

        // -1: always, -2: never, otherwise the delay in seconds
        switch (mCurrentIndex)
        {
            case -1:
                alwaysItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
                break;
            case -2:
                neverItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
                break;
            // 300, 600 and 900 are the 5-, 10- and 15-minute rows, since 5 x 60 = 300. A stored
            // value matching none of the five cases leaves every row unmarked.
            case 300:
                fiveMinItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
                break;
            case 600:
                tenMinItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
                break;
            case 900:
                fifteenMinItem.setButtonTwo(AppUtils.getDrawable(R.drawable.bucket_item_select));
                break;
            default:
                break;
        }
        // Saves on every call, including the first call from setupNoticeItems, which writes back
        // the value just read.
        SettingEngine.getInstance().setAutoPush(mCurrentIndex);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Must run before initView, since setupNoticeItems draws the selection from this value.
        mCurrentIndex = SettingEngine.getInstance().getAutoPush();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.setting_pc_ol_mobile_notice_layout);
        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        alwaysItem = (CommonItemView) findViewById(R.id.pc_ol_mobile_notice_always);
        fiveMinItem = (CommonItemView) findViewById(R.id.pc_ol_mobile_notice_5_minutes);
        tenMinItem = (CommonItemView) findViewById(R.id.pc_ol_mobile_notice_10_minutes);
        fifteenMinItem = (CommonItemView) findViewById(R.id.pc_ol_mobile_notice_15_minutes);
        neverItem = (CommonItemView) findViewById(R.id.pc_ol_mobile_notice_never);
    }

    @Override
    public void initView() {
        setupTopBar();
        setupNoticeItems();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId)
    {
        switch (buttonId)
        {
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Maps the clicked row's id to its value. An unknown id leaves mCurrentIndex unchanged but
        // still redraws and saves it.
        switch (v.getId())
        {
            case R.id.pc_ol_mobile_notice_always:
                mCurrentIndex = -1;
                break;
            case R.id.pc_ol_mobile_notice_5_minutes:
                mCurrentIndex = 300;
                break;
            case R.id.pc_ol_mobile_notice_10_minutes:
                mCurrentIndex = 600;
                break;
            case R.id.pc_ol_mobile_notice_15_minutes:
                mCurrentIndex = 900;
                break;
            case R.id.pc_ol_mobile_notice_never:
                mCurrentIndex = -2;
                break;
            default:
                break;
        }
        updateNoticeSelection();
    }
}
