/*
 * Checks and asks for Android runtime permissions, and leads the user to the settings page after a
 * refusal. Every callback-based request funnels into requestPermissions. If the app context
 * already holds all the names, it answers true at once; otherwise it adds a RequestFragment to the
 * top activity, which asks the system in onCreate and reports one combined answer from
 * onRequestPermissionsResult. The permission arrays are the groups that both the has checks and
 * the request calls pass through, and the four alternative dialog names all land in
 * showPermissionDeniedDialog.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, requests and the dialog shown after a refusal. A request goes
 * through a headless fragment added to the top activity, which gets the answer and hands it to
 * the callback; permissions already granted are answered at once.
 */
public class PermissionHelper {
    /**
     * A group counts as held only when every name in it is granted, because hasPermissions stops
     * at the first name that is not; requests ask for the whole group at once.
     */
    public static final String[] sdcardPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] phoneStatePermissions = {Manifest.permission.READ_PHONE_STATE};
    static final String[] cameraPermissions = {Manifest.permission.CAMERA};
    static final String[] contactPermissions = {
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    static final String[] calendarPermissions = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    static final String[] recordPermissions = {Manifest.permission.RECORD_AUDIO};
    static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set on each added fragment but never looked up here, so two requests in flight each add
     * their own fragment.
     */
    private static final String FRAGMENT_TAG = "permission_request";

    /**
     * Told whether every asked permission is granted. Callers write it as onPermissionResult or
     * onResult; each default hands on to the other, so the one written gets the answer.
     */
    public interface PermissionCallback {
        /**
         * An implementation must override at least one of the two methods; with neither, each
         * default calls the other until the stack overflows. The code here always calls
         * onPermissionResult.
         */
        default void onPermissionResult(boolean granted) {
            onResult(granted);
        }

        default void onResult(boolean granted) {
            onPermissionResult(granted);
        }
    }

    /**
     * Adds no methods; it is answered exactly like PermissionCallback.
     */
    public interface CameraPermissionCallback extends PermissionCallback {
    }

    /** Told when the user leaves the refusal dialog without going to the settings. */
    public interface PermissionDeniedCallback {
        void cancel();
    }

    // ---- checks ----

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // Also reached with no names at all: for example, requestPermission on an app that
        // declares no dangerous permissions gets true without any prompt.
        return true;
    }

    public static boolean hasSdcardPermission(Context context) {
        return hasPermissions(context, sdcardPermissions);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermissions(context, phoneStatePermissions);
    }

    /** The permissions the app cannot start without: storage and phone state. */
    public static boolean hasRequiredPermissions(Context context) {
        return hasSdcardPermission(context) && hasPhoneStatePermission(context);
    }

    public static boolean hasCalendarPermission(Context context) {
        return hasPermissions(context, calendarPermissions);
    }

    public static boolean hasContactPermission(Context context) {
        return hasPermissions(context, contactPermissions);
    }

    // ---- requests ----

    public static void requestPermissions(PermissionCallback callback, String... permissions) {
        // The check needs only the application context; an activity is needed just to host the
        // system prompt.
        Context context = AppUtils.appContext;
        if (hasPermissions(context, permissions)) {
            callback.onPermissionResult(true);
            return;
        }
        // the stack's top, foreground or not: the launcher asks from its onCreate, before any resume
        Activity activity = ActivityTracker.getInstance().getTopValidActivity();
        // With no activity to host the prompt, the request counts as refused, so the callback is
        // still answered once.
        if (activity == null) {
            callback.onPermissionResult(false);
            return;
        }
        // The fields are set directly rather than through fragment arguments, so they live only in
        // this instance; RequestFragment.onCreate handles the case where they come back empty.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        // commitAllowingStateLoss doesn't throw if the activity has already saved its state. The
        // transaction runs later, so the fragment's onCreate, and with it the prompt, happens
        // after this method returns.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Asks for every runtime permission that the app declares and does not hold yet. */
    public static void requestPermission(PermissionCallback callback) {
        requestPermissions(callback, declaredRuntimePermissions(AppUtils.appContext));
    }

    /**
     * Reads the names the manifest requests and keeps those whose base protection has the
     * dangerous bit. A normal permission such as INTERNET has base level 0 and is skipped, while
     * CAMERA is kept.
     */
    static String[] declaredRuntimePermissions(Context context) {
        List<String> result = new ArrayList<String>();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String name : info.requestedPermissions) {
                    PermissionInfo permission = pm.getPermissionInfo(name, 0);
                    if ((permission.getProtection() & PermissionInfo.PROTECTION_DANGEROUS) != 0) {
                        result.add(name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The catch sits outside the loop, so a lookup that throws ends the scan; the names
            // kept up to then are still returned.
            LogUtil.w("PermissionHelper", "declaredRuntimePermissions", e);
        }
        return result.toArray(new String[0]);
    }

    public static void checkPermission(PermissionCallback callback) {
        requestPermission(callback);
    }

    public static void requestCameraPermission(PermissionCallback callback) {
        requestPermissions(callback, cameraPermissions);
    }

    /** The activity itself gets the answer in onRequestPermissionsResult. */
    public static void requestCameraPermission(Activity activity, int requestCode) {
        // Bypasses the fragment and the already-granted shortcut, so the activity gets a result
        // even when the camera is already allowed.
        ActivityCompat.requestPermissions(activity, cameraPermissions, requestCode);
    }

    public static void checkCameraPermission(PermissionCallback callback) {
        requestPermissions(callback, cameraPermissions);
    }

    public static void requestContactPermission(PermissionCallback callback) {
        requestPermissions(callback, contactPermissions);
    }

    public static void checkContactPermission(PermissionCallback callback) {
        requestPermissions(callback, contactPermissions);
    }

    public static void requestCalendarPermission(PermissionCallback callback) {
        requestPermissions(callback, calendarPermissions);
    }

    public static void checkRecordPermission(PermissionCallback callback) {
        requestPermissions(callback, recordPermissions);
    }

    public static void requestLocationPermission(PermissionCallback callback) {
        requestPermissions(callback, locationPermissions);
    }

    /** The same request written as with(context).request(...).subscribe(action). */
    public static Request with(Context context) {
        // The context is ignored: the request still checks against the app context and prompts
        // through the top activity.
        return new Request();
    }

    public static class Request {
        /**
         * Starts empty, so subscribe without a call to request(...) is answered true at once.
         */
        private String[] permissions = new String[0];

        public Request request(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void subscribe(final ResultAction<Boolean> action) {
            // Overrides onPermissionResult, the method this helper calls, so the action gets the
            // answer directly.
            requestPermissions(new PermissionCallback() {
                @Override
                public void onPermissionResult(boolean granted) {
                    action.call(granted);
                }
            }, permissions);
        }
    }

    // ---- after a refusal ----

    /** Says which permission is off and offers the app's settings page. */
    public static void showPermissionDeniedDialog(final Activity activity, int permissionNameRes,
                                                  final PermissionDeniedCallback callback) {
        // A missing or finishing activity can't host the dialog; nothing is shown then, and the
        // callback is not called either.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.permission_denied_tip, activity.getString(permissionNameRes)))
                .setPositiveButton(R.string.permission_open_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 0 comes back to the activity's onActivityResult; the
                        // PermissionDeniedCallback is not called on this path.
                        openPermissionSettings(activity, 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A back press or a touch outside the dialog also counts as a cancel. The
                        // negative button dismisses rather than cancels, so cancel runs only once
                        // when the dialog closes.
                        if (callback != null) {
                            callback.cancel();
                        }
                    }
                })
                .show();
    }

    public static void showPermissionDialog(Activity activity, int permissionNameRes, PermissionDeniedCallback callback) {
        showPermissionDeniedDialog(activity, permissionNameRes, callback);
    }

    public static void showPermissionTip(Activity activity, int permissionNameRes, PermissionDeniedCallback callback) {
        showPermissionDeniedDialog(activity, permissionNameRes, callback);
    }

    public static void showDeniedDialog(Activity activity, int permissionNameRes, PermissionDeniedCallback callback) {
        showPermissionDeniedDialog(activity, permissionNameRes, callback);
    }

    public static void showPermissionDenied(Activity activity, int permissionNameRes, PermissionDeniedCallback callback) {
        showPermissionDeniedDialog(activity, permissionNameRes, callback);
    }

    public static void openPermissionSettings(Activity activity, int requestCode) {
        // Opens the system details page for this package, where the user can switch permissions
        // on.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // For example, if nothing on the device handles the settings action, the failure is
            // only logged and no page opens.
            LogUtil.w("PermissionHelper", "openPermissionSettings", e);
        }
    }

    /** Asks once when attached, answers the callback and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment the system re-creates from saved state comes back with these fields
            // empty, because they are not saved. It then removes itself without prompting, and no
            // callback is answered.
            if (permissions == null || callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is the only one this fragment uses, so the result handler doesn't
            // check it.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            // An empty result, which the system sends when the request is interrupted, counts as
            // refused. For example, grants [GRANTED, DENIED] give false, and [GRANTED, GRANTED]
            // give true.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionCallback cb = callback;
            // Cleared before the removal so a later delivery to this instance can't answer the
            // same callback twice; the callback runs last, after the removal is queued.
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb != null) {
                cb.onPermissionResult(all);
            }
        }
    }
}
