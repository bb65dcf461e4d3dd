/*
 * Null-tolerant wrappers that set a text view's text or put one drawable on one side; every call
 * returns quietly when the view is null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/** Sets a text view's text and its one compound drawable (0 left, 1 top, 2 right, 3 bottom). */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** A resource id of 0 or less clears the drawables. */
    public static void setCompoundDrawable(TextView view, int drawableResId, int position) {
        if (view == null) {
            return;
        }
        // The drawable is loaded from the view's own resources and then goes through the
        // intrinsic-bounds path of the call below.
        Drawable drawable = drawableResId > 0 ? view.getResources().getDrawable(drawableResId) : null;
        setCompoundDrawable(view, drawable, position, true);
    }

    public static void setCompoundDrawable(TextView view, Drawable drawable, int position, boolean useIntrinsicBounds) {
        if (view == null) {
            return;
        }
        // All four slots start null, so the call replaces every side: a drawable at position 2
        // also clears left, top and bottom, and a position outside 0 to 3 clears all four.
        Drawable[] drawables = new Drawable[4];
        if (position >= 0 && position < 4) {
            drawables[position] = drawable;
        }
        if (useIntrinsicBounds) {
            view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        } else {
            view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }
}
