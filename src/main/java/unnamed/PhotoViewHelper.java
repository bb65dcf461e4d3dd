package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The zoom of a photo view: the picture fitted to the view, times a scale kept between the least
 * and the most allowed; the rectangle it fills on the view.
 */
public class PhotoViewHelper {

    /** Told of each pinch step, with the factor it would scale by and its centre. */
    public interface OnScaleChangeListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    private final ImageView view;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private float minimumScale = 1f;
    private float maximumScale = 3f;

    public PhotoViewHelper(ImageView view) {
        this.view = view;
        view.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public float getScale() {
        return scale;
    }

    /** Scales about (focusX, focusY), kept within the least and most scale. */
    public void scaleBy(float factor, float focusX, float focusY) {
        float target = Math.max(minimumScale, Math.min(maximumScale, scale * factor));
        float applied = target / scale;
        scale = target;
        zoom.postScale(applied, applied, focusX, focusY);
        apply();
    }

    public void setScale(float newScale) {
        scale = 1f;
        zoom.reset();
        scaleBy(newScale, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** The fitted picture's matrix followed by the zoom. */
    public void apply() {
        Drawable d = view.getDrawable();
        if (d == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, view.getWidth(), view.getHeight()), Matrix.ScaleToFit.CENTER);
        m.postConcat(zoom);
        view.setImageMatrix(m);
    }

    /** Where the picture lies on the view; empty without a picture. */
    public RectF getDisplayRect() {
        Drawable d = view.getDrawable();
        RectF rect = new RectF();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            view.getImageMatrix().mapRect(rect);
        }
        return rect;
    }
}
