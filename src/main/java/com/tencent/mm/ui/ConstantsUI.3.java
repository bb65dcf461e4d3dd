package com.tencent.mm.ui;

/**
 * Every String constant here initialised from a literal is a compile-time constant, so callers get
 * the text copied in when they compile; changing a value means recompiling every user.
 */
public final class ConstantsUI
{
  /**
   * Fields of an interface are implicitly public static final, so these behave the same as the
   * class-based groups below.
   */
  public static abstract interface SoterAuthenticationUI
  {
    public static final String KEY_SOTER_MP_AUTHEN_MODE = "auth_mode";
    public static final String KEY_SOTER_MP_CHALLENGE = "challenge";
    public static final String KEY_SOTER_MP_CONTENT = "auth_content";
    public static final String KEY_SOTER_MP_ERR_CODE = "err_code";
    public static final String KEY_SOTER_MP_ERR_MSG = "err_msg";
    public static final String KEY_SOTER_MP_RESULT_JSON = "result_json";
    public static final String KEY_SOTER_MP_RESULT_JSON_SIGNATURE = "result_json_signature";
    public static final String KEY_SOTER_MP_TITLE = "auth_title";
    public static final String KEY_SOTER_MP_USE_MODE = "use_mode";
  }
  
  /**
   * Scene ids are strings, not ints, and are declared out of numeric order; compare them with
   * equals(), since "1" and "12" are different keys and do not sort numerically as text.
   */
  public static abstract interface WalletBulletinScene
  {
    public static final String SCENE_MALL_INDEX = "1";
    public static final String SCENE_WALLET_BALANCE_FETCH_UI = "3";
    public static final String SCENE_WALLET_BALANCE_MANAGER_UI = "2";
    public static final String SCENE_WALLET_BANKCARD_MANAGER_UI = "4";
    public static final String SCENE_WALLET_BANK_REMIT_UI = "12";
    public static final String SCENE_WALLET_FACE_TO_FACE_RECEIVE_UI = "8";
    public static final String SCENE_WALLET_LUCKY_MONEY_UI = "9";
    public static final String SCENE_WALLET_OFFLINE_UI = "5";
    public static final String SCENE_WALLET_ORDER_LIST_UI = "6";
    public static final String SCENE_WALLET_TRANSFER_UI = "7";
  }
  
  public static final class WalletSwitchWalletCurrencyUI
  {
    /**
     * The JSAPI scene is 1 here and in the other wallet groups, but 0 in SoterMP, so these values
     * cannot be shared across groups.
     */
    public static final int SCENE_JSAPI = 1;
    public static final String SWITCH_WALLET_SCENE = "switch_wallet_scene";
  }
  
  public static final class Sort3rdAppUI
  {
    public static final String KFlag = "KFlag";
  }
  
  public static final class WalletRealNameProcessProxyUI
  {
    public static final String KEY_REALNAME_SCENE = "realname_scene";
    public static final int REALNAME_SCENE_JSAPI = 1;
  }
  
  public static final class CleanUI
  {
    public static final String HAD_DETECTED_NO_SDCARD_SPACE = "had_detected_no_sdcard_space";
    public static final String KEY_FROM_OPENAPI = "key_from_openapi";
    public static final String KEY_OPENAPI_APPID = "key_openapi_appid";
  }
  
  public static class SoterMP
  {
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_MP_NAME = "key_mp_name";
    /**
     * "key_app_id" is also the value of OpenApi.KEY_APP_ID; putting both into one Bundle or Intent
     * would make the second write replace the first.
     */
    public static final String KEY_SOTER_FINGERPRINT_MP_SCENE = "key_soter_fp_mp_scene";
    /**
     * If a reader falls back to 0 when this extra is missing, a missing extra reads the same as
     * the JSAPI scene.
     */
    public static final int SOTER_FINGERPRINT_MP_SCENE_JSAPI = 0;
  }
  
  public static final class SoterFingerprint
  {
    /**
     * 1001 here is also the value of IPCallTalkUI.KTalkUIRequestCode; the two are separate number
     * spaces and must not be checked against each other.
     */
    public static final int ERR_SOTER_ADD_AUTHENTICATE_TASK_FAILED = 2009;
    public static final int ERR_SOTER_PIPELINE_EXCEPTION = 1001;
    public static final int FINGERPRINT_TYPE_HW = 1;
    public static final int FINGERPRINT_TYPE_SOTER = 2;
    /**
     * IDKEY values run 0 to 5 with none repeated; a new one needs a number not yet used.
     */
    public static final int IDKEY_SOTER_ADD_TASK_FAILED = 0;
    public static final int IDKEY_SOTER_GEN_ASK_FAILED = 1;
    public static final int IDKEY_SOTER_GEN_AUTHKEY_FAILED = 3;
    public static final int IDKEY_SOTER_PIPELINE_EXCEPTION = 5;
    public static final int IDKEY_SOTER_UPLOAD_ASK_FAILED = 2;
    public static final int IDKEY_SOTER_UPLOAD_AUTHKEY_FAILED = 4;
    public static final int KBindFingerprintReq = 1000;
    public static final String KBindLoginFingerprintInfo = "bind_login_fingerprint_info";
    public static final String KCPUId = "cpu_id";
    public static final String KHasShownBindFPGuide = "has_shown_bind_fingerprint_guide";
    public static final String KIsAskUploadSucc = "is_ask_upload_success";
    public static final String KJsonSignedByAsk = "JsonSignedByAsk";
    public static final String KJsonSignedByAuthKey = "JsonSignedByAuthKey";
    public static final String KLoginSuccessNeedBindFingerprint = "login_success_need_bind_fingerprint";
    public static final String KPasswd = "pwd";
    public static final String KSignatureWithAsk = "SignatureWithAsk";
    public static final String KSignatureWithAuthKey = "SignatureWithAuthKey";
    public static final String KUId = "uid";
    public static final int SOTER_AUTHENTICATE_OPEN = 2;
    public static final int SOTER_AUTHENTICATE_PAY = 1;
    public static final String SOTER_DETAIL_REPORT_TAG = "Soter";
    public static final int SOTER_FINGERPRINT_ERR_COMMON_ERR = 2;
    public static final int SOTER_FINGERPRINT_ERR_FAIL = 1;
    /**
     * Unlike the small codes 0 to 2 above, this code is a distinct large number and has its own
     * message text below.
     */
    public static final int SOTER_FINGERPRINT_ERR_FAIL_MAX = 10308;
    public static final String SOTER_FINGERPRINT_ERR_FAIL_MAX_MSG = "Too many failed times";
    public static final int SOTER_FINGERPRINT_ERR_OK = 0;
    /**
     * 4 comes right after the task scenes 0 to 3 below, so it does not clash with any of them.
     */
    public static final int SOTER_PIPELINE_EXCEPTION = 4;
    /**
     * The task scene numbers follow the order init, prepare ask, prepare auth key, authenticate
     * (0, 1, 2, 3).
     */
    public static final int SOTER_TASK_SCENE_AUTHENTICATE = 3;
    public static final int SOTER_TASK_SCENE_INIT = 0;
    public static final int SOTER_TASK_SCENE_PREPARE_ASK = 1;
    public static final int SOTER_TASK_SCENE_PREPARE_AUTH_KEY = 2;
    public static final String TRICK_SOTER_ATTK_NAME = "SoterTrickAttk";
  }
  
  public static final class VideoAdPlayerUI
  {
    public static final String KBlockFav = "KBlockFav";
    public static final String KComponentCid = "KComponentCid";
    public static final String KForceLandscape = "ForceLandscape";
    public static final String KFullVideoPath = "KFullVideoPath";
    public static final String KIsAd = "IsAd";
    public static final String KMediaId = "KMediaId";
    public static final String KMediaTitle = "KMediaTitle";
    public static final String KMediaVideoTime = "KMediaVideoTime";
    public static final String KNeedReportData = "NeedReportData";
    public static final String KReportArgs = "ReportArgs";
    public static final String KShareBtnHidden = "ShareBtnHidden";
    public static final String KSta_ChatName = "KSta_ChatName";
    public static final String KSta_ChatroomMembercount = "KSta_ChatroomMembercount";
    public static final String KSta_FavId = "KSta_FavID";
    public static final String KSta_FromUserName = "KSta_FromUserName";
    public static final String KSta_MsgId = "KSta_MsgId";
    public static final String KSta_Scene = "KSta_Scene";
    public static final String KSta_SnSd = "KSta_SnSId";
    public static final String KSta_SnsStatExtStr = "KSta_SnsStatExtStr";
    public static final String KSta_SourceType = "KSta_SourceType";
    public static final String KSta_StremVideoAduxInfo = "KSta_StremVideoAduxInfo";
    public static final String KSta_StremVideoPublishId = "KSta_StremVideoPublishId";
    public static final String KStreamVideoPlayCompleteCount = "KStreamVideoPlayCompleteCount";
    public static final String KStreamVideoPlayCount = "KStreamVideoPlayCount";
    public static final String KStreamVideoTotalPlayTimeInMs = "KStreamVideoTotalPlayTimeInMs";
    public static final String KStreamWebUrl = "StremWebUrl";
    public static final String KStreamWording = "StreamWording";
    public static final String KStremVideoUrl = "KStremVideoUrl";
    public static final String KThumbPath = "KThumbPath";
    /**
     * Lookups match on the exact text "KThumUrl", which is not the same as the constant's name.
     */
    public static final String KThumbUrl = "KThumUrl";
    public static final String KURL = "KUrl";
    public static final String KViewId = "KViewId";
  }
  
  public static final class Shortcut
  {
    public static final String KAppBadgeCount = "app_badge_count";
    public static final String KIsMainShortcut = "is_main_shortcut";
    public static final String KShortcutClassName = "app_shortcut_class_name";
    public static final String KShortcutCustomId = "app_shortcut_custom_id";
    public static final String KShortcutIconResourceId = "shortcut_icon_resource_id";
    public static final String KShortcutList = "shortcut_list";
    /**
     * The key text says "is_adaptive_icon" while the constant is named NotAdaptive; writers and
     * readers must agree on what true means for this key.
     */
    public static final String KShortcutNotAdaptiveIcon = "shortcut_is_adaptive_icon";
  }
  
  public static final class Auto
  {
    public static final String KEY_USERNAME = "key_username";
    public static final String KEY_VOICE_REPLY_TEXT = "key_voice_reply_text";
  }
  
  public static final class BizSearch
  {
    public static final String KEY_DISPLAY_ARGS_SHOW_CATALOG = "showCatalog";
    public static final String KEY_DISPLAY_ARGS_SHOW_READ_MORE_FOOTER = "showReadMoreFooter";
    public static final String SEARCH_EXT_KEY_ADD_CONTACT_SCENE = "addContactScene";
    public static final String SEARCH_EXT_KEY_BUSINESS_TYPE = "businessType";
    public static final String SEARCH_EXT_KEY_FROM_SCENE = "fromScene";
    public static final String SEARCH_EXT_KEY_OFFSET = "offset";
    public static final String SEARCH_EXT_KEY_QUERY_KEYWORD = "keyword";
    public static final String SEARCH_EXT_KEY_RESULT = "result";
    public static final String SEARCH_EXT_KEY_SHOW_EDITTEXT = "showEditText";
    public static final String SEARCH_EXT_KEY_TITLE = "title";
  }
  
  public static final class FTS
  {
    public static final String KEY_CONV = "key_conv";
    public static final String KEY_COUNT = "key_count";
    public static final String KEY_QUERY = "key_query";
    public static final String KEY_TALKER = "key_talker";
    public static final String KEY_TALKER_QUERY = "key_talker_query";
  }
  
  public static final class JDBiz
  {
    public static final String KV_ACTIVITY_ID = "activity_id";
    public static final String KV_JUMP_URL = "jump_url";
  }
  
  public static final class MultiTalkRoom
  {
    public static final String KEY_NEED_GALLERY = "key_need_gallery";
    public static final String MULTI_TALK_GROUP = "multi_talk_group";
    /**
     * Scene values are 1, 2 and 10, not a continuous range, so do not loop over or bound-check
     * them as 1..N.
     */
    public static final int MULTI_TALK_ONCREATE_SCENE = 2;
    public static final int MULTI_TALK_ONINVITE_SCENE = 1;
    public static final int MULTI_TALK_RESUME_SCENE = 10;
    public static final String MULTI_TALK_SCENE = "multi_talk_scene";
    public static final String MULTI_TALK_USERNAMELIST = "multi_talk_userlist";
  }
  
  public static final class WebSearch
  {
    public static final String KEY_IS_NAV_VOICE = "key_is_nav_voice";
    public static final String KEY_PRELOAD_BIZ = "key_preload_biz";
    public static final String KEY_SCENE = "key_scene";
  }
  
  public static final class IPCallFeedbackDialogUI
  {
    /**
     * Every IPCall key starts with its screen name, which keeps it apart from plain keys such as
     * "key_scene" used by other groups in this file.
     */
    public static final String KCallseq = "IPCallFeedbackDialogUI_KCallseq";
    public static final String KRoomId = "IPCallFeedbackDialogUI_KRoomId";
  }
  
  public static final class IPCallShareCouponCardUI
  {
    public static final String KFrom = "IPCallShareCouponCardUI_KFrom";
  }
  
  public static final class IPCallAddressUI
  {
    public static final int FROM_DEEPLINK = 1;
    public static final String KFrom = "IPCallAddressUI_KFrom";
  }
  
  public static final class IPCallAllRecordUI
  {
    public static final String KContactId = "IPCallAllRecordUI_contactId";
    public static final String KIsSinglePhoneNumber = "IPCallAllRecordUI_isSinglePhoneNumber";
    public static final String KPhoneNumber = "IPCallAllRecordUI_phoneNumber";
  }
  
  public static final class IPCallProfileUI
  {
    /**
     * Keys are case-sensitive: "IPCallProfileUI_contactid" and "IPCallTalkUI_contactId" differ in
     * more than the prefix and cannot be swapped for each other.
     */
    public static final String KContactId = "IPCallProfileUI_contactid";
    public static final String KIsNeedShowRecord = "IPCallProfileUI_isNeedShowRecord";
    public static final String KPhoneNumber = "IPCallProfileUI_phonenumber";
    public static final String KSysteUseranme = "IPCallProfileUI_systemUsername";
    public static final String KWechatUseranme = "IPCallProfileUI_wechatUsername";
  }
  
  public static final class IPCallTalkUI
  {
    public static final String KContactId = "IPCallTalkUI_contactId";
    public static final String KCountryCode = "IPCallTalkUI_countryCode";
    public static final String KCountryType = "IPCallTalkUI_countryType";
    public static final String KDialScene = "IPCallTalkUI_dialScene";
    public static final String KIsFromMiniNotification = "IPCallTalkUI_isFromMiniNotification";
    public static final String KNickname = "IPCallTalkUI_nickname";
    public static final String KPhoneNumber = "IPCallTalkUI_phoneNumber";
    public static final String KTalkIsOverdue = "IPCallTalkUI_TalkIsOverdue";
    public static final int KTalkUIRequestCode = 1001;
    public static final String KToWechatUsername = "IPCallTalkUI_toWechatUsername";
  }
  
  public static final class VoiceSearchResultUI
  {
    public static final String KError = "VoiceSearchResultUI_Error";
    public static final String KIsVoiceControl = "VoiceSearchResultUI_IsVoiceControl";
    public static final String KResultlist = "VoiceSearchResultUI_Resultlist";
    public static final String KShowType = "VoiceSearchResultUI_ShowType";
    public static final String KVoiceId = "VoiceSearchResultUI_VoiceId";
    /**
     * The show types are numbered contact 1, message 2, conversation 3, which is not the order
     * they are declared in.
     */
    public static final int SHOWTYPE_CONTACT = 1;
    public static final int SHOWTYPE_CONV = 3;
    public static final int SHOWTYPE_MSG = 2;
  }
  
  public static final class CreateOrJoinChatroomUI
  {
    public static final String ACTION = "action";
    public static final String ACTION_CREATE = "action_create";
    public static final String ACTION_JOIN = "action_join";
    public static final String APP_NAME = "app_name";
    public static final String CHATROOM_NAME = "chatroom_name";
    public static final String CHATROOM_NICKNAME = "chatroom_nickname";
    public static final String EXT_MSG = "ext_msg";
    public static final String GROUP_ID = "group_id";
    public static final String OPEN_ID = "open_id";
    public static final String PACKAGE_NAME = "package_name";
  }
  
  public static final class SightForwardUI
  {
    public static final String LOCAL_PATH = "sight_local_path";
  }
  
  public static final class ShakeLucky
  {
    public static final String KEY_FAMILY_PHOTO_SCENE = "k_Family_Photo_Scene";
    /**
     * The red-dot scenes and the family-photo scenes below both use 0 and 1; one int field cannot
     * tell the two groups apart.
     */
    public static final int REDDOT_SCENE_FIND_MORE_FRIEND = 1;
    public static final int REDDOT_SCENE_TAB = 0;
    public static final int SCENE_FROME_SHAKE = 1;
    public static final int SCENE_FROM_TEXT = 0;
  }
  
  public static final class DisasterUI
  {
    public static final String KEY_CONTENT = "key_disaster_content";
    public static final String KEY_URL = "key_disaster_url";
  }
  
  public static final class ShakeSight
  {
    public static final String KEY_BACK_WORDING = "key_back_wording";
  }
  
  public static final class LuckyMoney
  {
    public static final int FROM_APP_PANEL = 1;
    public static final int FROM_F2F_LUCKY = 2;
    public static final String KEY_CHATROOM_NUM = "key_chatroom_num";
    public static final String KEY_FEED_LOCAL_ID = "key_feedid";
    public static final String KEY_FROM = "key_from";
    public static final String KEY_IMAGE_AES_KEY = "key_image_aes_key";
    public static final String KEY_IMAGE_ID = "key_image_id";
    public static final String KEY_IMAGE_LENGTH = "key_image_length";
    public static final String KEY_LUCKYE_MOENY_DETAIL = "key_lucky_money_detail";
    public static final String KEY_LUCKY_MONEY_PHOTO = "key_lucky_money_photo";
    public static final String KEY_LUCKY_MONEY_VALUE = "key_lucky_money_value";
    public static final String KEY_NATIVE_URL = "key_native_url";
    public static final String KEY_PAY_CHANNEL = "pay_channel";
    public static final String KEY_QUREY_TYPE = "key_query_type";
    public static final String KEY_RESULT_ERRMSG = "key_result_errmsg";
    /**
     * "key_scene" is also used by WebSearch, WalletSendC2CMsgUI and SettingsSwitchAccountUI;
     * extras from these groups must not go into the same Intent.
     */
    public static final String KEY_SCENE = "key_scene";
    public static final String KEY_SENDID = "key_sendid";
    public static final String KEY_SHARE_URL = "key_share_url";
    public static final String KEY_STATIC_FROM_SCENE = "key_static_from_scene";
    public static final String KEY_TICKET = "key_ticket";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_USERNAME = "key_username";
    public static final String KEY_WAY = "key_way";
    public static final String KEY_WXAPI_PACKAGE_NAME = "key_wxapi_package_name";
    public static final String KEY_WXAPI_SIGN = "key_wxapi_sign";
    public static final String SELECT_CONTACT_KEY_FRIENDS_NUM = "key_friends_num";
  }
  
  public static final class WalletCheckPwdUI
  {
    /**
     * "scene" is shared with MallOrderTransactionInfoUI.KEY_SCENE, and SCENE_JSAPI is 1 in both
     * groups.
     */
    public static final String KEY_SCENE = "scene";
    public static final String KEY_TOKEN = "token";
    public static final int SCENE_ECARD = 2;
    public static final int SCENE_JSAPI = 1;
  }
  
  public static final class ExdeviceConnectWifiUI
  {
    public static final String KEY_DATA_INTER = "dataInterval";
    public static final String KEY_ENCRYPT_KEY = "encryptKey";
    public static final String KEY_JUMP_TO_BIND_DEVICE = "jumpToBindDevice";
    public static final String KEY_PROCESS_INTER = "procInterval";
  }
  
  public static final class VoiceTransTextUI
  {
    public static final String VOICE_TRANS_TEXT_IMG_PATH_KEY = "voice_trans_text_img_path";
    public static final String VOICE_TRANS_TEXT_MSG_ID_KEY = "voice_trans_text_msg_id";
  }
  
  public static final class WalletSendC2CMsgUI
  {
    public static final String KEY_RECEIVER = "key_receiver";
    public static final String KEY_RECEIVERTITLE = "key_receivertitle";
    public static final String KEY_RECEIVER_DES = "key_receiver_des";
    public static final String KEY_SCENE = "key_scene";
    public static final String KEY_SCENEID = "key_sceneid";
    public static final String KEY_SENDERTITLE = "key_sendertitle";
    public static final String KEY_SENDER_DES = "key_sender_des";
    public static final String KEY_TEMPLATEID = "key_templateid";
    public static final String KEY_URL = "key_url";
    /**
     * -1000 is not equal to Android's RESULT_OK (-1) or RESULT_CANCELED (0), so a result check can
     * tell it apart from both.
     */
    public static final int RESULT_FAILED = -1000;
    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_RESEND = 1;
  }
  
  public static final class FakeSettingsSwitchAccountUI
  {
    /**
     * Lookups match on the exact text "key_langauage_code".
     */
    public static final String KEY_LANGUAGE_CODE = "key_langauage_code";
    public static final String KEY_MM_PROCESS_PID = "key_mm_process_pid";
    public static final String KEY_SWITCH_ACCOUNT_USERS = "key_switch_account_users";
    public static final String KEY_SWITCH_FROM_WX_USERNAME = "key_switch_from_wx_username";
    public static final String KEY_SWITCH_TO_WX_USERNAME = "key_switch_to_wx_username";
  }
  
  public static final class SettingsSwitchAccountUI
  {
    public static final String KEY_SCENE = "key_scene";
    public static final int SCENE_AUTO_LOGIN = 1;
    public static final int SCENE_AUTO_LOGIN_FAIL = 2;
    public static final int SCENE_SWITCH_ACCOUNT = 0;
  }
  
  public static final class SettingsUI
  {
    public static final int ALERT_EXIT = 1;
    public static final int ALERT_LOGOUT = 0;
    public static final int CONTEXT_MENU_CROP_PICTURE = 4;
    public static final int CONTEXT_MENU_IMAGE = 2;
    public static final int CONTEXT_MENU_SETPWD = 5;
    public static final int CONTEXT_MENU_TAKE_PICTURE = 3;
  }
  
  public static final class SettingsPersonalInfoUI
  {
    public static final String INTENT_SET_AVATAR = "intent_set_avatar";
  }
  
  public static final class SendFeedBackUI
  {
    public static final String FROM_ENJOY_APP_DIALOG = "fromEnjoyAppDialog";
    public static final String INTENT_KEY_FROM = "intentKeyFrom";
  }
  
  public static final class SettingsRingtoneUI
  {
    public static final String SETTINGS_RINGTONE = "settings.ringtone";
    public static final String SETTINGS_RINGTONE_NAME = "settings.ringtone.name";
    /**
     * Because this is null and not a literal, it is not a compile-time constant: it is read at run
     * time, and comparing against it needs a null-safe check such as Objects.equals().
     */
    public static final String RINGTONE_FOLLOW_SYSTEM = null;
  }
  
  public static final class ContactInfoUI
  {
    /**
     * DEL_FROM_ADDRESS and DEL_FROM_MAINUI both equal 0, so a receiver cannot tell these two
     * sources apart by value.
     */
    public static final int DEL_FROM_ADDRESS = 0;
    public static final int DEL_FROM_MAINUI = 0;
    public static final int DEL_FROM_SHAKE_TV = 1;
    public static final int INSTALL_DELAY = 1500;
    public static final String KFromWeSportPluginNewTips = "key_from_wesport_plugin_newtips";
    public static final String KFromWeSportRightNewTips = "key_from_wesport_right_newtips";
    /**
     * Request codes passed to startActivityForResult must fit in 16 bits when sent from a support
     * Fragment; 1005 fits.
     */
    public static final int REQUEST_CODE_CHECK_GP_SERVICES = 1005;
  }
  
  public static final class MallOrderTransactionInfoUI
  {
    public static final String KEY_BILL_ID = "bill_id";
    public static final String KEY_SCENE = "scene";
    public static final String KEY_TRANS_ID = "trans_id";
    /**
     * 2 is the bill scene and 1 is JSAPI, and a reader has to check for both values.
     */
    public static final int SCENE_F2f_BILL = 2;
    public static final int SCENE_JSAPI = 1;
  }
  
  public static final class OpenApi
  {
    public static final String KEY_APPID = "key_app_id";
    public static final String KEY_COMMAND_ID = "key_command_id";
    public static final String KEY_TRANSACTION = "key_transaction";
  }
  
  public static final class UploadMobileContact
  {
    public static final String KEY_UPLOAD_SCENE = "key_upload_scene";
    /**
     * Upload scenes use every number from 1 to 8 exactly once; a new scene needs 9 or higher to
     * stay unique.
     */
    public static final int KV_SCENE_ADD_FRIEND = 6;
    public static final int KV_SCENE_AFTER_REG = 1;
    public static final int KV_SCENE_MAIN_BANNER = 8;
    public static final int KV_SCENE_MANUAL_LOGIN = 2;
    public static final int KV_SCENE_NEARBY = 7;
    public static final int KV_SCENE_NEW_FRIEND_BANNER = 5;
    public static final int KV_SCENE_SETTING_BIND = 4;
    public static final int KV_SCENE_UPDATE_LOGIN = 3;
  }
  
  public static final class WXCustomSchemeEntryActivity
  {
    public static final String KEY_DATA_CENTER_SESSION_ID = "key_data_center_session_id";
    public static final String KEY_LAUNCHMINIPROGRAM_TYPE = "key_launch_miniprogram_type";
    public static final String KEY_PACKAGE_NAME = "key_package_name";
    public static final String KEY_PACKAGE_SIGNATURE = "key_package_signature";
    public static final String KEY_PATH_SEGMENTS = "key_path_segments";
    public static final String KEY_TRANSLATE_LINK_SCENE = "translate_link_scene";
  }
  
  public static final class CheckAppCanAddCardUI
  {
    /**
     * Lookups match on the exact text "key_ards", so any code that uses the literal instead of
     * this constant must copy it exactly.
     */
    public static final String KEY_ARGS = "key_ards";
    public static final String KEY_PACKAGE_NAME_LIST = "key_package_name_list";
  }
}
