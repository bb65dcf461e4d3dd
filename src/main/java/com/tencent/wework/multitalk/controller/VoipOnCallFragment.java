/*
 * Runs the in-call screen of a voip call. bindView wires view models from the activity's
 * VoipEventDispatcher to views in the inflated layout. A layout-mode listener, attached in
 * onResume and removed in onPause, switches header and footer backgrounds and turns control
 * auto-hide on or off. A touch delegate on the root forwards down, up and cancel events to the
 * auto-hide helper. Member-change events call refreshCallStatus, which shows a talk tip at once or
 * posts a delayed handler message for it; onDestroy drops that message.
 */
package com.tencent.wework.multitalk.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.common.views.TouchDelegateRelativeLayout;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

import unnamed.AppFeatureConfig;
import unnamed.AppUtils;
import unnamed.AutoHideHelper;
import unnamed.CallStateFlags;
import unnamed.LogUtil;
import unnamed.ScreenViewUtil;
import unnamed.VoipEventDispatcher;
import unnamed.VoipManager;
import unnamed.VoipVideoLayoutController;
import unnamed.ViewUtil;

public class VoipOnCallFragment extends VoipCallFragment {
    private static final String TAG = "VoipOnCallFragment";

    /**
     * The handler runs showTalkPopupTip for this code; refreshCallStatus posts it with a delay and
     * onDestroy removes it.
     */
    private static final int MSG_SHOW_TALK_TIP = 1000;

    private View ctrlHeaderView = null;
    private View ctrlFooterView = null;
    /**
     * Hides and shows the header and footer controls; bindView hands it its views and the root
     * touch delegate reports touches to it.
     */
    private final AutoHideHelper ctrlAutoHideHelper = new AutoHideHelper();

    /**
     * onResume also calls this directly with the current mode, so the views match that mode before
     * any change is reported.
     */
    private VoipVideoLayoutController.OnLayoutModeListener layoutTypeListener = new VoipVideoLayoutController.OnLayoutModeListener() {
        @Override
        public void onLayoutModeChanged(int layoutType) {
            if (ctrlHeaderView != null) {
                if (VoipManager.getInstance().isTopBarHidden()) {
                    ctrlHeaderView.setBackgroundDrawable(null);
                } else {
                    ctrlHeaderView.setBackgroundResource(R.drawable.voip_topbg_mask);
                }
            }

            if (ctrlFooterView != null) {
                // Only mode 3 gets the footer background; every other mode clears it.
                switch (layoutType) {
                    case 3: {
                        ctrlFooterView.setBackgroundResource(R.drawable.bg_voip_ctrl_footer);
                    }
                    break;
                    default: {
                        ctrlFooterView.setBackgroundDrawable(null);
                    }
                    break;
                }
            }

            // Auto-hide runs only in mode 3; in other modes it is disabled and any pending hide is
            // cancelled, so controls stay shown.
            if (3 == layoutType) {
                ctrlAutoHideHelper.setAutoHideEnabled(true);
            } else {
                ctrlAutoHideHelper.setAutoHideEnabled(false);
                ctrlAutoHideHelper.cancelAutoHide();
            }

            // Any exception from looking up the activity or refreshing the background is caught
            // and only logged as a warning, so it never leaves the listener.
            try {
                VoipCallActivity activity = getVoipActivity();
                if (activity != null) {
                    VoipEventDispatcher voipUi = activity.getVoipUI();
                    if (voipUi != null && voipUi.backgroundViewModel != null) {
                        voipUi.backgroundViewModel.updateView();
                    }
                }
            } catch (Exception e) {
                LogUtil.log(Log.WARN, TAG, "onLayoutTypeChanged err:" + e);
            }
        }
    };

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated with a null parent, so any layout params on the layout's root element are not
        // applied from a container.
        return inflater.inflate(R.layout.voip_on_call_fragment_layout, null);
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the fragment, so
     * tip messages run on that thread.
     */
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TALK_TIP: {
                    showTalkPopupTip();
                }
                break;
            }
        }
    };

    @Override
    public void bindView() {
        // Assumes the activity and its dispatcher are non-null here; of the bound view models,
        // only videoLayoutController is null-checked.
        final VoipEventDispatcher voipUi = this.getVoipActivity().getVoipUI();
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.minimizeButtonViewModel, R.id.voip_hide);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.addContactViewModel, R.id.voip_add);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.shareDocViewModel, R.id.voip_share_doc);
        if (null != voipUi.videoLayoutController) {
            // Layout mode is reset to 0 before the member grid is bound.
            voipUi.videoLayoutController.setLayoutMode(0, false);
        }
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.videoLayoutController, R.id.voip_member_grid);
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
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.holdCallViewModel, R.id.hold_ctrl_layout);
        ScreenViewUtil.bindViewById(this.mRootView, voipUi.backgroundViewModel, R.id.root_view);
        // The share-doc button is bound above, and its visibility is then set from the feature
        // config alone.
        if (AppFeatureConfig.isDocShareEnabled()) {
            ViewUtil.setVisibilityAndCheck(
                    this.mRootView.findViewById(R.id.voip_share_doc),
                    View.VISIBLE
            );
        } else {
            ViewUtil.setVisibilityAndCheck(
                    this.mRootView.findViewById(R.id.voip_share_doc),
                    View.GONE
            );
        }

        this.ctrlHeaderView = this.mRootView.findViewById(R.id.voip_ctrl_header);
        this.ctrlFooterView = this.mRootView.findViewById(R.id.voip_ctrl_footer);

        this.ctrlAutoHideHelper
                .setMemberGridView(this.mRootView.findViewById(R.id.voip_member_grid))
                .init(this.mRootView, R.id.voip_ctrl_header, R.id.voip_ctrl_footer);

        // The delegate is installed only when the root is a TouchDelegateRelativeLayout; every
        // callback returns false, so it watches touches without consuming them.
        if (this.mRootView instanceof TouchDelegateRelativeLayout) {
            ((TouchDelegateRelativeLayout) this.mRootView)
                    .setTouchDelegate(new TouchDelegateRelativeLayout.TouchInterceptor() {
                        @Override
                        public boolean onInterceptTouchEvent(MotionEvent event) {
                            return false;
                        }

                        @Override
                        public boolean onTouchEvent(MotionEvent event) {
                            return false;
                        }

                        @Override
                        public boolean dispatchTouchEvent(MotionEvent event) {

                            // When the helper is no longer active, the delegate removes itself on
                            // the next dispatched event, so it stops running.
                            if (!ctrlAutoHideHelper.isActive()) {
                                ((TouchDelegateRelativeLayout) mRootView)
                                        .clearTouchDelegate(this);
                            } else {
                                // Masking with ACTION_MASK drops the pointer-index bits to get the
                                // base action; cancel is treated like up, so an interrupted
                                // gesture still ends the helper's touch-down state.
                                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                    case MotionEvent.ACTION_DOWN: {
                                        ctrlAutoHideHelper.onTouchDown();
                                    }
                                    break;
                                    case MotionEvent.ACTION_CANCEL:
                                    case MotionEvent.ACTION_UP: {
                                        ctrlAutoHideHelper.onTouchUp();
                                    }
                                    break;
                                }
                            }
                            return false;
                        }
                    });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Network state is checked once at creation, with false as the argument.
        this.onNetworkStateChanged(false);

        // Flag 1010 makes prepare run only once while it stays set: the first multi-talk creation
        // sees false, sets it and calls prepare with the call type; a later creation skips
        // prepare.
        VoipManager.getInstance().setFeatureFlag(1004, false);

        if (VoipManager.getInstance().isMultiTalk()) {
            if (!VoipManager.getInstance().getFeatureFlag(1010, false)) {
                VoipManager.getInstance().setFeatureFlag(1010, true);
                int callType = VoipManager.getInstance().getType();
                VoipManager.prepare(callType);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is attached only between onResume and onPause, so mode changes while paused
        // don't touch these views.
        this.getVoipActivity().getVoipUI()
                .videoLayoutController.setLayoutModeListener(layoutTypeListener);

        layoutTypeListener.onLayoutModeChanged(
                this.getVoipActivity().getVoipUI().videoLayoutController.getLayoutMode()
        );

        // The tip check repeats on each resume; flag 1007 keeps the overlay itself to one showing.
        showTalkPopupTip();
    }

    @Override
    public void onPause() {
        super.onPause();

        this.getVoipActivity().getVoipUI().videoLayoutController
                .setLayoutModeListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending message keeps the handler from calling showTalkPopupTip after the
        // fragment is destroyed.
        mMainHandler.removeMessages(MSG_SHOW_TALK_TIP);
    }

    @Override
    public void onVoipEvent(VoipEvent voipEvent) {
        super.onVoipEvent(voipEvent);

        // Only member changes refresh the call status here; other events go just to the
        // superclass.
        if (voipEvent == VoipEvent.STATE_MEMBER_CHANGE) {
            refreshCallStatus();
        }
    }

    private void showTalkPopupTip() {
        try {
            // In talk mode, flag 1007 is set after the check whatever its value, so the overlay is
            // attached only on the first talk-mode pass. Outside talk mode, the activity's
            // top-layer touch handling is called instead, the same call the overlay's listener
            // makes. The call-state view refreshes in both cases, and any exception is swallowed.
            if (VoipManager.getInstance().isInTalkMode()) {
                // The tip is shown only once; flag 1007 records that it was shown
                if (!VoipManager.getInstance().getFeatureFlag(1007, false)) {
                    getVoipActivity().setTouchOverlay(
                                    R.id.voip_telecall,
                                    AppUtils.getString(R.string.pvmerge_voip_talk_popup_tip),
                                    ctrlTouchListener
                            );
                }
                VoipManager.getInstance().setFeatureFlag(1007, true);
            } else {
                getVoipActivity().onTopLayerTouched();
            }

            getVoipActivity().getVoipUI().callStateViewModel.updateView();

        } catch (Exception ignored) {

        }
    }

    /**
     * There are three cases. Talk mode shows the tip now. If bit 65536 is set in the call flags,
     * the tip is posted for 4150 ms later. Otherwise any pending tip is dropped and the top layer
     * is handled as touched.
     */
    private void refreshCallStatus() {
        if (VoipManager.getInstance().isInTalkMode()) {
            showTalkPopupTip();
        } else {
            int callState = VoipManager.getInstance().getCallFlags();
            if (CallStateFlags.hasAnyFlag(callState, 65536)) {
                // An already pending message is left as it is, so repeated member changes within
                // the delay do not push the tip back.
                if (!mMainHandler.hasMessages(MSG_SHOW_TALK_TIP)) {
                    mMainHandler.sendEmptyMessageDelayed(MSG_SHOW_TALK_TIP, 4150);
                }
            } else {
                mMainHandler.removeMessages(MSG_SHOW_TALK_TIP);
                getVoipActivity().onTopLayerTouched();
            }
        }
    }

    /**
     * Given to the overlay in showTalkPopupTip. A touch runs the activity's top-layer handling and
     * refreshes the call state, then returns false, so the touch is not consumed; any exception is
     * ignored.
     */
    View.OnTouchListener ctrlTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                getVoipActivity().onTopLayerTouched();
                getVoipActivity().getVoipUI().callStateViewModel.updateView();
            }catch (Exception ignored){

            }
            return false;
        }
    };
}
