/*
 * Microphone toggle on VoipToggleButton, using the quiet icon and mic label for both states and
 * refreshing on ACTION_MIC_SWITCH events.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

public class VoipMicButton extends VoipToggleButton {

    public VoipMicButton(Context context, ConvStateModel callState) {
        super(context, callState, R.drawable.voip_quiet_icon, R.string.voip_button_mic,
                R.string.voip_button_mic);
    }

    /**
     * Passes the inverse of value to setMute2, while isOn reports isMute() unchanged.
     */
    @Override
    protected void setChecked(final boolean value) {
        // 反向
        callState.getTalkRoomEngine().setMute2(!value);
    }

    @Override
    protected boolean isOn() {
        return callState.isMute();
    }

    // 事件触发
    @Override
    protected boolean isRefreshEvent(VoipEvent event) {
        return VoipEvent.ACTION_MIC_SWITCH == event;
    }
}
