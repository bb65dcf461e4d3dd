package unnamed;

/**
 * 前后台状态：读 AppForegroundUtils；去第三方应用验证身份时，离开前台不算用户切走。
 */
public class ForegroundState {
    private static boolean thirdAuthPending = false;

    public static boolean isAppOnForeground() {
        return AppForegroundUtils.isForeground();
    }

    public static boolean isInBackground() {
        return AppForegroundUtils.isBackground() && !thirdAuthPending;
    }

    public static void setIgnoreForeground(boolean ignore) {
        AppForegroundUtils.setOpeningExternalApp(ignore);
    }

    /** A login through a third-party app was started and has not answered yet. */
    public static void setThirdAuthPending(boolean pending) {
        thirdAuthPending = pending;
    }
}
