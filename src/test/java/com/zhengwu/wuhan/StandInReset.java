package com.zhengwu.wuhan;

import com.tencent.wework.foundation.standin.ShadowAttendanceService;
import com.tencent.wework.foundation.standin.ShadowCloudDiskService;
import com.tencent.wework.foundation.standin.ShadowMailService;
import com.tencent.wework.foundation.standin.ShadowPvMergeService;
import com.tencent.wework.foundation.standin.ShadowRedEnvelopesService;
import com.tencent.wework.foundation.standin.ShadowSettingManager;
import com.tencent.wework.foundation.standin.ShadowWeworkApplication;
import com.tencent.wework.foundation.standin.ShadowWorkflowApplyService;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Robolectric calls the reset of every shadow provider after each test: this one starts the next
 * test as a new process would, so no test sees another's login or data. It empties the native
 * core's stand-in, the login server's and the service stand-ins that keep their own data (their
 * shadows are listed in robolectric.properties), and
 * drops what the app's classes keep for the life of the process: the singletons they create on
 * first use, the login and foreground state, and the click debouncer's pause. The event bus lives
 * with the process too: it keeps the listeners that classes register once as they load, and loses
 * those of the screens and the dropped singletons of the test before, as they would have gone with
 * that process.
 */
public class StandInReset implements ShadowProvider {
    /** Singletons made on first use, as class#field. */
    private static final String[] SINGLETONS = {
            "com.tencent.map.geolocation.TencentLocationManager#sInstance",
            "com.tencent.wecall.talkroom.engine.TalkRoomEngine#instance",
            "com.tencent.wework.enterprise.attendance.controller.AttendanceEngine#instance",
            "unnamed.AndroidBadge#instance",
            "unnamed.AnnouncementHelper#sInstance",
            "unnamed.AppInteractHelper#instance",
            "unnamed.AudioAdapterManager2#instance",
            "unnamed.AudioManagerHelper#instance",
            "unnamed.AudioPlayerManager#instance",
            "unnamed.AudioStatus#instance",
            "unnamed.BusinessCardManager#instance",
            "unnamed.CalendarHelper#instance",
            "unnamed.CameraManager#sInstance",
            "unnamed.ClipboardHelper#instance",
            "unnamed.ColleagueBbsManager#instance",
            "unnamed.ColleagueBbsUserHelper#instance",
            "unnamed.ConfigFactory#instance",
            "unnamed.ContactLoaderManager#sInstance",
            "unnamed.ContactPhotoEngine#sInstance",
            "unnamed.ConversationEngine#instance",
            "unnamed.DatabaseManager#instance",
            "unnamed.DeviceListHelper#instance",
            "unnamed.EmojiCacheManager#instance",
            "unnamed.EmojiManager#instance",
            "unnamed.EnterpriseManager#instance",
            "unnamed.EnterpriseService#instance",
            "unnamed.EventCenter#instance",
            "unnamed.ExpressionManager#instance",
            "unnamed.ExpressionManager#expressionMap",
            "unnamed.FavoriteManager#sInstance",
            "unnamed.FileDownloadEngine#instance",
            "unnamed.FileTransferEngine#instance",
            "unnamed.FontConfigManager#sInstance",
            "unnamed.GroupAvatarLoader#instance",
            "unnamed.HtcBadge#instance",
            "unnamed.HttpClientManager#instance",
            "unnamed.HuaweiBadge#instance",
            "unnamed.ImageCache2#instance",
            "unnamed.ImageCacheEngine#sInstance",
            "unnamed.LocationListManager#instance",
            "unnamed.MediaUtils#instance",
            "unnamed.MessageManager#instance",
            "unnamed.MockProgressManager#instance",
            "unnamed.OpenApiEngine#instance",
            "unnamed.OppoBadge#instance",
            "unnamed.OrientationDetector#instance",
            "unnamed.OrientationManager#instance",
            "unnamed.ProximityController#instance",
            "unnamed.ProximitySensorManager#instance",
            "unnamed.PstnCallManager#instance",
            "unnamed.QcMsgEngine#instance",
            "unnamed.RemindManager#sInstance",
            "unnamed.RevokeTaskManager#instance",
            "unnamed.SamsungBadger#sInstance",
            "unnamed.SensorFusion#instance",
            "unnamed.SessionResourceManager#instance",
            "unnamed.SettingEngine#instance",
            "unnamed.SonyBadge#instance",
            "unnamed.SoundVibrateManager#instance",
            "unnamed.StorageCleanListHelper#instance",
            "unnamed.SubTelNumDatabase#instance",
            "unnamed.SyncController#instance",
            "unnamed.SyncManager#instance",
            "unnamed.TalkRoomManager#instance",
            "unnamed.TalkRoomSdkApi#instance",
            "unnamed.TelLocationFinder#instance",
            "unnamed.VideoMediaManager#instance",
            "unnamed.VivoBadger#sInstance",
            "unnamed.VoicePlayer#instance",
            "unnamed.VoipEngine#instance",
            "unnamed.XiaomiBadger#sInstance",
            "unnamed.ZteBadger#sInstance"
    };

    /** Other process state, as class#field=value. */
    private static final String[] STATE = {
            "unnamed.AccountManager#dataLoaded=false",
            "unnamed.AccountManager#pendingIntent=null",
            "unnamed.AccountManager#isLoggingIn=false",
            "unnamed.AccountManager#loginSuccessTime=0",
            "unnamed.AccountManager#currentVid=0",
            "unnamed.AccountManager#mCorpid=0",
            "unnamed.AccountManager#pcOnline=false",
            "unnamed.AccountManager#pcDeviceType=0",
            "unnamed.AppForegroundUtils#foreground=false",
            "unnamed.ActivityTracker#firstLaunch=true",
            "unnamed.OpenApiEngine#hideAppCache=null",
            "unnamed.SettingEngine#systemConfig=null",
            "unnamed.SettingEngine#systemConfigRefCount=0",
            // the login modes the server's domains offer (Wx sign-in), read once and kept
            "com.tencent.wework.foundation.model.DomainInfo#sDomainsInfo=null",
            "com.tencent.wework.launch.WwApplication#sAppSplashShowed=false",
            "com.tencent.wework.launch.WwApplication#sIsAppStartCheckAvailableStore=true",
            "butterknife.internal.DebouncingOnClickListener#enabled=true",
            // the dialogs a test left showing: DialogUtil.dismiss() would close them in the next test
            "unnamed.DialogUtil#commonDialogRef=null",
            "unnamed.DialogUtil#listDialogRef=null",
            "unnamed.DialogUtil#inputDialogRef=null",
            "unnamed.DialogUtil#progressDialogRef=null",
            // the security SDK's key store that the lab screen opened
            "unnamed.KeyStoreManager#preferences=null",
            "unnamed.KeyStoreManager#editor=null",
            // the keyboard's height a screen measured, which sizes the expression panels
            "unnamed.WeworkUtil#keyboardHeight=0",
    };

    @Override
    public void reset(ClassTracker classTracker) {
        awaitBackgroundWork();
        ShadowWeworkApplication.reset();
        ShadowSettingManager.reset();
        ShadowAttendanceService.reset();
        ShadowMailService.reset();
        ShadowPvMergeService.reset();
        ShadowRedEnvelopesService.reset();
        ShadowWorkflowApplyService.reset();
        ShadowCloudDiskService.reset();
        com.tencent.wework.foundation.standin.WxSignIn.reset();
        com.tencent.wework.foundation.standin.ShadowTeamService.reset();
        com.tencent.wework.foundation.standin.CorpApplications.reset();
        com.tencent.wework.foundation.standin.CorpRecommendations.reset();
        com.tencent.mm.app.MMApplicationRuntime.reset();
        // the mini-program runtime's session, which the process keeps in memory besides its store
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        com.tencent.luggage.login.WxaRuntimeSession.clearSession();
        dropListenersOfTheTest();
        forgetScreensOfTheTest();
        cancelTimers();
        endLocationRequests();
        for (String entry : SINGLETONS) {
            set(entry, null);
        }
        for (String entry : STATE) {
            String value = entry.substring(entry.indexOf('=') + 1);
            set(entry.substring(0, entry.indexOf('=')), value);
        }
        // what the background work posted to the main looper while it was awaited (a view's
        // layout, a result) would run in the next test before its app exists
        ShadowPausedLooper.resetLoopers();
    }

    /**
     * Lets the app's background work finish, for up to 5 s, so that none of it runs into the next
     * test (and a test sees what it ends in): the worker pool's queue empties and no other thread
     * is still running the app's code.
     */
    public static void awaitBackgroundWork() {
        try {
            Field field = Class.forName("unnamed.ThreadUtil", false, StandInReset.class.getClassLoader()).getDeclaredField("worker");
            field.setAccessible(true);
            ThreadPoolExecutor worker = (ThreadPoolExecutor) field.get(null);
            long deadline = System.currentTimeMillis() + 5000;
            while ((!worker.getQueue().isEmpty() || appCodeRunsElsewhere()) && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no worker pool", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Another thread is running (or sleeping or waiting for a lock in) the app's, the stand-ins' or the image loader's code. */
    private static boolean appCodeRunsElsewhere() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = entry.getKey().getState();
            StackTraceElement[] stack = entry.getValue();
            boolean sleeping = state == Thread.State.TIMED_WAITING && stack.length > 0
                    && stack[0].getClassName().equals("java.lang.Thread") && stack[0].getMethodName().startsWith("sleep");
            if (entry.getKey() == Thread.currentThread() || (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED && !sleeping)) {
                continue;
            }
            for (StackTraceElement frame : stack) {
                String name = frame.getClassName();
                if (name.startsWith("unnamed.") || name.startsWith("com.tencent.") || name.startsWith("com.zhengwu.") || name.startsWith("com.bumptech.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes off the event bus each listener that is, or belongs to (as an inner class), a screen,
     * a view or one of the singletons that the reset drops.
     */
    @SuppressWarnings("unchecked")
    private static void dropListenersOfTheTest() {
        try {
            ClassLoader loader = StandInReset.class.getClassLoader();
            Field busField = Class.forName("unnamed.AppUtils", false, loader).getDeclaredField("helperInstance");
            busField.setAccessible(true);
            Object bus = busField.get(null);
            if (bus == null) {
                return;
            }
            Field mapField = bus.getClass().getDeclaredField("listenerMap");
            mapField.setAccessible(true);
            Map<String, List<Object>> listeners = (Map<String, List<Object>>) mapField.get(bus);
            List<Class<?>> screens = new ArrayList<>();
            for (String name : new String[] { "android.app.Activity", "android.app.Fragment", "android.support.v4.app.Fragment", "android.view.View" }) {
                screens.add(Class.forName(name, false, loader));
            }
            Set<String> singletons = new HashSet<>();
            for (String entry : SINGLETONS) {
                singletons.add(entry.substring(0, entry.indexOf('#')));
            }
            synchronized (listeners) {
                for (List<Object> list : listeners.values()) {
                    list.removeIf(listener -> ofTheTest(listener, screens, singletons));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no event bus", e);
        }
    }

    /**
     * Empties the activity tracker, made once as its class loads: the screens of the test before
     * were never destroyed, and once collected their entries would be walked as null.
     */
    private static void forgetScreensOfTheTest() {
        try {
            Class<?> tracker = Class.forName("unnamed.ActivityTracker", false, StandInReset.class.getClassLoader());
            Field instance = tracker.getDeclaredField("instance");
            instance.setAccessible(true);
            for (String name : new String[] { "activityRefs", "fragments" }) {
                Field field = tracker.getDeclaredField(name);
                field.setAccessible(true);
                ((List<?>) field.get(instance.get(null))).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no activity tracker", e);
        }
    }

    /**
     * Cancels every timer that the test before started, as its process's end would: an attendance
     * screen's clock, tracked or not, asked for a new fix every minute in later tests. What
     * Timer.cancel does, on each timer thread (java.util is opened to the tests for it).
     */
    private static void cancelTimers() {
        try {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!thread.getClass().getName().equals("java.util.TimerThread")) {
                    continue;
                }
                Field queueField = thread.getClass().getDeclaredField("queue");
                queueField.setAccessible(true);
                Object queue = queueField.get(thread);
                Field scheduling = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
                scheduling.setAccessible(true);
                java.lang.reflect.Method clear = queue.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                synchronized (queue) {
                    scheduling.setBoolean(thread, false);
                    clear.invoke(queue);
                    queue.notify();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no timer thread", e);
        }
    }

    /**
     * Ends the location requests of the test before, as its process would: the location
     * stand-in's singleton is dropped below, but its reports would go on reaching that test's
     * screens.
     */
    private static void endLocationRequests() {
        try {
            Class<?> type = Class.forName("com.tencent.map.geolocation.TencentLocationManager", false, StandInReset.class.getClassLoader());
            Field instance = type.getDeclaredField("sInstance");
            instance.setAccessible(true);
            Object manager = instance.get(null);
            if (manager == null) {
                return;
            }
            java.lang.reflect.Method remove = type.getMethod("removeUpdates", Class.forName("com.tencent.map.geolocation.TencentLocationListener", false, StandInReset.class.getClassLoader()));
            // every listener with a report is among the listeners, and removeUpdates ends both
            Field listeners = type.getDeclaredField("listeners");
            listeners.setAccessible(true);
            for (Object listener : new ArrayList<Object>(((Map<?, ?>) listeners.get(manager)).keySet())) {
                remove.invoke(manager, listener);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no location stand-in", e);
        }
    }

    private static boolean ofTheTest(Object listener, List<Class<?>> screens, Set<String> singletons) {
        for (Object owner = listener; owner != null; owner = enclosing(owner)) {
            if (singletons.contains(owner.getClass().getName())) {
                return true;
            }
            for (Class<?> screen : screens) {
                if (screen.isInstance(owner)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The instance an inner class's object belongs to, or null. */
    private static Object enclosing(Object inner) {
        for (Field field : inner.getClass().getDeclaredFields()) {
            if (field.getName().startsWith("this$")) {
                try {
                    field.setAccessible(true);
                    return field.get(inner);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static void set(String classAndField, String value) {
        String[] parts = classAndField.split("#");
        try {
            Field field = Class.forName(parts[0], false, StandInReset.class.getClassLoader()).getDeclaredField(parts[1]);
            field.setAccessible(true);
            Class<?> type = field.getType();
            Object typed = value == null || value.equals("null") ? null
                    : type == boolean.class ? (Object) Boolean.valueOf(value)
                    : type == int.class ? (Object) Integer.valueOf(value)
                    : type == long.class ? (Object) Long.valueOf(value) : value;
            field.set(null, typed);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no field " + classAndField, e);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
