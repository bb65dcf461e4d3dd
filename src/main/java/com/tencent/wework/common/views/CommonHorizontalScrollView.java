/*
 * A horizontally scrolling strip of item views that tracks which items are selected, in
 * single-choice mode (0) or multi-choice mode (1). setViews fills the inner LinearLayout and the
 * SparseArray cache under the same 0-based positions and routes every item click to onClick.
 * onClick and the programmatic selectors all go through setItemSelected. That method updates the
 * item's own visual state and the shared selectedIndexes set together, so the two stay in step.
 * Top and bottom separators are turned on by XML attributes and inflated lazily from view stubs.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.android.support.view.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.ViewUtil;

/**
 * 水平滚动的可选择item列表
 */
public class CommonHorizontalScrollView extends RelativeLayout implements View.OnClickListener {
	private static final String TAG = CommonHorizontalScrollView.class.getSimpleName();

	private HorizontalScrollView scrollView = null;

	private View topSeparatorView;

	private View bottomSeparatorView;

	private LinearLayout mContainer;

    /**
     * 监听是哪个列表的每个元素被选中
     */
    private OnItemClickListener callback = null;

    /**
     * 0 表示 只能选中其中一项
     * 1 表示 可以选中多项
     */
    private int mMode = 0;
    /**
     * Positions of the currently selected items, which are keys into itemViewCache. It is only
     * changed through setItemSelected, so it matches what each item shows.
     */
    private Set<Integer> selectedIndexes = null;

	/**
	 * Keys run 0..n-1 in the order the items were added, so a key equals the item's child position
	 * in mContainer.
	 */
	private SparseArray<Selectable> itemViewCache = null;

	/**
	 * Read from XML in initData and acted on in initView, so initData must run first.
	 */
	private boolean topSeparatorEnabled = false;
	private boolean bottomSeparatorEnabled = false;

	public CommonHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// initData must run before anything else because it creates the set and cache the other
		// steps use. bindView needs the inflated layout, and initView needs scrollView from
		// bindView.
		initData(context, attrs);
		initLayout(LayoutInflater.from(context));
		bindView();
		initView();
	}

	/**
	 * 向容器中添加当前关联的ITEM项的VIEW
	 */
	public void setViews(Selectable[] itemViews, int itemWidth) {
		int index = 0;
		if (itemViews == null) {
			return;
		}

		// Resetting the children, the cache and the selection together keeps positions consistent.
		// Any old selection is dropped rather than remapped.
		mContainer.removeAllViews();
		itemViewCache.clear();
		selectedIndexes.clear();

		for (Selectable v : itemViews) {
			if (v instanceof View) {
				mContainer.addView((View) v, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
				// index advances only for items that are Views, so a skipped non-View leaves no
				// gap between cache keys and child positions.
				itemViewCache.put(index++, v);
				((View) v).setOnClickListener(this);
			} else {
				LogUtil.error(TAG, "refreshView", "IllegalArgument");
			}
		}
	}

	/**
	 * 向容器中添加当前关联的ITEM项的VIEW
	 */
	public void setViews(Selectable[] itemViews, int itemWidth, int itemSpaceWidth) {
		int index = 0;
		if (itemViews == null) {
			return;
		}

		mContainer.removeAllViews();
		itemViewCache.clear();
		selectedIndexes.clear();

		for (Selectable v : itemViews) {
			if (v instanceof View) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
				// The first item gets no left margin. For example, with itemSpaceWidth 8 and three
				// items, the margins are 0, 8, 8.
				if (index != 0) {
					layoutParams.leftMargin = itemSpaceWidth;
				}
				mContainer.addView((View) v, layoutParams);
				itemViewCache.put(index++, v);
				((View) v).setOnClickListener(this);
			} else {
				LogUtil.error(TAG, "refreshView", "IllegalArgument");
			}
		}
	}

    public void setCallback(OnItemClickListener listener) {
        callback = listener;
    }

    /**
     * 设置工作模式
     */
    public void setMode(int mode) {
        // Switching mode deselects everything, so a multi-selection never carries over into single
        // mode.
        if(mMode != mode) {
            clearItemStates(true);
        }

        mMode = mode;

        switch(mMode) {
            case 0: //单选
                break;
            case 1: //多选
                break;
        }
    }

	/**
	 * 获取选中项的索引集合
	 */
	public Set<Integer> getSelectedIndexSet() {
		// Returns the live set itself, so callers see later changes and can alter the view's
		// record.
		return selectedIndexes;
	}

	public void setSelectedItem(Set<Integer> indexList) {
        // Each index goes through selectItem. In mode 0 every call clears the others, so only the
        // last index in iteration order stays selected.
        if(!AppUtils.isEmpty(indexList)) {
        	for (Integer index : indexList) {
				selectItem(index, true);
			}
        }
	}

	public void setSelectedItem(int index) {
		setSelectedItem(AppUtils.singletonSet(index));
	}

	private void setItemSelected(int index, boolean isSelected) {
		// Indices outside 0 to size-1 are logged and ignored. For an empty cache the upper bound
		// is -1, so every index is rejected.
		if (!AppUtils.isInRange(0L, itemViewCache.size() - 1, index)) {
			LogUtil.debug(TAG, "doSetSelectedState", "mItemViewCache.size()", itemViewCache.size(), "index", index, "isSelected", isSelected);
			return;
	    }

		Selectable selectableView = itemViewCache.get(index);

		selectableView.setSelectionState(isSelected);

		// The set is only updated after a valid index has changed the item's visual state.
		if (isSelected) {
			addSelectedIndex(index);
		} else {
			removeSelectedIndex(index);
		}
	}

	/**
	 * 选中/取消选中 index对应的item
	 *
	 * @param index 改变选中状态的item在列表中的位置索引
	 */
	private void selectItem(int index, boolean isSelected) {
		switch(mMode) {
			case 0: //单选
				// In single mode the isSelected argument is ignored and the item is always
				// selected, after every other item is cleared.
				clearItemStates(true);
				setItemSelected(index, true);

				break;

			case 1: //多选
				setItemSelected(index, isSelected);

				break;
		}
	}

    /**
     * 清空item中存在的选中状态
     */
    private void clearItemStates(boolean clearAll) {  
        for(int i=0; i<mContainer.getChildCount(); i++) {
            View view = mContainer.getChildAt(i);

            if(view instanceof Selectable) {
                // With clearAll false, only children whose position is not already in the set are
                // reset. Selected items are left as they are.
                if(clearAll || !selectedIndexes.contains(i)) {
                	setItemSelected(i, false);
                }
            }
        }
    }

	/**
	 * 把index添加到选中项的索引set集合中
	 */
	private void addSelectedIndex(int index) {
		selectedIndexes.add(index);
	}

	/**
	 * 把index从选中项的索引set集合中移除
	 */
	private void removeSelectedIndex(int index) {
		// The int is autoboxed to an Integer, so this removes that value from the set rather than
		// acting as a position.
		selectedIndexes.remove(index);
	}

	private View getTopSeparator(boolean show) {
		// The stub is inflated only on the first request with show true. Before that, the method
		// returns null.
		if (topSeparatorView == null && show) {
			topSeparatorView = ViewUtil.findStubbedView(this, R.id.vs_common_horizontal_scroll_view_top_seperator, R.id.common_horizontal_scroll_view_top_seperator);
		}

		return topSeparatorView;
	}

	private View getBottomSeparator(boolean show) {
		if (bottomSeparatorView == null && show) {
			bottomSeparatorView = ViewUtil.findStubbedView(this, R.id.vs_common_horizontal_scroll_view_bottom_seperator, R.id.common_horizontal_scroll_view_bottom_seperator);
		}

		return bottomSeparatorView;
	}

	public View initLayout(LayoutInflater inflater) {
		return inflater.inflate(R.layout.common_horizontal_scroll_view_layout, this);
	}

	public void bindView() {
		mContainer = (LinearLayout) findViewById(R.id.common_horizontal_scroll_container_view);
		scrollView = (HorizontalScrollView) findViewById(R.id.common_horizontal_scroll_view);
	}

	public void initData(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Only the attributes actually set in XML are visited, so each flag keeps its false
			// default when absent.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonHorizontalScrollView);

			int indexCount = a.getIndexCount();

			for (int i = 0; i < indexCount; i++) {
				int attr = a.getIndex(i);

				if (attr == R.styleable.CommonHorizontalScrollView_topSeperator) {
					topSeparatorEnabled = a.getBoolean(attr, topSeparatorEnabled);
				} else if (attr == R.styleable.CommonHorizontalScrollView_bottomSeperator) {
					bottomSeparatorEnabled = a.getBoolean(attr, bottomSeparatorEnabled);
				}
			}

			a.recycle();
		}

		selectedIndexes = new HashSet<Integer>();
		itemViewCache = new SparseArray<Selectable>();
	}

	public void initView() {
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.setVerticalScrollBarEnabled(false);

		if (topSeparatorEnabled) {
			ViewUtil.show(getTopSeparator(true));
		}

		if (bottomSeparatorEnabled) {
			ViewUtil.show(getBottomSeparator(true));
		}
	}

	@Override
	public void onClick(View v) {
		Selectable selectable;

		if (v instanceof Selectable) {
			selectable = (Selectable) v;
		} else {
			return;
		}

		// This is a linear search that compares values by reference. It returns -1 for a view that
		// is not cached, and setItemSelected then rejects that position.
		int position = itemViewCache.indexOfValue(selectable);

		// With no listener set, clicks change no selection at all. Clicks in modes other than 0 or
		// 1 change no selection but are still reported.
		if (callback != null) {
			switch(mMode) {
				case 0:
					clearItemStates(true);
					setItemSelected(position, true);
					break;

			    case 1:
			    	// In multi mode a click toggles the item. For example, if position 2 is in the
			    	// set it is deselected, and otherwise it is added.
			    	setItemSelected(position, !selectedIndexes.contains(position));
			        break;
			}

			callback.onItemClick(v, position);
		}
	}

	/**
	 * 监听水平滚动条上的元素被点击
	 */
	public interface OnItemClickListener {
		/**
		 * 水平滚动条上的item被点击
		 *
		 * @param view 被点击的水平滚动条上的VIEW
		 * @param position 被点击的item在水平滚动条上的位置
		 */
		void onItemClick(View view, int position);
	}

	/**
	 * 水平滚动条中的每一项item都需要实现该接口
	 */
	public interface Selectable {
		/**
		 * Called with the new state each time the item is selected or cleared. It should only
		 * update the item's appearance, because the selection set is kept by the scroll view.
		 */
		void setSelectionState(boolean isSelected);
	}

}
