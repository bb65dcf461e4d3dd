package com.tencent.mm.protocal;

/**
 * Protocol constants covering message data types, delete flags, extended status bits,
 * function switches, game report codes and other settings.
 */
public final class ConstantsProtocal extends ConstantsServerProtocal {
    /**
     * Every field here is a compile-time constant, so Java copies its value into each class that
     * reads it. A changed value reaches callers only after they are recompiled. The value 1000053
     * is the server code 53 below plus 1000000.
     */
    @Deprecated
    public static final int MM_DATA_WEBWXVOIPNOTIFY = 1000053;
    @Deprecated
    public static final int MM_DATA_WEBWXVOIPNOTIFY_SVR = 53;

    public static final int MM_DATA_VOIPMSG = 50;
    /**
     * Evaluates to 50 + 2 = 52, the same value as MM_DATA_WEIBOPUSH_SVR, so the two cannot both be
     * case labels in one switch.
     */
    public static final int MM_DATA_VOIPNOTIFY = MM_DATA_VOIPMSG + 2;

    /**
     * 微博推送
     */
    @Deprecated
    public static final int MM_DATA_WEIBOPUSH = 1000052;  // 52 +
    /**
     * 1000052 above is this server value 52 plus 1000000, the same pattern as the VOIP notify
     * pair.
     */
    @Deprecated
    public static final int MM_DATA_WEIBOPUSH_SVR = 52;           // 1000000
    public static final int MM_DATA_YO = 63;

    public static final int MM_EMOJI_GAME_REPORT_CODE = 56;
    
    public static final int MM_EMOTION_STORE_NO_SUCH_PRODUCT = 0x1;
    public static final int MM_EMOTION_STORE_LIST_NEED_MORE = 0x2;
    public static final int MM_EMOTION_STORE_NEED_UPDATE = 0x3;
    public static final int MM_EMOTION_STORE_NOT_PAY_PRODUCT = 0x4;
    public static final int MM_EMOTION_STORE_PRODUCT_NO_UPDATE = 0x5;

    /**
     * Int literals from 0x80000000 upward are negative, so this and the other MM_EX_DATA codes are
     * below zero: 0x90000001 is -1879048191. A check such as type > 0 rejects all of them, so
     * compare by equality.
     */
    public static final int MM_EX_DATA_VOICE_REMIND_SYS = 0x90000001;

    public static final int MM_EX_DATA_VOICE_REMIND_REMIND = 0x90000002;

    public static final int MM_EX_DATA_VOICE_REMIND_CONFIRM = 0x90000003;

    public static final int MM_EX_DATA_VOIP_VOICE_FINISH = 0x90000004;

    public static final int MM_EX_DATA_VOIP_VOICE_CANCEL = 0x90000005;

    public static final int MM_EX_DATA_LOCATION_SHARE = 0x90000006;

    public static final int MM_EX_DATA_HARDWARE = 0x90000007;

    public static final int MM_EX_DATA_HARDWARE_LIKE = 0x90000009;

    /**
     * These codes are hex: after 0x90000009 comes 0x90000010, sixteen higher, and 0x9000000A to
     * 0x9000000F have no name.
     */
    public static final int MM_EX_DATA_HARDWARE_PUSH = 0x90000010;

    public static final int MM_EX_DATA_UPDATE_PACKAGE = 0x90000011;

    public static final int MM_EX_DATA_DELETE_PACKAGE = 0x90000012;

    /**
     * Declared out of order; 0x90000008 sits numerically between HARDWARE and HARDWARE_LIKE.
     */
    public static final int MM_EX_DATA_ABTEST = 0x90000008;

    public static final int MM_FUNCTIONSWITCH_NOSUCHFUNCTION = 0;
    
    public static final int MM_EXTI_PROFILE = 2;
    
    public static final int MM_GETMFRIEND_SCENE_NORMAL = 1;
    public static final int MM_GETMFRIEND_SCENE_WECHATOUT = 2;
    
    /**
     * 0x1f, 0x20 and 0x21 are 31, 32 and 33.
     */
    public static final int MM_FACEBOOK_CONNECT = 0x1f;
    public static final int MM_FACEBOOK_LINK = 0x20;
    public static final int MM_FACEBOOK_INVITE = 0x21;

    /**
     * Each uninstall value is one bit (4 = 1<<2, 8192 = 1<<13, 32768 = 1<<15, 8388608 = 1<<23), so
     * several fit in one int; FM plus Facebook gives 8196.
     */
    public static final int MM_FM_UNINSTALL = 4;
    public static final int MM_FACEBOOK_UNINSTALL = 8192;
    public static final int MM_FEEDSAPP_UNINSTALL = 32768;
    public static final int MM_GOOGLE_CONTACT_UNINSTALL = 8388608;

    public static final int MM_DOMAINEMAIL_NOTVERIFY = 1;
    public static final int MM_DOMAINEMAIL_VERIFIED = 2;

    public static final int MM_EMAIL_REG_SENCE_VERIFY_MANUL = 1;
    public static final int MM_EMAIL_REG_SENCE_VERIFY_AUTO = 2;

    public static final int MM_ECDH_NID_SECP224R1 = 713;

    public static final int MM_EXPOSE_LBS_SEARCH = 1;
    public static final int MM_EXPOSE_LBS_RCVGREET = 2;
    public static final int MM_EXPOSE_SHAKE_SEARCH = 3;
    public static final int MM_EXPOSE_SHAKE_RCVGREET = 4;
    public static final int MM_EXPOSE_BOTTLE_PICK = 5;
    public static final int MM_EXPOSE_BOTTLE_RCVGREET = 6;
    public static final int MM_EXPOSE_QRCODE_RCVGREET = 7;
    public static final int MM_EXPOSE_SNS = 33;
    public static final int MM_EXPOSE_WEBVIEW = 34;
    public static final int MM_EXPOSE_USER_PROFILE = 35;
    public static final int MM_EXPOSE_FIX_GROUP = 36;
    public static final int MM_EXPOSE_FLOAT_BOTTLE = 37;
    public static final int MM_EXPOSE_RADAR_USER = 38;
    public static final int MM_EXPOSE_SINGLE_CHAT = 39; //私聊
    public static final int MM_EXPOSE_MASS_SEND_READ = 41; //群发助手
    public static final int MM_EXPOSE_CHATTING_TEMPLATE_MSG = 42;
    public static final int MM_EXPOSE_BIZ_CONTACT = 43; //公众号进入
    public static final int MM_EXPOSE_MYSTORE_HOMEPAGE = 44; //商店
    public static final int MM_EXPOSE_ADD_STRANGER = 45; //添加陌生人
    public static final int MM_EXPOSE_ENTERPRISE_CONTACT = 46; //添加企业
    public static final int MM_EXPOSE_SPORT = 47; //运动
    public static final int MM_EXPOSE_EMOJI_PIC_NEW = 51;

    /** 其他 */
    public static final int MM_EXPOSE_OTHER = 999;
    public static final int MM_FUNCTIONSWITCH_OPEN = 1;
    public static final int MM_FUNCTIONSWITCH_CLOSE = 2;
    public static final int MM_FUNCTIONSWITCH_PUSHMAIL = 1;
    public static final int MM_FUNCTIONSWITCH_VERIFY_USER = 4; //0 直接添加 1 需验证
    
    /**
     * The first four statuses are single bits (1, 2, 4, 8) and can be combined with OR, for
     * example OFFLINE | LOCKED = 6.
     */
    public static final int MM_EXTDEVICE_ONLINE_STATUS_ONLINE = 1;
    public static final int MM_EXTDEVICE_ONLINE_STATUS_OFFLINE = 2;
    public static final int MM_EXTDEVICE_ONLINE_STATUS_LOCKED = 4;
    public static final int MM_EXTDEVICE_ONLINE_STATUS_UNLOCKED = 8;
    /**
     * 22 is binary 10110, not a single bit. It overlaps the OFFLINE (2) and LOCKED (4) bits, so a
     * mask test for either flag also matches IDLE. Test this status by equality.
     */
    public static final int MM_EXTDEVICE_ONLINE_STATUS_IDLE = 22;
    
    
    /**
     * Each status is one bit of a shared int: set it with OR, clear it with AND NOT, test it with
     * AND. Bits 0x40 to 0x2000 have no name here.
     */
    public static final int MM_EXT_STATUS_CHATROOM_VERIFY_CLOSE = 0x00000001;
    public static final int MM_EXT_STATUS_QRCODE_VERIFY_CLOSE = 0x00000002;
    public static final int MM_EXT_STATUS_CARD_VERIFY_CLOSE = 0x00000004;
    public static final int MM_EXT_STATUS_F2F_RECEIPT_BILL_REMIND_OPEN = 0x00000008;
    /**
     * 0x20 is declared before 0x10; the 24-hour flag has the higher bit.
     */
    public static final int MM_EXT_STATUS_PAY_TRANSFER_DELAY_24H_OPEN = 0x00000020;
    public static final int MM_EXT_STATUS_PAY_TRANSFER_DELAY_2H_OPEN = 0x00000010;
    public static final int MM_EXT_STATUS_DISPLAY_WECHAT_ID_CLOSE = 0x00004000;
    
    /**
     * The six FINDMORE bits are 1<<20 through 1<<25. Switch ids 49 to 54 further down carry the
     * same six names in the same order, but are named OPEN where these are CLOSE.
     */
    public static final int MM_EXT_STATUS_FINDMORE_SETTING_SCAN_CLOSE = 0x00100000;
    public static final int MM_EXT_STATUS_FINDMORE_SETTING_SEARCH_CLOSE = 0x00200000;
    public static final int MM_EXT_STATUS_FINDMORE_SETTING_SHOPPING_CLOSE = 0x00400000;
    public static final int MM_EXT_STATUS_FINDMORE_SETTING_GAME_CLOSE = 0x00800000;
    public static final int MM_EXT_STATUS_FINDMORE_SETTING_MINIPROGRAM_CLOSE = 0x01000000;
    public static final int MM_EXT_STATUS_FINDMORE_SETTING_WECHATOUT_CLOSE = 0x02000000;
    
    public static final int MM_DISASTER_DISPLAY_LOGINPAGE = 1;
    public static final int MM_DISASTER_DISPLAY_SNSPAGE = 2;
    public static final int MM_DISASTER_DISPLAY_CHATPANEL = 3;
    public static final int MM_DISASTER_DISPLAY_CHATLIST = 4;

    
    /**
     * Existence is 1 and deletion is 2, so 0 matches neither flag.
     */
    public static final int MM_DELFLAG_EXIST = 1;
    public static final int MM_DELFLAG_DEL = 2;

    
    /**
     * QQ is 0, the default of an unset int field, so an uninitialized friend type reads as QQ.
     */
    public static final int MM_FRIENDTYPE_QQ = 0;
    public static final int MM_FRIENDTYPE_BLOG = 1;
    public static final int MM_FRIENDTYPE_EMAIL = 2;

    public static final int MM_FRIENDTYPE_WEIXIN = 3;

    public static final int MM_FRIENDTYPE_SMS = 4;

    public static final int MM_FRIENDTYPE_Facebook = 5;
    
    /**
     * UNKNOWN is 0, the default of an unset int field.
     */
    public static final int MM_GET_IMAGE_UNKNOWN = 0;
    public static final int MM_GET_IMAGE_USE_WIFI = 1;
    public static final int MM_GET_IMAGE_NEVER = 2;
    public static final int MM_GET_IMAGE_USE_NOT_2G = 3;
    public static final int MM_GET_IMAGE_ALWAYS = 4;
    
    /** 获取小视频 */
    public static final int MM_GET_SIGHT_3G_WIFI = 1;
    /**
     * Sight settings start at 1; unlike the image setting above, there is no 0 value.
     */
    public static final int MM_GET_SIGHT_WIFI = 2;
    public static final int MM_GET_SIGHT_NEVER = 3;
    
    /**
     * 0 is the unknown scene. Product and TV scenes share the values 0 to 3, and only products use
     * 4 and 5.
     */
    public static final int MM_GET_PRODUCT_INFO_SCENE_UNKNOWN = 0;
    /** 聊天界面  */
    public static final int MM_GET_PRODUCT_INFO_SCENE_MSG = 1;
    /** 朋友圈 */
    public static final int MM_GET_PRODUCT_INFO_SCENE_SNS = 2;
    /** 收藏夹 */
    public static final int MM_GET_PRODUCT_INFO_SCENE_FAV = 3;
    /** 商户网页  */
    public static final int MM_GET_PRODUCT_INFO_SCENE_JSAPI = 4;
    /** 二维码扫描结果  */
    public static final int MM_GET_PRODUCT_INFO_SCENE_SCAN_QRCODE = 5;

    public static final int MM_GET_TV_INFO_SCENE_UNKNOWN = 0;
    /** 聊天界面  */
    public static final int MM_GET_TV_INFO_SCENE_MSG = 1;
    /** 朋友圈 */
    public static final int MM_GET_TV_INFO_SCENE_SNS = 2;
    /** 收藏夹 */
    public static final int MM_GET_TV_INFO_SCENE_FAV = 3;
    
    /**
     * 0x2759 is 10073 in decimal.
     */
    public static final int MM_GET_LBS_IMG_FROM_CDN = 0x2759;

    public static final int MM_FUNCTIONSWITCH_QQ_SEARCH_CLOSE = 2; //0 不关闭搜索 1 关闭搜索
    public static final int MM_FUNCTIONSWITCH_QQ_PROMOTE_CLOSE = 3; //0 显示信息流 1 关闭信息流
    public static final int MM_FUNCTIONSWITCH_QQ_PROMOTE_TOME_CLOSE = 6; //0 推荐给我的 1 关闭
    public static final int MM_FUNCTIONSWITCH_QQMSG = 5; //0 默认,不同步 1 同步
    public static final int MM_FUNCTIONSWITCH_PROMOTE_TOME_CLOSE = 7;

    public static final int MM_FUNCTIONSWITCH_MOBILE_SEARCH_CLOSE = 8;    //通过手机搜索 0 默认(打开) 1 关闭
    public static final int MM_FUNCTIONSWITCH_ADD_CONTACT_CLOSE = 9;
    public static final int MM_FUNCTIONSWITCH_APNS_TIPS_CLOSE = 10;

    /** 瓶子 */
    public static final int MM_FUNCTIONSWITCH_BOTTLE_OPEN = 11;          //0 默认(不开放)  1 开放
    public static final int MM_FUNCTIONSWITCH_WEIXIN_ONLINE_OPEN = 12;
    public static final int MM_FUNCTIONSWITCH_MEDIANOTE_OPEN = 13;
    public static final int MM_FUNCTIONSWITCH_BOTTLE_CHART_OPEN = 14;
    public static final int MM_FUNCTIONSWITCH_GMAIL_OPEN = 15;
    public static final int MM_FUNCTIONSWITCH_UPLOADMCONTACT_CLOSE = 17;
    public static final int MM_FUNCTIONSWITCH_RECFBFRIEND_OPEN = 18;
    public static final int MM_FUNCTIONSWITCH_READER_WB_OPEN = 21;
    public static final int MM_FUNCTIONSWITCH_MEISHI_CARD_OPEN = 23;
    public static final int MM_FUNCTIONSWITCH_ALBUM_NOT_FOR_STRANGER = 24;
    public static final int MM_FUNCTIONSWITCH_USERNAME_SEARCH_CLOSE = 25;
    public static final int MM_FUNCTIONSWITCH_NEWSAPP_TXNEWS_CLOSE = 26;
    public static final int MM_FUNCTIONSWITCH_WEBONLINE_PUSH_OPEN = 27;
    public static final int MM_FUNCTIONSWITCH_SAFEDEVICE_OPEN = 28;

    public static final int MM_FUNCTIONSWITCH_GOOGLE_CONTACT_PROMOTE_CLOSE = 29;
    public static final int MM_FUNCTIONSWITCH_GOOGLE_CONTACT_SEARCH_CLOSE = 30;
    public static final int MM_FUNCTIONSWITCH_AUTOADD_OPEN = 32;
    /**
     * Ids 38 to 41 carry the names of the ext-status bits 0x1, 0x2, 0x4 and 0x8.
     */
    public static final int MM_FUNCTIONSWITCH_CHATROOM_VERIFY_CLOSE = 38;
    public static final int MM_FUNCTIONSWITCH_QRCODE_VERIFY_CLOSE = 39;
    public static final int MM_FUNCTIONSWITCH_CARD_VERIFY_CLOSE = 40;
    public static final int MM_FUNCTIONSWITCH_F2F_RECEIPT_BILL_REMIND_OPEN = 41;
    public static final int MM_FUNCTIONSWITCH_WEBVIEW_HISTORY_OPEN = 47;
    public static final int MM_FUNCTIONSWITCH_FINDMORE_SETTING_SCAN_OPEN = 49;
    public static final int MM_FUNCTIONSWITCH_FINDMORE_SETTING_SEARCH_OPEN = 50;
    public static final int MM_FUNCTIONSWITCH_FINDMORE_SETTING_SHOPPING_OPEN = 51;
    public static final int MM_FUNCTIONSWITCH_FINDMORE_SETTING_GAME_OPEN = 52;
    public static final int MM_FUNCTIONSWITCH_FINDMORE_SETTING_MINIPROGRAM_OPEN = 53;
    public static final int MM_FUNCTIONSWITCH_FINDMORE_SETTING_WECHATOUT_OPEN = 54;
    public static final int MM_FUNCTIONSWITCH_TOPSTORY_TXNEWS_CLOSE = 55;
    
    /**
     * gmail账户设置上次是否正确
     * 0=OK 1=账号错误 2=上次操作过于频繁 3=自动登录，需要输入验证码登录网页 4=上次导入联系人时，当前邮箱类型为IMAP
     */
    public static final int MM_GMAIL_OK = 0;
    public static final int MM_GMAIL_PWD = 1;
    public static final int MM_GMAIL_ONLINELIMITE = 2;
    public static final int MM_GMAIL_WEBLOGIN = 3;
    public static final int MM_GMAIL_IMAP = 4;
    
    /** 通用控制位 */
    public static final int MM_GENERAL_CONTROL_BITSET_SHOW_INPUT_ALERT_TIPS = 1;
    /**
     * Control values are single bits combined with OR, for example ALLOW_OPEN_URL | SCAN_QRCODE =
     * 66. Bits 4, 32, 128 and 4096 have no name here.
     */
    public static final int MM_GENERAL_CONTROL_BITSET_ALLOW_OPEN_URL = 2;
    public static final int MM_GENERAL_CONTROL_BITSET_ALLOW_OUTER_OPEN_URL = 8;
    public static final int MM_GENERAL_CONTROL_BITSET_COMPLAINT = 16;
    public static final int MM_GENERAL_CONTROL_BITSET_SCAN_QRCODE = 64;
    /**
     * 512 is declared before 256; declaration order does not follow bit order.
     */
    public static final int MM_GENERAL_CONTROL_BITSET_HIJACK_UPLOAD_URL = 512;
    public static final int MM_GENERAL_CONTROL_BITSET_H5_COMPLAINT = 256;
    public static final int MM_GENERAL_CONTROL_BITSET_HIJACK_UPLOAD_HTML = 1024;
    public static final int MM_GENERAL_CONTROL_BITSET_ENABLE_REPORT_PAGE_EVENT = 2048;
    public static final int MM_GENERAL_CONTROL_BITSET_ALLOW_OUTER_OPEN_URL_NEW = 8192;
    public static final int MM_GENERAL_CONTROL_BITSET_IMAGE_SHARE = 16384;
    public static final int MM_GENERAL_CONTROL_BITSET_IMAGE_FAV = 32768;
    
  /**
   * 获取相册封面图片类型
   */
    public static final int MM_GETALBUM_PHOTO = 1;
    public static final int MM_GETALBUM_SIGN = 2;
    public static final int MM_GETALBUM_PHOTO_AND_SIGN_MIX = 3;
    public static final int MM_GETALBUM_PHOTO_AND_SIGN_NOT_MIX = 4;
    
    public static final int MM_GETDATA_TIMECOST = 1;
    
    //新的注册流程用到的复用协议里的键值
    /**注册返回的样式id*/
    public static final int MM_GETREGSTYLE_KEY_STYLEID = 0x0;
    /**是否是新的注册流程*/
    public static final int MM_GETREGSTYLE_KEY_NEWFLOW = 0x1;
    /**注册页面是否有输入密码*/
    public static final int MM_GETREGSTYLE_KEY_HASPWDENTRY = 0x2;
    /**注册页面是否要选择头像*/
    public static final int MM_GETREGSTYLE_KEY_HASAVATARENTRY = 0x3;    
    
    public static final int MM_DEVICE_PLATFORM = 0x15;//21

    /** 表情游戏类型表情 */
    /** 剪石头 */
    public static final int MM_EMOJI_JSB = 0x1;
    /** 掷骰子 */
    public static final int MM_EMOJI_DICE = 0x2;
    /** 不是游戏表情 */
    public static final int MM_EMOJI_NOTGAME = 0x0;

  /** 游戏表情图片内容1,2,3 */
  public static final int MM_EMOJIGame_CONTENT_J = 1;
  public static final int MM_EMOJIGame_CONTENT_S = 2;
  public static final int MM_EMOJIGame_CONTENT_B = 3;
  /**
   * Dice faces are offset by 3 from the face number (CONTENT_n = n + 3), so face 1 is 4 and face 6
   * is 9, following the values 1 to 3 above.
   */
  public static final int MM_EMOJIGame_CONTENT_1 = 0x4;
  public static final int MM_EMOJIGame_CONTENT_2 = 0x5;
  public static final int MM_EMOJIGame_CONTENT_3 = 0x6;
  public static final int MM_EMOJIGame_CONTENT_4 = 0x7;
  public static final int MM_EMOJIGame_CONTENT_5 = 0x8;
  public static final int MM_EMOJIGame_CONTENT_6 = 0x9;

    public static final int MM_EMOJI_TYPE_PNG = 0x1;
    public static final int MM_EMOJI_TYPE_GIF = 0x2;
    public static final int MM_EMOJI_TYPE_JPG = 0x3;
    /**
     * 0x27ED is 10221 in decimal.
     */
    public static final int MM_ENTRY_SHAKE_VIEW = 0x27ED;
    
    public static final int MM_FUNCTIONSWITCH_TXWEIBO_OPEN = 16;
    
    public static final int MM_FUNCTIONSWITCH_TXWEIBO_ICON_OPEN = 22;
    
    /**
     * LinkedIn标识开关
     */
    public static final int MM_FUNCTIONSWITCH_SHOW_LINKEDIN_PROFILE_OPEN = 0x21;
    
    /**
     * 自动下载更新包功能
     */
    public static final int MM_FUNCTIONSWITCH_SILENT_DOWNLOAD_APK_AT_WIFI_OPEN = 0x23;
    
    /**
     * 进入搜索聊天记录界面
     */
    public static final int MM_ENTER_SEARCH_CHAT_CONTENT_UI = 0x28D7;

    /**
     * PROFILE is 0, the default of an unset int field.
     */
    public static final int MM_DEL_CHATROOM_MEMBER_SCENE_PROFILE = 0;
    
    public static final int MM_DEL_CHATROOM_MEMBER_SCENE_INVIET = 1;
    
    public static final int MM_DEL_CHATROOM_MEMBER_SCENE_QRCODE = 2;

    //退出类型
    public static final int MM_EXIT_NORMAL = 0x01;
    
    /**
     * Same value, 3, as MM_DISCONNECT_NOTWIFI below, so the two cannot both be case labels in one
     * switch.
     */
    public static final int MM_EXIT_EXCEPTION = 0x03;
    
    public static final int MM_DISCONNECT_WIFI = 0x02;
    
    public static final int MM_DISCONNECT_NOTWIFI = 0x03;

    //游戏消息状态
    public static final int MM_GAMEMSG_STATUS_UNREAD = 0;
    public static final int MM_GAMEMSG_STATUS_READ = 1;

    /** HardDevice{@value} 0 不限制，所有品牌的设备中控 */
    public static final int MM_HARDDEVICE_TIC_SENCE_NONE = 0x0;
    /** HardDevice{@value} 1 注册和广播登录流程进行设备中控 */
    public static final int MM_HARDDEVICE_TIC_TYPE_BIND = 0x1;
    /** HardDevice{@value} 2 删除设备中控 */
    public static final int MM_HARDDEVICE_TIC_TYPE_UNBIND =  0x2;
    
    public static final int MM_HARDWARE_DEVICETYPE_CUFF = 1;    
    
    /**
     * SINGLE is 0, so an unset flag equals SINGLE.
     */
    public static final int MM_HARDDEVICE_UNBIND_FLAG_SINGLE = 0;
    
    public static final int MM_HARDDEVICE_UNBIND_FLAG_SAME_TYPE = 1;
    
    public static final int MM_HARDDEVICE_UNBIND_FLAG_SPECIFIC = 2;

    /**
     * 客户端每天第一次给QQ好友发消息上传一次数据
     */
    public static final int MM_FIRST_SEND_MSG_TO_QQ_CONTACT = 0x275C;

    /* 游戏中心请求类型 */
    public static final int MM_GAMECENTER_GET_APP_SETTING = 1;
    public static final int MM_GAMECENTER_SET_APP_SETTING = 2;
    public static final int MM_GAMECENTER_GET_AUTHAPP_LIST = 3;
    public static final int MM_GAMECENTER_GET_SUGGESTIONAPP_LIST = 4;
    public static final int MM_GAMECENTER_GET_APP_DETAIL = 5;
    public static final int MM_GAMECENTER_GET_GAMERANK_LIST = 6;
    public static final int MM_GAMECENTER_GET_APPINFO_LIST = 7;
    public static final int MM_GAMECENTER_GET_GAMEINTRO_LIST = 8;
    
    /**
     * GAME_REPORT
     */
    public static final int MM_GAME_REPORT_MSG_CLICK             = 10531;
    public static final int MM_GAME_REPORT_READ_MSG              = 10532;
    public static final int MM_GAME_REPORT_REG_TO_WX             = 10534;
    public static final int MM_GAME_REPORT_GAMEINFO_DETAIL       = 10538;
    public static final int MM_GAME_REPORT_REJECT_GAME_MSG       = 10546;
    public static final int MM_GAME_REPORT_DEL_MSG               = 10583;

    public static final int MM_GAME_REPORT_ADVIEW                = 10533;
    /* 游戏中心上报ID */
    public static final int MM_GAME_REPORT_VIEW_GAME_CENTER_MSG       = 10687;
    public static final int MM_GAME_REPORT_READ_GAME_CENTER_MSG       = 10688;
    public static final int MM_GAME_REPORT_GAME_CENTER_CLICK    = 10689;
    public static final int MM_GAME_REPORT_GAME_CENTER_VIEW      = 10744;

    public static final int MM_GAME_REPORT_DOWNLOAD_STATE = 10737;
    public static final int MM_GAME_REPORT_DOWNLOAD_COST_TIME   = 14416;
    /**
     * 0x3cbb is 15547. The hex ids in this group fall in the same range as the decimal ones, so
     * search for both forms before adding an id.
     */
    public static final int MM_GAME_REPORT_GAME_SILENT_DOWNLOAD   = 0x3cbb;
    public static final int MM_GAME_REPORT_DIFF_ACCOUNT_SHARED_TO_WECHAT = 10738;

    public static final int MM_GAME_REPORT_FILEDOWNLOAD_MD5_CHECK = 10668;

    /**打开游戏中心消息tips*/
    public static final int MM_GAME_REPORT_GAME_MESSAGE_TIPS_CLICK = 10865;
    public static final int MM_GAME_REPORT_DISCOVERY_GAMECENTER       = 10864;
    public static final int MM_GAME_REPORT_GAME_CENTER_MSG_OPERATION             = 10699;

    /**
     * 0x326D is 12909.
     */
    public static final int MM_GAME_REPORT_GAME_CENTER_NEW             = 0x326D;

    public static final int MM_GAME_REPORT_GAME_DETAIL_VIEW             = 10700;
    public static final int MM_GAME_REPORT_GAME_SETTING             = 10701;
    public static final int MM_GAME_REPORT_GAME_MSG_DETAI              = 10702;

    public static final int MM_GAME_REPORT_GAME_MENU_CLICK = 11342;

    public static final int MM_GAME_REPORT_GAME_EXPOSURE_INFO  = 13384;
    
    /**
     * 0x39f9 is 14841.
     */
    public static final int MM_GAME_REPORT_ABTEST         = 0x39f9;

    /**
     * 0x2ebb is 11963, and 0x2eba on the next line is 11962.
     */
    public static final int MM_GAME_REPORT_ABTEST_CLICK         = 0x2ebb;
    public static final int MM_GAME_REPORT_ABTEST_GAMECENTER_VIEW         = 0x2eba;

    /**
     * 0x395b is 14683.
     */
    public static final int MM_GAME_REPORT_GAME_PAGE_TIME = 0x395b;
    
    /**
     * 0x369c is 13980, and 0x3795 on the next line is 14229.
     */
    public static final int MM_GAME_REPORT_WE_PKG_LOGIC = 0x369c;
    public static final int MM_GAME_REPORT_WE_PKG_DOWNLOAD = 0x3795;
    
    public static final int MM_GAME_REPORT_GAME_REPORT_STATE = 14567;
    public static final int MM_GAME_REPORT_GAME_REPORT_STATE_KV = 15015;
    
    /**
     * 表情面板详情预览
     */
    public static final int MM_EMOTION_DETAIL_START_PREVIEW = 10929;
    
    /**
     * 表情面板详情预览成功
     */
    public static final int MM_EMOTION_DETAIL_PREVIEW_SUCCESS = 10930;
    
    /**
     * 新代码进入表情管理
     */
    public static final int MM_EMOTION_MANAGE_ENTER_SCENE = 10931;
    
    /**
     * 0x3431 is 13361 in decimal.
     */
    public static final int MM_EMOTION_BOARD_SLIDER = 0x3431;
    
    /**
     * 点歌记录
     */
    public static final int MM_EMBUDMUSICPLAYERSHARE = 10910;
    public static final int MM_EMBUDGETLYRICSRESULT = 10911;
    public static final int MM_EMBUDMUSICSTOPCOUNT = 10231;
    
    /**
     * 点歌播放次数
     */
    public static final int MM_EMBEDMUSICPLAYCOUNT = 0x276A;
}
