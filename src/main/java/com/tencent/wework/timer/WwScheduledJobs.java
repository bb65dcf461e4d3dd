/*
 * Runs a set of periodic jobs, each a static method of this class marked with JobSchedule, and
 * keeps their last-run times in the scheduled_jobs_info preferences. dispatch either hands the
 * trigger bundle to WwNotifyService or, off the main thread, takes the single ScheduledJob token
 * and calls runJob. runJob picks due jobs from elapsed time, network and charging state, posts
 * them through execute, stores their run times and sets the next alarm. While the token is in use,
 * further triggers queue as JobWaiter nodes, one per FromType, and releaseJob replays the next one
 * with the same token once the current run ends.
 */
package com.tencent.wework.timer;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.WwNetworkUtils;
import com.tencent.wework.foundation.logic.Application;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileManager;
import unnamed.PrefsManager;
import unnamed.MainThreadHelper;
import unnamed.ForegroundState;
import unnamed.LogUploadUtil;
import unnamed.ErrorReporter;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.OpenApiEngine;
import unnamed.StepCounter;
import unnamed.JobSchedule;
import unnamed.AlarmHelper;
import unnamed.JobSchedulerHelper;
import unnamed.SyncAccountHelper;
import unnamed.LogFlusher;

public class WwScheduledJobs {

    /**
     * Cache of the JobSchedule-annotated declared methods; it stays null until the first runJob
     * fills it and is reused after that.
     */
    private static Method[] scheduledMethods;

    /**
     * Empty receiver that exists only so runJob can register for the sticky battery broadcast
     * below Android M and read the returned intent.
     */
    private static final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * The single run token: non-null means no runJob is in progress. acquireJob takes it, and
     * releaseJob either puts it back or reuses it for a queued trigger, so only one runJob chain
     * runs at a time.
     */
    private static ScheduledJob spareJob = new ScheduledJob();

    /**
     * Head of a singly linked queue of trigger bundles that arrived while the token was taken;
     * acquireJob keeps at most one entry per FromType, and every access happens under the class
     * lock.
     */
    private static volatile JobWaiter waiters;

    public enum FromType {
        SYNC_ADAPTER, JOB_SCHEDULER, WIDGET_UPDATE, NETWORK_CHANGE, SCREEN_ON, BATTERY,
        MEDIA, RECEIVERS, MAIN_START_UP, PUSH, REBOOT, EXCEPTION_REBOOT, ALARM, ALARM_INTERNAL,

        UNKNOWN
    }

    /**
     * Anything other than a FromType under from, including a null bundle or a missing key, counts
     * as UNKNOWN, so all such triggers share one waiter slot.
     */
    private static FromType getFromType(Bundle extras) {
        Object fromObj = extras == null ? null : extras.get("from");

        return fromObj instanceof FromType ? (FromType) fromObj : FromType.UNKNOWN;
    }

    /**
     * Outside the test environment the bundle is only handed to WwNotifyService through
     * startService, and a failure to start it is swallowed. Otherwise a call on the main thread
     * re-enters on a background thread. A background call runs runJob only if it obtains the
     * token; if not, acquireJob has already queued the bundle and returned null.
     */
    public static void dispatch(final Bundle extras) {
        if (!AppContext.isTestEnv) {
            try {
                AppContext.appContext.startService(WwNotifyService.buildIntent(extras));
            } catch (Throwable ignore) {
            }
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                MainThreadHelper.runInBackground(new Runnable() {

                    @Override
                    public void run() {
                        dispatch(extras);
                    }
                });
            } else {
                final ScheduledJob job = acquireJob(extras);
                if (job != null) {
                    execute(new Runnable() {

                        @Override
                        public void run() {
                            runJob(job);
                        }
                    });
                }
            }
        }
    }

    private static void runJob(final ScheduledJob scheduledJob) {
        try {
            // Built lazily on first use; a scan failure skips this run, and the finally block
            // still releases the token.
            if (scheduledMethods == null) {
                try {
                    Method[] methods = WwScheduledJobs.class.getDeclaredMethods();
                    if (methods != null && methods.length > 0) {
                        List<Method> methodList = new ArrayList<Method>();
                        for (Method m : methods) {
                            // Only methods carrying JobSchedule are treated as jobs.
                            if (m.getAnnotation(JobSchedule.class) != null) {
                                m.setAccessible(true);
                                methodList.add(m);
                            }
                        }

                        scheduledMethods = methodList.toArray(new Method[methodList.size()]);
                    }
                } catch (Throwable e) {
                    Logger2.logWithThrowable(Log.ERROR, "WwScheduledJobs", "init scheduled methonds failed", e);

                    return;
                }
            }

            // construct context
            final Bundle extras = scheduledJob.mExtras;
            // Snapshot of the conditions shared by every job in this run: any connection, Wi-Fi,
            // and charging.
            WwNetworkUtils.NetworkType network = WwNetworkUtils.getNetworkType();
            boolean networkAvailable = network != WwNetworkUtils.NetworkType.DISCONNECTED;
            boolean wifi = network == WwNetworkUtils.NetworkType.WIFI;
            boolean charging = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BatteryManager bm = (BatteryManager) AppContext.appContext.getSystemService(Context.BATTERY_SERVICE);
                charging = bm.isCharging();
            } else {
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                Intent batteryStatus = AppContext.appContext // sticky broadcast, returns the current battery status
                       .registerReceiver(batteryReceiver, filter);
                AppContext.appContext.unregisterReceiver(batteryReceiver);

                // With no sticky intent the status becomes 0, which matches neither charging nor
                // full, so charging stays false.
                int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : 0;
                charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            }

            // exclude_from_limit_interval in the trigger forces only those jobs whose annotation
            // also sets excludeFromLimit; both must be true for forceTrigger.
            boolean excludeFromLimit = extras != null && extras.getBoolean("exclude_from_limit_interval");
            boolean refreshJobScheduler = false;
            int avaliableNetworkJobs = 0;

            Map<Method, Long> todoJobs = new HashMap<Method, Long>();

            JobSchedule an;
            for (Method m : scheduledMethods) {
                an = null;
                try {
                    an = m.getAnnotation(JobSchedule.class);
                } catch (Throwable e) {
                    Logger2.logWithThrowable(Log.ERROR, "WwScheduledJobs", "get annotation failed", e);
                }

                if (an != null) {
                    // A job never run reads 0 as its last run, so its elapsed time equals the
                    // current epoch millis and passes every threshold.
                    long interval = System.currentTimeMillis()
                        - PrefsManager.getPrefs("scheduled_jobs_info").getLong(m.getName(), 0L); // in ms
                    boolean forceTrigger = excludeFromLimit & an.excludeFromLimit(); // mark forceTrigger

                    // a negative interval means the clock was set back, so the job is due
                    boolean timeReached = interval >= (AppContext.debugMode ? Math.min(60000L, an
                        .intervalMs()) : an.intervalMs()) || interval < 0;
                    // In debug mode the thresholds are capped at 60 s for the interval and 120 s
                    // for the deadline, so an 8 h job becomes due after one minute.
                    boolean deadlineReached = interval >= (AppContext.debugMode ? Math.min(120000L,
                        an.deadlineMs()) : an.deadlineMs()) || interval < 0;

                    // status bits: 1 = network, 2 = wifi, 4 = charging
                    int status = an.status();
                    // A job is network-bound if it sets either network bit; status 6 means Wi-Fi
                    // plus charging with no plain-network bit.
                    boolean requiredNetwork = (status & 2) != 0
                        || (status & 1) != 0;
                    boolean requiredCharging = (status & 4) != 0;

                    if (AppContext.debugMode) {
                        Logger2.log(Log.DEBUG, "WwScheduledJobs", "Jobs, name: " + m.getName()
                            + ", force: " + forceTrigger + ", interval: " + interval
                            + "ms, overTime: " + timeReached + ", overDeadline: "
                            + deadlineReached + ", status: " + status + ", network: "
                            + WwNetworkUtils.getNetworkTypeName());
                    }

                    // && binds tighter than ||. A job runs when forced, or when its deadline has
                    // passed and it is either not network-bound or any network is up (Wi-Fi and
                    // charging are then ignored), or when its interval has passed and its
                    // preferred conditions hold. For submitLog (status 6, 8 h / 23 h) at 9 h on
                    // mobile data, the interval branch fails for lack of Wi-Fi; at 23 h the
                    // deadline branch runs it.
                    if (forceTrigger
                        || deadlineReached
                        && (!requiredNetwork || networkAvailable)
                        || timeReached
                        && (!requiredNetwork
                        || (status & 2) != 0 && wifi
                        || (status & 1) != 0
                        && networkAvailable)
                        && (!requiredCharging || charging)) {

                        // The stored elapsed time is used only in the log line.
                        todoJobs.put(m, Long.valueOf(interval));
                    }

                    if (requiredNetwork && networkAvailable && deadlineReached) {
                        refreshJobScheduler = true;
                    }

                    if (requiredNetwork) {
                        ++avaliableNetworkJobs;
                    }
                }
            }

            int jobCount = todoJobs.size();
            StringBuilder log = new StringBuilder().append("do scheduled jobs, from: ").append(
                getFromType(extras)).append(", extras: ").append(extras).append(", todoJobs: ")
                .append(jobCount).append("/").append(
                    scheduledMethods.length);
            // trigger!
            if (jobCount > 0) {
                // Each chosen job's run time is stored as now before it is invoked, so a job that
                // throws still waits a full interval before running again.
                SharedPreferences.Editor editor = PrefsManager
                    .getPrefsEditor("scheduled_jobs_info");
                for (final Method scheduledMethod : todoJobs.keySet()) {
                    String name = scheduledMethod.getName();
                    editor.putLong(name, System.currentTimeMillis());

                    JobSchedule schedule = scheduledMethod.getAnnotation(JobSchedule.class);
                    int status = schedule.status();
                    boolean requiredNetwork = (status & 2) != 0
                        || (status & 1) != 0;
                    boolean requiredCharging = (status & 4) != 0;
                    // meet repeats the preferred-condition test without the deadline and force
                    // paths; false tells the job it was chosen only because it was overdue or
                    // forced.
                    boolean meet = (!requiredNetwork || (status & 2) != 0
                        && wifi || (status & 1) != 0 && networkAvailable)
                        && (!requiredCharging || charging);

                    log.append(", [").append(name).append(", exclude: ").append(
                        excludeFromLimit & schedule.excludeFromLimit()).append(", interval: ")
                        .append(todoJobs.get(scheduledMethod)).append("/").append(
                            schedule.intervalMs()).append("/").append(schedule.deadlineMs())
                        .append(", status: ").append(schedule.status()).append(", meet: ").append(
                            meet).append("]");

                    final boolean meets = meet;
                    execute(new Runnable() {

                        @Override
                        public void run() {
                            List<Object> param = null;
                            Class<?>[] paramTypes = scheduledMethod.getParameterTypes();
                            // Arguments are filled by type in declaration order: a Bundle
                            // parameter gets the trigger extras and a boolean gets meets, while a
                            // method with no parameters is invoked with none.
                            if (paramTypes.length > 0) {
                                param = new ArrayList<Object>();
                                for (Class<?> cls : paramTypes) {
                                    if (cls == Bundle.class) {
                                        param.add(extras);
                                    } else if (cls == boolean.class || cls == Boolean.class) {
                                        param.add(meets);
                                    }
                                }
                            }

                            try {
                                if (param != null) {
                                    // The receiver is null because every annotated job is static.
                                    scheduledMethod.invoke(null, param.toArray());
                                } else {
                                    scheduledMethod.invoke(null);
                                }
                            } catch (Exception e) {
                                // A failing job is logged and reported without affecting the other
                                // posted jobs.
                                Logger2.logWithThrowable(Log.WARN, "WwScheduledJobs", "invoke scheduled jobs failed", e);
                                ErrorReporter.reportError("invoke scheduled jobs failed", false, e);
                            }
                        }
                    });
                }
                // apply is called once, after all run times are put and after the jobs are posted,
                // but not necessarily after they have run.
                editor.apply();
            }

            log.append(", foreground: ").append(ForegroundState.isAppOnForeground()).append(", charging: ").append(charging)
                .append(", network: ").append(WwNetworkUtils.getNetworkTypeName());

            // schedule next alarm
            long currentTimestamp = System.currentTimeMillis();
            // nextTrigger ends as the smallest remaining wait (intervalMs minus elapsed) over all
            // jobs. Deadlines are not considered, and an overdue job gives a negative value.
            long nextTrigger = Long.MAX_VALUE;
            for (Method m : scheduledMethods) {
                an = null;
                try {
                    an = m.getAnnotation(JobSchedule.class);
                } catch (Throwable e) {
                    Logger2.logWithThrowable(Log.ERROR, "WwScheduledJobs", "get annotation failed", e);
                }

                if (an != null) {
                    long lastUpdateTs = PrefsManager.getPrefs("scheduled_jobs_info").getLong(m.getName(), 0L);
                    long interval = currentTimestamp - lastUpdateTs; // in ms
                    nextTrigger = Math.min(nextTrigger, an.intervalMs() - interval);
                }
            }

            log.append(", nextTrigger: ").append(nextTrigger).append("ms");
            Logger2.log(Log.INFO, "WwScheduledJobs", log.toString());
            // An alarm is set only when some job is due within an hour, and its delay has a floor
            // of 10 min while charging and 30 min otherwise. A 10 min job that just ran gives
            // about 600000 ms, so the delay is 600000 ms when charging and 1800000 ms when not; a
            // negative value also falls to the floor.
            if (nextTrigger < 60 * 60 * 1000L) {
                Bundle extra = new Bundle();
                extra.putSerializable("from", FromType.ALARM_INTERNAL);
                // The fixed request code with FLAG_CANCEL_CURRENT replaces any earlier matching
                // pending intent for this service, and ALARM_INTERNAL marks the trigger source.
                AlarmHelper.setAlarm(
                    Math.max(charging ? 10L * 60 * 1000L : 30L * 60 * 1000L, nextTrigger),
                    PendingIntent.getService(AppContext.appContext, 42722,
                        WwNotifyService.buildIntent(extra),
                        PendingIntent.FLAG_CANCEL_CURRENT));
            }
        } finally {
            // Runs even after the early return on a scan failure, so the token is returned or
            // handed on.
            releaseJob(scheduledJob);
        }
    }

    /**
     * Returns the token with the bundle attached, or null when a run is in progress. In that case
     * the bundle is appended as a waiter, unless a waiter of the same FromType is already queued
     * (the head included), and then the new trigger is dropped.
     */
    private synchronized static ScheduledJob acquireJob(Bundle extras) {
        ScheduledJob job = null;
        if (spareJob != null) {
            job = spareJob;
            spareJob = null;
            job.mExtras = extras;
        } else {
            if (waiters == null) {
                Logger2.log(Log.WARN, "WwScheduledJobs", "no connection available to do scheduled jobs, enqueue as waiter#1: " + getFromType(extras));
                waiters = new JobWaiter(extras);
            } else {
                final FromType type = getFromType(extras);
                boolean duplicated = false;
                JobWaiter waiter = waiters;
                if (getFromType(waiter.mExtras) != type) {
                    JobWaiter nextWaiter = waiter.next;
                    // index is the 1-based position the new waiter will take and is used only in
                    // the log; with one waiter queued, the new one is logged as #2.
                    int index = 2;
                    for (; nextWaiter != null; waiter = nextWaiter, nextWaiter = nextWaiter.next, index++) {
                        if (getFromType(nextWaiter.mExtras) == type) {
                            duplicated = true;
                            break;
                        }
                    }

                    if (!duplicated) {
                        Logger2.log(Log.WARN, "WwScheduledJobs", "no connection available to do scheduled jobs, enqueue as waiter#" + index + ": " + getFromType(extras));
                        waiter.next = new JobWaiter(extras);
                    }
                }
            }
        }

        return job;
    }

    /**
     * Waiters with the same FromType as the finished run are dropped because that run covered
     * them. The token then either returns to spareJob or takes the head waiter's bundle and runs
     * again through execute. It is held throughout, so no concurrent runJob starts.
     */
    private static void releaseJob(ScheduledJob job) {
        final ScheduledJob scheduledJob = job;
        final JobWaiter waiter;

        synchronized (WwScheduledJobs.class) {
            JobWaiter target = waiters;
            JobWaiter previous = null;
            final FromType type = getFromType(job.mExtras);
            for (; target != null; target = target.next) {
                if (getFromType(target.mExtras) == type) {
                    // previous advances only past kept nodes, so consecutive matches are all
                    // unlinked.
                    if (previous != null) {
                        previous.next = target.next;
                    } else {
                        waiters = target.next; // target is the head of list
                    }
                } else {
                    previous = target;
                }
            }

            // has waiting?
            if (waiters == null) {
                job.mExtras = null; // ensure GC
                spareJob = job;

                return;
            } else {
                // The head is detached while the lock is held; the rerun is posted after the lock
                // is released.
                waiter = waiters;
                waiters = waiter.next;
                waiter.next = null;
                job.mExtras = waiter.mExtras;
            }
        }

        // bind waiting
        execute(new Runnable() {

            @Override
            public void run() {
                runJob(scheduledJob);
            }
        });
    }


    /**
     * Delays by 100 s while the app is in the background and posts at once otherwise; job
     * invocations and queued reruns both go through here.
     */
    private static void execute(Runnable realTask) {
        MainThreadHelper.postDelayed(realTask, ForegroundState.isInBackground() ? 100000L : 0L);
    }

    /**
     * The run token; its private constructor makes the spareJob instance the only one.
     */
    static class ScheduledJob {

        Bundle mExtras;

        private ScheduledJob() {
        }
    }

    /**
     * Queue node holding one waiting trigger bundle.
     */
    static class JobWaiter {

        Bundle mExtras;

        JobWaiter next;

        JobWaiter(Bundle extras) {
            mExtras = extras;
        }
    }

    /**
     * Status 6 asks for Wi-Fi and charging, and the 23 h deadline lets it run on any network when
     * those never hold together. The boolean parameter receives meet.
     */
    @JobSchedule(intervalMs = 8 * 60 * 60 * 1000L, deadlineMs = 23 * 60 * 60 * 1000L, status = 6)
    static void submitLog(boolean exludeFromLimit) {
        LogFlusher.getInstance().scheduleUpload();
    }

    /**
     * With no status bits it runs every 10 min regardless of network or charging. The start is
     * posted; an Error there is rethrown in debug mode and only logged otherwise.
     */
    @JobSchedule(intervalMs = 10 * 60 * 1000L)
    static void startPush() {
        MainThreadHelper.post(new Runnable() {

            @Override
            public void run() {
                try {
                    Application.getInstance().GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetPushService().start();
                } catch (Error e) {
                    if (AppContext.debugMode) {
                        throw e;
                    } else {
                        Logger2.logWithThrowable(Log.ERROR, "WwScheduledJobs", "startPush", e);
                    }
                }
            }
        });
    }

    /**
     * Syncs steps before uploading them, every 10 min with no conditions.
     */
    @JobSchedule(intervalMs = 10L * 60 * 1000)
    static void syncStepCounter() {
        StepCounter.getInstance().syncSteps();
        StepCounter.getInstance().uploadSteps();
    }

    @JobSchedule(intervalMs = 24L * 60 * 60 * 1000)
    static void ensureSyncAccount() {
        SyncAccountHelper.ensureSyncAccount();
    }

    @JobSchedule(intervalMs = 24L * 60 * 60 * 1000)
    static void ensureJobScheduler() {
        JobSchedulerHelper.ensureJobScheduler();
    }

    /**
     * After the two utility cleanups, deletes each file in the log directory last modified more
     * than 5 min ago; a missing or empty directory is skipped.
     */
    @JobSchedule(intervalMs = 24L * 60 * 60 * 1000)
    static void clearLog() {
        LogUploadUtil.deleteOutTimeFiles();

        FileUtil.limitFileCount(FileManager.getRootDir(), 10);

        File logDir = new File(FileManager.getLogDir());
        File[] files = null;
        if (logDir.isDirectory() && (files = logDir.listFiles()) != null && files.length > 0) {
            for (File file : files) {
                if (System.currentTimeMillis() - file.lastModified() > 5 * 60 * 1000) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Same Wi-Fi and charging preference as submitLog but with a 24 h deadline; the fetch itself
     * is posted.
     */
    @JobSchedule(intervalMs = 8L * 60 * 60 * 1000, deadlineMs = 24L * 60 * 60 * 1000, status = 6)
    static void syncAllCorpAppDetail() {
        MainThreadHelper.post(new Runnable() {

            @Override
            public void run() {
                OpenApiEngine.forceGetAllCorpAppDetailList();
            }
        });
    }
}
