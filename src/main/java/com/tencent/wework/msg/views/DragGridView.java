/*
 * Lets the user reorder grid items by long-pressing one and dragging a translucent copy of it.
 * dispatchTouchEvent records the pressed item, snapshots it into a bitmap and schedules
 * longPressRunnable. If the finger stays on the item for dragResponseMS, that runnable sets
 * isDrag, hides the item and adds the floating copy to the WindowManager. While dragging,
 * onTouchEvent moves the copy, updateDragPosition reports swaps through OnChangeListener, and
 * mScrollRunnable scrolls the grid near its top or bottom quarter; UP or CANCEL restores the item
 * and removes the copy.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import java.lang.reflect.Field;

/**
 * 支持拖拽排序的GridView
 */
public class DragGridView extends GridView {
	/**
	 * DragGridView的item长按响应的时间， 默认是1000毫秒，也可以自行设置
	 */
	private long dragResponseMS = 1000;

	/**
	 * 正在拖拽
	 */
	private boolean isDrag = false;

	/**
	 * Adapter position under the finger; updateDragPosition moves it to each newly entered item
	 * after a swap.
	 */
	private int dragPosition;

	/**
	 * Child pressed on ACTION_DOWN; moves are checked against its bounds, and longPressRunnable
	 * hides it.
	 */
	private View dragItemView = null;

	/**
	 * 按下点相对于dragItem的坐标
	 */
	private int pointYInItem;
	private int pointXInItem;

	/**
	 * 按下点相对于GridView的坐标
	 */
	private int downY, downX;
	/**
	 * Last ACTION_MOVE point seen by onTouchEvent, read by mScrollRunnable; dispatchTouchEvent
	 * uses locals of the same names instead.
	 */
	private int moveY, moveX;

	/**
	 * Recomputed on every press as a quarter and three quarters of the grid height, e.g. 800 px
	 * gives 200 and 600.
	 */
	private int upScrollBorder;
	private int downScrollBorder;

	/**
	 * 状态栏高度，用于计算拖动镜像在窗口中的位置
	 */
	private int statusBarHeight;

	private WindowManager mWindowManager;
	/**
	 * Created in createDragImage and then mutated by onDrag for each move of the floating copy.
	 */
	private WindowManager.LayoutParams windowLayoutParams;

	/**
	 * Non-null only between createDragImage and removeDragImage, which onTouchEvent relies on to
	 * tell whether a drag is live.
	 */
	private ImageView dragImageView;

	/**
	 * 可拖拽item的镜像bitmap
	 */
	private Bitmap dragBitmap;

	private Vibrator mVibrator;

	/**
	 * Optional; updateDragPosition checks it for null.
	 */
	private OnChangeListener onChangeListener;

	/**
	 * 是否有加号item
	 */
	private boolean hasAddItem;

	/**
	 * 移动监听
	 */
	private OnMoveListener onMoveListener;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Constructor: getStatusBarHeight casts the context to Activity, so the view must be created
	 * with an Activity context.
	 */
	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		statusBarHeight = getStatusBarHeight(context);
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	public void setDragResponseMS(long dragResponseMS) {
		this.dragResponseMS = dragResponseMS;
	}

	public void setHasAddItem(boolean hasAddItem) {
		this.hasAddItem = hasAddItem;
	}

	public void setOnMoveListener(OnMoveListener onMoveListener) {
		this.onMoveListener = onMoveListener;
	}

	/**
	 * Sees every event before the grid's own handling and passes each one on to super, so normal
	 * clicks and scrolling keep working until a drag starts.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			dragPosition = pointToPosition(downX, downY);

			// Presses outside any item, or on the trailing add item, never schedule a long press.
			if (dragPosition == INVALID_POSITION) {
				return super.dispatchTouchEvent(ev);
			}

			if (hasAddItem && dragPosition == getAdapter().getCount() - 1) {
				return super.dispatchTouchEvent(ev);
			}

			// Cancelled on UP or CANCEL, or when a move leaves the pressed item's bounds.
			mHandler.postDelayed(longPressRunnable, dragResponseMS);

			// getChildAt indexes visible children only, so the adapter position is shifted, e.g.
			// position 10 with first visible 8 gives child 2.
			dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());

			// Offset of the finger inside the item, so the copy stays aligned with the spot where
			// it was grabbed.
			pointYInItem = downY - dragItemView.getTop();
			pointXInItem = downX - dragItemView.getLeft();

			// Difference between screen and grid coordinates, used to place the copy in window
			// space.
			rawOffsetY = (int) (ev.getRawY() - downY);
			rawOffsetX = (int) (ev.getRawX() - downX);

			upScrollBorder = getHeight() / 4;
			downScrollBorder = getHeight() * 3 / 4;

			// The snapshot is taken on press so the bitmap is ready when the long press fires; the
			// cache is destroyed once copied.
			dragItemView.setDrawingCacheEnabled(true);

			dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());

			dragItemView.destroyDrawingCache();
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mHandler.removeCallbacks(longPressRunnable);
			mHandler.removeCallbacks(mScrollRunnable);
			
			// Reported on every release, including taps that never became drags, with moving set
			// to false.
			onMoveListener.onMove((int) ev.getX(), (int) ev.getY(), false, dragPosition);
			
			break;

		case MotionEvent.ACTION_MOVE:
			int moveX = (int) ev.getX();
			int moveY = (int) ev.getY();

			if (!isInView(dragItemView, moveX, moveY)) {
				mHandler.removeCallbacks(longPressRunnable);
			}

			if (isDrag) {
				onMoveListener.onMove(moveX, moveY, true, dragPosition);
			}

			break;

		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Bounds are inclusive on all sides, and a null view counts as outside.
	 */
	private boolean isInView(View view, int x, int y) {
		boolean rect = false;

		if (view != null) {
			int vx = view.getLeft();
			int vy = view.getTop();

			if (x >= vx && x <= vx + view.getWidth() && y >= vy && y <= vy + view.getHeight()) {
				rect = true;
			}
		}
		return rect;
	}

	/**
	 * While a drag is live, every event is consumed so the grid itself neither scrolls nor clicks.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isDrag && dragImageView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				moveX = (int) ev.getX();
				moveY = (int) ev.getY();

				onDrag(moveX, moveY);
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				stopDrag();
				isDrag = false;
				break;
			default:
				break;
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 创建拖动的镜像
	 * 
	 * @param bitmap
	 *            镜像图片
	 * @param downX
	 *            按下的点相对父控件的X坐标
	 * @param downY
	 *            按下的点相对父控件的Y坐标
	 */
	private void createDragImage(Bitmap bitmap, int downX, int downY) {
		// Example: downX 150, pointXInItem 30, rawOffsetX 0 gives x = 120.
		windowLayoutParams = new WindowManager.LayoutParams();
		windowLayoutParams.format = PixelFormat.TRANSLUCENT; // 图片之外的其他地方透明
		windowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		windowLayoutParams.x = downX - pointXInItem + rawOffsetX;
		windowLayoutParams.y = downY - pointYInItem + rawOffsetY - statusBarHeight;
		windowLayoutParams.alpha = 0.55f; // 透明度
		windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not touchable, so the gesture keeps reaching this grid rather than the floating copy.
		windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bitmap);

		mWindowManager.addView(dragImageView, windowLayoutParams);
	}

	/**
	 * 从界面上面移除拖动镜像
	 */
	private void removeDragImage() {
		// The null check makes a second call do nothing.
		if (dragImageView != null) {
			mWindowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	/**
	 * 拖动item，在里面实现了item镜像的位置更新，item的相互交换以及GridView的自行滚动
	 */
	private void onDrag(int x, int y) {
		windowLayoutParams.x = x - pointXInItem + rawOffsetX;
		windowLayoutParams.y = y - pointYInItem + rawOffsetY - statusBarHeight;

		// 更新镜像的位置
		mWindowManager.updateViewLayout(dragImageView, windowLayoutParams);

		// 更新item的位置
		updateDragPosition(x, y);

		// 自动滚屏
		mHandler.removeCallbacks(mScrollRunnable);
		// Removing first keeps at most one scroll runnable pending.
		mHandler.post(mScrollRunnable);
	}

	/**
	 * 当moveY的值大于向下滚动的边界值，触发GridView自动向下滚动 当moveY的值小于向上滚动的边界值，触发GridView自动向上滚动
	 * 否则不进行滚动
	 */
	private Runnable mScrollRunnable = new Runnable() {
		@Override
		public void run() {
			// Reposts itself every 25 ms while moveY stays past a border, scrolling 20 px per
			// step; it also recomputes the position so items swap while the finger rests and the
			// content scrolls under it.
			int scrollY;
			if (moveY > downScrollBorder) {
				scrollY = 20;
				mHandler.postDelayed(mScrollRunnable, 25);
			} else if (moveY < upScrollBorder) {
				scrollY = -20;
				mHandler.postDelayed(mScrollRunnable, 25);
			} else {
				scrollY = 0;
				mHandler.removeCallbacks(mScrollRunnable);
			}

			updateDragPosition(moveX, moveY);
			smoothScrollBy(scrollY, 10);
		}
	};

	private void updateDragPosition(int x, int y) {
		// 计算移动后拖动的点在第几个item上
		int tempPosition = pointToPosition(x, y);

		// 如果移动到了不同的item上
		if (tempPosition != dragPosition && tempPosition != INVALID_POSITION) {
			// The trailing add item never takes part in a swap.
			if (hasAddItem && tempPosition == getAdapter().getCount() - 1) {
				return;
			}

			// 通知dragPosition和tempPosition的位置交换
			if (onChangeListener != null) {
				onChangeListener.onChange(dragPosition, tempPosition);
			}

			// Hiding the new slot and showing the old one keeps the blank slot under the finger as
			// it moves.
			View tempView = getChildAt(tempPosition - getFirstVisiblePosition());
			if (tempView != null) {
				tempView.setVisibility(View.INVISIBLE);
			}
			View oldView = getChildAt(dragPosition - getFirstVisiblePosition());
			if (oldView != null) {
				oldView.setVisibility(View.VISIBLE);
			}
			dragPosition = tempPosition;
		}
	}

	/**
	 * 拖动结束后的动作以及item显示
	 */
	private void stopDrag() {
		// Shows whichever child now sits at the final position, then drops the copy.
		View view = getChildAt(dragPosition - getFirstVisiblePosition());

		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}

		removeDragImage();
	}

	private static int getStatusBarHeight(Context context) {
		Rect frame = new Rect();
		Activity activity = (Activity) context;
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// Top of the visible display frame; when it is 0, the height is read by reflection from
		// the framework dimen resource, and if that throws, 0 is returned.
		int statusHeight = frame.top;

		// 取不到时通过反射读取系统的status_bar_height
		if (statusHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				String x = field.get(o).toString();
				int sbar = Integer.parseInt(x);
				statusHeight = context.getResources().getDimensionPixelSize(sbar);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		return statusHeight;
	}

	/**
	 * 按下点在屏幕上与在GridView中的坐标差
	 */
	private int rawOffsetX;

	private int rawOffsetY;

	/**
	 * 拖动变换的接口
	 *
	 */
	public interface OnChangeListener {
		/**
		 * 参数：起始位置 参数：终点位置
		 */
		void onChange(int fromPosition, int toPosition);
	}

	public interface OnMoveListener {

		void onMove(int x, int y, boolean moving, int position);
	}

	/**
	 * Binds to the looper of the thread that constructs the view; both runnables run there.
	 */
	private android.os.Handler mHandler = new android.os.Handler();

	/**
	 * 长按后开始拖拽
	 */
	private Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs once the press has lasted dragResponseMS without leaving the item or being
			// released.
			isDrag = true;
			// 震动提示
			mVibrator.vibrate(50);

			dragItemView.setVisibility(View.INVISIBLE);

			createDragImage(dragBitmap, downX, downY);
		}
	};
}
