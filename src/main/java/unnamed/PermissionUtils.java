/*
 * Static helpers for Android runtime permissions: hasPermissions asks the platform for the current
 * grant state, verifyPermissions reads the results handed back after a request, and
 * openPermissionSettings is the fallback once the user must grant by hand.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and the jump to the app's system settings page.
 */
public class PermissionUtils
{
    /**
     * An empty array returns true because the loop never runs, and the first denied permission
     * ends the check.
     */
    public static boolean hasPermissions(Context context, String[] permissions)
    {
        for (String permission : permissions)
        {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @return true when every result of a permission request is granted
     */
    public static boolean verifyPermissions(int[] grantResults)
    {
        // Here an empty result counts as denied, unlike an empty array in hasPermissions.
        if (grantResults == null || grantResults.length == 0)
        {
            return false;
        }
        for (int result : grantResults)
        {
            if (result != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }
        return true;
    }

    public static void openPermissionSettings(Activity activity)
    {
        // The "package" scheme with this app's package name points the details screen at this app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
