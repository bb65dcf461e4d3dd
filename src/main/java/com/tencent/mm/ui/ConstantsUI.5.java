package com.tencent.mm.ui;

/**
 * Every field here is a compile-time constant, so the compiler copies its value into each class
 * that reads it. Changing a value only reaches callers that are recompiled. Two constants with the
 * same string are the same key wherever both are used.
 */
public final class ConstantsUI {

	/**
	 * Fields of an interface are implicitly public, static and final, so KErrMsg is public even
	 * without the modifier.
	 */
	public interface AccountDeletedAlphaAlertUI {
		static final String KErrMsg = "errmsg";
	}

	public static final class BizChatConversationUI {
		public static final String KEY_BIZCHAT_SCENE = "biz_chat_scene";
		public static final int KEY_BIZCHAT_SCENE_MSG_SELECT_SEND_TO = 2;
		public static final int KEY_BIZCHAT_SCENE_WEB_SELECT_SEND_TO = 1;
		public static final String KEY_BIZCHAT_CHATID = "biz_chat_chat_id";
		public static final String KEY_BIZCHAT_FROMSCENE = "biz_chat_from_scene";
		public static final int KEY_BIZCHAT_FROM_MAINUI = 1;
		public static final int KEY_BIZCHAT_FROM_FATHER = 2;
		public static final int KEY_BIZCHAT_FROM_FATHER_CONTACT_ENTRY = 3;
		public static final int KEY_BIZCHAT_FROM_NOTIFY = 4;
		public static final int KEY_BIZCHAT_FROM_FATHER_CONV_PULL = 6;
		/**
		 * The from-scene values are 1 to 9 with no gaps, but they are declared out of order: 5
		 * comes after 6. A new source should take 10, not reuse a number.
		 */
		public static final int KEY_BIZCHAT_FROM_SEARCH = 5;
		public static final int KEY_BIZCHAT_FROM_OTHER = 7;
		public static final int KEY_BIZCHAT_FROM_JSAPI = 8;
		public static final int KEY_BIZCHAT_FROM_SHORTCUT = 9;
		public static final String KEY_BIZCHAT_SEARCH_SCENE = "biz_chat_search_scene";
		public static final String KEY_BIZCHAT_SEARCH_TEXT = "biz_chat_search_text";
		public static final int SCENE_BIZCHAT_SEARCH_MAIN = 1;
		public static final int SCENE_BIZCHAT_SEARCH_USER = 2;
		public static final int SCENE_BIZCHAT_SEARCH_GROUP = 3;
		public static final int KEY_BIZCHAT_INFO_FROM_CHATTINGUI = 1;
		public static final int KEY_BIZCHAT_INFO_FROM_CONVERSATIONUI = 2;
		public static final String KEY_NEEDTOJUMPTO_CHATTINGUI = "biz_chat_need_to_jump_to_chatting_ui";
	}

	public static final class BizConversationUI {
		public static final String KEY_BIZ_SCENE = "enterprise_scene";
		public static final String KEY_BIZ_EXTRA_PARAMS = "enterprise_extra_params";
		public static final String KEY_BIZ_DISPLAY_NAME = "enterprise_biz_display_name";
		/**
		 * There are two keys for the same idea: "biz_from_scene" here and "enterprise_from_scene"
		 * below. Data written under one is not seen under the other, so writer and reader must
		 * pick the same constant.
		 */
		public static final String KEY_BIZ_FROM_SCENE = "biz_from_scene";
		public static final String KEY_BIZ_FROMSCENE = "enterprise_from_scene";
		public static final String KEY_BIZ_NAME = "enterprise_biz_name";
		public static final String KEY_BIZ_SAHRE_APPEND_TEXT = "enterprise_share_append_text";
		public static final String KEY_BIZ_TIME_LINE_NEW_MSG_ENTER_SCENE = "biz_time_line_line_enter_scene";
		public static final String KEY_BIZ_TIME_LINE_SESSION_ID = "biz_time_line_line_session_id";
		public static final int KEY_BIZ_FROM_MAINUI = 1;
		public static final int KEY_BIZ_FROM_CONTACTUI = 2;
		public static final int KEY_BIZ_FROM_SEARCH = 3;
		public static final int KEY_BIZ_FROM_BIZCHAT = 4;
		public static final int KEY_BIZ_FROM_OTHER = 5;
		public static final int KEY_BIZ_FROM_BIZCHAT_PULL = 6;
		public static final int KEY_BIZ_FROM_ADD = 7;
		public static final int KEY_BIZ_SCENE_SELECT_SEND_TO = 1;
		public static final int KEY_BIZ_SCENE_DISABLE_LIST = 2;
		public static final int KEY_BIZ_SCENE_WEB = 3;
		public static final int KEY_BIZ_SCENE_CHAT_EXTEND = 4;
		public static final String KEY_BIZ_CLICK_ITEM_POS = "biz_click_item_position";
		public static final String KEY_BIZ_CLICK_ITEM_UNREADCOUNT = "biz_click_item_unread_count";
		public static final int BIZ_TIME_LINE_NEW_MSG_ENTER_SCENE_NEW = 1;
		public static final int BIZ_TIME_LINE_NEW_MSG_ENTER_SCENE_ALL = 2;
	}

	/**
	 * Numbers repeat across the groups in this class; for example, SUB_CLICK_NODOT and
	 * SUB_CONTACT_CLICK are both 2. A value only has meaning next to the group prefix it was read
	 * with.
	 */
	public static final class BizEnterprise {
		public static final int CLICK_MENU = 1;
		public static final int CLICK_QRCODE = 2;
		public static final int CLICK_SHARE = 3;
		public static final int CLICK_SHOW_DISABLED = 4;
		public static final int CLICK_SET = 5;
		public static final int HELP_SCENE_CHAT = 3;
		public static final int HELP_SCENE_CONTACT = 1;
		public static final int HELP_SCENE_SESSION = 2;
		public static final int OP_TYPE_QUIT_MAIN_TO_CONTACT = 2;
		public static final int OP_TYPE_QUIT_MAIN_TO_SESSION = 1;
		public static final int SCENE_CHAT_EXT = 1;
		public static final int SUB_CLICK_HASDOT = 1;
		public static final int SUB_CLICK_NODOT = 2;
		public static final int SUB_CONTACT_CLICK = 2;
		public static final int SUB_SESSION_CLICK = 1;
		public static final int WW_OP_TYPE_CLICK = 1;
		/**
		 * The banner event numbers 1 to 3 overlap the op-type numbers of WW_OP_TYPE_*, so the two
		 * series must not be mixed in one field.
		 */
		public static final int WW_BANNER_SHOW = 1;
		public static final int WW_BANNER_CLICK = 2;
		public static final int WW_BANNER_DOWNLOAD = 3;
		public static final int WW_OP_TYPE_OPEN_APP = 2;
		public static final int WW_OP_TYPE_OPEN_DOWNLOAD = 3;
		public static final int WW_OP_TYPE_EXPOSE_INSTALLED = 4;
		public static final int WW_OP_TYPE_EXPOSE_UNINSTALLED = 5;
		public static final int WW_OP_TYPE_EXPOSE_SESSIONLIST = 6;
		public static final int NORMAL_SUB = 1;
		public static final int HOMEPAGE_SUB = 2;
		public static final int SCENE_WW_MAIN = 1;
		public static final int SCENE_WW_CHAT = 2;
		public static final int SCENE_WW_MAIN_BAR = 3;
		public static final int SCENE_WW_CHAT_BAR = 4;
		public static final int SCENE_WW_MAIN_MENU = 5;
		public static final int SCENE_WW_CHAT_MENU = 6;
	}

	public static final class AppBrandServiceChattingUI {
		public static final String KEY_EXPOSE_PARAMS = "app_brand_chatting_expose_params";
		public static final String KeyNeedDelThumb = "needDelThumb";
		public static final String KeyOutPagePath = "keyOutPagePath";
		public static final String KeySendMessageImg = "sendMessageImg";
		public static final String KeySendMessageLocalImg = "sendMessageLocalImg";
		public static final String KeySendMessagePath = "sendMessagePath";
		public static final String KeySendMessageTitle = "sendMessageTitle";
		public static final String KeyShowMessageCard = "showMessageCard";
		public static final String KEY_FROM_SCENE = "app_brand_chatting_from_scene";
		public static final int SCENE_FROM_MAINUI = 1;
		public static final int SCENE_FROM_APP_BRAND = 2;
	}

	public static final class AppBrandServiceConversationUI {
		/**
		 * The scene numbers 1 and 2 match those of the chatting screen, but the key string is
		 * different. A scene stored for one screen is not read by the other.
		 */
		public static final String KEY_FROM_SCENE = "app_brand_conversation_from_scene";
		public static final int SCENE_FROM_MAINUI = 1;
		public static final int SCENE_FROM_APP_BRAND = 2;
		public static final int SCENE_FROM_NOTIFICATION = 3;
	}

	public interface Card {
		public static class CardIndexUIConstants {
			public static final String KEY_SCENE = "KEY_SCENE";
			public static final int SCENE_ADD_CARD_FROM_QR_CODE = 1;
			public static final int SCENE_ADD_CARD_FROM_THIRD_APP = 2;
			public static final int SCENE_ADD_CARD_FROM_BIZ = 3;
			public static final int SCENE_ADD_CARD_FROM_CARD_STORE = 4;
			public static final int SCENE_ADD_FROM_WALLET = 5;
			/**
			 * SCENE_NORMAL is 0, which is also the default value of an int field in Java, unlike
			 * the add-card scenes, which are 1 to 5.
			 */
			public static final int SCENE_NORMAL = 0;
		}
	}

	public interface CardAcceptCardListUI {
		public static final String KEY_TEMPLATE_ID = "key_template_id";
	}

	public interface CardAddEntranceUI {
		public int RESULT_CANCEL = 1;
		public int RESULT_FAILD = 2;
		public String KEY_CONSUMDE_CARD_ID = "key_consumed_card_id";
		public String KEY_IN_CARD_LIST = "key_in_card_list";
		public String KEY_TEMPLATE_ID = "key_template_id";
		public String KEY_RESULT_CODE = "result_code";
		public String KEY_OUT_CARD_LIST = "card_list";
		public String KEY_FROM_SCENE = "key_from_scene";
		public String KEY_SIGN = "key_sign";
		public String KEY_JS_URL = "js_url";
		public String KEY_SRC_USERNAME = "src_username";
		public String KEY_STASTIC_SCENE = "key_stastic_scene";
		public String KEY_FROM_APPBRAND_TYPE = "key_from_appbrand_type";
		public String KEY_PACKAGE_NAME = "key_package_name";
	}

	public interface CardConsumeSuccessUI {
		/**
		 * The scene values start at 0, which is also the default value of an unset int field in
		 * Java.
		 */
		public int SCENE_FROM_CODE_CONSUMED_UI = 0;
		public int SCENE_FROM_JS = 1;
		public int SCENE_FROM_MSG_UI = 2;
		public String KEY_CARD_ID = "key_card_id";
		public String KEY_CONSUMDE_CARD_ID = "key_consumed_card_id";
		public String KEY_FROM_SCENE = "key_from_scene";
		/**
		 * Lookups by string are case-sensitive, so the capital C in "key_consumed_Code" must match
		 * exactly on both the writing and the reading side.
		 */
		public String KEY_CONSUMED_CODE = "key_consumed_Code";
	}

	public interface CardDetailUI {
		public String KEY_TEMPLATE_ID = "key_template_id";
		public String KEY_CARD_ID = "key_card_id";
		public String KEY_CARD_LIST = "card_list";
		public String KEY_CARD_TP_ID = "key_card_tp_id";
		public String KEY_CODE = "key_code";
		public String KEY_IS_SMS_ADD_CARD = "key_is_sms_add_card";
		public String KEY_IS_SHARE_CARD = "key_is_share_card";
		public String KEY_CARD_EXT = "key_card_ext";
		/**
		 * This is "key_card_git_info", not "key_gift_into" as in the gift image, receive and video
		 * screens. Despite the shared field name, a value stored under one of these keys is not
		 * found under the other.
		 */
		public String KEY_CARD_GIFT_INFO = "key_card_git_info";
		public String KEY_MSG_ID = "key_msg_id";
		public String KEY_CARD_INFO = "key_card_info";
		public String KEY_SRC_USERNAME = "src_username";
		public String KEY_CONSUMDE_CARD_ID = "key_consumed_card_id";
		public String KEY_FROM_APPBRAND_TYPE = "key_from_appbrand_type";
		public String KEY_CARD_APP_MSG = "key_card_app_msg";
		public String KEY_FROM_SCENE = "key_from_scene";
		public String KEY_PREVIOUS_SCENE = "key_previous_scene";
		public String KEY_RESULT_MSG = "result_msg";
		public String KEY_JS_URL = "js_url";
		public String KEY_STASTIC_SCENE = "key_stastic_scene";
	}

	public interface CardGiftAcceptUI {
		public int KEY_CURRENT_VERSION = 1;
		public String KEY_CHATROOM_NAME = "key_chatroom_name";
		public String KEY_FROM_USER_NAME = "key_from_user_name";
		public String KEY_ORDER_ID = "key_order_id";
		public String KEY_BIZ_UIN = "key_biz_uin";
	}

	public interface CardGiftImageUI {
		public String KHeight = "img_height";
		public String KWidth = "img_width";
		public String KLeft = "img_left";
		public String KTop = "img_top";
		/**
		 * The gift image, receive and video screens all use the string "key_gift_into". A value
		 * stored under this key by any of them is read back by the other two.
		 */
		public String KEY_CARD_GIFT_INFO = "key_gift_into";
	}

	public interface CardGiftReceiveUI {
		public String KEY_BIZ_UIN = "key_biz_uin";
		public String KEY_FROM_GROUP_CHATROOM = "key_from_group_chat_room";
		public String KEY_ORDER_ID = "key_order_id";
		public String KEY_CARD_GIFT_INFO = "key_gift_into";
	}

	public interface CardGiftVideoUI {
		public String KHeight = "img_height";
		public String KWidth = "img_width";
		public String KLeft = "img_left";
		public String KTop = "img_top";
		public String KEY_VIDEO_PATH = "key_video_path";
		public String KEY_IS_MUTE = "key_is_mute";
		public String KEY_CARD_GIFT_INFO = "key_gift_into";
	}

	public interface CardHomePageUI {
		public String KEY_HOME_PAGE_FROM_SCENE = "key_home_page_from_scene";
	}

	public interface CardListSelectedUI {
		public String KEY_TIME_STAMP = "time_stamp";
		public String KEY_SIGN_TYPE = "sign_type";
		public String KEY_NONCE_STR = "nonce_str";
		public String KEY_CARD_SIGN = "card_sign";
		public String KEY_SHOP_ID = "shop_id";
		public String KEY_APP_ID = "app_id";
		public String KEY_CARD_TP_ID = "card_tp_id";
		public String KEY_CAN_MULTI_SELECT = "can_multi_select";
		public String KEY_CARD_TYPE = "card_type";
		public String KEY_CHOOSE_CARD_INFO = "choose_card_info";
		public String KEY_CHOOSE_INVOICE_INFO = "choose_invoice_info";
		public String KEY_FROM_SCENE = "key_from_scene";
		public String KEY_PACKAGE_NAME = "key_package_name";
		/**
		 * This constant is a value, not a key: the literal "INVOICE" is compared as a
		 * case-sensitive string. Note that KEY_CARD_TYPE here is "card_type", while the share-card
		 * list uses "key_card_type".
		 */
		public String KEY_CARD_TYPE_INVOICE = "INVOICE";
	}

	public interface CardViewEntranceUI {
		public String KEY_CARD_LIST = "card_list";
		public String KEY_TEMPLATE_ID = "key_template_id";
		public String KEY_FROM_SCENE = "key_from_scene";
		public String KEY_FROM_APPBRAND_TYPE = "key_from_appbrand_type";
	}

	public interface CardViewUI {
		public int VIEW_TYPE = 0;
		public int GIFT_TYPE = 1;
		public String KEY_VIEW_TYPE = "view_type";
		public String KEY_TEMPLATE_ID = "key_template_id";
		public String KEY_CARD_LIST = "card_list";
		public String KEY_USER_NAME = "user_name";
		public String KEY_PREVIOUS_SCENE = "key_previous_scene";
		public String KEY_FROM_APPBRAND_TYPE = "key_from_appbrand_type";
	}

	public interface ShareCardListUI {
		public String KEY_CARD_TYPE = "key_card_type";
		public String KEY_FROM_SCENE = "key_from_scene";
		public String KEY_LAYOUT_BUFF = "key_layout_buff";
	}

	public interface NearLifeUI {
		public String GET_CITY = "get_city";
		public String GET_CUR_ACCURACY = "get_accuracy";
		public String GET_CUR_IS_MARS = "get_is_mars";
		public String GET_CUR_LAT = "get_cur_lat";
		public String GET_CUR_LNG = "get_cur_lng";
		public String GET_CUR_LOCTYPE = "get_loctype";
		public String GET_LAT = "get_lat";
		public String GET_LNG = "get_lng";
		public String GET_POI_ADDRESS = "get_poi_address";
		public String GET_POI_CLASSIFY_ID = "get_poi_classify_id";
		public String GET_POI_CLASSIFY_TYPE = "get_poi_classify_type";
		public String GET_POI_INFO_URL = "get_poi_info_url";
		public String GET_POI_ITEM_BUF = "get_poi_item_buf";
		public String GET_POI_NAME = "get_poi_name";
		public String GET_POI_SCALE = "get_poi_scale";
		public String GET_POI_SHOWFLAG = "get_poi_showflag";
		public String GET_PRECI = "get_preci";
		public String LAT_LONG_LIST = "lat_long_list";
		public String NEAR_SCENE = "near_life_scene";
		public String POI_CATEGORY = "poi_category";
		public String POI_REPORT_CTX = "location_ctx";
		public String POI_REPORT_ENTRY_TIME = "entry_time";
		public String POI_REPORT_FIRST_START_TIME = "first_start_time";
		public String POI_REPORT_FIRST_SUCCTAMP = "firstSuccStamp";
		public String POI_REPORT_INDEX = "report_index";
		public String POI_REPORT_LAT_SUCCSTAMP = "lastSuccStamp";
		public String POI_REPORT_REQLOADCNT = "reqLoadCnt";
		public String POI_REPORT_REQUEST_ID = "request_id";
		public String POI_REPORT_SEARCH_ID = "search_id";
	}

	public interface UnidirectFriendBannerKV {
		public int SHOW = 1;
		public int CLICK_AVATAR = 2;
		public int CLICK_ADD = 3;
		public int CLICK_PROFILE_ADD = 4;
	}

	public interface ContactsSyncService {
		/**
		 * Each MIME type follows Android's "vnd.android.cursor.item/" form for single-row items.
		 * These strings mark data rows, so changing one leaves rows written with the old string
		 * unmatched.
		 */
		public static final String CHATTING_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile";
		public static final String CHATTING_FROM_PHONE_NUM_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.phonenum";
		public static final String TIME_LINE_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.plugin.sns.timeline";
		public static final String CHATTING_VOICE_ACTION_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voiceaction";
		public static final String CHATTING_VOIP_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip";
		public static final String CHATTING_VOIP_VIDEO_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video";
	}

	/**
	 * This inner class is not static, yet its fields are compile-time constants, so they are still
	 * read as ResourcesExceedUI.TYPE_IMG without an outer instance.
	 */
	public class ResourcesExceedUI {
		public static final int TYPE_VIDDEO = 0;
		public static final int TYPE_IMG = 1;
		public static final int TYPE_APPMSG = 2;
		public static final String VIEW_TYPE = "clean_view_type";
	}

	public static interface Record {
		public static final String KEY_DATA_ID = "record_data_id";
		public static final String KEY_RECORD_XML = "record_xml";
		/**
		 * The string "from_scene" has no "key_" prefix, so it is a different key from the
		 * "key_from_scene" used by the card screens.
		 */
		public static final String KEY_FROM_SCENE = "from_scene";
		public static final String KEY_MSG_ID = "message_id";
		public static final String KEY_SHOW_SHARE = "record_show_share";
		public static final String KEY_BIGAPPMSG = "big_appmsg";
	}

	public interface MallProductConstants {
		public static final String KEY_PRODUCT_ID = "key_product_id";
		public static final String KEY_SOURCE_URL = "key_source_url";
		public static final String KEY_PRODUCT_INFO = "key_product_info";
		public static final String KEY_PRODUCT_SCENE = "key_product_scene";
		public static final String KEY_GO_FINISH = "key_go_finish";
		public static final int PRODUCT_INFO_SCENE_CHATTING = 1;
		public static final int PRODUCT_INFO_SCENE_TIMELINE = 2;
		public static final int PRODUCT_INFO_SCENE_JSAPI = 3;
		public static final int PRODUCT_INFO_SCENE_FAV = 4;
		public static final int PRODUCT_INFO_SCENE_ORDER_HISTORY = 5;
		public static final int PRODUCT_INFO_SCENE_PRODUCT_RECOMMEND = 6;
		public static final int PRODUCT_INFO_SCENE_SCAN = 7;
		public static final int PRODUCT_INFO_SCENE_EXTERNAL_JSAPI = 8;
		public static final int PRODUCT_INFO_SCENE_SHAKE_TV = 9;
		public static final int PRODUCT_INFO_SCENE_STORE_MYSELF = 10;
		public static final int PRODUCT_INFO_SCENE_STORE_FRIEND = 11;
		public static final int PRODUCT_INFO_SCENE_SCAN_PRODUCT = 12;
	}

	public interface Location {
		public static final String ERRMSG_NOT_STARTED = "err_not_started";
		public static final String FROM_WHERE_SHARE = "fromWhereShare";
		public static final String KEY_ADDR = "key_pick_addr";
		public static final String KEY_REMARK_RESULT = "key_remark_result";
		public static final String KEY_TAGS_RESULT = "key_tags_result";
		public static final int TYPE_SEND = 0;
		public static final int TYPE_NORMAL_VIEW = 1;
		public static final int TYPE_FAV_VIEW = 2;
		public static final int TYPE_FAV_POST = 3;
		public static final int TYPE_RESUME_SHARE = 6;
		/**
		 * The TYPE_* values skip 4 and 5, so a switch over these constants does not cover every
		 * integer from 0 to 9.
		 */
		public static final int TYPE_SNS_VIEW = 7;
		public static final int TYPE_PICK_LOCATION = 8;
		public static final int TYPE_NEAR_VIEW = 9;

		public interface POIConstants {
			public static final String KEY_GET_LOCATION_TYPE = "key_get_location_type";
			/**
			 * The string "view_type_key" differs from the "view_type" used in CardViewUI, so the
			 * two view-type values never collide.
			 */
			public static final String KEY_VIEW_TYPE = "view_type_key";
			public static final int VIEW_TYPE_NORMAL = 0;
			public static final int VIEW_TYPE_POI = 1;
		}

		public interface ShareEnterConstants {
			/**
			 * These values are matched as exact strings. Their lowercase field names do not change
			 * that they are constants.
			 */
			public static final String enterFromMessage = "fromMessage";
			public static final String enterFromBanner = "fromBanner";
			public static final String enterFromPluginLocation = "fromPluginLocation";
			public static final String enterFromPluginTalk = "fromPluginTalk";
			public static final String enterFromTrackButton = "fromTrackButton";
		}
	}
}
