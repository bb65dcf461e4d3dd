package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The dialog that confirms a share to colleagues: a subclass fills the content (found in
 * contentLayout) once, just before the dialog first shows.
 */
public abstract class ShareDialog extends CollectionDetailDialog {
    protected View contentLayout;
    private boolean bound;

    public ShareDialog(Context context) {
        super(context);
    }

    protected abstract void bindTypedContent();

    @Override
    public void show() {
        if (!bound) {
            bound = true;
            contentLayout = getWindow().getDecorView();
            bindTypedContent();
        }
        super.show();
    }
}
