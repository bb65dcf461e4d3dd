/*
 * Inflates the cloud-disk helper row layout into this linear layout and exposes its title and
 * description text views. bindView looks both views up once the layout is inflated, and each
 * getter repeats the lookup when its field is still null. A caller therefore gets the view even if
 * it asks before bindView has run. initData and initView only defer to the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.zhengwu.wuhan.R;

public class MessageListCloudDiskView extends BaseLinearLayout {
  // Views
  private ConfigurableTextView titleTv = null;
  private ConfigurableTextView despTv = null;

  public MessageListCloudDiskView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }

  public ConfigurableTextView getTitleTv() {
    if (this.titleTv == null) {
      findTitleTv();
    }
    return this.titleTv;
  }

  public ConfigurableTextView getDespTv() {
    if (this.despTv == null) {
      findDespTv();
    }
    return this.despTv;
  }

  private void findTitleTv() {
    titleTv = (ConfigurableTextView) findViewById(R.id.cloud_disk_title);
  }

  private void findDespTv() {
    despTv = (ConfigurableTextView) findViewById(R.id.cloud_disk_desp);
  }

  @Override
  public View initLayout(LayoutInflater paramLayoutInflater) {
    // Passing this as the root attaches the inflated children directly to this layout, and inflate
    // then returns this layout rather than the inner row.
    return paramLayoutInflater.inflate(R.layout.message_list_cloud_disk_helper_item_view, this);
  }

  @Override
  public void bindView() {
    findTitleTv();
    findDespTv();
  }

  @Override
  public void initData(Context paramContext, AttributeSet paramAttributeSet) {
    super.initData(paramContext, paramAttributeSet);
  }

  @Override
  public void initView() {
    super.initView();
  }
}
