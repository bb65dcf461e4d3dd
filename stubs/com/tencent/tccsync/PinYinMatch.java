package com.tencent.tccsync;

import android.icu.text.Transliterator;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the pinyin matcher of the tccsync library (native, not served by any registry).
 * Pinyin comes from Android's ICU transliterator (Han-Latin); matching is done here.
 */
public class PinYinMatch {

    private static Transliterator sHanLatin;

    private static synchronized String syllable(char c) {
        if (c < 0x80) {
            return String.valueOf(c).toLowerCase(Locale.ROOT);
        }
        try {
            if (sHanLatin == null) {
                sHanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            }
            return sHanLatin.transliterate(String.valueOf(c)).trim();
        } catch (RuntimeException e) {
            return String.valueOf(c);
        }
    }

    /** The full pinyin of the text, syllables joined without separators. */
    public static String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(syllable(text.charAt(i)));
        }
        return sb.toString();
    }

    public static void getPinyin(String text, AtomicReference<String> out) {
        out.set(getPinyin(text));
    }

    /**
     * Matches the keyword against the text, directly or through its characters' pinyin (whole
     * syllables, initials, or a syllable's prefix at the end); gives the first match's start and
     * length in the text's characters.
     */
    public static boolean pinyinMatch(String text, String keyword, AtomicInteger start, AtomicInteger length) {
        if (text == null || keyword == null || keyword.isEmpty()) {
            return false;
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        int direct = text.toLowerCase(Locale.ROOT).indexOf(key);
        if (direct >= 0) {
            start.set(direct);
            length.set(keyword.length());
            return true;
        }
        String[] syllables = new String[text.length()];
        for (int i = 0; i < syllables.length; i++) {
            syllables[i] = syllable(text.charAt(i));
        }
        for (int i = 0; i < syllables.length; i++) {
            int end = matchFrom(syllables, i, key, 0);
            if (end > i) {
                start.set(i);
                length.set(end - i);
                return true;
            }
        }
        return false;
    }

    /** Returns the index after the last character used to match key from pos, or -1. */
    private static int matchFrom(String[] syllables, int index, String key, int pos) {
        if (pos == key.length()) {
            return index;
        }
        if (index >= syllables.length || syllables[index].isEmpty()) {
            return -1;
        }
        String s = syllables[index];
        String rest = key.substring(pos);
        if (rest.length() <= s.length() && s.startsWith(rest)) {
            return index + 1;
        }
        if (rest.startsWith(s)) {
            int end = matchFrom(syllables, index + 1, key, pos + s.length());
            if (end >= 0) {
                return end;
            }
        }
        if (rest.charAt(0) == s.charAt(0)) {
            return matchFrom(syllables, index + 1, key, pos + 1);
        }
        return -1;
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
