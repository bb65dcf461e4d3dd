package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

/**
 * Calls into AppOpsManager are guarded because permissionToOp and Context.getSystemService(Class)
 * exist only from API 23.
 */
public final class AppOpsCompat {
    /**
     * Returns the app op for the given permission, or {@code null} below API 23.
     */
    public static String permissionToOp(final String permission) {
        // Callers must handle null here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return AppOpsManager.permissionToOp(permission);
    }

    /**
     * Notes a proxied app op without throwing; returns {@link AppOpsManager#MODE_IGNORED} below API 23.
     */
    public static int noteProxyOp(final Context context, final String op,
                                  final String proxyPkg) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return AppOpsManager.MODE_IGNORED;
        }
        return context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, proxyPkg);
    }
}
