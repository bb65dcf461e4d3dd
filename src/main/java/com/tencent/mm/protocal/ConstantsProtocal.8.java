package com.tencent.mm.protocal;

/**
 * All fields here are compile-time constants, so javac copies their values into every class that
 * reads them. After changing a value, recompile every user, or classes built earlier keep the old
 * number.
 */
public final class ConstantsProtocal extends ConstantsServerProtocal {

	public static final int MM_PACKAGE_DYNC_SPLASH_SCREEN = 28;

	public static final int MM_PACKAGE_EGG = 6;

	public static final int MM_PACKAGE_EMOJIART = 2;

	public static final int MM_PACKAGE_EMOJI_CONFIG = 37;

	/**
	 * Subtypes 1 to 5 reuse numbers that are also package types; MM_PACKAGE_EMOJIART is 2. They
	 * only have meaning together with MM_PACKAGE_EMOJI_CONFIG (37).
	 */
	public static final int MM_PACKAGE_EMOJI_CONFIG_SUBTYPE_COLOR_EMOJI = 4;

	public static final int MM_PACKAGE_EMOJI_CONFIG_SUBTYPE_EGG = 5;

	public static final int MM_PACKAGE_EMOJI_CONFIG_SUBTYPE_NEWEMOJI = 1;

	public static final int MM_PACKAGE_EMOJI_CONFIG_SUBTYPE_PANLE = 2;

	public static final int MM_PACKAGE_EMOJI_CONFIG_SUBTYPE_SUGGEST = 3;

	public static final int MM_PACKAGE_EMOJI_WEBSEARCH = 33;

	public static final int MM_PACKAGE_EXPOSE_SCENE = 19;

	public static final int MM_PACKAGE_EXT_QRCODE_CONFIG = 46;

	public static final int MM_PACKAGE_FACE_DETECT_MODULE = 42;

	/**
	 * Detector is subtype 0 under MM_PACKAGE_FACE_DETECT_MODULE (42), the same number as
	 * MM_PACKAGE_THEME. The subtype is only read together with its package type.
	 */
	public static final int MM_PACKAGE_FACE_DETECT_MODULE_SUBTYPE_DETECTOR = 0;

	public static final int MM_PACKAGE_FACE_DETECT_MODULE_SUBTYPE_REGISTRATION = 1;

	public static final int MM_PACKAGE_FEATURE_LIST = 18;

	public static final int MM_PACKAGE_FTS = 35;

	public static final int MM_PACKAGE_HOTPATCH = 29;

	public static final int MM_PACKAGE_LUCKY_MONEY_EFFECT_RESOURCE = 53;

	public static final int MM_PACKAGE_MASS_SEND = 10;

	public static final int MM_PACKAGE_MMPAYBANKLOGO = 11;

	public static final int MM_PACKAGE_MMRCPTADDRESS = 12;

	public static final int MM_PACKAGE_MMSTRINGS = 5;

	public static final int MM_PACKAGE_PATTERN = 9;

	public static final int MM_PACKAGE_PERMISSION_TIPS_CONFIG = 23;

	public static final int MM_PACKAGE_PLUGIN_DESC = 20;

	public static final int MM_PACKAGE_PSTN_CALL_RESTRICTION = 26;

	public static final int MM_PACKAGE_REGION_CODE_CONFIG = 47;

	public static final int MM_PACKAGE_RESOURCE = 3;

	public static final int MM_PACKAGE_SENSEWHERE_LOCATION = 36;

	public static final int MM_PACKAGE_SESSION_BACKGROUND = 1;

	public static final int MM_PACKAGE_TEMPORARY_ACTIVITY = 43;

	/**
	 * Theme is 0, so 0 is a real package type and cannot double as "no package".
	 */
	public static final int MM_PACKAGE_THEME = 0;

	public static final int MM_PACKAGE_TRACE_CONFIG = 21;

	public static final int MM_PACKAGE_V8_VOICE_BLACK_MODEL_SUBTYPE = 101;

	public static final int MM_PACKAGE_V8_VOICE_RES_TYPE = 48;

	public static final int MM_PACKAGE_V8_VOICE_SPLIT_MODEL_SUBTYPE = 100;

	public static final int MM_PACKAGE_VOICE_SPLIT_MODULE_SUBTYPE = 2;

	public static final int MM_PACKAGE_WCO = 39;

	public static final int MM_PACKAGE_WEAPP_SEARCH = 40;

	public static final int MM_PACKAGE_WEBSEARCH = 27;

	public static final int MM_PACKAGE_XWEB_NOTIFY = 49;

	/**
	 * This is subtype 1 under MM_PACKAGE_XWEB_NOTIFY (49), not the package type
	 * MM_PACKAGE_SESSION_BACKGROUND.
	 */
	public static final int MM_PACKAGE_XWEB_NOTIFY_GET_CONIFG = 1;

	/**
	 * Pack flags are separate bits and combine with OR. A compressed, encrypted foreground pack is
	 * 1 | 2 | 4 = 7, and one flag is tested with (flags & MM_PACK_FLAG_BIT_ENCRYPT) != 0.
	 */
	public static final int MM_PACK_FLAG_BIT_COMPRESS = 2;

	public static final int MM_PACK_FLAG_BIT_ENCRYPT = 4;

	public static final int MM_PACK_FLAG_BIT_FORGROUND = 1;

	public static final int MM_PAGE_SHOW_BIND_MOBILE_AFTER_AUTH_RECOMMEND_SWITCH_SHOW_INPUT_MOBILE = 0;

	public static final int MM_PAGE_SHOW_BIND_MOBILE_AFTER_AUTH_RECOMMEND_SWITCH_SHOW_VERIFY_MOBILE_OK = 1;

	public static final int MM_PAGE_SHOW_BIND_MOBILE_AFTER_AUTH_WORDING_TYPE_ADDFRIEND = 2;

	public static final int MM_PAGE_SHOW_BIND_MOBILE_AFTER_AUTH_WORDING_TYPE_SAFE = 0;

	public static final int MM_PAGE_SHOW_BIND_MOBILE_AFTER_AUTH_WORDING_TYPE_THREATEN = 1;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_BIND_MOBILE_AFTER_AUTH = 11;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_BIND_MOBILE_AFTER_AUTH_WORDING = 12;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_FACE_SECONDVERIFY_HELPURL = 23;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_FACE_SECONDVERIFY_TICKET = 22;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_FACE_SECONDVERIFY_WORDING = 24;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_MOBILE_VERIFY_COUNT_DOWN_SEC = 4;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_MOBILE_VERIFY_COUNT_DOWN_STYLE = 5;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_RECOMMEND_STEP = 2;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_RECOMMEND_STYLE = 3;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_REG_EMAIL = 9;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_REG_EMAIL_WITH_PWD = 8;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_REG_FB = 7;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_REG_QQ = 10;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_REG_STYLE = 6;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_SET_PASSWORD_AFTER_SMSAUTH_SWITCH = 18;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_SHOW_BIND_MOBILE_RECOMMEND_SHOW = 13;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_SHOW_CLOSE_SAFEDEVICE = 16;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_SHOW_HEAD_IMG_URL = 14;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_SHOW_NICKNAME = 15;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_SHOW_USER_AUTH_CONTACT = 17;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_STYLE_ID = 1;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_VOICEPRINT_SECONDVERIFY_HELPURL = 20;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_VOICEPRINT_SECONDVERIFY_TICKET = 19;

	public static final int MM_PAGE_SHOW_STYLE_CTRL_VOICEPRINT_SECONDVERIFY_WORDING = 21;

	/**
	 * The pattern lock commands start at 1 (reset), so 0 is not a valid command.
	 */
	public static final int MM_PATTERNLOCK_CMD_CHECK = 2;

	public static final int MM_PATTERNLOCK_CMD_CLOSE = 3;

	public static final int MM_PATTERNLOCK_CMD_RESET = 1;

	/**
	 * 0 is the default pay message. The transfer states run from 1 to 7 with no value 2.
	 */
	public static final int MM_PAY_MSG_DEFAULT = 0;

	public static final int MM_PAY_MSG_TRANSFER_MSG_ACCEPTED = 3;

	public static final int MM_PAY_MSG_TRANSFER_MSG_DELAY_CALLBACK = 7;

	public static final int MM_PAY_MSG_TRANSFER_MSG_DELAY_CONFIRMED = 5;

	public static final int MM_PAY_MSG_TRANSFER_MSG_NOTICE = 1;

	public static final int MM_PAY_MSG_TRANSFER_MSG_REJECTED = 4;

	public static final int MM_PAY_MSG_TRANSFER_MSG_REVOKED = 6;

	public static final int MM_PAY_WALLET_H5 = 2;

	public static final int MM_PAY_WALLET_H5NATIVE = 4;

	public static final int MM_PAY_WALLET_LOAN = 3;
	// wallet
	public static final int MM_PAY_WALLET_NORMAL = 0;

	/**
	 * Region values are separate bits (1, 2, 4, 8), so several regions fit in one int; CN | HK =
	 * 9. MM_PAY_WALLET_SOUTH_AFRICA is 1 and MM_PAY_WALLET_REGION_ZA is 4. They belong to
	 * different sets, and a value from one must not be tested against the other.
	 */
	public static final int MM_PAY_WALLET_REGION_CN = 1;

	public static final int MM_PAY_WALLET_REGION_HK = 8;

	public static final int MM_PAY_WALLET_REGION_MY = 2;

	public static final int MM_PAY_WALLET_REGION_ZA = 4;

	public static final int MM_PAY_WALLET_SOUTH_AFRICA = 1;

	/**
	 * Each SNS player code is the matching C2C code plus 100: 100 and 200, 101 and 201, 302 and
	 * 402, 303 and 403. The pattern holds for all four pairs.
	 */
	public static final int MM_PLAYER_C2C_DOWNLOAD_ERROR = 101;

	public static final int MM_PLAYER_C2C_PARSE_MOOV_FAIL = 302;

	public static final int MM_PLAYER_C2C_REQUEST_ALL = 303;

	public static final int MM_PLAYER_C2C_START_DOWNLOAD_ERROR = 100;

	public static final int MM_PLAYER_C2C_SURFACE_NOT_UPDATE = 300;

	public static final int MM_PLAYER_C2C_SURFACE_REPAIR_EFFECT = 301;

	public static final int MM_PLAYER_SNS_DOWNLOAD_ERROR = 201;

	public static final int MM_PLAYER_SNS_PARSE_MOOV_FAIL = 402;

	public static final int MM_PLAYER_SNS_REQUEST_ALL = 403;

	public static final int MM_PLAYER_SNS_START_DOWNLOAD_ERROR = 200;

	public static final int MM_PM_UNINSTALL = 2;

	public static final int MM_POI_CREATE_FORBIDDEN = 101;

	public static final int MM_PRODUCT_EXTERNAL_INFO_TYPE_JUMP_HTMLVIEW = 4;

	public static final int MM_PRODUCT_EXTERNAL_INFO_TYPE_JUMP_INNERVIEW = 2;

	public static final int MM_PRODUCT_EXTERNAL_INFO_TYPE_JUMP_WEBVIEW = 1;

	public static final int MM_PRODUCT_EXTERNAL_INFO_TYPE_LAUNCH_APP = 3;

	public static final int MM_PRODUCT_EXTERNAL_INFO_TYPE_SHOW_HTMLVIEW = 6;

	public static final int MM_PRODUCT_EXTERNAL_INFO_TYPE_SHOW_TEXT = 5;

	public static final int MM_PRODUCT_EXTERNAL_INFO_TYPE_TITLE = 0;

	public static final int MM_PRODUCT_TYPE_BOOK = 1;

	public static final int MM_PRODUCT_TYPE_CD = 3;

	public static final int MM_PRODUCT_TYPE_MOVIE = 2;
	// 普通的商品类型：如数码，玩具，家居等等;
	public static final int MM_PRODUCT_TYPE_NORMAL = 0;

	public static final int MM_PSTN_PUSHTYPE_INVITE = 101;

	public static final int MM_QMSG_UNINSTALL = 32;

	public static final int MM_QQMAIL_UNINSTALL = 1;

	public static final int MM_QQSYNC_OPER = 6;

	public static final int MM_QQ_MOBILE_ADD_FRIEND = 26;
	// qsync卸载
	public static final int MM_QSYNC_UNISTALL = 128;

	/**
	 * The radar report ids 10676, 10679 and 10682 are spaced three apart.
	 */
	public static final int MM_RADAR_ADD_FRIEND_STAT = 10676;

	public static final int MM_RADAR_FIND = 1;

	public static final int MM_RADAR_FOUND_FIRST_FRIEND_TIMESPENT = 10682;

	public static final int MM_RADAR_FOUND_FRIENDS_CNT = 10679;

	public static final int MM_RADAR_REMOVE = 2;
	// 雷达状态 1:选择 0:未选择;
	public static final int MM_RADAR_SELECTSTATUS_SELECT = 1;

	/**
	 * Unselected is 0, so a freshly created int status starts unselected.
	 */
	public static final int MM_RADAR_SELECTSTATUS_UNSELECT = 0;

	/**
	 * The uninstall values 1, 2, 32, 128, 256 and 524288 are distinct bits and can be OR-ed into
	 * one int. 524288 is bit 19. MM_QQSYNC_OPER (6) is not a single bit and does not belong to
	 * this set.
	 */
	public static final int MM_READERAPP_UNINSTALL = 524288;

	/**
	 * No is 0, so an unset int means no confirmation is shown.
	 */
	public static final int MM_REG_SHOW_CONFIRM_NO = 0;

	public static final int MM_REG_SHOW_CONFIRM_YES = 1;

	public static final int MM_REPORT_LOCATION_TYPE_CONTINUOUS = 2;

	public static final int MM_REPORT_LOCATION_TYPE_ENTER_CONVERSATION = 1;

	/**
	 * None is 0, the default of an unset int, so a missing value means no location report.
	 */
	public static final int MM_REPORT_LOCATION_TYPE_NONE = 0;
	// 处理结果为允许继续
	public static final int MM_RETCODE_CONTINUE = 2;
	// 处理结果为出错
	public static final int MM_RETCODE_SERVER_ERR = -1;
	// 处理结果为应该停止
	public static final int MM_RETCODE_SHOULD_STOP = 1;
	// 处理结果为成功
	public static final int MM_RETCODE_SUCCESS = 0;

	/**
	 * Scene values run from 1 to 16 with no 0, so an unset int matches no scene.
	 */
	public static final int MM_SCENE_APPLEWATCH = 15;

	public static final int MM_SCENE_AUTOAUTH = 2;

	public static final int MM_SCENE_AUTOAUTH_CHANGEUUID = 11;

	public static final int MM_SCENE_AUTOAUTH_UPGRADE = 12;

	public static final int MM_SCENE_BROKER = 14;

	public static final int MM_SCENE_FACEBOOK = 10;
	// 手动登陆
	public static final int MM_SCENE_MANUALAUTH = 1;

	public static final int MM_SCENE_MANUALAUTH_UPGRADE = 16;

	public static final int MM_SCENE_MANUALUSERNAME = 8;
	// 初始化场景
	public static final int MM_SCENE_NORMALINIT = 3;

	public static final int MM_SCENE_REGINIT = 7;
	// scenemsg
	public static final int MM_SCENE_RETRYSENDMSG = 6;

	public static final int MM_SCENE_SENDMSG = 5;

	public static final int MM_SCENE_SYSTEMUSERNAME = 9;
	// 更新场景
	public static final int MM_SCENE_UPDATEINIT = 4;

	public static final int MM_SCENE_WEB_WEIXIN = 13;

	public static final int MM_SEARCH_CONTACT_MATCH_TYPE_MOBILE = 2;
	// match_type
	public static final int MM_SEARCH_CONTACT_MATCH_TYPE_QQ = 1;

	public static final int MM_SENDCARD_FACEBOOK = 128;

	public static final int MM_SENDCARD_MODIFYHEADIMG = 32;

	/**
	 * Sendcard types take one bit each, from 1 to 128. All eight together are 255, which fits in
	 * one byte.
	 */
	public static final int MM_SENDCARD_QQBLOG = 1;
	// sendcard type
	public static final int MM_SENDCARD_QQFRIEND = 8;

	public static final int MM_SENDCARD_QQSIGN = 2;

	public static final int MM_SENDCARD_QZONE = 4;

	public static final int MM_SENDCARD_READER = 64;

	public static final int MM_SENDCARD_SINABLOG = 16;

	public static final int MM_SEND_PIC_2_QZONE = 12;

	/**
	 * These three report ids are consecutive: show is 10356, click is 10357 and success is 10358.
	 */
	public static final int MM_SETALIAS_ALERT_CLICK_COUNT = 10357;

	public static final int MM_SETALIAS_ALERT_SHOW_COUNT = 10356;

	public static final int MM_SETALIAS_ALERT_SUCC_COUNT = 10358;
	// 用户性别枚举
	public static final int MM_SEX_FEMALE = 2;

	public static final int MM_SEX_MALE = 1;

	/**
	 * Unknown is 0, so an int field that was never assigned reads as unknown rather than as male
	 * or female.
	 */
	public static final int MM_SEX_UNKNOWN = 0;
	public static final String MM_SHAKE_LUCKY_OFFLINE_RES_2016_DIR = "16nyr/16";

	public static final int MM_SHAKE_PAGE_FROM_SHARE = 10259;

	public static final int MM_SHAKE_RESULT_MUSIC = 0;

	// 摇一摇多媒体结果
	public static final int MM_SHAKE_RESULT_TV = 1;

	public static final int MM_SHAKE_TRAN_IMG_REPORT = 10224;

	public static final int MM_SHAKE_TV_SUB_TYPE_COMMENT = 2;

	public static final int MM_SHAKE_TV_SUB_TYPE_H5URL = 3;

	public static final int MM_SHAKE_TV_SUB_TYPE_IMG_URL = 0;

	public static final int MM_SHAKE_TV_SUB_TYPE_NATIVE_PAY = 5;

	public static final int MM_SHAKE_TV_SUB_TYPE_PRODUCT = 6;

	public static final int MM_SHAKE_TV_SUB_TYPE_TEXT_URL = 1;

	public static final int MM_SHAKE_TV_SUB_TYPE_USER = 4;

	public static final int MM_SHAKE_TV_TYPE_APP_BRAND = 6;

	public static final int MM_SHAKE_TV_TYPE_PAY = 3;

	public static final int MM_SHAKE_TV_TYPE_PRODUCT = 4;

	public static final int MM_SHAKE_TV_TYPE_TEMP_SESSION = 5;
	// 摇一摇TV类型
	public static final int MM_SHAKE_TV_TYPE_TV = 2;

	public static final int MM_SHAKE_TV_TYPE_URL = 0;

	public static final int MM_SHAKE_TV_TYPE_USER = 1;

	public static final int MM_SHAKE_UNINSTALL = 256;

	// 位置分享详细信息来源
	public static final int MM_SHARELOCATION_DETAIL_GOOGLE = 15;

	public static final int MM_SHARELOCATION_DETAIL_OTHER = 16;
	// 摇一摇分享图片
	public static final int MM_SHARE_SHAKE_PHOTO = 10222;

	public static final int MM_SHOW_PWD_PLAIN_TXT = 24;

	/**
	 * These are bit values, so privacy and unbinding together give 3.
	 */
	public static final int MM_SHOW_UNBIND_PHONE_BIT_PRIVACY = 1;

	public static final int MM_SHOW_UNBIND_PHONE_BIT_UNBINDING = 2;

	public static final int MM_SNS_CHECK_BIGPIC = 28;

	// 朋友圈 不公开
	public static final int MM_SNS_NOT_PERMIT_SEE = 1;
	// snstype
	// 不看他
	public static final int MM_SNS_NOT_SEE = 2;

	public static final int MM_SNS_TAKE_OR_SELECT_PIC = 10072;
	public static final String MM_SOTER_LOGIN_AUTH_KEY_NAME = "SoteLoginAuthKeyName";
	// 状态通知的常量;
	public static final int MM_STATUSNOTIFY_CHATLISTREQ = 3;

	public static final int MM_STATUSNOTIFY_CHATLISTRESP = 4;

	public static final int MM_STATUSNOTIFY_CONFIRM = 6;

	public static final int MM_STATUSNOTIFY_ENTER_FUNCTION = 7;

	public static final int MM_STATUSNOTIFY_ENTERSESSION = 2;

	public static final int MM_STATUSNOTIFY_MARK_FUNCTION = 9;

	public static final int MM_STATUSNOTIFY_MARKMSGREAD = 1;

	public static final int MM_STATUSNOTIFY_QUIT_FUNCTION = 8;

	public static final int MM_STATUSNOTIFY_QUITSESSION = 5;

	public static final int MM_STATUSNOTIFY_SENDCOMMAND = 11;

	public static final int MM_STATUSNOTIFY_UNLOCK = 12;

	/**
	 * Each MM_STATUS_ mask is a single bit, read as (status & mask) != 0. Several masks share a
	 * value, as 1024 here is also MM_STATUS_NEWSAPP_TXNEWS_CLOSE. A mask only picks out one switch
	 * when it is tested against the status word it belongs to.
	 */
	public static final int MM_STATUS_ADD_CONTACT_CLOSE = 1024;

	public static final int MM_STATUS_APNS_TIPS_CLOSE = 2048;

	public static final int MM_STATUS_AUTOADD_OPEN = 2097152;
	// 动态表情生物识别开关是否开启
	public static final int MM_STATUS_BIOSIGFACE_OPEN = 4194304;

	public static final int MM_STATUS_BOTTLE_CHART_OPEN = 32768;

	public static final int MM_STATUS_EMAILVERIFY = 2;

	public static final int MM_STATUS_FINGERPRINT_OPEN = 262144;

	public static final int MM_STATUS_FLOATBOTTLE_OPEN = 4096;

	// gmail是否打开，能看到服务号gmail
	public static final int MM_STATUS_GMAIL_OPEN = 1;

	public static final int MM_STATUS_GOOGLE_ACCOUNT_PROMOTE_CLOSE = 1048576;

	public static final int MM_STATUS_GOOGLE_ACCOUNT_SEARCH_CLOSE = 524288;

	/**
	 * This is the same bit, 262144, as MM_STATUS_FINGERPRINT_OPEN. The two cannot be set apart
	 * within one int.
	 */
	public static final int MM_STATUS_INNERPAY_TENPAY_CLOSE = 262144;
	// 群发消息入口是否在chatlist显示
	public static final int MM_STATUS_MASSSEND_SHOW_IN_CHATLIST_OPEN = 128;

	public static final int MM_STATUS_MEDIANOTE_OPEN = 16384;

	public static final int MM_STATUS_MEISHI_CARD_OPEN = 256;
	// 自己的手机号码被验证
	public static final int MM_STATUS_MOBILEVERIFY = 4;
	// 手机搜索关闭
	public static final int MM_STATUS_MOBILE_SEARCH_CLOSE = 512;

	public static final int MM_STATUS_NEWSAPP_TXNEWS_CLOSE = 1024;

	/**
	 * Function names are plain strings. Compare them with equals(), since == only matches the same
	 * String instance.
	 */
	public static final String MM_STATUS_NOTIFY_FUNCTION_NAME_ENTERPRISE_CHAT_STATUS = "EnterpriseChatStatus";

	// 朋友圈功能
	public static final String MM_STATUS_NOTIFY_FUNCTION_NAME_MOMENTS_TIMELINE_STATUS = "MomentsTimelineStatus";

	public static final String MM_STATUS_NOTIFY_FUNCTION_NAME_MOMENTS_UNREAD_MSG_STATUS = "MomentsUnreadMsgStatus";

	public static final String MM_STATUS_NOTIFY_FUNCTION_NAME_PATTERN_LOCK_UPDATE = "PatternLockUpdate";

	public static final String MM_STATUS_NOTIFY_FUNCTION_NAME_WEIXIN_STATUS = "WeixinStatus";

	/**
	 * This equals MM_STATUS_GMAIL_OPEN (1), so the two are indistinguishable when checked against
	 * the same word.
	 */
	public static final int MM_STATUS_OPEN = 1;

	public static final int MM_STATUS_PAYBANK_OPEN = 32768;

	/**
	 * 32768 is also the value of MM_STATUS_PAYBANK_OPEN and MM_STATUS_BOTTLE_CHART_OPEN. Setting
	 * any one of them sets all three in the same int.
	 */
	public static final int MM_STATUS_PAY_SYNTHESIZE_SPEECH_OPEN = 32768;

	public static final int MM_STATUS_PRIVATEMSG_RECV_CLOSE = 2048;

	public static final int MM_STATUS_PROMOTE_TOME_CLOSE = 256;

	public static final int MM_STATUS_PUSHMAIL_NOTIFY_CLOSE = 4096;
	// 常量定义
	// 1根bit 一个功能开关
	public static final int MM_STATUS_QMSG = 64;

	public static final int MM_STATUS_QQ_PROMOTE_CLOSE = 16;

	public static final int MM_STATUS_QQ_PROMOTE_TOME_CLOSE = 128;
	// qq是否搜索关闭
	public static final int MM_STATUS_QQ_SEARCH_CLOSE = 8;
	// 微博是否开启显示分享到微博tips
	public static final int MM_STATUS_READAPP_WB_OPEN = 32;
	// recommendfbfriend
	public static final int MM_STATUS_RECFBFRIEND_OPEN = 4;

	public static final int MM_STATUS_SAFEDEVICE_OPEN = 16384;
	// 显示领英的开关
	public static final int MM_STATUS_SHOW_LINKEDIN_PROFILE_OPEN = 4194304;

	// 是否沉默下载APK
	public static final int MM_STATUS_SILENT_DOWNLOAD_APK_AT_WIFI = 16777216;

	/**
	 * 16777216 is bit 24, the same as MM_STATUS_SILENT_DOWNLOAD_APK_AT_WIFI.
	 */
	public static final int MM_STATUS_TOP_STORY_NEWS_CLOSE = 16777216;

	public static final int MM_STATUS_TOUCH_WALLET_LOCK_OPEN = 8388608;

	public static final int MM_STATUS_TXWEIBO_ICON_OPEN = 64;
	// txweibo是否打开，能看到服务号txweibo
	public static final int MM_STATUS_TXWEIBO_OPEN = 2;

	public static final int MM_STATUS_UPLOADMCONTACT_CLOSE = 131072;

	public static final int MM_STATUS_USERNAME_SEARCH_CLOSE = 512;
	// 用户认证标记,从status中取;
	public static final int MM_STATUS_VERIFY_USER = 32;

	public static final int MM_STATUS_VOICEPRINT_OPEN = 131072;

	public static final int MM_STATUS_WEBONLINE_PUSH_OPEN = 8192;

	/**
	 * 131072 is also the value of MM_STATUS_VOICEPRINT_OPEN and MM_STATUS_UPLOADMCONTACT_CLOSE.
	 */
	public static final int MM_STATUS_WEBVIEW_HISTORY_OPEN = 131072;

}
