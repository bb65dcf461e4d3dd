/*
 * Shows a draggable floating view in its own overlay window. It is built through create or the
 * constructor, attachToWindow builds its content and adds it to the window manager, and show, hide
 * and dismiss then toggle visibility or remove the window. A touch is either a tap, which calls
 * performClick without a sound, or a drag, which moves the window under the finger; on release the
 * window slides horizontally to the nearer screen edge. The image and text are cached in fields,
 * so they can be set before the content exists. The window position lives in windowParams, which
 * both dragging and the edge animation write.
 */
package com.tencent.pb.pstn.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.Logger;
import unnamed.AppUtils;

public class MultiPstnFloatingCallView extends RelativeLayout {
    /**
     * The longest press, measured from ACTION_DOWN, that can still count as pressed once the
     * finger moves.
     */
    static final long tapTimeout = ViewConfiguration.getTapTimeout(); // 系统-轻触超时(ms)
    static final int screenWidth = AppUtils.getScreenWidth();
    static final int screenHeight = AppUtils.getScreenHeight();
    /**
     * Dividing line for edge snapping: with a 1080 px screen it is 541, so a view centred at 540
     * snaps left and one centred at 541 snaps right.
     */
    static final int halfScreenWidth = screenWidth/2+1;
    /**
     * Chooses which window manager and template the constructor uses; when true, create also swaps
     * in the application context.
     */
    static boolean useAppContext = true;

    /**
     * Template copied only when the constructor uses the Activity's window manager; the shared
     * object is only read, via copyFrom.
     */
    static final WindowManager.LayoutParams appWindowParams = new WindowManager.LayoutParams();
    static {
        // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O on and the system alert type
        // before that.
        appWindowParams.type = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        appWindowParams.format = 1;
        appWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        appWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        appWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        // With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner, so the window
        // starts at x equal to the screen width and 150 dp above the bottom.
        appWindowParams.x = screenWidth;
        appWindowParams.y = screenHeight - AppUtils.dip2px(150);
        // The window takes no key focus and does not block touches outside its bounds, so the
        // screen beneath stays usable.
        appWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    /**
     * Template copied when the application's window manager is used; it differs from
     * appWindowParams only in the pre-O window type.
     */
    static final WindowManager.LayoutParams activityWindowParams = new WindowManager.LayoutParams();
    static {
        activityWindowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        activityWindowParams.format = 1;
        activityWindowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        activityWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        activityWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        activityWindowParams.x = screenWidth;
        activityWindowParams.y = screenHeight - AppUtils.dip2px(150);
        activityWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    private final WindowManager mWindowManager;

    private ImageView mIconView;
    private TextView mTextView;
    private int imageResId;
    private CharSequence mText;
    private int layoutId;
    /**
     * Per-instance copy of one template; dragging and the edge animation write x and y here and
     * apply it through updateLocationInScreen.
     */
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    // 轻触检测逻辑
    private int mTouchSlop;
    private long pressDeadline = 0;
    private Point touchDownPoint = new Point();
    /**
     * Cleared by the first move outside the touch slop and reset on each ACTION_DOWN; ACTION_UP
     * can click only while it is true.
     */
    private boolean isTapCandidate = true; // 检测被判定是轻触的可能性

    // 动画
    private ValueAnimator mAnimator = null;


    public MultiPstnFloatingCallView(Context context) {
        super(context);
        // The Activity's own window manager is used only when useAppContext is false and the
        // context is an Activity.
        if (useAppContext || !(context instanceof Activity)) {
            mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowParams.copyFrom(activityWindowParams);
        } else {
            mWindowManager = ((Activity) context).getWindowManager();
            windowParams.copyFrom(appWindowParams);
        }
        // 轻触的容许范围减半
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    /** @param context 可用任意执行窗口, 特殊情况请用 MultiPstnFloatingCallView(Context) 创建*/
    public static MultiPstnFloatingCallView create(Context context) {
        // With useAppContext true the view is built on the application context, so the constructor
        // takes its first branch.
        return useAppContext ? new MultiPstnFloatingCallView(context.getApplicationContext()) : new MultiPstnFloatingCallView(context);
    }

    public void attachToWindow() {
        Logger.v("MultiPstnFloatingCallView", "attachToWindow");
        try {
            // Content is built once, right before the first addView; add failures, such as adding
            // twice, are logged instead of thrown.
            ensureIconView();
            mWindowManager.addView(this, windowParams);
        } catch (Exception e) {
            Logger.w("MultiPstnFloatingCallView", "attachToWindow err: ", e);
        }
    }

    public void setLayoutId(int id) {
        layoutId = id;
    }

    private void ensureIconView() {
        if (mIconView == null) {
            View root = null;
            try {
                // A layoutId of -1 skips inflation; any inflation error is swallowed and leaves
                // mIconView null, which leads to the plain ImageView fallback.
                root = layoutId!=-1? LayoutInflater.from(getContext()).inflate(layoutId, null) : null;
                if (root != null) {
                    // The layout is expected to hold an ImageView with android.R.id.icon and
                    // optionally a TextView with android.R.id.content; a different view type
                    // throws ClassCastException, which is caught above.
                    mIconView = (ImageView) root.findViewById(android.R.id.icon);
                    mTextView = (TextView) root.findViewById(android.R.id.content);
                }
            } catch (Exception e){}

            // If the layout has no icon view, a bare ImageView becomes the whole content.
            if(mIconView == null) {
                mIconView = new ImageView(getContext());
                root = mIconView;
            }
            if (root != null) {
                // Applies the image and text cached by earlier setter calls now that the target
                // views exist.
                setImageResource(imageResId);
                setText(mText);
                addView(root);
            }
        }
    }

    public void show() {
        Logger.v("MultiPstnFloatingCallView", "show");
        setVisibility(VISIBLE);
    }

    public void hide() {
        Logger.v("MultiPstnFloatingCallView", "hide");
        if (isAnimating()) {
            // Ending the animation jumps the window to its final edge position before it is
            // hidden.
            mAnimator.end();
        }
        setVisibility(GONE);
    }

    public void dismiss() {
        Logger.v("MultiPstnFloatingCallView", "dismiss");
        try {
            // The content stays in this view, so a later attachToWindow re-adds the window with
            // the same content.
            mWindowManager.removeView(this);
        } catch (Exception e) {
            Logger.w("MultiPstnFloatingCallView", "dismiss err: ", e);
        }
    }

    public void setImageResource(int id) {
        imageResId = id;
        if (mIconView != null) {
            mIconView.setImageResource(id);
        }
    }

    public void setText(CharSequence text) {
        mText = text;
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the window slides to an edge, touches go unhandled and the event is not consumed.
        if (isAnimating()) {
            return false;
        }
        // Raw coordinates are screen-based, so they stay stable while the window moves under the
        // finger.
        int x = (int)event.getRawX();
        int y = (int)event.getRawY();
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Logger.v("MultiPstnFloatingCallView", "onTouchEvent ACTION_DOWN");
                touchDownPoint.x = x;
                touchDownPoint.y = y;
                isTapCandidate = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTapCandidate) {
                    int xDelta = Math.abs(x - touchDownPoint.x); // x 轴上的偏移
                    int yDelta = Math.abs(y - touchDownPoint.y); // y 轴上的偏移
                    // With a scaled slop of 16 px the limit is 8 px, so a 9 px drift on either
                    // axis turns the gesture into a drag.
                    if (xDelta > mTouchSlop || yDelta > mTouchSlop) {
                        // 移动超出容许范围，可以不再检测是否轻触了
                        isTapCandidate = false;
                    }
                } else {
                    // Centres the window on the finger; the move that first leaves the slop does
                    // not move the window, only later moves do.
                    updateLocationInScreen(x - getMeasuredWidth()/2, y - getMeasuredHeight()/2);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                int[] location = new int[2];
                getLocationOnScreen(location);
                boolean onLeft = (location[0]+getMeasuredWidth()/2)<halfScreenWidth;
                int start = location[0];
                int delta = 0-start;
                if (!onLeft) {
                    // Example: screen 1080, view width 100, left edge at 700; the centre 750 is
                    // past 541, so delta = 1080 - 100 - 700 = 280 and the view ends flush with the
                    // right edge.
                    delta = screenWidth-getMeasuredWidth()-start;
                }
                // Runs on every release, taps included; a view already at its edge gets a delta of
                // 0.
                animateToEdge(delta, start);
                break;
        }

        // 分析是否仍为轻触事件
        if (!isEnabled()) {
            // A disabled view still consumes the event if it is clickable
            return isClickable();
        }
        // The base class still sees every event, so its own press handling runs alongside this
        // code.
        super.onTouchEvent(event);
        // A non-clickable view reports the event unhandled, even though dragging and snapping have
        // already run.
        if (!isClickable()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressDeadline = SystemClock.uptimeMillis() + tapTimeout;
                setPressed(true);
                break;

            case MotionEvent.ACTION_UP:
                // A drag never clicks, and a press that moved after pressDeadline has lost its
                // pressed state, so it does not click either.
                if (isPressed() && isTapCandidate) {
                    boolean state = isSoundEffectsEnabled();
                    setSoundEffectsEnabled(false); // 不需要点击声
                    performClick();
                    setSoundEffectsEnabled(state);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // 处理轻触时长超出阀值的情况
                if (SystemClock.uptimeMillis() > pressDeadline) {
                    // Only ACTION_MOVE checks the deadline, so a finger held still keeps the press
                    // however long it lasts.
                    setPressed(false);
                }
                break;
        }
        return true;
    }

    private void animateToEdge(final int delta, final int startX) {
        if (!isAnimating()) {
            // Animates a fraction from 0 to 1; each update puts the window at startX plus that
            // share of delta and keeps y unchanged.
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    final int x = startX+(int)((Float)animator.getAnimatedValue()*delta);
                    updateLocationInScreen(x, windowParams.y);
                }
            });
            // Duration grows with distance at 500 ms per halfScreenWidth: in the 280 px example
            // with 541 it is 258 ms.
            mAnimator.setDuration((long)(500.0*Math.abs(delta)/halfScreenWidth));
            mAnimator.start();
        }
    }

    private boolean isAnimating() {
        return mAnimator != null && mAnimator.isStarted() && mAnimator.isRunning();
    }

    private void updateLocationInScreen(int x, int y) {
        try {
            windowParams.x = x;
            windowParams.y = y;
            // Failures, such as updating a window that is not attached, are logged, and the new x
            // and y remain stored in windowParams.
            mWindowManager.updateViewLayout(this, windowParams);
        } catch (Exception e) {
            Logger.w("MultiPstnFloatingCallView", "updateLocationInScreen err: ", e);
        }
    }
}
