/*
 * Callback reporting an error code and a single Announcement object.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Announcement;

public interface IGetAnnouncementDetailCallback {
    void onResult(int errorCode, Announcement announcement);
}
