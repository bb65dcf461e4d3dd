package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon inside a text with space before and after it, centred on the text line.
 */
public class PaddedImageSpan extends ImageSpan {

    private final int paddingLeft;
    private final int paddingRight;
    private final int offsetY;

    /**
     * @param offsetY moves the icon down (positive) or up from the line's centre; -100 keeps it
     *                centred
     */
    public PaddedImageSpan(Drawable drawable, int offsetY, int paddingLeft, int paddingRight) {
        super(drawable);
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.offsetY = offsetY == -100 ? 0 : offsetY;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return paddingLeft + super.getSize(paint, text, start, end, fm) + paddingRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int transY = top + (bottom - top - drawable.getBounds().height()) / 2 + offsetY;
        canvas.translate(x + paddingLeft, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
