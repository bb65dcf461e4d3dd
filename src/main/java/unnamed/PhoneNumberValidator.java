/*
 * Checks, formats and masks phone numbers. isValid wants bare digits and compares the length with
 * the lengths the CountryCode table lists for the resolved code, while isPhoneNumber is looser and
 * meant for free text.
 */
package unnamed;

import com.tencent.wework.common.controller.InternationalCodeEngine;

/**
 * 手机号的校验、格式化和打码。
 */
public class PhoneNumberValidator {
    /** E.164 的号码最多 15 位；再短于 5 位的不当作电话号码。 */
    static final int MIN_DIGITS = 5;
    static final int MAX_DIGITS = 15;

    /**
     * 号码只含数字，且位数是该区号允许的位数之一；区号表里没有位数时，按 5 到 15 位算。
     * 中国大陆（86）的手机号还须以 1 开头。
     */
    public static boolean isValid(String internationalCode, String number) {
        if (number == null || number.length() == 0 || !isDigits(number)) {
            return false;
        }
        // The lookups below use the code returned here, not the raw input.
        String code = InternationalCodeEngine.getValidInternationalCode(internationalCode);
        // Only under the default code must the number start with 1, so "23800138000" fails before
        // any length check.
        if (InternationalCodeEngine.DEFAULT_INTERNATIONAL_CODE.equals(code) && number.charAt(0) != '1') {
            return false;
        }
        int[] lengths = CountryCode.fromCode(code).getNumberLengths();
        // An empty length list means the table knows no lengths for this code.
        if (lengths.length == 0) {
            return number.length() >= MIN_DIGITS && number.length() <= MAX_DIGITS;
        }
        // Only an exact match passes: with lengths {11}, the 10-digit "1380013800" falls through
        // to false.
        for (int length : lengths) {
            if (number.length() == length) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidNumber(String internationalCode, String number) {
        return isValid(internationalCode, number);
    }

    /**
     * 看起来像电话号码：可带开头的 "+"，中间可有空格和 "-"，数字有 5 到 15 位。
     */
    public static boolean isPhoneNumber(String text) {
        if (text == null) {
            return false;
        }
        // Only one leading "+" is skipped, and a second "+" fails as a non-digit. For example,
        // "+86 138-0013-8000" counts 13 digits and passes.
        String s = text.trim();
        if (s.startsWith("+")) {
            s = s.substring(1);
        }
        int digits = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                digits++;
            } else if (c != ' ' && c != '-') {
                return false;
            }
        }
        return digits >= MIN_DIGITS && digits <= MAX_DIGITS;
    }

    /** 11 位号码按 3-4-4 分组，例如 "138 0013 8000"；其他号码原样返回。 */
    public static String formatPhoneNumber(String number) {
        // Null and anything other than exactly 11 digits come back unchanged.
        if (number == null || number.length() != 11 || !isDigits(number)) {
            return number;
        }
        return number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7);
    }

    /** 只留后 4 位，其余换成 "*"。 */
    public static String maskNumber(String number) {
        return WeworkStringUtil.maskMobileNumber(null, number);
    }

    /**
     * An empty string passes, so callers check the length themselves.
     */
    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
