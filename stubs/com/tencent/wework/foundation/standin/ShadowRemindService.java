package com.tencent.wework.foundation.standin;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICreateRemindCallback;
import com.tencent.wework.foundation.callback.IDeleteRemindCallback;
import com.tencent.wework.foundation.callback.IGetRemindByIdCallback;
import com.tencent.wework.foundation.callback.IGetRemindListCallback;
import com.tencent.wework.foundation.callback.IUpdateRemindCallback;
import com.tencent.wework.foundation.logic.RemindService;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IRemindServiceObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native reminder service: the reminders that the user creates, edits and
 * deletes, kept per account (per service handle) in time order. A list asked for from a time and
 * an anchor reminder gives the reminders due from that time on (future, and the first load) or
 * before it (history), nearest first, at most the page size. The conversation service's alerts on
 * messages are reminders of the same store.
 */
@Implements(value = RemindService.class, isInAndroidSdk = false)
public class ShadowRemindService {

    private static NativeCore sCore;
    private static final Map<Long, Map<Long, WwRemind.Remind>> sReminds = new HashMap<>();

    /** The reminders of the account behind the handle; all are forgotten when the core resets. */
    private static Map<Long, WwRemind.Remind> remindsOf(long handle) {
        if (sCore != NativeCore.get()) {
            sCore = NativeCore.get();
            sReminds.clear();
        }
        Map<Long, WwRemind.Remind> reminds = sReminds.get(handle);
        if (reminds == null) {
            reminds = new LinkedHashMap<>();
            sReminds.put(handle, reminds);
        }
        return reminds;
    }

    private static WwRemind.Remind infoOf(Remind remind) {
        return remind == null ? null : remind.getInfo();
    }

    private static Remind toRemind(WwRemind.Remind info) {
        Remind remind = ShadowRemind.NewRemind();
        remind.setInfo(info);
        return remind;
    }

    @Implementation
    protected void nativeCreateRemind(long handle, Remind remind, final ICreateRemindCallback callback) {
        WwRemind.Remind info = infoOf(remind);
        final int ret;
        if (info == null) {
            ret = NativeCore.ERR_FAILED;
        } else {
            info.remindId = NativeCore.get().newRemoteId();
            remind.setInfo(info);
            remindsOf(handle).put(info.remindId, info);
            ret = NativeCore.ERR_NONE;
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ret);
                }
            }
        });
    }

    @Implementation
    protected void nativeUpdateRemind(long handle, Remind remind, final IUpdateRemindCallback callback) {
        WwRemind.Remind info = infoOf(remind);
        Map<Long, WwRemind.Remind> reminds = remindsOf(handle);
        final boolean ok = info != null && reminds.containsKey(info.remindId);
        if (ok) {
            reminds.put(info.remindId, info);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
                }
            }
        });
    }

    @Implementation
    protected void nativeDeleteRemind(long handle, long remindId, final IDeleteRemindCallback callback) {
        final boolean ok = remindsOf(handle).remove(remindId) != null;
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(ok ? NativeCore.ERR_NONE : NativeCore.ERR_FAILED);
                }
            }
        });
    }

    @Implementation
    protected void nativeGetRemindById(long handle, long remindId, final IGetRemindByIdCallback callback) {
        final WwRemind.Remind info = remindsOf(handle).get(remindId);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(info == null ? NativeCore.ERR_FAILED : NativeCore.ERR_NONE,
                            info == null ? null : toRemind(info));
                }
            }
        });
    }

    @Implementation
    protected void nativeGetRemindList(long handle, long beginTs, long anchorId, long limit, IGetRemindListCallback callback) {
        answer(page(handle, beginTs, anchorId, limit, false), callback);
    }

    @Implementation
    protected void nativeGetFutureRemindList(long handle, long beginTs, long anchorId, long limit, IGetRemindListCallback callback) {
        answer(page(handle, beginTs, anchorId, limit, false), callback);
    }

    @Implementation
    protected void nativeGetHistoryRemindList(long handle, long beginTs, long anchorId, long limit, IGetRemindListCallback callback) {
        answer(page(handle, beginTs, anchorId, limit, true), callback);
    }

    /**
     * The alerts of the account's reminders, latest first: each reached once its time has come,
     * its text as a rich message, and the user's to delete. All come in one page.
     */
    @Implementation
    protected void nativeGetAlertItems(long handle, long preId, boolean getPast,
            final RemindService.IInnerGetAlertItemsCallback callback) {
        List<WwRemind.Remind> reminds = page(handle, Long.MAX_VALUE, 0L, Long.MAX_VALUE, true);
        final byte[][] alerts = new byte[reminds.size()][];
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < alerts.length; i++) {
            WwRemind.Remind remind = reminds.get(i);
            WwRemind.Alert alert = new WwRemind.Alert();
            alert.alertStamp = remind.remindStamp;
            alert.content = richText(remind.content);
            alert.conversationid = remind.conversationid;
            alert.convtype = remind.convtype;
            alert.msgId = remind.messageid;
            alert.hasReached = remind.remindStamp <= now;
            alert.isEditable = true;
            alerts[i] = WwRemind.Alert.toByteArray(alert);
        }
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, alerts, false);
                }
            }
        });
    }

    /** A reminder's text as an alert carries it: a rich message of one text part. */
    static byte[] richText(byte[] text) {
        WwRichmessage.TextMessage words = new WwRichmessage.TextMessage();
        words.content = text == null ? new byte[0] : text;
        WwRichmessage.Message part = new WwRichmessage.Message();
        part.contentType = 0;
        part.data = MessageNano.toByteArray(words);
        WwRichmessage.RichMessage rich = new WwRichmessage.RichMessage();
        rich.messages = new WwRichmessage.Message[] { part };
        return MessageNano.toByteArray(rich);
    }

    // ---- the alerts of messages, which the conversation service sets and cancels ----

    /** The current account's reminder service, whose store and observers the message alerts share. */
    private static RemindService currentService() {
        return com.tencent.wework.foundation.logic.Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetRemindService();
    }

    private static long handleOf(RemindService service) {
        return org.robolectric.util.ReflectionHelpers.getField(service, "mNativeHandle");
    }

    /** Tells the service's observers that reminders were added (true) or deleted. */
    private static void announce(RemindService service, final List<WwRemind.Remind> infos, final boolean added) {
        final Object bridge = NativeCore.bridgeOf(service, "mInternalObserver");
        if (bridge == null || infos.isEmpty()) {
            return;
        }
        final Remind[] reminds = toReminds(infos);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (added) {
                    ((IRemindServiceObserver) bridge).onNotifyAddRemind(reminds);
                } else {
                    ((IRemindServiceObserver) bridge).onNotifyDeleteRemind(reminds);
                }
            }
        });
    }

    /**
     * An alert on a message: a reminder of the account at the time, with the alert's text and the
     * message's conversation and message remote ids, which the alert list shows; the observers hear
     * of it. A message holds one alert: a new one replaces the one before.
     */
    static void addMessageAlert(WwRemind.Remind alert) {
        cancelMessageAlert(alert.messageid);
        RemindService service = currentService();
        alert.remindId = NativeCore.get().newRemoteId();
        remindsOf(handleOf(service)).put(alert.remindId, alert);
        announce(service, Collections.singletonList(alert), true);
    }

    /** Removes the alerts of the message (by its remote id); false when it had none. */
    static boolean cancelMessageAlert(long messageRemoteId) {
        RemindService service = currentService();
        List<WwRemind.Remind> removed = new ArrayList<>();
        for (java.util.Iterator<WwRemind.Remind> it = remindsOf(handleOf(service)).values().iterator(); it.hasNext(); ) {
            WwRemind.Remind info = it.next();
            if (info.messageid == messageRemoteId) {
                it.remove();
                removed.add(info);
            }
        }
        announce(service, removed, false);
        return !removed.isEmpty();
    }

    /** The reminders after (or, for history, before) the time, leaving out the anchor itself. */
    private static List<WwRemind.Remind> page(long handle, long ts, long anchorId, long limit, final boolean history) {
        List<WwRemind.Remind> out = new ArrayList<>();
        for (WwRemind.Remind info : remindsOf(handle).values()) {
            if (info.remindId != anchorId && (history ? info.remindStamp < ts : info.remindStamp >= ts)) {
                out.add(info);
            }
        }
        Collections.sort(out, new Comparator<WwRemind.Remind>() {
            @Override
            public int compare(WwRemind.Remind a, WwRemind.Remind b) {
                int order = Integer.compare(a.remindStamp, b.remindStamp);
                return history ? -order : order;
            }
        });
        return out.size() > limit ? out.subList(0, (int) limit) : out;
    }

    private static Remind[] toReminds(List<WwRemind.Remind> infos) {
        Remind[] reminds = new Remind[infos.size()];
        for (int i = 0; i < reminds.length; i++) {
            reminds[i] = toRemind(infos.get(i));
        }
        return reminds;
    }

    private static void answer(List<WwRemind.Remind> infos, final IGetRemindListCallback callback) {
        final Remind[] reminds = toReminds(infos);
        NativeCore.get().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(NativeCore.ERR_NONE, reminds);
                }
            }
        });
    }
}
