package com.tencent.mm.smiley;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.tencent.mm.sdk.platformtools.MMApplicationContext;

/**
 * Finds the emoji item of a text and draws it. No emoji image file ships with the app, so an
 * item is drawn from its text with the system's emoji font.
 */
public final class EmojiHelper {
    private static final EmojiHelper INSTANCE = new EmojiHelper();

    private EmojiHelper() {
    }

    public static EmojiHelper getInstance() {
        return INSTANCE;
    }

    /** The item of an emoji's text, or null for an empty text. */
    public EmojiItem getEmojiItem(String text) {
        return text == null || text.isEmpty() ? null : new TextEmojiItem(text);
    }

    /** The drawable of an item, or null when there is none. */
    public Drawable getDrawable(EmojiItem item) {
        if (!(item instanceof TextEmojiItem)) {
            return null;
        }
        float size = 18 * MMApplicationContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return new TextEmojiDrawable(((TextEmojiItem) item).text, size);
    }

    static final class TextEmojiItem extends EmojiItem {
        final String text;

        TextEmojiItem(String text) {
            this.text = text;
        }
    }

    static final class TextEmojiDrawable extends Drawable {
        private final String text;
        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final Rect textBounds = new Rect();

        TextEmojiDrawable(String text, float size) {
            this.text = text;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }

        @Override
        public int getIntrinsicWidth() {
            return textBounds.width();
        }

        @Override
        public int getIntrinsicHeight() {
            return textBounds.height();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
