package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The focus layout of a shared document: the members' container is a small window over the
 * document; the first member over the whole window, the others in a row of small cells along its
 * bottom, at most maxSmallCells of them in the row.
 */
public class FocusLayoutStrategy extends LayoutStrategy {
    private final int maxSmallCells;

    public FocusLayoutStrategy(int maxSmallCells) {
        this.maxSmallCells = Math.max(1, maxSmallCells);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    /** The window's width: the document stays in view. */
    @Override
    public int getDefaultIndex() {
        return AppUtils.dip2px(96);
    }

    /** The window's height. */
    @Override
    public int getSelectedIndex() {
        return AppUtils.dip2px(128);
    }

    @Override
    public int getLayoutType(int size) {
        return Math.max(1, size);
    }

    @Override
    public RelativeLayout.LayoutParams[] createLayoutParams(ViewGroup parent, int size, long[] currentOrder) {
        RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[Math.max(1, size)];
        params[0] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int side = parentWidth(parent) / Math.min(maxSmallCells, Math.max(1, size - 1));
        for (int i = 1; i < params.length; i++) {
            RelativeLayout.LayoutParams small = new RelativeLayout.LayoutParams(side, side);
            small.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            small.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            small.leftMargin = ((i - 1) % maxSmallCells) * side;
            small.bottomMargin = ((i - 1) / maxSmallCells) * side;
            params[i] = small;
        }
        return params;
    }
}
