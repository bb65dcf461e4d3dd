/*
 * Row of page dots for a paged message panel. setPageCount rebuilds one square ImageView per page
 * inside the inflated LinearLayout, keeping the list of dots in step with the layout's children,
 * and then marks the first page active. setActiveIndex paints every dot with the inactive drawable
 * and then the chosen dot with the active drawable.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;

public class MsgPanelPageIndicatorView extends FrameLayout
{
  private int inactiveBgRes = R.drawable.msg_page_indicator_bg_inactive;
  private int activeBgRes = R.drawable.msg_page_indicator_bg_active;
  private int pageCount = 0;
  /**
   * Kept in the same order as rootLayout's children, so an index picks the dot for that page.
   */
  private List<ImageView> indicators = new ArrayList<>();
  LinearLayout rootLayout;

  public MsgPanelPageIndicatorView(Context paramContext)
  {
    super(paramContext);
    init();
  }

  public MsgPanelPageIndicatorView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }

  public MsgPanelPageIndicatorView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }

  private void init()
  {
    LayoutInflater.from(getContext()).inflate(R.layout.msg_panel_page_indicator_view, this);
    this.rootLayout = ((LinearLayout)findViewById(R.id.msg_panel_page_indicator_view_root));
  }

  public void setPageCount(int pageCount)
  {
    this.pageCount = pageCount;
    // Clearing both the list and the layout first means a repeated call replaces the dots instead
    // of adding more.
    this.indicators.clear();
    this.rootLayout.removeAllViews();
    if (this.pageCount > 0)
    {
      int i = 0;
      while (i < this.pageCount)
      {
        ImageView localImageView = new ImageView(getContext());
        // Width and height both use the indicator height dimension, which makes each dot square.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(AppUtils.getDimensionPixelSize2(R.dimen.msg_panel_page_indicator_height), AppUtils.getDimensionPixelSize2(R.dimen.msg_panel_page_indicator_height));
        // Only dots after the first get a left margin, so the spacing falls between dots; three
        // pages give two gaps.
        if (i > 0)
          localLayoutParams.leftMargin = AppUtils.getDimensionPixelSize2(R.dimen.msg_panel_page_indicator_margin);
        localImageView.setLayoutParams(localLayoutParams);
        this.rootLayout.addView(localImageView);
        this.indicators.add(localImageView);
        i++;
      }
    }
    // With a zero or negative count there are no dots, and setActiveIndex(0) paints nothing
    // because 0 is above size minus one.
    setActiveIndex(0);
  }

  /**
   * Existing dots keep their old drawables until the next setActiveIndex or setPageCount call.
   */
  public void setIndicatorBgRes(int inactiveBgRes, int activeBgRes)
  {
    this.inactiveBgRes = inactiveBgRes;
    this.activeBgRes = activeBgRes;
  }

  public void setActiveIndex(int activeIndex)
  {
    Iterator<ImageView> localIterator = this.indicators.iterator();
    while (localIterator.hasNext())
      localIterator.next().setImageResource(this.inactiveBgRes);
    // An index past the last dot leaves every dot inactive.
    if (activeIndex <= -1 + this.indicators.size())
      this.indicators.get(activeIndex).setImageResource(this.activeBgRes);
  }
}
