/*
 * Wraps a bitmap drawable with a usage counter. The bitmap is recycled only when both counters are
 * at or below zero, released is true and the bitmap is still live.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class CountingBitmapDrawable extends BitmapDrawable {
	private int usageCount = 0;

	private int cacheCount = 0;

	private boolean released;

	public CountingBitmapDrawable(Resources resources, Bitmap bitmap) {
		super(resources, bitmap);
	}

	public void updateUsage(boolean inUse) {
		synchronized (this) {
			if (inUse) {
				usageCount++;
			} else {
				usageCount--;
			}
		}
		// Runs outside the synchronized block; recycleIfUnused takes the same monitor itself.
		recycleIfUnused();
	}

	/**
	 * Wrote specifically to treat whether the bitmap is in use in both the
	 * actual usage and the memory cache.
	 */
	private synchronized void recycleIfUnused() {
		if (usageCount <= 0 && cacheCount <= 0 && released && isBitmapValid()) {
			LogUtil.debug("CountingBitmapDrawable", "No longer being used or cached so recycling. " + toString());
			getBitmap().recycle();
		}
	}
	
	private synchronized boolean isBitmapValid() {
		Bitmap bm = getBitmap();
		return bm != null && !bm.isRecycled();
	}
}
