package com.tencent.pb.paintpad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The paint pad's text editor. Its text can be drawn with an outline of another colour, so text
 * typed over a picture stays readable.
 */
public class PaintPadEditText extends EditText {
    private int strokeColor = 0;

    public PaintPadEditText(Context context) {
        super(context);
    }

    public PaintPadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The outline is a shadow of the given colour around each glyph; a colour of 0 (transparent)
     * draws none.
     */
    public void setStrokeColor(int color) {
        if (strokeColor == color) {
            return;
        }
        strokeColor = color;
        if (color == 0) {
            setShadowLayer(0, 0, 0, 0);
        } else {
            setShadowLayer(Math.max(2.0f, getTextSize() / 10), 0, 0, color);
        }
    }
}
