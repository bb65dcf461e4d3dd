package unnamed;

import android.view.SurfaceHolder;

/**
 * Told of a capture view's surface being created, changed and destroyed: the framework's surface
 * callback under the capture view's name.
 */
public interface SurfaceChangeCallback extends SurfaceHolder.Callback {
}
