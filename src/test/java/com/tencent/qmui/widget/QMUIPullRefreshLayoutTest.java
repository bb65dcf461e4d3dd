package com.tencent.qmui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pull to refresh, as the colleague posts and mail lists use it. */
@RunWith(RobolectricTestRunner.class)
public class QMUIPullRefreshLayoutTest {

    private int refreshes;

    private QMUIPullRefreshLayout newLayout() {
        QMUIPullRefreshLayout layout = new QMUIPullRefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(new ListView(layout.getContext()));
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        layout.setOnPullListener(new QMUIPullRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        return layout;
    }

    private static void pull(QMUIPullRefreshLayout layout, float distance) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_MOVE, 100, 100 + distance * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 11, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    @Test
    public void aLongPullRefreshesUntilFinished() {
        QMUIPullRefreshLayout layout = newLayout();
        pull(layout, 600);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        layout.finishRefresh();
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aShortOrDisabledPullDoesNot() {
        QMUIPullRefreshLayout layout = newLayout();
        pull(layout, 40);
        layout.setEnabled(false);
        pull(layout, 600);
        assertEquals(0, refreshes);
    }
}
