/*
 * Receipt details for a group message, shown as two tabs, one per member list, with a grid of the
 * current tab's members, an expand control and an all-read notice. setMembers copies the caller's
 * lists into two fields and refreshes; a tab switch updates the current index and refreshes again.
 * refreshView shows at most 12 members until the expand control is tapped. On the tab titled
 * unread, it shows either the all-read notice or the create-group-chat button. That button
 * collects the tab's users, asks the conversation service for chat permission and opens a chat
 * depending on the result.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.CommonMemberDisplayGridView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.controller.ContactDetailActivity;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.ICheckChatPermissionCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.DialogUtil;
import unnamed.EnterpriseManager;
import unnamed.Logger;
import unnamed.MemberItem;
import unnamed.StringUtils2;
import unnamed.ViewUtil;

public class MessageReceiptionGroupDetailView extends RelativeLayout implements
        View.OnClickListener, CommonMemberDisplayGridView.OnMemberClickListener, SwitchTab.OnTabChangeListener {
    private SwitchTab mSwitchTab = null;
    private CommonMemberDisplayGridView memberGridView = null;
    private View createGroupChatButton = null;

    /**
     * Despite the names, readMembers always backs tab 0 and unreadMembers always backs tab 1.
     * Which of them holds the read members depends on isReadListFirst.
     */
    private List<ConversationItem.ConversationMemberItem> readMembers = null;
    private List<ConversationItem.ConversationMemberItem> unreadMembers = null;
    private View expandView = null;
    /**
     * expanded is set by the expand control and never cleared in this class. Once it is set, every
     * later refresh shows the full list, on either tab.
     */
    private boolean expanded = false;

    private MessageReceiptionDetailTabView tabViews[] = null;
    /**
     * The index stays -1 until the first onTabSwitched; both switch statements treat -1 like index
     * 1 and use unreadMembers.
     */
    private int mCurIndex = -1;
    private View allReadView = null;
    private ConversationItem conversationItem = null;
    private UserSceneType sceneType;

    public MessageReceiptionGroupDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
    }

    public void setSceneType(UserSceneType sceneType) {
        this.sceneType = sceneType;
    }

    public void setMembers(List<ConversationItem.ConversationMemberItem> members,
            List<ConversationItem.ConversationMemberItem> members2,
            ConversationItem conversationItem) {
        // The first list always ends up under the unread title and the second under the read
        // title. With isReadListFirst, tab 0 (read title) gets members2 and tab 1 gets members;
        // otherwise tab 0 (unread title) gets members and tab 1 gets members2. addAll fills this
        // view's own lists, so later changes to the caller's lists do not show here.
        this.readMembers.clear();
        this.readMembers.addAll(isReadListFirst() ? AppUtils.copyList(members2)
                : AppUtils.copyList(members));

        this.unreadMembers.clear();
        this.unreadMembers.addAll(isReadListFirst() ? AppUtils
                .copyList(members) : AppUtils.copyList(members2));

        this.conversationItem = conversationItem;

        this.refreshView();
    }

    private void initTabs() {

        this.mSwitchTab.setDividerColor(AppUtils
                .getColor(R.color.common_divider_dark_color));
        this.mSwitchTab
                .setVDividerWidth(AppUtils
                        .getDimensionPixelSize2(R.dimen.common_moderate_divider_width));
        // 初始化
        this.tabViews = new MessageReceiptionDetailTabView[] { new MessageReceiptionDetailTabView(
                getContext()), new MessageReceiptionDetailTabView(getContext()) };
        // Titles follow the same isReadListFirst rule as setMembers. The counts taken here are
        // updated by refreshView.
        this.tabViews[0].setTabIndex(0);

        this.tabViews[0]
                .setTitle(
                        this.readMembers.size(),
                        AppUtils.getString(isReadListFirst() ? R.string.message_receiption_detail_tab_read_title
                                : R.string.message_receiption_detail_tab_unread_title));

        this.tabViews[1].setTabIndex(1);

        this.tabViews[1]
                .setTitle(
                        this.unreadMembers.size(),
                        AppUtils.getString(isReadListFirst() ? R.string.message_receiption_detail_tab_unread_title
                                : R.string.message_receiption_detail_tab_read_title));

        this.mSwitchTab.addListener(this);
        this.mSwitchTab.setTabView(tabViews, 0);
    }

    private void bindGridListener() {
        this.memberGridView.setOperationListener(this);
    }

    private void updateExpandView(boolean isShow) {
        // The expand control is shown only when requested and the list has not yet been expanded.
        if (!isShow || this.expanded) {
            ViewUtil.hide(this.expandView);
        } else {
            ViewUtil.show(this.expandView);
        }
    }

    private boolean isReadListFirst() {
        // This is true when either enterprise receipt setting is on. It decides both which list
        // sits in tab 0 and which index the unread tab has.
        return EnterpriseManager.isForceReceiptDefault()
                || EnterpriseManager.isContinuousReceipt();
    };

    @Override
    protected void onFinishInflate() {
        // Views are bound and listeners set only here, after inflation. initData already ran in
        // the constructor, so initTabs can read the list sizes.
        super.onFinishInflate();
        this.bindView();
        this.initView();
    }

    public void initData(Context mContext, AttributeSet attrs) {
        this.readMembers = new ArrayList<ConversationItem.ConversationMemberItem>();
        this.unreadMembers = new ArrayList<ConversationItem.ConversationMemberItem>();
    }

    public void initView() {
        this.initTabs();
        this.bindGridListener();
        this.expandView.setOnClickListener(this);

        this.createGroupChatButton.setOnClickListener(this);
    }

    public void refreshView() {
        Logger.d("MessageReceiptionGroupDetailView", "updateData",
                this.memberGridView != null);
        // Until bindView has found the grid, a refresh does nothing, so a setMembers call before
        // then only stores the lists.
        if (this.memberGridView != null) {
            if (this.tabViews != null && tabViews.length > 0) {
                this.tabViews[0].setUnreadNumber(this.readMembers.size());
                this.tabViews[1].setUnreadNumber(this.unreadMembers.size());
            }

            List<ConversationItem.ConversationMemberItem> members = null;

            if (this.memberGridView != null) {
                switch (this.mCurIndex) {
                case 0:
                    members = this.readMembers;
                    break;
                default:
                    members = this.unreadMembers;
                    break;
                }
            }

            // Example: with 20 members and no expansion, the grid gets a new list of the first 12
            // and the expand control appears. With 12 or fewer, or once expanded, the full list
            // goes in and the control is hidden. The sublist is copied into a new ArrayList, so
            // the grid does not hold a view backed by the field.
            if (members.size() > 12 && !expanded) {
                this.memberGridView.setMembers(
                        new ArrayList<ConversationItem.ConversationMemberItem>(
                                members.subList(0, 12)), this.conversationItem);
                updateExpandView(true);
            } else {
                this.memberGridView.setMembers(members, this.conversationItem);
                updateExpandView(false);
            }

            // This is the index of the tab titled unread: 1 when the read list comes first,
            // otherwise 0.
            int unreadTabIndex = isReadListFirst() ? 1 : 0;

            // On the unread tab, an empty list shows the all-read notice and a non-empty list
            // shows the create-group-chat button. On the other tab both stay hidden.
            if (AppUtils.isEmpty(members) && unreadTabIndex == mCurIndex) {
                ViewUtil.show(this.allReadView);
            } else {
                ViewUtil.hide(this.allReadView);
            }

            if (!AppUtils.isEmpty(members) && unreadTabIndex == mCurIndex) {
                ViewUtil.show(this.createGroupChatButton);
            } else {
                ViewUtil.hide(this.createGroupChatButton);
            }
        }
    }

    public View initLayout(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(
                R.layout.message_receiption_group_detail_layout, this);
    }

    public void bindView() {
        this.mSwitchTab = (SwitchTab) findViewById(R.id.message_receiption_group_switch_tab);
        this.memberGridView = (CommonMemberDisplayGridView) findViewById(R.id.message_receiption_member_grid_view);
        this.expandView = findViewById(R.id.message_receiption_member_grid_view_expand_view);
        this.createGroupChatButton = findViewById(R.id.message_receiption_member_grid_view_create_group_chat_btn);
        this.allReadView = findViewById(R.id.message_receiption_all_read_view);
    }

    @Override
    public void onSameTabClicked(int index) {

    }

    @Override
    public void onTabSwitched(int fromIndex, int toIndex) {
        Logger.d("MessageReceiptionGroupDetailView", "onTabChanged", fromIndex,
                toIndex);
        // The index is stored before refreshView, so the grid and the unread-tab controls follow
        // the new tab.
        this.mCurIndex = toIndex;
        this.refreshView();
    }

    @Override
    public void onTabDoubleTapped(int index) {

    }

    @Override
    public void onMemberClick(MemberItem member) {
        // A null member is ignored. Otherwise the contact detail opens with the scene type from
        // setSceneType, which stays null if it was never set.
        if (member != null) {
            ContactDetailActivity.showContactDetail(getContext(), member.getUser(),
                    this.sceneType);
        }
    }

    @Override
    public void onClick(View v) {
        // The list is chosen by the same index rule as refreshView, so the button and the expand
        // control act on the visible tab's list.
        List<ConversationItem.ConversationMemberItem> members = null;
        switch (this.mCurIndex) {
        case 0:
            members = this.readMembers;
            break;
        default:
            members = this.unreadMembers;
            break;
        }
        switch (v.getId()) {
        case R.id.message_receiption_member_grid_view_create_group_chat_btn: {
            ArrayList<User> memberUsers = new ArrayList<User>();
            // Members that share a User are added once; contains compares by User equality.
            for (ConversationItem.ConversationMemberItem item : members) {
                if (!memberUsers.contains(item.getUser())) {
                    memberUsers.add(item.getUser());
                }
            }

            // With no users, no permission request is sent and nothing happens.
            if (memberUsers.size() > 0) {
                ConversationService
                        .getService()
                        .checkChatPermission(
                                memberUsers,
                                0,
                                new ICheckChatPermissionCallback() {

                                    @Override
                                    public void onResult(
                                            int result_code,
                                            String result_desc,
                                            User[] users) {
                                        Logger.d(
                                                "MessageReceiptionGroupDetailView",
                                                "checkChatPermission()",
                                                result_code,
                                                result_desc,
                                                (null == users ? "null" : users.length));
                                        // Result 0 with a blank description opens the chat at
                                        // once. Result 0 with a description shows it in a dialog
                                        // and opens the chat on OK. Any other code shows the
                                        // dialog but never opens the chat.
                                        if (0 == result_code) {
                                            if (StringUtils2
                                                    .isBlankOrNull(result_desc)) {
                                                openMessageList(users);
                                            } else {
                                                showChatPermissionDialog(
                                                        result_desc, users, true);
                                            }
                                        } else {
                                            showChatPermissionDialog(
                                                    result_desc, users, false);
                                        }
                                    }
                                });
            }
        }
            break;
        case R.id.message_receiption_member_grid_view_expand_view: {
            // The expand tap puts the whole current list in the grid and hides the control. It
            // also sets expanded, so later refreshes keep showing the full list.
            this.memberGridView.setMembers(members,
                    this.conversationItem);
            updateExpandView(false);
            this.expanded = true;
        }
        default: {
        }
            break;
        }
    }

    private void openMessageList(final User[] users) {
        // The result code and conversation id from the activity callback go to
        // checkConversationErrorCode, together with the same users.
        MessageListActivity.startActivityByUsers(users,
                new MessageListActivity.OnResultCallback() {
                    @Override
                    public void onResult(int resultCode, String conversatioId) {
                        Logger.d("MessageReceiptionGroupDetailView", "onClick",
                                "onResult", resultCode);

                        ConversationEngine.checkConversationErrorCode(getContext(), resultCode,
                                conversatioId, true, users);
                    }
                }, 1);
    }

    private void showChatPermissionDialog(String result_desc,
            final User[] users, final boolean openAllowed) {
        DialogUtil.showSimpleDialog(getContext(), null, result_desc,
                AppUtils.getString(R.string.common_ok), null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chat opens only from the positive button, and only when the
                        // permission check allowed opening.
                        if (DialogInterface.BUTTON_POSITIVE == which) {
                            if (openAllowed) {
                                openMessageList(users);
                            }
                        }
                    }
                });
    }
}
