package unnamed;

import android.content.res.Resources;
import android.view.View;

/**
 * Names a view's id as its resources declare it, such as "action_btn".
 */
public class ViewIdUtil {

    /**
     * Returns null for a view without an id, or with an id that no resource names (one made in
     * code).
     */
    public static String getViewId(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
