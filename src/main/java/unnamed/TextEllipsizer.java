package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;

/**
 * Shortens a text to a number of lines: the end of the text gives way to the ellipsis, and a
 * suffix stays whole after it. The search results use the keyword form, which keeps a few
 * characters before the keyword.
 */
public class TextEllipsizer {

    private static final String DEFAULT_ELLIPSIS = "\u2026";

    /**
     * Fits text + suffix into maxLines lines of the width, cutting the text and putting the
     * ellipsis before the suffix when it does not fit. The lines of the result are added to
     * outLines when it is given.
     */
    public static CharSequence ellipsize(CharSequence text, int width, TextPaint paint, int maxLines,
                                         String ellipsis, CharSequence suffix, List<CharSequence> outLines) {
        CharSequence body = text == null ? "" : text;
        CharSequence tail = suffix == null ? "" : suffix;
        CharSequence result = TextUtils.concat(body, tail);
        if (width > 0 && maxLines > 0 && lineCount(result, width, paint) > maxLines) {
            String mark = ellipsis == null ? DEFAULT_ELLIPSIS : ellipsis;
            int low = 0;
            int high = body.length();
            while (low < high) {
                int mid = (low + high + 1) / 2;
                if (lineCount(TextUtils.concat(body.subSequence(0, mid), mark, tail), width, paint) <= maxLines) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            result = TextUtils.concat(body.subSequence(0, low), mark, tail);
        }
        if (outLines != null) {
            if (width > 0) {
                Layout layout = layout(result, width, paint);
                for (int i = 0; i < layout.getLineCount(); ++i) {
                    outLines.add(result.subSequence(layout.getLineStart(i), layout.getLineEnd(i)));
                }
            } else {
                outLines.add(result);
            }
        }
        return result;
    }

    /**
     * Keeps at most keep characters before the first keyword in text, replacing what is cut with
     * the ellipsis; the text is returned as it is when the keyword is absent or near the start.
     */
    public static CharSequence ellipsize(int keep, String keyword, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text == null ? "" : text;
        }
        int index = text.toLowerCase().indexOf(keyword.toLowerCase());
        if (index <= keep) {
            return text;
        }
        return new SpannableStringBuilder(DEFAULT_ELLIPSIS).append(text.substring(index - keep));
    }

    private static int lineCount(CharSequence text, int width, TextPaint paint) {
        return layout(text, width, paint).getLineCount();
    }

    private static Layout layout(CharSequence text, int width, TextPaint paint) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
    }
}
