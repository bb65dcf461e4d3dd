/*
 * Draws optional top and bottom divider lines onto a canvas. Inset and visibility settings are
 * stored by setBorderConfig or setDefaultBorder and applied each time drawBorders runs with the
 * current view size. Both lines stay hidden until one of the setters turns them on. A line with no
 * inset at either end uses the dark paint; any inset switches it to the light one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.qmui.R;

/**
 * 顶部和底部边线的绘制
 */
public class BorderDecoration {
    private Paint darkPaint;
    private Paint lightPaint;
    private int dividerHeight;

    private int topStartInset = 0;
    private int topEndInset = 0;
    private int bottomStartInset = 0;
    private int bottomEndInset = 0;
    private boolean drawTop = false;
    private boolean drawBottom = false;

    public BorderDecoration(Context context) {
        // The divider thickness is used as the stroke width of both paints and also to lift the
        // bottom line off the bottom edge.
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.qmui_list_divider_height);

        darkPaint = new Paint();
        darkPaint.setStrokeWidth(dividerHeight);
        darkPaint.setColor(ColorCompat.getColor(context, com.zhengwu.wuhan.R.color.config_color_darkSeparator));
        darkPaint.setStyle(Paint.Style.STROKE);

        lightPaint = new Paint();
        lightPaint.setStrokeWidth(dividerHeight);
        lightPaint.setColor(ColorCompat.getColor(context, com.zhengwu.wuhan.R.color.config_color_separator));
        lightPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderConfig(int topStartOffset, int topEndOffset,
                                int bottomStartOffset, int bottomEndOffset, boolean drawTop, boolean drawBottom) {
        topStartInset = topStartOffset;
        topEndInset = topEndOffset;
        bottomStartInset = bottomStartOffset;
        bottomEndInset = bottomEndOffset;
        this.drawTop = drawTop;
        this.drawBottom = drawBottom;
    }

    public void setDefaultBorder(int topStartOffset, int topEndOffset) {
        // Top line only; the bottom insets are reset to zero and the bottom line is hidden.
        setBorderConfig(topStartOffset, topEndOffset, 0, 0, true, false);
    }

    public void drawBorders(Canvas c, int width, int height) {
        if (drawTop) {
            // 两端都没有缩进时才用暗色
            Paint borderPaint = (0 == topStartInset) && (0 == topEndInset) ? darkPaint : lightPaint;
            // Runs at y 0 from the start inset to width minus the end inset; for example, width
            // 1080 with insets 48 and 0 draws from x 48 to x 1080.
            c.drawLine(topStartInset, 0, width - topEndInset, 0, borderPaint);
        }
        if (drawBottom) {
            // 两端都没有缩进时才用暗色
            Paint borderPaint = (0 == bottomStartInset) && (0 == bottomEndInset) ? darkPaint
                    : lightPaint;
            // Placed at height minus the divider height so the line lies inside the bottom edge;
            // for example, height 200 with a divider of 2 puts it at y 198.
            c.drawLine(bottomStartInset, height - dividerHeight, width - bottomEndInset, height -
                    dividerHeight, borderPaint);
        }
    }
}
