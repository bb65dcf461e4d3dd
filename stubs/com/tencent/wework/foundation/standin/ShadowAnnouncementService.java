package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IGetAnnouncementListCallback;
import com.tencent.wework.foundation.logic.AnnouncementService;
import com.tencent.wework.foundation.model.Announcement;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.observer.IConversationObserver;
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
 * the admin site), newest first, each also told in the announcement conversation (3, 10001); the
 * list the app asks for answers all of them, and the history asked for past one of them answers
 * those older than it to the service's observers.
 */
@Implements(value = AnnouncementService.class, isInAndroidSdk = false)
public class ShadowAnnouncementService {

    @RealObject
    private AnnouncementService mRealService;

    /** The announcement conversation's serial number (type 3). */
    static final long ANNOUNCEMENTS = 10001L;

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
        long id = NativeCore.get().newRemoteId();
        info.announceId = String.valueOf(id).getBytes();
        announcements().add(0, info);
        // the server tells the members in the announcement conversation, unread
        final NativeCore core = NativeCore.get();
        int before = core.conversations().length;
        final Conversation notices = core.specialConversation(3, ANNOUNCEMENTS);
        WwAnnouncement.AnnounceInfo announce = new WwAnnouncement.AnnounceInfo();
        announce.announceid = id;
        announce.subject = info.subject;
        announce.abstract_ = info.abstract_;
        announce.picUrl = info.picUrl;
        announce.senderid = info.senderid;
        announce.sendername = info.sendername;
        announce.createtime = announce.sendtime = info.createtime;
        WwMessage.Message notice = new WwMessage.Message();
        notice.contentType = 10;
        notice.sender = info.senderid;
        notice.content = MessageNano.toByteArray(announce);
        final Message message = core.postNotice(notices, notice);
        WwConversation.Conversation convInfo = core.conversationInfo(notices);
        final int unread = ++core.extras(convInfo).unreadCount;
        core.setInfo(notices.getNativeHandle(), MessageNano.toByteArray(convInfo));
        if (core.conversations().length > before) {
            core.announceConversation(notices);
        }
        core.post(new Runnable() {
            @Override
            public void run() {
                Object bridge = NativeCore.bridgeOf(notices, "mInternalObserver");
                if (bridge != null) {
                    ((IConversationObserver) bridge).onAddMessages(notices, new Message[] { message }, false);
                    ((IConversationObserver) bridge).onUnReadCountChanged(notices, unread - 1, unread);
                }
            }
        });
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
