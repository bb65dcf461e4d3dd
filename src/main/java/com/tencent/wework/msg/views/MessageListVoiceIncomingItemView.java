/*
 * Incoming-direction voice row: it adds the unread red dot, tap to play or stop through the shared
 * AudioPlayerManager, and the incoming backgrounds and result styling. Player callbacks compare
 * the reported ids with this row's ids, because a single player serves every row. Only the
 * matching row animates, but every callback posts the play-state event.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.ProximityController;
import unnamed.AudioPlayerManager;

public class MessageListVoiceIncomingItemView extends MessageListVoiceBaseItemView
{
  private ImageView unreadPointView;

  public MessageListVoiceIncomingItemView(Context paramContext)
  {
    super(paramContext);
  }

  public int getType()
  {
    return 9;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.message_list_incoming_voice_item_layout;
  }

  @Override
  protected int getContainerLayoutId()
  {
    return R.layout.message_list_incoming_item_container_layout;
  }

  @Override
  protected boolean isIncoming() {
    return true;
  }

  /**
   * The dot is looked up on first use, and the flag is kept in voiceUnread for the base class.
   */
  public void setVoiceUnRead(boolean unread)
  {
    super.setVoiceUnRead(unread);
    LogUtil.info("MessageListVoiceIncomingItemView", new Object[] { "setVoiceUnRead isUnread: ", Boolean.valueOf(unread) });
    this.voiceUnread = unread;
    if (this.unreadPointView == null) {
      this.unreadPointView = ((ImageView)findViewById(R.id.message_item_unread_red_point));
    }
    if (unread)
      ViewUtil.show(this.unreadPointView);
    else
      ViewUtil.hide(this.unreadPointView);
  }

  /**
   * Returns early when checkNotTransmitting has shown its toast. Only the bubble toggles playback;
   * other views get only super's handling.
   */
  public void onClick(View paramView)
  {
    Log.d("MessageListVoiceIncomingItemView", "playVoiceMsg: " + this.fileId + ", " + this.fileState);
    if (!checkNotTransmitting()) {
      super.onClick(paramView);
      switch (paramView.getId()) {
      case R.id.voice_message_content:
        togglePlay();
        break;
      }
    }
  }

  private void notifyPlayStateChanged()
  {
    AppUtils.getInstance().postEvent("event_topic_message_item_voice_play_state", 0, 0, 0, null);
  }

  /**
   * If this row's clip is playing it stops. Otherwise the message is looked up again by its three
   * ids and handed to the player.
   */
  private void togglePlay() {
    if (AudioPlayerManager.getInstance().isPlaying(this.conversationLocalId, this.localId, this.subId))
      AudioPlayerManager.getInstance().stopPlay();
    else
      AudioPlayerManager.getInstance().play(MessageManager.getInstance().findMessage(this.conversationLocalId, this.localId, this.subId), 
        !ProximityController.getInstance()
        .enableSensor(false), new AudioPlayerManager.DownloadListener2()
      {
        @Override
        public void onPlayStop(int paramInt, long paramLong1, long paramLong2, int paramInt1) {
          // Stop and finish both end the animation only on the matching row.
          if (MessageListVoiceIncomingItemView.this.isCurrentVoice(paramLong1, paramLong2, paramInt1)) {
            MessageListVoiceIncomingItemView.this.getvComponetView().stopAnimation();
          }
          MessageListVoiceIncomingItemView.this.notifyPlayStateChanged();
        }

        @Override
        public void onPlayStart(int paramInt, long paramLong1, long paramLong2, int paramInt1) {
          // The volume tip, the animation and the click-play event apply only to the row whose
          // clip started.
          if (MessageListVoiceIncomingItemView.this.isCurrentVoice(paramLong1, paramLong2, paramInt1)) {
            MessageListVoiceIncomingItemView.this.showVolumeUpTip();
            MessageListVoiceIncomingItemView.this.getvComponetView().startAnimation();
            MessageListVoiceIncomingItemView.this.sendClickPlayEvent();
          }
          MessageListVoiceIncomingItemView.this.notifyPlayStateChanged();
        }

        @Override
        public void onPlayPause(int paramInt, long paramLong1, long paramLong2, int paramInt1) {
        }

        @Override
        public void onPlayFinish(int paramInt, long paramLong1, long paramLong2, int paramInt1) {
          if (MessageListVoiceIncomingItemView.this.isCurrentVoice(paramLong1, paramLong2, paramInt1)) {
            MessageListVoiceIncomingItemView.this.getvComponetView().stopAnimation();
          }
          MessageListVoiceIncomingItemView.this.notifyPlayStateChanged();
        }

        @Override
        public void onRelease()
        {
        }
      });
  }

  @Override
  public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem)
  {
    super.onBindItem(conversationItem, messageItem);
    setVoiceUnRead(messageItem.isVoiceUnread());
  }

  protected int getTransformResultIcon()
  {
    return R.drawable.voice_transform_incoming_result_icon;
  }

  protected int getTransformResultTextColor()
  {
    return AppUtils.getColor(R.color.color_ffb2b2b2);
  }

  protected int getTransformViewBackground()
  {
    return R.drawable.message_list_voice_incoming_item_transform_view_background;
  }

  @Override
  protected void onVoiceToText()
  {
    // The voice is marked read before the transform starts, so converting it counts as listening.
    MessageManager.getInstance().markVoiceRead(this.conversationLocalId, this.localId, this.subId);
    super.onVoiceToText();
  }

  /**
   * While the transform panel is visible, the row uses the text background instead of the voice
   * bubble background.
   */
  protected int getBackgroundResourceId()
  {
    return useTextBackground() ? R.drawable.message_list_text_item_view_incoming_background : getMessageContentTVBackgroundResource();
  }

  protected int getMessageContentTVBackgroundResource()
  {
    return R.drawable.message_incoming_text_background;
  }

  protected int getMessageContentContainerViewBackgroundResource()
  {
    return R.drawable.message_incoming_text_normal;
  }
}
