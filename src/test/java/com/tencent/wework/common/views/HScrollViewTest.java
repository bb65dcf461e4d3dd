/*
 * Builds the swipe row directly with three child views, measures and lays it out at 480×60, and
 * then drives its touch callbacks to see where the scroll settles. A second test measures with an
 * AT_MOST height and expects the row to take its child's height. AppUtils.appContext is set before
 * each test, since the button width is read through AppUtils.
 */
package com.tencent.wework.common.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;

/** A row that a swipe slides open to show its operation button. */
@RunWith(RobolectricTestRunner.class)
public class HScrollViewTest {

    @Before
    public void setContext() {
        AppUtils.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aSwipeReleasedPastTheThresholdSlidesTheRowOpen() {
        // No attribute set is passed, so the row uses its defaults.
        HScrollView row = new HScrollView(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 3; i++) {
            row.addView(new View(RuntimeEnvironment.getApplication()));
        }
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 480, 60);
        // The operation button's width decides the threshold and the final scroll, so it is read
        // from the same resource the row uses.
        int button = AppUtils.getDimensionPixelSize2(com.zhengwu.wuhan.R.dimen.list_view_item_operation_btn_width);

        // dragged left by 50 px, past half the button's width, then let go
        row.onTouchDown(null);
        row.onScroll(null, null, 50, 0);
        row.onTouchUp(null, 0);
        // Two seconds of looper time let the settle animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // The row ends scrolled by its own width plus the button. With an 80 px button, that is
        // 480 + 80 = 560.
        assertEquals(480 + button, row.getScrollX());
        assertEquals(false, row.isUnfolded());
    }

    @Test
    public void anAtMostHeightWrapsTheTallestRow() {
        HScrollView row = new HScrollView(RuntimeEnvironment.getApplication(), null);
        row.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.LayoutParams(480, 40));
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));

        // AT_MOST 200 is only a limit, so the row measures to its 40 px child.
        assertEquals(40, row.getMeasuredHeight());
    }
}
