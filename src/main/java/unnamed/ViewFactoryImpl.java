/*
 * Factory that wraps each view in a ViewWrapperImpl and builds its binder key as a WindowIdKey
 * from the same view.
 */
package unnamed;

import android.view.View;

class ViewFactoryImpl extends ExtraInfo {
    @Override
    public ViewBehavior createViewBehavior(View view) {
        return new ViewWrapperImpl(view);
    }

    @Override
    public BinderKey createBinderKey(View view) {
        return new WindowIdKey(view);
    }
}
