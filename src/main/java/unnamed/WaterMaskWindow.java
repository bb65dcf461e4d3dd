/*
 * Creates the overlay view and its layout params, then adds the view to the activity's window
 * manager at once. The added flag ties show, setBounds and close together. show adds the view only
 * when needed, setBounds pushes new params only to an added view, and close removes the view so
 * that a later onResume adds it again.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tencent.wework.common.views.WaterMaskImageView;

/**
 * A watermark of the user's name over the whole of an activity's window, in a window of its own
 * that takes no touches. It is hidden while the activity is paused.
 */
public class WaterMaskWindow {

    private final Activity activity;
    private final WaterMaskImageView view;
    private final WindowManager.LayoutParams params;
    private boolean added = false;

    public WaterMaskWindow(Activity activity) {
        this.activity = activity;
        this.view = new WaterMaskImageView(activity);
        this.view.setWaterMask(UserNameHelper.getCurrentUserDisplayName());
        // The window is neither touchable nor focusable, so taps and keys go to the activity
        // beneath. It is translucent, so only the mark covers the activity.
        this.params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        this.params.gravity = Gravity.LEFT | Gravity.TOP;
        show();
    }

    /**
     * Right and bottom are edges, not sizes: bounds (0, 100, 1080, 1920) give a 1080 by 1820
     * window at y 100.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        params.x = left;
        params.y = top;
        params.width = right - left;
        params.height = bottom - top;
        if (added) {
            activity.getWindowManager().updateViewLayout(view, params);
        }
    }

    private void show() {
        if (!added) {
            activity.getWindowManager().addView(view, params);
            added = true;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The view stays added; only its visibility changes until onResume.
     */
    public void pause() {
        view.setVisibility(View.GONE);
    }

    public void onResume() {
        show();
    }

    public void close() {
        if (added) {
            activity.getWindowManager().removeViewImmediate(view);
            added = false;
        }
    }
}
