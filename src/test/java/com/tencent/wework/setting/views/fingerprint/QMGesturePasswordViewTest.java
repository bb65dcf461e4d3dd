/*
 * Drives the gesture pad inside the password view with synthetic touches on a 300 by 300 layout,
 * where each digit's cell is 100 pixels square. A listener records only the completed gesture and
 * whether it is shorter than the minimum of four. The tests check the minimum length and that a
 * repeated point is not taken again. They also check that a locked pad reports nothing and that
 * the forget button appears only on the verify page type.
 */
package com.tencent.wework.setting.views.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gesture pad that the gesture password screens draw on: digits 1 to 9, each taken once. */
@RunWith(RobolectricTestRunner.class)
public class QMGesturePasswordViewTest {

    private QMGesturePasswordView passwordView;
    private QMGesture gesture;
    private String completed;
    private boolean tooShort;

    @Before
    public void setUp() {
        passwordView = new QMGesturePasswordView(RuntimeEnvironment.getApplication());
        gesture = (QMGesture) passwordView.findViewById(QMGesturePasswordView.GESTURE_VIEW_ID);
        // The pad reports gestures of fewer than four digits as too short, which the first test
        // relies on.
        gesture.setPasswordMinLength(4);
        // Laying the pad out at 300 by 300 gives the touch coordinates in draw their cells.
        gesture.layout(0, 0, 300, 300);
        gesture.setOnRollingListener(new QMGesture.OnRollingListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onRolling(int digit, String gesturePwd) {
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onComplete(String gesturePwd, boolean pwdTooShort) {
                completed = gesturePwd;
                tooShort = pwdTooShort;
            }
        });
    }

    /**
     * Digit d sits in column (d-1)%3 and row (d-1)/3, touched at the cell's centre. Digit 6 gives
     * column 2, row 1, and so (250, 150).
     */
    private void draw(int... digits) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < digits.length; i++) {
            float x = ((digits[i] - 1) % 3 + 0.5f) * 100;
            float y = ((digits[i] - 1) / 3 + 0.5f) * 100;
            // The first point is the press, later points are moves, and an up at the last point
            // one millisecond later ends the gesture.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            gesture.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == digits.length - 1) {
                gesture.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void aGestureOfFewerThanFourPointsIsTooShort() {
        draw(1, 2, 3);
        assertEquals("123", completed);
        assertTrue(tooShort);

        // The second pass through 2 is not taken again, so four distinct digits give "1236", which
        // meets the minimum.
        draw(1, 2, 3, 2, 6);
        assertEquals("1236", completed);
        assertFalse(tooShort);
    }

    @Test
    public void aLockedPadTakesNoGestureAndTheVerifyPageOffersTheOtherWays() {
        passwordView.setLocked(true);
        draw(1, 2, 3, 6);
        // A locked pad never calls onComplete, so the field keeps its initial null.
        assertNull(completed);

        assertEquals(View.GONE, passwordView.findViewById(QMGesturePasswordView.FORGET_BUTTON_ID).getVisibility());
        passwordView.setPageType(QMGesturePasswordView.PAGE_TYPE_VERIFY);
        assertEquals(View.VISIBLE, passwordView.findViewById(QMGesturePasswordView.FORGET_BUTTON_ID).getVisibility());
    }
}
