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

/**
 * Static facade over the current profile's MessageEncryptService. Most entry points first check
 * AccountManager.IsProfileExist and, without a profile, answer through the callback. The failure
 * code differs by method: -1 for DecryptFile and VerifyCaptcha, and 1 for getSdkVerifyInfo,
 * SendCaptcha and the array form of transformThirdKeyMessageVctList. A null callback is allowed
 * and then receives nothing.
 */
public class MessageEncryptUtil
{
  public static final int ENCRYPT_TYPE_AUDIO = 2;
  public static final int ENCRYPT_TYPE_FILE = 0;
  public static final int ENCRYPT_TYPE_IMAGE = 3;
  public static final int ENCRYPT_TYPE_TEXT = 4;
  public static final int ENCRYPT_TYPE_VIDEO = 1;
  public static final String TAG = "MessageEncryptUtil";
  
  /**
   * CDN types 1, 2 and 3 map to ENCRYPT_TYPE_IMAGE (3), and 4 maps to ENCRYPT_TYPE_VIDEO (1).
   * Anything else falls back to ENCRYPT_TYPE_FILE (0). For example, 2 gives 3 and 9 gives 0. AUDIO
   * and TEXT are never returned.
   */
  public static int getEncryptTypeByCdnType(int paramInt)
  {
    int i = 0;
    switch (paramInt)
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
  
  public static void DecryptFile(byte[] paramArrayOfByte1, String paramString, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, int paramInt, DecryptFileCallback decryptFileCallback)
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
      // The handle is read only for the log line below.
      long l = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      getMessageEncryptService().DecryptFile(paramArrayOfByte1, paramString, paramArrayOfByte2, paramArrayOfByte3, paramInt, decryptFileCallback);
      Logger.d("MessageEncryptUtil", new Object[] { "DecryptFile handle: ", Long.valueOf(l), " filePath: ", paramString });
    }
  }
  
  public static void DecryptMessage(byte[] paramArrayOfByte, Message paramMessage, DecryptMsgCallback decryptMsgCallback)
  {
    ConversationService.getService().decryptMessage(paramArrayOfByte, paramMessage, decryptMsgCallback);
    Logger.d("MessageEncryptUtil", new Object[] { "DecryptMessage sessionId: ", paramArrayOfByte, Integer.valueOf(AppUtils.getLength(paramArrayOfByte)) });
  }
  
  public static void DecryptMessage(Conversation paramConversation, Message paramMessage, DecryptConvMessageCallback decryptConvMessageCallback)
  {
    // Decryption is requested first. The fields below exist only for the log: a missing info logs
    // remoteId 0, and missing extras log an empty session id.
    ConversationService.getService().decryptMessage(paramConversation, paramMessage, decryptConvMessageCallback);
    long l;
    byte[] arrayOfByte;
    if ((paramConversation == null) || (paramConversation.getInfo() == null)) {
      l = 0L;
    } else {
      l = paramConversation.getInfo().remoteId;
    }
    if ((paramConversation != null) && (paramConversation.getInfo() != null) && (paramConversation.getInfo().extras != null)) {
      arrayOfByte = paramConversation.getInfo().extras.sessionId;
    } else {
      arrayOfByte = new byte[0];
    }
    Logger.d("MessageEncryptUtil", new Object[] { "DecryptMessage sessionId: ", arrayOfByte, Integer.valueOf(AppUtils.getLength(arrayOfByte)), " remoteId: ", Long.valueOf(l) });
  }
  
  public static boolean IsEncryptMessage(Message paramMessage)
  {
    boolean bool = false;
    if ((paramMessage == null) || (paramMessage.getInfo() == null)) {
      Logger.w("MessageEncryptUtil", "IsEncryptMessage message or message.getInfo() is null");
    } else {
      bool = IsEncryptMessage(paramMessage.getInfo().flag);
    }
    return bool;
  }
  
  public static boolean IsEncryptMessage(int paramInt)
  {
    // Only bit 15 matters. For example, flag 0x8001 gives true and 0x7FFF gives false.
    return 32768 == (paramInt & 0x8000);
  }
  
  public static boolean IsMessageDecryptFail(WwMessage.Message paramMessage)
  {
    // A message counts as failed only when it is flagged encrypted and decryptRet is non-zero. A
    // null message or null extras gives false, so such a message is neither failed here nor
    // successful in IsMessageDecryptSucc.
    return (paramMessage != null) && (paramMessage.extras != null) && (IsEncryptMessage(paramMessage.flag)) && (!IsMessageDecryptSucc(paramMessage.extras.decryptRet));
  }
  
  public static boolean IsMessageDecryptSucc(Message paramMessage)
  {
    boolean bool = false;
    if ((paramMessage == null) || (paramMessage.getInfo() == null) || (paramMessage.getInfo().extras == null)) {
      Logger.w("MessageEncryptUtil", "IsMessageDecryptSucc message or message.getInfo() or message.getInfo().extras is null");
    } else {
      bool = IsMessageDecryptSucc(paramMessage.getInfo().extras.decryptRet);
    }
    return bool;
  }
  
  public static boolean IsMessageDecryptSucc(int paramInt)
  {
    // Zero is the only success code.
    return paramInt == 0;
  }
  
  public static boolean IsEncryptEnable()
  {
    boolean bool = getMessageEncryptService().IsEncryptEnable();
    Logger.d("MessageEncryptUtil", new Object[] { "IsEncryptEnable ret: ", Boolean.valueOf(bool) });
    return bool;
  }
  
  public static byte[] GetFavSessionId()
  {
    return getMessageEncryptService().GetFavSessionId();
  }
  
  public static void VerifyCaptcha(String paramString, CaptchaCallback captchaCallback)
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
      long l = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      getMessageEncryptService().VerifyCaptcha(paramString, captchaCallback);
      // IsEncryptEnable inside the log makes one more native call and writes its own log line.
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY VerifyCaptcha handle: ", Long.valueOf(l), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()) });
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
      long l = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      getMessageEncryptService().getSdkVerifyInfo(getSdkVerifyInfoCallback);
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY getSdkVerifyInfo handle: ", Long.valueOf(l), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()) });
    }
  }
  
  /**
   * Returns "" for a null message, an unlisted content type, or a parse failure. Types 4 and 36
   * are parsed as forwarded bundles. For those, the result is non-empty only when an inner video,
   * voice or file entry carries a session id equal to the fav session id, and the first such entry
   * wins. The other listed types are parsed directly as VideoMessage or FileMessage.
   */
  public static String getSessionIdByMessage(Message paramMessage)
  {
    String str1 = "";
    if ((paramMessage == null) || (paramMessage.getInfo() == null)) {
      return str1;
    }
    switch (paramMessage.getInfo().contentType)
    {
    case 4: 
    case 36: 
      // Any Throwable from parsing or extension lookup is swallowed. A failure before a match
      // therefore leaves "".
      try
      {
        WwRichmessage.ForwardMessages localForwardMessages = WwRichmessage.ForwardMessages.parseFrom(paramMessage.getInfo().content);
        if ((localForwardMessages != null) && (localForwardMessages.messages != null)) {
          for (WwRichmessage.ForwardMessage localForwardMessage : localForwardMessages.messages)
          {
            if (localForwardMessage == null) {
              continue;
            }
            String str2 = "";
            if (MessageItem2.isVideoType(localForwardMessage.contenttype))
            {
              WwRichmessage.VideoMessage localVideoMessage = localForwardMessage.getExtension(WwRichmessage.vIDEOMESSAGE);
              if (localVideoMessage != null) {
                str2 = StringUtils2.bytesToStringSafe(localVideoMessage.sessionId);
              } else {
                str2 = "";
              }
            }
            else if (MessageItem2.isVoiceType(localForwardMessage.contenttype))
            {
              // Voice entries store their session id in the FileMessage extension, the same as
              // files.
              WwRichmessage.FileMessage localFileMessage = localForwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
              if (localFileMessage != null) {
                str2 = StringUtils2.bytesToStringSafe(localFileMessage.sessionId);
              }
            }
            else if (MessageItem2.isFileType(localForwardMessage.contenttype))
            {
              WwRichmessage.FileMessage localFileMessage = localForwardMessage.getExtension(WwRichmessage.fILEMESSAGE);
              if (localFileMessage != null) {
                str2 = StringUtils2.bytesToStringSafe(localFileMessage.sessionId);
              } else {
                str2 = "";
              }
            }
            else
            {
              str2 = "";
            }
            // The fav session id is fetched from native code again for every entry in the bundle.
            if ((!TextUtils.isEmpty(str2)) && (str2.equals(StringUtils2.bytesToStringSafe(GetFavSessionId()))))
            {
              str1 = str2;
              break;
            }
          }
        }
      }
      catch (Throwable localThrowable) {}
      break;
    case 5: 
    case 17: 
    case 22: 
    case 23: 
    case 51: 
      try
      {
        str1 = StringUtils2.bytesToStringSafe(WwRichmessage.VideoMessage.parseFrom(paramMessage.getInfo().content).sessionId);
      }
      catch (Throwable localThrowable) {}
      break;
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
        str1 = StringUtils2.bytesToStringSafe(WwRichmessage.FileMessage.parseFrom(paramMessage.getInfo().content).sessionId);
      }
      catch (Throwable localThrowable) {}
      break;
    default: 
      break;
    }
    return str1;
  }
  
  /**
   * The checks run in a fixed order, and the first one that fails decides the code. -3 means
   * encryption is disabled. -4 means the conversation session id is empty. -6 means the
   * conversation does not need encryption. -1 means the message or its info is null. -2 means the
   * message's session id does not match the fav session id. Because of this order, a disabled
   * switch yields -3 even for a null message. Only a match forwards the single message to the
   * array overload.
   */
  public static void transformThirdKeyMessageVctList(Message paramMessage, ConversationItem conversationItem, CryptMessageVctListCallback cryptMessageVctListCallback)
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
    else if ((paramMessage == null) || (paramMessage.getInfo() == null))
    {
      if (cryptMessageVctListCallback != null) {
        cryptMessageVctListCallback.onResult(-1, null);
      }
    }
    else
    {
      // Stays null when the message has no session id, and the log then shows null.
      String localObject = null;
      String str = getSessionIdByMessage(paramMessage);
      boolean bool = false;
      if (!TextUtils.isEmpty(str))
      {
        localObject = StringUtils2.bytesToStringSafe(GetFavSessionId());
        bool = str.equals(localObject);
      }
      Logger.d("MessageEncryptUtil", new Object[] { "transformThirdKeyMessageVctList ", Integer.valueOf(paramMessage.getInfo().contentType), localObject, str, conversationItem.getSessionId(), Integer.valueOf(AppUtils.getLength(conversationItem.getSessionId())), Boolean.valueOf(bool) });
      if (bool)
      {
        // Passes an empty array rather than null on to native code.
        byte[] arrayOfByte = conversationItem.getSessionId() == null ? new byte[0] : conversationItem.getSessionId();
        transformThirdKeyMessageVctList(new Message[] { paramMessage }, arrayOfByte, cryptMessageVctListCallback);
      }
      else if (cryptMessageVctListCallback != null)
      {
        cryptMessageVctListCallback.onResult(-2, null);
      }
    }
  }
  
  public static void transformThirdKeyMessageVctList(Message[] paramArrayOfMessage, byte[] paramArrayOfByte, CryptMessageVctListCallback cryptMessageVctListCallback)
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
      long l = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      // AccountManager.getVid() becomes the native call's second argument.
      getMessageEncryptService().transformThirdKeyMessageVctList(AccountManager.getVid(), paramArrayOfMessage, paramArrayOfByte, cryptMessageVctListCallback);
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY nativeTransformThirdKeyMessageVctList handle: ", Long.valueOf(l), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()), " to_session_id: ", paramArrayOfByte, Integer.valueOf(AppUtils.getLength(paramArrayOfByte)) });
    }
  }
  
  /**
   * Builds one item per forwarded entry whose video, voice or file payload serializes to non-empty
   * bytes. Other entries are skipped. Conversation type, conversation id, sender and send time
   * come from the parent item. A null argument yields an empty list.
   */
  public static List<MessageItem2> splitForwardMessages(WwRichmessage.ForwardMessages forwardMessages, MessageItem2 paramMessageItem2)
  {
    List<MessageItem2> localObject1 = new ArrayList<>();
    if ((forwardMessages == null) || (paramMessageItem2 == null)) {
      return localObject1;
    }
    for (WwRichmessage.ForwardMessage localObject2 : forwardMessages.messages)
    {
      Message localMessage = Message.NewMessage();
      WwMessage.Message localMessage1 = new WwMessage.Message();
      if (MessageItem2.isVideoType(localObject2.contenttype)) {
        localMessage1.content = MessageNanoWrapper.toByteArray(localObject2.getExtension(WwRichmessage.vIDEOMESSAGE));
      } else if (MessageItem2.isVoiceType(localObject2.contenttype)) {
        localMessage1.content = MessageNanoWrapper.toByteArray(localObject2.getExtension(WwRichmessage.fILEMESSAGE));
      } else if (MessageItem2.isFileType(localObject2.contenttype)) {
        localMessage1.content = MessageNanoWrapper.toByteArray(localObject2.getExtension(WwRichmessage.fILEMESSAGE));
      }
      if (AppUtils.getLength(localMessage1.content) <= 0) {
        continue;
      }
      localMessage1.convType = paramMessageItem2.getConversationType();
      localMessage1.conversationId = paramMessageItem2.getConversationId();
      localMessage1.contentType = localObject2.contenttype;
      localMessage1.sender = paramMessageItem2.getSenderId();
      // The cast keeps only the low 32 bits of the send time.
      localMessage1.sendTime = ((int)paramMessageItem2.getSendTime());
      localMessage.setInfo(localMessage1);
      localObject1.add(MessageItem2.isSystemConv10040(localMessage));
    }
    return localObject1;
  }
  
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
      long l = Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      getMessageEncryptService().SendCaptcha(sendCaptchaCallback);
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY SendCaptcha handle: ", Long.valueOf(l), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()) });
    }
  }
  
  /**
   * A null argument counts as the same mode. Otherwise the result compares the message's encrypted
   * state with whether the conversation needs encryption. The log asks conversationNeedEncrypt a
   * second time.
   */
  public static boolean isSameEncryptMode(MessageItem2 paramMessageItem2, ConversationItem conversationItem)
  {
    boolean bool;
    if ((paramMessageItem2 == null) || (conversationItem == null))
    {
      bool = true;
    }
    else
    {
      if (paramMessageItem2.isEncrypted() == ConversationService.getService().conversationNeedEncrypt(conversationItem.getConversation())) {
        bool = true;
      } else {
        bool = false;
      }
      Logger.d("MessageEncryptUtil", new Object[] { "isSameEncryptMode ", Boolean.valueOf(bool), Boolean.valueOf(paramMessageItem2.isEncrypted()), Boolean.valueOf(ConversationService.getService().conversationNeedEncrypt(conversationItem.getConversation())) });
    }
    return bool;
  }
  
  /**
   * The second switch flag defaults to true.
   */
  public static void setEncryptLocalSwitch(boolean paramBoolean)
  {
    setEncryptLocalSwitch(paramBoolean, true);
  }
  
  public static void setEncryptLocalSwitch(boolean paramBoolean1, boolean paramBoolean2)
  {
    getMessageEncryptService();
    MessageEncryptService.setEncryptLocalSwitch(paramBoolean1, paramBoolean2);
  }
  
  public static boolean shouldShowVerifyPage()
  {
    // Without a profile the answer is false, and the native side is not asked.
    boolean bool = false;
    if (!AccountManager.IsProfileExist())
    {
      Logger.w("MessageEncryptUtil", "shouldShowVerifyPage isProfileExist false");
    }
    else
    {
      Application.getInstance().GetProfileManager().GetCurrentProfile().getNativeHandle();
      bool = getMessageEncryptService().shouldShowVerifyPage();
      Logger.d("MessageEncryptUtil", new Object[] { "NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY shouldShowVerifyPage ", Boolean.valueOf(bool), AccountManager.getCorpId(), Boolean.valueOf(IsEncryptEnable()) });
    }
    return bool;
  }
  
  public static void showDecryptAndForward(Context paramContext)
  {
    // Nothing is shown if any DialogUtil dialog is already open or there is no context. Errors
    // while showing are logged, not thrown.
    if (DialogUtil.isShowing())
    {
      Logger.w("MessageEncryptUtil", "showDecryptAndForward DialogUtil.isShowing");
    }
    else if (paramContext == null)
    {
      Logger.w("MessageEncryptUtil", "showDecryptAndForward activity is null");
    }
    else
    {
      try
      {
        DialogUtil.showConfirmDialog(paramContext, null, AppUtils.getString(R.string.decrypt_and_forward), AppUtils.getString(R.string.common_ok), null);
      }
      catch (Throwable localThrowable)
      {
        Logger.w("MessageEncryptUtil", new Object[] { "showDecryptAndForward ", localThrowable });
      }
    }
  }
  
  public static void showEncryptAndForward(Context paramContext)
  {
    if (DialogUtil.isShowing())
    {
      Logger.w("MessageEncryptUtil", "showEncryptAndForward DialogUtil.isShowing");
    }
    else if (paramContext == null)
    {
      Logger.w("MessageEncryptUtil", "showEncryptAndForward activity is null");
    }
    else
    {
      try
      {
        DialogUtil.showConfirmDialog(paramContext, null, AppUtils.getString(R.string.encrypt_and_forward), AppUtils.getString(R.string.common_ok), null);
      }
      catch (Throwable localThrowable)
      {
        Logger.w("MessageEncryptUtil", new Object[] { "showEncryptAndForward ", localThrowable });
      }
    }
  }
  
  public static void setForceThirdEncryptFalied(boolean paramBoolean)
  {
    getMessageEncryptService();
    MessageEncryptService.setForceThirdEncryptFalied(paramBoolean);
  }
  
  /**
   * The service is looked up afresh on every call, so a profile switch takes effect on the next
   * call. IsEncryptEnable and GetFavSessionId reach it without the profile check.
   */
  public static MessageEncryptService getMessageEncryptService()
  {
    return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMessageEncryptService();
  }
}
