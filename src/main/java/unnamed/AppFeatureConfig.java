package unnamed;

/**
 * The product features this build ships with. Each switch gates a screen element or a flow
 * that the server's data then fills; this build ships every one of them.
 */
public final class AppFeatureConfig {
    private AppFeatureConfig() {
    }

    /** Sign-in by WeChat, SMS or a third-party app, where the login server offers it. */
    public static boolean supportsExternalLogin() {
        return true;
    }

    /** The login server's own sign-in methods (account and password, domain account). */
    public static boolean isLoginModeEnabled() {
        return true;
    }

    /** The help and feedback row of the settings. */
    public static boolean isHelpFeedbackEnabled() {
        return true;
    }

    public static boolean canUnbindWx() {
        return true;
    }

    public static boolean isDocShareEnabled() {
        return true;
    }

    /** Messages can be recalled within a day rather than two minutes. */
    public static boolean isLongRevokeEnabled() {
        return true;
    }

    public static boolean isGroupSwitchEnabled() {
        return true;
    }

    /** The group nickname row of the group settings. */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isCalendarRejectEnabled() {
        return true;
    }

    public static boolean isRemarkEnabled() {
        return true;
    }

    /**
     * Compares dotted versions number by number: "2.4.10" is newer than "2.4.9", and "2.5" than
     * "2.4.9". A part that is not a number counts as 0; a missing version is never newer.
     */
    public static boolean isNewerVersion(String version, String current) {
        if (version == null || version.trim().isEmpty()) {
            return false;
        }
        String[] parts = version.trim().split("\\.");
        String[] currentParts = current == null ? new String[0] : current.trim().split("\\.");
        int count = Math.max(parts.length, currentParts.length);
        for (int i = 0; i < count; i++) {
            int a = i < parts.length ? StringUtils2.toIntOrDefault(parts[i], 0) : 0;
            int b = i < currentParts.length ? StringUtils2.toIntOrDefault(currentParts[i], 0) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }
}
