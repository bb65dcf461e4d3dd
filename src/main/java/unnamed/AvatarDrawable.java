/*
 * The bitmap is painted through a shader built in setBitmap, and draw recomputes the shader's
 * matrix from the current bounds each time, so the image follows any change of size. The
 * placeholder is drawn only while no bitmap is set, and recycle clears both so the same object can
 * take another avatar.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * One avatar: the bitmap cut to a circle (border type 1) or a square, with a thin border in the
 * given colour. Until a bitmap is set the placeholder is drawn in its place. The tag carries what
 * the owner attaches, such as the load that fills the bitmap.
 */
public class AvatarDrawable extends Drawable {
    public static final int BORDER_TYPE_SQUARE = 0;
    public static final int BORDER_TYPE_CIRCLE = 1;

    private final int borderType;
    /**
     * Carries the bitmap shader, alpha and colour filter; the border has its own paint and keeps
     * its colour.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private Drawable placeholder;
    private Object tag;

    public AvatarDrawable(Bitmap bitmap, int borderType, int borderColor) {
        this.borderType = borderType;
        borderPaint.setStyle(Paint.Style.STROKE);
        // One pixel, set once in the constructor.
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(borderColor);
        setBitmap(bitmap);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats edge pixels should the shape reach past the scaled bitmap; a null bitmap
        // removes the shader.
        bitmapPaint.setShader(bitmap == null ? null
                : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidateSelf();
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        invalidateSelf();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Drops the bitmap and placeholder so the drawable can be pooled and reused. */
    public void recycle() {
        setBitmap(null);
        placeholder = null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bitmap == null) {
            if (placeholder != null) {
                placeholder.setBounds(bounds);
                placeholder.draw(canvas);
            }
            return;
        }
        // Scales each axis on its own to fill the bounds, not keeping the aspect: a 100x50 bitmap
        // in 40x40 bounds scales by 0.4 and 0.8.
        matrix.setScale((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
        matrix.postTranslate(bounds.left, bounds.top);
        // The shader is non-null here, since setBitmap builds one whenever the bitmap is non-null.
        bitmapPaint.getShader().setLocalMatrix(matrix);
        if (borderType == BORDER_TYPE_CIRCLE) {
            // The radius comes from the shorter side: 40x30 bounds give 15, centred in the bounds.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, bitmapPaint);
            // Half a pixel in, so the one-pixel stroke, centred on its path, stays inside the
            // circle.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius - 0.5f, borderPaint);
        } else {
            canvas.drawRect(bounds, bitmapPaint);
            canvas.drawRect(bounds, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the bitmap fades; the border and the placeholder keep their own alpha.
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
