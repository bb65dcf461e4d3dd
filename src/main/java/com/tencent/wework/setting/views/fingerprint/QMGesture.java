/*
 * Turns finger movement over a 3 x 3 grid into a string of digits: each touch event is hit-tested
 * against the nine points, new digits are appended, and the view redraws lines and circles from
 * that string. The password buffer, the finger position and the fail flag are shared by touch
 * handling, drawing, setPswFail and the delayed reset runnable. On lift the string is reported
 * and, when finishReset is set, a clear is posted for later; a new touch or setPswFail cancels any
 * clear still pending.
 */
package com.tencent.wework.setting.views.fingerprint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The 3 x 3 grid a gesture password is drawn on. The points are the digits 1 to 9, row by row, so
 * a drawn gesture is the string of the digits it passed, each at most once.
 */
public class QMGesture extends View {

    /**
     * How long a finished or failed gesture stays on the grid before it is cleared.
     */
    public static final int RESET_DELAY_MS = 1000;

    private static final int COLOR_NORMAL = Color.rgb(0xC8, 0xC8, 0xC8);
    private static final int COLOR_SELECTED = Color.rgb(0x3D, 0x7B, 0xE0);
    private static final int COLOR_FAIL = Color.rgb(0xE6, 0x4B, 0x40);

    /**
     * Order of calls: onBegin on touch down, onRolling for each new digit, onComplete on lift when
     * at least one digit was hit, and onReset whenever the grid is cleared by the delay or a
     * cancel.
     */
    public interface OnRollingListener {
        void onBegin();

        void onRolling(int digit, String gesturePwd);

        void onReset();

        void onComplete(String gesturePwd, boolean tooShort);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the digits as the characters '1' to '9'; onDraw turns them back into numbers by
     * subtracting '0'.
     */
    private final StringBuilder password = new StringBuilder();
    private OnRollingListener listener;
    /**
     * Only sets the tooShort flag in onComplete; a short gesture is still reported.
     */
    private int passwordMinLength = 1;
    private boolean finishReset = true;
    private boolean pswFail = false;
    /**
     * -1 means no finger is down, and onDraw then skips the line to the finger; touchY is left
     * alone since only touchX is checked.
     */
    private float touchX = -1;
    private float touchY = -1;

    /**
     * Removed on each touch down and in setPswFail so that a clear posted for an older gesture
     * cannot wipe a newer one.
     */
    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public QMGesture(Context context) {
        this(context, null);
    }

    public QMGesture(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six raw pixels, not scaled by screen density.
        paint.setStrokeWidth(6);
    }

    public void setOnRollingListener(OnRollingListener listener) {
        this.listener = listener;
    }

    public void setPasswordMinLength(int length) {
        this.passwordMinLength = length;
    }

    /**
     * False keeps the finished gesture on the grid instead of clearing it.
     */
    public void setFinishReset(boolean finishReset) {
        this.finishReset = finishReset;
    }

    /**
     * Shows the gesture pwd on the grid, in the failure colour when fail is set.
     */
    public void setPswFail(boolean fail, String pwd) {
        // Restarts the reset delay from now instead of letting an earlier one fire.
        removeCallbacks(resetRunnable);
        this.pswFail = fail;
        password.setLength(0);
        if (pwd != null) {
            password.append(pwd);
        }
        touchX = -1;
        if (finishReset) {
            postDelayed(resetRunnable, RESET_DELAY_MS);
        }
    }

    private void reset() {
        password.setLength(0);
        pswFail = false;
        touchX = -1;
        invalidate();
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * The grid is a square of side min(width, height), centred in the view; a 300 x 450 view gives
     * cells of 100.
     */
    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int digit) {
        // In that 300 x 450 view, digit 5 sits in column 1 and row 1: x = 0 + 1.5 * 100 = 150 and
        // y = 75 + 1.5 * 100 = 225.
        return (getWidth() - cellSize() * 3) / 2 + ((digit - 1) % 3 + 0.5f) * cellSize();
    }

    private float centerY(int digit) {
        return (getHeight() - cellSize() * 3) / 2 + ((digit - 1) / 3 + 0.5f) * cellSize();
    }

    /**
     * The digit whose point lies under (x, y), or 0 when none does.
     */
    private int digitAt(float x, float y) {
        // The hit radius is twice the drawn radius of cellSize / 6; centres are one cell apart and
        // two thirds of a cell is less than that, so at most one circle can match.
        float radius = cellSize() / 3;
        for (int digit = 1; digit <= 9; digit++) {
            float dx = x - centerX(digit);
            float dy = y - centerY(digit);
            if (dx * dx + dy * dy <= radius * radius) {
                return digit;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled grid does not consume the touch, so it passes to other views.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(resetRunnable);
                password.setLength(0);
                pswFail = false;
                if (listener != null) {
                    listener.onBegin();
                }
                // fall through: the first point may be under the finger already
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
                touchY = event.getY();
                int digit = digitAt(touchX, touchY);
                // Each digit is taken at most once, and only the point under the current event
                // counts, so a fast move that crosses a point between two events does not add it.
                if (digit > 0 && password.indexOf(String.valueOf(digit)) < 0) {
                    password.append(digit);
                    if (listener != null) {
                        listener.onRolling(digit, password.toString());
                    }
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                touchX = -1;
                String pwd = password.toString();
                invalidate();
                // Lifting without hitting any point reports nothing and posts no reset.
                if (pwd.length() == 0) {
                    return true;
                }
                if (finishReset) {
                    postDelayed(resetRunnable, RESET_DELAY_MS);
                }
                if (listener != null) {
                    // With a minimum length of 4, the gesture "123" is reported with tooShort set
                    // to true.
                    listener.onComplete(pwd, pwd.length() < passwordMinLength);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch clears the grid at once and fires onReset.
                reset();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One colour serves both the lines and the selected points, switching to red for a failed
        // gesture.
        int lineColor = pswFail ? COLOR_FAIL : COLOR_SELECTED;
        float radius = cellSize() / 6;
        paint.setColor(lineColor);
        // Joins each pair of consecutive digits in the order they were drawn.
        for (int i = 1; i < password.length(); i++) {
            int from = password.charAt(i - 1) - '0';
            int to = password.charAt(i) - '0';
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        // While the finger is down, a line trails from the last point to the finger.
        if (touchX >= 0 && password.length() > 0) {
            int last = password.charAt(password.length() - 1) - '0';
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        // Circles are drawn after the lines so they cover the line ends at each point.
        for (int digit = 1; digit <= 9; digit++) {
            boolean selected = password.indexOf(String.valueOf(digit)) >= 0;
            paint.setColor(selected ? lineColor : COLOR_NORMAL);
            canvas.drawCircle(centerX(digit), centerY(digit), radius, paint);
        }
    }
}
