/*
 * Every method forwards to a StringUtils2 helper or to TextUtils, except encode, encodeKey and
 * formatTime, so several names share one behavior; for example, every byte-array-to-text method
 * here returns bytesToStringSafe's result.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具：StringUtils2 的全部方法，加上协议字段（UTF-8 字节数组）与字符串互转的简写。
 * 字节转字符串时 null 得到 ""，字符串转字节时 null 得到空数组。
 */
public class StringUtils extends StringUtils2 {

    public static String bytesToString(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static String nullToEmpty(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static CharSequence nullToEmpty(CharSequence in) {
        return nullToEmptySequence(in);
    }

    public static String safeString(String in) {
        // This class has no String overload of nullToEmpty, so the call resolves to an inherited
        // one that returns String, not to nullToEmpty(CharSequence), whose CharSequence result
        // could not be returned as a String.
        return nullToEmpty(in);
    }

    public static String asString(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static String fromBytes(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static String toUtf8String(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static String safeString(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static String toStringValue(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static String toDisplayString(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static String toText(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static CharSequence toDisplayText(byte[] in) {
        return bytesToStringSafe(in);
    }

    public static CharSequence toDisplayText(CharSequence text) {
        return nullToEmptySequence(text);
    }

    public static byte[] utf8Bytes(String in) {
        return stringToBytesOrEmpty(in);
    }

    /** The text as a field of the core's messages takes it: null becomes "". */
    public static String encode(String in) {
        // Unlike utf8Bytes, this keeps the text as a String; encodeKey does the same.
        return in == null ? "" : in;
    }

    public static String encodeKey(String in) {
        return in == null ? "" : in;
    }

    public static String nullAsEmpty(String in) {
        return nullToEmpty(in);
    }

    public static CharSequence normalize(CharSequence in) {
        return nullToEmptySequence(in);
    }

    public static boolean isEmptyString(String str) {
        return TextUtils.isEmpty(str);
    }

    /** trim 为 true 时，只含空白也算空。 */
    public static boolean isEmpty(String str, boolean trim) {
        // For "  ", trim true gives true, while trim false gives false because TextUtils.isEmpty
        // checks only for null and zero length.
        return trim ? isBlankOrNull(str) : TextUtils.isEmpty(str);
    }

    public static String formatTime(String pattern, long timeMillis) {
        // A new formatter per call uses the default time zone, so "HH:mm" can give different text
        // on phones in different zones; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
