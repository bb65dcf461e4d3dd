/*
 * Gives the app-brand smiley panel a storage that lists only unicode emoji. The storage is built
 * on a context whose resources return empty arrays for the code-smiley and softbank arrays. It
 * reads the unicode emoji array itself for its item count and emoji texts. Each emoji is drawn as
 * text through EmojiFontDrawable when the input config selects system emoji; otherwise it uses the
 * drawable the emoji helper returns for that text.
 */
package com.tencent.mm.plugin.appbrand.widget.input;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.tencent.mm.plugin.appbrand.R;
import com.tencent.mm.plugin.appbrand.widget.input.panel.AppBrandSmileyPanelManager;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;
import com.tencent.mm.smiley.EmojiHelper;
import com.tencent.mm.smiley.EmojiItem;
import com.tencent.mm.smiley.MergerSmileyManager;

final class MySmileyPanelManager extends AppBrandSmileyPanelManager {

    /**
     * Read once from the application resources when the class loads. It is the text size for every
     * EmojiFontDrawable.
     */
    private static final int EMOJI_FONT_SIZE = MMApplicationContext.getContext().getResources()
            .getDimensionPixelSize(R.dimen.NormalTextSize);

    @Override
    protected MergerSmileyManager getSmileyStorage() {
        // Created on first request and then reused for the life of this manager.
        if (mSmileyStorage == null) {
            mSmileyStorage = new AppBrandSmileyStorage();
        }
        return mSmileyStorage;
    }

    private MergerSmileyManager mSmileyStorage = null;

    static final class AppBrandSmileyStorage extends MergerSmileyManager {

        private String[] arrUnicodeEmoji = null;

        AppBrandSmileyStorage() {
            // Because the base is built on this wrapper, resources it reads through the context's
            // getResources pass through SmileyResourcesWrapper.
            super(new SmileyContextWrapper(MMApplicationContext.getContext()));
            arrUnicodeEmoji = MMApplicationContext.getContext().getResources()
                    .getStringArray(R.array.merge_smiley_unicode_emoji);
        }

        @Override
        public int updateSmileyPanelInfo() {
            // Returns 0 and does no work; the panel content comes only from the unicode array.
            return 0;
        }

        @Override
        public int getSmileyPanelItemCount() {
            // Zero when the array was not loaded.
            return arrUnicodeEmoji != null ? arrUnicodeEmoji.length : 0;
        }

        @Override
        public Drawable getSmileyDrawable(int index) {
            Drawable drawable;
            if (AppBrandInputConfig.useAndroidEmoji()) {
                // Both branches take their text from getEmojiText for the same index.
                drawable = new EmojiFontDrawable(getEmojiText(index), EMOJI_FONT_SIZE);
            } else {
                EmojiItem emojiItem = EmojiHelper.getInstance().getEmojiItem(getEmojiText(index));
                drawable = EmojiHelper.getInstance().getDrawable(emojiItem);
            }
            return drawable;
        }

        // Each entry holds two space-separated code points that make up one emoji
        @Override
        public String getEmojiText(int index) {
            String desc = "";
            if (arrUnicodeEmoji != null) {
                // An index outside 0..length-1 skips the decoding and returns the initial value
                // instead of throwing.
                if (index >= 0 && index <= arrUnicodeEmoji.length - 1) {
                    String[] arrUnicodeOfChar = arrUnicodeEmoji[index].split(" ");
                    // Integer.decode accepts decimal as well as hex written with a 0x or # prefix.
                    // A code point above 0xFFFF becomes a two-char surrogate pair, so the result
                    // is two to four chars long.
                    char[] firstChar = Character.toChars(Integer.decode(arrUnicodeOfChar[0]));
                    char[] secondChar = Character.toChars(Integer.decode(arrUnicodeOfChar[1]));
                    desc = new StringBuilder().append(firstChar).append(secondChar).toString();
                }
            }
            return desc;
        }

        @Override
        public String getText(int index) {
            // Text and key are both the emoji string itself, so the emoji serves as its own lookup
            // key.
            return getEmojiText(index);
        }

        @Override
        public String getTextKey(int index) {
            return getEmojiText(index);
        }
    }

    static final class SmileyContextWrapper extends ContextWrapper {

        public SmileyContextWrapper(Context base) {
            super(base);
        }

        private Resources mResources;

        @Override
        public Resources getResources() {
            // Only this method assigns the field, so once it is set the wrapper is reused rather
            // than rebuilt.
            if (mResources != null && mResources instanceof SmileyResourcesWrapper) {
                return mResources;
            }

            Resources origRes = super.getResources();
            // Shares the original assets, metrics and configuration, so every other resource
            // resolves as in the base context.
            mResources = new SmileyResourcesWrapper(
                    origRes.getAssets(),
                    origRes.getDisplayMetrics(),
                    origRes.getConfiguration()
            );
            return mResources;
        }
    }

    static final class SmileyResourcesWrapper extends Resources {

        SmileyResourcesWrapper(AssetManager assets,
                               DisplayMetrics metrics,
                               Configuration config) {
            super(assets, metrics, config);
        }

        // Hide the code smileys and softbank emoji so only unicode emoji remain
        @Override
        public String[] getStringArray(int id) throws NotFoundException {
            if (R.array.merge_smiley_code_smiley == id) {
                return new String[0];
            } else if (R.array.merge_smiley_softbank_emoji == id) {
                return new String[0];
            }
            // Every other id is resolved normally.
            return super.getStringArray(id);
        }
    }

    /**
     * Draws one emoji string with a text paint, sized to the text's measured bounds.
     */
    static final class EmojiFontDrawable extends Drawable {
        private final String mText;
        private final int mSize;
        private final TextPaint mPaint;
        private Rect mTextBounds;

        private EmojiFontDrawable(String text, int fontSize) {
            mText = text;
            mSize = fontSize;
            mPaint = new TextPaint();
            mPaint.setAntiAlias(true);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(mSize);
            mTextBounds = new Rect();
            // Bounds are measured once here. They supply the intrinsic width and height, so the
            // drawable's default size matches the glyph.
            mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
        }

        @Override
        public int getIntrinsicWidth() {
            return mTextBounds.width();
        }

        @Override
        public int getIntrinsicHeight() {
            return mTextBounds.height();
        }

        @Override
        public void draw(Canvas canvas) {
            // With CENTER alignment, x is the middle of the bounds. The baseline is shifted so the
            // ascent–descent box is centered: height 100, ascent -30 and descent 8 give y = 50 -
            // (-22)/2 = 61.
            canvas.drawText(mText, getBounds().width() / 2,
                    getBounds().height() / 2
                            - (mPaint.descent() + mPaint.ascent()) / 2,
                    mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            mPaint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent, since the text does not fill its bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }

}
