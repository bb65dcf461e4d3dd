/*
 * Keeps its own copy of the items given to updateData and answers count and item lookups from that
 * copy, while subclasses create and bind the view holders.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler adapter over a list of items; subclasses build and bind the views.
 */
public abstract class RecyclerAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<T> items = new ArrayList<>();

    /** Holds a view that binds itself. */
    public static class ViewHolderWrapper extends RecyclerView.ViewHolder {
        public ViewHolderWrapper(View itemView) {
            super(itemView);
        }
    }

    public RecyclerAdapterBase(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The list is replaced with a copy of data, and null leaves it empty; the full data-set
     * refresh redraws every row.
     */
    public void updateData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
