package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Told of the touches on a page of a document shared in a call.
 */
public interface SharePageListener extends ImageZoomController.PhotoTapListener {
    void onPhotoTap(View view, float x, float y);

    void onPhotoTouch(int photoIndex, String uniqueId, int imgWidth, int imgHeight, RectF imgRect, MotionEvent event);

    /** 2 lets a page be drawn on with two fingers, 1 only pans it. */
    int getMaxPointerCount();
}
