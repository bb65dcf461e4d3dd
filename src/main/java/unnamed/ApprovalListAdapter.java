package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The approval center as a list: icon beside the name.
 */
public class ApprovalListAdapter extends ApprovalAdapter {

    public ApprovalListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getCellOrientation() {
        return LinearLayout.HORIZONTAL;
    }
}
