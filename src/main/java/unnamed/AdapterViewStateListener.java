package unnamed;

/**
 * Told by SuperListView and SuperGridView when their adapter's first data and their size are
 * laid out, when a scroll stops, and when the over-scroll header's height changes. Each call is
 * optional.
 */
public interface AdapterViewStateListener {

    default void onAdapterViewInitialized() {
    }

    /** A list view's first layout with data: the same moment as onAdapterViewInitialized. */
    default void onListViewInitialized() {
        onAdapterViewInitialized();
    }

    default void onSizeInitialized() {
    }

    default void onScrollStopped() {
    }

    default void onOverScrollHeaderHeightChanged(boolean dragging, int height) {
    }

    default void onAdapterViewDataChanged() {
    }

    default void onAdapterViewDetached() {
    }

    default void onAdapterViewInflated() {
    }

    default void onStateChanged(boolean value, int state) {
    }
}
