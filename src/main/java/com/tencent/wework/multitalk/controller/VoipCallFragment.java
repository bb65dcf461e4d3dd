/*
 * Base for the call-screen fragments. It exposes the hosting VoipCallActivity and colours the
 * status bar on view init. It turns network-change events into onNetworkStateChanged(true) for
 * every subclass except VoipInCallFragment, and hands itself to the activity as the SuperFragment
 * to add or remove.
 */
package com.tencent.wework.multitalk.controller;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.VoipFragment;

public abstract class VoipCallFragment extends SuperFragment implements VoipFragment {
    /**
     * The cast holds because VoipCallActivity's commitFragment is what adds these fragments.
     */
    public VoipCallActivity getVoipActivity() {
        return (VoipCallActivity) super.getActivity();
    }

    @Override
    public void initView() {
        super.initView();
        adjustSystemStatusBar(null, AppContext.getColor(R.color.voip_fragment_status_bar_color), null);
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        if (VoipEvent.STATE_NETWORK_CHANGE == event) {
            if (!(this instanceof VoipInCallFragment)) {
                onNetworkStateChanged(true);
            }
        }
    }

    protected void onNetworkStateChanged(boolean changed) {
    }

    @Override
    public SuperFragment asSuperFragment() {
        return this;
    }

}
