package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone call log: one row a call, its title over its time and subtitle.
 */
public class CallLogAdapter extends BaseAdapter {
    private final Context context;
    private final List<PbCallLogItem> items = new ArrayList<>();
    /** How many rows show; -1 shows them all. */
    private int displayLimit = -1;

    public CallLogAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PbCallLogItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setDisplayLimit(int limit) {
        displayLimit = limit;
        notifyDataSetChanged();
    }

    /** Whether rows are held back by the display limit. */
    public boolean hasMore() {
        return displayLimit >= 0 && items.size() > displayLimit;
    }

    /** The screen ends: its rows are let go. */
    public void finish() {
        items.clear();
        notifyDataSetChanged();
    }

    public PbCallLogItem getCallLogItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return hasMore() ? displayLimit : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCallLogItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PbCallLogItem item = getCallLogItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getRelativeTime() + "  " + StringUtils2.nullToEmpty(item.getSubTitle()));
        return view;
    }
}
