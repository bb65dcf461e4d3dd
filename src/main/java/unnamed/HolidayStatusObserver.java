/*
 * Listens to user objects and, when an observed user's properties change, refreshes that user's
 * conversation contact cache entry and, when EnterpriseManager.isWeworkCorp() is true, posts an
 * event on the "event_topic_relax_mode" topic. observeUsers or observeUserCollection must run
 * first, on the main thread, to attach the shared instance to each user. Static helpers read a
 * holiday status from the profile settings, but only for the self user, and fall back to 0.
 */
package unnamed;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.observer.IUserObserver;

import java.util.Collection;

public class HolidayStatusObserver implements IUserObserver {
    /**
     * Returns the one instance created by InstanceHolder's class initialisation, which the JVM
     * runs once, on first use, even across threads.
     */
    public static HolidayStatusObserver getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onOnlineStatusChange(User user, int i) {
    }

    private static int getHolidayStatus() {
        int i = 0;
        // Any failure along the settings chain, such as a null link, is swallowed and yields 0.
        try {
            i = SettingEngine.getProfileSettings().getValue(Common.cMDBOOLHOLIDAYPUSH).holidayinfo.holidayStatusNew;
        } catch (Exception e) {
        }
        return i;
    }

    public static int getUserHolidayStatus(User user) {
        int i = 0;
        try {
            // Yields 0 for any other user, when the corp check is false, or when either check
            // throws.
            if (ContactModels.ContactItem2.isSelfUser(user) && isRelaxModeEnabled()) {
                i = getHolidayStatus();
            }
        } catch (Throwable th) {
        }
        return i;
    }

    public void observeUsers(User[] userArr) {
        Check.ensureInMainThread();
        // All or nothing: if the array's length exceeds the online query limit, no user in it is
        // observed; an empty array or a disabled account also adds nothing.
        if (AccountManager.isEnabled() && !AppUtils.isEmpty3(userArr) && UserManager.isWithinOnlineQueryLimit(AppUtils.getArrayLength(userArr))) {
            for (User user : userArr) {
                user.AddObserver(this);
            }
        }
    }

    public void observeUserCollection(Collection<User> collection) {
        if (!AppUtils.isEmpty(collection)) {
            // The array is sized from the collection so toArray can fill it directly.
            observeUsers(collection.toArray(new User[AppUtils.getSize(collection)]));
        }
    }

    public static boolean isFeatureEnabled() {
        return SettingEngine.isRelaxTime2();
    }

    public static boolean isRelaxModeEnabled() {
        return EnterpriseManager.isWeworkCorp();
    }

    @Override
    public void onPropertyChanged(User user) {
        long remoteIdOf = UserInfo.getRemoteIdOf(user);
        ConversationEngine.getInstance().putContactCacheEntry(user, remoteIdOf);
        if (isRelaxModeEnabled()) {
            EventCenter.getInstance().sendEvent("event_topic_relax_mode", 100, 0, 0, null);
        }
    }

    static class InstanceHolder {
        private static HolidayStatusObserver instance = new HolidayStatusObserver();
    }
}
