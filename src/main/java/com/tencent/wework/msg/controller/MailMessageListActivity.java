/*
 * Hosts the mail message list: it works out which conversation to show from the launching intent,
 * may open one mail at once, and then places a MailMessageListFragment in the fragment container.
 * createIntent packs the conversation id and, when given, serialized mail tips plus a message id.
 * initData reads these back before initView adds the fragment, so conversationId is settled by the
 * time the fragment is built. Activity results are passed on to the top fragment.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.mail.controller.ReadMailActivity;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.AppContext;
import unnamed.ConversationEngine;
import unnamed.EnterpriseManager;
import unnamed.Logger2;
import unnamed.MailAppUtil;
import unnamed.ToastUtil;

public class MailMessageListActivity extends SuperActivity
{
  /**
   * -1 until initData resolves it; any value below 1 is treated as unset.
   */
  private long conversationId = -1L;
  
  public static void start(long conversationId)
  {
    // Opens the list without tips, so no single mail is opened on arrival.
    AppContext.startActivitySafely(createIntent(conversationId, null, 0L));
  }
  
  public static Intent createIntent(long conversationId, WwMail.NewMailTips mailTips, long messageId)
  {
    Intent localIntent = new Intent(AppContext.appContext, MailMessageListActivity.class);
    localIntent.putExtra("extra_mail_conversation_id", conversationId);
    // NEW_TASK allows starting from the application context rather than from an activity;
    // CLEAR_TOP clears any activities above an existing instance in the task.
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    if (mailTips != null)
    {
      Logger2.debug("MailMessageListActivity", new Object[] { mailTips.mailid });
      // Tips travel as protobuf bytes and are parsed back in initData with NewMailTips.parseFrom;
      // the message id is only added alongside them.
      localIntent.putExtra("extra_mail_tips", MessageNano.toByteArray(mailTips));
      localIntent.putExtra("extra_message_id", messageId);
    }
    return localIntent;
  }

  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    setContentView(R.layout.fragment_container);
    return null;
  }

  @Override
  public void bindView()
  {
  }

  @Override
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    this.conversationId = getIntent().getLongExtra("extra_mail_conversation_id", -1L);
    // A missing extra gives -1 and zero is also rejected, so both fall back to a lookup by remote
    // id. An unknown remote id shows a toast and closes the activity before mail settings or
    // mailFlag are touched.
    if (this.conversationId < 1L)
    {
      long l = getIntent().getLongExtra("extra_mail_conversation_remote_id", 0L);
      ConversationItem localConversationItem = ConversationEngine.getInstance().findItemByRemoteId(l);
      if (localConversationItem == null)
      {
        ToastUtil.showToast(R.string.message_list_no_mail_enterprise_service);
        finish();
        return;
      } 
      this.conversationId = localConversationItem.getId();
    } 
    MailAppUtil.refreshMailSettings();
    try
    {
      // When tips were packed, the reader opens on top of the list for that mail. Any failure
      // while parsing or launching is dropped, so the list still opens.
      if (getIntent().hasExtra("extra_mail_tips"))
      {
        byte[] arrayOfByte = getIntent().getByteArrayExtra("extra_mail_tips");
        WwMail.NewMailTips localNewMailTips = WwMail.NewMailTips.parseFrom(arrayOfByte);
        long l = getIntent().getLongExtra("extra_message_id", 0L);
        ReadMailActivity.startFromTips(localNewMailTips, l, null);
      }
    }
    catch (Throwable localThrowable)
    {
    }
    // Reached only when a conversation was resolved.
    MailAppUtil.mailFlag = true;
  }

  @Override
  public void initView()
  {
    super.initView();
    addListFragment();
  }

  private void addListFragment()
  {
    MailMessageListFragment localMailMessageListFragment = new MailMessageListFragment();
    // Must happen before the fragment's initData, which builds its adapter with this id. All
    // launch extras are also handed over as fragment arguments.
    localMailMessageListFragment.setConversationId(this.conversationId);
    if (getIntent() != null)
      localMailMessageListFragment.setArguments(getIntent().getExtras());
    addFragment(localMailMessageListFragment, R.id.fragment_container);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    try
    {
      // Passed on so the fragment's own handling of request codes 2 and 3 runs; any throwable here
      // is dropped.
      getTopFragment().onActivityResult(requestCode, resultCode, data);
    }
    catch (Throwable localThrowable)
    {
    }
  }

  @Override
  protected boolean shouldShowWaterMask()
  {
    return EnterpriseManager.isMailWatermarking();
  }
}
