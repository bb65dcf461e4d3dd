/*
 * Sets the top bar to show a back button as id 1 and the PSTN conversation title as id 2. The
 * screen closes itself when button 1 is clicked and ignores every other button.
 */
package com.tencent.pb.pstn.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.zhengwu.wuhan.R;

public class PstnCallLogAllActivity extends SuperActivity implements TopBarView.OnButtonClickedListener
{
    private TopBarView mTopBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        mTopBarView.setButton(2, 0, R.string.conversation_menu_pstn);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int id)
    {
        switch (id)
        {
        // Only id 1, the back button set in onCreate, is handled here.
        case 1:
        {
            finish();
            break;
        }

        default:
            break;
        }
    }
}
