package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.BbsService;
import com.tencent.wework.foundation.observer.IBbsServiceObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The web forum's entry on the settings page: whether the current profile has the forum, its red
 * point and unread count as the forum service keeps them, and who hears when they change.
 * getInstance is the colleague forum's manager, which the colleague pages reach by this name.
 */
public class BbsManager {
    private static final String TAG = "BbsManager";

    public interface BbsStateListener {
        void onResult(boolean hasNewBbs);
    }

    /** The forum's state at the time it is read. */
    public static class BbsState {
        private final BbsService service;

        BbsState(BbsService service) {
            this.service = service;
        }

        public boolean hasNewBbs() {
            return service != null && (service.getShowRedPoint() || service.readLastUnreadMsgInfo() > 0);
        }

        public int getBbsUnreadCount() {
            return service == null ? 0 : service.readLastUnreadMsgInfo();
        }

        /** The user opened the forum: the red point and unread count are cleared. */
        public void markBbsRead() {
            if (service != null) {
                service.setShowRedPoint(false);
                service.clearLastUnreadMsgInfo();
            }
        }
    }

    /** Held here: the service keeps its observers weakly. */
    private static final List<IBbsServiceObserver> observers = new ArrayList<IBbsServiceObserver>();

    public static ColleagueBbsManager getInstance() {
        return ColleagueBbsManager.getInstance();
    }

    private static BbsService getService() {
        try {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getBbsService();
        } catch (Throwable e) {
            LogUtil.warn(TAG, "getService err: ", e);
            return null;
        }
    }

    public static boolean isBbsEnabled() {
        return AccountManager.isLoggedIn() && getService() != null;
    }

    public static BbsState getBbsState() {
        return new BbsState(getService());
    }

    /** The listener hears the state now, and again each time the forum's unread messages change. */
    public static void addStateListener(final BbsStateListener listener) {
        BbsService service = getService();
        if (listener == null || service == null) {
            return;
        }
        IBbsServiceObserver observer = new IBbsServiceObserver() {
            @Override
            public void onNewMsgInfoChanged(int vNewMsgCount, boolean bUpdateUnreadArrow) {
                listener.onResult(vNewMsgCount > 0 || getBbsState().hasNewBbs());
            }
        };
        synchronized (observers) {
            observers.add(observer);
        }
        service.addObserver(observer);
        listener.onResult(getBbsState().hasNewBbs());
    }
}
