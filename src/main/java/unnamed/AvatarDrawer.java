/*
 * The constructor sends every touch on the image view through a GestureDetector, which turns it
 * into a single tap, a double tap or a long press. Each callback reads the listener field when the
 * gesture ends, so setListener works whether it is called before or after construction. A double
 * tap also switches the view's own scale between normal and ZOOMED_SCALE, and refresh puts it back
 * to normal.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a large avatar in an image view and turns the taps on it into the screen's actions: a
 * single tap, a double tap (which also zooms the picture in twice and back) and a long tap.
 */
public class AvatarDrawer {

    private static final float ZOOMED_SCALE = 2.0f;

    public interface AvatarDrawerListener {
        void onSingleTap(View v);

        void onDoubleTap(View v);

        void onLongTap(View v);
    }

    private final ImageView imageView;
    private AvatarDrawerListener listener;

    public AvatarDrawer(final ImageView imageView) {
        this.imageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector's result true, so the view keeps
                // getting the rest of the gesture; without it no tap would ever be seen.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only after the double-tap timeout passes with no second tap, so a
                // double tap never also reports a single tap.
                if (listener != null) {
                    listener.onSingleTap(imageView);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Example: scale 1.0 becomes 2.0, and 2.0 becomes 1.0. A scale of exactly 1.0 or
                // less counts as unzoomed.
                float scale = imageView.getScaleX() > 1.0f ? 1.0f : ZOOMED_SCALE;
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                if (listener != null) {
                    listener.onDoubleTap(imageView);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongTap(imageView);
                }
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public void setListener(AvatarDrawerListener listener) {
        this.listener = listener;
    }

    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Back to the whole picture, unzoomed.
     */
    public void refresh() {
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        // Redraws the view with the reset scale.
        imageView.invalidate();
    }
}
