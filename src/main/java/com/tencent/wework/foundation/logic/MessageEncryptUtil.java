/*
 * Static helpers that callers use instead of reaching MessageEncryptService and
 * ConversationService directly. Most native-backed entry points first check that a profile exists;
 * when none does they report a failure code through the callback, and otherwise they delegate to
 * the current profile's service. Other helpers read the encrypted bit from a message flag, check
 * decrypt results, and pull a session id out of serialized video, file or forwarded-message
 * content. The forwarding flow runs transformThirdKeyMessageVctList(Message, ...) through a chain
 * of gates, compares the message's session id with the favourites session id, and only then calls
 * the array overload, which reaches the native transform. Two dialog helpers show the encrypt or
 * decrypt forward notice.
 */
package com.tencent.wework.foundation.logic;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.foundation.callback.CaptchaCallback;
import com.tencent.wework.foundation.callback.CryptMessageVctListCallback;
import com.tencent.wework.foundation.callback.DecryptConvMessageCallback;
import com.tencent.wework.foundation.callback.DecryptFileCallback;
import com.tencent.wework.foundation.callback.DecryptMsgCallback;
import com.tencent.wework.foundation.callback.GetSdkVerifyInfoCallback;
import com.tencent.wework.foundation.callback.SendCaptchaCallback;
import com.tencent.wework.foundation.common.MessageNanoWrapper;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.model.ConversationItem;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AppUtils;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageItem2;
import unnamed.StringUtils2;

public class MessageEncryptUtil
{
  /**
   * These values go to DecryptFile as encryptType; getEncryptTypeByCdnType only ever yields 0, 1
   * or 3.
   */
  public static final int ENCRYPT_TYPE_AUDIO = 2;
  public static final int ENCRYPT_TYPE_FILE = 0;
  public static final int ENCRYPT_TYPE_IMAGE = 3;
  public static final int ENCRYPT_TYPE_TEXT = 4;
  public static final int ENCRYPT_TYPE_VIDEO = 1;
  public static final String TAG = "MessageEncryptUtil";
  
  /**
   * Maps a CDN type to an encrypt type: CDN types 1, 2 and 3 give 3 (image), 4 gives 1 (video),
   * and anything else gives 0 (file). For example, cdnType 2 gives 3, and cdnType 7 gives 0.
   */
  public static int getEncryptTypeByCdnType(int cdnType)
  {
    int i = 0;
    switch (cdnType)
    {
    case 1: 
    case 2: 
    case 3: 
      i = 3;
      break;
    case 4: 
      i = 1;
      break;
    default: 
      break;
    }
    return i;
  }
  
  /**
   * With no profile, the callback gets -1 and a null result and the native decrypt is never
   * called. The handle read here only feeds the log, because the service forwards its own stored
   * handle.
   */
  public static void DecryptFile(byte[] sessionId, String filePath, byte[] randomKey, byte[] encryptKey, int encryptType, DecryptFileCallback decryptFileCallback)
  {
    if (!AccountManager.IsProfileExist())
    {
      Logger.w("MessageEncryptUtil", "DecryptFile isProfileExist false");
      if (decryptFileCallback != null) {
        decryptFileCallback.onResult(-1, null);
      }
    }
    else
    {
      long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      getMessageEncryptService().DecryptFile(sessionId, filePath, randomKey, encryptKey, encryptType, decryptFileCallback);
      Logger.d("MessageEncryptUtil", new Object[] { "DecryptFile handle: ", Long.valueOf(handle), " filePath: ", filePath });
    }
  }
  
  /**
   * Has no profile check, unlike the other entry points; the request goes straight to
   * ConversationService and the log follows.
   */
  public static void DecryptMessage(byte[] sessionId, Message message, DecryptMsgCallback decryptMsgCallback)
  {
    ConversationService.getService().decryptMessage(sessionId, message, decryptMsgCallback);
    Logger.d("MessageEncryptUtil", new Object[] { "DecryptMessage sessionId: ", sessionId, Integer.valueOf(AppUtils.getLength(sessionId)) });
  }
  
  /**
   * The decrypt request is issued before any null checks, so those checks only protect the log
   * line. A missing conversation or info logs remoteId 0, and missing extras log an empty session
   * id.
   */
  public static void DecryptMessage(Conversation conversation, Message message, DecryptConvMessageCallback decryptConvMessageCallback)
  {
    ConversationService.getService().decryptMessage(conversation, message, decryptConvMessageCallback);
    long remoteId;
    byte[] sessionId;
    if ((conversation == null) || (conversation.getInfo() == null)) {
      remoteId = 0L;
    } else {
      remoteId = conversation.getInfo().remoteId;
    }
    if ((conversation != null) && (conversation.getInfo() != null) && (conversation.getInfo().extras != null)) {
      sessionId = conversation.getInfo().extras.sessionId;
    } else {
      sessionId = new byte[0];
    }
    Logger.d("MessageEncryptUtil", new Object[] { "DecryptMessage sessionId: ", sessionId, Integer.valueOf(AppUtils.getLength(sessionId)), " remoteId: ", Long.valueOf(remoteId) });
  }
  
  /**
   * A null message or info returns false with a warning, never an exception.
   */
  public static boolean IsEncryptMessage(Message message)
  {
    boolean encrypted = false;
    if ((message == null) || (message.getInfo() == null)) {
      Logger.w("MessageEncryptUtil", "IsEncryptMessage message or message.getInfo() is null");
    } else {
      encrypted = IsEncryptMessage(message.getInfo().flag);
    }
    return encrypted;
  }
  
  /**
   * Tests bit 15 (0x8000, 32768). For example, flag 0x8001 gives true, and flag 0x0001 gives
   * false.
   */
  public static boolean IsEncryptMessage(int flag)
  {
    return 32768 == (flag & 0x8000);
  }
  
  /**
   * True only when the message and its extras are present, the encrypted bit is set and decryptRet
   * is nonzero. A plain message never counts as failed, and a null input returns false here just
   * as IsMessageDecryptSucc(Message) does, so the two are not negations of each other.
   */
  public static boolean IsMessageDecryptFail(WwMessage.Message message)
  {
    return (message != null) && (message.extras != null) && (IsEncryptMessage(message.flag)) && (!IsMessageDecryptSucc(message.extras.decryptRet));
  }
  
  public static boolean IsMessageDecryptSucc(Message message)
  {
    boolean succeeded = false;
    if ((message == null) || (message.getInfo() == null) || (message.getInfo().extras == null)) {
      Logger.w("MessageEncryptUtil", "IsMessageDecryptSucc message or message.getInfo() or message.getInfo().extras is null");
    } else {
      succeeded = IsMessageDecryptSucc(message.getInfo().extras.decryptRet);
    }
    return succeeded;
  }
  
  public static boolean IsMessageDecryptSucc(int decryptRet)
  {
    // Only 0 means success; any other value, negative or positive, counts as failure.
    return decryptRet == 0;
  }
  
  /**
   * Each call makes a native query and writes two log lines. The profile-guarded helpers below
   * call it only to add the result to their logs.
   */
  public static boolean IsEncryptEnable()
  {
    boolean enabled = getMessageEncryptService().IsEncryptEnable();
    Logger.d("MessageEncryptUtil", new Object[] { "IsEncryptEnable ret: ", Boolean.valueOf(enabled) });
    return enabled;
  }
  
  public static byte[] GetFavSessionId()
  {
    return getMessageEncryptService().GetFavSessionId();
  }
  
  /**
   * Reports -1 when there is no profile. getSdkVerifyInfo, SendCaptcha and the array transform
   * report 1 in the same case, so callers must not assume one shared code.
   */
  public static void VerifyCaptcha(String captcha, CaptchaCallback captchaCallback)
  {
    if (!AccountManager.IsProfileExist())
    {
      Logger.w("MessageEncryptUtil", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY VerifyCaptcha isProfileExist false");
      if (captchaCallback != null) {
        captchaCallback.onResult(-1);
      }
    }
    else
    {
      long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      getMessageEncryptService().VerifyCaptcha(captcha, captchaCallback);
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY VerifyCaptcha handle: ", Long.valueOf(handle), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()) });
    }
  }
  
  public static void getSdkVerifyInfo(GetSdkVerifyInfoCallback getSdkVerifyInfoCallback)
  {
    if (!AccountManager.IsProfileExist())
    {
      Logger.w("MessageEncryptUtil", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo isProfileExist false");
      if (getSdkVerifyInfoCallback != null) {
        getSdkVerifyInfoCallback.onResult(1, null);
      }
    }
    else
    {
      long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      getMessageEncryptService().getSdkVerifyInfo(getSdkVerifyInfoCallback);
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo handle: ", Long.valueOf(handle), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()) });
    }
  }
  
  /**
   * Returns "" when the message or info is null, the content type is not listed, or parsing
   * throws. Otherwise it returns the session id decoded from the content by bytesToStringSafe.
   */
  public static String getSessionIdByMessage(Message message)
  {
    String sessionId = "";
    if ((message == null) || (message.getInfo() == null)) {
      return sessionId;
    }
    switch (message.getInfo().contentType)
    {
    // For forwarded lists, the result is the first entry's session id that equals the favourites
    // session id. If no entry matches, the result stays "" even when entries carry other session
    // ids.
    case 4: 
    case 36: 
      try
      {
        WwRichmessage.ForwardMessages forwardMessages = WwRichmessage.ForwardMessages.parseFrom(message.getInfo().content);
        if ((forwardMessages != null) && (forwardMessages.messages != null)) {
          for (WwRichmessage.ForwardMessage forwardMessage : forwardMessages.messages)
          {
            if (forwardMessage == null) {
              continue;
            }
            String entrySessionId = "";
            if (MessageItem2.isVideoType(forwardMessage.contenttype))
            {
              WwRichmessage.VideoMessage videoMessage = forwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE);
              if (videoMessage != null) {
                entrySessionId = StringUtils2.bytesToStringSafe(videoMessage.sessionId);
              } else {
                entrySessionId = "";
              }
            }
            else if (MessageItem2.isVoiceType(forwardMessage.contenttype))
            {
              WwRichmessage.FileMessage fileMessage = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
              if (fileMessage != null) {
                entrySessionId = StringUtils2.bytesToStringSafe(fileMessage.sessionId);
              }
            }
            else if (MessageItem2.isFileType(forwardMessage.contenttype))
            {
              WwRichmessage.FileMessage fileMessage = forwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
              if (fileMessage != null) {
                entrySessionId = StringUtils2.bytesToStringSafe(fileMessage.sessionId);
              } else {
                entrySessionId = "";
              }
            }
            else
            {
              entrySessionId = "";
            }
            // GetFavSessionId is fetched again for every entry, and the break stops at the first
            // match.
            if ((!TextUtils.isEmpty(entrySessionId)) && (entrySessionId.equals(StringUtils2.bytesToStringSafe(GetFavSessionId()))))
            {
              sessionId = entrySessionId;
              break;
            }
          }
        }
      }
      catch (Throwable ignored) {}
      break;
    // These content types are parsed as a VideoMessage.
    case 5: 
    case 17: 
    case 22: 
    case 23: 
    case 51: 
      try
      {
        sessionId = StringUtils2.bytesToStringSafe(WwRichmessage.VideoMessage.parseFrom(message.getInfo().content).sessionId);
      }
      catch (Throwable ignored) {}
      break;
    // These content types are parsed as a FileMessage.
    case 7: 
    case 8: 
    case 14: 
    case 15: 
    case 19: 
    case 20: 
    case 48: 
    case 49: 
      try
      {
        sessionId = StringUtils2.bytesToStringSafe(WwRichmessage.FileMessage.parseFrom(message.getInfo().content).sessionId);
      }
      catch (Throwable ignored) {}
      break;
    default: 
      break;
    }
    return sessionId;
  }
  
  /**
   * The gates run in order, and the first one to fail reports its code with a null result: -3 when
   * encryption is disabled, -4 when the conversation has no session id, -6 when the conversation
   * needs no encryption, -1 when the message or its info is null, and -2 when the message's
   * session id is not the favourites one. Only a message that passes every gate reaches the native
   * transform.
   */
  public static void transformThirdKeyMessageVctList(Message message, ConversationItem conversationItem, CryptMessageVctListCallback cryptMessageVctListCallback)
  {
    if (!IsEncryptEnable())
    {
      if (cryptMessageVctListCallback != null) {
        cryptMessageVctListCallback.onResult(-3, null);
      }
    }
    else if (AppUtils.isEmpty6(conversationItem.getSessionId()))
    {
      if (cryptMessageVctListCallback != null) {
        cryptMessageVctListCallback.onResult(-4, null);
      }
    }
    else if (!ConversationService.getService().conversationNeedEncrypt(conversationItem.getConversation()))
    {
      if (cryptMessageVctListCallback != null) {
        cryptMessageVctListCallback.onResult(-6, null);
      }
    }
    else if ((message == null) || (message.getInfo() == null))
    {
      if (cryptMessageVctListCallback != null) {
        cryptMessageVctListCallback.onResult(-1, null);
      }
    }
    else
    {
      String favSessionId = null;
      String sessionId = getSessionIdByMessage(message);
      boolean isFavSession = false;
      // An empty session id skips the favourites lookup, leaving favSessionId null in the log and
      // isFavSession false, so the result is -2.
      if (!TextUtils.isEmpty(sessionId))
      {
        favSessionId = StringUtils2.bytesToStringSafe(GetFavSessionId());
        isFavSession = sessionId.equals(favSessionId);
      }
      Logger.d("MessageEncryptUtil", new Object[] { "transformThirdKeyMessageVctList ", Integer.valueOf(message.getInfo().contentType), favSessionId, sessionId, conversationItem.getSessionId(), Integer.valueOf(AppUtils.getLength(conversationItem.getSessionId())), Boolean.valueOf(isFavSession) });
      if (isFavSession)
      {
        // A null conversation session id becomes an empty array. The single message is wrapped in
        // a one-element array for the batch overload.
        byte[] toSessionId = conversationItem.getSessionId() == null ? new byte[0] : conversationItem.getSessionId();
        transformThirdKeyMessageVctList(new Message[] { message }, toSessionId, cryptMessageVctListCallback);
      }
      else if (cryptMessageVctListCallback != null)
      {
        cryptMessageVctListCallback.onResult(-2, null);
      }
    }
  }
  
  public static void transformThirdKeyMessageVctList(Message[] messages, byte[] toSessionId, CryptMessageVctListCallback cryptMessageVctListCallback)
  {
    if (!AccountManager.IsProfileExist())
    {
      Logger.w("MessageEncryptUtil", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY nativeTransformThirdKeyMessageVctList isProfileExist false");
      if (cryptMessageVctListCallback != null) {
        cryptMessageVctListCallback.onResult(1, null);
      }
    }
    else
    {
      // The handle only feeds the log; the service forwards its own. The vid comes from
      // AccountManager at call time.
      long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      getMessageEncryptService().transformThirdKeyMessageVctList(AccountManager.getVid(), messages, toSessionId, cryptMessageVctListCallback);
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY nativeTransformThirdKeyMessageVctList handle: ", Long.valueOf(handle), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()), " to_session_id: ", toSessionId, Integer.valueOf(AppUtils.getLength(toSessionId)) });
    }
  }
  
  /**
   * Turns each forwarded entry of video, voice or file type into a standalone item. Each item
   * inherits conversation type, conversation id, sender and send time from the parent item, and
   * takes its content type from the entry. Null inputs give an empty list.
   */
  public static List<MessageItem2> splitForwardMessages(WwRichmessage.ForwardMessages forwardMessages, MessageItem2 messageItem)
  {
    List<MessageItem2> items = new ArrayList<>();
    if ((forwardMessages == null) || (messageItem == null)) {
      return items;
    }
    for (WwRichmessage.ForwardMessage forwardMessage : forwardMessages.messages)
    {
      Message message = Message.NewMessage();
      WwMessage.Message info = new WwMessage.Message();
      if (MessageItem2.isVideoType(forwardMessage.contenttype)) {
        info.content = MessageNanoWrapper.toByteArray(forwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE));
      } else if (MessageItem2.isVoiceType(forwardMessage.contenttype)) {
        info.content = MessageNanoWrapper.toByteArray(forwardMessage.getExtension(WwRichmessage.fILEMESSAGE));
      } else if (MessageItem2.isFileType(forwardMessage.contenttype)) {
        info.content = MessageNanoWrapper.toByteArray(forwardMessage.getExtension(WwRichmessage.fILEMESSAGE));
      }
      // Entries for which AppUtils.getLength reports no content are skipped, so the list can be
      // shorter than the forwarded list.
      if (AppUtils.getLength(info.content) <= 0) {
        continue;
      }
      info.convType = messageItem.getConversationType();
      info.conversationId = messageItem.getConversationId();
      info.contentType = forwardMessage.contenttype;
      info.sender = messageItem.getSenderId();
      // The send time is narrowed to int, so values outside the int range wrap around.
      info.sendTime = ((int)messageItem.getSendTime());
      message.setInfo(info);
      // Each built message is turned into a list item through MessageItem2.isSystemConv10040.
      items.add(MessageItem2.isSystemConv10040(message));
    }
    return items;
  }
  
  /**
   * With no profile the callback gets 1, false and null, and no captcha is sent.
   */
  public static void SendCaptcha(SendCaptchaCallback sendCaptchaCallback)
  {
    if (!AccountManager.IsProfileExist())
    {
      Logger.w("MessageEncryptUtil", "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha isProfileExist false");
      if (sendCaptchaCallback != null) {
        sendCaptchaCallback.onResult(1, false, null);
      }
    }
    else
    {
      long handle = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      getMessageEncryptService().SendCaptcha(sendCaptchaCallback);
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha handle: ", Long.valueOf(handle), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()) });
    }
  }
  
  /**
   * True when either argument is null. Otherwise it compares the message's encrypted state with
   * whether the conversation needs encryption: an encrypted message headed for a conversation that
   * needs no encryption gives false, and a plain message headed for a plain conversation gives
   * true.
   */
  public static boolean isSameEncryptMode(MessageItem2 messageItem, ConversationItem conversationItem)
  {
    boolean sameMode;
    if ((messageItem == null) || (conversationItem == null))
    {
      sameMode = true;
    }
    else
    {
      if (messageItem.isEncrypted() == ConversationService.getService().conversationNeedEncrypt(conversationItem.getConversation())) {
        sameMode = true;
      } else {
        sameMode = false;
      }
      // The log queries conversationNeedEncrypt a second time rather than reusing the value just
      // compared.
      Logger.d("MessageEncryptUtil", new Object[] { "isSameEncryptMode ", Boolean.valueOf(sameMode), Boolean.valueOf(messageItem.isEncrypted()), Boolean.valueOf(ConversationService.getService().conversationNeedEncrypt(conversationItem.getConversation())) });
    }
    return sameMode;
  }
  
  public static void setEncryptLocalSwitch(boolean paramBoolean)
  {
    // The one-flag form always passes true as the second flag.
    setEncryptLocalSwitch(paramBoolean, true);
  }
  
  public static void setEncryptLocalSwitch(boolean paramBoolean1, boolean paramBoolean2)
  {
    // The returned service is discarded, since the native setter is static; the lookup still walks
    // the current profile chain.
    getMessageEncryptService();
    MessageEncryptService.setEncryptLocalSwitch(paramBoolean1, paramBoolean2);
  }
  
  public static boolean shouldShowVerifyPage()
  {
    // Stays false when no profile exists, and the native query is then skipped.
    boolean showVerifyPage = false;
    if (!AccountManager.IsProfileExist())
    {
      Logger.w("MessageEncryptUtil", "shouldShowVerifyPage isProfileExist false");
    }
    else
    {
      // The handle is fetched and discarded.
      Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      showVerifyPage = getMessageEncryptService().shouldShowVerifyPage();
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY shouldShowVerifyPage ", Boolean.valueOf(showVerifyPage), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()) });
    }
    return showVerifyPage;
  }
  
  /**
   * Shows nothing if a dialog is already showing or the context is null. Any error from building
   * the dialog is logged, not thrown, so callers never see it.
   */
  public static void showDecryptAndForward(Context context)
  {
    if (DialogUtil.isShowing())
    {
      Logger.w("MessageEncryptUtil", "showDecryptAndForward DialogUtil.isShowing");
    }
    else if (context == null)
    {
      Logger.w("MessageEncryptUtil", "showDecryptAndForward activity is null");
    }
    else
    {
      try
      {
        DialogUtil.showConfirmDialog(context, null, AppUtils.getString(R.string.decrypt_and_forward), AppUtils.getString(R.string.common_ok), null);
      }
      catch (Throwable e)
      {
        Logger.w("MessageEncryptUtil", new Object[] { "showDecryptAndForward ", e });
      }
    }
  }
  
  public static void showEncryptAndForward(Context context)
  {
    if (DialogUtil.isShowing())
    {
      Logger.w("MessageEncryptUtil", "showEncryptAndForward DialogUtil.isShowing");
    }
    else if (context == null)
    {
      Logger.w("MessageEncryptUtil", "showEncryptAndForward activity is null");
    }
    else
    {
      try
      {
        DialogUtil.showConfirmDialog(context, null, AppUtils.getString(R.string.encrypt_and_forward), AppUtils.getString(R.string.common_ok), null);
      }
      catch (Throwable e)
      {
        Logger.w("MessageEncryptUtil", new Object[] { "showEncryptAndForward ", e });
      }
    }
  }
  
  /**
   * The discarded service lookup mirrors setEncryptLocalSwitch; the forced-failure flag is set
   * through the static native.
   */
  public static void setForceThirdEncryptFalied(boolean forceFailed)
  {
    getMessageEncryptService();
    MessageEncryptService.setForceThirdEncryptFalied(forceFailed);
  }
  
  /**
   * Resolved fresh on every call with no caching, so each helper acts on whichever profile is
   * current at the moment it is called.
   */
  public static MessageEncryptService getMessageEncryptService()
  {
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMessageEncryptService();
  }
}
