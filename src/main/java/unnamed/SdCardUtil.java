/*
 * Reports whether external storage is mounted and how many bytes are free on it, using Environment
 * and StatFs.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

public final class SdCardUtil {
	/**
	 * 是否有SD卡
	 */
	public static boolean isSdCardMounted() {// 判断是否有sdcard
		boolean flag = false;
		try {
			String sdStatus = Environment.getExternalStorageState();
			if (sdStatus != null && sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				flag = true;
			}
		} catch (Exception e) {
			// Any exception is logged, and the result stays false.
			LogUtil.warn("SdCardUtil", e);
		}
		return flag;
	}

	/**
	 * 获取sd卡可用大小
	 */
	public static long getSdCardAvailableSize() {
		long size = 0;
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		if (sdcard != null) {
			// SD卡目录
			StatFs stat = new StatFs(sdcard);
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();

			// Both counts are held as longs before multiplying, so the byte total of a large
			// volume does not overflow an int.
			size = availableBlocks * blockSize;
		}

		LogUtil.debug("store", "sdcard available store size:" + size);

		return size;
	}

}
