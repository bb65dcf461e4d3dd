/*
 * Turns app-wide bus events into screen reactions: login and enterprise failures become toasts,
 * dialogs or jumps to login or the enterprise home, revoked messages reach the activity that shows
 * them, and red points are refreshed. A static initializer registers one shared
 * GlobalEventListener for a fixed topic list and builds one shared OverlapChecker. Events that
 * arrive off the main thread are sent again from the main thread, and only there acted on.
 * Activities record the message they show with recordMessageId, and entries stay in the map until
 * forgetActivity or a matching revoke removes them. scheduleOverlapCheck queues the overlap check,
 * prepareOnResume removes a queued run, and disableOverlapCheck or enableOverlapCheck switch it
 * off or on.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.launch.WwApplication;
import com.tencent.wework.launch.WwSafeTipsActivity;
import com.tencent.wework.login.controller.LoginThirdPartAuthActivity;
import com.tencent.wework.login.controller.LoginThirdPartAuthStep2Activity;
import com.tencent.wework.login.controller.LoginWxAuthActivity;
import com.tencent.wework.msg.model.IMessageItemDefine.MessageID;
import com.tencent.wework.permission.ShadowActivity;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class GlobalEventHelper {
  private static final String TAG = "WwGlobalEvent";

  /**
   * WeakReference does not override equals, so each key is compared by identity: every
   * recordMessageId call adds a new entry even for the same activity, and lookups work by
   * iterating and comparing ref.get().
   */
  private static HashMap<WeakReference<Activity>, MessageID> activityMessageIds = new HashMap<>();

  private static GlobalEventListener eventListener = new GlobalEventListener();
  private static OverlapChecker overlapChecker;

  static {
    // Runs once, when the class is first initialized, so the listener is registered before any
    // static method here is used.
    AppUtils.getInstance().registerListener(eventListener, new String[]{
        "wework.login.event",
        "topic_system_key_event",
        "tab_config_change_event",
        "topic_message_list_message_revoke",
        "wework.msg.yunying",
        "topic_refresh_red_point"});
    overlapChecker = new OverlapChecker();
  }

  public static void recordMessageId(final Activity context, long messageMigID, int msgType) {
    // Ids below 1 are ignored, so a call with 0 or a negative id records nothing and leaves any
    // earlier entry for the activity in place.
    if (messageMigID >= 1) {
      activityMessageIds.put(
          new WeakReference<>(context), new MessageID(messageMigID, msgType));
    }
  }

  public static void forgetActivity(final Activity context) {
    // Removes every entry whose referent is the given activity, including duplicates from repeated
    // recordMessageId calls; with a null context it instead removes the entries whose activity has
    // already been collected, since their get() returns null.
    Iterator<?> iterator = activityMessageIds.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<WeakReference<Activity>, MessageID> entry = (Map.Entry<WeakReference<Activity>, MessageID>) iterator.next();
      WeakReference<Activity> ref = entry.getKey();
      if (ref.get() == context) {
        iterator.remove();
      }
    }
  }

  /**
   * A live SuperActivity entry is removed only when its id matched.
   * Entries whose activity is gone or is not a SuperActivity are skipped and stay in the map.
   */
  private static void handleMessageRevoked(MessageRecord message) {

    // Removal goes through the key-set iterator so the loop stays valid; removing through the map
    // while iterating would throw ConcurrentModificationException.
    Set<WeakReference<Activity>> refActivities = activityMessageIds.keySet();
    Iterator<WeakReference<Activity>> iterator = refActivities.iterator();
    while (iterator.hasNext()) {
      WeakReference<Activity> ref = iterator.next();
      if (ref.get() == null || !(ref.get() instanceof SuperActivity)) {
        continue;
      }

      MessageID msgMigID = activityMessageIds.get(ref);
      // The stored id is compared with one built from the revoked message's local id and subtype,
      // so an activity is notified only for the exact message it recorded.
      MessageID srcMigID = MessageID.getTemp(message.getLocalId(), message.getSubType());
      if (srcMigID.equals(msgMigID)) {
        SuperActivity ref1 = (SuperActivity) ref.get();

        LogUtil.debug(TAG, "handleReleativeMessageID", msgMigID, "ref", (ref1));
        // get() is read again here, and the referent may have been collected since the type check,
        // hence the null test.
        if (ref1 != null) {
          ref1.doWhenMessageRevoked(message.getSenderId());
        }
        iterator.remove();
      }
    }
  }

  public static void showErrorAndExit(Activity activity, int errIDRes, String name) {
    // Open dialogs are closed before the toast; logout happens even when activity is null, and
    // only the restart of the domain login needs an activity.
    DialogUtil.dismiss();

    // A blank or null name falls back to the text of errIDRes, for example name "" shows the
    // resource string.
    String err = StringUtils2.isBlankOrNull(name) ? AppUtils.getString(errIDRes) : name;
    ToastUtil.show(err);

    EnterpriseService.getInstance().logoutIfLoggedIn();

    if(activity != null) {
      WeworkUtil.startLoginByDomain(activity, true);
    }
  }

  /**
   * Does nothing while an auth page or web view is already tracked, so repeated events do not
   * stack auth screens; otherwise the start is counted and the auth screen opens with isForce
   * passed through.
   */
  public static void showThirdPartAuth(final Activity context, boolean isForce) {
    if (!isInThirdPartAuthPage()) {
      LogUtil.debug(TAG, "showThirdPartAuthActivity", "has verify", AccountEngine.getVerifyInfo() != null);

      StatisticsUtil.countReport(StatisticsUtil.EmCountReportItem.EncryptAuthStart, 1);
      AppUtils.startActivitySafely(context,
          LoginThirdPartAuthActivity.createIntent(AppUtils.appContext, AccountEngine.getVerifyInfo(), isForce));
    }
  }

  private static boolean isInThirdPartAuthPage() {
    // The three classes are checked in order and the first one found decides; an open
    // CommonWebViewActivity alone is enough to block the auth page.
    if (ActivityTracker.getInstance().hasActivityOfClass(LoginThirdPartAuthActivity.class)) {
      LogUtil.debug(TAG, "showThirdPartAuthActivity", "in LoginThirdPartAuthActivity");
      return true;
    } else if (ActivityTracker.getInstance().hasActivityOfClass(LoginThirdPartAuthStep2Activity.class)) {
      LogUtil.debug(TAG, "showThirdPartAuthActivity", "in LoginThirdPartAuthStep2Activity");
      return true;
    } else if (ActivityTracker.getInstance().hasActivityOfClass(CommonWebViewActivity.class)) {
      LogUtil.debug(TAG, "showThirdPartAuthActivity", "in CommonWebViewActivity");
      return true;
    }

    return false;
  }

  public static void showThirdPartAuthIfNeeded() {
    if (MessageEncryptUtil.shouldShowVerifyPage()) {
      // The top activity is only the launch context; with no tracked activity nothing is shown
      // even though verification is needed.
      Activity context = ActivityTracker.getInstance().getTopActivity();
      if (context != null) {
        Log.d(TAG, "gytest show thirdpart UI begin");
        showThirdPartAuth(context, true);
      }
    }
  }

  private static boolean isSpecialCorpProfile() {
    // The && short-circuits, so the current profile is read only after a profile is known to
    // exist.
    return AccountManager.isProfileExist()
        && Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().id == 3;
  }

  public static void handleWxExpire(final Activity context) {
    // Skipped when the wx auth screen itself is in front; otherwise the user is logged out, sent
    // to the domain login and told why by toast.
    if (!(context instanceof LoginWxAuthActivity)) {
      LogUtil.debug(TAG, "handleWxExprire():", AccountManager.isNewVersionLogin());
      EnterpriseService.getInstance().logoutIfLoggedIn();

      WeworkUtil.startLoginByDomain(context, true);
      ToastUtil.show(AppUtils.getString(R.string.login_relogin_wx_invalid));
    }
  }

  /**
   * Returns true when the activity has been sent away (to login or the enterprise home) and should
   * not go on; false means it may stay; a ShadowActivity always gets false.
   */
  public static boolean checkAndShowLogin(Activity context) {
    boolean bLogined = false;

    if (context instanceof ShadowActivity) {
      return bLogined;
    }
    // An activity already sent to the login (marked finishing at its creation) is not sent again
    // when it resumes.
    if (context instanceof SuperActivity && ((SuperActivity) context).isFinishingMarked()) {
      return true;
    }

    boolean newVersionLogin = AccountManager.isNewVersionLogin();

    // With the new login and a splash still due, neither inner branch runs and false is returned,
    // so the profile checks below are skipped.
    if (!newVersionLogin || WwApplication.showAppSplash()) {
      if (!newVersionLogin) {
        // The old login path marks the activity as finishing, so the check above returns true on
        // its next resume, records the splash as shown, and finishes the activity one second later
        // instead of at once.
        WeworkUtil.startLogin(context, true);
        if(context instanceof SuperActivity){
          ((SuperActivity) context).setIsFinishing(true);
        }
        WwApplication.setAppSplashShowed();
        finishActivityDelayed(context);
        bLogined = true;
      }
    } else if (!AccountManager.isProfileExist()) {
      // A missing profile and a profile not logged in are handled the same way: the enterprise
      // home opens and the activity finishes at once.
      LogUtil.debug(TAG, "checkAndShowLogin():", "EnterpriseService " + "!AccountHelper.isProfileExist()");

      EnterpriseService.jumpToEnterpriseHome(context, false);
      context.finish();
      bLogined = true;
    } else if (!AccountManager.isCurrentProfileLogin()) {
      LogUtil.debug(TAG, "checkAndShowLogin():", "EnterpriseService " + "!AccountHelper.isCurrentProfileLogin()");

      EnterpriseService.jumpToEnterpriseHome(context, false);
      context.finish();
      bLogined = true;
    }
    return bLogined;
  }

  private static void finishActivityDelayed(final Activity activity) {
    // The finish runs 1000 ms later on the main thread; the Runnable keeps a strong reference to
    // the activity until then.
    ThreadUtil.runOnMainThreadDelayed(new Runnable() {
      @Override
      public void run() {
        if (activity != null) {
          activity.finish();
        }
      }
    }, 1000);
  }

  /**
   * Decides whether the app left the screen in a way not explained by home, recent apps, back,
   * finishing or the lock screen, and then opens the safe-tips screen; a run is skipped while
   * disabled or while the top activity is resumed.
   */
  static class OverlapChecker implements Runnable {
    private WeakReference<Activity> activityRef;
    private long lastCheckTime;
    /**
     * Volatile so that a disable or enable made on another thread is seen by the next run.
     */
    private volatile boolean mDisabled;

    /**
     * Re-enables only when ThreadUtil.hasPending reports no other queued copy of itself, so after
     * disable(5000) then disable(10000) one second later, the first timer leaves the check off and
     * only the second, at 11 s, turns it back on.
     */
    private Runnable delayedEnable = new Runnable() {
      @Override
      public void run() {
        if (!ThreadUtil.hasPending(this)) {
          LogUtil.logFormatted(Log.INFO, TAG, "enable checkOverlap after delay");
          mDisabled = false;
        }
      }
    };

    private OverlapChecker() {
    }

    void enable() {
      LogUtil.logFormatted(Log.INFO, TAG, "enable checkOverlap");
      mDisabled = false;
      // The flag is cleared at once; the posted delayedEnable clears it again later and does not
      // cancel a delayed copy still queued.
      ThreadUtil.post(delayedEnable);
    }

    void disable(long delay) {
      LogUtil.logFormatted(Log.INFO, TAG, "disable checkOverlap for: " + delay + "ms");

      mDisabled = true;

      // A delay of 0 or below posts delayedEnable to run as soon as the queue reaches it, so the
      // check is off only until then.
      if (delay > 0) {
        ThreadUtil.postDelayed(delayedEnable, delay);
      } else {
        ThreadUtil.post(delayedEnable);
      }
    }

    @Override
    public void run() {
      if (mDisabled) {
        LogUtil.logFormatted(Log.WARN, TAG, "check overlap disabled!");
        return;
      }
      Activity context = ActivityTracker.getInstance().getTopActivity();
      // A resumed top activity means the app is still in front, so there is nothing to warn about.
      if (context instanceof SuperActivity && ((SuperActivity) context).isActivityResumed()) {
        LogUtil.logFormatted(Log.INFO, TAG, "top acitivity resumed, no need to check overlap!");
        return;
      }
      context = activityRef != null ? activityRef.get() : null;

      if (context instanceof SuperActivity) {
        SuperActivity activity = ((SuperActivity) context);

        final boolean backPressed = activity.isBackToFinish();
        final boolean finishing = activity.isSelfFinish();
        final boolean atHome = AppForegroundUtils.isAtHome();
        final boolean atRecent = AppForegroundUtils.isAtRecentApps();
        final boolean atKeyguard = AppForegroundUtils.isScreenLocked();
        final boolean screenOn = AppForegroundUtils.isScreenOn();
        final boolean atUnknown = AppForegroundUtils.isInUnknownState();
        final long curTime = SystemClock.elapsedRealtime();

        LogUtil.logFormatted(Log.INFO, TAG,
            "check go background, " +
              "back: " + backPressed +
              ", finish: " + finishing +
              ", home: " + atHome +
              ", recentApps: " + atRecent +
              ", screenLock: " + atKeyguard +
              ", screenOn: " + screenOn +
              ", unknown: " + atUnknown);

        // Warns when the screen is on and no expected reason for leaving applies, or when the
        // state is unknown, and more than 2000 ms have passed since the last warning;
        // lastCheckTime starts at 0, so the first check passes, and one fired 1500 ms after a
        // warning is suppressed.
        if (((!atHome && !atRecent && !backPressed && !finishing && !atKeyguard && screenOn) ||
            atUnknown) && (curTime - lastCheckTime) > 2000) {
          LogUtil.logFormatted(Log.WARN, TAG, "warning unsafely go background");
          // Updated only when the tips screen is started, so checks that find nothing do not
          // restart the 2000 ms window.
          lastCheckTime = SystemClock.elapsedRealtime();
          AppUtils.startActivitySafely(WwSafeTipsActivity.createIntent());
        }
      }
    }
  }

  /**
   * Intentionally empty hook; callers may invoke it on every top-activity change without effect.
   */
  static void onTopActivityChanged(Activity activity) {
  }

  /**
   * A screen of the app is in front again: an overlap check still queued from its pause has
   * nothing left to find.
   */
  public static void prepareOnResume() {
    ThreadUtil.removeCallbacks(overlapChecker);
  }

  /** Back in front, the overlap check that a launch of another app had paused runs again. */
  public static void refreshOnResume() {
    enableOverlapCheck();
  }

  static void scheduleOverlapCheck() {
    // Queues one run of the shared checker; prepareOnResume removes it if it has not run yet.
    ThreadUtil.post(overlapChecker);
  }

  public static void disableOverlapCheck(long delay) {
    overlapChecker.disable(delay);
  }

  public static void enableOverlapCheck() {
    overlapChecker.enable();
  }

  static boolean checkNeedShowDialog(Activity context) {
    boolean bNeedShowDlg = false;
    // The extra defaults to -1, so an intent without Notify_Type returns false without any lookup.
    int curNotifyType = context.getIntent().getIntExtra("Notify_Type", -1);
    if (curNotifyType != -1) {
      LogUtil.debug(TAG, "checkNeedShowDialog()", curNotifyType);

      int tipResId = 0;
      if (curNotifyType == 8) {
        tipResId = R.string.enterprise_has_been_dismissed_msg;
      } else if (curNotifyType == 9) {
        tipResId = R.string.login_relogin_admin_forbiden;
      } else if (curNotifyType == 10) {
        tipResId = R.string.login_relogin_admin_deluse;
      }

      // Only types 8, 9 and 10 pick a message; the method returns true for them even when no
      // profile exists and so no dialog is shown, and false for every other value.
      if (tipResId > 0) {
        boolean isLogin = AccountManager.isProfileExist();
        if (isLogin) {
          // The message is formatted with the current enterprise full name; the OK listener is
          // empty, so pressing it only closes the dialog.
          DialogUtil.showSimpleDialog(context,
              null,
              AppUtils.getString(tipResId, EnterpriseManager.getCurrentFullName()),
              AppUtils.getString(R.string.common_ok),
              null,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
              });
        }
        bNeedShowDlg = true;
      }
    }
    return bNeedShowDlg;
  }

  static void checkTimeZone() {
    TimeZone defaultTimeZone = TimeZone.getDefault();

    int key = SettingEngine.getTimeZone();
    // Compares in seconds: a UTC+8 zone has a raw offset of 28800000 ms, stored as 28800; raw
    // offset leaves out daylight saving, so a switch into summer time does not trigger an update.
    if (key != defaultTimeZone.getRawOffset() / 1000) {
      LogUtil.debug(TAG, "checkTimeZone():", key, defaultTimeZone.getRawOffset() / 1000);
      SettingEngine.setTimeZone(defaultTimeZone.getRawOffset() / 1000);
    }
  }

  static void checkAndRegisterListener() {
    // RemindManager is set up only for a logged-in profile; the registered listener is an empty
    // anonymous implementation.
    if (AccountManager.isCurrentProfileLogin()) {
      RemindManager.getInstance().init();
      RemindManager.getInstance().registerUiListener(new RemindManager.RemindUiListener() {
      });
    }
  }

  /**
   * The current enterprise was dismissed on a screen that the activity opened: any open dialog
   * is closed and the user goes to the enterprise home.
   */
  public static void handleCorpDismissed(Activity context) {
    DialogUtil.dismiss();
    EnterpriseService.jumpToEnterpriseHome(context, false);
  }

  public static void showSafeTips() {
    Toast.makeText(AppUtils.appContext, R.string.safe_tips,
        Toast.LENGTH_LONG).show();
  }

  static class GlobalEventListener implements TpfEventListener {
    private GlobalEventListener() {
    }

    @Override
    public void onTPFEvent(final String topic, final int msgType, final int param1, final int param2,
                           final Object object) {
      // Off the main thread the same event is dispatched again through AppUtils from the main
      // thread, and nothing is handled on the calling thread.
      boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
      if (!onMainThread) {
        ThreadUtil.runOnMainThread(new Runnable() {
          @Override
          public void run() {
            AppUtils.getInstance().dispatchEvent(topic, msgType, param1, param2, object);
          }
        });
      } else {
        if ("wework.login.event".equals(topic)) {
          // For the login topic, param1 is a string resource used when object, the text from the
          // event, is blank or null; object is cast to String, so any other type throws
          // ClassCastException.
          if (3 == msgType) {
            showReloginDialog(param1, (String) object);
          } else if (7 == msgType) {
            final Activity context = ActivityTracker.getInstance().getTopActivity();
            if (context != null) {
              showErrorAndExit(context, param1, (String) object);
            }
          } else if (8 == msgType
              || 10 == msgType
              || 9 == msgType) {
            // All three dismissal types share one handler, which passes the type on to the
            // enterprise view.
            handleCorpDismissed(msgType);
          } else if (17 == msgType) {
            final Activity context = ActivityTracker.getInstance().getTopActivity();
            if (context != null) {
              Log.d(TAG, "gytest show thirdpart UI begin");
              showThirdPartAuth(context, true);
            }
          } else if (18 == msgType) {
            final Activity context = ActivityTracker.getInstance().getTopActivity();
            if (context != null && MessageEncryptUtil.shouldShowVerifyPage()) {
              Log.d(TAG, "gytest show thirdpart UI begin");
              showThirdPartAuth(context, false);
            }
          } else if (19 == msgType) {
            showClientTooLowDialog(param1, (String) object);
          }
        } else if (TextUtils.equals(topic, "topic_message_list_message_revoke")) {
          switch (msgType) {
            // Only type 104 with a MessageRecord payload is acted on; other types or payloads are
            // ignored.
            case 104:
              if (object instanceof MessageRecord) {
                handleMessageRevoked((MessageRecord) object);
              }
              break;
          }
        } else if (topic.equals("wework.msg.yunying")) {
          if (msgType == 3) {
            final Activity activity = ActivityTracker.getInstance().getTopActivity();

            if (activity != null && (activity instanceof SuperActivity)) {
              SuperActivity superActivity = (SuperActivity) activity;
              superActivity.refreshRedPoint();
            }
          }
        } else if ("tab_config_change_event".equals(topic)) {
        } else if ("left_available_store_event".equals(topic)) {
          final Activity context = ActivityTracker.getInstance().getTopActivity();
          if (context != null) {
            DialogUtil.showConfirmDialog(context, null,
                AppUtils.getString(R.string.available_store_body),
                AppUtils.getString(R.string.available_store_ok), null);
          }
        } else if ("topic_refresh_red_point".equals(topic)) {
          // refresh all fragment's red point
          List<Fragment> allFragments = ActivityTracker.getInstance().getAllFragments();
          // The size check skips the loop for an empty list; the top activity is refreshed after
          // its fragments.
          if (allFragments.size() > 0) {
            for (Fragment fragment : allFragments) {
              if (fragment instanceof SuperFragment) {
                ((SuperFragment) fragment).refreshRedPoint();
              }
            }
          }
          final Activity topActivity = ActivityTracker.getInstance().getTopActivity();
          if (topActivity instanceof SuperActivity) {
            ((SuperActivity) topActivity).refreshRedPoint();
          }
        }
      }
    }

    private void showReloginDialog(int msgRes, String msg) {
      Activity context = ActivityTracker.getInstance().getTopActivity();
      // Not shown over the wx auth screen; the dialog cannot be cancelled by back or an outside
      // touch, so OK is the only way out.
      if (context != null && !(context instanceof LoginWxAuthActivity)) {
        CustomDialog customDialog = DialogUtil
            .showSimpleDialog(
                context, StringUtils2.isBlankOrNull(msg) ? AppUtils.getString(msgRes) : msg, null,
                AppUtils.getString(R.string.common_ok), null,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                      EnterpriseService.getInstance().logoutIfLoggedIn();

                      LogUtil.debug(TAG, "showReloginDialog()->onclick()", AccountManager.isNewVersionLogin());
                      // OK logs out first, then opens the enterprise home for the new login, or
                      // the domain login otherwise.
                      if (AccountManager.isNewVersionLogin()) {
                        EnterpriseService.jumpToEnterpriseHome(context, false);
                      } else {
                        WeworkUtil.startLoginByDomain(context, true);
                      }
                    }
                  }
                });
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
      }
    }

    private void showClientTooLowDialog(int msgRes, String msg) {
      LogUtil.debug(TAG, "receive client too low notification");

      Activity context = ActivityTracker.getInstance().getTopActivity();
      if (context != null) {
        WwLoginKeys.DomainsInfo domainInfo = DomainInfo.get();
        // Without domain info or minimum-version data there is nothing to show, so it falls back
        // to the relogin dialog with the same text.
        if (domainInfo == null || domainInfo.minPermitVerCheck == null) {
          showReloginDialog(msgRes, msg);
        } else {
          WwLoginKeys.MinPermitVerCheck minPermitVerCheck = domainInfo.minPermitVerCheck;
          // Title, body and download address are stored as bytes and read as UTF-8 strings.
          final String title = StringUtils2.bytesToUtf8String(minPermitVerCheck.title);
          final String tips = StringUtils2.bytesToUtf8String(minPermitVerCheck.content);
          final String downloadAddr = StringUtils2.bytesToUtf8String(minPermitVerCheck.androidDownloadUrl);

          CustomDialog customDialog = DialogUtil
              .showSimpleDialog(
                  context,
                  title,
                  tips,
                  AppUtils.getString(R.string.version_go_to_update),
                  null,
                  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      if (which == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The download address is opened by any app that handles ACTION_VIEW for
                        // it; the dialog cannot be cancelled, so it stays until the button is
                        // pressed.
                        intent.setData(Uri.parse(downloadAddr));

                        AppUtils.startActivitySafely(intent);
                      }
                    }
                  });
          customDialog.setCancelable(false);
          customDialog.setCanceledOnTouchOutside(false);
        }
      }
    }

    private void handleCorpDismissed(int type) {
      // Open dialogs are closed first; with no top activity nothing else happens, a profile with
      // corp id 3 goes to the enterprise home, and any other goes to the enterprise view with the
      // dismissal type.
      boolean isSpecialCorpProfile = isSpecialCorpProfile();
      LogUtil.debug(TAG, "doWhenCurrentCorpDismissed()...", isSpecialCorpProfile, getClass().getName());

      DialogUtil.dismiss();
      Activity context = ActivityTracker.getInstance().getTopActivity();
      if (isSpecialCorpProfile) {
        if (context != null) {
          EnterpriseService.jumpToEnterpriseHome(context, false);
        }
      } else if (context != null) {
        EnterpriseService.jumpToEnterpriseView(context, false, "", type);
      }
    }
  }
}
