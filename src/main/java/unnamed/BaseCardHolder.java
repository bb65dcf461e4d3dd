/*
 * Serves as the base row holder for a card list. Clicks on the row view and on any child passed to
 * registerView all go to one onClick, which hands the row's layout position, its view type, the
 * clicked view, the row and the subclass's item to the adapter's listener. Registered children are
 * also cached per holder for findView.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public abstract class BaseCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * May be null; clicks are then ignored.
     */
    private BaseCardAdapter.ItemActionListener listener = null;
    private int mViewType = 0;
    private SparseArray<View> viewCache = new SparseArray<>();

    protected abstract BaseCardAdapter.BaseListItem getItem();

    public BaseCardHolder(View itemView, int viewType, BaseCardAdapter.ItemActionListener listener) {
        super(itemView);
        this.mViewType = viewType;
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    protected int getViewType() {
        return this.mViewType;
    }

    /**
     * resId must exist in the row. The child is also cached for findView.
     */
    protected void registerView(int resId) {
        View itemView = this.itemView.findViewById(resId);
        itemView.setOnClickListener(this);
        this.viewCache.put(resId, itemView);
    }

    protected <T extends View> T findView(int resId) {
        // Unchecked cast. Returns null for ids not registered through registerView.
        return (T) this.viewCache.get(resId);
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            // The position is read when the click happens, and getItem is asked at the same
            // moment, so both describe the row as currently bound.
            this.listener.onItemClick(getLayoutPosition(), getViewType(), v, this.itemView, getItem());
        }
    }
}
