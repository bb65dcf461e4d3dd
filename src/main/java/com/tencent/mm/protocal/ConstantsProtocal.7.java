package com.tencent.mm.protocal;

/**
 * Every field here is a static final int or String with a constant initializer. The compiler
 * therefore copies each value into every class that reads it, and changing a value has no effect
 * on callers until they are recompiled too. Fields inherited from ConstantsServerProtocal can also
 * be reached through this class.
 */
public final class ConstantsProtocal extends ConstantsServerProtocal {
	public final static int MM_KVSTAT_PAY_OR_RECV_FROM_SCENE = 14021;
	public final static int MM_KVSTAT_PHOTO_PERFORMANCE = 11713;
	public final static int MM_KVSTAT_PNGHOLE_TRIGGERED = 12712;
	public final static int MM_KVSTAT_PRELOAD_VIDEO_REPORT = 14499;
	public final static int MM_KVSTAT_PSTN_CLICK_STAT_REPORT = 12061;
	public final static int MM_KVSTAT_PSTN_CONTACT_STAT_REPORT = 12060;
	public final static int MM_KVSTAT_PSTN_DIAL_RESTRICTION_COUNTRY = 12058;
	public final static int MM_KVSTAT_PSTN_DIAL_SOURCE_REPROT = 12059;
	public final static int MM_KVSTAT_PSTN_TALKING_CLICK_STAT_REPORT = 12057;
	public final static int MM_KVSTAT_Plugin_ListUser_ClickInfo = 12846;
	public final static int MM_KVSTAT_QBAR_ENGINE = 13233;
	public final static int MM_KVSTAT_QQBROWSER_DOWNLOAD = 10998;
	public final static int MM_KVSTAT_REALNAME_REPORT = 13375;
	public final static int MM_KVSTAT_RECEIVE_VIDEO_REPORT = 14388;
	public final static int MM_KVSTAT_REVOKE_MSG_EDIT = 15037;
	public final static int MM_KVSTAT_SCAN_HISTORY_STAT = 12684;
	public final static int MM_KVSTAT_SCAN_PRODUCT_SHARE = 11446;
	/**
	 * These small values (FAVORITE 3, FRIEND 1, SNS 2) sit among five-digit ids. They repeat
	 * elsewhere in the class, for example MM_KVSTAT_WALLET_TRANSFER_CLICK_ITEM_MAIN is also 1, so
	 * they are unique only within their own group.
	 */
	public final static int MM_KVSTAT_SCAN_PRODUCT_SHARE_FAVORITE = 3;
	public final static int MM_KVSTAT_SCAN_PRODUCT_SHARE_FRIEND = 1;
	public final static int MM_KVSTAT_SCAN_PRODUCT_SHARE_SNS = 2;
	public final static int MM_KVSTAT_SEARCH_GUIDE_TAB_EXPOSURE = 14752;
	public final static int MM_KVSTAT_SEARCH_PERFORMANCE = 11659;
	public final static int MM_KVSTAT_SEARCH_QUERY = 11062;
	public final static int MM_KVSTAT_SEARCH_USAGE = 10991;
	public final static int MM_KVSTAT_SEND_IMAGE_PREVIEW_COUNT = 11610;
	public final static int MM_KVSTAT_SEND_LOCATION_POI_NAME = 10822;
	public final static int MM_KVSTAT_SETPASSWORD_CANCEL = 11868;
	public final static int MM_KVSTAT_SFS_BLOCKTYPE_STATISTICS = 12672;
	public final static int MM_KVSTAT_SFS_OVERALL_STATISTICS = 12671;
	public final static int MM_KVSTAT_SHAKE_ENTRANCE_CLICK = 11710;
	public final static int MM_KVSTAT_SHAKE_NEWYEAR_CARD_CLIENT = 11706;
	public final static int MM_KVSTAT_SHAKE_NEWYEAR_FAMILY_PHOTO_CLIENT = 11704;
	public final static int MM_KVSTAT_SHAKE_TAB_CLICK = 11720;
	public final static int MM_KVSTAT_SHARE_CARD_LIST_EXPOSURE_ITEMS = 13220;
	public final static int MM_KVSTAT_SHARE_EMOTION = 10993;
	public final static int MM_KVSTAT_SIGHT_CAMERA_ENTRANCE = 13822;
	public final static int MM_KVSTAT_SIGHT_CAMERA_MODE = 13819;
	public final static int MM_KVSTAT_SIGHT_CAMERA_SWITCH_CAM = 13820;
	public final static int MM_KVSTAT_SNSADNOTIFYLIMITREPORT = 13182;
	public final static int MM_KVSTAT_SNSBROWSEINFO = 12076;
	public final static int MM_KVSTAT_SNS_BIG_PIC_CLICK_RATIO = 11599;
	public final static int MM_KVSTAT_SNS_BIG_PIC_LOADED_EFFICIENCY = 11601;
	public final static int MM_KVSTAT_SNS_ONLINE_VIDEO_REPORT = 13790;
	public final static int MM_KVSTAT_SNS_PHOTO_UPLOAD_NETTYPE = 11985;
	public final static int MM_KVSTAT_SNS_RECENT_SETTING_INTRODUCE = 14090;
	public final static int MM_KVSTAT_SNS_SEND_PIC_PREVIEW_COUNT = 11602;
	public final static int MM_KVSTAT_SNS_SETTING_CLICK_EVENT = 14098;
	public final static int MM_KVSTAT_SNS_SMALL_PIC_LOADED_EFFICIENCY = 11600;
	public final static int MM_KVSTAT_SUB_SEARCH_USAGE = 11310;
	public final static int MM_KVSTAT_SUGGEST_EMOTION = 10994;
	public final static int MM_KVSTAT_SearchH5Loaded = 14457;
	public final static int MM_KVSTAT_SessionExpActionLog = 13564;
	public final static int MM_KVSTAT_ShowOpenFingerprintGuideCount = 14381;
	public final static int MM_KVSTAT_SnsDisappearCheck = 15179;
	public final static int MM_KVSTAT_SoterJsapiCalled = 13711;
	public final static int MM_KVSTAT_StartFaceDetect = 14005;
	public final static int MM_KVSTAT_SysNotifyReport = 14852;
	public final static int MM_KVSTAT_TBS = 11633;
	public final static int MM_KVSTAT_TENCENTMAP_DOWNLOAD = 11091;
	public final static int MM_KVSTAT_TIMELINEADQUESSTIONEXP = 11988;
	public final static int MM_KVSTAT_TLMediaFielDownloadRecord = 13480;
	public final static int MM_KVSTAT_TLMediaFielDownloadRecord_ERROR = 14071;
	public final static int MM_KVSTAT_TenpayCertInfo = 13731;
	public final static int MM_KVSTAT_UPLOADLOG_SUCCTIME_SECS_STATS = 12975;
	public final static int MM_KVSTAT_UPLOAD_VIDEO_INFO_REPORT = 13794;
	public final static int MM_KVSTAT_URL_SCHEME_ALERT_CLICK_ACTION = 14102;
	public final static int MM_KVSTAT_VIDEO_PLAY_STAT = 12084;//视频播放统计数据上报
	public final static int MM_KVSTAT_VOICEPRINT_LOGIN_REPORT = 11557;//登录时进行声纹验证的数据上报
	public final static int MM_KVSTAT_VOICEPRINT_STAT = 11390;//声纹统计数据上报
	public final static int MM_KVSTAT_VOIPCallEntrance = 11033;
	public final static int MM_KVSTAT_VOIPCalledAction = 11526;
	public final static int MM_KVSTAT_VOIPCalledPushUI = 11525;
	public final static int MM_KVSTAT_VOIPCancelInvite = 11521;
	public final static int MM_KVSTAT_VOIPCommonInfo = 11700;
	public final static int MM_KVSTAT_VOIPDataNotify = 11523;
	public final static int MM_KVSTAT_VOIPGetRoomInfo = 11524;
	public final static int MM_KVSTAT_VOIPGotRemoteStatus = 11519;
	public final static int MM_KVSTAT_VOIPHFandSoundoff = 11080;
	public final static int MM_KVSTAT_VOIPPageAction = 11079;
	public final static int MM_KVSTAT_VOIPSelectFriend = 11034;
	public final static int MM_KVSTAT_VOIPStartCall = 11518;
	public final static int MM_KVSTAT_VOIPTalking = 11522;
	public final static int MM_KVSTAT_VOIPVideoSwitchToVoice = 11046;
	public final static int MM_KVSTAT_VoiceSplitJointResult = 15228;
	public final static int MM_KVSTAT_VoiceTransform_Report = 14220;
	public final static int MM_KVSTAT_VoipVideoUserScoreReport = 15684;
	public final static int MM_KVSTAT_WAGAME_PERF = 14959;
	public final static int MM_KVSTAT_WAKELOCK_STATS = 12900;
	public final static int MM_KVSTAT_WAKENPUSH_NOTIFICATION_UPDATE = 11584;
	public final static int MM_KVSTAT_WALLET_PAY_SCENE = 12097;
	public final static int MM_KVSTAT_WALLET_PWD_DIALOG_EVENT = 11977;
	public final static int MM_KVSTAT_WALLET_TRANSFER_CLICK = 11458;
	/**
	 * The values 1, 2 and 3 overlap the MM_KVSTAT_SCAN_PRODUCT_SHARE_ values. A bare int cannot
	 * tell which group it came from.
	 */
	public final static int MM_KVSTAT_WALLET_TRANSFER_CLICK_ITEM_MAIN = 1;
	public final static int MM_KVSTAT_WALLET_TRANSFER_CLICK_ITEM_SUB_COLLECT = 3;
	public final static int MM_KVSTAT_WALLET_TRANSFER_CLICK_ITEM_SUB_REMITTANCE = 2;
	public final static int MM_KVSTAT_WAPatchUpdate = 14609;
	public final static int MM_KVSTAT_WCBIZF2FReport = 15235;
	public final static int MM_KVSTAT_WCDURATION = 13110;
	public final static int MM_KVSTAT_WCO_ACCOUNT_PAGE_OP = 12930;
	public final static int MM_KVSTAT_WCO_ACTIVITY_OP = 13779;
	public final static int MM_KVSTAT_WCO_FEEDBACK_OP = 13710;
	public final static int MM_KVSTAT_WCO_INVITE_FRIEND_OP = 12935;
	public final static int MM_KVSTAT_WCO_MSG_CLICK_OP = 13780;
	public final static int MM_KVSTAT_WCO_PACKAGE_OP = 14182;
	public final static int MM_KVSTAT_WCO_PURCHASE_OP = 12933;
	public final static int MM_KVSTAT_WCO_RECHARGE_PAGE_OP = 12931;
	public final static int MM_KVSTAT_WCO_REDDOT_OP = 13254;
	public final static int MM_KVSTAT_WCO_RESTORE_OP = 12934;
	public final static int MM_KVSTAT_WCO_SHARE_OP = 13340;
	public final static int MM_KVSTAT_WCO_VOIP_ALERT_OP = 13338;
	public final static int MM_KVSTAT_WCO_WHATSNEW_OP = 13339;
	public final static int MM_KVSTAT_WCPAYF2FMIDDLEPAGE = 15386;
	public final static int MM_KVSTAT_WCPaidDetailTinyAppReport = 14118;
	public final static int MM_KVSTAT_WCPayBankCardListReport = 14422;
	public final static int MM_KVSTAT_WCPayF2FQrcodeJumpItemReport = 14526;
	public final static int MM_KVSTAT_WCPayFacingReceiveCodeApply = 15387;
	public final static int MM_KVSTAT_WCPayLotteryClickStat = 15225;
	public final static int MM_KVSTAT_WCPayOnArriveMoneyDeleteReport = 14553;
	public final static int MM_KVSTAT_WCPayOverseaSendRedPacketViewClickStream = 15511;
	public final static int MM_KVSTAT_WCPayPayMenuReport = 14872;
	public final static int MM_KVSTAT_WCPayPayerRemindReport = 14074;
	public final static int MM_KVSTAT_WCPayPrivacyReport = 15236;
	public final static int MM_KVSTAT_WCPayQRCodeRewardClickReport = 14721;
	public final static int MM_KVSTAT_WCPayReceiveOrPayRedDotReport = 14396;
	public final static int MM_KVSTAT_WCPayResetPwdByFaceClickReport = 15774;
	public final static int MM_KVSTAT_WCPaySmsGuideReport = 15443;
	public final static int MM_KVSTAT_WCPayVerifyPwdTypeLog = 15021;
	public final static int MM_KVSTAT_WCPayWalletMainPageReport = 14419;
	public final static int MM_KVSTAT_WCPayWalletRightBarItemReport = 14423;
	public final static int MM_KVSTAT_WEAR_OPERATION = 11632;
	public final static int MM_KVSTAT_WEBPAGE_3RD_PROVIDE_INFO = 13379;
	public final static int MM_KVSTAT_WEBPAGE_MENU_INFO = 13377;
	public final static int MM_KVSTAT_WEBPAGE_MSG_ACTION = 13378;
	public final static int MM_KVSTAT_WEBPAGE_VISIT_INFO = 13376;
	public final static int MM_KVSTAT_WEBSEARCH_CLICKSNSPOIFORSEARCH = 15024;
	public final static int MM_KVSTAT_WEBSEARCH_LOCATION_PERMISSION = 15104;
	public final static int MM_KVSTAT_WEBSEARCH_VOICE_INPUT = 15178;
	public final static int MM_KVSTAT_WEBVIEW_GEOLOCATION_REPORT = 14340;
	public final static int MM_KVSTAT_WEBVIEW_SHARE_ACTION = 14062;
	public final static int MM_KVSTAT_WEISHI_ENTRANCE_REPORT = 15827;
	public final static int MM_KVSTAT_WELAB_ACTION = 14206;
	public final static int MM_KVSTAT_WVInputWarning = 13125;
	public final static int MM_KVSTAT_WXPAY_COLLECT_GPS_REPORT = 13447;
	public final static int MM_KVSTAT_WXPAY_FIRST_ADDCARD = 10932;
	public final static int MM_KVSTAT_WXPAY_GPS_GUIDE_DIALOG_SHOW = 13446;
	public final static int MM_KVSTAT_WXPAY_OFFLINE_PAY_GPS_REPORT = 13444;
	public final static int MM_KVSTAT_WXPAY_ORDER_RESULT_ACTIVITY_CLICK = 13472;
	public final static int MM_KVSTAT_WXPAY_ORDER_RESULT_ACTIVITY_SHOW = 13471;
	public final static int MM_KVSTAT_WX_MAIDAN_REPORT = 14409;
	public final static int MM_KVSTAT_WalletLockVerifyResultReport = 14839;
	public final static int MM_KVSTAT_WalletOrderInfoStat = 13033;
	public final static int MM_KVSTAT_WcPayF2FUserClickReport = 13944;
	public final static int MM_KVSTAT_WeAppSearchClick = 13927;
	public final static int MM_KVSTAT_WeGameDecodeBitmapMaxThreadNumReport = 14883;
	public final static int MM_KVSTAT_WebSearchViewClickAction = 15521;
	public final static int MM_KVSTAT_adPageExposure = 13235;
	public final static int MM_KVSTAT_adPageOp = 13791;
	public final static int MM_KVSTAT_adVideoShare = 13004;
	public final static int MM_KVSTAT_androidSystemShareFixed = 13717;
	public final static int MM_KVSTAT_chooseFontSize = 11609;
	public final static int MM_KVSTAT_enterWechatUI = 13312;
	public final static int MM_KVSTAT_imOperation = 13748;
	public final static int MM_KVSTAT_imOperationPB = 13835;
	public final static int MM_KVSTAT_openIMUserProfileItemClickLog = 15319;
	public final static int MM_KVSTAT_openOpenIMUserProfileLog = 15320;
	public final static int MM_KVSTAT_qrCodeImgChatting = 13628;
	public final static int MM_KVSTAT_qrCodeImgSns = 13627;
	public final static int MM_KVSTAT_sessionStayTime = 13062;
	public final static int MM_KVSTAT_snsad_video_action = 12990;
	public final static int MM_KVSTAT_snsad_video_exposure = 12989;
	public final static int MM_KVSTAT_snsad_video_spread = 12991;
	public final static int MM_KVSTAT_timelineMediaFielDownloadRecord = 13346;
	public final static int MM_KVSTAT_usingFontSize = 14239;
	public final static int MM_KVSTAT_viOperationPB = 13905;
	public final static int MM_KVSTST_SYNC_CMD_PROC_TIME = 12063;
	public final static int MM_KVSTST_VIDEO_DOWNLOAD_STAT = 12024;
	public final static int MM_KVUploadImage = 13230;
	public final static int MM_KVWcPaycHbDetailTip = 13184;
	public final static int MM_LANGUAGE_DOWNLOAD_TIMECOST = 10095;
	/**
	 * CHECKIN is 1 and LBS is 0, so 0 is the LBS scene rather than an unset value.
	 */
	public final static int MM_LBSLIFE_SCENE_CHECKIN = 1;
	public final static int MM_LBSLIFE_SCENE_LBS = 0;
	public final static int MM_LBSLIFE_SHOW_FLAG_RANKING = 1;
	/**
	 * The MM_..._UNINSTALL values are single bits: 16 is 1 << 4, 512 is 1 << 9, 65536 is 1 << 16,
	 * 131072 is 1 << 17 and 16777216 is 1 << 24. Several can therefore share one int without
	 * overlap.
	 */
	public final static int MM_LBS_UNINSTALL = 512;
	public final static int MM_LEAVE_LBSROOM = 2;
	public final static int MM_LINKCHANGE_COUNT = 5;
	public final static int MM_LINKEDIN_CONTACT_UNINSTALL = 16777216;
	public final static int MM_LOCATION_NAVI = 10458;
	public final static int MM_LOCATION_SDK_TYPE = 10475;
	public final static int MM_LightPushCloseWechat = 11545;
	public final static int MM_MAIN_FRAME_CREATECHAT = 10108;
	public final static int MM_MAIN_FRAME_EAR = 10109;
	public final static int MM_MAIN_FRAME_QRCODE = 10111;
	public final static int MM_MAIN_FRAME_WEBWX = 10110;
	public final static int MM_MASSSEND_UNINSTALL = 65536;
	public final static int MM_MASS_SEND_PUSH = 10395;
	public final static int MM_MASS_SEND_TOP = 10425;
	public final static int MM_MEDIANOTE_UNINSTALL = 16;
	public final static int MM_MEDIA_CDN_TRANS = 10421;
	public final static int MM_MEDIA_CDN_TRANS_ERROR = 13937;
	public final static int MM_MEDIA_OLD_TRANS = 10420;
	public final static int MM_MEDIA_TRANSFER = 23;
	/**
	 * Media types run 1 to 4 with no 0, so a 0 matches none of them.
	 */
	public final static int MM_MEDIA_TYPE_ATTACHMENT= 0x4;
	public final static int MM_MEDIA_TYPE_AUDIO     = 0x3;
	public final static int MM_MEDIA_TYPE_IMAGE     = 0x1;
	public final static int MM_MEDIA_TYPE_VIDEO     = 0x2;
	public final static int MM_MEISHI_UNINSTALL = 131072;
    /**
     * The MM_MEMBER_ codes cover 0 to 6 with no gaps or repeats, and MM_MEMBER_OK is 0.
     */
    public final static int MM_MEMBER_BLACKLIST = 3;       //黑名单会员
	public final static int MM_MEMBER_NEEDVERIFYUSER = 4;  //陌生人
	public final static int MM_MEMBER_NOUSER = 1;          //非会员
	public final static int MM_MEMBER_OK = 0;              //普通会员
	public final static int MM_MEMBER_UNIFRIEND_NOVERIFY = 6;  //好友无需验证的统一好友
	public final static int MM_MEMBER_UNSUPPORT_TALK = 5;
	public final static int MM_MEMBER_USERNAMEINVALID = 2; //username格式不合法
	public final static int MM_MICROBLOG_QQ = 1;
	/**
	 * Used as a bit mask; 1 is the lowest bit.
	 */
	public final static int MM_MMTLS_BIT_DISABLE = 1;
	/**
	 * DELETE is 1 and EXIST is 0, so a nonzero flag marks deletion.
	 */
	public final static int MM_MODCONTACT_DELETEFLAG_DELETE = 1;
	public final static int MM_MODCONTACT_DELETEFLAG_EXIST = 0;
	/**
	 * WITHOUT is 1 and WITH is 0, so a nonzero value means no compression.
	 */
	public final static int MM_MSGIMG_WITHOUT_COMPRESS = 1;
	public final static int MM_MSGIMG_WITH_COMPRESS    = 0;
    public final static String MM_MSGSOURCE_HEADERSTR_BIZMENU = "#bizmenu#";
	/**
	 * Format string for String.format with one %s placeholder. The argument is inserted as given,
	 * so any URL escaping has to happen before formatting. Calling it with no argument throws
	 * MissingFormatArgumentException.
	 */
	public final static String MM_NEAR_LIFE_URI = "http://mp.portal.example/mp/lifedetail?bid=%s&action=list#wechat_redirect";
	/**
	 * Takes two arguments, bid first and tid second. Passing only one throws
	 * MissingFormatArgumentException.
	 */
	public final static String MM_NEAR_LIFE_URI_DETAIL = "http://mp.portal.example/mp/lifedetail?bid=%s&tid=%s&action=list#wechat_redirect";
	/**
	 * NEED is 0 and MM_NOT_NEED_MODE is 1, the reverse of a plain boolean reading.
	 */
	public final static int MM_NEED_MODE = 0;
	public final static int MM_NEWREG_RETURNFLAG_NEEDQFRAME = 1;
	/**
	 * Each MM_NEWSYNC_ value is a different power of two, so they can be OR-ed into one int and
	 * tested with a mask. A new one needs a bit no other flag uses; 2097152 (1 << 21) is the
	 * highest used here.
	 */
	public final static int MM_NEWSYNC_ALBUMSYNCKEY = 128;
	/**
	 * Equals PROFILE | MSG | WXCONTACT | PMCONTACT | QQCONTACT | BOTTLECONTACT, so 1 + 2 + 4 + 8 +
	 * 16 + 64 = 95. FRIEND (32) and every flag from 128 upward are left out. Adding a new flag
	 * does not change this value by itself.
	 */
	public final static int MM_NEWSYNC_ALL = 95;
	public final static int MM_NEWSYNC_BOTTLECONTACT = 64;
	/**
	 * Equals PROFILE | MSG | WXCONTACT, so 1 + 2 + 4 = 7. This is a subset of MM_NEWSYNC_ALL.
	 */
	public final static int MM_NEWSYNC_DEFAULT_SELECTOR = 7;
	public final static int MM_NEWSYNC_FRIEND = 32;
	public final static int MM_NEWSYNC_MSG = 2;
	public final static int MM_NEWSYNC_MSGDIGEST = 262144;
	public final static int MM_NEWSYNC_OPENIM = 2097152;
	public final static int MM_NEWSYNC_PMCONTACT = 8;
	public final static int MM_NEWSYNC_PROFILE = 1;
	public final static int MM_NEWSYNC_QQCONTACT = 16;
	public final static int MM_NEWSYNC_SNSSYNCKEY = 256;
	public final static int MM_NEWSYNC_SUBMSGSYNCKEY = 2048;
	public final static int MM_NEWSYNC_VOIPINVITE = 1024;
	public final static int MM_NEWSYNC_VOIPSNYC = 512;
	public final static int MM_NEWSYNC_WXCONTACT = 4;
	public final static int MM_NEWYEAR_EGG_RECV = 18;
	public final static int MM_NEWYEAR_EGG_SEND = 17;
	public final static int MM_NEW_REG_LOGIN_VIEW = 10645;
	public final static int MM_NEW_VOICE_SEARCH_CLICK = 10453;
	public final static int MM_NEW_VOICE_SEARCH_RESULT = 10452;
	/**
	 * 0 means the switch was never set, which is different from OFF (2). Code that treats 0 as off
	 * would merge the two states.
	 */
	public final static int MM_NFC_OPEN_SWITCH_DEFAULT_NOT_SET_YET = 0;
	public final static int MM_NFC_OPEN_SWITCH_OFF = 2;
	public final static int MM_NFC_OPEN_SWITCH_ON = 1;
	public final static int MM_NOTIFICATION_REPORT = 10856;
	/**
	 * CLOSE is 0 and OPEN is 1.
	 */
	public final static int MM_NOTIFY_CLOSE = 0;
	public final static int MM_NOTIFY_OPEN = 1;
	public final static int MM_NOT_NEED_MODE = 1;
	/**
	 * Icon types are 0, 1, 2, 3 and 5, with 0 meaning unknown. A value outside this set matches no
	 * constant here.
	 */
	public final static int MM_ONLINE_INFO_ICON_TYPE_MAC = 2;
	public final static int MM_ONLINE_INFO_ICON_TYPE_PAD = 3;
	public final static int MM_ONLINE_INFO_ICON_TYPE_PC = 1;
	public final static int MM_ONLINE_INFO_ICON_TYPE_UNKNOWN = 0;
	public final static int MM_ONLINE_INFO_ICON_TYPE_WXALBUM = 5;
	/**
	 * The four OpenIM sync commands are 400 to 403. The values are not in name order: 401 is
	 * MODCONTACTIMG, between MODCONTACT (400) and DELCONTACT (402).
	 */
	public final static int MM_OPENIM_SYNCCMD_DELCONTACT = 402;
	public final static int MM_OPENIM_SYNCCMD_MODCHATROOMCONTACT = 403;
	public final static int MM_OPENIM_SYNCCMD_MODCONTACT = 400;
	public final static int MM_OPENIM_SYNCCMD_MODCONTACTIMG = 401;
	public final static int MM_OPEN_MAIL_STAT = 10071;
	/**
	 * Product types are 0, 10000 and 20000. A neighbouring type cannot be reached by adding 1.
	 */
	public final static int MM_OPEN_MALL_PRODUCT_TYPE_CARD = 10000;
	public final static int MM_OPEN_MALL_PRODUCT_TYPE_PRODUCT = 0;
	public final static int MM_OPEN_MALL_PRODUCT_TYPE_TICKET = 20000;
	public final static int MM_OPEN_PRODUCT_WITH_PID_VIEW_TYPE_MALL = 0;
	public final static int MM_OPEN_PRODUCT_WITH_PID_VIEW_TYPE_SCAN= 1;
	public final static int MM_PACKAGE_ALBUM = 4;
	public final static int MM_PACKAGE_APP_SERVICE_CONFIG = 38;
	public final static int MM_PACKAGE_BEAUTY_SDK_RESOURCE = 56;
	public final static int MM_PACKAGE_CITY_SERVICES_JS_RESOURCE = 54;
	public final static int MM_PACKAGE_CONFIG_LIST = 7;
	public final static int MM_PACKAGE_CREATE_POI_TYPE = 17;

}
