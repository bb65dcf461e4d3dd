package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The approval center as a grid: icon above the name.
 */
public class ApprovalGridAdapter extends ApprovalAdapter {

    public ApprovalGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getCellOrientation() {
        return LinearLayout.VERTICAL;
    }
}
