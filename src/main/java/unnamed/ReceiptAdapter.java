/*
 * Adds a footer text row: view type 4 gets a bare full-width TextView and other types are built by
 * the parent. Binding picks footers by class, not by type, and casts the view to TextView, so a
 * FooterTextItem must only land in rows made for type 4.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Receipt list that also shows FooterTextItem rows (type 4) with their top margin.
 */
public class ReceiptAdapter extends ReceiptionAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 4) {
            TextView text = new TextView(parent.getContext());
            // Margin params are set up front so the bind step can cast them and change the top
            // margin.
            text.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = getItem(position);
        if (item instanceof FooterTextItem) {
            FooterTextItem footer = (FooterTextItem) item;
            ((TextView) holder.itemView).setText(footer.text);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            params.topMargin = footer.topMargin;
            // Setting the params again requests a new layout; changing topMargin in place alone
            // would not.
            holder.itemView.setLayoutParams(params);
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
