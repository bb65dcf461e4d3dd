/*
 * Turns confirmed single and double taps into actions on an ImageZoomController. A single tap
 * inside the image's display rectangle goes to the photo tap listener as fractions of that
 * rectangle. Any other single tap goes to the view tap listener in view pixels. A double tap
 * switches between scale 1 and the controller's maximum scale around the tap point. With no
 * controller attached, both tap handlers return false.
 */
package unnamed;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageTapListener implements GestureDetector.OnDoubleTapListener {

    private ImageZoomController attacher;

    public ImageTapListener(ImageZoomController attacher) {
        setAttacher(attacher);
    }

    public void setAttacher(ImageZoomController attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher == null)
            return false;

        ImageView imageView = attacher.getImageView();

        // Check to see if the user tapped on the photo
        if (attacher.getPhotoTapListener() != null) {
            RectF displayRect = attacher.getDisplayRect();
            if (null != displayRect) {
                final float x = e.getX(), y = e.getY();

                // Check to see if the user tapped within the displayRect
                if (displayRect.contains(x, y)) {
                    // Gives fractions of the rectangle, 0 at the left or top and 1 at the right or
                    // bottom. For example, left 100, width 400 and x 300 give (300−100)/400 = 0.5.
                    float xPercentage = (x - displayRect.left) / displayRect.width();
                    float yPercentage = (y - displayRect.top) / displayRect.height();
                    attacher.getPhotoTapListener().onPhotoTap(imageView, xPercentage, yPercentage);
                    // Consuming the tap here means the view tap listener is not also notified.
                    return true;
                }
            }
        }

        // Check to see if the user tapped on the View
        if (attacher.getViewTapListener() != null) {
            // Reached when there is no photo listener, no display rectangle, or a tap outside it.
            // The method still returns false after notifying.
            attacher.getViewTapListener().onViewTap(imageView, e.getX(), e.getY());
        }

        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (attacher == null) {
            return false;
        }

        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Any scale other than exactly 1.0, including values between 1 and the maximum, resets
            // to 1. Only at exactly 1 does it animate up to the maximum about the tap point.
            if (scale != 1.0f) {
                attacher.setScale(1.0f, x, y, true);
            } else {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // ignored
        }

        // True is returned even when setScale threw the ignored ArrayIndexOutOfBoundsException.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Wait for the confirmed onDoubleTap() instead
        return false;
    }


}
