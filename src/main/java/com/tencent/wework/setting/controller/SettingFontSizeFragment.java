/*
 * Shows the font-size picker with a top bar. bindView finds the views and registers this fragment
 * as the picker's listener. initView sets up the top bar and preselects the level stored in
 * FontConfigManager. Each change is written back at once, so there is no save step; the back
 * button only closes.
 */
package com.tencent.wework.setting.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.FontSizeSettingView;
import com.zhengwu.wuhan.R;

import unnamed.FontConfigManager;
import unnamed.ViewUtil;

public class SettingFontSizeFragment extends SuperFragment implements TopBarView.OnButtonClickedListener, FontSizeSettingView.FontSizeChangeListener {
    private TopBarView mTopBarView = null;
    private FontSizeSettingView fontSizeView = null;

    private void initTopBar() {
        mTopBarView.setDefaultStyle(R.string.setting_font_size);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.setting_font_size_layout, null);
    }

    @Override
    public void bindView() {
        super.bindView();

        mTopBarView = (TopBarView) ViewUtil.findViewByIdSafe(mRootView, R.id.top_bar_view);
        fontSizeView = (FontSizeSettingView) ViewUtil.findViewByIdSafe(mRootView, R.id.font_size_setting_view);
        // Registered before initView sets the initial selection, so that setup call may also reach
        // onFontSizeChanged, which would only store the current level again.
        fontSizeView.setFontChangeListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();
        // Starts the picker at the stored level, keeping it in step with the setting it writes.
        fontSizeView.setSelectedItem(FontConfigManager.getInstance().getFontLevel());
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button 1 is handled, and it closes the page. Changes are already stored, so leaving
        // loses nothing.
        switch (buttonId) {
            case 1: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFontSizeChanged(int fontSize) {
        // Stores the chosen level straight away; the picker's value is passed on unchanged.
        FontConfigManager.getInstance().setFontLevel(fontSize);
    }
}
