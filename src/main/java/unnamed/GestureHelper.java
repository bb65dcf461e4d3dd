/*
 * Wraps a GestureDetector whose listener records where each touch went down and passes scrolls,
 * drag offsets and flings on to a GestureListener. The view must send every MotionEvent through
 * onTouchEvent, or the detector misses the down and scroll steps that the drag offset is measured
 * from.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds touch events to a GestureDetector and reports scrolls, drags and flings to a
 * GestureListener.
 */
public class GestureHelper {
    private final GestureDetector detector;
    private final GestureListener listener;
    private float downX;
    private float downY;

    GestureHelper(Context context, GestureListener gestureListener) {
        this.listener = gestureListener;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                downX = e.getX();
                downY = e.getY();
                // Returning true claims the gesture, so onTouchEvent returns true for the down
                // event and the view keeps receiving the moves that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                listener.onScroll(distanceX, distanceY);
                // Example: down at (100, 200) and the finger now at (130, 180) gives an offset of
                // (30, -20) and a last position of (130, 180).
                listener.onDrag(e2.getX() - downX, e2.getY() - downY, e2.getX(), e2.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                listener.onFling(velocityX, velocityY, e2.getY());
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
