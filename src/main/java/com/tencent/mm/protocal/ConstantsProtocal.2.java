package com.tencent.mm.protocal;

/**
 * Every field here is a compile-time constant, so Java copies its value into each class that uses
 * it. Changing a value only takes effect in callers that are recompiled.
 */
public final class ConstantsProtocal extends ConstantsServerProtocal
{

    /**
     * Scene codes run from 1 to 12 with no gaps. None of them is 0.
     */
    public static final int MMBIZ_Scene_OpenSDK = 1;
    public static final int MMBIZ_Scene_Outer = 2;
    public static final int MMBIZ_Scene_NativeApp = 3;
    public static final int MMBIZ_Scene_JSAPI = 4;
    public static final int MMBIZ_Scene_ScanQRCode = 5;
    public final static int MMBIZ_Scene_Inner_Chat = 6;
    public final static int MMBIZ_Scene_Inner_ChatRomm = 7;
    public final static int MMBIZ_Scene_Inner_Timeline = 8;
    public final static int MMBIZ_Scene_Inner_BizChat = 9;
    public final static int MMBIZ_Scene_NativeApp_BizProfile = 10;
    public final static int MMBIZ_Scene_NativeApp_Neighborhood = 11;
    public final static int MMBIZ_Scene_NativeApp_BizSearch = 12;


    /**
     * Show types from 1 to 5. Each is one choice, not a combinable flag.
     */
    public static final int MMBIZ_GAME_NEW_APP_SHOW_TYPE_NEW_ICON        = 1;
    public static final int MMBIZ_GAME_NEW_APP_SHOW_TYPE_ONLY_NAME     = 2;
    public static final int MMBIZ_GAME_NEW_APP_SHOW_TYPE_ONLY_ICON      = 3;
    public static final int MMBIZ_GAME_NEW_APP_SHOW_TYPE_NAME_AND_ICON     = 4;
    public static final int MMBIZ_GAME_NEW_APP_SHOW_TYPE_RED_DOT       = 5;

    public static final int MMBIZ_GAME_AD_ACTION_DOWNLOAD_APP = 1;
    public static final int MMBIZ_GAME_AD_ACTION_LAUNCH_APP = 2;
    public static final int MMBIZ_GAME_AD_ACTION_JUMP_GAME_DETAILED_VIEW = 3;
    public static final int MMBIZ_GAME_AD_ACTION_JUMP_URL = 4;

    public static final int MMBIZ_GAME_CONTROL_INFO_MSG_DISPLAY_NAME_TYPE_USERNAME = 1;
    public static final int MMBIZ_GAME_CONTROL_INFO_MSG_DISPLAY_NAME_TYPE_APPNAME = 2;

    /**
     * Unlike the sequential groups around them, these are powers of two and may be combined. The
     * next flag would be 8.
     */
    public static final int MMBIZ_GAME_MSG_CTR_HIDE_SRC = 1;
    public static final int MMBIZ_GAME_MSG_CTR_SRC_CLICKABLE = 2;
    public static final int MMBIZ_GAME_MSG_CTR_SHOW_NEW_GAME = 4;

    public static final int MMBIZ_GAME_MSG_EXTINFO_ACTIONTYPE_JUMP_GAME_RANK = 1;
    public static final int MMBIZ_GAME_MSG_EXTINFO_ACTIONTYPE_LAUNCH_APP = 2;
    public static final int MMBIZ_GAME_MSG_EXTINFO_ACTIONTYPE_JUMP_URL = 3;
    public static final int MMBIZ_GAME_MSG_EXTINFO_ACTIONTYPE_AUTO = 4;

    public static final int MMBIZ_GAME_MSG_SHARE_TYPE_TEXT = 1;
    public static final int MMBIZ_GAME_MSG_SHARE_TYPE_IMAGE = 2;
    public static final int MMBIZ_GAME_MSG_SHARE_TYPE_VIDEO = 3;
    public static final int MMBIZ_GAME_MSG_SHARE_TYPE_URL = 4;

    /**
     * KV_ values are fixed report IDs, not a sequence. They are listed out of numeric order and no
     * two in this class are equal, so a new one must not reuse an existing number.
     */
    public static final int KV_WebViewDownloadUrlForYYB = 11154;
    public static final int KV_ScanTVInfo = 10987;
    public static final int KV_SecurityProtectionEntry = 10939;
    public static final int KV_SearchBrandResultsStatistics = 10866;
    public static final int KV_emojiRewardMagic = 12739;
    public static final int KV_SnsPostDragPic = 14247;
    public static final int KV_timelinePostAction = 13303;
    public static final int KV_SnsSightPreloadExp = 13323;
    public static final int KV_SearchFromWebViewVisit = 13742;
    public static final int KV_TakePhotoToSendStat = 11048;
    public static final int KV_UnidirectionFriendBanner = 11004;
    public static final int KV_WCCardReportHomePageMemberClick = 15767;
    public static final int KV_weAppSearchClickStream = 13929;

    public static final int KV_SHAKE_NEW_YEAR_H5_COPY = 12999;
    public static final int KV_SHAKE_NEW_YEAR_REPORT = 13976;
    public static final int KV_SNS_LUCKY_SENDMHBCOPY = 12993;
    public static final int KV_SNS_LUCKY_RECEIVEHBCOPY = 12994;
    public static final int KV_SNS_LUCKY_RECEIVEPOZHUHBCOPY = 12995;
    public static final int KV_SNSFLIPLIKECOMMENTINFO = 11989;

    public static final int KV_SNSEXPERIENTIP = 11917;

    public static final int KV_SNS_PHOTO_INFO = 15523;
    public static final int KV_SNS_RANGE_LABEL = 11455;

    public static final int KV_WEBVIEW_OPTIMIZE = 11215;
    public static final int KV_WEBVIEW_CACHE_PUBLIC_RES_REQUEST = 12682;
    public static final int KV_WEBVIEW_DOWNLOAD_UI = 14217;

    public static final int KV_WEB_VIEW_CLOSE = 11575;
    public static final int KV_WEB_VIEW_USER_OPERATE = 11576;
    public static final int KV_WEB_VIEW_MENU_OP = 11577;
    public static final int KV_WEBVIEW_OUT_LINKS = 12018;

    public static final int KV_WEBVIEW_VIDEO_PROXY_REPORT = 12033;
    public static final int KV_WEBVIEW_VIDEO_SDK_DOWNLOAD_REPORT = 12666;

    public static final int KV_SEARCH_HISTORY_COUNT = 14569;
    public static final int KV_SEARCH_WEBVIEW_HISTORY_OP = 14963;
    public static final int KV_SEARCH_WEBVIEW_IS_USE_SYS_WEBVIEW = 15367;
    public static final int KV_SEARCH_WEBVIEW_PRELOAD = 15005;

    /**
     * Here 0 means open and 1 means closed, the reverse of a usual boolean. A field left at its
     * default of 0 therefore reads as open.
     */
    public static final int LOCAL_MM_DYNACFG_LINKEDIN_ADD_FRIEND_OPEN = 0;
    public static final int LOCAL_MM_DYNACFG_LINKEDIN_ADD_FRIEND_CLOSE = 1;
    /**
     * Same encoding as the add-friend switch above: 0 is open, 1 is closed.
     */
    public static final int LOCAL_MM_DYNACFG_LINKEDIN_SWTICH_OPEN = 0;
    public static final int LOCAL_MM_DYNACFG_LINKEDIN_SWTICH_CLOSE = 1;

    public static final int LOGUTIL_ACTION_COMMIT_PUSH_XLOG = 1;
    public static final int LOGUTIL_ACTION_UPLOAD_XLOG = 2;
    public static final int LOGUTIL_ACTION_UPLOAD_CRASH = 3;

    public static final String LOOP_NOOP_INTERVAL_FLAG = "longNoopIntervalFlag";

    /**
     * 10240 * 1024 = 10,485,760 bytes (10 MiB). The product is computed in int, so a factor above
     * 2,097,151 KiB would overflow past Integer.MAX_VALUE.
     */
    public static final int MAX_OPENAPI_ATTACH_OR_IMG_SIZE = 10240 * 1024;
    /**
     * 25600 * 1024 = 26,214,400 bytes (25 MiB).
     */
    public static final int MAX_UPLOAD_IMAGE_SIZE = 25600 * 1024;
    /**
     * Equals MAX_UPLOAD_IMAGE_SIZE at 26,214,400 bytes. Changing one leaves the other as it is.
     */
    public static final int MIN_BIGFILE_SIZE = 25600 * 1024;

    public static final int MMMSGSOURCE_BIZ_SHOW_NORMAL = 0;
    public static final int MMMSGSOURCE_BIZ_SHOW_SEND_ALL = 1;
    public static final int MMMSGSOURCE_BIZ_SHOW_TEMPLATE = 2;
    public static final int MMMSGSOURCE_BIZ_SHOW_KEFU = 3;

    public static final int MMAuth_Type_NewWT = 1;
    public static final int MMAuth_Type_MD5 = 2;

    /**
     * MMLIFE POI信息的类型.
     */
    public static final int MMLIFE_POI_NORMAL = 0;
    public static final int MMLIFE_POI_UGC = 1;

    // 注意, 以下几个 MMBRAND_SUBSCRIPTION_ 只能取自 权限 FLAG, 如 1, 2, 4, 8..., 不要写成 0, 1, 2, 3...
    public static final int MMBRAND_SUBSCRIPTION_BLOCK_MESSAGE_NOTIFY = 0x01;
    public static final int MMBRAND_SUBSCRIPTION_HIDE_FROM_PROFILE    = 0x02;
    public static final int MMBRAND_SUBSCRIPTION_REPORT_LOCATION      = 0x04;
    public static final int MMBRAND_SUBSCRIPTION_ALLOW_GET_ADDRESS    = 0x08;

    /**
     * 0x10 is 16. It uses no bit that the 0 to 3 source values below use, so it can be ORed with
     * one of them and still be told apart.
     */
    public static final int MMBIZ_SERACH_REQUEST_SRC_ADD_CONTACT = 0x10;

    // 搜索接口, 来源的渠道
    public static final int MMBIZ_SEARCH_REQUEST_SRC_UNKNOWN          = 0;
    public static final int MMBIZ_SEARCH_REQUEST_SRC_SEARCH_CONTACT   = 1;
    public static final int MMBIZ_SEARCH_REQUEST_SRC_SEARCH_BIZ       = 2;
    public static final int MMBIZ_SEARCH_REQUEST_SRC_UNION            = 3;

    // 商家搜索的共同属性值
    public static final long MMBIZ_SEARCH_BUSINESSTYPE_BRANDCONTACT    = 0x1;
    public static final long MMBIZ_SEARCH_BUSINESSTYPE_BRANDSERVICE    = 0x4;
    public static final long MMBIZ_SEARCH_BUSINESSTYPE_PRODUCT         = 0x40000000;

    /**
     * Single-bit long flags, tested with & against a long source flag.
     */
    public static final long MMBIZ_GAME_CONTROL_INFO_SOURCEFLAG_SHOW_APPNAME = 0x1;
    public static final long MMBIZ_GAME_CONTROL_INFO_SOURCEFLAG_CLICKABLE    = 0x2;

    /* ************************************************* 以下是 AppInfo 属性相关 ************************************************/
    /** 是否可以读取消息. **/
    public static final int MMAPP_CAN_READ_MSG = 0x0040;

    /** 是否显示tail **/
    public static final int MMAPP_SNS_SHOWTAIL = 0x0020;
    /** 是否check重定向URL **/
    public static final int MMAPP_CHECK_REDIERCT_URL = 0x0010;
    /** 是否点击消息跳转URL **/
    public static final int MMAPP_MSG_CLICK_REDIRECT = 0x0008;
    /** 是否支持显示gamecenter **/
    public static final int MMAPP_GAMECENTER_SHOW = 0x0004;
    /** 是否拒绝处理消息 **/
    public static final int MMAPP_MSG_REJECT_HAND = 0x0001;
    /** 是否允许转发消息 **/
    public static final int MMAPP_MSG_TRANSMIT = 0x0002;
    /** app显示在建议列表请求中. **/
    public static final int MMAPP_SHOW_SUGGESTION_NEW = 0x0080;
    public static final int MMAPP_VOICE_CONTROL = 0x0100;
    public static final int MMAPP_SHARE_MMVIDEO = 0x0200;
    public static final int MMAPP_ADDRESS_BOOK = 0x0400;
    public static final int MMAPP_NORMAL_ENTRANCE = 0x0800;
    public static final int MMAPP_WECHAT_OUT = 0x1000;
    /** 是否可以打开微信内容 **/
    public static final int MMAPP_CAN_OPEN_MM_CONTENT = 0x2000;
    /** app在applist中隐藏. **/
    public static final int MMAPP_APPLIST_HIDDEN = 0x4000;
    /** 微信运动. **/
    public static final int MMAPP_WECHAT_SPORT = 0x10000;

    /**
     * Bit 15 is declared after bit 16 (MMAPP_WECHAT_SPORT). The MMAPP_ flags from 0x0001 to
     * 0x80000 use bits 0 to 19 exactly once each, so the next free bit is 0x100000.
     */
    public static final int MMAPP_WECHAT_WIFI = 0x8000;

    public static final int MMAPP_OPEN_OFFLINE = 0x20000;
    public static final int MMAPP_OPEN_CLEAN = 0x40000;

    public static final int MMAPP_HANDLE_QRCODE_IMG = 0x80000;

    /* ***********************************************************************************************************************/


    //系统设置 应用的 会话列表的操作权限
    public static final int MMAPPSETTING_FLAG_BLOCK_RECV_MSG = 0x0002;
    public static final int MMAPPSETTING_FLAG_GARNT = 0x0001;

    public static final int MMAPPTYPE_GAME = 1; // 游戏
    public static final int MMAPPTYPE_PAY = 2; // 支付
    /**
     * A second value that also denotes a game. A test that compares only against MMAPPTYPE_GAME
     * does not match 6.
     */
    public static final int MMAPPTYPE_GAME_2 = 6;

    /**
     * Icon type codes from 1 to 3. Each is one choice, not a flag.
     */
    public static final int MMAPPINFO_ICONTYPE_SD = 1;
    public static final int MMAPPINFO_ICONTYPE_HD = 2;
    public static final int MMAPPINFO_ICONTYPE_MDPI = 3;

    /**
     * 应用的消息操作权限 0 - 接收， 1 - 不接收
     */
    public static final int MMBIZ_RECV_TMPMSG_ACCAPT = 0;
    public static final int MMBIZ_RECV_TMPMSG_REJECT = 1;

    /**
     * 0 is the default scene. 1 to 4 name specific entry points.
     */
    public static final int MMBIZ_SHAKE_CARD_SCENE_DEFAULT = 0;
    public static final int MMBIZ_SHAKE_CARD_SCENE_MSG_TAIL = 1;
    public static final int MMBIZ_SHAKE_CARD_SCENE_TIMELINE = 2;
    public static final int MMBIZ_SHAKE_CARD_SCENE_JS = 3;
    public static final int MMBIZ_SHAKE_CARD_SCENE_SHAKE_PEOPLE = 4;

    public static final int MMBIZ_SHARE_SCENE_CHAT = 1;
    public static final int MMBIZ_SHARE_SCENE_TIMELINE = 2;
    public static final int MMBIZ_SHARE_SCENE_FAVOR = 3;
    public static final int MMBIZ_SHARE_SCENE_RANKLIST = 4;
    public static final int MMBIZ_SHARE_SCENE_SPECIFIED_CONTACT = 5;
    // Wxa
    public static final int MM_ADDSCENE_BIZ_WXAPP_DEFAULT = 122;

    public static final int MM_ACTIONBAR_MENU_CLICK = 10919;

    public static final int MM_ABLUM_PHOTOATTR_ISPRIVATED = 1;

    public static final int MM_ADDCONTACT_STATUSNOTIFY_RADARSEARCH = 1;

    public static final int MM_ADDSCENE_ACCESSVERIFY = 96;
    public static final int MM_ADDSCENE_FRIEND_READ_APPMSG_PROFILE = 95; // 朋友阅读的文章中的公众号名片加关注
    public static final int MM_ADDSCENE_JSAPI_QUICKLY_ADD = 91; // JSAPI 快速关注
    public static final int MM_ADDSCENE_FROM_BIZ_TIME_LINE = 90; // 从公众号时间线关注

    public static final int MM_ADDSCENE_BOTTLE       = 25;
    public static final int MM_ADDSCENE_BRAND_QA = 34;  		// 品牌认证的问题与答案

    public static final int MM_ADDSCENE_CHATROOM     = 14;
    public static final int MM_ADDSCENE_CORP_EMAIL   = 16;
    public static final int MM_ADDSCENE_FACEBOOK = 31;
    public static final int MM_ADDSCENE_INTERESTED_BRAND = 56;
    public static final int MM_ADDSCENE_LINKEDIN_CONTACT_LIST = 76;

    public static final int MM_ADDSCENE_FUZZY_SEARCH = 35;

    public static final int MM_ADDSCENE_PF_QQ = 4;
    public static final int MM_ADDSCENE_PF_EMAIL = 5;
    public static final int MM_ADDSCENE_PF_CONTACT = 6;
    public static final int MM_ADDSCENE_PF_WEIXIN = 7;
    public static final int MM_ADDSCENE_PF_GROUP = 8;
    public static final int MM_ADDSCENE_PF_UNKNOWN = 9;
    public static final int MM_ADDSCENE_PF_MOBILE = 10;
    public static final int MM_ADDSCENE_PF_MOBILE_EMAIL = 11;
    public static final int MM_ADDSCENE_PF_MOBILE_REVERSE = 21;
    public static final int MM_ADDSCENE_PF_SHAKE_PHONE_PAIR = 22;
    public static final int MM_ADDSCENE_PF_SHAKE_PHONE_GROUP = 23;
    public static final int MM_ADDSCENE_PF_SHAKE_PHONE_OPPSEX = 24;

    public static final int MM_ADDSCENE_PROMOTE_MSG = 38;
    public static final int MM_ADDSCENE_PROMOTE_BIZCARD = 41;

    public static final int MM_ADDSCENE_QRCODE       = 30;
    public static final int MM_ADDSCENE_RADARSEARCH  = 48;
    public static final int MM_ADDSCENE_RECOMMEND_BRAND = 55;
    public static final int MM_ADDSCENE_REG_ADD_MFRIEND = 52;
    public static final int MM_ADDSCENE_SCANBARCODE = 49;
    public static final int MM_ADDSCENE_SCANIMAGE = 45;
    public static final int MM_ADDSCENE_SCANIMAGE_BOOK = 47;
    public static final int MM_ADDSCENE_SEARCH_BRAND = 39;
    public static final int MM_ADDSCENE_SEARCH_BRAND_SERICE = 53;
    public static final int MM_ADDSCENE_SEARCH_BRAND_SUBSCR = 54;
    public static final int MM_ADDSCENE_SEARCH_EMAIL = 2;
    public static final int MM_ADDSCENE_SEARCH_PHONE = 15;

    public static final int MM_ADDSCENE_LOGO_WALL = 36; //logo墙添加
    public static final int MM_ADDSCENE_FROM_SYSMSG = 35; //添加的好友来源自系统消息卡片
    /**
     * Sits far above every other add-scene value in this class, the highest of which is 122.
     */
    public static final int MM_ADDSCENE_PASSIVE_BASE = 1000000;    // 被查看的加好友
    /**
     * 2147483633 is Integer.MAX_VALUE minus 14. Adding more than 14 to it in int arithmetic wraps
     * to a negative number.
     */
    public static final int MM_ADDSCENE_FROM_LOCAL_FOR_CACHE_ANTISPAM = 2147483633;

    // 来自临时会话的加好友
    public static final int MM_ADDSCENE_FROM_TEMPSESSION = 81;

    public static final int MM_ADDSCENE_FROM_TEMPSESSION_SHAKETVHISTORY = 92;
    public static final int MM_ADDSCENE_FROM_TEMPSESSION_SHAKETV = 93;
    public static final int MM_ADDSCENE_FROM_TEMPSESSION_SHAKETVWEB = 94;

    public static final int MM_ADDSCENE_LBS          = 18;
    public static final int MM_ADDSCENE_LBSROOM      = 44;

    public static final int MMHONBAO_NEWYEAR_SWITCH_OFF = 0;
    public static final int MMHONBAO_NEWYEAR_SWITCH_ON = 1;

    /**
     * Delete states from 0 to 4 are mutually exclusive values, not flags.
     */
    public static final int MMBIZFILE_DELFLAG_DEFAULT = 0;
    public static final int MMBIZFILE_DELFLAG_EXIST = 1;
    public static final int MMBIZFILE_DELFLAG_DEL = 2;
    public static final int MMBIZFILE_DELFLAG_SYSDEL = 3;
    public static final int MMBIZFILE_DELFLAG_SPAM_SYSDEL = 4;

    public static final int KV_STAT_SCAN_TRANSLATION = 15435;
    
    // MusicPlayer 音频播放错误
    public static final int KV_STAT_MUSIC_PLAYER_ERR = 14777;

    public static final int MMPAY_RCPT_GET_ADDR_SCENE = 1;
    public static final int MMPAY_RCPT_EDIT_ADDR_SCENE = 2;

    public static final int MMPAYU_CGICMD_BINDQUERY = 0;
    public static final int MMPAYU_CGICMD_GEBERATEOTP = 1;

    public static final int MMPAY_BINDBANK_SCENE_NORMAL = 0;
    public static final int MMPAY_BINDBANK_SCENE_CHATROOM = 1;
    public static final int MMPAY_BINDBANK_SCENE_IMPORT_BANK_PC = 2;
    public static final int MMPAY_BINDBANK_SCENE_TUTORIAL = 3;
    public static final int MMPAY_BINDBANK_SCENE_JSAPI = 4;
    public static final int MMPAY_BINDBANK_SCENE_OFFLINE = 5;
    public static final int MMPAY_BINDBANK_SCENE_WXCREDIT = 6;

    public static final int MMPAY_OPEN_TOUCH_PASSWD_MNG = 1;
    public static final int MMPAY_OPEN_TOUCH_PAY_SUCCESS = 2;
    public static final int MMPAY_OPEN_TOUCH_SYSTEM_SETTING = 3;

    public static final int MMPAY_USER_ROLL_DEL_SINGLE = 1;
    public static final int MMPAY_USER_ROLL_DEL_ALL = 2;

    /**
     * 0 is the only success value. 1 to 3 are distinct error kinds, so a test for success must
     * compare with MMPAY_WXPAY_OK rather than with a single error code.
     */
    public static final int MMPAY_WXPAY_OK = 0;
    public static final int MMPAY_WXPAY_NOT_BLOCK_ERROR = 1;
    public static final int MMPAY_WXPAY_BLOCK_ERROR = 2;
    public static final int MMPAY_WXPAY_INTERRUPT_ERROR = 3;

    public static final int MMKVSTATE_WCPayAndroidFaceId = 15817;

    // MusicPlayer 上报
    public static final int KV_STAT_MUSIC_PLAYER = 14174;
    public static final int KV_STAT_MUSIC_MIME_TYPE = 14486;

    public static final int KV_STAT_FINDMOREUI_MANAGE = 15185;
    public static final int KV_STAT_SWITCH_ACCOUNT = 14978;
    public static final int KV_STAT_WCPAYBLOCK = 15368;

    /**
     * 摇电视历史记录操作统计
     */
    public static final int KV_SHAKE_TV_HISTORY_OP = 12662;
    public static final int KV_SHAKE_TV_HISTORY_CLICK = 12108;
    public static final int KV_SHAKE_TYPE_REPORT = 11722;

    /**
     *  iBeacon摇一摇推送点击统计
     */
    public static final int KV_SHAKE_IBEACON_PUSH_CLICK = 12653;
    public static final int KV_SHAKE_IBEACON = 11497;
    public static final int KV_SHAKE_IBEACON_FIXED_ENTRANCE = 13139;

    /**
     * These are small indices from 0 to 5, not five-digit report IDs like the other KV_ values, so
     * they belong to a separate numbering.
     */
    public static final int KV_SOTER_ERR_UPLOAD_ID_UPLOAD_ASK = 0;

    public static final int KV_SOTER_ERR_UPLOAD_ID_UPLOAD_PAY_AUTH_KEY = 1;
    public static final int KV_SOTER_ERR_UPLOAD_ID_UPLOAD_MP_AUTH_KEY = 2;

    public static final int KV_SOTER_ERR_UPLOAD_ID_PAY_AUTH_WITH_FP = 3;
    public static final int KV_SOTER_ERR_UPLOAD_ID_PAY_AUTH_VERIFY_WITH_FP = 4;
    public static final int KV_SOTER_ERR_UPLOAD_ID_PAY_AUTH_VERIFY_REGWITH_FP = 5;

    public static final int KV_WALLETPAY_OFFLINE_USER_CLICK = 13955;
    public static final int KV_WALLETPAY_OFFLINE_COST = 13956;
    public static final int KV_WALLETPAY_USER_CLICK = 13958;

    public static final int KV_WALLETPAY_OFFLINE_VIEW_CLICK = 14515;
    public static final int KV_WALLETPAY_PWDIALOG_VIEW_CLICK = 14530;

    public static final int KV_WALLET_BIZURLJUMP_OR_DOWNLOAD = 14596;

    public static final int KV_SNS_VIDEO_PLAY = 15534;
    public static final int KV_SNS_AD_CARD_CLICK_POS = 14066;

    public static final int KV_UX_AD_CANVAS_BROWSER_INFO = 14650;

    public static final int KV_TURN_AD_REVERSE_SIDE_LOG = 15155;

    /* 小程序搜索界面用户行为报表 */
    public static final int KV_SEARCH_WA_WIDGET_ACTION_EVENT = 14452;

    public static final int KV_SNS_UX_AD_LIKE_COMMENT_CLIENT = 14646;

    public static final int KV_SNS_AD_LIKE_COMMENT_CLIENT = 11855;

    public static final int KV_SHAKE_IBEACON_CGI_FAIL_STAT = 12659;

    public static final int KV_SVG_PNG_DISPLAY_MONITOR = 11870;
    public static final int KV_SVG_ACTIVITY_MONITOR = 11871;
    public static final int KV_SVG_EXCEPT_MONITOR = 11872;

    public static final int KV_UPLOAD_MOBILE_CONTACT = 11438;
    public static final int KV_SYNC_PHONE_ACTION = 12040;

    public static final int KV_SIGHT_SEND_DETAIL = 11442;
    public static final int KV_SIGHT_OPERATION = 11443;
    public static final int KV_SIGHT_PLAY_DETAIL = 11444;

    public static final int KV_SEND_RAW_IMAGE = 11095;

    public static final int KV_VIDEO_COMPRESSION_REPORT = 13432;
    public static final int KV_VIDEO_HASH_CHECK = 12696;

    /* voip相关 */
    public static final int KV_VoipMinimizeButtonClick = 11618;
    public static final int KV_VoipIgnoreButtonClick = 11619;
    public static final int KV_VoipMinimizeModeTime = 11620;
    public static final int KV_VOIP_OPEN_DEVICE_ERROR = 11306;
    public static final int KV_WEIXIN_CALL_DOWNLOAD_CLICKED = 11621;

    public static final int KV_SHOW_QQ_BIND_BANNER = 11450;
    public static final int KV_SHOW_JD_ENTRANCE = 11178;
    public static final int KV_SHOW_RATING_CLICK = 11216;

    public static final int KV_SILENCE_UPDATE_STAT = 11147;

    public static final int KV_SELECT_IMAGE_PREVIEW_REPORT = 14205;

}
