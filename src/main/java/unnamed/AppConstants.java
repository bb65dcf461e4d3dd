package unnamed;

/**
 * Identifiers this app presents to other services.
 */
public final class AppConstants {
    /**
     * The id under which the app asks WeChat for sign-in codes and payments; the app registers
     * under its package name.
     */
    public static final String APP_ID = "com.zhengwu.wuhan";

    private AppConstants() {
    }
}
