/*
 * Base activity that looks up its swipe-back layout on the first onStart and keeps it for later
 * starts. When needExitTransition is true, finish follows the default close with a fade-out exit
 * animation.
 */
package com.tencent.wework.common.controller;

import com.tencent.R;
import com.tencent.mm.ui.widget.SwipeBackLayout;

import unnamed.SwipeBackActivityCapable;

public abstract class SwipeBackStatBarActivity extends SuperActivity implements SwipeBackActivityCapable {
    private SwipeBackLayout mSwipeBackLayout;
    private boolean needExitTransition = false;

    @Override
    protected void onStart() {
        super.onStart();

        if (mSwipeBackLayout == null) {
            mSwipeBackLayout = (SwipeBackLayout) findViewById(R.id.swipe);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (needExitTransition) {
            applyExitTransition();
        }
    }

    protected final void applyExitTransition() {
        overridePendingTransition(com.zhengwu.wuhan.R.anim.persistent, R.anim.alpha_out);
    }
}
