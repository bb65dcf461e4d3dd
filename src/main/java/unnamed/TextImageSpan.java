/*
 * Builds one-span CharSequences that show an image in place of text, sized from a float text size
 * rounded to an int, so 14.6 becomes 15. The constructors pass that size, then 1, then the size
 * again to EmojiSpan.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

public class TextImageSpan extends EmojiSpan {


    public TextImageSpan(Context context, int resId, int textSize) {
        super(context, resId, textSize, 1, textSize);
    }

    public TextImageSpan(Context context, Drawable drawable, int textSize) {
        super(context, drawable, textSize, 1, textSize);
    }
    
    /**
     * Returns empty text for counts below 1; otherwise count goes in as the int argument of the
     * first constructor.
     */
    public static CharSequence ofCount(int count, float textSize) {
        if (count < 1) return "";
        final TextImageSpan span = new TextImageSpan(AppUtils.appContext,
                count, Math.round(textSize));
        final SpannableString spanString = new SpannableString("TEST");
        // The span covers the whole four-character string; INCLUSIVE_EXCLUSIVE stretches it over
        // text inserted at its start but not at its end.
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }
    
    public static CharSequence ofDrawable(Drawable drawable, float textSize) {
        if (drawable == null) return "";
        final TextImageSpan span = new TextImageSpan(AppUtils.appContext,
            drawable, Math.round(textSize));
        final SpannableString spanString = new SpannableString("TEST");
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
