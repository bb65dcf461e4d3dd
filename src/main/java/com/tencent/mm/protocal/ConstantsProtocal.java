package com.tencent.mm.protocal;

/**
 * Every field here is a static final primitive or String with a constant initializer, so javac
 * copies its value into each class that reads it. A changed number reaches only callers recompiled
 * against this class. A field here with the same name as one in ConstantsServerProtocal hides that
 * one for code that names this class.
 */
public final class ConstantsProtocal extends ConstantsServerProtocal {

    public static final int BAKCHAT_MODE_UPLOAD = 1;//备份上传
    public static final int BAKCHAT_MODE_DOWNLOAD = 2;//备份下载

    public static final int BIN = 1;//字节
	
	/**
	 * Layer IDs are Strings, so they match only by equals on the exact digits, never by numeric
	 * value.
	 */
	public static final String ABTEST_LAYERID_GAMECENTER_HOMEPAGE = "100001";
    public static final String ABTEST_LAYERID_GAMECENTER_DETAIL = "100002";
    public static final String ABTEST_LAYERID_GAMECENTER_LIBRARY = "100003";
    public static final String ABTEST_LAYERID_TIMELINE_SNSPEDDLER = "100004";

	// ABTEST end 

	public static final int IDKEY_MUTEROOM_STAT = 202;
	/**
	 * IDKEY_ values in this class are all below 1000, while KV_ values are five-digit. A new one
	 * belongs in the range of its own kind.
	 */
	public static final int IDKEY_CDN_FLOW = 198;
	public static final int IDKEY_BIGFILE = 334;
	public static final int IDKEY_LONG_VIDEO_INFO = 422;
	public static final int IDKEY_ONLINE_VIDEO = 354;
	public static final int IDKEY_SENSE_WHERE = 345;
	
	
	public static final int IDKEY_EMOJI_CDN_DOWNLOAD = 96; 
	public static final int IDKEY_WORKER_THREAD_CPURATE_STAT = 230; 
	
	
	public static final int IDKEY_NEWSYNC = 99;

	public static final int IDKEY_PERMISSION = 462;
	
	
	public static final int IDKEY_MEDIA_USER_EVENT = 106;

	// APPBRAND BEGIN未读消息小红点
	public static final int APPBRAND_WHATNEW_COUNT_IDKEY_ID = 801; // 统计未读消息小红点
	/**
	 * 1 and 2 are keys that go with APPBRAND_WHATNEW_COUNT_IDKEY_ID, not IDs of their own, so the
	 * same small numbers can appear as keys in other sets.
	 */
	public static final int APPBRAND_WHATNEW_COUNT_IDKEY_KEY_CHECK = 1; // 获取服务数据时点上报 
	public static final int APPBRAND_WHATNEW_COUNT_IDKEY_KEY_REALCHECK = 2; // 应用使用时点上报 (选中时)
	// APPBRAND END未读消息小红点
	
	public static final int KN_WEB_VIEW_PUBLISHER_ID = 11954;
	
	public static final int	KV_EMOJI_CDN_DOWNLOAD = 12007;
	public static final int AndroidBeKilled = 10667;
	public static final int BakchatUploaddResultNew = 10339;
	public static final int BakchatErrInfo = 10341;
	
	public static final int CHATROOM_IDKEY_ID_PROFILE = 219;

	/**
	 * Together with the enterprise values 3 to 5 below, chatting types fill 1 to 8 with no
	 * repeats. A new type needs a number outside that range.
	 */
	public static final int CHATTING_TYPE_SINGLE_CHAT = 1;
	public static final int CHATTING_TYPE_GROUP_CHAT = 2;
	public static final int CHATTING_TYPE_SUBSCRIBE = 7;
	public static final int CHATTING_TYPE_SERVICE = 6;
	public static final int CHATTING_TYPE_NOTIFY_MESSAGE = 8;

	// start business chat
	public static final int CHATTING_ENTERPISE = 3;
	public static final int CHATTING_ENTERPISE_SINGLECHAT = 4;
	public static final int CHATTING_ENTERPISE_GROUPCHAT = 5;
	// end business chat


	public static final int CHATROOM_IDKEY_ID_WCO_PROFILE = 257;
	
	public static final int CLICK_STREAM_TYPE_PAGE_TRANSIT = 1;    //类型为点击流的页面转移

	public static final int IDKEY_GET_CONTACT = 832;
	public static final int ENTRY_PAGE_FROM_CONTACT = 10240; //微信点击联系人
	public static final int ENTRY_PAGE_FROM_CONTACTLIST = 10241; //点击联系人中的
	
	public static final int KV_DB_RECOVER_COUNT = 11224;
	public static final int KV_DB_CORRUPT_COUNT = 11670;

	public static final int IDKEY_FACE_ID_PAY = 916;
	public static final int IDKEY_FACE_DETECT = 917;
	
	/**
	 * 获取认证时间的 CACHE命中情况点上报
	 */
	public static final int IDKEY_WORKER_AUTH_CACHE = 226;
	
	public static final String DEFAULT_APP_NAME = "weixinfile";
	public static final String DEFAULT_PACKAGE_NAME = "com.tencent.mm.openapi";
	public static final String DEFAULT_APPID = "YOUR_APP_ID";
	
	public static final int FLAG_MERGE_MSG_SOURCE = 291;

	public static final int DEFAULT_NOTIFY_SVR_FLAG = 3;

	public static final int IDKEY_FIX_TOOLS = 873;
	
	/**
	 * 专门为H5客户端获取打点ID
	 */
	public static final int KV_JSSDK_RANGE_ID = 12101;

	public static final int IDKEY_SHAKE_ENTERANCE = 834;
	public static final int IDKEY_SHAKE_TV = 835;
	public static final int IDKEY_P8_VOICE_JOINT = 818;
	public static final int IDKEY_P8_MODULING_MSG = 836;
	public static final int IDKEY_P8_VOICE_RES = 841;

	public static final int IDKEY_MESSAGE_SEND_RECEIVE = 111;
	public static final int IDKEY_CLEAN_CHATTING_RECORDS = 324;

	public static final int KV_OFFICIAL_CANVAS_BROWSE_INFO = 15041;

	/**
	 * These keys run 0 to 21 and then jump to 25; 22 to 24 are not used here.
	 */
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_NOTICE_PROFILE = 0;
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_TRANSFER_PROFILE = 1;
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_SEE_ALL_PROFILE = 2;
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_MOD_CHATNAME_PROFILE = 3;
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_MOD_NICKNAME_PROFILE = 4;
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_QR_CODE_PROFILE = 5;

	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_ADD_MEMBER_IN_SEE_MEMBER_PROFILE = 6;
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_ADD_MEMBER_IN_PROFILE = 7;
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_DEL_MEMBER_IN_PROFILE = 8;
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_VISIST_MEMBER_INFO = 9;
	public static final int IDKEY_KEY_C2C_INTO_CHATROOM_SAVE_QR_CODE = 10;
	public static final int IDKEY_KEY_C2C_SEACHER_CONTENT = 11;
	public static final int IDKEY_KEY_C2C_CLICK_IMAGE_IN_GRALLERY = 12;
	public static final int IDKEY_KEY_C2C_BACK_GRALLERY_FROM_GIRD = 13;
	public static final int IDKEY_KEY_C2C_SCREENSHOTS_IN_QR_CODE = 14;
	public static final int IDKEY_KEY_C2C_ROOM_NOTICE_SAVE = 15;
	public static final int IDKEY_KEY_C2C_ROOM_ENTER_POSITION_FROM_GRID = 16;
	public static final int IDKEY_KEY_C2C_ROOM_ENTER_POSITION_FROM_CHATTING = 17;
	public static final int IDKEY_KEY_C2C_GRALLERY_FAVORITE = 18;
	public static final int IDKEY_KEY_C2C_GRALLERY_TRANS = 19;
	public static final int IDKEY_KEY_C2C_GRALLERY_MORE_SELECTED = 20;
	public static final int IDKEY_KEY_C2C_ENTER_SEARCH_IN_CHATTINGUI = 21;
	public static final int IDKEY_KEY_C2C_ENTER_APP_BRAND_LIST = 25;

	/**
	 * These keys skip 13, 18 and 22 to 25. They also overlap the C2C keys above, since both sets
	 * start at 0, so a key names an event only together with the ID it is reported under.
	 */
	public static final int IDKEY_KEY_IPCALL_INTO_ACCOUNT_PROFILE = 0;
	public static final int IDKEY_KEY_IPCALL_CLICK_ACCOUNT_DETAIL = 1;
	public static final int IDKEY_KEY_IPCALL_CLICK_HELP_URL = 2;
	public static final int IDKEY_KEY_IPCALL_CLICK_SERVICE_URL = 3;
	public static final int IDKEY_KEY_IPCALL_INTO_RECHARGE = 4;
	public static final int IDKEY_KEY_IPCALL_CLICK_BUY = 5;
	public static final int IDKEY_KEY_IPCALL_PAY_SUCCESS = 6;
	public static final int IDKEY_KEY_IPCALL_PAY_FAILED = 7;
	public static final int IDKEY_KEY_IPCALL_PAY_CANCEL = 8;
	public static final int IDKEY_KEY_IPCALL_VERIFY = 9;
	public static final int IDKEY_KEY_IPCALL_VERIFY_SUCCESS = 10;
	public static final int IDKEY_KEY_IPCALL_VERIFY_FAILED_NOT_CONSUME = 11;
	public static final int IDKEY_KEY_IPCALL_VERIFY_FAILED_CONSUMED = 12;
	public static final int IDKEY_KEY_IPCALL_RESTORE = 14;
	public static final int IDKEY_KEY_IPCALL_RESTORE_SUCCESS = 15;
	public static final int IDKEY_KEY_IPCALL_RESTORE_FAILED_NOT_CONSUME = 16;
	public static final int IDKEY_KEY_IPCALL_RESTORE_FAILED_CONSUMED = 17;

	public static final int IDKEY_KEY_IPCALL_CLICK_INVITE = 19;
	public static final int IDKEY_KEY_IPCALL_CLICK_INVITE_WECHAT = 20;
	public static final int IDKEY_KEY_IPCALL_CLICK_INVITE_TIMELINE = 21;
	public static final int IDKEY_KEY_IPCALL_CLICK_INVITE_THIRD_APP = 26;

	public static final int IDKEY_INIT_REPORT = 598;
	public static final int IDKEY_MONITOR_ILLEGAL_SPAN = 587;
	
	public static final int KV_CLICK_SCANNER_SHORTCUT = 11409;
	public static final int KV_ADD_SCANNER_SHORTCUT = 11410;
	
	public static final int KV_ABTEST = 11394;
	public static final int KV_ABTEST_NOTIFY_EXP = 13198;
	
	public static final int KV_BACKGROUND_USED = 10198;
	public static final int KV_BRAND_USER_SESSION_STAY = 10638;
	public static final int KV_LEFT_SLIDE_OPTION = 11090;
	public static final int KV_NEARLIFE_CHECK_IN = 11135;
	public static final int KV_FACING_CREATE_CHAT_ROOM = 11140;
	public static final int KV_ADD_RECORD_FAVITEM = 11142;
	public static final int KV_NEARLIFE_CREATE_POI = 11138;
	public static final int KV_NEARLIFE_POI_BY_PHOTO = 11139;
	public static final int KV_GlobalAlert = 13191;
	public static final int KV_BIZ_USER_PROFILE_OP = 13307;

	public static final int GLOBALALERT_ACTION_TYPE_CANCEL = 1;
	public static final int GLOBALALERT_ACTION_TYPE_DETAIL = 2;
	public static final int GLOBALALERT_ACTION_TYPE_RESET_PSW = 3;
	public static final int GLOBALALERT_ACTION_TYPE_CHANGE_PHONE = 4;
	public static final int GLOBALALERT_ACTION_TYPE_SCAN_QRCODE = 5;

	public static final int KV_BIZ_USER_PROFILE_OP_OP_SCENE_PROFILE = 0;
	public static final int KV_BIZ_USER_PROFILE_OP_OP_SCENE_MAIN_UI = 1;
	public static final int KV_BIZ_USER_PROFILE_OP_OP_SCENE_BIZ_CONVERSATION_UI = 2;
	public static final int KV_BIZ_USER_PROFILE_OP_OP_SCENE_BIZ_TIME_LINE_UI = 3;
	public static final int KV_BIZ_USER_PROFILE_OP_OP_SCENE_NEW_PROFILE = 4;

	public static final int KV_BIZ_USER_PROFILE_OP_OP_TYPE_ = 0;
	public static final int KV_BIZ_USER_PROFILE_OP_OP_TYPE_PLACED_TOP = 1;
	public static final int KV_BIZ_USER_PROFILE_OP_OP_TYPE_UNPLACED_TOP = 2;
	public static final int KV_BIZ_USER_PROFILE_OP_OP_TYPE_RECEIVE_MSG = 3;
	public static final int KV_BIZ_USER_PROFILE_OP_OP_TYPE_NOT_RECEIVE_MSG = 4;
	
	
	
	public static final int IDKEY_WECHAT_UPDATE = 333;
	public static final int IDKEY_OVERSEA_NEW_USER_GUIDE_STAT = 232;
	public static final int IDKEY_PRESET_REMARK = 468;
	public static final int IDKEY_WALLET_LOCK_REPORT = 713;

	
	/**
	 * SOTER
	 * */
	public static final int IDKEY_SOTER_REPORT = 672;

	/**
	 * Only ENROLLED is positive and only NOT_SUPPORT is negative, so a sign check tells the three
	 * states apart. A new state needs a value outside -1..1 to keep that true.
	 */
	public static final int ENROLL_MODE_NOT_SUPPORT = -1;
	public static final int ENROLL_MODE_NOT_ENROLLED = 0;
	public static final int ENROLL_MODE_ENROLLED = 1;
	
	//消息提醒打点
	public static final int IDKEY_MSG_REMIND_REPORT = 795;
	
	
	public static final int KV_IoCollect = 11696;
	
	
	//最近使用的输入法：  0搜狗输入法,  1QQ输入法,  2讯飞输入法,  3百度输入法
	public static final int KV_INPUT_METHOD = 11375;
	
	public static final int IDKEY_SETTINGS_NEW_MSG_NOTIFICATION = 500;	
	public static final int KV_AndroidX5Kernel = 11277;

	public static final int KV_AA_CLICK_REPORT = 13721;
	public static final int KV_AA_EVENT_REPORT = 13722;
	public static final int KV_AA_DATA_REPORT = 13723;

	public static final int AUTO_AUTH_KEY_TYPE_VERSION = 1;
	public static final int AUTO_AUTH_KEY_TYPE_UIN = 2;
	public static final int AUTO_AUTH_KEY_TYPE_AAK = 3;
	public static final int AUTO_AUTH_KEY_TYPE_COOKIE = 4;
	public static final int KV_ClickAttachmentItem = 10923;

	public static final int KV_REPORT_MID_INFO = 11402;
	public static final int KV_DELETE_BRAND_SESSION = 13773; 
    public static final int KV_LOG_BRAND_SESSION = 13771;
    public static final int KV_BRAND_SESSION_LIST_STAY = 13932;
    public static final int KV_ENTER_BRAND_SESSION = 11404;
    public static final int KV_DEEP_LINK_CLICK = 11405;
    // 插件包下载成功后立即上报
	public static final int KV_CANVAS_APK_DOWNLOAD = 14542;
    // 画布H5首帧时间(从点击到第一次M.init时间)
	public static final int KV_CANVAS_START_TIMECOST = 14830;
	public static final int KV_CANVAS_ENTER = 14655;

	/**
	 * The four modes are numbered 3 to 6 but declared out of order. A mode is identified by its
	 * value, not by where it appears.
	 */
	public static final int DES_DECRYPT_WITH_PRIVATEKEY = 4;
	public static final int AES_DECRYPT_WITH_PRIVATEKEY = 5;
	public static final int AES_DECRYPT_WITHOUT_ENCRYPT = 6;
	public static final int DES_ENCRYPT_WITH_PUBLICKEY = 3;

	public static final int EMOTION_CELL_CLICK = 11077;
	public static final int EMOTION_WITH_NEW_CLICK = 11078;

	public static final int IDKEY_HONEY_PAY = 875;
	
	public static final int KV_OverseaFunctionClick = 13720;
	public static final int KV_BizTimelineOp = 15721;
	public static final int ClientClickStream = 10508;
	public static final int ClientOpenVoiceVoip = 10879;

	public static final int BIZ_MUSIC_SOURCE_QQ = 1;
    public static final int BIZ_MUSIC_SOURCE_KUGOU = 2;

	public static final int APP_USE = 10165;

	/**
	 * These scene values match KV_BIZ_USER_PROFILE_OP_OP_SCENE_* for 1 to 3 (main UI,
	 * conversation, timeline) but not for 0. Here 0 is OTHER and there it is PROFILE, so one set
	 * cannot be passed where the other is expected.
	 */
	public static final int DELETE_CONTACT_SCENE_OTHER = 0;
	public static final int DELETE_CONTACT_SCENE_MAIN_UI = 1;
	public static final int DELETE_CONTACT_SCENE_BIZ_CONVERSATION_UI = 2;
	public static final int DELETE_CONTACT_SCENE_BIZ_TIMELINE_UI = 3;

	/**
	 * Each invite flag is a single bit (1, 2, 4, 8, 16), so flags combine with | and are tested
	 * with &. For example, email plus SMS is 0x0003. A new option needs the next unused bit,
	 * 0x0020.
	 */
	public static final int DYNC_CONF_INVITE_FRIENDS_INVITE_FLAGS_EMAIL = 0x0001; //可选email选项
	public static final int DYNC_CONF_INVITE_FRIENDS_INVITE_FLAGS_SMS = 0x0002; //可选短信邀请
	public static final int DYNC_CONF_INVITE_FRIENDS_INVITE_FLAGS_WHATSAPP = 0x0004; // 可选Whatsapp邀请
	public static final int DYNC_CONF_INVITE_FRIENDS_INVITE_FLAGS_FACEBOOK = 0x0008; // 可选facebook邀请
	public static final int DYNC_CONF_INVITE_FRIENDS_INVITE_FLAGS_TWEETER = 0x0010; // 可选 tweeter邀请

	/**
	 * These control bits reuse the values of the invite flags above: 0x0001 is both email and
	 * show-in-chat. Each set makes sense only against its own field, and the two must not be OR-ed
	 * together. Per the comment on SHOW_ON_TOP, a cleared bit there means fixed-position mode.
	 */
	public static final int DYNC_CONF_INVITE_FRIENDS_CONTROL_FLAGS_SHOW_IN_CHAT = 0x0001; //  聊天界面开启邀请内测
	public static final int DYNC_CONF_INVITE_FRIENDS_CONTROL_FLAGS_SHOW_IN_CONTACT = 0x0002; //  通讯录开如邀请入口
	public static final int DYNC_CONF_INVITE_FRIENDS_CONTROL_FLAGS_SHOW_ON_TOP = 0x0004; // 邀请入口为置顶模式，否则为固定位置模式

	public static final int KV_OLD_DB_TRANSLATE = 11692;

    public static final int KV_SCAN_QRCODE_RESULT_REPORT = 13329;
	public static final int KV_SCAN_QRCODE_PERFORMANCE = 14176;
	public static final int KV_SCAN_PROFILE_QRCODE = 14268;

	//---------------------------------------- 证件图片上传 ----------------------------------------
	public static final int IDKEY_DIGITAL_CERT = 414; // 证件图片上传过程关键事件打点
	//---------------------------

	public static final int InnerJumpFunctionUnknown = 0;
	/**
	 * 1 and 2 have no name here; only 0, 3 and 4 are defined.
	 */
	public static final int InnerJumpFunctionScanBook = 3;
	public static final int InnerJumpFunctionScanBarcode = 4;

	public static final int KV_AndroidStoreCommon = 13778;
	public static final int KV_AndroidStoreCommonPB = 14375;
	public static final int KV_AndroidStoreCommon_Type_DB = 1;
	public static final int KV_AndroidStoreCommon_Type_SD = 2;
	public static final int KV_AndroidStoreCommon_Type_INSTALL = 3;
	public static final int KV_AndroidStoreCommon_Type_HEAVY_USER = 4;
	public static final int KV_AndroidStoreCommon_Type_LIFETIME = 5;
	public static final int KV_AndroidStoreCommon_Type_ACCOUNT = 6;

	public static final int KV_ChattingEmojiAction = 12789;
	public static final int KV_ClickEmojiConversation = 11592;
	public static final int KV_CustomEmojiCount = 11597;
	public static final int KV_DesignerEmoji = 12787;
	public static final int KV_DesignerEmojiTag = 12788;
	public static final int KV_DesignerEmoji_Entrance = 12875;
	public static final int KV_EMOJI_OPEN_EMOTION_SEARCH = 13054;
	public static final int KV_EMOJI_OPEN_PAGE_FROM_SEARCH = 13055;
	public static final int KV_EmoijStoreSendBtn = 12069;
	public static final int KV_EmojiCellSet = 13223;
	public static final int KV_EmojiClick = 13470;
	public static final int KV_EmojiClickAction = 11594;
	public static final int KV_EmojiDownload = 11598;
	public static final int KV_EmojiMgrAction = 11596;
	public static final int KV_EmojiOriginalEntrance = 12090;
	public static final int KV_EmojiRecommend = 12068;
	public static final int KV_EmojiRewardEntrnce = 12738;
	public static final int KV_EmojiRewardTips = 12953;
	public static final int KV_EmojiSendGif = 13459;
	public static final int KV_EmojiShared = 13224;
	public static final int KV_EmojiStoreDownload = 12066;
	public static final int KV_EmojiStoreEntrance = 12065;
	public static final int KV_EmojiStoreOtherUI = 12067;
	public static final int KV_EmojiStorePage = 12740;
	public static final int KV_EmojiSyncAction = 11595;
	public static final int KV_EmojiThirdPartyShared = 13461;

	public static final int KV_PHOTO_EDIT_SINGLE = 13857;
	public static final int KV_PHOTO_EDIT_SEND_REPORT = 13858;
	public static final int KV_PHOTO_EDIT_BAR_CLICK_REPORT = 13859;
	public static final int KV_PHOTO_EDIT_VIDEO_BEHAVIOR = 14362;
	public static final int KV_PHOTO_EDIT_VIDEO_COUNT = 14529;

	public static final int KV_ADMatReport = 11238;
	public static final int KV_AD_CANVAS_BROWSER_INFO = 13387;
	public static final int KV_AUTH_SERVER_ID_SAVE_FAILED = 11969;
	public static final int KV_AUTO_AUTH_KEY_SAVE_FAILED = 11914;
	public static final int KV_AUTO_DOWNLOAD_SIGHT_SETTING = 11437;
	public static final int KV_AndroidCommReport = 11098;
	public static final int KV_BIZ_MSG_MENU_CLICK = 14522;
	public static final int KV_BLUETOOTH_POWER_STATE = 11921;
	public static final int KV_CHATTING_ANIM_FRAME_COUNT = 11198;
	public static final int KV_CLEAR_LOCATION = 11429;
	public static final int KV_DEFAULT_UIN_READ_FAILED = 11911;
	public static final int KV_DELETE_UNFAMILIAR = 14434;
	public static final int KV_DEVICE_JSAPI_STATE = 11533;
	public static final int KV_DISASTER_NOTICE = 13936;
	public static final int KV_DISASTER_NOTICE_OPERATION = 13939;
	public static final int KV_Device_Features = 11891;
	public static final int KV_ENTER_GALLERY_GRID = 11041;
	public static final int KV_ENTER_SETTING = 14355;
	public static final int KV_F2F_LUCKY_MONEY = 14007;
	public static final int KV_Festival_Busi_HongBao = 11708;
	public static final int KV_Festival_NewYear_HongBao = 11723;
	public static final int KV_FileMsgActionReport = 14665;
	public static final int KV_GALLERY_BUTTON_CLICK = 11187;
	public static final int KV_GALLERY_GRID_ACTION = 11627;
	public static final int KV_GOOGLE_ADDRESS = 12886;
	public static final int KV_GcmMessage = 11250;
	public static final int KV_HEADIMAGE_ERROR_REPORT = 14058;
	public static final int KV_HongBaoClickLog = 11701;
	public static final int KV_INVOICE_USER_CLICK = 14199;
	public static final int KV_JD_ENTRANCE_CLICK = 11179;
	public static final int KV_JsAlertInWebView = 11683;
	public static final int KV_LOGIN_PROBLEM = 11930;
	public static final int KV_MULTITALK2_CLIENT_REPORT = 13945;
	public static final int KV_MUSICPLAYERINFO = 11992;
	public static final int KV_MY_FILE_ENTRANCE = 14523;
	public static final int KV_MagicAddMenuClick = 11104;
	public static final int KV_MainFrameBannerOperation = 11002;
	public static final int KV_NewYearSightClient = 11705;
	public static final int KV_NewYearSightPlayCount = 11709;
	public static final int KV_OFFICIAL_MALL_WEBVIEW_OPTIMIZE = 14919;
	public static final int KV_OPEN_SDK_APPBRAND_SHARE_REPORT = 14127;
	public static final int KV_OPEN_SDK_SHARE_REPORT = 15632;
	public static final int KV_OPEN_SDK_VERSION_REPORT = 15587;
	public static final int KV_OPERATION_IPCALL_PROFILE_ACTION = 12766;
	public static final int KV_OPERATION_IPCALL_SEARCH_ACTION = 12767;
	public static final int KV_OPERATION_PHONE_ACTION = 12043;
	public static final int KV_OfflinePayShowTips = 13750;
	public static final int KV_OverseaBannerClick = 13867;
	public static final int KV_PAY_ENTRANCE_CLICK = 11850;
	public static final int KV_PCMBackupOpt = 11103;
	public static final int KV_POST_IMAGE_POSITION = 11345;
	public static final int KV_PRESET_REMARK = 14036;
	public static final int KV_REPORT_SHARE_CARD_CLICK = 14972;
	public static final int KV_REPORT_SNS_FEED = 11105;
	public static final int KV_REPORT_WCPaySpeechCgiReport = 15763;
	public static final int KV_RecomFriendBanner = 11003;

}
