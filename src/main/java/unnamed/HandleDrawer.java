/*
 * Draws a selection handle as two concentric filled circles. The first is a white disc of the
 * given radius. The second uses another paint from CanvasTools.obtainPaint, and its radius is
 * smaller by 2dp (converted with the system display metrics) divided by viewScale.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class HandleDrawer {
    private static final float handleStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, Resources.getSystem().getDisplayMetrics());

    public static void drawHandle(Canvas canvas, float x, float y, float radius) {
        Paint paint = CanvasTools.obtainPaint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, paint);
        paint = CanvasTools.obtainPaint();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius - handleStrokeWidth / CanvasTools.viewScale, paint);
    }
}
