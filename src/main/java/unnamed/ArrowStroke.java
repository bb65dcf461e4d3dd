/*
 * Draws a shape as a straight arrow from the first point it is given to the last one. Each draw
 * clears a shared offscreen bitmap and paints the arrow onto it with an opaque fill. The bitmap is
 * then copied onto the target canvas with the base paint, so the fade alpha set by DocStroke.draw
 * applies to the whole arrow at once. A very short arrow is drawn as a single dot, using
 * PenStroke's size rule.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;

class ArrowStroke extends DocStroke {
    private Paint fillPaint = new Paint();
    /**
     * Sizes are in pixels, converted from dp when the stroke is created.
     */
    float headLength = ((float) AppUtils.dip2px(24.0f));
    float headWidth = ((float) AppUtils.dip2px(30.0f));
    float lineWidth = ((float) AppUtils.dip2px(2.0f));
    private Matrix matrix = new Matrix();
    private RectF rectF = new RectF();
    /**
     * Half width of the shaft where it meets the head: 30dp / 4 = 7.5dp, against a 2dp half width
     * at the start.
     */
    float tailWidth = (this.headWidth / 4.0f);
    private PointF startPoint = new PointF();
    private PointF endPoint = new PointF();

    public ArrowStroke() {
        this.fillPaint.setAntiAlias(true);
    }

    public void setColor(int color) {
        super.setColor(color);
        this.fillPaint.setColor(color);
    }

    /**
     * Overrides the base version, so the shared path is not used for points and only the start
     * point is stored.
     */
    void moveTo(float x, float y) {
        this.startPoint.x = x;
        this.startPoint.y = y;
    }

    /**
     * Each call overwrites the end point, so of all the points added only the last one shapes the
     * arrow.
     */
    protected void addPoint(float x, float y) {
        this.endPoint.x = x;
        this.endPoint.y = y;
    }

    protected void drawStroke(Canvas canvas, Canvas bitmapCanvas, Bitmap bitmap, float scaleX, float scaleY, float offsetX, float offsetY, float extra) {
        // Nothing is drawn without an offscreen bitmap, because the arrow is only ever composed on
        // it.
        if (bitmap != null) {
            bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            int save = bitmapCanvas.save();
            bitmapCanvas.translate(offsetX, offsetY);
            // RectF.set does not sort its values, so left/top stay the scaled start point and
            // width/height are the signed offsets to the end point; both can be negative.
            this.rectF.set(this.startPoint.x * scaleX, this.startPoint.y * scaleY, this.endPoint.x * scaleX, this.endPoint.y * scaleY);
            float width = this.rectF.width();
            float height = this.rectF.height();
            float dist = (width * width) + (height * height);
            // Squared lengths are compared to avoid a square root. With dotThresholdSq = 4 *
            // dotRadius², an arrow whose length is at most 2 * dotRadius becomes a dot.
            if (dist <= ((float) PenStroke.dotThresholdSq)) {
                this.fillPaint.setStyle(Paint.Style.FILL);
                bitmapCanvas.drawCircle(this.rectF.centerX(), this.rectF.centerY(), (float) PenStroke.dotRadius, this.fillPaint);
            } else {
                float angle;
                dist = (float) Math.sqrt((double) dist);
                if (0.0f == width) {
                    angle = height > 0.0f ? 0.0f : 180.0f;
                } else {
                    // This is the angle between the arrow and the downward y axis: start (0,0) to
                    // end (30,40) gives acos(40/50) ≈ 36.9 degrees.
                    angle = (float) ((Math.acos((double) (height / dist)) / 3.141592653589793d) * 180.0d);
                }
                float left = this.rectF.left;
                float top = this.rectF.top;
                // The arrow is built pointing straight down and rotated around its start point.
                this.matrix.reset();
                this.matrix.postTranslate(-left, -top);
                // A rightward arrow gets a negative angle. In screen coordinates, rotating the
                // downward arrow by -90 degrees turns it to point right, and +90 turns it to point
                // left.
                this.matrix.postRotate(angle * ((float) (width > 0.0f ? -1 : 1)));
                this.matrix.postTranslate(left, top);
                drawDot(bitmapCanvas, this.rectF.left, this.rectF.top, this.lineWidth);
                // The tip sits dist below the start, and the rotation swings it onto the end
                // point. A tipFactor of -0.75 puts the notch in the head's back 18dp behind the
                // tip, 6dp ahead of the base corners at 24dp.
                drawArrowHead(bitmapCanvas, this.rectF.left, this.rectF.top + dist, this.headWidth, this.headLength, -0.75f);
                // The shaft stops half a head length (12dp) short of the tip, inside the head, so
                // the two fills overlap without a gap.
                drawShaft(bitmapCanvas, this.rectF.left, this.rectF.top, (this.rectF.top + dist) - (this.headLength / 2.0f), this.lineWidth, this.tailWidth);
            }
            bitmapCanvas.restoreToCount(save);
            // The opaque fills on the bitmap take their transparency here, from the base paint's
            // alpha.
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
        }
    }

    private void drawDot(Canvas canvas, float x, float y, float radius) {
        this.fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, radius, this.fillPaint);
    }

    private void drawShaft(Canvas canvas, float x, float startY, float endY, float startHalfWidth, float endHalfWidth) {
        int save = canvas.save();
        this.path.reset();
        this.path.moveTo(x - startHalfWidth, startY);
        this.path.lineTo(x + startHalfWidth, startY);
        this.path.lineTo(x + endHalfWidth, endY);
        this.path.lineTo(x - endHalfWidth, endY);
        this.path.transform(this.matrix);
        this.fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.fillPaint);
        canvas.restoreToCount(save);
    }

    /**
     * Builds the head pointing down with its tip at (x, y): left base corner, back notch at y +
     * length * tipFactor, right base corner, then the tip. Filling closes the outline.
     */
    private void drawArrowHead(Canvas canvas, float x, float y, float width, float length, float tipFactor) {
        this.path.reset();
        this.path.moveTo(x - (width / 2.0f), y - length);
        this.path.lineTo(x, (length * tipFactor) + y);
        this.path.lineTo(x + (width / 2.0f), y - length);
        this.path.lineTo(x, y);
        this.path.transform(this.matrix);
        this.fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.fillPaint);
    }
}
