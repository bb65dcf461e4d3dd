package com.tencent.wework.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zhengwu.wuhan.R;

/**
 * Search bar that inflates its content into itself. Both constructors go through init.
 */
public class FriendsAddSearchBar extends LinearLayout
{
  public FriendsAddSearchBar(Context paramContext)
  {
    this(paramContext, null);
  }

  public FriendsAddSearchBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }

  private void init()
  {
    LayoutInflater.from(getContext()).inflate(R.layout.friends_add_search_bar_view, this, true);
  }

  /** A list's header that is gone still takes its row: the content is hidden, and the bar wraps it. */
  @Override
  public void setVisibility(int visibility)
  {
    getChildAt(0).setVisibility(visibility);
  }
}
