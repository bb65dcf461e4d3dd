/*
 * Lays out children vertically and, after they draw, tiles the mark over the whole view on a
 * rotated canvas. setTextWaterMask stores the two strings and asks for a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * A layout that writes a faint, slanted watermark (the viewer's name) over its content, so a
 * screenshot shows who looked at it.
 */
public class WaterMarkLayout extends LinearLayout implements TextWaterMaskHost {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private String subText;

    public WaterMarkLayout(Context context) {
        this(context, null);
    }

    public WaterMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        // Alpha 30 of 255 gives black text at about 12% opacity.
        paint.setColor(Color.argb(30, 0, 0, 0));
        // 16 sp is turned into pixels, so the mark follows the user's font scale and the screen
        // density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    @Override
    public void setTextWaterMask(String text, String subText) {
        this.text = text;
        this.subText = subText;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (text == null || text.length() == 0) {
            return;
        }
        String mark = subText == null ? text : text + " " + subText;
        // The gap between copies is four text sizes; for example, a 200 px mark at a 48 px size
        // repeats every 392 px.
        float step = paint.measureText(mark) + paint.getTextSize() * 4;
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        // Rows run from one height above the view to two heights into it, and columns likewise
        // across, so the rotated tiling still reaches every corner. Rows are six text sizes apart.
        for (float y = -getHeight(); y < getHeight() * 2; y += paint.getTextSize() * 6) {
            for (float x = -getWidth(); x < getWidth() * 2; x += step) {
                canvas.drawText(mark, x, y, paint);
            }
        }
        canvas.restore();
    }
}
