/*
 * Base fragment that other screens extend. onCreateView runs the subclass hooks initLayout,
 * bindView, initData and initView in that order, and the root view comes from initLayout.
 * Listeners on a shared event bus have two lifetimes: config and red-point events from onStart to
 * onStop, and message-revoke events from setRelativeMessageID until onDestroy, with onTPFEvent
 * routing each event to an overridable hook. Helpers push, add or replace fragments with slide
 * animations and back-stack tags, and a back press either pops the stack or finishes the activity.
 * Work posted through postWhenResumed waits until the entering animation ends, and like every post
 * here it is dropped once the fragment is removing or detached.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.controller.NoNetworkTipsActivity;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ActivityHelper;
import unnamed.ActivityTracker;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.CommonCallbacks;
import unnamed.CustomProgressDialog;
import unnamed.DialogUtil;
import unnamed.EventCenter;
import unnamed.LogUtil;
import unnamed.MessageRecord;
import unnamed.SettingEngine;
import unnamed.SwipeBackCapable;
import unnamed.TpfEventListener;

public class SuperFragment extends Fragment implements TpfEventListener, BackClickListener, SwipeBackCapable, CommonCallbacks.CommonCallback {
    /**
     * Static handler on the main looper, shared by every instance. Each post wraps the caller's
     * runnable in a check on isAlive. postDelayedReplace uses the caller's runnable as the message
     * token, so it cancels only earlier posts of that same runnable.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by addFragment on the SuperFragment it adds. This lets the child reach the fragment that
     * added it without keeping that fragment reachable.
     */
    WeakReference<SuperFragment> parentFragmentRef;
    protected int tabIndex;
    /**
     * True from onResume until onPause; isForeground reads it.
     */
    private boolean isResumed;
    protected View mRootView = null;
    protected boolean isVisibleToUser = true;

    private TopBarView mTopBarView = null;

    private CommonCallbacks callbackDispatcher = null;
    /**
     * Registered in onStart and unregistered in onStop, so config and red-point notifications
     * arrive only while the fragment is started.
     */
    private String[] configEvents = {
            "com.wework.config",
            "wework.msg.yunying"
    };
    private EventCenter eventBus = null;

    private CustomProgressDialog mProgressDialog = null;

    /**
     * Message whose revocation this fragment watches. It is set through setRelativeMessageID and
     * compared against incoming reason-104 revoke events.
     */
    private IMessageItemDefine.MessageID relativeMessageId = null;
    private String[] revokeEvents = {
            "topic_message_list_message_revoke",
    };

    /**
     * False while an entering transition animation runs. While it is false, postWhenResumed queues
     * work instead of posting it.
     */
    private boolean isAnimationFinished = true;

    /**
     * Runnables waiting for the entering animation to end. runPendingRunnables posts them and then
     * clears the list.
     */
    private ArrayList<Runnable> pendingRunnables = new ArrayList<>();

    /**
     * Red-point item names checked by markRedRead. Null or empty means the red point is cleared
     * without checking.
     */
    protected String[] mSuperSettingCanShowRedItem = null;

    /**
     * Set to true in onDetach and never reset in this class, so wrapped posts stop running for
     * good once the fragment has detached.
     */
    protected boolean isDetached = false;

    boolean swipeBackEnabled = true;

    public SuperFragment() {
        // Created here so addCallbackListener and dispatchCallback can be used at any point of the
        // lifecycle.
        this.callbackDispatcher = new CommonCallbacks();
    }

    public WeakReference<SuperFragment> getParentFragmentRef() {
        return parentFragmentRef;
    }

    private void registerEventListeners() {
        // The bus is bound lazily on the first onStart; later starts reuse the same bus and
        // register again.
        if (eventBus == null) {
            eventBus = AppUtils.getInstance();
        }

        this.eventBus.registerListener(this, this.configEvents);
    }

    private void unregisterEventListeners() {
        if (this.eventBus != null) {
            this.eventBus.unregisterListener(this.configEvents, this);
        }
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public TopBarView getTopBar() {
        return this.mTopBarView;
    }

    protected void setTopBar(TopBarView topBar) {
        this.mTopBarView = topBar;
    }

    public final void addCallbackListener(CommonCallbacks.CommonCallback cb) {
        this.callbackDispatcher.addCallback(cb);
    }

    public void dispatchCallback(int type, int arg1, int arg2, String arg3, Object arg4) {
        this.callbackDispatcher.notifyCallbacks(type, arg1, arg2, arg3, arg4);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.log(Log.INFO, "WwActivityManager", "onFragment" + (hidden ? "Hidden: " : "Shown: ") + this + ", activity: " + getActivity());

        // Hidden fragments are removed from the tracker and shown ones are added back, so the
        // tracker follows visibility and not just the lifecycle.
        if (hidden) {
            ActivityTracker.getInstance().removeFragment(this);
        } else {
            ActivityTracker.getInstance().addFragment(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d("SuperFragment", getClass().getName(), "FragmentOnCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base initLayout returns null, so a subclass that does not override it produces no
        // view. initData gets the activity as its context and no attributes.
        mRootView = initLayout(inflater);

        bindView();
        initData(getActivity(), null);
        initView();

        LogUtil.d("SuperFragment", getClass().getName(), "FragmentOnCreateView");

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LogUtil.d("SuperFragment", getClass().getName(), "FragmentOnDestroyView");
    }

    public void initData(Context context, AttributeSet attrs) {
        LogUtil.d("SuperFragment", getClass().getSimpleName(), "initData");
    }

    public View initLayout(LayoutInflater inflater) {
        LogUtil.d("SuperFragment", getClass().getSimpleName(), "initLayout");
        return null;
    }

    public void bindView() {
        LogUtil.d("SuperFragment", getClass().getSimpleName(), "bindView");
    }

    public void initView() {
        LogUtil.d("SuperFragment", getClass().getSimpleName(), "initView");
    }

    public void updateData() {
        LogUtil.d("SuperFragment", getClass().getSimpleName(), "updateView");
    }

    public void onRefreshData() {
    }

    public void refreshView() {
    }
    
    public boolean isInterceptTouch() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isNeedTopBar() {
        return false;
    }

    /** The tab that shows this fragment was tapped again; a tab's fragment may act on it. */
    public void onTabReselected() {
    }

    /** Returns true when this fragment consumed the back press itself. */
    public boolean interceptBackPress() {
        return false;
    }

    public void onBackKeyEvent() {
    }

    @Override
    public void onBackClick() {
        // The host's interrupt listener gets the back press first; the fragment pops or finishes
        // only when the listener declines.
        if (!interceptBackClick()) {
            popOrFinish();
        }
    }

    public void popOrFinish() {
        try {
            // With one entry left the activity finishes instead of popping, so the container is
            // never emptied by a pop. For example, count 1 calls finish() and count 3 pops down to
            // 2. Errors, such as a missing manager or activity after detaching, are swallowed.
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        } catch (Throwable e) {
          
        }
    }

    /**
     * 回退键点击事件拦截接口
     *
     * @return true 拦截该事件，false 不拦截该事件
     */
    protected boolean interceptBackClick() {
        FragmentActivity fragmentActivity = getActivity();
        // Only a SuperActivity host can veto the press; any other host lets it through.
        if (fragmentActivity instanceof SuperActivity) {
            SuperActivity superActivity = ((SuperActivity) fragmentActivity);

            SuperActivity.InterruptFragmentOnBackClickListener listener = superActivity.getOnInterruptFragmentOnBackClickListener();
            if (listener != null) {
                return listener.onInterruptFragmentOnBackClick(this);
            }
        }

        return false;
    }

    public void switchFragment(Fragment fragment, int id, boolean left2Right) {
        // The tag is the class toString plus the current back-stack size, for example "class
        // a.B_2" when the size is 2. The same tag also names the back-stack entry.
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
        String tag = fragment.getClass().toString() + "_" + String.valueOf(backStackEntryCount);

        FragmentTransaction tFt = getActivity().getSupportFragmentManager().beginTransaction();

        // Slides are skipped for the first transaction in a non-root activity. With an empty stack
        // the host is cast to SuperActivity, so that path needs a SuperActivity host.
        if (backStackEntryCount != 0 || ((SuperActivity) getActivity()).isRootActvity()) {
            if (left2Right) {
                // The four resources are enter, exit, pop-enter and pop-exit. When left2Right is
                // false the mirrored set is used, so popping reverses the push.
                tFt.setCustomAnimations(R.anim.common_slide_right_in, R.anim.common_slide_left_out, R.anim.common_slide_left_in, R.anim.common_slide_right_out);
            } else {
                tFt.setCustomAnimations(R.anim.common_slide_left_in, R.anim.common_slide_right_out, R.anim.common_slide_right_in, R.anim.common_slide_left_out);
            }
        }

        // replace swaps out what the container shows, while pushFragment and addFragment stack on
        // top. The back-stack entry lets popOrFinish undo it.
        tFt.replace(id, fragment, tag);
        tFt.addToBackStack(tag);

        tFt.commit();
    }

    public void pushFragment(Fragment fragment, String tag, int id) {
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
        // A tag from the caller is kept as given; null falls back to the class-and-count tag.
        if (tag == null) {
            tag = fragment.getClass().toString() + "_" + String.valueOf(backStackEntryCount);
        }

        FragmentTransaction tFt = getActivity().getSupportFragmentManager().beginTransaction();

        if (backStackEntryCount != 0 || ((SuperActivity) getActivity()).isRootActvity()) {
            tFt.setCustomAnimations(R.anim.common_slide_right_in, R.anim.common_slide_left_out, R.anim.common_slide_left_in, R.anim.common_slide_right_out);
        }

        tFt.add(id, fragment, tag);
        tFt.addToBackStack(tag);

        tFt.commit();
    }

    public void addFragment(Fragment fragment, int id) {
        // Only SuperFragment children get the weak link back to this fragment; other fragments are
        // added without it.
        if (fragment instanceof SuperFragment) {
            ((SuperFragment) fragment).parentFragmentRef = new WeakReference<>(this);
        }

        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
        String tag = fragment.getClass().toString() + "_" + String.valueOf(backStackEntryCount);

        FragmentTransaction tFt = getActivity().getSupportFragmentManager().beginTransaction();

        if (backStackEntryCount != 0 || ((SuperActivity) getActivity()).isRootActvity()) {
            tFt.setCustomAnimations(R.anim.common_slide_right_in, R.anim.common_slide_left_out, R.anim.common_slide_left_in, R.anim.common_slide_right_out);
        }

        tFt.add(id, fragment, tag);
        tFt.addToBackStack(tag);

        tFt.commit();
    }

    @Override
    public void onPause() {
        super.onPause();

        isResumed = false;
        // Hides the keyboard when the fragment pauses, so it does not stay open over the next
        // screen.
        AppUtils.hideSoftInput(getActivity());
        LogUtil.d("SuperFragment", getClass().getName(), "FragmentOnPause");
    }

    @Override
    public void onStart() {
        super.onStart();

        LogUtil.d("SuperFragment", getClass().getName(), "FragmentOnStart");

        // Paired with the unregister call in onStop.
        registerEventListeners();
    }

    @Override
    public void onStop() {
        unregisterEventListeners();

        super.onStop();

        LogUtil.d("SuperFragment", getClass().getName(), "FragmentOnStop");
    }

    @Override
    public void onResume() {
        super.onResume();

        isResumed = true;
        LogUtil.d("SuperFragment", getClass().getName(), "FragmentOnResume");
    }

    public void onBackStackResume() {
        LogUtil.d("SuperFragment", getClass().getName(), "onBackStackResume");
    }

    protected void overridePendingTransition(int arg0, int arg1) {
        if (getActivity() != null) {
            getActivity().overridePendingTransition(arg0, arg1);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The request code is copied into the intent as "activity_request_code", so the started
        // activity can read the code it was launched with.
        intent.putExtra("activity_request_code", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = null;

        // With animations disabled, an empty animation of zero length still runs. The listener
        // below therefore fires, and deferred runnables flush right away.
        if (!ActivityHelper.isAnimationEnabled()) {
            anim = new Animation() {
            };
            anim.setDuration(0);
        } else if (nextAnim != 0) {
            // A resource that fails to load leaves anim null, and the no-animation branch below
            // takes over.
            try {
                anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            } catch (Exception e) {
            }
        }

        if (anim != null) {
            // Only entering animations drive isAnimationFinished; exit animations leave it
            // unchanged.
            if (enter) {
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        SuperFragment.this.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        SuperFragment.this.onAnimationEnd(animation);
                    }
                });
            }
        } else {
            // With no animation, start and end are reported at once, so isAnimationFinished
            // becomes true and any pending runnables are posted.
            if (enter) {
                onAnimationStart(null);
                onAnimationEnd(null);
            }
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        }

        return anim;
    }

    protected void onAnimationStart(Animation animation) {
        isAnimationFinished = false;
    }

    protected void onAnimationEnd(Animation animation) {
        isAnimationFinished = true;
        runPendingRunnables();
    }

    public final void postWhenResumed(Runnable runnable) {
        // When no animation is running, the runnable is posted 100 ms later and replaces any
        // earlier unrun post of it. During an animation it is queued once, using list equality,
        // and posted 10 ms after the animation ends.
        if (isAnimationFinished) {
            postDelayedReplace(runnable, 100);
        } else if (pendingRunnables.indexOf(runnable) == -1) {
            pendingRunnables.add(runnable);
        }
    }

    private void runPendingRunnables() {
        if (pendingRunnables != null && pendingRunnables.size() > 0) {
            // Each runnable gets its own 10 ms post. The list is cleared after the loop, so each
            // queued item is posted once.
            for (int i = 0; i < pendingRunnables.size(); i++) {
                postDelayedIfVisible(pendingRunnables.get(i), 10);
            }
            pendingRunnables.clear();
        }
    }

    public void onConfigChanged() {
    }

    public void setVisibleToUser(boolean value) {
        this.isVisibleToUser = value;
    }

    public void finish() {
        try {
            getActivity().finish();
        } catch (Exception e) {
            LogUtil.w("SuperFragment", "finish", e);
        }
    }

    /**
     * 当用户消息被revoke时的操作，子Fragment可以Override该方法
     *
     * @param clientId 被revoke的消息ID
     */
    public void doWhenMessageRevoked(long clientId) {
        // IDs below 1 are ignored. This makes the reason-105 rebroadcast, which passes 0, do
        // nothing in the base class.
        if (clientId >= 1) {
            // Broadcasts reason 105 with the id. Every fragment registered for the revoke event
            // receives it, including this one.
            AppUtils.getInstance().postEvent("topic_message_list_message_revoke",
                    105, 0, 0, clientId);
        }
    }

    public void setRelativeMessageID(long clientId, int type) {
        // With an id below 1, no MessageID is built and no listener is registered.
        if (clientId >= 1) {
            IMessageItemDefine.MessageID messageID = new IMessageItemDefine.MessageID(clientId, type);
            setRelativeMessageID(messageID);
        }
    }

    public void setRelativeMessageID(IMessageItemDefine.MessageID messageID) {
        if (messageID != null) {
            // Registers again on every call with a non-null id, while unregistering happens once,
            // in onDestroy.
            relativeMessageId = messageID;
            AppUtils.getInstance().registerListener(this, revokeEvents);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters on destroy whether or not setRelativeMessageID ever registered.
        AppUtils.getInstance().unregisterListener(revokeEvents, this);

        LogUtil.d("SuperFragment", getClass().getName(), "FragmentOnDestroy");
    }

    @Override
    public void onTPFEvent(String event, int reason, int arg, int arg2, Object obj) {
        if (event.equals("com.wework.config")) {
            onConfigChanged();
        } else if (TextUtils.equals(event, "topic_message_list_message_revoke")) {
            switch (reason) {
                // Reason 104 matches the record's local id and sub type against relativeMessageId.
                // A match calls doWhenMessageRevoked(localId), which in the base class broadcasts
                // reason 105.
                case 104: {
                    if (obj instanceof MessageRecord) {
                        MessageRecord record = (MessageRecord) obj;

                        IMessageItemDefine.MessageID messageID = IMessageItemDefine.MessageID.getTemp(record.getLocalId(), record.getSubType());
                        if (messageID.equals(relativeMessageId)) {
                            doWhenMessageRevoked(record.getLocalId());
                        }
                    }
                    break;
                }

                // In the base class, doWhenMessageRevoked(0) does nothing. Fragments that override
                // it react to any reason-105 broadcast.
                case 105: {
                    doWhenMessageRevoked(0);
                    break;
                }

                default:
                    break;

            }
        } else if (event.equals("wework.msg.yunying") && reason == 3) {
            refreshRedPoint();
        }
    }

    public void refreshRedPoint() {

    }

    public void showProgressDialog(final String prompt) {
        try {
            // The first call creates and shows the dialog. Later calls only change its text until
            // dismissProgressDialog clears the field.
            if (mProgressDialog == null) {
                mProgressDialog = CustomProgressDialog.create(getActivity(), prompt, null);
                mProgressDialog.show();
            }
            mProgressDialog.setMessage(prompt);
        } catch (Exception e) {
            LogUtil.w("SuperFragment", "showProcess", e);
        }
    }

    public void updateProgressMessage(String message) {
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(message);
        }
    }

    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                // Clearing the field lets the next showProgressDialog create a new dialog.
                mProgressDialog = null;
            }
        } catch (Throwable e) {
            LogUtil.w("SuperFragment", "dismissProgress: ", e);
        }
    }

    public void onTopBarCreated() {
    }

    public void onViewDestroyed() {
    }

    protected final View getRootView() {
        return mRootView;
    }

    @Override
    public void onCommonCallback(int type, int arg1, int arg2, String arg3, Object arg4) {
        LogUtil.d("SuperFragment", "commonCallback", type);
    }

    public void notifyDataSetChanged() {
    }

    protected void markRedRead(String name) {
        if (mSuperSettingCanShowRedItem != null && mSuperSettingCanShowRedItem.length > 0) {
            // The red point is cleared only when none of the listed items still shows one. For
            // example, with items {"a","b"} and "b" still marked, name is left uncleared.
            boolean bClear = true;
            for (String itemName : mSuperSettingCanShowRedItem) {
                if (SettingEngine.getInstance().hasRedPoint(itemName) == true) {
                    bClear = false;
                    break;
                }
            }
            if (bClear) {
                SettingEngine.getInstance().clearRedPointsAndReport(name);
            }
        } else {
            SettingEngine.getInstance().clearRedPointsAndReport(name);
        }
    }

    protected final void adjustSystemStatusBar(Boolean pNeedSetImmerseStatus, Integer pNewStatusBarColor, Boolean pNewFullScreenStatus) {
        if (getActivity() instanceof SuperActivity) {
            ((SuperActivity) getActivity()).adjustSystemStatusBar(pNeedSetImmerseStatus, pNewStatusBarColor, pNewFullScreenStatus);
        }
    }

    public boolean isRootActivity() {
        // Returns false for any host that is not a SuperActivity, including a null activity.
        return !(getActivity() instanceof SuperActivity)
                ? false
                : (((SuperActivity) getActivity()) == null
                ? false
                : ((SuperActivity) getActivity()).isRootActvity());
    }

    protected boolean isForeground() {
        return isResumed;
    }

    /**
     * 只有未被移除并且未被detach时，才会在delay时间间隔后执行
     */
    protected void postDelayedIfVisible(Runnable runnable, long delayMillis) {
        // The wrapper checks isAlive when it runs, not when it is posted, so a fragment removed
        // during the delay skips the work.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    runnable.run();
                }
            }
        };
        mainHandler.postDelayed(r, delayMillis);
    }

    /**
     * 先移除该runnable的回调，再延迟post
     */
    protected void postDelayedReplace(Runnable runnable, long delayMillis) {
        // The runnable is the token, and postAtTime below tags the wrapper with it, so this
        // removal drops earlier unrun posts of the same runnable. For example, two calls 50 ms
        // apart with a 100 ms delay run once, 100 ms after the second call.
        mainHandler.removeCallbacksAndMessages(runnable);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    runnable.run();
                }
            }
        };
        mainHandler.postAtTime(r, runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    private boolean isAlive() {
        // isRemoving covers a removal in progress, and isDetached covers the time after onDetach.
        return !isRemoving() && !isDetached;
    }

    @Override
    public void onDetach() {
        isDetached = true;
        super.onDetach();
    }

    protected boolean checkNetWorkConnected(boolean promptDialog) {
        boolean connectFlag;
        connectFlag = NetworkUtil.isNetworkConnected();
        // The dialog appears only when requested and offline; the connection state is returned
        // either way.
        if (promptDialog && !connectFlag) {
            // This cast requires a SuperActivity host.
            SuperActivity activity = (SuperActivity) getActivity();
            if (activity != null) {
                DialogUtil.showSimpleDialog(activity, null, AppUtils.getString(R.string.wording_no_network_text),
                        AppUtils.getString(R.string.common_ok),
                        AppUtils.getString(R.string.read_more), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // The button reported as negative opens the no-network tips
                                    // screen; any other button only closes the dialog.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        Intent intent = new Intent(activity, NoNetworkTipsActivity.class);
                                        startActivity(intent);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        });
            }
        }
        return connectFlag;
    }

    @Override
    public boolean isSwipeBackSupported() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Package-private flag; the fragment always reports support and leaves enabling to this
        // field.
        return swipeBackEnabled;
    }
}
