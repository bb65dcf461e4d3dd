package unnamed;

/**
 * 电话号码的规整：去掉分隔符，去掉国家码，转成大陆手机号。
 */
public class PhoneNumberNormalizer {

    /** Keeps digits, '+', '*' and '#'; drops spaces, dashes, brackets and other separators. */
    public static String filterPhoneChars(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if ((c >= '0' && c <= '9') || c == '+' || c == '*' || c == '#') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Drops a leading +86, 0086 or 86 from an already filtered number. */
    public static String normalizeNumber(String number) {
        if (number == null) {
            return "";
        }
        if (number.startsWith("+86")) {
            return number.substring(3);
        }
        if (number.startsWith("0086")) {
            return number.substring(4);
        }
        if (number.startsWith("86") && number.length() == 13) {
            return number.substring(2);
        }
        return number;
    }

    /** The last keepDigits digits of a longer number, e.g. the 11-digit mobile behind a country code. */
    public static String stripCountryCode(String number, int keepDigits) {
        String filtered = filterPhoneChars(number);
        return filtered.length() > keepDigits ? filtered.substring(filtered.length() - keepDigits) : filtered;
    }

    /** The number as an 11-digit mainland mobile (1xxxxxxxxxx), or null if it is none. */
    public static String toChineseMobileNumber(String number) {
        String n = normalizeNumber(filterPhoneChars(number));
        return n.length() == 11 && n.charAt(0) == '1' ? n : null;
    }
}
