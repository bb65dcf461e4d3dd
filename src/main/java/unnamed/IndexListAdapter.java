/*
 * Flattens index items into list rows: setData sorts a copy by index letter, then by name ignoring
 * case, and walks each run of equal index to emit one header row followed by the run's item rows.
 * Each item row remembers its position within the run and the run's length, which bindItemView
 * receives, so a subclass can tell the first and last items of a group. getView reuses convertView
 * by kind: a TextView for headers, a view tagged with a ViewHolder for items.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list grouped by index letter: a header row for each letter, then its items in name order.
 * Subclasses make the header and item views and bind an item with its place in its group.
 */
public abstract class IndexListAdapter<T extends IndexItem> extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** A row is a header (item null) or an item with its place in its group. */
    private static class Row<T> {
        String index;
        T item;
        /**
         * Place of the item in its group, from 0, and the group's size; unused in header rows.
         */
        int position;
        int count;
    }

    private final List<Row<T>> rows = new ArrayList<>();

    public class ViewHolder {
        public final View itemRoot;

        public ViewHolder(View itemRoot) {
            this.itemRoot = itemRoot;
        }
    }

    protected abstract TextView createHeaderView(ViewGroup parent);

    protected abstract ViewHolder createItemView(ViewGroup parent);

    protected abstract void bindItemView(ViewHolder holder, T item, int position, int count);

    public void setData(List<T> items) {
        rows.clear();
        // The caller's list is copied, so sorting leaves it unchanged; null is taken as empty.
        List<T> sorted = new ArrayList<>(items == null ? new ArrayList<T>() : items);
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                // Letters compare by their character code, so A to Z come in order and '#' last.
                int byIndex = indexOrder(lhs.getIndex()) - indexOrder(rhs.getIndex());
                return byIndex != 0 ? byIndex : lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        int start = 0;
        while (start < sorted.size()) {
            String index = sorted.get(start).getIndex();
            int end = start;
            // The sort puts equal indexes next to each other, so each run ends where the index
            // changes and each letter gets one header.
            while (end < sorted.size() && sorted.get(end).getIndex().equals(index)) {
                end++;
            }
            Row<T> header = new Row<>();
            header.index = index;
            rows.add(header);
            for (int i = start; i < end; i++) {
                Row<T> row = new Row<>();
                row.index = index;
                row.item = sorted.get(i);
                // In a run of three B names starting at sorted index 4, the rows get positions 0,
                // 1, 2 and count 3.
                row.position = i - start;
                row.count = end - start;
                rows.add(row);
            }
            start = end;
        }
        notifyDataSetChanged();
    }

    /** '#' files after Z. */
    private static int indexOrder(String index) {
        // Other indexes are the single upper-case letters IndexItem.getIndex gives, compared by
        // their first char.
        return "#".equals(index) ? Character.MAX_VALUE : index.charAt(0);
    }

    public boolean isHeader(int position) {
        // Header rows are the only rows without an item.
        return rows.get(position).item == null;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    /** The item of an item row, the index letter of a header row. */
    @Override
    public Object getItem(int position) {
        Row<T> row = rows.get(position);
        return row.item != null ? row.item : row.index;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Headers and items use separate view types, so ListView only offers a header row a view
        // that was a header.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        Row<T> row = rows.get(position);
        if (row.item == null) {
            // The type check also turns away a convertView of the other kind.
            TextView header = convertView instanceof TextView ? (TextView) convertView : createHeaderView(parent);
            header.setText(row.index);
            return header;
        }
        ViewHolder holder;
        // A view without a ViewHolder tag gets a new holder, stored on its root so later reuse
        // finds it.
        if (convertView != null && convertView.getTag() instanceof IndexListAdapter.ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = createItemView(parent);
            holder.itemRoot.setTag(holder);
        }
        bindItemView(holder, row.item, row.position, row.count);
        return holder.itemRoot;
    }
}
