/*
 * A callback that reports a selected or unselected state as a boolean.
 */
package unnamed;

public interface SelectionListener {
    void onSelectionChanged(boolean selected);
}
