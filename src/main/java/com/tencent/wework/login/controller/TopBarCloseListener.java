/*
 * Closes LoginRememberLocalAccountActivity when the top bar reports button 1; any other button
 * index is ignored.
 */
package com.tencent.wework.login.controller;

import android.view.View;

import com.tencent.wework.common.views.TopBarView;

class TopBarCloseListener implements TopBarView.OnButtonClickedListener
{
    final LoginRememberLocalAccountActivity activity;

    TopBarCloseListener(LoginRememberLocalAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int which)
    {
        if (which == 1)
        {
            activity.finish();
        }
    }
}
