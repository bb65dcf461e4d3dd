package unnamed;

import android.app.Activity;

/**
 * A cross-screen callback that the target screen calls with itself and one result, typed.
 */
public interface ActivityCallback2<A, D> extends ActivityCallback {

    void onStep3Ready(A activity, D data);

    @SuppressWarnings("unchecked")
    @Override
    default void onCallback(Activity activity, Object... args) {
        onStep3Ready((A) args[0], args.length > 1 ? (D) args[1] : null);
    }
}
