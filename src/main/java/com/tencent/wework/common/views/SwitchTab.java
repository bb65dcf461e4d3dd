/*
 * Lays out a row of caller-supplied tab views of equal width, optionally separated by vertical
 * divider views and framed by a top and a bottom horizontal divider, and tracks which one is
 * selected. Divider size, colour, padding, default index and pressed-state behaviour come from XML
 * attributes in initData, which must run before setTabView because initView reads them when it
 * builds the children. Clicks on a tab go through onClick into setSelectedTab, which notifies
 * every registered OnTabChangeListener and flips each tab's selected flag. onMeasure splits the
 * width evenly across tabs, and onLayout places tabs and dividers left to right from the measured
 * sizes.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.android.support.view.R;

import java.util.HashSet;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.TabIndexProvider;

public class SwitchTab extends ViewGroup implements View.OnClickListener{

  /**
   * -1 means nothing is selected yet, so the first setSelectedTab call from initView differs from
   * it and takes the switch path.
   */
  private int selectedTab = -1;
  private int defaultTabIndex = 0;
  private int vDividerWidth = 0 ;
  private int hDividerHeight = 0;
  private int verticalDividerPadding = 0;
  private int mDividerColor = 0xffe0e0e0;
  private HashSet<OnTabChangeListener> listeners = new HashSet<SwitchTab.OnTabChangeListener>();
  private TabIndexProvider[] tabs = null;
  private View[] vDividerViews = null;
  private View[] hDividerViews = null;
  private boolean hasPressedState = false;
  /**
   * Height used only when there are no tabs to measure.
   */
  private float defaultHeight = AppUtils.dip2px(51);

  /**
   * Callbacks fired from setSelectedTab and from CommonTabView double taps.
   */
  public interface OnTabChangeListener
  {
    void onTabSwitched(int prevIndex, int newIndex);

    void onTabDoubleTapped(int index);

    void onSameTabClicked(int index);
  }

  public SwitchTab(Context context, AttributeSet attrs) {
    super(context, attrs);
    initData(context, attrs);
  }

  /***
   * 提供自定义的tab在外面 ，controlbar只负责设置item，点击 事件 以及 ui样式更改 ，
   * tab上显示什么可以完全自定义
   * 
   */
  public void setTabView(TabIndexProvider[] tabs, int defaultTabIndex) {
    // Clears earlier tabs and dividers so a second call does not stack children.
    removeAllViews();
    this.tabs = tabs;
    this.defaultTabIndex = defaultTabIndex;
    initView();
  }

  public void setTabView(TabIndexProvider[] tabs) {
    this.setTabView(tabs, defaultTabIndex);
  }

  public TabIndexProvider getTab(int index) {
    return tabs == null || index >= tabs.length ? null : tabs[index];
  }

  public void addListener(OnTabChangeListener listener) {
    if (listener != null) {
      this.listeners.add(listener);
    }
  }
  public int getSelectedTab() {
		return selectedTab;
	}
  /**
   * Listeners get the old and new index before selectedTab changes, so getSelectedTab inside
   * onTabSwitched still returns the previous value. A differing index at or past tabs.length does
   * nothing at all.
   */
  public void setSelectedTab(int index) {
    if (index != selectedTab && tabs != null) {
      if (index < tabs.length) {
        for (OnTabChangeListener l : this.listeners) {
          l.onTabSwitched(selectedTab, index);
        }
        selectedTab = index;
        for (int i = 0; i < tabs.length; i++) {
          // Selection is matched by each tab's own getTabIndex, not by its array position.
          tabs[i].setTabSelected(index == tabs[i].getTabIndex());
        }
      }
    } else { // 相同的tab或没有tab
      for (OnTabChangeListener l : this.listeners)
      {
        l.onSameTabClicked(index);
      }
    }
  }

  public void setUnreadNumber2(int tabIndex, int amount) {
    // Needs at least two tabs; the range is checked against the array length, but the tab is found
    // by its getTabIndex value.
    if (tabs != null && tabs.length >= 2 && tabIndex >= 0 && tabIndex < tabs.length) {
      findTabByIndex(tabIndex).setUnreadNumber(amount);
    }
  }

  public int getUnreadNumber(int tabIndex) {
    int res = 0;
    if (tabs != null && tabs.length >= 2 && tabIndex >= 0 && tabIndex < tabs.length) {
      res = findTabByIndex(tabIndex).getUnreadNumberCnt();
    }
    return res;
  }


  /**
   * 根据tabIndex查找对应的tab
   * 
   * @param tabIndex
   * @return
   */
  public TabIndexProvider findTabByIndex(int tabIndex) {
    if (tabs != null) {
      for (int i = 0; i < tabs.length; i++) {
        if (tabs[i] != null && tabIndex == tabs[i].getTabIndex()) {
          return tabs[i];
        }
      }
    }
    return null;
  }

  public void setDividerColor(int color) {
    this.mDividerColor = color;
  }

  public void setVDividerWidth(int dividerWidth) {
    this.vDividerWidth = dividerWidth;
  }

  public void setDividerHeight(int dividerHeight) {
    this.hDividerHeight = dividerHeight;
  }

  /**
   * Marks tabs by array position rather than by getTabIndex, and does not change selectedTab or
   * notify listeners.
   */
  public void updateTabStates(int selectedIndx) {
    for (int i = 0; i < tabs.length; i++) {
        tabs[i].setTabSelected(i == selectedIndx);
    }
  }

  public void initData(Context context, AttributeSet attrs) {
    // Reads only the attributes present in XML; any attribute left out keeps its field
    // initializer.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchTab);
    try {
      int count = a.getIndexCount();

      for (int i = 0; i < count; i++) {

        int attr = a.getIndex(i);
        if (attr == R.styleable.SwitchTab_defaultTabIndex) {
          defaultTabIndex = a.getInteger(attr, 0);
          LogUtil.debug("SwitchTab", "initData", "SwitchTab_defaultTabIndex", defaultTabIndex);
        }
        else if (attr == R.styleable.SwitchTab_dividerColor) {
          mDividerColor = a.getColor(attr, mDividerColor);
          LogUtil.debug("SwitchTab", "initData", "SwitchTab_dividerColor", mDividerColor);
        }
        else if (attr == R.styleable.SwitchTab_vDividerHeight) {
          // The SwitchTab_vDividerHeight attribute fills vDividerWidth; the int cast truncates, so
          // 1.5px becomes 1.
          vDividerWidth = (int) a.getDimension(attr, vDividerWidth);
          LogUtil.debug("SwitchTab", "initData", "SwitchTab_vDividerWidth", vDividerWidth);
        }
        else if (attr == R.styleable.SwitchTab_hDividerWidth) {
          hDividerHeight = (int) a.getDimension(attr, hDividerHeight);
          LogUtil.debug("SwitchTab", "initData", "SwitchTab_hDividerWidth", hDividerHeight);
        }
        else if (attr == R.styleable.SwitchTab_verticalDividerPadding) {
          verticalDividerPadding = (int) a.getDimension(attr, 0);
          LogUtil.debug("SwitchTab", "initData", "SwitchTab_verticalDividerPadding", verticalDividerPadding);

        }
        else if (attr == R.styleable.SwitchTab_hasPressedState) {
          hasPressedState = a.getBoolean(attr, hasPressedState);
          LogUtil.debug("SwitchTab", "initData", "SwitchTab_hasPressedState", hasPressedState);
        }
        else if (attr == R.styleable.SwitchTab_defaultHeight) {
        	// Kept as a float and rounded only in onMeasure.
        	defaultHeight = a.getDimension(attr, defaultHeight);
        	LogUtil.debug("SwitchTab", "initData", "SwitchTab_defaultHeight", defaultHeight);
        }
      }

    } catch (Exception e) {
      LogUtil.warn("SwitchTab", "initData", e);
    } 
    // Recycled after the try block, so this still runs after a caught exception.
    a.recycle();
  }

  public void initView() {
	  LogUtil.debug("SwitchTab", "initView");
    // A null or empty array, or any tab that is not a View, throws NullPointerException.
    if (tabs != null && tabs.length >= 1) {
      for (int i = 0; i < tabs.length; i++) {
        if (!(tabs[i] instanceof View))
          throw new NullPointerException("invalid tab");
        ((View) tabs[i]).setOnClickListener(this);
        
        if(tabs[i] instanceof CommonTabView)
		{
        		  // Final copy of the array position; the double-tap callback reports this
        		  // position, not getTabIndex.
        		  final int index = i;
          ((CommonTabView)tabs[i]).setOnDoubleTapedListener(new CommonTabView.OnDoubleTapListener() {
			@Override
			public void onDoubleTap() {
				for (OnTabChangeListener l : listeners) {
					l.onTabDoubleTapped(index);
				}
			}
		});
		}
        View child = (View) tabs[i];
        // With hasPressedState false, each tab shows this container's drawable state, such as
        // pressed, instead of its own.
        child.setDuplicateParentStateEnabled(!hasPressedState);
        addView(child, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      }
    } else
      throw new NullPointerException("tab is null");

    if (vDividerWidth > 0) {
      // One divider between each pair of adjacent tabs, so 4 tabs give 3 dividers and a single tab
      // gives none.
      vDividerViews = new View[tabs.length - 1];
      for (int i = 0; i < vDividerViews.length; i++) {
    	  vDividerViews[i] = new View(this.getContext());
    	  vDividerViews[i].setBackgroundColor(mDividerColor);
        addView(vDividerViews[i], vDividerWidth, LayoutParams.MATCH_PARENT);
      }
    }

    if (hDividerHeight > 0) {
      // Index 0 is laid out at the top edge and index 1 at the bottom edge.
      hDividerViews = new View[2];
      for (int i = 0; i < hDividerViews.length; i++) {
    	  hDividerViews[i] = new View(this.getContext());
    	  hDividerViews[i].setBackgroundColor(mDividerColor);
        addView(hDividerViews[i], LayoutParams.MATCH_PARENT, hDividerHeight);
      }
    }

    // Runs after all children are added, so listeners see onTabSwitched(-1, defaultTabIndex) the
    // first time.
    setSelectedTab(defaultTabIndex);
  }

  @Override
  		public void onClick(View v) {
	  if (isEnabled()) {

		  if (v instanceof TabIndexProvider) {
			  this.setSelectedTab(((TabIndexProvider) v).getTabIndex());
		  }
	  }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Falls back to defaultHeight when AppUtils.isEmpty3 reports tabs as empty.
    if (!AppUtils.isEmpty3(tabs)) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      // Width left after the dividers, split evenly; e.g. 1080px, 4 tabs and 2px dividers give
      // (1080 - 6) / 4 = 268, and the 2px remainder stays unused on the right.
      int perWidth = (width - (tabs.length - 1) * vDividerWidth) / tabs.length;
      int height = 0;
      for (int i = 0; i < tabs.length; i++) {
        if (tabs[i] != null) {
          View child = (View) tabs[i];
          if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightMeasureSpec)) { // 高度固定时直接使用设置的高度
            measureChild(child, MeasureSpec.makeMeasureSpec(perWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            // An exact height spec is passed to every tab unchanged and becomes the row height.
            height = MeasureSpec.getSize(heightMeasureSpec);
          } else { // 否则让子控件包裹内容，取最大高度
            // 32767 AT_MOST lets each tab wrap its content, and the tallest tab sets the row
            // height.
            measureChild(child, MeasureSpec.makeMeasureSpec(perWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((1 << 15) - 1, MeasureSpec.AT_MOST));
            height = Math.max(child.getMeasuredHeight(), height); // 每次进入都计算最大高度
          }

        }
      }

      if (vDividerViews != null) {
        for (int i = 0; i < vDividerViews.length; i++) {
          // Vertical dividers are shortened by verticalDividerPadding at both ends, e.g. height
          // 100 and padding 10 give 80.
          measureChild(vDividerViews[i], 
        		  MeasureSpec.makeMeasureSpec(vDividerWidth, MeasureSpec.EXACTLY),
        		  MeasureSpec.makeMeasureSpec(height - verticalDividerPadding * 2, MeasureSpec.EXACTLY));
        }
      }

      if (hDividerViews != null) {
        for (int i = 0; i < hDividerViews.length; i++) {
          measureChild(hDividerViews[i], 
        		  MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        		  MeasureSpec.makeMeasureSpec(hDividerHeight, MeasureSpec.EXACTLY));
        }
      }
      
      // The default measure takes the AT_MOST size as the measured height, so the row ends up
      // exactly the computed height.
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    } else { // 没有tab时使用默认高度
      int height = Math.round(defaultHeight);
      super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Running x offset; every child starts at the top, and dividers move dx along just as tabs do.
    int dx = 0;
    int dy = 0;
    if (tabs != null) {
      for (int i = 0; i < tabs.length; i++) {
        if (tabs[i] != null) {
          int childWidth = ((View) tabs[i]).getMeasuredWidth();
          int left = dx;
          int right = left + childWidth;
          int top = dy;// manual set position
          // Each tab spans the full height of this view, whatever its own measured height.
          int bottom = top + b - t;
          LogUtil.verbose("SwitchTab", "onLayout", childWidth, left, right, l, top, r, bottom);
          ((View) tabs[i]).layout(left, top, right, bottom);
          dx = right;

          if (vDividerViews != null) {
            // Places the divider that belongs after tab i; the last tab has none because the
            // divider array is one shorter.
            if (i < vDividerViews.length) {
              left = dx;
              right = left + vDividerWidth;
              // Offset by the padding so the shortened divider sits centred vertically.
              top = verticalDividerPadding;
              bottom = top + vDividerViews[i].getMeasuredHeight();
              vDividerViews[i].layout(left, top, right, bottom);
              dx = right;
            }
          }
        }
      }

      if (hDividerViews != null && hDividerViews.length > 0) {
        View topView = hDividerViews[0];
        topView.layout(0, 0, topView.getMeasuredWidth(), topView.getMeasuredHeight());
      }

      if (hDividerViews != null && hDividerViews.length > 1) {
        View bottomView = hDividerViews[1];
        // Bottom divider is aligned to the bottom edge of this view's measured height.
        int top = this.getMeasuredHeight() - bottomView.getMeasuredHeight();
        int bottom = top + bottomView.getMeasuredHeight();
        bottomView.layout(0, top, bottomView.getMeasuredWidth(), bottom);
      }

    }

  }

}
