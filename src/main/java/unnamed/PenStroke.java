/*
 * Draws a freehand line through the points collected in the base path, or a filled dot when the
 * line is too small to see. For each draw the path is scaled into a pooled copy, so the stored
 * path keeps its own coordinates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

class PenStroke extends DocStroke {
    static final int dotRadius = AppUtils.dip2px(5.0f);
    /**
     * This is twice the radius, squared. At a dotRadius of 10px it is 400, so bounds with a
     * diagonal of at most 20px draw as a dot.
     */
    static final int dotThresholdSq = ((dotRadius * 4) * dotRadius);
    private static final int lineWidth = AppUtils.dip2px(2.0f);
    private static final int thickWidth = AppUtils.dip2px(8.0f);
    private RectF bounds;

    public PenStroke() {
        this.bounds = new RectF();
    }

    public void addPoint(float x, float y) {
        // Extends the path started by the base moveTo.
        this.path.lineTo(x, y);
    }

    protected void drawStroke(Canvas canvas, Canvas bitmapCanvas, Bitmap bitmap, float scaleX, float scaleY, float offsetX, float offsetY, float extra) {
        int save = canvas.save();
        canvas.translate(offsetX, offsetY);
        RecyclablePath scaled = RecyclablePath.obtain(this.path, scaleX, scaleY);
        // Bounds are measured on the scaled copy, in the same coordinates as the translated
        // canvas.
        scaled.path.computeBounds(this.bounds, true);
        float width = this.bounds.width();
        float height = this.bounds.height();
        if ((width * width) + (height * height) > ((float) dotThresholdSq)) {
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(scaled.path, this.paint);
        } else {
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(), (float) dotRadius, this.paint);
        }
        // The scaled copy returns to the pool only after drawing and must not be used after
        // recycle.
        scaled.recycle();
        canvas.restoreToCount(save);
    }
}
