/*
 * Collects string helpers: null-tolerant emptiness and equality checks, path and phone-number
 * comparison, byte decoding passed on to StringUtils2, display-width measuring and truncation, a
 * colour-span helper and clipboard copying. Display width counts each char at or above U+00A1 as
 * two and each char below it as one. truncate measures with that same rule.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.File;
import java.util.Arrays;

/**
 * 字符串工具：判空、比较、按显示宽度截断（U+00A1 及以上的字符算两个宽度，与 CharLengthFilter 一致）。
 */
public class StringUtil3 {
    private static final String ELLIPSIS = "\u2026";

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmptyString(String str) {
        return TextUtils.isEmpty(str);
    }

    /** null、空串或只含空白。 */
    public static boolean isBlank(String str) {
        // trim removes only chars up to U+0020, so tabs and newlines count as blank, but a
        // full-width space U+3000 does not.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSameText(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean arrayEquals(String[] a, String[] b) {
        return Arrays.equals(a, b);
    }

    /** 两个路径规整后指向同一个文件。 */
    public static boolean isSamePath(String a, String b) {
        if (a == null || b == null) {
            // Two nulls are the same path; a null against a path is not.
            return a == b;
        }
        // toURI makes each path absolute against the working directory, and normalize drops "."
        // and "x/.." segments, so "dir/./f" equals "dir/f". Symbolic links are not resolved.
        return new File(a).toURI().normalize().equals(new File(b).toURI().normalize());
    }

    /**
     * 只比较号码里的数字；一方带国家码或区号前缀时，较短的号码（至少 7 位）是较长号码的结尾也算同一号码。
     * 例如 "+86 138-0013-8000" 与 "13800138000" 相同。
     */
    public static boolean isSamePhone(String a, String b) {
        String da = digitsOf(a);
        String db = digitsOf(b);
        // A number with no digits never matches, not even another digitless one, so two empty
        // strings are not the same phone.
        if (da.length() == 0 || db.length() == 0) {
            return false;
        }
        if (da.equals(db)) {
            return true;
        }
        String longer = da.length() > db.length() ? da : db;
        String shorter = da.length() > db.length() ? db : da;
        // Trace: "+86 138-0013-8000" gives 8613800138000 and the other gives 13800138000. The
        // 11-digit one ends the 13-digit one and has at least 7 digits, so they match. The 7-digit
        // floor keeps a fragment such as "8000" from matching every number that ends in it.
        return shorter.length() >= 7 && longer.endsWith(shorter);
    }

    private static String digitsOf(String s) {
        StringBuilder sb = new StringBuilder();
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                // Only ASCII 0–9 are kept, so full-width digits are dropped along with letters and
                // punctuation.
                if (c >= '0' && c <= '9') {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    public static String valueOf(CharSequence cs) {
        return cs == null ? "" : cs.toString();
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String bytesToString(byte[] in) {
        return StringUtils2.bytesToStringSafe(in);
    }

    public static String fromBytes(byte[] in) {
        return StringUtils2.bytesToStringSafe(in);
    }

    public static String asString(byte[] in) {
        return StringUtils2.bytesToStringSafe(in);
    }

    public static String toSafeString(byte[] in) {
        return StringUtils2.bytesToStringSafe(in);
    }

    public static String toLogString(byte[] in) {
        return StringUtils2.bytesToStringSafe(in);
    }

    public static String bytesToHexString(byte[] bytes) {
        return StringUtils2.bytesToHexString(bytes);
    }

    /** 链接消息里的地址，没有时为 null。 */
    public static String parseLinkUrl(byte[] linkUrl) {
        String link = StringUtils2.bytesToStringSafe(linkUrl);
        // An empty decoded text becomes null.
        return link.length() == 0 ? null : link;
    }

    public static String extractPostLink(byte[] linkUrl) {
        return parseLinkUrl(linkUrl);
    }

    /** 用 quoteChar 这个字符把文字包起来，例如 wrapWith("a", '"') 得到 "\"a\""。 */
    public static String wrapWith(String text, int quoteChar) {
        char q = (char) quoteChar;
        // Null text gives just the two quote characters; for example, wrapWith(null, '\'') gives
        // "''".
        return q + nullToEmpty(text) + q;
    }

    public static int getDisplayLength(String str) {
        int len = 0;
        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                // The width is counted per UTF-16 char, so a character outside the BMP, stored as
                // two surrogates at or above U+D800, counts as 4.
                len += str.charAt(i) >= '\u00a1' ? 2 : 1;
            }
        }
        return len;
    }

    public static int displayLength(String str) {
        return getDisplayLength(str);
    }

    /** 显示宽度超过 maxLength 时截断，并以省略号结尾；省略号算一个宽度。 */
    public static String truncate(String str, int maxLength) {
        // Null, and text within the limit, come back as given with no ellipsis. For a non-empty
        // text, maxLength 0 or 1 leaves only the ellipsis.
        if (str == null || getDisplayLength(str) <= maxLength) {
            return str;
        }
        // One width unit is held back for the ellipsis. Trace: with maxLength 5 and "你好世界" (width
        // 8), the budget of 4 fits 你好 (2+2), and the next char would make 6, so the result is 你好
        // followed by the ellipsis.
        int budget = maxLength - 1;
        int end = 0;
        int width = 0;
        while (end < str.length()) {
            int w = str.charAt(end) >= '\u00a1' ? 2 : 1;
            // The loop stops at the first char that would go over the budget, even when narrower
            // chars follow, so the kept text is always a prefix.
            if (width + w > budget) {
                break;
            }
            width += w;
            end++;
        }
        // If the cut falls inside a surrogate pair, the lone high surrogate is dropped too, so an
        // emoji is not split in half.
        if (end > 0 && Character.isHighSurrogate(str.charAt(end - 1))) {
            end--;
        }
        return str.substring(0, end) + ELLIPSIS;
    }

    public static String limitLength(String str, int maxLength) {
        return truncate(str, maxLength);
    }

    public static CharSequence highlight(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(nullToEmpty(text));
        // The end is capped at the text length, and a range left empty adds no span; for example,
        // start 3 and end 10 on "abcde" colour "de".
        int to = Math.min(end, span.length());
        if (start < to) {
            span.setSpan(new ForegroundColorSpan(color), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The text with [start, end) in the colour its one caller gives: the receipt tip's text colour. */
    public static CharSequence limitTextViewWidth(CharSequence text, int start, int end, int color) {
        // A null text gives an empty, uncoloured span through highlight's nullToEmpty.
        return highlight(text == null ? null : text.toString(), start, end, color);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppUtils.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip has no label, and null text copies an empty string.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, nullToEmpty(text)));
        }
    }
}
