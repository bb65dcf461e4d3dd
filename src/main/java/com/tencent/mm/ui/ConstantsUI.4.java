package com.tencent.mm.ui;

import com.tencent.mm.sdk.platformtools.MMApplicationContext;

/**
 * Holds only constants grouped by feature in nested types. The string values are key names and the
 * ints are codes. Editing a string changes the key a stored or passed value is found under, and
 * editing an int changes which code is matched.
 */
public final class ConstantsUI {
  public static final class Collect {
       // 收钱来源的场景
     public static final String KEY_FROM_SCENE = "key_from_scene";
     /**
      * The scene codes are 1, 2, 4 and 6. Nothing in this class defines 3 or 5, so don't assume
      * the values are contiguous.
      */
     public static final int KEY_FROM_MENU = 1;     // 菜单
     public static final int KEY_FROM_WALLET = 2;   // 钱包
     public static final int KEY_FROM_SEARCH = 4;   // 搜索
     public static final int KEY_FROM_EXT = 6;      // 其它app调起

     public static final String KEY_CURRENCY_UNIT = "key_currency_unit";
     //是否需要设置金额
     public static final String KEY_FTF_CAN_SET_AMOUNT = "ftf_can_set_amount";
     public static final String KEY_FTF_PAY_URL = "ftf_pay_url";
     public static final String KEY_FTF_RECEIVER_TRUE_NAME = "ftf_receiver_true_name";
     public static final String KEY_FTF_FIXED_FEE = "ftf_fixed_fee";
     public static final String KEY_FTF_FIXED_DESC = "ftf_fixed_desc";
     //固定金额币种
     public static final String KEY_FTF_FIXED_FEE_TYPE = "ftf_fixed_fee_type";
 }
  public static final class Remittance {
       public static final String RESULT_KEY_MSG = "result_msg";
     public static final String KEY_RECEIVER_NICK_NAME = "receiver_nick_name";
     public static final String KEY_DESC = "desc";
     public static final String KEY_MCH_NAME = "mch_name";
     public static final String KEY_MCH_TYPE = "mch_type";
     public static final String KEY_MCH_TIME = "mch_time";
     /**
      * The scene codes run from 0 to 6 without gaps. A new scene needs a value that none of these
      * uses.
      */
     public static final int REMITTANCE_SCENE_DEFAULT = 0;
     public static final int REMITTANCE_SCENE_FTF_COLLECT = 1;
     public static final int REMITTANCE_SCENE_SESSION_SERVICE = 2;
     // JSAPI 入口
     public static final int REMITTANCE_SCENE_JSAPI = 3;
     public static final int REMITTANCE_SCENE_OS_JSAPI = 4;
     public static final int REMITTANCE_SCENE_SESSION_OS_SERVICE = 5;
     // 香港使用case
     public static final int REMITTANCE_SCENE_FTF_HK = 6;

     public static final String KEY_IS_SENDER = "is_sender";

     public static final String KEY_TRANSFERID = "transfer_id";
     public static final String KEY_TRANSACTIONID = "transaction_id";
     public static final String KEY_INVALID_TIME = "invalid_time";
     public static final String KEY_EFFECTIVE_DATE = "effective_date";
     public static final String KEY_FEE_TYPE = "fee_type";

     public static final String KEY_FEE = "fee";

     public static final String KEY_TOTAL_FEE = "total_fee";
     public static final String KEY_PAY_SCENE = "pay_scene";
     public static final String KEY_RESEND_MSG_FROM_FLAG = "resend_msg_from_flag";
     /**
      * The resend source flags are 1 for an order and 2 for a message. Neither uses 0.
      */
     public static final int RESEND_MSG_FLAG_FROM_ORDER = 1;
     public static final int RESEND_MSG_FLAG_FROM_MSG = 2;
     // 这个参数是收款方的openID
     public static final String KEY_RCVR_OPEN_ID = "rcvr_open_id";
     public static final String KEY_RECEIVER_TIPS = "receiver_tips";
     // 收款用户的真实姓名
     public static final String KEY_RECEIVER_TRUE_NAME = "receiver_true_name";
     // 收款用户的真实姓名用于业务
     public static final String KEY_RECEIVER_TRUE_NAME_BUSI = "receiver_true_name_busi";
     // 收款人名称
     public static final String KEY_RECEIVER_NAME = "receiver_name";
     // 收款人侧的说明文案
     public static final String KEY_RECEIVER_DESC_TITLE = "rcvr_new_desc";
     // 付款人侧的说明文案
     public static final String KEY_PAYER_DESC_TITLE = "payer_desc";
     public static final String KEY_BUSI_TYPE = "busi_type";
     // 付款用户的姓名
     public static final String KEY_SENDER_NAME = "sender_name";
     // 收款二维码ID
     public static final String KEY_QRCODE_ID = "qrcode_id";
     public static final String KEY_RCVR_TICKET = "rcvr_ticket";
     public static final String KEY_SCENE = "scene";
     //调用侧传下来的支付渠道
     public static final String KEY_PAY_CHANNEL = "pay_channel";
     public static final String KEY_OS_CURRENCY = "os_currency";
     public static final String KEY_OS_CURRENCYUINT = "os_currencyuint";
     public static final String KEY_OS_CURRENCYWORDING = "os_currencywording";
     public static final String KEY_OS_NOTICE_URL = "os_notice_url";
     public static final String KEY_OS_NOTICE = "os_notice";
     public static final String KEY_HK_CURRENCY = "hk_currency";
     public static final String KEY_HK_CURRENCYUINT = "hk_currencyuint";
     public static final String KEY_HK_NOTICE_URL = "hk_notice_url";
     public static final String KEY_HK_NOTICE = "hk_notice";
     public static final String KEY_HK_SET_AMOUNT = "hk_set_amount";
     public static final String KEY_MCH_INFO = "mch_info";
     //扫普通二维码得到的ID
     public static final String KEY_SCAN_REMITTANCE_ID = "scan_remittance_id";
     public static final String KEY_GET_PAY_WIFI = "get_pay_wifi";
     /**
      * The key string is identical to the constant's own name.
      */
     public static final String BusiRemittanceResp = "BusiRemittanceResp";
     public static final String KEY_MCH_PHOTO = "mch_photo";

     public static final String KEY_APPMSG_TYPE = "appmsg_type";

     public static final String KEY_RECENT_REMITTANCE_CONTACT_LIST = "recent_remittance_contact_list";

     public static final String KEY_SUCCPAGE_RESP = "key_succpage_resp";
 }
  /**
   * Only downloadID in this holder is mutable. Everything else is fixed at compile time.
   */
  public static final class BakChatUI {
    public static final String HASDOWNLOAD = "downloadUin";
    public static final String KEY_NEW_PC_BACKUP = "newPCBackup";
    /**
     * Not final: a single mutable value shared by the whole process, starting at 0. Every writer
     * and reader sees the same field.
     */
    public static int downloadID = 0;
    public static final int DOWNLOAD_UIN_REQUEST_CODE = 10000;
  }
  public static final class ServiceAppUI {
    public static final String KAppId         = "service_app_appid";
    public static final String KTalkerUser  = "service_app_talker_user";

    public static final String KOpenId        = "service_app_openid";
    public static final String KPackageName   = "service_app_package_name";

    public static final int KV_CLICK_SCENE_APP_PANEL = 0;
    public static final int KV_CLICK_SCENE_SERVICE_LIST = 1;

    public static final int KV_CLICK_SERVICE_APP = 13;

    /**
     * Takes three %s arguments in order: a base URL, the members value and the language. The base
     * URL must already carry a query string, because the template appends with '&' and never adds
     * '?'. For example, format(JumpH5UrlFormat, "h?a=1", "m1", "en") gives
     * "h?a=1&wxchatmembers=m1&lang=en". String.format inserts the arguments as given, with no URL
     * encoding.
     */
    public static final String JumpH5UrlFormat = "%s&wxchatmembers=%s&lang=%s";
  }
  /**
   * The label chatting constant.
   */
  public interface ContactLabel {
    String KUserName = "label_username";
    String KLabelNAME = "label_name";
    String KLabelID = "label_id";
    String KLabelIdList = "label_id_list";
    String KLabelStrList = "label_str_list";
    String KNewLabel = "label_new";
    String KIsStranger = "is_stranger";
  }

  public static final class VoicePrint {
    public static final String KIsCreateSuccess = "KIsCreateSuccess";

    public static final String KResId = "kres_id";
    public static final String KStep = "kStep_key";
    public static final String KResText = "kres_text";
    public static final String KFileName = "kFile_name";
    public static final String KVoicePrintInfo = "KVoicePrint_info";
    /**
     * 0x400 is 1024.
     */
    public static final int KLVoiceLoginReq = 0x400;
    public static final String KVertifyKey = "Kvertify_key";
    public static final String KVoiceVertfiyKey = "KVoiceVertfy_key";
    public static final String KUsername = "Kusername";
    public static final String KShowFirstTip = "KshowFirstTip";
    public static final String KIsCreate = "createVoicePrint";
    public static final String KSceneType = "kscene_type";
    public static final String KVoicePrintReset = "KvoicePrintReset";
    public static final String KIsRsa = "k_is_rsa";
    public static final String KVoiceLoginAuthPwd = "VoiceLoginAuthPwd";
    public static final String KVoiceHelpCode = "KVoiceHelpCode";

    public static final String KVoiceHelpUrl = "KVoiceHelpUrl";
    public static final String KVoiceHelpWording = "KVoiceHelpWording";
  }

  public static final class PwdGroup {
    public static final String KPassword = "password";
    public static final String KLocation = "location";
    public static final String KTicket = "ticket";
    public static final String KRespone = "respone_byte";
  }

  public static final class QQPimSecure {
    /**
     * These must match the other app's package and engine class names exactly. Renaming on that
     * side leaves these strings stale.
     */
    public static final String QQ_SECURE_PACKAGE = "com.tencent.qqpimsecure";
    public static final String QQ_SECURE_PACKAGE_ENGINE = "com.tencent.server.back.BackEngine";

    // 安装并未运行
    public static final String SECURE_PAGE_PARAM_INSTALL_NOT_RUN_STRING = "not_run";
    /**
     * The install states come in string and int pairs: not running is 0, running is 1.
     * "not_installed" has a string only and no int partner.
     */
    public static final int SECURE_PAGE_PARAM_INSTALL_NOT_RUN = 0;
    // 正在运行
    public static final String SECURE_PAGE_PARAM_RUNING_STRING = "runing";
    public static final int SECURE_PAGE_PARAM_RUNING = 1;
    // 没有安装
    public static final String SECURE_PAGE_PARAM_UNINSTALL_STRING = "not_installed";
  }
  
  /**
   * The explicit public static final modifiers are what interface fields get anyway, so dropping
   * them would not change the fields.
   */
  public interface FreeWifi{
	  public static final String CONNECT_TO_FREE_WIFI_HOST = "connectToFreeWifi";
	  public static final String MAIN_UI_EVENT_UPDATE_VIEW = "MAIN_UI_EVENT_UPDATE_VIEW";
	  public static final String MAIN_UI_EVENT_INIT_FINALLY = "MAIN_UI_EVENT_INIT_FINALLY";
	  
	  public static final int CONNECT_STATE_NOT_WECHAT_WIFI = 0;
	  /**
	   * Each state is NOT_CONNECT_WECHAT_WIFI (0) plus an offset, so CONNECTING, CONNECT_SUCCESS,
	   * CONNECT_FAILED and WAIT_START are 1, 2, 3 and 4. Changing the base value shifts all four.
	   */
	  public static final int CONNECT_STATE_CONNECTING = CONNECT_STATE_NOT_WECHAT_WIFI + 1;
	  public static final int CONNECT_STATE_CONNECT_SUCCESS = CONNECT_STATE_NOT_WECHAT_WIFI + 2;
	  public static final int CONNECT_STATE_CONNECT_FAILED = CONNECT_STATE_NOT_WECHAT_WIFI + 3;
	  public static final int CONNECT_STATE_WAIT_START = CONNECT_STATE_NOT_WECHAT_WIFI + 4;
	  /**
	   * Sits outside the 0..4 run above, so it cannot collide with any state derived from the
	   * base.
	   */
	  public static final int CONNECT_STATE_NOT_CONNECT = -1;
	  
	  //免费wifi相关
	  public static final String FREE_WIFI_APPID = "free_wifi_appid";
	  public static final String FREE_WIFI_MID = "free_wifi_mid";
	  public static final String FREE_WIFI_SSID = "free_wifi_ssid";
	  public static final String FREE_WIFI_EXPIERD_TIME = "free_wifi_expierd_time";
	  public static final String FREE_WIFI_AP_KEY = "free_wifi_ap_key";
	  public static final String FREE_WIFI_TID = "free_wifi_tid";
	  public static final String FREE_WIFI_SIGNATURE = "free_wifi_signature";
	  public static final String FREE_WIFI_URL = "free_wifi_url";
	  public static final String FREE_WIFI_PASSWORD = "free_wifi_passowrd";
	  public static final String FREE_WIFI_OPENID = "free_wifi_openid";
	  public static final String FREE_WIFI_SESSIONKEY = "free_wifi_sessionkey";
      public static final String FREE_WIFI_APP_NICKNAME = "free_wifi_app_nickname";
      public static final String FREE_WIFI_APP_USERNAME = "free_wifi_app_username";
	  
	  public static final String FREE_WIFI_PROTOCOL_TYPE = "free_wifi_protocol_type";
	  public static final String FREE_WIFI_SCHEMA_URI = "free_wifi_schema_uri";
	  public static final String FREE_WIFI_SCHEMA_TICKET = "free_wifi_schema_ticket";
	  public static final String FREE_WIFI_WELCOME_MSG = "free_wifi_welcome_msg";
	  public static final String FREE_WIFI_OWNER_NAME = "wifi_owner_name";
	  public static final String FREE_WIFI_OWNER_TYPE = "wifi_owner_type";
	  public static final String FREE_WIFI_AUTH_TYPE = "free_wifi_auth_type";
	  public static final String FREE_WIFI_CHANNEL_ID = "free_wifi_channel_id";
	  public static final String FREE_WIFI_ENCRYPT_TYPE = "free_wifi_encrypt_type";
	  /**
	   * The value is computed by toLowerCase() when the class is initialized, so it is not a
	   * compile-time constant. It cannot be a switch case label, and other classes read the field
	   * rather than an inlined copy. The result is "free_wifi_is_default_focus".
	   */
	  public static final String FREE_WIFI_IS_DEFAULT_FOCUS = "FREE_WIFI_IS_DEFAULT_FOCUS".toLowerCase();
	  
	  public static final String FREE_WIFI_ERROR_UI_ERROR_MSG = "free_wifi_error_ui_error_msg";
	  public static final String FREE_WIFI_ERROR_UI_ERROR_MSG_DETAIL1 = "free_wifi_error_ui_error_msg_detail1";
	  /**
	   * This key string differs from DETAIL1's, so the two detail messages are stored under
	   * separate keys. Each string must be written exactly as it stands here for the reader and
	   * writer to match.
	   */
	  public static final String FREE_WIFI_ERROR_UI_ERROR_MSG_DETAIL2 = "free_wifi_error_ui_error_msg_detail12";
	  
	  /**加密认证算法 0-未加密 1-WEP 2-WPA/PSK 3-WPA2/PSK**/
	  public static final int FREE_WIFI_ENCRYPT_ALGORITHM_NONE = 0;
	  public static final int FREE_WIFI_ENCRYPT_ALGORITHM_WEP = 1;
	  public static final int FREE_WIFI_ENCRYPT_ALGORITHM_WPA_PSK = 2;
	  public static final int FREE_WIFI_ENCRYPT_ALGORITHM_WPA2_PSK = 3;
	  
	  public static final String FREE_WIFI_HIDE_SSID = "free_wifi_hide_ssid";
	  
	  public static final String FREE_WIFI_FROM_SOURCE = "free_wifi_source";
	  public static final String FREE_WIFI_FINISH_URL = "free_wifi_finish_url";
	  public static final String FREE_WIFI_FINISH_ACTIONCODE = "free_wifi_finish_actioncode";
	  public static final String FREE_WIFI_HEAD_IMG_URL = "free_wifi_head_img_url";
	  
	  /**记录来源二维码*/
	  public static final int FREE_WIFI_FROM_SOURCE_QRCODE = 1;
	  /**记录来源MainUI*/
	  public static final int FREE_WIFI_FROM_SOURCE_MAINUI_BANNER = 2;
	  public static final int FREE_WIFI_FROM_SOURCE_WEBVIEW_NORMAL_WIFI = 3;
	  public static final int FREE_WIFI_FROM_SOURCE_WEBVIEW_WECHAT_WIFI = 4;
	  public static final int FREE_WIFI_FROM_SOURCE_CUSTOM_SCHEME = 5;
	  public static final int FREE_WIFI_FROM_SOURCE_MANUFACTUER = 6;
	  
	  /**
	   * 1024 is the length bound named here for string parameters in the free wifi flow.
	   */
	  public static final int MAX_STRING_PARAM_LENGHT = 1024;
	  
	  public static final String FREE_WIFI_PORTAL_AP_INFO_AUTHURL_WITH_PARAMS = "free_wifi_portal_ap_info_authurl_with_params";
	  
	  public static final String FREE_WIFI_QINGHUAI_URL = "free_wifi_qinghuai_url";
	  public static final String FREE_WIFI_PRIVACY_URL = "free_wifi_privacy_url";
	  public static final String FREE_WIFI_SHOW_DETAIL_ERROR = "free_wifi_show_detail_error";
	  public static final String FREE_WIFI_JSAPI_PARAM_TYPE = "free_wifi_jsapi_param_type";
	  //JSAPI接口传递apKey的类型
	  public static final String FREE_WIFI_JSAPI_PARAM_TYPE_APKEY = "0";
	  public static final String FREE_WIFI_JSAPI_PARAM_TYPE_NOAPKEY_SCAN = "1";
	  public static final String FREE_WIFI_JSAPI_PARAM_TYPE_SCHEME = "2";
	  //java与前端定义的参数
	  public static final String FREE_WIFI_JSAPI_PARAM_USERNAME = "free_wifi_jsapi_param_username";
	  
	  //启动三证合一wv的类型
	  public static final String FREE_WIFI_THREEONE_STARTUP_TYPE = "free_wifi_threeone_startup_type";
	  //Browser方式
	  public static final int FREE_WIFI_THREEONE_STARTUP_TYPE_BROWSER = 1;
	  //net31中断启动的
	  public static final int FREE_WIFI_THREEONE_STARTUP_TYPE_NETSCENE_INTERRUPTED31 = 2;
	  //消息推送
	  public static final int FREE_WIFI_THREEONE_STARTUP_TYPE_MSG_PUSH = 3;
	  public static final int FREE_WIFI_THREEONE_STARTUP_TYPE_JSAPI = 4;
	  public static final String FREE_WIFI_WELCOME_SUB_TITLE = "free_wifi_welcome_sub_title";
	  public static final String FREE_WIFI_JUMP_MAIN_UI = "free_wifi_jump_to_main_ui";
  }
  
  public interface ExDevice {
	  
	  //插件组件相关
	  public static final String EXDEVICE_PROCESS_PACKAGE_NAME =
				MMApplicationContext.getPackageName();
	  
	  /**
	   * A class name held as a plain string. Renaming or moving the service does not update it,
	   * and nothing checks it at compile time.
	   */
	  public static final String EXDEVICE_CLASS_NAME = "com.tencent.mm.plugin.exdevice.service.ExDeviceService";
	  
	  //RECEIVER相关
	  public static final int DEVICE_OPEN_SOURCE_CHATTING = 1;
	  public static final int DEVICE_OPEN_SOURCE_SNS = 2;
	  /**
	   * The '$' joins an outer class name to a nested class name, the form used when a class is
	   * named by string.
	   */
	  public static final String EXDEVICE_RECEIVER_CLASS_NAME = "com.tencent.mm.booter.MMReceivers$ExdeviceProcessReceiver";
	  public static final String EXDEVICE_PROCESS_ACTION_CODE_KEY = "exdevice_process_action_code_key";	  
	  public static final String EXDEVICE_OPEN_SCENE_TYPE = "exdevice_open_scene_type";  
	  public static final int DEVICE_OPEN_SCENE_LIST = 1;
	  public static final int DEVICE_OPEN_SCENE_DETAILS = 2;
	  
	  //ACTION_CODE
	  public static final String ACTION_RELOAD_RESOURCES = "action_reload_resources";
	  
	  //type_bind_device
	  public static final String KEY_APP_USERNAME = "app_username";
	  public static final String KEY_DEVICE_TYPE = "device_type";
	  public static final String KEY_DEVICE_ID = "device_id";
	  public static final String KEY_DEVICE_JUMP_URL = "device_jump_url";
	  public static final String KEY_DEVICE_BRAND_NAME = "device_brand_name";
	  public static final String KEY_DEVICE_BIND_TICKET = "bind_ticket";
	  public static final String KEY_DEVICE_HAS_BOUND = "device_has_bound";
	  public static final String KEY_DEVICE_ALIAS = "device_alias";
	  public static final String KEY_DEVICE_DESC = "device_desc";
	  public static final String KEY_DEVICE_ICON_URL = "device_icon_url";
	  public static final String KEY_DEVICE_CATEGORY_ID = "device_category_id";
	  public static final String KEY_DEVICE_TITLE = "device_title";
	  public static final String KEY_EXDEVICE_LANGUAGE = "exdevice_language";
	  public static final String KEY_DEVICE_MAC = "device_mac"; 
	  public static final String KEY_DEVICE_SCAN_CONNECT_PROTO = "device_scan_conn_proto";  
	  // 设备扫描模式
	  public static final String KEY_DEVICE_SCAN_MODE = "device_scan_mode";
	  
	  public static final String KEY_DEVICE_NAME = "device_name";
	  public static final String KEY_DEVICE_BLE_SIMPLE_PROTO = "device_ble_simple_proto";
	  
	  //DEVICE_CHAMPION_INFO
	  public static final String KEY_CHAMPION_COVERIMG = "key_champion_coverimg";	  	 	  
	  public static final String KEY_CHAMPION_MOTTO = "key_champion_info";
	  public static final String KEY_CHAMPION_USERNAME = "key_champioin_username";
	  
	  // 硬件设备记录运动步数所需要的步数key
	  public static final String KEY_STEP = "step";
	  public static final String KEY_SHOULD_GET_LATEST = "key_is_latest";
	  public static final String KEY_IS_LIKE_READONLY = "key_is_like_read_only";
	  public static final String KEY_LIKEUSERLIST = "key_like_user_list";
	  public static final String KEY_AFFECTED_USERLIST = "key_affected_semi";
	  public static final String KEY_RANK_TILE = "key_rank_title";
	  public static final String KEY_RANK_SEMI = "key_rank_semi";
	  public static final String KEY_RANK_INFO = "key_rank_info";
	  public static final String KEY_ONLY_SHOW_LATEST_RANK = "key_only_show_latest_rank";
	  public static final String KEY_RANK_ID = "rank_id";
	  public static final String KEY_RANK_LOCATE_TO_USER = "locate_to_username";
	  
	  //硬件设备修改绑定关系
	  public static final String KEY_USERNAME = "username";
	  public static final String KEY_USERNICKNAME = "usernickname";
	  
	  //硬件设备侧的WiFi状态
	  public static final String KEY_CONNECTED_ROUTER_URI = "key_connected_router";
	  
	  //AirKiss配置
	  public static final String KEY_DEVICE_AIRKISS_STEP = "device_airkiss_steps";
	  public static final String KEY_DEVICE_AIRKISS_TITLE = "device_airkiss_title";
	  public static final String KEY_DEVICE_AIRKISS_KEY = "device_airkiss_key";
	  
	  /**
	   * Unlike most keys here, these two carry a "com.tencent.mm_" prefix. Keep it as it is, or
	   * the stored key no longer matches.
	   */
	  public static final String KEY_USER_CONFIG_STEP_COUNTER = "com.tencent.mm_user_step_counter";
	  public static final String KEY_HARD_DEVICE_NEED_STEP_COUNTER = "com.tencent.mm_need_step_counter";
	  public static final String KEY_IS_RECORD_STEP_ON = "is_record_step_on";
	  public static final String KEY_IS_WIFI_CONNECTED = "is_wifi_connected";
	  public static final String KEY_SOURCE_NAME = "source_name";
	  
	  public static final int AIRKISS_OPEN_FROM_JSAPI = 1;
	  public static final int AIRKISS_OPEN_FROM_QRCODE = 2;
	  public static final String EXDEVICE_AIRKISS_OPEN_TYPE = "exdevice_airkiss_open_type";
	  
	  public static interface EMMAccessoryChannelConnectState {
		    /**
		     * The default is -1, one below none (0), so "never set" stays distinct from every real
		     * connection state 0..4.
		     */
		    public static final int EMMACCS_default = -1;
		    public static final int EMMACCS_none = 0;
		    public static final int EMMACCS_connecting = 1;
		    public static final int EMMACCS_connected = 2;
		    public static final int EMMACCS_disconnecting = 3;
		    public static final int EMMACCS_disconnected = 4;
		  }
	  
	  public static interface HwDeviceMsgType {
		  /**
		   * These ints mean something only within their own interface. HwDeviceOpenOpType and
		   * AirkissOpType reuse 1..6 for unrelated actions.
		   */
		  public static final int Music = 1;
		  public static final int Location = 2;
		  public static final int Image = 3;
		  public static final int APPFile = 4;
		  public static final int URL = 5;
		  public static final int Video = 6;
	  }
	  
	  public static interface HwDeviceOpenOpType {
		  public static final int Open = 1;
		  public static final int OpenAndBack = 2;
		  public static final int Sending = 3;
		  public static final int SendSuccess = 4;
		  public static final int SendFailed = 5;
		  public static final int SendCancel = 6;
	  }
	  
	  public static interface AirkissOpType {
		  /**
		   * Open (1) and OpenAndBack (2) have the same values as in HwDeviceOpenOpType. From 3 on,
		   * the two interfaces differ.
		   */
		  public static final int Open = 1;
		  public static final int OpenAndBack = 2;
		  public static final int StartConfig = 3;
		  public static final int ConfigSuccess = 4;
		  public static final int ConfigFailed = 5;
	  }
	  
	  public static interface ConnectFailReason {
		  /**
		   * NONE is -1 so that it stays apart from the real reasons, which start at 0 with a
		   * closed Bluetooth adapter and run to 7.
		   */
		  public static final int CONNECT_FAILED_REASON_NONE = -1;
		  public static final int CONNECT_FAILED_REASON_BLUTOOTH_CLOSED = 0;
		  public static final int CONNECT_FAILED_REASON_NOT_SUPPORT_BLE = 1;		 
		  public static final int CONNECT_FAILED_REASON_DEVICE_NOT_FOUND = 2;
		  public static final int CONNECT_FAILED_REASON_DEVICE_AUTH_FAILED = 3;
		  public static final int CONNECT_FAILED_REASON_DEVICE_NET_WORK_UNAVAIABLE = 4;
		  public static final int CONNECT_FAILED_REASON_QR_CODE_BIND = 5;
		  public static final int CONNECT_FAILED_REASON_BIND_TYPE_UNSUPPORT = 6;
		  public static final int CONNECT_FAILED_REASON_DEVICE_UNBIND = 7;
	  }
	  
	  public static interface EmViewId {
		    public static final int EVI_deviceChatView = 1;
		  }
   
	  public static interface EmSwitchViewOp {
		    /**
		     * EmSwitchViewOp and EmSwitchBackgroundOp both use the EEVO_ prefix and both start at
		     * 1. The interface qualifier is what tells an enter view from entering the background.
		     */
		    public static final int EEVO_enter = 1;
		    public static final int EEVO_exit = 2;
		  }
	      
	  public static interface EmSwitchBackgroundOp {
		    /**
		     * The values 1..3 overlap those of EmSwitchViewOp, so read them only together with
		     * this interface.
		     */
		    public static final int EEVO_enterBackground = 1;
		    public static final int EEVO_enterForground = 2;
		    public static final int EEVO_sleep = 3;
		  }

	  public static interface DeviceAbility {
		    /**
		     * These abilities are plain strings matched by exact value. Case and underscores
		     * matter.
		     */
		    public static final String DEVICE_ABILITY_INTERNET_TO_DEVICE = "internet_to_device";
		    public static final String DEVICE_ABILITY_WECHAT_TO_DEVICE = "wechat_to_device"; 
		    public static final String DEVICE_ABILITY_WXMSG_URL = "wxmsg_url";
		    public static final String DEVICE_ABILITY_WXMSG_MUSIC = "wxmsg_music";
		    public static final String DEVICE_ABILITY_WXMSG_IMAGE = "wxmsg_image";
		    public static final String DEVICE_ABILITY_WXMSG_VIDEO = "wxmsg_video";
		    public static final String DEVICE_ABILITY_WXMSG_VIDEOCLIP = "wxmsg_videoclip";
		    public static final String DEVICE_ABILITY_WXMSG_FILE = "wxmsg_file";
		    public static final String DEVICE_ABILITY_WXMSG_POI = "wxmsg_poi";
		  }
	  
	  //用于判断是否连接设备成功
	  public static interface BindDeviceFlowResult {
		    // 成功
		    public static final int BIND_DEVICE_FLOW_RESULT_OK = 0;
		    // 开始联 网
		    public static final int BIND_DEVICE_FLOW_RESULT_START_NETWORK = 1;
		    // 设备不存在
		    public static final int BIND_DEVICE_FLOW_RESULT_DEVICE_NOT_EXIT = -1;
		    // 超时
		    public static final int BIND_DEVICE_FLOW_RESULT_TIME_OUT = -2;
		  }
  }
}
