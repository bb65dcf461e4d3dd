package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.AnnounceAttachItem;

/**
 * One attachment row showing the icon, name and size text of an AnnounceAttachItem.
 */
public class AnnounceAttachItemView extends RelativeLayout {

  /** Context. */
  private Context mContext = null;

  /** 附件图标View. */
  private PhotoImageView attachImage = null;

  /** 附件名称View. */
  private TextView attachNameView = null;

  /** 附件大小View. */
  private TextView attachSizeView = null;

  /** 附件数据. */
  private AnnounceAttachItem attachData = null;

  /**
   * Construtor.
   * 
   * @param context context
   */
  public AnnounceAttachItemView(Context context) {
    this(context, null);
  }

  /**
   * Create from XML.
   * 
   * @param context context
   * @param attrs   attrs
   */
  public AnnounceAttachItemView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  /**
   * Create from XML and style.
   * 
   * @param context  context
   * @param attrs    attrs
   * @param defstyle defstyle
   */
  public AnnounceAttachItemView(Context context, AttributeSet attrs, int defstyle) {
    super(context, attrs, defstyle);
    mContext = context;
    init();
  }

  /**
   * init.
   */
  private void init() {
    // Order matters: the layout must be inflated into this view before bindView can find
    // attach_image, attach_name and attach_size.
    initLayout(LayoutInflater.from(mContext));

    bindView();

    initData(mContext, null);

    initView();
  }

  /**
   * 初始化View.
   * 
   * @param inflater LayoutInflater
   * @return View
   */
  public View initLayout(LayoutInflater inflater) {
    inflater.inflate(R.layout.announce_attach_item_view_layout, this);
    setLayoutParams(
        new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return null;
  }

  /**
   * initData.
   * 
   * @param context context
   * @param attrs   attrs
   */
  public void initData(Context context, AttributeSet attrs) {

  }

  /**
   * 初始化控件.
   */
  public void initView() {

  }

  /**
   * 绑定控件.
   */
  public void bindView() {
    attachImage = findViewById(R.id.attach_image);
    attachNameView = findViewById(R.id.attach_name);
    attachSizeView = findViewById(R.id.attach_size);
  }

  /**
   * 设置附件数据.
   * 
   * @param attachData AnnounceAttachItem
   */
  public void setAnnounceAttachItem(AnnounceAttachItem attachData) {
    // The item must not be null. It is kept so getAttachData can return it;
    // AnnounceAttachPanelView.removeAttachment uses it to find the entry to drop from its list.
    this.attachData = attachData;
    attachImage.setImage(this.attachData.getFilePath());
    attachNameView.setText(this.attachData.getName());
    attachSizeView.setText(this.attachData.getSizeText());
  }

  /**
   * 获取附件数据.
   * 
   * @return AnnounceAttachItem
   */
  public AnnounceAttachItem getAttachData() {
    // Null until setAnnounceAttachItem has been called.
    return this.attachData;
  }
}
