/*
 * Opens the camera and picks preview and picture sizes, a preview frame-rate range and a display
 * orientation through the android.hardware.Camera API. setPreviewAndPictureSize chooses the
 * preview size first, then searches picture sizes using that preview's aspect ratio; the picture
 * search also stores the largest supported picture size in a static field that getBestPictureSize
 * returns. Size choices are limited by a heap estimate from availableMemory and by
 * CameraConfig2.memoryFactor. The sorting helpers reorder the lists from Camera.Parameters in
 * place.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {
	private static final Logger2 logger = LoggerFactory.getLogger("ocr");

	/**
	 * Null until findPictureSize has run; each later run overwrites it.
	 */
	private static CameraSize bestPictureSize;

	/**
	 * Returns null instead of throwing when the camera cannot be opened.
	 */
	public static Camera openCamera() {
		Camera camera = null;
		try {
			camera = Camera.open();
		} catch (Exception e) {
			LoggerFactory.getLogger("ocr").e("CameraUtils", "camera instance fail", e);
		}
		return camera;
	}

	/**
	 * Heap still obtainable: the maximum heap minus what is in use. Example: max 256 MB, total 100
	 * MB and free 40 MB give 196 MB.
	 */
	private static long availableMemory() {
		long totalMemory = Runtime.getRuntime().totalMemory();
		long freeMemory = Runtime.getRuntime().freeMemory();
		long maxMemory = Runtime.getRuntime().maxMemory();
		long availableMemory = maxMemory - (totalMemory - freeMemory);
		Log.i("CameraUtils", "Size width totalMemory: " + totalMemory + " freeMemory: " + freeMemory + " maxMemory: "
				+ maxMemory + " availableMemory: " + availableMemory);
		return availableMemory;
	}

	/**
	 * Whatever the parameter name suggests, passing true sorts sizes in ascending order of width,
	 * then height; false gives the reverse order.
	 */
	public static void sortSizesByArea(List<Size> list, final boolean descending) {
		Collections.sort(list, new Comparator<Size>() {
			@Override
			public int compare(Size lhs, Size rhs) {
				if (lhs.width > rhs.width) {
					return descending ? 1 : -1;
				} else if (lhs.width == rhs.width) {
					if (lhs.height > rhs.height) {
						return descending ? 1 : -1;
					} else {
						return descending ? -1 : 1;
					}
				} else {
					return descending ? -1 : 1;
				}
			}
		});
	}

	/**
	 * Orders ranges by maximum rate, highest first, and breaks ties by the higher minimum, so the
	 * first entry has the fastest top rate.
	 */
	public static void sortFpsRanges(List<int[]> list) {
		Collections.sort(list, new Comparator<int[]>() {
			@Override
			public int compare(int[] lhs, int[] rhs) {
				if (lhs[1] > rhs[1]) {
					return -1;
				} else if (lhs[1] == rhs[1]) {
					if (lhs[0] > rhs[0]) {
						return -1;
					} else {
						return 1;
					}
				} else {
					return 1;
				}
			}
		});
	}

	public static void setBestFpsRange(Camera.Parameters parameters) {
		List<int[]> supportedPreviewFpsRange = parameters.getSupportedPreviewFpsRange();
		// With one range or none there is nothing to choose, so the parameters stay as they are.
		if (supportedPreviewFpsRange == null || supportedPreviewFpsRange.size() <= 1) {
			return;
		}
		sortFpsRanges(supportedPreviewFpsRange);
		for (int[] array : supportedPreviewFpsRange) {
			Log.i("CameraUtils", "SupportedPreviewFpsRange  " + Arrays.toString(array));
		}
		int[] bestFpsRange = supportedPreviewFpsRange.get(0);
		if (bestFpsRange == null || bestFpsRange.length < 2) {
			return;
		}
		parameters.setPreviewFpsRange(bestFpsRange[0], bestFpsRange[1]);
	}

	public static void logParameters(Camera.Parameters parameters) {
		int[] fpsRange = new int[2];
		parameters.getPreviewFpsRange(fpsRange);
		Log.i("CameraUtils", "Current PreviewFpsRange  " + Arrays.toString(fpsRange));
		logger.i("CameraUtils", "SupportedPreviewFormats " + parameters.getSupportedPreviewFormats()
				+ "current previewformat = " + parameters.getPreviewFormat());
		logger.i("CameraUtils", "SupportedPictureFormats " + parameters.getSupportedPictureFormats()
				+ "current pictureformat = " + parameters.getPictureFormat());

		logger.i("CameraUtils", "preview size width = " + parameters.getPreviewSize().width + " height = " + parameters.getPreviewSize().height);
		logger.i("CameraUtils", "picture size width = " + parameters.getPictureSize().width + " height = " + parameters.getPictureSize().height);
	}


	public static boolean hasFlash(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);
	}

	/**
	 * Combines the back camera's mounting orientation with the current display rotation. Example:
	 * a back camera mounted at 90 on a display at ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
	 */
	public static int getDisplayOrientation(Context context) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(CameraUtils.findBackCamera(), info);
		int degrees = 0;
		switch (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		Log.i("CameraUtils", "orient result = " + result);
		return result;
	}

	/**
	 * Returns the id of the first back-facing camera, or -1 when there is none.
	 */
	public static int findBackCamera() {
		int cameraId = -1;
		int numberOfCameras = Camera.getNumberOfCameras();

		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
				break;
			}
		}
		return cameraId;
	}

	public static String sizeToString(Size size) {
		return size == null ? "null" : "width = " + size.width + " height = " + size.height + "  ratio = " + (float)size.width / (float)size.height;

	}

	/**
	 * The preview is picked first, and its actual ratio, not the desired one, drives the picture
	 * search so both outputs share a shape.
	 */
	public static void setPreviewAndPictureSize(Camera.Parameters parameters, float screenRatio) {
		//#####################Find the preview and picture size
		float desiredRatio = DisplayUtil2.getDesiredRatio();
		logger.i("CameraUtils", "desireRatio = " + desiredRatio);
		Size previewSize = findPreviewSize(parameters, desiredRatio, 0.01f);
		float previewRatio = (float)previewSize.width / (float)previewSize.height;
		Size pictureSize = findPictureSize(parameters, previewRatio);
		logger.i("CameraUtils", "User " + desiredRatio + " ratio find result previewSize = " +
				sizeToString(previewSize) + " pictureSize = " + sizeToString(pictureSize));
		parameters.setPreviewSize(previewSize.width, previewSize.height);
		parameters.setPictureSize(pictureSize.width, pictureSize.height);
	}

	/**
	 * Because the list is sorted ascending by width, the last size that passes all four tests
	 * wins: ratio within deltaRatio of the target, wider than the current best, estimated memory
	 * below what is available, and width at most 1440 with height under 1440. With no match it
	 * returns the first entry, which is the smallest. Example: target 1.7778 with delta 0.01
	 * accepts 1280x720 but rejects 1920x1080 by the size cap.
	 */
	private static Size findPreviewSize(Camera.Parameters parameters, float ratio, float deltaRatio) {
		List<Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
		Size best = null;
		Log.i("CameraUtils", "Get-Best-Preview-Size");
		CameraUtils.sortSizesByArea(supportedPreviewSizes, true);
		long availableMemory = availableMemory();
		for (Size size : supportedPreviewSizes) {
			long neededMemory = size.width * size.height * 4 * CameraConfig2.memoryFactor;

			boolean flag1 = Math.abs((float) size.width / (float) size.height - ratio) < deltaRatio;
			boolean flag2 = best == null || size.width > best.width;
			boolean flag3 = neededMemory < availableMemory;
			boolean flag4 = size.width <= 1440 && size.height < 1440;
			Log.i("CameraUtils", "Best-Preview-Size width = " + size.width
					+ " height = " + size.height + " currentRatio = " + (float) size.width / (float) size.height
					+ " ratio = " + ratio
					+ " neededMemory: " + neededMemory
					+ " availableMemory: " + availableMemory);

			if (flag1 && flag2 && flag3 && flag4)
				best = size;
		}
		return best == null ? supportedPreviewSizes.get(0) : best;
	}

	/**
	 * After the ascending sort the last entry is the largest and is stored as bestPictureSize. The
	 * first pass needs an exact float ratio match; if nothing passes, a second pass ignores the
	 * ratio, uses a fixed factor of 4 instead of memoryFactor and requires height below 5000. With
	 * no match at all, the smallest size is returned.
	 */
	private static Size findPictureSize(Camera.Parameters parameters, float ratio) {
		List<Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
		Size best = null;
		CameraUtils.sortSizesByArea(supportedPictureSizes, true);
		Size biggest = supportedPictureSizes.get(supportedPictureSizes.size() - 1);
		bestPictureSize = new CameraSize(biggest.width, biggest.height);
		long availableMemory = availableMemory();
		Log.i("CameraUtils", "Get-Best-Picture-Size");
		for (Size size : supportedPictureSizes) {
			long neededMemory = size.width * size.height * 4 * CameraConfig2.memoryFactor;
			// Exact equality matches only sizes whose float division gives the same float, for
			// example 4000x2250 against a 1920x1080 preview.
			boolean flag1 = (float) size.width / size.height == ratio;
			boolean flag2 = best == null || size.width > best.width;
			boolean flag3 = neededMemory < availableMemory;
			boolean flag4 = size.width <= 5000 && size.height <= 5000;
			Log.i("CameraUtils", "Best-Picture-Size width = " + size.width + " height = " + size.height
					+ " currentRatio = " + (float) size.width / size.height
					+ " ratio: " + ratio
					+ " neededMemory: " + neededMemory
					+ " availableMemory: " + availableMemory);

			if (flag1 && flag2 && flag3 && flag4) {
				if (!flag3)
					Log.i("CameraUtils", "memory not safe " + size);
				best = size;
			}
		}
		if (best == null) {
			Log.i("CameraUtils", "can't not find a picture ratio equals to preview " + ratio);
			for (Size size : supportedPictureSizes) {
				long neededMemory = size.width * size.height * 4 * 4;
				boolean flag2 = best == null || size.width > best.width;
				boolean flag3 = neededMemory < availableMemory;
				boolean flag4 = size.width <= 5000 && size.height < 5000;

				if (flag2 && flag3 && flag4) {
					if (!flag3)
						Log.i("CameraUtils", "memory not safe " + size);
					best = size;
				}
			}
		}
		return best == null ? supportedPictureSizes.get(0) : best;
	}

	public static CameraSize getBestPictureSize() {
		return bestPictureSize;
	}
}
