package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Makes a text view follow the font level: the size set on the view is kept as its base and
 * drawn scaled by FontConfigManager's scale, and so are its compound drawables when they are
 * configurable. A view may be taken out of this (setConfigurable(false)) or given its own level.
 */
public class ConfigurableTextHelper {

    /** The extra that marks content put on the clipboard by the app for pasting into its inputs. */
    public static final String EXTRA_PASTE_CONTENT = "extra_paste_content";

    private static final int NO_LEVEL = Integer.MIN_VALUE;

    private final TextView view;
    private final DrawableSpanScaler scaler;
    private float baseTextSize;
    private boolean configurable = true;
    private boolean drawableConfigurable = false;
    private int ownFontLevel = NO_LEVEL;
    private float appliedScale = 1.0f;

    public ConfigurableTextHelper(TextView view, Context context, AttributeSet attrs, int defStyle) {
        this.view = view;
        this.scaler = (DrawableSpanScaler) view;
        this.baseTextSize = scaler.getRawTextSize();
        applyTextSize();
    }

    private float currentScale() {
        if (!configurable) {
            return 1.0f;
        }
        return ownFontLevel != NO_LEVEL ? FontConfigManager.getScale(ownFontLevel) : FontConfigManager.getInstance().getScale();
    }

    private void applyTextSize() {
        appliedScale = currentScale();
        scaler.setRawTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * appliedScale);
        if (drawableConfigurable) {
            Drawable[] d = scaler.getRawCompoundDrawables();
            setCompoundDrawables(d[0], d[1], d[2], d[3]);
        }
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        scaler.setRawText(text, type);
    }

    public void setTextSize(int unit, float size) {
        baseTextSize = TypedValue.applyDimension(unit, size, view.getResources().getDisplayMetrics());
        applyTextSize();
    }

    public void setConfigurable(boolean configurable) {
        this.configurable = configurable;
        applyTextSize();
    }

    public int getFontLevel() {
        return ownFontLevel != NO_LEVEL ? ownFontLevel : FontConfigManager.getInstance().getFontLevel();
    }

    public void setFontLevel(int fontLevel) {
        ownFontLevel = fontLevel;
        applyTextSize();
    }

    public void setDrawableConfigurable(boolean drawableConfigurable) {
        this.drawableConfigurable = drawableConfigurable;
        Drawable[] d = scaler.getRawCompoundDrawables();
        setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }

    /**
     * Configurable drawables get bounds of their intrinsic size times the scale.
     */
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (drawableConfigurable) {
            float scale = currentScale();
            for (Drawable d : new Drawable[]{left, top, right, bottom}) {
                if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                    d.setBounds(new Rect(0, 0, Math.round(d.getIntrinsicWidth() * scale), Math.round(d.getIntrinsicHeight() * scale)));
                }
            }
        }
        scaler.setRawCompoundDrawables(left, top, right, bottom);
    }

    /**
     * A level changed while the view was away is applied when it is laid out again.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (currentScale() != appliedScale) {
            applyTextSize();
        }
    }
}
