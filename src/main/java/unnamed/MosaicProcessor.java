package unnamed;

import android.graphics.Bitmap;

/**
 * The paint pad's mosaic layer, a copy of the picture in square blocks of one colour each, and
 * the blurred backgrounds made from avatars. A mosaic pass runs on its own thread; stop() ends it
 * early and isRunning() tells when it has ended.
 */
public class MosaicProcessor {

    /** A block is this part of the picture's longer side, and at least MIN_BLOCK pixels. */
    private static final int BLOCKS_PER_SIDE = 40;
    private static final int MIN_BLOCK = 4;

    private static volatile boolean running = false;
    private static volatile boolean stopRequested = false;

    public static void stop() {
        stopRequested = true;
    }

    public static boolean isRunning() {
        return running;
    }

    /** The mosaic of source, each block its pixels' mean colour; null when stopped first. */
    public static Bitmap process(Bitmap source) {
        running = true;
        stopRequested = false;
        try {
            int width = source.getWidth();
            int height = source.getHeight();
            int block = Math.max(MIN_BLOCK, Math.max(width, height) / BLOCKS_PER_SIDE);
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int top = 0; top < height; top += block) {
                if (stopRequested) {
                    return null;
                }
                for (int left = 0; left < width; left += block) {
                    int right = Math.min(width, left + block);
                    int bottom = Math.min(height, top + block);
                    long a = 0, r = 0, g = 0, b = 0;
                    for (int y = top; y < bottom; y++) {
                        for (int x = left; x < right; x++) {
                            int c = pixels[y * width + x];
                            a += c >>> 24;
                            r += (c >> 16) & 0xFF;
                            g += (c >> 8) & 0xFF;
                            b += c & 0xFF;
                        }
                    }
                    int n = (right - left) * (bottom - top);
                    int mean = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                    for (int y = top; y < bottom; y++) {
                        for (int x = left; x < right; x++) {
                            pixels[y * width + x] = mean;
                        }
                    }
                }
            }
            Bitmap mosaic = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mosaic.setPixels(pixels, 0, width, 0, 0, width, height);
            return mosaic;
        } finally {
            running = false;
        }
    }

    /** A copy of bitmap, each pixel the mean of the square of the given radius around it. */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        boxBlur(pixels, pass, width, height, radius, true);
        boxBlur(pass, pixels, width, height, radius, false);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /** One running-mean pass along the rows (or the columns), edges repeated. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean rows) {
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int span = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            long[] sum = new long[4];
            for (int i = -radius; i <= radius; i++) {
                add(sum, in[index(line, clamp(i, length), width, rows)], 1);
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, width, rows)] = (int) (sum[0] / span) << 24 | (int) (sum[1] / span) << 16
                        | (int) (sum[2] / span) << 8 | (int) (sum[3] / span);
                add(sum, in[index(line, clamp(i - radius, length), width, rows)], -1);
                add(sum, in[index(line, clamp(i + radius + 1, length), width, rows)], 1);
            }
        }
    }

    private static int index(int line, int i, int width, boolean rows) {
        return rows ? line * width + i : i * width + line;
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }

    private static void add(long[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * ((c >> 16) & 0xFF);
        sum[2] += sign * ((c >> 8) & 0xFF);
        sum[3] += sign * (c & 0xFF);
    }
}
