package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Round dots drawn as bitmaps, such as a schedule label's colour mark.
 */
public class CircleBitmapUtil {

    /**
     * A dot of the given diameter in the given colour; with a stroke width above 0 only its ring.
     */
    public static Bitmap createCircleBitmap(int diameter, int color, int strokeWidth) {
        int size = Math.max(1, diameter);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        float radius = size / 2f;
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            radius -= strokeWidth / 2f;
        }
        canvas.drawCircle(size / 2f, size / 2f, radius, paint);
        return bitmap;
    }
}
