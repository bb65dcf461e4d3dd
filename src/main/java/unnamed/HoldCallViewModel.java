/*
 * Shows the hold panel while call flag bit 32 is set and hides it otherwise. The resume button is
 * enabled only while PhoneCallHelper reports no phone call. A visible panel has its whole view
 * tree disabled when the call model is not working. The end button hangs up and finishes the
 * activity, and resume asks the talk room engine to resume. The panel refreshes on bind and on
 * phone call change and room exit events.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

public class HoldCallViewModel implements View.OnClickListener, ViewBinder {
    private View rootView;
    private View endButton;
    private View resumeButton;
    private VoipCallActivity activity;
    private ConvStateModel callModel;

    @Override
    public void bind(View view) {
        initViews((ViewGroup) view);
    }

    public HoldCallViewModel(VoipCallActivity activity, ConvStateModel callModel) {
        this.activity = activity;
        this.callModel = callModel;
    }

    /**
     * Both button ids must exist in the bound view. rootView stays null until this runs, so
     * updateView does nothing before binding.
     */
    public void initViews(ViewGroup holdCallView) {
        this.rootView = holdCallView;
        this.endButton = holdCallView.findViewById(R.id.voip_hold_end);
        this.resumeButton = holdCallView.findViewById(R.id.voip_hold_resume);
        this.endButton.setOnClickListener(this);
        this.resumeButton.setOnClickListener(this);
        updateView();
    }

    public void updateView() {
        if (rootView != null) {
            LogUtil.warn("VoipHoldCallViewModel", "updateView hold:", CallStateFlags.hasAnyFlag(callModel.getCallFlags(), 32), " idle:", !PhoneCallHelper.isPhoneCall(activity), " voip:", callModel.isWorking());
            if (CallStateFlags.hasAnyFlag(callModel.getCallFlags(), 32)) {
                rootView.setVisibility(View.VISIBLE);
                // Rechecked on each refresh, so resume becomes enabled again only after the next
                // STATE_PHONE_CALL_CHANGE once the phone call ends.
                resumeButton.setEnabled(!PhoneCallHelper.isPhoneCall(activity));
            } else {
                rootView.setVisibility(View.GONE);
            }
            if (rootView.getVisibility() == View.VISIBLE && !callModel.isWorking()) {
                ViewUtil.disableViewTree(rootView);
            }
        }
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        if (VoipEvent.STATE_PHONE_CALL_CHANGE == event
                || VoipEvent.STATE_EXIT_ROOM == event) {
            updateView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voip_hold_end:
                endCall();
                break;
            case R.id.voip_hold_resume:
                resumeCall();
                break;
            default:
                break;
        }
    }

    private void endCall() {
        LogUtil.warn("VoipHoldCallViewModel", "onEndCall");
        callModel.endCallByUser2();
        activity.finish();
    }

    private void resumeCall() {
        // Only the engine is called. The panel hides when a later refresh finds bit 32 cleared.
        callModel.getTalkRoomEngine().resumeTalk();
    }
}
