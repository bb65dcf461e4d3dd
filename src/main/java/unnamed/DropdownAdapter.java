/*
 * Feeds a dropdown menu's list: setData replaces the held items and redraws, and getView fills a
 * recycled or new DropdownItemView with each item's type and label.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.DropdownItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a dropdown menu: each item's icon (its type) and label in a DropdownItemView.
 */
public class DropdownAdapter extends BaseAdapter {

    private final Context context;
    private final List<DropdownPopup.DropdownItem> items = new ArrayList<DropdownPopup.DropdownItem>();

    public DropdownAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * don't reach the menu; null leaves the menu empty.
     */
    public void setData(List<DropdownPopup.DropdownItem> data) {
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
        return items.get(position);
    }

    /** The item's key: the menus' click listeners switch on it. */
    @Override
    public long getItemId(int position) {
        return items.get(position).key;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row of any other view class is dropped and a new DropdownItemView is made.
        DropdownItemView view = convertView instanceof DropdownItemView ? (DropdownItemView) convertView : new DropdownItemView(context);
        DropdownPopup.DropdownItem item = items.get(position);
        view.setContent(item.type, item.label);
        return view;
    }
}
