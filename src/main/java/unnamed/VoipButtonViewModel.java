/*
 * Base class for call-screen buttons. bind stores the view, sets this object as its click listener
 * and applies visibility, enabled and clickable state from the subclass hooks. updateView runs
 * again on any STATE_ROOM_SET event or when shouldUpdateOnEvent returns true. Clicks are debounced
 * and passed to the abstract onClick with the shared call state.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.tencent.wework.multitalk.data.VoipEvent;

public abstract class VoipButtonViewModel<T extends View>
        implements View.OnClickListener, ViewBinder<T> {
    private long lastClickTime = 0L;
    protected T view;
    protected ConvStateModel callState;

    public VoipButtonViewModel(ConvStateModel callState) {
        this.callState = callState;
    }

    public void bind(T view) {
        this.view = view;
        if (this.view != null) {
            this.view.setOnClickListener(this);
        }
        updateView();
    }

    public void updateView() {
        if (this.view != null) {
            this.view.setVisibility(getVisibility());
            this.view.setEnabled(isEnabled());
            this.view.setClickable(isClickable());
        }
    }

    protected int getVisibility() {
        return View.VISIBLE;
    }

    protected boolean isEnabled() {
        // Disabled by default whenever flag 16 is set.
        return !CallStateFlags.hasAnyFlag(this.callState.getCallFlags(), 16);
    }

    protected boolean isClickable() {
        ConvStateModel callState = this.callState;
        // Clickable by default only while flag 4 is set.
        return CallStateFlags.hasAnyFlag(callState.getCallFlags(), 4);
    }

    public void onClick(View targetView) {
        long now = SystemClock.uptimeMillis();

        // ignore clicks within 500 ms of the previous one
        if (now < this.lastClickTime) return;

        // Stores the next allowed time: a click at 1000 ms blocks until 1500, and a blocked click
        // at 1499 does not extend the window.
        this.lastClickTime = (now + 500L);

        // Clicks from any other view are dropped, but they still start the debounce window.
        if (this.view == targetView) {
            onClick(this.callState);
        }
    }

    public void onVoipEvent(VoipEvent event) {
        if (VoipEvent.STATE_ROOM_SET.contains(event))
            updateView();
        else if (shouldUpdateOnEvent(event)) {
            updateView();
        }
    }

    protected abstract void onClick(ConvStateModel controller);

    protected abstract boolean shouldUpdateOnEvent(VoipEvent event);
}
