package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.msg.model.ConversationItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Members of a group conversation. Mode 0 lists them (taps are caught by the list's own touch
 * listener); mode 1 is the sort screen, where a long press starts dragging a row through the
 * ItemTouchHelper and moveItem changes the order.
 */
public class MemberListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final int mode;
    private final List<ContactItem> items = new ArrayList<ContactItem>();
    private ConversationItem.ConversationID conversationId;
    private boolean manualSort = false;
    // 1 shows each name with its tag, 0 the name alone
    private int displayMode = 0;
    private ItemTouchHelper itemTouchHelper;

    public MemberListAdapter2(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void setManualSort(boolean manualSort) {
        this.manualSort = manualSort;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setItemTouchHelper(ItemTouchHelper helper) {
        this.itemTouchHelper = helper;
    }

    public void setData(List<ContactItem> data, ConversationItem.ConversationID conversationId) {
        this.conversationId = conversationId;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void updateData(List<ContactItem> data, ConversationItem.ConversationID conversationId) {
        setData(data, conversationId);
    }

    public List<ContactItem> getDataList() {
        return items;
    }

    public List<ContactItem> getItems() {
        return items;
    }

    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * A manually sorted list is not in letter order, so it shows no index.
     */
    public boolean isShowIndex() {
        return mode == 0 && !manualSort;
    }

    /**
     * The first row that buildContactIndexLetters marked with the letter, or -1.
     */
    public int getPositionForLetter(String letter) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(letter, items.get(i).mExtraValue)) {
                return i;
            }
        }
        return -1;
    }

    public void moveItem(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // a row a finger can take: the name in the middle of a 48dp line
        view.setMinHeight(AppUtils.dip2px(48.0f));
        view.setGravity(android.view.Gravity.CENTER_VERTICAL);
        view.setPadding(AppUtils.dip2px(16.0f), 0, AppUtils.dip2px(16.0f), 0);
        view.setTextSize(16.0f);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ContactItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.getNameWithCount(conversationId, 0, displayMode != 0));
        if (mode == 1) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemTouchHelper != null) {
                        itemTouchHelper.startDrag(holder);
                    }
                    return true;
                }
            });
        }
    }
}
