/*
 * End-call button. A click hangs up and closes the call activity. The button is always clickable,
 * no event triggers a refresh, and it hides while call flag bit 32 is set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;

public class EndCallButtonViewModel extends VoipButtonViewModel<ImageView> {
    private VoipCallActivity activity;
    
    public EndCallButtonViewModel(VoipCallActivity activity, ConvStateModel callState) {
        super(callState);
        this.activity = activity;
    }

    @Override
    protected void onClick(ConvStateModel callState) {
        // Hangs up before finishing. finishNoDelay is used when shouldDelayFinish(true) is true.
        LogUtil.warn("VoipEndCallViewModel", "onClick");
        callState.endCallByUser2();
        if (activity.shouldDelayFinish(true)) {
            activity.finishNoDelay();
        } else {
            activity.finish();
        }
    }

    @Override
    protected boolean shouldUpdateOnEvent(VoipEvent event) {
        return false;
    }

    @Override
    protected boolean isEnabled() {
        // While shouldDelayFinish(true) holds, the button is forced enabled; otherwise the base
        // rule applies.
        return activity.shouldDelayFinish(true)?true:super.isEnabled();
    }
    
    @Override
    protected boolean isClickable() {
        return true;
    }
    
    @Override
    protected int getVisibility() {
        // INVISIBLE keeps the button's space in the layout instead of collapsing it.
        if (CallStateFlags.hasAnyFlag(callState.getCallFlags(), 32)) {
            return View.INVISIBLE;
        } else {
            return super.getVisibility();
        }
    }
    
    @Override
    public void onVoipEvent(VoipEvent event) {
        super.onVoipEvent(event);
    }
}
