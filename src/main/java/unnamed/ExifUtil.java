/*
 * Maps the EXIF orientation tag of an image file to a rotation in degrees, so a caller knows how
 * far to turn the decoded image.
 */
package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads how a photo file is turned, from its EXIF orientation, in degrees (0, 90, 180 or 270).
 */
public class ExifUtil {

    public static int readRotation(String filePath) {
        try {
            // A missing tag reads as normal; mirrored and any other orientations fall through to
            // the default and count as 0.
            switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file is logged and treated as upright instead of failing the caller.
            LogUtil.warn("ExifUtil", "readRotation", filePath, e);
            return 0;
        }
    }
}
