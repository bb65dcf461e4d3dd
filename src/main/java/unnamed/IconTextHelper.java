package unnamed;

import android.widget.TextView;

/**
 * Puts one drawable beside a text view's text. The side follows the compound drawable order:
 * 0 left, 1 top, 2 right, 3 bottom; the other sides are cleared.
 */
public class IconTextHelper {

    public static void setIcon(TextView view, int drawableResId, int side) {
        if (view == null) {
            return;
        }
        view.setCompoundDrawablesWithIntrinsicBounds(side == 0 ? drawableResId : 0, side == 1 ? drawableResId : 0,
                side == 2 ? drawableResId : 0, side == 3 ? drawableResId : 0);
    }
}
