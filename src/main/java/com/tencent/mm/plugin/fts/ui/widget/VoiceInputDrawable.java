/*
 * Keeps one colour and one ring size, which the state methods set together through setState;
 * setState clamps the size and redraws. draw first paints a translucent ring of the state colour
 * when the size is above zero, then the solid button on top, both centred in the bounds. Alpha and
 * colour filter set from outside go to the button paint only.
 */
package com.tencent.mm.plugin.fts.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The round start button of the voice panel: its colour tells the state (ready, pressed, held,
 * recording, recognizing, disabled), and while recording its ring grows with the loudness.
 */
public class VoiceInputDrawable extends Drawable {
    private static final int COLOR_READY = 0xFF1AAD19;
    private static final int COLOR_PRESSED = 0xFF128C11;
    private static final int COLOR_RECORDING = 0xFF2F8AF5;
    private static final int COLOR_RECOGNIZING = 0xFFF5A623;
    private static final int COLOR_DISABLED = 0xFFB2B2B2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = COLOR_READY;
    /** 0..100: how far the ring reaches beyond the button while recording. */
    private int amplitudeRate = 0;

    public VoiceInputDrawable(Context context) {
        // draw sets this alpha again after each setColor, so this value is replaced on the first
        // draw.
        ringPaint.setAlpha(0x40);
    }

    public void readyState() {
        setState(COLOR_READY, 0);
    }

    public void readyPressState() {
        setState(COLOR_PRESSED, 0);
    }

    /**
     * Same colour as recording but no ring, until a recording state gives an amplitude.
     */
    public void longClickState() {
        setState(COLOR_RECORDING, 0);
    }

    public void disableState() {
        setState(COLOR_DISABLED, 0);
    }

    public void recordingStartState(int maxAmplitudeRate, boolean fromLongClick) {
        setState(COLOR_RECORDING, maxAmplitudeRate);
    }

    public void recordingState(int maxAmplitudeRate) {
        setState(COLOR_RECORDING, maxAmplitudeRate);
    }

    public void recognizingState() {
        setState(COLOR_RECOGNIZING, 0);
    }

    private void setState(int color, int amplitudeRate) {
        this.color = color;
        // Out-of-range rates are clamped: 150 becomes 100 and -5 becomes 0.
        this.amplitudeRate = Math.max(0, Math.min(100, amplitudeRate));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is a quarter of the shorter side, so the ring at rate 100 is twice that and
        // just touches the shorter edges. For 200×120 bounds the radius is 30, and the ring is 45
        // at rate 50 and 60 at rate 100.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        if (amplitudeRate > 0) {
            ringPaint.setColor(color);
            // setColor replaces the alpha with the colour's own, so the ring's alpha is set after
            // it.
            ringPaint.setAlpha(0x40);
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * (1 + amplitudeRate / 100f), ringPaint);
        }
        // The alpha from setAlpha is kept across setColor, which would otherwise reset it to the
        // state colour's alpha.
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The circles leave the corners of the bounds bare.
        return PixelFormat.TRANSLUCENT;
    }
}
