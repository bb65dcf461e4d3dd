package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * A text view whose size, text and compound drawables ConfigurableTextHelper scales with the
 * font level: the raw calls reach the plain TextView ones, and getDrawableSpanScalRate tells how
 * much larger than the text the image spans in it are drawn.
 */
public interface DrawableSpanScaler {

    float getDrawableSpanScalRate();

    void setRawTextSize(int unit, float size);

    float getRawTextSize();

    void setRawText(CharSequence text, TextView.BufferType type);

    CharSequence getRawText();

    Drawable[] getRawCompoundDrawables();

    void setRawCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom);
}
