package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Puts a drawable at the left of a TextView's text, keeping its other compound drawables.
 */
public class CompoundDrawableUtil {

    /**
     * @param drawableResId 0 removes the left drawable
     */
    public static void setLeftDrawable(TextView textView, int drawableResId, int drawablePadding) {
        setLeftDrawable(textView, drawableResId == 0 ? null : textView.getResources().getDrawable(drawableResId), drawablePadding, true);
    }

    /**
     * @param useIntrinsicBounds true to size the drawable to its intrinsic size; false keeps the
     *                           bounds it already has
     */
    public static void setLeftDrawable(TextView textView, Drawable drawable, int drawablePadding, boolean useIntrinsicBounds) {
        if (textView == null) {
            return;
        }
        if (drawable != null && useIntrinsicBounds) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
        textView.setCompoundDrawablePadding(drawablePadding);
    }
}
