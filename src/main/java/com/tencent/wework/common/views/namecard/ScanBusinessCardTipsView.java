/*
 * Draws a pill-shaped bubble centred in the view with a hint text and, when iconVisible is set, an
 * icon: a rounded frame with three horizontal lines. All layout is recomputed in drawTips on every
 * draw from the text bounds. The animator listener moves the three lines according to the animated
 * fraction and requests a redraw. resetAnimation hides the icon and tears down the animator, and
 * it runs on detach.
 */
package com.tencent.wework.common.views.namecard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.android.support.ui_foundation.R;

import unnamed.AppUtils;
import unnamed.LogUtil;

public class ScanBusinessCardTipsView extends View {

    /**
     * Sizes in pixels; horizontalPadding is overwritten in drawTips with half the bubble height.
     */
    private int iconGap = 18;
    private int verticalPadding = 18;
    private int horizontalPadding = 12;
    private String centerHintWords;
    private Paint textPaint, bubblePaint, strokePaint;
    private boolean iconVisible = false;
    private ValueAnimator animator;
    private int line1StartX,line1EndX,line1Y;
    private int line2StartX,line2EndX,line2Y;
    private int line3StartX,line3EndX,line3Y;


    private int textHeight;
    private int scaledTextHeight;
    private int bubbleLeft, bubbleTop, bubbleWidth, bubbleHeight;
    private int iconLeft;
    private int centerY;
    private int textX, textBaselineY;

    /**
     * Each line is half a text height long, and the three lines move right at speeds of 1, 1.2 and
     * 1.4. Example: textHeight 20, iconLeft 100, value 0.5 gives raw ends 115, 118 and 121; after
     * clamping to 106..114, line1 spans 111..114, line2 108..114 and line3 106..114. At value 0
     * all three collapse onto the left limit of 106.
     */
    ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();

            int startLeft = iconLeft;
            int endRight = iconLeft + textHeight;
            int startX = (int) ((textHeight + textHeight / 2) * value);
            line3EndX = iconLeft + startX;
            line3StartX = line3EndX - textHeight / 2;

            line2EndX = value == 0 ? 0 : iconLeft + (int) ((textHeight + textHeight / 2) * value*1.2);
            line2StartX = line2EndX - textHeight / 2;

            line1EndX = value != 0 ? iconLeft + (int) ((textHeight + textHeight / 2) * value*1.4) : 0;
            line1StartX = line1EndX - textHeight / 2;

            int limitLeft = startLeft + 6;
            int limitRight = endRight - 6;

            line1StartX = clampValue(limitLeft, limitRight, line1StartX);
            line1EndX = clampValue(limitLeft, limitRight, line1EndX);

            line2StartX = clampValue(limitLeft, limitRight, line2StartX);
            line2EndX = clampValue(limitLeft, limitRight, line2EndX);

            line3StartX = clampValue(limitLeft, limitRight, line3StartX);
            line3EndX = clampValue(limitLeft, limitRight, line3EndX);

            refresh();
        }
    };

    private RectF bubbleRect = new RectF();
    private RectF iconRect = new RectF();

    public ScanBusinessCardTipsView(Context context) {
        super(context);
        initUI();
    }

    public ScanBusinessCardTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }


    private void initUI() {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(AppUtils.spToPx(14f));

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setAntiAlias(true);

        bubblePaint = new Paint();
        bubblePaint.setColor(AppUtils.getColor(R.color.common_ocr_toast_color));
    }

    public void setCenterHintWords(String centerHintWords) {
        this.centerHintWords = centerHintWords;
        refresh();
    }

    /**
     * Example: textHeight 30 gives a band of 39 and a bubble height of 39 + 36 = 75, so
     * horizontalPadding is 37. The bubble width is 30 + 18 + textWidth + 74, always reserving icon
     * space. The bubble top sits verticalPadding above the view centre, so the text band starts at
     * the centre line.
     */
    private void drawTips(Canvas canvas) {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(centerHintWords, 0, centerHintWords.length(), textBounds);
        textHeight = textBounds.height();
        scaledTextHeight = (int) (textHeight * 1.3);
        bubbleHeight = scaledTextHeight + verticalPadding * 2;
        horizontalPadding = bubbleHeight / 2;
        int bubbleWidthContent = textHeight + iconGap + textBounds.width();
        bubbleWidth = bubbleWidthContent + horizontalPadding * 2;
        bubbleLeft = (getWidth() / 2) - (bubbleWidth / 2);
        bubbleTop = (getHeight() / 2) - verticalPadding;

        iconLeft = bubbleLeft + horizontalPadding;
        centerY = getHeight() / 2;
        // Without the icon, the text moves left to iconGap past the icon position, but the bubble
        // width still includes the icon width.
        textX = iconVisible ? iconLeft + textHeight + iconGap : iconLeft + iconGap;
        // Subtracting half of ascent plus descent centres the glyphs vertically in the band from
        // centerY to centerY + scaledTextHeight.
        textBaselineY = (int) (centerY + scaledTextHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2);


        bubbleRect.set(bubbleLeft, bubbleTop, bubbleLeft + bubbleWidth, bubbleTop + bubbleHeight);
        // A corner radius of half the height turns the rounded rect into a pill.
        canvas.drawRoundRect(bubbleRect, bubbleHeight / 2, bubbleHeight / 2, bubblePaint);

        if (iconVisible) {
            // The three lines sit at one, two and three quarters of the band height, inside the
            // icon frame drawn next.
            line1Y = centerY + scaledTextHeight/4;
            line2Y = centerY + scaledTextHeight*2/4;
            line3Y = centerY + scaledTextHeight*3/4;

            //画框
            iconRect.set(iconLeft, centerY, iconLeft + textHeight, centerY + scaledTextHeight);
            canvas.drawRoundRect(iconRect, textHeight/6f, textHeight/6f, strokePaint);

            canvas.drawLine(line1StartX, line1Y, line1EndX, line1Y, strokePaint);
            canvas.drawLine(line2StartX, line2Y, line2EndX, line2Y, strokePaint);
            canvas.drawLine(line3StartX, line3Y, line3EndX, line3Y, strokePaint);

        }
        canvas.drawText(centerHintWords, textX, textBaselineY, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTips(canvas);
    }

    /**
     * @param minValue
     * @param maxValue
     * @param value
     * @return 限制在上下边界内的值
     */
    private int clampValue(int minValue, int maxValue, int value) {
        if (value < minValue) {
            return minValue;
        }
        if (value > maxValue) {
            return maxValue;
        } else {
            return value;
        }
    }

    private void refresh() {
        // invalidate is only allowed on the main thread; postInvalidate covers updates that arrive
        // on other threads.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        }else
        {
            postInvalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.info("ScanBusinessCardTipsView", "onDetachedFromWindow " + animator + ", " + this);
        resetAnimation();
    }


    /**
     * Listeners are removed first because end() jumps to the final value and would otherwise fire
     * one more update and redraw. pause() is called only on KitKat and later, since
     * ValueAnimator.pause exists only from that API level.
     */
    public void resetAnimation() {
        iconVisible = false;
        if (animator != null) {
            animator.removeUpdateListener(mAnimatorUpdateListener);
            animator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator.pause();
            }
            animator.end();
            animator.cancel();
            animator = null;
        }
    }
}
