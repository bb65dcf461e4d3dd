/*
 * Checks, each time an activity resumes, whether the gesture password page should appear.
 * Activities in the exempt list are skipped. The check is also skipped while that page is already
 * open, while the splash shows, or while logged out. Otherwise the decision is passed to
 * GesturePasswordManager.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.tencent.wework.launch.WwApplication;
import com.tencent.wework.setting.controller.GesturePwdActivity;

import java.util.ArrayList;

public class GestureLifeCycle extends ActivityLifecycleCallbacks {
    /**
     * Compared by exact class, so subclasses of an exempt activity are still checked.
     */
    private static final ArrayList<Class> gestureExemptActivities = new ArrayList<>();

    static {
        gestureExemptActivities.add(GesturePwdActivity.class);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!gestureExemptActivities.contains(activity.getClass())) {
            if (ActivityTracker.getInstance().hasActivityOfClass(GesturePwdActivity.class)
                    || WwApplication.showAppSplash()
                    || !AccountManager.isLoggedIn()) {
                LogUtil.log(Log.INFO, "GestureLifeCycle", "exist GesturePwdActivity");
            } else {
                GesturePasswordManager.getInstance().checkGestureOnResume(activity);
            }
        }
    }
}
