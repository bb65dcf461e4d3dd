/*
 * Shows one level of a contact tree as an indexed list, and lets the user open members, step into
 * departments and manage them. Each level is its own instance of this fragment: navigateDepartment
 * builds a child with the tapped department, its ancestor path, depth and mode. loadData starts an
 * asynchronous load whose result reaches handleDepartmentResult, or handleContactsLoaded for paged
 * appends; both sort and index the rows, add top-level shortcut entries and group-corp roots,
 * store contactItems and refresh the views. mType picks the data source (organization tree, outer
 * friends, starred or favorites), and selectMode turns taps into multi-select for batch moves.
 * Service observers, a local broadcast and event topics trigger reloads; they are registered in
 * initData and initView and removed in onDestroyView and onDestroy.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.pb.collectionfile.view.CollectionFileListLoadMoreView;
import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IDepartmentManagerCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.logic.SyncDepartmentState;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.DomainInfo;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.notification.INotificationObserver;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.foundation.observer.IContactServiceObserver;
import com.tencent.wework.foundation.observer.IDepartmentObserver;
import com.tencent.wework.foundation.observer.IDepartmentServiceObserver;
import com.tencent.wework.foundation.observer.IGroupCorpServiceObserverObserver;
import com.tencent.wework.friends.controller.FriendsAddActivity;
import com.tencent.wework.friends.controller.FriendsAddMenuActivity;
import com.tencent.wework.friends.controller.OutFriendListActivity;
import com.tencent.wework.friends.model.FriendsAddManager;
import com.tencent.wework.launch.ConnectReceiver;
import com.tencent.wework.msg.controller.GroupSavedListActivity;
import com.tencent.wework.namecard.controller.NameCardListActivity;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccountInfo;
import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppJumpHelper;
import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.BuildFlags;
import unnamed.ConfigFactory;
import unnamed.ContactDataHelper;
import unnamed.ContactItemConverter;
import unnamed.ContactListAdapter;
import unnamed.ContactListHelper;
import unnamed.ContactLoadHelper;
import unnamed.ConversationEngine;
import unnamed.CustomInputDialog;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.DropdownPopup.DropdownItem;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseManager;
import unnamed.EnterpriseService;
import unnamed.EnterpriseUtils;
import unnamed.FriendDataHelper;
import unnamed.HolidayStatusObserver;
import unnamed.KeyedTaskList;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.LogUtil;
import unnamed.Logger;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.UserNameHelper;
import unnamed.ViewUtil;

/**
 * Acts as its own top-bar, click and list-item listener, and is also the ContactLoadCallback
 * passed by loadData. That makes onContactsLoaded the entry point for first-page organization
 * results, while later pages arrive through a separate callback into handleContactsLoaded.
 */
public class ContactListFragment extends SuperFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        TopBarView.OnButtonClickedListener,
        TopBarView.OnDoubleClickedListener, ContactDataHelper.ContactLoadCallback {
    private static final String TAG = "ContactListFragment";

    /**
     * Set when a department row is tapped and read by whichever result handler runs next, which
     * logs the elapsed open time when perf logging is on. Being static, the child fragment created
     * for that tap can log it. It is reset to zero after logging, so one tap is timed only once.
     */
    private static long departmentOpenStartTime = 0L;

    /**
     * Topics handled in onTPFEvent. The same array is passed when registering in initData and when
     * unregistering in onDestroy, so a topic added here is subscribed and released together.
     */
    private static final String[] refreshTopics = {
            "event_topic_department_updata",
            "topic_refresh_root_force",
            "topic_refresh_select",
            "topic_refresh_delete"
    };

    /**
     * Bound in bindView and hidden by updateCountText once the summary footer gets its text.
     */
    private TextView userCountTips;

    private Context mContext = null;

    /**
     * Current enterprise entity, taken in initData and fetched again in resetRootDepartment
     * whenever the list returns to the top level.
     */
    private EnterpriseEntity contactProvider = null;
    private ContactListAdapter contactAdapter = null;
    private SuperListView contactListView = null;

    /**
     * Department whose children are listed; null means the root. Both result handlers drop results
     * whose department is not this same object, and setDepartment moves the department observer
     * along with it.
     */
    private Department currentDepartment = null;
    /**
     * Depth handed down by the parent fragment. computeLevel falls back to this plus one when the
     * department is not found in the enterprise department map.
     */
    private int depthLevel = 0;

    /**
     * Invite row from the layout; hideInviteItem keeps it and its divider hidden, and its click
     * goes to openAddContact(false) through onClick.
     */
    private View inviteNewMemberItem = null;
    private View noRightsBody = null;
    private View noRightsHeader = null;
    private View noRightsHeaderDivider = null;
    private ImageView noRightsIcon = null;
    private TextView noRightsTips = null;

    /**
     * Summary footer with the member count or the favorites summary, created once per view in
     * initFooterViews and filled by updateCountText.
     */
    private TextView footerTipsView = null;

    // used for workmate
    private RelativeLayout addFriendItem = null;
    private TextView addFriendText = null;
    /**
     * Spinner footer shown by showLoadMoreState while a page loads and hidden again by
     * refreshFooters.
     */
    private CollectionFileListLoadMoreView loadMoreView = null;

    protected ContactIndexTitleView indexTitleView = null;
    protected TextView indexDialog = null;

    private final int pageSize = 200;

    private ProgressBar mProgressBar = null;

    /**
     * Letters for the side index bar, filled by the sort methods. A list with fewer than 20
     * members clears it to null, and refreshIndexBar hides the bar when it is null or empty.
     */
    protected String[] indexLabels = null;

    /**
     * True between onTouchDown and onTouchUp of the index bar.
     */
    private boolean indexTouchActive = false;

    /**
     * Latest fully built list: sorted members and departments, shortcut entries and group-corp
     * roots. refreshView hands it to the adapter, and the partial rebuilds
     * (loadChildDepartmentResults, refreshUsers, onGroupCorpListUpdated) filter it and feed the
     * kept rows back through handleDepartmentResult.
     */
    private List<ContactItem> contactItems = null;
    private List<ContactItem> departmentItems = null;

    // 集团号列表
    private List<ContactItem> groupCorpItems = null;

    /**
     * Names of the ancestor departments above this level. navigateDepartment copies it, adds the
     * current department name and gives the longer path to the child.
     */
    private ArrayList<String> departmentPath;

    /**
     * Length of the move-member id array from the last full result, added to for each paged
     * append. A positive value adds the batch-move action to the manage menu.
     */
    private int batchMoveCount = 0;

    /**
     * Created lazily on the first tap of the more button and reused, with its items rebuilt on
     * every show.
     */
    private DropdownPopup dropdownMenu = null;

    /**
     * Item count of the last result, or zero while display is limited. loadData resets it to zero.
     * A value of -1 is read by isCountUnknown as an unknown count, which keeps the empty view
     * hidden.
     */
    private int userCount = 0;

    /**
     * Picks the data source in loadData: 2 loads starred contacts, 3 favorites, 1 contacts fetched
     * with type 4, and any other value the organization tree. It also decides top-bar buttons,
     * menus and which shortcut entries appear.
     */
    private int mType = 0;

    /**
     * True when the last batch held at least 1000 items, so another page may exist. canLoadMore
     * requires it.
     */
    private boolean listFull = false;

    /**
     * Stops a second page load from starting while one is in flight. Both result handlers clear
     * it, even for results they then drop.
     */
    private boolean loadingMore = false;

    /**
     * Set once by shouldMarkLoaded. Until then an empty organization list shows the loading
     * spinner instead of the no-rights text.
     */
    private boolean hasLoaded = false;

    /**
     * 1 puts the list into multi-select for batch moving members, 0 is normal browsing. It is
     * pushed to the adapter each time it changes.
     */
    private int selectMode = 0;

    /**
     * Delivers notifications of type 15 to notificationObserver, which reloads and repaints the
     * list.
     */
    private WeworkNotificationListener notificationListener = null;
    private INotificationObserver notificationObserver = null;

    /**
     * Receives each checked or unchecked member and every mode switch while selecting. It may be
     * null.
     */
    protected ContactListFragment.SelectListener selectListener = null;

    /**
     * Receiver for favorite-change broadcasts, registered in initView and unregistered in
     * onDestroy.
     */
    private FavoriteDepartmentBroadcastReceiver favoriteReceiver = null;

    /**
     * How this level was reached. navigateDepartment sets 3 for sub type 3 items, 4 for group-corp
     * roots or virtual group departments, and otherwise keeps the parent's value, or 1 if that was
     * 0. isTopLevel, the no-rights view and the dropdown all check it.
     */
    int fromType;

    /**
     * Reloads without forcing when a contact sync reports it has finished, and when the unread
     * count of list type 7 falls with no additions. It is registered in initData only for
     * logged-in users outside the starred list, and removed in onDestroy.
     */
    private IContactServiceObserver mContactServiceObserver = new IContactServiceObserver() {
        @Override
        public void OnSyncContactFinish(int syncContactServer, boolean finish) {
            LogUtil.d(TAG, "mContactServiceObserver->OnSyncContactFinish()", syncContactServer, finish);
            if (finish) {
                loadData(true, false);
            }
        }

        @Override
        public void OnContactListUnradCountChanged(int contactListType, int addCount,
                                                   int delCount) {
            LogUtil.d(TAG, "mContactServiceObserver->OnContactListUnradCountChanged()",
                    contactListType, addCount, delCount);
            if (contactListType == 7) {
                // Only a change that is deletions alone triggers a reload; a change with any
                // additions leaves the list as it is.
                if (addCount == 0 && delCount > 0) {
                    loadData(true, false);
                }
            }
        }

        @Override
        public void OnApplyUnReadCountChanged(int applyUnReadCount) {
            // Only repaints the existing rows; no data is reloaded.
            if (contactAdapter != null) {
                contactAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Only logs sync state changes, because the sync state itself is read on demand through
     * getSyncState. Added in initView and removed in onDestroyView.
     */
    private IDepartmentServiceObserver departmentServiceObserver = new IDepartmentServiceObserver(){

        @Override
        public void OnSyncStateChanged(SyncDepartmentState oldState,
                                       SyncDepartmentState newState) {
            LogUtil.d(TAG,"deptSyncState",oldState.state,newState.state,newState.now,newState.total);
        }

        @Override
        public void OnUserPropertyChanged(long remoteId) {
            //无需关注
        }

        @Override
        public void OnSyncStateTempChanged(SyncDepartmentState oldState,
                                           SyncDepartmentState newState) {
            LogUtil.d(TAG,"deptSyncState, OnSyncStateTempChanged()",oldState.now,newState.total);
        }

    };

    public ContactListFragment() {
        super();

    }

    /**
     * Constructor used by createInstance to pass a select listener. A fragment rebuilt by the
     * system through the no-argument constructor has no listener until setSelectListener is
     * called.
     */
    @SuppressLint("ValidFragment")
    public ContactListFragment(ContactListFragment.SelectListener selectListener) {
        super();

        setSelectListener(selectListener);
    }

    public void setType(int nType) {
        mType = nType;
    }

    public void setSelectListener(ContactListFragment.SelectListener listener) {
        selectListener = listener;
    }

    /**
     * Detaches the department observer from the old department before switching and attaches it to
     * the new one, so change callbacks always refer to the department being shown.
     */
    public void setDepartment(Department dept) {
        observeDepartment(false);
        currentDepartment = dept;
        observeDepartment(true);
    }

    /**
     * Also pushes the value to an existing adapter, because initData copies fromType only when the
     * adapter is created.
     */
    public void setFromType(int type) {
        this.fromType = type;
        if (contactAdapter != null) {
            contactAdapter.setFromType(this.fromType);
        }
    }

    /**
     * A null path leaves the current path as it is; otherwise the contents are replaced with a
     * copy, so later changes to the caller's list do not reach this fragment.
     */
    public void setDepartmentPath(List<String> path) {
        if (path != null) {
            if (departmentPath == null) {
                departmentPath = new ArrayList<>();
            }

            departmentPath.clear();
            departmentPath.addAll(path);
        }
    }

    public void setDepth(int depth) {
        depthLevel = depth;
    }

    @Override
    public boolean isNeedTopBar() {
        // Only the organization view at the top level asks for the top bar.
        return isTopLevel() && mType == 0;
    }

    /**
     * The parent-id test only applies when fromType is at most 0 or is 2, or mType is 4 or 7, and
     * not for a set department reached with fromType 4. Example: fromType 1 (an ordinary child)
     * gives false whatever the department; fromType 0 with a department whose parent id is 0 gives
     * true.
     */
    private boolean isTopLevel() {
        boolean topLevel = false;
        if ((fromType <= 0 || fromType == 2 || mType == 4 || mType == 7)
                && (currentDepartment == null || fromType != 4)) {
            long parentId = currentDepartment == null ? -1 : currentDepartment.getInfo().parentDepartmentRemoteId;
            topLevel = currentDepartment == null || parentId <= 0;
        }
        return topLevel;
    }

    /**
     * Button ids used here (1 back, 2 title, 8 more, 16 search, 32 and 128 text actions) match the
     * ids switched on in onTopBarViewButtonClicked. Select mode replaces the normal layout for any
     * type.
     */
    private void refreshTopBar() {
        TopBarView topBar = getTopBar();
        if (topBar == null) {
            return;
        }
        if (selectMode == 1) {
            setSelectModeTopBar();
            return;
        }

        switch (mType) {
            case 0: {
                // The back button shows only below the top level; at the top level its icon is
                // cleared.
                if (!isTopLevel()) {
                    topBar.setButton(1, R.drawable.top_bar_back_normal, null);
                } else {
                    topBar.setButton(1, 0, null);
                }
                String title = currentDepartment != null ? currentDepartment.getInfo().name : null;
                topBar.setButton(2, -1,
                        title != null ? title : AppUtils.getString(R.string.main_bottom_tab_contact));
                topBar.setButton(16, R.drawable.top_bar_search_normal, null);
                // The more button appears only when the dropdown would have items, so it is never
                // shown for an empty popup.
                List<DropdownItem> items = buildDropdownItems();
                if (items.size() > 0) {
                    topBar.setButton(8, R.drawable.top_bar_btn_more, null);
                } else {
                    topBar.setButton(8, 0, null);
                }
                topBar.setButton(32, 0, null);
            }
            break;
            case 1: {
                String title = AppUtils.getString(R.string.contact_list_out_friend_contact);
                topBar.setButton(1, R.drawable.top_bar_back_normal, null);
                topBar.setButton(2, -1, title);
                // The add text button appears only when adding outer friends is allowed; taps on
                // it reach openAddContact(true).
                if (EnterpriseManager.canAddOutFriend()) {
                    topBar.setButton(128, 0, AppUtils.getString(R.string.common_add));
                }
                topBar.setButton(16, R.drawable.top_bar_search_normal, null);
                topBar.setButton(32, 0, null);
            }
            break;
            case 2: {
                String title = AppUtils.getString(R.string.message_specail_contact);
                topBar.setButton(1, R.drawable.top_bar_back_normal, null);
                topBar.setButton(2, -1, title);
                topBar.setButton(8, 0, 0);
                // In the starred list button 32 carries the add text, and a tap on it opens the
                // star picker instead of leaving select mode.
                topBar.setButton(32, 0, AppUtils.getString(R.string.add_important_contact));
            }
            break;
            case 3: {
                String title = AppUtils.getString(R.string.contact_list_favorite_contact_entry);
                topBar.setButton(1, R.drawable.top_bar_back_normal, null);
                topBar.setButton(2, -1, title);
            }
            break;
        }
    }

    /**
     * Reads the department sync state from the current profile's department service. A state of 1
     * hides the dropdown, ignores the more button and keeps the empty view in its loading form.
     */
    private int getSyncState() {
        DepartmentService departmentService = Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager().GetDepartmentService();
        return departmentService.GetSyncState();
    }

    /**
     * Clears back, more and search and turns button 32 into a cancel action, which
     * onTopBarViewButtonClicked routes to exitSelectMode.
     */
    private void setSelectModeTopBar() {
        String title = AppUtils.getString(R.string.contact_select);

        TopBarView topBar = getTopBar();
        topBar.setButton(1, 0, 0);
        topBar.setButton(32, 0, R.string.common_cancel);
        topBar.setButton(8, 0, 0);
        topBar.setButton(16, 0, 0);
        topBar.setButton(2, -1, title);
    }

    /**
     * The adapter must exist before loadAdapterData, which pushes state into it and starts
     * loadData, and loadData reads the adapter's user count.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mContext = context;
        contactProvider = EnterpriseService.getInstance().getCurrentEnterpriseEntity();
        contactAdapter = new ContactListAdapter(getActivity());
        contactAdapter.setFromType(fromType);
        AppUtils.getInstance().registerEventListener(this, refreshTopics);
        loadAdapterData();
        if (AccountManager.isLoggedIn() && mType != 2) {
            ContactService.getService().addContactServiceObserver(mContactServiceObserver);
            if (isTopLevel()) {
                // The recommendation list is synced only from the top-level instance, so opening
                // deeper levels does not repeat the sync.
                ContactService.getService().syncRecommendList(7);
            }
        }
        // The group-corp observer is added only for the top-level organization view, the only
        // place appendGroupCorp adds those rows.
        if (AccountInfo.isCorpGroupEnabled() && mType == 0 && isTopLevel()) {
            CorpGroupService.getService().addObserver(groupCorpObserver);
        }
        refreshGroupCorpList();
    }

    /**
     * Only the top-level organization view loads the cached group-corp roots. After loading, it
     * stamps the last refresh time unless the stored stamp is under a day old.
     */
    private void refreshGroupCorpList() {
        long lastRefreshTime = ConfigFactory.getCircleCorpLastRefreshTime();
        LogUtil.d(TAG, "refreshGroupAndCircleCorpList()", isTopLevel(), lastRefreshTime);
        if (mType != 0 || !isTopLevel()) {
            return;
        }
        loadGroupCorpData();
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours. Example: a stamp from three hours ago returns here without
        // updating; a zero stamp, or one older than a day, is replaced by the current time.
        if (lastRefreshTime > 0 && (now - lastRefreshTime) <= 86400000L) {
            LogUtil.d(TAG, "refreshGroupAndCircleCorpList() out of time", now);
            return;
        }
        ConfigFactory.setCircleCorpLastRefreshTime(now);
    }

    /**
     * Pushes select mode, the current rows and the department into the adapter before the forced
     * load, so the adapter's state matches this instance from the start.
     */
    private void loadAdapterData() {
        LogUtil.d(TAG, "updateDataContactList start", getClass().getName());

        contactAdapter.setSelectMode(selectMode);
        contactAdapter.setDataList(contactItems, false);
        contactAdapter.setDepartment(currentDepartment);
        loadData(true, true);
        ContactLoadHelper.onLoadStarted();

    }

    private boolean shouldShowWaterMask() {
        return EnterpriseManager.isWaterMaskEnabled()
                && mType == 0;
    }

    /**
     * An empty string clears the watermark when it is off or the list is not the organization
     * view.
     */
    private void updateWaterMask() {
        if (shouldShowWaterMask()) {
            String name = UserNameHelper.getCurrentUserDisplayName();
            contactListView.setWaterMask(name);
        } else {
            contactListView.setWaterMask("");
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        super.initLayout(layoutInflater);
        // Inflated with no parent; the returned view becomes mRootView, which bindView searches.
        mRootView = layoutInflater.inflate(R.layout.contact_list_layout, null);
        return mRootView;
    }

    @Override
    public void bindView() {
        super.bindView();
        setTopBar((TopBarView) mRootView.findViewById(R.id.top_bar_view));
        getTopBar().setOnButtonClickedListener(this);

        inviteNewMemberItem = mRootView.findViewById(R.id.invite_new_member_item);
        contactListView = (SuperListView) mRootView.findViewById(R.id.contact_list);
        indexTitleView = (ContactIndexTitleView) mRootView.findViewById(R.id.index_list);
        indexDialog = (TextView) mRootView.findViewById(R.id.index_dialog);

        noRightsBody = mRootView.findViewById(R.id.no_rights_body);
        noRightsHeader = (TextView) mRootView.findViewById(R.id.no_rights_item_header);
        noRightsHeaderDivider = mRootView.findViewById(R.id.no_rights_item_header_divider);

        noRightsIcon = (ImageView) mRootView.findViewById(R.id.no_rights_icon);
        noRightsTips = (TextView) mRootView.findViewById(R.id.no_rights_tips);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.no_rights_tips_loading);
        userCountTips = (TextView) mRootView.findViewById(R.id.user_count_tips);
    }

    /**
     * Detaches the department observer and drops the footer references so the next initView builds
     * fresh footers for the new list view. It also removes the service observer added in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        observeDepartment(false);
        clearFooterViews();

        DepartmentService departmentService = Application.getInstance().GetProfileManager().GetCurrentProfile()
                .getServiceManager().GetDepartmentService();
        departmentService.RemoveObserver(departmentServiceObserver);
    }

    /**
     * Runs after bindView has found the views. Footers must be added before setAdapter, and the
     * long-click, index, broadcast, notification and over-scroll hooks are wired here for the life
     * of this view.
     */
    @Override
    public void initView() {
        super.initView();

        getTopBar().setButton(2,
                0,
                R.string.main_bottom_tab_contact);
        getTopBar().setOnButtonClickedListener(this);
        initFooterViews();
        contactListView.setAdapter(contactAdapter);
        contactListView.setOnItemClickListener(this);
        contactListView
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                   int position, long id) {
                        // Long presses on header rows are ignored. Returning true consumes the
                        // press, so no click follows it.
                        if (position - contactListView.getHeaderViewsCount() >= 0) {
                            ContactItem item = (ContactItem) contactAdapter.getItem(position);
                            if (item != null) {
                                showContactMenu(item);
                            }
                        }
                        return true;
                    }
                });
        getTopBar().setOnDoubleClickedListener(this);
        inviteNewMemberItem.setOnClickListener(this);
        indexTitleView.setOnIndexTouchLisener(indexTouchListener);
        indexTitleView.setIndexTitles(indexLabels);
        hideInviteItem();
        // A receiver left from an earlier initView is unregistered first. Otherwise a recreated
        // view would leave two receivers, each calling onResume on every broadcast.
        if (favoriteReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favoriteReceiver);
        }
        favoriteReceiver = new FavoriteDepartmentBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_add_favorite_department");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                favoriteReceiver, filter);
        // 通知
        notificationListener = new WeworkNotificationListener();
        notificationObserver = new INotificationObserver() {
            @Override
            public void onObserve(int type, NotificationInfo hint) {
                switch (type) {
                    // Notification type 15 triggers a non-forced reload plus an immediate repaint
                    // with the current rows.
                    case 15: {
                        updateData();
                        refreshView();
                    }
                    break;
                }
            }
        };

        notificationListener.addObserver(
                15,
                notificationObserver);

        contactListView
                .setOnOverScrolledListener(new SuperListView.OverScrolledListener() {
                    @Override
                    public void onOverScrolled(int scrollX, int scrollY,
                                               boolean clampedX, boolean clampedY) {
                        // Over-scrolling the list is the trigger for paging; loadMoreIfNeeded
                        // decides whether a page is actually fetched.
                        loadMoreIfNeeded();
                    }
                });

        DepartmentService departmentService = Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager().GetDepartmentService();
        departmentService.AddObserver(departmentServiceObserver);
    }

    /**
     * Starts a page load only when the last batch was full, fewer than 5000 users are loaded and
     * no page is already loading. The footer spinner shows until a result handler repaints.
     */
    private void loadMoreIfNeeded() {
        if (canLoadMore() && !loadingMore) {
            loadingMore = true;
            showLoadMoreState();
            loadDepartmentContacts();
        }
    }

    /**
     * Builds the long-press actions for the row. Outer friends can be removed, starred contacts
     * unstarred, and favorites (user or department) unfavorited. Rows with neither a user nor a
     * department get no menu.
     */
    protected void showContactMenu(final ContactItem item) {
        if (item == null) {
            return;
        }
        final User user = item.getUser();
        final Department department = item.getDepartment();
        if (user == null && department == null) {
            return;
        }
        final ProfileSettings settings = Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getSettings();
        final DialogUtil.ActionList actions = new DialogUtil.ActionList();
        switch (mType) {
            case 1: {
                if (user != null) {
                    actions.add(AppUtils.getString(R.string.remove_outer_friends), new Runnable() {
                        @Override
                        public void run() {
                            confirmDeleteFriend(user);
                        }
                    });
                }
            }
            break;
            case 2: {
                if (user != null) {
                    actions.add(AppUtils.getString(R.string.remove_important_contact),
                            new Runnable() {
                                @Override
                                public void run() {
                                    settings.setContactUnStar(user.getRemoteId());
                                    // handleStarEmpty navigates back and returns true when no
                                    // stars remain, so the reload is skipped for a fragment that
                                    // is being left.
                                    boolean empty = handleStarEmpty();
                                    if (!empty) {
                                        updateData();
                                    }
                                }
                            });
                }
            }
            break;
            case 3: {
                actions.add(AppUtils.getString(R.string.contact_list_unfavorite),
                        new Runnable() {
                            @Override
                            public void run() {
                                // A favorite row holds either a user or a department, so both ids
                                // are checked and each present one is unfavorited.
                                if (user != null) {
                                    settings.setContactUnFavorite(user.getRemoteId());
                                }
                                if (department != null) {
                                    settings.setDepartmentUnFavorite(department.getRemoteId());
                                }
                                // The broadcast makes every registered receiver, this fragment's
                                // own included, run onResume and repaint.
                                broadcastFavoriteChanged();
                                Toast.makeText(getActivity(),
                                        R.string.contact_list_had_unfavorite_department,
                                        Toast.LENGTH_SHORT).show();
                                boolean isEmpty = handleFavoriteEmpty();
                                if (!isEmpty) {
                                    updateData();
                                }
                            }
                        });
            }
            break;
        }
        // No action applies, for example in the organization view, so no dialog opens.
        if (actions.getKeys().size() == 0) {
            return;
        }

        DialogUtil.showItemList(mContext, null, actions.getKeys(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actions.runAction(which);
                    }
                });
    }

    /**
     * Local broadcast whose action matches the filter in initView.
     */
    private void broadcastFavoriteChanged() {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                new Intent("receiver_add_favorite_department"));
    }

    // 删除外部联系人
    private void confirmDeleteFriend(final User user) {
        // Asks for confirmation before removing an outer friend; only the positive button acts.
        DialogUtil.showSimpleDialog(getContext(), String.format(
                AppUtils.getString(R.string.friends_add_delete_in_detail),
                user.getDisplayName()), null,
                AppUtils.getString(R.string.friends_add_delete_in_detail_confirm),
                AppUtils.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE: {
                                // Skipped when logged out, since the contact service is used only
                                // with an account.
                                if (AccountManager.isLoggedIn()) {
                                    // Operation 4 with an empty string and the user; the result
                                    // comes back on the string callback.
                                    ContactService
                                            .getService()
                                            .OperateContact(
                                                    4,
                                                    "",
                                                    user,
                                                    new ICommonStringCallback() {
                                                        @Override
                                                        public void onResult(int errCode,
                                                                             String s) {
                                                            // Any non-zero code means failure and shows a toast.
                                                            // On success the event is reported, the star mark
                                                            // for that user is cleared and the list reloads.
                                                            if (errCode != 0) {
                                                                ToastUtil
                                                                        .showToast(
                                                                                R.string.friends_add_delete_fail,
                                                                                1);
                                                            } else {
                                                                StatisticsUtil
                                                                        .reportEvent(78502730,
                                                                                "ExternalContact_delete",
                                                                                1);
                                                                FriendsAddManager
                                                                        .updateStar(user.getRemoteId(), false);
                                                                updateData();
                                                            }
                                                            // The result is logged whether it failed or not.
                                                            LogUtil.e(TAG,
                                                                    "do delete friend->onResult:",
                                                                    errCode, s);
                                                        }
                                                    });
                                }
                            }
                            break;
                        }
                    }
                });
    }

    /**
     * Hides the add and summary footers while the spinner is visible; refreshFooters reverses this
     * once results are shown.
     */
    private void showLoadMoreState() {
        if (addFriendItem != null) {
            addFriendItem.setVisibility(View.GONE);
        }
        if (footerTipsView != null) {
            footerTipsView.setVisibility(View.GONE);
        }
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds three footers, each created only while its field is null: the add item, the summary
     * text and the load-more spinner. clearFooterViews resets the fields, so each view lifetime
     * gets exactly one of each.
     */
    private void initFooterViews() {
        // ADD ITEM
        if (addFriendItem == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            addFriendItem = (RelativeLayout) inflater.inflate(
                    R.layout.contact_list_friend_add_item, null);
            if (addFriendItem != null) {
                // The text view is looked up once here and reused by updateAddItemVisibility.
                addFriendText = (TextView) addFriendItem.findViewById(R.id.tv_add);
            }
            LinearLayout layout = new LinearLayout(getActivity());
            layout.addView(addFriendItem);
            layout.setBackgroundResource(R.drawable.common_item_background_color);
            contactListView.addFooterView(layout);
        }

        // SUMMARY TIPS
        if (footerTipsView == null) {
            footerTipsView = new ConfigurableTextView(mContext);
            footerTipsView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            footerTipsView.setGravity(Gravity.CENTER);
            // 15 dp of padding above and below, converted to pixels.
            footerTipsView.setPadding(0, AppUtils.dip2px(15.0F), 0,
                    AppUtils.dip2px(15.0F));
            footerTipsView
                    .setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
            footerTipsView
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            AppUtils.getDimensionPixelSize(R.dimen.contact_list_detail_text_size));
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setBackgroundResource(R.drawable.common_item_background_color);
            layout.addView(footerTipsView);
            contactListView.addFooterView(layout);
        }

        // LOAD MORE
        if (loadMoreView == null) {
            loadMoreView = new CollectionFileListLoadMoreView(getActivity());
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils
                    .getDimensionPixelSize(R.dimen.message_item_text_size));
            loadMoreView.setProgress(true);
            loadMoreView.setTextContent(R.string.collection_item_loading);
            LinearLayout layout = new LinearLayout(getActivity());
            layout.addView(loadMoreView);
            layout.setBackgroundResource(R.drawable.common_item_background_color);
            // Added with isSelectable false, so taps on the spinner row do not reach onItemClick.
            contactListView.addFooterView(layout, null, false);
        }

        // Sets the right visibility on the new footers right away; the spinner starts hidden.
        refreshFooters();
    }

    /**
     * Hides both the invite row and the divider next to it.
     */
    public void hideInviteItem() {
        inviteNewMemberItem.setVisibility(View.GONE);
        mRootView.findViewById(com.tencent.R.id.divider).setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each resume refreshes the watermark, reloads from the root when at the top level, and posts
     * a repaint that runs only while resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateWaterMask();
        resetRootDepartment();
        postWhenResumed(refreshRunnable);
    }

    @Override
    public void onTopBarCreated() {
        super.onTopBarCreated();
        // Also resets once the top bar exists, since isTopLevel and the top bar depend on state
        // that may have been set after initData.
        resetRootDepartment();
    }

    /**
     * Only the top-level instance drops its department and reloads from the root. Deeper levels
     * keep their department across resumes.
     */
    private void resetRootDepartment() {
        if (isTopLevel()) {
            currentDepartment = null;
            loadData(true, true);
            contactProvider = EnterpriseService.getInstance().getCurrentEnterpriseEntity();
            hideInviteItem();
        }
    }

    /**
     * Returns early when the fragment is not attached. Otherwise it pushes index labels, rows,
     * department, type and watermark into the adapter, then updates the empty view, footers and
     * index bar from the same data.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (isAdded() == false) {
            return;
        }
        refreshTopBar();
        if (contactAdapter != null) {
            contactAdapter.setIndexLabels(indexLabels);
            contactAdapter.setDataList(contactItems, false);
            contactAdapter.setDepartment(currentDepartment);
            contactAdapter.setType(mType);
            contactAdapter.setWaterMaskEnabled(shouldShowWaterMask());
            updateWaterMask();
            contactAdapter.notifyDataSetChanged();
            int size = contactAdapter.getDataList().size();
            Log.i(TAG, "refreshView, size: " + size + ", " + ((size != 0) ? (contactAdapter.getDataList().get(0)) : ""));
            // Throttles the online-status request. Example: a repaint with one pending is replaced
            // by a single message 1200 ms later; with none pending, and the online feature on, one
            // is sent now and one 1200 ms later.
            if (mHandler.hasMessages(103)) {
                mHandler.removeMessages(103);
                mHandler.sendEmptyMessageDelayed(103,
                        1200L);
            } else {
                if (UserManager.isOnlineFeatureOn()) {
                    mHandler.sendEmptyMessage(103);
                    mHandler.sendEmptyMessageDelayed(103,
                            1200L);
                }
            }

        }
        updateNoRightsView();
        refreshFooters();
        refreshIndexBar();
    }

    /**
     * Chooses between the list and the empty panel. In the organization view the count is the
     * adapter's rows, in other views the stored rows. The list view itself is always made visible.
     */
    private void updateNoRightsView() {
        int contactSize = 0;
        if (contactAdapter != null && mType == 0) {
            List<ContactItem> items = contactAdapter.getDataList();
            contactSize = items == null ? 0 : items.size();
        } else {
            contactSize = contactItems == null ? 0 : contactItems.size();
        }
        if (noRightsBody != null) {
            if (contactListView != null) {
                contactListView.setVisibility(View.VISIBLE);
            }
            int itemsSize = contactItems == null ? 0 : contactItems.size();
            Log.i(TAG, "updateNoRightsView, IsLimitDisplayOrganization: " + DepartmentService.getDepartmentService().IsLimitDisplayOrganization() + ", type: " + mType + ", contactSize: " + itemsSize);
            // Any rows, or an unknown count, hide the panel, unless the department belongs to the
            // current corp; then the checks below decide.
            if ((contactSize > 0 || isCountUnknown()) && !isCurrentCorp()) {
                noRightsBody.setVisibility(View.GONE);
            } else {
                // A group-corp department whose access is forbidden gets its own icon and text,
                // with no header.
                if (fromType == 4 && currentDepartment != null && currentDepartment.getInfo().isGroupForbidAccess) {

                    noRightsHeader.setVisibility(View.GONE);
                    noRightsHeaderDivider.setVisibility(View.GONE);
                    noRightsTips
                            .setText(R.string.contact_list_empty_for_group_corp_forbidden);
                    noRightsIcon.setImageResource(R.drawable.icon_enterprise_empty);

                    noRightsIcon.setVisibility(View.VISIBLE);
                    noRightsBody.setVisibility(View.VISIBLE);
                } else if (isDisplayLimited()) {
                    noRightsHeader.setVisibility(View.VISIBLE);
                    noRightsHeaderDivider.setVisibility(View.VISIBLE);
                    noRightsIcon.setVisibility(View.GONE);
                    noRightsTips.setText(R.string.contact_list_empty_for_forbidden);
                    noRightsBody.setVisibility(View.VISIBLE);
                } else {
                    // An empty list picks icon and text by type. The starred, outer-friend and
                    // favorites views show their empty text right away; the organization view
                    // shows the loading spinner until hasLoaded is set and the sync state is not
                    // 1.
                    if (contactItems == null || contactItems.size() == 0 ) {
                        int state = getSyncState();
                        if (mType == 2) {
                            noRightsIcon.setImageResource(R.drawable.icon_important_contacts_empty);
                            noRightsTips.setText(R.string.important_friends_no_member);
                            ViewUtil.setVisibilityAndCheck(mProgressBar, View.GONE);
                        } else if (mType == 1) {
                            noRightsIcon.setImageResource(R.drawable.icon_department_no_member);
                            noRightsTips.setText(R.string.friends_add_no_member);
                            ViewUtil.setVisibilityAndCheck(mProgressBar, View.GONE);
                        } else if (mType == 3) {
                            noRightsIcon.setImageResource(R.drawable.icon_department_no_member);
                            noRightsTips.setText(R.string.contact_list_empty_no_contact);
                            ViewUtil.setVisibilityAndCheck(mProgressBar, View.GONE);
                        } else {
                            noRightsIcon.setImageResource(R.drawable.icon_department_no_member);
                            if (hasLoaded && state != 1){
                                noRightsTips.setText(R.string.contact_list_empty_no_rights);

                                ViewUtil.setVisibilityAndCheck(mProgressBar, View.GONE);
                            }else
                            {

                                ViewUtil.setVisibilityAndCheck(mProgressBar, View.VISIBLE);
                                noRightsTips.setText(R.string.contact_list_loading);

                            }
                        }
                        noRightsHeader.setVisibility(View.GONE);
                        noRightsHeaderDivider.setVisibility(View.GONE);
                        noRightsIcon.setVisibility(View.VISIBLE);
                        noRightsBody.setVisibility(View.VISIBLE);

                    }else {
                        // Rows exist, for example in the current corp, so the panel and spinner
                        // are hidden.
                        noRightsBody.setVisibility(View.GONE);
                        ViewUtil.setVisibilityAndCheck(mProgressBar, View.GONE);
                    }


                }
            }
        }
    }

    /**
     * True only when the department's extras carry a corp id equal to the signed-in corp's id; any
     * missing link gives false.
     */
    private boolean isCurrentCorp() {
        return currentDepartment != null
                && currentDepartment.getInfo() != null
                && currentDepartment.getInfo().extras != null
                && currentDepartment.getInfo().extras.corpId == AccountManager.getCurrentCorpInfo().getCorpId();
    }

    public boolean isCountUnknown() {
        return userCount == -1;
    }

    /**
     * Departments reached from another corp (fromType 3 or 4) are never limited. Otherwise the
     * limit applies when the service reports limited display, the view is the organization list
     * and no contact is starred.
     */
    private boolean isDisplayLimited() {
        boolean isLimited = false;
        if ((fromType == 3 || fromType == 4)
                && !isCurrentCorp()) {
            return isLimited;
        }
        isLimited = DepartmentService.getDepartmentService()
                .IsLimitDisplayOrganization()
                && mType == 0
                && !hasStarContacts();
        LogUtil.w(TAG, "checkIsLimitDisplayOrganization()", isLimited);
        return isLimited;
    }

    /**
     * The favorites view always shows the summary built from its rows. Other views hide the footer
     * when limited or when the count is at most 1. Example: a department with 35 members shows the
     * total line, with a prefix at the root when group-corp roots exist.
     */
    private void updateCountText() {
        if (footerTipsView == null) {
            return;
        }
        if (mType == 3) {
            footerTipsView.setText(ContactListHelper.buildSummaryText(contactItems));
        } else {
            boolean limited = isDisplayLimited();
            int count = getTotalCount();
            if (limited || count <= 1) {
                footerTipsView.setVisibility(View.GONE);
            } else {
                footerTipsView.setVisibility(View.VISIBLE);

                SpannableStringBuilder sb = new SpannableStringBuilder();
                if (fromType == 0 && isTopLevel() && hasGroupCorpRoots() && mType == 0) {
                    sb.append(AppUtils.getString(R.string.contact_total_root_department_prefix));
                }
                sb.append(AppUtils.getString(R.string.contact_department_totoal, count));
                // The text is written only when rows exist, and the separate count tip is hidden
                // then.
                if (contactItems != null && contactItems.size() != 0) {
                    footerTipsView.setText(sb);
                    ViewUtil.setVisibilityAndCheck(userCountTips, View.GONE);
                }
                // Over 5000 loaded users, the over-limit note is added to the same builder and the
                // footer allows two lines; this is also the cap canLoadMore enforces.
                if (contactAdapter != null && contactAdapter.getUsers() != null && contactAdapter.getUsers().size() > 5000) {
                    sb.append(AppUtils.getString(R.string.load_contact_fregment_over_max));
                    footerTipsView.setMaxLines(2);
                    footerTipsView.setText(sb);
                }
            }
        }
    }

    /**
     * A set department's own user count wins over the count of the last result.
     */
    private int getTotalCount() {
        int count = userCount;
        if (currentDepartment != null) {
            count = currentDepartment.getInfo().userCount;
        }
        return count;
    }

    /**
     * Each footer is updated only if it exists; the spinner is always hidden, ending any load-more
     * state.
     */
    private void refreshFooters() {
        if (footerTipsView != null) {
            updateCountText();
        }
        if (addFriendItem != null) {
            updateAddItemVisibility();
        }
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the footer references when the view is destroyed, so initFooterViews re-creates them
     * for the next list view.
     */
    private void clearFooterViews() {
        if (footerTipsView != null) {
            footerTipsView = null;
        }
        if (loadMoreView != null) {
            loadMoreView = null;
        }
        if (addFriendItem != null) {
            addFriendItem = null;
        }
    }

    /**
     * The add row shows only in builds that are neither custom nor OEM, in the organization view
     * at the top level, with member adding enabled and fewer than 20 users. Example: 19 users
     * shows it, 20 hides it.
     */
    private void updateAddItemVisibility() {
        if (addFriendItem == null) {
            return;
        }
        if (!BuildFlags.isCustomBuild
                && !BuildFlags.isOemBuild
                && mType == 0
                && userCount < 20 && shouldShowAddItem() && isTopLevel()) {
            addFriendItem.setVisibility(View.VISIBLE);
            if (addFriendText != null) {
                addFriendText.setText(R.string.workmate_add_item_text);
            }
            addFriendItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsUtil.reportEvent(78502868, "invite_addrlist_bottom_click", 1);
                    AppJumpHelper.openAddContactPage(EnterpriseService
                            .getInstance().getCurrentEnterpriseEntity(),
                            getActivity(), 5, 3);
                }
            });
        } else {
            addFriendItem.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads only when nothing is listed yet, so a refresh request does not reload a list that
     * already has rows.
     */
    @Override
    public void onRefreshData() {
        if (null == contactItems || contactItems.size() <= 0) {
            loadData(true, true);
        }
    }

    /**
     * Re-adds the contact observer for logged-in users and clears the department;
     * resetRootDepartment then reloads only if this instance counts as top level.
     */
    public void resetAndReload() {
        if (AccountManager.isLoggedIn()) {
            ContactService.getService().addContactServiceObserver(mContactServiceObserver);
        }
        currentDepartment = null;
        resetRootDepartment();
    }

    /**
     * Resets the count and sends each type to its own loader. Each loader finishes in
     * handleDepartmentResult, directly or through onContactsLoaded.
     */
    private void loadData(boolean onlyCountLocal, boolean forceRefresh) {
        userCount = 0;
        if (mType == 2) {
            loadStarContacts();
        } else if (mType == 3) {
            loadFavoriteContacts();
        } else if (mType == 1) {
            loadContactsByType(4);
        } else {
            StatisticsUtil.reportShow("Show_Organization");
            // Without forcing, a list already over 1000 users asks for that many again, so a
            // reload does not shrink it. Example: 2400 loaded gives 2400; a forced load or at most
            // 1000 loaded gives 1000.
            int count = !forceRefresh && contactAdapter != null && contactAdapter.getUsers() != null && contactAdapter.getUsers().size() > 1000 ? contactAdapter.getUsers().size() : 1000;
            // Starts at offset 0 and passes this fragment as the ContactLoadCallback.
            ContactDataHelper.loadChildrenSubIfAllowed(currentDepartment, this, 0L, count, true);
        }
    }

    /**
     * Fetches the next page of 1000 members after the highest head id already shown and appends it
     * through handleContactsLoaded.
     */
    private void loadDepartmentContacts() {
        long maxOrderId = getMaxHeadId();
        ContactDataHelper.loadSubUsersIfAllowed(currentDepartment,
                new ContactDataHelper.ContactLoadCallback() {
                    @Override
                    public void onContactsLoaded(Department department,
                                                 List<ContactItem> list, long[] moveMembers) {
                        handleContactsLoaded(department, list, moveMembers);
                    }
                }, maxOrderId, 1000);
    }

    /**
     * Largest head id among member rows, used as the paging cursor. Example: head ids 12, 40 and 7
     * give 40; no member rows give 0.
     */
    private long getMaxHeadId() {
        long maxOrderId = 0;
        if (contactItems != null) {
            for (ContactItem item : contactItems) {
                if (item.mType == 1) {
                    long headId = item.getUserExtras().headID;
                    if (headId > maxOrderId) {
                        maxOrderId = headId;
                    }
                }
            }
        }
        return maxOrderId;
    }

    /**
     * Looks up the starred ids and keeps only users in the same corp or listed as friends; others
     * are logged and skipped. The result goes to handleDepartmentResult with a null department, so
     * it is taken only while no department is set.
     */
    private void loadStarContacts() {
        final ProfileSettings settings = Application.getInstance()
                .GetProfileManager().GetCurrentProfile().getSettings();
        final long[] starIds = settings.getContactStarList();
        final ArrayList<ContactItem> importantContacts = new ArrayList<>();
        UserManager
                .getUsersByIdWithScene(starIds, 12, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int err, User[] users) {
                        try {
                            if (users != null) {

                                for (User user : users) {
                                    if (EnterpriseManager.isSameCorp(user.getInfo().corpid)
                                            || EnterpriseManager.isFriend(user.getInfo().remoteId)) {
                                        importantContacts.add(new ContactItem(1, user, false, false));
                                    } else {
                                        LogUtil.w(TAG, "makeImportantContactData has deleted friend ", user.getInfo().remoteId);
                                    }
                                }
                            }
                            List<ContactItem> contactItems = ContactItemConverter
                                    .convertToItems(importantContacts);
                            // The starred ids are passed as the move-member array, so
                            // batchMoveCount becomes the number of starred ids.
                            handleDepartmentResult(null, contactItems, starIds);
                        } catch (Throwable e) {
                            LogUtil.w(TAG, "GetUserById: ", e);
                        }
                    }
                });
    }

    /**
     * Builds the favorites list: favorite users first, then favorite departments, both through
     * addDepartmentEntries, which always ends in handleDepartmentResult.
     */
    private void loadFavoriteContacts() {
        final ArrayList<ContactItem> favoriteItems = new ArrayList<>();

        // With favorite contacts off, only departments are gathered, with an empty id array.
        if (!AppUtils.runtimeService.isFavContactEnabled()) {
            addDepartmentEntries(favoriteItems, new long[]{});
            return;
        }
        final ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
        final long[] favoriteIds = settings.getFavoriteCollectList();
        // No favorite user ids means no lookup; departments are added straight away.
        if (ArrayUtils.isEmpty(favoriteIds)) {
            addDepartmentEntries(favoriteItems, favoriteIds);
            return;
        }
        UserManager.getUsersByIdWithScene(favoriteIds, 12, 0L,
                new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errCode, User[] users) {
                        try {
                            ArrayList<ContactItem> list = new ArrayList<>();
                            if (users != null) {
                                for (User user : users) {
                                    list.add(new ContactItem(1, user, false, false));
                                }
                            }
                            List<ContactItem> contacts = ContactItemConverter
                                    .convertToItems(list);
                            favoriteItems.addAll(contacts);
                            addDepartmentEntries(favoriteItems, favoriteIds);
                        } catch (Throwable e) {
                            LogUtil.w(TAG, "GetUserById: ", e);
                        }
                    }
                });
    }

    /**
     * Appends favorite departments to the given users and hands the whole list on. It returns
     * without departments when display is limited in the favorites view, favorite departments are
     * off, or none are saved.
     */
    private void addDepartmentEntries(final ArrayList<ContactItem> alreadyExists,
                                      final long[] favoriteIds) {

        if ((mType == 3)
                && DepartmentService.getDepartmentService()
                .IsLimitDisplayOrganization()) {
            handleDepartmentResult(null, alreadyExists, favoriteIds);
            return;
        }

        if (!AppUtils.runtimeService.isFavPartyEnabled()) {
            handleDepartmentResult(null, alreadyExists, favoriteIds);
            return;
        }

        final ProfileSettings settings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
        final long[] departments = settings.getFavoriteDepartments();

        if (ArrayUtils.isEmpty(departments)) {
            handleDepartmentResult(null, alreadyExists, favoriteIds);
            return;
        }

        final DepartmentService ds = DepartmentService.getDepartmentService();
        ds.getDepartmentsByIds(departments, new IGetChildDepartmentsCallback() {
            @Override
            public void onResult(int errCode, Department[] departments) {
                LogUtil.d(TAG, "updateCurrentDepartment()->getDepartmentsByIds():", errCode, departments != null ? departments.length : 0);
                if (departments != null && departments.length > 0) {
                    List<ContactItem> departmentsEntries = new ArrayList<>();
                    for (Department dept : departments) {
                        departmentsEntries.add(new ContactItem(
                                2, dept, false));
                    }
                    // Departments are sorted among themselves and appended after the users, so
                    // users come first.
                    ContactListHelper.sortByInitialLetter(departmentsEntries);
                    alreadyExists.addAll(departmentsEntries);
                }
                // Called on error or empty results too, so the favorites list always completes
                // with whatever users were found.
                handleDepartmentResult(null, alreadyExists, favoriteIds);
            }
        });
    }

    private void loadContactsByType(int nType) {
        FriendDataHelper.loadMatchedContacts(nType, matchedContactCallback);
    }

    /**
     * Pushes current state to the adapter and reloads without forcing, so a long paged list keeps
     * its length.
     */
    @Override
    public void updateData() {
        LogUtil.d(TAG, "updateDataContactList start", getClass().getName());

        contactAdapter.setSelectMode(selectMode);
        contactAdapter.setDataList(contactItems, false);
        contactAdapter.setDepartment(currentDepartment);
        loadData(true, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the list position to an adapter position by removing the header rows.
        position = position - contactListView.getHeaderViewsCount();

        ContactItem item = (ContactItem) contactAdapter.getItem(position);
        if (item == null) {
            LogUtil.e(TAG, "data null in pos:", position);
            return;
        }

        // In select mode only member rows toggle; department and shortcut rows do nothing.
        if (selectMode == 1) {
            if (item.mType == 1) {
                boolean checked = contactAdapter.isItemChecked(position);
                contactAdapter.setItemSelectedAt(position, !checked);
                if (selectListener != null) {
                    selectListener.onItemSelected(this, item, !checked);
                }
            }
        } else {
            if (item.mType == 1) {
                // In the starred view the detail page opens through the validity check, and its
                // result comes back with request code 2.
                if (mType == 2) {
                    openUserDetailChecked(item.mUser);
                } else {
                    openUserDetail(item.mUser);
                }
            } else if (item.mType == 2) {
                // Starts the timer read by the next result handler when perf logging is on.
                departmentOpenStartTime = System.currentTimeMillis();
                navigateDepartment(item, true);
            } else if (item.mType == 4
                    && item.getItemId() == -200004L) {
                openAddContact(false);
            } else if (item.mType == 4
                    && item.getItemId() == -1110L) {
                openStarContactsPage();
            } else if (item.mType == 4
                    && item.getItemId() == -1112L
                    ) {
                openFavoritePage();
            } else if (item.mType == 4
                    && item.getItemId() == -200006L
                    ) {
                openFriendAddList();
            } else if (item.mType == 4
                    && item.getItemId() == -200007L
                    ) {
                openOutFriendPage();
            } else if (item.mType == 4
                    && item.getItemId() == -200009L
                    ) {
                openAddFriend();
            } else if (item.mType == 4
                    && item.getItemId() == -200013L
                    ) {
                getActivity().startActivity(NameCardListActivity.newIntent(getActivity(),
                        new NameCardListActivity.LaunchParams()));
            } else if (item.mType == 4
                    && item.getItemId() == -200015L
                    ) {
                openGroupSavedList();
            }
            release();
        }
    }

    /**
     * Opens the detail page only when checkMemberValid passes, and passes the current department
     * id, or -1 at the root.
     */
    private void openUserDetailChecked(User mItem) {
        if (mItem != null) {
            long departmentId = currentDepartment == null ? -1
                    : currentDepartment.getInfo().remoteId;
            if (FriendsAddManager.checkMemberValid((Context) getActivity(), mItem, (Runnable) null)) {
                Intent intent = new Intent(getActivity(),
                        ContactDetailActivity.class);
                intent.putExtra("extra_key_user_info", mItem);
                intent.putExtra("extra_key_dept_id",
                        departmentId);
                startActivityForResult(intent,
                        2);
            }
        }
    }

    private void openUserDetail(User user) {
        long departmentId = currentDepartment == null ? -1
                : currentDepartment.getInfo().remoteId;
        // Passes the current department id, or -1 at the root.
        ContactDetailActivity.start(getActivity(), user, departmentId);
    }

    /**
     * Opens a new instance of this fragment in starred mode (type 2) in the shared container.
     */
    private void openStarContactsPage() {
        ContactListFragment fragment = new ContactListFragment();
        fragment.setType(2);
        this.switchFragment(fragment, R.id.fragment_container1, true);
    }

    /**
     * Opens a new instance in favorites mode (type 3) in the shared container.
     */
    private void openFavoritePage() {
        ContactListFragment fragment = new ContactListFragment();
        fragment.setType(3);
        this.addFragment(fragment, R.id.fragment_container1);
    }

    /**
     * Does nothing when checkOfflineAndTip returns true. Otherwise it clears the tips flag, starts
     * a contact list sync and opens either the friend list activity or a type 1 instance of this
     * fragment.
     */
    private void openOutFriendPage() {
        if (!ConnectReceiver.checkOfflineAndTip(getActivity(), R.string.offline_lookup_friend)) {
            ConfigFactory.setOutFriendWechatTipsShown(false);

            EnterpriseManager.getInstance().syncContactList();
            if (EnterpriseManager.useOutFriendListActivity) {
                AppUtils.startActivitySafely(getActivity(), OutFriendListActivity.createIntent(getActivity(), 1, 0L, ""));
            } else {
                ContactListFragment fragment = new ContactListFragment();
                fragment.setType(1);
                this.switchFragment(fragment, R.id.fragment_container1, true);
            }
        }
    }
    
    private void openAddFriend() {
        Intent intent = new Intent(getActivity(), FriendsAddActivity.class);
        // Friend type 7 is passed here; openFriendAddList passes 5 to the same activity.
        intent.putExtra("extra_key_friend_type",
                7);
        getActivity().startActivity(intent);
    }
    
    private void openFriendAddList() {
        Intent intent = new Intent(getActivity(), FriendsAddActivity.class);
        intent.putExtra("extra_key_friend_type",
                5);
        getActivity().startActivity(intent);
    }
    
    private void openGroupSavedList() {
        Intent intent = GroupSavedListActivity.createIntent(getActivity());
        getActivity().startActivity(intent);
    }

    /**
     * Opens a department row in a child fragment, unless it is blocked. The child gets the path
     * extended by the current name, the next depth, the current select mode, and mType kept only
     * when it is 4 or 7 (otherwise 0).
     */
    private void navigateDepartment(ContactItem item, boolean pushStack) {
        if (item == null || item.mType != 2) {
			/* 非部门则不响应 */
            return;
        }
        Department dept = item.getDepartment();
        long destId = dept == null ? -1 : dept.getInfo().remoteId;
        long currId = currentDepartment == null ? -1 : currentDepartment.getInfo().remoteId;

        // True only in mType 7 while inside a virtual group department.
        boolean vdDept = mType == 7 && currentDepartment != null && currentDepartment.getInfo() != null && currentDepartment.getInfo().isVirtualGroupDepartment;
        // Normal rows are blocked only when they point at the department already shown. Group-corp
        // rows (sub type 10), and rows inside a virtual group department, are blocked when
        // shouldBlockGroupCorpEntry says so. Example: tapping a row whose id equals the current
        // one does nothing.
        boolean destDept = (!vdDept && item.getSubType() != 10) ? destId == currId
                : EnterpriseManager.shouldBlockGroupCorpEntry(getActivity());

        if (destDept) {
            return;
        }
        // The hosting activity becomes the child's select listener only if it implements
        // SelectListener.
        ContactListFragment fragment = createInstance(getActivity() instanceof ContactListFragment.SelectListener ? (ContactListFragment.SelectListener) getActivity() : null);
        if (item.getSubType() == 3) {
            fragment.setFromType(3);
        } else if (vdDept || item.getSubType() == 10) {
            fragment.setFromType(4);
        } else {
            // Keeps a non-zero fromType; 0 becomes 1, so children of an ordinary root no longer
            // count as top level.
            fragment.setFromType(fromType != 0 ? fromType : 1);
        }


        fragment.setDepartment(dept);
        List<String> path = new ArrayList<>();
        if (departmentPath != null) {
            path.addAll(departmentPath);
        }
        if (currentDepartment != null && currentDepartment.getInfo() != null) {
            path.add(currentDepartment.getInfo().name);
        }
        LogUtil.w(TAG, "navDepartment departmentPath", path);
        fragment.setDepartmentPath(path);
        fragment.setDepth(computeLevel());
        fragment.setSelectMode(selectMode);
        fragment.setType(mType == 4 || mType == 7 ? mType : 0);
        addFragment(fragment, R.id.fragment_container1);

    }

    /**
     * Every child is built through this method, so a subclass can return its own type.
     */
    protected ContactListFragment createInstance(ContactListFragment.SelectListener selectListener) {
        return new ContactListFragment(selectListener);
    }

    /**
     * One observer per fragment, moved between departments by observeDepartment.
     */
    IDepartmentObserver departmentObserver = new DepartmentObserver(this);

    /**
     * Reacts to changes on the observed department. Member changes replace the member rows through
     * refreshUsers; child department changes fetch those ids and replace the department rows.
     */
    class DepartmentObserver implements IDepartmentObserver {
        private SuperFragment ownerFragment = null;

        public DepartmentObserver(SuperFragment fragment) {
            ownerFragment = fragment;
        }

        @Override
        public void onPropertyChanged(Department department) {
        }

        @Override
        public void onMembersChanged(User[] users) {
            LogUtil.d(TAG, "onMembersChanged()", currentDepartment != null ? currentDepartment.getChildDepartmentsCount() : 0, users != null ? users.length : 0);
            refreshUsers(users);
        }

        @Override
        public void onChildsDepartmentChanged(long[] ids) {
            DepartmentService.getDepartmentService().getDepartmentsByIds(ids, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int i, Department[] departments) {
                    // Only a zero result code rebuilds the rows; errors are logged and the list
                    // stays.
                    if (i == 0) {
                        loadChildDepartmentResults(departments);
                    } else {
                        LogUtil.w(TAG, "onChildsDepartmentChanged Error: ", i);
                    }
                }
            });
        }
    }

    /**
     * Result of the outer-friend load. Only errCode 0 is applied, and with a null department it is
     * taken only while no department is set.
     */
    FriendDataHelper.ContactListCallback matchedContactCallback = new FriendDataHelper.ContactListCallback() {
        @Override
        public void onContactListResult(int errCode, List<ContactItem> contactItems, int nType, String nextCookies, boolean result) {
            LogUtil.d(TAG, "mMatchedContactListCallback -> onGetMatchedContactList:", errCode, nType, contactItems.size());
            if (errCode == 0) {
                handleDepartmentResult(null, contactItems, null);
            }
        }
    };

    /**
     * Looks for the current department in each list of the enterprise department map and returns
     * the list size minus its index, or -1 when absent. A later key overwrites an earlier match.
     * Example: index 1 in a list of 5 gives 4.
     */
    private int findDepartmentPosition() {
        int position = -1;
        Map<Long, List<Department>> map = EnterpriseManager.getInstance().getDepartments(false);
        Set<Long> keys = map.keySet();
        for (Long key : keys) {
            List<Department> list = map.get(key);
            int tmpPos = list.indexOf(currentDepartment);
            if (tmpPos >= 0) {
                position = list.size() - tmpPos;
            }
        }
        return position;
    }

    /**
     * A found position plus one is the depth. When absent, the parent's depth plus one is used, or
     * 0 if the parent's depth was 0. Example: position 4 gives 5; absent with depthLevel 2 gives
     * 3.
     */
    private int computeLevel() {
        int level = findDepartmentPosition();
        if (level < 0) {
            if (depthLevel > 0) {
                level = depthLevel + 1;
            } else {
                level = 0;
            }
        } else {
            level++;
        }
        return level;
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int buttonId) {
        switch (buttonId) {
            case 1: {
                handleBack();
            }
            break;
            case 8: {
                int syncState = getSyncState();
                // The more menu is ignored while the sync state is 1.
                if (syncState != 1) {
                    showDropdown(button);
                }
            }
            break;
            case 16: {
                onSearchClicked();
            }
            break;
            // Button 32 opens the star picker in the starred view and otherwise only leaves select
            // mode.
            case 32: {
                if (mType == 2) {
                    openStarContactPicker();
                } else if (isSelectMode()) {
                    exitSelectMode();
                }
            }
            break;
            case 128: {
                if (mType == 1) {
                    openAddContact(true);
                }
            }
            break;
        }
    }

    /**
     * Opens the multi-picker with the current stars preselected; onActivityResult replaces the
     * star list with the picked users on request code 108.
     */
    private void openStarContactPicker() {
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.REST_FOR_ADDS, 1);
        ProfileSettings settings = Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getSettings();
        long[] selectedStar = settings.getContactStarList();
        SelectFactory.startMultiSelectForFragment(this,
                108, selectedStar, null);
    }

    private boolean isSelectMode() {
        return selectMode == 1;
    }

    /**
     * Leaves multi-select, tells the listener and repaints; the topic_refresh_select event also
     * ends up here.
     */
    public void exitSelectMode() {
        selectMode = 0;
        contactAdapter.setSelectMode(selectMode);
        notifySelectMode(true);
        refreshView();
    }

    /**
     * The listener is told true when selection starts, so the argument is the inverse of normal.
     */
    private void notifySelectMode(boolean normal) {
        if (selectListener != null) {
            selectListener.onSelectModeChanged(!normal);
        }
    }

    /**
     * Pops the back stack when this is the root activity's list without a top bar, otherwise uses
     * the base back handling. Any exception is logged instead of thrown.
     */
    private void handleBack() {
        try {
            if (isRootActivity() && !isNeedTopBar()) {
                getFragmentManager().popBackStack();
            } else {
                super.onBackClick();
            }
        } catch (Throwable e) {
            LogUtil.w(TAG, "onBackClicked ", e);
        }
    }

    private void onSearchClicked() {
        Intent intent = new Intent(getActivity(),
                DepartmentSearchActivity.class);
        intent.putExtra("popupAnimation", true);
        startActivity(intent);
    }

    /**
     * Scrolls to the first row after the headers, and only when at least one such row exists.
     */
    @Override
    public void onDoubleClicked() {
        if (contactListView.getCount() > contactListView.getHeaderViewsCount()) {
            contactListView.setSelection(contactListView.getHeaderViewsCount());
        }
    }

    @Override
    public void onConfigChanged() {
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    private void openAddFriendMenu() {
        EnterpriseManager.markAddFriendMenuEntered();
        Intent intent = new Intent(getActivity(), FriendsAddMenuActivity.class);
        getActivity().startActivity(intent);
        StatisticsUtil.reportEvent(78502730, "ExternalContact_add_enter", 1);
    }

    /**
     * sourcePage picks the add-from value, 2 from the top bar or dropdown and 3 from rows. In the
     * outer-friend view with adding allowed, it clears the red point on button 8 and opens the
     * friend add menu instead.
     */
    private void openAddContact(boolean sourcePage) {
        int addFromType = 3;
        if (sourcePage) {
            addFromType = 2;
        }
        if (mType == 1 && EnterpriseManager.canAddOutFriend()) {
            getTopBar().setRedPointVisible(8, false);
            openAddFriendMenu();
        } else {
            AppJumpHelper.openAddContactPage(EnterpriseService.getInstance()
                            .getCurrentEnterpriseEntity(), getActivity(),
                    2, addFromType);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_new_member_item:
                openAddContact(false);
                break;
        }
    }

    /**
     * Marks the list as loaded when shouldMarkLoaded agrees, then applies the result.
     */
    @Override
    public void onContactsLoaded(Department department, List<ContactItem> list, long[] moveMemers) {
        if (shouldMarkLoaded(list)) {
            hasLoaded = true;
        }
        handleDepartmentResult(department, list, moveMemers);
    }

    /**
     * True only the first time a result arrives that is not a root department list while the sync
     * state is neither 1 nor 0. Once hasLoaded is set this stays false.
     */
    private boolean shouldMarkLoaded(List<ContactItem> list) {
        int state = getSyncState();
        boolean isRootDepartment = isRootDepartmentList(list);
        boolean hasFinishLoadedDepartments = !hasLoaded && !isRootDepartment && (state != 1 && state != 0);
        Log.v(TAG, "deptState: " + state + ", mHasLoaded: " + hasLoaded
                + ", isRootDepartment: " + isRootDepartment
                + ", hasFinishLoadedDepartments: " + hasFinishLoadedDepartments);
        return hasFinishLoadedDepartments;
    }

    /**
     * A list counts as root when its first row is a department whose parent id is 0; an empty or
     * null list does not.
     */
    private boolean isRootDepartmentList(List<ContactItem> list) {
        if (list != null && list.size() > 0) {
            ContactItem item = list.get(0);
            return item.mType == 2 &&
                    item.getDepartment() != null &&
                    item.getDepartment().getInfo() != null &&
                    item.getDepartment().getInfo().parentDepartmentRemoteId == 0;
        }
        return false;
    }

    /**
     * Paging needs a full last batch, an adapter with users, and at most 5000 users loaded.
     * Example: 5000 users still allows one more page, 5001 stops it.
     */
    private boolean canLoadMore() {
        return listFull
                && contactAdapter != null
                && contactAdapter.getUsers() != null
                && contactAdapter.getUsers().size() <= 5000;

    }

    /**
     * Appends a page to the rows already shown instead of replacing them, so counts and move
     * counts add up across pages. Exceptions are logged and the list stays as it was.
     */
    private void handleContactsLoaded(final Department department, final List<ContactItem> list, final long[] moveMembers) {
        try {
            boolean isLimit = isDisplayLimited();
            listFull = list != null && list.size() >= 1000;
            loadingMore = false;
            // listFull and loadingMore are updated before this check, so a dropped result still
            // ends the loading state.
            if (department != currentDepartment) {
                return;
            }
            userCount += list != null && !isLimit ? list.size() : 0;
            if (moveMembers != null) {
                batchMoveCount += moveMembers.length;
            }
            boolean gotoChildren = false;
            // At the root, a result of exactly one department means the user sees that department
            // directly: it becomes the current one and a forced load replaces this result.
            if (currentDepartment == null) { // root department
                ContactItem item = list != null && list.size() == 1 ? list.get(0)
                        : null;
                if (item != null && item.mDepartment != null) {
                    setDepartment(item.mDepartment);
                    loadData(true, true);
                    gotoChildren = true;
                }
            }
            if (!gotoChildren) {
                ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
                // At the top of the organization view, existing shortcut and group-corp rows are
                // filtered out, since addSpecialEntries and appendGroupCorp add them again below.
                if (mType == 0 && isTopLevel()) {
                    filterItems(contactAdapter.getDataList(), contacts, null, 3);
                } else {
                    contacts.addAll(contactAdapter.getDataList());
                }
                // While display is limited, the new page is dropped and only the old rows are
                // rebuilt.
                if (!isLimit) {
                    contacts.addAll(list);
                }
                sortAndIndex(contacts);
                addSpecialEntries(contacts);
                appendGroupCorp(contacts);
                contactItems = contacts;
                // Repaints right away, unlike handleDepartmentResult, which posts the repaint
                // until resumed.
                refreshView();
                if (BuildFlags.isPerfLogEnabled
                        && departmentOpenStartTime != 0) {
                    String deptName = currentDepartment != null
                            && currentDepartment.getInfo() != null ? currentDepartment
                            .getInfo().name : "";
                    long costTime = (System.currentTimeMillis() - departmentOpenStartTime);
                    LogUtil.d(TAG, "PERFORMANCE open department time: ", costTime,
                            " deptName: ", deptName);
                    departmentOpenStartTime = 0;
                }
            }
        } catch (Throwable e) {
            LogUtil.w(TAG, "handleContactAndDepartmentGot: ", e);
        }
    }

    /**
     * Entries apply at top level only. They are collected in the order -200009, -1110 (while any
     * contact is starred), -1112, -200015, -200013, -200006, -200007 and inserted before all
     * contacts, so they sit above the sorted list and get no index letter.
     */
    private void addSpecialEntries(ArrayList<ContactItem> contacts) {
        if (isTopLevel()) {
            ArrayList<ContactItem> specialEntries = new ArrayList<>();
            if (mType == 0
                    && EnterpriseManager.isWorkmateEntryEnabled()) {
                specialEntries.add(new ContactItem(
                        -200009, 0));
            }
            if (mType == 0 && hasStarContacts()) {
                specialEntries.add(new ContactItem(-1110, 0));
            }
            if (mType == 0) {
                addInviteEntry(specialEntries);
            }
            if (mType == 0) {
                addNameCardEntry(specialEntries);
            }
            if (mType == 0 && AppConfig.businessCardEnabled) {
                specialEntries.add(new ContactItem(-200013, 0));
            }
            boolean added = false;
            if (mType == 0) {
                if (EnterpriseManager.isNewFriendEntryEnabled()) {
                    ContactItem friendItem = new ContactItem(
                            -200006,
                            0);
                    // Only the first of the two friend entries carries the section title text, so
                    // the section gets a single heading.
                    friendItem.mExtraValue = AppUtils.getString(R.string.contact_list_out_friend_contact);
                    added = true;
                    specialEntries.add(friendItem);
                }
            }
            if (mType == 0
                    && (EnterpriseManager.canAddOutFriend()
                    || EnterpriseManager
                    .hasOutFriendEntry())) {
                ContactItem outItem = new ContactItem(
                        -200007,
                        0);
                if (!added) {
                    outItem.mExtraValue = AppUtils.getString(R.string.contact_list_out_friend_contact);
                }
                specialEntries.add(outItem);
            }
            contacts.addAll(0, specialEntries);
        }
    }

    /**
     * Replaces the whole list with a fresh result. Exceptions are logged and the list stays as it
     * was.
     */
    private void handleDepartmentResult(final Department department, final List<ContactItem> list, final long[] moveMembers) {
        try {
            boolean isLimit = isDisplayLimited();

            // Count, loading flag and page flag are set before the stale check, so the pager state
            // follows the newest result even when its rows are dropped.
            userCount = list != null && !isLimit ? list.size() : 0;
            loadingMore = false;
            listFull = list != null && list.size() >= 1000;
            // A result for a department other than the one shown, compared by identity, is
            // dropped.
            if (department != currentDepartment) {
                return;
            }
            if (department != null) {
                department.forceRefreshInfo();
            }
            if (moveMembers != null) {
                // The move-member array length replaces the previous count; no array gives 0.
                batchMoveCount = moveMembers.length;
            } else {
                batchMoveCount = 0;
            }

            boolean gotoChildren = false;
            if (currentDepartment == null) { // root department
                // Favorites are excluded from the root auto-descend, so a favorites list holding
                // one department stays a list.
                ContactItem item = list != null && list.size() == 1
                        && mType != 3 ? list
                        .get(0) : null;
                if (item != null && item.mDepartment != null) {
                    setDepartment(item.mDepartment);
                    loadData(true, true);
                    gotoChildren = true;
                }
            }

            if (!gotoChildren) {
                ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();

                if (!isLimit) {
                    contacts.addAll(list);
                }

                sortAndIndex(contacts);
                addSpecialEntries(contacts);
                appendGroupCorp(contacts);
                contactItems = contacts;
                // The repaint runs only once the fragment is resumed, so results arriving in the
                // background wait for onResume.
                postWhenResumed(refreshRunnable);
                if (BuildFlags.isPerfLogEnabled
                        && departmentOpenStartTime != 0) {
                    String deptName = (currentDepartment != null && currentDepartment.getInfo() != null) ? currentDepartment.getInfo().name : "";
                    long costTime = (System.currentTimeMillis() - departmentOpenStartTime);
                    LogUtil.d(TAG, "PERFORMANCE open department time: ", costTime,
                            " deptName: ", deptName);
                    departmentOpenStartTime = 0;
                }
            }
        } catch (Throwable e) {
            LogUtil.w(TAG, "handleContactAndDepartmentGot: ", e);
        }
    }

    private boolean shouldShowAddItem() {
        return EnterpriseManager.isAddMemberEnabled();
    }

    /**
     * Number of starred ids in the current profile, 0 when logged out.
     */
    private int getStarContactCount() {
        if (AccountManager.isLoggedIn()) {
            ProfileSettings profileSettings = Application.getInstance()
                    .GetProfileManager().GetCurrentProfile().getSettings();
            long[] starIds = profileSettings.getContactStarList();
            return AppUtils.getLongArrayLength(starIds);
        } else {
            return 0;
        }
    }

    private boolean hasStarContacts() {
        return getStarContactCount() > 0;
    }

    /**
     * Adds the -1112 entry, which onItemClick opens as the favorites page, only when there are
     * favorites.
     */
    private void addInviteEntry(List<ContactItem> list) {
        if (list != null && ContactListHelper.hasFavorites()) {
            ContactItem inviteEntry = new ContactItem(
                    -1112,
                    0);
            list.add(inviteEntry);
        }
    }

    //列表排序，通过#*ABCDEF由小到大排序,并且获取有效的列表值
    private void sortAndIndex(List<ContactItem> list) {

        // 排列
        if (list != null && list.size() > 0) {
            // 找出member有多少
            int memberCount = 0;
            // Members are counted first, because the member count decides whether an index is
            // built.
            final int total = list.size();
            for (int i = 0; i < total; i++) {
                ContactItem item = list.get(i);
                if (item != null && item.mType == 1) {
                    memberCount++;
                }
            }
            int groupStartPos = 0;
            try {
                // Fewer than 20 members means no index bar. Otherwise the fast path keeps an
                // already ordered list, and only an unordered one is bucket-sorted.
                if (memberCount < 20) {
                    setIndexLabels(null);
                } else if (!sortWithoutIndex(list)) {
                    sortAndBuildIndex(list);
                }
            } catch (Exception e) {
                // A failing sort is logged; the finally block still labels the first row.
                LogUtil.log(Log.WARN, TAG, "rio", e);
            } finally {
                // At the top level, the first row gets the section title when there are fewer than
                // 20 members or it has a display order above zero. The title is the department
                // label for the organization view, the outer-friend label for type 1, and empty
                // for other types.
                if (((list.size() > 0 && memberCount < 20) || ContactDataHelper.getDispOrder(list.get(0), currentDepartment) > 0)
                        && isTopLevel()) {
                    String typeName = "";
                    switch (mType) {
                        case 0:
                            typeName = AppUtils.getString(R.string.contact_department);
                            break;
                        case 1:
                            typeName = AppUtils.getString(R.string.contact_list_out_friend_contact);
                            break;
                    }
                    list.get(groupStartPos).mExtraValue = typeName;
                }
            }
        }
    }

    /**
     * Jumps to the position and, when the last visible position reaches the loaded user count,
     * tries to page more, so jumping near the end by index loads the rest.
     */
    protected void scrollToPosition(int position) {
        if (contactListView == null) {
            return;
        }

        contactListView.setSelection(position);
        if (contactAdapter != null) {
            if (contactAdapter.getUsers() != null && contactListView.getLastVisiblePosition() >= contactAdapter.getUsers().size()) {
                loadMoreIfNeeded();
            }
        }
    }

    /**
     * Shows the letter in the overlay and jumps to the first row the adapter finds for it.
     */
    protected void scrollToLetter(String letter) {
        if (contactListView == null) {
            return;
        }

        if (indexDialog != null) {
            indexDialog.setText(letter);
        }

        int index = contactAdapter.findPositionByName(letter);
        scrollToPosition(index);
    }

    protected void showIndexDialog() {
        // The overlay appears only while the index bar itself is visible.
        if (indexTitleView.getVisibility() == View.VISIBLE && indexDialog != null) {
            indexDialog.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexDialog() {
        indexDialog.setVisibility(View.GONE);
    }

    private ContactIndexTitleView.IndexTouchListener indexTouchListener = new ContactIndexTitleView.IndexTouchListener() {
        @Override
        public void onIndexSelected(int index, String indexName) {
            // The "%" entry scrolls without showing the letter overlay.
            if ("%".equals(indexName)) {
                scrollToLetter("%");
            } else {
                showIndexDialog();
                scrollToLetter(indexName);
            }
        }

        @Override
        public void onTouchUp() {
            // Hides the overlay 200 ms after the finger lifts; a new touch cancels the pending
            // hide.
            indexTouchActive = false;
            mHandler.removeCallbacks(hideIndexTask);
            mHandler.postDelayed(hideIndexTask, 200L);
        }

        @Override
        public void onTouchDown() {
            mHandler.removeCallbacks(hideIndexTask);
            indexTouchActive = true;
        }
    };

    /**
     * Message 103 asks the user service to watch the online status and holiday status of the users
     * currently visible; refreshView schedules it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 103: {
                    Collection<User> visableUsers = UserManager.getVisibleUsers(contactAdapter.getUsers());
                    UserManager.getInstance().watchOnlineStatus(visableUsers);
                    HolidayStatusObserver.getInstance().observeUserCollection(visableUsers);
                }
                break;
            }
        }
    };

    /**
     * Posted through postWhenResumed so a repaint requested in the background runs only once
     * resumed.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshView();
        }
    };

    private HideIndexDialogTask hideIndexTask = new HideIndexDialogTask();

    final class HideIndexDialogTask implements Runnable {
        private HideIndexDialogTask() {
        }

        @Override
        public void run() {
            hideIndexDialog();
        }
    }

    public void setIndexLabels(String[] labels) {
        indexLabels = labels;
    }

    /**
     * The bar shows only with at least one label, and gets the labels again each time.
     */
    public void refreshIndexBar() {
        if (indexTitleView != null) {
            if (indexLabels != null && indexLabels.length > 0) {
                indexTitleView.setIndexTitles(indexLabels);
                indexTitleView.setVisibility(View.VISIBLE);
            } else {
                indexTitleView.setVisibility(View.GONE);
            }
        }
    }

    private void showDropdown(View view) {
        prepareDropdown();
        dropdownMenu.showBelow(view);
    }

    /**
     * Builds the popup and its click routing once, but refills the items on every show so they
     * follow the current department and permissions.
     */
    private void prepareDropdown() {
        if (dropdownMenu == null) {
            dropdownMenu = new DropdownPopup(getActivity(),
                    AppUtils.getDimensionPixelSize(R.dimen.contact_list_dropdown_view_width));
            dropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    LogUtil.v(TAG, "onItemClick", position, id);
                    // Ids are the values given to each DropdownItem; 5 and 6 both open the add
                    // contact page, and 8 and 9 toggle the department favorite and broadcast the
                    // change.
                    switch ((int) id) {
                        case 1:
                            showAddDepartmentDialog();
                            break;
                        case 2:
                            showRenameDialog();
                            break;
                        case 3:
                            startBatchMove();
                            break;
                        case 4:
                            confirmDeleteDepartment();
                            break;
                        case 5:
                        case 6:
                            openAddContact(true);
                            break;
                        case 7:
                            showManageMenu();
                            break;
                        case 8:
                            ContactListHelper.favoriteDepartment(currentDepartment);
                            broadcastFavoriteChanged();
                            Toast.makeText(getActivity(),
                                    R.string.contact_list_had_favorite_department,
                                    Toast.LENGTH_SHORT).show();
                            break;
                        case 9:
                            ContactListHelper.unfavoriteDepartment(currentDepartment);
                            broadcastFavoriteChanged();
                            Toast.makeText(getActivity(),
                                    R.string.contact_list_had_unfavorite_department,
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
        List<DropdownItem> items = buildDropdownItems();
        dropdownMenu.setData(items);
    }

    /**
     * Items appear only in the organization view, not for departments reached from another corp
     * (fromType 3 or 4), and not while the sync state is 1. An empty list also hides the more
     * button in refreshTopBar.
     */
    private List<DropdownItem> buildDropdownItems() {
        List<DropdownItem> items = new ArrayList<DropdownItem>();
        if (mType == 0
                && fromType != 3
                && fromType != 4
                && getSyncState() != 1) {
            //邀请成员
            if (isInviteAllowed()) {
                items.add(new DropdownItem(R.drawable.drop_down_list_add,
                        AppUtils.getString(R.string.enterprise_mgr_item_invite),
                        5));
            }
            boolean isManager = AccountManager.hasManagePermission();
            // Manage appears for managers when management is unrestricted or explicitly allowed,
            // and only when the domain's server set id is 0 or 1.
            if (isManager && (!EnterpriseManager.isManageRestricted() || EnterpriseManager.isManageAllowed())
                    && (DomainInfo.get().serverSetid == 0 || DomainInfo.get().serverSetid == 1)) {
                items.add(new DropdownItem(R.drawable.drop_down_list_manage_item,
                        AppUtils.getString(R.string.enterprise_mgr_item_manage),
                        7));
            }
            // The favorite toggle appears below the top level only, showing unfavorite when the
            // department is already a favorite.
            if (AppUtils.runtimeService.isFavPartyEnabled() && !isTopLevel()) {
                boolean isfav = ContactListHelper.isDepartmentFavorite2(currentDepartment);
                items.add(isfav ? new DropdownItem(
                        R.drawable.drop_down_list_unfavorite_department,
                        AppUtils.getString(R.string.contact_list_unfavorite_department),
                        9) : new DropdownItem(
                        R.drawable.drop_down_list_favorite_department,
                        AppUtils.getString(R.string.contact_list_favorite_department),
                        8));
            }
        }
        return items;
    }

    private boolean hasMembersToMove() {
        LogUtil.d(TAG, "checkNeedShowBatchMoveMemberItem():", batchMoveCount);
        return batchMoveCount > 0;
    }

    /**
     * A department whose adapter has no rows counts as empty, which makes delete available in the
     * manage menu; with no adapter it is not empty.
     */
    private boolean isDepartmentEmpty() {
        boolean result = false;
        if (contactAdapter != null) {
            LogUtil.d(TAG, "checkShowDeleteDepartmentItem()", contactAdapter.getCount());
            int count = contactAdapter.getCount();
            result = (count <= 0);
        }
        return result;
    }

    /**
     * Enters multi-select: the adapter shows checkboxes, the listener is told and the top bar
     * switches to cancel.
     */
    private void startBatchMove() {
        LogUtil.d(TAG, "handleBatchMoveMember()");
        StatisticsUtil.reportEvent(78502577, "contact_moveMember_click", 1);
        selectMode = 1;
        contactAdapter.setSelectMode(selectMode);

        notifySelectMode(false);
        refreshView();
    }

    /**
     * Only stores the mode; navigateDepartment calls it before the child has an adapter, and
     * loadAdapterData pushes it later.
     */
    public void setSelectMode(int mode) {
        selectMode = mode;
    }

    /**
     * Prefills the dialog with the current name; nothing happens without a department.
     */
    private void showRenameDialog() {
        LogUtil.d(TAG, "handleModifyDepartmentName()");
        if (currentDepartment == null || currentDepartment.getInfo() == null) {
            return;
        }

        StatisticsUtil.reportEvent(78502577, "contact_editParty_click", 1);
        DialogUtil
                .showInputDialogSimple(
                        getActivity(),
                        AppUtils.getString(R.string.enterprise_mgr_item_modify_department_name),
                        null,
                        AppUtils.getString(R.string.common_ok),
                        AppUtils.getString(R.string.common_cancel),
                        AppUtils.getString(R.string.enterprise_mgr_input_department_name_please),
                        currentDepartment.getInfo().name,
                        EditorInfo.TYPE_CLASS_TEXT,
                        new CustomInputDialog.InputValidator() {
                            @Override
                            public boolean validate(boolean isPositive,
                                                    String text) {
                                // With isPositive false the name is checked with toasts; a bad
                                // name returns false and is not submitted, while a good one is
                                // submitted.
                                if (isPositive == false) {
                                    boolean isNotValid = checkNameInvalid(text, true);
                                    if (isNotValid) {
                                        return false;
                                    } else {
                                        renameDepartment(text);
                                    }
                                }
                                return true;
                            }
                        });
    }

    /**
     * Checks the name again, this time with confirm dialogs, and refuses to send without a
     * network. It then sends operation 2 with the department id and the new name, and only a toast
     * reports the result.
     */
    private void renameDepartment(final String text) {
        LogUtil.d(TAG, "doModifyDepartmentName():", text,
                currentDepartment.getInfo().name, currentDepartment
                        .getInfo().remoteId);

        if (checkNameInvalid(text, false)) {
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            LogUtil.w(TAG, "doModifyDepartmentName Exception: no network");
            DialogUtil.showPersistentDialog(getActivity(), null,
                    AppUtils.getString(R.string.wording_no_network_text),
                    AppUtils.getString(R.string.common_ok), null, null);
            return;
        }

        DepartmentService departmentService = DepartmentService
                .getDepartmentService();
        departmentService.managerDepartment(
                2,
                currentDepartment.getInfo().remoteId, text, 0L,
                new IDepartmentManagerCallback() {
                    @Override
                    public void onResult(int code) {
                        LogUtil.d(TAG, "doModifyDepartmentName() --> onResult()",
                                code);
                        if (code != 0) {
                            ToastUtil.showToast(R.string.modify_department_name_failed);
                        } else {
                            StatisticsUtil.reportEvent(78502577,
                                    "contact_editParty_save", 1);
                            ToastUtil
                                    .showToast(R.string.modify_department_name_succ);
                        }
                    }
                });
    }

    /**
     * Same dialog flow as renaming, with an empty field, ending in addDepartment.
     */
    private void showAddDepartmentDialog() {
        LogUtil.d(TAG, "handleAddDepartment()");

        StatisticsUtil.reportEvent(78502577, "contact_addParty_click", 1);
        DialogUtil
                .showInputDialog(
                        getActivity(),
                        AppUtils.getString(R.string.enterprise_mgr_item_add_department),
                        null,
                        AppUtils.getString(R.string.common_ok),
                        AppUtils.getString(R.string.common_cancel),
                        AppUtils.getString(R.string.enterprise_mgr_input_department_name_please),
                        EditorInfo.TYPE_CLASS_TEXT,
                        new CustomInputDialog.InputValidator() {
                            @Override
                            public boolean validate(boolean isPositive,
                                                    String text) {
                                if (isPositive == false) {
                                    boolean isNotValid = checkNameInvalid(text, true);
                                    if (isNotValid) {
                                        return false;
                                    } else {
                                        addDepartment(text);
                                    }
                                }
                                return true;
                            }
                        });
    }

    /**
     * Validates, needs a network, then sends operation 1 with the name and the current department
     * as parent, or 0 at the root. The result is only shown as a toast.
     */
    private void addDepartment(String name) {
        if (checkNameInvalid(name, false)) {
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            LogUtil.w(TAG, "doAddDepartment Exception: no network");
            DialogUtil.showPersistentDialog(getActivity(), null,
                    AppUtils.getString(R.string.wording_no_network_text),
                    AppUtils.getString(R.string.common_ok), null, null);
            return;
        }

        long parentId = currentDepartment == null ? 0
                : currentDepartment.getInfo().remoteId;
        DepartmentService departmentService = DepartmentService
                .getDepartmentService();
        departmentService.managerDepartment(1,
                0L, name, parentId, new IDepartmentManagerCallback() {
                    @Override
                    public void onResult(int code) {
                        LogUtil.d(TAG, "doAddDepartment() --> onResult()", code);
                        if (code != 0) {
                            ToastUtil.showToast(R.string.add_department_failed);
                        } else {
                            StatisticsUtil.reportEvent(78502577,
                                    "contact_addParty_save", 1);
                            ToastUtil.showToast(R.string.add_department_succ);
                        }
                    }
                });
    }

    /**
     * 检查部门名字是否非法
     */
    private boolean checkNameInvalid(String text, boolean isUIAlert) {
        // Rejects a blank name, one longer than 128 characters, or one matching a listed
        // department. isUIAlert picks a toast over a confirm dialog. Example: a 129-character name
        // is rejected as too long.
        boolean isInvalid = false;
        if (StringUtils2.isBlankOrNull(text)) {
            LogUtil.w(TAG,
                    "checkDepartmentNameInvalid Warning: empty name!");
            if (isUIAlert) {
                ToastUtil
                        .showToast(R.string.department_modify_failed_by_empty_name);
            } else {
                DialogUtil
                        .showConfirmDialog(
                                getActivity(),
                                null,
                                AppUtils.getString(R.string.department_modify_failed_by_empty_name),
                                AppUtils.getString(R.string.common_ok), null);
            }
            isInvalid = true;
        } else if (text.length() > 128) {
            LogUtil.w(TAG,
                    "checkDepartmentNameInvalid Warning: name out length!");
            if (isUIAlert) {
                ToastUtil
                        .showToast(R.string.department_modify_failed_by_outlength_name);
            } else {
                DialogUtil
                        .showConfirmDialog(
                                getActivity(),
                                null,
                                AppUtils.getString(R.string.department_modify_failed_by_outlength_name),
                                AppUtils.getString(R.string.common_ok), null);
            }
            isInvalid = true;
        } else if (hasDuplicateName(text)) {
            LogUtil.w(TAG, "checkDepartmentNameInvalid Warning: name Duplicate!");
            if (isUIAlert) {
                ToastUtil
                        .showToast(R.string.department_modify_failed_by_duplicate_name);
            } else {
                DialogUtil
                        .showConfirmDialog(
                                getActivity(),
                                null,
                                AppUtils.getString(R.string.department_modify_failed_by_duplicate_name),
                                AppUtils.getString(R.string.common_ok), null);
            }
            isInvalid = true;
        }

        return isInvalid;
    }

    /**
     * Compares only department rows, by their default display name and exactly as written; member
     * names never clash.
     */
    private boolean hasDuplicateName(String text) {
        if (contactItems != null) {
            LogUtil.d(TAG, "checkDuplicateName() contactSize=",
                    contactItems.size());
            for (ContactItem item : contactItems) {
                if (item.mType == 2) {
                    if (StringUtils2.equalsNullSafe(text, item
                            .getDefaultDisplayName().toString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Takes the id and name before the dialog opens, so the confirmed delete acts on the
     * department shown when the menu was used.
     */
    private void confirmDeleteDepartment() {
        if (currentDepartment == null || currentDepartment.getInfo() == null) {
            LogUtil.w(TAG,
                    "Exception handleDeleteDepartment(). mCurrentDept == null!");
            return;
        }
        final long departmentId = currentDepartment.getInfo().remoteId;
        String deptName = currentDepartment.getInfo().name;
        LogUtil.d(TAG, "handleDeleteDepartment()", departmentId, deptName);
        DialogUtil
                .showSimpleDialog(
                        getActivity(),
                        AppUtils.getString(R.string.department_delete_confirm_dialog_title),
                        AppUtils.getString(
                                R.string.department_delete_confirm_dialog_content,
                                deptName), AppUtils.getString(R.string.common_ok),
                        AppUtils.getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    deleteDepartment(departmentId);
                                }
                            }
                        });
    }

    /**
     * Refuses ids that are not positive and refuses without a network. It then sends operation 3
     * with the department id.
     */
    private void deleteDepartment(long departmentId) {
        LogUtil.d(TAG, "doDeleteDepartment()", departmentId);
        if (departmentId <= 0) {
            LogUtil.w(TAG,
                    "Exception handleDeleteDepartment(). departmentId <= 0!",
                    departmentId);
            return;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            LogUtil.w(TAG, "doDeleteDepartment Exception: no network");
            DialogUtil.showPersistentDialog(getActivity(), null,
                    AppUtils.getString(R.string.wording_no_network_text),
                    AppUtils.getString(R.string.common_ok), null, null);
            return;
        }

        DepartmentService departmentService = DepartmentService
                .getDepartmentService();
        departmentService.managerDepartment(3,
                departmentId, null, 0L, new IDepartmentManagerCallback() {
                    @Override
                    public void onResult(int code) {
                        LogUtil.d(TAG, "doDeleteDepartment() --> onResult()",
                                code);
                        if (code != 0) {
                            ToastUtil
                                    .showToast(R.string.delete_department_failed);
                        } else {
                            StatisticsUtil.reportEvent(78502577,
                                    "contact_deletParty_save", 1);
                            ToastUtil.showToast(R.string.delete_department_succ);
                            // After a successful delete this level is left, and
                            // topic_refresh_delete is sent at 500 ms and again 500 ms later, so
                            // listening levels refresh their department and resume twice.
                            handleBack();
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.getInstance().sendEvent(
                                            "topic_refresh_delete", 0, 0, 0, null);
                                    ThreadUtil.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppUtils.getInstance()
                                                    .sendEvent(
                                                            "topic_refresh_delete",
                                                            0, 0, 0, null);
                                        }
                                    }, 500L);
                                }
                            }, 500L);
                        }
                    }
                });
    }

    /**
     * Add and rename are always listed. Batch move appears only with members to move, delete only
     * for an empty department, and batch add opens a guide page. shouldInterruptDepartmentModify
     * can stop the whole menu.
     */
    private void showManageMenu() {
        if (EnterpriseUtils.shouldInterruptDepartmentModify(getActivity())) {
            return;
        }

        StatisticsUtil.reportEvent(78502868, "contact_manage_click", 1);
        KeyedTaskList tasks = new KeyedTaskList();
        tasks.addItem(AppUtils.getString(R.string.enterprise_mgr_item_add_department),
                new Runnable() {
                    @Override
                    public void run() {
                        showAddDepartmentDialog();
                    }
                });

        tasks.addItem(AppUtils.getString(R.string.enterprise_mgr_item_modify_department_name),
                new Runnable() {
                    @Override
                    public void run() {
                        showRenameDialog();
                    }
                });

        if (hasMembersToMove()) {
            tasks.addItem(AppUtils.getString(R.string.enterprise_mgr_item_batch_move_member),
                    new Runnable() {
                        @Override
                        public void run() {
                            startBatchMove();
                        }
                    });
        }

        if (isDepartmentEmpty()) {
            tasks.addItem(AppUtils.getString(R.string.enterprise_mgr_item_delte_department),
                    new Runnable() {
                        @Override
                        public void run() {
                            confirmDeleteDepartment();
                        }
                    });
        }

        tasks.addItem(AppUtils.getString(R.string.enterprise_mgr_item_batch_add),
                new Runnable() {
                    @Override
                    public void run() {
                        StatisticsUtil.reportEvent(78502868, "contact_import_click", 1);

                        Intent intent = CommonGuideActivity.createIntent(getContext(),
                                1, buildBatchAddHolder());

                        AppUtils.startActivitySafely(getContext(), intent);
                    }

                });

        DialogUtil.showProvidedList(getActivity(), null, tasks);
    }

    /**
     * Reads the invite permission flag from the current profile's settings.
     */
    private boolean isInviteAllowed() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings()
                .getBool("KEY_BOOL_ALLOW_INVITE");
    }

    /**
     * Guide page content for batch adding; custom and OEM builds get three items, leaving out the
     * second description.
     */
    private CommonGuideActivity.InitDataHolder buildBatchAddHolder() {
        CommonGuideActivity.InitDataHolder holder = new CommonGuideActivity.InitDataHolder();

        holder.mTopbarTitle = AppUtils.getString(R.string.enterprise_mgr_item_batch_add);
        holder.mIconResId = R.drawable.access_address_list;
        holder.mTipsWording = AppUtils.getString(R.string.access_enterprise_server_address_list);
        holder.mUrlStr = AppUtils.getString(R.string.enterprisemgr_batch_import_tips_url);

        if (!BuildFlags.isCustomBuild && !BuildFlags.isOemBuild) {
            holder.mItems = new CommonGuideActivity.DetailItem[]{new CommonGuideActivity.DetailItem(R.drawable.excel_import, AppUtils.getString(R.string.enterprisemgr_batch_import_descrition_1)), new CommonGuideActivity.DetailItem(R.drawable.email_import, AppUtils.getString(R.string.enterprisemgr_batch_import_descrition_2)), new CommonGuideActivity.DetailItem(R.drawable.quick_edit, AppUtils.getString(R.string.enterprisemgr_batch_import_descrition_3)), new CommonGuideActivity.DetailItem(R.drawable.manul_invite, AppUtils.getString(R.string.enterprisemgr_batch_import_descrition_4))};
        } else {
            holder.mItems = new CommonGuideActivity.DetailItem[]{new CommonGuideActivity.DetailItem(R.drawable.excel_import, AppUtils.getString(R.string.enterprisemgr_batch_import_descrition_1)), new CommonGuideActivity.DetailItem(R.drawable.quick_edit, AppUtils.getString(R.string.enterprisemgr_batch_import_descrition_3)), new CommonGuideActivity.DetailItem(R.drawable.manul_invite, AppUtils.getString(R.string.enterprisemgr_batch_import_descrition_4))};
        }

        return holder;
    }

    /**
     * Removes the contact and group-corp observers, the event topics and the favorite receiver
     * registered in initData and initView. The contact observer is removed only while logged in.
     */
    @Override
    public void onDestroy() {
        if (AccountManager.isLoggedIn()) {
            ContactService.getService().removeContactServiceObserver(mContactServiceObserver);
            release();
        }
        if (AccountInfo.isCorpGroupEnabled()) {
            CorpGroupService.getService().removeObserver(groupCorpObserver);
        }
        AppUtils.getInstance().unregisterEventListener(refreshTopics, this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                favoriteReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Department updates with argument 110 or 119 reload the current department, and other
     * arguments are ignored. A forced root refresh applies only at the root, and a delete refresh
     * also reruns onResume.
     */
    @Override
    public void onTPFEvent(String eventTopic, int intArg1, int intArg2,
                           int intArg3, Object objArg) {
        super.onTPFEvent(eventTopic, intArg1, intArg2, intArg3, objArg);
        if (TextUtils.equals(eventTopic, "event_topic_department_updata")) {
            final int keyMove = 110;
            final int keyUpdate = 119;
            if (intArg1 == keyMove) {

                refreshCurrentDepartment();

            } else if (intArg1 == keyUpdate) {

                refreshCurrentDepartment();

            }
        } else if (TextUtils.equals(eventTopic, "topic_refresh_root_force")) {
            if (currentDepartment == null) {
                resetAndReload();
            }
        } else if (TextUtils.equals(eventTopic, "topic_refresh_select")) {
            exitSelectMode();
        } else if (TextUtils.equals(eventTopic, "topic_refresh_delete")) {
            refreshCurrentDepartment();
            onResume();
        }
    }

    /**
     * Fetches the current department by id again; on success it becomes the observed department
     * and the list reloads without forcing. At the root nothing happens.
     */
    private void refreshCurrentDepartment() {
        LogUtil.d(TAG, "updateCurrentDepartment()", currentDepartment != null);
        if (currentDepartment != null) {
            long[] ids = new long[]{currentDepartment.getInfo().remoteId};
            DepartmentService ds = DepartmentService.getDepartmentService();
            ds.getDepartmentsByIds(ids, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int errCode, Department[] departments) {
                    LogUtil.d(TAG, "updateCurrentDepartment()->getDepartmentsByIds():", errCode, departments != null ? departments.length : 0);
                    if (errCode == 0 && departments != null && departments.length > 0) {
                        setDepartment(departments[0]);
                        updateData();
                    }
                }
            });
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the member rows, replaces the department rows with the new children, and passes the
     * member ids as the move array. Example: 3 members and 2 new children give 5 rows and a move
     * count of 3.
     */
    private void loadChildDepartmentResults(Department[] departments) {
        List<ContactItem> items = new ArrayList<ContactItem>();
        long[] idList = null;
        if (contactItems != null) {
            int cnt = 0;
            for (ContactItem item : contactItems) {
                cnt = item.mType == 1 ? cnt + 1 : cnt;
            }
            idList = new long[cnt];
            int pos = 0;
            for (ContactItem item : contactItems) {
                if (item.mType == 1) {
                    items.add(item);
                    idList[pos++] = item.getItemId();
                }
            }
        }
        if (departments != null) {
            for (Department department : departments) {
                items.add(new ContactItem(2,
                        department, false));
            }
        }
        handleDepartmentResult(currentDepartment, items, idList);
    }

    /**
     * Replaces the member rows with the given users, keeps the department rows, and passes the
     * user ids as the move array. With null users only departments remain and the move count is 0.
     */
    public void refreshUsers(final User[] users) {
        List<ContactItem> list = new ArrayList<ContactItem>();
        long[] ids = null;
        if (users != null) {
            ids = new long[users.length];
            int i = 0;
            for (User user : users) {
                list.add(new ContactItem(1, user, false));
                ids[i++] = user.getInfo().remoteId;
            }
        }
        if (contactItems != null) {
            for (ContactItem item : contactItems) {
                if (item.mType == 2) {
                    list.add(item);
                }
            }
        }
        handleDepartmentResult(currentDepartment, list, ids);
    }

    /**
     * Removing before adding keeps the observer from being registered twice on the same
     * department.
     */
    private void observeDepartment(boolean isObserve) {
        if (currentDepartment != null) {
            if (isObserve) {
                currentDepartment.RemoveObserver(departmentObserver);
                currentDepartment.AddObserver(departmentObserver);
            } else {
                currentDepartment.RemoveObserver(departmentObserver);
            }
        }
    }

    /**
     * In the starred view, no remaining stars sends the department update event with 119, leaves
     * this level and returns true. Any other case returns false.
     */
    public boolean handleStarEmpty() {
        if (mType == 2) {
            ProfileSettings profileSettings = Application.getInstance()
                    .GetProfileManager().GetCurrentProfile().getSettings();
            long[] ids = profileSettings.getContactStarList();
            if (ids == null || ids.length <= 0) {
                AppUtils.getInstance().sendEvent("event_topic_department_updata", 119, 0, 0, null);
                handleBack();
                return true;
            }
        }
        return false;
    }

    /**
     * In the favorites view, no favorites left sends the same event, leaves this level and returns
     * true.
     */
    public boolean handleFavoriteEmpty() {
        if (mType == 3
                && !ContactListHelper.hasFavorites()) {
            AppUtils.getInstance().sendEvent("event_topic_department_updata", 119, 0, 0, null);
            handleBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from openUserDetailChecked: the detail page may have unstarred the
        // user. Code 108 is the star picker, whose picked users replace the star list on
        // RESULT_OK.
        if (requestCode == 2) {
            handleStarEmpty();
        } else if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            ContactItem[] items = SelectFactory.getSelectedContactItems(data);
            if (items != null) {
                long[] starIds = new long[items.length];
                int index = 0;
                for (ContactItem i : items) {
                    starIds[index++] = i.getUser().getRemoteId();
                }
                Application.getInstance().GetProfileManager()
                        .GetCurrentProfile().getSettings()
                        .setContactStars(starIds);
            }
        }
    }

    // Returns false when the list is not already in index order and needs sorting
    private boolean sortWithoutIndex(List<ContactItem> resultList) {
        // An empty list counts as already in order.
        if (resultList == null || resultList.size() == 0) {
            LogUtil.d(TAG, "noSortBuildAZIndex resultList is null or empty");
            return true;
        }
        List<String> tempList = new ArrayList<String>();
        List<ContactItem> finalList = new ArrayList<ContactItem>();
        char lastCh = ' ';
        for (int i = 0; i < resultList.size(); i++) {
            ContactItem item = resultList.get(i);
            if (item != null) {
                char fillChar = ' ';
                String indexChar = null;
                // Departments take '#'; members take their letter unless they have a display
                // order.
                if (item.mType == 2) {
                    fillChar = '#';
                } else {
                    long disporder = ContactDataHelper.getDispOrder(item, this.currentDepartment);
                    if (disporder <= 0) {
                        fillChar = ContactDataHelper.getAZIndexChar(item);
                    } else {
                        // Rows with a display order above zero keep their position and get no
                        // index letter.
                        continue;
                    }
                }
                if (fillChar != lastCh) {
                    // '＊' and '#' always start a new group; a letter after either of them, or a
                    // letter earlier than the previous one, means the list is unordered. Example:
                    // A, A, C, B fails at B, since 'C' - 'B' is 1.
                    if (fillChar == '＊' || fillChar == '#') {
                        indexChar = String.valueOf(fillChar);
                    } else if (lastCh == '＊') {
                        return false;
                    } else if (lastCh == '#') {
                        return false;
                    } else {
                        int val = lastCh - fillChar;
                        if (val > 0) {
                            return false;
                        }
                        indexChar = String.valueOf(fillChar);
                    }
                    lastCh = fillChar;
                }
                // Only the first row of each group gets its letter; later rows get null, which
                // clears any older header.
                item.mExtraValue = indexChar;
                finalList.add(item);
                if (indexChar != null) {
                    tempList.add(indexChar);
                }
            }
        }
        String[] indexes = new String[tempList.size()];
        setIndexLabels(tempList.toArray(indexes));
        return true;
    }

    /**
     * Bucket-sorts into 26 letter buckets plus '＊' (26) and '#' (27); rows with a display order go
     * first, in their original order. Each non-empty bucket's first row gets its header and its
     * letter goes into the index.
     */
    private void sortAndBuildIndex(List<ContactItem> resultList) {
        if (resultList == null || resultList.size() == 0) {
            LogUtil.d(TAG, "sortAndBuildAZIndex resultList is null or empty");
            return;
        }

        List<String> tempIndexList = new ArrayList<String>(); // 索引
        List<ContactItem> tempNonLetterDispList = new ArrayList<ContactItem>(); // 置顶
        List<List<ContactItem>> tempListMap = new ArrayList<List<ContactItem>>();// 详细数据
        int rangeSize = 28;

        for (int i = 0; i < rangeSize; i++) {
            List<ContactItem> list = new ArrayList<ContactItem>();
            tempListMap.add(list);
        }

        for (int i = 0; i < resultList.size(); i++) {
            ContactItem item = resultList.get(i);
            long proValue = ContactDataHelper.getDispOrder(item, currentDepartment);
            if (proValue > 0) {
                tempNonLetterDispList.add(item);
            } else {
                int ch = ContactDataHelper.getAZIndexChar(item);
                // getAZIndexChar must return 'A' to 'Z', '＊' or '#', because any other value
                // becomes an out-of-range bucket. Example: 'C' minus 'A' puts the row in bucket 2.
                if (ch == '#') {
                    tempListMap.get(27).add(item);
                } else if (ch == '＊') {
                    tempListMap.get(26).add(item);
                } else {
                    ch -= 'A';
                    tempListMap.get(ch).add(item);
                }
            }
        }
        resultList.clear();
        resultList.addAll(tempNonLetterDispList);
        for (int i = 0; i < rangeSize; i++) {
            List<ContactItem> contactList = tempListMap.get(i);
            if (contactList != null) {
                if (!contactList.isEmpty()) {
                    String indexChar = null;
                    if (i < 26) {
                        indexChar = String.valueOf((char) ('A' + i));
                        contactList.get(0).mExtraValue = indexChar;
                    } else if (i == 26) {
                        indexChar = String.valueOf('＊');
                        contactList.get(0).mExtraValue = indexChar;
                    } else {
                        indexChar = String.valueOf('#');
                        // Only the favorites view sorts the '#' bucket by initial letter; other
                        // views keep the order they loaded.
                        if (mType == 3) {
                            ContactListHelper.sortByInitialLetter(contactList);
                        }
                        contactList.get(0).mExtraValue = indexChar;
                    }
                    tempIndexList.add(indexChar);
                    resultList.addAll(contactList);
                }
            }
        }

        String[] indexes = new String[tempIndexList.size()];
        setIndexLabels(tempIndexList.toArray(indexes));
    }

    private void release() {
    }

    private void addNameCardEntry(ArrayList<ContactItem> entries) {
        // Adds the -200015 entry, which onItemClick opens as the saved group list, only when the
        // collection count is above zero.
        if (entries != null && ConversationEngine.getInstance().getCollectionCount() > 0) {
            ContactItem item = new ContactItem(-200015, 0);
            entries.add(item);
        }
    }

    /**
     * Implemented by a host, for example the activity picked up in navigateDepartment, to follow
     * multi-select.
     */
    public interface SelectListener {
        void onItemSelected(ContactListFragment fragment, ContactItem item,
                            boolean selecte);

        void onSelectModeChanged(boolean isSelect);
    }

    /**
     * Runs onResume on each favorite-change broadcast, which resets to the root at the top level
     * and repaints.
     */
    public class FavoriteDepartmentBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.w(TAG, "FavoriteDepartmentBroadcastReceiver onReceive start");
            onResume();
            LogUtil.w(TAG, "FavoriteDepartmentBroadcastReceiver onReceive end");
        }
    }

    //企业群相关功能

    private boolean hasGroupCorpRoots() {
        // True when group corps are enabled and the cached root list has at least one entry; this
        // adds the total-count prefix.
        return AccountInfo.isCorpGroupEnabled() && AppUtils.getArrayLength(CorpGroupService.getService().GetCachedGroupRootList()) > 0;
    }

    /**
     * Turns the cached group-corp roots into department rows with sub type 10, the first one
     * carrying the section title, and rebuilds the list with them. With no roots the stored rows
     * are cleared but the list is not rebuilt.
     */
    private void loadGroupCorpData() {
        if (!AccountInfo.isCorpGroupEnabled()) {
            return;
        }

        Department[] roots = CorpGroupService.getService().GetCachedGroupRootList();
        LogUtil.d(TAG, "getGroupCorpDataList()", roots == null ? "null" : Integer.valueOf(roots.length));
        if (roots != null && roots.length > 0) {
            List<ContactItem> groupItems = new ArrayList<ContactItem>();
            for (Department dept : roots) {
                ContactItem item = new ContactItem(2, dept, false);
                item.setSubType(10);
                groupItems.add(item);
            }
            if (groupItems.size() > 0) {
                groupItems.get(0).mExtraValue = AppUtils.getString(R.string.contact_list_group_corp_contact);
            }
            groupCorpItems = groupItems;
            onGroupCorpListUpdated();
        } else {
            groupCorpItems = null;
        }
    }

    /**
     * Appends group-corp rows at the end, and only for the top-level organization view.
     */
    private void appendGroupCorp(List<ContactItem> resultList) {
        if (mType != 0 || !isTopLevel()) {
            return;
        }
        LogUtil.d(TAG, "handleGroupCorpFolder()", resultList == null ? "null"
                        : Integer.valueOf(resultList.size()), departmentItems == null ? "null" : Integer.valueOf(departmentItems.size()));
        if (groupCorpItems != null && groupCorpItems.size() > 0 && resultList != null) {
            resultList.addAll(groupCorpItems);
        }
    }

    /**
     * A change to the group-corp root list reloads those rows and rebuilds the list.
     */
    private IGroupCorpServiceObserverObserver groupCorpObserver = new IGroupCorpServiceObserverObserver() {
        @Override
        public void OnCorpGroupRootListChanged() {
            Logger.d(TAG, "mGroupCorpServiceObserver --> OnCorpGroupRootListChanged()");
            loadGroupCorpData();
        }
    };

    /**
     * Copies rows by kind: bit 2 keeps members except sub types 5 and 11, bit 1 keeps departments
     * except sub types 3 and 10. Shortcut rows never pass. Example: with bits 3 a member and an
     * ordinary department pass, a sub type 10 root does not.
     */
    private static void filterItems(List<ContactItem> source, List<ContactItem> dest, Set<Long> userIds, int typeBits) {
        if (source == null || dest == null) {
            Logger.w(TAG, "filterGeneralData args invalid");
            return;
        }
        for (ContactItem item : source) {
            if (item.mType == 1 && item.getSubType() != 5 && item.getSubType() != 11
                    && (typeBits & 2) > 0) {
                dest.add(item);
                if (userIds != null) {
                    userIds.add(item.getItemId());
                }
            } else if (item.mType == 2 && item.getSubType() != 3 && item.getSubType() != 10 && (typeBits & 1) > 0) {
                dest.add(item);
            }
        }
    }

    /**
     * Rebuilds the top-level organization list by keeping its members and departments, dropping
     * old shortcut and group-corp rows, and sending them back through handleDepartmentResult,
     * which adds the new group rows.
     */
    private void onGroupCorpListUpdated() {

        LogUtil.d(TAG, "onGroupCorpListUpdated()", mType, isTopLevel(), AppUtils.getSize(groupCorpItems));
        if (mType != 0 || !isTopLevel()) {
            return;
        }
        Set<Long> oldUserIds = new HashSet<>();
        List<ContactItem> items = new ArrayList<ContactItem>();
        filterItems(contactItems, items, oldUserIds, 3);
        handleDepartmentResult(currentDepartment, items, AppUtils.toLongArray(oldUserIds));
    }

}
