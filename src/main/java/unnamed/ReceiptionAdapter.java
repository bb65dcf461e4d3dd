/*
 * Turns a flat list of ListItem rows into RecyclerView views: the view type is each item's type
 * field, onCreateViewHolder builds a bare view per type and onBindViewHolder fills it from the
 * item. setData swaps the list, and the protected getItem and getMemberName let a subclass add row
 * kinds or change names. Every clickable view reports through setClick, which reads the row's
 * position at tap time.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.msg.views.MessageReceiptionDetailTabView;
import com.tencent.wework.msg.views.MessageReceiptionTextDetailHeaderView;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the group receipt detail page, by ListItem type: 0 a member, 1 the message header,
 * 2 the two tabs, 3 the footer that opens a chat with the readers. Taps
 * go to the ViewEventListener with the row's position; a tab tap passes the tab view, whose id is
 * left_tab or right_tab.
 */
public class ReceiptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two-tab row. selectedIndex 0 is the left tab; the left tab lists the unread members when
     * read receipts are enabled, else the read ones.
     */
    public static class TabItem extends ListItem {
        /**
         * 0 selects the left tab, 1 the right; any other value leaves both unselected when bound.
         */
        public int selectedIndex = 0;
        public int leftCount = 0;
        public int rightCount = 0;
        public boolean readReceiptEnabled = false;

        public TabItem() {
            super(2);
        }

        public void setCounts(int leftCount, int rightCount, boolean readReceiptEnabled) {
            this.leftCount = leftCount;
            this.rightCount = rightCount;
            this.readReceiptEnabled = readReceiptEnabled;
        }
    }

    private List<ListItem> items = new ArrayList<>();
    private ViewEventListener viewEventListener;

    /**
     * Only swaps the list; no notify call is made, so the caller must refresh the view. Null
     * becomes an empty list.
     */
    public void setData(List<ListItem> items) {
        this.items = items == null ? new ArrayList<ListItem>() : items;
    }

    public void setViewEventListener(ViewEventListener listener) {
        this.viewEventListener = listener;
    }

    protected ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type drives onCreateViewHolder's switch, so each row gets the view its
        // bind case casts to.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        switch (viewType) {
            case 1:
                view = new MessageReceiptionTextDetailHeaderView(context, null);
                break;
            case 2: {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                MessageReceiptionDetailTabView left = new MessageReceiptionDetailTabView(context);
                left.setId(R.id.left_tab);
                MessageReceiptionDetailTabView right = new MessageReceiptionDetailTabView(context);
                right.setId(R.id.right_tab);
                // Width 0 with weight 1 on both tabs splits the row into equal halves.
                row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                view = row;
                break;
            }
            // Types 0 and 3 and any unknown type get this TextView; bind leaves unknown types
            // empty.
            default:
                // a member's row: the name in the middle of a 48dp line
                TextView text = new TextView(context);
                text.setMinHeight(AppUtils.dip2px(48.0f));
                text.setGravity(android.view.Gravity.CENTER_VERTICAL);
                text.setPadding(AppUtils.dip2px(16.0f), 0, AppUtils.dip2px(16.0f), 0);
                view = text;
                break;
        }
        // Full width so member rows and the tab row span the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        switch (item.type) {
            case 0:
                ((TextView) holder.itemView).setText(getMemberName((UserItem) item));
                setClick(holder, holder.itemView);
                break;
            case 1:
                ((MessageReceiptionTextDetailHeaderView) holder.itemView).setContent(((HeaderItem) item).messageItem);
                break;
            case 2: {
                TabItem tab = (TabItem) item;
                MessageReceiptionDetailTabView left = (MessageReceiptionDetailTabView) holder.itemView.findViewById(R.id.left_tab);
                MessageReceiptionDetailTabView right = (MessageReceiptionDetailTabView) holder.itemView.findViewById(R.id.right_tab);
                int readTitle = R.string.message_receiption_detail_tab_read_title;
                int unreadTitle = R.string.message_receiption_detail_tab_unread_title;
                // The titles swap with the setting while counts stay by side: with read receipts
                // on, left shows leftCount under the unread title and right shows rightCount under
                // the read title; with them off, the titles trade places.
                left.setTitle(tab.leftCount, AppUtils.getString(tab.readReceiptEnabled ? unreadTitle : readTitle));
                right.setTitle(tab.rightCount, AppUtils.getString(tab.readReceiptEnabled ? readTitle : unreadTitle));
                left.setTabSelected(tab.selectedIndex == 0);
                right.setTabSelected(tab.selectedIndex == 1);
                // Both tabs report the same position; the listener tells them apart by the clicked
                // view's id.
                setClick(holder, left);
                setClick(holder, right);
                break;
            }
            case 3:
                ((TextView) holder.itemView).setText(R.string.message_receipt_detail_chat_with_readers);
                setClick(holder, holder.itemView);
                break;
            default:
                break;
        }
    }

    /**
     * Hook for subclasses to show a member under another name.
     */
    protected CharSequence getMemberName(UserItem item) {
        return item.contact.getDisplayName();
    }

    private void setClick(final RecyclerView.ViewHolder holder, final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a row moved after binding reports its current place;
                // NO_POSITION, given while the list is being updated, is dropped.
                int position = holder.getAdapterPosition();
                if (viewEventListener != null && position != RecyclerView.NO_POSITION) {
                    viewEventListener.onItemClick(position, v, holder.itemView);
                }
            }
        });
    }
}
