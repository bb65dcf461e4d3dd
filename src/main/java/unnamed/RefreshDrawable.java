package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * The indicator a pull-to-refresh view draws above its target: it follows the drag progress
 * and the target's offset, and animates while refreshing.
 */
public abstract class RefreshDrawable extends Drawable implements Animatable
{
    /**
     * @param percent drag progress, 1 at the refresh threshold
     * @param pulling true while the finger drags, false while an animation moves it
     */
    public abstract void setProgress(float percent, boolean pulling);

    /** Moves the indicator with the target by offset pixels. */
    public abstract void offsetTopAndBottom(int offset);

    @Override
    public void setAlpha(int alpha)
    {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {
    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.TRANSLUCENT;
    }
}
