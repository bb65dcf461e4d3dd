/*
 * Defines the integer ids that name notification events, grouped only by value ranges and comments
 * rather than by a dedicated type. The ids are compile-time constants, so classes compiled against
 * them embed the numbers and must be rebuilt if one changes. Declaration order is not numeric
 * order and the list has gaps, so the whole list has to be checked before a new id is chosen.
 */
package com.tencent.wework.foundation.model.pb;

/**
 * Interface fields are implicitly public static final, so the modifiers written on each line
 * change nothing.
 */
public interface Notificationtype {
  
  /** 全部指令 */
  public static final int NOTIFICATION_ALL = 0;

  /**
   * Ids 1 to 64 are assigned one after another in declaration order with no gaps.
   */
  public static final int NOTIFICATION_PUSH_RECEIVE_ONLINE_STATUS_CHANGE = 1;
  
  public static final int NOTIFICATION_PUSH_RECEIVE_CONVERSATION_MESSAGE = 2;
      
  public static final int NOTIFICATION_PUSH_RECEIVE_CONVERSATION_MESSAGE_LEGACY = 3;
  
  public static final int NOTIFICATION_PUSH_RECEIVE_SESSION_NOTIFY_MESSAGE = 4;
  
  public static final int NOTIFICATION_PUSH_RECEIVE_MERGE_NOTIFY_MESSAGE = 5;
  
  public static final int NOTIFICATION_PUSH_RECEIVE_PC_LOGIN = 6;
  
  public static final int NOTIFICATION_PUSH_RECEIVE_PC_LOGOUT = 7;
  
  public static final int NOTIFICATION_PUSH_RECEIVE_PC_KICKED = 8;
  
  public static final int NOTIFICATION_PUSH_RECEIVE_PC_LOGIN_SUCCESS = 9;
  
  public static final int NOTIFICATION_PUSH_RECEIVE_PC_RETURN_QRCODE = 10;
  
  public static final int NOTIFICATION_FTN_UPLOAD_PROGRESS = 11;
  
  public static final int NOTIFICATION_FTN_UPLOAD_COMPLETION = 12;
  
  public static final int NOTIFICATION_FTN_DOWNLOAD_PROGRESS = 13;
  
  public static final int NOTIFICATION_FTN_DOWNLOAD_COMPLETION = 14;
  
  public static final int NOTIFICATION_PROFILE_SETTINGS_CHANGED = 15;
  
  public static final int NOTIFICATION_PROFILE_IO_DATA_KICKOUT = 16;
  
  public static final int NOTIFICATION_PROFILE_IO_DATA_TGTINVALID = 17;
  
  public static final int NOTIFICATION_PROFILE_IO_DATA_LOGINED = 18;
  
  public static final int NOTIFICATION_PROFILE_IO_DATA_ACCOUNT_CONFIG_SUCCESS = 19;

  public static final int NOTIFICATION_PUSH_MSG_UPDATE = 20;
  
  public static final int NOTIFICATION_ALERT_ADD_OR_UPDATE = 21;
  
  public static final int NOTIFICATION_ALERT_DELETE = 22;

  /** 网络变化通知 */
  public static final int NOTIFICATION_NETWORK_CHANGED = 23;
  
  public static final int NOTIFICATION_CORPINFO_CHANGED = 24;
  
  public static final int NOTIFICATION_ATTENDANCE_PUSH_MANAGE_INFO_CHANGED = 25;
  
  public static final int NOTIFICATION_ATTENDANCE_MISS_REMIND = 26;
  
  public static final int NOTIFICATION_MSG_UPDATE = 27;
  
  public static final int NOTIFICATION_SESSION_LIST_LOAD_COMPLETE = 28;
  
  public static final int NOTIFICATION_ADD_MSG = 29;
  
  public static final int NOTIFICATION_PSTN_MULTI_PUSH_NOTIFY = 30;
  
  public static final int NOTIFICATION_PROFILE_IO_DATA_ACCOUNT_DISABLED = 31;
  
  /** 版本过旧的通知 */
  public static final int NOTIFICATION_APP_VERSION_UPDATE_ALERT = 32;
  
  public static final int NOTIFICATION_DISMISS_CORP = 33;
  
  public static final int NOTIFICATION_SYSTEM_INFO_CHANGED = 34;
  
  public static final int NOTIFICATION_PROFILE_IO_DATA_APPVERSION_LOW_DISABLED = 35;
  
  public static final int NOTIFICATION_ADMIN_FORBIDUSER = 36;
  
  public static final int NOTIFICATION_ADMIN_DELUSER = 37;
  
  /** 新的待办通知 */
  public static final int NOTIFICATION_MESSAGE_ALERT_NEW_OR_UPDATE = 38;
  
  /** 待办删除通知 */
  public static final int NOTIFICATION_MESSAGE_ALERT_DELETE = 39;
  
  public static final int NOTIFICATION_REACHED_MESSAGE_ALERT = 40;
  
  public static final int NOTIFICATION_ORGANIZATION_CHANGED = 41;
  
  public static final int NOTIFICATION_SYNCED_VALID_MSG = 42;
  
  public static final int NOTIFICATION_SELFHELP_CHANGED = 43;
  
  /** gmail access token 过期通知 */
  public static final int NOTIFICATION_GMAIL_ACCESSTOKEN_EXPIRE = 44;
  
  public static final int NOTIFICATION_PROFILE_UNLOAD = 45;
  
  public static final int NOTIFICATIOn_LOGINKEYS_INVALID = 46;
  
  public static final int NOTIFICATION_PROFILE_LOAD = 47;
  
  public static final int NOTIFICATION_MAIL_AUTH_ERROR = 48;
  
  public static final int NOTIFICATION_DEL_LOCAL_MAIL_STORGE = 49;
  
  public static final int NOTIFICATION_MODIFY_MAIL_PSW = 50;
  
  public static final int NOTIFICATION_PUSH_RECEIVE_PC_AWAY_CHANGE = 51;
  
  public static final int NOTIFICATION_REPORT_UNREAD_CHANGE = 52;
  
  public static final int NOTIFICATION_RED_POINT_STATE_CHANGE = 53;
  
  public static final int NOTIFICATION_MAIL_CONTACT_CHANGE = 54;
  
  public static final int NOTIFICATION_VIRTUAL_CORP_CLAIMED = 55;
  
  public static final int NOTIFICATION_MAIL_ACCOUNT_CHANGE = 56;
  
  public static final int NOTIFICATION_COMMON_NOTIFY = 57;
  
  public static final int NOTIFICATION_CORPNAME_MODIFIED = 58;
  
  public static final int NOTIFICATION_OPEAPAPI_CHANGE = 59;
  
  /** 首页切换tab事件 */
  public static final int NOTIFICATION_APP_TAB_CHANGE = 60;
  
  /** 存储空间不足事件 */
  public static final int NOTIFICATION_NO_SPACE = 61;
  
  /** 首次从远端同步到本地session list时 */
  public static final int NOTIFICATION_SESSION_LIST_LOAD_COMPLETE_FIRST_TIME = 62;

  /**
   * 65 and 66 are declared further down, after 75, and 73 is not assigned anywhere in this list.
   */
  public static final int NOTIFICATION_INSTANT_CHECKIN = 63;
  
  public static final int NOTIFICATION_ATTENDANCE_NEED_FETCH_REMIND = 64;
  
  /** 获取到企业配置 */
  public static final int NOTIFICATION_FETCH_CORPCONFIG = 67;

  /** 等待加入企业的通知 */
  public static final int NOTIFICATION_VIRTUAL_INVITE = 68;

  /** 对方正在输入或者对方停止输入的通知 */
  public static final int NOTIFICATION_TYPING_STATE_CHANGE = 69;

  /** 本地部署的设置变更 */
  public static final int NOTIFICATION_LOCAL_DEPLOY_INFO_CHANGE = 70;

  /** 自定义首页地址变更 */
  public static final int NOTIFICATION_CUSTOM_HOME_URL_CHANGE = 71;

  /** 被踢下线的通知 */
  public static final int NOTIFICATION_KICK_LOGOUT = 72;

  /** 隐藏设置变更 */
  public static final int NOTIFICATION_APP_HIDE_SETTING_CHANGE = 74;

  /**
   * 75 is followed in the file by 65 and 66, which fill the gap below 67.
   */
  public static final int NOTIFICATION_THIRD_ENCRYPT_OPEN = 75;

  /** 应用评论状态变更 */
  public static final int NOTIFICATION_APP_COMMENT_CHANGE = 65;

  public static final int NOTIFICATION_THIRD_ENCRYPT_SDK_VERIFY = 66;

  /** 收到接收中离线成功，但文件被删除的通知 */
  public static final int NOTIFICATION_RECEIVED_MISS_SEND_FILE_DELETE_NOTIFY = 90;

  /**
   * 100-102 form a separate group after 90 and 92; 91 and 93-99 are unassigned.
   */
  public static final int NOTIFICATION_DISATERINFO_FETCH = 100;

  public static final int NOTIFICATION_DISATERINFO_CHANGED = 101;

  public static final int NOTIFICATION_DISATERINFO_LOGIN_FETCH = 102;
  
  /** DB错误回调 */
  public static final int NOTIFICATION_DB_ERROR_CALLBACK = 92;

  /** 系统默认通知 休眠/唤醒等事件 */
  public static final int NS_SYSTEM_NOTIFICATION_START = 10000;

  /**
   * DIDWAKE and WILL_SLEEP lie strictly between NS_SYSTEM_NOTIFICATION_START (10000) and
   * NS_SYSTEM_NOTIFICATION_END (10003), so a check of start < id < end matches both.
   */
  public static final int NS_SYSTEM_NOTIFICATION_DIDWAKE = 10001;

  public static final int NS_SYSTEM_NOTIFICATION_WILL_SLEEP = 10002;

  /**
   * NOTIFICATION_THIRD_ENCRYPT_SDK_EXCEED_LICENSE_LIMIT, declared next, has the same value 10001
   * as NS_SYSTEM_NOTIFICATION_DIDWAKE. The number alone cannot tell them apart, and a Java switch
   * cannot carry case labels for both.
   */
  public static final int NS_SYSTEM_NOTIFICATION_END = 10003;

  /** 第三方安全定制版licence超出限制 */
  public static final int NOTIFICATION_THIRD_ENCRYPT_SDK_EXCEED_LICENSE_LIMIT = 10001;

  /** 服务器连接状态变更 */
  public static final int NOTIFICATION_SERVER_CONNECT_CHANGE = 1000;
  
  /**
   * 1000-1002 form their own block, and 2000 follows alone; neither overlaps the 0-102 ids or the
   * 10000-10003 group.
   */
  public static final int NOTIFICATION_PROFILE_IO_DATA_DEVICE_TYPE_FORBID = 1001;
  
  public static final int NOTIFICATION_PROFILE_IO_DATA_CLIENT_VER_LOW = 1002;

  /** 主备切换对应的通知 */
  public static final int NOTIFICATION_SERVER_MAIN_UNIT_CHANGE = 2000;

}
