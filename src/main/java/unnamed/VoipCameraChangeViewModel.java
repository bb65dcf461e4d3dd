/*
 * Button model that asks for a camera switch. A click only logs and dispatches
 * ACTION_LOCAL_CAMERA_CHANGE through callState, and whatever handles that event does the switch.
 * It refreshes on the same two events as the camera button. It hides itself when constraints for
 * 131072, 1048576 or 4 resolve to GONE against the current call state.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.viewmodel.VoipButtonConstraints;

public class VoipCameraChangeViewModel extends VoipButtonViewModel<TextView> {
    private final VoipButtonConstraints buttonConstraints;

    public VoipCameraChangeViewModel(ConvStateModel callState) {
        super(callState);
        buttonConstraints = new VoipButtonConstraints();
        buttonConstraints.setUIState(131072, VoipButtonConstraints.UIState.GONE);
        buttonConstraints.setUIState(1048576, VoipButtonConstraints.UIState.GONE);
        buttonConstraints.setUIState(4, VoipButtonConstraints.UIState.GONE);
    }

    @Override
    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        return VoipEvent.ACTION_LOCAL_VIDEO_SWITCH == event
                || VoipEvent.STATE_MEMBER_CHANGE == event;
    }

    @Override
    protected void onClick(ConvStateModel clickedState) {
        Logger.debug("VoipCameraChangeViewModel", "onClick");
        callState.dispatchVoipEvent(VoipEvent.ACTION_LOCAL_CAMERA_CHANGE);
    }

    @Override
    protected int getVisibility() {
        // Resolved on each call, so visibility follows the call state at that moment.
        return buttonConstraints.resolveUIState(callState) == VoipButtonConstraints.UIState.GONE
                ? View.GONE : View.VISIBLE;
    }
}
