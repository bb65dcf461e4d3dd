/*
 * Binds rows of a location list to the data held by LocationListManager, reading the list afresh
 * on every call rather than keeping a copy. listType picks which of the manager's lists is read,
 * and getCount, getItem and getView all go through that same choice, so the rows follow whatever
 * the manager holds at the moment of each call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.util.List;

/**
 * The places of the location screens, read from LocationListManager: list type 1 is the list
 * around the map's centre (the selected one marked), type 2 the search results.
 */
public class LocationListAdapter extends BaseAdapter {
    public static final int LIST_TYPE_NEARBY = 1;
    public static final int LIST_TYPE_SEARCH = 2;

    private final Context context;
    private final int listType;

    public LocationListAdapter(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    /**
     * Any listType other than LIST_TYPE_SEARCH reads the nearby list, so an unknown value such as
     * 0 behaves like type 1.
     */
    private List<LocationListManager.LocationData> getList() {
        return listType == LIST_TYPE_SEARCH ? LocationListManager.getInstance().getSearchList()
                : LocationListManager.getInstance().getList();
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public LocationListManager.LocationData getItem(int position) {
        return getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay with a place when the manager's list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set on each call; skipping one would leave
        // the previous row's value showing.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.location_list_item_layout, parent, false);
        }
        final LocationListManager.LocationData data = getItem(position);
        ((TextView) convertView.findViewById(R.id.location_name)).setText(data.getName());
        final TextView addressView = (TextView) convertView.findViewById(R.id.location_address);
        addressView.setText(data.getAddress());
        // GONE removes an empty address line so the name takes its space; a null address counts as
        // empty.
        addressView.setVisibility(TextUtils.isEmpty(data.getAddress()) ? View.GONE : View.VISIBLE);
        // Only the nearby list has a selection; search results are picked by a tap.
        convertView.findViewById(R.id.location_selected).setVisibility(
                listType == LIST_TYPE_NEARBY && data.isSelected() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
