/*
 * Drags a floating cell with raw touch events inside a fixed 400 by 800 parent and checks where it
 * settles. A cell released on the left half snaps to the left edge plus 8dp and keeps its vertical
 * position. The settled point is stored in VoipManager's current state, which the test reads and
 * then clears.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DraggableCellTest {

    /** A floating cell let go nearer the left edge snaps to it, inset by 8dp, and its place is saved. */
    @Test
    public void releasedCellSnapsToTheNearerSideAndIsSaved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent, new FrameLayout.LayoutParams(400, 800));
        RelativeLayout cell = new DraggableCell.DraggableCellFactory().createCell(activity, 7L, 1, 0, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        params.leftMargin = 100;
        params.topMargin = 300;
        parent.addView(cell, params);
        // not a screen's press: the cell's own drag geometry, in a parent of a fixed size
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measuring and laying out by hand gives the cell real bounds of (100, 300) to (200, 400)
        // without waiting for a frame.
        parent.layout(0, 0, 400, 800);

        long now = SystemClock.uptimeMillis();
        // The finger starts at the cell's centre (150, 350) and moves by (-30, +10), so the cell's
        // top-left follows to (70, 310). Its centre x of 120 is left of 200, the parent's middle.
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 350, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 120, 360, 0));
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 120, 360, 0));
        // Idling the main looper for two seconds lets the snap finish before the saved point is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Point saved = VoipManager.getCurrentState().getPreviewPoint();
        // The current state outlives this test, so the point is cleared before any assert can fail
        // and leave it set.
        VoipManager.getCurrentState().setPreviewPoint(null);
        assertNotNull(saved);
        assertEquals(AppUtils.dip2px(8), saved.x);
        // Only x snaps; y stays where the drag left it: 300 + 10 = 310.
        assertEquals(310, saved.y);
    }
}
