package unnamed;

import android.view.MotionEvent;

/**
 * Pointer queries on a MotionEvent, as the touch handlers of the pull views read them.
 */
public class MotionEventHelper
{
    public static int getActionMasked(MotionEvent event)
    {
        return event.getActionMasked();
    }

    public static int getActionIndex(MotionEvent event)
    {
        return event.getActionIndex();
    }

    public static int getPointerId(MotionEvent event, int pointerIndex)
    {
        return event.getPointerId(pointerIndex);
    }

    public static int findPointerIndex(MotionEvent event, int pointerId)
    {
        return event.findPointerIndex(pointerId);
    }

    public static float getY(MotionEvent event, int pointerIndex)
    {
        return event.getY(pointerIndex);
    }
}
