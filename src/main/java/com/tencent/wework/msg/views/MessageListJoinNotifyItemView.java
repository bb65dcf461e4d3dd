/*
 * Compound RelativeLayout that inflates the join-notify layout into itself and offers setters for
 * its title, description, photo and status label. Every constructor calls init, which runs
 * initData, initLayout, bindView and initView in that order. This means the child views are looked
 * up only after the layout has been inflated into this view. The setters for the optional parts
 * tie visibility to their input and touch the child only while it is shown.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;

public class MessageListJoinNotifyItemView extends RelativeLayout
{
  private static final String TAG = MessageListJoinNotifyItemView.class.getSimpleName();
  private ConfigurableTextView descriptionView = null;
  private PhotoImageView photoView = null;
  private ConfigurableTextView secondaryTextView = null;
  private ConfigurableTextView statView;
  private ConfigurableTextView titleView = null;

  public MessageListJoinNotifyItemView(Context paramContext)
  {
    super(paramContext);
    init(paramContext, null);
  }

  public MessageListJoinNotifyItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext, paramAttributeSet);
  }

  public MessageListJoinNotifyItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext, paramAttributeSet);
  }

  private void init(Context paramContext, AttributeSet paramAttributeSet)
  {
    initData(paramContext, paramAttributeSet);
    // Inflation must come before bindView; otherwise findViewById would find no children and leave
    // the fields null.
    initLayout(LayoutInflater.from(paramContext));
    bindView();
    initView();
  }

  public void bindView()
  {
    this.titleView = ((ConfigurableTextView)findViewById(R.id.message_list_item_view_join_notify_title_view));
    this.descriptionView = ((ConfigurableTextView)findViewById(R.id.message_list_item_view_join_notify_description_view));
    this.photoView = ((PhotoImageView)findViewById(R.id.message_list_item_view_join_notify_photo_view));
    this.statView = ((ConfigurableTextView)findViewById(R.id.message_list_item_view_join_notify_stat_view));
  }

  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
  }

  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(R.layout.message_list_join_notify_item_view, this);
  }

  public void initView()
  {
  }

  public void setDescription(CharSequence paramCharSequence)
  {
    // Empty or null text hides the description and leaves its old text in place. Non-empty text
    // shows the view and sets the text.
    ViewUtil.setVisible(this.descriptionView, !TextUtils.isEmpty(paramCharSequence));
    if (ViewUtil.isVisible(this.descriptionView))
      this.descriptionView.setText(paramCharSequence);
  }

  public void setIconUrl(String paramString, int paramInt, boolean paramBoolean)
  {
    // The boolean alone decides visibility. The contact string and int are passed to setContact
    // only when the photo is shown.
    ViewUtil.setVisible(this.photoView, paramBoolean);
    if (ViewUtil.isVisible(this.photoView))
      this.photoView.setContact(paramString, paramInt);
  }

  public void setStatText(CharSequence text, int textColor, int backgroundRes)
  {
    ViewUtil.setVisible(this.statView, !TextUtils.isEmpty(text));
    // The label becomes visible for any non-empty text, but color, background and text are applied
    // only when backgroundRes is above 0. With 0 the label shows whatever it held before.
    if ((ViewUtil.isVisible(this.statView)) && (backgroundRes > 0))
    {
      this.statView.setTextColor(textColor);
      this.statView.setBackgroundResource(backgroundRes);
      this.statView.setText(text);
    }
  }

  public void setTitle(CharSequence paramCharSequence)
  {
    this.titleView.setText(paramCharSequence);
  }
}
