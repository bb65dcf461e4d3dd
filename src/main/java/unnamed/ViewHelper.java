package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * View calls that older platforms lack, through ViewCompat.
 */
public class ViewHelper
{
    public static void setNestedScrollingEnabled(View view, boolean enabled)
    {
        ViewCompat.setNestedScrollingEnabled(view, enabled);
    }

    /**
     * @param direction negative to check scrolling up, positive to check scrolling down
     */
    public static boolean canScrollVertically(View view, int direction)
    {
        return view.canScrollVertically(direction);
    }
}
