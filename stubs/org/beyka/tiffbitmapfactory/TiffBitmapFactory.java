package org.beyka.tiffbitmapfactory;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Stand-in for the TIFF decoding library of the same name (its native decoder is not served by
 * a registry): decodes one page (directory) of a TIFF file into a bitmap through the host JVM's
 * own TIFF reader. With inJustDecodeBounds only the page count and the size of the asked page
 * are filled in; a file that can't be read as TIFF gives outDirectoryCount -1 and no bitmap.
 */
public class TiffBitmapFactory {

    public static class Options {
        public boolean inJustDecodeBounds = false;
        public int inDirectoryNumber = 0;
        public int inSampleSize = 1;
        public int outDirectoryCount = -1;
        public int outCurDirectoryNumber = -1;
        public int outWidth = -1;
        public int outHeight = -1;
    }

    public static Bitmap decodeFile(File file, Options options) {
        if (options == null) {
            options = new Options();
        }
        options.outDirectoryCount = -1;
        ImageReader reader = null;
        try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
            Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers == null || !readers.hasNext()) {
                return null;
            }
            reader = readers.next();
            if (!reader.getFormatName().toLowerCase().startsWith("tif")) {
                return null;
            }
            reader.setInput(in);
            int count = reader.getNumImages(true);
            int page = options.inDirectoryNumber;
            if (page < 0 || page >= count) {
                return null;
            }
            options.outDirectoryCount = count;
            options.outCurDirectoryNumber = page;
            options.outWidth = reader.getWidth(page);
            options.outHeight = reader.getHeight(page);
            if (options.inJustDecodeBounds) {
                return null;
            }
            ImageReadParam param = reader.getDefaultReadParam();
            int sample = Math.max(1, options.inSampleSize);
            param.setSourceSubsampling(sample, sample, 0, 0);
            BufferedImage image = reader.read(page, param);
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            options.outDirectoryCount = -1;
            return null;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }
}
