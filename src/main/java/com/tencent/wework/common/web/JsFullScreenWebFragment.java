/*
 * Turns JsWebFragment into a version without a top bar that shows two prompt buttons instead.
 * bindView looks up the buttons in the root view. initView, after the base setup, hides the bar
 * and wires both buttons to this listener, so bindView must have run first. Only the left button
 * acts, finishing the page; right-button clicks fall to the default case.
 */
package com.tencent.wework.common.web;

import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

/**
 * 无导航条JS Web Fragment
 */
public class JsFullScreenWebFragment extends JsWebFragment implements View.OnClickListener {
    private View leftButton;
    private View rightButton;

    private void setupButtons() {
        ViewUtil.hide(mTopBar);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        ViewUtil.show(leftButton);
        ViewUtil.show(rightButton);
    }

    @Override
    public void bindView() {
        super.bindView();

        leftButton = mRootView.findViewById(R.id.promption_left_button);
        rightButton = mRootView.findViewById(R.id.promption_right_button);
    }

    @Override
    public void initView() {
        super.initView();

        setupButtons();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.promption_left_button:
                finish();
                break;

            default:
                break;
        }
    }
}
