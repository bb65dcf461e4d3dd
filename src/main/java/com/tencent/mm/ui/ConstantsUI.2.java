package com.tencent.mm.ui;

/**
 * Holds only compile-time constants, and javac copies such values into the code that uses them. A
 * changed value takes effect only in callers recompiled against it. Each nested type groups the
 * extra keys and codes for one screen, and the sending and receiving side must use the same
 * constant. Fields declared inside the interfaces are implicitly public static final.
 */
public final class ConstantsUI {

	public interface WalletLqtSaveFetchUI {
		final static String KEY_MODE = "lqt_save_fetch_mode";
		final static String KEY_LQT_BALANCE = "lqt_balance";
		final static String KEY_PROFILE_WORDING = "lqt_profile_wording";
		final static String KEY_ACCOUNT_TYPE = "lqt_account_type";
		final static String KEY_FUND_CODE = "lqt_save_fund_code";
		final static String KEY_FUND_SPID = "lqt_fund_spid";
		final static String KEY_IS_SHOW_PROTOCOL = "lqt_is_show_protocol";
		final static String KEY_IS_AGREE_PROTOCOL = "lqt_is_agree_protocol";
		final static String KEY_LQT_PROTOCOL_LIST = "lqt_protocol_list";
		final static String KEY_REDEEM_INVALID_AMOUNT_HINT = "lqt_redeem_invalid_amount_hint";
		final static String KEY_MAX_REDEEM_AMOUNT = "lqt_max_redeem_amount";
		/**
		 * MODE_SAVE and MODE_FETCH are 1 and 2. Neither is 0, so no mode constant is 0.
		 */
		final static int MODE_SAVE = 1;
		final static int MODE_FETCH = 2;
	}

	public interface WalletLqtSimpleCheckPwdUI {
		final static String KEY_ENC_PWD = "lqt_enc_pwd";
	}

	/**
	 * KEY_ENC_PWD here is "lqt_fetch_enc_pwd", not the "lqt_enc_pwd" of WalletLqtSimpleCheckPwdUI.
	 * A result written under one name cannot be read back with the other.
	 */
	public interface WalletLqtCheckPwdInputDialogUI {
		final static String KEY_ENC_PWD = "lqt_fetch_enc_pwd";
		final static String KEY_TITLE = "lqt_fetch_pwd_title";
		final static String KEY_MONEY = "lqt_fetch_pwd_money";
		final static String KEY_REDEEM_LIST_ID = "lqt_redeem_listid";
	}

	public interface WalletLqtDetailUI {
		final static int ACCOUNT_TYPE_LQT = 1;
		final static int ACCOUNT_TYPE_LQB = 2;
		/**
		 * Same field name as WalletLqtSaveFetchUI.KEY_ACCOUNT_TYPE but a different string, so the
		 * two keys are not interchangeable.
		 */
		final static String KEY_ACCOUNT_TYPE = "key_account_type";
	}

	public interface SelectRemittanceContactUI {
		/**
		 * SCENE_DEFAULT is 0, the value an unset int field holds.
		 */
		final static int SCENE_DEFAULT = 0;
		final static int SCENE_AA = 1;
		final static String KEY_FROM_SCENE = "key_from_scene";
	}

	public interface NativeOauth {
		final static String KEY_FULL_URL = "full_url";
		final static String KEY_DATA = "data";
		final static String KEY_HEAD_IMG = "head_img";
		final static String KEY_WORDING = "wording";
	}

	public interface FaceTransStubUI {
		final static String KEY_SCENE = "scene";
		final static String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";
		final static String KEY_EXTRAS = "KEY_EXTRAS";
		final static String KEY_PACKAGE = "package";
		final static String KEY_PACKAGE_SIGN = "packageSign";
		final static String KEY_OTHERVERIFYTITLE = "otherVerifyTitle";
	}

	public interface FaceTransparentStubUI {
		/**
		 * Same strings as FaceTransStubUI's request-code and extras keys, so an extras bundle
		 * built for one stub reads the same under the other.
		 */
		final static String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";
		final static String KEY_EXTRAS = "KEY_EXTRAS";
	}

	/**
	 * Declared as a final class rather than an interface, so its fields carry explicit public
	 * static final modifiers. Reads are the same either way.
	 */
	public static final class ShareToFacebookRedirectUI {
		public static final String KEY_TITLE = "title";
		public static final String KEY_DIGEST = "digest";
		public static final String KEY_IMG = "img";
		public static final String KEY_LINK = "link";
	}

	public interface WebViewDownloadUI {
		final static String KEY_APPID = "appid";
		final static String KEY_PAGE_URL = "page_url";
		final static String KEY_ALTERNATIVE_URL = "alternative_url";
		final static String KEY_PAGE_SCENE = "page_scene";
		final static String KEY_TASK_NAME = "task_name";
		final static String KEY_TASK_URL = "task_url";
		final static String KEY_TASK_SIZE = "task_size";
		final static String KEY_FILETYPE = "fileType";
		final static String KEY_EXTINFO = "extInfo";
		final static String KEY_PACKAGE_NAME = "package_name";
		final static String KEY_FILE_MD5 = "file_md5";
		final static String KEY_TITLE = "title";
		final static String KEY_THUMB_URL = "thumb_url";
	}

	public static final class WalletSelectProfessionUI {
		public static final String KEY_PROFESSION_LIST = "key_profession_list";
		public static final String KEY_SELECT_PROFESSION = "key_select_profession";
	}

	public static final class CollectBillUI {
		public static final String KEY_FROM_SCENE = "key_from_scene";
		public static final String KEY_TIMESTAMP = "key_timestamp";
		public static final String KEY_TYPE = "key_type";
		/**
		 * These are int values, not keys, despite the KEY_ prefix. They run contiguously from 0 to
		 * 2.
		 */
		public static final int KEY_SCENE_COLLECT = 0;
		public static final int KEY_SCENE_MSG = 1;
		public static final int KEY_SCENE_BILL_LIST = 2;
	}

	public interface FTSSearchTabWebViewUI {
		final static String KEY_SEARCH_INPUT_HINT = "key_search_input_hint";
	}
	
	public interface AppBrandRecommendCategoryListUI {
		final static String KEY_CATEGORY_ID = "category_id";
		final static String KEY_CATEGORY_NAME = "category_name";
		/**
		 * The value is the upper-case "KEY_FROM_SCENE". Bundle keys are case-sensitive, so it does
		 * not match the "key_from_scene" used by the other screens here.
		 */
		final static String KEY_SCENE = "KEY_FROM_SCENE";
	}



	public interface AppBrandIDCardUI {
		final static String KEY_APPID = "intent_appid";
		final static String KEY_CATEGORY_ID = "intent_category_id";
		final static String KEY_AUTH_TOKEN = "intent_auth_token";
		final static String KEY_AUTH_TYPE = "intent_auth_type";
		final static String KEY_ERR_CODE = "intent_err_code";
		final static String KEY_ERR_MSG = "intent_err_msg";
		/**
		 * Listed with 2 before 1; only the values matter, not the declaration order.
		 */
		final static int AUTH_TYPE_PHONENUMBER = 2;
		final static int AUTH_TYPE_REALAUTH = 1;
	}

	public interface AppBrandSearchUI {
		final static String KEY_SESSION_ID = "key_session_id";
		final static String KEY_NEARBY_URL = "key_nearby_url";
		final static String KEY_SEARCH_PLACE_HOLDER = "key_search_place_holder";
		final static String KEY_NEARBY_LIST_ID = "key_nearby_list_id";
		final static String KEY_ALPHA_IN = "key_alpha_in";
	}

	public interface AppBrandProfileUI {
		final static String KEY_USERNAME = "key_username";
		final static String KEY_FROM_SCENE = "key_from_scene";
		final static String KEY_SCENE_NOTE = "key_scene_note";
		final static String KEY_START_FROM_RECOMMEND_RECOMMEND_NOTE = "key_start_from_recommend_recommend_note";
		final static String KEY_EXPOSED_PARAMS = "key_scene_exposed_params";
		final static String KEY_CAN_SWIPE_BACK = "key_can_swipe_back";
		final static String KEY_EXTRA_BUNDLE = "key_extra_bundle";
	}

	public static final class WxaBindBizInfoUI {
		public final static String APP_ID = "app_id";
		public final static String WXA_ENTRY_INFO_LIST = "wxa_entry_info_list";
	}

	public static final class WebWXLogoutUI {
		public final static String INTENT_KEY_ONLINE_VERSION = "intent.key.online_version";
	}

	public interface ServiceNotifySettingsUI {
		final static String TITLE = "title";
		final static String MODE = "mode";
		/**
		 * MODE_NORMAL is 0, the value an unset int field holds. MODE_WXA_TEMP_SESSION is the only
		 * other mode.
		 */
		final static int MODE_NORMAL = 0;
		final static int MODE_WXA_TEMP_SESSION = 1;
		final static String SCENE_ID = "scene_id";
	}

	/**
	 * KEY_ITEM_OFFSET and KEY_ITEM_POSITION are the same strings as PaylistAAUI's, so both screens
	 * read and write the same extras under these names.
	 */
	public static final class AAQueryListUI {
		public static final String KEY_ITEM_OFFSET = "item_offset";
		public static final String KEY_ITEM_POSITION = "item_position";
		public static final String KEY_CLOSE_AA = "close_aa";
	}

	public static final class BioHelperUI {
		/**
		 * TYPE_VOICEPRINT is 0, the value an unset int field holds, so an unset type field reads
		 * the same as voiceprint.
		 */
		public static final int TYPE_VOICEPRINT = 0;
		public static final int TYPE_FACE = 1;
		public static final String KUsername = "Kusername";
		public static final String KVertifyKey = "Kvertify_key";
		public static final String KVoiceHelpUrl = "KVoiceHelpUrl";
		public static final String KVoiceHelpWording = "KVoiceHelpWording";
		public static final String KVoiceHelpCode = "KVoiceHelpCode";
		public static final String KEY_TYPE = "k_type";

	}

	public static final class LaunchAAByPersonAmountSelectUI {
		public static final String KEY_MAX_USERNUMBER = "maxUserNumber";
		public static final String KEY_MAX_PERAMOUNT = "maxPerAmount";
		public static final String KEY_CHATROOM = "chatroom";
		public static final String KEY_SELECT_RESULT = "selectUI";
		public static final String KEY_OLD_AMOUNT_DATA = "oldAmountData";
		public static final String KEY_MAX_TOTAL_AMOUNT = "maxTotalAmount";
	}

	public static final class AASelectContactUI {
		public static final String KEY_MAX_SELECT_NUM = "max_select_num";
		public static final String KEY_SELECT_TYPE = "select_type";
		/**
		 * Select types start at 1, so no constant here is 0.
		 */
		public static final int SELECT_TYPE_BY_MONEY = 1;
		public static final int SELECT_TYPE_BY_PERSON_PAYER = 2;
		public static final int SELECT_TYPE_BY_PERSON_RECEIVER = 3;
	}

	public static final class AAConfirmReceiveUI {
		public static final String KEY_CHATROOM = "chatroom";
		public static final String KEY_OUT_TRADE_NO = "outTradeNo";
		public static final String KEY_ENTER_SCENE = "enter_scene";
		public static final String KEY_PAYER = "payer";
		public static final String KEY_LAUNCHER_USERNAME = "launcher_user_name";
		public static final String KEY_SEQ = "seq";
		public static final String KEY_BILL_NO = "bill_no";
		/**
		 * SCENE_C2C has the same value (1) as PaylistAAUI.SCENE_C2C, but 2 stands for a different
		 * scene in each class.
		 */
		public static final int SCENE_C2C = 1;
		public static final int SCENE_TAMPLATE = 2;
	}

	public static final class CheckAAMoneyFlowUI {
		public static final String KEY_CHATROOM = "chatroom";
		public static final String KEY_LAUNCHER_USERNAME = "launcher_user_name";
		public static final String KEY_BILL_NO = "bill_no";
	}

	public static final class PaylistAAUI {
		public static final String KEY_ENTER_SCENE = "enter_scene";
		public static final String KEY_CHATROOM = "chatroom";
		public static final String KEY_ITEM_POSITION = "item_position";
		public static final String KEY_ITEM_OFFSET = "item_offset";
		public static final String KEY_LAUNCHER_USERNAME = "launcher_user_name";
		public static final String KEY_BILL_NO = "bill_no";
		public static final String KEY_SIGN = "key_sign";
		public static final String KEY_VER = "key_ver";
		/**
		 * These scene numbers differ from LaunchAAUI's: wallet is 4 here and 2 there. A scene int
		 * must be read against the screen that defines it.
		 */
		public static final int SCENE_C2C = 1;
		public static final int SCENE_QUERY_LIST = 2;
		public static final int SCENE_SYS_MSG = 3;
		public static final int SCENE_WALLET = 4;
		public static final int SCENE_TEMPLATE_JSAPI = 5;
	}

	public interface MMSightEditUI {
		final static String KEY_VIDEO_PARA = "key_video_para";
		final static String KEY_VIDEO_PATH = "key_video_path";
		final static String KEY_NEED_CLIP_VIDEO_FIRST = "key_need_clip_video_first";
	}

	public interface SightCaptureUI {
		/**
		 * Encoder, camera and mode values each start their own numbering, so equal ints across
		 * these groups carry unrelated meanings.
		 */
		final static int ENCODER_FFMPEG = 3;
		final static int ENCODER_MEDIACODEC_BIG_RATE = 2;
		final static int ENCODER_MEDIACODEC = 1;
		final static int FRONT_CAMERA = 1;
		final static int BACK_CAMERA = 2;
		final static int MODE_SIGHT_AND_PICTURE = 0;
		final static int MODE_SIGHT = 1;
		final static int MODE_PICTURE = 2;
		final static int SCENE_CHATTING = 1;
		final static int SCENE_SNS = 2;
		final static int SCENE_JSAPI = 3;
		final static int SCENE_FAV = 4;
		/**
		 * 512 lies outside the 1 to 4 run of the other scenes, so a range test over 1 to 4 does
		 * not include it.
		 */
		final static int SCENE_SNS_FROM_GALLERY = 512;
		final static String KEY_SIGHT_PARAMS = "KEY_SIGHT_PARAMS";
		final static String KEY_REQ_RESULT = "key_req_result";
	}

	public interface VideoSegmentUI {

		final static String KEY_VIDEO_PATH = "key_video_path";
	}

	public static final class LaunchAAUI {
		public static final String KEY_ENTER_SCENE = "enter_scene";
		public static final String KEY_CHATROOM_NAME = "chatroom_name";
		public static final String KEY_MSG_ID = "msg_id";
		/**
		 * Scenes run contiguously from 1 to 3.
		 */
		public static final int SCENE_CHATTING_PLUGIN = 1;
		public static final int SCENE_WALLET = 2;
		public static final int SCENE_PAYLIST = 3;
	}

	public interface AppBrandRedirectUI {
		final static String KFromScene = "key_from_scene";
		/**
		 * SCENE_FROM_GET_PHONE_NUMBER is 0, the value an unset int field holds.
		 */
		final static int SCENE_FROM_GET_PHONE_NUMBER = 0;
	}

	public interface AppBrandUI {
		final static String KSysConfig = "key_appbrand_sys_config";
		final static String KStatObj = "key_appbrand_stat_object";
		final static String KInitConfig = "key_appbrand_init_config";
		final static String kBringUIToFrontFromTaskBaseByTaskTopUI = "key_appbrand_bring_ui_to_front_from_task_Base_by_task_top_ui";
		final static String KBringUIToFront = "key_appbrand_bring_ui_to_front";
		final static String KForceFullscreen = "key_appbrand_force_fullscreen";
		final static String KScope = "key_scope";
		final static String Result_KMiniProgramNavigateBackResult = "result_key_mini_program_navigate_back_result";
	}

	public static class FaceDetectMp {
		public final static String KEY_APP_ID = "k_app_id";
		public final static String KEY_FEEDBACK_URL = "key_feedback_url";
		public final static String KEY_FEEDBACK_URL_PARAMS = "key_feedback_url";
		public final static String HARDCODE_FEEDBACK_URL = "http://support.example/product/19936";
		public final static String CheckAliveTypeResponse = "check_alive_type_response";
		public final static String Check_Alive_Type = "check_alive_type";
		public final static String KEY_FACE_PICTURE_VERIFY_REQUEST_JSON_STRING = "request_verify_pre_info";
		public final static String KEY_JSAPI_FACE_DETECT_IS_NEED_VIDEO = "is_need_vedio";
		public final static String KEY_FROM_SCENE = "k_from_scene";
		public final static String LightThreshold = "mLight_threshold";
	}

	public interface FaceDetectUI {
		/**
		 * Server scenes run contiguously from 0 to 5.
		 */
		int FACE_DETECT_SERVER_SCENE_LOGIN_REG = 0;
		int FACE_DETECT_SERVER_SCENE_LOGIN_COMPARE = 1;
		int FACE_DETECT_SERVER_SCENE_MP = 2;
		int FACE_DETECT_SERVER_SCENE_REG_RSA = 3;
		int FACE_DETECT_SERVER_SCENE_LOGIN_DOUBLE_CHECK = 4;
		int FACE_DETECT_SERVER_SCENE_SUBAPP = 5;
		/**
		 * The PURPOSE_ values 1, 2 and 4 each have exactly one bit set, and no two share a bit.
		 */
		int PURPOSE_REG = 1;
		int PURPOSE_COMPARE = 2;
		int PURPOSE_JSAPI = 4;
		/**
		 * RESULT_OK is 0. The other results reuse the one-bit values 1, 2 and 4 of the matching
		 * PURPOSE_ constants.
		 */
		int RESULT_OK = 0;
		int RESULT_REG_OK = 1;
		int RESULT_COMPARE_OK = 2;
		int RESULT_JSAPI_OK = 4;
		String KFaceLoginAuthPwd = "KFaceLoginAuthPwd";
		int KLFaceLoginReq = 1025;
		String KEY_APP_ID = "key_app_id";
		String KEY_SHOW_ERR_MSG = "show_err_msg";
		String KEY_ERR_TYPE = "err_type";
		String KEY_ERR_CODE = "err_code";
		String KEY_ERR_MSG = "err_msg";
		String KEY_FACE_MOTION_ALL = "key_motion_all";
		String KEY_FACE_MOTION_ID = "key_motion_id";
		String KEY_FACE_MOTION_TIME = "key_motion_time";
		String KEY_CAPTURE_BITMAP = "key_caputure_bitmap";
		String KEY_PURPOSE = "k_purpose";
		String KEY_CHECK_ALIVE_FLAG = "check_alive_flag";
		String KEY_FACE_IMAGE_WIDTH = "key_face_image_width";
		String KEY_FACE_IMAGE_HEIGHT = "key_face_image_height";
		String KEY_FACE_IMAGE_ROTATE_ANGLE = "key_face_image_rotate_angle";

		String KEY_FACE_IMAGE_DATA = "key_face_image_data";
		String KEY_FACE_IMAGE_DEPTH = "key_face_image_depth";
		String KEY_FACE_IMAGE_TYPE = "key_face_image_type";

		String KEY_FACE_VOICE_DATA = "key_face_frame_image_data";

		String KEY_FACE_RESULT_SIDEDATA = "key_face_result_sidedata";
		String KEY_FACE_RESULT_CODE = "key_face_result_code";
		String KEY_FACE_RESULT_DATA = "key_face_result_data";
		String KEY_FACE_RESPONSE_TOKEN_STRING_REG = "faceregister_ticket";
		String KEY_FACE_RESPONSE_TOKEN_STRING_LOGIN = "faceverify_ticket";
		String KEY_FACE_RESPONSE_TOKEN_STRING_NORMAL = "verify_result";
		String KEY_PARCELABLE_REPORTER = "key_parcelable_reporter";
		String KEY_SERVER_SCENE = "k_server_scene";
		String KEY_REPORTER_BUNDLE = "key_reporter_bundle";
		String KEY_USER_NAME = "k_user_name";
		String KEY_NEED_SIGNATURE = "k_need_signature";
		String KEY_TICKET = "k_ticket";
		String KEY_TOKEN = "token";
		String KEY_BIO_ID = "k_bio_id";
		String KEY_BIO_CONFIG = "k_bio_config";
		String KEY_BIO_DATA_HEAD = "key_bio_data_head";
		String KEY_BIO_DATA_BODY = "key_bio_data_body";
		String KEY_IS_CHECK_DYNAMIN_CONFIG = "is_check_dyncfg";
		String KEY_FACE_RESULT_FILE_PATH = "key_face_result_file_path";
		String KEY_CLICK_OTHER_BTN = "click_other_verify_btn";
		String KEY_FACE_SERVICE_CONNECTION_FROM = "key_face_service_connection_from";
		String KEY_IS_NEED_VIDEO = "key_is_need_video";
		String KEY_FUNCTION_NAME = "key_function_name";
		String KEY_BUSINESS_TYPE = "key_business_type";
		/**
		 * No constant in this group is 0, so 0 never names either connection source.
		 */
		int KEY_FACE_SERVICE_CONNECTION_FROM_MM = 1;
		int KEY_FACE_SERVICE_CONNECTION_FROM_TOOLS = 2;

		interface JsapiErrCode {
			int ERR_OK = 0;
			/**
			 * ERR_MIN sits one below the first error code. Every non-zero code lies in 90100 to
			 * 90199, so a test of greater than ERR_MIN and at most ERR_USER_SYSTEM_ERROR covers
			 * them all.
			 */
			int ERR_MIN = 90099;
			int ERR_USER_CANCELLED = 90100;
			int ERR_PERMISSION_NOT_GRANTED = 90101;
			int ERR_LIB_FAILED = 90102;
			int ERR_CDN_FAILED = 90103;
			int ERR_FACE_GET_CONFIG_FAILED = 90104;
			int ERR_GET_CONFIRM_DATA_FAILED = 90105;
			int ERR_CAMERA_FAILED = 90106;
			int ERR_USER_DETECT_TIME_OUT = 90107;
			int ERR_USER_DETECT_TRACK_FAILED = 90108;
			int ERR_USER_NOT_SUPPORT_FACE_DETECT = 90109;
			/**
			 * 90199 is the top of the range. It is not the next number after 90109, so codes 90110
			 * to 90198 are unassigned.
			 */
			int ERR_USER_SYSTEM_ERROR = 90199;
		}
	}

	public interface VoipCSMainUI {
		static final String KEY_CALL_TYPE = "voipCSType";
		static final String KEY_CALL_SCENE = "voipCSScene";
		static final String KEY_BIZ_ID = "voipCSBizId";
		static final String KEY_SHOW_OTHER = "voipCSShowOther";
		static final String KEY_VOIP_CS_CONTEXT = "voipCSContext";
		static final String KEY_AVATAR_URL = "voipCSAvatarUrl";
		static final String KEY_APPID = "voipCSAppId";
		static final String KEY_ALLOW_BACK_CAMERA = "voipCSAllowBackCamera";
		static final String KEY_LAUNCH_FROM_APPBRAND = "launch_from_appbrand";
	}

	public interface AutoLoginActivity {
		final static String KEY_AUTO_LOGIN_WIZARD_EXIT = "key_auto_login_wizard_exit";
	}

	public interface WalletPayOrCollectUI {
		/**
		 * The only channel value defined here.
		 */
		final static int CHANNEL_REALNAME_GUIDE_QUERY = 1;
	}

	public interface SwitchRealnameVerifyModeUI {
		public static final String KEY_ENTRY_SCENE = "entry_scene";
		public static final String KEY_CACHE_TIMESTAMP = "timestamp";
		public static final String KEY_CACHE_CACHETIME = "cache_time";
		public static final String KEY_CACHE_QUESTION_ANSWER_SWITCH = "question_answer_switch";
		public static final String KEY_CACHE_QUESTION_ANSWER_URL = "question_answer_url";
		public static final String KEY_CACHE_BIND_CARD_VERIFY_SUBTITLE = "bindCardVerifySubtitle";
		public static final String KEY_CACHE_IS_SHOW_BIND_ID = "isShowBindId";
		public static final String KEY_CACHE_BIND_CARD_VERIFY_TITLE = "bindCardVerifyTitle";
		public static final String KEY_CACHE_BIND_CARD_VERIFY_ALERT_VIEW_CONTENT = "bindCardVerifyAlertViewContent";
		public static final String KEY_CACHE_BIND_CARD_VERIFY_ALERT_VIEW_RIGHT_BTN_TXT = "bindCardVerifyAlertViewRightBtnTxt";
		public static final String KEY_CACHE_IS_SHOW_BIND_CARD_VERIFY_ALERT_VIEW = "isShowBindCardVerifyAlertView";
		public static final String KEY_CACHE_IS_SHOW_BIND_CARD_VERIFY = "isShowBindCardVerify";
		public static final String KEY_CACHE_BINDCARD_SUB_TITLE = "bindcardSubTitle";
		public static final String KEY_CACHE_BINDCARD_TITLE = "bindcardTitle";
		public static final String KEY_CACHE_BINDID_SUB_TITLE = "bindIdSubTitle";
		public static final String KEY_CACHE_BINDID_TITLE = "bindIdTitle";
		public static final String KEY_CACHE_IS_SHOW_BIND_CARD = "isShowBindCard";
		public static final String KEY_CACHE_HEADER_TITLES = "cache_header_titles";
		public static final String KEY_CACHE_EXTRAL_WORDING = "extral_wording";
	}

	public interface WalletPasswordSettingUI {
		final static String KEY_IS_FROM_SYSTEM = "key_is_from_system";
	}

	public interface WalletOfflineEntranceUI {
		String KEY_ENTRY_SCENE = "key_entry_scene";
		String KEY_USER_CARD_ID = "key_user_card_id";
		/**
		 * SCENE_FROM_DEFAUL is 0, the value an unset int field holds. The entry scenes run
		 * contiguously from 0 to 8.
		 */
		int SCENE_FROM_DEFAUL = 0;
		int SCENE_FROM_WALLET = 1;
		int SCENE_FROM_ADD_MENU = 2;
		int SCENE_FROM_CARD = 3;
		int SCENE_FROM_EXT = 4;
		int SCENE_FROM_SEARCH_FEATURE = 5;
		int SCENE_FROM_JSAPI = 6;
		int SCENE_FROM_WXAPP = 7;
		int SCENE_FROM_SDK = 8;

		String KEY_FROM_SCENE = "key_from_scene";
		String KEY_BEGIN_TIME = "key_begin_time";
		String KEY_EXPIRE_TIME = "key_expire_time";
		String KEY_CARD_ID = "key_card_id";
		String KEY_CARD_CODE = "key_card_code";

		String KEY_APPID = "key_appid";
		String KEY_CARD_TIPS = "key_card_tips";

		String KEY_CALLBACK = "key_callback";
		String KEY_BUSINESS_ATTACH = "key_business_attach";
		String KEY_SHOULD_FINISH = "key_should_finish";
		String KEY_IS_MARK = "key_is_mark";
	}
}
