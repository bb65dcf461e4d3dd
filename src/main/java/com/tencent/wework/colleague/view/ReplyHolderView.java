/*
 * Draws a fixed-height placeholder for a reply row: a rounded square where an avatar would be and
 * gray bars where text lines would be, followed by optional borders. Measurement forces the height
 * to a 60 dp content area plus padding, and onDraw lays the shapes out from the padding and the
 * dimensions read in the constructor. Border settings are delegated to a BorderDecoration, and
 * each change triggers a redraw.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zhengwu.wuhan.R;

import unnamed.BorderConfigurable;
import unnamed.BorderDecoration;
import unnamed.ColorCompat;
import unnamed.DensityUtil;

public class ReplyHolderView extends View implements BorderConfigurable {
    /**
     * Fixed height of the drawing area, excluding padding; onMeasure ignores the parent's height
     * request.
     */
    private int mContentHeight;

    private int avatarSize;
    private int avatarRadius;
    private int avatarMargin;
    private int lineHeight;
    private int lineSpacing;
    private int longLineWidth;
    private int shortLineWidth;
    /**
     * Number of full-width bars plus one; with 2, one full bar is drawn between the long first bar
     * and the short last bar.
     */
    private int lineCount;
    private RectF avatarRect = new RectF();

    private Paint mPaint = new Paint();
    private BorderDecoration borderHelper;

    public ReplyHolderView(Context context) {
        this(context, null);
    }

    public ReplyHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xfff1f2f5);

        // 60 dp fits three 11 dp bars with 13 dp spacing: bars start at 0, 24 and 48 dp and the
        // last ends at 59 dp.
        mContentHeight = DensityUtil.dp2px(context, 60);
        avatarSize = getResources().getDimensionPixelSize(R.dimen.detail_avatar_size);
        avatarRadius = getResources().getDimensionPixelSize(R.dimen.conversation_photo_image_corner_radius);
        lineHeight = DensityUtil.dp2px(context, 11);
        lineSpacing = DensityUtil.dp2px(context, 13);
        longLineWidth = DensityUtil.dp2px(context, 84);
        shortLineWidth = DensityUtil.dp2px(context, 70);
        avatarMargin = DensityUtil.dp2px(context, 11);
        lineCount = 2;

        borderHelper = new BorderDecoration(context);

        setBackgroundColor(ColorCompat.getColor(context, com.tencent.qmui.R.color.qmui_config_color_white));

        int vpadding = DensityUtil.dp2px(context, 16);
        int hpadding = getResources().getDimensionPixelSize(R.dimen.common_content_spacing);
        // Top padding is 16 dp while the bottom reuses the horizontal spacing value.
        setPadding(hpadding, vpadding, hpadding, hpadding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width keeps the parent's spec, but the height is always exact, so the placeholder
        // has the same height in every container.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                mContentHeight + getPaddingBottom() + getPaddingTop(),
                MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int paddingTop = getPaddingTop(),
            paddingLeft = getPaddingLeft();
        // Right edge of the content area, used as the end of the full-width bars.
        final int width = getWidth() - getPaddingRight();

        avatarRect.set(paddingLeft, paddingTop, paddingLeft + avatarSize, paddingTop + avatarSize);

        canvas.drawRoundRect(avatarRect, avatarRadius, avatarRadius, mPaint);

        // Bars start level with the top of the avatar and sit to the right of it, after the avatar
        // margin.
        int lineOffset = paddingTop;
        int avatarAlignLeft = paddingLeft + avatarSize + avatarMargin;

        // draw first line

        canvas.drawRect(avatarAlignLeft, lineOffset, avatarAlignLeft + longLineWidth, lineOffset + lineHeight, mPaint);

        // Each bar advances the offset by its height plus spacing, 24 dp per step.
        lineOffset += (lineHeight + lineSpacing);

        // Full-width bars stretch from the text column to the right padding edge.
        for (int i = 0; i < lineCount - 1; ++i) {
            canvas.drawRect(avatarAlignLeft, lineOffset, width, lineOffset + lineHeight, mPaint);
            lineOffset += (lineHeight + lineSpacing);
        }

        // draw last short line

        canvas.drawRect(avatarAlignLeft, lineOffset, avatarAlignLeft + shortLineWidth, lineOffset + lineHeight, mPaint);

        // Borders are drawn last, over the full view size including padding, so they sit on top of
        // the placeholder shapes.
        borderHelper.drawBorders(canvas, getWidth(), getHeight());
    }

    @Override
    public void setBorderConfig(int color,
                                int width,
                                int paddingLeft,
                                int paddingRight,
                                boolean topVisible,
                                boolean bottomVisible) {
        borderHelper.setBorderConfig(color, width, paddingLeft, paddingRight, topVisible, bottomVisible);
        // BorderDecoration only stores the settings, so the view must be invalidated for the new
        // borders to appear.
        invalidate();
    }

    @Override
    public void setDefaultBorder(int paddingLeft, int paddingRight) {
        borderHelper.setDefaultBorder(paddingLeft, paddingRight);
        invalidate();
    }
}
