/*
 * Shows TagCheckboxView.TagItem objects as CheckedTextView rows. bindData replaces the whole list
 * and notifies the list view. getView turns each item's tag name and selected flag into the row's
 * text and check mark. Rows are reused across positions, so every per-item field is set again on
 * each call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.tencent.wework.colleague.view.TagCheckboxView;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics a post can be filed under: a row each, checked while chosen.
 */
public class TagAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A private list, but the items themselves are shared with the caller. A change to an item's
     * selected flag shows once notifyDataSetChanged runs.
     */
    private final List<TagCheckboxView.TagItem> items = new ArrayList<TagCheckboxView.TagItem>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    public void bindData(List<TagCheckboxView.TagItem> tagItems) {
        // Cleared first, so a null argument empties the adapter instead of keeping the old rows.
        items.clear();
        if (tagItems != null) {
            items.addAll(tagItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TagCheckboxView.TagItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The tag id serves as the row id. hasStableIds keeps BaseAdapter's false, so the list
        // view does not rely on these ids.
        return items.get(position).tagInfo.tagId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context);
        // Padding and the first mark are set only when no view was offered for reuse. Reused rows
        // keep what they were given before.
        if (convertView == null) {
            // 16 dp at the sides and 8 dp at the top and bottom.
            int padding = AppUtils.dip2px(16);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        }
        TagCheckboxView.TagItem item = getItem(position);
        row.setText(StringUtils2.bytesToStringSafe(item.tagInfo.tagName));
        row.setChecked(item.selected);
        // The drawable is swapped to match the selected flag, so a reused row's box follows its
        // new item.
        row.setCheckMarkDrawable(item.selected ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        return row;
    }
}
