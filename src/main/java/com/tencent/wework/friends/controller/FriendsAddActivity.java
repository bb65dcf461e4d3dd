/*
 * Shows a list of contacts or friend applications whose source and behaviour depend on the
 * friendType intent extra. initData reads the extras, builds FriendsAddListAdapter and calls
 * updateData, which asks FriendDataHelper for matched contacts and ContactService to sync a
 * recommend list. Replies land in matchedContactListCallback, which fills the adapter, contactList
 * and the empty view, while sync completions, loader results and login events trigger loading
 * again. Row buttons store targetUser and userOperationType, then either open the verify page or
 * run an accept check that starts the accept animation. The accept request is sent when that
 * animation starts, its result is parked in pendingResultCode until the animation finishes, and
 * mHandler debounces the delayed steps.
 */
package com.tencent.wework.friends.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.controller.DepartmentSearchActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.friends.views.FriendsAddAcceptApplicationAnimationView;
import com.tencent.wework.friends.views.FriendsAddListHeaderView;
import com.tencent.wework.friends.views.FriendsAddSearchBar;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ContactData;
import unnamed.ContactLoadListener;
import unnamed.ContactLoaderManager;
import unnamed.ContactModels;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.EventCenter;
import unnamed.FriendDataHelper;
import unnamed.FriendsAddListAdapter;
import unnamed.ContactSearchHelper;
import unnamed.LogUtil;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.ViewUtil;

/**
 * The activity is its own item click, contact loader, top bar, accept animation and user info
 * listener. friendType, read once in initData, picks nearly every branch below, from the title and
 * header to which recommend list is synced and which verify entry is opened.
 */
public class FriendsAddActivity extends SuperActivity
        implements AdapterView.OnItemClickListener, ContactLoadListener, TopBarView.OnButtonClickedListener, FriendsAddAcceptApplicationAnimationView.AcceptAnimationCallback, UserInfo.UserInfoCallback {
    private static final String TAG = "FriendsAddActivity";
    /**
     * Delay used by scheduleContactRefresh, so loader callbacks that arrive within half a second
     * of each other collapse into a single syncPhoneContact2 run.
     */
    private static final int MSG_UPDATE_CONTACT_DEFAULT_ACTION_DELAY = 500; // ms
    protected TopBarView mTopBarView;
    protected SuperListView friendsListView;
    protected FriendsAddListAdapter adapter = null;
    /**
     * Set from the intent extra in initData and defaults to 0. It is compared against 1, 2, 3, 5,
     * 7 and 1000 across the class, and any other value falls through to the default branches.
     */
    protected int friendType = 0;
    protected String mTitle = "";
    protected boolean isSearchMode = false;
    /**
     * Current search text. matchedContactListCallback compares incoming results against it, and
     * onItemClick passes it on to node searches.
     */
    protected String searchKey = "";
    protected EmptyView mEmptyView;
    protected FriendsAddSearchBar searchBar;
    protected FriendsAddListHeaderView wechatHeaderView;
    /**
     * Keys registered with the event registry between onStart and onStop. onTPFEvent reacts only
     * to this key.
     */
    private String[] wechatEventKeys = {"wework.login.event"};
    private Context mContext = null;
    /**
     * Set to true in initData. Together with friendType 2 it gates reloading in updateData, the
     * initial network check and the sorted path in updateAdapterData.
     */
    private boolean isInitialLoad = true;
    /**
     * Holds the accept request's result when it arrives while the accept animation is still
     * visible. onAnimationFinished consumes it, and null means nothing is pending.
     */
    private Integer pendingResultCode = null;
    private String pendingResultMessage = null;
    /**
     * Passed to the adapter and to the verify page for friendType 1, and compared with 2 when
     * opening contact details.
     */
    private Integer enterType = 0;
    /**
     * 微信好友数量
     */
    private int wechatFriendCount = 0;
    /**
     * Last list delivered to matchedContactListCallback, which may be null. updateAdapterData
     * republishes it, and updateEmptyView treats an empty or null list as no content.
     */
    private List<ContactItem> contactList = null;
    private FriendsAddAcceptApplicationAnimationView animationView;
    /**
     * Passed to every sortAndGroupContacts call in this class.
     */
    private String[] excludedIds = null;
    private UserInfo userInfo = null;
    /**
     * Fetched lazily in onStart so it is obtained once, then registered and unregistered on every
     * start/stop pair.
     */
    private EventCenter tpfEventRegistry = null;
    /**
     * Runs the delayed work posted to this handler: the phone sync, the continued user operation
     * and the reload after a login event. Each of the three senders removes any queued copy first,
     * so at most one of each is waiting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_MATCHED_CONTACTS:
                    updateData();
                    updateAdapterData(friendType == 2);
                    break;
                // Posted by scheduleContactRefresh 500 ms after the last request.
                case MSG_SYNC_PHONE_CONTACTS:
                    syncPhoneContact2();
                    break;
                // Posted by continueUserOperation after user info for the tapped row has loaded.
                case MSG_CONTINUE_USER_OPERATION:
                    doContinueUserOperation2();
                    break;
                // Posted 500 ms after a login event with what 15 reaches onTPFEvent, and reloads
                // the whole list.
                case MSG_LOAD_WECHAT_FRIEND_LIST:
                    updateData();
                    break;
                default:
                    break;
            }
        }
    };
    private static final int MSG_SYNC_PHONE_CONTACTS = 100;
    private static final int MSG_LOAD_MATCHED_CONTACTS = 101;
    private static final int MSG_CONTINUE_USER_OPERATION = 102;
    private static final int MSG_LOAD_WECHAT_FRIEND_LIST = 103;
    /**
     * Loads list type 1 only to fill the header. It never touches the adapter, and any non-zero
     * error code is ignored, so the header stays as it was.
     */
    private FriendDataHelper.ContactListCallback wechatFriendListCallback = new FriendDataHelper.ContactListCallback() {
        @Override
        public void onContactListResult(int errCode, List<ContactItem> contactItemList, int contactType, String searchKey, boolean isHavePhoneContact) {
            LogUtil.debug(TAG, "mWechatFriendListCallback",
                    "onGetMatchedContactList",
                    "errorCode", errCode,
                    "mFriendType", friendType,
                    "contactList sizes", AppUtils.getSize(contactItemList));

            switch (errCode) {
                case 0:
                    updateWechatFriendHeader(contactItemList);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Main result handler for loadMatchedContacts. It publishes the list to the adapter,
     * contactList and the empty view, and drops replies that belong to an outdated search.
     */
    protected FriendDataHelper.ContactListCallback matchedContactListCallback = new FriendDataHelper.ContactListCallback() {
        @Override
        public void onContactListResult(final int errCode, List<ContactItem> contactItemList, final int contactType, String searchKey, final boolean isHavePhoneContact) {
            LogUtil.debug(TAG, "mMatchedContactListCallback -> onGetMatchedContactList:", errCode, contactItemList == null ? 0 : contactItemList.size(),
                    " contact_type: ", contactType, friendType,
                    " searchKey: ", searchKey,
                    " isSearchMode: ", isSearchMode,
                    " isHavePhoneContact: ", isHavePhoneContact);

            // This runs before the stale check so the progress dialog still closes for a dropped
            // reply. A non-empty list forces the dialog closed even while the recommend list is
            // still calculating.
            hideLoadingProgress(contactItemList != null && contactItemList.size() > 0);
            try {
                // In search mode, a reply for a key other than the current searchKey is stale and
                // is only logged. Outside search mode every reply is applied.
                if (isSearchMode && !StringUtils2.isEqual(searchKey, FriendsAddActivity.this.searchKey)) {
                    LogUtil.warn(TAG, "onGetMatchedContactList searchKey is not same searchKey", searchKey, " mSearchKey: ", FriendsAddActivity.this.searchKey);
                } else {

                    if (errCode == 0 && contactItemList != null && contactItemList.size() > 0) {
                        for (final ContactItem item : contactItemList) {
                            LogUtil.warn(TAG, "item getExtraContactAttribute ", item.getExtrasAttribute());
                        }

                        // The search bar shows only for a non-empty list outside search mode.
                        // Empty or failed replies hide it in the else branch.
                        updateSearchBar(!isSearchMode);

                        // Lists for friendType 5 and search results keep the order they arrived
                        // in. Every other type is sorted and grouped first.
                        if ((friendType != 5) && !isSearchMode) {
                            FriendsAddManager.sortAndGroupContacts(contactItemList, friendType, null, excludedIds);
                        }

                        adapter.updateData(contactItemList);
                    } else {
                        updateSearchBar(false);
                        // A failed or empty reply clears the adapter with a fresh empty list
                        // instead of keeping old rows.
                        adapter.updateData(new ArrayList<ContactItem>());
                    }

                    // Stored even when null or failed, so updateAdapterData and updateEmptyView
                    // then see the empty state.
                    contactList = contactItemList;
                    updateAdapterData(isHavePhoneContact);
                    refreshView();
                    refreshEmptyView(false);
                }
            } catch (Exception e) {
                // Any exception while applying the result is logged and swallowed, which can leave
                // the views only partly updated.
                LogUtil.warn(TAG, "onGetMatchedContactList: ", e);
            }
        }
    };

    /**
     * Registered in initData while logged in and removed in onDestroy. Only sync completion drives
     * behaviour; the other two events are ignored or only logged.
     */
    IContactServiceObserver mContactServiceObserver = new IContactServiceObserver() {
        @Override
        public void OnContactListUnradCountChanged(int contactType, int changedCount, int totalCount) {
        }

        @Override
        public void OnSyncContactFinish(int contactType, boolean success) {

            // Reacts to syncs of the shown type, and also to type 1 while showing type 5, because
            // that screen loads list type 1 for its header. For example, friendType 5 with
            // contactType 1 passes, but friendType 2 with contactType 1 does not.
            if ((friendType == contactType) || ((contactType == 1)
                    && (friendType == 5))) {
                LogUtil.debug(TAG, "mContactServiceObserver -> OnSyncContactFinish:", contactType, success);

                // For friendType 1, a bind status of 2 shows the bind dialog instead of reloading,
                // whatever the sync outcome.
                if ((friendType == 1) && (2 == FriendsAddManager.getWxBindStatus())) {
                    FriendsAddManager.showBindWxDialog(FriendsAddActivity.this);
                } else {
                    if (success) {
                        // After a successful sync, the main list is reloaded, and for friendType 5
                        // the header list too. A failed sync only closes the progress dialog, and
                        // only once calculation has finished.
                        refreshSearchResults();
                        requestWechatFriends();
                    } else {
                        hideLoadingProgress(false);
                    }
                }
            }
        }

        @Override
        public void OnApplyUnReadCountChanged(int count) {
            LogUtil.debug(TAG, "mContactServiceObserver -> OnApplyUnReadCountChanged:", count);
        }
    };
    /**
     * The user of the row acted on last. adapterItemCallback sets it, and the verify, accept-check
     * and accept-animation steps read it; for friendType 5 it is replaced by the freshly loaded
     * user.
     */
    private User targetUser = null;
    /**
     * Operation code from the adapter. doContinueUserOperation2 treats 1 and 3 as verify requests
     * and 100 as an accept check, and ignores all others.
     */
    private int userOperationType = 0;
    private UserInfo.UserInfoCallback userInfoCallback = new UserInfo.UserInfoCallback() {
        @Override
        public void onUserInfoReady(User u, UserInfo userInfo) {

        }
    };
    /**
     * Entry point for row buttons. It records the operation and user in fields, then continues at
     * once, or for friendType 5 first loads full user info behind a progress dialog.
     */
    FriendsAddListAdapter.OnAddClickListener adapterItemCallback = new FriendsAddListAdapter.OnAddClickListener() {
        @Override
        public void onItemAction(final int enterType, int operationType, ContactItem item) {
            userOperationType = operationType;
            targetUser = item.getUser();
            if ((friendType == 5)
                    || (friendType == 1)
                    || (friendType == 2)) {
                // This statistic is reported for friendTypes 5, 1 and 2 only.
                StatisticsUtil.report(78502730, "ExternalContact_new_list_add", 1);
            }

            if (FriendsAddActivity.this.friendType == 5) {
                showProgress(AppUtils.getString(R.string.common_waiting), 800);
                // The loaded user replaces targetUser, and the continuation goes through the
                // handler after 100 ms instead of running inside this callback.
                UserInfo.load(item.getUser(), new UserInfo.UserInfoCallback() {
                    @Override
                    public void onUserInfoReady(User u, UserInfo userInfo) {
                        dismissProgress();
                        targetUser = u;
                        continueUserOperation();
                    }
                }, new UserSceneType(2, 0L));
            } else {
                doContinueUserOperation2();
            }
        }
    };
    private View.OnClickListener wechatAuthClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showWechatAuthDialog(FriendsAddActivity.this);
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (tpfEventRegistry == null) {
            tpfEventRegistry = AppUtils.getInstance();
        }
        tpfEventRegistry.register(this, wechatEventKeys);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (tpfEventRegistry != null) {
            // Because of this unregister, login events are handled only while the activity is
            // started.
            tpfEventRegistry.unregister(wechatEventKeys, this);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is installed directly here; bindView looks up its views afterwards.
        setContentView(R.layout.friends_add_layout);
        return null;
    }

    @Override
    public void bindView() {
        // initData and initView both use these views, so bindView must have run before either of
        // them.
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        friendsListView = (SuperListView) findViewById(R.id.friends_list);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
    }

    /**
     * Inflates the stub on the first call that passes createWhenNotExist as true. With false it
     * returns the cached view, or null if the animation was never shown, so read-only callers
     * never inflate it.
     */
    private FriendsAddAcceptApplicationAnimationView getAcceptAnimationView(boolean createWhenNotExist) {
        if (animationView == null && createWhenNotExist) {
            animationView = (FriendsAddAcceptApplicationAnimationView) ViewUtil.findStubbedView(
                    getWindow().getDecorView(),
                    R.id.vs_friends_add_accept_application_animation_view,
                    R.id.friends_add_accept_application_animation_view);
        }

        return animationView;
    }

    /**
     * Visibility changes go through ThreadUtil.runOnMainThread, so callers on any thread can use
     * this. It does nothing when no search bar exists, which is the case for friendType 5.
     */
    public void updateSearchBar(final boolean visible) {
        if (searchBar != null) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.debug(TAG, "onGetMatchedContactList updateSearchBar ", visible);
                        if (visible) {
                            // Even when asked to show, friendType 5 keeps the bar hidden.
                            if (FriendsAddActivity.this.friendType != 5) {
                                searchBar.setVisibility(View.VISIBLE);
                            } else {
                                searchBar.setVisibility(View.GONE);
                            }
                        } else {
                            searchBar.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        LogUtil.error(TAG, "updateSearchBar error");
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        // initTitle must run before initTopBar, which puts mTitle into the title button. Both read
        // friendType, and initTitle also reads userInfo; initData sets both.
        initTitle();
        initTopBar();
        // Header views are added here before initListListeners attaches the adapter.
        initSearchView();
        initListListeners();
        refreshView();
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    /**
     * Does nothing unless the header exists, which happens only for friendType 5 with the entry
     * enabled.
     */
    private void updateWechatHeader(int unreadCount, List<String> top3ContactAvatars) {
        if (wechatHeaderView != null) {
            wechatHeaderView.setUnreadCount(unreadCount);
            wechatHeaderView.setPhotoImage(top3ContactAvatars);
        }
    }

    /**
     * friendType 5 gets a tappable header row instead of a search bar, and every other type gets
     * the search bar. So at most one of wechatHeaderView and searchBar is non-null.
     */
    protected void initSearchView() {
        if (friendType == 5) {
            if (AppConfig.wechatFriendEntryEnabled) {
                wechatHeaderView = new FriendsAddListHeaderView(this);
                wechatHeaderView.setBackgroundColor(getResources().getColor(R.color.common_background_color));
                wechatHeaderView.setLeftIcon("", R.drawable.icon_new_friend_list_wechat);
                wechatHeaderView.setTitle(AppUtils.getString(R.string.friends_add_wechat_friend));
                wechatHeaderView.setRightIcon("", R.drawable.setting_next_normal);

                // The id -200012 with type 4 is the item that onItemClick matches before calling
                // openWechatFriendEnter.
                ContactItem item = new ContactItem(-200012, 4);
                friendsListView.addHeaderView(wechatHeaderView, item, true);
            }
        } else {
            searchBar = new FriendsAddSearchBar(this);
            // 点击搜索栏时打开对应的搜索页面
            searchBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtil.debug(TAG, "initSearchView onTouch: ", event.getAction());

                    // Only ACTION_DOWN opens a search page. Returning true consumes every event of
                    // the gesture, so the later events of the same touch do nothing.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // friendType 7 opens the department search. Otherwise the contact search
                        // receives the friend type, except that -2 is passed for type 5.
                        if (FriendsAddActivity.this.friendType == 7) {
                            openDepartmentSearch();
                        } else if (FriendsAddActivity.this.friendType == 5) {
                            ContactSearchHelper.startContactSearchActivity(FriendsAddActivity.this, "",
                                    -2);
                        } else {
                            ContactSearchHelper.startContactSearchActivity(FriendsAddActivity.this, "", FriendsAddActivity.this.friendType);
                        }
                    }

                    return true;
                }
            });
            friendsListView.addHeaderView(searchBar);
        }
    }

    private void openDepartmentSearch() {
        Intent intent = new Intent(this, DepartmentSearchActivity.class);

        intent.putExtra("popupAnimation", true);

        startActivity(intent);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        mContext = context;

        Intent intent = getIntent();
        // Missing extras default to 0. That value has no case in initTitle and falls to the
        // default branches elsewhere.
        friendType = intent.getIntExtra("extra_key_friend_type", 0);
        enterType = intent.getIntExtra("extra_key_enter_type", 0);

        // initTitle reads this for friendType 7 to build the corporation name title.
        userInfo = AccountManager.getCurrentUserInfo(this, true);

        adapter = new FriendsAddListAdapter(context);
        adapter.setEnterType(enterType);
        adapter.setOnAddClickListener(adapterItemCallback);
        isInitialLoad = true;
        resetSearchMode();
        friendsListView.setOnItemClickListener(this);

        if (AccountManager.isLoggedIn()) {
            // Removing the observer before adding it keeps a single registration if initData runs
            // again.
            ContactService.getService().removeContactServiceObserver(mContactServiceObserver);
            ContactService.getService().addContactServiceObserver(mContactServiceObserver);
        }

        // updateData starts the first list load and sync. The network check that follows only
        // decides whether the progress dialog is shown.
        updateData();

        // The condition reduces to: every type while isInitialLoad is true, and every type except
        // 2 once it is false.
        if ((friendType != 2)
                || (isInitialLoad && friendType == 2)) {
            // When offline, checkNetworkAndLoad shows the cached list and the empty view itself
            // and returns false, so no progress dialog opens.
            if (checkNetworkAndLoad()) {
                showRecommendProgress();
            }
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        // Types other than 2 always reload, while type 2 reloads only while isInitialLoad is true.
        // Types 2 and 7 then sync their own recommend list, types 1 and 5 both sync type 1, and
        // other types sync nothing.
        if ((isInitialLoad || friendType != 2)) {
            refreshSearchResults();
            if (friendType == 2) {
                ContactService.getService().syncRecommendList(friendType);
                preloadContacts();

                // Type 2 also starts the cached contact loader and listens for its results. These
                // arrive in onContactsLoaded and lead to a debounced phone sync; the listener is
                // removed in onDestroy.
                ContactLoaderManager.getInstance().addListener(this);
                scheduleContactRefresh();
            } else if ((friendType == 1) || (friendType == 5)) {
                ContactService.getService().syncRecommendList(1);
            } else if (friendType == 7) {
                ContactService.getService().syncRecommendList(friendType);
            }
        }
    }

    private void scheduleContactRefresh() {
        // Removing first restarts the 500 ms wait. A burst of calls therefore yields one
        // MSG_SYNC_PHONE_CONTACTS, delivered 500 ms after the last call.
        mHandler.removeMessages(MSG_SYNC_PHONE_CONTACTS);
        mHandler.sendEmptyMessageDelayed(MSG_SYNC_PHONE_CONTACTS, MSG_UPDATE_CONTACT_DEFAULT_ACTION_DELAY);
    }

    private void refreshSearchResults() {
        // Reloads with the current searchKey outside search mode, and the reply lands in
        // matchedContactListCallback.
        loadMatchedContacts(searchKey, false);
    }

    protected void loadMatchedContacts(String searchKey, boolean isSearchMode) {
        FriendDataHelper.loadMatchedContacts(
                friendType,
                matchedContactListCallback
        );
    }

    /**
     * An empty or null list leaves the header and wechatFriendCount untouched. A non-empty list
     * records its size, which makes updateEmptyView treat the screen as having content.
     */
    private void updateWechatFriendHeader(List<ContactItem> itemList) {
        LogUtil.debug(TAG, "updateFriendsAddListWechatHeaderView", AppUtils.getSize(itemList));
        if (!AppUtils.isEmpty(itemList)) {
            wechatFriendCount = AppUtils.getSize(itemList);
            refreshEmptyView(false);

            int unreadCount = ContactService.getService().getNewRecommendNum(1);
            LogUtil.debug(TAG, "updateFriendsAddListWechatHeaderView", "unreadCount", unreadCount);

            // At most three avatars are shown. An unread count of 5 gives a limit of 3, so the
            // first three unread items after sorting supply avatars; an unread count of 0 gives
            // none, since the first decrement already goes below zero.
            int top3Limit = Math.min(unreadCount, 3);
            List<String> top3ContactAvatars = new ArrayList<String>();

            // Sorting first decides which unread items come first, and therefore whose avatars are
            // shown.
            FriendsAddManager.sortAndGroupContacts(itemList, 1, null, excludedIds);
            for (ContactItem item : itemList) {
                // Null entries and items already read neither add an avatar nor use up the limit.
                if (item != null && !item.isApplyRead()) {
                    if (--top3Limit >= 0) {
                        top3ContactAvatars.add(item.getAvatarUrl());
                    }
                }
            }

            updateWechatHeader(unreadCount, top3ContactAvatars);
        }
    }

    /**
     * Only friendType 5 loads the header list; other types return without sending a request.
     */
    protected final void requestWechatFriends() {
        if ((friendType == 5)) {
            FriendDataHelper.loadMatchedContacts(
                    1,
                    wechatFriendListCallback
            );
        }
    }

    /**
     * Opens a cancelable waiting dialog only for types 1, 2 and 3, and only while the service
     * still reports their recommend list as calculating.
     */
    protected void showRecommendProgress() {
        LogUtil.debug(TAG, "showLoadingProgress isRecommendCalculating",
                ContactService.getService().isRecommendCalculating(friendType));
        if ((friendType == 2
                || friendType == 3
                || friendType == 1)
                && ContactService.getService().isRecommendCalculating(friendType)) {
            showProgress(AppUtils.getString(R.string.login_waiting)).setCancelable(true);
        }
    }

    /**
     * For the same three types, closes the dialog when force is true or calculation has finished.
     * Other types are never closed here, and showRecommendProgress never opens one for them
     * either.
     */
    protected void hideLoadingProgress(boolean force) {
        LogUtil.debug(TAG, "hideLoadingProgress isRecommendCalculating",
                ContactService.getService().isRecommendCalculating(friendType),
                force);
        if ((friendType == 2
                || friendType == 3
                || friendType == 1)
                && (force || !ContactService.getService().isRecommendCalculating(friendType))) {
            LogUtil.debug(TAG, "hideLoadingProgress");
            dismissProgress();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the observer and clearing the unread count require a logged-in service, while
        // the loader listener is removed unconditionally.
        if (AccountManager.isLoggedIn()) {
            ContactService.getService().removeContactServiceObserver(mContactServiceObserver);
            ContactService.getService().clearNewRecommendNum(friendType);
        }
        ContactLoaderManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    protected void initTitle() {
        // Types without a case, including 0, keep the empty title the field starts with.
        switch (friendType) {
            case 2:
                mTitle = AppUtils.getString(R.string.friends_mobile_add);
                break;
            case 3:
                mTitle = AppUtils.getString(R.string.friends_mail_add);
                break;
            case 1:
                mTitle = AppUtils.getString(R.string.friends_wx_add);
                break;
            case 5:
                mTitle = AppUtils.getString(R.string.friends_add_new);
                break;
            case 1000:
                mTitle = AppUtils.getString(R.string.friends_history_add);
                break;
            case 7:
                // friendType 7 uses the current user's masked short corporation name. It falls
                // back to a fixed string when userInfo is null or the name is blank.
                String shortCorpName = null;
                if (userInfo != null) {
                    shortCorpName = EnterpriseManager.getMaskedShortCorpName(userInfo.mUser);
                }

                if (StringUtils2.isBlankOrNull(shortCorpName)) {
                    mTitle = AppUtils.getString(R.string.contact_list_header_workmate);
                } else {
                    mTitle = shortCorpName;
                }
                break;
            default:
                break;
        }
    }

    protected void initTopBar() {
        // Button type 1 is the back button handled in onTopBarViewButtonClicked. Type 128 opens
        // FriendsAddMenuActivity there and is added only for friendType 5 when external contacts
        // are open; type 2 carries the title.
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);

        if ((friendType == 5) && EnterpriseManager.isExternalContactOpen()) {
            mTopBarView.setButton(128, 0, AppUtils.getString(R.string.friends_topbar));
        }

        mTopBarView.setButton(2, 0, mTitle);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void initListListeners() {
        friendsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows come first in list positions, so the header count is subtracted.
                // With one header, position 3 maps to adapter item 2, and the header itself maps
                // to -1 and is ignored.
                position = position - friendsListView.getHeaderViewsCount();

                if (position >= 0) {
                    ContactItem item = adapter.getContactItem(position);
                    if (item != null && item.getUser() != null) {
                        confirmDeleteFriend(item.getUser());
                    }
                }

                // Returning true consumes the long press, so it does not also fire onItemClick.
                return true;
            }
        });

        // The adapter is attached only when none is set, so running this again does not replace
        // it.
        if (friendsListView.getAdapter() == null) {
            friendsListView.setAdapter(adapter);
        }
    }

    protected void resetSearchMode() {
        if (adapter != null) {
            adapter.updateSearchMode(false);
        }
    }

    /**
     * Only friendType 5 offers deletion; for other types a long press shows nothing.
     */
    protected void confirmDeleteFriend(final User user) {
        if (friendType == 5) {
            final DialogUtil.ActionList actions = new DialogUtil.ActionList();
            actions.add(AppUtils.getString(R.string.delete), new Runnable() {

                @Override
                public void run() {
                    if (AccountManager.isLoggedIn()) {
                        // Sends operation 5 for the user, and only while logged in. On success the
                        // list reloads; on failure the error is only logged.
                        ContactService.getService().OperateContact(5, "", user,
                                new ICommonStringCallback() {
                                    @Override
                                    public void onResult(int errCode, String errMsg) {
                                        if (errCode == 0) {
                                            refreshSearchResults();
                                        } else {
                                            LogUtil.debug(TAG, "do delete friend->onResult:", errCode, errMsg);
                                        }
                                    }
                                });
                    }
                }

            });

            // The dialog lists the action keys and runs the chosen one by its index.
            DialogUtil.showStringList(this, null, actions.getKeys(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    actions.runAction(which);
                }
            });
        }
    }

    protected void updateEmptyView(boolean showEmptyContent, boolean isSearchMode) {
        // haveContent is always true for friendType 5, so its list stays visible and the empty
        // view hidden. Other types need a non-empty contactList or a non-zero wechatFriendCount.
        boolean haveContent = (friendType == 5)
                || wechatFriendCount != 0
                || !AppUtils.isEmpty(contactList);

        if (!haveContent) {
            // The empty view starts invisible so types 1, 2 and 3 keep it hidden while
            // calculating. showEmptyContent forces it visible, which checkNetworkAndLoad does when
            // offline.
            mEmptyView.setVisibility(View.INVISIBLE);

            if ((friendType == 2
                    || friendType == 3
                    || friendType == 1)) {
                // Type 1 also switches the empty view to its own description text.
                if (friendType == 1) {
                    mEmptyView.setDescText(AppUtils.getString(R.string.friends_add_no_wechat_friend));
                }
                if (!ContactService.getService().isRecommendCalculating(friendType)
                        || showEmptyContent) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }

            friendsListView.setVisibility(View.GONE);
        } else {
            friendsListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }

        // The no-result text replaces the description only when the empty view ended up visible in
        // search mode. refreshEmptyView always passes false, so this path is never reached through
        // it.
        if (ViewUtil.isVisible(mEmptyView) && isSearchMode) {
            mEmptyView.setDescText(AppUtils.getString(R.string.common_search_no_result));
        }
    }

    protected void refreshEmptyView(boolean showEmptyContent) {
        updateEmptyView(showEmptyContent, false);
    }

    @Override
    public void onTopBarViewButtonClicked(View btn, int buttonType) {
        switch (buttonType) {
            case 1: {
                // Hides the keyboard before closing; finish then clears the unread recommend
                // count.
                AppUtils.hideSoftInput(this);
                finish();
            }
            break;
            case 128: {
                startActivity(new Intent(this, FriendsAddMenuActivity.class));
                StatisticsUtil.report(78502730, "ExternalContact_add_enter", 1);
            }
            break;
            default:
                break;
        }
    }

    /**
     * When online, returns true and does nothing else. When offline, it hides the search bar,
     * shows whatever contactList holds, forces the empty view visible if there is no content, and
     * returns false.
     */
    private boolean checkNetworkAndLoad() {
        boolean checkOK = true;
        if (!NetworkUtil.isNetworkConnected()) {
            updateSearchBar(false);
            adapter.updateData(contactList);
            updateAdapterData(isInitialLoad && friendType == 2);
            refreshEmptyView(true);
            checkOK = false;
        }

        return checkOK;
    }

    private void preloadContacts() {
        LogUtil.debug(TAG, "preLoadContactsList()");
        // Results come back through onContactsLoaded with this loader id.
        ContactLoaderManager.getInstance().startLoader(R.id.contact_cache_loader_id, null);
    }

    private void syncPhoneContact2() {
        LogUtil.debug(TAG, "syncPhoneContact()");
        // After asking the loader manager to sync, the adapter is refreshed. For friendType 2 this
        // re-sorts with the latest contact index.
        ContactLoaderManager.getInstance().syncPhoneToServer();
        updateAdapterData(friendType == 2);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppUtils.hideSoftInput(this);

        updateAdapterData(isInitialLoad && friendType == 2);

        // Refreshes the current user's info in the background; null means there is no follow-up
        // action.
        forceRefreshUserInfo2(null);

        // The self card is rebound only if the animation view was ever inflated. The update is
        // posted to the main looper because this callback's thread is not fixed here.
        if (animationView != null) {
            AccountManager.requestCurrentUserInfo(new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoReady(User u, final UserInfo userInfo) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            animationView.bindSelfCard(userInfo);
                        }
                    });
                }
            }, true);
        }

        // Reloads the header list on every resume for friendType 5; other types skip it inside
        // requestWechatFriends.
        requestWechatFriends();
    }

    /**
     * For friendType 2, the adapter is refreshed only while isInitialLoad is true, sorted with the
     * loader's contact index outside search mode. For other types, the index is attached only when
     * isEnsureContactAction is true, and contactList is always republished.
     */
    private void updateAdapterData(boolean isEnsureContactAction) {
        if (friendType == 2) {
            if (isInitialLoad) {
                List<ContactItem> contactItems = this.contactList;
                HashMap<String, ContactData> contacts = ContactLoaderManager.getInstance().getContactIndex();
                if (!isSearchMode) {
                    FriendsAddManager.sortAndGroupContacts(contactItems, friendType, contacts, excludedIds);
                }
                adapter.setMobileContactMap(contacts);
                adapter.updateData(contactItems);
            }
        } else {
            if (isEnsureContactAction) {
                HashMap<String, ContactData> contacts = ContactLoaderManager.getInstance().getContactIndex();
                adapter.setMobileContactMap(contacts);
            }
            adapter.updateData(this.contactList);
        }
    }

    private void showAcceptAnimation(boolean show, User confirmedUser) {
        // When offline, a toast is shown and the animation is neither shown nor reset.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(R.string.wording_no_network_text, 0);
            return;
        }

        // With show true the view is inflated if needed. When ViewUtil.setVisible reports true,
        // both cards are bound, this activity becomes the callback for onAnimationStarted and
        // onAnimationFinished, and the animation starts; otherwise an existing view only has its
        // animations reset.
        if (ViewUtil.setVisible(getAcceptAnimationView(show), show)) {
            FriendsAddAcceptApplicationAnimationView animationView = getAcceptAnimationView(show);
            animationView.setCallback(this);
            animationView.bindSelfCard(AccountManager.getLoginUserInfo(null));
            animationView.bindApplicantCard(UserInfo.load(targetUser, null));

            animationView.show();
        } else if (getAcceptAnimationView(false) != null) {
            getAcceptAnimationView(false).resetAnimations();
        }
    }

    /**
     * Success needs no message. Any other code shows the no-permission toast when external
     * contacts are closed, or is handed to FriendsAddManager otherwise.
     */
    private void handleOperateResult(int errCode, String errMsg, User confirmedUser) {
        switch (errCode) {
            case 0:
                break;
            default: {
                if (!EnterpriseManager.isExternalContactOpen()) {
                    ToastUtil.showToast(R.string.self_add_friend_no_permission_tips, 1);
                } else {
                    FriendsAddManager.handlePassApplyException(this, errCode, errMsg, confirmedUser);
                }
            }
            break;
        }
    }

    // 同意对方的好友申请
    private boolean passFriendApply(final User confirmedUser) {
        // Returns true once both validity checks pass and external contacts are open; false makes
        // onAnimationStarted close the animation. The request is sent only while logged in, and
        // its result arrives asynchronously.
        boolean result = false;
        if (FriendsAddManager.checkMemberValid(FriendsAddActivity.this, confirmedUser, null)
                &&
                FriendsAddManager.checkExternalValid(FriendsAddActivity.this, confirmedUser, null)) {
            if (!EnterpriseManager.isExternalContactOpen()) {
                ToastUtil.showToast(R.string.self_add_friend_no_permission_tips, 1);
            } else {
                LogUtil.debug(TAG, "doPassFriendApply", "user id:", ContactModels.ContactItem2.getRemoteId(confirmedUser));
                if (AccountManager.isLoggedIn()) {
                    ContactService.getService().OperateContact(2, "", confirmedUser,
                            new ICommonStringCallback() {

                                @Override
                                public void onResult(int errCode, String errMsg) {
                                    LogUtil.debug(TAG, "doPassFriendApply()->onResult:", errCode, errMsg);
                                    dismissProgress();

                                    // While the animation is still playing, the result is kept for
                                    // onAnimationFinished. Otherwise it is handled now and the
                                    // animation is closed.
                                    if (ViewUtil.isVisible(getAcceptAnimationView(false))) {
                                        pendingResultCode = errCode;
                                        pendingResultMessage = errMsg;
                                    } else {
                                        handleOperateResult(errCode, errMsg, confirmedUser);
                                        showAcceptAnimation(false, null); // 异常的时候，退出动画。
                                    }

                                    // A successful accept redraws the list.
                                    if (errCode == 0) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                            });
                }
                result = true;
            }
        }

        return result;
    }

    private void openFriendVerify(User user) {
        if (user != null) {
            // The second argument depends on friendType: 1 gives 2, 2 gives 3, 5 gives 1, 7 gives
            // 5, and any other type gives 0. Type 1 uses startVerify and also passes enterType.
            switch (friendType) {
                case 1:
                    FriendAddVerifyActivity.startVerify(mContext, user, 2, 0, 1, this.enterType.intValue());
                    break;
                case 2:
                    FriendAddVerifyActivity.start(mContext, user, 3, 1);
                    break;
                case 5:
                    FriendAddVerifyActivity.start(mContext, user, 1, 1);
                    break;
                case 7:
                    FriendAddVerifyActivity.start(mContext, user, 5, 1);
                    break;
                default:
                    FriendAddVerifyActivity.start(mContext, user, 0, 1);
                    break;
            }
            // The list is redrawn 2 seconds later on the main looper, whether or not the verify
            // page changed anything.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 2000L);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug(TAG, "onActivityResult", "requestCode", requestCode, "resultCode", resultCode);
        // For request 1 with RESULT_OK, result 203 shows a dialog that uses the returned error
        // message when it is not blank, or a default string otherwise. Result 204 shows the
        // removed dialog for the returned user id, and other results do nothing.
        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        int verifyResultCode = FriendAddVerifyActivity.getVerifyResultOrZero(data);
                        long remoteUserId = FriendAddVerifyActivity.getUserId(data);
                        switch (verifyResultCode) {
                            case 203:
                                String title = AppUtils.getString(R.string.other_side_add_friend_no_permission_tips);
                                if (!StringUtils2.isBlankOrNull(FriendAddVerifyActivity.getVerifyErrorMessage(data))) {
                                    title = FriendAddVerifyActivity.getVerifyErrorMessage(data);
                                }
                                FriendsAddManager.showOkDialog(mContext, title);
                                break;

                            case 204:
                                FriendsAddManager.showOtherSideRemovedDialog(this, remoteUserId);
                                break;
                        }
                    }
                    break;
                }
            }
            break;

            // Request 100001 reloads the current user info, but only when result data is present.
            case 100001: {
                if (data != null) {
                    userInfo = AccountManager.getCurrentUserInfo(this, true);
                }
            }
            break;
            default:
                break;
        }
    }

    private void doContinueUserOperation2() {
        LogUtil.debug(TAG, "doContinueUserOperation()", userOperationType, (targetUser == null));
        // Every operation first requires external contacts to be open. With no target user,
        // nothing happens.
        if (!EnterpriseManager.isExternalContactOpen()) {
            //非对外企业用户，显示没有权限的 toast
            ToastUtil.showToast(R.string.self_add_friend_no_permission_tips, 1);
        } else if (targetUser != null) {
            switch (userOperationType) {
                case 1:
                case 3:
                    openFriendVerify(targetUser);
                    break;
                // Operation 100 runs a check. Results 0 and 202 start the accept animation, whose
                // start callback sends the accept request; any other result does nothing here.
                case 100:
                    FriendsAddManager.notifyResultCallback(FriendsAddActivity.this, targetUser,
                            new FriendsAddManager.UserCheckCallback() {
                                @Override
                                public void onCheckFinished(int checkResult) {
                                    switch (checkResult) {
                                        case 0:
                                        case 202:
                                            showAcceptAnimation(true, targetUser);
                                            break;
                                    }
                                }
                            });
                    break;

                default:
                    break;
            }
        }
    }

    private void continueUserOperation() {
        LogUtil.debug(TAG, "continueUserOperation");
        // Removing first keeps only the latest request. The 100 ms delay moves the work out of the
        // user info callback and onto this handler.
        mHandler.removeMessages(MSG_CONTINUE_USER_OPERATION);
        mHandler.sendEmptyMessageDelayed(MSG_CONTINUE_USER_OPERATION, 100L);
    }

    private void openWechatFriendEnter() {
        // Reports the entry statistic, then opens the friend add page with the arguments false and
        // 2.
        StatisticsUtil.report(78502730, "ExternalContact_new_weixin_enter", 1);
        FriendsAddManager.startFriendAddPage(this, false, 2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null items are ignored. Rows of type 1 open contact details with an action and scene
        // chosen by sort type; rows of type 4 are special entries matched by item id or node
        // flags.
        ContactItem contactItem = (ContactItem) parent.getAdapter().getItem(position);
        if (contactItem != null) {
            if (contactItem.mType == 1) {
                // The sort type maps to an action and scene: 1 gives 2 and 6, 2 gives 3 and 5, 5
                // gives 1 and 2, 7 gives 5 and 4, and anything else gives 0 with no scene.
                switch (contactItem.getSortType()) {
                    case 1:
                        openContactDetail(contactItem.mUser, 2,
                                new UserSceneType(6, 0L));
                        break;
                    case 2:
                        openContactDetail(contactItem.mUser, 3,
                                new UserSceneType(5, 0L));
                        break;
                    case 5:
                        openContactDetail(contactItem.mUser, 1,
                                new UserSceneType(2, 0L));
                        break;
                    case 7:
                        openContactDetail(contactItem.mUser, 5,
                                new UserSceneType(4, 0L));
                        break;
                    default:
                        openContactDetail(contactItem.mUser, 0, null);
                        break;
                }
            } else if (contactItem.mType == 4) {
                // Item -200008 and node items start a node search with the current searchKey.
                // -200011 opens the authorization dialog, -200012 opens the friend entry page, and
                // other ids do nothing.
                if ((contactItem.getItemId() == -200008L)
                        || contactItem.isGongAnAppNode()
                        || contactItem.isGongAnAppSearchNode()) {
                    ContactSearchHelper.searchNodeContact(this, searchKey, contactItem.getNodeId());
                } else if (contactItem.getItemId() == -200011L) {
                    showWechatAuthDialog(this);
                } else if (contactItem.getItemId() == -200012L) {
                    LogUtil.debug(TAG, "onItemClick", "CONTACT_SPECIAL_USER_ACTION_ITEM_ID_ADD_WX_FRIEND");
                    openWechatFriendEnter();
                }
            }
        }
    }

    @Override
    public void onContactsLoaded(int loaderId, List<ContactData> contacts, boolean endTask) {
        LogUtil.debug(TAG, "onLoadContacFinished: ", loaderId, endTask, contacts == null ? "null" : contacts.size());
        final boolean isEmpty = contacts == null || contacts.size() <= 0;
        // A loader run that ends with nothing force-closes the progress dialog.
        if (endTask && isEmpty) {
            hideLoadingProgress(true);
        }
        // A non-empty or final result from either contact loader schedules a debounced phone sync.
        // endTask false with an empty list does nothing; endTask true with an empty list closes
        // the dialog and still schedules the sync.
        if (endTask || !isEmpty) {
            switch (loaderId) {
                case R.id.contact_cache_loader_id:
                case R.id.contact_loader_id:
                    scheduleContactRefresh();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes -1, plus a flag that is true only when enterType is 2.
     */
    private void openContactDetail(final User mUser, final int actionType, UserSceneType sceneType) {
        ContactDetailActivity.start(this,
                mUser,
                actionType,
                -1,
                2 == enterType.intValue(),
                sceneType);
    }

    @Override
    public void onUserInfoReady(User u, UserInfo userInfo) {
        // Stores the result even when it is null; only a non-null result is logged.
        if (userInfo != null) {
            LogUtil.warn(TAG, "onUserInfoUpdate", userInfo);
        }

        this.userInfo = userInfo;
    }

    private void forceRefreshUserInfo2(final Runnable onRefreshFinished) {
        // Runs only when a current user is known. userInfo is set from UserInfo.load's immediate
        // return and again when the callback delivers, after which onRefreshFinished runs if one
        // was given.
        if (userInfo != null && userInfo.mUser != null) {
            userInfo = UserInfo.load(userInfo.mUser, new UserInfo.UserInfoCallback() {
                @Override
                public void onUserInfoReady(User u, UserInfo userInfo) {
                    FriendsAddActivity.this.userInfo = userInfo;
                    if (userInfo != null) {
                        LogUtil.warn(TAG, "forceRefreshUserInfo()", userInfo);
                    }

                    if (onRefreshFinished != null) {
                        onRefreshFinished.run();
                    }
                }
            }, new UserSceneType(7, 0L));
        }
    }

    @Override
    public void finish() {
        // Clears the unread recommend count for the shown type on every finish while logged in, in
        // addition to the clear in onDestroy.
        super.finish();
        LogUtil.debug(TAG, "finish");

        // 消除未读数目
        if (AccountManager.isLoggedIn()) {
            ContactService.getService().clearNewRecommendNum(friendType);
        }
    }

    @Override
    public void onAnimationStarted() {
        // 同意好友申请的结果，等动画播放完毕的时候处理。
        pendingResultCode = null;

        // pendingResultCode is cleared before the request is sent, so a result left over from an
        // earlier run is never handled for this one. If passFriendApply declines, the animation is
        // closed at once.
        if (!passFriendApply(targetUser)) {
            showAcceptAnimation(false, null);
        }
    }

    @Override
    public void onAnimationFinished() {
        // Handles a result that arrived while the animation was playing; if none has arrived yet,
        // nothing is handled here. Both pending fields are then reset.
        if (pendingResultCode != null) {
            handleOperateResult(pendingResultCode, pendingResultMessage, targetUser);
        }

        pendingResultCode = null;
        pendingResultMessage = null;
    }

    @Override
    public void onBackClick() {
        // Back first closes a visible accept animation, and only leaves the page when none is
        // showing.
        if (ViewUtil.isVisible(getAcceptAnimationView(false))) {
            getAcceptAnimationView(false).close();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onEditCancelled() {
        // While the animation is showing, both cards are rebound from fresh user info; otherwise
        // nothing happens.
        if (ViewUtil.isVisible(getAcceptAnimationView(false))) {
            FriendsAddAcceptApplicationAnimationView animationView = getAcceptAnimationView(false);
            animationView.bindSelfCard(AccountManager.getLoginUserInfo(null));
            animationView.bindApplicantCard(UserInfo.load(targetUser, null));
        }
    }


    /**
     * Only the positive button starts binding. On failure, the server message is shown when
     * present, or a default failure text otherwise.
     */
    public void showWechatAuthDialog(final Context context) {
        DialogUtil.showSimpleDialog(context,
                AppUtils.getString(R.string.bing_wx_dialog_title),
                AppUtils.getString(R.string.bing_wx_dialog_content),
                AppUtils.getString(R.string.common_auth),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {//授权
                            EnterpriseService.getInstance().bindWechat(context, new ICommonLoginCallback() {
                                @Override
                                public void onLogin(int errCode, int updateId, int retCode, String errMsg) {
                                    if (errCode == 0) {
                                        ToastUtil.showTextToast(AppUtils.getString(R.string.login_tips_wx_auth_succ));
                                        // A successful bind is reported to AccountManager after
                                        // the toast is shown.
                                        AccountManager.onWxAuthSucceeded();
                                    } else {
                                        if (StringUtils2.isBlankOrNull(errMsg)) {
                                            ToastUtil.showToastRes(R.string.login_tips_wx_auth_fail);
                                        } else {
                                            ToastUtil.showTextToast(errMsg);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onTPFEvent(String eventKey, int what, int result, int reserved, Object obj) {
        super.onTPFEvent(eventKey, what, result, reserved, obj);
        // Only login events with what 15 count. Removing any queued message and resending after
        // 500 ms means a burst of such events triggers one updateData.
        if (TextUtils.equals("wework.login.event", eventKey) && what == 15) {
            mHandler.removeMessages(MSG_LOAD_WECHAT_FRIEND_LIST);
            mHandler.sendEmptyMessageDelayed(MSG_LOAD_WECHAT_FRIEND_LIST, 500L);
        }
    }
}
