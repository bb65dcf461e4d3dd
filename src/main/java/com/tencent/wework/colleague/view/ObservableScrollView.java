/*
 * A horizontal scroll view that passes each scroll change to one registered listener and also
 * reports reaching the left or right edge. The edge checks run only while a listener is set. They
 * read the child at index 0, whose measured width sets the scroll range.
 */
package com.tencent.wework.colleague.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {

	public interface ScrollViewListener {
		public void onScrolled(final ObservableScrollView scrollView, final int x, final int y, final int oldX,
				final int oldY);

		public void onScrollToStart();

		public void onScrollToEnd();
	}

	private ScrollViewListener scrollListener = null;

	public ObservableScrollView(final Context context) {
		super(context);
	}

	public ObservableScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(final ScrollViewListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(final int x, final int y, final int oldX, final int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollListener != null) {
			scrollListener.onScrolled(this, x, y, oldX, oldY);
			final View view = getChildAt(0);
			// Maximum scroll offset: a 1000px child in a 400px view ends at 600. Start is checked
			// first, so when the child is no wider than the view, only onScrollToStart fires, at
			// offset 0.
			final int viewWidth = view.getMeasuredWidth() - getMeasuredWidth();

			if (getScrollX() == 0) {
				scrollListener.onScrollToStart();
			} else if (getScrollX() == viewWidth) {
				scrollListener.onScrollToEnd();
			}
		}
	}
}
