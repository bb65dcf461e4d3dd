/*
 * Writes one pixel size into both the layout width and height of a view, then sets the params back
 * so the view is laid out again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Sizes a view as a square of the given pixels. */
public final class ImageSizeUtil {

    private ImageSizeUtil() {
    }

    public static void setSize(View view, int sizePx) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet given params gets fresh ones with both sides set.
        if (params == null) {
            params = new ViewGroup.LayoutParams(sizePx, sizePx);
        } else {
            params.width = sizePx;
            params.height = sizePx;
        }
        view.setLayoutParams(params);
    }
}
