package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the zxing capture library's viewfinder (no registry serves it): dims the preview
 * outside a centred square scan frame, and while scanning moves a line down the frame.
 */
public class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private static final int LASER_COLOR = 0xFF1AAD19;
    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawing = true;
    private boolean scanning;
    private int laserOffset;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The scan frame in this view's coordinates: a square of 5/8 of the smaller side, centred. */
    public Rect getScanFrame() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return null;
        }
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public void startScan() {
        scanning = true;
        invalidate();
    }

    public void stopScan() {
        scanning = false;
        invalidate();
    }

    public void startDrawing() {
        drawing = true;
        invalidate();
    }

    public void stopDrawing() {
        drawing = false;
        invalidate();
    }

    public void onPreviewStart() {
        startScan();
    }

    public void onPreviewStop() {
        stopScan();
    }

    public void refresh() {
        invalidate();
    }

    public void refreshViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = getScanFrame();
        if (!drawing || frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);
        if (scanning) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(LASER_COLOR);
            int y = frame.top + laserOffset;
            canvas.drawRect(frame.left + 4, y, frame.right - 4, y + 3, paint);
            laserOffset = (laserOffset + 6) % Math.max(1, frame.height());
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
