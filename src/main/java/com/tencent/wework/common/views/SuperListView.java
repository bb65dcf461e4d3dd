/*
 * Extends ListView with measuring rules, scroll tracking, touch hooks, an over-scroll header that
 * grows with the drag, and a scrolling watermark. The scroll listener installed in init feeds
 * recordScrollDistance on every onScroll and adds the pending distance into a running total on
 * idle. onDraw reads that total to offset the watermark. dispatchTouchEvent records the direction
 * and size of each vertical move, which onOverScrolled passes to adjustOverScrollHeader to grow or
 * shrink the header. A main-looper handler posts delayed notices: a scroll-stopped call and, on
 * some hardware, a relayout.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.android.support.view.R;
import com.tencent.wework.msg.views.CommonListFooterView;

import java.util.LinkedList;

import unnamed.AdapterViewStateListener;
import unnamed.BaseNameFormatter;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;

/**
 * Lists are given extra behaviour through setters rather than subclassing, and every listener
 * field may stay null, in which case its notice is skipped.
 */
public class SuperListView extends ListView {

	public interface TouchEventFilter {
		boolean filterTouchEvent(MotionEvent motionEvent);
	}

	public static interface ScrollListener {
		void onScroll(AbsListView view, int first_visible_item, int visible_item_count, int total_item_count);
		void onScrollStateChanged(AbsListView view, int scroll_state);
	}

	public static interface TraceListener {
		void onTraceBegin(long nBeginTime, long tId, String sDescription, Object obj);
		void onTraceEnd(long nEndTime, long tId, String sDescription, Object obj);
	}

	/**
	 * 滚动轨迹监听器, 用于监听滚动轨迹
	 * */
	public static interface ScrollTracer {
		void onScrollTrace(PointF downPoint, PointF upPoint);
	}

	public static interface PerformItemClickListener {
		boolean onPerformItemClick(View view, int pos, long id);
	}

	public static interface OnOverScrolledListener {
		void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
	}

	/** The name some lists use for OnOverScrolledListener. */
	public static interface OverScrolledListener extends OnOverScrolledListener {
	}

	/**
	 * The over-scroll header as a page hears it: while dragged (true) or let go, and its height.
	 * It arrives through the list's AdapterViewStateListener.
	 */
	public static interface OnOverScrollHeaderListener extends AdapterViewStateListener {
		void onOverScrollHeaderChanged(boolean overScrolling, int offset);

		@Override
		default void onOverScrollHeaderHeightChanged(boolean dragging, int height) {
			onOverScrollHeaderChanged(dragging, height);
		}
	}

	/** Hears when a row's image starts and ends loading, for tracing the list's loads. */
	public static interface TraceCallback {
		void onImageLoadStart(long ownerId, int sourceType, String url, Object extra);

		void onImageLoadEnd(long ownerId, int sourceType, String url, Object extra);
	}

	private static final String TAG = "SuperListView";

	/**
	 * Read once when the class loads and compared in lower case, so "MX" and "mx" in the hardware
	 * name both match; when true, each idle state posts a relayout 50 ms later.
	 */
	private static final boolean isMxDevice = AppUtils.getHardwareName().toLowerCase().contains("mx");

	/**
	 * Set only by the constructor, and only when the XML lockHeight is above zero; onMeasure then
	 * uses lockHeight as the height and ignores the parent's height spec.
	 */
	private boolean lockHeightEnabled = false;

	private int lockHeight;

	private boolean drawingCacheEnabled = false;
	private boolean childrenDrawingCacheEnabled = false;
	private AdapterViewStateListener adapterViewStateListener = null;
	private ScrollListener scrollListener = null;
	private ScrollTracer scrollTracer = null;
	private boolean measureByItems = false;
	private int mMaxHeight = 0;
	private int footerMinHeight = 0;
	private long lastTouchDownTime = 0;

	private int scrollDirection = 0;
	private float lastScrollDelta = 0.0f;

	private int overScrollHeaderMaxHeight = 0;

	private View overScrolledHeaderView;
	private BaseNameFormatter waterMask;

	private boolean isSized = false;

	/**
	 * Maps a child view's hashCode to its last global top, so the next onScroll can measure how
	 * far that same child moved.
	 */
	private SparseIntArray itemTopMap = new SparseIntArray();
	/**
	 * Holds runs of equal per-child moves, newest first; its head is the move counted for one
	 * scroll step, and it is null while the list is idle.
	 */
	private LinkedList<Integer> scrollDistanceQueue = new LinkedList<Integer>();
	/**
	 * Distance gathered during the current scroll; folded into accumulatedScrollDistance and reset
	 * to zero when scrolling goes idle.
	 */
	private int pendingScrollDistance;
	private int accumulatedScrollDistance;

	private CommonListFooterView footerView;

	private PointF touchDownPoint = null; // 用于保存滚动点击点

	private TouchEventFilter interceptTouchListener; // 外部注册的拦截监听器
	private TouchEventFilter dispatchTouchListener;

	private boolean hideInputOnTouch = true;

	public SuperListView(Context context) {
		this(context, null);
	}

	public SuperListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.SuperListView);

			int iCount = typedArray.getIndexCount();
			for (int i = 0; i < iCount; i++) {
				int attr = typedArray.getIndex(i);
				if (attr == R.styleable.SuperListView_lockHeight) {
					// Stays -1 when the attribute is present but gives no size, which keeps
					// lockHeightEnabled false below.
					this.lockHeight = typedArray.getDimensionPixelSize(attr, -1);
				} else if (attr == R.styleable.SuperListView_maxHeight) {
					this.mMaxHeight = typedArray.getDimensionPixelSize(attr, -1);
				} else if (attr == R.styleable.SuperListView_footerMinHeight) {
					this.footerMinHeight = typedArray.getDimensionPixelSize(attr,
							footerMinHeight);
				}
			}
			this.lockHeightEnabled = (lockHeight > 0);

			typedArray.recycle();
		}

		// Runs after the attributes are read, because init adds the footer from footerMinHeight.
		init();
	}

	/**
	 * 设置是否收起输入法
	 */
	public void setHideInuputOntouch(boolean bHideInput) {
		this.hideInputOnTouch = bHideInput;
	}

	public void setCommonListFooterViewHeight(int minHeight) {
		// Only the first positive call builds and adds a footer; later positive calls while one
		// exists change nothing, and a value below 1 removes it from the list.
		if (minHeight > 0 && footerView == null) {
			footerView = new CommonListFooterView(getContext());

			this.footerMinHeight = minHeight;
			footerView.setMinimumHeight(minHeight);
			addFooterView(footerView);
		} else if (minHeight < 1 && footerView != null) {
			removeFooterView(footerView);
		}
	}

	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Sent from onScroll with a 400 ms delay and cleared on every later onScroll, so
			// onScrollStopped arrives once, 400 ms after the last scroll callback.
			case 100:
				if (adapterViewStateListener != null) {
					adapterViewStateListener.onScrollStopped();
				}
				break;

			// Posted only on hardware matched by isMxDevice, 50 ms after the list goes idle.
			case 101:
				refreshLayout();
				break;

			default:
				break;
			}
		}

	};

	private void refreshLayout() {

		requestLayout();
	}

	private void notifyListViewInitialized() {
		LogUtil.verbose(TAG, "doListViewInitialized",
				this.getContext().getClass().getSimpleName(),
				this.getFirstVisiblePosition(), this.getLastVisiblePosition());

		if (adapterViewStateListener != null) {
			adapterViewStateListener.onListViewInitialized();
		}
	}

	/**
	 * Ensures onListViewInitialized is sent once, on the first onScroll where the last visible
	 * position is at or past the first visible one.
	 */
	private boolean loadMoreTriggered = false;

	public int getOnceScrollDistance() {
		// Returns 0 when the queue is null (idle) or empty, so idle reads and uneven frames add
		// nothing.
		return scrollDistanceQueue != null && !scrollDistanceQueue.isEmpty() ? scrollDistanceQueue
				.getFirst() : 0;
	}

	public int getTotalScrollDistance() {
		return accumulatedScrollDistance + pendingScrollDistance;
	}

	/**
	 * Compares each child's global top with the value stored for it last time. For example, a
	 * child stored at 300 and now at 280 gives -20: pushed if the queue is empty or its head is
	 * -20, while a different value pops the head. The head after all children is added to
	 * pendingScrollDistance.
	 */
	private void recordScrollDistance() {
		// 记录滚动偏移量
		if (scrollDistanceQueue != null) {
			scrollDistanceQueue.clear();

			for (int i = 0, iCount = getChildCount(); i < iCount; i++) {
				View v = getChildAt(i);

				Rect rect = new Rect();
				v.getGlobalVisibleRect(rect);

				int hash = v.hashCode();
				int top = itemTopMap.get(hash);

				// A get on a missing key returns 0, so a child seen for the first time, or one
				// whose top was stored as 0, gives no distance.
				if (top > 0) {
					int dist = rect.top - top;
					if (dist != 0) {
						if (scrollDistanceQueue.isEmpty()) {
							scrollDistanceQueue.push(dist);
						} else {
							if (scrollDistanceQueue.getFirst() == dist) {
								scrollDistanceQueue.push(dist);
							} else { // 方向已经改变
								scrollDistanceQueue.pop();
							}
						}
					}
				}

				// Stored for every child, even when no distance was taken, so the next call has a
				// reference point.
				itemTopMap.put(v.hashCode(), rect.top);
			}

			pendingScrollDistance += getOnceScrollDistance();
		}
	}

	private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	private void init() {
		// Clears the row highlight drawn behind touched items.
		setSelector(android.R.color.transparent);

		// 设置滚动监听器
		setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				mScrollState = scrollState;

				LogUtil.verbose(TAG, "onScrollStateChanged", scrollState);

				if (scrollState == SCROLL_STATE_IDLE) {
					// Ends a scroll: the pending distance joins the total and the queue is dropped
					// until the next non-idle state builds a new one.
					accumulatedScrollDistance += pendingScrollDistance;
					scrollDistanceQueue = null;
					pendingScrollDistance = 0;
				} else {
					scrollDistanceQueue = new LinkedList<Integer>();
				}

				if (scrollState == SCROLL_STATE_IDLE) {

					// Shrinks the over-scroll header back to zero whenever motion stops.
					resetOverScrollHeader(); // 重置

					if (isMxDevice) {
						mHandler.removeMessages(101);
						Message msg = mHandler.obtainMessage(101);
						mHandler.sendMessageDelayed(msg, 50);
					}
				} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					// Hides the soft keyboard once the user starts dragging the list.
					AppUtils.hideSoftInput(view);
				}

				if (scrollListener != null) {
					scrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (!loadMoreTriggered) {
					if (getLastVisiblePosition() >= firstVisibleItem) {
						notifyListViewInitialized();
						loadMoreTriggered = true;
					}
				}

				// 滚动偏移量处理
				recordScrollDistance();

				// Resets the 400 ms scroll-stopped timer on each scroll callback.
				mHandler.removeMessages(100);
				mHandler.sendEmptyMessageDelayed(100, 400);

				if (scrollListener != null) {
					scrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				}
			}
		});

		// Uses the view's own OnTouchListener slot; a caller that sets another OnTouchListener
		// replaces this one, and the down point and trace reports stop.
		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				switch (action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					touchDownPoint = new PointF(event.getX(), event.getY());

					if (hideInputOnTouch) {
						AppUtils.hideSoftInput(v);
					}
				}
					break;

				case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture is traced like a release, with the point where it ended.
				case MotionEvent.ACTION_UP: {
					if (scrollTracer != null) {
						PointF touchUpPoint = new PointF(event.getX(),
								event.getY());
						scrollTracer.onScrollTrace(touchDownPoint,
								touchUpPoint);
					}

				}
					break;
				}

				// Returns false so ListView still handles the event for scrolling and clicks.
				return false; // 只作为触摸事件监听器使用
			}

		});

		// Turns off the platform over-scroll glow; adjustOverScrollHeader still runs from
		// onOverScrolled.
		if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		}

		// 预留一块区域用于footerView的展现
		setCommonListFooterViewHeight(footerMinHeight);
	}

	@Override
	public void draw(Canvas canvas) {
		// Applies the cache flags before each draw, so the two setters below take effect on the
		// next frame.
		setDrawingCacheEnabled(drawingCacheEnabled);

		setChildrenDrawingCacheEnabled(childrenDrawingCacheEnabled);
		setChildrenDrawnWithCacheEnabled(childrenDrawingCacheEnabled);

		super.draw(canvas);
	}

	public void setmIsDrawingCache(boolean enable) {
		this.drawingCacheEnabled = enable;
	}

	public void setmIsChildrenDrawingCache(boolean enable) {
		this.childrenDrawingCacheEnabled = enable;
	}

	public void setAdapterViewStateListener(
			AdapterViewStateListener adapterViewStateListener) {
		this.adapterViewStateListener = adapterViewStateListener;
	}

	/** 设置滚动事件监听器 */
	public void setOnScrollListener(ScrollListener listener) {
		this.scrollListener = listener;
	}

	/** 设置滚动轨迹监听器, 用来跟踪滚动移动轨迹 */
	public void setOnScrollTracer(ScrollTracer scrollTracer) {
		this.scrollTracer = scrollTracer;
	}

	private OnOverScrolledListener overScrolledListener = null;

	public void setOnOverScrolledListener(OnOverScrolledListener listener) {
		this.overScrolledListener = listener;
	}

	public void setOnListViewInterceptTouchEventListener(TouchEventFilter listener) {
		this.interceptTouchListener = listener;
	}

	public void setOnListViewDispatchTouchEventListener(TouchEventFilter listener) {
		this.dispatchTouchListener = listener;
	}

	public void setMeasureByItems(boolean measureByItems) {
		this.measureByItems = measureByItems;
	}

	/**
	 * Measures every adapter row with no height limit and sets the list's own height to their sum
	 * plus the dividers between them. For example, three rows of 40 px with a 1 px divider give
	 * 40*3 + 1*2 = 122 px.
	 */
	public void setListViewHeightBasedOnChildren() {
		ListAdapter listAdapter = getAdapter();
		if (listAdapter != null) {
			try {
				int desiredWidth = MeasureSpec.makeMeasureSpec(getWidth(),
						MeasureSpec.UNSPECIFIED);

				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(desiredWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				View listItem = null;
				int totalHeight = 0;
				for (int i = 0; i < listAdapter.getCount(); i++) {
					// Passes the previous row back as the convert view so the adapter can reuse
					// one view for all measurements.
					listItem = listAdapter.getView(i, listItem, this);
					if (i == 0) {
						listItem.setLayoutParams(lp);
					}

					listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
					totalHeight += listItem.getMeasuredHeight();
				}

				ViewGroup.LayoutParams layoutParams = getLayoutParams();

				layoutParams.height = totalHeight
						+ (getDividerHeight() * (listAdapter.getCount() - 1));

				setLayoutParams(layoutParams);

				requestLayout();
			} catch (Throwable e) {
				LogUtil.warn(TAG, "setListViewHeightBasedOnChildren", e);
			}
		}

	}

	/**
	 * Builds a new view for each position and keeps the widest measured width; with no adapter, or
	 * if any row throws, the result is 0.
	 */
	public int getWidthByLargestChildWidth() {
		int out_width = 0;

		ListAdapter listAdapter = getAdapter();
		if (listAdapter != null) {
			try {
				for (int i = 0; i < listAdapter.getCount(); i++) {

					View listItem = listAdapter.getView(i, null, this);

					listItem.measure(MeasureSpec.makeMeasureSpec(
							32767, MeasureSpec.AT_MOST),
							MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
									MeasureSpec.UNSPECIFIED));

					int w = listItem.getMeasuredWidth();
					out_width = w > out_width ? w : out_width;
				}

			} catch (Throwable e) {
				out_width = 0;
				LogUtil.warn(TAG, "getWithLargestChildWidth", e);
			}
		}

		return out_width;
	}

	public void setListViewWidthBasedOnChildren() {
		ListAdapter listAdapter = getAdapter();
		if (listAdapter != null) {

			ViewGroup.LayoutParams layoutParams = getLayoutParams();

			layoutParams.width = getWidthByLargestChildWidth();

			setLayoutParams(layoutParams);

			requestLayout();
		}

	}

	private int identitySpec(int spec) {
		return spec;
	}

	/**
	 * Rewrites the height spec for measureByItems. With EXACTLY the size becomes the sum of row
	 * heights plus dividers, with UNSPECIFIED or an unknown mode the size becomes 0, and with
	 * AT_MOST the value passed in is used as the size; the mode is kept in every case.
	 */
	private int measureHeightByChildren(int heightMeasureSpec) {
		int specMode = MeasureSpec.getMode(heightMeasureSpec);
		int originalHeightSize = heightMeasureSpec;
		switch (specMode) {
		case MeasureSpec.AT_MOST:

			break;

		case MeasureSpec.EXACTLY:
			ListAdapter listAdapter = getAdapter();
			if (listAdapter != null) {
				int height = 0;
				for (int i = 0; i < listAdapter.getCount(); i++) {
					View listItem = listAdapter.getView(i, null, this);

					listItem.measure(0, 0);

					height += listItem.getMeasuredHeight();
				}

				originalHeightSize = height
						+ (getDividerHeight() * (listAdapter.getCount() - 1));

			}
			break;

		case MeasureSpec.UNSPECIFIED:
			originalHeightSize = 0;
			break;

		default:
			originalHeightSize = 0;
			break;
		}

		return MeasureSpec.makeMeasureSpec(originalHeightSize, specMode);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Precedence: a locked height wins, then a maximum height, then measuring by items;
		// otherwise ListView measures normally.
		if (lockHeightEnabled) {
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
					lockHeight);
		} else {
			if (mMaxHeight > 0) {
				// Replaces the parent's height spec, so the list may be as tall as its content up
				// to mMaxHeight, whatever the parent allowed.
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,
						MeasureSpec.AT_MOST);
			} else if (measureByItems) {
				widthMeasureSpec = identitySpec(widthMeasureSpec);
				heightMeasureSpec = measureHeightByChildren(heightMeasureSpec);
			}

			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/** 判断当前是否已经滚动到顶 */
	public boolean isAtTop() {
		return getFirstVisiblePosition() == 0;
	}

	/** 判断当前是否已经滚动到底 */
	public boolean isAtBottom() {
		// A missing adapter counts as being at the bottom.
		return getAdapter() == null
				|| getLastVisiblePosition() >= getAdapter().getCount() - 1;
	}

	/** 设置列表组件容器可接受的最大高度 */
	public void setMaxHeight(int maxHeight) {
		this.mMaxHeight = maxHeight;
	}

	private PerformItemClickListener performItemClickListener = null;

	public void setPerformItemClickListener(PerformItemClickListener listener) {
		this.performItemClickListener = listener;
	}

	public long getLastTouchDownTime() {
		return lastTouchDownTime;
	}

	public int getScrollDirection() {
		return scrollDirection;
	}

	public int getScrollState() {
		return mScrollState;
	}

	public void ensureOverScrollHeader() {
		if (overScrollHeaderMaxHeight > 0) {
			getOverScrolledHeaderView();
		}
	}

	/**
	 * Creates the header on first call and adds it to the list, so calling this also adds the
	 * header; later calls return the same view.
	 */
	public View getOverScrolledHeaderView() {
		if (overScrolledHeaderView == null) {
			overScrolledHeaderView = new View(getContext());
			ViewUtil.applyLayoutSize(this, overScrolledHeaderView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			overScrolledHeaderView.setBackgroundColor(AppUtils
					.getColor(android.R.color.transparent));

			this.addHeaderView(overScrolledHeaderView);
		}

		return overScrolledHeaderView;
	}

	public void setOverScrollHeaderMaxHeight(int maxHeight) {
		this.overScrollHeaderMaxHeight = maxHeight;
	}

	/**
	 * Runs from onOverScrolled with half the last touch move. When the finger moved down, the
	 * header grows by that amount while it is below the maximum; when it moved up, it shrinks but
	 * never below zero. For example, with a maximum of 100 and a height of 95, a step of 15 gives
	 * 110, since only the starting height is checked.
	 */
	private void adjustOverScrollHeader(int deltaY) {
		if (overScrollHeaderMaxHeight < 1) {
			return;
		}

		deltaY = Math.abs(deltaY);

		// Uses the direction recorded by dispatchTouchEvent; when the direction is 0, before any
		// move, the header is left unchanged.
		if (DIRECTION_DOWN == getScrollDirection()) {
			int height = ViewUtil
					.getLayoutHeight(getOverScrolledHeaderView());
			if (height < overScrollHeaderMaxHeight) {
				height += deltaY;
				ViewUtil.setLayoutHeight(getOverScrolledHeaderView(),
						height);

				if (adapterViewStateListener != null) {
					adapterViewStateListener.onOverScrollHeaderHeightChanged(true, height);
				}
			}
		} else if (DIRECTION_UP == getScrollDirection()) { // 恢复高度
			int height = ViewUtil
					.getLayoutHeight(getOverScrolledHeaderView());
			if (height > 0) {
				height -= deltaY;

				height = Math.max(height, 0);

				ViewUtil.setLayoutHeight(getOverScrolledHeaderView(),
						height);

				if (adapterViewStateListener != null) {
					adapterViewStateListener.onOverScrollHeaderHeightChanged(false, height);
				}
			}
		}
	}

	private void resetOverScrollHeader() {
		if (overScrollHeaderMaxHeight > 0) {
			// Called on every idle. The listener is told (false, 0) even when the over-scroll
			// header is disabled.
			ViewUtil.setLayoutHeight(getOverScrolledHeaderView(), 0);
		}

		if (adapterViewStateListener != null) {
			adapterViewStateListener.onOverScrollHeaderHeightChanged(false, 0);
		}
	}

	public boolean isSized() {
		return isSized;
	}

	/**
	 * A watermark object is created only for non-empty text; once it exists, later calls always
	 * pass their text and scroll flag to it and redraw.
	 */
	public void setWaterMask(CharSequence wmStr, boolean scrollEnabled) {
		if (!TextUtils.isEmpty(wmStr) && waterMask == null) {
			waterMask = new BaseNameFormatter();
		}

		if (waterMask != null) {
			waterMask.setText(wmStr);
			waterMask.setScrollEnabled(scrollEnabled);
			invalidate();
		}
	}

	public void setWaterMask(CharSequence wmStr) {
		setWaterMask(wmStr, true);
	}

	/**
	 * Sizes the watermark to the list each frame and passes the total scroll distance as its
	 * vertical offset, so the text moves with the content.
	 */
	private void drawWaterMask(Canvas canvas) {
		if (waterMask != null) {
			waterMask.setSize(this.getMeasuredWidth(), this.getMeasuredHeight());
			waterMask.drawWatermark(canvas, 0, getTotalScrollDistance());
		}
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		boolean result = false;

		try {
			// With no listener the click goes through as normal; a listener can block it by
			// returning false, and this method then returns false.
			if (performItemClickListener == null
					|| performItemClickListener.onPerformItemClick(view,
							position, id)) {

				result = super.performItemClick(view, position, id);
			}
		} catch (Exception e) {
			LogUtil.warn(TAG, "performItemClick e: ", e);
		}

		return result;
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
			boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

		LogUtil.verbose(TAG, "onOverScrolled", scrollX, scrollY, clampedX,
				clampedY);

		// lastScrollDelta is the last vertical touch move; for example a 30 px move gives
		// Math.round(15f) = 15 px of header change.
		adjustOverScrollHeader(Math.round(lastScrollDelta / 2f));

		if (overScrolledListener != null) {
			overScrolledListener.onOverScrolled(scrollX, scrollY, clampedX,
					clampedY);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Sends onSizeInitialized once, on the first size change where both width and height are
		// non-zero.
		if (!isSized && w * h > 0) {
			isSized = true;

			if (adapterViewStateListener != null) {
				adapterViewStateListener.onSizeInitialized();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// A dispatch filter that returns true takes the whole event, so direction tracking and
		// ListView handling are both skipped.
		boolean filterResult = (dispatchTouchListener != null ? dispatchTouchListener
				.filterTouchEvent(ev) : false);

		if (filterResult) {
			return true;
		}

		lastTouchDownTime = ev.getDownTime();

		// lastTouchY starts at -1, so the first event only stores its Y and sets the direction to
		// 0; an event at the same Y keeps the previous direction.
		if (lastTouchY >= 0) {
			if (ev.getY() > lastTouchY) {
				scrollDirection = DIRECTION_DOWN;

			} else if (ev.getY() < lastTouchY) {
				scrollDirection = DIRECTION_UP;
			}

			// Signed move since the previous event: positive when the finger moved down the
			// screen.
			lastScrollDelta = ev.getY() - lastTouchY;
		} else {
			scrollDirection = 0;
		}

		lastTouchY = ev.getY();

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = (interceptTouchListener != null ? interceptTouchListener
				.filterTouchEvent(ev) : false);

		// 外部监听器已拦截, 不需要再往下走了
		if (intercepted) {
			return true;
		}

		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Last vertical touch position seen by dispatchTouchEvent, across gestures as well; -1 means
	 * no event yet.
	 */
	private float lastTouchY = -1;
	private static final int DIRECTION_DOWN = 1;
	private static final int DIRECTION_UP = 2;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Drawn after the rows so the watermark appears on top of the list content.
		drawWaterMask(canvas);
	}

}
