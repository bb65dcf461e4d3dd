/*
 * Lets the user reorder the members of the current conversation by dragging them, then submits the
 * new order. Members come from ConversationEngine2 as ContactItem rows, either in their stored
 * manual order or passed through sortContactItems. ItemTouchHelper drags reorder memberAdapter,
 * and the first drag enables the confirm button. On confirm, the adapter's items are read back in
 * display order as users and sent to updateMemberOrder, whose callback finishes the activity with
 * a result derived from the return code. initData uses mMemberListView, so bindView must already
 * have run, and initView fills the adapter that initData created.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.ConversationMember;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ContactModels;
import unnamed.ConversationEngine;
import unnamed.ConversationEngine2;
import unnamed.DialogUtil;
import unnamed.LogUtil;
import unnamed.MemberDragCallback;
import unnamed.MemberListAdapter2;

public class GroupMemberSortActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    @BindView(R.id.top_bar_view) TopBarView mTitleView;
    @BindView(R.id.member_list_view) RecyclerView mMemberListView;
    /**
     * Holds the on-screen order; collectSortedUsers reads it back, and each ContactItem's refresh
     * Runnable redraws through it.
     */
    private MemberListAdapter2 memberAdapter = null;
    /**
     * Taken once in initData from the engine's current conversation; it tags the adapter data and
     * feeds the default sort.
     */
    private long conversationId;

    /**
     * Receives the outcome of updateMemberOrder and passes retCode unchanged to finishWithResult,
     * so the screen closes whether the update succeeded or not.
     */
    private ICoversationOperateCallback sortCallback = new ICoversationOperateCallback() {
        @Override
        public void onResult(int retCode, Conversation conversation) {
            LogUtil.e("GroupMemberSortActivity", "sort member retCode : " + retCode);
            finishWithResult(retCode);
        }
    };

    /**
     * No extras are added; the screen works on whatever conversation ConversationEngine2 reports
     * as current when initData runs.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GroupMemberSortActivity.class);
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.group_member_sort_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Fills mTitleView and mMemberListView through the generated binding; initData
        // dereferences mMemberListView, so this must come first.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        conversationId = ConversationEngine2.getInstance().getCurrentConversationId();
        memberAdapter = new MemberListAdapter2(this, 1);
        memberAdapter.setDisplayMode(0);
        mMemberListView.setLayoutManager(new LinearLayoutManager(this));
        MemberDragCallback mItemTouchHelperCallback = new MemberDragCallback(memberAdapter);
        // The helper is subclassed only to observe a drag start; MemberDragCallback receives
        // memberAdapter, so the moves act on that adapter.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback) {
            @Override
            public void startDrag(RecyclerView.ViewHolder viewHolder) {
                super.startDrag(viewHolder);
                // once the order is touched, the confirm button becomes available
                mTitleView.setButtonEnabled(32, true);
            }
        };
        // The helper goes to the adapter, the adapter is set on the list, and only then is the
        // helper attached to the list.
        memberAdapter.setItemTouchHelper(mItemTouchHelper);
        mMemberListView.setAdapter(memberAdapter);
        mItemTouchHelper.attachToRecyclerView(mMemberListView);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        loadMembers();
    }

    /**
     * Position 1 is the close icon, 2 the title and 32 the confirm button. Confirm starts
     * disabled, and confirmBack reads that state as the "order changed" flag.
     */
    private void initTopBar() {
        mTitleView.setButton(1, R.drawable.top_bar_search_delete_normal, 0);
        mTitleView.setButton(2, 0, AppUtils.getString(R.string.group_member_sort));
        mTitleView.setButton(32, 0, R.string.common_ok);
        mTitleView.setButtonEnabled(32, false);
        mTitleView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View viewidx, int buttonPosition) {
        // Other positions, such as the title at 2, are ignored.
        switch (buttonPosition) {
            case 1:
                confirmBack();
                break;
            case 32:
                submitSort();
                break;
        }
    }

    // asks before leaving when the order was changed but not submitted
    private void confirmBack() {
        // Confirm is enabled only after a drag has started, so dragging a row and putting it back
        // still counts as a change and triggers the prompt.
        if (mTitleView.getButton(32).isEnabled()) {
            DialogUtil.showSimpleDialog(this, null, AppUtils.getString(R.string.group_member_sort_back), AppUtils.getString(R.string.group_member_sort_back_ok), AppUtils.getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Only the positive button leaves the screen; any other choice keeps the user
                    // here with the unsent order.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Leaving without submitting also reports success, because
                            // finishWithResult(0) maps to RESULT_OK.
                            finishWithResult(0);
                            break;
                    }
                }
            });
        } else {
            finishWithResult(0);
        }
    }

    private void loadMembers() {
        List<ConversationMember> members = ConversationEngine2.getInstance().getMembers();
        // A null member list leaves the adapter without data, so the list shows empty.
        if (members != null) {
            int size = members.size();
            ArrayList<ContactItem> list = new ArrayList<ContactItem>(size);
            for (ConversationMember member : members) {
                // prefer the locally cached user, fall back to the member's own user
                User user = ConversationEngine.getInstance().getUserById(member.getUser().getRemoteId());
                if (user == null || ContactModels.ContactItem2.isInvalidUser(user)) {
                    user = member.getUser();
                }
                // The Runnable is handed to each item; whenever it runs, it redraws the whole list
                // rather than a single row.
                ContactItem item = new ContactItem(1, user, false, true, new Runnable() {
                    @Override
                    public void run() {
                        memberAdapter.notifyDataSetChanged();
                    }
                });
                list.add(item);
            }

            // Under manual sort, rows keep the engine's member order; otherwise sortContactItems
            // orders them using the current conversation. Both branches tag the data with the same
            // ConversationID.
            if (ConversationEngine2.getInstance().isManualSort()) {
                LogUtil.v("GroupMemberSortActivity", "isManualSort ");
                memberAdapter.setData(list,new ConversationItem.ConversationID(conversationId));
            } else {
                memberAdapter.setData(ConversationEngine2.sortContactItems(list, ConversationEngine2.getInstance().getCurrentConversation(), conversationId),new ConversationItem.ConversationID(conversationId));
            }

        }
    }

    private void submitSort() {
        ArrayList<User> sortedUsers = collectSortedUsers();
        ConversationEngine2.getInstance().updateMemberOrder(sortedUsers, sortCallback);
    }

    /**
     * The order follows getItems, which is the displayed order after any drags. Every row is
     * included, not only the ones that moved.
     */
    private ArrayList<User> collectSortedUsers() {
        ArrayList<User> userList = new ArrayList<User>();
        List<ContactItem> memberList = memberAdapter.getItems();
        for (ContactItem contactItem : memberList) {
            userList.add(contactItem.getUser());
        }
        return userList;
    }

    /**
     * Android reads 0 as RESULT_CANCELED, so success is mapped to RESULT_OK. Any other code is
     * passed through unchanged; for example, retCode 5 becomes result code 5.
     */
    private void finishWithResult(int retCode) {
        if (retCode == 0) {
            setResult(RESULT_OK);
        } else {
            setResult(retCode);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen slides in from the bottom while the screen underneath stays still.
        overridePendingTransition(R.anim.common_slide_bottom_in, R.anim.persistent);
    }

    @Override
    public void finish() {
        super.finish();
        // finish is overridden so that every exit, including finishWithResult, plays the matching
        // slide-out.
        overridePendingTransition(R.anim.persistent, R.anim.common_slide_bottom_out);
    }
}
