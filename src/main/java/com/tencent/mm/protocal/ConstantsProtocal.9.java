package com.tencent.mm.protocal;

/**
 * Constant values for protocol flags, message types, and dynamic configuration keys.
 */
public final class ConstantsProtocal extends ConstantsServerProtocal {
  /**
   * These masks are checked with &. HDHEADIMGMD5SUM and BOTTLEHDHEADIMGMD5SUM are written in
   * decimal but equal 0x200 and 0x400, so the powers of two run unbroken from BOTTLEIMG at 0x100
   * to PLUGINFLAG at 0x800.
   */
  public static final int MM_UINFOFLAG_USERNAME = 0x1;
  public static final int MM_UINFOFLAG_NICKNAME = 0x2;
  public static final int MM_UINFOFLAG_BINDUIN = 0x4;
  public static final int MM_UINFOFLAG_BINDEMAIL = 0x8;
  public static final int MM_UINFOFLAG_BINDMOBILE = 0x10;
  public static final int MM_UINFOFLAG_SIGNATURE = 0x12;
  public static final int MM_UINFOFLAG_STATUS = 0x20;
  public static final int MM_UINFOFLAG_PHOTO = 0x40;
  public static final int MM_UINFOFLAG_PERSONALCARD = 0x80;
  public static final int MM_UINFOFLAG_BOTTLEIMG = 0x100;
  public static final int MM_UINFOFLAG_HDHEADIMGMD5SUM = 512;
  public static final int MM_UINFOFLAG_BOTTLEHDHEADIMGMD5SUM = 1024;
  public static final int MM_UINFOFLAG_PLUGINFLAG = 0x800;
  /**
   * These registration sources are plain enumerated values, not bits. EMAIL is 3, which equals QQ
   * | MOBILE, so test them with == rather than &.
   */
  public static final int MM_USERATTR_REG_QQ = 0x1;
  public static final int MM_USERATTR_REG_MOBILE = 0x2;
  public static final int MM_USERATTR_REG_EMAIL = 0x3;
  public static final int MM_USERATTR_REG_BIZ = 0x4;
  public static final int MM_USERATTR_REG_FACEBOOK = 0x5;
  /**
   * These are bits, not an enumeration. SHOW | SHOWICON is 5.
   */
  public static final int MM_USERATTR_WEIBO_SHOW = 0x1;
  public static final int MM_USERATTR_WEIBO_VERIFY = 0x2;
  public static final int MM_USERATTR_WEIBO_SHOWICON = 0x4;
  /**
   * Each verify flag is a separate bit, so one value can hold several. BIZ | BIZ_VERIFIED is 0x11.
   */
  public static final int MM_USERATTRVERIFYFALG_BIZ = 0x1;
  public static final int MM_USERATTRVERIFYFALG_FAMOUS = 0x2;
  public static final int MM_USERATTRVERIFYFALG_BIZ_BIG = 0x4;
  public static final int MM_USERATTRVERIFYFALG_BIZ_BRAND = 0x8;
  public static final int MM_USERATTRVERIFYFALG_BIZ_VERIFIED = 0x10;
  /**
   * These are fourteen distinct bits from 1 << 0 to 1 << 13, so any set of categories fits in one
   * int. NEWS | SPORTS is 3, and all categories together make 16383.
   */
  public static final int MM_TXNEWS_CATEGORY_NEWS = 0x1;
  public static final int MM_TXNEWS_CATEGORY_SPORTS = 0x2;
  public static final int MM_TXNEWS_CATEGORY_ENT = 0x4;
  public static final int MM_TXNEWS_CATEGORY_FINANCE = 0x8;
  public static final int MM_TXNEWS_CATEGORY_TECH = 0x10;
  public static final int MM_TXNEWS_CATEGORY_GAMES = 0x20;
  public static final int MM_TXNEWS_CATEGORY_LADY = 64;
  public static final int MM_TXNEWS_CATEGORY_DIGI = 128;
  public static final int MM_TXNEWS_CATEGORY_MIL = 256;
  public static final int MM_TXNEWS_CATEGORY_STOCK = 512;
  public static final int MM_TXNEWS_CATEGORY_HOUSE = 1024;
  public static final int MM_TXNEWS_CATEGORY_AUTO = 2048;
  public static final int MM_TXNEWS_CATEGORY_USSTOCK = 4096;
  public static final int MM_TXNEWS_CATEGORY_HKSTOCK = 8192;
  public static final int MM_URL_ATTRI_APPMSG_ORIGINAL = 0x1;
  public static final int MM_VOICE_FORMAT_AMR = 0;
  public static final int MM_VOICE_FORMAT_SPEEX = 1;
  public static final int MM_VOICE_FORMAT_MP3 = 2;
  public static final int MM_VOICE_FORMAT_WAVE = 3;
  public static final int MM_VOICE_FORMAT_SILK = 4;
  /**
   * -1 lies outside the real codes 0..4, so it cannot be mistaken for a known format.
   */
  public static final int MM_VOICE_FORMAT_UNKNOWN = -1;
  /**
   * These are also enumerated values, not bits. SHORT is 3, which equals SELF | EXPORT, so compare
   * with ==. LOCAL_REMUXING is -1, outside the positive range 1..3.
   */
  public static final int MM_VIDEO_FUNCFLAG_SELF = 1;
  public static final int MM_VIDEO_FUNCFLAG_EXPORT = 2;
  public static final int MM_VIDEO_FUNCFLAG_SHORT = 3;
  public static final int MM_VIDEO_FUNCFLAG_LOCAL_REMUXING = -1;
  /**
   * The encode-type codes swap the format codes above. AMR is 0 as a format but 1 as an encode
   * type, and Speex is the reverse. A value from one set must not be passed where the other set is
   * expected.
   */
  public static final int MM_VOICE_ENCODETYPE_AMR = 1;
  public static final int MM_VOICE_ENCODETYPE_SPEEX = 0;
  /**
   * These are powers of two from 1 to 16, so one update value can carry several of them at once.
   * ALERT_YES | CHECK_UPDATE is 17.
   */
  public static final int MM_UPDATE_ALERT_YES = 1;
  public static final int MM_UPDATE_ALERT_NO = 2;
  public static final int MM_UPDATE_NEW_CLICK = 4;
  public static final int MM_UPDATE_UPDATE_CLICK = 8;
  public static final int MM_UPDATE_CHECK_UPDATE = 16;
  public static final int MM_WEIXIN_SHOW = 19;
  /**
   * Each uninstall value is one bit: 8 is 1 << 3, 1048576 is 1 << 20, and so on up to 67108864,
   * which is 1 << 26. Several can therefore share one int; VOIP | VOICEREMINDER is 3145728.
   */
  public static final int MM_WEIBO_UNINSTALL = 8;
  public static final int MM_VOICEREMINDER_UNINSTALL = 2097152;
  public static final int MM_VOIP_UNINSTALL = 1048576;
  public static final int MM_VOICEVOIP_UNINSTALL = 4194304;
  public static final int MM_TOPSTORY_UNINSTALL = 67108864;
  public static final int MM_VOICEINPUT_UNINSTALL = 33554432;
  /**
   * These are fixed numeric identifiers, not ordinals or bits. They are not contiguous, so one
   * cannot be derived from another.
   */
  public static final int MM_VOICE_RECORD_STAT = 10513;
  public static final int MM_USER_SAVE_EMOTIONICON = 10431;
  public static final int MM_VIEW_SEARCH_RESULE = 10450;
  public static final int MM_VOICE_SEARCH_RESULT_TO_CONTACT_INFO = 10234;
  public static final int MM_STRANGER_REMARK = 10448;
  public static final int MM_TRY_BIND_TWITTER_COUNT = 10250;
  public static final int MM_TAB_SWITCH = 10957;
  public static final int MM_TAB_FUNCTION_CLICK = 10958;
  public static final int MM_VOIP_TENMINS = 10166;
  /**
   * The push types run 1 to 3. The CS sync push is 102, outside that range, so a range check on
   * 1..3 would exclude it.
   */
  public static final int MM_VOIP_PUSHTYPE_INVITE = 1;
  public static final int MM_VOIP_PUSHTYPE_ANSWERED = 2;
  public static final int MM_VOIP_PUSHTYPE_CANCEL = 3;
  public static final int MM_VOIP_CS_PUSHTYPE_SYN = 102;
  public static final int MM_UPGRADE_CHATROOM_SCENE_BINDCARD = 1;
  public static final int MM_UPGRADE_CHATROOM_SCENE_USECONSUME = 2;
  public static final int MM_VERIFY_PURCHASE_REQ_VERIFY_TYPE_PAY = 1;
  public static final int MM_VERIFY_PURCHASE_REQ_VERIFY_TYPE_RESTORE = 2;
  public static final int MM_VERIFY_PURCHASE_REQ_PAYTYPE_APPLE = 1;
  public static final int MM_VERIFY_PURCHASE_REQ_PAYTYPE_TENPAY = 2;
  public static final int MM_VERIFY_PURCHASE_REQ_PAYTYPE_GOOGLE = 3;
  public static final int MM_TALK_CONNECTION_INFO = 10402;
  public static final int MM_TALK_CLIENT_STAT_REPORT = 10404;
  public static final int MM_TRACK_STAT = 10997;
  public static final int MM_UX_KVSNSADH5DURATION = 14643;
  public static final int MM_UX_KVSNSADPOIH5DURATION = 14647;
  public static final int MM_UX_KVSNSADBODYDURATION = 14648;
  public static final int MM_UX_KVSNSADDETAILDURATION = 14652;
  public static final int MM_WEBVIEW_VISIT = 10643;
  public static final int MM_TEMPLATE_MSG_SHOW_TYPE_NORMAL = 1;
  public static final int MM_TEMPLATE_MSG_SHOW_TYPE_COVER = 2;
  public static final int MM_TEMPLATE_EXT_TYPE_APP = 1;
  /**
   * The values are not declared in numeric order, and 6 to 9 are unused. NONE is 0, so a zero
   * value means no system message type.
   */
  public static final int MM_SYSTEM_MSG_NONE = 0;
  public static final int MM_SYSTEM_MSG_NEWAPP = 1;
  public static final int MM_SYSTEM_MSG_ANNOUNCEMENT = 3;
  public static final int MM_SYSTEM_MSG_SHARE = 2;
  public static final int MM_SYSTEM_MSG_GIFT = 4;
  public static final int MM_SYSTEM_MSG_LIKE = 5;
  public static final int MM_SYSTEM_MSG_NEW_NEWAPP = 10;
  /**
   * The failure reasons are 1 to 5, and none of them is 0.
   */
  public static final int MM_TRANSLATE_FAIL = 1;
  public static final int MM_TRANSLATE_TIMEOUT = 2;
  public static final int MM_TRANSLATE_TEXT_TOO_LONG = 3;
  public static final int MM_TRANSLATE_OVERQUOTA = 4;
  public static final int MM_TRANSLATE_SAME_LANG = 5;
  /**
   * These are separate bits. 3 sets both, which covers sharing to friends and to the timeline
   * together.
   */
  public static final int MM_SYSTEM_SHARE_NOT_ALLOW_SHARE_TO_FRIEND = 1;
  public static final int MM_SYSTEM_SHARE_NOT_ALLOW_SHARE_TO_TIMELINE = 2;
  public static final int MM_SYMBIAN_REQ_TIMECOST = 11;
  /**
   * 8192 is 1 << 13, a single bit.
   */
  public static final int MM_STATUS_WEIXIN_ONLINE_OPEN = 8192;
  public static final int MM_SYSCMD_XML_PAY_TRANSID = 1;
  /**
   * ADD is 1 and DEL is 2, the same pairing used by the blacklist operations below.
   */
  public static final int MM_UPDATEMCONTACT_ADD = 1;
  public static final int MM_UPDATEMCONTACT_DEL = 2;
  public static final int MM_VERIFYUSER_ADDCONTACT = 1;
  public static final int MM_VERIFYUSER_SENDREQUEST = 2;
  public static final int MM_VERIFYUSER_VERIFYOK = 3;
  public static final int MM_VERIFYUSER_VERIFYREJECT = 4;
  public static final int MM_VERIFYUSER_SENDERREPLY = 5;
  public static final int MM_VERIFYUSER_RECVERREPLY = 6;
  public static final int MODSNSBLACKLIST_ADD = 1;
  public static final int MODSNSBLACKLIST_DEL = 2;
  public static final int MM_UNBIND_LINKEDIN_CONTACT_OPCODE_UNBIND = 1;
  public static final int MM_UNBIND_LINKEDIN_FAILED = 2;
  /**
   * The string value, not the field name, is the key looked up in the dynamic configuration, and
   * the two often differ. This field says BitSet but its key is "SystemShareControlBitset".
   * Emotion_Enable_Hevc maps to "EnableEmoticonExternUrl", and AndroidFileDownloaderType maps to
   * "FileDownloaderType". Trace a key by its string, since editing the string changes which entry
   * is read.
   */
  public static final String MXM_DynaCfg_AC_Item_Key_SystemShareControlBitSet = "SystemShareControlBitset";
  public static final String MXM_DynaCfg_AV_Item_Attr_ISPID = "ISP";
  public static final String MXM_DynaCfg_AV_Item_Key_DeviceAutoSyncClose = "DeviceAutoSyncClose";
  public static final String MXM_DynaCfg_AV_Item_Key_DeviceAutoSyncDuration = "DeviceAutoSyncDuration";
  public static final String MXM_DynaCfg_AV_Item_Key_DeviceAutoSyncInterval = "DeviceAutoSyncInterval";
  public static final String MXM_DynaCfg_AV_Item_Key_DeviceTimingSyncOpen = "DeviceTimingSyncOpen";
  public static final String MXM_DynaCfg_AV_Item_Key_DeviceTimingSyncBeginTime = "DeviceTimingSyncBeginTime";
  public static final String MXM_DynaCfg_AV_Item_Key_DeviceTimingSyncEndTime = "DeviceTimingSyncEndTime";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableFlockMultiProcSP_Prob = "EnableFlockMultiProcSPProb";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableMMBitmapFactory_Prob = "EnableMMBitmapFactoryProb";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableSnsStreamDownload = "EnableSnsStreamDownload";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableSnsImageDownload = "EnableSnsImageDownload";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableStrangerChat = "EnableStrangerChat";
  public static final String MXM_DynaCfg_AV_Item_Key_BioSigFaceEntry = "BioSigFaceEntry";
  public static final String MXM_DynaCfg_AV_Item_Key_DisableRiskScanSdk_Prob = "DisableRiskScanSdkProb";
  public static final String MXM_DynaCfg_AV_Item_Key_AndroidOnlineVideoArgs = "AndroidOnlineVideoArgs";
  public static final String MXM_DynaCfg_AV_Item_Key_AndroidFileDownloaderType = "FileDownloaderType";
  public static final String MXM_DynaCfg_AV_Item_Key_AndroidVideoCompressArgs = "AndroidVideoCompressArgs";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressMidPicSize = "CompressMidPicSize";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressMidPicLevel = "CompressMidPicLevel";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableWebviewScanQRCode = "EnableWebviewScanQRCode";
  public static final String MXM_DynaCfg_AV_Item_Key_AndroidSenseWhereArgs = "AndroidSenseWhereArgs";
  public static final String MXM_DynaCfg_AV_Item_Key_AndroidUseUnicodeEmoji = "AndroidUseUnicodeEmoji";
  public static final String MXM_DynaCfg_AV_Item_Key_AndroidCleanSnsDb = "AndroidCleanSnsDb";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableVoiceVoipFromPlugin = "EnableVoiceVoipFromPlugin";
  public static final String MXM_DynaCfg_AV_Item_Key_Disgner_Emoji_Store_Show = "ShowDesignerEmoji";
  public static final String MXM_DynaCfg_AV_Item_Key_Emotion_Panel_CONFIG_NAME = "EmotionPanelConfigName";
  public static final String MXM_DynaCfg_AV_Item_Key_Emotion_Custom_Max_Size = "CustomEmojiMaxSize";
  public static final String MXM_DynaCfg_AV_Item_Key_Emotion_Reward_Tip = "EmotionRewardTipsLimit";
  public static final String MXM_DynaCfg_AV_Item_Key_Emotion_Reward_Magic = "EmotionRewardOption";
  public static final String MXM_DynaCfg_AV_Item_Key_Emotion_Recommand_Count = "EmotionRecommandCount";
  public static final String MXM_DynaCfg_AV_Item_Key_Emotion_Enable_Hevc = "EnableEmoticonExternUrl";
  public static final String MXM_DynaCfg_AV_Item_Key_Emotion_Cdn_Fail_Try_Cgi = "EmotionCdnFailTryCgi";
  public static final String MXM_DynaCfg_AV_Item_Key_DefaultMsgType = "DefaultMsgType";
  public static final String MXM_DynaCfg_AV_Item_Key_ClientBenchmarkLevel = "ClientBenchmarkLevel";
  public static final String MXM_DynaCfg_AV_Item_Key_ClientBenchmarkMemoryMB = "ClientBenchmarkMemoryMB";
  public static final String MXM_DynaCfg_AV_Item_Key_ClientBenchmarkCpuFrequencyMHZ = "ClientBenchmarkCpuFrequencyMHZ";
  public static final String MXM_DynaCfg_AV_Item_Key_C2COverloadDelaySeconds = "C2COverloadDelaySeconds";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableJPEGDyncmicETL = "EnableJPEGDyncmicETL";
  public static final String MXM_DynaCfg_AV_Item_Key_ChattingRecords_Kvstat_Disable = "ChattingRecordsKvstatDisable";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableForgroundService = "EnableForgroundService";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableNewOCRTranslation = "EnableNewOCRTranslation";
  public static final String MXM_DynaCfg_AV_Item_Key_C2CImgNotAutoDownloadTimeRange = "C2CImgNotAutoDownloadTimeRange";
  public static final String MXM_DynaCfg_AV_Item_Key_C2CEmojiNotAutoDownloadTimeRange = "C2CEmojiNotAutoDownloadTimeRange";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableStreamUploadVideo = "EnableStreamUploadVideo";
  public static final String MXM_DynaCfg_AV_Item_Key_F2FOpenTime = "F2FOpenTime";
  public static final String MXM_DynaCfg_AV_Item_Key_CursorMode_Percentage = "AndroidCursorModePercentage";
  public static final String MXM_DynaCfg_AV_Item_Key_DisableInstalledPkgInfoReport_Prob = "DisableInstalledPkgInfoReportProb";
  public static final String MXM_DynaCfg_AV_Item_Key_F2F_RECEIPT_BILL_REMIND_OPEN = "Face2FaceReceiptBillRemindOpen";
  public static final String MXM_DynaCfg_AV_Item_Key_BizTimeLine_Oen = "BizTimeLineOpen";
  public static final String MXM_DynaCfg_AV_Item_Key_BizTimeLineStayTime = "BizTimeLineStayTime";
  public static final String MXM_DynaCfg_AV_Item_Key_C2CMaxPreloadVideo = "C2CMaxPreloadVideo";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressLongImageRatio = "CompressLongImageRatio";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressLongImageLongEdge = "CompressLongImageLongEdge";
  public static final String MXM_DynaCfg_AV_Item_Key_C2CAlbumVideoStepConfig = "C2CAlbumVideoStepConfig";
  public static final String MXM_DynaCfg_AV_Item_Key_C2CAlbumVideoConfig = "C2CAlbumVideoConfig";
  public static final String MXM_DynaCfg_AV_Item_Key_CloseAcctUrl = "CloseAcctUrl";
  public static final String MXM_DynaCfg_AV_Item_Key_C2CSightNotAutoDownloadTimeRange = "C2CSightNotAutoDownloadTimeRange";
  public static final String MXM_DynaCfg_AV_Item_Key_C2CSightTimeLength = "C2CSightTimeLength";
  public static final String MXM_DynaCfg_AV_Item_Key_C2CRecordVideoConfig = "C2CRecordVideoConfig";
  public static final String MXM_DynaCfg_AV_Item_Key_ChatImgAutoDownload = "ChatImgAutoDownload";
  public static final String MXM_DynaCfg_AV_Item_Key_ChatImgAutoDownloadMax = "ChatImgAutoDownloadMax";
  public static final String MXM_DynaCfg_AV_Item_Key_ApprovedVideoPrivateProtocolHosts = "ApprovedVideoPrivateProtocolHosts";
  public static final String MXM_DynaCfg_AV_Item_Key_BizEnableWebpUrl = "BizEnableWebpUrl";
  public static final String MXM_DynaCfg_AV_Item_Key_DBBackup_MaxDBSizeMB = "AndroidDBBackupMaxDBSizeMB";
  public static final String MXM_DynaCfg_AV_Item_Key_DBBackup_Percentage = "AndroidDBBackupPercentage";
  public static final String MXM_DynaCfg_AV_Item_Key_DBBackup_WaitSeconds = "AndroidDBBackupWaitSeconds";
  public static final String MXM_DynaCfg_AV_Item_Key_ChatroomGlobalSwitch = "ChatroomGlobalSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_ChatroomDonateSwitch = "ChatroomDonateSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_EnbaleSpeexVoiceUpload = "EnableSpeexVoiceUpload";
  /**
   * These keys come in sets of four, one per network type (2G, 3G, 4G, Wifi), for both picture
   * level and resolution. The head image keys below repeat the same eight, so a new network type
   * needs entries in all four groups.
   */
  public static final String MXM_DynaCfg_AV_Item_Key_CompressPicLevelFor2G = "CompressPicLevelFor2G";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressPicLevelFor3G = "CompressPicLevelFor3G";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressPicLevelFor4G = "CompressPicLevelFor4G";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressPicLevelForWifi = "CompressPicLevelForWifi";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressResolutionFor2G = "CompressResolutionFor2G";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressResolutionFor3G = "CompressResolutionFor3G";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressResolutionFor4G = "CompressResolutionFor4G";
  public static final String MXM_DynaCfg_AV_Item_Key_CompressResolutionForWifi = "CompressResolutionForWifi";
  public static final String MXM_DynaCfg_AV_Item_Key_HeadImageCompressPicLevelFor2G = "HeadImageCompressPicLevelFor2G";
  public static final String MXM_DynaCfg_AV_Item_Key_HeadImageCompressPicLevelFor3G = "HeadImageCompressPicLevelFor3G";
  public static final String MXM_DynaCfg_AV_Item_Key_HeadImageCompressPicLevelFor4G = "HeadImageCompressPicLevelFor4G";
  public static final String MXM_DynaCfg_AV_Item_Key_HeadImageCompressPicLevelForWifi = "HeadImageCompressPicLevelForWifi";
  public static final String MXM_DynaCfg_AV_Item_Key_HeadImageCompressResolutionFor2G = "HeadImageCompressResolutionFor2G";
  public static final String MXM_DynaCfg_AV_Item_Key_HeadImageCompressResolutionFor3G = "HeadImageCompressResolutionFor3G";
  public static final String MXM_DynaCfg_AV_Item_Key_HeadImageCompressResolutionFor4G = "HeadImageCompressResolutionFor4G";
  public static final String MXM_DynaCfg_AV_Item_Key_HeadImageCompressResolutionForWifi = "HeadImageCompressResolutionForWifi";
  public static final String MXM_DynaCfg_AV_Item_Key_CellTextViewEnableFlags = "CellTextViewEnable";
  public static final String MXM_DynaCfg_AV_Item_Key_BindQQSwitch = "BindQQSwitch";
  public static final String MXM_DynaCfg_AV_Item_Key_AutoAddFriendSwitchShow = "AutoAddFriendShow";
  public static final String MXM_DynaCfg_AV_Item_Key_CheckBigFileUploadChatroomMemberCountLimit = "CheckBigFileUploadChatroomMemberCountLimit";
  public static final String MXM_DynaCfg_AV_Item_Key_ChatRoomInviteStartCount = "ChatRoomInviteStartCount";
  public static final String MXM_DynaCfg_AV_Item_Key_ChatRoomOwnerModAnnouncement = "ChatRoomOwnerModAnnouncement";
  public static final String MXM_DynaCfg_AV_Item_Key_ChatRoomOwnerModTopic = "ChatRoomOwnerModTopic";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableCDNUploadImg = "EnableCDNUploadImg";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableCDNVerifyConnect = "EnableCDNVerifyConnect";
  public static final String MXM_DynaCfg_AV_Item_Key_EnableCDNVideoRedirectOC = "EnableCDNVideoRedirectOC";
  public static final String MXM_DynaCfg_AV_Item_Key_HideCloseWeixinAppEntry = "HideCloseWeixinAppEntry";
  public static final String MXM_DynaCfg_AV_Item_Key_HideGameCenter = "HideGameCenter";
}
