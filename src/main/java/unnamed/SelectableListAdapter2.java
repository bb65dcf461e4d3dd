/*
 * Base adapter that keeps a list of items plus a set of the selected ones. Subclasses build and
 * bind the rows, and they ask isItemSelected for each row's check state. Every change to the data
 * or the selection calls notifyDataSetChanged so visible rows redraw.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.setting.views.SettingStorageCleanListBaseItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SelectableListAdapter2<T> extends BaseListAdapter {
    protected List<T> mDataList;
    /**
     * Holds the item objects rather than positions, so membership depends on the equals and
     * hashCode of T. updateData does not clear this set.
     */
    protected Set<T> selectedItems;
    /**
     * Stored for subclasses, which hand it to the row views they create.
     */
    protected SettingStorageCleanListBaseItemView.ItemCallback selectionListener = null;

    public SelectableListAdapter2(Context context, SettingStorageCleanListBaseItemView.ItemCallback itemCallback) {
        super(context);
        this.selectionListener = itemCallback;
        this.mDataList = new ArrayList<>();
        this.selectedItems = new HashSet<>();
    }

    public void updateData(List<T> data) {
        this.mDataList.clear();
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not reach the adapter.
        this.mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemSelected(int position, boolean isSelected) {
        // Only positions 0 to size-1 change the selection (for example 0 to 2 for three items). An
        // out-of-range position is ignored, but the refresh still runs.
        if (AppUtils.isInRange(0L, AppUtils.getSize(this.mDataList) - 1, position)) {
            T obj = this.mDataList.get(position);
            if (isSelected) {
                this.selectedItems.add(obj);
            } else {
                this.selectedItems.remove(obj);
            }
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean isSelected) {
        applySelectAll(isSelected);
    }

    public Set<T> getSelectedItems() {
        // Callers get a read-only view and cannot change the selection through it.
        return Collections.unmodifiableSet(this.selectedItems);
    }

    public int getSelectedCount() {
        return AppUtils.getSize(getSelectedItems());
    }

    public boolean isAllSelected() {
        // An empty list never counts as all selected. Otherwise the sizes are compared, so 3 items
        // with 3 selected returns true.
        return getCount() > 0 && AppUtils.getSize(this.mDataList) == AppUtils.getSize(this.selectedItems);
    }

    public boolean isItemSelected(int position) {
        // There is no range check here, so a position outside the list throws.
        return this.selectedItems.contains(this.mDataList.get(position));
    }

    private void applySelectAll(boolean isSelected) {
        if (isSelected) {
            this.selectedItems.addAll(this.mDataList);
        } else {
            this.selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return AppUtils.getSize(this.mDataList);
    }

    @Override
    public Object getItem(int position) {
        return this.mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
