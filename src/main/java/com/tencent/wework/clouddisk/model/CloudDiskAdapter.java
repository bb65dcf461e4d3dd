/*
 * Shows cloud-disk entries in an Android list and tracks which entry is selected. The raw list
 * passed to bindData is filtered into the visible rows, and every position-based call works on
 * those rows. getView reuses or rebuilds a row view for each entry's view type. It binds the entry
 * and wires the row holder back to this adapter, which forwards the three operate callbacks to an
 * ItemListener. The list mode decides which rows are enabled.
 */
package com.tencent.wework.clouddisk.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudDiskBaseViewHolder;
import unnamed.CloudDiskEntry;
import unnamed.CloudDiskViewFactory;
import unnamed.CloudDiskViewTypes;
import unnamed.LogUtil;
import unnamed.StringUtil3;

public class CloudDiskAdapter extends BaseAdapter implements CloudDiskBaseViewHolder.OnRadioClickListener,
        CloudDiskBaseViewHolder.OnItemClickListener,
        CloudDiskBaseViewHolder.OnItemLongClickListener {

    /**
     * Unfiltered list from the last bindData call. It is kept so setFilter can rebuild items, and
     * so isDataEmpty reports on it rather than on the visible rows.
     */
    private List<CloudDiskEntry> data;
    /**
     * Visible rows after filtering, indexed by every position-based method. Insert and remove
     * change only this list, so the next bindData or setFilter rebuilds it from data and drops
     * those changes.
     */
    private List<CloudDiskEntry> items = new ArrayList<CloudDiskEntry>(0);
    /**
     * Holds at most one entry, because setSelectedItem clears it before adding.
     */
    private List<CloudDiskEntry> selectedItems = new ArrayList<CloudDiskEntry>(0);
    private ItemFilter filter = null;
    private ItemListener listener;
    private EmListAdapterMode mode = EmListAdapterMode.NORMAL;
    private CloudDiskViewFactory viewFactory;

    public CloudDiskAdapter(EmListAdapterMode mode) {
        this.viewFactory = CloudDiskViewFactory.of(CloudDiskViewTypes.ALL_TYPES);
        this.mode = mode;
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    public void bindData(List<CloudDiskEntry> data) {
        updateData(data);
    }

    /**
     * A null list gives an empty row list instead of failing, and the view is notified in either
     * case.
     */
    private void updateData(List<CloudDiskEntry> data) {
        this.data = data;
        if (data == null) {
            this.items = new ArrayList<CloudDiskEntry>(0);
        } else {
            this.items = filterItems(data);
        }
        notifyDataSetChanged();
    }

    public boolean isDataEmpty() {
        return data == null ? true : data.isEmpty();
    }

    public void setFilter(ItemFilter filter) {
        this.filter = filter;
        updateData(this.data);
    }

    /**
     * Skips null entries, entries with zero permission and entries the optional filter rejects,
     * keeping the input order of the rest.
     */
    private List<CloudDiskEntry> filterItems(List<CloudDiskEntry> data) {
        List<CloudDiskEntry> items = new ArrayList<CloudDiskEntry>();
        for (CloudDiskEntry child : data) {
            if (child == null) {
                continue;
            }
            // A permission value of zero drops the entry and logs a warning.
            boolean hasNoPerm = (0L == child.fileInfo.permission);
            if (hasNoPerm) {
                LogUtil.warn("CloudDiskAdapter", "filter hasNoPerm: ", child.toDebugString());
                continue;
            }
            if (filter != null && !filter.accept(child)) {
                continue;
            }
            items.add(child);
        }
        return items;
    }

    public void setSelectedItem(CloudDiskEntry item) {
        selectedItems.clear();
        if (item != null) {
            selectedItems.add(item);
        }
        notifyDataSetChanged();
    }

    public void replaceItem(CloudDiskEntry oldItem, CloudDiskEntry newItem) {
        // The view is refreshed only when updateFrom reports that the old entry changed.
        if (oldItem != null && newItem != null && oldItem.updateFrom(newItem)) {
            notifyDataSetChanged();
        }
    }

    public void removeItem(CloudDiskEntry item) {
        if (item != null && items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the position just after the last directory. For example [dir, dir, file] gives 2,
     * and a list with no directory gives 0.
     */
    public int getDirectoryEndIndex() {
        for (int i = items.size() - 1; i >= 0; i--) {
            CloudDiskEntry entry = items.get(i);
            if (entry != null && entry.isDirectory()) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * A negative index is clamped to 0. An index past the end throws IndexOutOfBoundsException,
     * and the item is appended instead: index 9 on 3 items lands at position 3. Any other
     * exception returns without notifying.
     */
    public void insertItem(int index, CloudDiskEntry item) {
        if (item != null) {
            try {
                if (index < 0) {
                    index = 0;
                }
                items.add(index, item);
            } catch (IndexOutOfBoundsException e) {
                items.add(item);
            } catch (Exception e) {
                return;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Uses the same clamping and append fallback as insertItem, but notifies only when addAll
     * reports a change.
     */
    public void insertItems(int index, List<CloudDiskEntry> item) {
        if (null != item && !item.isEmpty()) {
            boolean success = false;
            try {
                if (index < 0) {
                    index = 0;
                }
                success = items.addAll(index, item);
            } catch (IndexOutOfBoundsException e) {
                success = items.addAll(item);
            } catch (Exception e) {
            }
            if (success) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for an empty id. It also returns null if reading an entry's id throws, because
     * the exception ends the search.
     */
    public CloudDiskEntry findItemById(String id) {
        if (StringUtil3.isEmpty(id)) {
            return null;
        }
        try {
            for (CloudDiskEntry entry : items) {
                if (entry.fileInfo.objectid.equals(id)) {
                    return entry;
                }
            }
        } catch (Exception e) {
            // ignored
        }
        return null;
    }

    /**
     * A position out of range yields null instead of throwing.
     */
    public CloudDiskEntry getItemAt(int position) {
        CloudDiskEntry item = null;
        try {
            item = items.get(position);
        } catch (Exception e) {
            // ignored exception
        }
        return item;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Directories use type 0 and other entries type 1. A failed lookup is logged and gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = -1;
        try {
            CloudDiskEntry entry = items.get(position);
            viewType = entry.isDirectory() ? 0 : 1;
        } catch (Exception e) {
            LogUtil.warn("CloudDiskAdapter", "getItemViewType err: ", e);
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return viewFactory.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (convertView == null) {
            convertView = viewFactory.createView(position, viewType, parent);
        }
        CloudDiskBaseViewHolder holder = (CloudDiskBaseViewHolder) convertView.getTag();
        // A recycled view built for the other type is discarded and a new one created, so a
        // directory row is never bound into a file row's holder.
        if (holder.viewType != viewType) {
            convertView = viewFactory.createView(position, viewType, parent);
            holder = (CloudDiskBaseViewHolder) convertView.getTag();
        }

        LogUtil.warn("CloudDiskAdapter", "getView viewType data=", viewType, " view=", holder.viewType);

        // The holder reports clicks with this position. The operate callbacks below turn that
        // position back into an entry through getItemAt.
        holder.position = position;
        holder.itemView = convertView;
        holder.itemClickListener = this;
        holder.itemLongClickListener = this;
        holder.radioClickListener = this;
        holder.bindListeners();

        CloudDiskEntry entry = getItemAt(position);
        holder.bind(entry);
        holder.bindData(entry);

        holder.setListMode(mode);
        holder.setSelected(isSelected(entry));
        holder.setEnabled(isSelectable(entry));

        return convertView;
    }

    public boolean containsItem(CloudDiskEntry entry) {
        return items.contains(entry);
    }

    public boolean isSelected(CloudDiskEntry entry) {
        return entry != null && selectedItems.contains(entry);
    }

    /**
     * In SELECT_DIR mode, only directories that are neither restricted nor locked are enabled. In
     * any other mode every non-null entry is enabled.
     */
    public boolean isSelectable(CloudDiskEntry entry) {
        if (entry != null) {
            if (mode == EmListAdapterMode.SELECT_DIR) {
                return entry.isDirectory() && !entry.isRestricted() && !entry.isLocked();
            }
            return true;
        }
        return false;
    }

    /**
     * Each operate callback passes the entry at the holder's position to the matching ItemListener
     * method. The entry is null if that position is no longer in range.
     */
    @Override
    public void onOperateFirst(int position, int type) {
        if (listener != null) {
            listener.onPrimary(getItemAt(position));
        }
    }

    @Override
    public void onOperateSecond(int position, int type) {
        if (listener != null) {
            listener.onSecondary(getItemAt(position));
        }
    }

    @Override
    public void onOperateThird(int position, int type) {
        if (listener != null) {
            listener.onTertiary(getItemAt(position));
        }
    }

    public static interface ItemFilter {
        boolean accept(CloudDiskEntry item);
    }

    public static interface ItemListener {
        void onPrimary(CloudDiskEntry item);

        void onSecondary(CloudDiskEntry item);

        void onTertiary(CloudDiskEntry item);
    }

    /**
     * 列表模式
     */
    public enum EmListAdapterMode {

        /**
         * 普通模式
         */
        NORMAL,

        /**
         * 选择目录模式
         */
        SELECT_DIR
    }
}
