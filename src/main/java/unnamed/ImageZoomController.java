/*
 * Keeps three matrices: baseMatrix fits and rotates the drawable into the view, suppMatrix holds
 * the user's zoom and pan on top, and drawMatrix is their product, handed to the view in MATRIX
 * scale type. Touches go first to the photo touch listener, then, if enough pointers are down, to
 * the scale detector (only while zoomable) and the gesture detector, whose callbacks post changes
 * onto suppMatrix and call apply. update rebuilds baseMatrix and clears suppMatrix, so it runs at
 * construction, on a size change, and whenever scale type, rotation or zoomability change.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan for an image view: the picture is fitted into the view, pinch scales it between
 * the minimum and maximum scale, a drag moves it, a double tap toggles the maximum scale
 * (ImageTapListener), and taps reach the listeners with where they fell.
 */
public class ImageZoomController implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public interface PhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnTapListener {
        void onTap(View view, float x, float y);
    }

    public interface PhotoTouchListener {
        void onPhotoTouchEvent(RectF displayRect, MotionEvent event);
    }

    public interface DisplayRectListener {
        void onDisplayRectChanged(RectF rect);
    }

    private final ImageView imageView;
    /**
     * The fit of the drawable into the view, from rotation and scale type; only update writes it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after baseMatrix; getScale reads its scale, so 1 means
     * unzoomed.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * baseMatrix followed by suppMatrix; the view draws with it and getDisplayRect maps through
     * it.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch rect reused by getDisplayRect; callers always get a copy.
     */
    private final RectF displayRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Bounds for pinch and setScale, as scales of suppMatrix relative to the fitted picture.
     */
    private float minScale = 1.0f;
    private float maxScale = 3.0f;
    /**
     * Degrees, kept between -360 and 360 (exclusive) by setRotationTo.
     */
    private float rotation = 0;
    private boolean zoomable = true;
    private int touchMode = 0;
    private OnViewTapListener viewTapListener;
    private PhotoTapListener photoTapListener;
    private OnTapListener tapListener;
    private View.OnLongClickListener longClickListener;
    private PhotoTouchListener photoTouchListener;
    private DisplayRectListener displayRectListener;

    public ImageZoomController(ImageView imageView) {
        this(imageView, true);
    }

    public ImageZoomController(ImageView imageView, boolean zoomable) {
        this.imageView = imageView;
        this.zoomable = zoomable;
        // The controller takes over the view's touch listener, so one set on the view before is
        // replaced.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // A drag only pans a zoomed picture; at scale 1 or below the scroll is not
                // consumed.
                if (!ImageZoomController.this.zoomable || getScale() <= 1.0f) {
                    return false;
                }
                // The detector gives the distance from the new point back to the old one, so it is
                // negated to move the picture with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(ImageZoomController.this.imageView);
                }
            }
        });
        // Double tap handling comes from ImageTapListener; this override only calls the plain tap
        // listener first and then defers to it.
        gestureDetector.setOnDoubleTapListener(new ImageTapListener(this) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onTap(ImageZoomController.this.imageView, e.getX(), e.getY());
                }
                return super.onSingleTapConfirmed(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is clamped first and the step derived from it: at scale 2.5 with
                // maximum 3, a pinch factor of 1.5 asks for 3.75, is clamped to 3, and the matrix
                // is scaled by 3 / 2.5 = 1.2 about the pinch focus.
                float target = Math.max(minScale, Math.min(maxScale, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        // The view may not be laid out yet; update then leaves both matrices reset, and the layout
        // change listener fits the picture once the view has a size.
        update();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public OnViewTapListener getViewTapListener() {
        return viewTapListener;
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public PhotoTapListener getPhotoTapListener() {
        return photoTapListener;
    }

    public void setOnTapListener(OnTapListener listener) {
        this.tapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setPhotoTouchListener(PhotoTouchListener listener) {
        this.photoTouchListener = listener;
    }

    public void setDisplayRectListener(DisplayRectListener listener) {
        this.displayRectListener = listener;
    }

    /** Whether pinch, drag and double tap zoom; taps and touches are heard either way. */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        // Refitting also drops the current zoom and pan.
        update();
    }

    /**
     * The fewest pointers a touch needs for taps, zoom and drag: one with fewer is the page's own
     * (a mark drawn while editing). 0 and 1 let every touch through.
     */
    public void setTouchMode(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setMinimumScale(float scale) {
        this.minScale = scale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    public void setRotationTo(float degrees) {
        // Only the remainder is kept: 450 becomes 90, and -450 becomes -90.
        this.rotation = degrees % 360;
        update();
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // The length of the matrix's first column (scale x and y skew); for a matrix built only of
        // scales and translations this is just scale x.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // The step is relative to the current zoom: asking for 2 at scale 1.5 scales suppMatrix by
        // 2 / 1.5 about the focal point, after the target is clamped to the minimum and maximum.
        float factor = Math.max(minScale, Math.min(maxScale, scale)) / getScale();
        suppMatrix.postScale(factor, factor, focalX, focalY);
        apply();
    }

    /** Where the picture stands in the view now; null without a picture. */
    public RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // The drawable's own bounds mapped through drawMatrix give its place in view coordinates.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return new RectF(displayRect);
    }

    /** Fits the picture into the view again, unzoomed; after its drawable or size changed. */
    public void update() {
        Drawable d = imageView.getDrawable();
        // Both matrices are cleared before the guard, so the early return still drops any zoom,
        // though apply is not called then.
        suppMatrix.reset();
        baseMatrix.reset();
        // No fit is possible without a drawable, before the view has a width, or for a drawable
        // without an intrinsic size.
        if (d == null || imageView.getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // The fit target is the content box inside the padding; ImageView draws its matrix inside
        // the padding, so the box starts at 0,0.
        float vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Rotating the source rect gives the rotated picture's bounds, and translating by their
        // top-left brings it back to the origin for the fit: at 90 degrees a 100x50 picture maps
        // to left -50, top 0, so it is shifted right by 50 and fitted as 50x100.
        if (rotation != 0) {
            Matrix rotate = new Matrix();
            rotate.setRotate(rotation);
            rotate.mapRect(src);
            baseMatrix.postRotate(rotation);
            baseMatrix.postTranslate(-src.left, -src.top);
            src.offsetTo(0, 0);
        }
        // Any scale type other than FIT_START, FIT_END and FIT_XY fits as centred.
        Matrix.ScaleToFit fit = scaleType == ImageView.ScaleType.FIT_START ? Matrix.ScaleToFit.START
                : scaleType == ImageView.ScaleType.FIT_END ? Matrix.ScaleToFit.END
                : scaleType == ImageView.ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
        Matrix fitMatrix = new Matrix();
        fitMatrix.setRectToRect(src, new RectF(0, 0, vw, vh), fit);
        baseMatrix.postConcat(fitMatrix);
        apply();
    }

    private void apply() {
        // Base first, then the user's zoom, so zoom and pan act in view coordinates after the fit.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // The view only uses an image matrix in MATRIX scale type; the wanted fit stays in this
        // controller's scaleType field.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(drawMatrix);
        if (displayRectListener != null) {
            RectF rect = getDisplayRect();
            if (rect != null) {
                displayRectListener.onDisplayRectChanged(rect);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The photo touch listener sees every event, including those ignored below; its rect is
        // null when there is no drawable.
        if (photoTouchListener != null) {
            photoTouchListener.onPhotoTouchEvent(getDisplayRect(), event);
        }
        // With too few pointers the event is still consumed, so the view gets no click from it,
        // but neither zoom nor taps happen.
        if (event.getPointerCount() < touchMode) {
            return true;
        }
        // Zoom off skips only pinch here; the gesture detector still runs, with onScroll refusing
        // to pan.
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change in width or height refits; a move keeps the current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
