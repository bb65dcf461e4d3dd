package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Square cells in rows: one cell alone, a 2x2 grid up to four members, a 3x3 grid beyond.
 * Empty cells of a grid are filled with placeholders.
 */
public class GridLayoutStrategy extends LayoutStrategy {
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public int getLayoutType(int size) {
        if (size <= 1) {
            return 1;
        }
        return size <= 4 ? 4 : 9;
    }

    /** The grid is as high as its rows, so the container wraps it. */
    @Override
    public int getSelectedIndex() {
        return RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public RelativeLayout.LayoutParams[] createLayoutParams(ViewGroup parent, int size, long[] currentOrder) {
        int columns = size <= 1 ? 1 : (size <= 4 ? 2 : 3);
        int side = parentWidth(parent) / columns;
        RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[size];
        for (int i = 0; i < size; i++) {
            params[i] = cell(side, side, (i % columns) * side, (i / columns) * side);
        }
        return params;
    }
}
