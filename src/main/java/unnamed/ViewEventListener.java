package unnamed;

import android.view.View;

/**
 * Told of taps and long presses on a list row or on a view inside it: the row's position, the
 * row and the view that was touched.
 */
public interface ViewEventListener {

    /**
     * Listeners that handle the tap as a button click are told through onItemButtonClick.
     */
    default void onItemClick(int position, View view, View handledView) {
        onItemButtonClick(position, view, handledView);
    }

    default void onItemButtonClick(int position, View view, View button) {
    }

    boolean onItemLongClick(int position, View view, View handledView);
}
