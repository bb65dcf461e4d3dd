package com.tencent.pb.paintpad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small arrow of the paint pad's tool pop-up: it points down while the pop-up is open and up
 * while it is closed, and turns between the two.
 */
public class PaintArrowAnimationView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean expanded;

    public PaintArrowAnimationView(Context context) {
        this(context, null);
    }

    public PaintArrowAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Turns the arrow to its new side over the given time. */
    public void playAnimation(long durationMs) {
        animate().rotation(expanded ? 180f : 0f).setDuration(durationMs).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.moveTo(0, h);
        path.lineTo(w / 2f, 0);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
