/*
 * Index list adapter for NameItem rows. It inflates a header text view and single-line rows that
 * show the item name and hide the divider on the last row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class NameListAdapter extends IndexListAdapter<NameItem> {
    private Context mContext;

    public NameListAdapter(Context cx)
    {
        mContext = cx;
    }

    @Override
    protected TextView createHeaderView(ViewGroup parent) {
        // The layout's root must be a TextView for the cast below. Because inflate gets a null
        // root, the layout params are set by hand.
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_index_header, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (TextView)headerView;
    }

    @Override
    protected IndexListAdapter<NameItem>.ViewHolder createItemView(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_list_item_single_line_text, null);
        // Row height comes from the list_item_height dimension.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDimensionPixelSize(R.dimen.list_item_height)));

        return new ItemViewHolder(itemView);
    }

    @Override
    protected void bindItemView(IndexListAdapter<NameItem>.ViewHolder vh, NameItem item, int position, int count) {
        ItemViewHolder holder = (ItemViewHolder)vh;
        holder.mainInfoView.setText(item.getName());

        // Example: with count 5, position 4 hides the divider and positions 0 to 3 show it.
        final boolean isItemLast = position >= count - 1;
        holder.dividerView.setVisibility(isItemLast ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches the name text view and the divider view, found once per inflated row.
     */
    class ItemViewHolder extends IndexListAdapter<NameItem>.ViewHolder {
        TextView mainInfoView;
        View dividerView;

        public ItemViewHolder(View itemRoot) {
            super(itemRoot);
            mainInfoView = (TextView)itemRoot.findViewById(R.id.mainInfo);
            dividerView = itemRoot.findViewById(R.id.body_divider);
        }
    }
}
