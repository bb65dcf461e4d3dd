/*
 * A speaker toggle built on VoipToggleButton: it shows the speaker icon, reads its on state from
 * the call state and refreshes on speaker-switch events.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

public class SpeakerButton extends VoipToggleButton {
    public SpeakerButton(Context context, ConvStateModel callState) {
        // The same string is passed for checked and unchecked text, so only the selected state
        // changes between on and off, not the label.
        super(context, callState,
                R.drawable.voip_public_icon, R.string.voip_button_speaker, R.string.voip_button_speaker);
    }

    @Override
    protected void setChecked(boolean checked) {
        callState.getTalkRoomEngine().setSpeaker(!checked);//从on切换到非on。传入的checked是on状态，所以设置的时候应该此状态相反
    }

    @Override
    protected boolean isOn() {
        return callState.isSpeakerOn();
    }

    @Override
    protected boolean isRefreshEvent(VoipEvent event) {
        return VoipEvent.ACTION_SPEAKER_SWITCH == event;
    }
}
