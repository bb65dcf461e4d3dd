package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Hides a call screen's top and bottom bars a while after the last touch, and shows them again
 * on the next one.
 */
public class AutoHideHelper {
    /** How long the bars stay after the last touch. */
    public static final long HIDE_DELAY_MILLIS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View header;
    private View footer;
    private View memberGridView;
    private boolean autoHideEnabled;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    public AutoHideHelper setMemberGridView(View memberGridView) {
        this.memberGridView = memberGridView;
        return this;
    }

    public AutoHideHelper init(View root, int headerId, int footerId) {
        this.header = root.findViewById(headerId);
        this.footer = root.findViewById(footerId);
        return this;
    }

    /** The bars are bound, so touches drive them. */
    public boolean isActive() {
        return header != null || footer != null;
    }

    public void setAutoHideEnabled(boolean enabled) {
        this.autoHideEnabled = enabled;
        if (enabled) {
            scheduleAutoHide();
        } else {
            cancelAutoHide();
            setBarsVisible(true);
        }
    }

    public void cancelAutoHide() {
        handler.removeCallbacks(hideRunnable);
    }

    public void onTouchDown() {
        cancelAutoHide();
        setBarsVisible(true);
    }

    public void onTouchUp() {
        if (autoHideEnabled) {
            scheduleAutoHide();
        }
    }

    private void scheduleAutoHide() {
        cancelAutoHide();
        handler.postDelayed(hideRunnable, HIDE_DELAY_MILLIS);
    }

    private void setBarsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        if (header != null) {
            header.setVisibility(visibility);
        }
        if (footer != null) {
            footer.setVisibility(visibility);
        }
        if (memberGridView != null) {
            // The member grid reaches over the room the bars leave.
            memberGridView.requestLayout();
        }
    }
}
