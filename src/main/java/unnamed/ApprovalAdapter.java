/*
 * Keeps its own list of items and builds every cell in code: a LinearLayout holding a 40dp icon
 * and a name, padded by 12dp. Binding picks the icon, the name and the click event from the item's
 * runtime class, so subclasses only choose the cell's orientation. bindData replaces the whole
 * list and redraws it, and a click looks up the row's current position and item at the moment it
 * happens.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the approval center: entry items (built-in apps by id), the apps of the server list,
 * and the add item. A click reports event 0 for an entry, 2 for an app and 1 for the add item.
 * The grid and the list adapters differ only in how a cell is laid out.
 */
public abstract class ApprovalAdapter extends RecyclerView.Adapter<ApprovalAdapter.ItemViewHolder> {

    /**
     * Receives the event code, the row's adapter position at click time, the clicked view, the row
     * view and the item now at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(int event, int position, View view, View itemView, Item data);
    }

    /**
     * Holds nothing; onBindViewHolder tells the three kinds apart only with instanceof.
     */
    public static class Item {
    }

    public static class EntryItem extends Item {
        public int appId;
        public String name;
        public Drawable icon;

        public EntryItem(int appId, String name, Drawable icon) {
            this.appId = appId;
            this.name = name;
            this.icon = icon;
        }
    }

    /**
     * Binding shows the entry's iconUrl and its name, which is decoded from bytes as UTF-8.
     */
    public static class AppItem extends Item {
        public WwWorkflow.CommAppList appInfo;

        public AppItem(WwWorkflow.CommAppList appInfo) {
            this.appInfo = appInfo;
        }
    }

    public static class AddItem extends Item {
        public Drawable icon;

        public AddItem(Drawable icon) {
            this.icon = icon;
        }
    }

    /**
     * Keeps the two children made in onCreateViewHolder, so binding reaches them without a lookup.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        PhotoImageView iconView;
        TextView nameView;

        ItemViewHolder(View itemView, PhotoImageView iconView, TextView nameView) {
            super(itemView);
            this.iconView = iconView;
            this.nameView = nameView;
        }
    }

    protected final Context mContext;
    /**
     * bindData copies the given items in here, so later changes to the caller's list do not show
     * until bindData is called again.
     */
    private final List<Item> mItems = new ArrayList<>();
    private OnItemClickListener mListener;

    protected ApprovalAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A null list clears the adapter, and the view redraws as empty.
     */
    public void bindData(List<Item> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * The orientation of a cell: vertical for the grid, horizontal for the list.
     */
    protected abstract int getCellOrientation();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every kind of item gets the same cell, and only the binding
        // differs.
        final LinearLayout cell = new LinearLayout(mContext);
        cell.setOrientation(getCellOrientation());
        // The 12dp is used for all four sides of the cell and for the left and right of the name.
        final int padding = DensityUtil.dp2px(mContext, 12);
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final PhotoImageView icon = new PhotoImageView(mContext);
        final int size = DensityUtil.dp2px(mContext, 40);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        final TextView name = new TextView(mContext);
        name.setPadding(padding, 0, padding, 0);
        cell.addView(name);
        return new ItemViewHolder(cell, icon, name);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final Item item = mItems.get(position);
        final int event;
        if (item instanceof EntryItem) {
            event = 0;
            holder.iconView.setImageDrawable(((EntryItem) item).icon);
            holder.nameView.setText(((EntryItem) item).name);
        } else if (item instanceof AppItem) {
            event = 2;
            final WwWorkflow.CommAppList info = ((AppItem) item).appInfo;
            holder.iconView.setImage(info.iconUrl);
            holder.nameView.setText(StringUtils2.bytesToUtf8String(info.name));
        } else {
            event = 1;
            holder.iconView.setImageDrawable(item instanceof AddItem ? ((AddItem) item).icon : null);
            holder.nameView.setText(null);
        }
        // A new listener is set on each bind and replaces the old one, so a recycled row reports
        // the event of the item bound to it last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because rows may move after binding. It is
                // NO_POSITION while the row is being removed or a data change is not yet laid out,
                // and then the click is dropped.
                final int pos = holder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(event, pos, v, holder.itemView, mItems.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
