/*
 * Collects settings on a builder and turns them into one InputFilter that runs in a fixed order on
 * each edit: every inserted char goes through the default and special-char drops, then every
 * accept pattern; the kept text, joined with the untouched text before and after the edit, is then
 * checked against the reject pattern; last, the kept text is cut from its end until it fits the
 * length limit. Returning null keeps the input as typed, any other string replaces it, and an
 * empty string refuses it.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 输入框过滤器的构造：长度上限、允许与拒绝的格式、默认过滤（表情与控制字符）、文件名特殊字符。
 * 有输入被截掉或拒绝时回调 OnFilterListener：1 超出字符上限（中文计 2），2 超出长度上限，3 格式不符。
 */
public class InputFilterBuilder {

    public interface OnFilterListener {
        void onFilter(int reason);
    }

    private static final String SPECIAL_CHARS = "\\/:*?\"<>|";

    private final OnFilterListener listener;

    /**
     * Zero or below means no limit, as the filter only checks it when greater than 0.
     */
    private int maxLength = -1;

    private boolean charLimit = false;

    private final List<Pattern> acceptPatterns = new ArrayList<>();

    /**
     * Parallel to acceptPatterns: whether dropping a character on that pattern reports reason 3.
     */
    private final List<Boolean> notifyAccept = new ArrayList<>();

    /**
     * Only one reject pattern is held; a later call replaces the earlier one.
     */
    private Pattern rejectPattern = null;

    private boolean notifyReject = false;

    private boolean defaultFilters = false;

    private boolean excludeSpecialChars = false;

    private InputFilterBuilder(OnFilterListener listener) {
        this.listener = listener;
    }

    public static InputFilterBuilder create(OnFilterListener listener) {
        return new InputFilterBuilder(listener);
    }

    public InputFilterBuilder maxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    /** The filter type of a name field is its length limit. */
    public InputFilterBuilder setFilterType(int filterType) {
        return maxLength(filterType);
    }

    /** The length limit counts a wide (e.g. Chinese) character as two. */
    public InputFilterBuilder enableCharLimit() {
        this.charLimit = true;
        return this;
    }

    /** Only characters matching the pattern (and every other accepted pattern) are kept. */
    public InputFilterBuilder acceptPattern(String regex, boolean notify) {
        this.acceptPatterns.add(Pattern.compile(regex));
        this.notifyAccept.add(notify);
        return this;
    }

    /** An input after which the text would contain the pattern is refused. */
    public InputFilterBuilder rejectPattern(String regex, boolean notify) {
        this.rejectPattern = Pattern.compile(regex);
        this.notifyReject = notify;
        return this;
    }

    /** Drops emoji and control characters other than line breaks. */
    public InputFilterBuilder enableDefaultFilters() {
        this.defaultFilters = true;
        return this;
    }

    /** Drops the characters a file name may not hold. */
    public InputFilterBuilder excludeSpecialChars() {
        this.excludeSpecialChars = true;
        return this;
    }

    private void notifyFilter(int reason) {
        if (listener != null) {
            listener.onFilter(reason);
        }
    }

    private int weight(CharSequence s) {
        if (!charLimit) {
            return s.length();
        }
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            // Every char above ASCII weighs two, so "ab中" weighs 4 with the char limit on and 3
            // without.
            w += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return w;
    }

    private boolean keep(char c) {
        // Surrogates are the two halves of characters outside the basic plane, where most emoji
        // lie; dropping each half drops the whole character.
        if (defaultFilters && (Character.isSurrogate(c) || (Character.isISOControl(c) && c != '\n'))) {
            return false;
        }
        return !(excludeSpecialChars && SPECIAL_CHARS.indexOf(c) >= 0);
    }

    /** The index of the first accepted pattern the character does not match, or -1. */
    private int refusingPattern(char c) {
        for (int i = 0; i < acceptPatterns.size(); i++) {
            // Each character is tested alone, so a pattern must describe one character, such as
            // [0-9].
            if (!acceptPatterns.get(i).matcher(String.valueOf(c)).matches()) {
                return i;
            }
        }
        return -1;
    }

    public InputFilter build() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder(end - start);
                boolean formatDropped = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (!keep(c)) {
                        continue;
                    }
                    int refused = refusingPattern(c);
                    if (refused >= 0) {
                        // Only the first refusing pattern decides whether this drop is reported.
                        formatDropped |= notifyAccept.get(refused);
                        continue;
                    }
                    kept.append(c);
                }
                if (formatDropped) {
                    notifyFilter(3);
                }
                // The text on either side of the replaced range dstart to dend, which the edit
                // leaves as it is.
                String before = dest.subSequence(0, dstart).toString();
                String after = dest.subSequence(dend, dest.length()).toString();
                // The whole text after the edit is tested, so a match spanning old and new text is
                // caught; an edit that keeps nothing, such as a delete, is never refused here.
                if (rejectPattern != null && kept.length() > 0
                        && rejectPattern.matcher(before + kept + after).find()) {
                    if (notifyReject) {
                        notifyFilter(3);
                    }
                    return "";
                }
                if (maxLength > 0) {
                    // Room is what the limit leaves beside the text outside the edit: with limit
                    // 10, the char limit on, 3 ASCII chars before and 2 after, room is 5, so
                    // pasting "中中中" (weight 6) keeps "中中" (weight 4) and reports reason 1.
                    int room = maxLength - weight(before) - weight(after);
                    if (weight(kept) > room) {
                        // Each pass removes one char from the end and weighs the whole kept text
                        // again.
                        while (kept.length() > 0 && weight(kept) > room) {
                            kept.setLength(kept.length() - 1);
                        }
                        notifyFilter(charLimit ? 1 : 2);
                    }
                }
                // An unchanged length means nothing was dropped, so null keeps the source with its
                // spans; a shorter result is plain text.
                return kept.length() == end - start ? null : kept.toString();
            }
        };
    }
}
