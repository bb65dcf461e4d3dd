/*
 * Content block of a shared work-log message. setData reads the journal entry, link URL and title
 * from the LinkMessage's work-log extension, then fills the title, a formatted creation time and a
 * two-line summary with emoji applied. A tap builds a JournalEntryId from the stored entry and
 * registers the entry with WorkLogEngine under it. It then starts the log detail activity with
 * that id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.enterprise.worklog.controller.LogDetailActivity;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.JournalUtils;
import unnamed.StringUtils2;
import unnamed.WeworkStringUtil;
import unnamed.WorkLogEngine;

public class MessageListJournalContentItemView extends BaseRelativeLayout
  implements View.OnClickListener
{
  /**
   * Null until the first setData, and onClick does nothing while it is null.
   */
  private WwJournal.JournalEntry entry;
  private String linkUrl = "";
  private ConfigurableTextView timeView;
  private ConfigurableTextView titleView;
  private ConfigurableTextView tvDetailView;
  private String title = "";

  public MessageListJournalContentItemView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public void bindView()
  {
    this.titleView = ((ConfigurableTextView)findViewById(com.tencent.R.id.title));
    this.tvDetailView = ((ConfigurableTextView)findViewById(com.tencent.R.id.content));
    // Caps the summary at two lines, cut off with an ellipsis at the end.
    this.tvDetailView.setMaxLines(2);
    this.tvDetailView.setEllipsize(TextUtils.TruncateAt.END);
    this.timeView = ((ConfigurableTextView)findViewById(R.id.time_part));
  }

  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(R.layout.message_list_journal_content_layout, this);
  }

  @Override
  public void initView()
  {
    super.initView();
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.entry != null)
    {
      JournalEntryId localJournalEntryId = JournalEntryId.fromEntry(this.entry);
      WorkLogEngine.getInstance().putJournalEntry(localJournalEntryId, this.entry);
      AppUtils.startActivitySafely(LogDetailActivity.createIntent(localJournalEntryId, true));
    }
  }

  @Override
  public void refreshView()
  {
  }

  public void setData(WwRichmessage.LinkMessage linkMessage)
  {
    this.entry = linkMessage.getExtension(WwRichmessage.wORKLOGSHAREDMESSAGE).journalitem;
    this.linkUrl = StringUtils2.bytesToStringSafe(linkMessage.linkUrl);
    this.title = StringUtils2.bytesToStringSafe(linkMessage.title);
    this.titleView.setText(this.title);
    // createtime is multiplied by 1000L to turn seconds into milliseconds. For example, 1500
    // becomes 1500000, and the long literal keeps the product from overflowing int.
    String timeText = AppUtils.getString(R.string.work_log_journal_msg_template_2, new Object[] { StringUtils2.formatDate("yyyy-MM-dd HH:mm", 1000L * this.entry.createtime) });
    this.timeView.setText(timeText);
    // The summary is wrapped in a mutable builder so applyEmojiToView can work on it against
    // tvDetailView before it is displayed.
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(JournalUtils.getSummary(this.entry));
    WeworkStringUtil.applyEmojiToView(localSpannableStringBuilder, this.tvDetailView);
    this.tvDetailView.setText(localSpannableStringBuilder);
  }
}
