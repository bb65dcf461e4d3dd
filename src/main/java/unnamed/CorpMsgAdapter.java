/*
 * Shows one row per other-corp message item in a RecyclerView, binding the title and unread count
 * and, for items of view type 1, the unread lines below. bindData replaces the whole list and
 * redraws. Each row's click reports its current position, event 0 and its item to the single
 * listener, if one is set.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.foundation.model.pb.OtherCorpMsg;
import com.tencent.wework.msg.views.MultiCorpNotificationItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The other corps' message rows: the corp's title and unread count, and for view type 1 the
 * unread message lines under it. A click on a row reports event 0 with its item.
 */
public class CorpMsgAdapter extends RecyclerView.Adapter<CorpMsgAdapter.RowHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, int eventId, View view, View rowView, CorpMsgItem item);
    }

    public static class CorpMsgItem {
        public String mTitle;
        public EnterpriseEntity corpEntity;
        public OtherCorpMsg.CoprMsgInfo corpMsgInfo;
        public List<String> mContentList;
        public int unreadCount;
        public boolean unread;
        public long lastSendTime;
        public int mViewType;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final MultiCorpNotificationItemView itemView;

        RowHolder(MultiCorpNotificationItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    private final Context mContext;
    private final List<CorpMsgItem> items = new ArrayList<CorpMsgItem>();
    private OnItemClickListener listener;

    public CorpMsgAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the items, so later changes to the caller's list show only after another bindData;
     * null clears the rows.
     */
    public void bindData(List<CorpMsgItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's mViewType becomes its view type; onCreateViewHolder builds the same view for
        // every type, and binding shows or hides the lines.
        return items.get(position).mViewType;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MultiCorpNotificationItemView view = new MultiCorpNotificationItemView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final CorpMsgItem item = items.get(position);
        holder.itemView.setMainTitle(item.mTitle);
        holder.itemView.setUnreadCount(item.unreadCount, item.unread);
        boolean showLines = item.mViewType == 1;
        holder.itemView.setSubContainerVisible(showLines);
        // Passes the lines only for type 1 and asks for a more marker when unread outnumber them.
        // Example: 5 unread with 3 lines gives true, and 3 unread with 3 lines gives false.
        holder.itemView.setSubItems(showLines ? item.mContentList : null,
                showLines && item.mContentList != null && item.unreadCount > item.mContentList.size());
        // The flag is true only for the last row.
        holder.itemView.setDividerLine(position == items.size() - 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows may have moved since binding;
                // NO_POSITION, as during a removal, sends nothing.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos, 0, v, holder.itemView, items.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
