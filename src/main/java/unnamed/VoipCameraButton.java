/*
 * Camera toggle button built on VoipToggleButton. isOn() reads callState.isCameraOff(), and
 * setChecked writes the opposite value to setLocalVideo, so "on" means local video off. A click
 * may report a statistic, then defers to the parent. Visibility comes from a VoipButtonConstraints
 * set up once, and the button refreshes on local-video switches and member changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.viewmodel.VoipButtonConstraints;
import com.zhengwu.wuhan.R;

public class VoipCameraButton extends VoipToggleButton {
    private final Context mContext;
    private final VoipButtonConstraints buttonConstraints;

    public VoipCameraButton(Context context, ConvStateModel convState) {
        super(context, convState,
                R.drawable.voip_camera_icon,
                R.string.voip_button_camera, R.string.voip_button_camera);
        mContext = context;
        // Marks flag values 16777216, 65536, 2 and 4 as GONE; these are resolved against callState
        // every time getVisibility runs.
        buttonConstraints = new VoipButtonConstraints();
        buttonConstraints.setUIState(16777216, VoipButtonConstraints.UIState.GONE);
        buttonConstraints.setUIState(65536, VoipButtonConstraints.UIState.GONE);
        buttonConstraints.setUIState(2, VoipButtonConstraints.UIState.GONE);
        buttonConstraints.setUIState(4, VoipButtonConstraints.UIState.GONE);
    }

    @Override
    public void onClick(View v) {
        // Counts only clicks made while isOn(), that is isCameraOff(), is false.
        if (!isOn()) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.CAMERA_ON_CLICK, 1);
        }
        super.onClick(v);
    }

    @Override
    protected void setChecked(boolean turnOn) {
        // setChecked(true) calls setLocalVideo(false), which matches isOn() returning
        // isCameraOff().
        callState.setLocalVideo(!turnOn);
    }

    @Override
    protected boolean isOn() {
        return callState.isCameraOff();
    }

    @Override
    protected boolean isRefreshEvent(VoipEvent event) {
        return VoipEvent.ACTION_LOCAL_VIDEO_SWITCH == event
                || VoipEvent.STATE_MEMBER_CHANGE == event;
    }

    @Override
    protected int getVisibility() {
        return buttonConstraints.resolveUIState(callState) == VoipButtonConstraints.UIState.GONE
                ? View.GONE : View.VISIBLE;
    }
}
