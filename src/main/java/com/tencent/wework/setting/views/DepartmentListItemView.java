/*
 * Builds a department list row: the constructor inflates its own layout and caches the two name
 * text views, so callers only pass strings for the department and its parent.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

public class DepartmentListItemView extends RelativeLayout
{
  /** 所属部门名称 */
  private TextView selfDepartmentNameView = null;
  
  /** 上级部门名称 */
  private TextView parentDepartmentNameView = null;
  
  /** 分隔线 */
  private View mDivider = null;
  
  /**
   * Inflating with attachToRoot true puts the layout's children under this RelativeLayout, so
   * findViewById on this view finds them right away; both setters rely on these lookups having
   * found their views.
   */
  public DepartmentListItemView(Context context)
  {
    super(context);
    
    LayoutInflater.from(getContext()).inflate(R.layout.department_list_item_layout, this, true);
    this.selfDepartmentNameView = (TextView)findViewById(R.id.self_department_name);
    this.parentDepartmentNameView = (TextView)findViewById(R.id.parent_department_name);
    this.mDivider = findViewById(R.id.common_item_divider);
  }
  
  public void setSelfDepartmentName(String departmentName)
  {
    this.selfDepartmentNameView.setText(departmentName);
  }
  
  public void setParentDepartmentName(String departmentName)
  {
    this.parentDepartmentNameView.setText(departmentName);
  }
}
