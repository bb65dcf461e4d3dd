/*
 * Turns touches on a view into a matrix for the content a ZoomTarget reports. onTouch feeds every
 * event to a scale detector and a gesture detector. Pinches, drags and double taps change only
 * suppMatrix, while update rebuilds baseMatrix from the content and view sizes. Each change goes
 * through apply, which multiplies the two into drawMatrix, shifts suppMatrix so the content stays
 * centred or covers the view, and passes the result to the target and the matrix listener.
 */
package photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

/**
 * Pinch zoom, pan and double tap for any view whose content a ZoomTarget describes (its size and
 * how a matrix is applied to it), such as a video surface. The base matrix fits the content into
 * the view by the scale type; the user's zoom and pan are kept apart and applied on top of it.
 */
public class ZoomViewHelper implements View.OnTouchListener {

    /** Zoom flag: a double tap toggles between the fitted size and the maximum scale. */
    public static final int ZOOM_FLAG_DOUBLE_TAP = 2;
    /** Zoom flag: a drag pans zoomed content. */
    public static final int ZOOM_FLAG_PAN = 16;

    public enum ScaleType {
        CENTER_INSIDE,
        MATRIX
    }

    public interface ZoomTarget {
        boolean isZoomable();

        ScaleType getScaleType();

        void setScaleType(ScaleType scaleType);

        void setImageMatrix(Matrix matrix);

        void getContentRect(RectF rectF);

        int getIntrinsicWidth();

        int getIntrinsicHeight();
    }

    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF displayRect);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /** True from the first finger down until the last finger up. */
    public boolean inGesture = false;

    private final View view;
    private final ZoomTarget target;
    /**
     * baseMatrix is the fit alone and suppMatrix is the user's zoom and pan on top of it.
     * drawMatrix is their product, rebuilt by apply from the other two.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ScaleType scaleType = ScaleType.CENTER_INSIDE;
    /**
     * Both gestures start enabled. setZoomFlags replaces the whole mask, so passing ZOOM_FLAG_PAN
     * alone turns double tap off.
     */
    private int zoomFlags = ZOOM_FLAG_DOUBLE_TAP | ZOOM_FLAG_PAN;
    /**
     * The bounds limit suppMatrix's scale, which is the zoom on top of the fit, not the total
     * scale of the content.
     */
    private float minScale = 1.0f;
    private float maxScale = 3.0f;
    private boolean allowParentIntercept = true;
    private OnViewTapListener viewTapListener;
    private OnMatrixChangedListener matrixChangedListener;

    public ZoomViewHelper(View view, ZoomTarget target) {
        this.view = view;
        this.target = target;
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the distance scrolled since the last event, opposite to the
                // finger's motion, hence the negation. apply then pulls the content back if the
                // pan would leave a gap at an edge.
                if ((zoomFlags & ZOOM_FLAG_PAN) == 0 || !ZoomViewHelper.this.target.isZoomable()) {
                    return false;
                }
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(ZoomViewHelper.this.view, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if ((zoomFlags & ZOOM_FLAG_DOUBLE_TAP) == 0 || !ZoomViewHelper.this.target.isZoomable()) {
                    return false;
                }
                // Below maxScale the tap zooms to it; otherwise it returns to a zoom of 1, the
                // plain fit. setScale clamps, so with minScale above 1 the way back stops at
                // minScale.
                float scale = getScale() < maxScale ? maxScale : 1.0f;
                setScale(scale, e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!ZoomViewHelper.this.target.isZoomable()) {
                    return false;
                }
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The step is skipped only when the scale already sits at a bound and the gesture
                // pushes past it. Otherwise the target is clamped and applied as a ratio. At 2.9
                // with factor 1.1, the wanted 3.19 becomes 3, so suppMatrix is scaled by 3 / 2.9,
                // about 1.034.
                if ((scale < maxScale || factor < 1.0f) && (scale > minScale || factor > 1.0f)) {
                    float wanted = Math.max(minScale, Math.min(maxScale, scale * factor));
                    suppMatrix.postScale(wanted / scale, wanted / scale, detector.getFocusX(), detector.getFocusY());
                    apply();
                }
                return true;
            }
        });
        // The helper takes the view's touch listener slot, replacing any listener set before, and
        // fits once now. A view not yet laid out has zero size, so the fit stays identity until
        // update is called again.
        view.setOnTouchListener(this);
        update();
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        target.setScaleType(scaleType);
        update();
    }

    public void setZoomFlags(int zoomFlags) {
        this.zoomFlags = zoomFlags;
    }

    public void setMaximumScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinimumScale(float minScale) {
        this.minScale = minScale;
    }

    public void setAllowParentIntercept(boolean allow) {
        this.allowParentIntercept = allow;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnMatrixChangedListener(OnMatrixChangedListener listener) {
        this.matrixChangedListener = listener;
    }

    /**
     * Reads the horizontal scale of suppMatrix only, so 1 means the plain fit whatever the base
     * scale. This holds because only scales and translations are ever posted to suppMatrix.
     */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The new scale is reached by scaling suppMatrix by its ratio to the current one about the
     * focal point, so that point stays fixed on screen before apply corrects the edges.
     */
    public void setScale(float scale, float focalX, float focalY) {
        float current = getScale();
        scale = Math.max(minScale, Math.min(maxScale, scale));
        suppMatrix.postScale(scale / current, scale / current, focalX, focalY);
        apply();
    }

    /**
     * Fits the content into the view again, after the view or the content changed size.
     */
    public void update() {
        baseMatrix.reset();
        int contentWidth = target.getIntrinsicWidth();
        int contentHeight = target.getIntrinsicHeight();
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // With the MATRIX scale type, or with any size still unknown, baseMatrix stays identity.
        if (contentWidth > 0 && contentHeight > 0 && viewWidth > 0 && viewHeight > 0 && scaleType == ScaleType.CENTER_INSIDE) {
            // Capping at 1 means small content is centred at its own size and never enlarged.
            // Content 2000 by 1000 in a 1000 by 1000 view gets scale 0.5 and a shift of 0 across
            // and 250 down.
            float scale = Math.min(1.0f, Math.min((float) viewWidth / contentWidth, (float) viewHeight / contentHeight));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - contentWidth * scale) / 2, (viewHeight - contentHeight * scale) / 2);
        }
        apply();
    }

    /**
     * Keeps zoomed content over the view, or centred while it is smaller, then hands the matrix
     * on.
     */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        if (getDisplayRect(drawMatrix)) {
            float dx = 0;
            float dy = 0;
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();
            // Content no wider than the view is centred: 800 wide at left 50 in a 1000-wide view
            // moves by 100 - 50 = 50. Wider content is only pulled back so neither edge shows a
            // gap.
            if (displayRect.width() <= viewWidth) {
                dx = (viewWidth - displayRect.width()) / 2 - displayRect.left;
            } else if (displayRect.left > 0) {
                dx = -displayRect.left;
            } else if (displayRect.right < viewWidth) {
                dx = viewWidth - displayRect.right;
            }
            if (displayRect.height() <= viewHeight) {
                dy = (viewHeight - displayRect.height()) / 2 - displayRect.top;
            } else if (displayRect.top > 0) {
                dy = -displayRect.top;
            } else if (displayRect.bottom < viewHeight) {
                dy = viewHeight - displayRect.bottom;
            }
            // The correction goes into suppMatrix so it carries into the next gesture. drawMatrix
            // and displayRect are then rebuilt, so the target and the listener get the corrected
            // position.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            getDisplayRect(drawMatrix);
        }
        // With no content size, the matrix goes out uncorrected and the listener receives an empty
        // rectangle. The listener always gets a copy, so changing it leaves displayRect alone.
        target.setImageMatrix(drawMatrix);
        if (matrixChangedListener != null) {
            matrixChangedListener.onMatrixChanged(new RectF(displayRect));
        }
    }

    private boolean getDisplayRect(Matrix matrix) {
        int contentWidth = target.getIntrinsicWidth();
        int contentHeight = target.getIntrinsicHeight();
        if (contentWidth <= 0 || contentHeight <= 0) {
            displayRect.setEmpty();
            return false;
        }
        displayRect.set(0, 0, contentWidth, contentHeight);
        matrix.mapRect(displayRect);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                inGesture = true;
                // When intercept is not allowed, the parent is asked on each first touch not to
                // take over the rest of the gesture.
                if (!allowParentIntercept) {
                    ViewParent parent = v.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inGesture = false;
                break;
            default:
                break;
        }
        // Both detectors see every event, the scale detector first. The event counts as handled if
        // either one claims it.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }
}
