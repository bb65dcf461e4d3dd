package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rectangle checks between int and float rectangles.
 */
public class RectUtils
{
    public static boolean isEmpty(RectF rect)
    {
        return rect == null || rect.isEmpty();
    }

    /**
     * @return true when outer holds all of inner
     */
    public static boolean contains(Rect outer, RectF inner)
    {
        return outer.left <= inner.left && outer.top <= inner.top && outer.right >= inner.right && outer.bottom >= inner.bottom;
    }
}
