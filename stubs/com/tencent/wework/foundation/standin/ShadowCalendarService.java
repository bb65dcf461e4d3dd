package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetCalendarFollowingList;
import com.tencent.wework.foundation.callback.IGetCalendarInfo;
import com.tencent.wework.foundation.callback.IGetCalendarInfoList;
import com.tencent.wework.foundation.callback.IGetCalendarLabelList;
import com.tencent.wework.foundation.callback.IGetCalendarOpen;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.pb.CalendarProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.google.protobuf.nano.MessageNano;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native calendar service and its server: the events created, changed and
 * deleted (each change raises the event's version), their members and rejecters, the corp's
 * labels, the calendars followed and the open setting. Answers come on the main looper.
 */
@Implements(value = CalendarService.class, isInAndroidSdk = false)
public class ShadowCalendarService {

    /** The server's answer for an event that no longer exists. */
    public static final int ERR_CALENDAR_DELETED = -17000005;

    /** The schedule assistant's special conversation, where the server posts invitations. */
    public static final long SCHEDULE_ASSISTANT = 10049L;

    /** The calendar server's state; a new one goes with every new native core. */
    public static final class Store {
        final Map<Long, CalendarProtocol.CalendarInfo> calendars = new LinkedHashMap<>();
        final List<String> labelNames = new ArrayList<>();
        final List<Integer> labelColors = new ArrayList<>();
        final Map<Long, Boolean> following = new LinkedHashMap<>();
        boolean open;
        long[] openIds = new long[0];

        /** A label the corp's administrator set up. */
        public void addLabel(String name, int color) {
            labelNames.add(name);
            labelColors.add(color);
        }

        /**
         * An event another client made: it gets an id and its first version; when the user is
         * invited, the server tells them in the schedule assistant's conversation.
         */
        public long addCalendar(CalendarProtocol.CalendarInfo info) {
            NativeCore core = NativeCore.get();
            info.calendarId = core.newRemoteId();
            info.version = 1;
            calendars.put(info.calendarId, info);
            long self = core.selfRemoteId();
            if (info.creator != self && info.participant != null && java.util.Arrays.stream(info.participant).anyMatch(vid -> vid == self)) {
                int before = core.conversations().length;
                com.tencent.wework.foundation.model.Conversation notices = core.specialConversation(3, SCHEDULE_ASSISTANT);
                if (core.conversations().length > before) {
                    core.announceConversation(notices);
                }
                com.tencent.wework.foundation.model.User[] creator = core.usersById(new long[] {info.creator});
                WwRichmessage.CalendarNotifyMsg invitation = new WwRichmessage.CalendarNotifyMsg();
                invitation.calendar = info;
                invitation.type = 1;
                invitation.opvid = info.creator;
                invitation.subject = NativeCore.bytes(info.topic);
                invitation.title = NativeCore.bytes("Event invitation");
                invitation.description = NativeCore.bytes((creator.length > 0 && creator[0] != null
                        ? core.userInfo(creator[0]).name : "") + " invited you");
                core.receiveMessage(notices, info.creator, 61, MessageNano.toByteArray(invitation));
            }
            return info.calendarId;
        }

        public CalendarProtocol.CalendarInfo calendar(long calendarId) {
            return calendars.get(calendarId);
        }

        /** Whether the user's calendar is open to all colleagues rather than to chosen ones. */
        public boolean isOpen() {
            return open;
        }

        public List<CalendarProtocol.CalendarInfo> calendars() {
            return new ArrayList<>(calendars.values());
        }
    }

    private static NativeCore sCore;
    private static Store sStore;

    public static synchronized Store store() {
        if (sCore != NativeCore.get()) {
            sCore = NativeCore.get();
            sStore = new Store();
        }
        return sStore;
    }

    private static void answer(final ICommonCallback callback, final int errCode, final long arg1) {
        if (callback != null) {
            NativeCore.get().post(new Runnable() {
                @Override
                public void run() {
                    callback.call(errCode, arg1, 0, null);
                }
            });
        }
    }

    private static CalendarProtocol.CalendarInfo parse(byte[] data) {
        try {
            return CalendarProtocol.CalendarInfo.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected void nativeCreateCalendar(long handle, byte[] data, ICommonCallback callback) {
        CalendarProtocol.CalendarInfo info = parse(data);
        if (info == null || info.endTime < info.startTime) {
            answer(callback, NativeCore.ERR_FAILED, 0);
            return;
        }
        answer(callback, NativeCore.ERR_NONE, store().addCalendar(info));
    }

    @Implementation
    protected void nativeModifyCalendar(long handle, byte[] data, ICommonCallback callback) {
        CalendarProtocol.CalendarInfo info = parse(data);
        CalendarProtocol.CalendarInfo old = info == null ? null : store().calendars.get(info.calendarId);
        if (old == null) {
            answer(callback, ERR_CALENDAR_DELETED, 0);
            return;
        }
        if (info.endTime < info.startTime) {
            answer(callback, NativeCore.ERR_FAILED, 0);
            return;
        }
        info.version = old.version + 1;
        info.rejecter = old.rejecter;
        store().calendars.put(info.calendarId, info);
        answer(callback, NativeCore.ERR_NONE, info.version);
    }

    @Implementation
    protected void nativeDeleteCalendar(long handle, long calendarId, ICommonCallback callback) {
        CalendarProtocol.CalendarInfo info = store().calendars.get(calendarId);
        final long self = NativeCore.get().selfRemoteId();
        if (info != null && info.creator != self) {
            // an invitee's delete takes only them off the event; the creator keeps it
            info.participant = java.util.Arrays.stream(info.participant).filter(vid -> vid != self).toArray();
            info.version++;
        } else {
            store().calendars.remove(calendarId);
        }
        answer(callback, info != null ? NativeCore.ERR_NONE : ERR_CALENDAR_DELETED, 0);
    }

    @Implementation
    protected void nativeGetCalendarInfo(long handle, long calendarId, final IGetCalendarInfo callback) {
        CalendarProtocol.CalendarInfo info = store().calendars.get(calendarId);
        final int errCode = info == null ? ERR_CALENDAR_DELETED : NativeCore.ERR_NONE;
        CalendarProtocol.GetCalendarRsp rsp = new CalendarProtocol.GetCalendarRsp();
        rsp.calendar = info;
        final byte[] data = info == null ? null : CalendarProtocol.GetCalendarRsp.toByteArray(rsp);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(errCode, data);
            }
        });
    }

    /**
     * A sync: the caller sends the ids and versions it holds; the answer lists the ids that changed
     * or were deleted, and the current state of every event the user takes part in or created, or
     * a colleague whose calendar the user follows does, that the caller lacks or holds in an older
     * version.
     */
    @Implementation
    protected void nativeGetCalendarInfoList(long handle, long[] ids, int[] versions, final IGetCalendarInfoList callback) {
        Map<Long, Integer> held = new LinkedHashMap<>();
        for (int i = 0; ids != null && i < ids.length; i++) {
            held.put(ids[i], versions != null && i < versions.length ? versions[i] : 0);
        }
        long self = NativeCore.get().selfRemoteId();
        List<CalendarProtocol.CalendarInfo> changed = new ArrayList<>();
        List<Long> stale = new ArrayList<>();
        for (Map.Entry<Long, Integer> entry : held.entrySet()) {
            CalendarProtocol.CalendarInfo info = store().calendars.get(entry.getKey());
            if (info == null || info.version != entry.getValue()) {
                stale.add(entry.getKey());
            }
        }
        for (CalendarProtocol.CalendarInfo info : store().calendars.values()) {
            Integer version = held.get(info.calendarId);
            if ((version == null || version != info.version) && seen(info, self)) {
                changed.add(info);
            }
        }
        CalendarProtocol.GetRangeCalendarRsp rsp = new CalendarProtocol.GetRangeCalendarRsp();
        rsp.calendarList = changed.toArray(new CalendarProtocol.CalendarInfo[0]);
        final byte[] data = CalendarProtocol.GetRangeCalendarRsp.toByteArray(rsp);
        final long[] staleIds = new long[stale.size()];
        for (int i = 0; i < staleIds.length; i++) {
            staleIds[i] = stale.get(i);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, data, staleIds);
            }
        });
    }

    @Implementation
    protected void nativeGetCalendarLabelList(long handle, final IGetCalendarLabelList callback) {
        final String[] names = store().labelNames.toArray(new String[0]);
        final int[] colors = new int[names.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = store().labelColors.get(i);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, names, colors);
            }
        });
    }

    @Implementation
    protected void nativeGetCalendarFollowingList(long handle, final IGetCalendarFollowingList callback) {
        final long[] ids = new long[store().following.size()];
        final boolean[] checks = new boolean[ids.length];
        int i = 0;
        for (Map.Entry<Long, Boolean> entry : store().following.entrySet()) {
            ids[i] = entry.getKey();
            checks[i++] = entry.getValue();
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, ids, checks);
            }
        });
    }

    @Implementation
    protected void nativeAddCalendarFollowing(long handle, long[] calendarIds, ICommonCallback callback) {
        for (long id : calendarIds) {
            store().following.put(id, true);
        }
        answer(callback, NativeCore.ERR_NONE, 0);
    }

    @Implementation
    protected void nativeCancelCalendarFollowing(long handle, long[] calendarIds, ICommonCallback callback) {
        for (long id : calendarIds) {
            store().following.remove(id);
        }
        answer(callback, NativeCore.ERR_NONE, 0);
    }

    @Implementation
    protected void nativeSetCalendarFollowingCheck(long handle, long[] calendarIds, boolean[] checks, ICommonCallback callback) {
        if (calendarIds == null || checks == null || calendarIds.length != checks.length) {
            answer(callback, NativeCore.ERR_FAILED, 0);
            return;
        }
        for (int i = 0; i < calendarIds.length; i++) {
            if (store().following.containsKey(calendarIds[i])) {
                store().following.put(calendarIds[i], checks[i]);
            }
        }
        answer(callback, NativeCore.ERR_NONE, 0);
    }

    @Implementation
    protected void nativeGetCalendarOpen(long handle, final IGetCalendarOpen callback) {
        final boolean open = store().open;
        final long[] ids = store().openIds.clone();
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NativeCore.ERR_NONE, open, ids);
            }
        });
    }

    @Implementation
    protected void nativeSetCalendarOpen(long handle, int open, long[] calendarIds, ICommonCallback callback) {
        store().open = open != 0;
        store().openIds = calendarIds == null ? new long[0] : calendarIds.clone();
        answer(callback, NativeCore.ERR_NONE, 0);
    }

    @Implementation
    protected void nativeJoinCalendar(long handle, long calendarId, ICommonCallback callback) {
        CalendarProtocol.CalendarInfo info = store().calendars.get(calendarId);
        if (info == null) {
            answer(callback, ERR_CALENDAR_DELETED, 0);
            return;
        }
        long self = NativeCore.get().selfRemoteId();
        info.rejecter = without(info.rejecter, self);
        // the one who joins is one of its members from now on, as the app adds them to its copy
        info.participant = with(info.participant, self);
        info.version++;
        answer(callback, NativeCore.ERR_NONE, info.version);
    }

    @Implementation
    protected void nativeRejectCalendar(long handle, long calendarId, long opUserVid, ICommonCallback callback) {
        CalendarProtocol.CalendarInfo info = store().calendars.get(calendarId);
        if (info == null) {
            answer(callback, ERR_CALENDAR_DELETED, 0);
            return;
        }
        long self = NativeCore.get().selfRemoteId();
        info.rejecter = with(info.rejecter, self);
        info.version++;
        answer(callback, NativeCore.ERR_NONE, info.version);
    }

    /** Whether the user sees the event: they created it or take part, or follow a colleague who does. */
    private static boolean seen(CalendarProtocol.CalendarInfo info, long self) {
        for (long vid : with(store().following.keySet().stream().mapToLong(Long::longValue).toArray(), self)) {
            if (info.creator == vid || contains(info.participant, vid)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(long[] ids, long id) {
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (ids[i] == id) {
                return true;
            }
        }
        return false;
    }

    /** The ids with the id added at their end, unless they hold it already. */
    private static long[] with(long[] ids, long id) {
        if (contains(ids, id)) {
            return ids;
        }
        long[] some = ids == null ? new long[0] : ids;
        long[] more = java.util.Arrays.copyOf(some, some.length + 1);
        more[some.length] = id;
        return more;
    }

    private static long[] without(long[] ids, long id) {
        List<Long> kept = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (ids[i] != id) {
                kept.add(ids[i]);
            }
        }
        long[] result = new long[kept.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = kept.get(i);
        }
        return result;
    }
}
