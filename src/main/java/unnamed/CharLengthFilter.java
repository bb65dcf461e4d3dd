/*
 * Limits text input by display width rather than character count, counting each character at or
 * above U+00A1 as two units. Both the incoming text and the existing text are expanded with a
 * placeholder after each wide character. The remaining room is then computed, and the insertion is
 * accepted, rejected or trimmed.
 */
package unnamed;

import android.text.Spanned;

import com.tencent.wework.common.utils.InterruptedFilterException;

import java.util.Arrays;

class CharLengthFilter extends TextInputFilter {
    static char placeholderChar;
    static String placeholderString;
    public final int max;

    static {
        CharLengthFilter.placeholderChar = '\0';
        CharLengthFilter.placeholderString = String.valueOf(CharLengthFilter.placeholderChar);
    }

    public CharLengthFilter(final int max) {
        this.max = max;
    }

    @Override
    protected CharSequence doFilter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) throws InterruptedFilterException {
        // Example: with max 5 and "abc" already present, inserting "你好" at the end expands to four
        // units, leaving room for 2.
        final String expandedSource = String.valueOf(expandWideChars(source.subSequence(start, end).toString()));
        final int length = expandedSource.length();
        final String destText = dest.toString();
        final String expandedDest = String.valueOf(expandWideChars(destText));
        final int prefixLength = StringUtil3.getDisplayLength(destText.substring(0, dstart));
        // The replaced range is measured only when dend exceeds dstart, so a pure insertion frees
        // nothing.
        final int replacedEnd = (dend - dstart == 0 ? 0 : StringUtil3.getDisplayLength(destText.substring(dstart, dend))) + prefixLength;
        // Room equals max minus the expanded existing length plus the width of the range being
        // replaced.
        final int remaining = this.max - (expandedDest.length() - (replacedEnd - prefixLength));
        if (remaining <= 0) {
            this.onExceedLimit();
            return "";
        }
        if (remaining >= length) {
            // Null signals that the whole source fits and needs no trimming.
            return null;
        }
        int keep = remaining;
        // A wide character is kept only together with its placeholder
        if (expandedSource.charAt(keep - 1) >= '\u00a1' && --keep == 0) {
            this.onExceedLimit();
            return "";
        }
        // Never cut a surrogate pair in half
        if (Character.isHighSurrogate(expandedSource.charAt(keep - 1)) && --keep == 0) {
            this.onExceedLimit();
            return "";
        }
        // With 3 units of room, "你\0好" ends on a wide character, so keep drops to 2 and "你"
        // survives once placeholders are removed.
        final String kept = removePlaceholders(expandedSource.substring(0, keep));
        // The trimmed text is mapped back to a subsequence of the original source, so its spans
        // are preserved.
        final int index = source.toString().indexOf(kept);
        return source.subSequence(index, kept.length() + index);
    }

    @Override
    protected int getFilterType() {
        return 1;
    }

    // Characters at or above U+00A1 count double: each is followed by a placeholder char.
    static char[] expandWideChars(final String s) {
        final char[] chars = s.toCharArray();
        // The buffer is sized for the worst case of all wide characters; "a你" fills 3 of 4 slots
        // and is copied down to a, 你, placeholder.
        final char[] expanded = new char[chars.length * 2];
        int inserted = 0;
        int expandedLength = 0;
        for (int i = 0; i < chars.length; i++) {
            expanded[i + inserted] = chars[i];
            if (chars[i] >= '\u00a1') {
                expandedLength += 2;
                expanded[i + inserted + 1] = CharLengthFilter.placeholderChar;
                inserted++;
            } else {
                expandedLength++;
            }
        }
        return expandedLength == expanded.length ? expanded : Arrays.copyOf(expanded, expandedLength);
    }

    static String removePlaceholders(final String s) {
        return s.replace(CharLengthFilter.placeholderString, "");
    }
}
