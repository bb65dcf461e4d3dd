/*
 * Holds a copy of the remind items and gives the list two view types: header rows become plain
 * TextViews and every other row a ReminderListItemView. A remind row drops its date when it equals
 * the date of the row directly above, unless that row is a header, so a run of same-day rows shows
 * the date once.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.setting.views.ReminderListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the reminder and alert lists: a remind row shows its date only where the date
 * changes from the row above; a header row (ui type 1) shows its header name, an empty one
 * separating two groups.
 */
public class ReminderAdapter extends BaseListAdapter {

    private final List<RemindItem> items = new ArrayList<>();

    public ReminderAdapter(Context context) {
        super(context);
    }

    public void updateData(List<RemindItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Refreshes only when the item was found, by equals, and removed.
     */
    public void remove(RemindItem item) {
        if (items.remove(item)) {
            notifyDataSetChanged();
        }
    }

    /**
     * -1 when the item is not in the list.
     */
    public int getPosition(RemindItem item) {
        return items.indexOf(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every ui type other than 1 counts as a remind row, so the two view types cover all rows.
        return items.get(position).getUiType() == 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemindItem item = items.get(position);
        if (getItemViewType(position) == 1) {
            TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
            header.setPadding(AppUtils.dip2px(16), AppUtils.dip2px(8), 0, AppUtils.dip2px(8));
            header.setText(item.getHeaderName());
            return header;
        }
        ReminderListItemView view = convertView instanceof ReminderListItemView
                ? (ReminderListItemView) convertView : new ReminderListItemView(mContext);
        String date = item.getDate();
        if (position > 0) {
            RemindItem above = items.get(position - 1);
            // Example: rows A and B both dated "X" show "X" on A and no date on B; with a header
            // between them B keeps "X". A null date is never compared.
            if (above.getUiType() != 1 && date != null && date.equals(above.getDate())) {
                date = null;
            }
        }
        view.setReminderInfo(date, item.getTime(), item.getContent(),
                DateUtils.isToday(item.getTimeInMillis()), item.isReached());
        return view;
    }
}
