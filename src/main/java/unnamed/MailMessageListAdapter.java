/*
 * Backs a list view of mail conversation entries taken from the new-mail tips of one message item.
 * initData finds that item, copies its entries in reverse array order, records the latest dateTime
 * and subscribes to the update topics. onTPFEvent then calls refreshMailList several times; it
 * rebuilds the list when the entry count changes and tells the OnListChangedListener about a newer
 * entry. bindView fills each ReadMailListItemView and moves a single shared ReadMailView into the
 * row showing its mail.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.wework.enterprise.mail.view.ReadMailListItemView;
import com.tencent.wework.enterprise.mail.view.ReadMailView;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.views.MessageListIncomingTextItemView;

import java.util.ArrayList;
import java.util.List;

public class MailMessageListAdapter extends BaseListAdapter implements TpfEventListener {
    /**
     * Topics subscribed to in initData; onTPFEvent acts only on the first.
     */
    private static final String[] TOPICS = new String[]{
            "topic_message_list_update",
            "event_topic_conversation_updata"};

    private final String TAG = "MailMessageList";

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public interface OnListChangedListener {
        public void onListChanged();
    }

    private Context mContext = null;
    /**
     * Local id of the message item, set by initData; refreshMailList looks the item up again with
     * it and accountId.
     */
    private long conversationId;
    /**
     * Mail id from the tips; the row with this id hides its reply control.
     */
    private String mailId = "";

    private long accountId;
    private boolean hasMore = false;
    /**
     * Highest dateTime seen so far, starting at 0. A refreshed first entry beyond it counts as a
     * list change.
     */
    private long latestDateTime;
    /**
     * Entries in reverse order of mailTips.convMails, so the array's last element sits at position
     * 0.
     */
    private List<WwMail.NewMailConversationInfo> mailConversations = new ArrayList<>();
    private WwMail.NewMailTips mailTips;
    /**
     * A single shared view that bindView attaches under at most one row at a time.
     */
    private ReadMailView readMailView;
    private OnListChangedListener listener;

    public MailMessageListAdapter(Context context, long account, OnListChangedListener listener) {
        super(context);
        mContext = context;
        this.accountId = account;
        this.listener = listener;
        initData();
    }

    @Override
    public Object getItem(int position) {
        return getMailItem(position);
    }

    public void setReadMailView(ReadMailView view) {
        this.readMailView = view;
    }

    @Override
    public void onTPFEvent(String topic, int what, int arg1, int arg2, Object data) {
        LogUtil.debug(TAG, "onTPFEvent", topic, what);
        if (TextUtils.equals(topic, "topic_message_list_update")) {
            // Only event code 100 triggers refreshes. Each repeat at 500, 1000 and 3000 ms
            // re-reads the message item, so an update that lands after the first call is still
            // picked up. A repeat that finds the same entry count changes nothing.
            if (what == 100) {
                // Refresh now and again after short delays
                refreshMailList();
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMailList();
                    }
                }, 500L);
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMailList();
                    }
                }, 1000L);
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMailList();
                    }
                }, 3000L);
            }
        }
    }

    /**
     * Calls the listener only while hasMore is true; otherwise it just logs.
     */
    public void loadMore(OnLoadMoreListener loadMoreListener) {
        if (hasMore) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            Logger.v(TAG, "no more mail message");
        }
    }

    private void initData() {
        // The conversation is found by its fixed remote id, and the message item by that
        // conversation's id and the account.
        ConversationItem conversationItem = ConversationEngine.getInstance().findItemByRemoteId(10004L);
        if (conversationItem != null) {
            MessageItem2 messageItem = MessageManager.getInstance().getMessageItemByLocalId(conversationItem.getId(), accountId);
            if (messageItem == null || messageItem == null || messageItem.getNewMailTips() == null) {
                return;
            }
            if (messageItem.getNewMailTips() != null) {
                conversationId = messageItem.getConversationLocalId2();
                mailTips = messageItem.getNewMailTips();
                mailId = StringUtils2.bytesToStringSafe(mailTips.mailid);
                mailConversations.clear();
                // Inserting at index 0 reverses the array, so entries A, B, C become C, B, A.
                // latestDateTime keeps the largest dateTime among them.
                for (WwMail.NewMailConversationInfo conversationInfo : mailTips.convMails) {
                    mailConversations.add(0, conversationInfo);
                    latestDateTime = Math.max(latestDateTime, conversationInfo.dateTime);
                }
                // Event registration happens only here, so if no tips were found the adapter never
                // receives update events.
                AppUtils.getInstance().addEventListener(MailMessageListAdapter.this, TOPICS);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Re-reads the message item and replaces the list only in two cases: there were no tips
     * before, or the new entry array is a different object whose length differs from the old one
     * and the two are not both empty. With 3 entries before and 4 now the list is rebuilt; with 3
     * and 3 it is kept even if the entries differ.
     */
    public void refreshMailList() {
        MessageItem2 messageItem = MessageManager.getInstance().getMessageItemByLocalId(conversationId, accountId);
        if (messageItem == null || messageItem == null || messageItem.getNewMailTips() == null) {
            return;
        }
        if (messageItem.getNewMailTips() != null
                && (mailTips == null
                || (mailTips.convMails != messageItem.getNewMailTips().convMails && !(AppUtils.isEmpty3(mailTips.convMails) && AppUtils.isEmpty3(messageItem.getNewMailTips().convMails))
                && mailTips.convMails.length != messageItem.getNewMailTips().convMails.length))) {
            mailTips = messageItem.getNewMailTips();
            mailId = StringUtils2.bytesToStringSafe(mailTips.mailid);
            mailConversations.clear();
            // An emptied list is always reported to the listener.
            if (AppUtils.isEmpty3(mailTips.convMails)) {
                if (listener != null) {
                    listener.onListChanged();
                }
                notifyDataSetChanged();
            } else {
                for (WwMail.NewMailConversationInfo conversationInfo : mailTips.convMails) {
                    mailConversations.add(0, conversationInfo);
                }
                // After reversal, position 0 holds the array's last entry. Only if its dateTime
                // beats latestDateTime is the listener told and the mark advanced: with
                // latestDateTime 100, a first entry of 120 notifies and stores 120, while 90 does
                // neither.
                if (getMailItem(0).dateTime > latestDateTime) {
                    if (listener != null) {
                        listener.onListChanged();
                    }
                    latestDateTime = getMailItem(0).dateTime;
                }
                notifyDataSetChanged();
            }
        }
    }

    public boolean hasMoreMails() {
        return hasMore;
    }

    @Override
    public int getCount() {
        return mailConversations == null ? 0 : mailConversations.size();
    }

    /**
     * Returns null for an out-of-range position instead of throwing, and bindView skips null
     * entries.
     */
    public WwMail.NewMailConversationInfo getMailItem(int postion) {
        if (mailConversations == null || postion >= mailConversations.size() || postion < 0) {
            return null;
        }
        return mailConversations.get(postion);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, a ReadMailListItemView. The count of 2 also covers type 0,
        // which createView maps to an incoming text view.
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * For type 1, an old view that is not a ReadMailListItemView returns true straight away; all
     * other cases are left to the base class.
     */
    @Override
    protected boolean canReuseView(int position, View oldView, int viewType) {
        if (viewType == 1 && !(oldView instanceof ReadMailListItemView)) {
            return true;
        }
        return super.canReuseView(position, oldView, viewType);
    }

    @Override
    protected View createView(int position, ViewGroup parent, int viewTpye) {
        if (viewTpye == 0) {
            return new MessageListIncomingTextItemView(mContext);
        } else {
            return new ReadMailListItemView(mContext);
        }
    }

    @Override
    protected void bindView(View view, int position, int viewType) {
        WwMail.NewMailConversationInfo info = getMailItem(position);
        if (info != null) {
            ReadMailListItemView itemView = (ReadMailListItemView) view;
            itemView.setItemData(info);
            // The reply control is hidden on the row whose mailid equals the tips' mailId and
            // shown on every other row.
            itemView.setReplyVisible(TextUtils.equals(info.mailid, mailId) ? false : true);
            if (this.readMailView != null) {
                // A View can have only one parent, so the shared view is detached from its current
                // row before being added here, filling the width and wrapping its height.
                if (StringUtils2.equals(this.readMailView.getMailId(), info.mailid)) {
                    if (this.readMailView.getParent() != itemView) {
                        if (this.readMailView.getParent() != null) {
                            ((ViewGroup) this.readMailView.getParent()).removeView(this.readMailView);
                        }

                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        itemView.addView(this.readMailView, params);
                    }
                } else {
                    // Rows for other mails drop the shared view, and their height is reset to wrap
                    // content so they shrink back after having held it.
                    itemView.removeView(this.readMailView);
                    itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    itemView.setLayoutParams(itemView.getLayoutParams());
                }
            }
            // Padding is cleared on every bind, overriding whatever the reused view carried.
            view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Removes only the first entry with a matching mailid, then refreshes from the message item.
     * That refresh rebuilds the list from the tips only if the stored entry count has changed.
     */
    public void removeMail(String mailId) {
        for (int i = 0; i < mailConversations.size(); i++) {
            if (TextUtils.equals(mailConversations.get(i).mailid, mailId)) {
                mailConversations.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
        refreshMailList();
    }
}
