/*
 * Drives the contact index bar with synthetic touches and checks which callbacks it makes.
 * indexBar builds a laid-out bar whose listener appends each callback to the shared events list.
 * touch sends one MotionEvent at a given height, and each test asserts the whole recorded sequence
 * as a single string.
 */
package com.tencent.wework.contact.views;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

/** The contact tab's index bar: a touch selects the letter under the finger, clamped to the ends. */
@RunWith(RobolectricTestRunner.class)
public class ContactIndexTitleViewTest {
    /**
     * Shared by the listener and the assertions. JUnit makes a new instance for each test, so
     * every test starts with the list empty.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    private ContactIndexTitleView indexBar() {
        ContactIndexTitleView view = new ContactIndexTitleView(RuntimeEnvironment.getApplication());
        // not a screen's press: the bar's own touch geometry, laid out at a fixed size.
        // 560px over at least 28 rows gives 20px rows; 4 titles sit centred from y 240 to 320.
        view.layout(0, 0, 40, 560);
        view.setIndexTitles(new String[] {"A", "B", "C", "D"});
        view.setOnIndexTouchLisener(new ContactIndexTitleView.IndexTouchListener() {
            @Override
            public void onIndexSelected(int index, String indexTitle) {
                // A selection is recorded as the index followed by the title, so index 1 with
                // title B reads 1B.
                events.add(index + indexTitle);
            }

            @Override
            public void onTouchUp() {
                events.add("up");
            }

            @Override
            public void onTouchDown() {
                events.add("down");
            }
        });
        return view;
    }

    private static void touch(ContactIndexTitleView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is 20, so every touch lands inside the bar's 40px width; only y varies between calls.
        MotionEvent event = MotionEvent.obtain(now, now, action, 20, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aTouchFollowsTheFingerUntilItIsLifted() {
        ContactIndexTitleView view = indexBar();
        // With 20px rows starting at y 240, y 265 is 25px in, which is row 1 (B). The move to 305
        // is 65px in, which is row 3 (D). The move to 245 comes after ACTION_UP and adds nothing.
        touch(view, MotionEvent.ACTION_DOWN, 265);
        touch(view, MotionEvent.ACTION_MOVE, 305);
        touch(view, MotionEvent.ACTION_UP, 305);
        touch(view, MotionEvent.ACTION_MOVE, 245);
        assertEquals("[down, 1B, 3D, up]", events.toString());
    }

    @Test
    public void touchesAboveOrBelowTheTitlesSelectTheFirstOrLast() {
        ContactIndexTitleView view = indexBar();
        // y 10 lies above the first row, which starts at 240, so it clamps to A. y 550 lies below
        // the last row, which ends at 320, so it clamps to D.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_MOVE, 550);
        assertEquals("[down, 0A, 3D]", events.toString());
    }
}
