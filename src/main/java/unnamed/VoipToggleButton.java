/*
 * Base class for call-screen toggle buttons bound to a TextView. updateView derives visibility,
 * enabled, clickable and selected state from call flags and the subclass's isOn, and switches the
 * label between the checked and unchecked text. A click, accepted at most once per 500 ms, passes
 * the current on state to setChecked and redraws. Room-state events and the subclass's refresh
 * events also redraw.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.multitalk.data.VoipEvent;

public abstract class VoipToggleButton implements View.OnClickListener, ViewBinder {
    protected ConvStateModel callState;
    /**
     * Uptime in ms before which clicks are ignored; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;

    private int iconRes;
    private int checkedTextRes;
    private int uncheckedTextRes;
    private TextView textView;

    protected final String TAG = getClass().getSimpleName();

    @Override
    public void bind(View view) {
        bindView((TextView) view);
    }

    /**
     * The context is not stored; subclasses read everything else from callState.
     */
    public VoipToggleButton(Context context, ConvStateModel callState, int iconRes, int checkedTextRes, int uncheckedTextRes) {
        this.callState = callState;
        this.iconRes = iconRes;
        this.checkedTextRes = checkedTextRes;
        this.uncheckedTextRes = uncheckedTextRes;
    }

    public void bindView(TextView view) {
        textView = view;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        // Runs even for a null view, which then only logs.
        updateView();
    }

    public void updateView() {
        LogUtil.warn(TAG, "updateView visible:", getVisibility() == View.VISIBLE,
                " enalbed:", isEnabled(),
                " clickable:", isClickable(),
                " on:", isOn());
        if (textView != null) {
            textView.setVisibility(getVisibility());
            // A disabled button is also made unclickable and unselected whatever isOn says, though
            // the label below still follows isOn.
            if (isEnabled()) {
                textView.setEnabled(true);
                textView.setClickable(isClickable());
                textView.setSelected(isOn());
            } else {
                textView.setEnabled(false);
                textView.setClickable(false);
                textView.setSelected(false);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            if (isOn()) {
                textView.setText(checkedTextRes);
            } else {
                textView.setText(uncheckedTextRes);
            }
        }
    }

    protected int getVisibility() {
        // Call flag 32 makes the button INVISIBLE, which keeps its layout space, rather than GONE.
        return CallStateFlags.hasAnyFlag(callState.getCallFlags(), 32) ? View.INVISIBLE : View.VISIBLE;
    }

    protected boolean isEnabled() {
        // Either bit of 48 disables the button, so flag 32 both hides and disables it.
        return !CallStateFlags.hasAnyFlag(callState.getCallFlags(), 48);
    }

    protected boolean isClickable() {
        return CallStateFlags.hasAnyFlag(callState.getCallFlags(), 4);
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        // Example: a click at 1000 ms moves the gate to 1500, so a click at 1200 is dropped and
        // one at 1500 passes.
        if (now >= lastClickTime) {
            lastClickTime = now + 500;//0.5s内不重复触发
            // A click from another view still advances the gate but changes nothing.
            if (this.textView == view) {
                // setChecked receives the state from before the click; subclasses flip it
                // themselves.
                setChecked(isOn());
                updateView();
            }
        }
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        if (VoipEvent.STATE_ROOM_SET.contains(event)) {
            updateView();
        } else if (isRefreshEvent(event)) {
            updateView();
        }

    }

    protected abstract boolean isOn();

    protected abstract boolean isRefreshEvent(VoipEvent event);

    protected abstract void setChecked(boolean checked);
}
