/*
 * Backs a list view of a folder's members. bind copies the given members into the adapter's own
 * list. getView builds or reuses a horizontal row holding a name view and a level view, then fills
 * them from the member's sortKey and flags. setItemClickable switches every row's enabled state at
 * once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The member list of a cloud disk folder: each row shows a member's name and its level.
 */
public class CloudDiskPermListAdapter extends BaseAdapter implements ListBindable<CloudDiskEntry2> {

    /**
     * The adapter's own copy, replaced by bind, so later changes to the caller's list don't show
     * until bind is called again.
     */
    private final List<CloudDiskEntry2> entries = new ArrayList<>();
    private boolean itemClickable = true;

    @Override
    public void bind(List<CloudDiskEntry2> items) {
        entries.clear();
        if (items != null) {
            entries.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItemClickable(boolean clickable) {
        itemClickable = clickable;
        notifyDataSetChanged();
    }

    /**
     * A position out of range gives null rather than throwing, and getItem passes that null on.
     */
    public CloudDiskEntry2 getEntry(int position) {
        return position >= 0 && position < entries.size() ? entries.get(position) : null;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same id can mean a different member after bind.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // One switch for all rows; setItemClickable calls notifyDataSetChanged so the list asks
        // again.
        return itemClickable;
    }

    /**
     * Maps flags to a label: 3 manager, 2 write, 1 read, and any other value shows no text.
     */
    private static String levelText(int level) {
        switch (level) {
            case 3:
                return AppUtils.getString(R.string.cloud_disk_perm_setting_admin);
            case 2:
                return AppUtils.getString(R.string.cloud_disk_perm_setting_write);
            case 1:
                return AppUtils.getString(R.string.cloud_disk_perm_setting_read);
            default:
                return "";
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Only a LinearLayout is reused, since the rows built below are LinearLayouts whose two
        // TextView children are read by index.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            Context context = parent.getContext();
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            int padding = AppUtils.dip2px(16.0f);
            row.setPadding(padding, padding, padding, padding);
            TextView nameView = new TextView(context);
            // A width of 0 with weight 1 gives the name all the space the level text leaves.
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            row.addView(new TextView(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        CloudDiskEntry2 entry = entries.get(position);
        ((TextView) row.getChildAt(0)).setText(entry.sortKey);
        ((TextView) row.getChildAt(1)).setText(levelText(entry.dirEntry.flags));
        return row;
    }
}
