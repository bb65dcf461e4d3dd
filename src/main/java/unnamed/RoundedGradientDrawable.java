package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * A gradient or solid drawable whose corners can be fully rounded: with setRounded(true) the
 * corner radius follows the height, so the shape is a pill at any size.
 */
public class RoundedGradientDrawable extends GradientDrawable {

    private boolean rounded;

    public void setRounded(boolean rounded) {
        this.rounded = rounded;
        if (rounded) {
            setCornerRadius(getBounds().height() / 2f);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (rounded) {
            setCornerRadius(bounds.height() / 2f);
        }
    }
}
