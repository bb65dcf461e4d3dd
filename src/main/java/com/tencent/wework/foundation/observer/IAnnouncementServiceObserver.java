/*
 * Callbacks for arrays of announcements that were added, deleted or updated, and for changes of
 * the syncing flag.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Announcement;

public interface IAnnouncementServiceObserver {
    void onAddAnnouncements(Announcement[] arrAnnouncement);

    void onDeleteAnnouncements(Announcement[] arrAnnouncement);

    void onUpdateAnnouncements(Announcement[] arrAnnouncement);

    void onNotifySyncStateChanged(boolean bSyncing);
}
