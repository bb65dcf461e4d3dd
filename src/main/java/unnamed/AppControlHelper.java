package unnamed;

import android.view.View;

/**
 * Switches a bar between its input and app-control layouts with a short fade: the bar fades out,
 * the callback swaps the layout, and the bar fades back in.
 */
public class AppControlHelper {
    private static final long FADE_DURATION = 120;

    public interface Callback {
        void onSwitchAnimationChanged(boolean on);
    }

    private final View mView;
    private final Callback mCallback;

    public AppControlHelper(View view, Callback callback) {
        mView = view;
        mCallback = callback;
    }

    public void switchWithAnimation(final boolean expand) {
        mView.animate().cancel();
        mView.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                mCallback.onSwitchAnimationChanged(expand);
                mView.animate().alpha(1f).setDuration(FADE_DURATION);
            }
        });
    }
}
