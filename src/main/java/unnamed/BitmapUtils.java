/*
 * Converts camera frames and decoded images into bitmaps, runs region detection and filters
 * through native OCR calls, and handles rotation, circular cropping, JPEG saving and sample-size
 * decoding. Detection shrinks the frame so its longer side is about maxSize pixels, passes that
 * scale to the native call, then divides the resulting corner coordinates back to full size. The
 * upright path reads the static dotRatio, and the sample-size helpers feed the two-pass decoders;
 * screenSize is read once when the class loads. All members are static, and the public tuning
 * fields are shared mutable state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import moai.ocr.OcrNative;
import moai.ocr.activity.imageedit.BitmapEditActivity;

public class BitmapUtils {

	/**
	 * Target length in pixels for the longer side during region detection; raising it raises
	 * zoomVal and so the value passed to the native call.
	 */
	public static float maxSize = 600;

	public static int initialSampleSize = 1;

	public static int defaultSampleSize = 1;

	/**
	 * Divisor for the corner coordinates in getUprightBitmap when scale is false; as an int it
	 * only carries whole-number ratios.
	 */
	public static int dotRatio;

	/**
	 * Final and captured at class initialization, so calculateScreenSampleSize keeps using this
	 * first reading.
	 */
	public static final CameraSize screenSize = DisplayUtil2.getScreenSize();

	private static final Logger2 logger = LoggerFactory.getLogger("ocr");

	/**
	 * Bounds passed by detectRoiFromBytes on every call; detectRoiFromBitmap takes its bounds from
	 * the caller instead.
	 */
	private static final float[] roiBounds = new float[] {0, 0, 1, 1};

	/**
	 * Returns true only when the native call returns 0; on any other result dots is overwritten
	 * with the full-frame corners. dots needs at least eight entries, read as x,y pairs. Example:
	 * a 1920x1080 frame gives zoomVal 600/1920 = 0.3125, so 3125 is passed, and each coordinate is
	 * divided by 0.3125 to map it back to full resolution.
	 */
	public static boolean detectRoiFromBytes(byte[] bytes, int width, int height, int format, int[] dots) {
		boolean ret = false;
		float zoomVal = maxSize / Math.max(width, height);
		Log.i("BitmapUtils", "zoomVal = " + zoomVal);

		// Frames already smaller than maxSize are not enlarged; capping at 1 leaves their
		// coordinates unscaled.
		if (zoomVal > 1f) {
			zoomVal = 1f;
		}
		Log.i("BitmapUtils", "boundFloat = " + Arrays.toString(roiBounds) + " zoomVal = " + zoomVal);

		int detectRoi = OcrNative.a(bytes, width, height, format, (int) (10000 * zoomVal), dots, roiBounds);
		// Scaling runs before the result check, so on failure the scaled values are simply
		// replaced.
		for (int i = 0; i < dots.length; i++) {
			dots[i] = (int) (dots[i] / zoomVal);
		}
		// Fallback corners go clockwise from the top-left: (0,0), (width,0), (width,height),
		// (0,height).
		if (detectRoi != 0) {
			dots[0] = 0;
			dots[1] = 0;
			dots[2] = width;
			dots[3] = 0;
			dots[4] = width;
			dots[5] = height;
			dots[6] = 0;
			dots[7] = height;
		}
		if (detectRoi == 0) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Same scale-and-map steps as detectRoiFromBytes, but sizes come from the bitmap and the
	 * bounds from the caller's boundRatio.
	 */
	public static boolean detectRoiFromBitmap(Bitmap bitmap, int[] dots, float[] boundRatio) {
		boolean ret = false;
		float zoomVal = maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
		Log.i("BitmapUtils", "zoomVal = " + zoomVal);

		if (zoomVal > 1f) {
			zoomVal = 1f;
		}
		Log.i("BitmapUtils", "boundFloat = " + Arrays.toString(boundRatio) + " zoomVal = " + zoomVal);
		Log.i("BitmapUtils", "Begin Total used time for roi");
		int detectRoi = OcrNative.a(bitmap, (int) (10000 * zoomVal), dots, boundRatio);
		Log.i("BitmapUtils", "end Total used time for roi");
		for (int i = 0; i < dots.length; i++) {
			dots[i] = (int) (dots[i] / zoomVal);
		}
		if (detectRoi != 0) {
			dots[0] = 0;
			dots[1] = 0;
			dots[2] = bitmap.getWidth();
			dots[3] = 0;
			dots[4] = bitmap.getWidth();
			dots[5] = bitmap.getHeight();
			dots[6] = 0;
			dots[7] = bitmap.getHeight();
		}
		if (detectRoi == 0) {
			ret = true;
		}

		return ret;
	}

	/**
	 * Treats data as NV21, encodes it to JPEG at quality 100 and decodes that JPEG back; returns
	 * null when compression fails.
	 */
	public static Bitmap generateBitmapFromYuv(byte[] data, int width, int height) {
		Log.i("BitmapUtils", "generateBitmapFromYuv start");
		Bitmap bmp = null;

		YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
		ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length);
		if (!image.compressToJpeg(new Rect(0, 0, width, height), 100, baos)) {
			Log.w("BitmapUtils", "compressToJpeg FAIL");
		} else {
			byte[] rawImage = baos.toByteArray();
			bmp = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
			Log.i("BitmapUtils", "generateBitmapFromYuv end");
		}

		return bmp;
	}

	/**
	 * Only NV21 and JPEG are handled; any other format returns null, while null data throws
	 * IllegalArgumentException.
	 */
	public static Bitmap generateBitmap(byte[] data, int width, int height, int format) {
		if (data == null)
			throw new IllegalArgumentException("generateBitmapFromBytes data = null");
		if (format == ImageFormat.NV21) {
			return generateBitmapFromYuv(data, width, height);
		}
		if (format == ImageFormat.JPEG) {
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return null;
	}

	/**
	 * Returns the same object for any multiple of 360 degrees, negatives included since -360 % 360
	 * is 0; otherwise returns a new rotated bitmap and leaves the input as it is.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, float orient) {
		Log.i("BitmapUtils", "RotateBitmap begin");
		if (orient == 0 || orient % 360 == 0) {
			return bitmap;
		}

		Matrix matrix = new Matrix();
		matrix.postRotate(orient);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		Log.i("BitmapUtils", "RotateBitmap end");
		return bitmap;
	}

	/**
	 * When scale is false, dots is divided in place by dotRatio, so the caller's array changes.
	 * The same dots then go to both native calls, and the returned pixel array must hold at least
	 * wh[0]*wh[1] entries or Bitmap.createBitmap throws.
	 */
	public static Bitmap getUprightBitmap(Bitmap bitmap, int[] dots, boolean scale) {
		logger.i("BitmapUtils", "getUprightBmp start width " + bitmap.getWidth() + " height = " + bitmap.getHeight()
				+ " dots = " + Arrays.toString(dots));
		float scaleVal = dotRatio;
		if (!scale) {
			int length = dots.length;
			for (int i = 0; i < length; i++) {
				dots[i] = (int) (dots[i] / scaleVal);
			}
		}

		int[] calculateCorrect = OcrNative.a(bitmap, dots);
		int[] wh = getWidthHeight(dots);
		logger.i("BitmapUtils", "getUprightBmp wh[0] = " + wh[0] + " wh[1] = " + wh[1]
				+ " bmpData.size = " + calculateCorrect.length);
		Bitmap b = Bitmap.createBitmap(calculateCorrect, wh[0], wh[1], Bitmap.Config.ARGB_8888);
		Log.i("BitmapUtils", "getUprightBmp end " + b);
		return b;

	}

	private static int[] getWidthHeight(int[] dotsArray) {
		int[] wh = OcrNative.J(dotsArray);
		return wh;
	}

	/**
	 * 将图片转换成圆形
	 */
	public static Bitmap toCircleBitmap(Bitmap b) {
		// The radius is half the width, so only a square source gets a full circle that touches
		// all four edges.
		Bitmap bitmap = Bitmap
				.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas cas = new Canvas(bitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());

		paint.setAntiAlias(true);
		// Clears to fully transparent so pixels outside the circle stay clear after SRC_IN.
		cas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		cas.drawCircle(b.getWidth() / 2, b.getHeight() / 2, b.getWidth() / 2,
				paint);

		// SRC_IN keeps the source only where the opaque circle was drawn, which produces the round
		// crop.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		cas.drawBitmap(b, rect, rect, paint);
		// A translucent 8-pixel ring drawn over the result outlines the edge.
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
		paint.setColor(0x55666666);
		cas.drawCircle(b.getWidth() / 2, b.getHeight() / 2, b.getWidth() / 2,
				paint);
		return bitmap;
	}

	/**
	 * 将图片根据滤镜类型进行转换
	 */
	public static void applyFilter(Bitmap src, Bitmap dst, BitmapEditActivity.BitmapFilter type) {
		// Types other than these four leave dst untouched; SHARPEN also recycles src.
		switch (type) {
			case GRAY:
				applyGrayFilter(src, dst);
				break;
			case SHARPEN:
				applySharpenFilter(src, dst);
				break;
			case BRIGHT:
				applyBrightFilter(src, dst);
				break;
			case BINARY:
				applyBinaryFilter(src, dst);
				break;
			default:
				break;
		}
	}

	/**
	 * 对图片进行锐化处理，处理后回收源图
	 */
	public static void applySharpenFilter(Bitmap src, Bitmap dst) {
		Log.i("BitmapUtils", "getSharpenFilterBmp Start width = " + src.getWidth() + " height = " + src.getHeight());
		float progress = 5;
		OcrNative.a(src, dst, progress);
		// Because src is recycled here, callers, applyFilter included, must not use src
		// afterwards.
		src.recycle();
		Log.i("BitmapUtils", "getSharpenFilterBmp End width = ");
	}

	/**
	 * 对图片进行二值化处理
	 */
	public static void applyBinaryFilter(Bitmap src, Bitmap dst) {
		OcrNative.c(src, dst);
	}

	/**
	 * 将图片进行提亮处理
	 */
	public static void applyBrightFilter(Bitmap src, Bitmap dst) {
		float nChannelWeight = 40f;
		float progress = 1;
		OcrNative.a(src, dst, progress, nChannelWeight);
	}

	/**
	 * 对图片进行灰度处理
	 */
	public static void applyGrayFilter(Bitmap src, Bitmap dst) {
		OcrNative.d(src, dst);
	}

	/**
	 * Returns an empty string when saving is disallowed or picture is null; otherwise returns the
	 * built path ending in .jpg even if opening or writing failed, since exceptions are only
	 * printed.
	 */
	public static String saveBitmap(Bitmap picture, String path, String name) {
		File file;
		OutputStream outputStream = null;
		String result = "";
		if (OcrBitmapUtil.canSaveBitmap() && picture != null) {
			file = new File(path);
			// The mkdirs result is not checked; a missing directory surfaces as an exception from
			// FileOutputStream.
			if (!file.exists()) {
				file.mkdirs();
			}
			result = file + File.separator + name + ".jpg";
			try {
				outputStream = new FileOutputStream(result);

				picture.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closing in finally releases the file even when compress throws.
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Decodes in two passes: with inJustDecodeBounds set, the first only fills outWidth and
	 * outHeight, and the second decodes pixels at the computed sample size.
	 */
	public static Bitmap decodeSampledFile(String pathName, int reqWidth,
	                                       int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
		// Must be reset, or the second decode would also return only bounds and no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	public static Bitmap decodeSampledDescriptor(FileDescriptor fd,
	                                             int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFileDescriptor(fd, null, options);
		options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
		Log.i("BitmapUtils", "decodeSampledBitmapFromDescriptor options.inSampleSize " + options.inSampleSize);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFileDescriptor(fd, null, options);
	}

	/**
	 * Returns a power of two. The first loop doubles while both halved sides still exceed the
	 * request, and the second keeps doubling while the pixel estimate exceeds twice the requested
	 * area. Example: 4000x3000 with a request of 1000x750 stops the first loop at 2, estimates
	 * 6,000,000 pixels against a cap of 1,500,000, halves twice and returns 8.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options, int requiredWidth,
	                                      int requiredHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Images already within both limits keep sample size 1.
		if (height > requiredHeight || width > requiredWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while (halfHeight / inSampleSize > requiredHeight
					&& halfWidth / inSampleSize > requiredWidth) {
				inSampleSize *= 2;
			}

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into memory, so this should help.
			long totalPixels = width * height / inSampleSize;

			// Anything more than 2x the requested pixels we'll sample down
			// further.
			final long totalReqPixelsCap = requiredWidth * requiredHeight * 2;

			while (totalPixels > totalReqPixelsCap) {
				totalPixels /= 2;
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Same two-stage doubling as calculateSampleSize, with the stored screen size as the requested
	 * size.
	 */
	public static int calculateScreenSampleSize(CameraSize size) {
		final int height = size.getHeight();
		final int width = size.getWidth();
		int inSampleSize = 1;
		int screenWidth = screenSize.getWidth();
		int screenHeight = screenSize.getHeight();

		if (height > screenHeight || width > screenWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while (halfHeight / inSampleSize > screenHeight
					&& halfWidth / inSampleSize > screenWidth) {
				inSampleSize *= 2;
			}

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into memory, so this should help.
			long totalPixels = width * height / inSampleSize;

			// Anything more than 2x the requested pixels we'll sample down
			// further.
			final long totalReqPixelsCap = screenWidth * screenHeight * 2;

			while (totalPixels > totalReqPixelsCap) {
				totalPixels /= 2;
				inSampleSize *= 2;
			}
		}
		Log.i("BitmapUtils", "Compress Camera-Picture to screen size,,sampleSize = " + inSampleSize);
		return inSampleSize;
	}

	/**
	 * When both sides exceed targetScale, scales so the shorter side equals targetScale and keeps
	 * the aspect ratio; otherwise returns the input itself. Example: 2000x1000 with 500 becomes
	 * 1000x500.
	 */
	public static Bitmap scaleBitmapToFit(Bitmap bitmap, float targetScale) {
		Bitmap ret = null;
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		if (width > targetScale && height > targetScale) {
			if (width > height) {
				ret = Bitmap.createScaledBitmap(bitmap,
						(int) (width * targetScale / height),
						(int) targetScale, false);
			} else {
				ret = Bitmap.createScaledBitmap(bitmap, (int) targetScale,
						(int) (height * targetScale / width), false);
			}

		} else {
			ret = bitmap;
		}
		return ret;
	}
}
