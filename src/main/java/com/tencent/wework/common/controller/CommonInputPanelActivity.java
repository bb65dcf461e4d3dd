/*
 * Gives subclasses a standard input-panel layout: the content layout is fixed here, and each
 * subclass supplies the input-bar layout through getInputBarLayoutId.
 */
package com.tencent.wework.common.controller;

import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

/**
 * @desc 作用：给Activity提供标准输入面板支撑
 */
public abstract class CommonInputPanelActivity extends CommonActivity {
    private View inputPanelView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_input_pannel_layout;
    }

    protected abstract int getInputBarLayoutId();

    protected final View getInputPanelView() {
        // The panel is resolved from the common root view on the first call and cached, so later
        // calls return the same view.
        if (inputPanelView == null) {
            inputPanelView = ViewUtil.findOrInflateView(getCommonRootView(), R.id.vs_input_bar_layout, R.id.input_bar_layout,
                    getInputBarLayoutId());
        }
        return inputPanelView;
    }
}
