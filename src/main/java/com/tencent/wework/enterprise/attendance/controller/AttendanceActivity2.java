/*
 * Runs the attendance check-in screen, holding a work fragment (mode 1) and an outside fragment
 * (mode 2) in one container and switching between them with two tabs. onCreate reads the launch
 * options and restores the saved mode from common config. It then builds the views and fragments,
 * both hidden, and starts the manage-info request and the base timer. A successful manage-info
 * result is stored in the shared ActivityState, refreshes tabs and status, and shows the fragment
 * for the mode. It then requests a location, forwards the result to the fragments and starts the
 * today-records request, whose results are also forwarded. Each timer tick lets both requests
 * check for a timeout.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AttendancePerformance;
import unnamed.CheckinUtils;
import unnamed.ConfigFactory;
import unnamed.ConversationEngine;
import unnamed.LogUtil;
import unnamed.MessageManager;
import unnamed.TimeoutTracker;
import android.support.v4.app.FragmentTransaction;

/**
 * Acts as the listener for the tab clicks, the top-bar buttons and the notification observer it
 * registers in onCreate and removes in onDestroy.
 */
public class AttendanceActivity2 extends AttendanceBaseActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener, INotificationObserver {

    /**
     * Shared request object. It is started from onCreate, and the same instance is removed from
     * the engine in onDestroy.
     */
    private ManageInfoRequest manageInfoRequest = new ManageInfoRequest();

    /**
     * Started only after a successful, non-null manage-info result.
     */
    private TodayAttendanceRequest todayRequest = new TodayAttendanceRequest();

    private AttendanceViews views = new AttendanceViews();

    /**
     * Shared by the activity and both inner request classes, which write manageInfo,
     * manageInfoFailed and todayRecords into it.
     */
    private ActivityState state = new ActivityState();

    /**
     * Stays null until a tab click or updateFragmentVisibility picks a fragment. onResume and the
     * record button both check for null before using it.
     */
    private AttendanceFragment currentFragment = null;
    private AttendanceFragment workFragment = null;
    private AttendanceFragment outsideFragment = null;

    private WeworkNotificationListener notificationListener = null;

    /**
     * Default values used when an intent lacks an extra. createIntent writes them under the same
     * keys that onCreate reads back.
     */
    public static final class LaunchOptions {

        /**
         * When this is 1, onCreate reports the enter_push statistic. Only the work fragment
         * receives it, through its CheckInParams.
         */
        public int from = 3;

        public boolean forceSelectDutyCheck = false;

        public boolean needClearUnread = false;

    }

    static class AttendanceViews {

        TopBarView topBarView;

        View tabContainer;

        ConfigurableTextView workTab;

        ConfigurableTextView outsideTab;

        ConfigurableTextView statusText;

        private AttendanceViews() {
        }

    }

    /**
     * Per-activity state read by updateView, updateFragmentVisibility and the tab handlers.
     */
    static class ActivityState {

        LaunchOptions launchOptions = new LaunchOptions();

        /**
         * 1 selects the work fragment and tab, 2 the outside ones. onCreate overwrites it from
         * config, and the tab clicks change it.
         */
        int mode = 1;

        WwAttendance.ManageInfo manageInfo = null;

        /**
         * Set true on a manage-info error and false on success. While manageInfo is null, it
         * decides between the failure message and the requesting message.
         */
        boolean manageInfoFailed = false;

        /**
         * Holds the last successful today-records array, and only from results whose cache
         * argument is non-zero.
         */
        Attendance[] todayRecords = null;

        private ActivityState() {
        }

    }

    /**
     * Builds an explicit intent for this activity that carries all three launch options.
     */
    public static Intent createIntent(Context context, LaunchOptions opt) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceActivity2.class);
        intent.putExtra("key_from", opt.from);
        intent.putExtra("key_is_force_select_duty_check", opt.forceSelectDutyCheck);
        intent.putExtra("key_need_clear_unread", opt.needClearUnread);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AttendancePerformance.startAttendanceActivity2();

        // Each extra falls back to the current default, so an intent from elsewhere without extras
        // gives from 3 and both flags false.
        state.launchOptions.from = getIntent().getIntExtra("key_from", state.launchOptions.from);
        state.launchOptions.forceSelectDutyCheck = getIntent().getBooleanExtra("key_is_force_select_duty_check", state.launchOptions.forceSelectDutyCheck);
        state.launchOptions.needClearUnread = getIntent().getBooleanExtra("key_need_clear_unread", state.launchOptions.needClearUnread);

        // Forcing duty check writes mode 1 before the read below, so that read returns 1. Without
        // forcing, the stored mode is used, or 2 if none was ever stored.
        if (state.launchOptions.forceSelectDutyCheck) {
            ConfigFactory.getInstance().getCommonConfig().setInt("SP_KEY_CURRENT_MODE", 1);
        }

        state.mode = ConfigFactory.getInstance().getCommonConfig().getInt("SP_KEY_CURRENT_MODE", 2);

        if (state.launchOptions.from == 1) {
            StatisticsUtil.report(78502610, "enter_push", 1);
        }

        // Any throwable from the conversation lookup or from marking it read is only logged, so it
        // cannot abort onCreate.
        try {
            if (state.launchOptions.needClearUnread) {
                MessageManager.getInstance().markRead(ConversationEngine.getInstance().findItemByRemoteId(10011L).getId());
            }
        } catch (Throwable e) {
            LogUtil.error("AttendanceActivity2", "onCreate clear unread ", e);
        }

        // initUI must run first because updateView dereferences the views it fills.
        initUI();

        // setupFragments registers both fragments as request callbacks before
        // requestManageInfoIfNeeded starts the request, so neither misses the result.
        setupFragments();

        updateView();

        notificationListener = new WeworkNotificationListener();

        notificationListener.addObserver(24, this);
        notificationListener.addObserver(25, this);

        requestManageInfoIfNeeded();

        // Starts the base timer: the first tick comes after 100 ms and then one every 10 s, each
        // calling onDone.
        startTimer();
    }

    /**
     * Runs the base tick (listener fan-out and the periodic location request), then lets each
     * request tracker check its own timeout.
     */
    @Override
    public void onDone() {
        super.onDone();

        manageInfoRequest.checkTimeout();

        todayRequest.checkTimeout();

    }

    /**
     * Avoids starting a second manage-info request while one is pending.
     */
    private void requestManageInfoIfNeeded() {
        if (manageInfoRequest.isPending()) {
            // skip...
        } else {
            manageInfoRequest.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtil.info("AttendanceActivity2", "onResume");

        StatisticsUtil.report(78502376, "attendance_checkin_enter", 1);

        // If a current fragment exists and tryLockSubmit returns false, no location is requested.
        // Otherwise a location is requested only once manage info is known. With no fragment and
        // no manage info, nothing happens.
        if (currentFragment != null && !currentFragment.tryLockSubmit()) {
            LogUtil.info("AttendanceActivity2", " enableOnResumeRequestLocation is false");
        } else {
            if (state.manageInfo != null) {
                requestLocationIfIdle();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onObserve(int what, NotificationInfo info) {
    }

    /**
     * Reuses fragments already attached under the tags "work" and "outside", so a recreated
     * activity does not add duplicates. Callbacks and listeners are registered either way, and
     * addCallback skips entries already present. Both fragments end up hidden until
     * updateFragmentVisibility shows one.
     */
    private void setupFragments() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

        // init work fragment
        AttendanceFragment.CheckInParams workParams = new AttendanceFragment.CheckInParams();
        workParams.from = state.launchOptions.from;
        workParams.mode = 1;
        workParams.tag = "work";

        workFragment = (AttendanceFragment) getSupportFragmentManager().findFragmentByTag("work");
        if (workFragment == null) {
            workFragment = AttendanceFragment.newInstance(workParams);
            fragmentTransaction.add(R.id.fragment_container, workFragment, "work");
        }
        manageInfoRequest.addCallback(workFragment);
        todayRequest.addCallback(workFragment);
        addLocationListener(workFragment);
        addTickListener(workFragment);

        // init outside fragment
        AttendanceFragment.CheckInParams outsideParams = new AttendanceFragment.CheckInParams();
        outsideParams.mode = 2;
        outsideParams.tag = "outside";

        outsideFragment = (AttendanceFragment) getSupportFragmentManager().findFragmentByTag("outside");
        if (outsideFragment == null) {
            outsideFragment = AttendanceFragment.newInstance(outsideParams);
            fragmentTransaction.add(R.id.fragment_container, outsideFragment, "outside");
        }
        manageInfoRequest.addCallback(outsideFragment);
        todayRequest.addCallback(outsideFragment);
        addLocationListener(outsideFragment);
        addTickListener(outsideFragment);

        fragmentTransaction.hide(workFragment);
        fragmentTransaction.hide(outsideFragment);

        // commitNowAllowingStateLoss may throw. In that case the transaction falls back to an
        // asynchronous commit, but only while the activity is not destroyed, and a second failure
        // is just logged.
        try {
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Throwable e) {
            try {
                if (!this.isDestroyed()) {
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (Throwable e1) {
                LogUtil.warn("AttendanceActivity2", "AttendanceActivity2 commitAllowingStateLoss: ", e1);
            }
        }
    }

    /**
     * Requires state.manageInfo to be non-null, since workCheckin is read directly. Example: with
     * workCheckin true and mode 2, the outside fragment becomes current and shown and the work
     * fragment is hidden. With workCheckin false, the outside fragment is shown whatever the mode,
     * and currentFragment is not changed. A mode other than 1 or 2 leaves both fragments hidden.
     */
    private void updateFragmentVisibility() {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

        if (state.manageInfo.workCheckin) {
            switch (state.mode) {
                case 1: {
                    currentFragment = workFragment;
                    fragmentTransaction.show(workFragment);
                    fragmentTransaction.hide(outsideFragment);
                    break;
                }
                case 2: {
                    currentFragment = outsideFragment;
                    fragmentTransaction.hide(workFragment);
                    fragmentTransaction.show(outsideFragment);
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            fragmentTransaction.show(outsideFragment);
        }

        try {
            fragmentTransaction.commitNowAllowingStateLoss();
        } catch (Throwable e) {
            LogUtil.info("AttendanceActivity2", "AttendanceActivity2.updateFragment ", e);
        }
    }

    private void initUI() {
        setContentView(R.layout.activity_attendance2);

        views.topBarView = (TopBarView) this.findViewById(R.id.top_bar_view);
        // Buttons 1 and 8 are the ones handled in onTopBarViewButtonClicked, as back and the
        // record screen.
        views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        views.topBarView.setButton(2, 0, R.string.attendance_checkin_general);
        views.topBarView.setButton(8, R.drawable.attendance_record_icon, "");
        views.topBarView.setOnButtonClickedListener(this);

        views.tabContainer = this.findViewById(R.id.ll_tab_container);
        views.workTab = (ConfigurableTextView) this.findViewById(R.id.tab_work_attendance);
        views.workTab.setOnClickListener(this);
        views.outsideTab = (ConfigurableTextView) this.findViewById(R.id.tab_outside_attendance);
        views.outsideTab.setOnClickListener(this);

        views.statusText = (ConfigurableTextView) this.findViewById(R.id.status);
    }

    /**
     * The first block sets the tabs, the second the status line. Tabs appear only when online and
     * manage info has workCheckin set. With workCheckin false, the work tab is hidden as well and
     * the outside tab text turns white. Example for the status line: online, manageInfo null, not
     * timed out and not failed shows the requesting message. When offline the status line is made
     * visible, but its text is not set here.
     */
    private void updateView() {
        if (NetworkUtil.isNetworkConnected()) {
            if (state.manageInfo == null) {
                // 隐藏tab
                views.tabContainer.setVisibility(View.GONE);
                views.outsideTab.setVisibility(View.GONE);
                views.workTab.setSelected(false);
                views.outsideTab.setSelected(false);
            } else if (state.manageInfo.workCheckin) {
                // 显示tab
                views.tabContainer.setVisibility(View.VISIBLE);
                views.outsideTab.setVisibility(View.VISIBLE);

                // A mode other than 1 or 2 leaves the tab selection as it was.
                switch (state.mode) {
                    case 1:
                        views.workTab.setSelected(true);
                        views.outsideTab.setSelected(false);
                        break;
                    case 2:
                        views.workTab.setSelected(false);
                        views.outsideTab.setSelected(true);
                        break;
                }
            } else {
                // 隐藏tab
                views.tabContainer.setVisibility(View.GONE);
                views.outsideTab.setVisibility(View.GONE);

                // work 隐藏
                views.workTab.setVisibility(View.GONE);
                views.outsideTab.setTextColor(getResources().getColor(R.color.attendance_white));
            }
        } else {
            views.tabContainer.setVisibility(View.GONE);
            views.outsideTab.setVisibility(View.GONE);
            views.workTab.setSelected(false);
            views.outsideTab.setSelected(false);
        }

        if (NetworkUtil.isNetworkConnected()) {
            if (state.manageInfo == null) {
                if (manageInfoRequest.isTimedOut()) {
                    views.statusText.setVisibility(View.VISIBLE);
                    views.statusText.setText(R.string.attendance_requesting_manageinfo_time_out);
                } else {
                    views.statusText.setVisibility(View.VISIBLE);
                    if (state.manageInfoFailed) {
                        views.statusText.setText(R.string.attendance_request_manageinfo_failure);

                    } else {
                        views.statusText.setText(R.string.attendance_requesting_manageinfo);
                    }
                }
            } else {
                views.statusText.setVisibility(View.GONE);
            }
        } else {
            views.statusText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int type) {
        // Type 1 closes the screen. Type 8 clears the current fragment's submitting flag, reports
        // two statistics and opens the record activity.
        switch (type) {
            case 1: {
                finish();
                break;
            }
            case 8: {
                setCurrentFragmentFlag(false);
                StatisticsUtil.report(78502610, "check_data", 1);
                StatisticsUtil.report(78502610, "attendance_checkin_calendarclick", 1);
                startActivity(AttendanceRecordActivity.createIntent(this, null));
                break;
            }
        }
    }

    private void setCurrentFragmentFlag(boolean isSubmitted) {
        if (currentFragment != null) {
            currentFragment.setSubmitting(isSubmitted);
        }
    }

    /**
     * Tab clicks act only when online and once manage info is known. Each one stores the chosen
     * mode in config, so the next launch restores it. These use plain commit, which runs
     * asynchronously, unlike the commitNow used elsewhere.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_outside_attendance: {
                if (NetworkUtil.isNetworkConnected()) {
                    // Taken together, this requires manage info to be present with workCheckin
                    // set, whereas the work tab below requires only manage info.
                    if (state.manageInfo != null && (state.manageInfo == null || state.manageInfo.workCheckin)) {
                        state.mode = 2;

                        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

                        currentFragment = outsideFragment;
                        fragmentTransaction.show(outsideFragment);
                        fragmentTransaction.hide(workFragment);
                        fragmentTransaction.commit();

                        ConfigFactory.getInstance().getCommonConfig().setInt("SP_KEY_CURRENT_MODE", 2);

                        updateView();
                    }
                }
                break;
            }
            case R.id.tab_work_attendance: {
                if (NetworkUtil.isNetworkConnected()) {
                    if (state.manageInfo != null) {
                        state.mode = 1;

                        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();

                        currentFragment = workFragment;
                        fragmentTransaction.show(workFragment);
                        fragmentTransaction.hide(outsideFragment);
                        fragmentTransaction.commit();

                        ConfigFactory.getInstance().getCommonConfig().setInt("SP_KEY_CURRENT_MODE", 1);

                        updateView();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer first means no further tick reaches the request trackers or the
        // fragments during teardown.
        stopTimer();

        clearLocationListeners();
        clearTickListeners();

        // Unregisters the request from the engine so a late manage-info result is not delivered to
        // it.
        AttendanceEngine.getInstance().removeManageInfoCallback(manageInfoRequest);
        manageInfoRequest.clearCallbacks();
        todayRequest.clearCallbacks();

        notificationListener.removeObserver(24, this);
        notificationListener.removeObserver(25, this);

        currentFragment = null;

        outsideFragment = null;

        workFragment = null;

        super.onDestroy();
    }

    /**
     * Queries today's records, keeping strong references to its callbacks and skipping any
     * callback already in the list (compared with equals).
     */
    final class TodayAttendanceRequest extends TimeoutTracker implements IQueryAttendanceRecordsCallBack {

        private List<IQueryAttendanceRecordsCallBack> callbacks = new ArrayList<>();

        private TodayAttendanceRequest() {
        }

        public void addCallback(IQueryAttendanceRecordsCallBack callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        public void clearCallbacks() {
            callbacks.clear();
        }

        @Override
        public void onStart() {
            AttendancePerformance.startRequestTodayRecord();

            AttendanceEngine.getInstance().requestTodayAttendance(this);
        }

        /**
         * Any result whose cache argument is 0 is only logged and otherwise ignored. When
         * recordTimeout() returns true, the result is dropped. On errorCode 0, the records are
         * stored and passed to every callback, even when null or empty. On an error, only
         * statistics are reported and the callbacks are not told.
         */
        @Override
        public void onResult(int errorCode, Attendance[] attendances, CalendarCheckinDataPairInfo[] checkinDataPairInfos, int cache) {
            LogUtil.info("AttendanceActivity2", "ReqTodayAttendance.onResult errorCode:", errorCode, "source:", cache);

            if (cache != 0) {
                if (recordTimeout()) {
                    LogUtil.info("AttendanceActivity2", "ReqTodayAttendance.onResult skip");
                    return;
                }

                long timeCostMilliSeconds = AttendancePerformance.endRequestTodayRecord();

                if (errorCode == 0) {
                    // A time cost of -1 is never reported.
                    if (timeCostMilliSeconds != -1L) {

                        StatisticsUtil.report(78502376, "attendance_checkin_recordsuccess", timeCostMilliSeconds);
                    }

                    if (attendances == null || attendances.length == 0) {
                        LogUtil.info("AttendanceActivity2", "ReqTodayAttendance.onResult received today record is empty");
                    }

                    state.todayRecords = attendances;

                    for (IQueryAttendanceRecordsCallBack callback : callbacks) {
                        callback.onResult(errorCode, attendances, checkinDataPairInfos, cache);
                    }
                } else {
                    StatisticsUtil.report(78502376, "attendance_checkin_errorcode", errorCode);
                    if (timeCostMilliSeconds != -1L) {
                        StatisticsUtil.report(78502376, "attendance_checkin_recordfail", timeCostMilliSeconds);
                    }
                }
            }
        }
    }

    /**
     * Holds its callbacks through weak references, so registering a fragment here does not keep it
     * alive. Entries are matched by identity, and cleared references are skipped at dispatch
     * rather than removed.
     */
    class ManageInfoRequest extends TimeoutTracker implements AttendanceEngine.ManageInfoCallback {

        private List<WeakReference<AttendanceEngine.ManageInfoCallback>> callbacks = new ArrayList<>();

        private ManageInfoRequest() {
        }

        public void addCallback(AttendanceEngine.ManageInfoCallback callback) {
            if (callback == null) {
                return;
            }

            boolean hasExists = false;

            for (WeakReference<AttendanceEngine.ManageInfoCallback> ref : callbacks) {
                if (ref.get() == callback) {
                    hasExists = true;
                }
            }

            if (!hasExists) {
                callbacks.add(new WeakReference<AttendanceEngine.ManageInfoCallback>(callback));
            }
        }

        public void clearCallbacks() {
            callbacks.clear();
        }

        /**
         * After the base handling, it reports the elapsed time as rulefail and refreshes the view,
         * so updateView can pick the time-out message when isTimedOut() reports it.
         */
        @Override
        protected void onTimeout() {
            super.onTimeout();

            long timeCostMilliSeconds = AttendancePerformance.endManageInfo();

            if (timeCostMilliSeconds != -1L) {
                StatisticsUtil.report(78502376, "attendance_checkin_rulefail", timeCostMilliSeconds);
            }

            updateView();
        }

        @Override
        protected void onStart() {
            LogUtil.info("AttendanceActivity2", "work start request manage info...");
            AttendancePerformance.startManageInfo();
            AttendanceEngine.getInstance().requestManageInfo(this);
        }

        /**
         * A result is dropped when recordTimeout() returns true. Success with a null manageInfo
         * only stores null and clears the failure flag: there is no view refresh, no forwarding
         * and no today request.
         */
        @Override
        public void onManageInfoResult(int errorCode, WwAttendance.ManageInfo manageInfo) {
            LogUtil.info("AttendanceActivity2", "ReqManageInfo.onGetManageInfo start " + "errorCode:", errorCode);

            if (recordTimeout()) {
                LogUtil.info("AttendanceActivity2", "ReqManageInfo.onGetManageInfo skip");
                return;
            }

            long timeCostMilliSeconds = AttendancePerformance.endManageInfo();

            if (errorCode == 0) {
                LogUtil.info("AttendanceActivity2", "onGetManageInfo callback", CheckinUtils.DebugStrings.describeManageInfo(manageInfo));

                if (timeCostMilliSeconds != -1L) {
                    StatisticsUtil.report(78502376, "attendance_checkin_rulesuccess", timeCostMilliSeconds);
                }

                state.manageInfoFailed = false;

                state.manageInfo = manageInfo;

                // Order matters here. The view and fragment visibility are set before the
                // callbacks run, and todayRequest starts last, so its records reach fragments that
                // have already received the manage info.
                if (manageInfo != null) {
                    updateView();

                    updateFragmentVisibility();

                    requestLocationIfIdle();

                    for (WeakReference<AttendanceEngine.ManageInfoCallback> ref : callbacks) {
                        AttendanceEngine.ManageInfoCallback callback = ref.get();
                        if (callback != null) {
                            callback.onManageInfoResult(errorCode, manageInfo);
                        }
                    }

                    // get today record
                    todayRequest.start();
                }
            } else {

                if (timeCostMilliSeconds != -1L) {
                    StatisticsUtil.report(78502376, "attendance_checkin_rulefail", timeCostMilliSeconds);
                }

                // Marks the failure so updateView shows the failure text instead of the requesting
                // text.
                state.manageInfoFailed = true;

                state.manageInfo = null;

                updateView();
            }
        }
    }
}
