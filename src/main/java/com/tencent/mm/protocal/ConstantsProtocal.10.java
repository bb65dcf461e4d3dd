package com.tencent.mm.protocal;

import android.os.Build;

import com.tencent.mm.sdk.platformtools.BuildInfo;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.MMApplicationContext;
import com.tencent.mm.sdk.platformtools.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import junit.framework.Assert;

public final class ConstantsProtocal extends ConstantsServerProtocal
{
  public static final String MXM_DynaCfg_AV_Item_Key_Use_OptImage = "UseOptImage";
  public static final String MXM_DynaCfg_AV_Item_Key_Use_OptImage_Recv = "UseOptImageRecv";
  public static final String MXM_DynaCfg_AV_Item_Key_Use_Video_Hash = "UseVideoHash";
  public static final String MXM_DynaCfg_AV_Item_Key_Use_Worker_Auth_Cache = "AndroidUseWorkerAuthCache";
  public static final String MXM_DynaCfg_AV_Item_Key_VOIPBlockIgnoreButton = "VOIPBlockIgnoreButton";
  public static final String MXM_DynaCfg_AV_Item_Key_VOIPCallType = "VOIPCallType";
  public static final String MXM_DynaCfg_AV_Item_Key_VOIPCameraSwitch = "VOIPCameraSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_VOIPShortcutAutoadd = "VOIPShortcutAutoadd";
  public static final String MXM_DynaCfg_AV_Item_Key_VOIPShowInChat = "VOIPShowInChat";
  public static final String MXM_DynaCfg_AV_Item_Key_VoiceFormat = "VoiceFormat";
  public static final String MXM_DynaCfg_AV_Item_Key_VoiceFormatQQ = "VoiceFormatToQQ";
  public static final String MXM_DynaCfg_AV_Item_Key_VoiceNoiseSuppression = "VoiceNoiseSuppression";
  public static final String MXM_DynaCfg_AV_Item_Key_VoiceRate = "VoiceRate";
  public static final String MXM_DynaCfg_AV_Item_Key_VoiceRecognizeSprDataMD5 = "VoiceRecognizeSprDataMD5";
  public static final String MXM_DynaCfg_AV_Item_Key_VoiceRecognizeSprSoMD5 = "VoiceRecognizeSprSoMD5";
  public static final String MXM_DynaCfg_AV_Item_Key_VoiceSamplingRate = "VoiceSamplingRate";
  public static final String MXM_DynaCfg_AV_Item_Key_VoiceVOIPSwitch = "VoiceVOIPSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_VoiceprintEntry = "VoiceprintEntry";
  public static final String MXM_DynaCfg_AV_Item_Key_VoipTimeLogicValue = "VoipTimeLogicValue";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOAccountDetailSwitch = "WCOAccountDetailSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOClosePurchaseEntranceSwitch = "WCOClosePurchaseEntranceSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOEntranceRedDot = "WCOEntranceRedDot";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOEntranceSwitch = "WCOEntranceSwitch";
  /**
   * The key string differs from the constant name; the string is what is looked up.
   */
  public static final String MXM_DynaCfg_AV_Item_Key_WCOFromVoipMaxTime = "WCOMaxTimesForTryShowWcoMainFromVoip";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOInviteFriend = "WCOInviteFriend";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOMaxTimesForShowFeedback = "WCOMaxTimesForShowFeedback";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOPackagePurchaseSwitch = "WCOPackagePurchaseSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOPurchaseSwitch = "WCOPurchaseSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOSecondPurchaseSwitch = "WCOSecondPurchaseSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOShareRule = "WCOShareRule";
  public static final String MXM_DynaCfg_AV_Item_Key_WCOWebPayListSwitch = "WCOWebPayListSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_WakenPushDeepLinkBitSet = "WakenPushDeepLinkBitSet";
  public static final String MXM_DynaCfg_AV_Item_Key_WeAppForbiddenSwitch = "WeAppForbiddenSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_WeChatOutBalanceBottomHiden = "WeChatOutBalanceBottomHiden";
  public static final String MXM_DynaCfg_AV_Item_Key_WeChatOutCountryCodeRestrictionPackageID = "WeChatOutCountryCodeRestrictionPackageID";
  public static final String MXM_DynaCfg_AV_Item_Key_WeChatOutTopCountryCode = "WeChatOutTopCountryCode";
  public static final String MXM_DynaCfg_AV_Item_Key_WearLuckyBlock = "WearLuckyBlock";
  public static final String MXM_DynaCfg_AV_Item_Key_WearPayBlock = "WearPayBlock";
  public static final String MXM_DynaCfg_AV_Item_Key_WebViewDownLoadFileSwitch = "WebViewDownLoadFileSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_WebviewDisableDigestVerify = "WebviewDisableDigestVerify";
  public static final String MXM_DynaCfg_AV_Item_Key_WebviewDownloadTbs = "WebviewDownloadTbs";
  public static final String MXM_DynaCfg_AV_Item_Key_WebviewEnableSecurityComponent = "WebviewEnableSecurityComponent";
  public static final String MXM_DynaCfg_AV_Item_Key_WebviewEnableTbs = "WebviewEnableTbs";
  public static final String MXM_DynaCfg_AV_Item_Key_WebviewEnableTbsDownload = "WebviewEnableTbsDownload";
  public static final String MXM_DynaCfg_AV_Item_Key_WebviewSupportedTbsVersionSection = "WebviewSupportedTbsVersionSection";
  public static final String MXM_DynaCfg_AV_Item_Key_WebviewUseX5KernelSection = "WebviewUseX5KernelSection";
  public static final String MXM_DynaCfg_AV_Item_Key_WebviewX5LogoDisable = "WebviewDisableX5Logo";
  public static final String MXM_DynaCfg_AV_Item_Key_WeiShiShareSnsSightTimeLength = "WeiShiShareSnsSightTimeLength";
  public static final String MXM_DynaCfg_AV_Item_Key_YYBVerifyMarketUseSystemApi = "YYBVerifyMarketUseSystemApi";
  public static final String MXM_DynaCfg_AV_Iten_Key_EnableRecorderCheckUnreasonableData = "EnableRecorderCheckUnreasonableData";
  /**
   * Lookups use the string value, which reads Group even though the constant name reads Grop.
   */
  public static final String MXM_DynaCfg_Device_Item_Key_WeRunLaunchGropRankWeAppSwitch = "WeRunLaunchGroupRankWeAppSwitch";
  public static final String MXM_DynaCfg_Item_Key_LBSShowBindPhone = "LBSShowBindPhone";
  public static final String MXM_DynaCfg_SNS_Weishi_Entrance_times = "SnsUseWeiShiShootingEntranceDisplayTimes";
  public static final String MXM_DynaCig_AV_Item_Key_SnsAdNotifyCommentTimeLimit = "SnsAdNotifyCommentTimeLimit";
  public static final String MXM_DynaCig_AV_Item_Key_SnsAdNotifyLikeTimeLimit = "SnsAdNotifyLikeTimeLimit";
  public static final String MXM_DynaCig_AV_Item_Key_SnsAdNotifyLimit = "SnsAdNotifyLimit";
  public static final String NOTIFY_NEW_FRIEND_PREFS = "notify_newfriend_prep";
  public static final String NOTIFY_PREFS = "notify_prep";
  public static final int NO_ENCRYPT = 0;
  public static final String OPENAPI_URL_FROM_GAME_MESSAGE_CENTER = "gamemessagecenter";
  public static final String OPENAPI_URL_FROM_GROUP_CHAT = "groupmessage";
  public static final String OPENAPI_URL_FROM_MESSAGE = "message";
  public static final String OPENAPI_URL_FROM_SIGNAL_CHAT = "singlemessage";
  public static final String OPENAPI_URL_FROM_TIMELINE = "timeline";
  public static final String OPENAPI_URL_LANG_EN_US = "en_US";
  public static final String OPENAPI_URL_LANG_ZH_CN = "zh_CN";
  public static final String OPENAPI_URL_LANG_ZH_TW = "zh_TW";
  public static final int PAYU_OUTPUT_JSON = 1;
  public static final int PAYU_OUTPUT_XML = 2;
  public static final int PHONEUSE_ADD_EXISTCONTACT = 10114;
  public static final int PHONEUSE_ADD_NEWCONTACT = 10113;
  public static final int PHONEUSE_CALL = 10112;
  public static final int PHONEUSE_COPY = 10115;
  public static final int PHONEUSE_TIME = 10116;
  public static final String READERAPP_INFO_APPID = "READERAPP_APPID_PLACEHOLDER";
  public static final int READERAPP_INFO_TYPE_NEWS = 20;
  public static final int READERAPP_INFO_TYPE_WEIBO = 11;
  public static final int RSA_DECRYPT_WITH_PRIVATEKEY = 2;
  public static final int RSA_ENCRYPT_WITH_PUBLICKEY = 1;
  public static final int SECURE_TUNNEL_SOURCE_JSAPI = 0;
  public static final int SECURE_TUNNEL_SOURCE_TINY_APP = 1;
  public static final int SEND_EMOTION_BY_DETAIL = 11076;
  /**
   * The four methods are distinct bits 1, 2, 4 and 8, so a byte mask can carry any combination of
   * them.
   */
  public static final byte SOTER_AUTHEN_METHOD_FACE = 8;
  public static final byte SOTER_AUTHEN_METHOD_FINGERPRINT = 1;
  public static final byte SOTER_AUTHEN_METHOD_IRIS = 4;
  public static final byte SOTER_AUTHEN_METHOD_VOICE = 2;
  public static final int SOUND_NOTIFY_SVR_FLAG = 2;
  public static final int SUPPORT_MIN_SDK_VERSION = 553713665;
  public static final String SWITCH_CONTACT_PREFS = "switch_contact_prefs";
  public static final int SnsCheckSelfPage = 10077;
  private static final String TAG = "MicroMsg.ConstantsProtocal";
  /**
   * Tenpay uses 0 for XML, while PAYU_OUTPUT_XML is 2. Both use 1 for JSON, so the two sets cannot
   * be swapped.
   */
  public static final int TENPAY_OUTPUT_JSON = 1;
  public static final int TENPAY_OUTPUT_XML = 0;
  public static final int TEXT_NOTIFY_SVR_FLAG = 1;
  public static final int ThumbImgSize = 10921;
  public static final int TimeLineFeedExposure = 13226;
  public static final int UpgradeChannel = 10675;
  /**
   * Selected is 0 and unselected is 1, the reverse of a boolean-style encoding.
   */
  public static final int VALUE_SELECTED_SEND_RAW_IMAGE = 0;
  public static final int VALUE_UNSELECTED_SEND_RAW_IMAGE = 1;
  public static final int VOICEINPUT_IDKEY_ID = 455;
  public static final int WALLET_MIX_BUSINESS_SCENE_DEFAULT = 2;
  public static final int WALLET_MIX_BUSINESS_SCENE_NONE = 1;
  public static final int WALLET_MIX_PAY_SCENE_DEFAULT = 1;
  public static final int WALLET_MIX_PAY_SCENE_OFFLINE = 2;
  public static final int WCDEVICE_SENDDATA_DIRECTION_NOTSET = 0;
  public static final int WCDEVICE_SENDDATA_DIRECTION_TOH5 = 1;
  public static final int WCDEVICE_SENDDATA_DIRECTION_TOSERVER = 2;
  public static final int WCPayTransferMoneyOrderCancleStatus = 2005;
  public static final int WCPayTransferMoneyOrderDueStatus = 2004;
  public static final int WCPayTransferMoneyOrderRejectedStatus = 2002;
  public static final int WCPayTransferMoneyOrderSucceedStatus = 2001;
  public static final int WCPayTransferMoneyOrderTimeOutStatus = 2003;
  /**
   * The transfer order statuses run 2000 to 2005 in the order waiting, succeed, rejected,
   * time-out, due, cancel.
   */
  public static final int WCPayTransferMoneyOrderWaitingRecieveStatus = 2000;
  public static final int WEBPAGE_ACTION_RESULT_CANCEL = 3;
  public static final int WEBPAGE_ACTION_RESULT_FAIL = 2;
  public static final int WEBPAGE_ACTION_RESULT_INIT = 0;
  public static final int WEBPAGE_ACTION_RESULT_SUCCESS = 1;
  public static final int WEBPAGE_ACTION_TYPE_EXPOSE = 3;
  public static final int WEBPAGE_ACTION_TYPE_FAV = 2;
  public static final int WEBPAGE_ACTION_TYPE_FORWARD = 1;
  public static final int WEBPAGE_ACTION_TYPE_OTHER = 0;
  public static final int WEBPAGE_FROM_SCENE_FAV = 4;
  public static final int WEBPAGE_FROM_SCENE_MSG = 2;
  public static final int WEBPAGE_FROM_SCENE_OPEN = 1;
  public static final int WEBPAGE_FROM_SCENE_OTHER = 0;
  public static final int WEBPAGE_FROM_SCENE_TIMELINE = 3;
  public static final int WEBPAGE_NET_TYPE_2G = 2;
  public static final int WEBPAGE_NET_TYPE_3G = 3;
  public static final int WEBPAGE_NET_TYPE_4G = 4;
  public static final int WEBPAGE_NET_TYPE_WIFI = 1;
  public static final int WEBPAGE_TYPE_EXPOSE = 4;
  public static final int WEBPAGE_TYPE_FAV = 3;
  public static final int WEBPAGE_TYPE_QQ = 5;
  public static final int WEBPAGE_TYPE_QZONE = 6;
  public static final int WEBPAGE_TYPE_SHARE_FRIEND = 1;
  public static final int WEBPAGE_TYPE_SHARE_TIMELINE = 2;
  public static final int WEBPAGE_TYPE_UNKNOWN = 0;
  public static final int WEBVIEW_SECURITY_CONTROL = 10417;
  public static final String WEISHI_APPID = "WEISHI_APPID_PLACEHOLDER";
  public static final int WEISHI_BIZ_UIN = -1216949095;
  public static final int WEIXIN_VERIFY_CUSTOMER_TYPE_ENTERPRISE = 1;
  public static final int WEIXIN_VERIFY_CUSTOMER_TYPE_GOVERNMENT = 3;
  public static final int WEIXIN_VERIFY_CUSTOMER_TYPE_MEDIA = 2;
  public static final int WEIXIN_VERIFY_CUSTOMER_TYPE_OTHER_ORGANIZATION = 4;
  public static final int WEIXIN_VERIFY_CUSTOMER_TYPE_PERSONAGE = 5;
  public static final int WXSnsDownloadIp = 10736;
  public static final String XLogSetterReceiverAction = "com.tencent.mm.booter.MMReceivers.LogSeterReceiver";
  public static final int YYB_PKG_SIG_CGI_RET_NoExist = 1;
  public static final int YYB_PKG_SIG_CGI_RET_NoRetry = 4;
  public static final int YYB_PKG_SIG_CGI_RET_OK = 0;
  public static final int YYB_PKG_SIG_CGI_RET_RETRY_CONTINUEIFOVERLIMIT = 2;
  public static final int YYB_PKG_SIG_CGI_RET_RETRY_FAILIFOVERLIMIT = 3;
  /**
   * DEVICE_TYPE, OS_TYPE and OS_VERSION are built once at class load, e.g. "android-30",
   * "android-30" and "30" on SDK 30. They are not final, so other code may reassign them.
   */
  public static String DEVICE_TYPE = "android-" + Build.VERSION.SDK_INT;
  public static final String DEVICE_BRAND;
  public static final String DEVICE_MODEL;
  public static String OS_TYPE = "android-" + Build.VERSION.SDK_INT;
  /**
   * This is built from the manufacturer, not the OS release.
   */
  public static final String OS_NAME = "android-" + Build.MANUFACTURER;
  public static String OS_VERSION = "" + Build.VERSION.SDK_INT;
  public static final String DEVICE_NAME;
  public static long TEST_UIN = 0L;
  public static int CLIENT_VERSION;
  public static boolean IS_RC_VERSION;
  public static boolean IS_TEST_VERSION;
  public static boolean IS_ALPHA_VERSION;
  public static boolean IS_DEV_VERSION;
  public static int SHOOT_PLUGIN_PKG_ID;
  /**
   * These three keys are final and set to null in the static block, so they are always null.
   */
  public static final byte[] MM_INVALID_KEYBUF;
  public static final byte[] MM_INVALID_NEWINIT_KEY;
  public static final byte[] MM_INVALID_MAX_NEWINIT_KEY;
  private final String enableStrangerChat;

  static
  {
    DEVICE_BRAND = Build.BRAND;
    // ABI is appended with no separator, e.g. model "X1" on "arm64-v8a" gives "X1arm64-v8a".
    DEVICE_MODEL = Build.MODEL + Build.CPU_ABI;
    DEVICE_NAME = Build.MANUFACTURER + "-" + Build.MODEL;
    // Integer.decode accepts a "0x" prefix, so BuildInfo.CLIENT_VERSION may be written in hex or
    // decimal.
    CLIENT_VERSION = Integer.decode(BuildInfo.CLIENT_VERSION);
    Assert.assertNotNull(BuildInfo.CLIENT_VERSION);
    try
    {
      // Flag 128 is PackageManager.GET_META_DATA; without it metaData is null. Bundle.getInt
      // returns 0 for a missing key, so a manifest without the entry never overrides a positive
      // version. A null metaData or any lookup failure throws and is caught below, which keeps the
      // decoded build value.
      int metaVersion = MMApplicationContext.getContext().getPackageManager()
          .getApplicationInfo(MMApplicationContext.getPackageName(), 128).metaData
          .getInt("com.tencent.mm.BuildInfo.CLIENT_VERSION");
      // The manifest version wins only if it is a slightly newer release-candidate build.
      if (metaVersion > CLIENT_VERSION && metaVersion - CLIENT_VERSION < 255 && (metaVersion & 0xff) >= 48) {
        // Example: the build value has low byte 0x10 and the manifest value is 0x20 higher with
        // low byte 0x30 (48). The gap of 32 is under 255 and 48 is in the RC range, so the
        // manifest value is taken.
        CLIENT_VERSION = metaVersion;
      }
    }
    catch (Exception e)
    {
      // A failure is logged only as a debug stack. CLIENT_VERSION keeps the value decoded from
      // BuildInfo.
      Log.printDebugStack("MicroMsg.ConstantsProtocal", "", e);
    }
    // The flags must be computed after the manifest override, or they would classify the
    // build-time version instead of the one in effect.
    IS_RC_VERSION = checkRCVersion();
    IS_TEST_VERSION = checkTestVersion();
    IS_ALPHA_VERSION = checkAlphaVersion();
    IS_DEV_VERSION = checkDevVersion();
    SHOOT_PLUGIN_PKG_ID = 5;
    MM_INVALID_KEYBUF = null;
    MM_INVALID_NEWINIT_KEY = null;
    MM_INVALID_MAX_NEWINIT_KEY = null;
  }

  /**
   * The constructor is private, so no code outside this class can create instances. The members
   * are used statically.
   */
  private ConstantsProtocal()
  {
    enableStrangerChat = "EnableStrangerChat";
  }

  /**
   * This replaces CLIENT_VERSION outright and recomputes every flag from it. The manifest check in
   * the static block is not reapplied. The flags read only CLIENT_VERSION, so their order here
   * does not matter.
   */
  public static void setTestVersion(int clientVersion)
  {
    CLIENT_VERSION = clientVersion;
    IS_ALPHA_VERSION = checkAlphaVersion();
    IS_RC_VERSION = checkRCVersion();
    IS_TEST_VERSION = checkTestVersion();
    IS_DEV_VERSION = checkDevVersion();
  }

  // The build kind is encoded in the low byte of the client version.
  private static boolean checkAlphaVersion()
  {
    // The mask keeps the value in 0..255, so the lower bound never fails. Low bytes 0..15 also
    // satisfy checkDevVersion, so a dev build is always an alpha build too. 16..47 is alpha only.
    return (CLIENT_VERSION & 0xff) >= 0 && (CLIENT_VERSION & 0xff) <= 47;
  }

  private static boolean checkDevVersion()
  {
    return (CLIENT_VERSION & 0xff) >= 0 && (CLIENT_VERSION & 0xff) <= 15;
  }

  private static boolean checkTestVersion()
  {
    // IS_TEST_VERSION is always false, whatever CLIENT_VERSION holds.
    return false;
  }

  private static boolean checkRCVersion()
  {
    // The mask caps the value at 255, so any low byte of 48 or more is RC. RC never overlaps alpha
    // or dev.
    return (CLIENT_VERSION & 0xff) >= 48 && (CLIENT_VERSION & 0xff) <= 255;
  }

  /**
   * Only static fields declared on this class are scanned; getDeclaredFields skips those inherited
   * from ConstantsServerProtocal. The first static name with one of the three prefixes logs and
   * returns false. Instance fields such as enableStrangerChat are never checked.
   */
  private static boolean checkConstantsServerProtocal()
  {
    Field[] fields = ConstantsProtocal.class.getDeclaredFields();
    for (int i = 0; i < fields.length; i++)
    {
      Field field = fields[i];
      if (Modifier.isStatic(field.getModifiers()))
      {
        String name = field.getName();
        if (!Util.isNullOrNil(name)
            && (name.startsWith("MM_ERR_") || name.startsWith("MM_PKT_") || name.startsWith("MMFunc_")))
        {
          Log.e("MicroMsg.ConstantsProtocal", "MM_ERR_*, MM_PKT_*, MMFunc_* has been moved to  ConstantsServerProtocal.java. the fucking name:[%s]", name);
          return false;
        }
      }
    }
    return true;
  }

  public static abstract interface BizMsgSendSourceType
  {
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_API_PREVIEW = 15;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_API_SENDCUSTOM = 13;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_API_SENDMSG = 10;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_API_SENDTMPNEWS = 12;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_API_SENDTMPTEXT = 11;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_APP_PREVIEW = 17;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_APP_SINGLE = 16;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_DEVICE_ACCESS = 30;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_IVR = 3;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_IVR_CALLBACK = 5;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_MASS = 2;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_MENU = 4;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_MENU_CALLBACK = 6;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_MP_PREVIEW = 9;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_OFFICIAL_MSG = 31;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_PAYAPI_SINGLE = 40;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_RECO = 8;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_SEND_MSG_IBG = 20;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_SG_AD = 14;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_SINGLE = 1;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_SYS = 7;
    public static final int MMBIZMSG_SEND_SOURCE_TYPE_UNKNOWN = 0;
  }

  /**
   * Each value is a distinct single bit, so several caches can be OR-ed into one long mask.
   */
  public static abstract interface ClearCacheMask
  {
    public static final long MM_AVATAR = 16L;
    public static final long MM_BIZ_MSG = 1L;
    public static final long MM_BRAND_ICON = 8L;
    public static final long MM_FAVORITE = 32L;
    public static final long MM_IMAGE_LOADER = 2L;
    public static final long MM_SNS = 64L;
    public static final long MM_XLOG = 4L;
  }

  /**
   * Several values share a bit: 1 (FAULT, CLEAN, FORWARD mask), 4 (FAULT_UP, REVOKE), 8 (C2C_RED,
   * VOIP_INTERRUPT_BY_ERR) and 16 (MONITORED_MSG, SHOW_TRANSLATED). Within one flag word, a set
   * bit alone cannot tell these apart.
   */
  public static abstract interface MsgFlagBitConst
  {
    public static final int MM_MSG_FLAG_BIT_C2C_RED = 8;
    public static final int MM_MSG_FLAG_BIT_FAULT = 1;
    public static final int MM_MSG_FLAG_BIT_FAULT_UP = 4;
    public static final int MM_MSG_FLAG_BIT_GET = 2;
    public static final int MM_MSG_FLAG_BIT_MONITORED_MSG = 16;
    public static final int MSG_CLEAN_FLAG = 1;
    public static final int MSG_FLAG_FAIL_OMIT = 32;
    public static final int MSG_FLAG_FORWARD_FLAG_MASK = 1;
    public static final int MSG_FLAG_HAS_HANDLE = 128;
    public static final int MSG_FLAG_HAS_RETRANS = 1024;
    public static final int MSG_FLAG_IS_SHOW_TRANSFORM = 64;
    public static final int MSG_FLAG_IS_SHOW_TRANSLATED = 16;
    public static final int MSG_FLAG_REVOKE = 4;
    public static final int MSG_FLAG_STATUS_FAILED_IMAGE_FORESEEN = 256;
    public static final int MSG_FLAG_VOIP_INTERRUPT_BY_ERR = 8;
  }
}
