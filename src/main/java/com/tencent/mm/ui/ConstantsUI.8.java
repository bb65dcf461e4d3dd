package com.tencent.mm.ui;

/**
 * Nested holders of UI key and constant strings and integers for wallet, favourite,
 * gallery, music, scan and card screens.
 */
public final class ConstantsUI
{
  /**
   * Every field in these holders is a static final primitive or String set from a literal, so Java
   * inlines the value into each caller at compile time. Changing a value takes effect only in
   * classes that are recompiled against the new one.
   */
  public static final class AddMoreFriendsUI
  {
    public static final String KAddMoreFriendSearchScene = "add_more_friend_search_scene";
    public static final String KInviteFriendScene = "invite_friend_scene";

    private AddMoreFriendsUI()
    {
      // Making the constructor private stops instantiation from outside ConstantsUI. Throwing here
      // also makes reflection or enclosing-class access fail at runtime. IllegalAccessError is an
      // Error, so a catch (Exception) block does not absorb it.
      throw new IllegalAccessError();
    }
  }

  /**
   * No constructor is declared, so Java supplies a public no-argument one and instances can be
   * created. They would carry nothing, since every field is static.
   */
  public static final class BaseScanUI
  {
    /**
     * The event codes 0 to 5 are each used once within this group. Their order by name is not
     * their numeric order, so compare by constant, never by position.
     */
    public static final int EVENT_CANCEL_DUE_TO_NETWORK = 0;
    public static final int EVENT_FINISH_ACTIVITY = 3;
    public static final int EVENT_GETA8KEY_FULL_URL = 4;
    public static final int EVENT_OCCUR_ERROR = 2;
    public static final int EVENT_PAUSE_SCAN = 5;
    public static final int EVENT_USER_CANCEL_DEAL = 1;
    public static final String KEY_BANK_CARD_OWNER = "bank_card_owner";
    public static final String KEY_DEBUG_BANK_CARD = "debug_scan_bank";
    public static final String KEY_HIDE_RIGHT_BTN = "key_is_hide_right_btn";
    public static final String KEY_IS_FINISH_ON_SCANNED = "key_is_finish_on_scanned";
    public static final String KEY_ONLY_SCAN_QRCODE_AND_ZBAR = "BaseScanUI_only_scan_qrcode_with_zbar";
    public static final String KEY_QRCODE_RIGHT_BTN_DIRECT_TO_ALBUM = "BaseScanUI_qrcode_right_btn_direct_album";
    public static final String KEY_SCAN_BANKCARD_WITH_CONFIRM_UI_BOOLEAN = "scan_bankcard_with_confirm_ui";
    public static final String KEY_SCAN_BANK_CARD_IMAGE = "scan_bank_card_image";
    public static final String KEY_SCAN_BANK_CARD_RESULT = "scan_bank_card_result";
    public static final String KEY_SCAN_RESULT = "key_scan_result";
    public static final String KEY_SCAN_RESULT_CODE_TYPE = "key_scan_result_code_type";
    public static final String KEY_SCAN_RESULT_CODE_VERSION = "key_scan_result_code_version";
    public static final String KEY_SCAN_RESULT_RAW = "key_scan_result_raw";
    public static final String KEY_SCAN_RESULT_TYPE = "key_scan_result_type";
    public static final String KEY_SELECT_SCAN_MODE = "BaseScanUI_select_scan_mode";
    public static final String KEY_SUPPORT_SCAN_CODE_TYPE = "key_support_scan_code_type";
    public static final String NOTIFYDATA_GETA8KEY_ACTION_CODE = "geta8key_action_code";
    public static final String NOTIFYDATA_GETA8KEY_FULL_URL = "geta8key_fullurl";
    /**
     * These record where a decoded string came from, numbered 0 to 3. They are separate from the
     * SOURCE_TYPE_SEARCH_* values below, which reuse the same numbers.
     */
    public static final int QBAR_STRING_FROM_OPEN_SDK = 3;
    public static final int QBAR_STRING_FROM_SCAN_IMAGE = 1;
    public static final int QBAR_STRING_FROM_SCAN_LONG_PRESS_IMAGE = 2;
    public static final int QBAR_STRING_FROM_SCAN_QRCODE = 0;
    public static final String RET_SCAN_BANKCARD_RESULT_STRING = "ret_scan_bankcard_result";
    /**
     * Zero is the unknown result type, so an int that was never set reads as unknown rather than
     * as a QR code or zbar result.
     */
    public static final int SCAN_RESULT_TYPE_QRCODE = 1;
    public static final int SCAN_RESULT_TYPE_UNKNOWN = 0;
    public static final int SCAN_RESULT_TYPE_ZBAR = 2;
    /**
     * The ID-card, licence and pay-auth values carry on the SELECT_SCAN_MODE numbering at 9 to 11,
     * after bank card (7) and QR-only (8). Together the modes cover 0 to 11, so a new mode needs a
     * number outside that range.
     */
    public static final int SELECT_SCAN_DRIVING_LICENCE = 10;
    public static final int SELECT_SCAN_ID_CARD = 9;
    public static final int SELECT_SCAN_ID_CARD_FOR_PAY_AUTH = 11;
    public static final int SELECT_SCAN_MODE_BANKCARD = 7;
    public static final int SELECT_SCAN_MODE_IMAGE = 2;
    public static final int SELECT_SCAN_MODE_OCR = 3;
    public static final int SELECT_SCAN_MODE_QRCODE = 1;
    public static final int SELECT_SCAN_MODE_QRCODE_ONLY = 8;
    public static final int SELECT_SCAN_MODE_STREET = 5;
    public static final int SELECT_SCAN_MODE_TV = 6;
    public static final int SELECT_SCAN_MODE_UNKNOWED = 0;
    public static final int SELECT_SCAN_MODE_ZBAR = 4;
    public static final int SOURCE_TYPE_SEARCH_FRIEND = 1;
    public static final int SOURCE_TYPE_SEARCH_SCAN = 0;
    public static final int SOURCE_TYPE_SEARCH_WEBWX = 2;
    public static final int SOURCE_TYPE_WEBVIEW_JSAPI = 3;
  }

  public static final class BrandServiceIndexUI
  {
    public static final String INTENT_SERVICE_TYPE = "intent_service_type";

    /**
     * This private constructor is empty, so unlike the throwing ones it gives no runtime guard.
     * Code inside ConstantsUI, or reflection with setAccessible, can still create an instance.
     */
    private BrandServiceIndexUI()
    {
    }
  }

  public static final class BrandServiceSettingsUI
  {
    public static final String TYPE = "brand_service_type";

    private BrandServiceSettingsUI()
    {
    }
  }

  public static final class CardCodeImgUI
  {
    public static final String KCardID = "card_id";
    public static final String KReusable = "reusable";
    public static final String KUsername = "username";

    private CardCodeImgUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class CardInfoProxyUI
  {
    public static final String KBuffer = "buffer";
    public static final String KCardType = "card_type";
    public static final String KGotoCardInfoUI = "goto_card_info_ui";
    public static final String KTicketStr = "ticket_str";
    public static final String KUrl = "url";

    private CardInfoProxyUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class CardListUI
  {
    public static final String KType = "type";

    private CardListUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class FavMediaGalleryUI
  {
    public static final String KEY_MEDIA_CUR_DATAID = "KEY_MEDIA_CUR_DATAID";
    public static final String KEY_MEDIA_CUR_FAVID = "KEY_MEDIA_CUR_FAVID";
    public static final String KEY_MEDIA_FAVID_LIST = "KEY_MEDIA_FAVID_LIST";

    private FavMediaGalleryUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class FavoriteCleanUI
  {
    public static final String Enter_CleanUi_From = "key_enter_fav_cleanui_from";
    /**
     * The entry points into the clean screen are numbered 0 to 3. Extras are read by the
     * Enter_CleanUi_From key, not by the constant names.
     */
    public static final int FAV_CAPACITY_CLEAN_FROM_BAR = 0;
    public static final int FAV_CAPACITY_CLEAN_FROM_CONVERSATION_SEARCH = 2;
    public static final int FAV_CAPACITY_CLEAN_FROM_FAV_SEARCH = 1;
    public static final int FAV_CAPACITY_CLEAN_FROM_SBALERT = 3;

    private FavoriteCleanUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class FavoriteDetailUI
  {
    public static final String KEY_DETAIL_CAN_DELETE = "key_detail_can_delete";
    public static final String KEY_DETAIL_CAN_SHARE_TO_FRIEND = "key_detail_can_share_to_friend";
    public static final String KEY_DETAIL_CREATE_TIME = "key_detail_create_time";
    public static final String KEY_DETAIL_DATA_ID = "key_detail_data_id";
    public static final String KEY_DETAIL_DATA_VALID = "key_detail_data_valid";
    public static final String KEY_DETAIL_FAV_INDEX = "key_detail_fav_index";
    public static final String KEY_DETAIL_FAV_PATH = "key_detail_fav_path";
    public static final String KEY_DETAIL_FAV_QUERY = "key_detail_fav_query";
    public static final String KEY_DETAIL_FAV_SCENE = "key_detail_fav_scene";
    public static final String KEY_DETAIL_FAV_SESSIONID = "key_detail_fav_sessionid";
    public static final String KEY_DETAIL_FAV_SUB_SCENE = "key_detail_fav_sub_scene";
    public static final String KEY_DETAIL_FAV_TAGS = "key_detail_fav_tags";
    public static final String KEY_DETAIL_FAV_THUMB_PATH = "key_detail_fav_thumb_path";
    public static final String KEY_DETAIL_FAV_VIDEO_DURATION = "key_detail_fav_video_duration";
    public static final String KEY_DETAIL_FAV_VIDEO_SCENE_FROM = "key_detail_fav_video_scene_from";
    public static final String KEY_DETAIL_FAV_VIDEO_SHOW_DOWNLOAD_STATUS = "key_detail_fav_video_show_download_status";
    public static final String KEY_DETAIL_INFO_ID = "key_detail_info_id";
    public static final String KEY_DETAIL_SEARCH_STR = "key_detail_search_string";
    /**
     * Extras are found by the value string, which is case-sensitive and does not follow the
     * constant name. Both senders and readers must use the constant rather than retyping the text.
     */
    public static final String KEY_DETAIL_STATEEXTSTR = "key_detail_statExtStr";
    public static final String KEY_DETAIL_TEXT = "key_detail_text";
    public static final String KEY_DETAIL_TIME = "key_detail_time";
    public static final String KEY_DETAIL_UPDATE_TIME = "key_detail_update_time";
    public static final String KEY_DETAIL_USER = "key_detail_user";

    private FavoriteDetailUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class FavoriteEditUI
  {
    /**
     * "key_fav_item_id" is also the value of KEY_BLOCK_LIST in FavoriteSearchUI and
     * FavoriteSelectUI. An extra put under any of the three names is read back under the others.
     */
    public static final String KEY_FAV_ITEM_ID = "key_fav_item_id";
    public static final String KEY_FAV_RESULT_ARRAY = "key_fav_result_array";
    public static final String KEY_FAV_RESULT_LIST = "key_fav_result_list";
    public static final String KEY_FAV_SCENE = "key_fav_scene";
    public static final int SCENE_DETAIL_MENU = 2;
    public static final int SCENE_LONG_CLICK = 4;
    public static final int SCENE_MORE = 3;
    public static final int SCENE_TAG_ENTRANCE = 1;
    public static final int SCENE_WHEN_ADD = 5;

    private FavoriteEditUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class FavoriteSearchUI
  {
    public static final int ENTER_SEARCH_FROM_CONVERSATION = 1;
    public static final int ENTER_SEARCH_FROM_FAV = 0;
    /**
     * Same string as FavoriteEditUI.KEY_FAV_ITEM_ID and FavoriteSelectUI.KEY_BLOCK_LIST. Changing
     * one without the others splits keys that now match.
     */
    public static final String KEY_BLOCK_LIST = "key_fav_item_id";
    public static final String KEY_ENTER_FROM = "key_enter_fav_search_from";
    public static final String KEY_PRESET_SEARCH_TYPE = "key_preset_search_type";
    public static final String KEY_RESULT_LOCAL_ID = "key_fav_result_local_id";
    public static final String KEY_SEARCH_TYPE = "key_search_type";
    /**
     * "key_to_user" is shared with FavoriteSelectUI.KEY_TO_USER, so the two screens read the same
     * extra.
     */
    public static final String KEY_TO_USER = "key_to_user";
    /**
     * Search type 0 is the normal mode, so a missing int extra read with a zero default falls back
     * to normal search.
     */
    public static final int SEARCH_TYPE_EDIT = 2;
    public static final int SEARCH_TYPE_NORMAL = 0;
    public static final int SEARCH_TYPE_SEND = 1;

    private FavoriteSearchUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class FavoriteSelectUI
  {
    public static final String KEY_BLOCK_LIST = "key_fav_item_id";
    public static final String KEY_TO_USER = "key_to_user";

    private FavoriteSelectUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class GalleryUI
  {
    public static final String CAN_SELECT_VIDEO_AND_PIC = "key_can_select_video_and_pic";
    public static final String EDIT_VIDEO_MAX_TIME_LENGTH = "key_edit_video_max_time_length";
    public static final String FILE_NAME = "file_name";
    public static final String FROM_RECORD = "from_record";
    /**
     * These two are counts, not intent keys: up to 9 images, or 1 video. MAX_SELECT_COUNT below is
     * the key that carries a count.
     */
    public static final int IMAGE_SELECT_LIMIT = 9;
    public static final String IS_LONG_CLICK = "is_long_click";
    public static final String IS_VIDEO = "is_video";
    public static final String KFromUser = "GalleryUI_FromUser";
    public static final String KImgIDList = "GalleryUI_ImgIdList";
    public static final String KIsPreviewPhoto = "isPreviewPhoto";
    public static final String KIsSendImgBackground = "GalleryUI_IsSendImgBackground";
    public static final String KIsTakePhoto = "isTakePhoto";
    public static final String KLatLng = "KlatLng";
    public static final String KSelectImageList = "key_select_image_list";
    public static final String KSelectVideoList = "key_select_video_list";
    public static final String KSelectedVideoIsFromSysCamera = "key_selected_video_is_from_sys_camera";
    public static final String KSkipVideoSizeLimit = "GalleryUI_SkipVideoSizeLimit";
    public static final String KToUser = "GalleryUI_ToUser";
    /**
     * This names the extra that holds a count. It is distinct from the IMAGE_SELECT_LIMIT and
     * VIDEO_SELECT_LIMIT values above.
     */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String PREVIEW_IMAGE = "preview_image";
    public static final String PREVIEW_IMAGE_LIST = "preview_image_list";
    public static final String PREVIEW_SELECT_IMAGE_LIST = "preview_select_image_list";
    public static final String PREVIEW_UI_TITLE = "preview_ui_title";
    public static final String QUERY_MEDIA_TYPE = "query_media_type";
    /**
     * Each source code from 0 to 13 is used once in this group, except 1 and 2, which have no name
     * here. The code travels under QUERY_SOURCE_TYPE.
     */
    public static final int QUERY_SOURCE_ADD_EMOJI = 11;
    public static final int QUERY_SOURCE_CHATTING = 3;
    public static final int QUERY_SOURCE_CHATTING_NO_GIF = 12;
    public static final int QUERY_SOURCE_CHOOSE_AVATAR = 5;
    public static final int QUERY_SOURCE_EXDEVICE = 9;
    public static final int QUERY_SOURCE_FAV = 13;
    public static final int QUERY_SOURCE_JSSDK = 7;
    public static final int QUERY_SOURCE_JSSDK_SHOW_RAW = 8;
    public static final int QUERY_SOURCE_NEWYEAR = 6;
    public static final int QUERY_SOURCE_NEWYEAR_HB = 10;
    public static final int QUERY_SOURCE_NORMAL = 0;
    public static final int QUERY_SOURCE_TIMELINE = 4;
    public static final String QUERY_SOURCE_TYPE = "query_source_type";
    /**
     * Combined image and video is 3, which equals QUERY_TYPE_IMAGE | QUERY_TYPE_VIDEO (1 | 2).
     */
    public static final int QUERY_TYPE_IMAGE = 1;
    public static final int QUERY_TYPE_IMAGE_AND_VIDEO = 3;
    public static final int QUERY_TYPE_VIDEO = 2;
    public static final String RECORD_VIDEO_FORCE_SYS_CAMERA = "record_video_force_sys_camera";
    public static final String RECORD_VIDEO_IS_SIGHT_CAPTURE = "record_video_is_sight_capture";
    public static final String RECORD_VIDEO_QUALITY = "record_video_quality";
    public static final String RECORD_VIDEO_TIME_LIMIT = "record_video_time_limit";
    public static final String SEND_BTN_STRING = "send_btn_string";
    public static final String SEND_RAW_IMAGE = "key_send_raw_image";
    public static final String SHOW_HEADER_VIEW = "show_header_view";
    public static final String SHOW_PHOTO_EDIT_TIP = "show_photo_edit_tip";
    public static final String TO_USER = "to_user";
    public static final String VIDEO_FULL_PATH = "video_full_path";
    public static final String VIDEO_PATH = "video_path";
    public static final int VIDEO_SELECT_LIMIT = 1;
    public static final String VIDEO_THUMB_PATH = "video_thumb_path";

    private GalleryUI()
    {
      throw new IllegalAccessError();
    }
  }

  /**
   * These redirect codes are not contiguous: 13, 19 and 28 have no name, and the last constant
   * jumps to 29. Never size arrays or loops by the highest value, and treat unlisted codes as
   * possible input. No constructor is declared, so the implicit public one applies.
   */
  public static final class GetA8KeyRedirect
  {
    public static final int MMSCAN_QRCODE_A8KEY = 0;
    public static final int MMSCAN_QRCODE_APP = 3;
    public static final int MMSCAN_QRCODE_APP_PROFILE = 26;
    public static final int MMSCAN_QRCODE_CARD = 18;
    public static final int MMSCAN_QRCODE_EMOTICON = 20;
    public static final int MMSCAN_QRCODE_EXT_DEVICE_LOGIN = 24;
    public static final int MMSCAN_QRCODE_GET_CONNECT_INFO = 16;
    public static final int MMSCAN_QRCODE_GET_CONNECT_INFO_MOBILE_BAKCHAT = 23;
    public static final int MMSCAN_QRCODE_JUMP = 9;
    public static final int MMSCAN_QRCODE_MALL_PRODUCT = 14;
    public static final int MMSCAN_QRCODE_MMPAY_IMPORT_BANKCARD = 12;
    public static final int MMSCAN_QRCODE_MMPAY_NATIVE = 11;
    public static final int MMSCAN_QRCODE_MULTIPLE_CARD = 25;
    public static final int MMSCAN_QRCODE_PAY = 10;
    public static final int MMSCAN_QRCODE_PAY_FACE_TO_FACE = 22;
    public static final int MMSCAN_QRCODE_PLUGIN = 5;
    public static final int MMSCAN_QRCODE_PROFILE = 4;
    public static final int MMSCAN_QRCODE_SCAN_PRODUCT = 21;
    public static final int MMSCAN_QRCODE_SDK_OAUTH = 27;
    public static final int MMSCAN_QRCODE_SEARCH_DEVICE = 15;
    public static final int MMSCAN_QRCODE_SPECIAL_WEBVIEW = 6;
    public static final int MMSCAN_QRCODE_TEXT = 1;
    public static final int MMSCAN_QRCODE_VCARD_DECODE_OK = 8;
    public static final int MMSCAN_QRCODE_WEBVIEW = 2;
    public static final int MMSCAN_QRCODE_WEBVIEW_NO_NOTICE = 7;
    public static final int MMSCAN_QRCODE_WIFI = 17;
    public static final int MSCAN_QRCODE_3RD_PROFILE = 29;
  }

  public static final class GetFriendQRCodeUI
  {
    public static final String INTENT_FROM_ACTIVITY = "GetFriendQRCodeUI.INTENT_FROM_ACTIVITY";
    public static final String INTENT_SCAN_TYPE = "GetFriendQRCodeUI.INTENT_SCAN_TYPE";
    public static final String KEY_SHOW_QRCODE_FROM_ALBUM = "from_album";
    public static final String KEY_SHOW_QRCODE_INTRODUCTION = "show_intro";

    private GetFriendQRCodeUI()
    {
    }
  }

  /**
   * This holder is not final and declares no constructor, so it can be subclassed and
   * instantiated. Its launch and req_scene keys have the same strings as those in
   * WalletSelectAddressUI.
   */
  public static class InvoiceListUI
  {
    public static final String KEY_LAUNCH_FROM_APPBRAND = "launch_from_appbrand";
    public static final String KEY_LAUNCH_FROM_INVOICELIST_WEBVIEW = "launch_from_invoicelist_webview";
    public static final String KEY_LAUNCH_FROM_WEBVIEW = "launch_from_webview";
    public static final String KEY_REQ_SCENE = "req_scene";
    public static final String KEY_RESP_BANK_ACCOUNT = "bank_account";
    public static final String KEY_RESP_BANK_NAME = "bank_name";
    public static final String KEY_RESP_CHOOSE_INVOICE_TITLE_INFO = "choose_invoice_title_info";
    public static final String KEY_RESP_COMPANY_ADDRESS = "company_address";
    public static final String KEY_RESP_TAX_NUMBER = "tax_number";
    public static final String KEY_RESP_TELEPHONE = "telephone";
    public static final String KEY_RESP_TITLE = "title";
    /**
     * "type" is also the value of CardListUI.KType, so both constants name the same extra or
     * field.
     */
    public static final String KEY_RESP_TYPE = "type";
  }

  public static final class MusicPlayerUI
  {
    public static final String KAutoPlayBeginTime = "music_player_auto_play_begin_time";
    public static final String KAutoPlayLrc = "music_player_auto_play_lrc";
    public static final String KBegTime = "music_player_beg_time";
    public static final String KDATA = "music_player_ui";
    public static final String KGlobalShakeMusic = "KGlobalShakeMusic";
    public static final String KMode = "key_mode";
    public static final String KOffset = "key_offset";
    public static final String KScene = "key_scene";

    private MusicPlayerUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class RoomInfoUIConstants
  {
    public static final String ITEM_MSG_SHOW_USERNAME = "room_msg_show_username";
    public static final String ITEM_NOTIFY_NEW_MSG = "room_notify_new_msg";
    public static final String ITEM_NOTIFY_NEW_NOTICE = "room_notify_new_notice";
  }

  public static final class ScanTranslationCaptureUI
  {
    public static final String KEY_FIRST_BACKGROUND_PATH = "key_first_background";
  }

  public static final class SelfQRCodeUI
  {
    public static final String USERNAME_GETQRCODE = "from_userName";

    private SelfQRCodeUI()
    {
    }
  }

  public static final class TalkRoomInfoUI
  {
    public static final String TALK_ROOM_NAME = "takl_room_username";

    private TalkRoomInfoUI()
    {
    }
  }

  public static final class TalkRoomUI
  {
    public static final String ENTER_CHAT_NAME = "enter_chat_usrname";
    public static final String ENTER_TALK_NAME = "enter_room_username";

    private TalkRoomUI()
    {
    }
  }

  /**
   * This holder is not final and declares no constructor, so it can be subclassed and
   * instantiated, like InvoiceListUI.
   */
  public static class WalletIbgGenPrepayUI
  {
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_CHANNEL = "key_channel";
    public static final String KEY_CONTACT_APP_NAME = "key_contact_app_name";
    public static final String KEY_EXT_INFO = "key_ext_info";
    public static final String KEY_NONCE_STR = "key_nonce_str";
    public static final String KEY_PACKAGE = "key_package";
    public static final String KEY_SIGN = "key_sign";
    public static final String KEY_SIGN_TYPE = "key_sign_type";
    public static final String KEY_TIME_STAMP = "key_time_stamp";
    public static final String KEY_WEBVIEW_URL = "key_webview_url";
  }

  public static final class WalletSelectAddressUI
  {
    public static final String KEY_AREA_RESULT = "karea_result";
    public static final String KEY_EXTRA_CITY = "extra_city";
    public static final String KEY_EXTRA_PROVINCE = "extra_province";
    /**
     * These three strings equal the InvoiceListUI keys of the same names. Editing one set alone
     * makes the two screens stop matching.
     */
    public static final String KEY_LAUNCH_FROM_APPBRAND = "launch_from_appbrand";
    public static final String KEY_LAUNCH_FROM_WEBVIEW = "launch_from_webview";
    public static final String KEY_POST_CODE = "kpost_code";
    public static final String KEY_REQ_APP_ID = "req_app_id";
    public static final String KEY_REQ_SCENE = "req_scene";
    public static final String KEY_REQ_URL = "req_url";
    /**
     * The response keys are camelCase, while the request keys above are snake_case. Lookups are
     * case-sensitive, so each must match its producer exactly.
     */
    public static final String KEY_RESP_DETAIL = "addressDetailInfo";
    public static final String KEY_RESP_FIRST = "proviceFirstStageName";
    public static final String KEY_RESP_SECOND = "addressCitySecondStageName";
    public static final String KEY_RESP_TEL = "telNumber";
    public static final String KEY_RESP_THIRD = "addressCountiesThirdStageName";
    public static final String KEY_RESP_USERNAME = "userName";
    public static final String KEY_RESP_WCODE = "nationalCode";
    public static final String KEY_RESP_ZIP_CODE = "addressPostalCode";
    public static final String KEY_UI_TITLE = "ui_title";
    public static final String KEY_WCODE = "kwcode";

    private WalletSelectAddressUI()
    {
    }
  }
}
