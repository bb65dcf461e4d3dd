/*
 * Builds an attachment panel that switches between a closed state, which shows a secrecy checkbox,
 * and an open state, which shows an operation row and a row of attached files. Construction
 * inflates the layout, binds the children, adds a picture button to the operation row, wires the
 * attach icon and then closes the panel. Files added by path are kept in attachmentList and shown
 * as AnnounceAttachItemView children of the zone panel, and removal takes both out together. User
 * actions are reported through one AttachPanelListener, which may be null.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.common.utils.FileUtil;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnnounceAttachItem;
import unnamed.AppUtils;
import unnamed.StringUtils2;

public class AnnounceAttachPanelView extends RelativeLayout implements View.OnClickListener {

  /** 附件操作类型. */
  public enum AnnounceAttachType {
    /**
     * 图片附件.
     */
    ANNOUNCE_ATTACH_TYPE_PIC
  }

  /** 附件面板的事件监听者. */
  public interface AttachPanelListener {

    /**
     * 点击附件条目.
     * 
     * @param attachItem 附件数据
     */
    void onAttachItemClick(AnnounceAttachItemView attachItem);

    /**
     * 点击附件类型图标.
     * 
     * @param attachTye 附件类型
     */
    void onAttachTypeClick(AnnounceAttachType attachTye);

    /**
     * 点击附件图标.
     */
    void onAttachIconClick();

    /**
     * 附件面板打开/关闭时的事件.
     * 
     * @param open true, 打开附件面板; false，关闭附件面板
     */
    void onPanelStateChanged(boolean open);
  }

  /** Context. */
  private Context mContext = null;

  /** 保密选项的checkbox. */
  private CheckBox secretCheckBox = null;

  /** 附件区域主面板. */
  private View attachBody = null;

  /** 附件面板的图标. */
  private ImageView attachIcon = null;

  /** 附件操作面板. */
  private LinearLayout attachOpPanel = null;

  /** 附件数据显示面板. */
  private LinearLayout attachZonePanel = null;

  /** 面板监听. */
  private AttachPanelListener attachPanelListener = null;

  /** 所有的附件. */
  private List<AnnounceAttachItem> attachmentList = new ArrayList<>();

  /** 附件区域是否打开. */
  private boolean open = true;

  /**
   * Constructor.
   * 
   * @param context context
   */
  public AnnounceAttachPanelView(Context context) {
    this(context, null);
  }

  /**
   * Create from XML.
   * 
   * @param context context
   * @param attrs   attrs
   */
  public AnnounceAttachPanelView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  /**
   * Create from XML and style.
   * 
   * @param context  context
   * @param attrs    attrs
   * @param defstyle defstyle
   */
  public AnnounceAttachPanelView(Context context, AttributeSet attrs, int defstyle) {
    super(context, attrs, defstyle);
    mContext = context;
    // init is the last step of every constructor, so the children are bound before any public
    // method can touch them.
    init();
  }

  /**
   * init.
   */
  private void init() {
    initLayout(LayoutInflater.from(mContext));

    // bindView has to run before initView and closePanel, because both dereference the bound
    // children.
    bindView();

    initData(mContext, null);

    initView();

    // open starts as true, so this call takes effect: it shows the checkbox, hides the body and
    // sets the normal icon. No listener can be set yet, so no state event is sent.
    closePanel();
  }

  /**
   * 初始化数据.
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
    // The string resource is parsed as HTML, so any markup inside it is rendered as styled text on
    // the checkbox.
    secretCheckBox.setText(Html.fromHtml(AppUtils.getString(R.string.announce_secret)));

    // 添加图片的操作按钮
    addPicOpItem();

    attachIcon.setOnClickListener(this);
  }

  /**
   * 添加图片按钮.
   */
  private void addPicOpItem() {
    ImageView picView = new ImageView(mContext);
    picView.setClickable(true);
    // The picture button is built in code rather than in the layout; its only margin is on the
    // left, taken from the same dimen that addAttachment uses for items.
    picView.setImageResource(R.drawable.announce_write_pic_icon);
    LinearLayout.LayoutParams picLayLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    picLayLayoutParams.setMargins(AppUtils.getDimensionPixelSize2(R.dimen.announcement_attch_op_item_horizental_margin),
        0, 0, 0);
    picView.setLayoutParams(picLayLayoutParams);
    picView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // 选择图片
        if (attachPanelListener != null) {
          // Only the type is reported; this view adds no attachment on its own.
          attachPanelListener.onAttachTypeClick(AnnounceAttachType.ANNOUNCE_ATTACH_TYPE_PIC);
        }
      }
    });
    attachOpPanel.addView(picView);
  }

  /**
   * 初始化View.
   * 
   * @param inflater LayoutInflater
   * @return View
   */
  public View initLayout(LayoutInflater inflater) {
    inflater.inflate(R.layout.announce_attach_panel_view_layout, this);
    // These AbsListView params are replaced if a parent adds the panel with params of its own.
    setLayoutParams(
        new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // Returns null; the inflated children are attached to this view instead.
    return null;
  }

  /**
   * 绑定控件.
   */
  public void bindView() {
    secretCheckBox = findViewById(R.id.secret_checkbox);
    attachIcon = findViewById(R.id.attach_icon);
    attachBody = findViewById(R.id.attach_body);
    attachOpPanel = findViewById(R.id.attach_op_panel);
    attachZonePanel = findViewById(R.id.attach_zone_panel);

  }

  /**
   * 获取附件列表.
   * 
   * @return List<AnnounceAttachItem>
   */
  public List<AnnounceAttachItem> getAttachmentList() {
    // Returns the live list, not a copy, so callers read and can change the panel's own data.
    return attachmentList;
  }

  /**
   * 显示附件面板.
   */
  public void openPanel() {
    // The guard on open means repeated calls send no duplicate onPanelStateChanged events. The
    // listener runs before open changes, so isOpen() still returns false inside the callback.
    if (!open) {
      // 状态切换的事件
      if (attachPanelListener != null) {
        attachPanelListener.onPanelStateChanged(true);
      }

      open = true;
      secretCheckBox.setVisibility(GONE);
      attachBody.setVisibility(VISIBLE);

      attachIcon.setImageResource(R.drawable.announce_write_attach_ico_pressed);
    }
  }

  /**
   * 关闭附件面板.
   */
  public void closePanel() {
    // Mirrors openPanel: the event is sent only on a real change, and isOpen() still returns true
    // while the listener runs.
    if (open) {
      // 状态切换的事件
      if (attachPanelListener != null) {
        attachPanelListener.onPanelStateChanged(false);
      }

      open = false;
      secretCheckBox.setVisibility(VISIBLE);
      attachBody.setVisibility(GONE);

      attachIcon.setImageResource(R.drawable.announce_write_attach_ico_normal);
    }
  }

  /**
   * 附件面板是否打开.
   * 
   * @return true, 打开;false，关闭
   */
  public boolean isOpen() {
    return open;
  }

  /**
   * 设置面板监听.
   * 
   * @param attachPanelListener AttachPanelListener
   */
  public void setAttachPanelLisener(AttachPanelListener attachPanelListener) {
    this.attachPanelListener = attachPanelListener;
  }

  /**
   * 增加一个附件.
   * 
   * @param attachPath 附件路径
   */
  public void addAttachment(String attachPath) {
    // A path whose file does not exist is ignored: nothing is added to the list or to the zone
    // panel.
    if (FileUtil.isFileExist(attachPath)) {

      String attachName = FileUtil.getFileName(attachPath);

      // A name ending in ".0" is replaced by a numbered name built from the current count plus
      // one; with two attachments already present, the new one gets 3.
      if (attachName.endsWith(".0")) {
        attachName = String.format(AppUtils.getString(R.string.mail_pic_cnt), (attachmentList.size() + 1));
      }
      long attachSize = FileUtil.getFileSize(attachPath);
      String attachSizeStr = formatFileSize(attachSize);

      // Runs after the ".0" rename, so a blank name also gets a numbered default from the same
      // count-plus-one rule.
      if (StringUtils2.isBlankOrNull(attachName)) {
        attachName = AppUtils.getString(R.string.announce_attach_item_default_name, (attachmentList.size() + 1));
      }
      AnnounceAttachItem attachData = new AnnounceAttachItem(attachPath, attachName, attachSizeStr);

      // The data goes into the list before its view is created, so the list and the zone panel
      // keep the same order.
      attachmentList.add(attachData);

      AnnounceAttachItemView attachItemView = new AnnounceAttachItemView(mContext);
      attachItemView.setAnnounceAttachItem(attachData);
      LinearLayout.LayoutParams picLayLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      picLayLayoutParams
          .setMargins(AppUtils.getDimensionPixelSize2(R.dimen.announcement_attch_op_item_horizental_margin), 0, 0, 0);

      attachItemView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (attachPanelListener != null) {
            // The cast holds because this listener is set only on an AnnounceAttachItemView; the
            // listener gets the view itself and can pass it back to removeAttachment.
            attachPanelListener.onAttachItemClick((AnnounceAttachItemView) v);
          }
        }
      });
      attachItemView.setOnLongClickListener(new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
          // Returning false leaves the long press unconsumed.
          return false;
        }
      });
      // The margin params are passed here rather than set on the view, so the zone panel lays the
      // item out with them.
      attachZonePanel.addView(attachItemView, picLayLayoutParams);
    }
  }

  /**
   * 格式化文件大小.
   * 
   * @param fileSize 文件大小
   * @return 文件大小字符串
   */
  private String formatFileSize(long fileSize) {
    // Bytes are shown as K, switching to M once the K value exceeds 1024. For example, 1536 bytes
    // gives 1.5 and "1.5K", while 3145728 bytes gives 3072.0, then 3.0 and "3.0M".
    float actualSize = (float) (fileSize) / 1024;
    String sizeUnit = "K";
    if (actualSize > 1024) {
      actualSize = actualSize / 1024;
      sizeUnit = "M";
    }
    // The text is the float's default Java string followed by the unit, so no rounding or digit
    // limit is applied.
    return (actualSize + sizeUnit);
  }

  /**
   * 删除一个附件.
   * 
   * @param attachItem 附件数据
   */
  public void removeAttachment(AnnounceAttachItemView attachItem) {
    // 取出附件数据
    attachmentList.remove(attachItem.getAttachData());

    // 移除附件View
    attachZonePanel.removeView(attachItem);
  }

  @Override
  public void onClick(View v) {
    // This view is registered as the click listener only on attachIcon; the id check and the null
    // check decide whether anything is reported.
    if (v.getId() == attachIcon.getId() && attachPanelListener != null) {
      attachPanelListener.onAttachIconClick();
    }
  }

}
