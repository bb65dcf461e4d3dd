/*
 * Drives ClipView with real touch events on a laid-out view. setUp fixes the geometry, and each
 * drag sends a down, a move and an up. The tests then read back the corners in page pixels and the
 * legal-shape flag. Touch positions are written as padding plus scale times a page coordinate, so
 * the page point each drag starts and ends on can be read from the arguments.
 */
package moai.ocr.view.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cropping a scanned page: the user drags the corners of the found outline; the outline can be
 * cut out only while it stays a convex quadrangle.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipViewTest {

    /**
     * Rebuilt before each test, so corners moved in one test don't carry into the next.
     */
    private ClipView clipView;

    @Before
    public void setUp() {
        // A 200x100 page in a 450x350 view: 25 px padding, scale 2, page drawn from (25, 75).
        clipView = new ClipView(RuntimeEnvironment.getApplication());
        clipView.measure(View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY));
        clipView.layout(0, 0, 450, 350);
        clipView.setBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        clipView.setPoints(new Point[] {new Point(10, 10), new Point(190, 10), new Point(190, 90), new Point(10, 90)});
        // The view is drawn once before any touch, as it would be on screen before the user could
        // drag a corner.
        clipView.draw(new Canvas(Bitmap.createBitmap(450, 350, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void draggingACornerMovesItInPagePixels() {
        // The drag starts on corner 1, page (190,10), which is view (405,95). It ends at view
        // (365,115), which maps back to page (170,20).
        drag(25 + 2 * 190, 75 + 2 * 10, 25 + 2 * 170, 75 + 2 * 20);
        Point[] points = clipView.getResultPoints();
        assertEquals(new Point(170, 20), points[1]);
        assertTrue(clipView.getisLegelShape());
    }

    @Test
    public void aCornerDraggedPastItsOppositeMakesTheOutlineIllegal() {
        // Corner 0 is dragged to page (195,95), past the opposite corner 2 at (190,90), so the
        // outline folds over itself.
        drag(25 + 2 * 10, 75 + 2 * 10, 25 + 2 * 195, 75 + 2 * 95);
        assertFalse(clipView.getisLegelShape());

        // Dragging the same corner back to (12,12) makes the shape legal again, so the flag
        // follows each drag and does not stay false once set.
        drag(25 + 2 * 195, 75 + 2 * 95, 25 + 2 * 12, 75 + 2 * 12);
        assertTrue(clipView.getisLegelShape());
    }

    @Test
    public void aDragIsKeptInsideThePage() {
        // Corner 2 starts at view (405,255). The drop at view (449,349) would be page ((449-25)/2,
        // (349-75)/2) = (212,137), beyond the 200x100 page, so it is expected to stop at the page
        // corner (200,100).
        drag(25 + 2 * 190, 75 + 2 * 90, 449, 349);
        assertEquals(new Point(200, 100), clipView.getResultPoints()[2]);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // All three events share one downTime, with eventTime growing by 10 ms each, so the view
        // sees them as one gesture.
        clipView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        clipView.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        clipView.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
