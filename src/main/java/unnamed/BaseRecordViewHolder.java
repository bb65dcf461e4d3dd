package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row of a BaseRecordAdapter. It keeps the child views it registers, so a bind finds them
 * without searching, and hands taps on the row and on clickable children to the adapter.
 */
public class BaseRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private final BaseRecordAdapter adapter;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecordViewHolder(View itemView, BaseRecordAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /** Keeps the child of that id; a clickable one reports its taps. Returns it, or null. */
    public View registerChildView(int id, boolean clickable) {
        View view = itemView.findViewById(id);
        if (view != null) {
            views.put(id, view);
            if (clickable) {
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }
        }
        return view;
    }

    public View findView(int id) {
        View view = views.get(id);
        return view != null ? view : itemView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        adapter.dispatchClick(getAdapterPosition(), itemView, v);
    }

    @Override
    public boolean onLongClick(View v) {
        return adapter.dispatchLongClick(getAdapterPosition(), itemView, v);
    }
}
