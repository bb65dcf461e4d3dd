/*
 * A callback for a numbered notification and its info; WeworkNotificationListener's forwarder
 * implements it.
 */
package com.tencent.wework.foundation.notification;

public interface INotificationObserver {
    void onObserve(int type, NotificationInfo hint);
}
