/*
 * Shows a selected department as an icon and a name. Each setter passes its value on to one
 * inflated child view.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

public class DepartmentSelectedItemView extends RelativeLayout
{
  /** 头像 */
  private PhotoImageView headPortraitView = null;
  
  /** 部门名称 */
  private TextView itemNameView = null;
  
  public DepartmentSelectedItemView(Context context)
  {
    // This first delegates to the two-argument constructor, then inflates the layout and binds the
    // fields. It is the only constructor that does so.
    this(context, null);
    
    LayoutInflater.from(getContext()).inflate(R.layout.multi_department_selected_item_layout, this, true);
    this.headPortraitView = (PhotoImageView)findViewById(R.id.department_item_icon);
    this.itemNameView = (TextView)findViewById(R.id.department_item_name);
    
  }
  
  /**
   * This does not inflate the layout. The setters rely on the fields bound by the one-argument
   * constructor.
   */
  public DepartmentSelectedItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public void setItemName(String itemName)
  {
    this.itemNameView.setText(itemName);
  }
  
  public void setHeadPortrait(String resPath, int userType)
  {
    // The path and the type are passed unchanged to the photo view's setContact.
    this.headPortraitView.setContact(resPath, userType);
  }
}
