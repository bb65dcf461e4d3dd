/*
 * Callback reporting an error code and an array of Announcement objects.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Announcement;

public interface IGetAnnouncementListCallback {
    void onResult(int errorCode, Announcement[] announcements);
}
