/*
 * Keeps one guide picture at a time in a system overlay window, held in guideView. show removes
 * any picture already up, then adds an ImageView with the drawable at the bottom centre of the
 * screen. Tapping the picture, or calling dismiss, removes it again. The window manager and the
 * view both come from the application context, so the overlay is not tied to any activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * A guide picture that floats over the system's settings screens while the user follows it; a
 * tap on it takes it away. One shows at a time.
 */
public class FloatGuideManager {
    /**
     * Eager singleton shared by all callers; guideView is its only state.
     */
    private static final FloatGuideManager sInstance = new FloatGuideManager();

    private View guideView;

    public static FloatGuideManager getInstance() {
        return sInstance;
    }

    /** gravityOffset moves the picture up from the bottom of the screen, in pixels. */
    public void show(Context context, Drawable drawable, int gravityOffset) {
        // The previous picture goes first, so a second show replaces it instead of stacking
        // windows.
        dismiss();
        final WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        ImageView view = new ImageView(context.getApplicationContext());
        view.setImageDrawable(drawable);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // TYPE_APPLICATION_OVERLAY from Android O on, TYPE_PHONE before it; FLAG_NOT_FOCUSABLE
        // leaves key input with the window below while taps on the picture still reach its click
        // listener.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // With bottom gravity, y counts up from the bottom edge: an offset of 200 sets the
        // picture's lower edge 200 pixels above the bottom.
        params.y = gravityOffset;
        try {
            windowManager.addView(view, params);
            // Recorded only after addView succeeds, so dismiss never tries to remove a view that
            // was not added.
            guideView = view;
        } catch (Exception e) {
            LogUtil.warn("FloatGuideManager", "show", e);
        }
    }

    public void dismiss() {
        if (guideView != null) {
            WindowManager windowManager = (WindowManager) guideView.getContext().getSystemService(Context.WINDOW_SERVICE);
            try {
                windowManager.removeView(guideView);
            } catch (Exception e) {
                LogUtil.warn("FloatGuideManager", "dismiss", e);
            }
            // Cleared even when removeView throws, so a failed removal cannot leave a stale view
            // behind for later calls.
            guideView = null;
        }
    }
}
