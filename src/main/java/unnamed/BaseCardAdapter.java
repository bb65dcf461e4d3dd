package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the name card lists: rows are BaseListItems that carry their own view type, and every
 * BaseCardHolder reports clicks to the one ItemActionListener set here.
 */
public abstract class BaseCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemActionListener mItemActionListener = null;

    public static class BaseListItem {
        private int mViewType = 0;

        public int getViewType() {
            return mViewType;
        }

        public void setViewType(int viewType) {
            mViewType = viewType;
        }
    }

    /**
     * position and viewType of the row, the clicked view (the row or a registered child), the row
     * and its item.
     */
    public interface ItemActionListener {
        void onItemClick(int position, int viewType, View view, View itemView, BaseListItem item);
    }

    public void setItemActionListener(ItemActionListener listener) {
        mItemActionListener = listener;
    }

    public void setOnItemClickListener(ItemActionListener listener) {
        setItemActionListener(listener);
    }

    public ItemActionListener getItemActionListener() {
        return mItemActionListener;
    }

    public ItemActionListener getActionListener() {
        return mItemActionListener;
    }
}
