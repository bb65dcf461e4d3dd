package moai.ocr;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

/**
 * Stand-in for the OCR engine's native library, which is not in the repo: the same calls, done in
 * Java. It finds the page in a frame (the four corners of the area that stands apart from the
 * frame's border), cuts the page out upright through the perspective that those corners give,
 * and runs the edit filters (sharpen, binary, bright, gray) pixel by pixel.
 */
public class OcrNative {

    /** A page is found when at least this part of the searched area differs from its border. */
    private static final float MIN_PAGE_PART = 0.05f;
    /** How far, in luminance, a pixel must be from the border's mean to count as page. */
    private static final int PAGE_CONTRAST = 40;

    /**
     * Finds the page in an NV21 (or any format whose first width * height bytes are luminance)
     * frame. zoom / 10000 scales the frame before the search; the corners come back in that
     * scale, top-left, top-right, bottom-right, bottom-left. bounds (left, top, right, bottom as
     * parts of the frame) limits the search. 0 when a page is found.
     */
    public static int a(byte[] bytes, int width, int height, int format, int zoom, int[] dots, float[] bounds) {
        int[] luma = new int[width * height];
        for (int i = 0; i < luma.length && i < bytes.length; i++) {
            luma[i] = bytes[i] & 0xFF;
        }
        return detect(luma, width, height, zoom, dots, bounds);
    }

    /** Same as the frame search, on a bitmap. */
    public static int a(Bitmap bitmap, int zoom, int[] dots, float[] boundRatio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = luminance(pixels[i]);
        }
        return detect(pixels, width, height, zoom, dots, boundRatio);
    }

    /**
     * The width and height of the upright page that the corners give: its longer opposite sides.
     * The corners may come in any order around the page; the cut takes them from the top-left.
     */
    public static int[] J(int[] corners) {
        int[] dots = upright(corners);
        double top = Math.hypot(dots[2] - dots[0], dots[3] - dots[1]);
        double bottom = Math.hypot(dots[4] - dots[6], dots[5] - dots[7]);
        double left = Math.hypot(dots[6] - dots[0], dots[7] - dots[1]);
        double right = Math.hypot(dots[4] - dots[2], dots[5] - dots[3]);
        return new int[] {Math.max(1, (int) Math.round(Math.max(top, bottom))),
                Math.max(1, (int) Math.round(Math.max(left, right)))};
    }

    /** The pixels of the page inside the corners, turned upright, J(dots) wide and high. */
    public static int[] a(Bitmap bitmap, int[] corners) {
        int[] dots = upright(corners);
        int[] wh = J(dots);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] src = new int[width * height];
        bitmap.getPixels(src, 0, width, 0, 0, width, height);
        double[] m = squareToQuad(dots);
        int[] out = new int[wh[0] * wh[1]];
        for (int y = 0; y < wh[1]; y++) {
            double v = wh[1] == 1 ? 0 : (double) y / (wh[1] - 1);
            for (int x = 0; x < wh[0]; x++) {
                double u = wh[0] == 1 ? 0 : (double) x / (wh[0] - 1);
                double w = m[6] * u + m[7] * v + 1;
                int sx = (int) Math.round((m[0] * u + m[1] * v + m[2]) / w);
                int sy = (int) Math.round((m[3] * u + m[4] * v + m[5]) / w);
                sx = Math.min(width - 1, Math.max(0, sx));
                sy = Math.min(height - 1, Math.max(0, sy));
                out[y * wh[0] + x] = src[sy * width + sx];
            }
        }
        return out;
    }

    /** Sharpen: each channel gains progress / 10 times its difference from its four neighbours. */
    public static void a(Bitmap src, Bitmap dst, float progress) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] in = new int[width * height];
        src.getPixels(in, 0, width, 0, 0, width, height);
        int[] out = new int[in.length];
        float k = progress / 10f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = in[y * width + x];
                int l = in[y * width + Math.max(0, x - 1)];
                int r = in[y * width + Math.min(width - 1, x + 1)];
                int t = in[Math.max(0, y - 1) * width + x];
                int b = in[Math.min(height - 1, y + 1) * width + x];
                int[] channel = new int[3];
                for (int s = 0; s < 3; s++) {
                    int shift = 16 - s * 8;
                    int centre = (c >> shift) & 0xFF;
                    int around = ((l >> shift) & 0xFF) + ((r >> shift) & 0xFF)
                            + ((t >> shift) & 0xFF) + ((b >> shift) & 0xFF);
                    channel[s] = clamp(Math.round(centre + k * (4 * centre - around)));
                }
                out[y * width + x] = Color.argb(Color.alpha(c), channel[0], channel[1], channel[2]);
            }
        }
        dst.setPixels(out, 0, width, 0, 0, width, height);
    }

    /** Binary: black or white by the gray level that best splits the picture in two (Otsu). */
    public static void c(Bitmap src, Bitmap dst) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] histogram = new int[256];
        for (int pixel : pixels) {
            histogram[luminance(pixel)]++;
        }
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (long) i * histogram[i];
        }
        long sumBelow = 0;
        int countBelow = 0;
        double best = -1;
        int threshold = 0;
        for (int i = 0; i < 256; i++) {
            countBelow += histogram[i];
            if (countBelow == 0) {
                continue;
            }
            int countAbove = pixels.length - countBelow;
            if (countAbove == 0) {
                break;
            }
            sumBelow += (long) i * histogram[i];
            double meanBelow = (double) sumBelow / countBelow;
            double meanAbove = (double) (sum - sumBelow) / countAbove;
            double between = (double) countBelow * countAbove * (meanBelow - meanAbove) * (meanBelow - meanAbove);
            if (between > best) {
                best = between;
                threshold = i;
            }
        }
        for (int i = 0; i < pixels.length; i++) {
            int level = luminance(pixels[i]) > threshold ? 255 : 0;
            pixels[i] = Color.argb(Color.alpha(pixels[i]), level, level, level);
        }
        dst.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Bright: each channel times progress, plus nChannelWeight. */
    public static void a(Bitmap src, Bitmap dst, float progress, float nChannelWeight) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = Color.argb(Color.alpha(c),
                    clamp(Math.round(Color.red(c) * progress + nChannelWeight)),
                    clamp(Math.round(Color.green(c) * progress + nChannelWeight)),
                    clamp(Math.round(Color.blue(c) * progress + nChannelWeight)));
        }
        dst.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Gray: each pixel its luminance. */
    public static void d(Bitmap src, Bitmap dst) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int level = luminance(pixels[i]);
            pixels[i] = Color.argb(Color.alpha(pixels[i]), level, level, level);
        }
        dst.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int detect(int[] luma, int width, int height, int zoom, int[] dots, float[] bounds) {
        float scale = zoom / 10000f;
        int scaledWidth = Math.max(1, (int) (width * scale));
        int scaledHeight = Math.max(1, (int) (height * scale));
        float[] area = bounds == null ? new float[] {0, 0, 1, 1} : bounds;
        int left = (int) (area[0] * scaledWidth);
        int top = (int) (area[1] * scaledHeight);
        int right = Math.max(left + 1, (int) (area[2] * scaledWidth));
        int bottom = Math.max(top + 1, (int) (area[3] * scaledHeight));

        long borderSum = 0;
        int borderCount = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (y == top || y == bottom - 1 || x == left || x == right - 1) {
                    borderSum += sample(luma, width, height, x, y, scale);
                    borderCount++;
                }
            }
        }
        int background = (int) (borderSum / Math.max(1, borderCount));

        int found = 0;
        long minSum = Long.MAX_VALUE, maxSum = Long.MIN_VALUE, maxDiff = Long.MIN_VALUE, minDiff = Long.MAX_VALUE;
        int[] corners = new int[8];
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (Math.abs(sample(luma, width, height, x, y, scale) - background) < PAGE_CONTRAST) {
                    continue;
                }
                found++;
                if (x + y < minSum) { minSum = x + y; corners[0] = x; corners[1] = y; }
                if (x - y > maxDiff) { maxDiff = x - y; corners[2] = x; corners[3] = y; }
                if (x + y > maxSum) { maxSum = x + y; corners[4] = x; corners[5] = y; }
                if (x - y < minDiff) { minDiff = x - y; corners[6] = x; corners[7] = y; }
            }
        }
        if (found < MIN_PAGE_PART * (right - left) * (bottom - top)) {
            return -1;
        }
        System.arraycopy(corners, 0, dots, 0, 8);
        return 0;
    }

    /**
     * The four corners clockwise on screen from the top-left one (the least x + y), whatever
     * corner and direction they start with, so the page comes out upright.
     */
    private static int[] upright(int[] dots) {
        final double cx = (dots[0] + dots[2] + dots[4] + dots[6]) / 4.0;
        final double cy = (dots[1] + dots[3] + dots[5] + dots[7]) / 4.0;
        Integer[] order = {0, 1, 2, 3};
        Arrays.sort(order, (p, q) -> Double.compare(Math.atan2(dots[2 * p + 1] - cy, dots[2 * p] - cx),
                Math.atan2(dots[2 * q + 1] - cy, dots[2 * q] - cx)));
        int first = 0;
        for (int i = 1; i < 4; i++) {
            if (dots[2 * order[i]] + dots[2 * order[i] + 1] < dots[2 * order[first]] + dots[2 * order[first] + 1]) {
                first = i;
            }
        }
        int[] out = new int[8];
        for (int i = 0; i < 4; i++) {
            int corner = order[(first + i) % 4];
            out[2 * i] = dots[2 * corner];
            out[2 * i + 1] = dots[2 * corner + 1];
        }
        return out;
    }

    private static int sample(int[] luma, int width, int height, int x, int y, float scale) {
        int sx = Math.min(width - 1, (int) (x / scale));
        int sy = Math.min(height - 1, (int) (y / scale));
        return luma[sy * width + sx];
    }

    /** The perspective that takes the unit square's corners to the four dots (Heckbert). */
    private static double[] squareToQuad(int[] d) {
        double x0 = d[0], y0 = d[1], x1 = d[2], y1 = d[3], x2 = d[4], y2 = d[5], x3 = d[6], y3 = d[7];
        double dx3 = x0 - x1 + x2 - x3;
        double dy3 = y0 - y1 + y2 - y3;
        if (dx3 == 0 && dy3 == 0) {
            return new double[] {x1 - x0, x3 - x0, x0, y1 - y0, y3 - y0, y0, 0, 0};
        }
        double dx1 = x1 - x2, dx2 = x3 - x2, dy1 = y1 - y2, dy2 = y3 - y2;
        double det = dx1 * dy2 - dx2 * dy1;
        double g = (dx3 * dy2 - dx2 * dy3) / det;
        double h = (dx1 * dy3 - dx3 * dy1) / det;
        return new double[] {x1 - x0 + g * x1, x3 - x0 + h * x3, x0, y1 - y0 + g * y1, y3 - y0 + h * y3, y0, g, h};
    }

    private static int luminance(int color) {
        return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
