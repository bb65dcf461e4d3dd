package unnamed;

import android.os.Build;
import android.view.ViewGroup;

/**
 * Every call goes to the one IMPL chosen when the class loads. IMPL is never reassigned, so
 * behavior follows the device API level for the whole process.
 */
public class ViewGroupUtils {

    private static ViewGroupUtilsImpl IMPL;

    // Implementation is chosen by API level.
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            IMPL = new ViewGroupUtilsImplApi18();
        } else {
            IMPL = new ViewGroupUtilsImplBase();
        }
    }

    /**
     * Returns the overlay of the given ViewGroup.
     */
    public static GroupOverlay getOverlay(ViewGroup viewGroup) {
        return IMPL.getOverlay(viewGroup);
    }

    /**
     * Suppresses or re-enables layout of the given ViewGroup.
     *
     * @param viewGroup The ViewGroup on which layout calls will be suppressed/enabled.
     * @param suppress  true to suppress layout, false to enable it again.
     */
    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        IMPL.suppressLayout(viewGroup, suppress);
    }
}
