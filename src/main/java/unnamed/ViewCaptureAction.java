package unnamed;

import android.view.View;

/**
 * The view that the user selected in the capture tool's mask and confirmed.
 */
public class ViewCaptureAction extends CaptureAction {

    private final View view;

    public ViewCaptureAction(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
