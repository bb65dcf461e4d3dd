/*
 * Base activity that gives every screen the same start-up path, fragment handling, progress
 * dialog, status bar setup, watermark and permission checks. onCreate reads the launch extras,
 * applies window flags and then calls the hooks initLayout, bindView, initData and initView in
 * that order, so subclasses fill in only those steps. Fragments are either swapped into one
 * container through changeToFragment or stacked on the back stack through addFragment, and
 * onBackClick pops that stack before it finishes the activity. The progress dialog can be shown at
 * once or after a delay through a main-thread handler, and onDestroy cancels pending messages and
 * dismisses every dialog it tracks. Activities started from here inherit the back-stack-clear and
 * floating-view extras.
 */
package com.tencent.wework.common.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tencent.mail.calendar.view.PopupFrame;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WaterMaskImageView;
import com.tencent.wework.launch.WwApplication;
import com.tencent.wework.msg.controller.NoNetworkTipsActivity;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.tencent.wework.setting.views.fingerprint.QMBaseView;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.ActivityCallbackHost;
import unnamed.ActivityObserverList;
import unnamed.StringUtils;
import unnamed.RomUtil;
import unnamed.StatusBarUtil;
import unnamed.TpfEventListener;
import unnamed.BackClickListener;
import unnamed.SwipeBackCapable;
import unnamed.FragmentHost;
import unnamed.StatusBarUtil2;
import unnamed.DialogUtil;
import unnamed.UserNameHelper;
import unnamed.LogUtil;
import unnamed.SecureWindowManager;
import unnamed.SettingItem;
import unnamed.AppUtils;
import unnamed.CustomProgressDialog;
import unnamed.WaterMaskWindow;
import unnamed.BaseDialog;
import unnamed.ActivityTracker;
import unnamed.GlobalEventHelper;
import unnamed.PermissionHelper;
import unnamed.SettingEngine;
import unnamed.ViewUtils;

public class SuperActivity extends LifecycleActivity
        implements ActivityCallbackHost, TpfEventListener, BackClickListener, SwipeBackCapable, FragmentHost {
    /**
     * Launch extras read in onCreate; forwardIntentExtra copies the back-stack-clear and
     * disallow-floating-view flags onto each intent started from here, so a flag set on one
     * activity carries down the whole chain it opens.
     */
    public static final String EXTRA_ALLOW_REQUEST_BACK_STACK_CLEAR = "allow_request_back_stack_clear";
    public static final String EXTRA_SHOW_POPUP_ANIMATION = "popupAnimation";
    public static final String EXTRA_DISALLOW_FLOATING_VIEW = "disallow_floating_view";
    public static final String EXTRA_START_ACTIVITY_REQUEST_CODE = "activity_request_code";
    public static final String EXTRA_SCHEME_JUMP_HOST = "extra_scheme_jump_host";
    private static final String TAG = "SuperActivity";
    /**
     * Entries are in setCustomAnimations order: enter, exit, pop enter, pop exit. addFragment
     * passes them by index, so the order must be kept.
     */
    protected static int[] common_slide_anims = new int[]{
            R.anim.common_slide_right_in, R.anim.common_slide_left_out,
            R.anim.common_slide_left_in, R.anim.common_slide_right_out};
    /**
     * Same four slots as common_slide_anims; a zero means no animation, so only the pop exit
     * slides out to the right.
     */
    protected static int[] common_slide_out_anims = new int[]{
            0, 0,
            0, R.anim.common_slide_right_out};
    /**
     * Message code for a delayed progress dialog, and the only code mHandler acts on.
     */
    private static final int DELAY_SHOW_PROGRESS = 18;
    /**
     * Set only after a commit in changeToFragment succeeds. It drives the duplicate check there
     * and the back-key handling in onBackClick.
     */
    protected SuperFragment mCurrentFragment = null; // 当前的Fragment
    protected boolean mPopAnimation = false; // 进入和退出的时候是否仿对话框效果
    protected boolean mBackFromDesk = false;
    protected boolean mBackToFinish;
    // 等待对话框
    private CustomProgressDialog mProgressDialog = null;
    protected BaseDialog mDialog = null;
    private QMBaseView mBaseView;
    protected boolean mOnDestroy;
    /**
     * Callback support
     */
    private ActivityObserverList activityObserverList = new ActivityObserverList();
    /**
     * Weak references, so registering a dialog here does not keep it alive; onDestroy dismisses
     * the ones still reachable.
     */
    private List<WeakReference<BaseDialog>> mRefDialogList = new ArrayList<>();
    /**
     * Used only when isReplaceFragment returns false, to show the chosen fragment and hide the
     * others instead of replacing them.
     */
    private List<WeakReference<Fragment>> mFragmentList = new ArrayList<>();
    /**
     * Stays -1 unless the launching intent carried EXTRA_START_ACTIVITY_REQUEST_CODE, which
     * startActivityForResult(Intent, int) writes.
     */
    protected int mActivityRequestCode = -1;
    private int mWindowBgColor = Color.WHITE;
    private boolean mSelfFinish;
    /**
     * Changed only through setIsFinishing; if it is already true when onCreate reaches the layout
     * step, the layout hooks are skipped.
     */
    private boolean mIsFinishing = false;
    boolean swipeBackEnabled = true;
    /**
     * Red-point keys that markRedRead checks before it clears an id; null or empty means clear
     * without checking.
     */
    protected String[] mSuperSettingCanShowRedItem = null;
    private TopBarView mTopBar;
    private WaterMaskImageView mWaterMaskView;
    private boolean mAllowRequestBackStackClear = false;
    private boolean mDisallowFloatingView = false;
    private WaterMaskWindow mWaterMaskWindow;
    enum PermissionType {
        SDCARD, PHONE_STATE
    }
    /**
     * Bound to the main looper so a delayed progress dialog is always shown on the UI thread,
     * whatever thread queued it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DELAY_SHOW_PROGRESS: {
                    // A null or non-String obj is ignored, so showProgress(null, delay) shows
                    // nothing when the delay ends.
                    if (msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        showProgress(message);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Last arguments given to adjustSystemStatusBar, kept so onPostCreate can apply them again
     * after the subclass has built its views. Null means the caller made no choice.
     */
    private Boolean mIgnoreStatusBar;
    private Integer mStatusBarColor;
    private Boolean mIsStatusBarLightColor;

    public interface InterruptFragmentOnBackClickListener {
        boolean onInterruptFragmentOnBackClick(SuperFragment sf);
    }

    private InterruptFragmentOnBackClickListener mOnInterruptFragmentOnBackClickListener;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtil.log(Log.INFO, TAG, "onWindowFocusChanged, hasFocus: " + hasFocus + ", activity: " + this);
    }

    // ///////////////////////////////////////////////
    // 刷新视图的函数
    //
    // ///////////////////////////////////////////////
    protected boolean isReplaceFragment() {
        return true;
    }

    /**
     * 使用详细请查看 {@link #changeToFragment(SuperFragment, Intent, int, boolean)}
     *
     * @param fragment 要替换的fragment
     */
    protected final void changeToFragment(SuperFragment fragment, Intent upaIntent) {
        // Uses the default R.id.fragment_container as the target container.
        changeToFragment(fragment, upaIntent, R.id.fragment_container);
    }

    protected final void changeToFragment(SuperFragment fragment, Intent upaIntent, int containerId) {
        // Tries a normal commit first and, if it fails, retries with commitAllowingStateLoss. A
        // null fragment or one of the current class also returns false, so those cases go through
        // the retry and are refused a second time.
        if (!changeToFragment(fragment, upaIntent, containerId, false)) {
            changeToFragment(fragment, upaIntent, containerId, true);
        }
    }

    /**
     * 把指定的Fragment作为视图添加进来。由于是异步操作，所以需要完全成功的判断。
     * 奉劝调用这个方法的时候。最好能够保证TRUE的返回再设置一些其他标识。不然界面可能会有问题。
     *
     * @param fragment             要替换的fragment
     * @param isCommitAllowLoss 使用 commitAllowsLoss 还是 commit
     * @return 为true如果Fragment设置没有问题，不代表完全OK，可能Activity状态不正常, 为false则出现了异常。
     */
    protected final boolean changeToFragment(SuperFragment fragment, Intent upaIntent, int contentId, boolean isCommitAllowLoss) {
        // Starts as false and turns true only after a commit has been accepted; every early return
        // reports false.
        boolean bGood = false;

        if (null == fragment) {
            LogUtil.warn(TAG, "changeToFragment", "null == fragment");
            return bGood;
        }

        // Duplicates are matched by simple class name, not by instance, so a fresh instance of the
        // current fragment's class is refused.
        if (null != mCurrentFragment
                && TextUtils.equals(mCurrentFragment.getClass().getSimpleName(), fragment.getClass().getSimpleName())) {
            LogUtil.debug(TAG, "changeToFragment", "fragment exist");
            return bGood;
        }

        LogUtil.debug(TAG, "changeToFragment", mCurrentFragment, fragment);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Extras are copied as arguments only while the fragment is not yet added; an added
        // fragment keeps the arguments it already has.
        if (!fragment.isAdded() && null != upaIntent) {
            Bundle bundle = upaIntent.getExtras();
            if (null != bundle) {
                fragment.setArguments(bundle);
            }
        }
        if (isReplaceFragment()) {
            ft.replace(contentId, fragment);
        } else {
            boolean replaced = false;
            // Entries whose fragment has been collected are skipped. The matching fragment is
            // shown and every other one is hidden in the same transaction.
            for (WeakReference<Fragment> ref : mFragmentList) {
                if (null != ref.get()) {
                    if (ref.get().equals(fragment)) {
                        ft.show(ref.get());
                        replaced = true;
                    } else {
                        ft.hide(ref.get());
                    }
                }
            }
            // First time this fragment is used: it is added, shown and remembered, so later calls
            // only show or hide it.
            if (!replaced) {
                ft.add(contentId, fragment);
                ft.show(fragment);
                mFragmentList.add(new WeakReference<Fragment>(fragment));
            }
        }

        // commit throws once the state has been saved, and the exception turns into a false result
        // that lets the caller retry. The commit runs asynchronously, so true does not mean the
        // fragment is already on screen.
        try {
            if (isCommitAllowLoss) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, "changeToFragment", e.getMessage());
            return bGood;
        }

        mCurrentFragment = fragment;
        bGood = true;
        return bGood;
    }

    @Override
    protected void onPause() {
        LogUtil.debug(TAG, "activityOnPause ", getClass()
                .getName());
        // Cleared before super.onPause so isActivityResumed reads false during the rest of the
        // pause; volatile so other threads see the change.
        mIsActivityResumed = false;
        pauseWaterMaskWindow();
        super.onPause();
    }

    private volatile boolean mIsActivityResumed;

    public boolean isActivityResumed() {
        return mIsActivityResumed;
    }

    /**
     * Null dialogs are ignored; each call adds a new entry, even for a dialog already in the list.
     */
    public final void addDialogRef(BaseDialog dialog) {
        if (null != dialog) {
            WeakReference<BaseDialog> w = new WeakReference<>(dialog);
            mRefDialogList.add(w);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.debug(TAG, "activityOnStop ", getClass()
                .getName());
    }

    @Override
    protected void onDestroy() {
        // Set first so isDestroyed is already true while teardown runs. Removing handler messages
        // stops a pending delayed progress dialog from showing on a window that is going away.
        mOnDestroy = true;
        mHandler.removeCallbacksAndMessages(null);
        clearAllRefDialog();
        clearProgressDialog();
        clearWaterMaskWindow();
        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        return mOnDestroy;
    }

    private void clearProgressDialog() {
        // The finally block clears the field even when dismiss throws, so a later showProgress
        // builds a new dialog.
        if (null != mProgressDialog) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                LogUtil.error(TAG, "clearProgressDialog", e.getMessage());
            } finally {
                mProgressDialog = null;
            }
        }
    }

    private void clearAllRefDialog() {
        try {
            // Live dialogs are dismissed and their reference cleared but stay in the list; entries
            // already collected are removed. One exception stops the loop for the dialogs that
            // remain.
            Iterator<WeakReference<BaseDialog>> iterator = mRefDialogList.iterator();
            while (iterator.hasNext()) {
                WeakReference<BaseDialog> wd = iterator.next();
                if (null != wd.get()) {
                    wd.get().dismiss();
                    wd.clear();
                } else {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            LogUtil.error(TAG, "clearAllRefDialog", e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume. mBackToFinish is reset so isBackToFinish only reports a
        // back-driven finish after the last resume. Full-screen flags and the watermark window are
        // applied again on each resume.
        mIsActivityResumed = true;
        mBackToFinish = false;
        super.onResume();
        handleFullScreen();
        resumeMaskWindow();
    }

    public boolean shouldInterruptBringMultiPstnActivityToFront() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    protected final boolean adjustSystemStatusBarInCompatibleMode() {
        // Below API 16 the layout is changed through window flags; from API 16 on, system UI
        // visibility flags are used.
        return AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN;
    }

    @SuppressLint("NewApi")
    public void adjustSystemStatusBar(Boolean ignoreStatusBar, Integer statusBarColor, Boolean isStatusBarLightColor) {
        // Full-screen activities return before the arguments are stored, so onPostCreate
        // re-applies whatever values were kept earlier.
        if (isFullScreen()) {
            return;
        }
        this.mIgnoreStatusBar = ignoreStatusBar;
        this.mStatusBarColor = statusBarColor;
        this.mIsStatusBarLightColor = isStatusBarLightColor;
        // A null ignoreStatusBar leaves the layout flags alone and changes only the colour below.
        if (ignoreStatusBar != null) {
            if (ignoreStatusBar) {
                if (adjustSystemStatusBarInCompatibleMode()) {
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
                } else {
                    // The layout-fullscreen flags let content draw under the status bar; the light
                    // status bar flag is added only when a light colour was asked for.
                    int vis = 0;
                    if (isStatusBarLightColor != null && isStatusBarLightColor) {
                        vis = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | vis);
                }
            } else {
                // Only compatible mode undoes the flags here; on newer APIs the visibility flags
                // set by an earlier call are left in place.
                if (adjustSystemStatusBarInCompatibleMode()) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
                }
            }
        }

        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            if(isStatusBarLightColor != null) {
                if (isStatusBarLightColor) {
                    StatusBarUtil.setLightMode(this);
                } else {
                    StatusBarUtil.setDarkMode(this);
                }
                // True off Flyme and MIUI on API 21 or 22, or on API 23 and up when light mode is
                // not supported. Then the requested colour is replaced by the dark status bar
                // colour and stored in the field. For example, API 22 with a light colour
                // requested ends up with the dark colour.
                boolean statusBarViewEnable = !RomUtil.isFlyme()
                        && !RomUtil.isMIUI()
                        && ((AppUtils.getSdkVersion() >= Build.VERSION_CODES.M && !StatusBarUtil.isLightModeSupported())
                        || (AppUtils.getSdkVersion() < Build.VERSION_CODES.M && AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP));
                if (statusBarViewEnable) {
                    mStatusBarColor = AppUtils.getColor(R.color.status_bar_drak_background_color);
                }
            }
            // With both the colour and the light flag null, nothing here changes the status bar
            // colour.
            if (mStatusBarColor != null && !adjustSystemStatusBarInCompatibleMode()) {
                AppUtils.setStatusBarColor(getWindow(), mStatusBarColor);
            }
        }
    }

    public void adjustSystemStatusBar(Boolean ignoreStatusBar, Integer statusBarColor) {
        // The light flag comes from isStatusBarLightColor, which is null unless a subclass
        // overrides it.
        adjustSystemStatusBar(ignoreStatusBar, statusBarColor, isStatusBarLightColor());
    }

    protected Boolean isStatusBarLightColor() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a change to the user's display name shows up the next time the
        // screen becomes visible.
        updateWaterMask();
    }

    /**
     * 初始化Layout,在onCreate之后调用
     *
     * @param layoutInflater 布局加载Inflater
     */
    public View initLayout(LayoutInflater layoutInflater) {
        return null;
    }


    /**
     * 绑定View，在initLayout后调用，提供UI存函数调用
     */
    public void bindView() {

    }


    /**
     * 初始化数据，在bindView之后调用
     *
     * @param context
     * @param attrs
     */
    public void initData(Context context, AttributeSet attrs) {

    }

    /**
     * 初始化View，在initData之后调用，提供UI存函数调用
     */
    public void initView() {
    }

    /**
     * 更新数据
     */
    public void updateData() {

    }

    /**
     * 刷新视图
     */
    public void refreshView() {
    }

    /**
     * <b>Function:</b> 显示等待对话框
     *
     * @param info
     */
    public CustomProgressDialog showProgress(String info) {
        // Cancels any pending delayed show, so an earlier showProgress(info, delay) cannot pop the
        // dialog up again later.
        mHandler.removeMessages(DELAY_SHOW_PROGRESS);

        try {
            // One dialog is reused and only its message changes. If creating or showing it throws,
            // the error is logged and the returned value may be null.
            if (mProgressDialog == null) {
                mProgressDialog = CustomProgressDialog.create(this, info, null);
            }
            mProgressDialog.setMessage(info);
            mProgressDialog.show();
        } catch (Throwable e) {
            LogUtil.warn(TAG, "showProgress ", e);
        }
        return mProgressDialog;
    }

    /**
     * @param info
     * @param delay 延迟显示的毫秒数
     */
    public void showProgress(String info, int delay) {

        // Each call replaces the pending one, so the last call wins: showProgress("a", 500) and
        // then showProgress("b", 300) shows only "b", after 300 ms. dismissProgress before the
        // delay ends cancels it.
        Message msg = mHandler.obtainMessage();
        msg.obj = info;
        msg.what = DELAY_SHOW_PROGRESS;

        mHandler.removeMessages(DELAY_SHOW_PROGRESS);
        mHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * <b>Function:</b> 关闭对话框
     *
     * @return void
     */
    public void dissmissDialog() {
        // Handles only mDialog; the progress dialog is closed by dismissProgress.
        try {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Throwable e) {
            LogUtil.warn(TAG, "dissmissDialog ", e);
        }
    }

    /**
     * <b>Function:</b> 显示等待对话框
     *
     * @param mContext
     * @param info
     * @param cancelable
     * @return void
     */
    public static void showProgress(Context mContext, String info, boolean cancelable) {
        // The cancelable argument is not used; contexts that are not a SuperActivity do nothing.
        if (mContext instanceof SuperActivity) {
            ((SuperActivity) mContext).showProgress(info);
        }
    }

    public static void showProgress(Context mContext, String info) {
        showProgress(mContext, info, false);
    }

    /**
     * <b>Function:</b> 关闭对话框
     *
     * @return void
     */
    public static void dismissProgress(Context mContext) {
        if (mContext instanceof SuperActivity) {
            ((SuperActivity) mContext).dismissProgress();
        }
    }

    public void dismissProgress() {
        // Also cancels a delayed show that has not fired yet, so a short task never flashes the
        // dialog.
        mHandler.removeMessages(DELAY_SHOW_PROGRESS);

        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Throwable e) {
            LogUtil.warn(TAG, "dismissProgress ", e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug(TAG, "activityOnNewIntent ", getClass().getName());
    }

    protected boolean isNeedClearActivityTask(){
        // Hook for isBroughtToFront: when true, an instance relaunched with
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes itself in onCreate.
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so getWindowBackgroundColor already has the value during the
        // rest of the setup.
        mWindowBgColor = StatusBarUtil2.getDefaultBackgroundColor(this);
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recording; it is added only
        // when the setting is on and this activity is listed as secure.
        if (SettingItem.secureWindow.get() && SecureWindowManager.isSecureActivity(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The activity has already called finish here, so the rest of the setup is skipped.
        if (isBroughtToFront()){
            return;
        }

        LogUtil.debug(TAG, "activityOnCreate ", getClass().getName(), "  flag: ",
                getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // Hook that lets a subclass reject its launch arguments; it runs before any layout is
        // built.
        if (checkIllegalArgument()) {
            finish();
            return;
        }

        // Reading extras is guarded so a bad extras bundle leaves the defaults in place instead of
        // crashing the launch.
        try {
            Intent intent = getIntent();
            mPopAnimation = intent.getBooleanExtra(EXTRA_SHOW_POPUP_ANIMATION, false);
            mActivityRequestCode = intent.getIntExtra(EXTRA_START_ACTIVITY_REQUEST_CODE, -1);
            mAllowRequestBackStackClear = intent.getBooleanExtra(EXTRA_ALLOW_REQUEST_BACK_STACK_CLEAR, false);
            mDisallowFloatingView = intent.getBooleanExtra(EXTRA_DISALLOW_FLOATING_VIEW, false);
        } catch (Exception e) {
        }

        handleFullScreen();
        // The layout hooks run only while mIsFinishing is false; the status bar colour is set in
        // both branches.
        if (!mIsFinishing) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            initLayout(layoutInflater);

            adjustSystemStatusBar(null, getTopBarBackgroundColor());

            bindView();
            initData(this, null);
            initView();
        } else {
            adjustSystemStatusBar(null, getTopBarBackgroundColor());
        }
        // Applied after setup so the translucent theme and fade-in follow any layout work the
        // subclass has done.
        doPopupAnimation();

        // Only one request is made here. A granted SDCARD request then chains to PHONE_STATE in
        // its callback, so both end up asked one after the other.
        if (!PermissionHelper.hasSdcardPermission(this)) {
            internalRequestRequiredPermission(PermissionType.SDCARD);
        } else if (!PermissionHelper.hasPhoneStatePermission(this)) {
            internalRequestRequiredPermission(PermissionType.PHONE_STATE);
        }
    }

    protected int getTopBarBackgroundColor() {
        return AppUtils.getColor(R.color.top_bar_bacground_color);
    }

    /**
     * <b>Function:</b> 完成基础界面控件的初始化,包括topbar
     *
     * @return QMBaseView
     */
    protected QMBaseView initBaseView(Context context) {
        // Sets the base view as content and caches its top bar, so getTopBar need not search the
        // view tree.
        mBaseView = new QMBaseView(context);
        setContentView(mBaseView);
        getTopBar();
        return mBaseView;
    }

    public TopBarView getTopBar() {
        // Cached once found. Without initBaseView, the first child of the content view is assumed
        // to be the base view; if the cast fails, null is returned and the next call searches
        // again.
        if (null == mTopBar) {
            if (mBaseView == null) {
                ViewGroup content = (ViewGroup) getWindow().getDecorView()
                        .findViewById(android.R.id.content);
                try {
                    mBaseView = (QMBaseView) content.getChildAt(0);
                } catch (ClassCastException e) {
                    LogUtil.log(Log.ERROR, TAG, e.getLocalizedMessage());
                    return null;
                }
            }
            mTopBar = mBaseView.getTopBarView();
        }
        return mTopBar;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applies again the values stored by earlier calls, including any a subclass made in its
        // hooks, once the view setup is done.
        adjustSystemStatusBar(mIgnoreStatusBar, mStatusBarColor, mIsStatusBarLightColor);
    }

    protected boolean checkIllegalArgument() {
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#finish()
     */
    @Override
    public void finish() {
        // The pop-down animation must follow super.finish to override the exit transition.
        // mSelfFinish marks a finish that went through this method.
        super.finish();
        mSelfFinish = true;
        doPopDownAnimation();
        ActivityTracker.getInstance().popActivity(this);
    }

    private void handleFullScreen() {
        // Not full screen: FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS are cleared. Full screen:
        // FLAG_FORCE_NOT_FULLSCREEN is cleared if present, so it cannot block full-screen mode.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        if (!isFullScreen()) {
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(
                    android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            if ((attr.flags & WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) {
                getWindow()
                        .clearFlags(
                                android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
    }

    /**
     * Activity跳转的时候初始化popupAnimation属性
     */
    protected void doPopupAnimation() {
        // Only for launches with EXTRA_SHOW_POPUP_ANIMATION: a translucent theme and a fade-in,
        // with the page below kept still.
        if (mPopAnimation) {
            setTheme(R.style.AppTheme_Translucent);
            overridePendingTransition(com.tencent.R.anim.alpha_in, R.anim.persistent);
        }
    }

    /**
     * <b>Function:</b> 设置Activity结束退出时的动画
     */
    protected void doPopDownAnimation() {
        if (mPopAnimation) {
            overridePendingTransition(R.anim.persistent, com.tencent.R.anim.alpha_out);
        }
    }

    /**
     * Description: 添加Fragment并加入回退栈
     */
    public void addFragment(Fragment fragment, int layoutId) {
        // Slide animations are applied only if the stack is already non-empty or this is a root
        // activity.
        addFragment(fragment, layoutId, false, common_slide_anims);
    }

    public void addFragment(Fragment fragment, int layoutId, boolean addCommonSlide, int[] common_slide_anims) {
        // Tag and back-stack name are the class string, "_" and the current depth, for example
        // "class com.x.Foo_2" for a third entry, so the same class can be stacked more than once.
        // getTopFragment finds fragments through this name.
        int statckCnt = getSupportFragmentManager().getBackStackEntryCount();
        String name = fragment.getClass().toString().concat("_").concat(String.valueOf(statckCnt));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The first fragment of a non-root activity gets no animation unless addCommonSlide asks
        // for one. The parameter common_slide_anims hides the static field of the same name.
        if (addCommonSlide || statckCnt != 0 || isRootActvity()) {
            fragmentTransaction.setCustomAnimations(common_slide_anims[0], common_slide_anims[1], common_slide_anims[2], common_slide_anims[3]);
        }
        fragmentTransaction.add(layoutId, fragment, name);
        fragmentTransaction.addToBackStack(name);
        fragmentTransaction.commitAllowingStateLoss();
    }


    public boolean isHomeOnTopFragment() {
        // False when nothing is on the back stack or every stacked fragment is hidden.
        SuperFragment sf = getTopFragment();
        if (null == sf) {
            return false;
        }
        return sf.isNeedTopBar();
    }

    protected final boolean isCurrentFragmentHandleBackKey() {
        // Reads the intercept flag of the current fragment, not of the top back-stack fragment.
        return (null != mCurrentFragment) ? mCurrentFragment.isInterceptTouch() : false;
    }

    public SuperFragment getTopFragment() {
        // Walks from the top entry down and returns the first fragment found that is not hidden.
        // Entries are assumed to hold SuperFragment instances tagged by addFragment.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        // 处理管理器栈
        if (backStackCount > 0) {
            for (int idx = backStackCount - 1; idx >= 0; idx--) {
                android.support.v4.app.FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(idx);
                SuperFragment fragment = (SuperFragment) getSupportFragmentManager().findFragmentByTag(backStackEntry.getName());
                if ((null != fragment) && !fragment.isHidden()) {
                    return fragment;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackClick() {
        // The current fragment handles back first; a top fragment that intercepts swallows it.
        // Otherwise a non-root activity keeps its last entry: with one entry it finishes, while a
        // root activity pops down to zero. An open PopupFrame is closed before the activity would
        // finish.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        SuperFragment fragment = getTopFragment();

        if (isCurrentFragmentHandleBackKey() && (mCurrentFragment != null)) {
            mCurrentFragment.onBackKeyEvent();
        } else if ((fragment != null) && fragment.isInterceptTouch()) {
            // do nothing
        } else {
            try {
                if (backStackCount > (isRootActvity() ? 0 : 1)) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    if (PopupFrame.isShown(SuperActivity.this)) {
                        PopupFrame.getPopupFrame(SuperActivity.this).dismiss();
                    } else {
                        mBackToFinish = true;
                        finish();
                    }
                }
            } catch (Throwable e) {
                LogUtil.warn(TAG, "onBackClick: ", e);
            }
        }
    }

    @Override
    public void addActivityCallbacks(ActivityCallbacks callback) {
        activityObserverList.addActivityCallbacks(callback);
    }

    @Override
    public void removeActivityCallbacks(ActivityCallbacks callback) {
        activityObserverList.removeActivityCallbacks(callback);
    }

    /**
     * 把Activity结果分发给注册的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // True means a registered callback took the result; onActivityResult only falls through to
        // super when none did.
        return activityObserverList.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setIsFinishing(boolean isFinishing) {
        mIsFinishing = isFinishing;
    }

    public boolean isFinishingMarked() {
        return mIsFinishing;
    }

    @Override
    public boolean isSwipeBackSupported() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    @Override
    public int getWindowBackgroundColor() {
        return mWindowBgColor;
    }

    public void setOnInterruptFragmentOnBackClickListener(InterruptFragmentOnBackClickListener l) {
        mOnInterruptFragmentOnBackClickListener = l;
    }

    public InterruptFragmentOnBackClickListener getOnInterruptFragmentOnBackClickListener() {
        return mOnInterruptFragmentOnBackClickListener;
    }


    protected void setOnBackStackResumeEnabled() {
        // The listener reacts only when the stack shrinks but is not empty. It resumes the
        // fragment at index count - 1 of getFragments, which assumes that list follows back-stack
        // order. For example, going from 3 to 2 entries resumes index 1.
        final SuperActivity activity = this;
        getSupportFragmentManager().addOnBackStackChangedListener(
                new android.support.v4.app.FragmentManager.OnBackStackChangedListener() {
                    int lastBackStackCount = 0;

                    @Override
                    public void onBackStackChanged() {
                        android.support.v4.app.FragmentManager fm = activity.getSupportFragmentManager();
                        int backStackCount = fm.getBackStackEntryCount();
                        try {
                            if (backStackCount > 0 && backStackCount < lastBackStackCount) {
                                Fragment target = fm.getFragments().get(backStackCount - 1);
                                if (target instanceof SuperFragment) {
                                    SuperFragment fragment = (SuperFragment) target;
                                    fragment.onBackStackResume();
                                } else {
                                    if (null != target) {
                                        target.onResume();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        } finally {
                            // Updated in finally so the next change is compared against the true
                            // previous depth even after an exception.
                            lastBackStackCount = backStackCount;
                        }
                    }
                });
    }

    @Override
    public FragmentManager getFragmentManager() {
        return super.getFragmentManager();
    }

    public void clearFragmentBackStack() {
        try {
            // The depth is read once and popBackStack is queued that many times; the pops are
            // asynchronous, so the stack is not yet empty when this returns.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            LogUtil.debug(TAG, "clearFragmentBackStack count: ", count);
            for (int i = 0; i < count; i++) {
                getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, "clearFragmentBackStack ", e);
        }
    }

    public void showStackFragment(FragmentTransaction ft, boolean show) {
        // Only changes the given transaction; the caller must commit it for the shown or hidden
        // state to take effect.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        LogUtil.debug(TAG, "showStackFragment", show, backStackCount);
        for (int i = 0; i < backStackCount; i++) {
            android.support.v4.app.FragmentManager.BackStackEntry backStackEntry = getSupportFragmentManager().getBackStackEntryAt(i);
            android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentByTag(backStackEntry.getName());
            if (show) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = false;
        // Back is always consumed here and never reaches super; every other key falls through to
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackClick();
                retValue = true;
                break;
            default:
                break;
        }

        if (retValue) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onHomeKeyPressed() {
    }

    public boolean isRootActvity() {
        return false;
    }

    public boolean isLoginActivity() {
        return false;
    }

    public boolean isShowSplash() {
        return false;
    }

    // --------------------------------处理消息删除of消息撤回
    public void doWhenMessageRevoked(long serverId) {
        // Ids below 1 are ignored; the revoke event carries the server id as its object.
        if (serverId >= 1) {
            AppUtils.getTPFServiceUiHandler().sendEvent(
                    "topic_message_list_message_revoke", 105, 0, 0,
                    serverId);
        }
    }

    public void setRelativeMessageID(long localId, int SubId) {
        // Local ids below 1 are ignored, so no message id is recorded for them.
        if (localId >= 1) {
            setRelativeMessageID(new IMessageItemDefine.MessageID(localId, SubId));
        }
    }

    public void setRelativeMessageID(IMessageItemDefine.MessageID msgId) {
        if (msgId != null) {
            GlobalEventHelper.recordMessageId(this, msgId.getLocalId(), msgId.getSubId());
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The request code is written into the child's intent so the child can read it back as
        // mActivityRequestCode. A failed launch is logged instead of thrown.
        forwardIntentExtra(intent);
        intent.putExtra(EXTRA_START_ACTIVITY_REQUEST_CODE, requestCode);
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtil.error(TAG, "startActivityForResult", e);
        }
    }

    @Override
    public void onTPFEvent(String topic, int id, int argu0, int argu1,
                           Object obj) {
        LogUtil.debug(TAG, "SuperActivity topic: ", topic, id, argu0, argu1, obj);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, and only if a subclass enables it, against the view that
        // has focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (hideKeyboardWhenClickNoEditText() && isShouldHideKeyboard(v, ev)) {
                AppUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares window coordinates with strict bounds. For an EditText at left 100 and width
        // 200, x must lie strictly between 100 and 300 for the touch to count as inside and keep
        // the keyboard. A focused view that is not an EditText never hides it.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    protected boolean hideKeyboardWhenClickNoEditText() {
        return false;
    }

    public void refreshRedPoint() {
    }

    public boolean isBackToFinish() {
        return mBackToFinish;
    }

    public boolean isSelfFinish() {
        return mSelfFinish;
    }

    public void onRequestBackStackClear() {
        // Finishes only if this activity was launched with EXTRA_ALLOW_REQUEST_BACK_STACK_CLEAR
        // and is not being destroyed.
        if (!mOnDestroy && mAllowRequestBackStackClear) {
            finish();
        }
    }

    public boolean shouldDisallowFloatingView() {
        return mDisallowFloatingView;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Forwards the flags but, unlike the two-argument version, adds no request code and does
        // not catch launch errors.
        forwardIntentExtra(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    protected void forwardIntentExtra(Intent intent) {
        if (mAllowRequestBackStackClear && (intent != null)) {
            intent.putExtra(EXTRA_ALLOW_REQUEST_BACK_STACK_CLEAR, true);
        }
        if (mDisallowFloatingView && (intent != null)) {
            intent.putExtra(EXTRA_DISALLOW_FLOATING_VIEW, true);
        }
    }

    protected void markRedRead(String id) {
        // With keys configured, the id is cleared only when none of those keys still shows a red
        // point; with no keys it is cleared at once.
        if (mSuperSettingCanShowRedItem != null && mSuperSettingCanShowRedItem.length > 0) {
            boolean canClear = true;
            for (String key : mSuperSettingCanShowRedItem) {
                if (SettingEngine.getInstance().hasRedPoint(key)) {
                    canClear = false;
                    break;
                }
            }
            if (canClear) {
                SettingEngine.getInstance().clearRedPoints(id);
            }
        } else {
            SettingEngine.getInstance().clearRedPoints(id);
        }
    }

    public static <T> T findViewById(Activity ac, int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // assigned, not here.
        return (T) ac.findViewById(id);
    }

    public static <T> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    protected boolean checkNetWorkConnected(boolean showError) {
        // Returns the connection state at once; the dialog is only extra feedback. The
        // BUTTON_NEGATIVE click opens the no-network tips screen.
        boolean isNetWorkAvailable = NetworkUtil.isNetworkConnected();
        if (showError && !isNetWorkAvailable) {
            DialogUtil.showSimpleDialog(this, null,
                    AppUtils.getString(R.string.wording_no_network_text), AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.read_more),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE: {
                                    Intent intent = new Intent(SuperActivity.this, NoNetworkTipsActivity.class);
                                    AppUtils.startActivitySafely(intent);
                                    break;
                                }
                            }
                        }
                    });
        }
        return isNetWorkAvailable;
    }

    public void showError(String info) {
        DialogUtil.showConfirmDialog(this, null,
                info, AppUtils.getString(R.string.common_ok), null);
    }

    public void showError(int titleRes, String info) {

        DialogUtil.showConfirmDialog(this, getString(titleRes),
                info, AppUtils.getString(R.string.common_ok), null);
    }

    public boolean isBroughtToFront() {
        // Finishes the activity and returns true only when the subclass asks for it and the intent
        // carries FLAG_ACTIVITY_BROUGHT_TO_FRONT; onCreate then stops early.
        if (isNeedClearActivityTask() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LogUtil.warn(TAG, "onCreate FLAG_ACTIVITY_BROUGHT_TO_FRONT ", getClass().getName());
            finish();
            return true;
        }
        return false;
    }


    public void updateWaterMask() {
        // When the watermark is not wanted, an existing view is hidden but kept. An empty display
        // name returns without changing the view.
        if (!shouldShowWaterMask()) {
            if (null != mWaterMaskView) {
                mWaterMaskView.setVisibility(View.GONE);
            }
            return;
        }

        String name = UserNameHelper.getCurrentUserDisplayName();
        if (StringUtils.isEmpty(name, true)) {
            return;
        }
        if (null != mWaterMaskView) {
            mWaterMaskView.setWaterMask(name);
            mWaterMaskView.setVisibility(View.VISIBLE);
        } else {

            // First use: the layout is inflated and the watermark view is added on top of the
            // decor view, so it covers the whole activity. Later calls only update its text.
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            if (rootView != null) {
                LayoutInflater inflater = LayoutInflater.from(this);
                try {
                    View waterMaskView = inflater.inflate(R.layout.view_activity_common_water_layout, null);

                    mWaterMaskView = (WaterMaskImageView) waterMaskView.findViewById(R.id.water_mask_view);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    updateWaterMaskMargin(params);

                    mWaterMaskView.setLayoutParams(params);

                    mWaterMaskView.setWaterMask(name);

                    rootView.addView(waterMaskView);
                } catch (Exception e) {
                    LogUtil.error(TAG, e);
                }
            }
        }
    }

    protected boolean shouldShowWaterMask() {
        return false;
    }

    protected boolean fullWaterMask() {
        return false;
    }

    private void updateWaterMaskMargin(RelativeLayout.LayoutParams params) {
        // Unless fullWaterMask is true, the top margin skips the top bar and status bar. The
        // bottom margin always skips the navigation bar.
        int topMargin = 0;
        if (!fullWaterMask()) {
            topMargin = getResources().getDimensionPixelSize(R.dimen.top_bar_view_height) + ViewUtils.getStatusBarHeight(this);
        }
        int bottomMargin = ViewUtils.getNavigationBarHeight(this);
        LogUtil.debug(TAG, "margin:", topMargin, bottomMargin);
        params.setMargins(0, topMargin, 0, bottomMargin);
    }

    public void showWaterMaskWindow() {
        // Created once and sized to the full screen; later calls leave the existing window alone.
        if (null == mWaterMaskWindow) {
            mWaterMaskWindow = new WaterMaskWindow(this);
            mWaterMaskWindow.setBounds(0, 0, AppUtils.getScreenWidth(), AppUtils.getScreenHeight());
        }
    }

    public void clearWaterMaskWindow() {
        if (null != mWaterMaskWindow) {
            // The field is cleared only when close succeeds; after an exception it keeps the old
            // window.
            try {
                mWaterMaskWindow.close();
                mWaterMaskWindow = null;
            } catch (Exception e) {
                LogUtil.error(TAG, "clearWaterMaskWindow", e.getMessage());
            }
        }
    }

    public void pauseWaterMaskWindow() {
        // Null-checked, so calling it before showWaterMaskWindow is harmless.
        if (null != mWaterMaskWindow) {
            mWaterMaskWindow.pause();
        }
    }

    public void resumeMaskWindow() {
        if (null != mWaterMaskWindow) {
            mWaterMaskWindow.onResume();
        }
    }

    public void internalRequestRequiredPermission(final PermissionType permissionType) {
        // Picks the permission set for the type. If every permission is granted, SDCARD chains to
        // PHONE_STATE and deletes old cache files, while PHONE_STATE sets
        // AppUtils.permissionGranted. Any denial goes to onDenyRequiredPermission.
        String[] permissions = permissionType == PermissionType.SDCARD ? PermissionHelper.sdcardPermissions
                : PermissionHelper.phoneStatePermissions;
        PermissionHelper.PermissionCallback pc = new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean all) {
                if (!all) {
                    onDenyRequiredPermission(permissionType);
                } else {
                    if (permissionType == PermissionType.PHONE_STATE) {
                        AppUtils.permissionGranted = true;
                    } else {
                        internalRequestRequiredPermission(PermissionType.PHONE_STATE);
                    }

                    if (permissionType == PermissionType.SDCARD) {
                        WwApplication.deleteAllOldCacheFile();
                    }
                }
            }
        };
        PermissionHelper.requestPermissions(pc, permissions);
    }

    public void onDenyRequiredPermission(PermissionType permissionType) {
        // The message matches the denied type; cancelling the dialog kills the process, since the
        // app does not run without these permissions.
        int messageId = permissionType == PermissionType.SDCARD ? R.string.running_permission_required
                : R.string.running_permission_phone_state;
        PermissionHelper.showPermissionDialog(this, messageId,
                new PermissionHelper.PermissionDeniedCallback() {
                    @Override
                    public void cancel() {
                        AppUtils.killCurrentProcess();
                    }
                });
    }
}
