/*
 * Lays a full-screen image window over an Activity through its window manager, optionally removing
 * it again after a delay. The window is neither focusable nor touchable, and each instance copies
 * the static template so its own params can change without affecting other instances.
 */
package com.tencent.pb.pstn.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import unnamed.Logger;

public class MultiPstnFloatingMaskView extends ImageView {

    static final WindowManager.LayoutParams maskWindowParams = new WindowManager.LayoutParams();
    static {
        maskWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        maskWindowParams.format = 1;
        maskWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        maskWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        maskWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        maskWindowParams.x = 0;
        maskWindowParams.y = 0;
        // FLAG_NOT_TOUCHABLE lets touches pass through the mask to the windows behind it.
        maskWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    private final WindowManager mWindowManager;
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    public MultiPstnFloatingMaskView(Activity activity) {
        super(activity);
        mWindowManager = activity.getWindowManager();
        windowParams.copyFrom(maskWindowParams);
    }

    /**
     * With ms of zero or less the mask stays until dismiss is called; if addView fails the delayed
     * dismiss is still posted and its removal failure is only logged.
     */
    public void showWithTimeout(long ms) {
        Logger.v("MultiPstnFloatingMaskView", "attachToWindow");
        try {
            mWindowManager.addView(this, windowParams);
        } catch (Exception e) {
            Logger.w("MultiPstnFloatingMaskView", "attachToWindow err: ", e);
        }
        if (ms > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, ms);
        }
    }

    public void dismiss() {
        Logger.v("MultiPstnFloatingMaskView", "dismiss");
        try {
            mWindowManager.removeView(this);
        } catch (Exception e) {
            Logger.w("MultiPstnFloatingMaskView", "dismiss err: ", e);
        }
    }
}
