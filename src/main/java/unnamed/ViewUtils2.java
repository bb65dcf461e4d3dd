/*
 * Static helpers for Android views and touch events: running a task on the next animation frame,
 * extracting the pointer index from a motion-event action, and averaging pointer positions.
 * Version-dependent helpers check the running SDK level and route to an annotated variant, so
 * newer APIs are called only on devices that have them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public class ViewUtils2 {

    public static void postOnAnimation(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimationApi16(view, runnable);
        } else {
            // Before API 16 there is no per-frame callback, so a 16 ms delay approximates one
            // frame at about 60 frames per second.
            view.postDelayed(runnable, 16L);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void postOnAnimationApi16(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    public static int getPointerIndex(int action) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? getPointerIndexApi11(action) : getPointerIndexApi5(action);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static int getPointerIndexApi5(int action) {
        // Bits 8 to 15 of the action hold the pointer index; for example, 0x0105 masks to 0x0100
        // and shifts to index 1.
        return (0xff00 & action) >> 8;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static int getPointerIndexApi11(int action) {
        return (0xff00 & action) >> 8;
    }

    /**
     * Average position of all pointers of the event, or null if it can't be read.
     */
    public static PointF getMidPoint(MotionEvent event) {
        float avgX = 0.0F;
        PointF point = null;
        try {
            int pairs = event.getPointerCount();
            float avgY = 0.0F;
            for (int i = 0; i < pairs; i++) {
                if (-1 != i) {
                    avgX += event.getX(i);
                    avgY += event.getY(i);
                }
            }
            // Both sums are divided by the pointer count, so pointers at (0,0) and (10,20) give
            // (5,10).
            point = new PointF(avgX / pairs, avgY / pairs);
        } catch (Exception e) {
        }
        // This stays null if reading the event threw, because the assignment above is then
        // skipped.
        return point;
    }

}
