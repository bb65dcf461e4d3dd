package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * A list row that slides sideways to show its action buttons: it takes the row's touch events,
 * folds and unfolds, and reports its toggles and the page it settled on.
 */
public interface HorizontalScrollItem {

    interface ToggleListener {
        void onToggle(HorizontalScrollItem item, boolean unfolded);

        void onToggleFinished(HorizontalScrollItem item);
    }

    interface PageChangeListener {
        void onStateUpdated(HorizontalScrollItem item, int state);

        void onPageChanged(int oldPage, int newPage);
    }

    boolean onTouchDown(MotionEvent ev);

    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    boolean onTouchUp(MotionEvent ev, int velocityX);

    void unfold();

    boolean isUnfolded();

    Rect getReturnInvalidArea();
}
