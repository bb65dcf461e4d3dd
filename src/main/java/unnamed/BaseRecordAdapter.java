package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView adapter whose rows report taps and long presses on the row or on its registered
 * child views to one ViewEventListener.
 */
public abstract class BaseRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ViewEventListener viewEventListener = null;

    public void setViewEventListener(ViewEventListener listener) {
        this.viewEventListener = listener;
    }

    void dispatchClick(int position, View itemView, View clicked) {
        if (viewEventListener != null && position != RecyclerView.NO_POSITION) {
            viewEventListener.onItemClick(position, itemView, clicked);
        }
    }

    boolean dispatchLongClick(int position, View itemView, View clicked) {
        return viewEventListener != null && position != RecyclerView.NO_POSITION
                && viewEventListener.onItemLongClick(position, itemView, clicked);
    }
}
