/*
 * Shows the members of one conversation, either as a normal member list or, when the page type
 * extra is 1, as a picker for handing the admin role to another member. The intent extras are read
 * in initData, and refreshView then binds the shared ConversationEngine2 instance to that
 * conversation id before it rebuilds the top bar, the member list and the empty view. Updates from
 * the observer topics, search results and returns from the selection pages all lead back into
 * refreshView or into the adapter's updateData. Adding and removing members goes through selection
 * pages started with request codes 100 and 116, whose results are handled in onActivityResult.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.contact.views.ContactIndexTitleView;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.IExitConversationCallback;
import com.tencent.wework.foundation.callback.IRemoveMembersCallback;
import com.tencent.wework.foundation.callback.ISendMessagePermissionCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.SearchManager;
import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.ContactModels;
import unnamed.DialogUtil;
import unnamed.DropdownPopup;
import unnamed.EnterpriseManager;
import unnamed.HolidayStatusObserver;
import unnamed.LogUtil;
import unnamed.MemberListAdapter2;
import unnamed.RecyclerItemClickListener;
import unnamed.SelectFactory;
import unnamed.StringUtils2;
import unnamed.TpfEventListener;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.UserManager;
import unnamed.ViewUtil;
import unnamed.WeworkUtil;

public class GroupMemberActivity extends SuperActivity implements Handler.Callback, TpfEventListener, TopBarView.OnButtonClickedListener, TopBarView.OnDoubleClickedListener, ContactIndexTitleView.IndexTouchListener, SearchManager.SearchResultListener, RecyclerItemClickListener.ItemClickListener {

    /**
     * The same two topics are registered in onCreate, unregistered in onDestroy and matched by
     * name in onTPFEvent, so these three must stay in step.
     */
    private static String[] TOPICS = new String[]{"event_topic_conversation_updata", "has_changed_remark"};

    private TopBarView mTopBarView = null;
    private RecyclerView mMemberListView = null;
    private EmptyView emptyView;
    private MemberListAdapter2 memberAdapter = null;
    /**
     * Holds at most one header item per search, added by addSearchHeader. isMemberListEmpty reads
     * it to decide whether the empty view shows, and onSearchResult clears it before applying a
     * matching result.
     */
    private List<ContactItem> searchResults = new ArrayList<>(10);

    protected SearchManager searchHelper = null;
    protected String searchKeyword = null;

    /**
     * True from the search button tap until handleBack leaves search. The separate isSearch flag
     * below becomes true only once a search result has been applied to the list, and it is passed
     * on to the contact detail page.
     */
    private boolean isSearchMode = false;

    private long conversationId;
    private int loadState = 0;
    Handler mHandler = null;

    /**
     * A value of 1 selects the transfer-admin behaviour throughout (creator hidden, taps confirm a
     * transfer, long presses ignored); any other value gives the normal member list.
     */
    private int pageType = 0;

    private DropdownPopup dropdownMenu;

    private ContactIndexTitleView indexTitleView;
    private boolean isSearch;

    /**
     * A null context falls back to the application context. The two extra keys must match the ones
     * read in initData, where a missing extra defaults to 0.
     */
    public static Intent newIntent(Context context, long conversationId, int pageType) {
        if (context == null) {
            context = AppUtils.appContext;
        }
        Intent i = new Intent(context, GroupMemberActivity.class);
        i.putExtra("extra_key_conversation_id", conversationId);
        i.putExtra("extra_key_page_type", pageType);
        return i;
    }

    /**
     * Builds the index letters from the adapter's current rows. The index shows only when the
     * adapter wants one and the top bar is not in search mode. Passing the visibility flag as
     * autoInflate means hiding never inflates the stub. Titles are set only when
     * ViewUtil.setVisible reports true, and the second getIndexTitleView(true) call then returns
     * the now-present view.
     */
    private void updateIndexView() {
        List<String> letters = WeworkUtil.buildContactIndexLetters(memberAdapter.getDataList(),
                ConversationEngine2.getInstance().getCreatorId());
        boolean visible = memberAdapter.isShowIndex()
                && !mTopBarView.isSearchModeShown();
        if (ViewUtil.setVisible(getIndexTitleView(visible), visible)) {
            getIndexTitleView(true).setIndexTitles(
                    letters.toArray(new String[AppUtils.getSize(letters)]));
        }
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);

        // The handler runs on the main looper with this activity as its Callback. The delayed
        // refresh posted in onTPFEvent therefore runs on the UI thread, and onDestroy can drop it.
        mHandler = new Handler(Looper.getMainLooper(), this);
        loadState = 0;

        if (getIntent() != null) {
            conversationId = getIntent().getLongExtra("extra_key_conversation_id", 0L);
            pageType = getIntent().getIntExtra("extra_key_page_type", 0);
        }

        // Compared against the long-pressed member's remote id to choose between leaving the group
        // and removing someone else.
        selfRemoteId = AccountManager.getCurrentUserId();
        searchHelper = new SearchManager(this);

        memberAdapter = new MemberListAdapter2(this, 0);
        memberAdapter.setManualSort(ConversationEngine2.getInstance().isManualSort());

        // mMemberListView is assigned in bindView, so that must have run before this point or
        // these calls fail on null. The touch listener reports item taps back to this activity as
        // its item listener.
        mMemberListView.setLayoutManager(new LinearLayoutManager(this));
        mMemberListView.setAdapter(memberAdapter);
        mMemberListView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, mMemberListView, this));
    }

    private long selfRemoteId;

    /**
     * In a restricted conversation, a demo corp may operate on anyone except the current user, and
     * any other corp only on the current user. Otherwise the current user must pass
     * checkConfirmAllowed and also be admin. Example: restricted, non-demo, long press on one's
     * own row gives true, so the delete entry appears and leads to the exit dialog.
     */
    private boolean canOperateMember(long remoteId) {
        boolean ret = false;
        if (ConversationEngine.getInstance().isRestricted(conversationId)) {
            if (EnterpriseManager.isDemoCorp()) {
                ret = !ContactModels.ContactItem2.isSelfUserId(remoteId);
            } else {
                ret = ContactModels.ContactItem2.isSelfUserId(remoteId);
            }
        } else {
            if (ConversationEngine.checkConfirmAllowed(this, conversationId, "")) {
                ret = ConversationEngine2.getInstance().isAdmin();
            }
        }
        return ret;
    }

    /**
     * Lazily inflates the index from its ViewStub and attaches the touch listener at that moment.
     * With autoInflate false it may return null, which ViewUtil.setVisible receives when hiding.
     */
    private ContactIndexTitleView getIndexTitleView(boolean autoInflate) {
        if (indexTitleView == null && autoInflate) {
            indexTitleView = (ContactIndexTitleView) ViewUtil.findStubbedView(getWindow().getDecorView(), R.id.vs_group_member_list_index_list, R.id.group_member_list_index_list);
            indexTitleView.setOnIndexTouchLisener(this);
        }
        return indexTitleView;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Content is set here directly, so null is returned instead of a view.
        setContentView(R.layout.group_member_activity_layout);

        return null;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        mMemberListView = (RecyclerView) findViewById(R.id.member_list_view);
        indexTitleView = (ContactIndexTitleView) findViewById(R.id.group_member_list_index_list);
        emptyView = (EmptyView) findViewById(R.id.list_empty_view);
        // The dropdown is created once and reused; setupDropdownMenu refills its items and
        // listener each time it is opened.
        dropdownMenu = new DropdownPopup(this, AppUtils.getDimensionPixelSize2(R.dimen.dropdown_big_view_width));
    }

    @Override
    public void initView() {
        // Order matters: listeners first, then refreshView fills the adapter, and only then can
        // updateStatus read the adapter's users to watch.
        bindTopBarListeners();
        refreshView();

        updateStatus();
    }

    @Override
    public void refreshView() {
        // Binding must come first because every later ConversationEngine2 query (member count,
        // members, creator, admin) answers for whatever conversation is bound.
        ConversationEngine2.getInstance().bindConversation(conversationId);
        updateTopBarButtons();
        updateMemberList();
        updateEmptyView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.getInstance().registerObserver(this, TOPICS);
    }

    @Override
    protected void onDestroy() {

        // Unregisters and clears all pending handler work, including a delayed refresh from a
        // remark change, before the activity is torn down.
        AppUtils.getInstance().unregisterObserver(TOPICS, this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                if (data != null) {
                    final ContactItem[] selectedItems = SelectFactory.getSelectedContactItems(data);
                    final ArrayList<User> selectedUsers = new ArrayList<User>();
                    for (ContactItem item : selectedItems) {
                        selectedUsers.add(item.mUser);
                    }

                    LogUtil.warn("GroupMemberActivity", "onActivityResult ", ConversationEngine2.getInstance().getConversationInfo(), selectedUsers.size());
                    // The engine decides from the conversation and the selection whether a new
                    // group is created or the users are added to this conversation.
                    if (ConversationEngine2.shouldCreateGroup(conversationId, selectedUsers)) {

                        ConversationEngine2.getInstance().createGroup(selectedUsers, conversationId,
                                new MessageListActivity.OnResultCallback() {
                                    @Override
                                    public void onResult(int errorCode,
                                                         String errorMsg) {
                                        LogUtil.d("GroupMemberActivity", "mGroupSettingEngine onResult errorCode: ",
                                                errorCode);
                                        // Error codes 0 and 6 both count as success here, set
                                        // result 1 and close the page. Any other code goes to the
                                        // shared error handler.
                                        if (errorCode == 0 || errorCode == 6) {
                                            setResult(1);
                                            finish();
                                        } else {
                                            if (ConversationEngine.checkConversationErrorCode(GroupMemberActivity.this, errorCode, errorMsg, true,
                                                    selectedUsers)) {
                                                LogUtil.e("GroupMemberActivity", "create group err " + errorCode);
                                                // The no-network toast is shown only when
                                                // checkConversationErrorCode returns true and the
                                                // device is offline.
                                                if (!NetworkUtil.isNetworkConnected()) {
                                                    ToastUtil.show(
                                                            R.string.toast_no_network, 1);
                                                }
                                            }
                                        }
                                    }
                                });

                    } else {
                        ConversationEngine2.getInstance().addMembers(selectedUsers,
                                new ICommonConversationOperateCallback() {
                                    @Override
                                    public void onResult(int errorCode, Conversation conversation,
                                                         String errorMsg) {
                                        if (errorCode == 0) {
                                            ToastUtil.show(R.string.add_department_succ, 1);
                                            StatisticsUtil.report(78502618, "add_member_memberlist", 1);
                                            StatisticsUtil.report(78502618, "appear_forward_history_room", 1);
                                        } else {
                                            LogUtil.e("GroupMemberActivity", "add member err " + errorCode);
                                            // On failure, an offline device only gets the network
                                            // toast. Otherwise the conversation and the selected
                                            // items go to the error handler along with the users.
                                            if (!NetworkUtil.isNetworkConnected()) {
                                                ToastUtil.show(
                                                        R.string.toast_no_network, 1);
                                            } else {
                                                ConversationEngine.checkConversationErrorCode(GroupMemberActivity.this, errorCode, errorMsg, false,
                                                        selectedUsers, conversation, selectedItems);
                                            }
                                        }
                                    }
                                });

                    }
                }
                break;

            case 116:
                if (data != null) {
                    // The network check comes before reading the selection. When offline, the
                    // method returns before super.onActivityResult is reached.
                    if (!NetworkUtil.isNetworkConnected()) {
                        ToastUtil.show(R.string.group_member_delete_fail, 2);
                        return;
                    }
                    final ContactItem[] selectedItems = SelectFactory.getSelectedContactItems(data);
                    if (selectedItems != null) {
                        final ArrayList<User> selectedUsers = new ArrayList<User>();
                        for (ContactItem item : selectedItems) {
                            selectedUsers.add(item.mUser);
                        }

                        // Uses the same callback as single-member removal, so both paths show the
                        // same toasts and report the same statistic.
                        ConversationEngine2.getInstance().removeMembers(selectedUsers, removeMembersCallback);
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden on every finish path, including back, exit and a successful admin
        // transfer.
        AppUtils.hideSoftInput(this);
    }

    private void bindTopBarListeners() {
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(this);
    }

    /**
     * Always true here; because it is protected, a subclass can narrow it. Both the menu count and
     * the invite menu entry depend on it.
     */
    protected boolean canInviteMember() {
        return true;
    }

    /**
     * In a restricted conversation only a demo corp may remove members; otherwise only the admin
     * may.
     */
    private boolean canRemoveMember() {
        if (ConversationEngine.getInstance().isRestricted(conversationId)) {
            return EnterpriseManager.isDemoCorp();
        } else {
            return ConversationEngine2.getInstance().isAdmin();
        }
    }

    private boolean canSortMember() {
        return ConversationEngine2.getInstance().isSortEnabled();
    }

    /**
     * Button ids 1, 2, 8 and 16 are the same ids onTopBarViewButtonClicked switches on; id 2
     * carries the title text and has no click handling.
     */
    private void updateTopBarButtons() {
        mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        if (pageType == 1) {
            mTopBarView.setButton(2, 0, AppUtils.getString(R.string.group_mgr_transfer_admin_label));
            mTopBarView.setButton(16, R.drawable.top_bar_search_normal, 0);
        } else {
            // In list mode the title is the member_list_count format string filled with the
            // engine's member count for the bound conversation.
            String topInfos = String.format(AppUtils.getString(R.string.member_list_count),
                    ConversationEngine2.getInstance().getMemberCount());

            // The right-hand button shows only when adding or inviting is allowed and the confirm
            // check passes. shouldShowMoreMenu picks a "more" icon or the plain add label,
            // matching what showMoreMenu does on tap. Otherwise both icon and text are set to 0.
            if ((ConversationEngine2.getInstance().canAddMembers() || ConversationEngine2.getInstance().canInviteMembers())
                    && ConversationEngine.checkConfirmAllowed(GroupMemberActivity.this, conversationId, "")) {
                if (shouldShowMoreMenu()) {
                    mTopBarView.setButton(8,
                            R.drawable.top_bar_btn_more, 0);
                } else {
                    mTopBarView.setButton(8,
                            0, R.string.common_add);
                }
            } else {
                mTopBarView.setButton(8,
                        0, 0);
            }

            mTopBarView.setButton(16, R.drawable.top_bar_search_normal, 0);

            mTopBarView.setButton(2, 0, topInfos);
        }
    }

    /**
     * A null member list leaves the adapter as it was. Transfer mode skips the creator. Each row
     * prefers the engine's fuller user record and falls back to the member's own user when that is
     * missing or invalid.
     */
    private void updateMemberList() {
        List<ConversationMember> members = ConversationEngine2.getInstance().getMembers();

        if (members != null) {
            ArrayList<ContactItem> mMembers = new ArrayList<ContactItem>(members.size());

            long creatorId = ConversationEngine2.getInstance().getCreatorId();
            LogUtil.d("GroupMemberActivity", "updateList", "creatorId", creatorId);
            for (final ConversationMember member : members) {
                if (pageType == 1 && member.getUser().getRemoteId() == creatorId) {
                    continue;
                }
                User user = ConversationEngine.getInstance().getUserById(member.getUser().getRemoteId());
                if (user == null || ContactModels.ContactItem2.isInvalidUser(user)) {
                    user = member.getUser();
                }
                final ContactItem item = new ContactItem(1,
                        user,
                        false,
                        true,
                        new Runnable() {
                            @Override
                            public void run() {
                                memberAdapter.notifyDataSetChanged();
                            }
                        });
                mMembers.add(item);
                if (item.getItemId() == creatorId) {
                    LogUtil.d("GroupMemberActivity", "updateList", "creatorId", UserInfo.buildFromUser(item.mUser));
                }
            }

            // Under manual sort the engine's order is kept as is; otherwise members are sorted by
            // sortMembers with the creator id. The index is rebuilt afterwards from whichever
            // order was applied.
            if (ConversationEngine2.getInstance().isManualSort()) {
                memberAdapter.updateData(mMembers,
                        new ConversationItem.ConversationID(conversationId));
            } else {
                memberAdapter.updateData(
                        ConversationEngine2.sortMembers(mMembers,
                                ConversationEngine2.getInstance().getCreatorId(), conversationId),
                        new ConversationItem.ConversationID(conversationId));
            }

            updateIndexView();
        }
    }

    private void handleBack() {
        // Leaving search resets both flags and restores normal mode. refreshView then replaces the
        // search results in the adapter with the full member list. Outside search mode, back
        // closes the page.
        if (isSearchMode) {
            isSearchMode = false;
            isSearch = false;
            mTopBarView.setNoneSearchMode();
            refreshView();
            AppUtils.hideSoftInput(this);
        } else {
            updateIndexView();
            finish();
        }
    }

    private void showExitConfirmDialog() {
        DialogUtil.showConfirmDialog(
                this,
                AppUtils.getString(R.string.group_setting_exit_dialog_title),
                AppUtils.getString(R.string.group_setting_exit_dialog_wording),
                AppUtils.getString(R.string.common_ok),
                AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button leads to exitGroup; cancel and dismissal do
                        // nothing.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                exitGroup();
                                break;
                        }
                    }
                });
    }

    private void exitGroup() {
        // When offline, only a toast is shown and the page stays open. Once the request is sent,
        // the callback closes the page on both success and failure, but sets result 1 only on
        // success.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.group_member_exit_fail, 2);
        } else {
            ConversationEngine2.getInstance().exitConversation(new IExitConversationCallback() {

                @Override
                public void onResult(int errorCode, Conversation conversation) {
                    if (errorCode == 0) {
                        setResult(1);
                        StatisticsUtil.report(78502618, "exit_conversation", 1);
                    } else {
                        LogUtil.e("GroupMemberActivity", "exit conv err " + errorCode);
                        ToastUtil.show(R.string.group_member_exit_fail, 2);
                    }
                    finish();
                }
            });
        }
    }

    /**
     * Shared by long-press removal and batch removal. It only reports the outcome with toasts and
     * a statistic and does not reload the list itself.
     */
    private IRemoveMembersCallback removeMembersCallback = new IRemoveMembersCallback() {

        @Override
        public void onResult(int errorCode, Conversation conversation) {
            if (errorCode != 0) {
                LogUtil.e("GroupMemberActivity", "delete member err " + errorCode);
                ToastUtil.show(R.string.group_member_delete_fail, 2);
            } else {
                ToastUtil.show(R.string.group_setting_delete_member_suc, 1);
                StatisticsUtil.report(78502618, "remove_member", 1);
            }
        }
    };

    private void removeMember(final long remoteId) {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(R.string.group_member_delete_fail, 2);
        } else {
            // Rebinds the engine to this conversation right before removing, so the removal
            // targets this conversation's membership.
            ConversationEngine2.getInstance().bindConversation(conversationId);
            ConversationEngine2.getInstance().removeMember(remoteId, removeMembersCallback);
        }
    }

    private void searchMembers() {
        final ConversationItem item = ConversationEngine.getInstance().findItemById(conversationId);
        // Searches at most 100 entries within this conversation. The results arrive asynchronously
        // in onSearchResult, which checks them against searchKeyword.
        searchHelper.searchInConversation(searchKeyword, item.getConversation(), 100);
    }

    protected void onSearchClicked() {
        isSearchMode = true;
        // The keyword is cleared so that a result still in flight from an earlier search no longer
        // matches it.
        searchKeyword = null;
        mTopBarView.setSearchMode(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is stored before the search starts, so onSearchResult can compare it
                // with the search manager's original key and drop stale replies.
                final String key = s.toString();
                GroupMemberActivity.this.onSearchTextChanged(key);
                searchKeyword = key;
                searchMembers();
            }
        });
        // Called after entering search mode so that isSearchModeShown is true and the index gets
        // hidden.
        mTopBarView.clearSearchKey();
        // 隐藏索引
        updateIndexView();
    }

    /**
     * Hook called on each keystroke before the search runs; it does nothing here.
     */
    protected void onSearchTextChanged(String key) {

    }

    private void updateEmptyView() {
        // Shows only during a search with a non-empty keyword and no header in searchResults.
        // Example: keyword "zz" with no user matches adds no header, so the view becomes visible.
        if (isSearchMode && !StringUtils2.isEmpty(searchKeyword) && isMemberListEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Watches online and holiday status for the users currently in the adapter. It is called once
     * from initView, so later list changes are not re-registered here.
     */
    private void updateStatus() {
        if (memberAdapter != null) {
            Collection<User> users = UserManager.getUsersFromContacts(memberAdapter.getDataList());
            UserManager.getInstance().watchOnlineStatus(users);
            HolidayStatusObserver.getInstance().observeUserCollection(users);
        }
    }

    protected void addSearchHeader(List<ContactItem> items, int type) {
        // Adds only one header item of the given type, and only when items is non-empty; the items
        // themselves are not copied in. That leaves searchResults with size 0 or 1, which is all
        // isMemberListEmpty needs.
        if (items != null && items.size() > 0) {
            ContactItem item = new ContactItem(type, 0);
            searchResults.add(item);
        }
    }

    protected boolean isMemberListEmpty() {
        return (searchResults == null || searchResults.size() == 0);
    }

    /**
     * A two-step gate: first the engine's local add-member check, which may show its own UI, then
     * an asynchronous send-permission check. Only error code 0 opens the picker; any other code
     * shows the permission dialog with the server's message.
     */
    private void checkSendPermissionThenAdd() {
        if (ConversationEngine2.getInstance().checkAddMemberAllowed(this)) {
            ConversationEngine.checkSendMessagePermission(new ISendMessagePermissionCallback() {
                @Override
                public void onResult(int errorCode, String errorMsg) {
                    LogUtil.d("GroupMemberActivity", "initDropdownMenu", "ConversationEngine.checkSendMessagePermission", "onResult", "errorCode", errorCode, "errorText", errorMsg);

                    switch (errorCode) {
                        case 0:
                            showAddMemberPage();
                            break;
                        default:
                            ConversationEngine.showCreatePermissionDialog(GroupMemberActivity.this, errorMsg);
                            break;
                    }
                }
            });
        }
    }

    private void showAddMemberPage() {
        // Request code 100 ties the result to onActivityResult. Current members are passed in, and
        // the two flags are the negations of the manual-sort check and of shouldHideContactPicker,
        // so the last flag is always true here.
        SelectFactory.startMultiSelectWithOptions(this, 100, ConversationEngine2.getInstance().getMemberUsers(), !isManualSortEnabled(), !shouldHideContactPicker());
    }

    private void showRemoveMemberPage() {
        // Request code 116 ties the result to the removal branch of onActivityResult.
        SelectFactory.startMultiSelectBasic(this, 116, ConversationEngine2.getInstance().getMemberUsers());
    }

    @Override
    public void onDoubleClicked() {
    }

    @Override
    public void onItemClick4(View view, int index) {
        // The adapter item can be null, and only the log then records the bad position.
        final ContactItem item = (ContactItem) memberAdapter.getItem(index);
        if (item == null) {
            LogUtil.e("GroupMemberActivity", "data null in pos:", index);
        } else {
            if (pageType == 1) {
                // The corp type of the tapped user's corp is compared with 22; a match only shows
                // a tip dialog, and no transfer is offered.
                boolean isGonganUser = EnterpriseManager.getInstance().getCorpInfo(item.mUser.getInfo().corpid).corpType == 22;
                if (isGonganUser) {
                    showTransferAdminTip();
                } else {
                    confirmTransferAdmin(item);
                }
            } else {
                Bundle bundle = new Bundle();
                // The contact page receives this conversation id in a bundle and is started with
                // request code 102, which onActivityResult does not handle here.
                bundle.putParcelable("extra_key_from_conversation_id", new ConversationItem.ConversationID(conversationId));

                ContactDetailActivity.start(this, item.mUser, 102, -1, false, new UserSceneType(conversationId), isSearch, bundle);
            }
        }
    }

    private void showTransferAdminTip() {
        DialogUtil.showMessageDialog(this, null, AppUtils.getString(R.string.group_mgr_transfer_admin_dialog_content_for_gongan_app), AppUtils.getString(R.string.common_ok), null);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                handleBack();
                break;
            case 8:
                showMoreMenu(view);
                break;
            case 16:
                onSearchClicked();
                break;
        }
    }

    private boolean shouldShowMoreMenu() {
        // An admin always gets the menu. Anyone else gets it only when at least two of remove,
        // invite and sort are allowed. Example: non-admin in an unrestricted conversation: remove
        // 0, invite 1, sort 1, sum 2 > 1, so the menu shows.
        return ConversationEngine2.getInstance().isAdmin()
                || ((canRemoveMember() ? 1 : 0) + (canInviteMember() ? 1 : 0)
                + (canSortMember() ? 1 : 0)
                > 1);
    }

    private void showMoreMenu(View anchor) {
        // The same test as updateTopBarButtons. If it fails, the single available action, adding
        // members, runs directly.
        if (shouldShowMoreMenu()) {
            setupDropdownMenu();
            dropdownMenu.showBelow(anchor);
        } else {
            checkSendPermissionThenAdd();
        }
    }

    private void setupDropdownMenu() {
        dropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cases switch on the item id rather than the position because entries are added
                // conditionally. With sort hidden, position 0 is the add entry with id 1.
                switch ((int) id) {
                    case 0:
                        // The sort page starts with request code 10.
                        AppUtils.startActivitySafely(GroupMemberActivity.this, 10,
                                GroupMemberSortActivity.createIntent(GroupMemberActivity.this));
                        break;
                    case 1:
                        checkSendPermissionThenAdd();
                        break;
                    case 2:
                        // Removal runs a second engine check, which can show the forbidden dialog,
                        // before the selection page opens.
                        if (ConversationEngine2.getInstance().checkRemoveMemberAllowed(GroupMemberActivity.this, R.string.group_mgr_remove_group_member_forbinden_dialog_content)) {
                            showRemoveMemberPage();
                        }
                        break;
                }
            }
        });
        List<DropdownPopup.DropdownItem> itemList = new ArrayList<>();
        // Each entry appears only if its permission check passes when the menu opens, so the menu
        // follows the current admin and restriction state.
        if (canSortMember()) {
            itemList.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_member_sort,
                    AppUtils.getString(R.string.group_member_sort),
                    0));
        }
        if (canInviteMember()) {
            itemList.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_member_add,
                    AppUtils.getString(R.string.group_setting_add_member),
                    1));
        }
        if (canRemoveMember()) {
            itemList.add(new DropdownPopup.DropdownItem(
                    R.drawable.drop_down_list_member_remove,
                    AppUtils.getString(R.string.group_setting_delete_member),
                    2));
        }
        dropdownMenu.setData(itemList);
    }

    @Override
    public void onItemLongClick(View view, final int index) {
        // The item is fetched before the page-type check, but transfer mode ignores long presses
        // entirely.
        final ContactItem item = (ContactItem) memberAdapter.getItem(index);
        if (pageType == 1) {
            return;
        }
        if (item == null) {
            LogUtil.e("GroupMemberActivity", "data null in pos:", index);
        } else {
            // The delete option requires more than one row, permission from canOperateMember, and
            // either no user or a user that is not a filter user.
            if (memberAdapter.getItemCount() != 1
                    && canOperateMember(ContactModels.ContactItem2.getRemoteId(item.mUser))
                    && (item.getUser() == null || !item.getUser().isFilterUser())) {
                List<String> items = new ArrayList<String>();
                items.add(AppUtils.getString(R.string.group_member_delete));
                DialogUtil.showListDialog(this, null, items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Choosing delete on one's own row leads to the exit confirmation
                                // instead of a removal.
                                if (item.mUser.getInfo().remoteId == selfRemoteId) {
                                    showExitConfirmDialog();
                                } else {
                                    if (ConversationEngine2.getInstance().checkRemoveMemberAllowed(GroupMemberActivity.this, R.string.group_mgr_remove_group_member_forbinden_dialog_content)) {
                                        removeMember(item.mUser.getInfo().remoteId);
                                    }
                                }
                                break;
                        }

                    }
                });
            }
        }
    }

    @Override
    public void onTPFEvent(String topic, int what, int param1, int param2, Object data) {
        if (TextUtils.equals(topic, "event_topic_conversation_updata")) {
            switch (what) {
                case 102:
                case 104:
                case 105:
                    refreshView();
                    break;
            }
        } else if (TextUtils.equals(topic, "has_changed_remark")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView();
                }
            }, 1000);
        }
    }

    @Override
    public void onSearchResult(List<ContactItem> mate_user, List<ContactItem> mate_department, List<ContactItem> mate_externalcontact) {
        LogUtil.warn("GroupMemberActivity", "onDataSearchResultCallback");
        if (searchKeyword != null && searchKeyword.equals(searchHelper.getOriginalKey())) {
            searchResults.clear();

            List<ContactItem> data = new ArrayList<ContactItem>();
            if (mate_user != null && mate_user.size() > 0) {
                for (ContactItem temp : mate_user) {
                    if (pageType != 1
                            || !AccountManager.isCurrentUser(temp)) {
                        data.add(temp);
                    }
                }
            }

            addSearchHeader(data, -1001);

            // Matches are sorted with the same creator-aware sortMembers as the full list, even
            // under manual sort.
            memberAdapter.updateData(ConversationEngine2.sortMembers(data,
                    ConversationEngine2.getInstance().getCreatorId(), conversationId),
                    new ConversationItem.ConversationID(conversationId));
            updateEmptyView();
            isSearch = true;
        } else {
            refreshView();
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_VIEW:
                return true;
            default:
                return false;
        }
    }

    private static final int MSG_UPDATE_VIEW = 100;
    /**
     * Dismisses the progress dialog shown by doTransferAdmin2 on both outcomes. On success it
     * opens the group settings page for this conversation and closes this one.
     */
    private ICoversationOperateCallback transferAdminCallback = new ICoversationOperateCallback() {
        @Override
        public void onResult(int errorCode, Conversation conversation) {
            LogUtil.d("GroupMemberActivity",
                    "mTransferAdminCallback->onResult:", errorCode);
            DialogUtil.dismissProgress3(GroupMemberActivity.this);
            if (errorCode != 0) {
                ToastUtil.show(R.string.group_mgr_transfer_admin_fail, 2);
            } else {
                ToastUtil.show(R.string.group_mgr_transfer_admin_succ, 1);
                startActivity(GroupSettingActivity.createIntent(GroupMemberActivity.this, conversationId));
                finish();
            }
        }
    };

    private void confirmTransferAdmin(final ContactItem item) {
        if (item != null) {

            // The member's display name for this conversation is formatted into the prompt, and
            // only the positive button starts the transfer.
            DialogUtil.showConfirmDialog(this,
                    null,
                    AppUtils.getString(R.string.group_mgr_transfer_admin_dialog_content,
                            item.getDisplayText(new ConversationItem.ConversationID(conversationId), false)),
                    AppUtils.getString(R.string.common_ok),
                    AppUtils.getString(R.string.common_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    doTransferAdmin2(item);
                                    break;
                            }
                        }
                    });
        }
    }

    private void doTransferAdmin2(final ContactItem item) {
        LogUtil.d("GroupMemberActivity", "doTransferAdmin()");
        if (item != null) {
            // The progress dialog shown here stays up until transferAdminCallback dismisses it.
            DialogUtil.showProgress(this, AppUtils.getString(R.string.progressing));
            ConversationEngine2.getInstance().transferAdmin(item.mUser.getInfo().remoteId, transferAdminCallback);
        }
    }

    @Override
    public void onIndexSelected(int index, String touchLetter) {
        LogUtil.verbose("GroupMemberActivity", "onTouchingIndexChanged", "index", index, "touchLetter", touchLetter);
        // A negative or out-of-range position means no row for that letter, and the list is not
        // scrolled.
        int pos = memberAdapter.getPositionForLetter(touchLetter);
        if (pos >= 0 && pos < memberAdapter.getItemCount()) {
            mMemberListView.scrollToPosition(pos);
        }

    }

    @Override
    public void onTouchUp() {
    }

    @Override
    public void onTouchDown() {
    }

    private boolean isManualSortEnabled() {
        // Returns false when the conversation item cannot be found; otherwise the item's
        // isAppConvOf flag is used, and showAddMemberPage passes it on negated.
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemById(conversationId);
        return conversationItem == null ? false : conversationItem.isAppConvOf();
    }

    private boolean shouldHideContactPicker() {
        // Always false, so showAddMemberPage always passes true for the picker option.
        return false;
    }
}
