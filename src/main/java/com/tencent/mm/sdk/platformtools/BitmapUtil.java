package com.tencent.mm.sdk.platformtools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap decoding, rotating and saving.
 */
public class BitmapUtil {

    public static Bitmap getBitmapNative(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeByteArray(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Rotates by the given degrees about the centre; gives the bitmap itself when there is
     * nothing to turn.
     */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmapToImage(Bitmap bitmap, int quality, Bitmap.CompressFormat format, String path, boolean recycle) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(format, quality, out);
            out.flush();
        } finally {
            out.close();
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    /** A bitmap of the given size and config holding the ARGB pixels, row by row. */
    public static Bitmap createBitmapByPixels(int[] pixels, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
