package unnamed;

/**
 * Empty-text checks for texts that may be null.
 */
public class StringChecker {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }
}
