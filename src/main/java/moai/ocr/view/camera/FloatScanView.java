/*
 * Draws a pill-shaped "scanning" badge centred in a region inset by top and bottom padding: a
 * rounded icon holding three short sliding lines, followed by a text label. initUI prepares the
 * paints, paddings and strings once at construction, and onDraw recomputes the badge layout on
 * every frame from the measured label bounds. startScanning runs an endlessly repeating animator
 * whose listener writes the line end points into fields that drawContent later reads, then
 * requests a redraw from whichever thread it runs on. getScanRect reports the inset region, and
 * detaching from the window tears down every animator.
 */
package moai.ocr.view.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import moai.ocr.R;

import unnamed.DisplayUtil2;

public class FloatScanView extends View {

    private Paint framePaint;
    private int strokeWidth;
    private Paint maskPaint;
    private Paint textPaint;

    private Drawable scanLineDrawable;
    private int scanLineHeight;
    private float scanProgress;

    private int paddingTop;
    private int paddingBottom;
    private int paddingHorizontal;
    private Paint innerLinePaint;

    private int cornerLength;
    private Paint bottomTextPaint;
    private String bottomHint;

    private Rect scanRect;
    private ValueAnimator scanAnimator;
    private ValueAnimator fadeAnimator;
    private ValueAnimator scaleAnimator;

    private int viewWidth;
    private int viewHeight;

    private Paint linePaint;
    private Paint backgroundPaint;
    private RectF bubbleRect;
    private RectF iconRect;
    private String scanningText;
    /**
     * Pixel gap between the icon and the label; the vertical padding below is added above and
     * below the icon.
     */
    private int textGap = 18;
    private int bubbleVerticalPadding = 18;
    /**
     * Overwritten in each drawContent call with half the bubble height, so the pill's rounded ends
     * never overlap the icon.
     */
    private int bubbleHorizontalPadding = 12;
    private int textHeight;
    private int iconHeight;
    private int bubbleLeft;
    private int bubbleTop;
    private int bubbleWidth;
    private int bubbleHeight;
    private int iconLeft;
    private int iconTop;
    /**
     * Layout values below are written by drawContent; the lineN start and end x values are written
     * only by mAnimatorUpdateListener and stay 0 until the first animation frame.
     */
    private int textX;
    private int textBaseline;
    private int line1Y;
    private int line1StartX;
    private int line1EndX;
    private int line2Y;
    private int line2StartX;
    private int line2EndX;
    private int line3Y;
    private int line3StartX;
    private int line3EndX;

    private boolean scanEnabled = true;
    private boolean scanRunning = false;
    private boolean hintVisible = true;
    private boolean scanlineVisible = true;
    private long lastFrameTime = -1;

    public FloatScanView(Context context) {
        super(context);
        // Both rects are allocated once here and reused by every drawContent call, so drawing
        // allocates no RectF.
        bubbleRect = new RectF();
        iconRect = new RectF();
        initUI();
    }

    public FloatScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubbleRect = new RectF();
        iconRect = new RectF();
        initUI();
    }

    public FloatScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bubbleRect = new RectF();
        iconRect = new RectF();
        initUI();
    }

    private void initUI() {
        scanningText = getResources().getText(R.string.scan_scanning).toString();

        paddingHorizontal = DisplayUtil2.dip2px(getContext(), 30);
        paddingTop = DisplayUtil2.dip2px(getContext(), 48);
        // bottom padding scales with the screen height relative to 1920px
        int bottomPaddingDp = 66 - (1920 - DisplayUtil2.getScreen().getHeight()) / 24;
        // Example of the formula above: a 1440 px tall screen gives 66 - 480 / 24 = 46 dp, and a
        // 1920 px screen gives the full 66 dp; integer division truncates toward zero.
        paddingBottom = DisplayUtil2.dip2px(getContext(), bottomPaddingDp);

        framePaint = new Paint();
        strokeWidth = DisplayUtil2.dip2px(getContext(), 2);
        framePaint.setColor(DisplayUtil2.getColor(getContext(), R.color.ocr_scan_frame_color));
        framePaint.setStrokeWidth(strokeWidth);

        cornerLength = DisplayUtil2.dip2px(getContext(), 31);
        innerLinePaint = new Paint();
        innerLinePaint.setColor(DisplayUtil2.getColor(getContext(), R.color.ocr_white));
        // Half the frame stroke with integer division, so a 2 dp stroke of 6 px gives 3 px.
        innerLinePaint.setStrokeWidth(strokeWidth / 2);

        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(DisplayUtil2.getColor(getContext(), R.color.ocr_scan_mask));

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil2.sp2px(getContext(), 14));

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3.0f);
        linePaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(DisplayUtil2.getColor(getContext().getApplicationContext(), R.color.ocr_toast_color));

        bottomTextPaint = new Paint();
        bottomTextPaint.setColor(DisplayUtil2.getColor(getContext().getApplicationContext(), R.color.ocr_scan_bottom_words));
        bottomTextPaint.setTextSize(DisplayUtil2.sp2px(getContext(), 14));

        scanLineDrawable = getResources().getDrawable(R.drawable.icon_scan_line);
        scanLineHeight = scanLineDrawable.getIntrinsicHeight();

        bottomHint = getResources().getText(R.string.scan_area_bottom_hint).toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewHeight = getHeight();
        viewWidth = getWidth();

        // drawContent measures this string, so it has to be set before that call.
        scanningText = getResources().getText(R.string.scan_scanning).toString();
        drawContent(canvas);
    }

    public void setHintShow(boolean status) {
        hintVisible = status;
    }

    public void setScanlineShow(boolean status) {
        scanlineVisible = status;
    }

    /**
     * Argument order is min, max, then value, which differs from the usual value-first form; if
     * min exceeds max, the low check wins for small values and the high check for large ones.
     */
    private int clamp(int min, int max, int value) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    /**
     * Runs from 0 to 1 every 1400 ms and restarts forever. Only releaseAnimators or a later call
     * here stops it.
     */
    private void createScanAnimator() {
        // Removing the listener before cancelling stops the old instance from moving the lines, so
        // exactly one animator drives the icon after each call.
        if (scanAnimator != null) {
            scanAnimator.removeAllUpdateListeners();
            scanAnimator.cancel();
        }
        scanAnimator = ValueAnimator.ofFloat(0, 1);
        scanAnimator.addUpdateListener(mAnimatorUpdateListener);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator.setDuration(1400);
        scanAnimator.start();
    }

    /**
     * Each call discards any running animator and restarts the line sweep from 0.
     */
    public void startScanning() {
        createScanAnimator();
    }

    /**
     * Layout is recomputed every frame from the label's text bounds, so a change in text or text
     * size takes effect on the next draw.
     */
    private void drawContent(Canvas canvas) {
        Rect textBound = new Rect();
        textPaint.getTextBounds(scanningText, 0, scanningText.length(), textBound);
        textHeight = textBound.height();
        // Example: a text height of 20 px gives an icon height of 26, a bubble height of 62,
        // horizontal padding of 31 and a bubble width of 20 + 18 + textWidth + 62.
        iconHeight = (int) (textHeight * 1.3);
        bubbleHeight = iconHeight + 2 * bubbleVerticalPadding;
        bubbleHorizontalPadding = bubbleHeight / 2;
        bubbleWidth = textHeight + textGap + textBound.width() + 2 * bubbleHorizontalPadding;
        bubbleLeft = getWidth() / 2 - bubbleWidth / 2;
        // iconTop sits at the vertical midpoint of the padded area, and the bubble starts one
        // vertical padding above it so the icon is inset by that padding.
        bubbleTop = ((getHeight() - paddingTop - paddingBottom) / 2 + paddingTop) - bubbleVerticalPadding;
        iconLeft = bubbleLeft + bubbleHorizontalPadding;
        iconTop = (getHeight() - paddingTop - paddingBottom) / 2 + paddingTop;
        textX = iconLeft + textHeight + textGap;
        // Subtracting half of (descent + ascent) centres the glyphs vertically on the icon's
        // midpoint rather than placing the baseline there.
        textBaseline = (int) (iconTop + iconHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2);
        bubbleRect.set(bubbleLeft, bubbleTop, bubbleLeft + bubbleWidth, bubbleTop + bubbleHeight);
        // A corner radius of half the height turns the rectangle into a pill.
        canvas.drawRoundRect(bubbleRect, bubbleHeight / 2, bubbleHeight / 2, backgroundPaint);
        // The three lines sit at one, two and three quarters of the icon height.
        line1Y = iconTop + iconHeight / 4;
        line2Y = iconTop + iconHeight * 2 / 4;
        line3Y = iconTop + iconHeight * 3 / 4;
        iconRect.set(iconLeft, iconTop, iconLeft + textHeight, iconTop + iconHeight);
        canvas.drawRoundRect(iconRect, textHeight / 6f, textHeight / 6f, linePaint);
        canvas.drawLine(line1StartX, line1Y, line1EndX, line1Y, linePaint);
        canvas.drawLine(line2StartX, line2Y, line2EndX, line2Y, linePaint);
        canvas.drawLine(line3StartX, line3Y, line3EndX, line3Y, linePaint);
        canvas.drawText(scanningText, textX, textBaseline, textPaint);
    }

    /**
     * View.invalidate may only be called on the main thread, so any other thread goes through
     * postInvalidate.
     */
    private void invalidateSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    ValueAnimator.AnimatorUpdateListener scanProgressListener
            = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // scanProgress is stored here and a redraw is requested; drawContent does not read it.
            scanProgress = (float) valueAnimator.getAnimatedValue();
            invalidateSafely();
        }
    };

    ValueAnimator.AnimatorUpdateListener fadeListener
            = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float fraction = (float) valueAnimator.getAnimatedValue();
            // Example: a fraction of 0.5 gives the line and text an alpha of 127, and the
            // background an alpha of 35, because the background caps at 70 rather than 255.
            linePaint.setAlpha((int) (fraction * 255));
            textPaint.setAlpha((int) (fraction * 255));
            backgroundPaint.setAlpha((int) (fraction * 70));
            invalidateSafely();
        }
    };

    /**
     * Animates three segments, each half the text height long, sliding left to right across the
     * icon at 1.0, 1.2 and 1.4 times speed, so the top line finishes first.
     */
    ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float animatedValue = (float) valueAnimator.getAnimatedValue();
            int startX = iconLeft;
            int endX = iconLeft + textHeight;
            // The travel span is textHeight + lineHeight, so a segment enters fully off the left
            // edge and leaves fully off the right edge before clamping.
            int lineHeight = textHeight / 2;
            int line3Offset = (int) ((textHeight + lineHeight) * animatedValue);
            line3EndX = iconLeft + line3Offset;
            line3StartX = line3EndX - lineHeight;

            // At 0 the end becomes absolute x 0; the later clamp lifts it to the left limit
            // anyway.
            line2EndX = animatedValue == 0 ? 0
                    : iconLeft + (int) ((textHeight + lineHeight) * animatedValue * 1.2);
            line2StartX = line2EndX - lineHeight;

            line1EndX = animatedValue == 0 ? 0
                    : iconLeft + (int) (animatedValue * (textHeight + lineHeight) * 1.4);
            line1StartX = line1EndX - lineHeight;
            int lineLimit = 6;
            line1StartX = clamp(startX + lineLimit, endX - lineLimit, line1StartX);
            line1EndX = clamp(startX + lineLimit, endX - lineLimit, line1EndX);
            line2StartX = clamp(startX + lineLimit, endX - lineLimit, line2StartX);
            line2EndX = clamp(startX + lineLimit, endX - lineLimit, line2EndX);
            line3StartX = clamp(startX + lineLimit, endX - lineLimit, line3StartX);
            line3EndX = clamp(startX + lineLimit, endX - lineLimit, line3EndX);
            invalidateSafely();
        }
    };


    /**
     * The same Rect instance is returned on each call, so the caller sees later updates. It is
     * built from the measured size, so before layout its right and bottom come from a zero width
     * and height.
     */
    public Rect getScanRect() {
        if (scanRect == null) {
            scanRect = new Rect();
        }
        scanRect.set(paddingHorizontal, paddingTop,
                getMeasuredWidth() - paddingHorizontal,
                getMeasuredHeight() - paddingBottom);
        return scanRect;
    }

    public float[] getOffset() {
        // A new array is built on each call, so callers may modify it.
        return new float[]{0, 0, 1, 1};
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Logs the animator reference with this view before release, so a detach can be matched to
        // its animator.
        Log.i("FloatScanView", "onDetachedFromWindow "
                + scanAnimator + ", " + this);
        releaseAnimators();
    }

    /**
     * Listeners are removed first so that end(), which jumps to the final value, cannot push a
     * last update into a detached view. pause exists only from API 19. Nulling each field lets
     * startScanning build a fresh animator after a reattach.
     */
    private void releaseAnimators() {
        if (scanAnimator != null) {
            scanAnimator.removeUpdateListener(mAnimatorUpdateListener);
            scanAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                scanAnimator.pause();
            scanAnimator.end();
            scanAnimator.cancel();
            scanAnimator = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.removeUpdateListener(fadeListener);
            fadeAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                fadeAnimator.pause();
            fadeAnimator.end();
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        if (scaleAnimator != null) {
            scaleAnimator.removeUpdateListener(scanProgressListener);
            scaleAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                scaleAnimator.pause();
            scaleAnimator.end();
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
    }

}
