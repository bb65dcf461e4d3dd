/*
 * Abstract base for a receipt detail screen that shows who received and who read one message.
 * initData resolves the conversation and message record from the arguments, fetching the message
 * through MessageManager.pickMessage when it is not cached. bindView finds the top bar and
 * inflates the header with the subclass's layout, and initView fills the header and inflates a
 * one-person or group content view by the record's conversation type. refreshView matches the
 * record's member ids and at ids against the conversation's member set to rebuild the receipt and
 * read lists that feed that view. Receipt events for this record trigger a refresh until onDestroy
 * unsubscribes.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.foundation.callback.IPickMessageCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageReceiptionDetailHeaderView;
import com.tencent.wework.msg.views.MessageReceiptionGroupDetailView;
import com.tencent.wework.msg.views.MessageReceiptionPersonDetailView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.ConversationEngine;
import unnamed.DateUtils3;
import unnamed.EnterpriseManager;
import unnamed.Logger;
import unnamed.MemberItem;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.TimeFormatUtil;
import unnamed.UserManager;
import unnamed.ViewUtil;

public abstract class MessageReceiptionDetailFragment extends SuperFragment
        implements TopBarView.OnButtonClickedListener
{
    /**
     * The one topic registered in initView, removed in onDestroy and matched in onTPFEvent.
     */
    private static final String[] TOPICS = { "topic_message_list_message_receipted" };
    private TopBarView mTopBar;
    private MessageReceiptionDetailHeaderView headerView;
    private MessageReceiptionPersonDetailView personDetailView;
    private MessageReceiptionGroupDetailView groupDetailView;
    /**
     * Filled from the record's at ids; receiptUsers below is filled from its member ids.
     */
    private List<ConversationItem.ConversationMemberItem> readUsers;
    private List<ConversationItem.ConversationMemberItem> receiptUsers;
    /**
     * Both stay null until initData finds them, and most binding steps do nothing while either is
     * null.
     */
    private MessageItem2 receiptRecord = null;
    private ConversationItem conversation = null;
    private long conversationId;

    private void setupTopBar()
    {
        this.mTopBar.setOnButtonClickedListener(this);
        updateTitle();
    }

    /**
     * Layout id inflated into the header stub during bindView.
     */
    protected abstract int getHeaderReplacementLayout();

    private void initHeaderView()
    {
        if (this.receiptRecord != null) {
            this.headerView.setName(ConversationEngine.getInstance().getDisplayNameCached(this.receiptRecord.getSenderId(), this.receiptRecord.getConversationRemoteId2(), true));

            // The record's send time is in seconds and is converted to milliseconds before
            // formatting.
            this.headerView.setDate(TimeFormatUtil.formatTime(DateUtils3.secondsToMillis(this.receiptRecord.getSendTime()), false, false, false, false, 2));

            this.headerView.setContent(this.receiptRecord);
        }
    }

    private void bindContentView() {
        if ((this.receiptRecord != null) && (this.conversation != null)) {
            ViewStub stub = (ViewStub)this.mRootView.findViewById(R.id.vs_message_receipt_detail_content_view);

            // Once the stub has been replaced by its layout it is no longer found. This stops a
            // second call, such as from the pickMessage callback after initView, from inflating
            // again.
            if (stub == null) {
                return;
            }

            // Type 0 gets the single-contact view; every other type gets the group view scoped to
            // this conversation's remote id.
            if (this.receiptRecord.getConversationType() == 0) {
                this.personDetailView = ((MessageReceiptionPersonDetailView)ViewUtil.inflateStub(this.mRootView, R.id.vs_message_receipt_detail_content_view, R.id.message_receipt_detail_content_view, R.layout.message_receiption_person_detail_replacement_layout));

                this.personDetailView.setContactId(this.conversation.getRemoteId());

                this.conversation.findMember(false);

                this.personDetailView.setPhotoImage(this.conversation.getFirstPhotoUrl());
            } else {
                this.groupDetailView = ((MessageReceiptionGroupDetailView)ViewUtil.inflateStub(this.mRootView, R.id.vs_message_receipt_detail_content_view, R.id.message_receipt_detail_content_view, R.layout.message_receiption_group_detail_replacement_layout));

                this.groupDetailView.setSceneType(new UserSceneType(1, this.conversation.getRemoteId()));
            }
        }
    }

    private void updateTitle()
    {
        // A forced-receipt conversation is titled message_detail, any other
        // message_receipt_detail.
        this.mTopBar.setDefaultStyle(EnterpriseManager.isForceReceipt(ConversationEngine.getInstance().isReceiptMode(this.conversationId)) ? R.string.message_detail : R.string.message_receipt_detail);
    }

    private void refreshUserLists()
    {
        if ((this.conversation != null) && (this.receiptRecord != null)) {
            Set<ConversationItem.ConversationMemberItem> memberSet = this.conversation.getMemberSet();

            // Cleared before refilling so repeated refreshes don't duplicate entries. For each
            // member id, the first member with that user id is added, and ids with no member are
            // skipped. Example: ids [5, 9] with members for users 9 and 7 give [user 9].
            this.receiptUsers.clear();
            for (Long id : (List<Long>) this.receiptRecord.getMemberIds()) {
                for (ConversationItem.ConversationMemberItem m1 : memberSet) {
                    if ((m1 != null) && (id.longValue() == m1.getUserId())) {
                        this.receiptUsers.add(m1);
                        break;
                    }
                }
            }

            // Same matching for the at ids, which become the read list.
            this.readUsers.clear();
            for (Long id : (List<Long>) this.receiptRecord.getAtIds())
                for (ConversationItem.ConversationMemberItem m2 : memberSet)
                    if ((m2 != null) && (id.longValue() == m2.getUserId())) {
                        this.readUsers.add(m2);
                        break;
                    }
        }
    }

    public View initLayout(LayoutInflater inflater)
    {
        this.mRootView = inflater.inflate(R.layout.message_receiption_detail_layout, null);
        return this.mRootView;
    }

    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        Bundle param = getArguments();
        if (param != null) {
            long remoteId = param.getLong("extra_key_message_remote_id", 0L);
            this.conversationId = param.getLong("extra_key_conversation_id", 0L);

            // Without a conversation the method logs and returns early, leaving the record and
            // both user lists null.
            ConversationItem item = ConversationEngine.getInstance().findItemById(this.conversationId);

            if (item == null) {
                Logger.d("MessageReceiptDetailFragment", "initView", "ConversationItem", this.conversationId);
                return;
            }

            this.conversation = item;
            int messageSubId = param.getInt("extra_key_message_sub_id", 0);

            this.receiptRecord = MessageManager.getInstance().findMessageItem(this.conversationId, remoteId, 0L, messageSubId);

            // A record not found among loaded messages is fetched. The callback builds items from
            // the returned message and binds with the first one; if none are produced, the screen
            // keeps its empty state.
            if (this.receiptRecord == null) {
                MessageManager.pickMessage(this.conversationId, remoteId, new IPickMessageCallback() {
                    public void onResult(int result, Message message) {
                        Logger.d("MessageReceiptDetailFragment", "initView", "onResult", result);

                        List items = MessageItem2.createItems(MessageReceiptionDetailFragment.this.conversationId, MessageReceiptionDetailFragment.this.conversation.getType(), message);

                        if (items.size() >= 1) {
                            MessageReceiptionDetailFragment.this.receiptRecord = ((MessageItem2)items.get(0));

                            MessageReceiptionDetailFragment.this.initHeaderView();
                            MessageReceiptionDetailFragment.this.bindContentView();
                            MessageReceiptionDetailFragment.this.refreshView();
                        }
                    }
                });
            }
        }
        // Skipped by the early return above; the lists are only read behind checks that need a
        // non-null conversation.
        this.readUsers = new ArrayList<>();
        this.receiptUsers = new ArrayList<>();
    }

    public void bindView()
    {
        super.bindView();
        this.mTopBar = ((TopBarView)this.mRootView.findViewById(R.id.top_bar_view));
        this.headerView = ((MessageReceiptionDetailHeaderView)this.mRootView.findViewById(R.id.message_receipt_detail_header_view));

        // The header is taken from inflating the stub with the subclass's layout, replacing the
        // value looked up just above.
        this.headerView = ((MessageReceiptionDetailHeaderView)ViewUtil.inflateStub(this.mRootView, R.id.vs_message_receipt_detail_header_view, R.id.message_receipt_detail_header_view, getHeaderReplacementLayout()));
    }

    public void initView()
    {
        super.initView();
        // Needs mTopBar from bindView and conversationId from initData, so both must run before
        // initView.
        setupTopBar();
        initHeaderView();
        bindContentView();
        refreshView();
        // Subscribed after the first refresh; later receipt events call refreshView again.
        AppUtils.getInstance().addObserver(this, TOPICS);
    }

    public void onTopBarViewButtonClicked(View view, int buttonFlag) {
        switch (buttonFlag) {
            // Flag 1 closes the hosting activity; other flags are ignored.
            case 1:
                getActivity().finish();
        }
    }

    public void refreshView() {
        super.refreshView();

        // Skips updates while the fragment isn't attached, since refreshes can arrive from
        // callbacks and events.
        if (isAdded())
        {
            refreshUserLists();
            if (this.personDetailView != null) {
                MemberItem member = this.conversation.getFirstMember();
                if (member != null) {
                    this.personDetailView.setName(member.getDisplayName());
                    if (UserManager.isOnlineFeatureOn()) {
                        // Online state 1 shows the PC-online icon and any other state clears it
                        // with 0.
                        switch (UserManager.getDefaultUserOnlineInfo(member.getUser()).first.intValue()) {
                            case 1:
                                this.personDetailView.setSuffixIcon(R.drawable.list_pc_online); break;
                            default:
                                this.personDetailView.setSuffixIcon(0);
                        }
                    }

                }

                // A null member never matches, because null entries are skipped when readUsers is
                // filled.
                if (this.readUsers.contains(member))
                    this.personDetailView.setHasRead(true);
            }
            else if (this.groupDetailView != null)
                this.groupDetailView.setMembers(this.receiptUsers, this.readUsers, this.conversation);
        }
    }

    public void onDestroy()
    {
        super.onDestroy();
        AppUtils.getInstance().removeObserver(TOPICS, this);
    }

    public void onTPFEvent(String topic, int eventType, int result, int cookie, Object response)
    {
        super.onTPFEvent(topic, eventType, result, cookie, response);

        if (TextUtils.equals(topic, "topic_message_list_message_receipted"))
        {
            switch (eventType)
            {
                case 106:
                    // Only event 106 with a Long response equal to this record's id refreshes;
                    // events for other messages are ignored.
                    if ((this.receiptRecord != null) && ((response instanceof Long)) && (this.receiptRecord.getId() == ((Long)response).longValue()))
                        refreshView();
                    break;
                default:
                    break;
            }
        }
    }
}
