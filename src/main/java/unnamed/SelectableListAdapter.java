/*
 * Backs a list of single-choice rows, each a CheckedTextView with a radio mark, titled from its
 * item. A row is checked only when its position equals selectedIndex. The adapter handles no taps
 * itself, so the owner calls setSelected, which moves the mark and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.tencent.wework.common.views.SingleSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The single choice list of CustomDialog, such as ringtones: one row a choice, the selected one
 * checked.
 */
public class SelectableListAdapter extends BaseAdapter {

    private final Context context;
    private final List<SingleSelectItem> items;
    private int selectedIndex;

    public SelectableListAdapter(Context context, List<SingleSelectItem> items, int selectedIndex) {
        this.context = context;
        // A null list becomes an empty one with no rows. A given list is kept as is, not copied,
        // so changes to it show on the next redraw.
        this.items = items == null ? new ArrayList<SingleSelectItem>() : items;
        // The index is not checked against the list; a value such as -1, or one past the end,
        // leaves every row unchecked.
        this.selectedIndex = selectedIndex;
    }

    public void setSelected(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SingleSelectItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item itself, not from its position.
        return items.get(position).getmId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) convertView;
        // Only a new view is styled, as 52dp tall with 16dp side padding and a radio mark; a
        // reused view keeps that styling and only gets its text and check state set.
        if (view == null) {
            view = new CheckedTextView(context);
            int padding = AppUtils.dip2px(16);
            view.setPadding(padding, 0, padding, 0);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(52)));
            view.setCheckMarkDrawable(android.R.drawable.btn_radio);
        }
        view.setText(items.get(position).getmTitle());
        view.setChecked(position == selectedIndex);
        return view;
    }
}
