/*
 * Base row view for a voice message in a conversation list. Binding a message item copies its
 * voice length, file details and keys into fields, sizes the bubble, and restores the play
 * animation and any speech-to-text result. A long press on the bubble can build an action menu
 * (favorite, transform, revoke, more, delete, debug) and runs the chosen Runnable. Voice-to-text
 * is started through VoiceMessageTransformHelper. The view then listens for transform events and
 * redraws a result panel, which is inflated from a stub when first needed and has its own copy,
 * forward and favorite menu. Subclasses supply the direction-specific backgrounds, icon and text
 * color.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.logic.MessageEncryptUtil;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.model.ConversationItem;
import com.tencent.wework.msg.model.IMessageItemDefine;
import com.zhengwu.wuhan.R;

import unnamed.StringUtils;
import unnamed.FavoriteManager;
import unnamed.TpfEventListener;
import unnamed.ConfigFactory;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtil;
import unnamed.LogUtil;
import unnamed.SettingItem;
import unnamed.AppUtils;
import unnamed.MessageItem2;
import unnamed.MessageManager;
import unnamed.RichTextMessageItem;
import unnamed.VoiceMessageTransformHelper;
import unnamed.AudioPlayerManager;
import unnamed.ProximityController;

/**
 * The gesture listener interfaces serve the transform panel's double tap, and TpfEventListener
 * receives the transform and item-operation events this view subscribes to.
 */
public abstract class MessageListVoiceBaseItemView extends MessageListCommonItemView implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnLongClickListener, View.OnTouchListener, TpfEventListener
{
  /**
   * The same array is passed to addEventListener in onVoiceToText and to removeEventListener in
   * onCollapseText, so registration and removal always cover the same topics.
   */
  private static final String[] transformListenerKeys = {
    "voice_message_transform",
    "event_topic_message_item_operation"
  };

  TextView messageContentTV = null;
  private TextView voiceTimeTV = null;
  VoiceAnimComponetView voiceAnimView;
  private View contentContainerView = null;
  /**
   * Key bytes are copied from the bound message by setFileInfo; within this class they are only
   * stored.
   */
  public byte[] keyA;
  public byte[] keyB;
  public byte[] keyC;
  byte[] previewData;
  int contentType;
  String fileId;

  /**
   * Read by isTextMessage and checkNotTransmitting to decide whether the file can be played or
   * transformed; replaced on every bind.
   */
  protected int fileState;
  long mFileSize;
  long encryptSize;
  String mFileName;
  boolean voiceUnread = false;
  /**
   * These two bound the bubble width in setVoiceWidth and are read once, when the view is
   * constructed.
   */
  final int defaultWidth = AppUtils.getDimensionPixelSize2(R.dimen.msg_voice_item_default_width);
  final int maxWidth = AppUtils.getDimensionPixelSize2(R.dimen.msg_voice_item_maxwidth);

  /**
   * Created in initData, so notifyTransformChanged depends on initData having run first.
   */
  private Handler mHandler;
  private Runnable mRunnable;
  private VoiceTransformView voiceTransformView;
  protected GestureDetector gestureDetector;

  public MessageListVoiceBaseItemView(Context paramContext)
  {
    super(paramContext);
  }

  public void bindView()
  {
    super.bindView();
    getmMessageContentTV();
  }

  public void initData(Context paramContext, AttributeSet paramAttributeSet) {
    super.initData(paramContext, paramAttributeSet);
    // The main looper makes the posted list update run on the UI thread, whatever thread delivers
    // the transform event.
    mHandler = new Handler(Looper.getMainLooper());
    mRunnable = new Runnable()
    {
      public void run() {
        // conversationLocalId is read when the runnable runs, so a row rebound to another
        // conversation reports the conversation it shows at that moment.
        AppUtils.getInstance().postEvent("topic_message_list_update", 117, 0, 0, Long.valueOf(conversationLocalId));
      }
    };
  }

  /**
   * Looks up the bubble once and makes this view its click and long-click listener; bindView calls
   * this, so the listeners are in place before the first touch.
   */
  public TextView getmMessageContentTV()
  {
    if (this.messageContentTV == null) {
      this.messageContentTV = ((TextView)findViewById(R.id.voice_message_content));
      this.messageContentTV.setOnClickListener(this);
      this.messageContentTV.setOnLongClickListener(this);
    }
    return this.messageContentTV;
  }

  /**
   * Uses the same view id as getmMessageContentTV, so both getters return the same bubble, each
   * with its own cached field.
   */
  public View getMessageContentContainerView()
  {
    if (this.contentContainerView == null) {
      this.contentContainerView = findViewById(R.id.voice_message_content);
    }
    return this.contentContainerView;
  }

  public VoiceAnimComponetView getvComponetView()
  {
    if (this.voiceAnimView == null)
      this.voiceAnimView = ((VoiceAnimComponetView)findViewById(R.id.voice));
    return this.voiceAnimView;
  }

  /**
   * Runs on every bind because rows are reused: a recycled row must drop an animation left from
   * the message it showed before.
   */
  public void refreshVoiceAnimation() {
    boolean bool = AudioPlayerManager.getInstance().isPlaying(this.conversationLocalId, this.localId, this.subId);
    if (bool)
      getvComponetView().startAnimation();
    else
      getvComponetView().stopAnimation();
  }

  /**
   * For example, 12 gives the label 12" and a bubble width computed from 12 seconds.
   */
  public void setVoiceTime(int voiceTime)
  {
    StringBuffer localStringBuffer = new StringBuffer().append(voiceTime)
      .append("\"");
    getVoiceTimeTextView().setText(localStringBuffer
      .toString());
    setVoiceWidth(voiceTime);
  }

  /**
   * Parameter names differ from the fields: name goes to fileId and content to mFileName, and the
   * keys arrive in the order B, C, A, matching the call in onBindItem.
   */
  public void setFileInfo(String name, String content, long size, long encryptSize, byte[] data, int contentType, byte[] keyB, byte[] keyC, byte[] keyA, int state)
  {
    this.fileId = name;
    this.mFileName = content;
    this.encryptSize = encryptSize;
    this.mFileSize = size;
    this.previewData = data;
    this.contentType = contentType;
    this.keyB = keyB;
    this.keyC = keyC;
    this.keyA = keyA;
    this.fileState = state;
  }

  protected final TextView getVoiceTimeTextView() {
    if (this.voiceTimeTV == null) {
      this.voiceTimeTV = ((TextView)findViewById(R.id.message_item_voicetime));
    }
    return this.voiceTimeTV;
  }

  /**
   * Items are added in a fixed order, and only "more" is unconditional. The tapped position is
   * passed back to runAction on the same list, so each label stays paired with the Runnable added
   * with it.
   */
  @Override
  protected void showLongClickMenu()
  {
    if (canShowContextMenu()) {
      super.showLongClickMenu();
      final DialogUtil.ActionList localActionList = new DialogUtil.ActionList();

      if (canFavorite())
      {
        localActionList.add(AppUtils.getString(R.string.make_favorite), new Runnable()
        {
          public void run()
          {
            MessageListVoiceBaseItemView.this.favoriteMessage();
          }
        });
      }

      addTransformMenu(localActionList);

      if (canRevoke())
      {
        localActionList.add(AppUtils.getString(R.string.revoke), new Runnable()
        {
          public void run()
          {
            MessageListVoiceBaseItemView.this.revokeMessageWithTip();
          }
        });
      }

      localActionList.add(AppUtils.getString(R.string.more), new Runnable()
      {
        public void run()
        {
          MessageListVoiceBaseItemView.this.showMoreActions(true);
        }
      });

      if (canDelete())
      {
        localActionList.add(AppUtils.getString(R.string.delete), new Runnable()
        {
          public void run()
          {
            MessageListVoiceBaseItemView.this.deleteItem();
          }
        });
      }

      // The debug entry appears when either the app-level debug flag or the debug setting is on.
      if ((AppUtils.debugMode) || (SettingItem.debugMode.get().booleanValue())) {
        localActionList.add(AppUtils.getString(R.string.debug_info), new Runnable()
        {
          public void run()
          {
            MessageListVoiceBaseItemView.this.showDebugInfo();
          }
        });
      }

      DialogUtil.showItemList(getContext(), null, localActionList
        .getKeys(), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface paramDialogInterface, int paramInt)
        {
          localActionList.runAction(paramInt);
        }
      });
    }
  }

  /**
   * When the file state counts as text or debug mode is on, a long press on the bubble opens the
   * menu and is consumed, and other views return super's result. In any other state every long
   * press is consumed without showing a menu.
   */
  public boolean onLongClick(View paramView)
  {
    boolean bool1 = false;
    if ((isTextMessage()) || (AppUtils.debugMode)) {
      boolean bool2 = false;
      switch (paramView.getId()) {
      case R.id.voice_message_content:
        bool1 = true;
        showLongClickMenu();
        bool2 = true;
      }

      if ((bool2) || (super.onLongClick(paramView))) bool1 = true;  else bool1 = false;
    }
    else
      bool1 = true;

    return bool1;
  }

  /** A voice can be turned into text once its file is ready and the message is still viewable. */
  private boolean canTransformVoice() {
    return isTextMessage() && isViewable();
  }

  /** While the transform result shows under the voice, the row takes the text background. */
  protected boolean useTextBackground() {
    // Passing false keeps the stub from being inflated just to test visibility.
    return ViewUtil.isVisible(getTransformView(false));
  }

  private boolean isTextMessage() {
    return MessageItem2.isTextType2(this.fileState);
  }

  /**
   * Returns true after showing a toast when the file is not ready: a picture-type state shows the
   * in-transmitting message and any other state shows the error message. Callers such as the
   * incoming onClick stop when it returns true.
   */
  protected boolean checkNotTransmitting()
  {
    boolean bool;
    if (!isTextMessage()) {
      if (MessageItem2.isPictureType(this.fileState))
      {
        ToastUtil.showWithType(R.string.message_list_item_in_transmitting, 1);
        bool = true;
      }
      else {
        ToastUtil.showWithType(R.string.message_list_item_transmitting_error, 1);
        bool = true;
      }
    }
    else {
      bool = false;
    }

    return bool;
  }

  /**
   * All three ids must match; the player callbacks use this to tell their own row from the others.
   */
  public boolean isCurrentVoice(long conversationLocalId, long localId, int subId)
  {
    return (conversationLocalId == this.conversationLocalId) && (localId == this.localId) && (subId == this.subId);
  }

  /** A clip played to its end: the list hears that the play state changed. */
  protected void onPlayFinished()
  {
    AppUtils.getInstance().postEvent("event_topic_message_item_voice_play_state", 0, 0, 0, null);
  }

  /**
   * Plays on the first unread voice that follows this one in the conversation, if any; the
   * player is the shared one, so this row's own clip has already ended.
   */
  protected void playNextVoice()
  {
    // afterThis turns true only after this row's item is passed, so the search begins right after
    // it. For example, in [this, B read, C unread voice] it plays C. If this row's item is not in
    // the list, nothing plays.
    boolean afterThis = false;
    for (MessageItem2 item : MessageManager.getInstance().getMessageList(this.conversationLocalId)) {
      if (afterThis && item.hasVoiceContent() && item.isVoiceUnread()) {
        AudioPlayerManager.getInstance().play(item, !ProximityController.getInstance().enableSensor(false), new AudioPlayerManager.DownloadListener2() {
        });
        return;
      }
      afterThis = afterThis || (item.getLocalId() == this.localId && item.getSubId() == this.subId);
    }
  }

  /**
   * The toast appears only when the player reports a low volume.
   */
  public void showVolumeUpTip()
  {
    if (AudioPlayerManager.getInstance().isVolumeLow())
      ToastUtil.showWithIcon(AppUtils.getString(R.string.message_voice_volume_up), R.drawable.talk_volume);
  }

  // The bubble grows with the voice length: fast up to 10 seconds, slower after that, capped at maxWidth.
  private void setVoiceWidth(int voiceTime) {
    // i is the width added per second for the first ten seconds, and j is a tenth of it, at least
    // 1, for each later second. With a 280 px span, i = 20 and j = 2: 1 s gives defaultWidth, 5 s
    // gives +80, 10 s gives +180, 20 s gives +200, and the maxWidth cap is reached at 60 s.
    int i = (this.maxWidth - this.defaultWidth) / 14;
    int j = i / 10;
    if (j <= 0) {
      j = 1;
    }
    int k = this.defaultWidth;
    if (voiceTime <= 10)
    {
      k = this.defaultWidth + i * (voiceTime - 1);
    }
    else k = this.defaultWidth + j * (voiceTime - 10) + i * 9;
    // Only the upper bound is clamped; a time of 0 gives defaultWidth minus i.
    if (k > this.maxWidth)
    {
      k = this.maxWidth;
    }
    ViewGroup.LayoutParams localLayoutParams = getmMessageContentTV().getLayoutParams();
    localLayoutParams.width = k;
  }

  /**
   * Called by a subclass when this row's own clip starts playing.
   */
  void sendClickPlayEvent() {
    AppUtils.getInstance().postEvent("event_topic_message_item_voice_clickplay", 0, 0, 0, null);
  }

  @Override
  public void onBindItem(ConversationItem conversationItem, MessageItem2 messageItem)
  {
    super.onBindItem(conversationItem, messageItem);
    setVoiceTime(messageItem.getSendState());
    // A null content becomes an empty string, so mFileName is never null after a bind.
    setFileInfo(messageItem.getFileId(), messageItem.getContent() == null ? "" : messageItem
      .getContent().toString(), messageItem
      .getFileSize(), messageItem.getFileSize2(), messageItem
      .getPreviewData(), messageItem.getContentType(), messageItem.getKeyB(), messageItem.getKeyC(), messageItem.getKeyA(), messageItem.getFileState());
    // Transform state lives in the helper, keyed by message id, so a recycled row redraws whatever
    // result belongs to the message it now shows.
    VoiceMessageTransformHelper.TransformInfo localTransformInfo = VoiceMessageTransformHelper.getInstance().getTransformInfo(getMessageID());
    refreshTransformView(localTransformInfo);
    refreshVoiceAnimation();
  }

  /**
   * The entry depends on the helper's state: with no info it offers transform, while transforming
   * it offers stop, and otherwise it offers collapse. Stop and collapse both run onCollapseText.
   * No entry is added unless the runtime flag is on, encryption is off and canTransformVoice
   * holds.
   */
  private void addTransformMenu(DialogUtil.ActionList paramActionList)
  {
    boolean bool1 = AppUtils.runtimeService.isWw160VoiceToText();
    boolean bool2 = MessageEncryptUtil.IsEncryptEnable();

    LogUtil.verbose("MessageListVoiceBaseItemView", new Object[] { "isSupportWw160VoiceToText:", Boolean.valueOf(bool1), "isThirdEncryptEnable:", Boolean.valueOf(bool2) });
    if ((bool1) && (!bool2) && (canTransformVoice()) && (!MessageEncryptUtil.IsEncryptEnable()))
    {
      VoiceMessageTransformHelper.TransformInfo localTransformInfo = VoiceMessageTransformHelper.getInstance().getTransformInfo(getMessageID());
      if (localTransformInfo == null)
        paramActionList.add(AppUtils.getString(R.string.transform_to_text), new Runnable()
        {
          public void run()
          {
            MessageListVoiceBaseItemView.this.onVoiceToText();
          }
        });
      else if (localTransformInfo.isTransforming())
        paramActionList.add(AppUtils.getString(R.string.stop_transform_to_text), new Runnable()
        {
          public void run()
          {
            MessageListVoiceBaseItemView.this.onCollapseText();
          }
        });
      else
        paramActionList.add(AppUtils.getString(R.string.collapse_text), new Runnable()
        {
          public void run()
          {
            MessageListVoiceBaseItemView.this.onCollapseText();
          }
        });
    }
  }

  protected void onVoiceToText()
  {
    LogUtil.verbose("MessageListVoiceBaseItemView", "onVoiceToText");
    // The listener is registered before the transform starts, so no early event for this message
    // is missed.
    AppUtils.getInstance().addEventListener(this, transformListenerKeys);

    if (VoiceMessageTransformHelper.checkNetwork(getContext())) {
      // The count works as a first-use flag. At 0 it is set to 1 and a hint dialog is shown, and
      // the transform starts only from that dialog's positive button. Any later call sees 1 and
      // starts right away.
      int i = ConfigFactory.getInstance().getCommonConfig().getInt("key_voice_to_text_use_count", 0);
      if (i > 0) {
        startVoiceTransform();
      } else {
        // On first use a hint is shown and the transform starts once it is confirmed.
        ConfigFactory.getInstance().getCommonConfig().setInt("key_voice_to_text_use_count", i + 1);
        DialogUtil.showSimpleDialog(getContext(), null, AppUtils.getString(R.string.message_list_voice_transform_first_use), AppUtils.getString(R.string.common_I_know), null, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface paramDialogInterface, int paramInt) {
            switch (paramInt)
            {
            // Any other dismissal does not start the
            // transform.
            case DialogInterface.BUTTON_POSITIVE:
              MessageListVoiceBaseItemView.this.startVoiceTransform();

              break;
            }
          }
        });
      }
    }
  }

  private void startVoiceTransform()
  {
    VoiceMessageTransformHelper.getInstance().startTransform(getMessageID(), getMessage());
  }

  protected abstract int getMessageContentContainerViewBackgroundResource();

  protected abstract int getMessageContentTVBackgroundResource();

  protected abstract int getTransformViewBackground();

  protected abstract int getTransformResultIcon();

  protected abstract int getTransformResultTextColor();

  /**
   * With false, this returns null until the stub has been inflated. With true, it inflates the
   * stub once and sets the background, the result style, the touch listener that feeds the double
   * tap, and the layout listener. Callers that only hide the panel or test it pass false.
   */
  protected final VoiceTransformView getTransformView(boolean paramBoolean)
  {
    if ((this.voiceTransformView == null) && (paramBoolean)) {
      this.voiceTransformView = ((VoiceTransformView)ViewUtil.findStubbedView(this, R.id.vs_voice_transform_result_view, R.id.voice_transform_result_view));

      this.voiceTransformView.setBackgroundResource(getTransformViewBackground());
      this.voiceTransformView.setResultTextAttribuite(getTransformResultIcon(), getTransformResultTextColor());
      this.voiceTransformView.setOnTouchListener(this);
      this.voiceTransformView.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
      {
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
        {
          // The list is told to update only when the view grows taller.
          if (bottom > oldBottom)
            MessageListVoiceBaseItemView.this.notifyTransformChanged();
        }
      });
    }
    return this.voiceTransformView;
  }

  /**
   * On the transform topic, only events whose MessageID equals this row's are acted on. Code 100
   * only schedules a list update, while 101 reloads the info, redraws the panel and shows a
   * failure toast for state 4. Operation events pass only when arg2 equals this context's
   * hashCode.
   */
  public void onTPFEvent(String topic, int msgCode, int arg1, int arg2, Object data)
  {
    if (TextUtils.equals(topic, "voice_message_transform")) {
      IMessageItemDefine.MessageID currentId;
      switch (msgCode)
      {
      case 100:
        currentId = getMessageID();
        if ((data instanceof IMessageItemDefine.MessageID)) {
          IMessageItemDefine.MessageID eventId = (IMessageItemDefine.MessageID)data;
          if (eventId.equals(currentId)) {
            notifyTransformChanged();
          }
        }
        break;
      case 101:
        currentId = getMessageID();
        if ((data instanceof IMessageItemDefine.MessageID)) {
          IMessageItemDefine.MessageID eventId = (IMessageItemDefine.MessageID)data;
          if (eventId.equals(currentId)) {
            VoiceMessageTransformHelper.TransformInfo localTransformInfo = VoiceMessageTransformHelper.getInstance().getTransformInfo(currentId);
            refreshTransformView(localTransformInfo);
            if ((localTransformInfo != null) && (4 == localTransformInfo.state))
              ToastUtil.showWithIcon(AppUtils.getString(R.string.message_list_voice_transform_failed), R.drawable.icon_fail);
          }
        }
        break;
      }
    }
    else if ((TextUtils.equals(topic, "event_topic_message_item_operation")) && 
      (getContext().hashCode() == arg2))
      switch (msgCode) {
      case 104:
        if ((data instanceof IMessageItemDefine.MessageID)) {
          IMessageItemDefine.MessageID eventId = (IMessageItemDefine.MessageID)data;
          if (eventId.getRemoteId() == this.mRemoteId);
        }
        break;
      }
  }

  /**
   * A null info hides the panel. State 4 clears the stored info and hides it. State 3 shows the
   * final text and enables the result menu. A transforming state shows the processing text. The
   * listener stays null unless state is 3, so the result menu is only offered for a finished
   * result.
   */
  private void refreshTransformView(VoiceMessageTransformHelper.TransformInfo paramTransformInfo)
  {
    View.OnLongClickListener listener = null;
    LogUtil.debug("MessageListVoiceBaseItemView", "refreshTransformView transformInfo", paramTransformInfo);
    if (paramTransformInfo == null) {
      ViewUtil.hide(getTransformView(false));
    }
    else if (4 == paramTransformInfo.state) {
      VoiceMessageTransformHelper.getInstance().clearTransform(getMessageID());
      ViewUtil.hide(getTransformView(false));
    } else if (ViewUtil.setVisible(getTransformView(true), 
      3 == paramTransformInfo.state)) {
      getTransformView(true).setResultText(paramTransformInfo.getResultText());

      listener = this.resultLongClickListener;
    } else if (ViewUtil.setVisible(getTransformView(paramTransformInfo
      .isTransforming()), paramTransformInfo
      .isTransforming()))
    {
      getTransformView(true).setProcessingText(paramTransformInfo
        .getResultText());
    }

    if (ViewUtil.isVisible(getTransformView(false)))
    {
      // The panel is made at least as wide as the voice bubble above it.
      getTransformView(true).setMinimumWidth(getMessageContentContainerView().getWidth());
      getTransformView(false).setOnLongClickListener(listener);
    }
  }

  /**
   * The copy action reads the info again when tapped and skips empty text. The favorite action
   * casts the context to Activity, so the row must sit in an Activity.
   */
  private final View.OnLongClickListener resultLongClickListener = new View.OnLongClickListener()
  {
    public boolean onLongClick(View paramView)
    {
      final DialogUtil.ActionList localActionList = new DialogUtil.ActionList();
      localActionList.add(AppUtils.getString(R.string.copy), new Runnable()
      {
        public void run()
        {
          VoiceMessageTransformHelper.TransformInfo localTransformInfo = VoiceMessageTransformHelper.getInstance().getTransformInfo(MessageListVoiceBaseItemView.this.getMessageID());
          if ((localTransformInfo != null) && (!TextUtils.isEmpty(localTransformInfo.getResultText()))) {
            AppUtils.copyText("voice_to_text", localTransformInfo.getResultText());
            ToastUtil.show(R.string.has_copied);
          }
        }
      });
      localActionList.add(AppUtils.getString(R.string.forward), new Runnable()
      {
        public void run() {
          MessageListVoiceBaseItemView.this.startForwardActivity(MessageListVoiceBaseItemView.this.buildTransformMessage(), -1L, 132);
        }
      });
      localActionList.add(AppUtils.getString(R.string.make_favorite), new Runnable()
      {
        public void run() {
          MessageItem2 transformMessage = MessageListVoiceBaseItemView.this.buildTransformMessage();
          if (transformMessage == null) {
            ToastUtil.show(R.string.favorite_fail);
          } else {
            FavoriteManager.getInstance().addFavorite(transformMessage, (Activity)MessageListVoiceBaseItemView.this.getContext());
          }
        }
      });
      DialogUtil.showItemList(MessageListVoiceBaseItemView.this.getContext(), null, localActionList.getKeys(), new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
          localActionList.runAction(paramInt);
        }
      });
      return true;
    }
  };

  /**
   * Builds a rich-text message (type 2) from the result text, sets the original sender, and
   * attaches the voice id as collection app info. The first item built for this conversation is
   * returned with its content set to the plain result text. Missing info gives empty text and an
   * empty voice id.
   */
  private MessageItem2 buildTransformMessage() {
    VoiceMessageTransformHelper.TransformInfo localTransformInfo = VoiceMessageTransformHelper.getInstance().getTransformInfo(getMessageID());
    Message localMessage = MessageManager.buildMessage(2, 
      MessageManager.parseRichMessage(localTransformInfo == null ? "" : localTransformInfo.getResultText()));

    localMessage = MessageManager.setSender(getMessageItem().getSenderId(), localMessage);

    localMessage = CollectionProtocol.FillFakeCollectionMsgAppInfo(1, StringUtils.bytesToString(localTransformInfo == null ? new byte[0] : localTransformInfo.getVoiceId()), localMessage);
    LogUtil.debug("MessageListVoiceBaseItemView", new Object[] { "buildTransformMessage fakeCollectionMsgAppinfo", StringUtils.bytesToString(localMessage.getInfo().fakeCollectionMsgAppinfo) });

    ConversationItem localConversationItem = getConversationItem();
    MessageItem2 transformMessage = AppUtils.getFirst(MessageItem2.buildItems(new RichTextMessageItem(), localConversationItem
      .getId(), localConversationItem.getConversationType(), localMessage));

    if (transformMessage != null) {
      transformMessage.setContent(localTransformInfo == null ? "" : localTransformInfo.getResultText());
    }

    return transformMessage;
  }

  /**
   * Stops the transform, drops the stored info and unsubscribes, so this row gets no transform
   * events until onVoiceToText runs again.
   */
  protected void onCollapseText() {
    LogUtil.debug("MessageListVoiceBaseItemView", "onCollapseText");
    VoiceMessageTransformHelper.stopTransform(getMessage());
    VoiceMessageTransformHelper.getInstance().clearTransform(getMessageID());
    AppUtils.getInstance().removeEventListener(transformListenerKeys, this);
  }

  /**
   * The detector is built on first touch. Its result is returned, so the panel consumes a touch
   * only when the detector does.
   */
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (this.gestureDetector == null) {
      this.gestureDetector = createGestureDetector(getContext(), this, this);
    }
    return this.gestureDetector.onTouchEvent(paramMotionEvent);
  }

  public static GestureDetector createGestureDetector(Context context, GestureDetector.OnGestureListener listener, GestureDetector.OnDoubleTapListener doubleTapListener) {
    GestureDetector gestureDetector = new GestureDetector(context, listener);
    gestureDetector.setOnDoubleTapListener(doubleTapListener);
    // With long press disabled, onLongPress is not called, and a long press reaches the panel's
    // own OnLongClickListener instead.
    gestureDetector.setIsLongpressEnabled(false);
    return gestureDetector;
  }

  /**
   * This and the other gesture callbacks return false or do nothing, so only a double tap consumes
   * events.
   */
  public boolean onDown(MotionEvent e)
  {
    return false;
  }

  public void onShowPress(MotionEvent e)
  {
  }

  public boolean onSingleTapUp(MotionEvent e)
  {
    return false;
  }

  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return false;
  }

  public void onLongPress(MotionEvent e)
  {
  }

  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    return false;
  }

  /**
   * Returns false when there is no transform info, leaving the touch unconsumed; otherwise it
   * opens the full text view with the result.
   */
  public boolean onDoubleTap(MotionEvent e) {
    VoiceMessageTransformHelper.TransformInfo localTransformInfo = VoiceMessageTransformHelper.getInstance().getTransformInfo(getMessageID());
    if (localTransformInfo == null) {
      return false;
    }
    startBigTextActivity(getContext(), getMessageItem().getMessageID(), localTransformInfo.getResultText());
    return true;
  }

  public boolean onDoubleTapEvent(MotionEvent e)
  {
    return false;
  }

  public boolean onSingleTapConfirmed(MotionEvent e)
  {
    return false;
  }

  // Only the last item asks the list to update, so a growing transform result stays visible.
  private void notifyTransformChanged()
  {
    if (isLast()) {
      // Removing the pending runnable before posting merges events that arrive within the delay
      // into one list update.
      this.mHandler.removeCallbacks(this.mRunnable);
      this.mHandler.postDelayed(this.mRunnable, 5L);
    }
  }
}
