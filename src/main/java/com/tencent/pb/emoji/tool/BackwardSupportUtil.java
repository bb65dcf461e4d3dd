package com.tencent.pb.emoji.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Picture helpers for emojis.
 */
public class BackwardSupportUtil {

    public static class BitmapDecoder {

        /**
         * Decodes the stream, drawn for the given density (0: as it is), and scales the picture to
         * fit within width and height (0: no limit). Null when the stream holds no picture.
         */
        public static Bitmap decodeStream(InputStream in, float density, int width, int height) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (density > 0) {
                options.inDensity = (int) (density * 160);
                options.inTargetDensity = options.inDensity;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null || width <= 0 || height <= 0
                    || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
                return bitmap;
            }
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
    }
}
