/*
 * Feeds intercepted touches to a gesture detector. A finished single tap makes
 * onInterceptTouchEvent report the row under the finger as a click and consume the event, and a
 * long press is reported from the detector's own callback. Both find the child at the touch point
 * and pass on its adapter position.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns taps and long presses on a RecyclerView's rows into item clicks with the row's adapter
 * position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickListener {
        void onItemClick4(View view, int index);

        void onItemLongClick(View view, int index);
    }

    private final GestureDetector gestureDetector;
    private final ItemClickListener listener;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                final View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerItemClickListener.this.listener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) when the child is not
                    // bound to an adapter item.
                    RecyclerItemClickListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        final View child = view.findChildViewUnder(e.getX(), e.getY());
        // Short-circuiting means the detector sees only events over a row while a listener is set,
        // so it misses touches that start between rows.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick4(child, view.getChildAdapterPosition(child));
            // Returning true sends the rest of the gesture to onTouchEvent, which ignores it.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
