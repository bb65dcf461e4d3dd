/*
 * Creates a 1x1 CaptureView and hosts it either in its own system window or inside a given root
 * ViewGroup, and later removes it. getOrCreateCaptureView tries the window first whenever
 * isWinImplEnabled allows it, and falls back to the root view when attachToWindow returns null.
 * detachCaptureView picks the removal path from how the view is currently parented.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.wecall.voip.video.CaptureView;

public class CaptureViewUtil {

    public static CaptureView getOrCreateCaptureView(ViewGroup root) {
        CaptureView captureView = null;
        if (isWinImplEnabled()) {
            captureView = attachToWindow();
        }
        if (null == captureView) {
            captureView = attachToRootView(root);
        }
        return captureView;
    }

    /**
     * Always returns true here; the value is only logged, so the window path is always tried
     * first.
     */
    public static boolean isWinImplEnabled() {
        boolean isEnabled = true;

        Logger.v("CaptureVoipViewUtil", "initCaptureViewUsingWinImpl enabled: ", isEnabled);
        return isEnabled;
    }

    /**
     * Built on the application context, so the window does not depend on an activity. The window
     * is 1x1, bottom-right, toast-type and neither focusable nor touchable, so it takes no input.
     * Any Throwable, such as addView rejecting the window, is logged and null is returned so the
     * caller falls back.
     */
    public static CaptureView attachToWindow() {
        CaptureView captureView = null;
        try {
            final Context context = AppUtils.appContext;
            {
                captureView = new CaptureView(context);
            }

            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = 1;
            layoutParams.height = 1;
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

            ScreenViewUtil.setWindowTitle(layoutParams, CaptureView.class.getCanonicalName());

            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.addView(captureView, layoutParams);
            Logger.v("CaptureVoipViewUtil", "did attachCaptureViewToWindow");
        } catch (Throwable tr) {
            Logger.w("CaptureVoipViewUtil", "attachCaptureViewToWindow err: ", tr.getMessage());
            captureView = null;
        }
        return captureView;
    }

    public static CaptureView attachToRootView(ViewGroup root) {
        Logger.v("CaptureVoipViewUtil", "attachCaptureViewToRootView");
        final CaptureView captureView = new CaptureView(root.getContext());
        // The view must be added before its layout params are read: addView without params fills
        // in the parent's defaults, and getLayoutParams would otherwise return null.
        root.addView(captureView);

        ViewGroup.LayoutParams layoutParams = null;
        layoutParams = captureView.getLayoutParams();
        layoutParams.width = 1;
        layoutParams.height = 1;
        captureView.setLayoutParams(layoutParams);
        return captureView;
    }

    /**
     * Removes from the parent view when hosted in the root view, otherwise through WindowManager.
     * Errors are logged and swallowed; a null view is logged and ignored.
     */
    public static void detachCaptureView(CaptureView captureView) {
        if (null == captureView) {
            Logger.w("CaptureVoipViewUtil", "detachCaptureView null CaptureView");
        } else if (captureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) captureView.getParent()).removeView(captureView);
            Logger.v("CaptureVoipViewUtil", "did detachCaptureView");
        } else if (isWinImplEnabled()) {
            try {
                final Context context = AppUtils.appContext;
                final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(captureView);
                Logger.v("CaptureVoipViewUtil", "did detachCaptureView");
            } catch (Throwable tr) {
                Logger.w("CaptureVoipViewUtil", "detachCaptureView err: ", tr.getMessage());
            }
        }
    }

}
