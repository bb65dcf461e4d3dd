/*
 * Shows a fixed tip screen whose top bar has only a back button; leaving the activity is its only
 * action.
 */
package com.tencent.wework.namecard.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

public class NameCardDeleteTipActivity extends SuperActivity
        implements TopBarView.OnButtonClickedListener {

    TopBarView mTopBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_card_delete_tip);

        mTopBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        // Slot 1 gets the back icon, and onTopBarViewButtonClicked treats id 1 as close and
        // ignores every other id.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int btnId) {
        switch (btnId) {
            case 1:
                finish();
                break;
        }
    }

}
