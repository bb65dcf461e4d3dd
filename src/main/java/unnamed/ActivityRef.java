package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A weak hold on the activity a picker reports back to, so a pending pick does not keep a closed
 * screen alive.
 */
public class ActivityRef<T extends Activity> extends WeakReference<T> {

    public ActivityRef(T activity) {
        super(activity);
    }
}
