package unnamed;

/**
 * Names that the login server sends for its sign-in methods (display names, hints, error
 * texts). The server sends one name in the user's language, so it is shown as sent, without
 * the spaces and line ends around it.
 */
public final class LocaleNameUtil {
    private LocaleNameUtil() {
    }

    public static String getName(String name) {
        return name == null ? "" : name.trim();
    }
}
