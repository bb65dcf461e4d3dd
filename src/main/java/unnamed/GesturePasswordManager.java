/*
 * Process-wide singleton holding whether the gesture password has been passed this session.
 * GestureLifeCycle calls checkGestureOnResume on each resume. A gesture page opens only when the
 * flag is false and the password is enabled in GesturePrefs. Past five stored attempts, the user
 * is instead sent to reset and log in again. setGesturePwdPassed must be called with false before
 * any prompt can appear, since the flag starts as true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.R;
import com.tencent.wework.setting.controller.GesturePwdActivity;
import com.tencent.wework.setting.controller.SettingGestureActivity;

public class GesturePasswordManager {
    private static String TAG = "GesturePasswordManager";
    private static GesturePasswordManager sInstance = new GesturePasswordManager();

    private boolean gesturePwdPassed = true;

    private GesturePasswordManager() {
    }

    public static GesturePasswordManager getInstance() {
        return sInstance;
    }

    /**
     * Returns true when showing a gesture screen was attempted, even if the launch then returned
     * false; returns false when the password is already passed or disabled.
     */
    public boolean checkGestureOnResume(Activity activity) {
        Log.d(TAG, ", activity:" + activity.getClass().getSimpleName() + ", isGesturePwdPassed: " + gesturePwdPassed);
        if (!gesturePwdPassed) {
            return tryShowGesture(activity);
        }
        return false;
    }

    private boolean tryShowGesture(Activity activity) {
        if (canShowGesturePage()) {
            boolean gotoGesture = gotoGesturePage(activity);
            LogUtil.log(Log.INFO, TAG, "gesturePwdCheck return gotoGesture:" + gotoGesture);
            // This returns true whatever gotoGesturePage returned; that result is only logged.
            return true;
        }
        LogUtil.log(Log.INFO, TAG, "gesturePwdCheck return false");
        return false;
    }

    private boolean gotoGesturePage(Activity activity) {
        int times = GesturePrefs.getGesturePswTimes();
        // The count comes from GesturePrefs; 6 or more sends the user to reset and log in again
        // instead of showing the gesture page.
        if (times > 5) {
            LogUtil.log(Log.INFO,TAG, "go ges psw verify acc.");
            //判断 activity 是否是 null,导致 NPE
            if (null == activity) {
                LogUtil.log(Log.WARN, TAG, "gotoGesturePage. activity is null. return 2");
                return false;
            }
            SettingGestureActivity.resetAndRelogin(activity);
            LogUtil.log(Log.INFO, TAG, "gotoGesturePage. for more than 5 times:" + times);
            return true;
        }

        // A top valid activity must exist for the page to open, but the intent is started from the
        // activity that was passed in.
        Activity activ = ActivityTracker.getInstance().getTopValidActivity();
        if (null == activ) {
            LogUtil.log(Log.WARN,TAG, "gotoGesturePage. activity is null. return");
            return  false;
        }

        Intent intent = new Intent(activity, GesturePwdActivity.class);
        intent.putExtra("arg_page_state", 2);
        intent.putExtra("arg_hide_top_bar", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.alpha_in, com.tencent.qmui.R.anim.slide_still);

        LogUtil.log(Log.INFO, TAG, "gotoGesturePage for less than 5 times:" + times + ", activity:" + activ.getClass().getSimpleName() + ",context:" + activity.getClass().getSimpleName());
        return true;
    }

    /**
     * Shows only when the gesture password is enabled and not yet passed; both conditions are read
     * and logged on every call.
     */
    private boolean canShowGesturePage() {
        boolean isGesturePwdPassed = getInstance().isGesturePwdPassed();
        boolean result = true;
        if (!GesturePrefs.isGesturePwdEnabled()) {
            result = false;
        }
        if (isGesturePwdPassed) {
            result = false;
        }
        LogUtil.log(Log.INFO, TAG, "isGesturePwdEnable : " + GesturePrefs.isGesturePwdEnabled() + " isGesturePwdPassed : " + isGesturePwdPassed + ", canShow : " + result);
        return result;
    }

    public void setGesturePwdPassed(boolean isPass) {
        this.gesturePwdPassed = isPass;
    }

    public boolean isGesturePwdPassed() {
        return this.gesturePwdPassed;
    }

    public boolean isGesturePwdEnable() {
        return GesturePrefs.isGesturePwdEnabled();
    }
}
