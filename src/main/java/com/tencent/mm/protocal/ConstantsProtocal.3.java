package com.tencent.mm.protocal;

/**
 * Every field here is a compile-time constant, so callers copy the value into their own class
 * files at build time. A changed number reaches other classes only after they are recompiled. The
 * class is final and holds only static fields, so it is used through its names and never as a base
 * type.
 */
public final class ConstantsProtocal extends ConstantsServerProtocal {

    /**
     * Add-scene codes are not kept in value order and continue in the block that starts with
     * MM_ADDSCENE_SEARCH_QQ. Check both blocks before picking a new value.
     */
    public static final int MM_ADDSCNEN_FTS_SEARCH_BRAND = 57;

    public static final int MM_ADDSCENE_VIEW_GOOGLE_CONTACT_LIST = 58;

    public static final int MM_ADDSCENE_VIEW_GOOGLE_CONTACT_ACCOUNT = 59;

    public static final int MM_ADDSCENE_VIEW_GOOGLE_CONTACT_ASYNC_RECOMMEND = 60;

    public static final int MM_ADDSCENE_SUBSCRIBEBIZ_APP = 68;

    public static final int MM_ADDSCENE_SUBSCRIBEBIZ_H5 = 69;

    public static final int MM_ADDSCENE_WEBSEARCH_RECOMMEND = 85;

    public static final int MM_ADDSCENE_WECHATOUT_CONTACT_LIST = 86;

    public static final int MM_ADDSCENE_WEBSEARCH_HOMEPAGE = 87;

    public static final int MM_ADDSCENE_WEBSEARCH_DETAILPAGE = 88;

    public static final int MM_ADDSCENE_WEBSEARCH_RECOMMEND_HOTWORD = 89;

    /**
     * Five-digit values such as 10238 lie in a separate range from the small scene and type codes
     * in this class. They do not coincide with any of those codes.
     */
    public static final int MM_ADD_NEW_CONTACT_FROM_QR_SCAN = 10238;

    public static final int MM_ADD_TO_EXISTED_CONTACT_FROM_QR_SCAN = 10239;

    public static final int MM_ADD_3rdAPP_BUTTON_CLICK = 10305;

    public static final int MM_ADJUST_FONT_SIZE = 25;

    public static final int MM_APP_MUSIC = 3;

    public static final int MM_APP_IMG = 2;

    public static final int MM_APP_TEXT = 1;

    public static final int MM_APP_VIDEO = 4;

    public static final int MM_APP_URL = 5;

    public static final int MM_APP_FILE = 6;

    public static final int MM_APP_OPEN = 7;

    public static final int MM_APP_EMOJI = 8;

    public static final int MM_APP_VOICE_REMIND = 9;

    public static final int MM_APP_EMOTICON_GIFT = 11;

    public static final int MM_APP_EMOTICON_SHARED = 12;

    public static final int MM_APP_MESSAGE_OBJECT_VIDEO_FILE = 38;

    public static final int MM_APP_NOTE = 24;

    public static final int MM_APP_HARDWARE = 21;

    public static final int MM_APP_MSG_SYNCHRONIZE = 35;

    public static final int MM_APP_UPDATE_STATE = 36;

    public static final int MM_APP_DOWNLOAD_BIG_APPMSG = 40;

    public static final int MM_ADDSCENE_TV = 67;

    /**
     * 透传添加朋友途径类型定义
     */
    public static final int MM_ADDSCENE_SEARCH_QQ = 1;

    public static final int MM_ADDSCENE_SEARCH_WEIXIN = 3;

    public static final int MM_ADDSCENE_VIEW_QQ = 12;

    public static final int MM_ADDSCENE_VIEW_MOBILE = 13;

    public static final int MM_ADDSCENE_SHAKE_SCENE1 = 26;

    public static final int MM_ADDSCENE_SHAKE_SCENE2 = 27;

    public static final int MM_ADDSCENE_SHAKE_SCENE3 = 28;

    public static final int MM_ADDSCENE_SHAKE_SCENE4 = 29;

    public static final int MM_ADDSCENE_SEND_CARD = 17;

    public static final int MM_ADDSCENE_SNS = 32;

    public static final int MM_ADDSCENE_WEB = 33;

    public static final int MM_ADDSCENE_WEBPAGE_INSIDE = 42;

    public static final int MM_ADDSCENE_WEBPAGE_TOP_BUTTON = 43;

    public static final int MM_ADDSCENE_TIMELINE_BIZ = 37;

    public static final int MM_APPMSG_ITEM_SHOW_BIG_PIC_TEXT = 0;

    public static final int MM_APPMSG_ITEM_SHOW_SMALL_PIC_TEXT = 1;

    public static final int MM_APPMSG_ITEM_SHOW_ALL_TEXT = 2;

    public static final int MM_APPMSG_ITEM_SHOW_TABLE_TEXT = 3;

    public static final int MM_APPMSG_ITEM_SHOW_DYEING_TEMPLATE = 4;

    public static final int MM_APPMSG_ITEM_SHOW_VIDEO = 5;

    public static final int MM_APPMSG_ITEM_SHOW_MUSIC = 6;

    public static final int MM_APPMSG_ITEM_SHOW_VOICE = 7;

    public static final int MM_APPMSG_ITEM_SHOW_PIC = 8;

    public static final int MM_APPMSG_ITEM_SHOW_TEXT = 10;

    /**
     * Zero is the default of an unset int, so a show type that was never filled in reads as
     * DEFAULT.
     */
    public static final int MM_APPMSG_SHOW_DEFAULT = 0;

    public static final int MM_APPMSG_SHOW_READER = 1;

    public static final int MM_APPMSG_SHOW_SELF_PIC_TEXT = 6;

    public static final int MM_APPMSG_SHOW_EMOTICON_GIFT = 7;

    public static final int MM_APPMSG_SHOW_EMOTICON_SHARD = 8;

    public static final int MM_APPMSG_SHOW_EMOTIONLIST_SHARD = 19;

    public static final int MM_APPMSG_SHOW_DESIGNER_SHARD = 18;

    public static final int MM_APPMSG_SHOW_EMOJILIST_SHARD = 20;

    public static final int MM_APPMSG_HARDWARE_SHOW_DEFAULT = 0;

    public static final int MM_APPMSG_HARDWARE_SHOW_RANK = 1;

    public static final int MM_APPMSG_HARDWARE_SHOW_LIKE = 2;

    public static final int MM_APPMSG_HARDWARE_SHOW_PUSH = 3;

    public static final int MM_APPMSG_HARDWARE_SHOW_LIKE_COVER = 4;

    /**
     * Zero is the int default here too, so an ext-show value that was never set reads as DEFAULT.
     */
    public static final int MM_APPMSG_EXTSHOW_DEFAULT = 0;

    public static final int MM_APPMSG_EXTSHOW_GAME = 1;

    public static final int MM_APPMSG_EXTSHOW_REDHEART = 2;

    public static final int MM_APPMSG_WEIXIN = 1;

    public static final int MM_APPMSG_3RD = 2;

    public static final int MM_APPMSG_FORWARD = 3;

    public static final int MM_APPMSG_C2C_URGE_PAY = 4;

    public static final int MM_APPEMOJI_TYPE_GIF = 4;

    public static final int MM_APPEMOJI_TYPE_JPG = 5;

    /**
     * Pay message types 2000 to 2002 lie far above the other app message codes, which stay below
     * 41 in this class, so the two ranges never overlap.
     */
    public static final int MM_APPMSG_PAY_TRANSFER = 2000;

    public static final int MM_APPMSG_PAY_C2C = 2001;

    public static final int MM_APPMSG_PAY_NEW_C2C = 2002;

    /**
     * The value 4 is also MM_APPMSG_C2C_URGE_PAY, so the meaning of a 4 depends on which field it
     * was read from, not on the number.
     */
    public static final int MM_APPMSG_MYFILE = 4;

    public static final int MM_APP_EMERGENCY_TRIGGER = 37;

    public static final int MM_APPMSG2WEIXIN = 38;

    public static final int MM_APPMSG_SHAKETRANIMG_RESULT = 2;

    public static final int MM_APPMSG_VOICEREMIND_CONFIRM = 3;

    public static final int MM_APPMSG_VOICEREMIND_REMIND = 4;

    public static final int MM_APPMSG_VOICEREMIND_SYS = 5;

    public static final int MM_APPMSG_LOCATION_SHARE = 17;

    public static final int MM_APPMSG_SWITCH = 27;

    public static final int MM_CLICKCOMMAND_TYPE_EVENT_ENTER = 10;

    public static final int MM_CLICKCOMMAND_TYPE_EVENT_EXIT = 12;

    /**
     * This shares the value 10 with MM_CLICKCOMMAND_TYPE_EVENT_ENTER, so a received 10 matches
     * either name. The two cannot both be case labels in one switch.
     */
    public static final int MM_CLICKCOMMAND_TYPE_EVENT_CLICKBIZ = 10;

    public static final int MM_CLICKCOMMAND_TYPE_BIZMENU_UNRECOGNIZED = 0;

    public static final int MM_CLICKCOMMAND_TYPE_BIZMENU_CLICKNOTIFY = 1;

    public static final int MM_CLICKCOMMAND_REPORT_LOCATION_OK = 0;

    public static final int MM_CLICKCOMMAND_REPORT_LOCATION_USER_BAN = 1;

    public static final int MM_CLICKCOMMAND_REPORT_LOCATION_DEVICE_BAN = 2;

    public static final int MM_CLICKCOMMAND_REPORT_LOCATION_UNAVAILABLE = 3;

    /**
     * This code is a String, not an int, so it has to be compared with equals(). Using == on
     * strings compares references.
     */
    public static final String MM_C2C_MSG_SCENE_OVERSEE_TRANSFER = "1003";

    /**
     * BottleType
     */
    public static final int MM_BOTTLE_TEXT = 1;

    public static final int MM_BOTTLE_IMG = 2;

    public static final int MM_BOTTLE_VOICE = 3;

    public static final int MM_BOTTLE_VIDEO = 4;

    public static final int MM_BOTTLE_BRAND = 19990;

    public static final int MM_BOTTLE_PICKCOUNTINVALID = 19;

    /**
     * ChatroomFlagCallback
     */
    public static final int MM_CHATROOMFLAG_DISPALYNAME = 0x0001;

    /**
     * Each chatroom flag is one bit, so flags combine with OR and are tested with AND. For
     * example, DISPALYNAME | ADMIN is 0x0801 (2049), and (flags & MM_CHATROOMFLAG_ADMIN) != 0
     * tests the admin bit alone.
     */
    public static final int MM_CHATROOMFLAG_UNDELIVER = 0x0002;

    public static final int MM_CHATROOMFLAG_INROOM_VERIFY = 0x0004;

    public static final int MM_CHATROOMFLAG_ADMIN = 0x0800;

    /**
     * DeleteFlagCallback
     */
    public static final int MM_BOTTLE_UNINSTALL = 0x0040;

    public static final int MM_BOTTLE_CHART_INSTALL = 0x0400;

    public static final int MM_BLOG_UNINSTALL = 0x040000;

    public static final int MM_CHECKQQF_UNINSTALL = 0x1000;

    public static final int MM_CARDPACKAGE_UNINSTALL = 0x1000000;

    public static final int MM_ATTACH_OPEN_BY_QQ_BROWSER = 11168;

    public static final int MM_APP_INSTALL = 10165;

    public static final int MM_BAKCHAT_IS_SELECT_ALL = 10319;

    public static final int MM_BAKCHAT_DOWNLOAD_SUM = 10320;

    public static final int MM_BAKCHAT_DOWNLOAD_SUCCESS_RESULT = 10321;

    public static final int MM_BIND_TWITTER_RESULT = 10251;

    public static final int MM_BRAND_USER_PROFILE_VISIT = 10298;

    public static final int MM_BATCHSEARCH_HARDDEVICE_SENCE_NONE = 0;

    public static final int MM_BATCHSEARCH_HARDDEVICE_SENCE_QRCODE = 1;

    public static final int MM_BATCHSEARCH_HARDDEVICE_SENCE_SHAKE = 2;

    public static final int MM_BATCHSEARCH_HARDDEVICE_SENCE_SCAN = 3;

    public static final int MM_BINDMOBILE_CHECKTYPE_SMS_DOWN = 0;

    public static final int MM_BINDMOBILE_CHECKTYPE_SMS_UP = 1;

    public static final int MM_BIND_LINKEDIN_BOUND = 1;

    public static final int MM_BIND_LINKEDIN_FAILED = 2;

    public static final int MM_BIND_LINKEDIN_CONTACT_OPCODE_BIND = 1;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_PAY = 0;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_BINDCARD = 1;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_CREATE_CREDIT_CARD = 2;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_REMITTANCE = 3;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_OPEN_WCPAY_SPECIFIC_VIEW = 4;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_VERIFY_WCPAY_PASSWORD = 5;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_GET_SEND_C2C_MSG = 6;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_OPEN_WCPAY_PAYU_3DS = 7;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_SELECT_REALNAME_VERIFY_SCENE = 8;

    /**
     * The value 9 is not defined between SELECT_REALNAME_VERIFY_SCENE and UNBIND_BANKCARD, so this
     * sequence has a gap and cannot index an array by position.
     */
    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_UNBIND_BANKCARD = 10;

    public static final int MM_BIZPAY_JSAPI_CHECKTYPE_AuthorityUploadIdCardSuccessScene = 11;

    public static final int MM_BIZPAY_JSAPI_WCPayCheckAuthorityIDCardVerify = 12;

    public static final int MM_BIZPAY_JSAPI_WCPayResetPasswdByUserInfo = 13;

    public static final int MM_BIZPAY_JSAPI_WCPayCheckAuthorityHandleWCPayWalletBufferScene = 14;

    public static final int MM_BIZPAY_JSAPI_WCPayCheckAuthorityOpenEcard = 15;

    public static final int MM_BIZPAY_JSAPI_WCPayCheckAuthorityOpenOfflinePayView = 16;

    public static final int MM_BIZ_YYB_GAME_FLAG_NORMAL = 1;

    public static final int MM_BIZ_YYB_GAME_FLAG_QIANGHAO = 2;

    public static final int MM_BIZ_YYB_GAME_FLAG_DOWNLOAD_IN_YYB = 3;

    public static final int MM_BIZ_GP_GAME_FLAG_DOWNLOAD_DIRECTLY = 4;

    public static final int MM_ALBUM_NOT_LIKE = 0;

    public static final int MM_ALBUM_HAVE_LIKE = 1;

    public static final int MM_ALBUM_PHOTO_NOT_PRIVATED = 0;

    public static final int MM_ALBUM_PHOTO_PRIVATED = 1;

    public static final int MM_ALBUM_PHOTO_SMALL = 1;

    public static final int MM_ALBUM_PHOTO_MIDDLE = 2;

    public static final int MM_ALBUM_PHOTO_BIG = 3;

    public static final int MM_ALBUM_COMMENT_LIKE = 1;

    public static final int MM_ALBUM_COMMENT_WORD = 2;

    public static final int MM_ALBUM_COMMENT_REPLY = 3;

    public static final int MM_ALBUM_COMMENT_WITH = 4;

    public static final int MM_ALBUM_COMMENT_LIKE_BGIMG = 5;

    public static final int MM_ALBUM_SIGN = 2;

    public static final int MM_ALBUM_PHOTO = 1;

    public static final int MM_ALBUM_BGIMG = 4;

    public static final int MM_ALBUM_BGIMG_INTL = 5;

    /**
     * This shares the value 4 with MM_ALBUM_BGIMG, so a 4 reads as either name, and only one of
     * them can be a case label in a switch.
     */
    public static final int MM_ALBUM_BGIMG_UPLOAD = 4;

    public static final int MM_ALBUM_SYNC2_TXWEIBO = 1;

    public static final int MM_APPCENTER_GETUSERINFOINAPP = 14;

    public static final int MM_APPCENTER_GET_ALLBIZGRANTINFO = 10;

    public static final int MM_APPCENTER_GET_APPPERSONALINFO_LIST = 9;

    public static final int MM_APPCENTER_GET_BIZGRANTINFO = 11;

    public static final int MM_APPCENTER_JSOAUTH = 12;

    public static final int MM_APPCENTER_SETOAUTHSCOPE = 13;

    public static final int MM_ANDROID_REQ_TIMECOST = 7;

    /*
     * SubscribeBiz获取可以订阅的信息入口场景
     */
    public static final int MM_CHECK_CAN_SUBSCRIBE_BIZ_SCENE_PROFILE = 0;
    public static final int MM_CHECK_CAN_SUBSCRIBE_BIZ_SCENE_WEBVIEW = 1;
    public static final int MM_CHECK_CAN_SUBSCRIBE_BIZ_SCENE_PAY_WEBVIEW = 2;

    /*
     * SubscribeBiz获取可以订阅的信息的来源
     */
    public static final int MM_CHECK_CAN_SUBSCRIBE_BIZ_SOURCE_APP = 1;
    /**
     * Sources start at 1, so a zero source matches no name here. In the scene group above, 0 is
     * PROFILE.
     */
    public static final int MM_CHECK_CAN_SUBSCRIBE_BIZ_SOURCE_H5 = 2;

    public static final int MM_CHATROOM_ADD_CONTACT_CLICK = 10169;

    public static final int MM_CHATROOM_UPGRADESTATUS_NEEDBINDMOBILE = 1;

    public static final int MM_CHATROOM_UPGRADESTATUS_MOBILEUPGRADE = 2;

    public static final int MM_CHATROOM_UPGRADESTATUS_NEEDBINDCARD = 3;

    public static final int MM_CHATROOM_UPGRADESTATUS_NEDDBINDBOTH = 4;

    public static final int MM_CHATROOM_UPGRADESTATUS_CARDUPGRADE = 5;

    public static final int MM_CHATROOM_UPGRADESTATUS_NOQUOTA = 6;

    public static final int MM_CHATROOM_UPGRADESTATUS_UNABLE = 7;

    public static final int MM_CHATROOM_UPGRADE_SWITCH_CLOSE = 0;

    public static final int MM_CHATROOM_UPGRADE_SWITCH_OPEN = 1;

    public static final int MM_CHAT_CREATE_CHATROOM_CLICK = 10170;

    public static final int MM_CARDSYNC_SEL_USERINFO_ITEM = 1;

    public static final int MM_CARD_SYNCCMD_CARDUSER_ITEM = 1;

    public static final int MM_CARD_SYNCCMD_CARDTP_ITEM = 2;

    public static final int MM_CARD_STATE_FLAG_UPDATE = 0;

    public static final int MM_CARD_STATE_FLAG_DELETE = 1;

    public static final int MM_CARD_STATE_FLAG_GIFTING = 2;

    public static final int MM_CARD_STATE_FLAG_GIFG_SUCC = 3;

    public static final int MM_CHATROOMTYPE_PAID = 1;

    /**
     * Zero is also the default of an unset int field, so a chatroom type that was never assigned
     * reads as NORMAL.
     */
    public static final int MM_CHATROOMTYPE_NORMAL = 0;


    public static final int MM_CARD_ITEM_USERINFO_NORMAL = 0;

    public static final int MM_CARD_ITEM_USERINFO_CONSUMED = 1;

    public static final int MM_CARD_ITEM_USERINFO_EXPIRE = 2;

    public static final int MM_CARD_ITEM_USERINFO_GIFTING = 3;

    public static final int MM_CARD_ITEM_USERINFO_GIFT_SUCC = 4;

    public static final int MM_CARD_ITEM_USERINFO_GIFT_TIMEOUT = 5;

    public static final int MM_CARD_ITEM_USERINFO_DELETE = 6; // 删除状态

    public static final int MM_CARD_ITEM_USERINFO_UNAVAILABLE = 7; // 卡还没生效（卡包补全字段）

    /**
     * Scene codes are not contiguous: 13, 14, 18, 19, 24, 25 and 28 to 49 are not defined in this
     * class. They cannot be used as array positions.
     */
    public static final int MM_CARD_ITEM_FROM_SCENE_SCAN = 0; // 从哪场景拉卡包item

    public static final int MM_CARD_ITEM_FROM_SCENE_NEARBY = 1;

    public static final int MM_CARD_ITEM_FROM_SCENE_SHAREMSG = 2;

    public static final int MM_CARD_ITEM_FROM_SCENE_CARDLIST = 3;

    public static final int MM_CARD_ITEM_FROM_SCENE_MSGCENTER = 4;

    public static final int MM_CARD_ITEM_FROM_SCENE_SENDERMSG = 5;

    public static final int MM_CARD_ITEM_FROM_SCENE_GIFTMSG = 6;

    public static final int MM_CARD_ITEM_FROM_SCENE_JSAPI = 7;

    public static final int MM_CARD_ITEM_FROM_SCENE_OPENAPI = 8;

    public static final int MM_CARD_ITEM_FROM_SCENE_SCAN_PRODUCT_DETAIL = 9;

    public static final int MM_CARD_ITEM_FROM_SCENE_ROLLBACK = 10;

    public static final int MM_CARD_ITEM_FROM_SCENE_INSERT = 11;

    public static final int MM_CARD_ITEM_FROM_SCENE_FRIEND_FEED = 12;

    public static final int MM_CARD_ITEM_FROM_SCENE_SHAKE = 15;

    public static final int MM_CARD_ITEM_FROM_SCENE_NEARBY_PEOPLE_JSAPI = 16;

    public static final int MM_CARD_ITEM_FROM_SCENE_CARD_OPT_MSG = 17;

    public static final int MM_CARD_ITEM_FROM_SCENE_FISSION = 20; // 卡券分享后通过社交裂变拿卡

    public static final int MM_CARD_ITEM_FROM_SCENE_TIMELINEAD = 21; // 朋友圈广告拿卡(通过广告进入webview领卡)

    public static final int MM_CARD_ITEM_FROM_SCENE_USERCLICK = 22; // card_item_user_click

    public static final int MM_CARD_ITEM_FROM_SCENE_RECOMMENDMSG = 23; // 二维码推荐

    public static final int MM_CARD_ITEM_FROM_SCENE_APP_BRAND = 26; // 从小程序拉卡列表

    public static final int MM_CARD_ITEM_FROM_SCENE_GIFT_CARD = 27; // 送卡消息中的列表

    public static final int MM_CARD_ITEM_FROM_SCENE_VIEW_ENTRANCE_UI = 50; // 通过openview打开领卡界面

    public static final int MM_CARD_ITEM_FROM_SCENE_VIEW_UI = 51; //  通过openview打开领卡界面和展示成功

    /**
     * 智能卡券类型,用于拉智能卡券item和老卡包区分
     */
    public static final int MM_CARD_ITEM_TYPE_GENARAL = 0;

    public static final int MM_CARD_ITEM_TYPE_MEMBER_CARD = 10;

    public static final int MM_CARD_ITEM_TYPE_ENTERPRISE_CASH = 11;

    public static final int MM_CARD_ITEM_TYPE_BOARDING_PASS = 20;

    public static final int MM_CARD_ITEM_TYPE_INVOICE = 30;

    /**
     * The statistic scenes run from 1 to 18 without gaps, and the next free value is 19.
     */
    public static final int MM_CARD_STATISTIC_SCENE_SELFDEFINE_CELL = 1;
    public static final int MM_CARD_STATISTIC_SCENE_MSG_OPT = 2;
    public static final int MM_CARD_STATISTIC_SCENE_MEMBERSHIP_NOTICE = 3;
    public static final int MM_CARD_STATISTIC_SCENE_MARKETING = 4;
    public static final int MM_CARD_STATISTIC_SCENE_SHAKE_NEARBY = 5;
    public static final int MM_CARD_STATISTIC_SCENE_SHAKE_TV = 6;
    public static final int MM_CARD_STATISTIC_SCENE_CONNECT_WIFI = 7;
    public static final int MM_CARD_STATISTIC_SCENE_PAY_SUCC = 8;
    public static final int MM_CARD_STATISTIC_SCENE_GUANGDIANTONG_AD = 9;
    public static final int MM_CARD_STATISTIC_SCENE_FRIENDFEED_AD = 10;
    public static final int MM_CARD_STATISTIC_SCENE_SCAN = 11;
    public static final int MM_CARD_STATISTIC_SCENE_NEARBY = 12;
    public static final int MM_CARD_STATISTIC_SCENE_SCAN_FROM_LONG_PRESS_PICTURE = 13;
    public static final int MM_CARD_STATISTIC_SCENE_SCAN_FROM_PICTURE = 14;
    public static final int MM_CARD_STATISTIC_SCENE_TIMELINEAD = 15;
    public static final int MM_CARD_STATISTIC_SCENE_APP_BRAND_CONTACT = 16;
    public static final int MM_CARD_STATISTIC_SCENE_GIFT_CHAT = 17;
    public static final int MM_CARD_STATISTIC_SCENE_GIFT_CARD_INFO = 18;

    public static final int MM_CARD_CODE_TYPE_BARCODE = 1;

    public static final int MM_CARD_CODE_TYPE_QRCODE = 2;

    public static final int MM_CARD_CODE_TYPE_TEXT = 0; // 默认为文本


    public static final int MM_CARD_HOME_PAGE_FROM_SCENE_MAIN_ENTRY = 0; // 我的卡包入口进卡券主页

    public static final int MM_CARD_HOME_PAGE_FROM_SCENE_EDUCATION_ENTRY = 1; // 卡券会员卡过期通知入口

    public static final int MM_CARD_HOME_PAGE_FROM_CARD_GIFT_RECEIVE_ENTRY = 2; // 领取成功进卡券主页

    public static final int MM_CARD_MEMBER_ENTRY = 1; // 卡券会员卡入口

    public static final int MM_CARD_SHARE_ENTRY = 2; // 卡券分享入口

    public static final int MM_CARD_TICKET_ENTRY = 3; // 卡券扫码验票入口

    public static final int MM_BACKGROUND_USED = 9;
}
