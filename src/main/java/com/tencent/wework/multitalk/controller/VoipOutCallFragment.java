/*
 * Builds the screen shown for an outgoing call by inflating its layout and binding the view models
 * held by the activity's event dispatcher to their views. The member grid is shown and set to
 * layout mode 2 only for multi-talk calls; otherwise it is hidden and the layout controller is
 * left unbound. Events go to the superclass first, and in a single call a local-video switch hides
 * the grid again.
 */
package com.tencent.wework.multitalk.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

import unnamed.ScreenViewUtil;
import unnamed.VoipEventDispatcher;
import unnamed.VoipManager;
import unnamed.ViewUtil;

public class VoipOutCallFragment extends VoipCallFragment {
    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.voip_out_call_fragment_layout, null);
    }

    @Override
    public void bindView() {
        VoipEventDispatcher voipUi = this.getVoipActivity().getVoipUI();
        // Unlike the connected-call screen, the root view here is bound to the second-inviter
        // model rather than to a background model.
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.secondInviterViewModel, R.id.root_view);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.minimizeButtonViewModel, R.id.voip_hide);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.addContactViewModel, R.id.voip_add);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.shareDocViewModel, R.id.voip_share_doc);
        // In a two-party call the grid is hidden and the controller is never bound, so the
        // controller keeps whatever mode it already had.
        if (VoipManager.getInstance().isMultiTalk()) {
            ViewUtil.show(this.mRootView.findViewById(R.id.voip_member_grid));
            voipUi.videoLayoutController.setLayoutMode(2, false);
            ScreenViewUtil.bindViewById(this.mRootView, voipUi.videoLayoutController, R.id.voip_member_grid);
        } else {
            ViewUtil.hide(this.mRootView.findViewById(R.id.voip_member_grid));
        }
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.marginLayoutDecor, R.id.ctrl_layout);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.micButton, R.id.voip_mic);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.cameraButton, R.id.voip_camera);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.cameraChangeViewModel, R.id.voip_camera_change);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.localVideoButton, R.id.voip_switch_audio);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.teleCallViewModel, R.id.voip_telecall);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.speakerButton, R.id.voip_speaker);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.callStateViewModel, R.id.voip_state);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.endCallButtonViewModel, R.id.voip_end);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.mobileDataWarnViewModel, R.id.voip_answer);
    }

    @Override
    public void onVoipEvent(VoipEvent voipEvent) {
        super.onVoipEvent(voipEvent);
        // Only single calls hide the grid here; in multi-talk the grid stays as bindView left it.
        if (VoipEvent.ACTION_LOCAL_VIDEO_SWITCH == voipEvent && !VoipManager.getInstance().isMultiTalk()) {
            ViewUtil.hide(this.mRootView.findViewById(R.id.voip_member_grid));
        }
    }
}
