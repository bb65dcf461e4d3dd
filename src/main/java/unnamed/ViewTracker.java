package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Remembers the one view the user is working with now, such as the photo being laid out again.
 */
public class ViewTracker {

    private static final ViewTracker sInstance = new ViewTracker();

    private WeakReference<View> currentView = new WeakReference<View>(null);

    public static ViewTracker getInstance() {
        return sInstance;
    }

    public View getCurrentView() {
        return currentView.get();
    }
}
