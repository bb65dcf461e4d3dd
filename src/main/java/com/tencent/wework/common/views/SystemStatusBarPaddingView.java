/*
 * Sets its own layout height to the system status bar height in initView, so that content below it
 * starts under the status bar.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.AppUtils;
import unnamed.ViewUtil;

/**
 * 
 * 高度设为状态栏高度，用于在顶部留出状态栏的位置
 * 
 */
public class SystemStatusBarPaddingView extends BaseRelativeLayout {
  
  public SystemStatusBarPaddingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  @Override
  public void initView() {
    super.initView();
    ViewUtil.setLayoutHeight(this, AppUtils.getStatusBarHeight());
  }
}
