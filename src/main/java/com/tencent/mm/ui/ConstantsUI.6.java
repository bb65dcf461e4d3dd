package com.tencent.mm.ui;

/**
 * Every constant here is a compile-time constant, so javac copies its value into each class that
 * reads it. After changing a value, recompile every user, or it keeps the old value. The nested
 * types only group names and hold no state.
 */
public final class ConstantsUI
{
  public static final class RegByEmailUI
  {
    public static final String KEmailAdress = "email_address";
    public static final String KEmailLoginPage = "email_login_page";
    public static final String KPassword = "password";

    /**
     * The private constructor means this holder of constants cannot be instantiated from outside.
     */
    private RegByEmailUI()
    {
    }
  }

  public static final class RegByMobileRegUI
  {
    /**
     * These three values match the same-named ones in RegByMobileVoiceVerifyUI: 0, 1 and 2.
     * Renumbering only one set would give equal names different values.
     */
    public static final int TYPE_FORGET_PWD = 2;
    public static final int TYPE_MOBILE_REG = 0;
    public static final int TYPE_QQ_REG = 1;

    private RegByMobileRegUI()
    {
    }
  }

  public static final class RegByMobileVoiceVerifyUI
  {
    /**
     * Types 3 and 4 exist only in this set. RegByMobileRegUI stops at 2.
     */
    public static final int TYPE_BIND = 4;
    public static final int TYPE_FORGET_PWD = 2;
    public static final int TYPE_LOGIN = 3;
    public static final int TYPE_MOBILE_REG = 0;
    public static final int TYPE_QQ_REG = 1;

    private RegByMobileVoiceVerifyUI()
    {
    }
  }

  public static final class SecurityAccountIntroUI
  {
    public static final String AUTH_TICKET = "auth_ticket";
    public static final String BINDED_MOBILE = "binded_mobile";
    public static final String CLOSE_SAFE_DEVICE_STYLE = "close_safe_device_style";
    /**
     * The six FROM_ values are distinct, 1 to 6, with 0 unused. A new source needs a value outside
     * that set.
     */
    public static final int FROM_ADD_ACCOUNT_LOGIN = 4;
    public static final int FROM_INDEP_PASSUI = 5;
    public static final int FROM_LOGINHISTORYUI = 2;
    public static final int FROM_LOGINUI = 1;
    public static final int FROM_MOBILE_INDEP_PASSUI = 6;
    public static final int FROM_SIMPLE_LOGIN = 3;
    public static final String FROM_SOURCE = "from_source";
    public static final String RE_OPNE_VERIFY = "re_open_verify";

    private SecurityAccountIntroUI()
    {
    }
  }

  public static final class EmojiUI
  {
    public static final int CALL_BY_CON_GIFT = 3;
    public static final int CALL_BY_MY_PANEL = 2;
    public static final int CALL_BY_STORE_LIST = 1;
    public static final String DESIGNER_HEADURL = "headurl";
    public static final String DESIGNER_ID = "id";
    public static final String DESIGNER_KEYWORD = "keyword";
    public static final String DESIGNER_NAME = "name";
    /**
     * Keys are matched by exact string. The spelling of the value, not of the constant name, is
     * what writer and reader must agree on. The same holds for the values at 104, 107 and 108.
     */
    public static final String DESIGNER_OLDREDIRETCTURL = "rediret_url";
    public static final String DESIGNER_PAGE_TYPE = "pageType";
    public static final String DESIGNER_SCENE = "scene";
    /**
     * DESIGNER_SEARCH_ID, EXTRA_FTS_SEARCH_ID and EXTRA_SEARCH_ID are all "searchID". In one set
     * of extras they name the same entry, and the last value put wins.
     */
    public static final String DESIGNER_SEARCH_ID = "searchID";
    public static final String DESIGNER_SETDESC = "set_desc";
    public static final String DESIGNER_SETICONURL = "set_iconURL";
    /**
     * This is the same key, "set_id", as EXTRA_BANNERSET_ID, so the two cannot carry different
     * values in one set of extras.
     */
    public static final String DESIGNER_SETID = "set_id";
    public static final String DESIGNER_SETTITLE = "set_title";
    public static final String DESIGNER_TAGDESC = "tag_desc";
    public static final String DESIGNER_TAGID = "tag_id";
    public static final String DESIGNER_UIN = "uin";
    public static final String EXTAR_CALL_BY = "call_by";
    public static final String EXTAR_CDN_CLIENT_ID = "cdn_client_id";
    public static final String EXTAR_CHECK_CLICKFLAG = "check_clickflag";
    public static final String EXTAR_CONSUME_ID = "consume_id";
    public static final String EXTAR_GOOGLE_PRICE = "google_price";
    public static final String EXTAR_IS_GOOGLE_PLAY = "is_google_play";
    public static final String EXTAR_PROGRESS = "extra_progress";
    public static final String EXTAR_SNS_OBJECT_DATA = "sns_object_data";
    public static final String EXTAR_SOURCE_USERNAME = "extra_username";
    public static final String EXTAR_STATUS = "extra_status";
    public static final String EXTRA_ACTIVITY_ID = "activityId";
    public static final String EXTRA_AESKEY = "extra_aeskey";
    public static final String EXTRA_ARTICLE_NAME = "extra_article_name";
    public static final String EXTRA_ARTICLE_URL = "extra_article_url";
    public static final String EXTRA_BANNERSET_AD_URL = "set_ad_url";
    public static final String EXTRA_BANNERSET_DESC = "set_icon_desc";
    public static final String EXTRA_BANNERSET_ICON_URL = "set_icon_url";
    public static final String EXTRA_BANNERSET_ID = "set_id";
    public static final String EXTRA_BANNERSET_NAME = "set_name";
    public static final String EXTRA_BEG_URL = "beg_url";
    public static final String EXTRA_COPYRIGHT = "extra_copyright";
    public static final String EXTRA_COVERURL = "extra_coverurl";
    public static final String EXTRA_DESCRIPTION = "extra_description";
    public static final String EXTRA_DISABLE_ADD_STICKER = "disableAddSticker";
    public static final String EXTRA_DOWNLOAD_ENTRANCE_SCENCE = "download_entrance_scene";
    public static final String EXTRA_EMOIJI_TAB = "emoji_tab";
    public static final String EXTRA_EMOJI_NAME = "extra_emoji_name";
    public static final String EXTRA_EMOJI_STORE_MUST_REFRESH_BY_NET = "emoji_stroe_must_refresh_by_net";
    public static final String EXTRA_EMOTICON_PRECEDING_SCENCE = "preceding_scence";
    public static final String EXTRA_ENCRYPT_URL = "extra_encrypt_url";
    public static final String EXTRA_ENTER = "enter";
    public static final int EXTRA_ENTER_TYPE_PANEL = 2;
    public static final int EXTRA_ENTER_TYPE_SETTING = 1;
    public static final String EXTRA_FLAG = "extra_flag";
    public static final String EXTRA_FTS_DOC_ID = "docID";
    public static final String EXTRA_FTS_SEARCH_ID = "searchID";
    public static final String EXTRA_ICONSURL = "extra_iconurl";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_MD5 = "extra_md5";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_NEED_SAVE_EMOJI = "needSavePhotosAlbum";
    public static final String EXTRA_OJBECT = "extra_object";
    public static final String EXTRA_PRICE = "extra_price";
    public static final String EXTRA_PRICENUB = "extra_price_num";
    public static final String EXTRA_PRICETYPE = "extra_price_type";
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_PRODUCT_NAME = "extra_product_name";
    public static final String EXTRA_PRODUCT_URL = "productUrl";
    public static final String EXTRA_REWARD_TIP = "reward_tip";
    public static final String EXTRA_SCENCE = "extra_scence";
    public static final String EXTRA_SEARCH_ID = "searchID";
    public static final String EXTRA_SHARE_DESC = "share_desc";
    public static final String EXTRA_SOURCE_TYPE = "source_type";
    public static final String EXTRA_THUMB_URL = "extra_thumb_url";
    public static final String EXTRA_TOPIC_AD_URL = "topic_ad_url";
    public static final String EXTRA_TOPIC_DESC = "topic_desc";
    public static final String EXTRA_TOPIC_ICON_URL = "topic_icon_url";
    public static final String EXTRA_TOPIC_ID = "topic_id";
    public static final String EXTRA_TOPIC_NAME = "topic_name";
    public static final String EXTRA_TO_TALKER_NAME = "to_talker_name";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_WEAPP_USER_NAME = "weapp_user_name";
    public static final String EXTRA_WEAPP_VERSION = "weapp_version";
  }

  public static final class FileExplorer
  {
    public static final String CHOOSED_FILE_PATH_KEY = "choosed_file_path";
    public static final String TITLE_STR = "key_title";
  }

  public interface GWalletUI
  {
    /**
     * Types and fields declared inside an interface are implicitly public and static, and fields
     * are also final. That is why the declarations here compile as shared constants whatever
     * modifiers are written.
     */
    interface ConsumeRequest
    {
      public static final String ACTION_CONSUME_REQUEST = "com.tencent.mm.gwallet.ACTION_CONSUME_REQUEST";
      /**
       * This is the same string as ConsumeResponse.KEY_IS_FAILED_CONSUME. Likewise, RESPONSE_CODE
       * is "RESPONSE_CODE" in all three response types.
       */
      public static final String KEY_IS_FAILED_CONSUME = "IS_FAILED_CONSUME";
      public static final String KEY_TOKENS = "tokens";
    }

    interface ConsumeResponse
    {
      public static final String ACTION_CONSUME_RESPONSE = "com.tencent.mm.gwallet.ACTION_CONSUME_RESPONSE";
      public static final String KEY_IS_FAILED_CONSUME = "IS_FAILED_CONSUME";
      public static final String RESPONSE_CODE = "RESPONSE_CODE";
    }

    interface PayRequest
    {
      public static final String ACTION_PAY_REQUEST = "com.tencent.mm.gwallet.ACTION_PAY_REQUEST";
      public static final String KEY_API_VERSION = "api_version";
      public static final String KEY_DEVELOPER_PAY_LOAD = "developer_pay_load";
      public static final String KEY_PRODUCT_ID = "product_id";
    }

    interface PayResponse
    {
      public static final String ACTION_PAY_RESPONSE = "com.tencent.mm.gwallet.ACTION_PAY_RESPONSE";
      public static final String RESPONSE_CODE = "RESPONSE_CODE";
      public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
      public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
      public static final String RESPONSE_LAUNCH_TS = "LAUNCH_TS";
    }

    interface QueryDetail
    {
      public static final String COLUMN_CURRENCY_TYPE = "currency_type";
      /**
       * "_id" is the row id column name that Android's CursorAdapter requires. Keep it if a cursor
       * from this provider is fed to such an adapter.
       */
      public static final String COLUMN_ID = "_id";
      public static final String COLUMN_PRICE = "price";
      public static final String COLUMN_PRODUCT_ID = "product_id";
      public static final String COLUMN_PRODUCT_STATE = "product_state";
      /**
       * The QD_RESULT codes (0 to 3) and the STATE codes (10232 to 10237) are disjoint ranges, so
       * no value belongs to both sets.
       */
      public static final int QD_RESULT_GW_NOTINSTALL = 1;
      public static final int QD_RESULT_OK = 0;
      public static final int QD_RESULT_PLUGIN_NOT_LOADED = 3;
      public static final int QD_RESULT_TIMEOUT = 2;
      public static final String QUERY_DETAIL_URI = "content://com.tencent.mm.plugin.gwallet.queryprovider";
      public static final int STATE_GOOGLE_NOT_INSTALL = 10234;
      public static final int STATE_GWALLET_NOT_LOADED = 10237;
      public static final int STATE_NOT_ON_SALE = 10233;
      public static final int STATE_OK = 10232;
      public static final int STATE_TIMEOUT = 10235;
      public static final int STATE_UNKNOWN = 10236;
    }

    interface QueryRequest
    {
      public static final String ACTION_QUERY_DETAIL_REQUEST = "com.tencent.mm.gwallet.ACTION_QUERY_DETAIL_REQUEST";
      public static final String ACTION_QUERY_REQUEST = "com.tencent.mm.gwallet.ACTION_QUERY_REQUEST";
    }

    interface QueryResponse
    {
      public static final String ACTION_QUERY_RESPONSE = "com.tencent.mm.gwallet.ACTION_QUERY_RESPONSE";
      public static final String RESPONSE_CODE = "RESPONSE_CODE";
      public static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
      public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
      public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    }
  }

  public static final class ProductUI
  {
    /**
     * These two keys, and KEY_IS_FAVORITE_ITEM below, have the same strings as in TVInfoUI, so
     * both screens read and write the same entries.
     */
    public static final String KEY_CAN_DEL_FAVORITE_ITEM = "key_can_delete_favorite_item";
    public static final String KEY_FAVORITE_LOCAL_ID = "key_favorite_local_id";
    public static final String KEY_FUNC_TYPE_INT = "key_Product_funcType";
    public static final String KEY_GET_PRODUCT_INFO_SCENE_INT = "key_ProductUI_getProductInfoScene";
    public static final String KEY_IS_FAVORITE_ITEM = "key_is_favorite_item";
    public static final String KEY_IS_FROM_BARCODE = "key_is_from_barcode";
    public static final String KEY_NEED_ADD_TO_DB_BOOL = "key_ProductUI_addToDB";
    public static final String KEY_NEED_ADD_TO_HISTORY = "key_need_add_to_history";
    public static final String KEY_PRODUCT_ID_STR = "key_Product_ID";
    public static final String KEY_PRODUCT_MSG_ID_LONG = "key_ProductUI_chatting_msgId";
    public static final String KEY_QRCODE_URL = "key_Qrcode_Url";
    public static final String KEY_XML_STR = "key_Product_xml";
    /**
     * This format pattern has two %s slots. For example, String.format(MUSIC_ID_FMT, "ab", "12")
     * gives "ab_cd_12". Passing fewer than two arguments throws MissingFormatArgumentException,
     * and extra arguments are ignored. TVInfoUI.MUSIC_ID_FMT holds the same pattern.
     */
    public static final String MUSIC_ID_FMT = "%s_cd_%s";
  }

  public static final class SettingsEmojiUI
  {
    /**
     * These are the same three strings as EmojiUI.EXTRA_ID, EXTRA_NAME and EXTRA_OJBECT.
     */
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_OJBECT = "extra_object";
  }

  public static final class SettingsAliasResultUI
  {
    public static final String HAS_PWD = "has_pwd";
  }

  public static final class SnsAddressUI
  {
    public static final String SNS_ADDRESS_COUNT = "sns_address_count";
  }

  public static final class SnsSingleTextViewUI
  {
    public static final String SNS_LOCAL_ID = "sns_local_id";
    public static final String SNS_TEXT = "sns_text_show";
  }

  public static final class TVInfoUI
  {
    public static final String KEY_CAN_DEL_FAVORITE_ITEM = "key_can_delete_favorite_item";
    public static final String KEY_COME_FROM_SHAKE = "key_TV_come_from_shake";
    public static final String KEY_FAVORITE_LOCAL_ID = "key_favorite_local_id";
    public static final String KEY_FUNC_TYPE_INT = "key_TV_funcType";
    public static final String KEY_GET_TV_INFO_SCENE_INT = "key_TV_getProductInfoScene";
    public static final String KEY_IS_FAVORITE_ITEM = "key_is_favorite_item";
    /**
     * This shares its field name with ProductUI.KEY_PRODUCT_ID_STR, but its value is a different
     * key, "key_TV_ID". KEY_FUNC_TYPE_INT and the scene key above also differ from their ProductUI
     * counterparts, so the two screens' keys are not interchangeable.
     */
    public static final String KEY_PRODUCT_ID_STR = "key_TV_ID";
    public static final String KEY_TV_MSG_ID_LONG = "key_TVInfoUI_chatting_msgId";
    public static final String KEY_XML_BYTES = "key_TV_xml_bytes";
    public static final String KEY_XML_STR = "key_TV_xml";
    public static final String MUSIC_ID_FMT = "%s_cd_%s";
  }

  public static final class LandspaceCheckerTipsUI
  {
    public static final String KEY_APP_CANNOT_ROTATE = "key_app_cannot_rotate";
    public static final String KEY_SYS_CANNOT_ROTATE = "key_sys_cannot_rotate";
  }

  public static final class CountryCodeUI
  {
    public static final int COUNTRY_CODE_SELECT = 100;
  }

  public interface ComposeUI
  {
    /**
     * The mail modes 5 and 6 do not overlap the compose types 1 to 4, so a value from one set
     * never equals a value from the other.
     */
    public static final int COMPOSE_MAIL_MODE_NOMAL = 5;
    public static final int COMPOSE_MAIL_MODE_SHARE = 6;
    public static final int COMPOSE_TYPE_FORWARD = 3;
    public static final int COMPOSE_TYPE_NEW = 1;
    public static final int COMPOSE_TYPE_REPLY = 2;
    public static final int COMPOSE_TYPE_TO = 4;
    public static final String INTENT_EXTRA_BCC_LIST = "bccList";
    public static final String INTENT_EXTRA_CC_LIST = "ccList";
    public static final String INTENT_EXTRA_COMPOSE_TYPE = "composeType";
    public static final String INTENT_EXTRA_IMG_SPAN_INFO = "image_span_info";
    public static final String INTENT_EXTRA_MAILID = "mailid";
    public static final String INTENT_EXTRA_MAIL_ATTACH = "mail_attach";
    public static final String INTENT_EXTRA_MAIL_ATTACH_TITLE = "mail_attach_title";
    public static final String INTENT_EXTRA_MAIL_CONTENT = "mail_content";
    public static final String INTENT_EXTRA_MAIL_MODE = "mail_mode";
    public static final String INTENT_EXTRA_SHOW_QQMAIL = "show_qqmail";
    public static final String INTENT_EXTRA_SUBJECT = "subject";
    public static final String INTENT_EXTRA_TO_LIST = "toList";
  }

  public interface MallDonateUI
  {
    public static final String CHATROOM_NAME = "chatroomName";
    public static final String DONATION_SCENE = "donationScene";
    public static final String DONATION_TYPE = "donationType";
  }

  public interface PhotoEditUI
  {
    public static final String FROM_SCENE = "from_scene";
    public static final String FROM_SCENE_SMALL_PREVIEW = "from_scene_small_preview";
    public static final String HAS_SHOW_TIP = "has_show_tip";
    public static final String IS_PHOTO_EDITTED = "is_photo_editted";
    public static final String LAST_PHOTO_EDIT_PATH = "after_photo_edit";
    public static final String PHOTO_EDIT_PREF = "photo_edit_pref";
    /**
     * The four sources are not contiguous: 289, 290, 291 and 293, with 292 unassigned here. A
     * range check from 289 to 293 would therefore also accept 292.
     */
    public static final int QUERY_SOURCE_CHATTING = 290;
    public static final int QUERY_SOURCE_CHATTING_LONG_CLICK_EDIT = 291;
    public static final int QUERY_SOURCE_SNS_LONG_CLICK_EDIT = 293;
    public static final int QUERY_SOURCE_TIMELINE = 289;
    public static final String RAW_PHOTO_PATH = "before_photo_edit";
    public static final String REPORT_INFO = "report_info";
    public static final String REPORT_INFO_DOODLE_COUNT = "report_info_doodle_count";
    public static final String REPORT_INFO_EMOTION_COUNT = "report_info_emotion_count";
    public static final String REPORT_INFO_ISCROP = "report_info_iscrop";
    public static final String REPORT_INFO_IS_ROTATION = "report_info_is_rotation";
    public static final String REPORT_INFO_MOSAIC_COUNT = "report_info_mosaic_count";
    public static final String REPORT_INFO_TEXT_COUNT = "report_info_text_count";
    public static final String REPORT_INFO_UNDO_COUNT = "report_info_undo_count";
    public static final String TMP_PHOTO_EDIT_PATH = "tmp_photo_edit";
  }

  public interface ConstantsWalletPayUI
  {
    public static final String APPID = "appId";
    public static final String BIZ_USERNAME = "bizUsername";
    public static final String BRAND_APPID = "brandappid";
    public static final String COOKIE = "cookie";
    public static final String EXT_INFO = "ext_info";
    public static final String INTENT_JUMP_FINISH_SELF = "intent_finish_self";
    public static final String INTENT_JUMP_PACKAGE = "intent_jump_package";
    public static final String INTENT_JUMP_UI = "intent_jump_ui";
    /**
     * Keys are matched by their value, "key_force_use_bind_serail", exactly as spelled.
     */
    public static final String KEY_FORCE_USE_CARD_BIND_SERIAL = "key_force_use_bind_serail";
    public static final String KEY_IS_FORCE_USE_GIVEN_CARD = "key_is_force_use_given_card";
    public static final String KEY_IS_USE_DEFAULT_CARD = "key_is_use_default_card";
    /**
     * Readers must use the value "key_open_error_code", not a string derived from the field name.
     */
    public static final String KEY_OPEN_FLAG = "key_open_error_code";
    public static final String KEY_PAY_INFO = "key_pay_info";
    public static final String KEY_RECEIVER_TRUE_NAME = "key_receiver_true_name";
    public static final String KEY_WX_APP_SCENE = "key_wx_app_scene";
    public static final String NONCE_STR = "nonceStr";
    public static final String PACKAGE_EXT = "packageExt";
    public static final String PARTNER_ID = "partnerId";
    /**
     * "payScene" and PAY_SCENE's "pay_scene" are two separate keys, because key matching is
     * sensitive to case and underscores.
     */
    public static final String PAYSCENEFORWALLETMIX = "payScene";
    public static final String PAY_CHANNEL = "pay_channel";
    public static final String PAY_FOR_WALLET_TYPE = "pay_for_wallet_type";
    public static final String PAY_SCENE = "pay_scene";
    public static final String PAY_SIGNATURE = "paySignature";
    public static final String REQ_KEY = "reqKey";
    public static final String RESET_PWD_TOKEN = "reset_pwd_token";
    public static final int RESP_OPEN_ERROR_INTERRUPTED = 1;
    public static final int RESP_OPEN_ERROR_OK = 0;
    public static final String RESP_PAY_APP_URL = "intent_pay_app_url";
    public static final String RESP_PAY_ERR_CODE = "intent_pay_end_errcode";
    public static final String RESP_PAY_ERR_MSG = "intent_pay_end_errmsg";
    public static final String RESP_PAY_IS_END = "intent_pay_end";
    public static final String RESP_PROCESS_IS_END = "resp_process_is_end";
    public static final String RESP_WAP_PAY_JUMP_URL = "intent_wap_pay_jump_url";
    public static final String RESULT_JUMP_MODE = "result_jump_mode";
    public static final String SIGN_TYPE = "signtype";
    /**
     * This key is "timeStamp", but ConstantsWalletOrderUI uses "timestamp". Likewise "nonceStr"
     * differs from "noncestr", "signtype" from "sign_type", and "appId" from "app_id". A value
     * stored under one set's key is not found under the other's.
     */
    public static final String TIMESTAMP = "timeStamp";
    /**
     * This is the same key, "url", as ConstantsWalletOrderUI.KEY_URL.
     */
    public static final String URL = "url";
    public static final String WXAPP_PATH = "wxapp_path";
    public static final String WXAPP_USERNAME = "wxapp_username";
  }

  public interface ConstantsWalletOrderUI
  {
    public static final String KEY_APPID = "app_id";
    public static final String KEY_FROM_JSAPI = "from_jsapi";
    public static final String KEY_NONCESTR = "noncestr";
    public static final String KEY_PACKAGE = "package";
    public static final String KEY_PAY_SIGN = "pay_sign";
    public static final String KEY_SIGNTPYE = "sign_type";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_TRANSID = "transid";
    public static final String KEY_URL = "url";
  }

  public interface ConstantsWalletBindUI
  {
    public static final String KEY_BIND_SERIAL = "bind_serial";
    public static final String REQ_BIND_SCENE = "key_bind_scene";
    public static final String REQ_CUSTOM_BIND_TIPS = "key_custom_bind_tips";
    public static final String REQ_IMPORT_KEY = "key_import_key";
    public static final String REQ_KEY_OFFLINE_ADD_FEE = "key_offline_add_fee";
    public static final String RESP_BIND_IS_END = "intent_bind_end";
  }

  public interface ConstantsMallIndexUI
  {
    /**
     * KEY_SCENE here is the plain "key_scene". It is distinct from the balance and bank card scene
     * keys below.
     */
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_FUNC_ID = "key_func_id";
    public static final String KEY_NATIVE_URL = "key_native_url";
    public static final String KEY_SCENE = "key_scene";
    public static final String KEY_URL = "key_url";
    public static final String KEY_UUID = "key_uuid";
    public static final String KEY_WALLET_INTENT = "key_wallet_has_red";
    public static final String KEY_WALLET_REGION = "key_wallet_region";
    public static final int MALL_LAUNCH_SCENE_ORDER = 1;
  }

  public interface ConstantsWalletBalanceManageUI
  {
    public static final String KEY_ECARD_INFO = "key_ecard_info";
    public static final String KEY_INC_BAL_AMT_FLAG = "key_inc_bal_amt_flag";
    /**
     * Each of the three scene keys has its own string, so their values can sit in one set of
     * extras without clashing. The scene ints do overlap: 0 and 1 appear both here and in
     * ConstantsWalletSelectBankcardModeUI, and 1 also as MALL_LAUNCH_SCENE_ORDER. Read each value
     * with its own key.
     */
    public static final String KEY_SCENE = "key_scene_balance_manager";
    public static final int SCENE_LUCKY_MONEY_TIPS = 1;
    public static final int SCENE_MALL_INDEX = 2;
    public static final int SCENE_NORMAL = 0;
  }

  public interface ConstantsWalletSelectBankcardModeUI
  {
    public static final String KEY_SCENE = "key_scene_select_bankcard_mode_ui";
    public static final String KEY_SELECT_INDEX = "key_select_index";
    public static final int SCENE_FROM_FETCH = 0;
    public static final int SCENE_FROM_SAVE = 1;
  }
}
