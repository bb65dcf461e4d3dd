/*
 * Acts as the process-wide reminder cache and controller. It forwards create, update, delete,
 * confirm and list requests to the current profile's remind service, mirrors successful results
 * into an in-memory list of RemindItems, and sets or cancels an AlarmManager broadcast for each
 * reminder. Request callbacks and the service's onNotify pushes share one path, updateCache or
 * removeFromCache followed by notifyObservers. Listeners therefore get a freshly sorted copy of
 * the cache with a count type (1, 2 or 3, as set by the list queries) and a has-more flag.
 * Listeners are held through weak references. The onNotify handlers are registered with the
 * service by init.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import com.tencent.wework.foundation.callback.ICreateRemindCallback;
import com.tencent.wework.foundation.callback.IDeleteRemindCallback;
import com.tencent.wework.foundation.callback.IGetRemindListCallback;
import com.tencent.wework.foundation.callback.IUpdateRemindCallback;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.RemindSetting;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.foundation.observer.IRemindServiceObserver;
import com.tencent.wework.setting.controller.RemindDetailActivity;
import com.tencent.wework.setting.model.AlarmReminderReceiver;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RemindManager implements IRemindServiceObserver {
    private static RemindManager sInstance = null;
    /**
     * Kept unique by id, since updateCache removes an equal item before appending. It is sorted in
     * place only when a copy is handed out.
     */
    private List<RemindItem> remindList = new ArrayList();
    private WeakReference<BaseDialog> profileRef = null;
    /**
     * Held weakly; cleared references are skipped when notifying.
     */
    private WeakObserverList<RemindDataListener> observers = new WeakObserverList<>();

    public interface RemindDataListener {
        void onRemindsUpdated(List<RemindItem> list, RemindItem remindItem, int countType, boolean hasMore);
    }

    public interface RemindUiListener {
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Lazy singleton. The synchronized modifier and the inner block both lock RemindManager.class,
     * so only one instance is created.
     */
    public static synchronized RemindManager getInstance() {
        RemindManager remindManager;
        synchronized (RemindManager.class) {
            if (sInstance == null) {
                sInstance = new RemindManager();
            }
            remindManager = sInstance;
        }
        return remindManager;
    }

    private RemindManager() {
    }

    /** The reminder service whose changes this manager hears (the logged-in profile's). */
    private com.tencent.wework.foundation.logic.RemindService observedService = null;

    /**
     * Hears the logged-in profile's reminder service, so a reminder that the service adds (an
     * alert set on a message) gets its alarm.
     */
    public synchronized void init() {
        com.tencent.wework.foundation.logic.RemindService service =
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService();
        // Registers only when the service differs from the one last observed, so repeated init
        // calls add no duplicate observer.
        if (service != null && service != observedService) {
            service.AddObserver(this);
            observedService = service;
        }
    }

    public void registerUiListener(RemindUiListener remindUiListener) {
    }

    // Pushes the remind ten minutes into the future.
    public boolean postponeRemind(Remind remind) {
        if (remind == null) {
            return false;
        }
        WwRemind.Remind info = remind.getInfo();
        if (info == null) {
            return false;
        }
        // The new stamp is now plus 600 seconds, cut to int seconds; the old stamp plays no part.
        // It is saved with UpdateLocalRemind, and onRemindChanged then sets an alarm under the
        // same request code as before.
        info.remindStamp = (int) ((System.currentTimeMillis() / 1000) + 600);
        remind.setInfo(info);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().UpdateLocalRemind(remind);
        onRemindChanged(remind);
        return true;
    }

    public synchronized void clearCache() {
        // Synchronized, like the other cache methods.
        this.remindList.clear();
    }

    public synchronized void addObserver(RemindDataListener remindDataListener) {
        this.observers.addObserver(remindDataListener);
    }

    public synchronized void removeObserver(RemindDataListener remindDataListener) {
        this.observers.removeObserver(remindDataListener);
    }

    /**
     * A non-null remind is wrapped as the changed item; null marks a bulk change. Listeners run
     * while this object's lock is held. Java locks are reentrant, so a listener may call back into
     * synchronized methods here on the same thread, but other threads wait until every listener
     * returns.
     */
    private synchronized void notifyObservers(Remind remind, int countType, boolean hasMore) {
        List<RemindItem> sortedCache = getSortedCache();
        RemindItem remindItem = null;
        if (remind != null) {
            remindItem = new RemindItem(remind);
        }
        Iterator<WeakReference<RemindDataListener>> it2 = this.observers.getIterator();
        while (it2.hasNext()) {
            RemindDataListener remindDataListener = it2.next().get();
            if (remindDataListener != null) {
                remindDataListener.onRemindsUpdated(sortedCache, remindItem, countType, hasMore);
            }
        }
    }

    /**
     * Upserts by id: an equal item is removed and the new one appended, and each reminder's alarm
     * is set again. A null array changes nothing.
     */
    private synchronized void updateCache(Remind[] remindArr) {
        if (remindArr != null) {
            for (Remind remind : remindArr) {
                RemindItem remindItem = new RemindItem(remind);
                int indexOf = this.remindList.indexOf(remindItem);
                if (indexOf >= 0) {
                    this.remindList.remove(remindItem);
                }
                this.remindList.add(remindItem);
                onRemindChanged(remind);
            }
        }
    }

    /**
     * The broadcast targets AlarmReminderReceiver with a fixed action and carries the Remind
     * itself under extra_key_remind_item. A null remind yields null.
     */
    private static PendingIntent createAlarmIntent(Remind remind) {
        if (remind == null) {
            return null;
        }
        Intent intent = new Intent(AppUtils.appContext, AlarmReminderReceiver.class);
        intent.setAction("com.tencent.wework.alarm_action_reminder");
        intent.putExtra("extra_key_remind_item", remind);
        // The remind id (narrowed to int) is the request code, so each remind has an alarm of its
        // own. Intent extras are not part of PendingIntent matching.
        return PendingIntent.getBroadcast(AppUtils.appContext, (int) new RemindItem(remind).getId(), intent, 134217728);
    }

    /**
     * Rebuilds a PendingIntent with the same receiver, action and request code as the one that was
     * set, which is what AlarmManager.cancel matches. A null remind gives no intent, so nothing is
     * cancelled.
     */
    private void cancelAlarm(Remind remind) {
        AlarmManager alarmManager = (AlarmManager) AppUtils.appContext.getSystemService(Context.ALARM_SERVICE);
        PendingIntent createAlarmIntent = createAlarmIntent(remind);
        if (createAlarmIntent != null && alarmManager != null) {
            alarmManager.cancel(createAlarmIntent);
        }
    }

    /** Sets the alarm that shows the remind's notification when it falls due. */
    private void onRemindChanged(Remind remind) {
        long time = new RemindItem(remind).getTimeInMillis();
        AlarmManager alarmManager = (AlarmManager) AppUtils.appContext.getSystemService(Context.ALARM_SERVICE);
        // Times not later than now get no alarm. This includes items whose RemindItem construction
        // failed and left the time at 0.
        if (alarmManager != null && time > System.currentTimeMillis()) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, createAlarmIntent(remind));
        }
    }

    /**
     * Uses a fixed tag and the remind id narrowed to int, the same number that serves as the alarm
     * request code. Text and ticker both show the reminder content.
     */
    public static void showNotification(Remind remind) {
        if (remind != null) {
            NotificationBuilder builder = NotificationBuilder.create();
            Intent newIntent = RemindDetailActivity.newIntent(remind);
            RemindItem remindItem = new RemindItem(remind);
            builder.setContentIntentDefault(newIntent);
            builder.setContentText(remindItem.getContent());
            builder.setTicker(remindItem.getContent());
            builder.setContentTitle(AppUtils.getString(R.string.reminder));
            builder.setWhen(remindItem.getTimeInMillis());
            builder.setAutoCancel(true);
            builder.notifyWithTag("com.tencent.wework.remind_noti_tag", (int) remindItem.getId());
        }
    }

    /**
     * Each reminder's alarm is cancelled whether or not it was cached.
     */
    private synchronized void removeFromCache(Remind[] remindArr) {
        if (remindArr != null) {
            for (Remind remind : remindArr) {
                RemindItem remindItem = new RemindItem(remind);
                if (this.remindList.contains(remindItem)) {
                    this.remindList.remove(remindItem);
                }
                cancelAlarm(remind);
            }
        }
    }

    /**
     * Clears the cache before sending, so the next notification shows only this page of up to 20.
     * This reply reports hasMore false regardless of count.
     */
    private void loadRemindList(long beginTime, long anchorId) {
        clearCache();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().GetRemindList(beginTime, anchorId, 20, new IGetRemindListCallback() {
            @Override
            public void onResult(int i, Remind[] remindArr) {
                LogUtil.debug("RemindDataManager", "GetRemindList", Integer.valueOf(remindArr == null ? 0 : remindArr.length));
                RemindManager.this.updateCache(remindArr);
                RemindManager.this.notifyObservers(null, 1, false);
            }
        });
    }

    /**
     * Adds to the cache without clearing, for paging. hasMore is true only when a full page of 20
     * came back: 20 gives true, 19 gives false.
     */
    private void loadFutureRemindList(long beginTime, long anchorId) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().GetFutureRemindList(beginTime, anchorId, 20, new IGetRemindListCallback() {
            @Override
            public void onResult(int i, Remind[] remindArr) {
                int length = remindArr == null ? 0 : remindArr.length;
                LogUtil.debug("RemindDataManager", "GetFutureRemindList", Integer.valueOf(length));
                RemindManager.this.updateCache(remindArr);
                RemindManager.this.notifyObservers(null, 2, length == 20);
            }
        });
    }

    /**
     * Pages the same way as the future list but reports count type 3.
     */
    private void loadHistoryRemindList(long beginTime, long anchorId) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().GetHistoryRemindList(beginTime, anchorId, 20, new IGetRemindListCallback() {
            @Override
            public void onResult(int i, Remind[] remindArr) {
                int length = remindArr == null ? 0 : remindArr.length;
                LogUtil.debug("RemindDataManager", "GetFutureRemindList", Integer.valueOf(length));
                RemindManager.this.updateCache(remindArr);
                RemindManager.this.notifyObservers(null, 3, length == 20);
            }
        });
    }

    public void queryRemindList(long timeMillis, long anchorId, int countType) {
        LogUtil.debug("RemindDataManager", "getRemindList", Long.valueOf(timeMillis), Long.valueOf(anchorId), Integer.valueOf(countType));
        // Only the start time is converted from milliseconds to seconds; anchorId is passed through
        // unchanged. Modes other than 1, 2 and 3 do nothing.
        long beginTime = timeMillis / 1000;
        if (1 == countType) {
            loadRemindList(beginTime, anchorId);
        } else if (2 == countType) {
            loadFutureRemindList(beginTime, anchorId);
        } else if (3 == countType) {
            loadHistoryRemindList(beginTime, anchorId);
        }
    }

    /**
     * Returns true once the request is sent; the real outcome arrives through resultCallback.
     * remindTimeMillis is in milliseconds and stored as seconds. The cache is updated only on result 0.
     */
    public boolean createRemind(final String content, final long remindTimeMillis, long conversationId, int convType, long messageId, final ResultCallback resultCallback) {
        // On result 0, the cache and listeners are updated before resultCallback runs, while
        // update and delete call resultCallback first. getBytes() encodes content in the platform
        // default charset. The stamp is truncated to whole seconds, so 1,999 ms becomes 1 s.
        if (content == null) {
            return false;
        }
        final Remind newRemind = Remind.NewRemind();
        WwRemind.Remind remind = new WwRemind.Remind();
        if (content != null) {
            remind.content = content.getBytes();
        }
        remind.remindStamp = (int) (remindTimeMillis / 1000);
        remind.conversationid = conversationId;
        remind.messageid = messageId;
        remind.convtype = convType;
        newRemind.setInfo(remind);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().CreateRemind(newRemind, new ICreateRemindCallback() {
            @Override
            public void onResult(int i) {
                LogUtil.debug("RemindDataManager", "CreateRemind", Integer.valueOf(i));
                if (i == 0) {
                    RemindManager.this.updateCache(new Remind[]{newRemind});
                    RemindManager.this.notifyObservers(newRemind, 1, true);
                }
                if (resultCallback != null) {
                    resultCallback.onResult(i == 0);
                }
            }
        });
        return true;
    }

    /**
     * Passes -1 for conversationId, convType and messageId.
     */
    public boolean createRemind(String content, long remindTimeMillis, ResultCallback resultCallback) {
        return createRemind(content, remindTimeMillis, -1, -1, -1, resultCallback);
    }

    /**
     * Removal is by id. Items built from an alert have a null Remind, so cancelAlarm builds no
     * intent for them.
     */
    private synchronized void removeRemind(RemindItem remindItem) {
        if (remindItem != null) {
            this.remindList.remove(remindItem);
            cancelAlarm(remindItem.getRemind());
        }
    }

    public boolean deleteRemind(final RemindItem remindItem, final ResultCallback resultCallback) {
        if (remindItem == null) {
            return false;
        }
        // On result 0, resultCallback runs first, then the item and its alarm are removed and
        // listeners are told with count type 1.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().DeleteRemind(remindItem.getId(), new IDeleteRemindCallback() {
            @Override
            public void onResult(int i) {
                LogUtil.debug("RemindDataManager", "deleteRemind", Integer.valueOf(i));
                if (resultCallback != null) {
                    resultCallback.onResult(i == 0);
                }
                if (i == 0) {
                    RemindManager.this.removeRemind(remindItem);
                    RemindManager.this.notifyObservers(null, 1, true);
                }
            }
        });
        return true;
    }

    public boolean updateRemind(final Remind remind, String content, long remindTimeMillis, final ResultCallback resultCallback) {
        if (remind == null || content == null) {
            return false;
        }
        WwRemind.Remind info = remind.getInfo();
        if (info == null) {
            return false;
        }
        // The passed Remind gets the new content and stamp before the request and keeps them even
        // if the service reports failure.
        info.content = content.getBytes();
        info.remindStamp = (int) (remindTimeMillis / 1000);
        remind.setInfo(info);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().UpdateRemind(remind, new IUpdateRemindCallback() {
            @Override
            public void onResult(int i) {
                LogUtil.debug("RemindDataManager", "UpdateRemind", Integer.valueOf(i));
                if (resultCallback != null) {
                    resultCallback.onResult(i == 0);
                }
                if (i == 0) {
                    RemindManager.this.updateCache(new Remind[]{remind});
                    RemindManager.this.notifyObservers(remind, 1, true);
                }
            }
        });
        return true;
    }

    public void confirmRemindList(List<RemindItem> list) {
        if (list != null) {
            for (RemindItem remind : list) {
                // Each item is confirmed with no callback. Items built from an alert have a null
                // Remind and are skipped by confirmRemind's null check.
                confirmRemind(remind.getRemind(), null);
            }
        }
    }

    public boolean confirmRemind(Remind remind, final ResultCallback resultCallback) {
        if (remind == null) {
            return false;
        }
        WwRemind.Remind info = remind.getInfo();
        if (info == null) {
            return false;
        }
        // Only sets hasConfirm and sends the update; the cache and listeners are not touched on
        // success.
        info.hasConfirm = true;
        remind.setInfo(info);
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetRemindService().UpdateRemind(remind, new IUpdateRemindCallback() {
            @Override
            public void onResult(int i) {
                LogUtil.debug("RemindDataManager", "UpdateRemind", Integer.valueOf(i));
                if (resultCallback != null) {
                    resultCallback.onResult(i == 0);
                }
            }
        });
        return true;
    }

    private List<RemindItem> getSortedCache() {
        // Sorts the live list in place by time, then id, and returns a modifiable copy, so changes
        // made to it don't reach the cache. It is reached only from notifyObservers, which holds
        // the lock.
        Collections.sort(this.remindList);
        return new ArrayList(Collections.unmodifiableList(this.remindList));
    }

    /**
     * Handles service pushes. Each push adjusts the cache, which also sets or cancels alarms, then
     * notifies with count type 1 and hasMore true.
     */
    @Override
    public void onNotifyAddRemind(Remind[] remindArr) {
        LogUtil.debug("RemindDataManager", "onNotifyAddRemind", Integer.valueOf(remindArr == null ? 0 : remindArr.length));
        updateCache(remindArr);
        notifyObservers(null, 1, true);
    }

    @Override
    public void onNotifyDeleteRemind(Remind[] remindArr) {
        LogUtil.debug("RemindDataManager", "onNotifyDeleteRemind", Integer.valueOf(remindArr == null ? 0 : remindArr.length));
        removeFromCache(remindArr);
        notifyObservers(null, 1, true);
    }

    @Override
    public void onNotifyUpdateRemind(Remind[] remindArr) {
        LogUtil.debug("RemindDataManager", "onNotifyUpdateRemind", Integer.valueOf(remindArr == null ? 0 : remindArr.length));
        updateCache(remindArr);
        notifyObservers(null, 1, true);
    }

    public void setRemindInterval(int secondsLater, int mode) {
        RemindSetting remindSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getRemindSetting();
        if (remindSetting == null) {
            remindSetting = new RemindSetting();
        }
        // Mode 1 sets secondsLater, 2 secMorning and 3 secAfternoon; any other mode saves the
        // setting unchanged. A missing setting is replaced by a fresh RemindSetting before saving.
        switch (mode) {
            case 1:
                remindSetting.secondsLater = secondsLater;
                break;
            case 2:
                remindSetting.secMorning = secondsLater;
                break;
            case 3:
                remindSetting.secAfternoon = secondsLater;
                break;
            default:
                break;
        }
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setRemindSetting(remindSetting);
    }

    /**
     * Returns epoch milliseconds. With no saved setting it returns the current time, and an
     * unknown mode adds no offset to now.
     */
    public long computeRemindTime(int mode) {
        RemindSetting remindSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getRemindSetting();
        if (remindSetting == null) {
            return System.currentTimeMillis();
        }
        Time time = new Time();
        time.setToNow();
        long offsetSeconds = 0;
        switch (mode) {
            case 1:
                // A stored value of 0 or less falls back to 3600 seconds. Debug builds use 60
                // seconds even when a value is stored.
                offsetSeconds = remindSetting.secondsLater > 0 ? remindSetting.secondsLater : 3600L;
                if (AppConfig.DEBUG) {
                    offsetSeconds = 60;
                    break;
                }
                break;
            case 2:
                // Moves to the next day's local midnight, then adds secMorning or its default of
                // 32400 seconds. For example, 32400 s is 9 hours, giving 09:00 the next day.
                offsetSeconds = remindSetting.secMorning > 0 ? remindSetting.secMorning : 32400L;
                time.monthDay++;
                time.minute = 0;
                time.hour = 0;
                time.second = 0;
                break;
            case 3:
                // Uses the same midnight base; the default of 50400 seconds is 14 hours, giving
                // 14:00 the next day.
                offsetSeconds = remindSetting.secAfternoon > 0 ? remindSetting.secAfternoon : 50400;
                time.monthDay++;
                time.minute = 0;
                time.second = 0;
                time.hour = 0;
                break;
        }
        return (time.toMillis(false) + (offsetSeconds * 1000));
    }
}
