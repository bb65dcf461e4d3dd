package unnamed;

import android.content.Context;

/**
 * Makes the GestureHelper of a view.
 */
public class GestureHelperFactory {
    public static GestureHelper create(Context context, GestureListener listener) {
        return new GestureHelper(context, listener);
    }
}
