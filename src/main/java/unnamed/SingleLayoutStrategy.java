package unnamed;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * One cell over the whole container.
 */
public class SingleLayoutStrategy extends LayoutStrategy {
    @Override
    public int getColumnCount() {
        return 0;
    }

    @Override
    public int getLayoutType(int size) {
        return 1;
    }

    @Override
    public RelativeLayout.LayoutParams[] createLayoutParams(ViewGroup parent, int size, long[] currentOrder) {
        RelativeLayout.LayoutParams[] params = new RelativeLayout.LayoutParams[Math.max(1, size)];
        for (int i = 0; i < params.length; i++) {
            params[i] = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        return params;
    }
}
