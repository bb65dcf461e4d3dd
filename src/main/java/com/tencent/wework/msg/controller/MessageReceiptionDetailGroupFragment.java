package com.tencent.wework.msg.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.ConversationItem.ConversationMemberItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.ContactManager;
import unnamed.ContactModels;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MemberItem;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.ReceiptionAdapter;
import unnamed.HeaderItem;
import unnamed.UserItem;
import unnamed.FooterItem;
import unnamed.ReceiptionAdapter.TabItem;
import unnamed.StringUtils2;
import unnamed.UserManager;
import unnamed.ViewEventListener;

/**
 * Group receipt detail page: a header, a two-tab row with counts, and the members of the selected
 * tab. It listens to TOPICS from onCreate to onDestroy to reload or redraw.
 */
public class MessageReceiptionDetailGroupFragment extends SuperFragment implements
        TopBarView.OnButtonClickedListener, ViewEventListener {

    /**
     * Registered in onCreate and removed in onDestroy with the same array; onTPFEvent handles each
     * of these three topics.
     */
    private static final String[] TOPICS = new String[]{
            "topic_message_list_message_receipted",
            "event_topic_user_status_changed",
            "event_topic_corp_name_update"
    };

    private ContentViews views = new ContentViews();
    protected ReceiptionData data = new ReceiptionData();

    /**
     * Per-screen state. The header, tab and footer items are created once and reused; items is
     * cleared and refilled on every rebuild.
     */
    class ReceiptionData {
        MessageItem2 messageItem;
        long conversationId; // 会话 id
        List<ConversationMemberItem> readUsers = null;
        List<ConversationMemberItem> unreadUsers = null;
        ConversationItem conversation = null;

        List<ListItem> items = new ArrayList<>();
        HeaderItem headerItem = null;
        TabItem tabItem = null;
        FooterItem footerItem = null;

        // 0为左侧标签，1为右侧标签
        int selectedTab = 0;
        UserSceneType sceneType = null;
    }

    class ContentViews {
        View root;
        TopBarView topBarView = null;
        RecyclerView recyclerView;
        ReceiptionAdapter adapter;

        /**
         * Must run after root is inflated. The adapter comes from createAdapter so subclasses can
         * supply their own.
         */
        void init() {
            topBarView = (TopBarView) this.root.findViewById(R.id.top_bar_view);
            topBarView.setOnButtonClickedListener(MessageReceiptionDetailGroupFragment.this);
            recyclerView = (RecyclerView) this.root.findViewById(com.tencent.R.id.list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            this.recyclerView.setLayoutManager(linearLayoutManager);
            adapter = createAdapter();
            this.recyclerView.setAdapter(adapter);
            adapter.setViewEventListener(MessageReceiptionDetailGroupFragment.this);
        }

        void update() {
            // The title depends on whether the conversation's corp is in detail mode.
            int titleId = EnterpriseManager.isDetailModeCorp(ConversationEngine.getInstance().getCorpIdByConversation(data.conversationId)) ? R.string.message_detail : R.string.message_receipt_detail;
            topBarView.setDefaultStyle(titleId);
        }
    }

    protected ReceiptionAdapter createAdapter() {
        return new ReceiptionAdapter();
    }

    /**
     * Reads the ids from the arguments. When the message is not cached it is fetched
     * asynchronously. loadReceiptData in onCreate then finds messageItem null and returns. The
     * callback keeps only the first built item, reloads the receipt data and calls refreshView.
     */
    private void parseArguments() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            long messageId = bundle.getLong("extra_key_message_remote_id", 0L);
            data.conversationId = bundle.getLong("extra_key_conversation_id", 0L);
            ConversationItem convI = ConversationEngine.getInstance().getConversationItem(data.conversationId);

            // For an unknown conversation this returns before the member lists and scene type are
            // set.
            if (convI == null) {
                Logger.d("MessageReceiptionDetailGroupFragment", "initView", "ConversationItem", data.conversationId);
                return;
            }

            data.conversation = convI;
            int messageSubId = bundle.getInt("extra_key_message_sub_id", 0);
            data.messageItem = MessageManager.getInstance().getMessageItem(data.conversationId, messageId, 0L, messageSubId);

            if (data.messageItem == null) {
                MessageManager.pickMessage(data.conversationId, messageId, new IPickMessageCallback() {

                    @Override
                    public void onResult(int errorId, Message message) {
                        Logger.d("MessageReceiptionDetailGroupFragment", "initView", "onResult", errorId);
                        List<MessageItem2> messageItems = MessageItem2.createItems(data.conversationId, data.conversation.getType(), message);
                        if (messageItems.size() >= 1) {
                            data.messageItem = messageItems.get(0);
                            Logger.d("MessageReceiptionDetailGroupFragment", "parseParam mData.mMessageItem", data.messageItem);
                            data.headerItem = null;
                            loadReceiptData();
                            if (views.adapter != null) {
                                refreshAdapter();
                            }
                            refreshView();
                        }
                    }
                });
            } else {
                Logger.d("MessageReceiptionDetailGroupFragment", "parseParam mData.mMessageItem", data.messageItem);
            }

        }

        // The lists must exist before loadReceiptData, which clears and fills them.
        data.unreadUsers = new ArrayList<>();
        data.readUsers = new ArrayList<>();
        data.sceneType = new UserSceneType(1, data.conversation.getRemoteId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // parseArguments must run first, because loadReceiptData needs conversation, messageItem
        // and both lists.
        parseArguments();
        loadReceiptData();

        AppUtils.getInstance().addObserver(this, TOPICS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views.root = inflater.inflate(R.layout.message_receiption_detail_group_layout, null);
        views.init();
        views.update();
        return views.root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds the rows on every start. views.adapter exists here because onCreateView runs
        // before onStart.
        refreshAdapter();
    }

    @Override
    public void onItemClick(int position, View v, View extraView) {
        Logger.v("MessageReceiptionDetailGroupFragment", "MessageReceiptionDetailGroupFragment.onItemClick", position);

        // Type 0 rows are UserItem, type 2 rows carry the left_tab/right_tab views, and type 3
        // starts the permission check. selectedTab and tabItem.selectedIndex are kept equal.
        switch (data.items.get(position).type) {
            case 0: {
                UserItem item = (UserItem) data.items.get(position);
                ContactDetailActivity.showDetail(getContext(), item.contact.getUser(), data.sceneType);
            }
            break;

            case 2: {
                switch (v.getId()) {
                    case R.id.left_tab:
                        data.selectedTab = 0;
                        data.tabItem.selectedIndex = 0;
                        refreshAdapter();
                        break;
                    case R.id.right_tab:
                        data.selectedTab = 1;
                        data.tabItem.selectedIndex = 1;
                        refreshAdapter();
                        break;
                }
            }
            break;
            case 3:
                checkPermissionAndShowList();
                break;

        }
    }

    /**
     * Uses readUsers whatever tab is shown; duplicates are dropped by equals on User. With no
     * users nothing happens. errCode 0 with a blank message opens the list directly. errCode 0
     * with a message asks first. Any other code only shows the message.
     */
    private void checkPermissionAndShowList() {
        // 检查权限,通过后进入到该群消息列表
        ArrayList<User> userList = new ArrayList<>();
        for (MemberItem m : data.readUsers) {
            if (!userList.contains(m.getUser())) {
                userList.add(m.getUser());
            }
        }

        if (userList.size() > 0) {
            ConversationService.getService().checkChatPermission(userList, 0, new ICheckChatPermissionCallback() {
                @Override
                public void onResult(int errCode, String errMsg, User[] noPerms) {
                    Logger.d("MessageReceiptionDetailGroupFragment", "checkChatPermission()", errCode, errMsg, noPerms == null ? "null" : noPerms.length);
                    if (errCode == 0) {
                        if (StringUtils2.isBlank(errMsg)) {
                            showMessageList(noPerms);
                        } else {
                            showPermissionDialog(errMsg, noPerms, true);
                        }
                    } else {
                        showPermissionDialog(errMsg, noPerms, false);
                    }
                }
            });
        }
    }

    /**
     * Opens only when checkExternalMembers allows these users. The outcome of the start is passed to
     * handleStartChatResult.
     */
    private void showMessageList(final User[] users) {
        if (ConversationEngine.checkExternalMembers(getActivity(), ContactManager.toContactItems(AppUtils.arrayToList(users)))) {
            MessageListActivity.startActivityByUsers(users, new MessageListActivity.OnResultCallback() {
                @Override
                public void onResult(int errorCode, String errorMsg) {
                    Logger.d("MessageReceiptionDetailGroupFragment", "onClick", "onResult", errorCode);
                    ConversationEngine.checkConversationErrorCode(getContext(), errorCode, errorMsg, true, users);
                }
            }, 1);
        }
    }

    private void showPermissionDialog(String errMsg, final User[] noPerms, final boolean success) {
        DialogUtil.showSimpleDialog(getContext(), null, errMsg, AppUtils.getString(R.string.common_ok), null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the OK button of a successful check continues to the list; the failure
                // dialog just closes.
                if (which == DialogInterface.BUTTON_POSITIVE && success) {
                    showMessageList(noPerms);
                }
            }
        });
    }

    @Override
    public boolean onItemLongClick(int position, View v, View extraView) {
        return false;
    }

    protected boolean shouldShowFooter() {
        return true;
    }

    /**
     * Rows go header, tab, members of the selected tab, then an optional footer. The left tab
     * shows unreadUsers when isReadReceiptEnabled is true and readUsers otherwise; the right tab
     * shows the other list. Example: enabled with tab 1 selected gives readUsers.
     */
    protected List<ListItem> buildItems() {

        if (data.items == null) {
            data.items = new ArrayList<>();
        } else {
            data.items.clear();
        }

        if (data.headerItem == null) {
            data.headerItem = new HeaderItem(data.messageItem);
        }

        data.items.add(data.headerItem);

        if (data.tabItem == null) {
            data.tabItem = new TabItem();
        }

        data.tabItem.setCounts(getReadCount(), getUnreadCount(), isReadReceiptEnabled());
        data.items.add(data.tabItem);

        // 当前的tab选择
        boolean isReadImplementation = (data.selectedTab == 0) ? isReadReceiptEnabled() : !isReadReceiptEnabled();
        List<ConversationItem.ConversationMemberItem> users = isReadImplementation ? data.unreadUsers : data.readUsers;

        if (!AppUtils.isEmpty(users)) {
            for (ConversationMemberItem item : users) {
                data.items.add(new UserItem(item));
            }
        }

        if (data.footerItem == null) {
            data.footerItem = new FooterItem();
        }

        // The footer appears only under a non-empty readUsers list, the same list
        // checkPermissionAndShowList uses.
        if (shouldShowFooter() && !isReadImplementation) {
            if (!AppUtils.isEmpty(users)) {
                data.items.add(data.footerItem);
            }
        }

        return data.items;
    }

    /**
     * Count for the left tab, matching buildItems: unreadUsers when enabled, else readUsers.
     * Example: enabled, 3 unread and 5 read gives 3 here and 5 from getUnreadCount.
     */
    private int getReadCount() {
        int count = 0;
        if (isReadReceiptEnabled()) {
            count = data != null && data.unreadUsers != null ? data.unreadUsers.size() : 0;
        } else {
            count = data != null && data.readUsers != null ? data.readUsers.size() : 0;
        }

        return count;
    }

    /**
     * Count for the right tab, the mirror of getReadCount.
     */
    private int getUnreadCount() {
        int count = 0;
        if (isReadReceiptEnabled()) {
            count = data != null && data.readUsers != null ? data.readUsers.size() : 0;
        } else {
            count = data != null && data.unreadUsers != null ? data.unreadUsers.size() : 0;
        }

        return count;
    }

    /**
     * Needs views.adapter, so only valid once onCreateView has run.
     */
    private void refreshAdapter() {
        data.items = buildItems();
        views.adapter.setData(data.items);
        views.adapter.notifyDataSetChanged();
    }

    /**
     * Uses the corp of data.conversationId, as the title does. It is also true
     * whenever isDetailModeEnabled is true.
     */
    private boolean isReadReceiptEnabled() {
        return EnterpriseManager.isDetailModeCorp(ConversationEngine.getInstance().getCorpIdByConversation(data.conversationId)) ||
                EnterpriseManager.isDetailModeEnabled();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int clickId) {
        switch (clickId) {
            case 1:
                getActivity().finish();
                break;

            default:
                break;
        }

    }

    /**
     * Hook for subclasses; the base treats only null as empty. Skipped members are neither matched
     * nor counted as missing.
     */
    protected boolean isEmptyItem(ConversationItem.ConversationMemberItem item) {
        return null == item;
    }

    /**
     * Rebuilds both lists in the order of the message's read and unread ids. Ids with no matching
     * member are filled in by fillMissingUsers. Does nothing until both conversation and
     * messageItem are set.
     */
    private void loadReceiptData() {
        if (data.conversation == null || data.messageItem == null) {
            return;
        }

        Set<ConversationItem.ConversationMemberItem> allUsers = data.conversation.getMembers();

        {
            data.readUsers.clear();
            List<Long> readUids = data.messageItem.getAtIds();
            // An id is added before matching and removed once a match is found. Only
            // ids that no member matched stay here.
            Set<Long> missingIds = new HashSet<>();

            for (Long id : readUids) {
                missingIds.add(id);
                for (ConversationItem.ConversationMemberItem item : allUsers) {

                    if (isEmptyItem(item)) {
                        continue;
                    }

                    if (id == item.getUserId()) {
                        data.readUsers.add(item);
                        missingIds.remove(id);
                        break;
                    } else {
                        missingIds.add(id);
                    }
                }
            }

            fillMissingUsers(missingIds, data.readUsers);
        }

        {
            data.unreadUsers.clear();
            List<Long> unreadUsers = data.messageItem.getMemberIds();
            Set<Long> missingIds = new HashSet<>();

            for (Long id : unreadUsers) {
                missingIds.add(id);
                for (ConversationItem.ConversationMemberItem item : allUsers) {

                    if (isEmptyItem(item)) {
                        continue;
                    }

                    if (id == item.getUserId()) {
                        data.unreadUsers.add(item);
                        missingIds.remove(id);
                        break;
                    } else {
                        missingIds.add(id);
                    }
                }
            }

            fillMissingUsers(missingIds, data.unreadUsers);
        }
    }

    /**
     * Ids found locally are resolved now: resigned members are dropped and the others appended.
     * The rest go to one network request. Its results are appended, skipping ones already present,
     * and then the rows are rebuilt. On a non-zero error nothing is added and no rebuild happens.
     */
    private void fillMissingUsers(Set<Long> missingIds, final List<ConversationItem.ConversationMemberItem> targetList) {
        // 从通讯录补全人员
        Set<Long> netRequestIds = new HashSet<>(AppUtils.toList(missingIds));
        for (Iterator<Long> itor = netRequestIds.iterator(); itor.hasNext(); ) {
            Long id = itor.next();
            MemberItem item = ConversationEngine.getInstance().getMemberItem(id);
            if (item != null) {
                if (!item.isResigned()) { // 补全没离职的人员
                    targetList.add(new ConversationItem.ConversationMemberItem(item));
                }
                // Removed even when resigned, so resigned members are never requested over the
                // network.
                itor.remove();
            }
        }

        // 获取剩余人员
        UserManager.getUsersByIdWithConversation(AppUtils.toLongArray(netRequestIds), data.conversation
                .getConversationInfo().getConversationType(), data.conversation.getConversationInfo().getConversationRemoteId(), new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if (errorCode == 0) {
                    for (User user : users) {
                        ContactModels.ContactItem2 item2 = new ContactModels.ContactItem2();
                        item2.setUser(user);
                        ConversationItem.ConversationMemberItem item = new ConversationItem.ConversationMemberItem(item2);
                        // contains stops a member from appearing twice in the list.
                        if (!AppUtils.contains(targetList, item) && !isEmptyItem(item)) {
                            targetList.add(item);
                        }
                    }
                    refreshAdapter();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors addObserver in onCreate with the same topic array.
        AppUtils.getInstance().removeObserver(TOPICS, this);
    }

    @Override
    public void onTPFEvent(String topic, int eventId, int arg1, int arg2, Object obj) {
        super.onTPFEvent(topic, eventId, arg1, arg2, obj);

        if (TextUtils.equals(topic, "topic_message_list_message_receipted")) {
            switch (eventId) {
                case 106: {
                    // Reloads only for a Long payload equal to this message's id.
                    if (data.messageItem != null && obj instanceof Long) {
                        long messageId = (Long) obj;

                        if (data.messageItem.getId() == messageId) {
                            loadReceiptData();
                            refreshAdapter();
                        }
                    }
                }
                break;
            }
        } else if (TextUtils.equals(topic, "event_topic_user_status_changed")) {
            switch (eventId) {
                case 101:
                case 102:
                    // Status changes only need a redraw; the rows are not rebuilt.
                    views.adapter.notifyDataSetChanged();
                    break;

            }
        } else if (TextUtils.equals(topic, "event_topic_corp_name_update")) {
            switch (eventId) {
                case 100:
                    // Guarded because the view may not exist yet.
                    if (views != null && views.adapter != null) {
                        views.adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
