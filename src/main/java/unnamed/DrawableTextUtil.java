/*
 * Builds a spannable string of the text plus two placeholder characters. One placeholder carries
 * the icon as an ImageSpan, and the other carries a transparent ColorDrawable exactly padding
 * pixels wide, so the gap is set in pixels rather than by a space glyph's width.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * A text with an icon before (or after) it, for buttons and labels.
 */
public class DrawableTextUtil {

    /**
     * @param iconFirst true puts the icon before the text
     * @param padding   the space between icon and text, in pixels
     */
    public static CharSequence buildDrawableText(boolean iconFirst, int padding, CharSequence text, Drawable icon) {
        if (icon == null) {
            return text;
        }
        Drawable drawable = icon.mutate();
        // An icon that reports no positive intrinsic size is drawn as a square three times the
        // padding, so padding 4 gives 12 by 12.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : padding * 3;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : padding * 3;
        drawable.setBounds(0, 0, width, height);
        String gap = " ";
        SpannableString result = new SpannableString(iconFirst ? "*" + gap + text : text + gap + "*");
        int at = iconFirst ? 0 : result.length() - 1;
        result.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable space = new ColorDrawable(0);
        space.setBounds(0, 0, padding, height);
        // With the icon after the text "Hi" the string is "Hi *", with the icon at index 3 and the
        // gap at 2; with the icon first it is "* Hi", with the icon at 0 and the gap at 1.
        int gapAt = iconFirst ? 1 : at - 1;
        result.setSpan(new ImageSpan(space, ImageSpan.ALIGN_BASELINE), gapAt, gapAt + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    public static CharSequence createIconText(boolean iconFirst, int padding, CharSequence text, Drawable icon) {
        return buildDrawableText(iconFirst, padding, text, icon);
    }

    public static CharSequence createTextWithDrawable(boolean iconFirst, int padding, CharSequence text, Drawable icon) {
        return buildDrawableText(iconFirst, padding, text, icon);
    }
}
