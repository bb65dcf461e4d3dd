package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Pictures from files and bitmaps made ready to show.
 */
public final class ImageDrawableUtil {
    private ImageDrawableUtil() {
    }

    /**
     * Decodes the picture at path, halved as often as needed to stay within maxPixels; null when
     * the file is missing or no picture.
     */
    public static Bitmap decodeFile(String path, int maxPixels) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static BitmapDrawable toBitmapDrawable(Bitmap bitmap) {
        return new BitmapDrawable(AppUtils.appContext.getResources(), bitmap);
    }

    public static BitmapDrawable toDrawable(Bitmap bitmap) {
        return toBitmapDrawable(bitmap);
    }
}
