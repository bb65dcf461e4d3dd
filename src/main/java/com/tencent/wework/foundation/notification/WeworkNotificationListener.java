/*
 * Keeps, for each notification type, the observers added through addObserver and removeObserver,
 * and the forwarder reads the same map; all three use the map's lock. The first observer of a type
 * creates its list and registers the forwarder natively. Removing the last observer drops the list
 * and unregisters the forwarder.
 */
package com.tencent.wework.foundation.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subscribes screens to the native core's numbered notifications (15 contacts changed, 24 and 25
 * enterprise apps, 1000 disaster notice, ...). One forwarder per listener is registered natively
 * for each type that has observers, and it hands each notification to that type's observers.
 */
public class WeworkNotificationListener {
    /**
     * No list is left empty: each is created with its first observer and removed with its last.
     */
    private final Map<Integer, List<INotificationObserver>> mObservers = new HashMap<>();

    private final INotificationObserver mForwarder = new INotificationObserver() {
        @Override
        public void onObserve(int type, NotificationInfo info) {
            List<INotificationObserver> observers;
            synchronized (mObservers) {
                List<INotificationObserver> list = mObservers.get(type);
                if (list == null) {
                    return;
                }
                // The copy is taken under the lock and used outside it, so an observer may add or
                // remove observers while it is being called.
                observers = new ArrayList<>(list);
            }
            for (INotificationObserver observer : observers) {
                observer.onObserve(type, info);
            }
        }
    };

    public void addObserver(int type, INotificationObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mObservers) {
            List<INotificationObserver> list = mObservers.get(type);
            if (list == null) {
                list = new ArrayList<>();
                mObservers.put(type, list);
                // Only a new list registers natively, so later observers of the same type share
                // that one registration.
                nativeAddObserver(type, mForwarder);
            }
            // Duplicates are skipped, so each observer is called once per notification.
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public void removeObserver(int type, INotificationObserver observer) {
        synchronized (mObservers) {
            List<INotificationObserver> list = mObservers.get(type);
            if (list == null) {
                return;
            }
            list.remove(observer);
            if (list.isEmpty()) {
                mObservers.remove(type);
                nativeRemoveObserver(type, mForwarder);
            }
        }
    }

    private static native void nativeAddObserver(int type, INotificationObserver forwarder);

    private static native void nativeRemoveObserver(int type, INotificationObserver forwarder);
}
