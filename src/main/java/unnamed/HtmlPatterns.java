package unnamed;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The patterns that find links, mail addresses and phone numbers in message text, and the anchor
 * and div tags of the rich messages. Web, mail and phone come from android.util.Patterns.
 */
public class HtmlPatterns {

    public static final Pattern WEB_URL = Patterns.WEB_URL;

    public static final Pattern EMAIL_ADDRESS = Patterns.EMAIL_ADDRESS;

    public static final Pattern PHONE = Patterns.PHONE;

    /**
     * Dates and times look like phone numbers to PHONE: a candidate that holds one is no phone.
     */
    public static final Pattern PHONE_EXCLUDE = Pattern.compile(
            "\\d{4}[-/.]\\d{1,2}[-/.]\\d{1,2}|\\d{1,2}:\\d{2}(:\\d{2})?");

    /**
     * Runs of digits, in group 0 and group 1.
     */
    public static final Pattern DIGIT_GROUPS = Pattern.compile("(\\d+)");

    /**
     * An anchor: group 1 is the href, group 2 the inner html.
     */
    public static final Pattern linkPattern = Pattern.compile(
            "<a\\s+[^>]*?href\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>(.*?)</a>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * A div: group 1 is its class, group 2 the inner html.
     */
    public static final Pattern divPattern = Pattern.compile(
            "<div\\s+[^>]*?class\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>(.*?)</div>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public static Pattern compile(String regex) {
        return Pattern.compile(regex);
    }

    /**
     * The matched text with only its digits and plus signs, as a tel: link wants it.
     */
    public static String digitsAndPlusOnly(Matcher matcher) {
        return Patterns.digitsAndPlusOnly(matcher);
    }
}
