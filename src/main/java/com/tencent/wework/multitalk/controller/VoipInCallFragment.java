/*
 * Fragment the activity shows when resolveFragmentClass finds mask 33554432 without the excluded
 * bits. bindView connects the activity dispatcher's view models and controls to views in this
 * layout; a member grid is shown in group talk. Member-change events can hide that grid again.
 */
package com.tencent.wework.multitalk.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

import unnamed.LayoutUtil;
import unnamed.VoipEventDispatcher;
import unnamed.ScreenViewUtil;
import unnamed.VoipManager;

public class VoipInCallFragment extends VoipCallFragment {

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.voip_in_call_fragment_layout, null);
    }

    @Override
    public void bindView() {
        // Relies on the dispatcher already existing: setupVoipUI creates it before switchFragment
        // adds this fragment.
        VoipEventDispatcher voipUI = getVoipActivity().getVoipUI();
        if (VoipManager.getInstance().isGroupTalkType()) {
            LayoutUtil.show(mRootView.findViewById(R.id.voip_member_grid));
            // Mode 2 is set and the grid bound only in group talk; otherwise the grid stays hidden
            // and unbound.
            voipUI.videoLayoutController.setLayoutMode(2, false);
            ScreenViewUtil.bindViewById(mRootView, voipUI.videoLayoutController, R.id.voip_member_grid);
        } else {
            LayoutUtil.hide(mRootView.findViewById(R.id.voip_member_grid));
        }
        ScreenViewUtil.bindViewById(mRootView, voipUI.backgroundViewModel, R.id.root_view);
        ScreenViewUtil.bindViewById(mRootView, voipUI.attendeeViewModel, R.id.voip_attendee_layout);
        ScreenViewUtil.bindViewById(mRootView, voipUI.inviterViewModel, R.id.voip_invite_info);
        ScreenViewUtil.bindViewById(mRootView, voipUI.localVideoButton, R.id.voip_video_to_audio);
        ScreenViewUtil.bindViewById(mRootView, voipUI.endCallButtonViewModel, R.id.voip_end);
        ScreenViewUtil.bindViewById(mRootView, voipUI.mobileDataWarnViewModel, R.id.voip_answer);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        super.onVoipEvent(event);
        if (VoipEvent.STATE_MEMBER_CHANGE == event) {
            // The grid is only hidden here, never re-shown, once the talk is both an invite type
            // and multi-talk.
            boolean hide = VoipManager.getInstance().isInviteTalkType()
                               && VoipManager.getInstance().isMultiTalk();
            if (hide) {
                LayoutUtil.hide(mRootView.findViewById(R.id.voip_member_grid));
            }
        }
    }
}
