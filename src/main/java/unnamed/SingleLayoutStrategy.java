package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The members over the whole container: one alone fills it; a group call's members share it in
 * the grid's square cells, as the controller places a cell for each member it lists.
 */
public class SingleLayoutStrategy extends GridLayoutStrategy {
    @Override
    public int getColumnCount() {
        return 0;
    }

    @Override
    public int getSelectedIndex() {
        return RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public RelativeLayout.LayoutParams[] createLayoutParams(ViewGroup parent, int size, long[] currentOrder) {
        if (size > 1) {
            return super.createLayoutParams(parent, size, currentOrder);
        }
        return new RelativeLayout.LayoutParams[] {
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)};
    }
}
