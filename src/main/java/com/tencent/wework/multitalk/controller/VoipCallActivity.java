/*
 * Hosts the call screen, picking one of several call fragments from the call manager's flag state
 * and swapping it into the content layer as call events arrive. Events enter through onVoipEvent,
 * which may switch fragments, update proximity and screen-off handling, show timed tips or close
 * the screen, and then forwards each event to the fragment shown. Closing has two paths: finish()
 * posts one delayed close guarded by the finishing flag, while finishNoDelay() closes at once.
 * When the room is exited while sharing is ready, a persistent recall dialog drives a callback
 * that can reopen the call through onNewIntent.
 */
package com.tencent.wework.multitalk.controller;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.zhengwu.wuhan.R;

import unnamed.ProximityHelper;
import unnamed.MainThreadHelper;
import unnamed.DialogUtil;
import unnamed.ScreenWakeUtil;
import unnamed.ToastUtil;
import unnamed.LayoutUtil;
import unnamed.Logger2;
import unnamed.AppContext;
import unnamed.CustomDialog;
import unnamed.ActivityStack;
import unnamed.VoipFragment;
import unnamed.VoipEventDispatcher;
import unnamed.CallStateFlags;
import unnamed.VoipManager;
import unnamed.VoipRecallCallback;
import unnamed.VoipSdkStub;
import unnamed.ScreenViewUtil;
import unnamed.PermissionHelper;

public class VoipCallActivity extends SuperActivity implements
    ProximityHelper.Callback, IOnVoipEventLisnter {

    private static final String TAG = "VoipCallActivity";
    /**
     * Created in setupVoipUI and attached to the manager as its callback; onDestroy detaches it
     * and sets it to null, so getVoipUI returns null after destruction.
     */
    private VoipEventDispatcher voipUI = null;

    /**
     * The fragment from the last successful commit; only commitFragment assigns it, and it both
     * lets switchFragment skip redundant swaps and receives every forwarded event.
     */
    private VoipFragment currentFragment = null;
    /**
     * Set while the recall dialog is offered; it stops checkFinishSelf from closing the screen,
     * and onNewIntent clears it after rebuilding the UI.
     */
    private boolean recallPending = false;
    private CustomDialog recallDialog = null;
    private ProximityHelper statusHelper;
    private ImageView screenOffMaskView;

    /**
     * Becomes true once either close path starts or onDestroy runs; finish() checks it, so
     * repeated calls post only one delayed close.
     */
    private boolean finishing = false;
    /**
     * Static, so every instance shares it; true between onResume and onPause, and it gates how
     * room exit and network changes are handled.
     */
    public static boolean resumed = false;

    @Override
    public void onVoipEvent(VoipEvent event) {
        // Failures from string lookup or tip display are swallowed so the forwarding at the end of
        // this method still runs.
        if (VoipEvent.ACTION_SWITCH_AUDIO_TIPS == event) {
            try {
                showTip(getString(R.string.voip_remote_switch_voice), 3000);
            } catch (Throwable r) {
            }
        } else if (VoipEvent.ACTION_NETWORK_POOR_TIPS == event) {
            try {
                showTip(getString(R.string.pvmerge_voip_talk_my_net_level_low_tips_for_docshare), 2000);
            } catch (Throwable r) {
            }

        } else if (VoipEvent.STATE_ANSWER_CALL_CONNECTINT == event
                   || VoipEvent.STATE_TALK_READY == event
                   || VoipEvent.STATE_PHONE_CALL_CHANGE == event
                   || VoipEvent.STATE_REMOTE_PHONE_CALL_CHANGE == event) {
            Logger2.warn(TAG, "onVoipEvent changeToCallFragment event: ", event);
            // obtainCurrentFragment reuses the current instance when its class still matches, so
            // switchFragment then returns without a transaction.
            switchFragment(obtainCurrentFragment());
        } else if (VoipEvent.STATE_EXIT_ROOM == event) {
            // While resumed, the screen closes at once when the call flags hold the mask, offers a
            // recall when sharing is ready, and otherwise refreshes the fragment and closes after
            // a delay; when not resumed, the activity stack clears what sits above this activity
            // instead.
            if (resumed) {
                if (CallStateFlags.hasAnyFlag(VoipManager.getInstance().getCallFlags(), 1073741824)) {
                    finishNoDelay();
                } else if (VoipManager.getInstance().isShareReady()) {
                    showRecallConfirm();
                } else {
                    switchFragment(obtainCurrentFragment());
                    // This is the delayed close, 2000 or 5000 ms depending on
                    // shouldDelayFinish(false).
                    finish();
                }
            } else {
                ActivityStack.getInstance().clearTopActivity(this);
            }
        } else if (VoipEvent.STATE_DEVICE_ERR == event) {
            handleDeviceError();
        } else if (VoipEvent.STATE_MEMBER_CHANGE == event
                   || VoipEvent.ACTION_LOCAL_VIDEO_SWITCH == event
                   || VoipEvent.ACTION_SPEAKER_SWITCH == event) {
            // All three events can change whether proximity locking applies, but only a membership
            // change can alter which fragment class resolves.
            updateScreenLock();
            if (VoipEvent.STATE_MEMBER_CHANGE == event) {
                switchFragment(obtainCurrentFragment());
            }

        } else if (VoipEvent.STATE_NETWORK_CHANGE == event) {
            if (resumed) {
                refreshNetworkState();
            }
        } else if (VoipEvent.STATE_SCENE_CHANGE_SET.contains(event)) {
            // The fragment is swapped before updateScreenLock so the lock check sees the new
            // fragment's type.
            switchFragment(obtainCurrentFragment());
            updateScreenLock();
        }
        // Runs for every event, after any switch above, so the fragment now shown receives it.
        VoipFragment fragment = currentFragment;
        if (null != fragment) {
            fragment.onVoipEvent(event);
        }
    }

    @Override
    public void onRequestBackStackClear() {
        // Skips closing once the superclass has flagged destruction.
        if (!mOnDestroy) {
            finish();
        }
    }


    public boolean isFeatureVisible(int feature) {
        return false;
    }


    /**
     * Camera-off state; updateScreenLock uses it to turn proximity locking off during a call.
     */
    public boolean isSpecialCallState() {
        return VoipManager.getInstance().isCameraOff();
    }

    /**
     * Set by the recall callback's onComplete and cleared by onNewIntent or after the callback's
     * click handling.
     */
    private boolean recallCompleted = false;
    /**
     * Set by the recall callback's onInterrupt; decides whether a later click shows the recall
     * dialog again instead of closing.
     */
    private boolean recallInterrupted = false;

    /**
     * Marks a recall as pending, counts the popup, and shows a persistent dialog. The positive
     * button closes at once when canStartCall(1) refuses, otherwise it hands a recall callback to
     * the manager through onActivityAttached; the negative button closes at once.
     */
    private void showRecallConfirm() {
        Logger2.warn(TAG, "onShowRecallConfirm");
        recallPending = true;

        StatisticsUtil.report(StatisticsUtil.EmCountReportItem.VOIP_RECALL_POP,
                         1);

        recallDialog = DialogUtil.showPersistentDialog(this, null, AppContext.getString(R.string.voip_timeout_warn_recall),
                                    AppContext.getString(R.string.voip_timeout_warn_recall_ok), AppContext.getString(R.string.voip_timeout_warn_recall_cancel),
                                    new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Logger2.warn(TAG, "onShowRecallConfirm ok");
                        if (!VoipManager.canStartCall(1)) {
                            ToastUtil.showToast(R.string.voip_timeout_warn_recall_fail, 0);
                            finishNoDelay();
                            break;
                        }

                        VoipManager.getInstance()
                        .onActivityAttached(VoipCallActivity.this,
                           new VoipRecallCallback() {
                            @Override
                            public void onClick(DialogInterface dialog,
                            int which) {
                                // Nothing is touched on a destroyed or finishing activity; the
                                // flags are then left as they were.
                                boolean died = isDestroyed()
                                               || isFinishing();
                                Logger2.warn(TAG,
                                             "onClick died=",
                                             died);
                                if (!died) {
                                    try {
                                        // If the recall already produced the incoming-call
                                        // fragment, only the dialog is dismissed; if an interrupt
                                        // came and the dialog object remains, it is shown again;
                                        // otherwise the screen closes.
                                        if (null != currentFragment
                                            && currentFragment instanceof VoipInCallFragment) {
                                            if (null != recallDialog) {
                                                recallDialog.dismiss();
                                                recallDialog = null;
                                            }

                                            Logger2.warn(
                                                TAG,
                                                "onInterrupt onClick is VoipInCallFragment");
                                        } else if (recallInterrupted
                                                   && null != recallDialog) {
                                            DialogUtil.dismiss();
                                            recallDialog
                                            .show();

                                            Logger2.warn(
                                                TAG,
                                                "onInterrupt onClick show again");
                                        } else {
                                            recallCompleted = false;
                                            recallInterrupted =false;
                                            Logger2.warn(
                                                TAG,
                                                "onInterrupt onClick finishNoDelay");
                                            finishNoDelay();
                                            return;
                                        }
                                    } catch (Exception e) {
                                        // An Exception is treated like the closing branch; any
                                        // other Throwable resets both flags and is rethrown.
                                        recallCompleted = false;
                                        recallInterrupted =false;
                                        Logger2.warn(
                                            TAG,
                                            "onInterrupt onClick finishNoDelay");
                                        finishNoDelay();
                                        return;
                                    } catch (Throwable r) {
                                        recallCompleted = false;
                                        recallInterrupted =false;
                                        throw r;
                                    }
                                    // Reached after the dismiss or reshow branches, so a later
                                    // click starts from a clean state.
                                    recallCompleted = false;
                                    recallInterrupted =false;
                                }
                            }

                            @Override
                            public void onInterrupt() {
                                Logger2.warn(TAG,
                                             "onShowRecallConfirm recall onInterrupt");
                                recallInterrupted = true;
                            }

                            @Override
                            public void onCancel() {
                                Logger2.warn(
                                    TAG,
                                    "onShowRecallConfirm recall onCancel");
                                ToastUtil
                                .showToast(
                                    R.string.voip_timeout_warn_recall_fail,
                                    0);
                                finishNoDelay();
                            }

                            @Override
                            public void onComplete() {
                                Logger2.warn(
                                    TAG,
                                    "onShowRecallConfirm recall onComplete");
                                recallCompleted = true;

                                StatisticsUtil
                                .report(
                                    StatisticsUtil.EmCountReportItem.VOIP_RECALL_CLICK,
                                    1);
                            }
                        });
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        Logger2.warn(TAG, "onShowRecallConfirm cancel");
                        finishNoDelay();
                        break;
                }
            }
        });
    }

    /**
     * Proximity locking applies only to the on-call and outgoing-call fragments and is disabled
     * while the camera is off; keepScreenOff(false) makes shouldKeepScreenOff return false, so it
     * only removes a mask that is showing.
     */
    private void updateScreenLock() {
        boolean needLock = (null != currentFragment)
                           && (currentFragment instanceof VoipOnCallFragment || currentFragment instanceof VoipOutCallFragment);
        if (needLock) {
            boolean pause = isSpecialCallState();
            if (pause) {
                statusHelper.setEnable(false);
                keepScreenOff(false);
            } else {
                statusHelper.setEnable(true);
            }
        } else {
            statusHelper.setEnable(false);
            keepScreenOff(false);
        }
    }

    /**
     * Closes without delay, then passes the back press and a resume to the call controller.
     */
    public void hide() {
        finishNoDelay();
        VoipSdkStub.getCallController().handleBackPressed();
        VoipSdkStub.getCallController().onResume();
    }

    /**
     * Setting finishing first turns any later finish() call into a no-op, and calling
     * super.finish() bypasses the delayed override.
     */
    public void finishNoDelay() {
        Logger2.debug(TAG, "finishNoDelay()...");
        finishing = true;
        super.finish();
    }

    @Override
    public void finish() {
        Logger2.debug(TAG, "finish()...", finishing);
        if (!finishing) {
            finishing = true;
            ScreenWakeUtil.releaseAll();
            boolean shouldDelay = shouldDelayFinish(false);
            MainThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VoipCallActivity.super.finish();
                }
            }, shouldDelay ? 5000 : 2000);
        }
    }

    /**
     * Returns true only while video is paused and the flags reach the feature 512 branch or the
     * final branch. With activityResume false the first mask, 134217736, is 134217728 plus 8, so
     * the final branch always yields true then. Example: video paused, call flags holding only
     * 16777216, feature flags holding only 512, giving true and a 5000 ms close.
     */
    public boolean shouldDelayFinish(boolean activityResume) {
        boolean shouldDelay;
        if (!VoipManager.getInstance().isVideoPaused()) {
            shouldDelay = false;
        } else {
            int callFlags = VoipManager.getInstance().getCallFlags();
            if (CallStateFlags.hasAnyFlag(callFlags, activityResume ? 8 : 134217736)) {
                shouldDelay = false;
            } else {
                int featureFlags = VoipManager.getInstance().getMergedFeatureFlags();
                // Requires call flag 16777216 and no bit of 34 in the feature flags before any of
                // the later checks can return true.
                if (!CallStateFlags.hasAnyFlag(callFlags, 16777216) || CallStateFlags.hasAnyFlag(featureFlags, 34)) {
                    shouldDelay = false;
                } else if (CallStateFlags.hasAnyFlag(callFlags, 1024)) {
                    shouldDelay = false;
                } else if (CallStateFlags.hasAnyFlag(featureFlags, 256)) {
                    shouldDelay = false;
                } else if (CallStateFlags.hasAnyFlag(featureFlags, 512)) {
                    shouldDelay = true;
                } else {
                    shouldDelay = activityResume || !CallStateFlags.hasAnyFlag(callFlags, 134217728);
                }
            }
        }
        return shouldDelay;
    }

    /**
     * Built on the application context, so a caller needs no activity; FLAG_ACTIVITY_NEW_TASK is
     * what lets a non-activity context start it.
     */
    public static Intent createIntent() {
        Intent intent = new Intent(AppContext.appContext,
                                   VoipCallActivity.class);
        intent.putExtra("popupAnimation", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        // Created here and used by updateScreenLock, onResume and onPause, so initView has to run
        // before those.
        statusHelper = new ProximityHelper(this);

        View v = this.findViewById(R.id.top_layer);
        if (null != v) {
            // The listener returns false, so touches still reach the views beneath the top layer.
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (null != touchListener) {
                        touchListener.onTouch(v, event);
                    } else {
                        onTopLayerTouched();
                    }
                    return false;
                }
            });
        }

        setupVoipUI(obtainCurrentFragment());
    }

    /**
     * Creates and attaches a new dispatcher, then shows the fragment unless call flag 16 is set,
     * in which case the screen closes at once.
     */
    private void setupVoipUI(VoipFragment fragment) {
        voipUI = new VoipEventDispatcher(this, VoipManager.getInstance());
        VoipManager.getInstance().attachCallback(voipUI);
        if (CallStateFlags.hasAnyFlag(VoipManager.getInstance().getCallFlags(), 16)) {
            finishNoDelay();
        } else {
            switchFragment(fragment);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a screen restored after the call ended closes itself.
        checkFinishSelf();
    }


    private void checkFinishSelf() {
        try {
            // Acts only with no recall pending and a VoipSdkStub manager: a pid of 0 or call flag
            // 16 closes the screen; errors are only logged.
            if (!recallPending && (VoipManager.getInstance() instanceof VoipSdkStub)) {
                if ((0 == ((VoipSdkStub) VoipManager.getInstance()).pid)
                    || CallStateFlags.hasAnyFlag(VoipManager.getInstance().getCallFlags(), 16)) {
                    finishNoDelay();
                }
            }
        } catch (Exception e) {
            Logger2.warn(TAG, "finishSelf err: ", e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are set before the screen wake and unlock call below.
        initWindowParams();
        // The screen is lit and unlocked only when the system reports no secure lock.
        if (!ScreenWakeUtil.isSystemSecure()) {
            ScreenWakeUtil.lightScreenAndUnlock();
        }
        // A denied permission only shows an explanation dialog; the screen stays open.
        PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (!isGranted) {
                    PermissionHelper.showPermissionDialog(VoipCallActivity.this, R.string.running_permission_record, null);
                }
            }

        });



    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set here directly, and null is returned.
        setContentView(R.layout.voip_call_activity_layout);
        return null;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Acts only when a recall is pending or completed: dismisses the dialog, forces a fresh
        // fragment even if its class is unchanged, and clears both recall flags.
        if (recallPending || recallCompleted) {
            try {
                if (null != recallDialog) {
                    recallDialog.dismiss();
                    recallDialog = null;
                }
            } catch (Exception e) {
                Logger2.warn(TAG, "onNewIntent recallDialog.dismiss() err:", e);
            }
            setupVoipUI(obtainFragment(true));
            recallPending = false;
            recallCompleted = false;
        }
    }

    private void initWindowParams() {
        Logger2.debug(TAG, "initWindowParams");
        final Window window = getWindow();
        final WindowManager.LayoutParams winParams = window.getAttributes();
        // Keep-screen-on always applies; the lock-screen and turn-on flags are added only when
        // isScreenOn reports true.
        winParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                           | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        if (isScreenOn()) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                               | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                               | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                               | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        window.setAttributes(winParams);
    }

    // 锁屏或屏幕亮着时返回true
    @SuppressLint("NewApi")
    private boolean isScreenOn() {
        // 是否锁屏
        final KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // A keyguard in restricted input mode counts as true even if the display is off.
        if (null != km && km.inKeyguardRestrictedInputMode()) {
            return true;
        }

        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (null == pm) {
            // 无法取得PowerManager认为屏幕不亮
            return false;
        }

        // 是否关屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            // Before API 20 only isScreenOn exists; later levels use isInteractive.
            return pm.isScreenOn();
        }
        return pm.isInteractive();
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so event handling that runs during resume already sees the
        // resumed state.
        resumed = true;
        super.onResume();
        statusHelper.onStart(TAG);

        updateScreenLock();

        // A positive room flag is treated as a pending device error and shown on each resume until
        // handleDeviceError resets it.
        if (hasPendingNotices()) {
            handleDeviceError();
        }

        refreshNetworkState();
        showShareDocError();

        getVoipUI().callStateViewModel.updateView();
    }

    private void refreshNetworkState() {
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause; onVoipEvent then skips network refreshes and hands room
        // exit to the activity stack.
        resumed = false;
        super.onPause();
        statusHelper.onStop(TAG);
    }

    @Override
    protected void onDestroy() {
        // Marks finishing so a finish() after destruction posts nothing, removes any pending tip
        // timeout, and detaches the dispatcher from the manager.
        finishing = true;
        super.onDestroy();
        mHandler.removeMessages(MSG_TIP_TIMEOUT);
        VoipManager.getInstance().detachCallback(voipUI);
        voipUI = null;
        VoipSdkStub.getCallController().onResume();
    }

    @Override
    public void onBackPressed() {
        hide();
    }

    @Override
    public void onHomeKeyPressed() {
        Logger2.warn(TAG, "onHomeKeyPressed");
        VoipManager.getInstance().onResume();
        VoipManager.getInstance().stopVideoCapture();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true here keeps the framework's own back handling from running on top of
        // hide().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        // Volume keys go to the manager first and are consumed when it handles them; headset keys
        // are handled the same way on key up.
        if (VoipManager.getInstance().onVolumeKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (VoipManager.getInstance().onHeadsetKey(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public VoipEventDispatcher getVoipUI() {
        if (null == voipUI) {
            Logger2.error(TAG, "getVoipUI null, not init or already destroy?");
        }
        return voipUI;
    }

    /**
     * Reuses the current instance when its class still matches; obtainFragment(true) always builds
     * a new one.
     */
    public VoipFragment obtainCurrentFragment() {
        return obtainFragment(false);
    }

    public VoipFragment obtainFragment(boolean force) {
        Class<? extends VoipFragment> fragmentClass = resolveFragmentClass();
        return createFragmentInstance(fragmentClass, force);
    }

    /**
     * Falls back to the resolved class when no fragment has been committed yet.
     */
    public Class<? extends VoipFragment> getCurrentFragmentClass() {
        return currentFragment == null ? resolveFragmentClass()
               : currentFragment.getClass();
    }

    /**
     * Checked in order: invited without any bit of 68157440 gives the incoming fragment; not in
     * call or busy with share flags gives on-call when flag 32 or member version bit 8 is set,
     * else share-doc; then multi-talk, invited or flag 1048576 gives on-call; else outgoing unless
     * flag 8. Example: flags of only 33554432 give VoipInCallFragment; only 8 with an ordinary
     * call gives VoipOnCallFragment.
     */
    public static Class<? extends VoipFragment> resolveFragmentClass() {
        Class<? extends VoipFragment> fragmentClass;
        int callFlags = VoipManager.getInstance().getCallFlags();
        boolean invited = CallStateFlags.hasAnyFlag(callFlags, 33554432);
        boolean showInCallFragment = invited
                                     && !CallStateFlags.hasAnyFlag(callFlags, 68157440);
        boolean showInMeeting = CallStateFlags.hasAnyFlag(callFlags, 1048576);
        if (showInCallFragment) {
            fragmentClass = VoipInCallFragment.class;
        } else {
            boolean audio = VoipManager.getInstance().isInCallOrBusy();
            boolean thirdPartyShare = CallStateFlags.hasAnyFlag(callFlags, 448) || VoipManager.getInstance()
                                      .hasAnyFlag(192);
            if (!audio && thirdPartyShare) {
                int memberVersion = VoipManager.getInstance()
                                    .getMemberVersion(VoipManager.getInstance().getShareTime());
                boolean watchCall = CallStateFlags.hasAnyFlag(callFlags, 32)
                                    || CallStateFlags.hasAnyFlag(memberVersion, 8);
                if (watchCall) {
                    fragmentClass = VoipOnCallFragment.class;
                } else {
                    fragmentClass = VoipShareDocFragment.class;
                }
            } else {
                if (VoipManager.getInstance().isMultiTalk() || invited || showInMeeting) {
                    fragmentClass = VoipOnCallFragment.class;
                } else {
                    if (!CallStateFlags.hasAnyFlag(callFlags, 8)) {
                        fragmentClass = VoipOutCallFragment.class;
                    } else {
                        fragmentClass = VoipOnCallFragment.class;
                    }
                }
            }
        }
        return fragmentClass;
    }

    /**
     * newInstance needs an accessible no-argument constructor; if creation fails the current
     * fragment is returned, so switchFragment treats it as no change.
     */
    VoipFragment createFragmentInstance(
        Class<? extends VoipFragment> cls, boolean force) {
        VoipFragment fragment = null;
        try {
            if (force || null == currentFragment
                    || !cls.isInstance(currentFragment)) {
                fragment = cls.newInstance();
            } else {
                fragment = currentFragment;
            }
        } catch (Exception e) {
            fragment = currentFragment;
        }
        return fragment;
    }

    /**
     * The first commit attempt is normal; if it throws, as commit does after state has been saved,
     * the same fragment is committed allowing state loss.
     */
    private void switchFragment(VoipFragment fragment) {
        if ((null == currentFragment && null == fragment)
                || currentFragment == fragment) {
            return;
        }
        if (!commitFragment(fragment, false)) {
            // retry allowing state loss
            commitFragment(fragment, true);
        }
    }

    private boolean commitFragment(VoipFragment fragment, boolean forceStateLoss) {
        boolean ret = false;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Animations are zeroed when only adding a first fragment or only removing the last one.
        if (null == currentFragment && null != fragment) {
            transaction.setCustomAnimations(0, 0);
        } else if (null != currentFragment && null == fragment) {
            transaction.setCustomAnimations(0, 0);
        }

        if (null != currentFragment) {
            transaction.remove(currentFragment.asSuperFragment());
        }
        if (null != fragment) {
            transaction.add(R.id.content_layer, fragment.asSuperFragment());
        }


        try {
            if (forceStateLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (Exception e) {
            return ret;
        }
        // currentFragment changes only after a commit succeeds, so a failed attempt leaves the old
        // reference for the retry.
        ret = true;
        currentFragment = fragment;
        return ret;

    }

    private boolean hasPendingNotices() {
        return VoipManager.getInstance().getRoomFlag() > 0;
    }

    private void handleDeviceError() {
        // The pending flag ensures one camera error dialog at a time, and resetting the room flag
        // stops onResume from raising it again; the dialog button ends the call and closes after
        // the usual delay.
        if (!VoipManager.getInstance().isDeviceErrorPending()) {
            VoipManager.getInstance().resetRoomFlag();
            VoipManager.getInstance().setDeviceErrorPending(true);
            VoipManager.getInstance()
            .getTalkRoomEngine()
            .showCameraErrorDialog(
                this,
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VoipManager.getInstance()
                        .endCallByUser2();
                        VoipCallActivity.this.finish();
                    }

                });
        }
    }

    private View.OnTouchListener touchListener;

    public void setTouchOverlay(int type, String flag,
                                View.OnTouchListener l) {
    }

    public void onTopLayerTouched() {
    }

    /**
     * A tip counts as showing only until its uptime expiry, with no dependence on the timeout
     * message having run.
     */
    public boolean isTipShowing() {
        return null != tipText
               && SystemClock.uptimeMillis() < tipExpireTime;
    }

    public CharSequence getTipText() {
        return null != tipText ? tipText : "";
    }

    CharSequence tipText;
    long tipExpireTime = 0;

    /**
     * Created on the thread that builds the activity and bound to that thread's looper; a tip
     * timeout refreshes the inviter view, which can then read that the tip has expired.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_TIP_TIMEOUT:
                    if (voipUI != null && voipUI.inviterViewModel != null) {
                        voipUI.inviterViewModel.updateView();
                    }
                    break;
            }
        }
    };
    private static final int MSG_TIP_TIMEOUT = 1000;

    /**
     * Each call posts its own timeout message; an earlier one still refreshes the view when it
     * fires, while isTipShowing follows the latest expiry.
     */
    public void showTip(CharSequence s, long duration) {
        tipText = s;
        tipExpireTime = SystemClock.uptimeMillis() + duration;

        if (voipUI != null && voipUI.inviterViewModel != null) {
            voipUI.inviterViewModel.updateView();
        }

        mHandler.sendEmptyMessageDelayed(MSG_TIP_TIMEOUT, duration);
    }

    @Override
    public void keepScreenOff(boolean shouldLock) {
        // The mask view is created on first use; when its visibility already matches the wanted
        // state nothing else happens.
        final boolean screenOff = shouldKeepScreenOff(shouldLock);
        if (null == screenOffMaskView) {
            Logger2.debug(TAG, "keepScreenOff: init mScreenOffMaskView");
            screenOffMaskView = ScreenViewUtil.createScreenOffMaskView(this);
        }
        final boolean screenOffShowing = screenOffMaskView.getVisibility() == View.VISIBLE;
        if ((screenOff && screenOffShowing) || (!screenOff && !screenOffShowing)) {
            // duplicate call
            return;
        }
        // System UI is hidden while the mask is shown and restored when it is removed.
        LayoutUtil.setSystemUiShown(this, !screenOff);
        ScreenViewUtil.keepScreenOff(screenOff, this.screenOffMaskView,
                                 this, R.id.top_layer);
    }

    /**
     * Only a lock request can yield true. Speaker on, the share-doc fragment, flag 33554432
     * without 67108864, or camera off give false; otherwise true unless any member vid is flagged,
     * so an empty member list gives true.
     */
    private boolean shouldKeepScreenOff(boolean shouldLock) {
        boolean screenOff = false;
        if (shouldLock) {
            if (VoipManager.getInstance().isSpeakerOn()) {
                // 免提
                screenOff = false;
            } else if (currentFragment instanceof VoipShareDocFragment) {
                // 文档共享
                screenOff = false;
            } else if (CallStateFlags.hasAnyFlag(VoipManager.getInstance().getCallFlags(), 33554432)
                       && !CallStateFlags.hasAnyFlag(VoipManager.getInstance().getCallFlags(), 67108864)) {
                screenOff = false;
            } else {
                if (VoipManager.getInstance().isCameraOff()) {
                    // 未开视频
                    screenOff = false;
                } else {
                    screenOff = true;
                    for (long vid : VoipManager.getInstance().getMemberVids()) {
                        if (VoipManager.getInstance().isMemberFlagged(vid)) {
                            screenOff = false;
                            break;
                        }
                    }
                }
            }
        }
        return screenOff;
    }

    @Override
    protected void forwardIntentExtra(Intent intent) {
        // Every forwarded intent gets disallow_floating_view set to true.
        super.forwardIntentExtra(intent);
        if (null != intent) {
            intent.putExtra("disallow_floating_view",
                            true);
        }
    }

    private void showShareDocError() {
        // Reading and then clearing feature flag 1006 makes the error dialog appear once; it is
        // shown only while sharing is active, with the share URL formatted into the message.
        if (VoipManager.getInstance().getFeatureFlag(
            1006, false)) {
            VoipManager.getInstance().setFeatureFlag(
                1006, false);
            if (VoipManager.getInstance().isShareActive()) {
                String s = VoipManager.getInstance().getShareUrl2();
                s = AppContext.getString(R.string.voip_share_doc_err_other_fmt, s);

                DialogUtil
                .showPersistentDialog(
                    this,
                    null,
                    s,
                    AppContext.getString(R.string.common_ok),
                    null,
                    null);
            }
        }
    }
}
