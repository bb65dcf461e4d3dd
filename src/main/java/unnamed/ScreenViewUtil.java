/*
 * Static helpers for Android views: they set a window title, build and toggle a black mask that
 * takes all touches to make the screen look off, detach views from their parents, and cache
 * display metrics. A mask from createScreenOffMaskView is passed to keepScreenOff, which attaches
 * it on first use. The only shared state is the cached metrics object.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;

public class ScreenViewUtil {

    public static void setWindowTitle(WindowManager.LayoutParams wmp, CharSequence title) {
        // TextUtils.isEmpty treats both null and "" as empty, so the title is set only when the
        // flag is on and there is real text.
        if (!AppConfig.windowTitleEnabled || wmp == null || TextUtils.isEmpty(title)) {
            return;
        }
        wmp.setTitle(title);
    }

    /**
     * Returns null for a null activity; keepScreenOff ignores a null mask, so passing that result
     * along is harmless.
     */
    public static ImageView createScreenOffMaskView(Activity activity) {
        if (activity == null) {
            Logger.w("VoipViewUtil", "getScreenOffMaskView activity", activity);
            return null;
        }
        ImageView maskView = new ImageView(activity);
        maskView.setBackgroundColor(Color.BLACK);
        // Swallow all touches while the screen is masked
        maskView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return maskView;
    }

    /**
     * The mask is attached only while it has no parent, so repeated calls just switch its
     * visibility.
     */
    public static void keepScreenOff(boolean keepScreenOff, View mScreenOffMaskView, Activity activity, int containerId) {
        if (mScreenOffMaskView == null || activity == null) {
            return;
        }

        Logger.d("VoipViewUtil", "keepScreenOff: ", keepScreenOff);
        if (mScreenOffMaskView.getParent() == null) {
            Logger.d("VoipViewUtil", "keepScreenOff: add mScreenOffMaskView");
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View containerView = activity.findViewById(containerId);

            // If containerId matches nothing or a non-ViewGroup, the mask goes on top of the
            // activity's content instead.
            if (containerView != null && containerView instanceof ViewGroup) {
                ((ViewGroup) containerView).addView(mScreenOffMaskView, lp);
            } else {
                activity.addContentView(mScreenOffMaskView, lp);
            }
        }
        if (keepScreenOff) {
            mScreenOffMaskView.setVisibility(View.VISIBLE);
            // bringToFront reorders the mask within its parent, so it draws above siblings added
            // after it.
            mScreenOffMaskView.bringToFront();

        } else {
            mScreenOffMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * The parent is cast to ViewGroup, so this expects a non-null child whose parent is a
     * ViewGroup.
     */
    public static void removeFromParent(View child) {
        ViewParent parent = child.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(child);
        }
    }

    public static void bindViewById(View root, ViewBinder viewBinder, int id) {
        // findViewById returns null for an unknown id, and the binder receives that null.
        viewBinder.bind(root.findViewById(id));
    }

    public static DisplayMetrics getDisplayMetrics() {
        if (sDisplayMetrics != null) {
            return sDisplayMetrics;
        }
        // Filled on the first call only; later calls return the same object with the values from
        // that first read.
        WindowManager wm = (WindowManager) AppUtils.appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        sDisplayMetrics = dm;
        return dm;
    }

    // Removes the view without running the parent's layout transition
    public static void removeViewKeepTransition(View view) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup vg = (ViewGroup) parent;
            LayoutTransition trans = vg.getLayoutTransition();
            if (trans != null) {
                // With the transition cleared, the view is removed with no disappear animation,
                // and the same transition is then restored for later changes.
                vg.setLayoutTransition(null);
                vg.removeView(view);
                vg.setLayoutTransition(trans);
            } else {
                vg.removeView(view);
            }
        }
    }

    private static DisplayMetrics sDisplayMetrics;
}
