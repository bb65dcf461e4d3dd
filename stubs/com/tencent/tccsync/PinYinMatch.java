package com.tencent.tccsync;

import android.icu.text.Transliterator;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the pinyin matcher of the tccsync library (native, not served by any registry).
 * Pinyin comes from Android's ICU transliterator (Han-Latin, accents dropped); matching is done
 * here: a keyword matches a name by its characters, by whole syllables, by syllable initials or
 * by a mix; a keyword of digits is compared on the dial pad's letters.
 */
public class PinYinMatch {
    private static final String T9_KEYS = "22233344455566677778889999";
    private static Transliterator transliterator = null;
    private static boolean transliteratorFailed = false;

    /**
     * The lowercase syllable of one character; a character without pinyin stands for itself.
     */
    private static synchronized String syllable(char c) {
        if (c < 0x80) {
            return String.valueOf(Character.toLowerCase(c));
        }
        if (transliterator == null && !transliteratorFailed) {
            try {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            } catch (RuntimeException e) {
                transliteratorFailed = true;
            }
        }
        String result = transliterator == null ? String.valueOf(c) : transliterator.transliterate(String.valueOf(c)).trim();
        return result.isEmpty() ? String.valueOf(c) : result;
    }

    public static String getPinyin(String text) {
        StringBuilder quanpin = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                quanpin.append(syllable(text.charAt(i)));
            }
        }
        return quanpin.toString();
    }

    /**
     * Puts the full pinyin in quanpin and returns the initials: "张三" gives "zs" and "zhangsan".
     */
    public static String getPinyin(String text, AtomicReference<String> quanpin) {
        StringBuilder initials = new StringBuilder();
        StringBuilder full = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                String s = syllable(text.charAt(i));
                initials.append(s.charAt(0));
                full.append(s);
            }
        }
        if (quanpin != null) {
            quanpin.set(full.toString());
        }
        return initials.toString();
    }

    private static String normalize(String s, boolean t9) {
        if (!t9) {
            return s.toLowerCase();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = Character.toLowerCase(s.charAt(i));
            out.append(c >= 'a' && c <= 'z' ? T9_KEYS.charAt(c - 'a') : c);
        }
        return out.toString();
    }

    /**
     * Whether the keyword matches name from character index, ending after at least one character;
     * returns the number of characters matched, or 0.
     */
    private static int matchFrom(String[] syllables, int index, String keyword) {
        if (keyword.isEmpty()) {
            return 0;
        }
        if (index >= syllables.length) {
            return -1;
        }
        String s = syllables[index];
        if (s.startsWith(keyword)) {
            return 1;
        }
        if (keyword.startsWith(s)) {
            int rest = matchFrom(syllables, index + 1, keyword.substring(s.length()));
            if (rest >= 0) {
                return rest + 1;
            }
        }
        if (keyword.charAt(0) == s.charAt(0)) {
            int rest = matchFrom(syllables, index + 1, keyword.substring(1));
            if (rest >= 0) {
                return rest + 1;
            }
        }
        return -1;
    }

    /**
     * On a match, start and length give the matched characters of name.
     */
    public static boolean pinyinMatch(String name, String keyword, AtomicInteger start, AtomicInteger length) {
        if (name == null || keyword == null || keyword.isEmpty()) {
            return false;
        }
        boolean t9 = keyword.matches("[0-9]+");
        int direct = normalize(name, t9).indexOf(normalize(keyword, t9));
        if (direct >= 0 && !t9) {
            start.set(direct);
            length.set(keyword.length());
            return true;
        }
        String[] syllables = new String[name.length()];
        for (int i = 0; i < name.length(); i++) {
            syllables[i] = normalize(syllable(name.charAt(i)), t9);
        }
        String key = normalize(keyword, t9);
        for (int i = 0; i < syllables.length; i++) {
            int matched = matchFrom(syllables, i, key);
            if (matched > 0) {
                start.set(i);
                length.set(matched);
                return true;
            }
        }
        return false;
    }

    /** Matches the keyword's digits against the number's digits, ignoring other characters. */
    public static boolean telNumStrMatch(String number, String keyword, AtomicInteger start, AtomicInteger length) {
        if (number == null || keyword == null || keyword.isEmpty()) {
            return false;
        }
        StringBuilder digits = new StringBuilder();
        int[] positions = new int[number.length()];
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c) || c == '+' || c == '*' || c == '#') {
                positions[digits.length()] = i;
                digits.append(c);
            }
        }
        int at = digits.indexOf(keyword);
        if (at < 0) {
            return false;
        }
        start.set(positions[at]);
        length.set(positions[at + keyword.length() - 1] - positions[at] + 1);
        return true;
    }
}
