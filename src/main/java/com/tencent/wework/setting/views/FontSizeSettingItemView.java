/*
 * A font-size option row that shows a text and, when selected, a check drawable at its right. It
 * also has a divider, whose indent and thickness are set through the base class's updateDivider.
 * The constructor reads the separator color before inflating, because initLayout already draws the
 * divider with it.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.wr.WRRelativeLayout;
import com.zhengwu.wuhan.R;

import unnamed.ColorCompat;

public class FontSizeSettingItemView extends WRRelativeLayout
{
  private ConfigurableTextView fontDescView = null; //字体描述View
  /**
   * Field initializers run before the constructor body, so this indent is ready when initLayout
   * calls updateLeftPadding.
   */
  private int leftMargin = getResources().getDimensionPixelSize(R.dimen.setting_font_size_item_view_left_margin);
  private int separatorColor;    //分隔线颜色
  
  public FontSizeSettingItemView(Context context) {
    this(context, null);
  }
  
  public FontSizeSettingItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // This must come before initLayout, since updateLeftPadding passes separatorColor to
    // updateDivider.
    separatorColor = ColorCompat.getColor(context, R.color.config_color_separator);
    initData(context, attrs);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    
  }
  
  public void initView()
  {
    
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    View rootView = inflater.inflate(R.layout.font_size_setting_item_layout, this);

    rootView.setBackgroundResource(R.drawable.common_item_background_color);
    updateLeftPadding(true);
    return rootView;
  }

  public void updateLeftPadding(boolean showLineSeparator) {
    // With a separator the divider is indented by leftMargin, without one it starts at 0. The
    // thickness is 1 in both cases.
    updateDivider(showLineSeparator ? leftMargin : 0, 0, 1, separatorColor);
  }

  /**
   * Shows the indented divider, or none (height 0).
   */
  public void setDividerVisible(boolean visible) {
    updateDivider(leftMargin, 0, visible ? 1 : 0, separatorColor);
  }

  public void bindView()
  {
    this.fontDescView = (ConfigurableTextView)findViewById(R.id.font_size_desc_view);
  }
  
  public void setText(CharSequence text) {
    this.fontDescView.setText(text);
  }
  
  @Override
  public void setSelected(boolean selected) {
    // Selection only swaps the right compound drawable: the check icon when selected, none (0)
    // otherwise. The superclass method is not called.
    this.fontDescView.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? com.tencent.qmui.R.drawable.font_size_selected : 0, 0);
  }
  
  public void setFontLevel(int level) {
    this.fontDescView.setFontLevel(level);
    // The level is applied first and then configurability is turned off on the text view.
    this.fontDescView.setConfigurable(false);
  }
  
}
