/*
 * Shows a selectable contact list inside a select page and reports each pick to a SelectListener.
 * The list can hold department members, external contacts, favourites, mail-group members or
 * search results, and the fragment also drives the TopBarView above it. Setters must run before
 * initData, which builds the adapter (setupList), creates the SearchManager, applies the
 * SelectParams and loads rows via updateData. updateData either shows the search results or picks
 * a loader by scene and listType; every loader runs rows through filterContactItems, fills the
 * adapter, rebuilds the index letters and calls refreshView. Row and checkbox clicks pass limit,
 * permission and phone checks before the adapter and listener are told. Opening a department
 * pushes a new fragment that gets the same listener, preselection and, in most paths, the same
 * SelectParams object, so changes to those params are seen by every page on the stack.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pb.collectionfile.view.CollectionFileListLoadMoreView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.CommonSelectListHeaderView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;
import com.zhengwu.wuhan.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.ActivityCallback;
import unnamed.ActivityHelper;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ArrayUtils;
import unnamed.Callback;
import unnamed.ConfigFactory;
import unnamed.ContactDataHelper;
import unnamed.ContactListAdapter;
import unnamed.ContactListHelper;
import unnamed.ContactManager;
import unnamed.ContactModels;
import unnamed.ContactSelectHelper;
import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.FragmentManagerBase;
import unnamed.ItemFilter;
import unnamed.LogUtil;
import unnamed.MessageManager;
import unnamed.PhoneCallHelper;
import unnamed.PstnCallManager;
import unnamed.PstnSelectAdapter;
import unnamed.SearchManager;
import unnamed.SelectFactory;
import unnamed.SortUtils;
import unnamed.StringUtil3;
import unnamed.StringUtils2;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.UserNameHelper;
import unnamed.ViewUtil;

/**
 * The lint suppression is needed because the class has constructors that take arguments. A
 * fragment the system recreates comes back through the no-argument constructor, so activity stays
 * null in that case and every check of activity against CommonSelectActivity returns false.
 */
@SuppressLint("ValidFragment")
public class CommonSelectFragment extends SuperFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, ActivityHelper.EnterpriseListListener, TopBarView.OnButtonClickedListener,
        TopBarView.OnDoubleClickedListener, ContactListAdapter.OnSelectionChangedListener, ItemFilter,
        SearchManager.SearchResultListener {
    /**
     * Event topic this fragment subscribes to through TOPICS; onTPFEvent only reacts to message
     * code 111 on it.
     */
    private static final String EVENT_TOPIC_DEPARTMENT_UPDATA = "event_topic_department_updata";
    private static final String TAG = "CommonSelectFragment";
    /**
     * Receives special-item and top-bar clicks before this fragment handles them. When it is null,
     * navigation hands this fragment itself to the child page as its filter.
     */
    private ItemFilter itemFilter;
    /**
     * Names of the departments above the one shown, from the top down. openDepartmentFragment
     * gives each child a copy with the current department's name added at the end.
     */
    private ArrayList<String> departmentPath;
    protected SuperListView contactListView = null;
    protected ContactIndexTitleView indexTitleView = null;
    protected ContactListAdapter contactAdapter = null;
    /**
     * A null department with isDepartmentRoot set means the organisation root; setDepartment keeps
     * the two fields in step.
     */
    protected Department department = null;
    protected boolean isDepartmentRoot = false;
    protected TopBarView mTopBarView = null;
    protected String mTitle = null;
    /**
     * Passed unchanged to pushFragment and to every child page.
     */
    protected int selectMode = 0;
    protected SelectListener selectListener = null;
    protected CommonSelectFragment.SelectParams selectParams = null;
    /**
     * Last text typed into the search box. onSearchResult drops any result whose original key no
     * longer equals it.
     */
    protected String searchKeyword = null;
    /**
     * Bit 1 means a search for the current keyword is still pending; isEmptyShown holds the empty
     * view back for scene 104 while it is set.
     */
    private int searchFlags = 0;
    /**
     * A fixed row list. When it is non-empty, loadDataSource shows it instead of loading anything
     * for the scene.
     */
    protected List<ContactItem> initialItems = null;
    /**
     * Search output built by addSection as header rows followed by their items; showSearchResults
     * gives it to the adapter.
     */
    protected List<ContactItem> searchResultItems = new ArrayList<>(10);
    protected boolean isSearchMode = false;
    protected SearchManager searchPresenter = null;
    protected EmptyView emptyView = null;
    /**
     * Preselection triple. setContactAdapter applies it to the adapter, and both navigation paths
     * copy it to child pages.
     */
    protected List<ContactItem> preselectedItems = null;
    protected long[] preselectedIds = null;
    protected long[] preselectedTypes = null;
    /**
     * Mail addresses whose owners should be listed. A non-null value turns off paging
     * (canLoadMore) and usually routes loading to loadMailMembers.
     */
    private String[] filterNames = null;
    /**
     * Topics registered in initView and removed in onDestroy; the two calls must stay paired.
     */
    private String[] TOPICS = {EVENT_TOPIC_DEPARTMENT_UPDATA};
    protected TextView indexDialogView = null;
    /**
     * True while a finger is on the index bar; onTouchDown sets it and onTouchUp clears it.
     */
    private boolean isIndexTouching = false;
    private final int refreshDelay = 200;
    /**
     * Section letters for the index bar. refreshTagSelection fills it when tags are shown;
     * setIndexTitles can also set it from outside.
     */
    protected String[] selectedTags = null;
    private TextView footerTextView = null;
    private CommonSelectListHeaderView listHeaderView = null;
    private CollectionFileListLoadMoreView loadMoreView = null;
    protected SuperActivity activity = null;
    /**
     * True when the last page returned a full 1000 rows, so another page may exist.
     */
    private boolean hasMoreData = false;
    /**
     * Set before a page request and cleared at the start of its callback, so over-scrolling cannot
     * start a second request for the same page.
     */
    private boolean isLoadingMore = false;
    /**
     * Chooses the loader: 4 and 7 use GetMatchedContactList, 100 loads favourites, 101 loads
     * collection contacts, and any other value loads the department. Function rows pass these
     * values in when they open a child page.
     */
    private int listType = 0;
    /**
     * For pages opened through navigateDepartment, this is the id of the function row that opened
     * them (for example -200039); updateEmptyView compares it to pick the corp-group empty state.
     */
    private long chatId = 0L;
    private CommonSelectFragment.SelectCallback selectCallback = null;
    /**
     * Depth of this page, set by the parent from computeNavLevel.
     */
    private int departmentLevel = 0;
    /**
     * Used only for scene 102 searches. It hides null items, and it hides dismissed, deleted or
     * hidden conversations unless they support forwarding.
     */
    private SearchManager.ConversationFilter conversationFilter = new SearchManager.ConversationFilter() {
        @Override
        public boolean isFiltered(ConversationItem item) {
            return item == null || !item.isSupportForward() && (item.isDismissed(true) || item.isDeleted() || item.isHidden());
        }
    };
    /**
     * Handles message 100 from selectIds. The user lookup's callback posts its rows here, so the
     * listener and list updates run on this handler's thread rather than the callback's.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            boolean select = true;
            switch (message.what) {
                case 100: {
                    List items = (List) message.obj;
                    // arg1 is 1 for select and 0 for deselect, as set in selectIds; any other
                    // value also counts as deselect.
                    if (message.arg1 != 1) {
                        select = false;
                    }
                    if (items != null) {
                        if (CommonSelectFragment.this.selectListener != null) {
                            CommonSelectFragment.this.selectListener.onItemsUpdated(items, select);
                        }
                        if (CommonSelectFragment.this.contactAdapter != null) {
                            CommonSelectFragment.this.contactAdapter.notifyDataSetChanged();
                        }
                        // Redraws the top bar after a batch, because the select-all icon and the
                        // count may have changed.
                        CommonSelectFragment.this.refreshView();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Bridges the index bar to the list. The "%" entry scrolls without showing the letter bubble.
     */
    private ContactIndexTitleView.IndexTouchListener indexTouchListener = new ContactIndexTitleView.IndexTouchListener() {
        @Override
        public void onIndexSelected(int position, String index) {
            if ("%".equals(index)) {
                CommonSelectFragment.this.scrollToIndex("%");
            } else {
                CommonSelectFragment.this.showIndexDialog();
                CommonSelectFragment.this.scrollToIndex(index);
            }
        }

        @Override
        public void onTouchUp() {
            CommonSelectFragment.this.isIndexTouching = false;
            // Removing any pending hide first keeps a single hide queued, so the bubble disappears
            // 200 ms after the last lift.
            CommonSelectFragment.this.mHandler.removeCallbacks(CommonSelectFragment.this.refreshTask);
            CommonSelectFragment.this.mHandler.postDelayed(CommonSelectFragment.this.refreshTask, 200L);
        }

        @Override
        public void onTouchDown() {
            // Cancelling the pending hide keeps the bubble visible while the finger moves along
            // the bar again.
            CommonSelectFragment.this.mHandler.removeCallbacks(CommonSelectFragment.this.refreshTask);
            CommonSelectFragment.this.isIndexTouching = true;
        }
    };
    /**
     * Posted by onTouchUp to hide the index bubble.
     */
    private RefreshTask refreshTask = new RefreshTask();

    /**
     * Used when the platform recreates the fragment; activity and selectParams stay null until
     * they are set.
     */
    public CommonSelectFragment() {
    }

    public CommonSelectFragment(SuperActivity activity) {
        this.activity = activity;
    }

    /**
     * selectParams given here is used as is. applyParams only builds defaults when it is null.
     */
    public CommonSelectFragment(SuperActivity activity, SelectParams params) {
        this.activity = activity;
        this.selectParams = params;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    public void setItemFilter(ItemFilter itemFilter) {
        this.itemFilter = itemFilter;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setSelectParams(SelectParams selectParams) {
        this.selectParams = selectParams;
    }

    public void setInitialItems(List<ContactItem> initialItems) {
        this.initialItems = initialItems;
    }

    public void setFilterNames(String[] filterNames) {
        this.filterNames = filterNames;
    }

    /**
     * Takes effect only if called before initData, because setContactAdapter copies the values
     * into the adapter when the adapter is created.
     */
    public void setPreselectedItems(List<ContactItem> items, long[] ids, long[] types) {
        this.preselectedItems = items;
        this.preselectedIds = ids;
        this.preselectedTypes = types;
    }

    /**
     * Creates the adapter. The watermark needs the enterprise setting, a department page and a
     * list type other than 4. Checkbox clicks and selection-change events reach this fragment only
     * when AppConfig.featureEnabled is set and the scene is not one of 104, 107, 110, 111 or 112.
     */
    protected void setupList() {
        ContactListAdapter localContactListAdapter = new ContactListAdapter(getActivity());
        if ((EnterpriseManager.isWaterMarkEnabled()) && (hasDepartment()) && (this.listType != 4)) {
            localContactListAdapter.setWaterMaskEnabled(true);
            this.contactListView.setWaterMask(UserNameHelper.getCurrentUserDisplayName());
        }
        if ((AppConfig.featureEnabled) && (isNotLimitedMode())) {
            localContactListAdapter.setCheckBoxClickListener(this);
            localContactListAdapter.setSelectionListener(this);
        }
        setContactAdapter(localContactListAdapter);
    }

    private boolean isNotLimitedMode() {
        return !isLimitedMode();
    }

    /**
     * Final, so a subclass that supplies its own adapter still gets the preselection applied each
     * time the adapter is replaced.
     */
    protected final void setContactAdapter(ContactListAdapter contactAdapter) {
        this.contactAdapter = contactAdapter;
        this.contactAdapter.setPresetSelection(this.preselectedItems, this.preselectedIds, this.preselectedTypes);
    }

    /**
     * Must run after setupList because it configures contactAdapter. When no params were given it
     * stores a multi-select default titled contact_select, so later code can read selectParams
     * without a null check. For example, a fragment made with the one-argument constructor ends up
     * multi-select in scene 100.
     */
    protected void applyParams() {
        if (this.selectParams != null) {
            this.contactAdapter.setSearchParams(this.selectParams.multiSelect, this.selectParams.scene, this.selectParams.filterType);
            this.mTitle = this.selectParams.topBarTitle;
        } else {
            this.selectParams = new SelectParams();
            this.selectParams.topBarTitle = AppUtils.getString(R.string.contact_select);
            this.selectParams.multiSelect = true;
            this.mTitle = AppUtils.getString(R.string.contact_select);
            this.contactAdapter.setSearchParams(true, this.selectParams.scene, this.selectParams.filterType);
        }
        this.contactAdapter.setConversationId(this.chatId);
        this.contactAdapter.setConversationId(this.selectParams.conversationId);
    }

    /**
     * A null department, or one whose parent remote id is 0, is treated as the root.
     * openDepartmentPage and openDepartmentFragment then push that page with the root back-stack
     * tag.
     */
    public void setDepartment(Department paramDepartment) {
        this.department = paramDepartment;
        this.isDepartmentRoot = (paramDepartment == null) || (0L == paramDepartment.getInfo().parentDepartmentRemoteId);
    }

    /**
     * False only while setDepartment has never been called; a null department passed through
     * setDepartment counts as root and returns true.
     */
    private boolean hasDepartment() {
        return this.department != null ? true : this.isDepartmentRoot;
    }

    /**
     * Does nothing in search mode, where the top bar shows the search box. Button ids used here: 1
     * back, 16 search, 2 title, 64 select-all, 8 right button.
     */
    protected void updateTopBar() {
        boolean useSearchIcon = true;
        if (!isSearchMode) {
            mTopBarView.setButton(1, R.drawable.top_bar_back_normal, null);
            mTopBarView.setButton(16, R.drawable.top_bar_search_normal, null);
            // In scene 117 at the root, a non-blank title given by the caller is kept instead of
            // being replaced by the department name.
            if ((selectParams.scene == 117) && (isDepartmentRoot)
                    && (!StringUtil3.isBlank(mTitle))) {
                useSearchIcon = false;
            }
            // -1 means no icon; child pages with a department get the delete icon on button 8.
            int deleteIcon = -1;
            if ((useSearchIcon) && (department != null)) {
                mTitle = department.getInfo().name;
            }
            if (department != null) {
                deleteIcon = R.drawable.top_bar_search_delete_normal;
            }
            // Titles by list type are only a fallback; a title from params or a department name
            // wins. For example, listType 4 with no title shows contact_list_out_friend_contact.
            if (mTitle == null) {
                if (4 == listType) {
                    mTitle = AppUtils.getString(R.string.contact_list_out_friend_contact);
                } else if (8 == listType) {
                    mTitle = AppUtils.getString(R.string.contact_list_header_workmate);
                }
            }
            mTopBarView.setButton(2, -1, mTitle);
            // Scene 109 gets its own back and search icons plus a red right button, and skips the
            // select-all button and button 8 below.
            if (109 == selectParams.scene) {
                mTopBarView.setButton(1, R.drawable.top_bar_back_yellow, null);
                mTopBarView.setButton(16, R.drawable.top_bar_search_yellow, null);
                mTopBarView.setRightButtonBackground(R.drawable.top_bar_button_stateful_red_color);
            } else {
                // The icon shows the current state: icon_select_all when every row is checked,
                // icon_select_none otherwise. onConfirmClicked then does the opposite.
                if (isAllSelectMode()) {
                    if (isAllSelected()) {
                        mTopBarView.setButton(64, R.drawable.icon_select_all, null);
                    } else {
                        mTopBarView.setButton(64, R.drawable.icon_select_none, null);
                    }
                } else if (selectParams.multiSelect && hasDepartment() && AppConfig.featureEnabled && (
                        (100 == selectParams.scene) || (1000 == selectParams.scene)
                                || (124 == selectParams.scene)) && (
                        (!ConversationEngine.getInstance().isRestricted(this.selectParams.conversationId))
                                || (listType != 4)) && !isSpecialListType()) {
                    if (isCurrentDepartmentSelected()) {
                        mTopBarView.setButton(64, R.drawable.icon_select_all, null);
                    } else {
                        mTopBarView.setButton(64, R.drawable.icon_select_none, null);
                    }
                }
                // Both parts reduce to "not at the root", so only child pages set button 8 to the
                // delete icon here.
                if (((104 != selectParams.scene) || (!isDepartmentRoot))
                        && (!isDepartmentRoot)) {
                    mTopBarView.setButton(8, deleteIcon, -1);
                }
            }
            // These run last, so in scene 102 and on top-bar-only pages their button 8 settings
            // are applied after the one above.
            updateMultiSelectButton();
            updateSelectCount();
        }
    }

    /**
     * Scene 102 only. multiSelectMode 0 shows the normal icon, -1 clears the icon, and any other
     * value (1 when active) shows the selected icon.
     */
    private void updateMultiSelectButton() {
        if (selectParams.scene == 102 && !selectParams.hideMultiSelectButton) {
            if (selectParams.multiSelectMode == 0) {
                mTopBarView.setButton(8, R.drawable.multi_select_normal, null);
            } else if (selectParams.multiSelectMode == -1) {
                mTopBarView.setButton(8, -1, null);
            } else {
                mTopBarView.setButton(8, R.drawable.multi_select_selected, null);
            }
        }
    }

    /**
     * Favourite (100) and external (4) lists get neither select-all nor paging-based department
     * selection.
     */
    private boolean isSpecialListType() {
        return (listType == 4) || (listType == 100);
    }

    /**
     * The select-all button toggles every row in multi-select scenes 105, 117 and 126, unless
     * filterType is exactly 32 or the list is type 4 or 100.
     */
    private boolean isAllSelectMode() {
        boolean result = false;
        if (selectParams.multiSelect) {
            switch (selectParams.scene) {
                case 105:
                case 117:
                case 126:
                    if ((selectParams.filterType != 32) && (!isSpecialListType())) {
                        result = true;
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * When departments can't be picked as a whole, user rows (1) and department rows (2) must all
     * be checked. Otherwise only user rows are checked.
     */
    private boolean isAllSelected() {
        if (!isDepartmentSelectable()) {
            Set<Integer> itemTypes = new HashSet<>();
            itemTypes.add(2);
            itemTypes.add(1);
            return contactAdapter.isAllTypeChecked(itemTypes);
        } else {
            return contactAdapter.isAllUsersChecked();
        }
    }

    /**
     * The answer comes from the host CommonSelectActivity's selection, not from the adapter. List
     * types 4 and 7 ask whether every row id is selected; an empty list returns false. Other list
     * types ask whether the current department is selected.
     */
    private boolean isCurrentDepartmentSelected() {
        if (activity instanceof CommonSelectActivity) {
            if (listType == 4) {
                List<ContactItem> itemList = contactAdapter.getDataList();
                HashSet<Long> ids = new HashSet<>();
                if ((itemList != null) && (itemList.size() > 0)) {
                    for (int i = 0; i < itemList.size(); i++) {
                        ContactItem item = itemList.get(i);
                        ids.add(item.getItemId());
                    }
                    return isAllIdsSelected(ids);
                }
            } else if (listType == 7) {
                List<ContactItem> itemList = contactAdapter.getDataList();
                HashSet<Long> ids = new HashSet<>();
                if ((itemList != null) && (itemList.size() > 0)) {
                    for (int i = 0; i < itemList.size(); i++) {
                        ContactItem item = itemList.get(i);
                        ids.add(item.getItemId());
                    }
                    return isAllIdsSelectedAlt(ids);
                }
            } else {
                return ((CommonSelectActivity) getActivity()).isDepartmentSelected(department);
            }
        }
        return false;
    }

    /**
     * Same check as isAllIdsSelectedAlt: both ask the host whether all given ids are selected.
     */
    private boolean isAllIdsSelected(HashSet<Long> ids) {
        if ((activity instanceof CommonSelectActivity)) {
            return ((CommonSelectActivity) getActivity()).containsAllSelected(ids);
        }
        return false;
    }

    private boolean isAllIdsSelectedAlt(HashSet<Long> ids) {
        if ((activity instanceof CommonSelectActivity)) {
            return ((CommonSelectActivity) getActivity()).containsAllSelected(ids);
        }
        return false;
    }

    /**
     * Only pages that override isTopBarOnly to return true show the count. For example, 3 selected
     * rows make button 8 read common_ok_count_int with 3 and enable it; 0 disables it and shows
     * common_ok.
     */
    public void updateSelectCount() {
        if (isTopBarOnly()) {
            int i = contactAdapter.getSelectedItems().size();
            if (i > 0) {
                mTopBarView.setButtonEnabled(8, true);
                mTopBarView.setButton(8, 0, getString(R.string.common_ok_count_int, new Object[]{
                        Integer.valueOf(i)
                }));
            } else {
                mTopBarView.setButtonEnabled(8, false);
                mTopBarView.setButton(8, 0, R.string.common_ok);
            }
        }
    }

    /**
     * Hook for subclasses whose confirm button sits in the top bar.
     */
    protected boolean isTopBarOnly() {
        return false;
    }

    /**
     * The order matters: the adapter must exist before applyParams configures it, and params must
     * be set before updateData picks a loader by scene.
     */
    @Override
    public void initData(Context paramContext, AttributeSet paramAttributeSet) {
        super.initData(paramContext, paramAttributeSet);
        setupList();
        this.searchPresenter = new SearchManager(this);
        applyParams();
        updateData();
    }

    /**
     * Called after multiSelect or multiSelectMode changes, so the adapter picks up the new mode
     * and the rows reload.
     */
    public void reload() {
        applyParams();
        updateData();
    }

    @Override
    public View initLayout(LayoutInflater paramLayoutInflater) {
        super.initLayout(paramLayoutInflater);
        this.mRootView = paramLayoutInflater.inflate(R.layout.common_list_fragment_layout, null);
        return this.mRootView;
    }

    /**
     * Refreshes rows and the count that may have changed on another page. It also handles a
     * pending share result and reports the current params, since a child page may have changed the
     * shared object.
     */
    @Override
    public void onResume() {
        super.onResume();
        contactAdapter.notifyDataSetChanged();
        updateSelectCount();
        checkWxShareResult();
        if (selectCallback != null)
            selectCallback.onParamsChanged(selectParams);
    }

    /**
     * WXEntryActivity.shareResult is -1 when nothing is pending, and handleSpecialItemClick2 sets
     * it to -2 before a share. Any other value opens the pending room conversation if there is one
     * and finishes; 0 also finishes. The finally block resets the value so each result is handled
     * once, even if opening the conversation throws.
     */
    private void checkWxShareResult() {
        try {
            if (WXEntryActivity.shareResult != -1) {
                LogUtil.w(TAG, "checkWxShareResult WXEntryActivity.isSuccessFlag=", Integer.valueOf(WXEntryActivity.shareResult));
                Conversation conversation = ConversationEngine.takePendingWxRoomConversation();
                if (conversation != null) {
                    MessageListActivity.openConversation(ConversationItem.isManagedById(conversation.getInfo()), true);
                    finish();
                }
                if (WXEntryActivity.shareResult == 0) {
                    finish();
                }
            }
        } finally {
            WXEntryActivity.shareResult = -1;
        }
    }

    /**
     * Clears the shared share flag and unregisters the topic listener. searchPresenter is expected
     * to have been created in initData.
     */
    @Override
    public void onDestroy() {
        LogUtil.w(TAG, "onDestroy reset NULL WXEntryActivity.isSuccessFlag=", Integer.valueOf(WXEntryActivity.shareResult));
        WXEntryActivity.shareResult = -1;
        AppUtils.getInstance().removeListener(TOPICS, this);
        this.searchPresenter.clearUserMemory();
        super.onDestroy();
    }

    /**
     * Looks up the child views, which initView and every refresh method then use, so it must run
     * before initView.
     */
    @Override
    public void bindView() {
        super.bindView();
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(R.id.top_bar_view);
        this.mTopBarView.setOnButtonClickedListener(this);
        this.mTopBarView.setOnDoubleClickedListener(this);
        this.contactListView = ((SuperListView) this.mRootView.findViewById(R.id.contact_list));
        this.emptyView = ((EmptyView) this.mRootView.findViewById(R.id.list_empty_view));
        this.indexTitleView = ((ContactIndexTitleView) this.mRootView.findViewById(R.id.index_list));
        this.indexDialogView = ((TextView) this.mRootView.findViewById(R.id.index_dialog));
    }

    /**
     * Uses the adapter built in initData and the views from bindView. The header and footer are
     * built here, before the adapter is attached to the list.
     */
    @Override
    public void initView() {
        super.initView();
        initHeader();
        showFooter();
        this.contactListView.setAdapter(contactAdapter);
        this.contactListView.setOnItemClickListener(this);
        this.contactListView.setHideInuputOntouch(true);
        this.indexTitleView.setOnIndexTouchLisener(this.indexTouchListener);
        this.indexTitleView.setIndexTitles(this.selectedTags);
        // Hides the keyboard on any touch of the root view; returning false lets the touch
        // continue to the views underneath.
        this.mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent) {
                AppUtils.hideSoftInput(paramAnonymousView);
                return false;
            }
        });
        // Reaching the end of the list loads the next page only if the last page was full, the
        // list has at most 5000 rows, the list type can page and no load is already running.
        this.contactListView.setOnOverScrolledListener(new SuperListView.OverScrolledListener() {
            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                if ((canShowLoadMore()) && (canLoadMore())
                        && (!isLoadingMore)) {
                    isLoadingMore = true;
                    showLoadMore();
                    loadDepartmentMembers(false);
                }
            }
        });
        // Scene 109 recolours the top bar, status bar, title and checkboxes with its own colour
        // resources.
        if (selectParams.scene == 109) {
            this.mTopBarView.setBackgroundColor(AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color));
            this.adjustSystemStatusBar(null, AppUtils.getColor(R.color.red_envelope_rank_topbar_bg_color), null);
            this.mTopBarView.setLeftButtonBackground(R.drawable.top_bar_button_stateful_red_color);
            this.mTopBarView.setTitleColor(AppUtils.getResources().getColor(R.color.red_envelope_topbar_yellow_color));
            this.contactAdapter.setCheckBoxRes(R.drawable.common_circle_check_box_red_background);
        }
        // Registered here and removed in onDestroy.
        AppUtils.getInstance().addListener(this, TOPICS);
        refreshView();
    }

    /**
     * Paging applies only to plain department lists: no mail filter, and a list type other than 4,
     * 7, 100 or 101.
     */
    protected boolean canLoadMore() {
        return (this.filterNames == null) && (this.listType != 4) && (this.listType != 7) && (this.listType != 100) && (this.listType != 101);
    }

    /**
     * Paging stops at 5000 rows. A list of exactly 5000 can still load more; at 5001 it stops, and
     * updateFooter appends the over-max text.
     */
    private boolean canShowLoadMore() {
        return (this.hasMoreData) && (this.contactAdapter != null) && (this.contactAdapter.getSearchResultList() != null) && (this.contactAdapter.getSearchResultList().size() <= 5000);
    }

    /**
     * Hides the count footer and shows a spinner row. The spinner row is created and added once,
     * wrapped in a LinearLayout as a footer that can't be selected, and reused after that.
     */
    private void showLoadMore() {
        if (footerTextView != null) {
            footerTextView.setVisibility(View.GONE);
        }
        if (loadMoreView == null) {
            this.loadMoreView = new CollectionFileListLoadMoreView(getActivity());
            this.loadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionPixelSize2(R.dimen.message_item_text_size));
            this.loadMoreView.setProgress(true);
            this.loadMoreView.setTextContent(R.string.collection_item_loading);
            this.loadMoreView.setBackgroundResource(R.drawable.common_item_background_color);
            LinearLayout footer = new LinearLayout(getActivity());
            footer.addView(loadMoreView);
            this.contactListView.addFooterView(footer, null, false);
            loadMoreView.setVisibility(View.VISIBLE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the count footer once, as a non-selectable list footer, then shows it and hides the
     * load-more spinner if there is one.
     */
    private void showFooter() {
        if (footerTextView == null) {
            footerTextView = new ConfigurableTextView(getActivity());
            footerTextView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footerTextView.setGravity(Gravity.CENTER);
            footerTextView.setPadding(0, AppUtils.dip2px(15.0F), 0, AppUtils.dip2px(15.0F));
            footerTextView.setTextColor(AppUtils.getColor(R.color.common_gray_text_color));
            footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionPixelSize2(R.dimen.contact_list_detail_text_size));
            LinearLayout footer = new LinearLayout(getActivity());
            footer.addView(footerTextView);
            this.contactListView.addFooterView(footer, null, false);
            footerTextView.setVisibility(View.GONE);
        }
        if (contactListView != null) {
            footerTextView.setBackgroundResource(R.drawable.common_item_background_color);
            footerTextView.setVisibility(View.VISIBLE);
        }
        if (loadMoreView != null) {
            this.loadMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the header carrying the add-member limit warning. Its close button removes it from
     * the list for the rest of this page's life.
     */
    private void initHeader() {
        this.listHeaderView = new CommonSelectListHeaderView(getActivity());
        ViewUtil.applyLayoutSize(this.contactListView, this.listHeaderView, -1, AppUtils.getDimensionPixelSize2(R.dimen.common_select_list_header_view_height));
        this.listHeaderView.setMainText(AppUtils.getString(R.string.conversation_add_member_limit_warning));
        this.listHeaderView.setCallback(new CommonSelectListHeaderView.OnCloseListener() {
            @Override
            public void onCloseClick() {
                contactListView.removeHeaderView(listHeaderView);
            }
        });
    }

    /**
     * Skipped while the fragment is not attached, since the update methods read resources and
     * strings through it.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (isAdded()) {
            updateTopBar();
            updateEmptyView();
            updateIndexView();
            updateFooter();
        }
    }

    /**
     * Any finished load first turns the spinner back into the count line. The line is hidden in
     * search mode, without department info, when the list is empty, and in scene 114. For example,
     * a department with userCount 42 shows contact_department_totoal with 42. Filter bit 1 empties
     * the text, and over 5000 rows the over-max note is appended on a second line.
     */
    protected void updateFooter() {
        if (this.loadMoreView != null) {
            this.loadMoreView.setVisibility(View.GONE);
            if (this.footerTextView != null) {
                this.footerTextView.setBackgroundResource(R.drawable.common_item_background_color);
                this.footerTextView.setVisibility(View.VISIBLE);
            }
        }
        if (this.footerTextView == null) {
            return;
        }
        if ((this.isSearchMode) || (this.department == null) || (this.department.getInfo() == null)
                || (this.contactAdapter.getCount() <= 0) || (this.selectParams.scene == 114)) {
            this.footerTextView.setVisibility(View.GONE);
        } else {
            if (hasFlag(this.selectParams.filterType, 1)) {
                this.footerTextView.setText("");
            } else {
                this.footerTextView.setText(AppUtils.getString(R.string.contact_department_totoal, new Object[]{
                        Integer.valueOf(this.department.getInfo().userCount)
                }));
            }

            if ((this.contactAdapter != null) && (this.contactAdapter.getSearchResultList() != null) && (this.contactAdapter.getSearchResultList().size() > 5000)) {
                StringBuilder localStringBuilder = new StringBuilder().append(this.footerTextView.getText())
                        .append(AppUtils.getString(R.string.load_contact_fregment_over_max));
                this.footerTextView.setMaxLines(2);
                this.footerTextView.setText(localStringBuilder);
            }
            this.footerTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The search-empty picture needs search mode, a non-blank keyword, no results and
     * isEmptyShown. The later branches may then replace it: a corp-group page (chatId -200035 or
     * -200039) whose department forbids access, or scene 105.
     */
    protected void updateEmptyView() {
        if ((this.isSearchMode) && (!StringUtils2.isBlankOrNull(this.searchKeyword)) && (isSearchResultEmpty()) && (isEmptyShown())) {
            this.emptyView.setDescText(AppUtils.getString(R.string.myfile_search_empty));
            this.emptyView.setEmptyImage(AppUtils.getDrawable(R.drawable.myfile_list_search));
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        if (((this.chatId == -200035L) || (this.chatId == -200039L))
                && (!this.isSearchMode) && (this.department != null)
                && (this.department.getInfo().isGroupForbidAccess)) {
            showEmpty(R.drawable.icon_enterprise_empty, AppUtils.getString(R.string.contact_list_empty_for_group_corp_forbidden));
        } else if (this.selectParams.scene == 105) {
            // Scene 105 shows its group-mail empty state outside search, and in search only when
            // the keyword is non-blank, nothing matched and isEmptyShown allows it.
            if ((this.isSearchMode) && ((StringUtils2.isBlankOrNull(this.searchKeyword)) || (!isSearchResultEmpty()) || (!isEmptyShown()))) {
                hideEmptyView();
            } else {
                showEmpty(R.drawable.mail_icon_hide, AppUtils.getString(R.string.contact_list_group_mail_empty));
            }
        }
    }

    /**
     * Shows nothing while the adapter still has rows, so it can't cover a list that has content.
     */
    protected void showEmpty(int paramInt, String paramString) {
        if (this.contactAdapter.getCount() <= 0) {
            this.emptyView.setDescText(paramString);
            this.emptyView.setEmptyImage(AppUtils.getDrawable(paramInt));
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** The empty state the caller asked for (picture and text); a given text takes its place. */
    public void showEmptyView(String desc) {
        String text = desc != null ? desc : selectParams.emptyDescText;
        // With no picture configured, the text is shown with whatever image the empty view already
        // has; a null text becomes an empty string.
        if (selectParams.emptyDrawableRes != 0) {
            showEmpty(selectParams.emptyDrawableRes, text == null ? "" : text);
        } else if (this.contactAdapter.getCount() <= 0) {
            this.emptyView.setDescText(text == null ? "" : text);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyView() {
        this.emptyView.setVisibility(View.GONE);
    }

    /**
     * Both null and an empty list count as empty.
     */
    protected boolean isSearchResultEmpty() {
        return (this.searchResultItems == null) || (this.searchResultItems.size() == 0);
    }

    /**
     * Search mode only swaps in the current search results; leaving search mode reloads the normal
     * rows from their source.
     */
    @Override
    public void updateData() {
        if (this.isSearchMode) {
            showSearchResults();
        } else {
            loadDataSource();
        }
    }

    private void loadDataSource() {
        if (this.contactAdapter == null) {
            return;
        }
        // A non-empty initialItems list takes priority over every scene. Otherwise scenes 102,
        // 103, 105, 110, 116, 118, 119, 120 and 121 load nothing here and rely on their own data
        // source.
        if ((this.initialItems != null) && (this.initialItems.size() > 0)) {
            LogUtil.d(TAG, "fix dataSource Model", Integer.valueOf(this.initialItems.size()));
            List<ContactItem> filteredItems = filterContactItems(this.initialItems);
            this.contactAdapter.setDataList(filteredItems, false);
            refreshTagSelection();
            this.contactAdapter.notifyDataSetChanged();
        } else if (this.selectParams.scene != 102) {
            if (this.selectParams.scene != 103) {
                if (this.selectParams.scene != 105) {
                    if (this.selectParams.scene != 110) {
                        if (this.selectParams.scene != 116) {
                            if (this.selectParams.scene != 118) {
                                if (this.selectParams.scene != 119) {
                                    if (this.selectParams.scene != 120 && this.selectParams.scene != 121) {
                                        // Reaching here means initialItems is null or empty. In
                                        // scene 109 an empty list is still shown as is instead of
                                        // loading a department.
                                        if ((this.initialItems != null) && (this.selectParams.scene == 109)) {
                                            LogUtil.d(TAG, "fix red env dataSource Model", Integer.valueOf(this.initialItems.size()));
                                            List<ContactItem> filteredItems = filterContactItems(this.initialItems);
                                            this.contactAdapter.setDataList(filteredItems, false);
                                            refreshTagSelection();
                                            this.contactAdapter.notifyDataSetChanged();
                                        } else if (canLoadMore()) {
                                            this.isLoadingMore = true;
                                            loadDepartmentMembers(true);
                                        } else {
                                            loadContacts();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When tags are shown, rebuilds the section letters from the current rows and hands them to
     * the adapter. The A–Z padding is on whenever selectedTags is non-empty, including letters
     * kept from an earlier call.
     */
    private void refreshTagSelection() {
        if (shouldShowTags()) {
            this.contactAdapter.refreshDataList();
            if (shouldShowTagsFilter()) {
                ArrayList localArrayList = ContactSelectHelper.buildSectionIndexes(this.contactAdapter.getDataList());
                if (localArrayList != null) {
                    this.selectedTags = ((String[]) localArrayList.toArray(new String[localArrayList.size()]));
                    this.contactAdapter.setSelectedTags(this.selectedTags);
                }
            }
        }
        this.contactAdapter.setUseAzPadding((this.selectedTags != null) && (this.selectedTags.length > 0));
    }

    /**
     * Same as shouldShowTags except that scene 116 with fewer than 20 rows keeps its tags but
     * builds no letters. For example, 19 rows gives false and 20 gives true.
     */
    protected boolean shouldShowTagsFilter() {
        boolean shouldShow = shouldShowTags();
        return (shouldShow) && (this.selectParams.scene == 116)
                && (AppUtils.getSize(this.contactAdapter.getDataList()) < 20) ? false : shouldShow;
    }

    /**
     * Scenes 103, 107 and 110 always show tags; 116 unless the conversation is sorted by hand; 118
     * to 120 once there are at least 20 rows; and any scene with filterNames set.
     */
    protected boolean shouldShowTags() {
        boolean shouldShow = false;
        if ((this.selectParams.scene == 110) || (this.selectParams.scene == 107) || (this.selectParams.scene == 103)) {
            shouldShow = true;
        } else if (this.selectParams.scene == 116) {
            shouldShow = !isManualSort();
        } else if ((((this.selectParams.scene == 118) || (this.selectParams.scene == 119) || (this.selectParams.scene == 120))
                && (AppUtils.getSize(this.contactAdapter.getDataList()) >= 20)) || (this.filterNames != null)) {
            shouldShow = true;
        }
        return shouldShow;
    }

    /**
     * useFullId true loads the first page (cursor 0) of sub-departments and users. false loads the
     * next page of users after the largest headID already shown. Pages hold 1000 rows, and a full
     * page sets hasMoreData.
     */
    protected void loadDepartmentMembers(boolean useFullId) {
        long maxId = 0L;
        if (!useFullId) {
            maxId = getMaxDepartmentId();
        }
        if (useFullId)
            ContactDataHelper.loadChildrenSubDepartments(this.department, new ContactDataHelper.ContactLoadCallback() {
                @Override
                public void onContactsLoaded(Department department, List<ContactItem> items, long[] localarrayOfLong) {
                    isLoadingMore = false;
                    // Drops results for a department the page is no longer showing; setDepartment
                    // may have changed it during the request.
                    if (department != CommonSelectFragment.this.department) {
                        return;
                    }
                    boolean handled = false;
                    if (department != null) {
                        department.forceRefreshInfo();
                    }
                    // At the root, if the only row is a department, the page moves into it and
                    // reloads, so an organisation with a single top department opens straight at
                    // that department.
                    if ((CommonSelectFragment.this.department == null) && (items != null) && (items.size() == 1)) {
                        ContactItem item = items.get(0);
                        if (item.mDepartment != null) {
                            setDepartment(item.mDepartment);
                            updateData();
                            handled = true;
                        }
                    }
                    if (!handled) {
                        showContacts(items);
                    }
                }
            }, maxId, 1000);
        else {
            ContactDataHelper.loadSubUsersIfAllowed(this.department, new ContactDataHelper.ContactLoadCallback() {
                @Override
                public void onContactsLoaded(Department department, List<ContactItem> items, long[] localarrayOfLong) {
                    isLoadingMore = false;
                    if (department != CommonSelectFragment.this.department) {
                        return;
                    }
                    boolean bool = false;
                    if (department != null) {
                        department.forceRefreshInfo();
                    }
                    if ((CommonSelectFragment.this.department == null) && (items != null) && (items.size() == 1)) {
                        ContactItem item = items.get(0);
                        if (item.mDepartment != null) {
                            setDepartment(item.mDepartment);
                            updateData();
                            bool = true;
                        }
                    }
                    if (!bool) {
                        // Exactly 1000 rows means the page was full and another may follow; 999
                        // ends paging.
                        hasMoreData = ((items != null) && (items.size() >= 1000));
                        // Appends the new page to the rows already shown and then filters the
                        // whole list again.
                        ArrayList localArrayList = new ArrayList();
                        localArrayList.addAll(contactAdapter.getDataList());
                        localArrayList.addAll(items);
                        contactAdapter.setDataList(filterContactItems(localArrayList), false);
                        contactAdapter.refreshDataList();
                        refreshTagSelection();
                        contactAdapter.notifyDataSetChanged();
                        refreshView();
                    }
                }
            }, maxId, 1000);
        }
    }

    /**
     * Replaces the rows with the given list, filtered, and decides paging the same way as a first
     * page.
     */
    private void showContacts(List<ContactItem> items) {
        this.hasMoreData = ((items != null) && (items.size() >= 1000));
        ArrayList<ContactItem> localArrayList = new ArrayList<>();
        localArrayList.addAll(items);
        this.contactAdapter.setDataList(filterContactItems(localArrayList), false);
        refreshTagSelection();
        this.contactAdapter.notifyDataSetChanged();
        refreshView();
    }

    /**
     * Paging cursor: the largest headID among user rows (type 1), or 0 when there are none.
     */
    private long getMaxDepartmentId() {
        long result = 0L;
        ArrayList localArrayList = new ArrayList();
        localArrayList.addAll(this.contactAdapter.getDataList());
        if (this.contactAdapter != null) {
            Iterator localIterator = localArrayList.iterator();
            while (localIterator.hasNext()) {
                ContactItem localContactItem = (ContactItem) localIterator.next();
                if (localContactItem.mType == 1) {
                    long l = localContactItem.getUserExtras().headID;
                    if (l > result) {
                        result = l;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Chooses the loader for pages that don't page. Mail filters win unless multiSelectMode is 1;
     * then list types 4, 7, 100 and 101; otherwise the department's children in one call.
     */
    protected void loadContacts() {
        if ((this.filterNames != null) && (this.selectParams.multiSelectMode != 1)) {
            loadMailMembers();
        } else if (this.listType == 4) {
            // Only result code 0 with a user array fills the list. The signed-in user is skipped,
            // and on failure the previous rows stay.
            ContactService.getService().GetMatchedContactList(4, new IGetUserByIdCallback() {
                @Override
                public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser) {
                    if ((paramAnonymousInt == 0) && (paramAnonymousArrayOfUser != null)) {
                        ArrayList localArrayList = new ArrayList();
                        long selfRemoteId = AccountManager.getSelfRemoteId();
                        int i = paramAnonymousArrayOfUser.length;
                        for (int j = 0; j < i; j++) {
                            User localUser = paramAnonymousArrayOfUser[j];
                            if (localUser.getRemoteId() == selfRemoteId) {
                                continue;
                            }
                            ContactItem localContactItem = new ContactItem(1, localUser, false);
                            localArrayList.add(localContactItem);
                        }
                        List<ContactItem> localList = filterContactItems(localArrayList);
                        contactAdapter.setDataList(localList, false);
                        refreshTagSelection();
                        contactAdapter.notifyDataSetChanged();
                        refreshView();
                    }
                }
            });
        } else if (this.listType == 7) {
            ContactService.getService().GetMatchedContactList(7, new IGetUserByIdCallback() {
                @Override
                public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser) {
                    if ((paramAnonymousInt == 0) && (paramAnonymousArrayOfUser != null)) {
                        ArrayList localArrayList = new ArrayList();
                        long selfRemoteId = AccountManager.getSelfRemoteId();
                        int i = paramAnonymousArrayOfUser.length;
                        for (int j = 0; j < i; j++) {
                            User localUser = paramAnonymousArrayOfUser[j];
                            if (localUser.getRemoteId() == selfRemoteId) {
                                continue;
                            }
                            ContactItem localContactItem = new ContactItem(1, localUser, false);
                            localArrayList.add(localContactItem);
                        }
                        List<ContactItem> localList = filterContactItems(localArrayList);
                        contactAdapter.setDataList(localList, false);
                        refreshTagSelection();
                        contactAdapter.notifyDataSetChanged();
                        refreshView();
                    }
                }
            });
        } else if (this.listType == 100) {
            loadFavoriteCollects();
        } else if (this.listType == 101) {
            // Collection contacts are sorted with a SizeComparator that is given the list size
            // before the sort.
            List itemList = ConversationEngine.getInstance().getCollectionContacts();
            SortUtils.SizeComparator comparator = new SortUtils.SizeComparator();
            comparator.setSize(itemList.size());
            Collections.sort(itemList, comparator);
            showContacts(itemList);
        } else {
            ContactDataHelper.loadChildren(department, new ContactDataHelper.ContactLoadCallback() {
                @Override
                public void onContactsLoaded(Department department, List<ContactItem> classRefs, long[] arrayOfLong) {
                    if (department != CommonSelectFragment.this.department) {
                        return;
                    }
                    if (department != null) {
                        department.forceRefreshInfo();
                    }
                    boolean handled = false;
                    if ((CommonSelectFragment.this.department == null) && (classRefs != null) && (classRefs.size() == 1)) {
                        ContactItem item = classRefs.get(0);
                        if (item.mDepartment != null) {
                            setDepartment(item.mDepartment);
                            updateData();
                            handled = true;
                        }
                    }
                    if (!handled) {
                        contactAdapter.setDataList(filterContactItems(classRefs), false);
                        refreshTagSelection();
                        contactAdapter.notifyDataSetChanged();
                        refreshView();
                    }
                }
            });
        }
    }

    /**
     * Favourite users are loaded first and then handed to loadFavoriteDepartments, which appends
     * favourite departments and shows everything once. When favourite contacts are off, an empty
     * id array is passed.
     */
    private void loadFavoriteCollects() {
        final ArrayList<ContactItem> items = new ArrayList<>();
        if (!AppUtils.runtimeService.isFavContactEnabled()) {
            loadFavoriteDepartments(items, new long[0]);
            return;
        }
        final long[] favoriteCollects = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getFavoriteCollectList();
        if (ArrayUtils.isEmpty(favoriteCollects)) {
            loadFavoriteDepartments(items, favoriteCollects);
            return;
        }
        UserManager.getUsersByIdWithScene(favoriteCollects, 12, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser) {
                try {
                    ArrayList<ContactItem> tempItems = new ArrayList<>();
                    if (paramAnonymousArrayOfUser != null) {
                        // excludeFlags bit 2 hides external users. They are also hidden whenever
                        // the enterprise makes external friends invisible.
                        boolean shouldShowExternal = (CommonSelectFragment.this.selectParams.excludeFlags & 0x2) == 0;
                        for (User user : paramAnonymousArrayOfUser) {
                            if (((!shouldShowExternal) || (!EnterpriseManager.isOutFriendVisible())) && (user.isOutFriend()))
                                continue;
                            ContactItem item = new ContactItem(1, user, false, false);
                            tempItems.add(item);
                        }
                    }
                    items.addAll(ConversationEngine2.convertItems(tempItems));
                    loadFavoriteDepartments(items, favoriteCollects);
                } catch (Throwable ex) {
                    LogUtil.w(TAG, "GetUserById: ", ex);
                }
            }
        });
    }

    /**
     * Department rows are appended after the users, sorted by initial letter. They are skipped for
     * list type 100 when the organisation display is limited, when favourite departments are off,
     * or when there are no ids.
     */
    private void loadFavoriteDepartments(final ArrayList<ContactItem> items, final long[] favoriteCollects) {
        if ((listType == 100) && (DepartmentService.getDepartmentService().IsLimitDisplayOrganization())) {
            showContacts(items);
        } else if (!AppUtils.runtimeService.isFavPartyEnabled()) {
            showContacts(items);
        } else {
            long[] departmentIds = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getFavoriteDepartments();
            if (ArrayUtils.isEmpty(departmentIds)) {
                showContacts(items);
            } else {
                DepartmentService.getDepartmentService().getDepartmentsByIds(departmentIds, new IGetChildDepartmentsCallback() {
                    @Override
                    public void onResult(int paramAnonymousInt, Department[] paramAnonymousArrayOfDepartment) {
                        LogUtil.d(TAG, "updateCurrentDepartment()->getDepartmentsByIds():", paramAnonymousInt, Integer.valueOf(paramAnonymousArrayOfDepartment != null ? paramAnonymousArrayOfDepartment.length : 0));
                        if ((paramAnonymousArrayOfDepartment != null) && (paramAnonymousArrayOfDepartment.length > 0)) {
                            List<ContactItem> tempItems = new ArrayList<>();

                            for (Department department : paramAnonymousArrayOfDepartment) {
                                ContactItem item = new ContactItem(2, department, false);
                                tempItems.add(item);
                            }
                            ContactListHelper.sortByInitialLetter(tempItems);
                            items.addAll(tempItems);
                        }
                        showContacts(items);
                    }
                });
            }
        }
    }

    /**
     * Looks up users by mail address behind a progress dialog. For example, 3 matches become 4
     * rows: a select-all row of type 200003 labelled with 3, followed by the three users. No match
     * shows the mail-member empty state.
     */
    private void loadMailMembers() {
        if ((this.filterNames != null) && (this.filterNames.length > 0)) {
            showProgressDialog("");
            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().GetUserByMailAddress(this.filterNames, new IGetUserByIdCallback() {
                @Override
                public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser) {
                    if ((paramAnonymousArrayOfUser != null) && (paramAnonymousArrayOfUser.length > 0)) {
                        List<ContactItem> localState = new ArrayList<>();

                        for (User user : paramAnonymousArrayOfUser) {
                            ContactItem item = new ContactItem(1, user, false);
                            localState.add(item);
                        }
                        List<ContactItem> preItems = filterContactItems(localState);
                        contactAdapter.setDataList(preItems, false);
                        refreshTagSelection();
                        preItems.clear();
                        preItems.addAll(contactAdapter.getDataList());
                        if ((preItems.size() > 0)) {
                            ContactItem t = new ContactItem(200003, 1, AppUtils.getString(R.string.contact_list_item_action_group_mail_select_all, new Object[]{
                                    Integer.valueOf(preItems.size())
                            }));
                            preItems.add(0, t);
                            contactAdapter.setDataList(preItems, false);
                        }
                        contactAdapter.notifyDataSetChanged();
                        refreshView();
                        dismissProgressDialog();
                    } else {
                        emptyView.setDescText(AppUtils.getString(R.string.contact_list_mail_member_empty));
                        emptyView.setEmptyImage(AppUtils.getDrawable(R.drawable.department_mem_empty));
                        emptyView.setVisibility(View.VISIBLE);
                        dismissProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * Search results are listed without the A–Z padding, since the index bar is hidden in search
     * mode.
     */
    private void showSearchResults() {
        this.contactAdapter.setSearchList(this.searchResultItems);
        this.contactAdapter.setUseAzPadding(false);
    }

    /**
     * Without an itemFilter no item counts as special, so the click goes on to the normal
     * handling.
     */
    @Override
    public boolean onSpecialItemSelected(ContactItem paramContactItem, int paramInt, long paramLong) {
        return (this.itemFilter != null) && (this.itemFilter.onSpecialItemSelected(paramContactItem, paramInt, paramLong));
    }

    @Override
    public boolean handleButtonClick(View paramView, int paramInt) {
        return (this.itemFilter != null) && (this.itemFilter.handleButtonClick(paramView, paramInt));
    }

    /**
     * List positions include header rows, so the header count is subtracted before reading the
     * adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        paramInt -= this.contactListView.getHeaderViewsCount();
        ContactItem localContactItem = (ContactItem) this.contactAdapter.getItem(paramInt);
        // Scene 123 refuses external users, and any scene with externalUserWarning shows that text
        // instead of selecting them.
        if ((this.selectParams.scene == 123) && (ContactModels.ContactItem2.isExternalUser(localContactItem.getUser())))
            DialogUtil.showConfirmDialog(getContext(), null, AppUtils.getString(R.string.attendance_cannot_set_external_user_to_reporter), AppUtils.getString(R.string.common_ok), null);
        else if ((!StringUtils2.isBlankOrNull(this.selectParams.externalUserWarning))
                && (ContactModels.ContactItem2.isExternalUser(localContactItem.getUser())))
            DialogUtil.showConfirmDialog(getContext(), null, this.selectParams.externalUserWarning, AppUtils.getString(R.string.common_ok), null);
        else {
            // Disabled rows are ignored, and so are external friends when they can't be selected,
            // unless they are group-corp friends.
            if ((localContactItem == null)
                    || (!localContactItem.isEnabled())
                    || (((localContactItem.getUser() != null) && (localContactItem.getUser().isOutFriend()))
                    && (!EnterpriseManager.isOutFriendSelectable())
                    && (!localContactItem.getUser().isGroupCorpFriend()))) {
                return;
            }
            // Preselected rows other than departments can't be toggled. Single-select scenes 108
            // and 124 say so with a toast.
            if ((this.contactAdapter.isPositionPreselected(paramInt)) && (localContactItem.mType != 2)) {
                if ((!this.selectParams.multiSelect) && ((this.selectParams.scene == 108) || (this.selectParams.scene == 124))) {
                    ToastUtil.showToast(R.string.comm_contact_select_fixed, 0);
                }
            } else if (!onSpecialItemSelected(localContactItem, paramInt, paramLong)) {
                LogUtil.d(TAG, "type", Integer.valueOf(localContactItem.mType), "itemId", Long.valueOf(localContactItem.getItemId()));
                // A row click on a department opens it as a child page; the checkbox path
                // (onSingleItemSelected2) selects it instead.
                if (localContactItem.mType == 2) {
                    if (this.isSearchMode) {
                        AppUtils.hideKeyboard(getActivity());
                    }
                    navigateDepartmentCurrent(localContactItem.mDepartment, 0);
                } else if (!handleSpecialItemClick2(localContactItem)) {
                    // bool holds the checked state before the click, so !bool means the click adds
                    // the row.
                    boolean bool = this.contactAdapter.isItemChecked(paramInt);
                    if (checkItemSelectable(localContactItem, this.contactAdapter.getSelectedItems(), !bool)) {
                        // A removal always goes on. An addition goes on only while canAddAny
                        // returns false for the scene; otherwise the limit message is shown.
                        if ((!this.contactAdapter.canAddAny(this.selectParams.scene)) || (bool)) {
                            // Added rows in scene 107, or scene 104 in multi-select, must be
                            // callable. A row without a user is checked against the multi limit.
                            // Flags 1024 or 262144 bring up a dialog. Without flag 2048 the row
                            // needs a mobile number that PstnSelectAdapter accepts.
                            if ((this.selectParams.scene == 107) || ((this.selectParams.scene == 104) && (isMultiSelectAllowed()))) {
                                if (!bool) {
                                    User user = localContactItem.getUser();
                                    if (user == null) {
                                        if (PstnCallManager.checkMultiLimit(getActivity())) {
                                            return;
                                        }
                                    } else {
                                        ContactModels.ContactItem2 localContactItem2 = ContactModels.ContactItem2.of(user);
                                        if ((localContactItem2.isFlagSet1024()) || (localContactItem2.isFlagSet262144())) {
                                            DialogUtil.showPersistentDialog(
                                                    getActivity(),
                                                    null,
                                                    AppUtils.getString(localContactItem2.isFlagSet262144() ? R.string.pstn_contact_multiselect_mobile_hide_ext : R.string.pstn_contact_multiselect_mobile_hide),
                                                    AppUtils.getString(R.string.common_sure), null, null);
                                            return;
                                        }
                                        if (!localContactItem2.isFlagSet2048()) {
                                            if (StringUtil3.isBlank(localContactItem.getMobile())) {
                                                ToastUtil.showToast(R.string.multi_pstn_contact_select_empty_phone, 0);
                                                return;
                                            }
                                            if (PstnSelectAdapter.instance.isInvalidPhone(localContactItem)) {
                                                ToastUtil.showToast(R.string.multi_pstn_contact_select_invalid_phone, 0);
                                                return;
                                            }
                                        }
                                    }
                                }
                            } else if ((this.selectParams.scene == 104) && (!bool)) {
                                ContactModels.ContactItem2 localContactItem2 = ContactModels.ContactItem2.of(localContactItem.getUser());
                                if (localContactItem2.isFlagSet1024()) {
                                    PhoneCallHelper.startCall(
                                            getActivity(),
                                            localContactItem2.getUserId(),
                                            new Callback() {
                                                @Override
                                                public void call(Object result) {
                                                    onCallResult((Boolean) result);
                                                }

                                                public void onCallResult(Boolean result) {
                                                    if (result) {
                                                        CommonSelectFragment.this.finish();
                                                    }
                                                }
                                            });
                                    return;
                                }
                                if ((!localContactItem2.isFlagSet2048()) &&
                                        (StringUtil3.isBlank(localContactItem.getMobile()))) {
                                    ToastUtil.showToast(R.string.pstn_contact_select_empty_phone, 0);
                                    return;
                                }
                            }
                            handleItemSelected(Integer.valueOf(paramInt), bool, localContactItem);
                        } else {
                            // The over-limit count is reported only for scenes 100, 104, 107, 110
                            // and 1000.
                            if ((104 == this.selectParams.scene) || (107 == this.selectParams.scene) || (110 == this.selectParams.scene) || (100 == this.selectParams.scene) || (1000 == this.selectParams.scene)) {
                                StatisticsUtil.countReport(StatisticsUtil.EmCountReportItem.PSTN_MULTI_OTHER_OVERLIMIT, 1);
                            }
                            ToastUtil.showToastText(getLimitMessage(), 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the row was a special row and has been fully handled here, so the caller
     * must not select it.
     */
    private boolean handleSpecialItemClick2(ContactItem item) {
        boolean handled = false;
        if (item != null) {
            LogUtil.d(TAG, "handleSpecialItemClick() type", Integer.valueOf(item.mType), "itemId", Long.valueOf(item.getItemId()));
            if (ContactSelectHelper.isNewGroupItem(item)) {
                if (SelectFactory.isFromMessageList(getActivity().getIntent())) {
                    StatisticsUtil.kvReport(78502618, "forward_to_newchat", 1);
                }
                SelectFactory.startSelectKeepingTips(getActivity(), 2008);
                handled = true;
            } else if (ContactSelectHelper.isCorpItem(item)) {
                new Intent(getActivity(), CommonSelectActivity.class);
                if (getActivity().getIntent() != null) {
                    CommonSelectFragment.SelectParams params = new CommonSelectFragment.SelectParams();
                    Intent intent = getActivity().getIntent();
                    String intentTitle = intent.getStringExtra("extra_key_select_tips_title");
                    String intentTips = intent.getStringExtra("extra_key_select_tips");
                    int intentConfirmType = intent.getIntExtra("extra_key_select_confirm_type", -1);
                    if (intentTitle != null) {
                        params.tipsTitle = intentTitle;
                    }
                    if (intentTips != null) {
                        params.tip = intentTips;
                    }
                    params.confirmType = intentConfirmType;
                    params.showTips = true;
                    params.multiSelect = true;
                    params.scene = 100;
                    params.title = AppUtils.getString(R.string.contact_select);
                    params.multiSelectMode = selectParams.multiSelectMode;
                    params.resetOnExit = false;
                    params.limitCount = 10;
                    params.enableSearch = true;
                    List<ContactItem> selectedItems = contactAdapter.getSelectedItems();
                    ArrayList<Long> selectedIds = new ArrayList<>();
                    if ((selectedItems != null) && (selectedItems.size() > 0)) {
                        for (ContactItem selectedItem : selectedItems) {
                            // Duplicate ids are skipped, so an item listed twice is sent once.
                            if (selectedIds.contains(selectedItem.getItemId())) {
                                continue;
                            }
                            if ((selectedItem.mType == 1) || (selectedItem.mType == 8) || (selectedItem.mType == 5) || (selectedItem.mType == 9)) {
                                selectedIds.add(selectedItem.getItemId());
                            } else if (selectedItem.mType == 3) {
                                long itemId = selectedItem.getItemId();
                                ConversationItem itemConversation = ConversationEngine.getInstance().findItemById(itemId);
                                if (itemConversation != null) {
                                    long itemRemoteId = itemConversation.getRemoteId();
                                    selectedIds.add(itemRemoteId);
                                }
                            }
                        }
                        long[] ids = new long[selectedIds.size()];
                        int count = 0;
                        for (long id : selectedIds) {
                            ids[count] = id;
                            count++;
                        }
                        params.selectedIds = ids;
                        params.selectedItems = selectedItems.toArray(new ContactItem[selectedItems.size()]);
                    }
                    Intent newIntent = SelectFactory.buildMultiForwardIntent(getActivity(), params, new SelectFactory.TempSelectCallback() {
                        @Override
                        public void onSelectResult(Activity activity, boolean isCreateSelectFromSysContact, ContactItem[] selectedItems) {
                            LogUtil.w(TAG, "handleSpecialItemClick() isCreateSelectFromSysContact ", selectedItems != null ? selectedItems.length : 0);
                            if (selectCallback != null)
                                selectCallback.onSelectResult(isCreateSelectFromSysContact, selectedItems);
                        }
                    }, intent);
                    getActivity().startActivityForResult(newIntent, 2010);
                }
                handled = true;
            } else if (ContactSelectHelper.isFunctionItem(item)) {
                if (item.getItemId() == -200002L) {
                    navigateDepartmentCurrent(null, 0);
                } else if (item.getItemId() == -200007L) {
                    navigateDepartmentCurrent(null, 4);
                } else if (item.getItemId() == -200009L) {
                    navigateDepartmentCurrent(null, 7);
                } else if (item.getItemId() == -1112L) {
                    navigateDepartmentCurrent(null, 100);
                } else if (item.getItemId() == -200015L) {
                    SelectParams params = selectParams.copyParams();
                    params.multiSelect = false;
                    navigateDepartmentWithParams(null, 101, params);
                } else if (item.getItemId() == -200039L) {
                    if (EnterpriseManager.isActivityBlocked(getActivity())) {
                        return true;
                    } else {
                        Department[] arrayOfDepartment = CorpGroupService.getService().GetCachedGroupRootList();
                        if (AppUtils.getArrayLength2(arrayOfDepartment) == 1) {
                            Department department = arrayOfDepartment[0];
                            navigateDepartment(department, 0, item.getItemId());
                        } else {
                            navigateDepartment((Department) null, -8, item.getItemId());
                        }
                    }
                }
                handled = true;
            } else if (ContactSelectHelper.isSpecialItemWithId(item, -200005)) {
                LogUtil.w(TAG, "onItemClick WXEntryActivity.isSuccessFlag=", WXEntryActivity.shareResult, ", set wait");
                WXEntryActivity.shareResult = -2;
                handleWxSelect(item.getItemId());
                handled = true;
            } else if (ContactSelectHelper.isSelectAllGroupMailItem(item)) {
                toggleGroupItem(item);
                handled = true;
            } else if (ContactSelectHelper.isAddMemberItem(item)) {
                if (selectListener != null) {
                    selectListener.onItemSelected(this, item, true);
                }
                handled = true;
            } else if (ContactSelectHelper.isSpecialItemWithId(item, -200010)) {
                WXEntryActivity.shareResult = -2;
                ConversationEngine.getInstance().inviteMemberFromWx((SuperActivity) getActivity(), 0L);
                handled = true;
            } else if (ContactSelectHelper.isSpecialItemWithId(item, -200014)) {
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Only multiSelectMode 1 restricts anything here: conversations that can't take messages are
     * refused, and with 9 picks already made a tenth addition brings up a dialog. Removals are
     * always allowed.
     */
    public boolean checkItemSelectable(ContactItem item, List<ContactItem> selectedItems, boolean isAddAction) {
        boolean selectable = true;
        if (selectParams.multiSelectMode == 1) {
            if (isPstnInvalid(item)) {
                selectable = false;
            } else if ((selectedItems != null) && (selectedItems.size() >= 9)
                    && (isAddAction)) {
                DialogUtil.showSimpleDialog(getActivity(), null, AppUtils.getString(
                                R.string.forwardmsg_multisel_invalid),
                        AppUtils.getString(R.string.common_I_know),
                        null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                            }
                        });
                selectable = false;
            }
        }
        return selectable;
    }

    /**
     * A null item counts as invalid. Non-conversation rows are valid, and conversation rows ask
     * MessageManager whether messages may be sent.
     */
    private boolean isPstnInvalid(ContactItem item) {
        boolean isInvalid = true;
        if (item != null) {
            if (item.mType != 3) {
                isInvalid = false;
            } else {
                long conversationId = item.getItemId();
                isInvalid = !MessageManager.isMessageSendValid(getActivity(), conversationId);
            }
        }
        return isInvalid;
    }

    /**
     * The clicked select-all row decides the direction: if it was selected, every row is cleared,
     * otherwise every row is selected. The listener gets all rows except type 4 rows.
     */
    private void toggleGroupItem(ContactItem item) {
        boolean existed = this.contactAdapter.isSelectedItem(item);
        List<ContactItem> dataList = this.contactAdapter.getDataList();
        List<ContactItem> selectedList = new ArrayList<>();

        for (ContactItem it : dataList) {
            this.contactAdapter.setItemSelected(it, !existed);
            if (it.mType != 4) {
                selectedList.add(it);
            }
        }

        if (this.selectListener != null) {
            this.selectListener.onItemsUpdated(selectedList, !existed);
        }

        this.contactAdapter.notifyDataSetChanged();
    }

    /**
     * Limited scenes (104, 107, 110, 111, 112) use the per-scene maximum in messages and don't
     * register the checkbox listeners.
     */
    private boolean isLimitedMode() {
        return (this.selectParams != null)
                && ((104 == selectParams.scene)
                || (107 == selectParams.scene)
                || (110 == selectParams.scene)
                || (111 == selectParams.scene)
                || (112 == selectParams.scene));
    }

    /**
     * Only decides whether a search click is reported.
     */
    private boolean isVoip() {
        return (110 == selectParams.scene)
                || (111 == selectParams.scene)
                || (112 == selectParams.scene);
    }

    /**
     * Message order: limited scenes show the scene maximum, and multiSelectMode 1 shows the
     * forward limit. Then the host activity's limitMessage, then its limitCount (for example 10
     * gives contact_select_exceed_limit with 10). A host that isn't a CommonSelectActivity throws,
     * which is swallowed, and the scene maximum is used.
     */
    protected String getLimitMessage() {
        if (isLimitedMode()) {
            return getString(
                    R.string.pstn_contact_select_exceed_limit,
                    new Object[]{Integer.valueOf(ContactListAdapter.maxSelectCount(selectParams.scene, true))});
        }
        if (selectParams.multiSelectMode == 1) {
            return getString(R.string.forwardmsg_multisel_invalid);
        }
        try {
            CommonSelectActivity activity = (CommonSelectActivity) getActivity();
            if (!StringUtil3.isBlank(activity.selectParams.limitMessage)) {
                return activity.selectParams.limitMessage;
            }
            if (activity.selectParams.limitCount > 0) {
                return getString(
                        R.string.contact_select_exceed_limit,
                        new Object[]{Integer.valueOf(activity.selectParams.limitCount)});
            }
        } catch (Exception e) {
        }
        return getString(
                R.string.contact_select_exceed_limit,
                new Object[]{Integer.valueOf(ContactListAdapter.maxSelectCount(selectParams.scene, true))});
    }

    /**
     * The click handler travels in the activity's intent; the page finishes only when it reports
     * that it handled the id.
     */
    protected void handleWxSelect(long itemId) {
        SelectFactory.ItemClickCallback callback = (SelectFactory.ItemClickCallback) PendingMethod.fromIntent(getActivity().getIntent(), "select_extra_key_on_special_item_click_listener");
        if ((callback != null) && (callback.onItemClick(getActivity(), itemId))) {
            finish();
        }
    }

    /**
     * The flag becomes the child's chatId; this path also passes on departmentPath and level.
     */
    protected void navigateDepartment(Department department, int type, long flag) {
        openDepartmentFragment(department, itemFilter == null ? this : itemFilter, type, flag);
    }

    /**
     * The child receives this page's own SelectParams object, so changes it makes (such as
     * toggleMultiSelect) also apply to this page.
     */
    protected void navigateDepartmentCurrent(Department department, int type) {
        openDepartmentPage(department, itemFilter == null ? this : itemFilter, type, selectParams);
    }

    protected void navigateDepartmentWithParams(Department department, int type, SelectParams params) {
        openDepartmentPage(department, itemFilter == null ? this : itemFilter, type, params);
    }

    protected void navigateDepartmentFromFilter(Department department, ItemFilter filter, int type) {
        openDepartmentPage(department, itemFilter == null ? this : itemFilter, type, selectParams);
    }

    /**
     * Overridden by subclasses so that child pages are of the same subclass.
     */
    protected CommonSelectFragment createFragment() {
        return new CommonSelectFragment(this.activity);
    }

    /**
     * Unlike openDepartmentFragment, this path passes no chatId, departmentPath or level.
     */
    protected void openDepartmentPage(Department department, ItemFilter filter, int type, SelectParams params) {
        CommonSelectFragment fragment = createFragment();
        fragment.setItemFilter(filter);
        fragment.setDepartment(department);
        fragment.setListType(type);
        fragment.setSelectMode(this.selectMode);
        fragment.setSelectListener(this.selectListener);
        fragment.setPreselectedItems(this.preselectedItems, this.preselectedIds, this.preselectedTypes);
        fragment.setSelectParams(params);
        // Root pages are tagged so popBackStack2 can return to the root in one step.
        pushFragment(fragment, fragment.isDepartmentRoot ? "contact_department_root_tag" : null, this.selectMode);
    }

    protected final void openDepartmentFragment(Department department, ItemFilter filter, int type, long chatId) {
        CommonSelectFragment fragment = createFragment();
        // Fill all of the parameters
        fragment.setItemFilter(filter);
        fragment.setDepartment(department);
        fragment.setSelectMode(this.selectMode);
        fragment.setSelectListener(this.selectListener);
        fragment.setPreselectedItems(preselectedItems, preselectedIds, preselectedTypes);
        fragment.setSelectParams(selectParams);
        fragment.setListType(type);
        fragment.setChatId(chatId);
        List<String> departments = new ArrayList<>();
        if (this.departmentPath != null) {
            departments.addAll(this.departmentPath);
        }
        // The path grows by the department currently shown, not by the one being opened
        if ((this.department != null) && (this.department.getInfo() != null)) {
            departments.add(this.department.getInfo().name);
        }
        LogUtil.w(TAG, "navDepartment departmentPath", departments);
        fragment.setDepartmentPath(departments);
        // The child's level is worked out from this page's department, so it lands one level
        // deeper.
        fragment.setDepartmentLevel(computeNavLevel());
        pushFragment(fragment, fragment.isDepartmentRoot ? "contact_department_root_tag" : null, this.selectMode);
    }

    /**
     * Copies the names, so later changes to the caller's list don't reach this page; null is
     * ignored.
     */
    public void setDepartmentPath(List<String> departments) {
        if (departments != null) {
            if (this.departmentPath == null) {
                this.departmentPath = new ArrayList<>();
            }
            this.departmentPath.clear();
            this.departmentPath.addAll(departments);
        }
    }

    public void setDepartmentLevel(int departmentLevel) {
        this.departmentLevel = departmentLevel;
    }

    /**
     * One deeper than this department's level in the enterprise map. If the department isn't in
     * the map, one deeper than departmentLevel when that is positive, otherwise 0. For example, a
     * found level of 2 gives 3; not found with departmentLevel 3 gives 4.
     */
    private int computeNavLevel() {
        int level = findDepartmentLevel();
        if (level < 0) {
            if (this.departmentLevel > 0) {
                level = this.departmentLevel + 1;
            } else {
                level = 0;
            }
        } else {
            level++;
        }
        return level;
    }

    /**
     * Level is the list size minus the department's index; for example index 3 in a list of 5
     * gives 2. If several lists hold it, the last one visited wins, and -1 means not found.
     */
    private int findDepartmentLevel() {
        Map<Long, List<Department>> departments = EnterpriseManager.getInstance().getDepartments(false);
        int level = -1;
        for (Long key : departments.keySet()) {
            List<Department> list = departments.get(key);
            int index = list.indexOf(this.department);
            if (index >= 0) {
                level = list.size() - index;
            }
        }
        return level;
    }

    /**
     * Flag 1 is POP_BACK_STACK_INCLUSIVE. With a root-tagged page, that page and everything above
     * it are popped; otherwise everything from entry 1 up is popped, leaving only the first page.
     */
    private void popBackStack2() {
        if (getFragmentManager().findFragmentByTag("contact_department_root_tag") != null) {
            getFragmentManager().popBackStackImmediate("contact_department_root_tag", 1);
        } else if (getFragmentManager().getBackStackEntryCount() > 1) {
            android.support.v4.app.FragmentManager.BackStackEntry localBackStackEntry = getFragmentManager().getBackStackEntryAt(1);
            getFragmentManager().popBackStackImmediate(localBackStackEntry.getId(), 1);
        }
    }

    /**
     * itemFilter gets the first chance at the click. Button 8 pops to the root, finishes in scene
     * 108 or toggles multi-select in 102; 128 toggles multi-select; 64 runs the select-all and
     * department toggle.
     */
    @Override
    public void onTopBarViewButtonClicked(View paramView, int paramInt) {
        if (this.handleButtonClick(paramView, paramInt)) {
            ;
        } else {
            switch (paramInt) {
                default:
                    break;
                case 1:
                    this.onBackClicked();
                    break;
                case 8:
                    if (104 == this.selectParams.scene) {
                        popBackStack2();
                    } else if (108 == this.selectParams.scene) {
                        finish();
                    } else if (102 == this.selectParams.scene) {
                        toggleMultiSelect();
                    } else {
                        popBackStack2();
                    }
                    break;
                case 128:
                    toggleMultiSelect();
                    break;
                case 16:
                    this.onSearchClicked();
                    break;
                case 64:
                    this.onConfirmClicked();
            }
        }

    }

    /**
     * -1 locks the mode. Otherwise 0 and 1 swap, together with multiSelect; the callback is told
     * before reload rebuilds the adapter with the new mode.
     */
    private void toggleMultiSelect() {
        if (selectParams.multiSelectMode != -1) {
            if (selectParams.multiSelectMode == 0) {
                selectParams.multiSelectMode = 1;
                selectParams.multiSelect = true;
            } else {
                selectParams.multiSelectMode = 0;
                selectParams.multiSelect = false;
            }
            if (selectCallback != null) {
                selectCallback.onParamsChanged(selectParams);
            }
            reload();
        }
    }

    public void setSelectCallback(CommonSelectFragment.SelectCallback callback) {
        this.selectCallback = callback;
    }

    /**
     * The select-all button does the opposite of the current state. Rows in all-select scenes,
     * every row id for list types 4 and 7, or every user of the current department otherwise.
     */
    private void onConfirmClicked() {
        if (isAllSelectMode()) {
            if (isAllSelected()) {
                this.contactAdapter.setAllChecked(null, false, this.selectListener);
            } else if (!this.contactAdapter.setAllChecked(null, true, this.selectListener)) {
                ToastUtil.showToastText(getLimitMessage(), 0);
            }
        } else if (listType == 4) {
            List<ContactItem> itemList = this.contactAdapter.getDataList();
            HashSet<Long> ids = new HashSet<>();
            if ((itemList != null) && (itemList.size() > 0)) {
                for (int i = 0; i < itemList.size(); i++) {
                    ContactItem item = itemList.get(i);
                    ids.add(item.getItemId());
                }
                selectAllItems(!isAllIdsSelected(ids) ? true : false);
            }
        } else if (listType == 7) {
            List<ContactItem> itemList = this.contactAdapter.getDataList();
            HashSet<Long> ids = new HashSet<>();
            if ((itemList != null) && (itemList.size() > 0)) {
                for (int i = 0; i < itemList.size(); i++) {
                    ContactItem item = itemList.get(i);
                    ids.add(item.getItemId());
                }
                selectAllUsers(!isAllIdsSelectedAlt(ids) ? true : false);
            }
        } else {
            boolean selected = isCurrentDepartmentSelected();
            if (department != null) {
                selectDepartmentById(department.getInfo().remoteId, !selected ? true : false);
            }
        }
    }

    protected boolean isMultiSelectAllowed() {
        return selectParams.multiSelect;
    }

    /**
     * Back first leaves search mode and only then leaves the page.
     */
    private void onBackClicked() {
        if (this.isSearchMode) {
            exitSearchMode();
        } else {
            exitPage();
        }
    }

    protected void exitSearchMode() {
        if (this.isSearchMode) {
            this.isSearchMode = false;
            if (this.selectParams.multiSelect) {
                // Turns hide-keyboard-on-touch back on, which onSearchClicked turned off for
                // multi-select.
                this.contactListView.setHideInuputOntouch(!this.isSearchMode);
            }
            this.mTopBarView.setNoneSearchMode();
            updateTopBar();
            AppUtils.hideKeyboard(getActivity());
            updateData();
            refreshView();
        }
    }

    /**
     * With more than one page on the stack it pops back to the parent; otherwise it finishes the
     * activity.
     */
    private void exitPage() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
            resetMultiSelectState();
        } else {
            if (SelectFactory.isFromMessageList(getActivity().getIntent())) {
                StatisticsUtil.kvReport(78502618, "cancel_from_chatlist", 1);
            }
            getActivity().finish();
        }
    }

    /**
     * Leaving a page turns off multi-select that was switched on only when resetOnExit is set, and
     * tells the callback.
     */
    private void resetMultiSelectState() {
        if ((selectParams.multiSelect) && (selectParams.multiSelectMode == 1)
                && (selectParams.resetOnExit)) {
            selectParams.multiSelect = false;
            selectParams.multiSelectMode = 0;
            if (selectCallback != null) {
                selectCallback.onParamsChanged(selectParams);
            }
        }
    }

    /**
     * Resets the keyword and flags, then installs a watcher that runs a search for every text
     * change.
     */
    protected void onSearchClicked() {
        if (isVoip()) {
            StatisticsUtil.countReport(StatisticsUtil.EmCountReportItem.ADD_CONTACT_SEARCH_CLICK, 1);
        }
        this.isSearchMode = true;
        this.searchKeyword = null;
        this.searchFlags = 0;
        if (this.selectParams.multiSelect) {
            this.contactListView.setHideInuputOntouch(!this.isSearchMode);
        }
        int backIcon = R.drawable.top_bar_back_normal;
        if (this.selectParams.scene == 109) {
            backIcon = R.drawable.top_bar_back_yellow;
        }
        this.mTopBarView.setSearchMode(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable paramAnonymousEditable) {
                String key = paramAnonymousEditable.toString();
                // A blank keyword clears the results and returns true, so no search is started.
                boolean handled = handleSearchText(key);
                onSearchTextChanged(key);
                if (!handled) {
                    // Scenes 102, 103, 105, 107, 109, 110, 116, 118, 119 and 120 use their own
                    // search. Scene 126 with filterType 64 or 8 uses modes 103 or 112. Every other
                    // case, including other 126 filters, falls through to mode 104.
                    switch (selectParams.scene) {
                        case 102:
                            searchPresenter.setConversationFilter(conversationFilter);
                            searchPresenter.searchByMode(key, 102);
                            return;
                        case 103:
                        case 105:
                        case 107:
                        case 109:
                        case 110:
                        case 116:
                        case 118:
                            searchContacts();
                            return;
                        case 119:
                            confirmSearchSelect(true);
                            return;
                        case 120:
                            confirmSearchSelect(false);
                            return;
                        case 126:
                            if (selectParams.filterType == 64) {
                                setSearchFlag(key, 1);
                                searchPresenter.searchByMode(key, 103);
                                return;
                            } else if (selectParams.filterType == 8) {
                                setSearchFlag(key, 1);
                                searchPresenter.searchByMode(key, 112);
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                    // Marks the search as pending, so scene 104 keeps the empty view hidden until
                    // onSearchResult clears the mark.
                    setSearchFlag(key, 1);
                    searchPresenter.searchByMode(key, 104);
                }
            }
        }, "", R.string.top_bar_search, backIcon);
        this.mTopBarView.clearSearchKey();
    }

    protected void onSearchTextChanged(String paramString) {
    }

    /**
     * true searches with mode 108 and false with 109, both within the conversation of
     * selectParams.conversationId.
     */
    private void confirmSearchSelect(boolean paramBoolean) {
        ConversationItem localConversationItem = ConversationEngine.getInstance().findItemById(this.selectParams.conversationId);
        this.searchPresenter.searchInConversation(this.searchKeyword, localConversationItem.getConversation(),
                paramBoolean ? 108 : 109);
    }

    private void searchContacts() {
        ConversationItem localConversationItem = ConversationEngine.getInstance().findItemById(this.selectParams.conversationId);
        this.searchPresenter.searchInConversation(this.searchKeyword, localConversationItem.getConversation(), 100);
    }

    public boolean isManualSort() {
        boolean isManualSort = false;
        if (this.selectParams.scene == 116) {
            ConversationItem localConversationItem = ConversationEngine.getInstance().findItemById(this.selectParams.conversationId);
            if (localConversationItem != null) {
                isManualSort = localConversationItem.isManualSort();
            }
        }
        return isManualSort;
    }

    /**
     * Stores the keyword and clears the pending flags before any search starts, so results for an
     * older key are recognised as stale.
     */
    private boolean handleSearchText(String key) {
        this.searchKeyword = key;
        this.searchFlags = 0;
        if (StringUtils2.isBlankOrNull(this.searchKeyword)) {
            LogUtil.w(TAG, "invalid params", this.selectParams);
            this.searchResultItems.clear();
            updateData();
            refreshView();
            return true;
        }
        return false;
    }

    protected boolean isAttendanceSearch() {
        return true;
    }

    /**
     * Clears the search text after a selection, so the next search starts empty.
     */
    private void refreshSearchBar() {
        if (this.isSearchMode) {
            this.mTopBarView.clearSearchKey();
        }
    }

    /**
     * In the listed scenes the first row for the signed-in user is removed from the list passed
     * in. The result is a new list that keeps only visible users, or every row when includeHidden
     * is set; null input gives an empty list.
     */
    private List<ContactItem> filterSearchList(List<ContactItem> contacts) {
        ContactItem self = null;
        if ((contacts != null)
                && ((this.selectParams.scene == 103)
                || (this.selectParams.scene == 105)
                || (this.selectParams.scene == 107)
                || (this.selectParams.scene == 116)
                || (this.selectParams.scene == 118)
                || (this.selectParams.scene == 119)
                || (this.selectParams.scene == 120)
                || (this.selectParams.scene == 109))) {
            for (ContactItem it : contacts) {
                if (AccountManager.isSelfItem(it)) {
                    self = it;
                    break;
                }
            }
        }
        if (self != null) {
            contacts.remove(self);
        }
        List<ContactItem> localList = new ArrayList<ContactItem>();
        if (contacts != null) {
            for (ContactItem item : contacts) {
                if ((this.selectParams.includeHidden) || (AccountManager.isUserVisible(item.mUser))) {
                    localList.add(item);
                }
            }
        }
        return localList;
    }

    /**
     * Returns a copy without app conversations; null or empty input returns null.
     */
    private List<ContactItem> removeBlockedItems(List<ContactItem> items) {
        if ((items != null) && (items.size() > 0)) {
            List<ContactItem> localList = new ArrayList<ContactItem>(items);
            for (ContactItem item : items) {
                if ((item.mConversationItem != null) && (item.mConversationItem.isAppConversation())) {
                    localList.remove(item);
                }
            }
            return localList;
        }
        return null;
    }

    /**
     * Results are dropped when the keyword changed after the search started. The list then shows
     * only the cleared results.
     */
    @Override
    public void onSearchResult(List<ContactItem> contacts, List<ContactItem> groups, List<ContactItem> documents) {
        this.searchResultItems.clear();
        clearSearchFlag(this.searchPresenter.getOriginalKey(), 1);
        if ((this.searchKeyword != null) && (this.searchKeyword.equals(this.searchPresenter.getOriginalKey()))) {
            contacts = filterSearchList(contacts);
            groups = removeBlockedItems(groups);
            // Scene 102 shows a contact section (-1001) and a group section (-1002). Scene 126
            // labels contacts with Integer.MAX_VALUE, and other scenes show only contacts.
            if (this.selectParams.scene == 102) {
                addSection(contacts, -1001);
                addSection(groups, -1002);
            } else if (this.selectParams.scene == 126) {
                addSection(contacts, Integer.MAX_VALUE);
            } else {
                addSection(contacts, -1001);
            }
            updateData();
            refreshView();
        } else {
            updateData();
            refreshView();
        }
    }

    /**
     * flag ^ 0xFFFFFFFF is ~flag, so a stale key clears the bit and the current key sets it.
     */
    protected void setSearchFlag(String key, int flag) {
        if ((key != null) && (key.equals(this.searchKeyword))) {
            this.searchFlags |= flag;
        } else {
            this.searchFlags &= (flag ^ 0xFFFFFFFF);
        }
    }

    protected void clearSearchFlag(String key, int flag) {
        if ((key != null) && (key.equals(this.searchKeyword))) {
            this.searchFlags &= (flag ^ 0xFFFFFFFF);
        }
    }

    /**
     * Only scene 104 waits; its empty view is hidden while any search flag is set.
     */
    protected boolean isEmptyShown() {
        return (104 != this.selectParams.scene) || (this.searchFlags == 0);
    }

    /**
     * A header row is added only when the section still has rows after filtering.
     */
    protected void addSection(List<ContactItem> items, int sectionType) {
        List<ContactItem> mList = filterContactItems(items);
        if ((mList != null) && (mList.size() > 0)) {
            ContactItem sectionItem = new ContactItem(sectionType, 0);
            this.searchResultItems.add(sectionItem);
            this.searchResultItems.addAll(mList);
        }
    }

    /**
     * null becomes a new empty list. With filterType 0 the same list object is returned without a
     * copy; otherwise a new list holds only the rows isContactItemValid accepts.
     */
    private List<ContactItem> filterContactItems(List<ContactItem> items) {
        if (items == null) {
            items = new ArrayList<ContactItem>(20);
        } else if (this.selectParams.filterType != 0) {
            LogUtil.d(TAG, "filterContactItems, filterType:", this.selectParams.filterType);
            List<ContactItem> localList = new ArrayList<ContactItem>(20);
            for (ContactItem item : items) {
                if (isContactItemValid(item)) {
                    localList.add(item);
                }
            }
            items = localList;
        }
        return items;
    }

    /**
     * Non-user rows pass. A user passes when flag 1048576 is not set and the user has a non-blank
     * alias.
     */
    private boolean isUserFiltered(ContactItem item) {
        boolean isUserFiltered = false;
        if (item != null) {
            if (item.mType != 1) {
                isUserFiltered = true;
            } else if (!ContactModels.ContactItem2.of(item.getUser()).isFlagSet1048576()) {
                isUserFiltered = !StringUtils2.isBlankOrNull(item.mUser.getInfo().alias);
            }
        }
        return isUserFiltered;
    }

    /**
     * Non-user rows always pass. Users pass with flag 2048 or 1024, or with a non-empty mobile.
     */
    private boolean hasContactInfo(ContactItem item) {
        boolean hasInfo = false;
        if (item == null) {
            hasInfo = false;
        } else if (item.mType != 1) {
            hasInfo = true;
        } else {
            ContactModels.ContactItem2 user = ContactModels.ContactItem2.of(item.getUser());
            if ((user.isFlagSet2048()) || (user.isFlagSet1024())) {
                hasInfo = true;
            } else if ((item.mUser.getInfo().mobile != null) && (item.mUser.getInfo().mobile.length() > 0)) {
                hasInfo = true;
            }
        }
        return hasInfo;
    }

    /**
     * Each filterType bit can reject the row. Bit 2 needs contact info, bit 4 needs a selectable
     * row, and bit 1 needs isUserFiltered, with bit 128 also rejecting the account's own vid. Bit
     * 16 keeps only types 1 and 4, bit 32 drops users whose corp brief differs from the account's
     * corp, and bit 8 keeps only types 2 and 4. For example, filterType 24 (8 and 16) leaves only
     * type 4 rows.
     */
    private boolean isContactItemValid(ContactItem item) {
        boolean isCorpMatched = true;
        boolean isUserFiltered;
        if ((hasFlag(this.selectParams.filterType, 2)) && (!hasContactInfo(item))) {
            isUserFiltered = false;
        } else {
            isUserFiltered = true;
        }
        if ((hasFlag(this.selectParams.filterType, 4)) && (!isItemSelectable(item))) {
            isUserFiltered = false;
        }
        if (hasFlag(this.selectParams.filterType, 1)) {
            if (!isUserFiltered(item)) {
                isUserFiltered = false;
            } else if ((hasFlag(this.selectParams.filterType, 128)) && (item.getItemId() == AccountManager.getVid())) {
                isUserFiltered = false;
            }
        }
        if ((hasFlag(this.selectParams.filterType, 16)) && (item.mType != 1) && (item.mType != 4)) {
            isUserFiltered = false;
        }
        if ((hasFlag(this.selectParams.filterType, 32)) && (item.mType == 1) && (item.mUser != null)) {
            try {
                GrandLogin.CorpBriefInfo localCorpBriefInfo = EnterpriseManager.getInstance().getCorpBriefInfo(item.mUser.getInfo().corpid);
                if ((localCorpBriefInfo != null) && (localCorpBriefInfo.corpid != AccountManager.getCorpId())) {
                    isUserFiltered = false;
                }
            } catch (Exception e) {
                LogUtil.w(TAG, "isContactItemValid SELECT_FILTER_TYPE_CORP_USER_ONLY err:", e.getMessage());
            }
        }
        // Bit 64 sets the result from a corp check. A user row counts only when its corp id equals
        // the account's. A department row with a department counts as matched. Any other row keeps
        // the result so far.
        if (hasFlag(this.selectParams.filterType, 64)) {
            try {
                long corpId = AccountManager.getCorpId();
                if ((item.mType == 1) && (item.mUser != null)) {
                    if (corpId != item.mUser.getCorpId()) {
                        isCorpMatched = false;
                    }
                } else if ((item.mType != 2) || (item.mDepartment == null)) {
                    isCorpMatched = isUserFiltered;
                }
                isUserFiltered = isCorpMatched;
            } catch (Exception e) {
                LogUtil.w(TAG, "isContactItemValid SELECT_FILTER_TYPE_CORP_ONLY err:", e.getMessage());
            }
        }
        if ((hasFlag(this.selectParams.filterType, 8)) && (item.mType != 2) && (item.mType != 4)) {
            isUserFiltered = false;
        }
        return isUserFiltered;
    }

    /**
     * null is not selectable; users with flag 1024 or 2048 are not selectable; every other row is.
     */
    private boolean isItemSelectable(ContactItem item) {
        if (item == null) {
            return false;
        }
        if (item.mType == 1) {
            ContactModels.ContactItem2 user = ContactModels.ContactItem2.of(item.getUser());
            if ((user.isFlagSet1024()) || (user.isFlagSet2048())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every bit of flag must be present. For example, hasFlag(6, 2) is true and hasFlag(6, 3) is
     * false.
     */
    static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    protected void scrollToPosition(int paramInt) {
        if (this.contactListView != null) {
            this.contactListView.setSelection(paramInt);
        }
    }

    /**
     * The bubble shows the letter, except for "%"; the adapter finds the first row for it.
     */
    protected void scrollToIndex(String paramString) {
        if (this.contactListView != null) {
            if ((this.indexDialogView != null) && (!"%".equals(paramString))) {
                this.indexDialogView.setText(paramString);
            }
            int i = this.contactAdapter.findPositionByName(paramString);

            scrollToPosition(i);
        }
    }

    /**
     * The bubble is shown only while the index bar itself is visible.
     */
    protected void showIndexDialog() {
        if ((this.indexTitleView.getVisibility() == View.VISIBLE) && (this.indexDialogView != null)) {
            this.indexDialogView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideIndexDialog() {
        this.indexDialogView.setVisibility(View.GONE);
    }

    public void setIndexTitles(String[] indexTitles) {
        this.selectedTags = indexTitles;
    }

    /**
     * The index bar is hidden in search mode and when there are no letters.
     */
    public void updateIndexView() {
        if (this.indexTitleView != null) {
            if ((this.selectedTags != null) && (this.selectedTags.length > 0) && (!this.isSearchMode)) {
                this.indexTitleView.setIndexTitles(this.selectedTags);
                this.indexTitleView.setVisibility(View.VISIBLE);
            } else {
                this.indexTitleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDoubleClicked() {
        scrollToPosition(0);
    }

    @Override
    public void onConfigChanged() {
        if (this.contactAdapter != null) {
            this.contactAdapter.notifyDataSetChanged();
        }
    }

    public void onTopBarUpdate() {
        updateTopBar();
        updateSelectCount();

        if (this.contactAdapter != null) {
            this.contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The checkbox's tag holds its row position; any other view is ignored.
     */
    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.select_cb:
                if (paramView.getTag() != null) {
                    onSingleItemSelected2((Integer) paramView.getTag());
                }
            default:
                return;
        }
    }

    /**
     * Asks the host activity whether a department row is selected, since department selection is
     * tracked there; otherwise false.
     */
    private boolean isCorpItemSelected(ContactItem item) {
        if ((item != null) && (item.mType == 2) && (activity instanceof CommonSelectActivity)) {
            return ((CommonSelectActivity) getActivity()).isDepartmentSelected(item.mDepartment);
        }
        return false;
    }

    /**
     * Checkbox clicks use the same checks as row clicks, but department rows are selected here
     * instead of opened.
     */
    private void onSingleItemSelected2(Integer position) {
        LogUtil.d(TAG, "onSingleItemSelected()", position);
        final ContactItem item = (ContactItem) this.contactAdapter.getItem(position);
        if ((item == null) || (!item.isEnabled())) {
        } else if ((this.selectParams.scene == 123) && (ContactModels.ContactItem2.isExternalUser(item.getUser()))) {
            DialogUtil.showConfirmDialog(getContext(), null, AppUtils.getString(R.string.attendance_cannot_set_external_user_to_reporter), AppUtils.getString(R.string.common_ok), null);
        } else if ((!StringUtils2.isBlankOrNull(this.selectParams.externalUserWarning)) && (ContactModels.ContactItem2.isExternalUser(item.getUser()))) {
            DialogUtil.showConfirmDialog(getContext(), null, this.selectParams.externalUserWarning, AppUtils.getString(R.string.common_ok), null);
        } else {
            LogUtil.d(TAG, "type", Integer.valueOf(item.mType), "itemId", Long.valueOf(item.getItemId()));
            boolean isChecked = this.contactAdapter.isItemChecked(position.intValue());
            List<ContactItem> checkedItems = this.contactAdapter.getSelectedItems();
            if (checkItemSelectable(item, checkedItems, !isChecked)) {
                if ((!this.contactAdapter.canAddAny(this.selectParams.scene)) || (isChecked)) {
                    if (item.mType == 2) {
                        // When departments can't be picked as a whole (scene 117, or 126 without
                        // bit 32), the department row is toggled like a single item.
                        if (!isDepartmentSelectable()) {
                            this.contactAdapter.setItemSelectedAt(position.intValue(), !isChecked);
                            if (this.selectListener != null) {
                                this.selectListener.onItemSelected(this, item, !isChecked ? true : false);
                            }
                        } else {
                            // Otherwise all the department's users are selected or cleared, based
                            // on the host's view of the department.
                            final boolean isSelected = isCorpItemSelected(item);
                            // Once the guide has been shown, selection is direct. Adding a
                            // department for the first time records the guide as shown and asks
                            // first; removing never asks.
                            if (ConfigFactory.getInstance().getCommonConfig().getBoolean("key_depratment_conversation_guide_shown", false)) {
                                selectDepartmentItem(item, !isSelected ? true : false);
                            } else if (!isChecked) {
                                // The guide dialog is shown only once, on the first department selection
                                ConfigFactory.getInstance().getCommonConfig().setBoolean("key_depratment_conversation_guide_shown", true);
                                DialogUtil.showSimpleDialog(getActivity(),
                                        AppUtils.getString(R.string.select_dept_str),
                                        AppUtils.getString(R.string.select_dept_dialog_guide_content),
                                        AppUtils.getString(R.string.common_ok),
                                        AppUtils.getString(R.string.common_cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Only the
                                                // confirm button selects the department.
                                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                                    selectDepartmentItem(item, !isSelected ? true : false);
                                                }
                                            }
                                        });
                            } else {
                                selectDepartmentItem(item, !isSelected ? true : false);
                            }
                        }
                    } else if ((item.mType == 1) || (item.mType == 3)) {
                        handleItemSelected(position, isChecked, item);
                    } else {
                        if (ContactSelectHelper.isSelectAllGroupMailItem(item)) {
                            toggleGroupItem(item);
                        } else if (item.mType == 4) {
                            handleSpecialItemClick2(item);
                        }
                    }
                } else {
                    ToastUtil.showToastText(getLimitMessage(), 3);
                }
            }
        }
    }

    /**
     * Later checks refuse the pick in two cases: a user the account can't chat with (outside scene
     * 129 and without filter bit 1), or a group containing a Weixin-xid user unless
     * allowWechatCreate is set (not checked in scene 125).
     */
    private void handleItemSelected(Integer position, boolean isSelected, ContactItem item) {
        // A new conversation that would end up with a single member skips the WeChat user check
        boolean isSingleSelection = (this.selectParams.conversationId == -1L)
                && (((contactAdapter.getSelectedItems().size() == 1) && (isSelected)) || (contactAdapter.getSelectedItems().size() == 0));
        if ((this.selectParams.scene != 125) && (!isSingleSelection)) {
            boolean hasWeixinUser = false;
            Iterator<ContactItem> iterator = contactAdapter.getSelectedItems().iterator();
            while (iterator.hasNext()) {
                ContactItem selectedItem = iterator.next();
                if ((selectedItem.getUser() != null) && (selectedItem.getUser().isWeixinXidUser())) {
                    hasWeixinUser = true;
                    break;
                }
            }
            if ((hasWeixinUser || ((item.getUser() != null) && (item.getUser().isWeixinXidUser()))) && (!this.selectParams.allowWechatCreate)) {
                DialogUtil.showConfirmDialog(getContext(), null, AppUtils.getString(R.string.wechat_create_group_not_support), AppUtils.getString(R.string.common_ok), null);
                return;
            }
        }
        if ((item.mType == 1) && (this.selectParams.scene != 129) && (!ContactManager.canApplyChat(item.getUser().getRemoteId())) && (!hasFlag(this.selectParams.filterType, 1))) {
            String message = String.format(getString(R.string.no_chat_permission), new Object[]{
                    item.getUser().getName()
            });
            DialogUtil.showConfirmDialog(getActivity(), null, message, AppUtils.getString(R.string.common_ok), null);
        } else {
            // The row flips to the opposite of its old state, and the listener gets the new state.
            this.contactAdapter.setItemSelectedAt(position.intValue(), !isSelected);
            if (this.selectListener != null) {
                this.selectListener.onItemSelected(this, item, isSelected ? false : true);
            }
            if (isAttendanceSearch()) {
                refreshSearchBar();
            }
        }
    }

    /**
     * Collects every row id and selects or clears them through selectIds; same steps as
     * selectAllUsers.
     */
    private void selectAllItems(boolean paramBoolean) {
        List<ContactItem> localList = this.contactAdapter.getDataList();
        if ((localList != null) && (localList.size() > 0)) {
            long[] arrayOfLong = new long[localList.size()];
            for (int i = 0; i < localList.size(); i++) {
                ContactItem localContactItem = localList.get(i);
                arrayOfLong[i] = localContactItem.getItemId();
            }
            selectIds(arrayOfLong, paramBoolean);
        }
    }

    private void selectAllUsers(boolean paramBoolean) {
        List<ContactItem> localList = this.contactAdapter.getDataList();
        if ((localList != null) && (localList.size() > 0)) {
            long[] arrayOfLong = new long[localList.size()];
            for (int i = 0; i < localList.size(); i++) {
                ContactItem localContactItem = localList.get(i);
                arrayOfLong[i] = localContactItem.getItemId();
            }
            selectIds(arrayOfLong, paramBoolean);
        }
    }

    /**
     * Ids of 0 or less are ignored; otherwise the department's full user id list is selected.
     */
    private void selectDepartmentById(long paramLong, boolean paramBoolean) {
        LogUtil.d(TAG, "doDepartmentItemSelectedById()", Long.valueOf(paramLong), Boolean.valueOf(paramBoolean));
        if (paramLong > 0L) {
            selectIds(UserInfo.getFullUserIds(paramLong), paramBoolean);
        }
    }

    /**
     * In scene 124, ids already selected are removed before adding. When canAddIds returns true
     * the limit message is shown; otherwise the users are fetched, filtered and posted to mHandler
     * as message 100.
     */
    private void selectIds(long[] userIds, final boolean select) {
        if ((select) && (124 == this.selectParams.scene)) {
            userIds = this.contactAdapter.filterOutSelected(userIds);
        }
        if ((select) && (this.contactAdapter.canAddIds(this.selectParams.scene, userIds == null ? new long[0] : userIds))) {
            if ((104 == this.selectParams.scene) || (107 == this.selectParams.scene)
                    || (110 == this.selectParams.scene) || (100 == this.selectParams.scene)
                    || (1000 == this.selectParams.scene)) {
                StatisticsUtil.countReport(StatisticsUtil.EmCountReportItem.PSTN_MULTI_OTHER_OVERLIMIT, 1);
            }
            ToastUtil.showToastText(getLimitMessage(), 3);
        } else if ((userIds != null) && (userIds.length > 0)) {
            UserManager.getUsersByIdWithScene(userIds, 4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser) {
                    if (paramAnonymousInt != 0) {
                        LogUtil.w(TAG, "doDepartmentItemSelected() -> GetUserById -> onResult()", paramAnonymousInt);
                    } else {
                        ArrayList localArrayList = new ArrayList();
                        int i = paramAnonymousArrayOfUser.length;
                        for (int j = 0; j < i; j++) {
                            User localUser = paramAnonymousArrayOfUser[j];
                            ContactItem localContactItem = new ContactItem(1, localUser, false);
                            if (isContactItemValid(localContactItem)) {
                                localArrayList.add(localContactItem);
                            }
                        }
                        Message localMessage = new Message();
                        localMessage.what = 100;
                        localMessage.obj = localArrayList;
                        // The handler reads 1 as select and 0 as deselect.
                        localMessage.arg1 = (!select ? 0 : 1);
                        mHandler.sendMessage(localMessage);
                    }
                }
            });
        }
    }

    private void selectDepartmentItem(ContactItem paramContactItem, boolean paramBoolean) {
        LogUtil.d(TAG, "doDepartmentItemSelected()", Boolean.valueOf(paramContactItem == null), Boolean.valueOf(paramBoolean));
        if (paramContactItem != null) {
            selectDepartmentById(paramContactItem.getItemId(), paramBoolean);
        }
    }

    /**
     * Subclasses can ask for the fuller refresh through shouldUpdateTopBarOnSelect; by default
     * only the top bar is redrawn.
     */
    @Override
    public void onSelectionChanged() {
        if (shouldUpdateTopBarOnSelect()) {
            onTopBarUpdate();
        } else {
            updateTopBar();
        }
    }

    /** Whether a selection change also redraws the count and the rows (onTopBarUpdate). */
    protected boolean shouldUpdateTopBarOnSelect() {
        return false;
    }

    /**
     * Message code 111 on the department topic redraws rows, so department names and counts from
     * the updated cache appear.
     */
    @Override
    public void onTPFEvent(String topic, int msgCode, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, msgCode, arg1, arg2, data);
        if (TextUtils.equals(topic, EVENT_TOPIC_DEPARTMENT_UPDATA)) {
            switch (msgCode) {
                case 111:
                    LogUtil.d(TAG, "onTPFEvent", "EVENT_MSGCODE_FULL_DEPARTMENT_CACHE_UPDATE");
                    if (this.contactAdapter != null) {
                        this.contactAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Scene 117 never selects whole departments. Scene 126 does only in multi-select with filter
     * bit 32, and every other scene does.
     */
    protected boolean isDepartmentSelectable() {
        boolean isSelectable;
        if (this.selectParams.scene == 117) {
            isSelectable = false;
        } else if (this.selectParams.scene == 126) {
            isSelectable = (this.selectParams.multiSelect) && (hasFlag(this.selectParams.filterType, 32));
        } else {
            isSelectable = true;
        }
        return isSelectable;
    }

    /**
     * Hides the index bubble when posted after the finger leaves the index bar.
     */
    final class RefreshTask implements Runnable {
        private RefreshTask() {
        }

        @Override
        public void run() {
            CommonSelectFragment.this.hideIndexDialog();
        }
    }

    /**
     * Told when the shared params change and when a forward page started from a corp row returns
     * its picks.
     */
    public static abstract interface SelectCallback {
        public abstract void onParamsChanged(CommonSelectFragment.SelectParams paramSelectParams);

        public abstract void onSelectResult(boolean paramBoolean, ContactItem[] paramArrayOfContactItem);
    }

    /** Told which rows a check-all (or uncheck-all) changed. */
    public interface CheckAllCallback {
        void onCheckAll(List<ContactItem> changedItems, boolean checked);
    }

    /**
     * onItemSelected reports one row; onItemsUpdated reports a batch from department, select-all
     * or group-mail toggles.
     */
    public static abstract interface SelectListener extends CheckAllCallback {
        public abstract void onItemSelected(CommonSelectFragment fragment, ContactItem paramContactItem, boolean paramBoolean);

        public abstract void onItemsUpdated(List<ContactItem> paramList, boolean paramBoolean);
    }

    /**
     * Plain public fields read directly by the fragment and the select activity. Copies are
     * shallow, so arrays, lists and bundles are shared with the original.
     */
    public static class SelectParams implements Cloneable {
        public List<ContactItem> preselectedItems;

        public long[] preselectedIds;

        public long[] preselectedTypes;

        /**
         * Scene number that most branches in the fragment switch on; 100 when not set.
         */
        public int scene = 100;

        public boolean visible = true;

        public boolean multiSelect = true;

        public String topBarTitle = null;

        /**
         * -1 means no conversation; handleItemSelected treats -1 as a conversation that doesn't
         * exist yet.
         */
        public long conversationId = -1L;

        /**
         * Bit set read by isContactItemValid, hasFlag checks and the top-bar logic; 0 turns
         * filtering off.
         */
        public int filterType = 0;

        public boolean allowEmpty = false;

        public Department department = null;

        /**
         * Read from the host activity's params by getLimitMessage when positive.
         */
        public int limitCount = -1;

        public String limitMessage = "";

        /**
         * Bit 2 hides external users from the favourites list.
         */
        public int excludeFlags = 0;

        public boolean allowWechatCreate = false;

        public String title = AppUtils.getString(R.string.contact_select);

        public String tipsTitle = "";

        public String tip = "";

        public int confirmType = -1;

        public boolean showTips = true;

        public ActivityCallback activityCallback = null;

        public boolean keepSelect = false;

        public boolean showSelectedPanel = false;

        public boolean allowSelectSelf = false;

        public boolean showDepartments = true;

        public boolean showGroups = false;

        public boolean includeHidden = false;

        public boolean showExternal = false;

        public boolean showRecent = false;

        public boolean showCollections = false;

        public boolean enableSearch = false;

        public boolean singleCorpOnly = false;

        public boolean hideOrganization = false;

        public boolean showPhoneContacts = false;

        /**
         * -1 locks multi-select off and hides its icon, 0 is off, 1 is on; toggleMultiSelect swaps
         * 0 and 1.
         */
        public int multiSelectMode = 0;

        public boolean hideMultiSelectButton = false;

        /**
         * When set, popping a page turns multi-select mode 1 back off.
         */
        public boolean resetOnExit = false;

        public Bundle extras = null;

        public boolean showIndexBar = true;

        public int extraInt = 0;

        public String extraString = "";

        public String externalUserWarning = "";

        public ContactItem[] selectedItems = null;

        public long[] selectedIds = null;

        public long[] selectedTypes = null;

        public boolean showMultiSelectBanner = true;

        public boolean interruptMultiPstn = false;

        public List<ContactItem> fixedItems = null;

        public long[] fixedItemIds = null;

        public long[] fixedDeptIds = null;

        public long[] presetUserIds = null;

        public long[] presetChatIds = null;

        public long[] initSelectIds = null;

        public boolean showInviteWechat = false;

        public boolean forAttendance = false;

        public boolean isConfirmBarAlwaysVisible = false;

        public int forwardOpType = -1;

        public boolean forwardOpCanChange = true;

        public boolean forwardOpHidden = false;

        public boolean isFilterWechatUser = true;

        public int folderNotShow = 0;

        public boolean enableWeixinUser = false;

        /**
         * 0 means showEmptyView shows text only.
         */
        public int emptyDrawableRes = 0;

        public String emptyDescText = null;

        public boolean isNeedOutFriendFolder = true;

        public String outFriendFolderWarningText = null;

        public boolean showCircleCorpFolder = false;

        public boolean showCorpGroup = true;

        /** What a caller building the select intent asks for: the page's entry animation, */
        public boolean showPopupAnimation = false;

        /** the most items to pick (-1 for the scene's own limit) and the text shown past it, */
        public int maxSelectCount = -1;

        public String exceedLimitText = null;

        /** the items picked before the page opens, and data handed back with the result. */
        public ContactItem[] initData = null;

        public Bundle savedData = null;

        /**
         * Goes through copyParams, which catches CloneNotSupportedException itself, so this never
         * actually throws it.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyParams();
        }

        @Override
        public String toString() {
            // Shows scene, multiSelect and conversation id for log lines such as the one in
            // handleSearchText.
            return "parmas{sence = " + this.scene + " multiSelect= " + this.multiSelect + " mConvId = " + this.conversationId + "}";
        }

        /**
         * Object.clone gives a shallow field-by-field copy. If cloning fails, a default instance
         * (scene 100, multi-select) is returned instead of null.
         */
        public CommonSelectFragment.SelectParams copyParams() {
            try {
                return (CommonSelectFragment.SelectParams) super.clone();
            } catch (CloneNotSupportedException localCloneNotSupportedException) {
                LogUtil.log(Log.INFO, "CommonSelectFragment", "clone", localCloneNotSupportedException);
            }
            return new CommonSelectFragment.SelectParams();
        }
    }
}
