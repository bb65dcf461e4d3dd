/*
 * Pairs an ImageView with a PhotoViewHelper, which holds the zoom and the fit, and a
 * ScaleGestureDetector that feeds it pinch gestures. Every touch goes to the detector. The helper
 * is reapplied whenever the bitmap or the view's size changes.
 */
package moai.view.moaiphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.PhotoViewHelper;

/**
 * An image view the user can pinch to zoom; the picture starts fitted to the view.
 */
public class PhotoView extends ImageView {

    private final PhotoViewHelper helper;
    private final ScaleGestureDetector scaleDetector;
    private PhotoViewHelper.OnScaleChangeListener scaleChangeListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new PhotoViewHelper(this);
        // Each pinch step first tells the listener the gesture's factor and focus, then hands the
        // same values to the helper. The listener therefore sees the requested step, not the scale
        // that results from it.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (scaleChangeListener != null) {
                    scaleChangeListener.onScaleChange(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                }
                helper.scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setMinimumScale(float minimumScale) {
        helper.setMinimumScale(minimumScale);
    }

    public void setOnScaleChangeListener(PhotoViewHelper.OnScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    public float getScale() {
        return helper.getScale();
    }

    /** Sets the zoom; animate is accepted for the callers, the change is immediate. */
    public void setScale(float scale, boolean animate) {
        helper.setScale(scale);
    }

    public RectF getDisplayRect() {
        return helper.getDisplayRect();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Reapplying after the new bitmap is set lets the helper fit the new content rather than
        // the old one.
        helper.apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size, so it is redone once the new size is known.
        helper.apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed and super.onTouchEvent is never called, so click and long-click
        // listeners on this view are not triggered by touches.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
