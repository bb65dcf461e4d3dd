package com.tencent.mm.protocal;

/**
 * Public constants for message types, clipboard operations, upgrade states and related protocol values.
 */
public final class ConstantsProtocal extends ConstantsServerProtocal
{

	/**
	 * Every field in this class is a compile-time constant, so the compiler copies its value into
	 * each class that reads it. After a value changes, those classes must be recompiled or they
	 * keep the old number. The upgrade states run consecutively from 0 to 4, and 0 is the "none"
	 * state.
	 */
	public static final int MM_CLIENT_UPGRADE_NONE = 0;


	public static final int MM_CLIENT_UPGRADE_UPGRADE = 1;


	public static final int MM_CLIENT_UPGRADE_REG = 2;


	public static final int MM_CLIENT_UPGRADE_INSTALL = 3;


	public static final int MM_CLIENT_UPGRADE_RECHECK = 4;


	/**
	 * 44 sits directly after MM_DATA_VIDEO (43), so the two video message types differ by one.
	 */
	public static final int MM_DATA_VIDEO_IPHONE_EXPORT = 44;


	public static final int MM_DATA_TEXT = 1;


	public static final int MM_DATA_IMG = 3;


	public static final int MM_DATA_VOICEMSG = 34;


	public static final int MM_DATA_PUSHMAIL = 35;


	public static final int MM_DATA_QMSG = 36;


	public static final int MM_DATA_VERIFYMSG = 37;


	public static final int MM_DATA_QQLIXIANMSG_IMG = 39;


	public static final int MM_DATA_PUSHSYSTEMMSG = 38;


	public static final int MM_DATA_POSSIBLEFRIEND_MSG = 40;


	public static final int MM_DATA_PUSHSOFTWARE = 41;


	public static final int MM_DATA_SHARECARD = 42;


	public static final int MM_DATA_VIDEO = 43;


	public static final int MM_DATA_VOIPINVITE = 53;
	

	public static final int MM_DATA_STATUSNOTIFY = 51;


	public static final int MM_DATA_TALK_SYSMSG = 56;


	public static final int MM_DATA_BRAND_QA_ASK = 55;//商家-问营业员的文本信息


	public static final int MM_DATA_BRAND_QA_MSG = 57;//商家-营业员回复的文本信息


	public static final int MM_DATA_EMOTICON_SHARED = 58;//共享表情的消息


	public static final int MM_DATA_SHORT_VIDEO = 62;//短视频分享的消息


	public static final int MM_DATA_THIRD_PARTY_VERIFYMSG = 65;//第三方验证类型的特定的消息

        public static final int MM_DATA_TP_SHARECARD = 66;


	public static final int MM_DATA_SYS = 10000;

	public static final int MM_DATA_APPMSG = 49;

	/**
	 * The values 9998 through 10002 form one unbroken run across SYSCMD_IPXX, SYSNOTICE, SYS,
	 * SYSCMD_XML and SYSCMD_NEWXML. No value in that span is free.
	 */
	public static final int MM_DATA_SYSCMD_IPXX = 9998;
	public static final int MM_DATA_SYSNOTICE = 9999;


	public static final int MM_DATA_SYSCMD_NEWXML = 10002;
	public static final int MM_DATA_SYSCMD_XML = 10001;

	public static final int MM_CONTACTLIST_CREATE_CHAT_CLICK = 10168;

	/**
	 * These two values are far above every other message type here. Each one is a single large
	 * number that no nearby type shares.
	 */
	public static final int MM_DATA_READERAPP = 12399999;

	public static final int MM_DATA_VOIP = 12299999;  


    public static final int MM_CdnCommonStat = 10625;


    public static final int MM_CONNECTOR_MSG_FORWARD = 10424;


    public static final int MM_Client_Logo_Wall_Visit = 10350;


    public static final int MM_DATAFLOW_STAT = 10900;


    public static final int MM_ChattingOpErrReport = 13913;


    /**
     * Clipboard operation types start at 1, not 0, and run consecutively to 5.
     */
    public static final int MM_CLIPBOARD_OPERATION_TYPE_COPY_SESSION_MESSAGE = 1;


    public static final int MM_CLIPBOARD_OPERATION_TYPE_COPY_SNS_TEXT = 2;


    public static final int MM_CLIPBOARD_OPERATION_TYPE_COPY_WEBVIEW_CONTENT = 3;


    public static final int MM_CLIPBOARD_OPERATION_TYPE_COPY_SNS_COMMENT = 4;


    public static final int MM_CLIPBOARD_OPERATION_TYPE_COPY_MINI_PROGRAM_CONTENT = 5;


    public static final int MM_DATA_CHATROOMMSG_TEXT = 21;


    public static final int MM_DATA_CHATROOMMSG_IMG = 23;


    public static final int MM_DATA_EMAILMSG_TEXT = 31;


    public static final int MM_DATA_EMAILMSG_IMG = 33;


    /**
     * The plain, private, chatroom and email pairs all keep the rule image = text + 2: 1/3, 11/13,
     * 21/23 and 31/33.
     */
    public static final int MM_DATA_PRIVATEMSG_TEXT = 11;


    public static final int MM_DATA_PRIVATEMSG_IMG = 13;


    public static final int MM_DATA_LOCATION = 48;


    public static final int MM_DATA_EMOJI = 47;


    public static final int MM_DATA_TRACK_SYSMSG = 61;


    /**
     * Has the same value, 62, as MM_DATA_SHORT_VIDEO. The two cannot both be case labels in one
     * switch, and any test against 62 matches either name.
     */
    public static final int MM_DATA_UPDATE_PACKAGE = 62;


    public static final int MM_DATA_MULTITALK = 64;


    /**
     * 11 is also MM_DATA_PRIVATEMSG_TEXT, and that clash is easy to miss because the two names
     * share no prefix.
     */
    public static final int MM_CLICKCOMMAND_TYPE_EVENT_REPORTLOCATION = 11;


    public static final int MM_CLICK_FRIEND_SCENE = 10;


    public static final int MM_CLICK_SEARCH_BUTTON = 10456;


    /**
     * Every int in this group except MM_DATA_APPMSG_EMOJI is 49 (MM_DATA_APPMSG) plus a multiple
     * of 2^24. For example, 285212721 = 17 * 16777216 + 49. The multipliers 1 and 16 through 36
     * are all taken. A multiplier above 127 would overflow int, because 128 * 16777216 + 49
     * exceeds 2147483647.
     */
    public static final int MM_DATA_APPMSG_BIZ = 285212721;


    public static final int MM_DATA_APPMSG_BIZ_VIDEO = 486539313;


    /**
     * Evaluates to 16777265 (0x1000031) at compile time. It is a sum of two literals and does not
     * refer to MM_DATA_APPMSG_EMOJI, so editing that constant leaves this one unchanged.
     */
    public static final int MM_DATA_APPMSG_TEXT = 1048625 + 15728640;


    public static final int MM_DATA_APPMSG_IMG = 268435505;


    public static final int MM_DATA_APPMSG_PRODUCT = 335544369;


    public static final int MM_DATA_APPMSG_MALL_PRODUCT = 369098801;


    /**
     * 1048625 is 2^20 + 49 (0x100031), the one value in this group that is not on the 2^24 step.
     */
    public static final int MM_DATA_APPMSG_EMOJI = 1048625;


    public static final int MM_DATA_APPMSG_COUPON_CARD = 452984881;


    public static final int MM_DATA_APPMSG_DYEING_TEMPLATE = 318767153;


    public static final int MM_DATA_APPMSG_C2C = 436207665;


    public static final int MM_DATA_APPMSG_C2C_AA_URGE = 503316529;


    public static final int MM_DATA_APPMSG_C2C_NEW = 536870961;


    public static final int MM_DATA_APPMSG_C2C_NEWYEAR = 469762097;


    /**
     * Scene IDs are Strings, not ints. A comparison must use the text "1001", and the int 1001
     * will not match.
     */
    public static final String MM_DATA_APPMSG_C2C_SCENE_ID_FOR_AA = "1001";


    public static final String MM_DATA_APPMSG_C2C_SCENE_ID_FOR_HONGBAO = "1002";


    public static final String MM_DATA_APPMSG_C2C_SCENE_ID_OVERSEA_HONGBAO = "1004";


    public static final int MM_DATA_APPMSG_EMOTICON_GIFT = 352321585;


    public static final int MM_DATA_APPMSG_SYSCMD_TEMPLATE = 570425393;


    public static final int MM_DATA_APPMSG_REMITTANCE = 419430449;


    public static final int MM_DATA_APPMSG_GIFT_CARD = 520093745;


    public static final int MM_DATA_APPMSG_TV = 402653233;


    public static final int MM_DATA_APPMSG_SHAKE_SHARE = 301989937;


    public static final int MM_DATA_APPMSG_EMOTICON_SHARED = 385876017;


    public static final int MM_DATA_APPMSG_WXA_DYNAMIC = 553648177;


    public static final int MM_DATA_APPMSG_WXA_UPDATE = 587202609;


    public static final int MM_DATA_APPMSG_WXA_SUBSCRIBE_MSG = 603979825;


    public static final int MM_CREATECHATROOM_SCENE_NORMAL = 0;


    public static final int MM_CREATECHATROOM_SCENE_RADAR = 1;


    public static final String MM_DATA_SYSCMD_NEWXML_INVOKE_MESSAGE = "invokeMessage";


    public static final String MM_DATA_SYSCMD_NEWXML_NEW_YEAR_SNSTIP2016 = "NewYearSNSTips2016";


    public static final String MM_DATA_SYSCMD_NEWXML_NEW_YEAR_SNSCTRL2016 = "NewYearSNSCtrl2016";


    public static final String MM_DATA_SYSCMD_NEWXML_NEW_YEAR_SNSAMOUNTLEVEL2016 = "NewYearSNSAmountLevelCtrl2016";


    public static final String MM_DATA_SYSCMD_NEWXML_F2F_LUCKY_MONEY_OPEN = "ffopenwxhb";


    public static final String MM_DATA_SYSCMD_NEWXML_F2F_LUCKY_MONEY_RECEIVE = "ffreceivedwxhb";


    public static final String MM_DATA_SYSCMD_NEWXML_DISASTER_NOTICE = "DisasterNotice";


    public static final String MM_DATA_SYSCMD_NEWXML_YYBSIG = "yybsigcheck";


    public static final String MM_DATA_SYSCMD_NEWXML_QYCHATUPDATE = "qy_chat_update";


    public static final String MM_DATA_SYSCMD_NEWXML_QYSTATUSNOTIFY = "qy_status_notify";


    public static final String MM_DATA_SYSCMD_NEWXML_REPORT_BIZ_LOCATION = "reportbizlocation";


    public static final String MM_DATA_SYSCMD_NEWXML_ROOM_MUTE_EXPT = "chatroommuteexpt";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_RESOURCE = "resourcemgr";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_ABTEST = "abtest";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_ADDCONTACT_FOR_RADAR = "addcontact";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTPYE_MSGSYNCHRONIZE = "ChatSync";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_APPCOMMENT = "appcomment";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_FREEWIFI = "freewifi";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_EXPT = "expt";


    @Deprecated
    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NEWABTEST = "newabtest";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WEBVIEWCACHE = "webcache";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WXPAY = "wxpay";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_HOSTS_FILTER = "hijackconfig";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_GAMECENTER = "gamecenter";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CHECK_TINKER_UPDATE = "checktinkerupdate";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_REMOTE_DEBUG_CODE_UPDATE = "DebugAppCodeUpdated";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_SUBSCRIBESYSMSG = "subscribesysmsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_SHAKE = "shake";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_SHAKE_NEW_YEAR_ENTER = "NewYearShakeEntrance2017";


    public static final String MM_DATA_SYSCMD_NEW_XML_SUBTYPE_DEVICE_PROTECT_RED_SPOT = "DeviceProtectRedSpot";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_Proj8MiniAPPNotice = "Proj8MiniAPPNotice";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_Proj8ShakeTVEntrance = "Proj8ShakeTVEntrance";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_Proj8Tags = "Proj8Tags";


    public static final String MM_DATA_SYSCMD_NEWXML_GLOBALALERT = "globalalert";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_MALL_ACTIVITY = "mallactivity";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_TRACK = "trackmsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_FUNCTIONMSG = "functionmsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WECHATOUT = "WeChatOut";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WECHATOUT_MSG = "WeChatOutMsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WECHATOUT_NOTIFY = "WCONotify";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WAKENPUSH = "WakenPush";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_PAYMSG = "paymsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_UPLOAD_FAVITEM = "uploadfavitem";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_RESEND_FAVITEM = "resendfavitem";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_REVOKE = "revokemsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NEW_TIPS = "newtips";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_SETPASSWDTIP = "setpasswdtip";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_BINDMOBILETIP = "bindmobiletip";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CLIENTCHECKGETAPPLIST = "ClientCheckGetAppList";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CLIENTCHECKGETEXTINFO = "ClientCheckGetExtInfo";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CLIENTCHECKCONSISTENCY = "ClientCheckConsistency";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CLIENTCHECKHOOK = "ClientCheckHook";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NEWABTESTINFO = "newabtestinfo";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NEWABTESTLAB = "newabtestlabs";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTPYE_NEWYEAR_CONTROL_TEST = "NewYearTestCtrl";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTPYE_NEWYEAR_CONTROL_2016 = "NewYearCtrl2016";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NEWYEAR_RES = "NewYearRes2016";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NEWYEAREASTEREGGDATA_2016 = "NewYearEasterEggData2016";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NEWYEARSHAKEDATA_2016 = "NewYearShakeData2016";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NEWYEARFRIENDLIST = "NewYearFriendList";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_LUCKY_MONEY_NEWYEAR_SWITCH = "FestavalLuckyMoneySwitch";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_SHAKE_CARD_ENTRANCE = "ShakeCardEntrance";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_SHAKE_CARD_RED_DOT = "ShakeCardRedDot";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NEWYEAR_PUSH_2016 = "NewYearPush2016";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_BIZSELFMENU = "bizselfmenu";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_BIZREMOVE = "brand_service_remove_advise";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WCDEVICEMSG = "wcdevicemsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SCANPRODUCTINFO = "scanproductinfo";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_JDBIZ = "jd";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_PUSHLOGINURL = "pushloginurl";


    public static final String MM_DATA_SYSCMD_NEWXML_CLOUD_DEL_MSG = "clouddelmsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_EQUIPMENTMSG = "equipmentmsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SHOW_TRUST_FRIEND = "showtrustedfriends";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_BIZ_ATTR_SYNC = "mmbizattrappsvr_BizAttrSync";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CARDPKGMSG = "cardpkgmsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_RED_POINT_INFO = "redpointinfo";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_SHOW_PRIVACY_POLICY = "showprivacypolicy";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CHANGE_LAUNCH_IMG = "ChangeLaunchImage";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WeAppNewYearCtrl2017 = "WeAppNewYearCtrl2017";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WeAppNewYearRes2017 = "WeAppNewYearRes2017";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WeAppSyncCommand = "WeAppSyncCommand";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_WeAppPushCommand = "WeAppPushCommand";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_BANNER = "banner";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_EMOTIONBACKUP = "EmotionBackup";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_EMOTIONREWARD = "EmotionReward";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_EMOTIONKV = "EmotionKv";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CHATROOM = "chatroom";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CARDITEM_MSG = "carditemmsg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_EMOJI_NEW_XML = "EmojiNewXML";


    /**
     * Holds the same string as MM_DATA_SYSCMD_NEWXML_DISASTER_NOTICE. Both are compile-time
     * constants, so they are interned and compare equal even with ==. They cannot both be case
     * labels in one string switch.
     */
    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_DISASTERNOTICE = "DisasterNotice";


    public static final String MM_DATA_SYSCMD_NEWXML_CHATROOM_ACCESSVERIFY = "NewXmlChatRoomAccessVerifyApplication";


    public static final String MM_DATA_SYSCMD_NEWXML_CHATROOM_APPROVAL = "NewXmlChatRoomAccessVerifyApproval";


    public static final String MM_DATA_SYSCMD_NEWXML_DISABLE_CHATROOM_ACCESSVERIFY = "NewXmlDisableChatRoomAccessVerifyApplication";


    public static final String MM_DATA_SYSCMD_NEWXML_KV_STRATEGY = "getkvidkeystg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_DYNAMIC_CONFIG = "dynacfg";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_DYNAMIC_CONFIG_SPLIT = "dynacfg_split";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_EMOJIBACKUP = "EmojiBackup";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_DYNCSPLASHSCREEN = "DyncSplashScreen";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_DELETEPACKAGE = "deletepackage";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_UPDATEPACKAGE = "updatepackage";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_EMOTIONSTORE = "emotionstore";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_EMOTIONSTORE_RECOMMEND = "NewRecommendEmotion";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_NOTIFY_SHARE_CARD = "notifysharecard";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_UPLOAD_NEWYEAR_IMG = "UploadNewYearImage";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_CROWD_TEST = "crowdtest";


    public static final String MM_DATA_SYSCMD_NEWXML_SIMPLE_EXPERI = "SnsAd";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTPYE_BACKUPPC = "MMBakChatNotify";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTPYE_MULTITALK = "multivoip";


    public static final String MM_DATA_SYSCMD_NEWXML_DELCHATROOMMEMBER = "delchatroommember";


    /**
     * Holds the same string as MM_DATA_SYSCMD_NEWXML_DELCHATROOMMEMBER, with the same consequences
     * for == and for switch labels.
     */
    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_DELCHATROOMMEMBER = "delchatroommember";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTPYE_SYSMSG_TEMPLATE = "sysmsgtemplate";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_FTS_REDPOINT = "mmsearch_reddot_new";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_AppBrandWxaRedDot = "wxareddot";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_AppBrandNotify = "AppBrandNotify";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_AppBrandLibraryNotify = "AppPublicLibraryNotify";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_AppBrandForceKill = "AppBrandForceKill";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_UpdateWxaUsageListNotify = "UpdateWxaUsageListNotify";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_ForceOpenAppNotify = "ForceOpenAppNotify";


    public static final String MM_DATA_SYSCMD_NEWXML_SUBTYPE_AppBrandCommonConfig = "mmbizwxaconfig";


    /**
     * 13 is also MM_DATA_PRIVATEMSG_IMG. These ints carry no family tag, so a bare 13 says nothing
     * about which group it came from.
     */
    public static final int MM_CRASHREPORT_ONCE = 13;


    public static final int MM_CRASHREPORT_MORE = 14;
}
