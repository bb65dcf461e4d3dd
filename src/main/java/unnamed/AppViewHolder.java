package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row of the app and setting lists. It keeps the child views it has looked up, so a rebind
 * finds them without searching, and the view type its adapter created it for.
 */
public class AppViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private int viewType = 0;

    public AppViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The child of that id inside the row, or null when the row has none.
     */
    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return view;
    }

    public View findView(int id) {
        return findViewById(id);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
