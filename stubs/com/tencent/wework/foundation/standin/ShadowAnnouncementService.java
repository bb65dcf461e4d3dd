package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.callback.IGetAnnouncementListCallback;
import com.tencent.wework.foundation.logic.AnnouncementService;
import com.tencent.wework.foundation.model.Announcement;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;
import com.tencent.wework.foundation.observer.IAnnouncementServiceObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native announcement service and the server behind it: the announcements the
 * enterprise has sent (a test's own call to {@link #receive}, as the administrator sends them from
 * the admin site), newest first; the list the app asks for answers all of them, and the history
 * asked for past one of them answers those older than it to the service's observers.
 */
@Implements(value = AnnouncementService.class, isInAndroidSdk = false)
public class ShadowAnnouncementService {

    @RealObject
    private AnnouncementService mRealService;

    private static NativeCore sCore;
    private static final List<WwAnnouncement.AnnouncementInfo> sAnnouncements = new ArrayList<>();

    private static List<WwAnnouncement.AnnouncementInfo> announcements() {
        if (sCore != NativeCore.get()) {
            sCore = NativeCore.get();
            sAnnouncements.clear();
        }
        return sAnnouncements;
    }

    /** The server delivers an announcement sent to the enterprise now. */
    public static void receive(WwAnnouncement.AnnouncementInfo info) {
        info.type = WwAnnouncement.AnnouncementInfo.Sent;
        info.createtime = (int) NativeCore.nowSeconds();
        info.announceId = String.valueOf(NativeCore.get().newRemoteId()).getBytes();
        announcements().add(0, info);
    }

    @Implementation
    protected void nativeGetAnnouncementList(long handle, final IGetAnnouncementListCallback callback) {
        final Announcement[] list = objects(announcements());
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, list);
                }
            }
        });
    }

    /** The announcements older than the cursor, newest first: none when the cursor is not listed. */
    @Implementation
    protected void nativeGetHistoryAnnouncement(long handle, Announcement cursor) {
        List<WwAnnouncement.AnnouncementInfo> older = new ArrayList<>();
        byte[] last = cursor == null || cursor.getInfo() == null ? null : cursor.getInfo().announceId;
        for (int i = 0; last != null && i < announcements().size(); i++) {
            if (Arrays.equals(last, sAnnouncements.get(i).announceId)) {
                older = sAnnouncements.subList(i + 1, sAnnouncements.size());
            }
        }
        final Announcement[] list = objects(older);
        final Object bridge = NativeCore.bridgeOf(mRealService, "mInternalObserver");
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (bridge != null) {
                    ((IAnnouncementServiceObserver) bridge).onAddAnnouncements(list);
                }
            }
        });
    }

    /** A native announcement for each info, in order. */
    private static Announcement[] objects(List<WwAnnouncement.AnnouncementInfo> infos) {
        Announcement[] list = new Announcement[infos.size()];
        for (int i = 0; i < list.length; i++) {
            list[i] = NativeCore.get().newObject(Announcement.class, infos.get(i));
        }
        return list;
    }
}
