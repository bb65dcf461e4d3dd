/*
 * Adapts a list of add-member items into a RecyclerView whose rows are a header, a footer or grid
 * cells. The view type each item reports picks both which view onCreateViewHolder builds and which
 * view class onBindViewHolder casts to, so the two switches must stay in step.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class AddMemberAdapter extends RecyclerAdapterBase<AddMemberItem> {
    public AddMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerAdapterBase.ViewHolderWrapper holder;

        // 1: header, 2: footer, otherwise a grid item
        switch (viewType) {
            case 1:
                holder = new RecyclerAdapterBase.ViewHolderWrapper(new AddMemberHeaderView(this.getContext()));
                break;
            case 2:
                holder = new RecyclerAdapterBase.ViewHolderWrapper(new AddMemberFooterView(this.getContext()));
                break;
            default:
                holder = new RecyclerAdapterBase.ViewHolderWrapper(new AddMemberGridItemView(this.getContext()));
                break;
        }

        return holder;
    }

    /**
     * Binding switches on the item's own view type rather than on the holder. Because
     * getItemViewType returns that same value, the holder was built for the matching view class
     * and the cast succeeds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddMemberItem item = this.getItemAt(position);

        switch (item.getViewType()) {
            case 1:
                ((AddMemberHeaderView) AppUtils.cast(holder.itemView)).bind(item);
                break;
            case 2:
                ((AddMemberFooterView) AppUtils.cast(holder.itemView)).bind(item);
                break;
            default:
                ((AddMemberGridItemView) AppUtils.cast(holder.itemView)).bind(item);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return this.getItemAt(position).getViewType();
    }
}
