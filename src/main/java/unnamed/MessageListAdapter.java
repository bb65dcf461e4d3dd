/*
 * Backs a list of messages for one conversation, giving each message a row view chosen by its view
 * type. Each row is fed the message's ids, sender, time, receipt state, flags and selection. The
 * messages come from a MessageLoader when a non-zero conversation id is given, and are read again
 * by reload after each loadMore; otherwise updateDataSource replaces them wholesale. Rows are
 * reused only when their type matches. A mail carrying new-mail tips gets a separate mail row
 * outside the view-type scheme. The adapter also holds select-mode state and a per-message store
 * that rows write through the MessageSavedDataDelegate callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.controller.MessageListEncryptFailIncomingItemView;
import com.tencent.wework.msg.controller.MessageListEncryptFailOutgoingItemView;
import com.tencent.wework.msg.controller.MessageListLinkIncomingItemView;
import com.tencent.wework.msg.controller.MessageListLinkOutgoingItemView;
import com.tencent.wework.msg.controller.MessageListWorkFlowApplyCommonItemView;
import com.tencent.wework.msg.controller.MessageListWorkFlowApplyExpenseItemView;
import com.tencent.wework.msg.controller.MessageListWorkFlowApplyVocationItemView;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListAddMemberConfirmItemView;
import com.tencent.wework.msg.views.MessageListAddMemberItemView;
import com.tencent.wework.msg.views.MessageListAppAdminIncomingItemView;
import com.tencent.wework.msg.views.MessageListAppAdminInviteMemberItemView;
import com.tencent.wework.msg.views.MessageListAppAdminPSTNFreeGiftItemView;
import com.tencent.wework.msg.views.MessageListAppBrandIncomingItemView;
import com.tencent.wework.msg.views.MessageListAppBrandOutgoingItemView;
import com.tencent.wework.msg.views.MessageListAppCardIncomingItemView;
import com.tencent.wework.msg.views.MessageListAppCardOutgoingItemView;
import com.tencent.wework.msg.views.MessageListAttendanceSummaryItemView;
import com.tencent.wework.msg.views.MessageListBaseItemView;
import com.tencent.wework.msg.views.MessageListChatApplicationItemView;
import com.tencent.wework.msg.views.MessageListChatApplicationSystemInfoItemView;
import com.tencent.wework.msg.views.MessageListCheckInResultInComingItemView;
import com.tencent.wework.msg.views.MessageListCheckInResultOutgoingItemView;
import com.tencent.wework.msg.views.MessageListCheckinPushItemView;
import com.tencent.wework.msg.views.MessageListClockReachedItemView;
import com.tencent.wework.msg.views.MessageListCloudDiskBaseItemView;
import com.tencent.wework.msg.views.MessageListDeviceApplyItemView;
import com.tencent.wework.msg.views.MessageListDynamicExpressionIncomingItemView;
import com.tencent.wework.msg.views.MessageListDynamicExpressionOutgoingItemView;
import com.tencent.wework.msg.views.MessageListExternalGroupCreateItemView;
import com.tencent.wework.msg.views.MessageListIncomingCalendarItemView;
import com.tencent.wework.msg.views.MessageListCalendarNotifyItemView;
import com.tencent.wework.msg.views.MessageListIncomingColleagueItemView;
import com.tencent.wework.msg.views.MessageListIncomingFileItemView;
import com.tencent.wework.msg.views.MessageListIncomingImageItemView;
import com.tencent.wework.msg.views.MessageListIncomingLocationItemView;
import com.tencent.wework.msg.views.MessageListIncomingPersonalCardItemView;
import com.tencent.wework.msg.views.MessageListIncomingReferenceItemView;
import com.tencent.wework.msg.views.MessageListIncomingTaskCardItemView;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;
import com.tencent.wework.msg.views.MessageListIncomingVideoItemView;
import com.tencent.wework.msg.views.MailMessageListItemView;
import com.tencent.wework.msg.views.MessageListInfoItemView;
import com.tencent.wework.msg.views.MessageListJournalInComingItemView;
import com.tencent.wework.msg.views.MessageListJournalOutgoingItemView;
import com.tencent.wework.msg.views.MessageListLishiItemView;
import com.tencent.wework.msg.views.MessageListLogDailyReportItemView;
import com.tencent.wework.msg.views.MessageListNameCardInComingBaseItemView;
import com.tencent.wework.msg.views.MessageListNameCardOutgoingBaseItemView;
import com.tencent.wework.msg.views.MessageListOutFileFailItemView;
import com.tencent.wework.msg.views.MessageListOutgoingCalendarItemView;
import com.tencent.wework.msg.views.MessageListOutgoingColleagueItemView;
import com.tencent.wework.msg.views.MessageListOutgoingFileItemView;
import com.tencent.wework.msg.views.MessageListOutgoingImageItemView;
import com.tencent.wework.msg.views.MessageListOutgoingLocationItemView;
import com.tencent.wework.msg.views.MessageListOutgoingPersonalCardItemView;
import com.tencent.wework.msg.views.MessageListOutgoingReferenceItemView;
import com.tencent.wework.msg.views.MessageListOutgoingTextItemView;
import com.tencent.wework.msg.views.MessageListOutgoingVideoItemView;
import com.tencent.wework.msg.views.MessageListPVMergeSingleIncomingItemView;
import com.tencent.wework.msg.views.MessageListPVMergeSingleOutgoingItemView;
import com.tencent.wework.msg.views.MessageListAnnouncementItemView;
import com.tencent.wework.msg.views.MessageListPicTxtCardBaseItemView;
import com.tencent.wework.msg.views.MessageListPicTxtCardItemView;
import com.tencent.wework.msg.views.MessageListRandomRedEnvelopeIncomingItemView;
import com.tencent.wework.msg.views.MessageListRandomRedEnvelopeOutgoingItemView;
import com.tencent.wework.msg.views.MessageListReadBurnIncomingItemView;
import com.tencent.wework.msg.views.MessageListReadBurnOutgoingItemView;
import com.tencent.wework.msg.views.MessageListReceiptionItemView;
import com.tencent.wework.msg.views.MessageListRevokedMessageItemView;
import com.tencent.wework.msg.views.MessageListRedEnvelopeAckItemView;
import com.tencent.wework.msg.views.MessageListRedEnvelopeIncomingItemView;
import com.tencent.wework.msg.views.MessageListRedEnvelopeOutgoingItemView;
import com.tencent.wework.msg.views.MessageListSummaryTeamInternalCardView;
import com.tencent.wework.msg.views.MessageListTextCardBaseItemView;
import com.tencent.wework.msg.views.MessageListVirtualInviteNewMemberIncomingItemView;
import com.tencent.wework.msg.views.MessageListVirtualRecommCorpIncomingItemView;
import com.tencent.wework.msg.views.MessageListVoiceIncomingItemView;
import com.tencent.wework.msg.views.MessageListVoiceOutgoingItemView;
import com.tencent.wework.msg.views.MessageListWeeklyUsageRateView;
import com.tencent.wework.msg.views.MessageListWeworkTeamJoinNotifyIncomingItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The message list of one conversation: each message is drawn by the item view of its view type.
 * Messages come from a MessageLoader, or are handed in with updateDataSource.
 */
public class MessageListAdapter extends BaseAdapter implements MessageSavedDataDelegate {
    private static final String TAG = "MessageListAdapter";
    /**
     * A ListView needs every type returned by getItemViewType to be below this count, so types run
     * from 0 to 140; getItemViewType maps anything outside that range to VIEW_TYPE_INFO.
     */
    private static final int VIEW_TYPE_COUNT = 141;
    /** View type of the plain info row, also used for a type no view draws. */
    private static final int VIEW_TYPE_INFO = 4;

    /** Bottom margin of the last rows, 12dp in pixels. */
    public static int largeVerticalMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, Resources.getSystem().getDisplayMetrics()));

    protected Context mContext;
    /**
     * This is 0 when the adapter was built without a conversation; reload then keeps whatever list
     * updateDataSource gave it.
     */
    private final long conversationId;
    /**
     * This is null exactly when conversationId is 0, and each loader call below checks for that
     * first.
     */
    private final MessageLoader loader;
    /**
     * Starts empty and is replaced, not changed in place, by updateDataSource and reload.
     * Positions index straight into it.
     */
    private List<MessageItem2> mDataList = new ArrayList<>();
    /**
     * May be null; bindView then passes conversation type 0 to the rows.
     */
    private ConversationItem conversationItem;
    /**
     * setEnableLongClick does not call notifyDataSetChanged, so rows already on screen keep the
     * old value until they are bound again.
     */
    private boolean enableLongClick = true;
    /** In select mode each row shows its check box; the checked messages by their local ids. */
    private boolean editMode = false;
    /**
     * Holds local ids rather than positions, so the selection survives reload and reordering. Ids
     * whose messages are not in the list are skipped by getSelectedItems.
     */
    private final Set<Long> selectedIds = new HashSet<>();
    /** What the rows saved about their messages, by the messages' local ids. */
    private final HashMap<Long, Object> savedData = new HashMap<>();

    public MessageListAdapter(Context context) {
        // Delegates with id 0, which gives a list with no loader.
        this(context, 0);
    }

    /**
     * conversationId 0 makes a list with no loader; its messages come only from updateDataSource.
     */
    public MessageListAdapter(Context context, long conversationId) {
        this.mContext = context;
        this.conversationId = conversationId;
        this.loader = conversationId == 0 ? null : new MessageLoader(conversationId);
    }

    /**
     * Opens the conversation holding the message with this local id, positioned at the message.
     * Nothing happens when no known conversation holds it.
     */
    public static void jumpToMessage(Context context, long messageLocalId) {
        // Walks every known conversation and asks MessageManager whether it holds the message. The
        // first conversation that does wins, which costs one lookup per conversation.
        for (ConversationItem conversation : ConversationEngine.getInstance().getConversationList()) {
            if (conversation != null && MessageManager.getInstance().getMessageItemByLocalId(conversation.getLocalId(), messageLocalId) != null) {
                Intent intent = MessageListActivity.createIntent(conversation.getLocalId(), messageLocalId, false, false);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
        }
        Logger.w(TAG, "jumpToMessage no conversation holds ", messageLocalId);
    }

    /**
     * Shows these messages, in this order, for that conversation (null when there is none).
     */
    public void updateDataSource(List<MessageItem2> list, ConversationItem conversationItem) {
        // The list is copied, so later changes to the caller's list cannot shift positions behind
        // the adapter's back. Null becomes an empty list, but null entries inside the list are
        // kept.
        this.mDataList = list == null ? new ArrayList<MessageItem2>() : new ArrayList<>(list);
        this.conversationItem = conversationItem;
        notifyDataSetChanged();
    }

    public void setEnableLongClick(boolean enable) {
        this.enableLongClick = enable;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Enters or leaves select mode, with nothing checked. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedIds.clear();
        // Every visible row must be bound again so that it shows or hides its check box.
        notifyDataSetChanged();
    }

    /**
     * Each change rebinds the whole list so the checked rows update. Adding an id twice, or
     * removing one that is absent, leaves the set as it was.
     */
    public void setItemSelected(long localId, boolean selected) {
        if (selected) {
            selectedIds.add(localId);
        } else {
            selectedIds.remove(localId);
        }
        notifyDataSetChanged();
    }

    /** The checked messages, in the list's order. */
    public List<MessageItem2> getSelectedItems() {
        // Walks mDataList rather than the id set. The result therefore follows list order and
        // leaves out ids whose messages are not loaded.
        List<MessageItem2> items = new ArrayList<>();
        for (MessageItem2 item : mDataList) {
            if (item != null && selectedIds.contains(item.getLocalId())) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Reads the loaded messages again.
     */
    public void reload() {
        if (loader != null) {
            // The conversation is looked up again on every reload, so bindView passes its current
            // type to the rows.
            this.conversationItem = ConversationEngine.getInstance().findItemById(conversationId);
            this.mDataList = filterAndReverse(loader.getMessages());
        }
        // Notifies even without a loader, so rows are bound again from the current list.
        notifyDataSetChanged();
    }

    /**
     * Asks for older messages; the list is read again before the listener hears of it.
     */
    public void loadMore(final MessageLoader.OnLoadedListener listener) {
        // With no loader there is nothing older to fetch. The listener is still called at once, so
        // a caller waiting on it can go on.
        if (loader == null) {
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }
        loader.loadMore(new MessageLoader.OnLoadedListener() {
            @Override
            public void onLoaded() {
                // Reload runs first, so by the time the listener runs the adapter already holds
                // the older messages and the positions are final.
                reload();
                if (listener != null) {
                    listener.onLoaded();
                }
            }
        });
    }

    public boolean hasMore() {
        // Returns false for a list without a loader.
        return loader != null && loader.hasMore();
    }

    /**
     * The loader gives the oldest message first, as a chat shows them (a mail list turns them
     * round). Null items are dropped.
     */
    protected List<MessageItem2> filterAndReverse(List<MessageItem2> entry) {
        // Returns a new list in the loader's order with null entries dropped; a null input gives
        // an empty list. It is protected, so a subclass can change the order.
        List<MessageItem2> list = new ArrayList<>();
        if (entry != null) {
            for (MessageItem2 item : entry) {
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public MessageItem2 getMessageItem(int position) {
        // An out-of-range position gives null instead of throwing. getItemId, getItemViewType and
        // bindView all rely on this.
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public int getCount() {
        // Null entries kept by updateDataSource are counted too.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessageItem(position);
    }

    @Override
    public long getItemId(int position) {
        MessageItem2 item = getMessageItem(position);
        // Item ids are the messages' local ids, and a null entry falls back to its position.
        return item == null ? position : item.getLocalId();
    }

    @Override
    public int getItemViewType(int position) {
        MessageItem2 item = getMessageItem(position);
        // A null message counts as the info row.
        int viewType = item == null ? VIEW_TYPE_INFO : item.getViewType();
        // Clamps the type to the declared range, so for example 150 or -1 becomes 4. ListView
        // fails on a type that is not below getViewTypeCount.
        return viewType >= 0 && viewType < VIEW_TYPE_COUNT ? viewType : VIEW_TYPE_INFO;
    }

    @Override
    public int getViewTypeCount() {
        // The count is fixed at 141 whatever the data holds, so the recycler's per-type pools are
        // sized once.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This is checked before the view-type path, so a mail with tips is drawn by the mail row
        // whatever its view type.
        MessageItem2 mail = getMessageItem(position);
        if (mail != null && mail.getNewMailTips() != null && !(this instanceof MailRecvListAdapter)) {
            // a mail of the mail conversation: its row shows the sender, the subject and the abstract
            // (the received-mail list makes its own rows)
            MailMessageListItemView row = convertView instanceof MailMessageListItemView ? (MailMessageListItemView) convertView : new MailMessageListItemView(mContext);
            // The mail row is bound here and returned without bindView, so select mode, long click
            // and saved data are not applied to it.
            row.setItemData(mail);
            return row;
        }
        int viewType = getItemViewType(position);
        // A recycled view is kept only if canReuseView accepts it; otherwise a new row is built
        // for this type.
        View view = convertView != null && canReuseView(position, convertView, viewType) ? convertView : createView(position, parent, viewType);
        bindView(view, position, viewType);
        return view;
    }

    /**
     * An old row is reused only when it was made for the same view type.
     */
    protected boolean canReuseView(int position, View oldView, int viewType) {
        // Compares the type the row reports with the wanted type. A convert view of any other
        // class is never reused.
        return oldView instanceof MessageListBaseItemView && ((MessageListBaseItemView) oldView).getType() == viewType;
    }

    protected View createView(int position, ViewGroup parent, int viewType) {
        // Types with no case here, such as 4, 21, 39, 40 and 49 to 51, fall to default and get the
        // info row. Each case value must equal the number getItemViewType returns for that
        // message.
        switch (viewType) {
            case 0:
                return new MessageListOutgoingTextItemView(mContext);
            case 1:
                return new MessageListOutgoingImageItemView(mContext);
            case 2:
                return new MessageListOutgoingFileItemView(mContext);
            case 3:
                return new MessageListVoiceOutgoingItemView(mContext);
            case 5:
                return new MessageListIncomingTextItemView(mContext);
            case 6:
                return new MessageListIncomingImageItemView(mContext);
            case 7:
                return new MessageListIncomingFileItemView(mContext);
            case 8:
                return new MessageListReceiptionItemView(mContext);
            case 9:
                return new MessageListVoiceIncomingItemView(mContext);
            case 10:
                return new MessageListOutgoingVideoItemView(mContext);
            case 11:
                return new MessageListIncomingVideoItemView(mContext);
            case 12:
                return new MessageListOutgoingReferenceItemView(mContext);
            case 13:
                return new MessageListIncomingReferenceItemView(mContext);
            case 14:
                return new MessageListIncomingLocationItemView(mContext);
            case 15:
                return new MessageListOutgoingLocationItemView(mContext);
            case 16:
                return new MessageListAddMemberItemView(mContext);
            case 17:
                return new MessageListLinkOutgoingItemView(mContext);
            case 18:
                return new MessageListLinkIncomingItemView(mContext);
            case 19:
                return new MessageListAppAdminIncomingItemView(mContext);
            case 20:
                return new MessageListAppAdminInviteMemberItemView(mContext);
            case 22:
                return new MessageListWeworkTeamJoinNotifyIncomingItemView(mContext);
            case 23:
                return new MessageListCheckinPushItemView(mContext);
            case 24:
                return new MessageListWorkFlowApplyVocationItemView(mContext);
            case 25:
                return new MessageListWorkFlowApplyExpenseItemView(mContext);
            case 26:
                return new MessageListClockReachedItemView(mContext);
            case 27:
                return new MessageListAppAdminPSTNFreeGiftItemView(mContext);
            case 28:
                return new MessageListAppCardOutgoingItemView(mContext);
            case 29:
                return new MessageListAppCardIncomingItemView(mContext);
            case 30:
                return new MessageListDynamicExpressionIncomingItemView(mContext);
            case 31:
                return new MessageListDynamicExpressionOutgoingItemView(mContext);
            case 32:
                return new MessageListRedEnvelopeOutgoingItemView(mContext);
            case 33:
                return new MessageListRedEnvelopeIncomingItemView(mContext);
            case 34:
                return new MessageListRandomRedEnvelopeOutgoingItemView(mContext);
            case 35:
                return new MessageListRandomRedEnvelopeIncomingItemView(mContext);
            case 36:
                return new MessageListRedEnvelopeAckItemView(mContext);
            case 37:
                return new MessageListPVMergeSingleOutgoingItemView(mContext);
            case 38:
                return new MessageListPVMergeSingleIncomingItemView(mContext);
            case 41:
                return new MessageListPicTxtCardBaseItemView(mContext);
            case 42:
                return new MessageListPicTxtCardItemView(mContext);
            case 43:
                return new MessageListIncomingTaskCardItemView(mContext);
            case 44:
                // Built as an empty anonymous subclass instead of the class itself.
                return new MessageListTextCardBaseItemView(mContext) { };
            case 45:
                return new MessageListIncomingPersonalCardItemView(mContext);
            case 46:
                return new MessageListOutgoingPersonalCardItemView(mContext);
            case 47:
                return new MessageListAnnouncementItemView(mContext);
            case 48:
                return new MessageListCloudDiskBaseItemView(mContext);
            case 52:
                return new MessageListLishiItemView(mContext);
            case 54:
                return new MessageListIncomingColleagueItemView(mContext);
            case 55:
                return new MessageListOutgoingColleagueItemView(mContext);
            case 56:
                return new MessageListNameCardInComingBaseItemView(mContext);
            case 57:
                return new MessageListNameCardOutgoingBaseItemView(mContext);
            case 58:
                return new MessageListCheckInResultInComingItemView(mContext);
            case 59:
                return new MessageListCheckInResultOutgoingItemView(mContext);
            case 60:
                return new MessageListVirtualRecommCorpIncomingItemView(mContext);
            case 61:
                return new MessageListVirtualInviteNewMemberIncomingItemView(mContext);
            case 62:
                return new MessageListWorkFlowApplyCommonItemView(mContext);
            case 63:
                return new MessageListJournalInComingItemView(mContext);
            case 64:
                return new MessageListJournalOutgoingItemView(mContext);
            case 65:
                return new MessageListLogDailyReportItemView(mContext);
            case 66:
                return new MessageListAttendanceSummaryItemView(mContext);
            case 67:
                return new MessageListEncryptFailIncomingItemView(mContext);
            case 68:
                return new MessageListEncryptFailOutgoingItemView(mContext);
            // The jump from 68 to 83 leaves types 69 to 82 to the default info row.
            case 83:
                return new MessageListAppBrandOutgoingItemView(mContext);
            case 84:
                return new MessageListAppBrandIncomingItemView(mContext);
            case 104:
                return new MessageListAddMemberConfirmItemView(mContext);
            case 111:
                return new MessageListRevokedMessageItemView(mContext);
            case 126:
                return new MessageListIncomingCalendarItemView(mContext);
            case 127:
                return new MessageListOutgoingCalendarItemView(mContext);
            case 128:
                return new MessageListCalendarNotifyItemView(mContext);
            case 129:
                return new MessageListChatApplicationItemView(mContext);
            case 130:
                return new MessageListChatApplicationSystemInfoItemView(mContext);
            case 131:
                return new MessageListReadBurnIncomingItemView(mContext);
            case 132:
                return new MessageListReadBurnOutgoingItemView(mContext);
            case 133:
                return new MessageListOutFileFailItemView(mContext);
            case 134:
                return new MessageListDeviceApplyItemView(mContext);
            case 135:
                return new MessageListExternalGroupCreateItemView(mContext);
            // Types 136 to 138 also have no case. 140 is the last type below VIEW_TYPE_COUNT.
            case 139:
                return new MessageListWeeklyUsageRateView(mContext);
            case 140:
                return new MessageListSummaryTeamInternalCardView(mContext);
            default:
                // This also covers VIEW_TYPE_INFO and every clamped type.
                return new MessageListInfoItemView(mContext);
        }
    }

    @Override
    public void saveData(long localId, Object data) {
        // Keyed by local id, so the data follows the message, not the row view that happens to
        // show it. A save replaces the earlier entry, and entries stay across updateDataSource,
        // reload and setEditMode.
        savedData.put(localId, data);
    }

    @Override
    public Object getData(long localId) {
        // Returns null when nothing was saved for that id.
        return savedData.get(localId);
    }

    /**
     * Called on every getView, including for recycled rows, so each setter below must overwrite
     * what the row's previous message left.
     */
    protected void bindView(View v, int position, int viewType) {
        MessageItem2 item = getMessageItem(position);
        // Null messages, and rows that are not MessageListBaseItemView, are left unbound.
        if (item != null && v instanceof MessageListBaseItemView) {
            MessageListBaseItemView itemView = (MessageListBaseItemView) v;
            // The row reads its message back by these ids, so they come before any state.
            itemView.setIds(item.getConversationLocalId2(), item.getConversationRemoteId2(), item.getLocalId(), item.getSubId(), item.getRemoteId(), 0);
            // Conversation type 0 is passed when the adapter has no conversation item.
            itemView.setConvType(conversationItem == null ? 0 : conversationItem.getType());
            // The content type comes straight from the message, independent of the view type that
            // picked the row.
            itemView.setContentType(item.getContentType());
            itemView.setSenderId(item.getSenderId());
            itemView.setUser(item.getUser());
            // The send time is given for both time arguments.
            itemView.setTime(item.getSendTime(), item.getSendTime());
            // The message's clock (its reminder's state and time) first; the receipt comes before
            // the status, which shows it: whether one was asked, its
            // read text and entry, whether it was acked; and the message's flags, which the menu
            // and the multi-select read (a message with none has both), but the clock's (64, 128)
            // and the receipt's (2): a message with a reminder keeps its menu, which edits the
            // reminder, as one that asks for a receipt does. A message that asks for a receipt has
            // no entry to add one: its receipt opens who read it.
            itemView.setExtraState(item.getPriority(), item.getDisplayText(), item.isHighlighted(), false, item.getRawContent(), item.getAckSendState(), item.getRawMessage(),
                    false, false, item.isHighlighted() ? 0 : item.getReceiptEntryType(), 0, false, 0, false, item.getFlag() & ~(2 | 64 | 128), false, item.isHidden());
            itemView.setStatus(item.getStatus());
            itemView.setPhotoImage(item.getPhotoUrl(), 0);
            itemView.setEnableLongClick(enableLongClick);
            // The row saves and reads its per-message data through this adapter's saveData and
            // getData.
            itemView.setMessageSavedDataDelegate(this);
            // after the status and flags, which decide whether the row can be checked
            itemView.setEditMode(editMode);
            // A checked id shows as checked only while select mode is on.
            itemView.setItemSelected(editMode && selectedIds.contains(item.getLocalId()));
            // onBindItem runs last, after every setter, with the same conversation item (possibly
            // null) and message.
            itemView.onBindItem(conversationItem, item);
        }
    }
}
