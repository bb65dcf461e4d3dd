/*
 * Builds a list row with an icon, title, description, arrow and divider from one layout. The
 * one-argument constructor inflates it with the layout's defaults. The attribute constructor first
 * reads and recycles the styled attributes, then inflates and applies them. It shows the icon only
 * when a drawable is given and the arrow only when asked, and hides the divider when asked. The
 * public setters change text, colours and divider visibility afterwards.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

public class FriendsAddItem extends FrameLayout
{
  private ConfigurableTextView descView;
  private ImageView iconView;
  private ConfigurableTextView titleView;
  private ImageView arrowView;
  private View lineView;

  /**
   * Plain constructor: no attributes are applied, so the icon, arrow and divider keep the layout's
   * own visibility.
   */
  public FriendsAddItem(Context paramContext)
  {
    super(paramContext);
    View localView = LayoutInflater.from(paramContext).inflate(R.layout.friends_common_add_item, this, true);
    this.iconView = ((ImageView)localView.findViewById(R.id.tx_img));
    this.titleView = ((ConfigurableTextView)localView.findViewById(R.id.tx_title));
    this.descView = ((ConfigurableTextView)localView.findViewById(R.id.tx_desc));
    this.arrowView = ((ImageView)findViewById(R.id.tx_arrow));
    this.lineView = localView.findViewById(R.id.tx_line);
  }

  public FriendsAddItem(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    LayoutInflater.from(paramContext);
    applyAttributes(paramAttributeSet);
  }

  /**
   * The attributes are read into locals before inflating, so the TypedArray is recycled before any
   * view work.
   */
  private void applyAttributes(AttributeSet paramAttributeSet)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(getContext());
    TypedArray localTypedArray = getContext().obtainStyledAttributes(paramAttributeSet, R.styleable.FriendsAddItem);
    boolean bool2;
    boolean bool1;
    String localTitle;
    String localDesc;
    Drawable localDrawable;
    if (localTypedArray != null)
    {
      try
      {
        // Index 4 is the divider flag, default shown. Index 3 is the arrow flag, default hidden.
        // Indices 2, 1 and 0 are the title, description and icon.
        bool2 = localTypedArray.getBoolean(4, true);
        bool1 = localTypedArray.getBoolean(3, false);
        localTitle = localTypedArray.getString(2);
        localDesc = localTypedArray.getString(1);
        localDrawable = localTypedArray.getDrawable(0);
      }
      catch (Throwable localThrowable)
      {
        // On failure the array is recycled before the exception is rethrown. On success it is
        // recycled just below.
        if (localTypedArray != null)
          localTypedArray.recycle();
        throw localThrowable;
      }
    }
    else
    {
      // Without a TypedArray, the same defaults apply as for missing attributes: divider shown,
      // arrow hidden, no icon.
      localTitle = "";
      bool1 = false;
      bool2 = true;
      localDesc = "";
      localDrawable = null;
    }
    if (localTypedArray != null)
      localTypedArray.recycle();
    View localView = localLayoutInflater.inflate(R.layout.friends_common_add_item, this, true);
    this.iconView = ((ImageView)localView.findViewById(R.id.tx_img));
    this.titleView = ((ConfigurableTextView)localView.findViewById(R.id.tx_title));
    this.descView = ((ConfigurableTextView)localView.findViewById(R.id.tx_desc));
    this.arrowView = ((ImageView)findViewById(R.id.tx_arrow));
    this.lineView = localView.findViewById(R.id.tx_line);
    // An empty or missing title or description leaves the layout's own text unchanged.
    if (localDrawable != null)
    {
      this.iconView.setVisibility(View.VISIBLE);
      this.iconView.setImageDrawable(localDrawable);
    }
    if ((localTitle != null) && (localTitle.length() > 0))
      this.titleView.setText(localTitle);
    if ((localDesc != null) && (localDesc.length() > 0))
      this.descView.setText(localDesc);
    // The divider is removed only when the attribute is explicitly false.
    if (!bool2)
      this.lineView.setVisibility(View.GONE);
    // The arrow is only ever made visible here, so without the flag it keeps the layout's
    // visibility.
    if (bool1)
      this.arrowView.setVisibility(View.VISIBLE);
  }

  public void setTileText(String text)
  {
    this.titleView.setText(text);
  }

  public void setTitleColor(int color)
  {
    this.titleView.setTextColor(color);
  }

  public void setDescText(String text)
  {
    this.descView.setText(text);
  }

  public void setDescColor(int color)
  {
    this.descView.setTextColor(color);
  }

  public void setDescTextSize(float size)
  {
    this.descView.setTextSize(size);
  }

  /**
   * GONE rather than INVISIBLE, so a hidden divider takes no space.
   */
  public void setLineVisible(boolean visible)
  {
    this.lineView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
