package com.tencent.mm.protocal;

/**
 * Constant declarations used for protocol and KV-statistics identifiers.
 */
public final class ConstantsProtocal extends ConstantsServerProtocal {

    /**
     * Every field here is a compile-time constant, so Java copies its value into each class that
     * reads it. A changed number reaches callers only after they are recompiled. A field declared
     * here also hides any same-named field of ConstantsServerProtocal when read through this
     * class.
     */
    public static final int MM_HARDWARE_INFO = 10719;
    public static final int MM_HD_HEADIMG_WEIXIN = 1;
    public static final int MM_HD_HEADIMG_BOTTLE = 2;
    /**
     * Heavy-user types are single bits from 1 to 128, so they can be OR-ed together. For example,
     * SD_FILE_SIZE | DB_SIZE | DB_CONTACT = 1 + 4 + 32 = 37, and all eight together make 255,
     * which still fits in one byte. A new type must take the next free bit, 256, and not a value
     * such as 3 or 9 that overlaps existing bits.
     */
    public static final int MM_HEAVY_USER_TYPE_SD_FILE_SIZE = 1;
    public static final int MM_HEAVY_USER_TYPE_SD_FILE_RATIO = 2;
    public static final int MM_HEAVY_USER_TYPE_DB_SIZE = 4;
    public static final int MM_HEAVY_USER_TYPE_DB_MESSAGE = 8;
    public static final int MM_HEAVY_USER_TYPE_DB_CONVERSATION = 16;
    public static final int MM_HEAVY_USER_TYPE_DB_CONTACT = 32;
    public static final int MM_HEAVY_USER_TYPE_DB_CHATROOM = 64;
    public static final int MM_HEAVY_USER_TYPE_FAV_DB_SIZE = 128;
    /**
     * Neither status is 0, so a zero from an unset field matches neither constant.
     */
    public static final int MM_IMGSTATUS_NOIMG = 1;
    public static final int MM_IMGSTATUS_HASIMG = 2;
    public static final int MM_IMPORT_QR_FROM_PHOTO_ALBUM = 10237;
    public static final int MM_INCREMENTAL_UPDATE = 10328;
    public static final int MM_INPUT_WORD_SEARCH_CHAT_CONTENT = 10451;
    /**
     * Zero is the invalid marker for client version and UIN, so a real value must be nonzero to be
     * told apart from it.
     */
    public static final int MM_INVALID_CLIENT_VERSION = 0;
    /**
     * This hex literal fits an int only as a negative number: 0xffffff9d is -99. Comparing it with
     * a returned code of -99 matches. Written with an L suffix, the same digits would mean
     * 4294967197 and would no longer match.
     */
    public static final int MM_INVALID_RETCODE = 0xffffff9d;
    /**
     * This sentinel is a long, unlike the int markers around it. It is 0 like the UIN and
     * client-version markers.
     */
    public static final long MM_INVALID_SELECTOR = 0L;
    /**
     * This has the same bit pattern as MM_INVALID_RETCODE, so it is also -99. The two sentinels
     * are equal by value, and only the field name tells them apart.
     */
    public static final int MM_INVALID_SYNCKEY = 0xffffff9d;
    public static final int MM_INVALID_UIN = 0;
    /**
     * Here 8 is a plain code, not a bit. It equals MM_HEAVY_USER_TYPE_DB_MESSAGE, so codes from
     * different groups must not be compared with each other.
     */
    public static final int MM_IPHONE_CRASH_INFO = 8;
    public static final int MM_IPXX = 4;
    public static final int MM_JOIN_LBSROOM = 1;
    /**
     * These values are matched as exact, case-sensitive text. Compare them with equals, not ==.
     */
    public static final String MM_JSAPI_SET_PAGE_STATE_TYPE_CHATROOM_DONATE = "chatroom_donate";
    public static final String MM_JSAPI_SET_PAGE_STATE_TYPE_PAGE_VIDEO_STATE = "page_video_state";
    /**
     * Fields are listed by name, not by number. Neighbouring lines can hold far-apart ids, and
     * close ids can sit far apart in the list.
     */
    public static final int MM_KVSNSADALBUMDURATION = 12014;
    public static final int MM_KVSNSADBODYDURATION = 12010;
    public static final int MM_KVSNSADDETAILDURATION = 12012;
    public static final int MM_KVSNSADH5DURATION = 12013;
    public static final int MM_KVSNSADPOIH5DURATION = 13155;
    /**
     * Sns upload ids sit in the 12000s like the SNS ad duration ids above, but nothing ties them
     * to a shared range, so each must be checked on its own.
     */
    public static final int MM_KVSTATE_1080P_SNS_UPLOAD = 12834;
    public static final int MM_KVSTATE_ADDFRIEND_FROM_WHERE = 11263;
    public static final int MM_KVSTATE_ADDFRIEND_SEARCH_RESULT_AND_ACTION = 11262;
    public static final int MM_KVSTATE_BRAND_CUSTOM_MENU_CLICK = 10809;
    public static final int MM_KVSTATE_CARD_DETAIL_UI_CELLLIST0 = 11492;
    public static final int MM_KVSTATE_CARD_NATIVE_VIEW_PV = 11324;
    public static final int MM_KVSTATE_CGI_RESULT = 11170;
    public static final int MM_KVSTATE_COLLECT_QRCODE_SAVE = 11343;
    /**
     * These 1 and 2 reuse the numbers of MM_KVSTATE_INPUT_BANK_CARD_ID_FROM_*. Only the field
     * name, not the value, shows which group a code belongs to.
     */
    public static final int MM_KVSTATE_COMFIRM_BANK_CARD_ID_DIRECT_DO_NEXT = 1;
    public static final int MM_KVSTATE_COMFIRM_BANK_CARD_ID_AFTER_CHANGE = 2;
    public static final int MM_KVSTATE_CONTACT_TAG_ATTRACTIVE = 11346;
    public static final int MM_KVSTATE_CONTACT_TAG_ATTRACTIVE_OF_CREATE = 11347;
    public static final int MM_KVSTATE_CONTACT_TAG_COUNT_STAT = 11220;
    public static final int MM_KVSTATE_CUSTOM_EMOTICON_DELETE = 10613;
    /**
     * Each ENUM_ group here counts up from 1 without gaps, so 0 belongs to none of them. The one
     * exception is the QR-code save scene group, which starts at 0.
     */
    public static final int MM_KVSTATE_ENUM_ADDFRIEND_FROM_WHERE_LOCAL_FRIEND = 1;
    public static final int MM_KVSTATE_ENUM_ADDFRIEND_FROM_WHERE_SEARCH_FRIEND = 2;
    public static final int MM_KVSTATE_ENUM_ADDFRIEND_FROM_WHERE_SEARCH_BIZ = 3;
    public static final int MM_KVSTATE_ENUM_ADDFRIEND_SEARCH_RESULT_AND_ACTION_CANCEL = 1;
    public static final int MM_KVSTATE_ENUM_ADDFRIEND_SEARCH_RESULT_AND_ACTION_SEARCH = 2;
    public static final int MM_KVSTATE_ENUM_ADDFRIEND_SEARCH_RESULT_AND_ACTION_QQCONTACT = 3;
    public static final int MM_KVSTATE_ENUM_ADDFRIEND_SEARCH_RESULT_AND_ACTION_MCONTACT = 4;
    /**
     * This group starts at 0, so a zero here is a real scene and not a missing value.
     */
    public static final int MM_KVSTATE_ENUM_COLLECT_QRCODE_SAVE_SCENE_DEFAULT = 0;
    public static final int MM_KVSTATE_ENUM_COLLECT_QRCODE_SAVE_SCENE_FIXED = 1;
    public static final int MM_KVSTATE_ENUM_SCANNER_CONTACT_FROM_ADD_FRIEND = 1;
    public static final int MM_KVSTATE_ENUM_SCANNER_CONTACT_FROM_SCAN = 2;
    public static final int MM_KVSTATE_ENUM_SCANNER_CONTACT_FROM_PLUS_MENU_SCAN = 3;
    public static final int MM_KVSTATE_ENUM_SHOW_QECODE_FROM_ADD_FRIEND = 1;
    public static final int MM_KVSTATE_ENUM_SHOW_QECODE_FROM_MY_QRCODE = 2;
    public static final int MM_KVSTATE_ENUM_SHOW_QECODE_FROM_SCAN = 3;
    public static final int MM_KVSTATE_INPUT_BANK_CARD_ID_FROM_INPUT_DIRECT = 1;
    public static final int MM_KVSTATE_INPUT_BANK_CARD_ID_FROM_SCAN = 2;
    public static final int MM_KVSTATE_FLOW_CONTROL_SHAKE_CARD = 11666;
    public static final int MM_KVSTATE_GOOGLE_PAY_RESULT = 10756;
    public static final int MM_KVSTATE_HIDE_CLOSE_WEIXIN_APP_ENTRY = 11305;
    public static final int MM_KVSTATE_MALL_INDEX_IN = 13341;
    public static final int MM_KVSTATE_MPCOMMODITY_APP_MSG_PAGE_VIEW_FROM_CLINET = 10593;
    public static final int MM_KVSTATE_NOT_DISTURB = 11351;
    public static final int MM_KVSTATE_OS_RECHARGE = 13337;
    public static final int MM_KVSTATE_PASS_SMS_VERIFY = 10707;
    public static final int MM_KVSTATE_PAY_RESULT = 10691;
    public static final int MM_KVSTATE_PROMOTE_QQ_MAIL = 11288;
    public static final int MM_KVSTATE_QQ_MAIL_CLIENT_INFO = 11389;
    public static final int MM_KVSTATE_REMITTANCE_AND_COLLECT_CHARGE = 12689;
    public static final int MM_KVSTATE_REQUEST_SMS_VERIFY = 10706;
    public static final int MM_KVSTATE_SCAN_BANK_CARD = 11353;
    public static final int MM_KVSTATE_SCANNER_CONTACT_FROM_WHERE = 11265;
    public static final int MM_KVSTATE_SELECTED_CONTACT_TAG_FROM_SEARCH = 11225;
    public static final int MM_KVSTATE_SHAKE_MSG_CENTER_FROM_TIPS = 11313;
    public static final int MM_KVSTATE_SHAKE_MSG_CENTER_FROM_SETTING = 11315;
    public static final int MM_KVSTATE_SHAKE_MSG_CENTER_LIST_CLICK = 11316;
    public static final int MM_KVSTATE_SHAKE_MSG_CENTER_VIEW_TIPS = 11317;
    public static final int MM_KVSTATE_SHOW_QECODE_FROM_WHERE = 11264;
    public static final int MM_KVSTATE_SYSTEM_CONTACT_ENTRANCE = 11157;
    public static final int MM_KVSTATE_TRY_PAY = 10690;
    public static final int MM_KVSTATE_VIEW_CARD_FROM_SHAKE = 11665;
    public static final int MM_KVSTATE_VIEW_SHAKE_CARD_ENTRANCE = 11668;
    public static final int MM_KVSTATE_VIEW_SHAKE_CARD_FROM_SHAKE_PEOPLE = 11721;
    public static final int MM_KVSTATE_WCPayAutoDeductClickReport = 15379;
    public static final int MM_KVSTATE_WXPAY_CGI_TASK = 11112;
    public static final int MM_KVSTATE_WXPAY_FIRST_STEPIN_PROTOCOL = 10725;
    /**
     * The five-digit ids under the MM_KVSTAT_ and MM_KVSTATE_ prefixes share one number space, and
     * no id repeats in this class. Check both prefixes before taking a new one.
     */
    public static final int MM_KVSTAT_ALBUM_SEARCH_CTR_PVR = 11676;
    public static final int MM_KVSTAT_ALBUM_SEARCH_CLICK = 11677;
    public static final int MM_KVSTAT_ALBUM_SEARCH_ITEM = 11675;
    public static final int MM_KVSTAT_ANDROID_PLAYER_EXP_REPORT = 13836;
    public static final int MM_KVSTAT_ANTI_ILLEGAL_SPAN = 14237;
    public static final int MM_KVSTAT_APPBRAND_APP_SHARE_ACTION = 14077;
    public static final int MM_KVSTAT_APPBRAND_AUDIO_STATUS_REPORT = 15686;
    /**
     * Ids 15782 through 15790 are all held by the nine shortcut-permission entries, which are
     * scattered through this listing by name. A new id in that range would collide with one of
     * them.
     */
    public static final int MM_KVSTAT_APPBRAND_AddAppShortcutToDesktop = 15782;
    public static final int MM_KVSTAT_APPBRAND_BrowseShortcutPermissionDetailPage = 15786;
    public static final int MM_KVSTAT_APPBRAND_CUSTOMER_MSG_ENTRY_CLICK = 13797;
    public static final int MM_KVSTAT_APPBRAND_CUSTOMER_MSG_OPERATE = 13798;
    public static final int MM_KVSTAT_APPBRAND_CUSTOMER_MSG_SESSION_OPERATE = 13918;
    public static final int MM_KVSTAT_APPBRAND_CancelShortcutPermissionDialog = 15790;
    public static final int MM_KVSTAT_APPBRAND_ENTER_FAVORITES = 13800;
    public static final int MM_KVSTAT_APPBRAND_ENTER_LAST_USED_APPS = 13534;
    /**
     * Ids 13533 through 13544 form one unbroken run of WeChat-app entries, also split up by the
     * name order. There is no free id inside that run.
     */
    public static final int MM_KVSTAT_APPBRAND_ENTER_WECHAT_APP_DESKTOP = 13533;
    public static final int MM_KVSTAT_APPBRAND_ENTRANCE_SEE_REDDOT = 14112;
    public static final int MM_KVSTAT_APPBRAND_ENTRY_CUSTOMER_MSG_DIALOG = 13799;
    public static final int MM_KVSTAT_APPBRAND_ExposureAddShortcutSnackbar = 15787;
    public static final int MM_KVSTAT_APPBRAND_ExposureShortcutPermissionDialog = 15788;
    public static final int MM_KVSTAT_APPBRAND_GoSettingShortcutPermission = 15783;
    public static final int MM_KVSTAT_APPBRAND_GoShortcutPermissionDetail = 15784;
    public static final int MM_KVSTAT_APPBRAND_GoShortcutPermissionDetailOnSnackbar = 15785;
    /**
     * The backup ids here and for the jsapi entry are separate numbers from the ids they are named
     * after. Changing one does not change the other.
     */
    public static final int MM_KVSTAT_APPBRAND_IDKEY_BACKUP = 14369;
    public static final int MM_KVSTAT_APPBRAND_NETWORK_RECORD = 14510;
    public static final int MM_KVSTAT_APPBRAND_PROFILE_PAGE_OPERATE = 13919;
    public static final int MM_KVSTAT_APPBRAND_RECENT_GROUP_LIST_PV = 14562;
    public static final int MM_KVSTAT_APPBRAND_REMOTE_DEBUG_TIME_COST = 15190;
    public static final int MM_KVSTAT_APPBRAND_RENCENTVIEW = 15081;
    public static final int MM_KVSTAT_APPBRAND_SEARCH_WECHAT_APPS = 13535;
    public static final int MM_KVSTAT_APPBRAND_STARTUP_TIME = 13886;
    public static final int MM_KVSTAT_APPBRAND_STAR_AND_DELETE = 13801;
    public static final int MM_KVSTAT_APPBRAND_STORAGE_SIZE = 14073;
    public static final int MM_KVSTAT_APPBRAND_ShortcutPermissionCheckNoMoreNotify = 15789;
    public static final int MM_KVSTAT_APPBRAND_TASK_DUPLICATED_NAME = 15796;
    public static final int MM_KVSTAT_APPBRAND_TEMPLATE_INFO_OPERATE = 13796;
    public static final int MM_KVSTAT_APPBRAND_VISIT_NEARBY_APP = 13917;
    public static final int MM_KVSTAT_APPBRAND_VISIT_WECHAT_APP = 13536;
    public static final int MM_KVSTAT_APPBRAND_WALLET_REPORT = 15751;
    public static final int MM_KVSTAT_APPBRAND_WEAPP_STARTUP_CLOSE = 14576;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_3RD_REPORT_KV = 13579;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_DELETE_AND_SORT = 13538;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_INNER_MENU_CLICK = 13539;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_INSTALL = 13537;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_JSAPI = 13542;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_JSAPI_BACKUP = 15761;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_OUTER_MENU_CLICK = 13540;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_SERVICE_COMM = 13544;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_SPE_PAGE = 13541;
    public static final int MM_KVSTAT_APPBRAND_WECHAT_APP_VISIT_TIME = 13543;
    public static final int MM_KVSTAT_APPBRAND_WXAREDDOT = 14113;
    public static final int MM_KVSTAT_AT_USER = 10976;
    public static final int MM_KVSTAT_AUTH_USER_WX_PHONE = 14249;
    public static final int MM_KVSTAT_AdDownload = 13572;
    public static final int MM_KVSTAT_AndroidMsgNotificationStat = 15308;
    public static final int MM_KVSTAT_AppBrandStartHCEResultReport = 14837;
    public static final int MM_KVSTAT_AppBrand_RealName_Auth = 14943;
    public static final int MM_KVSTAT_AppMsgExpourse = 13634;
    public static final int MM_KVSTAT_BIND_CARD_RESULT_REPORT = 14877;
    public static final int MM_KVSTAT_BIZCHAT_VIEW_ENTERPRISECHATLIST = 12648;
    public static final int MM_KVSTAT_BIZ_ENTERPRISE_ACTIVE = 13419;
    public static final int MM_KVSTAT_BIZ_ENTERPRISE_CLICK = 13703;
    public static final int MM_KVSTAT_BIZ_ENTERPRISE_OP = 13465;
    public static final int MM_KVSTAT_BIZ_ENTERPRISE_SUBBRAND_CLICK = 14507;
    public static final int MM_KVSTAT_BIZ_ENTERPRISE_WEWORK_BANNER = 15162;
    public static final int MM_KVSTAT_BIZ_ENTERPRISE_WEWORK_OP = 13656;
    public static final int MM_KVSTAT_BIZ_MALL_CONFIRM_PAGE = 11009;
    public static final int MM_KVSTAT_BIZ_MALL_DETAIL_PAGE = 11007;
    public static final int MM_KVSTAT_BIZ_MALL_PRODUCT_ENTRY = 10881;
    public static final int MM_KVSTAT_BIZ_MALL_SKU_PAGE = 11008;
    public static final int MM_KVSTAT_BIZ_VIEW_ENTERPRISEMAIN = 12892;
    public static final int MM_KVSTAT_BeautySDKDownloadStat = 15861;
    public static final int MM_KVSTAT_BigImageDecodePerformanceReport = 15471;
    public static final int MM_KVSTAT_BigImageDecodeResultReport = 15467;
    public static final int MM_KVSTAT_BusiLuckyDetailStat = 13051;
    public static final int MM_KVSTAT_BusiLuckyReceiveStat = 13050;
    public static final int MM_KVSTAT_CARD_CLICK_EVENT = 11941;
    public static final int MM_KVSTAT_CARD_ENTRY_INFO_REPORT = 13685;
    public static final int MM_KVSTAT_CARD_STATIC_OPERATION = 11582;
    public static final int MM_KVSTAT_CARD_UI_STAY_TIME = 13219;
    public static final int MM_KVSTAT_CDN_TRANS_EXCEPTION = 10769;
    public static final int MM_KVSTAT_CITY_SERVICE_WEBVIEW_INJECT = 15650;
    public static final int MM_KVSTAT_CLEAN_REPORT = 10810;
    public static final int MM_KVSTAT_CLICK_TEMPLATE_MSG = 11608;
    public static final int MM_KVSTAT_CREATE_OFFINE = 14096;
    public static final int MM_KVSTAT_CloseFingerprintResult = 13686;
    public static final int MM_KVSTAT_DOWNLOAD_VIDEO_HIT_CACHE = 13267;
    public static final int MM_KVSTAT_DOWNLOAD_VIDEO_INFO_REPORT = 13795;
    public static final int MM_KVSTAT_EDIT_MODE = 10811;
    public static final int MM_KVSTAT_EMOJI_BANNER_CLICK = 11929;
    public static final int MM_KVSTAT_EXDEVICE_AIRKISS_LOGID = 13503;
    public static final int MM_KVSTAT_EXDEVICE_OPEN_LOGID = 13197;
    public static final int MM_KVSTAT_EnterMusicH5 = 13043;
    public static final int MM_KVSTAT_F2FUSAGE = 12774;
    public static final int MM_KVSTAT_FACEPRINT_LOGIN_REPORT = 11557;
    public static final int MM_KVSTAT_FACEPRINT_STAT = 11390;
    public static final int MM_KVSTAT_FACE_ACTION = 15711;
    public static final int MM_KVSTAT_FTS_WEBSEARCH_MATCH_CONTACT_TIME_COST = 14717;
    public static final int MM_KVSTAT_FaceDetectInterfaceCalledResult = 14560;
    public static final int MM_KVSTAT_FaceDetectResult = 14006;
    public static final int MM_KVSTAT_FaceDetectVideoUploadResult = 14121;
    public static final int MM_KVSTAT_Fingerprint_AuthResult = 12927;
    public static final int MM_KVSTAT_Fingerprint_OpenSuccess = 12926;
    public static final int MM_KVSTAT_Fingerprint_Promotion = 12924;
    public static final int MM_KVSTAT_Fingerprint_StartOpen = 12925;
    public static final int MM_KVSTAT_GENERAL_USER_ACTION_LOG_ID = 12719;
    public static final int MM_KVSTAT_GESTURE_PWD_ENTER_WALLET_PWD_SETTINGS_COUNT = 11452;
    public static final int MM_KVSTAT_GESTURE_PWD_RESET_PWD_BY_FORGOT_COUNT = 11474;
    public static final int MM_KVSTAT_GESTURE_PWD_SYNC_TO_SLAVERY_DEV_COUNT = 11473;
    public static final int MM_KVSTAT_GESTURE_PWD_VERIFY_PWD_COUNT = 11453;
    public static final int MM_KVSTAT_GIFT_CARD_STATICS = 13866;
    public static final int MM_KVSTAT_GLOBAL_TAB_SEARCH_CLICK = 12845;
    public static final int MM_KVSTAT_H265_INFO_REPORT = 14092;
    public static final int MM_KVSTAT_H5SEARCH_ACTION_RESULT = 12042;
    public static final int MM_KVSTAT_H5SEARCH_GUIDE_PAGE_DISPLAY = 12098;
    public static final int MM_KVSTAT_H5SEARCH_HOTWORD_CLIKE = 12070;
    public static final int MM_KVSTAT_H5SEARCH_LOCAL_PAGE_CLICK = 14657;
    public static final int MM_KVSTAT_H5SEARCH_LOCAL_PAGE_EXPOSURE = 14663;
    public static final int MM_KVSTAT_H5SEARCH_STAY_TIME = 12044;
    public static final int MM_KVSTAT_H5SEARCH_VISIT = 12041;
    public static final int MM_KVSTAT_H5SEARCH_WEB_CLICK_RATE = 12639;
    public static final int MM_KVSTAT_HCECommandTimeoutReport = 14838;
    public static final int MM_KVSTAT_HEVC_DECODE_STATS = 13229;
    public static final int MM_KVSTAT_HoneyPayKVLog = 15191;
    public static final int MM_KVSTAT_INVITE_FRIENDS = 14035;
    public static final int MM_KVSTAT_INVITE_FRIENDS_SOURCE = 14034;
    public static final int MM_KVSTAT_JsApiReqKeyReport = 14954;
    public static final int MM_KVSTAT_LAUNCH_3RD_APP = 13983;
    public static final int MM_KVSTAT_LocalSearchWeApp = 13963;
    public static final int MM_KVSTAT_MALL_ORDER_UNREAD_MSG_SIZE = 11036;
    public static final int MM_KVSTAT_MAP_OPERATION = 12809;
    public static final int MM_KVSTAT_MMImageExifInfo = 14525;
    public static final int MM_KVSTAT_MSG_READ_STATE = 11037;
    public static final int MM_KVSTAT_MSG_SECTION_CLICK = 11030;
    public static final int MM_KVSTAT_MSG_SENDFAIL_NOTIFICATION_OP = 11425;
    public static final int MM_KVSTAT_MSG_SENDFAIL_NOTIFICATION_SHOW = 11426;
    public static final int MM_KVSTAT_MUTE_ROOM_STAY_TIME = 12077;
    public static final int MM_KVSTAT_NETTYPE = 11747;
    public static final int MM_KVSTAT_NETWORK_DIAGNOSE = 14533;
    public static final int MM_KVSTAT_NFC_CARD_TYPE = 12794;
    public static final int MM_KVSTAT_NFC_DEVICES_SUPPORT = 12779;
    public static final int MM_KVSTAT_NetworkOptCellInfoReport = 15608;
    public static final int MM_KVSTAT_NewTipsReport = 14995;
    public static final int MM_KVSTAT_NewYearLuckyStat = 13079;
    public static final int MM_KVSTAT_ONLINE_VIDEO_REPORT = 13570;
    public static final int MM_KVSTAT_OpenAdCanvas = 15651;
    public static final int MM_KVSTAT_OpenFingerprintResult = 13413;
    public static final int MM_KVSTAT_P8_GetResPathResult = 15316;
    public static final int MM_KVSTAT_P8_Received_New_Xml = 15240;
    public static final int MM_KVSTAT_P8_Template_Msg = 15241;
}
