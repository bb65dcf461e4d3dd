package unnamed;

import android.view.View;

/**
 * Creates, for a view, its behaviour and the key of the window it is attached to.
 */
abstract class ExtraInfo {
    public abstract ViewBehavior createViewBehavior(View view);

    public abstract BinderKey createBinderKey(View view);
}
