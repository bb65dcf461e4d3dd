/*
 * Holds the state shared by all drawn shapes: page, colour, path and a one-second fade. draw is
 * the entry point; it picks the paint alpha from the fade state and then hands off to the
 * subclass's drawStroke. Once a stroke is marked dirty, draw never draws it again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;

public abstract class DocStroke {
    public int ordinal;
    protected Paint paint = new Paint();
    /**
     * Stays -1 until a page is assigned.
     */
    protected int page = -1;
    protected Path path = new Path();
    protected long startTime = 0;
    protected long endTime = 0;
    protected boolean dirty = false;

    protected abstract void addPoint(float x, float y);

    protected abstract void drawStroke(Canvas canvas, Canvas bitmapCanvas, Bitmap bitmap, float scaleX, float scaleY, float offsetX, float offsetY, float extra);

    public DocStroke() {
        this.paint.setAntiAlias(true);
    }

    public int getPage() {
        return this.page;
    }

    void setPage(int page) {
        this.page = page;
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    void moveTo(float x, float y) {
        this.path.reset();
        this.path.moveTo(x, y);
    }

    public void setDirty() {
        this.dirty = true;
    }

    public boolean isAnimating() {
        // A stroke counts as fading once startAnimation has set a start time.
        return this.startTime > 0;
    }

    /**
     * For a stroke that was never animated, endTime stays 0, so any positive time counts as
     * expired.
     */
    public boolean isExpired(long time) {
        return time > this.endTime;
    }

    public final void draw(Canvas canvas, Canvas bitmapCanvas, Bitmap bitmap, float scaleX, float scaleY, float offsetX, float offsetY, float extra, long now) {
        boolean isAnimating = isAnimating();
        if (!this.dirty) {
            // A fade that has run past its end marks the stroke dirty, and this call draws it one
            // last time at alpha 0.
            if (isAnimating && now > this.endTime) {
                this.dirty = true;
            }
            if (this.dirty) {
                this.paint.setAlpha(0);
            } else if (isAnimating) {
                // Example: 250 ms into the fade, 255 * (1 - 250/1000) = 191.25, cast to 191.
                this.paint.setAlpha((int) (255.0f * computeAlpha(now - this.startTime, 1000.0f)));
            } else {
                this.paint.setAlpha(255);
            }
            drawStroke(canvas, bitmapCanvas, bitmap, scaleX, scaleY, offsetX, offsetY, extra);
        }
    }

    // Linear fade-out over the given duration.
    protected float computeAlpha(long elapsed, float duration) {
        return 1.0f - (((float) elapsed) / duration);
    }

    void startAnimation() {
        // Start and end use the uptime clock, so the now passed to draw must come from the same
        // clock for the fade to line up.
        this.startTime = SystemClock.uptimeMillis();
        this.endTime = this.startTime + 1000;
    }
}
