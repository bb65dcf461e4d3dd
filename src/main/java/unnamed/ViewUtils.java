/*
 * Static view helpers: a listener that dims a view while it is pressed, touch-area enlargement
 * through a parent's TouchDelegate, popup setup, drawable-to-bitmap conversion, lookups of screen,
 * status bar and navigation bar sizes, and thin wrappers over View setters. Density, the
 * zero-width marker and the cached screen size are read from system resources once, when the class
 * loads, so they do not follow later configuration changes. The touch-area helpers post their work
 * to a view's queue so that hit rectangles are measured after layout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.HashSet;

public final class ViewUtils {
    /**
     * System-wide pixels per dp, read without a Context; for example, 3.0 turns 16dp into 48px.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static final HashSet<String> specialBrands = new HashSet<>();
    /**
     * Empty for brands in specialBrands, otherwise the zero-width space U+200B.
     */
    public static final String zeroWidthChar;
    private static int screenHeight = 0;
    private static int screenWidth = 0;
    /**
     * Sets alpha to 0.6 on ACTION_DOWN (0) and back to 1.0 on ACTION_UP (1) or ACTION_CANCEL (3).
     * Returning false leaves the event unconsumed, so the view's own click handling still runs.
     */
    public static View.OnTouchListener touchAlphaListener = new View.OnTouchListener() {
        @Override
        @SuppressLint({"NewApi"})
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // View.setAlpha exists only from API 11, so on older versions the listener changes
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (action == 0) {
                    v.setAlpha(0.6f);
                } else if (action == 1 || action == 3) {
                    v.setAlpha(1.0f);
                }
            }
            return false;
        }
    };

    static {
        // Field initializers and this block run in source order, so specialBrands already exists
        // and is filled before zeroWidthChar is decided.
        specialBrands.add("BBK");
        zeroWidthChar = specialBrands.contains(Build.BRAND) ? "" : "\u200b";
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Grows the view's hit rect by expandSize on each side and installs it as the parent's
     * TouchDelegate; for example, (10,10,50,50) with expandSize 8 becomes (2,2,58,58). The parent
     * must be a View, and it holds only one delegate, so a later call for a sibling replaces this
     * one.
     */
    public static void expandTouchArea(final View view, final int expandSize) {
        if (view != null) {
            final View parentView = (View) view.getParent();
            parentView.post(new Runnable() {
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    view.getHitRect(bounds);
                    bounds.left -= expandSize;
                    bounds.top -= expandSize;
                    bounds.right += expandSize;
                    bounds.bottom += expandSize;
                    parentView.setTouchDelegate(new TouchDelegate(bounds, view));
                }
            });
        }
    }

    public static void expandTouchAreaToParent(View view) {
        if (view != null) {
            expandTouchAreaWithin(view, (View) view.getParent());
        }
    }

    /**
     * Installs on parentView a TouchDelegate for the view's hit rect, mapped into parentView's
     * coordinates and grown on each side by half its smaller dimension; for example, 40x100 grows
     * by 20 to 80x140. Nothing happens when either view is null.
     */
    public static void expandTouchAreaWithin(final View view, final View parentView) {
        if (view != null && parentView != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null && parentView != null) {
                        Rect bounds = new Rect();
                        view.getHitRect(bounds);
                        View ancestor = (View) view.getParent();
                        View rootView = ancestor.getRootView();
                        // getHitRect gives coordinates in the direct parent, and each pass adds an
                        // ancestor's left and top to move up one level. The loop stops at
                        // parentView, at a null parent, or at the child of the root view.
                        while (ancestor != null && parentView != ancestor && ancestor.getParent() != rootView) {
                            bounds.offset(ancestor.getLeft(), ancestor.getTop());
                            ancestor = (View) ancestor.getParent();
                        }
                        int expandSize = Math.min(bounds.width() / 2, bounds.height() / 2);
                        bounds.left -= expandSize;
                        bounds.top -= expandSize;
                        bounds.right += expandSize;
                        bounds.bottom += expandSize;
                        parentView.setTouchDelegate(new TouchDelegate(bounds, view));
                    }
                }
            });
        }
    }

    /**
     * The height argument is used only when the WindowManager is missing or the lookup throws;
     * otherwise the height is 15/16 of the default display height, so 1920 gives 1800.
     */
    public static PopupWindow createPopupWindow(View view, Context context, int width, int height, int animationStyleId) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(view);
        int popH = height;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                popH = (wm.getDefaultDisplay().getHeight() * 15) / 16;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupWindow.setWidth(width);
        popupWindow.setHeight(popH);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(animationStyleId);
        return popupWindow;
    }

    /**
     * Returns a BitmapDrawable's own bitmap rather than a copy; any other drawable is drawn into a
     * new ARGB_8888 bitmap at its intrinsic size. Returns null for a null drawable, for one
     * without a positive intrinsic size (a ColorDrawable reports -1), or when memory runs out.
     */
    public static Bitmap drawableToBitmap(Drawable d) {
        Bitmap bitmap = null;
        if (d != null) {
            if (d instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) d).getBitmap();
            } else {
                int width = d.getIntrinsicWidth();
                int height = d.getIntrinsicHeight();
                if (width > 0 && height > 0) {
                    try {
                        Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(drawn);
                        // The drawable keeps these bounds after the call.
                        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        d.draw(canvas);
                        bitmap = drawn;
                    } catch (OutOfMemoryError e) {
                        // out of memory: no bitmap is returned
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Reads the framework's internal status_bar_height resource id by reflection and converts it
     * to pixels with the context's resources; any failure is printed and yields 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            statusBarHeight = context.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField("status_bar_height").get(cls.newInstance()).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Real display height minus the height available to apps; for example, 2340 minus 2208 gives
     * 132.
     */
    public static int getNavigationBarHeight(Context context) {
        return getRealScreenSize(context)[1] - getScreenHeight(context);
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * Starts from getMetrics, then overrides the size with getRawWidth/getRawHeight and after that
     * with getRealSize, each called by reflection. A method that is missing or fails is skipped
     * silently, and the last one to succeed wins. Returns {width, height} in pixels.
     */
    public static int[] getRealScreenSize(Context context) {
        int screenWidth;
        int screenHeight;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        try {
            screenWidth = ((Integer) Display.class.getMethod("getRawWidth", new Class[0]).invoke(display, new Object[0])).intValue();
            screenHeight = ((Integer) Display.class.getMethod("getRawHeight", new Class[0]).invoke(display, new Object[0])).intValue();
        } catch (Exception e) {
        }
        try {
            Point point = new Point();
            Display.class.getMethod("getRealSize", new Class[]{Point.class}).invoke(display, new Object[]{point});
            screenWidth = point.x;
            screenHeight = point.y;
        } catch (Exception e2) {
        }
        return new int[]{screenWidth, screenHeight};
    }

    /** A property animation of the view, to set up and start; null for no view. */
    public static ViewPropertyAnimation animate(View view) {
        return view == null ? null : new ViewPropertyAnimation(view);
    }

    /**
     * Unlike animate, these wrappers do no null check, so a null view throws NullPointerException.
     */
    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    /** Runs the runnable on the view's thread after delayMillis. */
    public static void runAfterDelay(View view, Runnable runnable, long delayMillis) {
        view.postDelayed(runnable, delayMillis);
    }
}
