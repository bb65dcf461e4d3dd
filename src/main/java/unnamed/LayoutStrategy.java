package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * How the member cells of a call are laid out: how many cells, where each sits, and which
 * layer takes it. getColumnCount names the layout mode: 0 single, 1 focus, 2 grid, 3 window.
 */
public abstract class LayoutStrategy {
    /** Where the inviter's avatar sits on the call screen, below the status bar, in pixels. */
    public static int avatarTop;

    private int lastLength = -1;
    private int lastWidth = -1;
    private int lastTop = -1;

    public abstract int getColumnCount();

    /** The cells a layout of this many members takes. */
    public abstract int getLayoutType(int size);

    public abstract RelativeLayout.LayoutParams[] createLayoutParams(ViewGroup parent, int size, long[] currentOrder);

    /** The width the member container takes: MATCH_PARENT unless a strategy says otherwise. */
    public int getDefaultIndex() {
        return RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    /** The height the member container takes. */
    public int getSelectedIndex() {
        return RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    public void setSize(int size) {
    }

    public VideoCell.CellFactory getSnapshotHolder() {
        return VoipCellFactory.getInstance();
    }

    public boolean isFixedOrder() {
        return false;
    }

    /** Every cell goes into the member container, the first layer given. */
    public RelativeLayout pickLayout(long uid, int idx, RelativeLayout... params) {
        return params[0];
    }

    public boolean swapActiveFirst(long[] order) {
        return false;
    }

    /** A manual layout places its cells itself, so measurement changes do not move them. */
    public boolean isManualLayout() {
        return false;
    }

    /**
     * The cells are laid out again when the room they have changed: its size, its width or the
     * height the footer leaves.
     */
    public boolean shouldRelayout(int length, int width, int top) {
        boolean changed = length != lastLength || width != lastWidth || top != lastTop;
        lastLength = length;
        lastWidth = width;
        lastTop = top;
        return changed;
    }

    protected static int parentWidth(ViewGroup parent) {
        return parent == null || parent.getWidth() == 0 ? AppUtils.getScreenWidth() : parent.getWidth();
    }

    /** A cell of the given size placed by its margins from the top left corner. */
    protected static RelativeLayout.LayoutParams cell(int width, int height, int left, int top) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }
}
