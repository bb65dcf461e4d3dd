package com.tencent.android.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the support view library's line chart (no registry serves it): draws the items'
 * values as a line through evenly spaced points between minValue (bottom) and maxValue (top),
 * with a dot on each point and a gradient fill under the line.
 */
public class LineChartView extends View {

    /** One value of the chart. */
    public static class ChartItem {
        public float value;

        public ChartItem(float value) {
            this.value = value;
        }
    }

    /** A chart item under its other name. */
    public static class Point extends ChartItem {
        public Point(float value) {
            super(value);
        }
    }

    /** The values and how they are drawn. */
    public static class ChartData {
        public List<? extends ChartItem> items;
        public float maxValue;
        public float minValue;
        public float lineWidth;
        public int lineColor;
        public int pointColor;
        public float pointRadius;
        /** The fill's colour at the line and at the bottom; fillStartColor and fillEndColor say the same. */
        public int gradientStartColor;
        public int gradientEndColor;
        public int fillStartColor;
        public int fillEndColor;
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData data;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setData(ChartData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.items == null || data.items.isEmpty()) {
            return;
        }
        int count = data.items.size();
        float left = getPaddingLeft() + data.pointRadius;
        float right = getWidth() - getPaddingRight() - data.pointRadius;
        float top = getPaddingTop() + data.pointRadius;
        float bottom = getHeight() - getPaddingBottom() - data.pointRadius;
        float range = data.maxValue - data.minValue;
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            xs[i] = count == 1 ? (left + right) / 2 : left + (right - left) * i / (count - 1);
            float ratio = range <= 0 ? 0 : (data.items.get(i).value - data.minValue) / range;
            ys[i] = bottom - (bottom - top) * Math.max(0, Math.min(1, ratio));
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < count; i++) {
            line.lineTo(xs[i], ys[i]);
        }
        int fillStart = data.fillStartColor != 0 ? data.fillStartColor : data.gradientStartColor;
        int fillEnd = data.fillEndColor != 0 ? data.fillEndColor : data.gradientEndColor;
        if (fillStart != 0 || fillEnd != 0) {
            Path fill = new Path(line);
            fill.lineTo(xs[count - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            fillPaint.setShader(new LinearGradient(0, top, 0, bottom, fillStart, fillEnd, Shader.TileMode.CLAMP));
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(data.lineColor);
        linePaint.setStrokeWidth(data.lineWidth);
        canvas.drawPath(line, linePaint);
        pointPaint.setColor(data.pointColor);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(xs[i], ys[i], data.pointRadius, pointPaint);
        }
    }
}
