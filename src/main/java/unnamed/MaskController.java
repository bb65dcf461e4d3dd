package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The capture tool's mode for its service, written to the capture log as it changes: enabled while
 * the mask is shown and the user selects views, disabled while the user browses the app.
 */
public class MaskController {

    private final Context context;

    public MaskController(Context context) {
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        Log.d("ActionMask", "mask " + (enabled ? "enabled" : "disabled") + " in " + context.getPackageName());
    }
}
