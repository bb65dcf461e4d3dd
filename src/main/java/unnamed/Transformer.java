/*
 * Draws a decoded bitmap into a new bitmap no larger than the wanted image size. A subclass's
 * target() says how big the whole source is drawn, and transform() crops any overflow evenly
 * around the centre.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Fits a decoded bitmap to the wanted image size; subclasses say where the source lands.
 */
public abstract class Transformer
{
    protected final Image image;

    protected Transformer(Image image)
    {
        this.image = image;
    }

    /**
     * @return the rectangle of the output that the whole source is drawn into
     */
    protected abstract RectF target(int sourceWidth, int sourceHeight);

    public Bitmap transform(Bitmap source)
    {
        // An image without a positive width and height asks for no fit, so the source comes back
        // as it is.
        if (image.width <= 0 || image.height <= 0)
        {
            return source;
        }
        RectF target = target(source.getWidth(), source.getHeight());
        // A target smaller than the image gives a smaller bitmap, not empty margins.
        int outWidth = (int) Math.min(image.width, Math.ceil(target.width()));
        int outHeight = (int) Math.min(image.height, Math.ceil(target.height()));
        // Each side is at least 1 pixel, since a bitmap can't have a zero size.
        Bitmap result = Bitmap.createBitmap(Math.max(1, outWidth), Math.max(1, outHeight), Bitmap.Config.ARGB_8888);
        // Moves the target to the output's origin, then back by half its overflow: a 200x100
        // target in a 100x100 output spans -50 to 150 across, cropping 50 on each side.
        target.offset(-Math.max(0, (target.width() - outWidth) / 2) - target.left, -Math.max(0, (target.height() - outHeight) / 2) - target.top);
        new Canvas(result).drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), target, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    protected static RectF scaled(int sourceWidth, int sourceHeight, float scale)
    {
        return new RectF(0, 0, sourceWidth * scale, sourceHeight * scale);
    }
}
