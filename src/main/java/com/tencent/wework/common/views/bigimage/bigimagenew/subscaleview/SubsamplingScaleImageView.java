package com.tencent.wework.common.views.bigimage.bigimagenew.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ImageSource;
import unnamed.LogUtil;

/**
 * Shows a large image that can be zoomed and moved: the file is read sampled down to what the
 * screen can show (no finer than the minimum tile dpi asks, with room to zoom in twice), fitted
 * to the view as the minimum scale type says, then pinched, dragged and double-tapped. A
 * single tap goes to the OnSingleTapListener, a long press to the view's long-click listener.
 */
public class SubsamplingScaleImageView extends ImageView {

    private static final String TAG = "SubsamplingScaleImageView";

    /** The whole image inside the view. */
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    /** The view filled, the image cut at its sides. */
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    private static final float MAX_ZOOM = 4f;

    public interface OnImageEventListener {
        /** The image is set and fitted to the view. */
        void onReady();

        void onImageLoadError(Exception e);
    }

    public interface OnSingleTapListener {
        /** zoomed tells whether the image was zoomed in at the tap. */
        void onSingleTap(boolean zoomed);
    }

    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap = null;
    private int imageWidth = 0;
    private int imageHeight = 0;
    private int sampleSize = 1;
    private float minScale = 1f;
    private int minimumTileDpi = -1;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private boolean recycled = false;
    private boolean readyNotified = false;
    private OnImageEventListener imageEventListener = null;
    private OnSingleTapListener singleTapListener = null;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap(isZoomed());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = isZoomed() ? minScale : minScale * 2;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                drawMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getCurrentScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setMinimumTileDpi(int minimumTileDpi) {
        this.minimumTileDpi = minimumTileDpi;
    }

    public void setMinimumScaleType(int scaleType) {
        this.minimumScaleType = scaleType;
        fitImage();
    }

    public void setOnImageEventListener(OnImageEventListener listener) {
        this.imageEventListener = listener;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    /** True until the view is recycled: images set before then are shown. */
    public boolean isImageViewReady() {
        return !recycled;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Reads the source's file, sampled down by the largest power of two that still leaves it
     * at least twice what the screen shows at the minimum tile dpi.
     */
    public void setImage(ImageSource source) {
        String path = source.getUri().getPath();
        try {
            int width = source.getWidth();
            int height = source.getHeight();
            if (width <= 0 || height <= 0) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, bounds);
                width = bounds.outWidth;
                height = bounds.outHeight;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = calculateSampleSize(width, height);
            Bitmap decoded = BitmapFactory.decodeFile(path, options);
            if (decoded == null) {
                throw new IllegalArgumentException("cannot decode " + path);
            }
            releaseBitmap();
            bitmap = decoded;
            imageWidth = width > 0 ? width : decoded.getWidth();
            imageHeight = height > 0 ? height : decoded.getHeight();
            sampleSize = Math.max(1, Math.round(imageWidth / (float) decoded.getWidth()));
            recycled = false;
            readyNotified = false;
            super.setImageBitmap(decoded);
            fitImage();
        } catch (Exception e) {
            LogUtil.w(TAG, "setImage", path, e);
            if (imageEventListener != null) {
                imageEventListener.onImageLoadError(e);
            }
        }
    }

    /** Shows the image at scale (of its full size), centred across and from its top. */
    public void setScaleFromTop(float scale) {
        if (bitmap == null) {
            return;
        }
        float bitmapScale = scale * sampleSize;
        drawMatrix.setScale(bitmapScale, bitmapScale);
        drawMatrix.postTranslate((getWidth() - bitmap.getWidth() * bitmapScale) / 2, 0);
        applyMatrix();
    }

    public void recycle() {
        super.setImageBitmap(null);
        releaseBitmap();
        recycled = true;
    }

    private void releaseBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    private int calculateSampleSize(int width, int height) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dpiFactor = 1f;
        if (minimumTileDpi > 0 && metrics.densityDpi > minimumTileDpi) {
            dpiFactor = minimumTileDpi / (float) metrics.densityDpi;
        }
        int targetWidth = Math.max(1, Math.round(metrics.widthPixels * dpiFactor * 2));
        int targetHeight = Math.max(1, Math.round(metrics.heightPixels * dpiFactor * 2));
        int sample = 1;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        return sample;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Places the image at its minimum scale, centred, and says once that it is ready. */
    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scaleX = getWidth() / (float) bitmap.getWidth();
        float scaleY = getHeight() / (float) bitmap.getHeight();
        minScale = minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        drawMatrix.setScale(minScale, minScale);
        drawMatrix.postTranslate((getWidth() - bitmap.getWidth() * minScale) / 2, (getHeight() - bitmap.getHeight() * minScale) / 2);
        applyMatrix();
        if (!readyNotified) {
            readyNotified = true;
            if (imageEventListener != null) {
                imageEventListener.onReady();
            }
        }
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private boolean isZoomed() {
        return getCurrentScale() > minScale * 1.01f;
    }

    private void zoomTo(float target, float focusX, float focusY) {
        float clamped = Math.max(minScale, Math.min(target, minScale * MAX_ZOOM));
        float factor = clamped / getCurrentScale();
        drawMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /** Keeps the image over the view: centred where it is smaller, edge to edge where larger. */
    private void applyMatrix() {
        if (bitmap != null) {
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
