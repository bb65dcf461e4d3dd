/*
 * A call-screen button that turns local video off when clicked and redraws. Its visibility comes
 * from a constraint table in which three call-state flags each map to GONE. The button is hidden
 * when the table resolves to GONE for the current call state. Local-video switch and member-change
 * events also trigger a redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.viewmodel.VoipButtonConstraints;

public class LocalVideoButton extends VoipButtonViewModel {
    private final Context mContext;
    private final VoipButtonConstraints buttonConstraints;

    public LocalVideoButton(Context context, ConvStateModel callState) {
        super(callState);
        this.mContext = context;
        // The constraint table is built once per button and is only read afterwards, by
        // getVisibility.
        buttonConstraints = new VoipButtonConstraints();
        buttonConstraints.setUIState(131072, VoipButtonConstraints.UIState.GONE);
        buttonConstraints.setUIState(1048576, VoipButtonConstraints.UIState.GONE);
        buttonConstraints.setUIState(4, VoipButtonConstraints.UIState.GONE);
    }

    @Override
    protected void onClick(ConvStateModel callState) {
        this.callState.setLocalVideo(false);
        updateView();
    }

    @Override
    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        return VoipEvent.ACTION_LOCAL_VIDEO_SWITCH == event || VoipEvent.STATE_MEMBER_CHANGE == event;
    }

    @Override
    protected int getVisibility() {
        return buttonConstraints.resolveUIState(callState) == VoipButtonConstraints.UIState.GONE ? View.GONE : View.VISIBLE;
    }
}
