/*
 * Keeps a process-wide record of live activities and visible fragments, and drives foreground and
 * background work from the platform's activity lifecycle callbacks. Created activities are pushed
 * as weak references onto a stack ordered oldest to newest, and destroyed ones are popped. Lookups
 * walk the stack from newest to oldest, and some of them prune references that are cleared,
 * finishing or destroyed. Resume and stop callbacks detect the moves into and out of the
 * foreground and run the matching handler once per move; every resume also re-runs account, call
 * and permission checks. Fragments of support fragment activities are tracked from their resumed
 * callback to their paused callback through one shared lifecycle callback object.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.tencent.wework.apihost.WWAPIActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.controller.AttendanceEngine;
import com.tencent.wework.foundation.logic.AppStateManager;
import com.tencent.wework.launch.WwSafeTipsActivity;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.permission.ShadowActivity;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import moai.oss.OssDefine;

/**
 * Implements the platform's activity lifecycle callbacks. The private constructor and the static
 * initializer leave getInstance as the only way to obtain the single instance.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * isTrackable ignores an activity when its exact runtime class is in this list. contains
     * compares Class objects, so subclasses of a listed class are still tracked.
     */
    private static final List<Class<?>> ignoredActivityClasses = new ArrayList<>();

    private static ActivityTracker instance;
    /**
     * Static and shared by all callers. It is set true at class load and cleared either by
     * consumeFirstLaunch or by the first logged-in foreground transition in handleGoForeground.
     */
    private static boolean firstLaunch;

    /**
     * Holds the fragments currently resumed and visible. fragmentCallbacks fills and drains it
     * through addFragment and removeFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Activity stack, with the oldest at index 0 and the newest at the end. Weak references let
     * finished activities be collected even when popActivity is never reached. Copy-on-write
     * iterators walk a snapshot and do not support their own remove. That is why every loop below
     * removes through the list itself and keeps walking the snapshot.
     */
    private List<WeakReference<Activity>> activityRefs = new CopyOnWriteArrayList<>();

    static {
        ignoredActivityClasses.add(WwSafeTipsActivity.class);
        ignoredActivityClasses.add(WWAPIActivity.class);
        // The instance is created when the class loads, so getInstance never returns null.
        instance = new ActivityTracker();
        firstLaunch = true;
    }

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    /**
     * After this call, the next logged-in foreground transition takes the enterForeground path
     * instead of firstEnterForeground.
     */
    public void consumeFirstLaunch() {
        firstLaunch = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.log(Log.INFO, "WwActivityManager", "onActivityCreated: " + activity);
        // Ignored activities get no fragment callbacks and never enter the stack.
        // onActivityDestroyed still calls popActivity for them, and the call then finds nothing.
        if (!isTrackable(activity)) {
            return;
        }
        // A SuperActivity that reports isBroughtToFront is neither pushed nor registered for
        // fragment callbacks.
        if (activity instanceof SuperActivity && ((SuperActivity) activity).isBroughtToFront()) {
            return;
        }
        // Any activity except a login activity is left untracked when required permissions are
        // granted and checkAndShowLogin sends the user to login.
        if ((!(activity instanceof SuperActivity) || !((SuperActivity) activity).isLoginActivity()) && PermissionHelper.hasRequiredPermissions(AppUtils.appContext) && GlobalEventHelper.checkAndShowLogin(activity)) {
            return;
        }
        // A root activity wipes the stack first. Every tracked activity is finished and the list
        // is cleared, then the root is pushed as the only entry. Clearing after the push would
        // finish the root itself.
        if (activity instanceof SuperActivity && ((SuperActivity)activity).isRootActvity()) {
            clearAllActivities();
        }
        // Passing false makes the registration non-recursive: only fragments in this activity's
        // own fragment manager are reported, not their child fragments.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
        }
        pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.log(Log.INFO, "WwActivityManager", "onActivityStarted: " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.log(Log.INFO, "WwActivityManager", "onActivityResumed: " + activity);
        if (!isTrackable(activity)) {
            return;
        }
        GlobalEventHelper.prepareOnResume();
        GlobalEventHelper.refreshOnResume();
        // Foreground work runs only on the move from background to foreground, not on every
        // resume. The foreground flag is switched before handleGoForeground runs.
        if (AppForegroundUtils.isBackground()) {
            AppForegroundUtils.onForeground();
            handleGoForeground(activity);
            if (AppUtils.debugMode) {
                LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("after go foreground"));
            }
        }
        // Runs on every trackable resume, after any foreground handling, to set the call
        // controller's notification and capture state for the resumed activity.
        handleActivityChanged(activity);
        // The resume checks below run only for a login activity, during login, without required
        // permissions, or when checkAndShowLogin sends nobody away.
        if ((activity instanceof SuperActivity && ((SuperActivity) activity).isLoginActivity()) || AccountManager.isLoggingIn || !PermissionHelper.hasRequiredPermissions(AppUtils.appContext) || !GlobalEventHelper.checkAndShowLogin(activity)) {
            // When this check is true, handleWxExpire runs in place of all the remaining resume
            // checks below.
            if (com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager().GetGrandProfileService().IsWXExpired()) {
                GlobalEventHelper.handleWxExpire(activity);
            } else {
                NotificationBuilder.clearTrackedNotifications();
                if (AccountManager.isLogined()) {
                    GlobalEventHelper.checkNeedShowDialog(activity);
                }
                GlobalEventHelper.checkTimeZone();
                // Sends MultiPstnHide with code 1000 when hasMultiPstnCall is false or the resumed
                // SuperActivity asks to interrupt that bring-to-front. In any other case the multi
                // Pstn activity is brought to the front instead.
                if (!AccountManager.hasMultiPstnCall() || ((activity instanceof SuperActivity) && ((SuperActivity) activity).shouldInterruptBringMultiPstnActivityToFront())) {
                    AppUtils.getInstance().sendEvent("MultiPstnHide", 1000, 0, 0, null);
                } else {
                    PstnActivityUtil.bringMultiPstnActivityToFront(activity);
                }
                GlobalEventHelper.showThirdPartAuthIfNeeded();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.log(Log.INFO, "WwActivityManager", "onActivityPaused: " + activity);
        if (!isTrackable(activity)) {
            return;
        }
        GlobalEventHelper.onTopActivityChanged(activity);
        // Every trackable pause sends MultiPstnHide with code 1001, unlike the code 1000 sent from
        // onActivityResumed.
        AppUtils.getInstance().sendEvent("MultiPstnHide", 1001, 0, 0, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.log(Log.INFO, "WwActivityManager", "onActivityStopped: " + activity + ", valid: " + isTrackable(activity));
        if (!isTrackable(activity)) {
            return;
        }
        // getTopActivity returns null while the app is marked background. Otherwise it returns the
        // newest live entry and prunes dead references on the way.
        Activity top = getTopActivity();
        boolean isApplicationActive = AppForegroundUtils.isApplicationActive();
        LogUtil.log(Log.INFO, "WwActivityManager", "top: " + top + ", isApplicationActive: " + isApplicationActive);
        // The app goes to background only when isApplicationActive is false and either the
        // stopping activity is the top entry or there is no top. Example: with stack [A, B] and B
        // on top, stopping A gives top == B, which is not A, so nothing happens.
        if (!isApplicationActive && (top == null || top == activity)) {
            AppForegroundUtils.onBackground();
            handleGoBackground(activity);
            if (AppUtils.debugMode) {
                LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("after go background"));
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtil.log(Log.INFO, "WwActivityManager", "onActivitySaveInstanceState: " + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.log(Log.INFO, "WwActivityManager", "onActivityDestroyed: " + activity);
        // There is no isTrackable check here. Popping an activity that was never pushed finds no
        // match and logs nothing.
        GlobalEventHelper.forgetActivity(activity);
        popActivity(activity);
    }

    private boolean isTrackable(Activity activity) {
        return !ignoredActivityClasses.contains(activity.getClass());
    }

    private void pushActivity(Activity activity) {
        // Each create adds a new reference; the list is not checked for an existing entry of the
        // same activity.
        activityRefs.add(new WeakReference<>(activity));
        if (AppUtils.debugMode) {
            LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("after addActivity"));
        }
    }

    /**
     * Scans from newest to oldest and removes only the first matching reference, so if the stack
     * holds duplicates the newest copy goes first. The success log is written only when something
     * was removed. A null argument matches the newest cleared reference, because a cleared
     * WeakReference returns null.
     */
    public void popActivity(Activity activity) {
        boolean bSuccess = false;
        ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
        while (true) {
            if (!it.hasPrevious()) {
                break;
            }
            final WeakReference<Activity> activityRef = it.previous();
            if (activityRef.get() == activity) {
                activityRefs.remove(activityRef);
                bSuccess = true;
                break;
            }
        }
        if (bSuccess) {
            LogUtil.log(Log.INFO, "WwActivityManager", "popActivity: " + activity);
            if (AppUtils.debugMode) {
                LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("after popActivity"));
            }
        }
    }

    /**
     * Returns null whenever the app is marked background, even when live activities remain.
     * getTopValidActivity ignores that flag.
     */
    public Activity getTopActivity() {
        if (AppForegroundUtils.isBackground()) {
            return null;
        } else {
            return getTopValidActivity();
        }
    }

    /**
     * Walks newest to oldest and returns the first activity that is still referenced and not
     * finishing. Where the platform provides isDestroyed (JELLY_BEAN_MR1 and later), it must also
     * not be destroyed. Each dead entry passed on the way is removed. Example: for [A, B
     * finishing, cleared], the cleared reference and B are removed and A is returned.
     */
    public Activity getTopValidActivity() {
        if (activityRefs.size() > 0) {
            ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
            while (it.hasPrevious()) {
                final WeakReference<Activity> activityRef = it.previous();
                Activity activity = activityRef.get();
                if (activity != null && !activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed())) {
                    return activity;
                }
                activityRefs.remove(activityRef);
            }
        }
        return null;
    }

    /**
     * Uses the same walk and pruning as getTopValidActivity, but it skips a live current and
     * returns the next newest live activity. It returns null when current is the only live entry.
     * Dead entries older than the returned activity stay, because the loop stops early.
     */
    public Activity getOtherActivity(Activity current) {
        if (activityRefs.size() > 0) {
            ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
            while (it.hasPrevious()) {
                final WeakReference<Activity> activityRef = it.previous();
                Activity activity = activityRef.get();
                if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                    activityRefs.remove(activityRef);
                } else if (current != activity) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Returns the newest entry that is an instance of activityClass, subclasses included. Cleared
     * references fail isInstance(null) and are skipped, but finishing or destroyed activities can
     * be returned, and nothing is pruned. The cast is unchecked, so callers must choose a T that
     * matches activityClass.
     */
    public <T extends Activity> T getActivityByClass(Class<?> activityClass) {
        ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
        while (it.hasPrevious()) {
            final WeakReference<Activity> activityRef = it.previous();
            Activity activity = activityRef.get();
            if (activityClass.isInstance(activity)) {
                return (T) activity;
            }
        }
        return null;
    }

    /**
     * Needs an exact class match. isInstance drops cleared references, and the getClass() ==
     * activityClass test then rejects subclasses. So a subclass instance alone gives false here,
     * though getActivityByClass would return it.
     */
    public boolean hasActivityOfClass(Class<?> activityClass) {
        LogUtil.log(Log.INFO, "WwActivityManager", "existActivity: " + activityClass);
        if (AppUtils.debugMode) {
            LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("existActivity"));
        }
        boolean result = false;
        ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
        while (it.hasPrevious()) {
            final WeakReference<Activity> activityRef = it.previous();
            Activity activity = activityRef.get();
            if (activityClass.isInstance(activity) && activity.getClass() == activityClass) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Compares by identity against every entry, newest first. Entries are not pruned, so a
     * finishing activity still counts as present.
     */
    public boolean hasActivity(Activity activity) {
        LogUtil.log(Log.INFO, "WwActivityManager", "existActivity: " + activity);
        if (AppUtils.debugMode) {
            LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("existActivity"));
        }
        boolean result = false;
        ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
        while (it.hasPrevious()) {
            final WeakReference<Activity> activityRef = it.previous();
            Activity a = activityRef.get();
            if (a == activity) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Calls finish on any entry identical to the argument but leaves its reference in the stack;
     * removing it is left to popActivity.
     */
    public void clearActivity(Activity tobeFinishActivity) {
        LogUtil.log(Log.INFO, "WwActivityManager", "clearActivity: " + tobeFinishActivity);
        if (AppUtils.debugMode) {
            LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("existActivity"));
        }
        ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
        while (it.hasPrevious()) {
            final WeakReference<Activity> activityRef = it.previous();
            Activity activity = activityRef.get();
            if (activity != null && activity == tobeFinishActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every still-referenced activity, newest first, then empties the stack in one step.
     * Later popActivity calls for those activities find nothing to remove.
     */
    public void clearAllActivities() {
        LogUtil.log(Log.INFO, "WwActivityManager", "clearAllActivities, size: " + activityRefs.size());
        if (AppUtils.debugMode) {
            LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("before clearAllActivities"));
        }
        ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
        while (it.hasPrevious()) {
            final WeakReference<Activity> activityRef = it.previous();
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
        activityRefs.clear();
    }

    /**
     * Finishes and removes only the newest instance of activityClass, subclasses included, then
     * returns. Older instances are kept.
     */
    public void clearFirstActivityByClass(Class<?> activityClass) {
        LogUtil.log(Log.INFO, "WwActivityManager", "clearAllActivities with class: " + activityClass + ", size: " + activityRefs.size());
        if (AppUtils.debugMode) {
            LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("before clearAllActivities with " + activityClass));
        }
        ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
        while (it.hasPrevious()) {
            final WeakReference<Activity> activityRef = it.previous();
            Activity activity = activityRef.get();
            if (activityClass.isInstance(activity)) {
                activity.finish();
                activityRefs.remove(activityRef);
                return;
            }
        }
    }

    /**
     * Keeps only instances of activityClass. Every other entry is finished, if it is still
     * referenced, and removed. Cleared references are removed too, because isInstance(null) is
     * false.
     */
    public void clearOtherActivitiesByClass(Class<?> activityClass) {
        LogUtil.log(Log.INFO, "WwActivityManager", "clearOtherActivityByClass with class: " + activityClass + ", size: " + activityRefs.size());
        if (AppUtils.debugMode) {
            LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("before clearAllActivities with " + activityClass));
        }
        ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
        while (it.hasPrevious()) {
            final WeakReference<Activity> activityRef = it.previous();
            Activity activity = activityRef.get();
            if (!activityClass.isInstance(activity)) {
                if (activity != null) {
                    activity.finish();
                }
                activityRefs.remove(activityRef);
            }
        }
    }

    /**
     * Does nothing unless bottomActivity is in the stack. Walking newest to oldest, each entry
     * above it is finished and removed. bottomActivity itself is also finished, but its reference
     * stays. Example: for [A, B, C] with bottom A, C and B are finished and removed, then A is
     * finished and the stack is left as [A].
     */
    public void clearTopActivity(Activity bottomActivity) {
        LogUtil.log(Log.INFO, "WwActivityManager", "clearTopActivity: " + bottomActivity);
        if (AppUtils.debugMode) {
            LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("before clearTopActivity with " + bottomActivity));
        }
        if (hasActivity(bottomActivity)) {
            ListIterator<WeakReference<Activity>> it = activityRefs.listIterator(activityRefs.size());
            while (it.hasPrevious()) {
                final WeakReference<Activity> activityRef = it.previous();
                Activity activity = activityRef.get();
                if (activity == bottomActivity) {
                    activity.finish();
                    return;
                }
                if (activity != null) {
                    activity.finish();
                }
                activityRefs.remove(activityRef);
            }
        }
    }

    /**
     * Returns a new list holding the same weak references, so callers can change it without
     * affecting the stack. The referenced activities can still be cleared at any time.
     */
    public List<WeakReference<Activity>> getAllActivities() {
        if (AppUtils.debugMode) {
            LogUtil.log(Log.VERBOSE, "WwActivityManager", dumpActivities("before getAllActivities"));
        }
        return new ArrayList<>(activityRefs);
    }

    /**
     * Lists entries newest first with their stack index, and a cleared reference prints as null.
     * Example: three entries print #2, then #1, then #0.
     */
    public String dumpActivities(String from) {
        StringBuilder builder = new StringBuilder();
        builder.append("======== dump activities: ").append(from).append(" ========\n");
        int size = activityRefs.size();
        for (int i = size - 1; i >= 0; i--) {
            builder.append("#").append(i).append(", ").append(activityRefs.get(i).get()).append("\n");
        }
        return builder.append("====================================================").toString();
    }

    /**
     * Records a fragment only when it is visible and not hidden, so a fragment that is hidden at
     * resume is never added.
     */
    public void addFragment(Fragment fragment) {
        if (!fragment.isHidden() && fragment.isVisible()) {
            fragments.add(fragment);
        }
    }

    /**
     * Drops at most one occurrence. Removing a fragment that was never recorded changes nothing.
     */
    public void removeFragment(Fragment fragment) {
        fragments.remove(fragment);
    }

    /**
     * Returns a copy, so callers cannot change the tracked list.
     */
    public List<Fragment> getAllFragments() {
        return new ArrayList<>(fragments);
    }

    /**
     * Runs once per move from background to foreground. onActivityResumed calls it with the
     * activity whose resume triggered the move.
     */
    private void handleGoForeground(final Activity activity) {
        // Login state is read once, here. The delayed account refresh below cannot change which
        // branch this call takes.
        final boolean isLogined = AccountManager.isLogined();
        LogUtil.log(Log.INFO, "WwActivityManager", "handleGoForeground, logined: " + isLogined + ", activity: " + activity);
        ClipboardHelper.getInstance().handleGoForeground();
        com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ReportWakeUp();
        OssDefine.WAKEUP.report();
        // Notification cleanup is handed to TaskExecutor rather than run inline.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PushManager.clearNotifications();
                if (SettingItem.showSubmitLogNotification.get().booleanValue()) {
                    OssLogReporter.getInstance().showNotification();
                }
            }
        });
        // The account state refresh is posted to run 500 ms later instead of at once.
        TaskExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountManager.refreshAccountState();
            }
        }, 500L);
        if (isLogined) {
            GlobalEventHelper.checkAndRegisterListener();
            WeworkUtil.syncProfile();
            AttendanceEngine.getInstance().requestFutureCheckinTimeAndSetLocalPush(true);
            UpgradeManager.checkUpgrade(false, null);
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    PushManager.register();
                }
            });
            // Consumes the shared firstLaunch flag: the first logged-in foreground transition
            // calls firstEnterForeground, and each later one calls enterForeground. A foreground
            // transition while logged out leaves the flag set.
            if (firstLaunch) {
                firstLaunch = false;
                AppStateManager.firstEnterForeground();
            } else {
                AppStateManager.enterForeground();
            }
        }
        TaskExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                VoipSdkStub.showStartupAppGuide();
            }
        }, 500L);
        AuthJumpHelper.showNotificationAuthDialog(activity);
        // Call-controller errors are caught as Throwable and only logged, so a failure there
        // cannot abort the resume callback. Which calls run depends on AppUtils.isAppOpsAllowed
        // for the resumed activity.
        try {
            if (AppUtils.isAppOpsAllowed(activity)) {
                VoipSdkStub.getCallController().handleBackPressed();
            } else {
                VoipSdkStub.getCallController().clearNotificationState();
                VoipSdkStub.getCallController().onResume();
                VoipSdkStub.getCallController().stopVideoCapture();
            }
        } catch (Throwable throwable) {
            Log.w("WwActivityManager", "onEnterForeground err: ", throwable);
        }
    }

    /**
     * Runs once per move from foreground to background, called from onActivityStopped. It repeats
     * the notification cleanup of handleGoForeground and reports the background state.
     */
    private void handleGoBackground(Activity activity) {
        LogUtil.log(Log.INFO, "WwActivityManager", "handleGoBackground, activity: " + activity);
        ClipboardHelper.getInstance().handleGoBackground();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PushManager.clearNotifications();
                if (SettingItem.showSubmitLogNotification.get().booleanValue()) {
                    OssLogReporter.getInstance().showNotification();
                }
            }
        });
        AppStateManager.enterBackground();
        Log.d("WwActivityManager", "isGesturePswEnabled: " + GesturePrefs.isGesturePwdEnabled() + ", isFakeBackground: " + AppForegroundUtils.isFakeBackground());
        // The gesture password is marked not passed only when the feature is enabled and the
        // background is not a fake one.
        if (GesturePrefs.isGesturePwdEnabled() && !AppForegroundUtils.isFakeBackground()) {
            GesturePasswordManager.getInstance().setGesturePwdPassed(false);
        }
        // Only Exception is caught here, unlike the Throwable caught in handleGoForeground, so an
        // Error from the call controller would propagate out of onActivityStopped.
        try {
            VoipSdkStub.getCallController().clearNotificationState();
            VoipSdkStub.getCallController().onResume();
            VoipSdkStub.getCallController().stopVideoCapture();
            if (VoipManager.getInstance().isWorking()) {
                ToastUtil.showToast(R.string.voip_enter_background_toast, 0);
            }
        } catch (Exception exception) {
            Log.w("WwActivityManager", "onEnterBackground err: ", exception);
        }
    }

    /**
     * Picks call-controller behaviour from the resumed activity. A VoipCallActivity, or a
     * SuperActivity that disallows the floating view, has its notification state cleared and
     * capture stopped. Any other activity resumes the controller and, when handleBackPressed
     * returns true, may lead to a phone call permission request.
     */
    private void handleActivityChanged(Activity activity) {
        try {
            if (activity instanceof VoipCallActivity) {
                VoipSdkStub.getCallController().clearNotificationState();
                VoipSdkStub.getCallController().stopVideoCapture();
            } else if ((activity instanceof SuperActivity) && ((SuperActivity) activity).shouldDisallowFloatingView()) {
                VoipSdkStub.getCallController().clearNotificationState();
                VoipSdkStub.getCallController().stopVideoCapture();
            } else {
                VoipSdkStub.getCallController().onResume();
                if (VoipSdkStub.getCallController().handleBackPressed()) {
                    // A ShadowActivity returns here and skips both the permission request and
                    // PhoneCallHelper.refreshState.
                    if (activity instanceof ShadowActivity) {
                        return;
                    }
                    // Only asked once, remembered under flag 1003
                    if (!VoipSdkStub.instance.getFeatureFlag(1003, false)) {
                        // The flag is set before the permission check, so a denied request is not
                        // retried on later resumes.
                        VoipSdkStub.instance.setFeatureFlag(1003, true);
                        if (!PhoneCallHelper.hasPermission(activity)) {
                            PhoneCallHelper.requestPermission(activity);
                        }
                    }
                }
                PhoneCallHelper.refreshState();
            }
        } catch (Throwable th) {
            // Any failure in this method is logged and swallowed, and the resume callback carries
            // on.
            LogUtil.logWithThrowable(Log.WARN, "WwActivityManager", "handleActivityChanged failed", th);
        }
    }

    /**
     * One instance is shared by every FragmentActivity registered in onActivityCreated. Only the
     * resume and pause callbacks change state: a resumed fragment is offered to addFragment and a
     * paused one is removed. The other callbacks only log or do nothing.
     */
    private FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {

        }

        @Override
        public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
            LogUtil.log(Log.INFO, "WwActivityManager", "onFragmentAttached: " + f + ", activity: " + context);
        }

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {

        }

        @Override
        public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {

        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {

        }

        @Override
        public void onFragmentStarted(FragmentManager fm, Fragment f) {

        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            LogUtil.log(Log.INFO, "WwActivityManager", "onFragmentResumed: " + f + ", activity: " + f.getActivity());
            // addFragment may reject the fragment if, at this point, it is hidden or not visible.
            addFragment(f);
        }

        @Override
        public void onFragmentPaused(FragmentManager fm, Fragment f) {
            LogUtil.log(Log.INFO, "WwActivityManager", "onFragmentPaused: " + f + ", activity: " + f.getActivity());
            // Removal is unconditional. A fragment that addFragment rejected is simply not found.
            removeFragment(f);
        }

        @Override
        public void onFragmentStopped(FragmentManager fm, Fragment f) {
            LogUtil.log(Log.INFO, "WwActivityManager", "onFragmentStopped: " + f + ", activity: " + f.getActivity());
        }

        @Override
        public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
            LogUtil.log(Log.INFO, "WwActivityManager", "onFragmentSaveInstanceState: " + f + ", activity: " + f.getActivity());
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {

        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {

        }

        @Override
        public void onFragmentDetached(FragmentManager fm, Fragment f) {
            LogUtil.log(Log.INFO, "WwActivityManager", "onFragmentDetached: " + f + ", activity: " + f.getActivity());
        }
    };
}
