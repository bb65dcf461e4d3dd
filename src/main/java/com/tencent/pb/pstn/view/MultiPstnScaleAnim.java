/*
 * Holds an ImageView bound to an Activity's window manager, with a per-instance copy of a
 * full-screen, non-focusable window template anchored at the bottom right. The constructor casts
 * its context to Activity, so any other kind of context throws ClassCastException.
 */
package com.tencent.pb.pstn.view;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import unnamed.AppUtils;

public class MultiPstnScaleAnim extends ImageView {
    static final long tapTimeout = ViewConfiguration.getTapTimeout(); // 系统-轻触超时(ms)
    static final int screenWidth = AppUtils.getScreenWidth();
    static final int screenHeight = AppUtils.getScreenHeight();
    /**
     * Half the screen width plus one, for example 541 on a 1080-pixel-wide screen.
     */
    static final int halfScreenWidth = screenWidth/2+1;
    static boolean useAppContext = true;

    static final WindowManager.LayoutParams scaleWindowParams = new WindowManager.LayoutParams();
    static {
        scaleWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        scaleWindowParams.format = 1;
        scaleWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        scaleWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        scaleWindowParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        scaleWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    private final WindowManager mWindowManager;

    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    private AnimatorSet scaleAnimatorSet = null;

    /**
     * Only delegates to ImageView's own setImageResource.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    public MultiPstnScaleAnim(Context context) {
        super(context);
        mWindowManager = ((Activity) context).getWindowManager();
        windowParams.copyFrom(scaleWindowParams);
    }
}
