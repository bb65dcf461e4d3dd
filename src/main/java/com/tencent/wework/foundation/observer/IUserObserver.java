/*
 * Callbacks for changes in a User's properties and in their online status type.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.User;

public interface IUserObserver {
    void onPropertyChanged(User user);

    void onOnlineStatusChange(User user, int onlineType);
}
