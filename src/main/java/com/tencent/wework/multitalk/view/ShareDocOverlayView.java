/*
 * Draws doodle strokes over a shared image, clipped to the image's rectangle inside the view. Each
 * frame renders the strokes into an offscreen front bitmap, handing each stroke a second back
 * bitmap and canvas, then copies the result onto the view's canvas. While any stroke animates, a
 * handler redraws every 22 ms until every stroke reports expired. Bitmaps are view-sized and kept
 * in a static pool shared by all instances, and nothing shows until setPhotoParams gives the clip
 * rectangle a size.
 */
package com.tencent.wework.multitalk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.DocStroke;

/**
 * 显示分享图片上方的涂抹效果
 */
public class ShareDocOverlayView extends View {

	private static final String TAG = "ShareDocOverlayView";

	public ShareDocOverlayView(Context context) {
		super(context);
	}

	public ShareDocOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShareDocOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private float photoWidth;
	private float photoHeight;
	private float photoX;
	private float photoY;
	private float photoScale;

	private static final ArrayList<DocStroke> emptyShapes = new ArrayList<DocStroke>();
	private List<DocStroke> shapes = emptyShapes;

	/**
	 * 设置重要相关参数
	 * 
	 * @param width
	 *            图片宽度
	 * @param height
	 *            图片高度
	 * @param x
	 *            图片(0,0点)在容器中的x坐标
	 * @param y
	 *            图片(0,0点)在容器中的y坐标
	 * @param scale
	 *            图片的放缩倍数
	 */
	public void setPhotoParams(float width, float height, float x, float y, float scale) {
		photoWidth = width;
		photoHeight = height;
		photoX = x;
		photoY = y;
		photoScale = scale;
		// The scale is not applied to the clip: x 10, y 20, width 100, height 50 give (10, 20,
		// 110, 70).
		clipRect.set(photoX, photoY, photoX + photoWidth, photoY + photoHeight);
		invalidate();
	}

	/**
	 * 更新分享图片的涂鸦信息
	 */
	public void setShapeList(Collection<DocStroke> list) {
		if (list == null) {
			shapes = emptyShapes;
		} else {
			// Copied, so later changes to the caller's collection do not affect drawing.
			shapes = new ArrayList<DocStroke>(list);

		}
		if (hasAnimatingShape()) {
			// Starts the redraw loop; the handler ignores the message number.
			handler.sendEmptyMessage(1000);
		} else {
			invalidate();
		}
	}

	private boolean hasAnimatingShape() {
		for (DocStroke ds : shapes) {
			if (ds.isAnimating()) {
				return true;
			}
		}
		return false;
	}

	private boolean allShapesDone() {
		// All strokes are checked against one timestamp; an empty list counts as done, which ends
		// the loop.
		long time = SystemClock.uptimeMillis();
		for (DocStroke ds : shapes) {
			if (!ds.isExpired(time)) {
				return false;
			}
		}
		return true;
	}

	private RectF clipRect = new RectF();

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			invalidate();
			if (!allShapesDone()) {
				// Re-posts every 22 ms, roughly 45 frames a second, until every stroke has
				// expired.
				handler.sendEmptyMessageDelayed(1000, 22);
			}
		};
	};

	static LinkedList<Bitmap> bitmapPool = new LinkedList<Bitmap>();
	private Bitmap frontBuffer;
	private Bitmap backBuffer;
	private Canvas frontCanvas;
	private Canvas backCanvas;
	private Paint paint = new Paint();

	@Override
	protected void onDraw(Canvas canvas) {
		// Buffers are obtained lazily at first draw, when the view has a size. The canvases are
		// reset so they wrap the new bitmaps.
		if (frontBuffer == null) {
			frontBuffer = obtainBitmap(this);
			backBuffer = obtainBitmap(this);
			frontCanvas = null;
			backCanvas = null;
		}
		// If creation failed, nothing is drawn this frame, and the next draw tries again because
		// frontBuffer is still null.
		if (frontBuffer == null) {
			LogUtil.warn(TAG, "onDraw null buffer");
			return;
		}
		if (frontCanvas == null) {
			frontCanvas = new Canvas(frontBuffer);
			backCanvas = new Canvas(backBuffer);
		}

		// Only the front buffer is cleared each frame; the back buffer is left to the strokes.
		frontCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		long time = SystemClock.uptimeMillis();
		for (DocStroke ds : shapes) {
			ds.draw(frontCanvas, backCanvas, backBuffer, photoWidth, photoHeight, photoX, photoY, photoScale, time);
		}
		canvas.save();
		canvas.clipRect(clipRect);
		canvas.drawBitmap(frontBuffer, 0, 0, paint);
		canvas.restore();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Buffers go back to the pool for reuse on the next attach, and each stroke is marked
		// dirty since its bitmaps are released.
		if (frontBuffer != null) {
			recycleBitmap(frontBuffer);
			frontBuffer = null;
			recycleBitmap(backBuffer);
			backBuffer = null;
		}
		for (DocStroke ds : shapes) {
			ds.setDirty();
		}
	}

	/**
	 * Takes the oldest pooled bitmap and reuses it only if it is live and matches the view size.
	 * Otherwise a new ARGB_4444 bitmap is made, and creation errors, such as a zero view size or
	 * running out of memory, return null.
	 */
	static Bitmap obtainBitmap(View view) {
		Bitmap ret = null;
		if (!bitmapPool.isEmpty()) {
			ret = bitmapPool.get(0);
			bitmapPool.remove(0);
		}
		// A recycled or differently sized bitmap from the pool is dropped and a new one is created in its place.
		if (ret == null || ret.isRecycled() || ret.getWidth() != view.getWidth() || ret.getHeight() != view.getHeight()) {
			try {
				ret = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
			} catch (Throwable e) {
				LogUtil.warn(TAG, "createBitmap err: ", e);
				ret = null;
			}
		}
		return ret;
	}

	/**
	 * Only live bitmaps re-enter the pool; the same bitmap added twice is not detected.
	 */
	static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmapPool.add(bitmap);
		}
	}

	/**
	 * Recycles and drops every pooled bitmap and requests garbage collection; bitmaps held by
	 * attached views are not touched.
	 */
	public static void clearBitmapPool() {
		try {
			for (Bitmap bitmap : bitmapPool) {
				bitmap.recycle();
			}
			bitmapPool.clear();
			System.gc();
			LogUtil.warn(TAG, "clear done");
		} catch (Exception e) {
			LogUtil.warn(TAG, "clear err: ", e);
		}
	}
}
