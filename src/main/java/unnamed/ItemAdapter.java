package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows named by IndexPair (group and child index), whose views the screen makes and
 * fills through its ItemBinder. A row view is reused only for a row of the same group.
 */
public class ItemAdapter extends BaseAdapter {
    private final List<IndexPair> items = new ArrayList<>();
    private ItemBinder binder;

    public interface ItemBinder {
        View createItemView(IndexPair item);

        void bindItemView(IndexPair item, View view, int position, int viewType);
    }

    public ItemAdapter(Context context) {
    }

    public void setItemBinder(ItemBinder binder) {
        this.binder = binder;
    }

    public void setBinder(ItemBinder binder) {
        setItemBinder(binder);
    }

    /** The rows are copied; the list shows them at once. */
    public void updateData(List<IndexPair> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexPair item = items.get(position);
        View view = convertView;
        if (view == null || !Integer.valueOf(item.groupIndex).equals(view.getTag(R.id.item_adapter_group))) {
            view = binder.createItemView(item);
            view.setTag(R.id.item_adapter_group, item.groupIndex);
        }
        binder.bindItemView(item, view, position, getItemViewType(position));
        return view;
    }
}
