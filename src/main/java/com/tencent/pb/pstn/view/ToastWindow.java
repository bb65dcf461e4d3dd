/*
 * Hosts arbitrary content in a standalone window whose params come from the platform Toast's own
 * window params, read by reflection once when the class loads, or from a built-in toast-like
 * template if that fails. createWithContent wraps a view, maps its RelativeLayout alignment rules
 * to window gravity and attaches at once; otherwise callers use setContentView and attachToWindow
 * themselves. The add, update and remove calls swallow their exceptions, so a failure shows only
 * as a missing "done" log line.
 */
package com.tencent.pb.pstn.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.wework.common.utils.ReflecterHelper;

import unnamed.Logger;
import unnamed.AppUtils;

public class ToastWindow extends RelativeLayout {
    public static final WindowManager.LayoutParams defaultParams = new WindowManager.LayoutParams();
    static {
        WindowManager.LayoutParams p = null;
        try {
            // Reads Toast's internal mTN field and then its mParams field; any exception, or a
            // null result, leads to the fallback template.
            Object tn = ReflecterHelper.getProperty(new Toast(AppUtils.appContext), "mTN");
            p = (WindowManager.LayoutParams) ReflecterHelper.getProperty(tn, "mParams");
        } catch (Exception e) {}
        if (p != null) {
            defaultParams.copyFrom(p);
            // Window animations are cleared, and FLAG_LAYOUT_IN_SCREEN lets the window be placed
            // anywhere within the whole screen.
            defaultParams.windowAnimations = 0;
            defaultParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            defaultParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            defaultParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            defaultParams.format = PixelFormat.TRANSLUCENT;
            defaultParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            defaultParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            defaultParams.gravity = Gravity.LEFT | Gravity.TOP;
            defaultParams.packageName = AppUtils.PACKAGE_NAME;
            defaultParams.setTitle("Toast");
        }
    }

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();;

    public ToastWindow(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ToastWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ToastWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public static ToastWindow createWithContent(View target, LayoutParams params, boolean notFocusable) {
        ToastWindow toast = new ToastWindow(target.getContext());
        // Content is added while still detached, so setContentView copies the child size into
        // windowParams; attachToWindow below then overwrites windowParams from p.
        toast.setContentView(target, params);

        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.copyFrom(defaultParams);
        // The window takes the same width and height as the content's layout params.
        p.width = params.width;
        p.height = params.height;
        int gravity = 0;
        try {
            int[] rules = params.getRules();
            // Only ALIGN_PARENT rules set to TRUE count: LEFT with BOTTOM gives Gravity.LEFT |
            // Gravity.BOTTOM, and no matching rule keeps the template's gravity. Errors reading
            // the rules are swallowed.
            if (TRUE == rules[ALIGN_PARENT_LEFT]) {
                gravity |= Gravity.LEFT;
            }
            if (TRUE == rules[ALIGN_PARENT_TOP]) {
                gravity |= Gravity.TOP;
            }
            if (TRUE == rules[ALIGN_PARENT_RIGHT]) {
                gravity |= Gravity.RIGHT;
            }
            if (TRUE == rules[ALIGN_PARENT_BOTTOM]) {
                gravity |= Gravity.BOTTOM;
            }
            if (gravity != 0) {
                p.gravity = gravity;
            }
        } catch (Exception e) { }
        // A true notFocusable only adds FLAG_LAYOUT_IN_SCREEN; focus flags stay as the template
        // set them.
        if (notFocusable) {
            p.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        }
        toast.attachToWindow(p);

        return toast;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Uses the given context's own window manager, not the application context's.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setContentView(View target, RelativeLayout.LayoutParams params) {
        addView(target, params);
        // Only while detached does windowParams receive the child's width and height, and
        // attachToWindow later replaces them with the params it is given.
        if (isDetached()) {
            updateWindow(windowParams.x, windowParams.y, params.width, params.height);
        }
    }

    public boolean isDetached() {
        // A null window token means the view is in no window, either before attachToWindow or
        // after dismiss.
        return getWindowToken() == null;
    }

    public void attachToWindow(WindowManager.LayoutParams params) {
        Logger.v("ToastWindow", "attachToWindow");
        try {
            // Null falls back to defaultParams; copying into windowParams leaves the caller's
            // object and the template unchanged.
            WindowManager.LayoutParams p = params!=null? params : defaultParams;
            windowParams.copyFrom(p);
            mWindowManager.addView(this, windowParams);
            Logger.v("ToastWindow", "attachToWindow done");
        } catch (Exception e) {
        }
    }

    /**
     * Only changes visibility; the window must already have been added by attachToWindow.
     */
    public void show() {
        Logger.v("ToastWindow", "show");
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        Logger.v("ToastWindow", "dismiss");
        try {
            mWindowManager.removeView(this);
            Logger.v("ToastWindow", "dismiss done");
        } catch (Exception e) {

        }
    }

    /**
     * windowParams keeps the requested position and size even when the layout update fails.
     */
    private void updateWindow(int x, int y, int w, int h) {
        Logger.v("ToastWindow", "updateWindow l,t=", x, y, " w,h=", w, h);
        windowParams.x = x;
        windowParams.y = y;
        windowParams.width = w;
        windowParams.height = h;
        try {
            mWindowManager.updateViewLayout(this, windowParams);
            Logger.v("ToastWindow", "updateWindow done");
        } catch (Exception e) {

        }
    }
}
