/*
 * Placeholder collection row holder: it wraps the given row layout, makes it unclickable, disabled
 * and unfocusable, binds nothing and reports type -1.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class CollectionEmptyItemHolder extends CollectionBaseHolder {

    public CollectionEmptyItemHolder() {

        // pass
    }

    public CollectionEmptyItemHolder(Context context, int view, RelativeLayout item) {

        this.mContext = context;

        this.childrenView = item;

        // Turning off click, enable and both focus modes keeps the placeholder from reacting to
        // touch or key navigation.
        childrenView.setClickable(false);
        childrenView.setEnabled(false);

        childrenView.setFocusable(false);
        childrenView.setFocusableInTouchMode(false);
    }

    protected View inflateView(int view) {

        return LayoutInflater.from(mContext).inflate(view, childrenView);
    }

    @Override
    public void bindData(Object data) {

        // pass
    }

    @Override
    public int getType() {

        return -1;
    }
}
