/*
 * Wraps an image view whose touch listener feeds every event to a GestureDetector; its callbacks
 * forward taps to the GestureListener set through setGestureListener. Until a listener is set,
 * gestures are dropped. The scroll state lives in one field and is reported only when it changes:
 * true on the first scroll of a gesture, false on ACTION_UP or ACTION_CANCEL.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows an image in an image view and reports the gestures on it: single, double and long taps,
 * and whether a scroll is under way (true when it starts, false when the finger lifts).
 */
public class ImageGestureHelper {

    public interface GestureListener {
        void onSingleTap(View view);

        void onDoubleTap(View view);

        void onLongTap(View view);

        void onScrollTap(View view, boolean state);
    }

    private final ImageView imageView;
    private GestureListener gestureListener;
    private boolean scrolling = false;

    public ImageGestureHelper(final ImageView imageView) {
        this.imageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the touch listener claim ACTION_DOWN, so the view keeps
                // receiving the rest of the gesture; without it, later taps and scrolls could go
                // undetected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTap(imageView);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDoubleTap(imageView);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onLongTap(imageView);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector calls this on every move of a scroll; setScrolling reports only the
                // first call.
                setScrolling(true);
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector runs before the reset below, so a scroll that ends on ACTION_UP
                // reports true and then false, in that order.
                final boolean handled = detector.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    setScrolling(false);
                }
                return handled;
            }
        });
    }

    private void setScrolling(boolean state) {
        // Repeated calls with an unchanged state are ignored, so the listener sees one true and
        // one false per scroll.
        if (scrolling != state) {
            scrolling = state;
            if (gestureListener != null) {
                gestureListener.onScrollTap(imageView, state);
            }
        }
    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Degrees clockwise, as the image's EXIF orientation gives them.
     */
    public void setRotation(int degrees) {
        imageView.setRotation(degrees);
    }

    public void refresh() {
        imageView.invalidate();
    }
}
