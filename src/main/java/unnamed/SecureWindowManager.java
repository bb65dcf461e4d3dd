/*
 * Decides which activities get FLAG_SECURE, which blocks screenshots and screen recording of their
 * windows, and applies that choice to every live activity. isSecureActivity checks one activity
 * against the config and a fixed class list, and updateSecureWindows walks the activity stack to
 * add or clear the flag.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

import com.tencent.wework.login.controller.LocalLoginAuthActivity;
import com.tencent.wework.login.controller.LocalLoginInitialBindAccountActivity;
import com.tencent.wework.login.controller.LocalLoginPasswordInitializationActivity;
import com.tencent.wework.login.controller.LoginRememberLocalAccountActivity;
import com.tencent.wework.login.controller.LoginResetPasswordActivity;
import com.tencent.wework.msg.controller.ReadBurnOpenImageActivity;
import com.tencent.wework.msg.controller.ReadBurnOpenTextActivity;
import com.tencent.wework.setting.controller.PasswordModificationActivity;

import java.lang.ref.WeakReference;

public final class SecureWindowManager {
    private static final Class[] secureActivities = {
            LocalLoginAuthActivity.class,
            LoginRememberLocalAccountActivity.class,
            LocalLoginInitialBindAccountActivity.class,
            LocalLoginPasswordInitializationActivity.class,
            PasswordModificationActivity.class,
            ReadBurnOpenTextActivity.class,
            ReadBurnOpenImageActivity.class,
            LoginResetPasswordActivity.class,
    };

    /**
     * When the config does not allow screenshots, every activity counts as secure; otherwise only
     * instances of the listed classes do, and isInstance also matches their subclasses.
     */
    public static boolean isSecureActivity(Activity activity) {
        boolean isSecureActivity = true;
        if (!AppConfig2.isScreenshotAllowed()) {
            return isSecureActivity;
        }
        isSecureActivity = false;
        for (Class secureActivity : secureActivities) {
            if (secureActivity.isInstance(activity)) {
                return true;
            }
        }
        return isSecureActivity;
    }

    public static void updateSecureWindows() {
        boolean isSecureAllowScreenshots = AppConfig2.isScreenshotAllowed();
        Logger2.info("WwSecureActivityManager", "updateSecureWindow isSecureAllowScreenshots:" + isSecureAllowScreenshots);
        for (WeakReference<Activity> weakReference :
                ActivityStack.getInstance().getAllActivities()) {
            Activity activity = weakReference.get();
            if (activity != null) {
                // The flag is added when screenshots are disallowed, the activity is listed or
                // BuildConfig.secureWindowEnabled is false, and cleared otherwise; activities
                // already reclaimed by the garbage collector are skipped.
                if (!isSecureAllowScreenshots || isSecureActivity(activity) || !BuildConfig.secureWindowEnabled) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        }
    }
}
