/*
 * Draws a camera-scan overlay: a rounded translucent pill with an outlined icon, three sliding
 * lines and a status message, a horizontal scan-line image, and a hint below the scan area.
 * Callers set flags through the setters, showIntroHint and updateNotAvailableState, and onDraw
 * turns those flags into the message on every frame. Value animators write paint alphas or line
 * endpoints into fields that drawStatusPill reads, and request redraws through invalidateSafely
 * from any thread. The scan area is the view minus its paddings, which getScanRect and getOffset
 * report. Animators are stopped and dropped on detach.
 */
package com.tencent.wework.filescan.view;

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

import com.zhengwu.wuhan.R;

import unnamed.DisplayUtil2;

public class FloatScanView extends View {
    /**
     * Cached from getHeight and getWidth at the start of each onDraw; drawScanLine and
     * drawBottomHint read these values.
     */
    private int viewHeight;
    private int viewWidth;

    private String statusText;
    private Paint textPaint;
    private Paint strokePaint;
    private Paint backgroundPaint;

    private int iconTextGap = 18;
    private int pillVerticalPadding = 18;
    private int pillHorizontalPadding = 12;
    private int textHeight;
    private int textLineHeight;
    private int pillWidth;
    private int pillHeight;
    private int pillLeft;
    private int pillTop;
    private int iconLeft;
    private int textX;
    private int textBaselineY;
    /**
     * Line endpoints are written by lineUpdateListener and read by drawStatusPill, which also sets
     * the three Y values.
     */
    private int line1StartX;
    private int line1Y;
    private int line2Y;
    private int line3Y;
    private int line1EndX;
    private int line2StartX;
    private int line2EndX;
    private int line3StartX;
    private int line3EndX;
    private RectF pillRect = new RectF();
    private RectF iconRect = new RectF();
    private int centerY;

    private boolean introShowing = true;            // 去除开机提示
    private boolean notAvailable = false;
    private boolean hintShow = true;
    private boolean scanlineShow = true;
    private ValueAnimator fadeAnimator;
    private ValueAnimator lineAnimator;
    private ValueAnimator scanAnimator;

    /**
     * Time of the last accepted state check. The initial -1 lets the first check pass at once,
     * because any current time minus -1 exceeds both hold windows.
     */
    private long lastStateChangeTime = -1;
    private boolean processing = false;

    private int paddingHorizontal;                  // 水平方向内容四周的边距
    private int paddingTop;                            // 距离顶部的边距
    private int paddingBottom;                    // 距离底部的边距

    private Paint framePaint;                        //扫描框画笔
    private Paint cornerPaint;                      //扫描框四边
    private Paint maskPaint;                          //扫描框遮罩层画笔

    private Paint bottomTextPaint;                  //底部提示文字画笔
    private String bottomHintText;                  //底部提示文字

    private Drawable scanLineDrawable;              //扫描线
    private int scanLineHeight;                     //扫描线高度

    private float scanProgress;
    private int frameStrokeWidth;
    private int cornerLength;

    /**
     * The animated fraction becomes scanProgress, which drawScanLine maps between the top and
     * bottom of the scan area.
     */
    ValueAnimator.AnimatorUpdateListener progressListener = new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animation) {
            scanProgress = ((Float) animation.getAnimatedValue());
            invalidateSafely();
        }
    };

    /**
     * Alphas scale with the animated fraction, and the background peaks at 70 of 255 so it stays
     * translucent; at 0.5 the stroke and text get 127 and the background gets 35.
     */
    ValueAnimator.AnimatorUpdateListener fadeListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            strokePaint.setAlpha((int) (value * 255));
            textPaint.setAlpha((int) (value * 255));
            backgroundPaint.setAlpha((int) (value * 70));
            invalidateSafely();
        }
    };

    /**
     * Three lines travel at 1, 1.2 and 1.4 times a base distance of one and a half text heights,
     * and each line is half a text height long. iconLeft and textHeight come from the last
     * drawStatusPill, so they are zero until the pill has been drawn.
     */
    ValueAnimator.AnimatorUpdateListener lineUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();

            int maxLength = textHeight + iconLeft;   // 图标的右边界
            int lineHeight = textHeight / 2;
            int lineLength1 = lineHeight + textHeight;  // 线条移动的基准行程

            // With iconLeft 100 and textHeight 20 the travel is 30, so at value 0.5 the lines end
            // at 115, 118 and 121 before the clamp below squeezes them into 106..114.
            line3EndX = iconLeft + (int) ((lineLength1) * value);
            line3StartX = line3EndX - lineHeight;

            line2EndX = value == 0 ? 0 : iconLeft + (int) (lineLength1 * value * 1.2);
            line2StartX = line2EndX - lineHeight;

            line1EndX = value == 0 ? 0 : iconLeft + (int) (lineLength1 * value * 1.4);
            line1StartX = line1EndX - lineHeight;

            // 限制线条不能超过范围
            int min = iconLeft + 6;
            // Each line stays 6 px inside the icon's left and right edges, and a line with both
            // ends outside that window collapses to a point.
            int max = maxLength - 6;
            line1StartX = clamp(min, max, line1StartX);
            line1EndX = clamp(min, max, line1EndX);
            line2StartX = clamp(min, max, line2StartX);
            line2EndX = clamp(min, max, line2EndX);
            line3StartX = clamp(min, max, line3StartX);
            line3EndX = clamp(min, max, line3EndX);

            invalidateSafely();
        }
    };

    private boolean isScanCard = false;

    public FloatScanView(Context context) {
        super(context);
        initUI();
    }

    public FloatScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public FloatScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    /**
     * Builds the paints and loads the strings and the scan-line drawable once; dp and sp sizes go
     * through DisplayUtil2.
     */
    private void initUI() {
        statusText = getResources().getText(R.string.scan_scanning).toString();

        paddingHorizontal = DisplayUtil2.dip2px(getContext(), 0f);
        paddingTop = DisplayUtil2.dip2px(getContext(), 0f);
        // Integer arithmetic lowers the bottom padding by 1 dp for each full 24 px of screen
        // height under 1920: a height of 1920 gives 70, 2160 gives 60 and 1280 gives 44.
        int adaHeight = (70 - (1920 - DisplayUtil2.getScreenSize().getHeight()) / 24);
        paddingBottom = DisplayUtil2.dip2px(getContext(), adaHeight);

        framePaint = new Paint();
        frameStrokeWidth = DisplayUtil2.dip2px(getContext(), 2f);
        framePaint.setColor(DisplayUtil2.getColor(getContext(), R.color.ocr_scan_frame_color));
        framePaint.setStrokeWidth(frameStrokeWidth);


        cornerLength = DisplayUtil2.dip2px(getContext(), 31f);
        cornerPaint = new Paint();
        cornerPaint.setColor(DisplayUtil2.getColor(getContext(), R.color.ocr_white));
        // Integer division drops an odd remainder, so a 5 px frame stroke gives 2 px corners.
        cornerPaint.setStrokeWidth(frameStrokeWidth / 2);


        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(DisplayUtil2.getColor(getContext(), R.color.ocr_scan_mask));

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil2.sp2px(getContext(), 14f));

        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(DisplayUtil2.getColor(getContext().getApplicationContext(), R.color.ocr_toast_color));

        bottomTextPaint = new Paint();
        bottomTextPaint.setColor(DisplayUtil2.getColor(getContext().getApplicationContext(), R.color.ocr_scan_bottom_words));
        bottomTextPaint.setTextSize(DisplayUtil2.sp2px(getContext(), 14f));

        scanLineDrawable = getResources().getDrawable(R.drawable.icon_scan_line2);
        // The drawable's intrinsic height sets the thickness of the scan line in drawScanLine.
        scanLineHeight = scanLineDrawable.getIntrinsicHeight();
        bottomHintText = getResources().getText(R.string.scan_area_bottom_hint).toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewHeight = getHeight();
        viewWidth = getWidth();
        // The message is chosen in priority order: blank during the intro, then processing, then
        // not-available, then scanning, with isScanCard choosing between the two wordings.
        if (introShowing) {
            statusText = "";
        } else {
            if (processing) {
                statusText = getResources().getText(R.string.scan_processing).toString();
            } else if (notAvailable) {
                if (!isScanCard) {
                    statusText = getResources().getText(R.string.scan_area_not_available2).toString();
                } else {
                    statusText = getResources().getText(R.string.scan_area_not_available3).toString();
                }
            } else {
                if (!isScanCard) {
                    statusText = getResources().getText(R.string.scan_scanning2).toString();
                } else {
                    statusText = getResources().getText(R.string.scan_scanning3).toString();
                }
            }
        }

        if (hintShow) {
            drawStatusPill(canvas);
        }
        if (scanlineShow) {
            drawScanLine(canvas);
        }

        // Drawn whatever hintShow and scanlineShow are set to.
        drawBottomHint(canvas);
    }

    /**
     * Showing starts a 3 s timer that clears the flag through postDelayed, and hiding clears it at
     * once. Neither path invalidates the view, so the new message appears on the next redraw.
     */
    public void showIntroHint(boolean show) {
        if (!show) {
            introShowing = false;
        } else {
            introShowing = true;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    introShowing = false;
                }
            }, 3000);
        }
    }

    /**
     * During the intro a call only restamps the time. After the intro, a change is considered only
     * after 2 s while not-available or 1 s while available, and the stamp renews whenever that
     * window has passed, even if the value is unchanged. Returns true only when the flag actually
     * flipped.
     */
    public boolean updateNotAvailableState(boolean item) {
        // 进场动画停留3s
        boolean changed = false;
        if (introShowing) {
            lastStateChangeTime = System.currentTimeMillis();
        } else {
            // 状态停留2s或1s
            if (notAvailable ? System.currentTimeMillis() - lastStateChangeTime >= 2000 : System.currentTimeMillis() - lastStateChangeTime >= 1000) {
                lastStateChangeTime = System.currentTimeMillis();
                if (notAvailable != item) {
                    notAvailable = item;
                    changed = true;
                    invalidateSafely();
                }
            }
        }
        return changed;
    }

    /**
     * This setter and the three below only store a flag, which takes effect at the next redraw.
     */
    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public void setIsScanCard(boolean item) {
        this.isScanCard = item;
    }

    public void setHintShow(boolean hintShow) {
        this.hintShow = hintShow;
    }

    public void setScanlineShow(boolean scanlineShow) {
        this.scanlineShow = scanlineShow;
    }

    /**
     * Alphas are zeroed first so the pill stays hidden through the 200 ms start delay, and the
     * fade then takes 1200 ms.
     */
    public void startFadeIn() {
        strokePaint.setAlpha(0);
        textPaint.setAlpha(0);
        backgroundPaint.setAlpha(0);
        fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnimator.setDuration(1200);
        fadeAnimator.setStartDelay(200);
        fadeAnimator.addUpdateListener(fadeListener);
        fadeAnimator.start();
    }

    private int clamp(int min, int max, int item) {
        // Bounds item to min..max, so clamp(106, 114, 121) gives 114.
        return item < min ? min : item > max ? max : item;
    }

    private void startLineAnimation() {
        lineAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        lineAnimator.addUpdateListener(lineUpdateListener);
        // A repeat count of -1 is ValueAnimator.INFINITE, and RESTART jumps back to 0 every 1400
        // ms instead of reversing.
        lineAnimator.setRepeatCount(-1);
        lineAnimator.setRepeatMode(ValueAnimator.RESTART);
        lineAnimator.setDuration(1400);
        lineAnimator.start();
    }

    public void startScanAnimation() {
        startLineAnimation();
    }

    /**
     * 当前状态：   i      _ _ _
     */
    private void drawStatusPill(Canvas canvas) {
        // The layout is recomputed from the current message on every draw. For text 30 px tall,
        // the line is 39 px and the pill is 39 + 2 × 18 = 75 px. The side padding then becomes 37,
        // half the height, so the rounded ends are semicircles.
        Rect textBounds = new Rect();
        textPaint.getTextBounds(statusText, 0, statusText.length(), textBounds);
        textHeight = textBounds.height();
        textLineHeight = (int) (textHeight * 1.3);
        pillHeight = textLineHeight + pillVerticalPadding * 2;
        pillHorizontalPadding = pillHeight / 2;
        int iconWidth = textHeight;
        pillWidth = iconWidth + iconTextGap + textBounds.width() + pillHorizontalPadding * 2;
        pillLeft = getWidth() / 2 - pillWidth / 2;
        // centerY is the middle of the scan area. The icon and text fill the band from centerY
        // down by one line height, and the pill starts one vertical padding above that band.
        pillTop = (getHeight() - paddingTop - paddingBottom) / 2 + paddingTop - pillVerticalPadding;
        iconLeft = pillLeft + pillHorizontalPadding;
        centerY = (getHeight() - paddingTop - paddingBottom) / 2 + paddingTop;
        textX = iconLeft + iconWidth + iconTextGap;
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs within
        // the band.
        textBaselineY = (int) (centerY + textLineHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2);

        pillRect.set(pillLeft, pillTop, pillLeft + pillWidth, pillTop + pillHeight);
        canvas.drawRoundRect(pillRect, pillHeight / 2, pillHeight / 2, backgroundPaint);
        // The rows sit at one quarter, one half and three quarters of the band height.
        line1Y = centerY + textLineHeight / 4;
        line2Y = centerY + textLineHeight * 2 / 4;
        line3Y = centerY + textLineHeight * 3 / 4;
        iconRect.set(iconLeft, centerY, iconLeft + textHeight, centerY + textLineHeight);
        canvas.drawRoundRect(iconRect, textHeight / 6f, textHeight / 6f, strokePaint);
        canvas.drawLine(line1StartX, line1Y, line1EndX, line1Y, strokePaint);
        canvas.drawLine(line2StartX, line2Y, line2EndX, line2Y, strokePaint);
        canvas.drawLine(line3StartX, line3Y, line3EndX, line3Y, strokePaint);

        canvas.drawText(statusText, textX, textBaselineY, textPaint);
    }

    private void drawBottomHint(Canvas canvas) {
        Rect bounds = new Rect();
        bottomTextPaint.getTextBounds(bottomHintText, 0, bottomHintText.length(), bounds);
        int startX = getWidth() / 2 - bounds.width() / 2;
        // The baseline sits one and a half text heights below the bottom of the scan area, inside
        // the bottom padding.
        int startY = (int) (viewHeight - paddingBottom + bounds.height() * 1.5);
        canvas.drawText(bottomHintText, startX, startY, bottomTextPaint);
    }

    private void drawScanLine(Canvas canvas) {
        // With a height of 1000, top padding 0, bottom padding 200 and progress 0.25, the line
        // centres at y 200 and spans the width minus the horizontal padding.
        int lineTop = (int) ((viewHeight - paddingBottom - paddingTop) * scanProgress + paddingTop);
        scanLineDrawable.setBounds(paddingHorizontal, lineTop - scanLineHeight / 2, viewWidth - paddingHorizontal, lineTop + scanLineHeight / 2);
        scanLineDrawable.draw(canvas);
    }

    private void invalidateSafely() {
        // invalidate works only on the UI thread, so callers on other threads use postInvalidate,
        // which queues the redraw on that thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * getScanRect returns this same instance to every caller, so its values change on the next
     * call.
     */
    private Rect rect;

    public Rect getScanRect() {
        if (rect == null) {
            rect = new Rect();
        }
        // Uses the measured size, so before the first measure pass the right edge is 0 and the
        // bottom equals minus the bottom padding.
        rect.set(paddingHorizontal, paddingTop, getMeasuredWidth() - paddingHorizontal, getMeasuredHeight() - paddingBottom);
        return rect;
    }

    /**
     * Returns left, top, right and bottom as fractions of the measured size; a 1080 × 1920 view
     * with 210 px of bottom padding gives 0, 0, 1 and about 0.89. An unmeasured view divides by
     * zero, which yields NaN or infinity.
     */
    public float[] getOffset() {
        rect = getScanRect();
        float[] off = new float[4];
        off[0] = rect.left / (float) getMeasuredWidth();
        off[1] = rect.top / (float) getMeasuredHeight();
        off[2] = rect.right / (float) getMeasuredWidth();
        off[3] = rect.bottom / (float) getMeasuredHeight();
        return off;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Log.i("FloatScanView", "onDetachedFromWindow " + lineAnimator + ", " + this);
        // 动画的清理
        releaseAnimators();
    }

    // 动画暂停和取消，释放一些资源
    private void releaseAnimators() {
        // Listeners are removed before end(), which jumps to the final value and would otherwise
        // fire one last update. pause() exists only from API 19, which is why the version check is
        // needed, and the reference is then cleared.
        if (lineAnimator != null) {
            lineAnimator.removeUpdateListener(lineUpdateListener);
            lineAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                lineAnimator.pause();
            }
            lineAnimator.end();
            lineAnimator.cancel();
            lineAnimator = null;
        }

        if (fadeAnimator != null) {
            fadeAnimator.removeUpdateListener(fadeListener);
            fadeAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                fadeAnimator.pause();
            }
            fadeAnimator.end();
            fadeAnimator.cancel();
            fadeAnimator = null;
        }

        if (scanAnimator != null) {
            scanAnimator.removeUpdateListener(progressListener);
            scanAnimator.removeAllUpdateListeners();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                scanAnimator.pause();
            }
            scanAnimator.end();
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }
}
