package com.tencent.mm.ui;

/**
 * Constants and nested key and scene holders used by the wallet, payment and UI screens.
 */
public final class ConstantsUI {

	/**
	 * Private and never called inside the class, so ConstantsUI cannot be instantiated and serves
	 * only as a holder for static constants and nested types.
	 */
	private ConstantsUI() {}

	public static final String URL_WEIXIN_QQ_COM = "http://weixin.qq.com";

	public static final String PKG_NAME_QQINPUT = "com.tencent.qqpinyin";
	public static final String PKG_NAME_SOGOUINPUT = "com.sohu.inputmethod.sogou";

	/**
	 * Fields declared in an interface are implicitly public, static and final, so the holders
	 * below that spell out "public static final" behave the same as those that omit it.
	 */
	public interface ClearCacheUI {
		String KEY_MASK = "key_mask";
		String KEY_MESSAGE = "key_message";
	}

	public interface TopStoryVideoStreamUI {
		/**
		 * This holder and TopStoryHomeUI share the same "key_context" string. A value stored under
		 * one holder's constant can be read with the other's.
		 */
		String KEY_CONTEXT = "key_context";
	}

	public interface TopStoryHomeUI {
		public static final String KEY_CONTEXT = "key_context";
	}

	public interface WXEntryActivity {
		/**
		 * Every data-center key carries the same "kWXEntryActivity_" prefix, which keeps it apart
		 * from the shorter "key_" names used by the other holders.
		 */
		String KEY_DATA_CENTER_SESSION_ID               = "kWXEntryActivity_data_center_session_id";
		String KEY_DATA_CENTER_APP_ID                   = "kWXEntryActivity_data_center_app_id";
		String KEY_DATA_CENTER_SCENE                    = "kWXEntryActivity_data_center_scene";
		String KEY_DATA_CENTER_CAN_RETURN_CANCEL        = "kWXEntryActivity_data_center_can_return_cancel";
		String KEY_DATA_CENTER_MSG_TYPE                 = "kWXEntryActivity_data_center_msg_type";
		String OPEN_SDK_TOKEN_PACKAGE_NAME              = "open_sdk_token_package_name";
		String OPEN_SDK_TOKEN_PACKAGE_SIG               = "open_sdk_token_package_sig";
	}

	public interface RemittanceBusiResultUI {
		/**
		 * The key that is stored and looked up is the string value, not the constant name.
		 * Renaming a constant is harmless, but changing a value breaks any writer or reader that
		 * still uses the old string.
		 */
		public static final String KEY_SUCC_Order_comm_req = "AfterPlaceOrderCommReq";
		public static final String BusiRemittanceResp = "BusiRemittanceResp";
		public static final String KEY_CHECK_SIGN = "key_check_sign";
		public static final String KEY_F2f_ID = "key_f2f_id";
		public static final String KEY_MOENY = "key_money";
		public static final String KEY_CHANNEL = "key_channel";
		public static final String KEY_TRNAS_ID = "key_trans_id";
		public static final String KEY_PAY_DESC = "key_pay_desc";
		public static final String KEY_MCH_NAME = "key_mch_name";
		public static final String KEY_SCAN_SCENE = "key_scan_sceen";
		public static final String KEY_RCVER_NAME = "key_rcver_name";
		public static final String KEY_RCVER_TRUE_NAME = "key_rcver_true_name";
		public static final String KEY_RCV_DESC = "key_rcv_desc";
		public static final String KEY_RCVR_OPEN_ID = "key_rcvr_open_id";
		public static final String KEY_SUCC_PAGE_EXTEND = "key_succ_page_extend";
		public static final String KEY_SUCC_SHOW_AVATAR_TYPE = "key_succ_show_avatar_type";
		public static final String KEY_SUCC_SHOW_AVATAR_SHOW = "key_succ_show_avatar_show";
		public static final String KEY_SUCC_SHOW_AVATAR_URL = "key_succ_show_avatar_url";
	}

	public interface RemittanceF2fDynamicCodeUI {
		public static final String KEY_MCH_INFO = "key_mch_info";
		public static final String KEY_DYNAMIC_CODE_MONEY = "dynamic_code_amount";
		public static final String KEY_DYNAMIC_CODE_EXTEND = "get_dynamic_code_extend";
		public static final String KEY_DYNAMIC_CODE_SIGN = "get_dynamic_code_sign";
		public static final String KEY_DYNAMIC_CODE_WORDING = "dynamic_code_spam_wording";
		public static final String KEY_DYNAMIC_CODE_SHOW_AVATAR_TYPE = "show_avatar_type";
		public static final String KEY_DYNAMIC_CODE_SHOW_FROM_PATCH_UI = "from_patch_ui";
		public static final String KEY_DYNAMIC_CODE_SHOW_WORDING = "show_paying_wording";
		public static final String KEY_MCH_PHOTO = "key_mch_photo";
		public static final String KEY_PAY_INFO = "key_pay_info";
		public static final String KEY_TRANSFER_QRCODE_ID = "key_transfer_qrcode_id";
		/**
		 * "key_rcvr_open_id" is also defined in RemittanceBusiResultUI and QrRewardGrantUI. A
		 * sender and a receiver using different holders stay compatible only while all three
		 * values match.
		 */
		public static final String KEY_RCVR_OPEN_ID = "key_rcvr_open_id";
	}

	public interface AppBrandShortCutPermissionDetailUI {
		String EXTRA_APP_ID_S = "extra_app_id";

		String EXTRA_PERMISSION_AND_JUMP_STATUS_I = "extra_permission_and_jump_status";
	}

	public interface VoipScoreDialog {
		public static final String KEY_SCORE_STATE = "key_score_state";
	}

	public interface WalletFaceIdAuthUI {
		String KEY_SCENE = "key_scene";

		/**
		 * Scene numbers are compared by value. Here 0 is the wallet-setting scene and 1 is the
		 * pay-success scene.
		 */
		int SCENE_WALLET_SETTING = 0;
		int SCENE_PAY_SUCCESS = 1;
	}

	public interface FaceActionUI {
		String KEY_BIO_BUFFER_PATH = "key_bio_buffer_path";
		String KEY_TOKEN = "token";
		String KEY_JSAPI = "JSAPI";
		String KEY_SCENE = "scene";
		String KEY_ERR_CODE = "err_code";
		String KEY_ERR_MSG = "err_msg";
		String KEY_COUNT_FACE = "countFace";
		String KEY_TOTAL_TIME = "totalTime";
		String KEY_ERR_TYPE = "err_type";
		String KEY_SHOW_ERR_MSG = "show_err_msg";
		String KEY_CLICK_OTHER_BTN = "click_other_verify_btn";
	}

	public interface FaceReflectUI {
		String KEY_BIO_BUFFER_PATH = "key_bio_buffer_path";
	}

	public interface WalletSuccPageAwardWidgetLayer {
		String KEY_LAYER_INFO = "key_layer_info";
	}

	public interface BankRemitMoneyInputUI {
		/**
		 * BankRemitBankcardInputUI repeats this key and the tail-number, sequence-number,
		 * enter-scene and payee-name keys with identical values, so extras put under one holder's
		 * names can be read under the other's.
		 */
		String KEY_BANK_CARD_ELEM_PARCEL = "key_bank_card_elem_parcel";
		String KEY_INPUT_TYPE = "key_input_type";
		String KEY_ENCRYPT_DATA = "key_encrypt_data";
		String KEY_BANK_CARD_TAILNO = "key_bank_card_tailno";
		String KEY_BANK_CARD_SEQNO = "key_bank_card_seqno";
		String KEY_ENTER_TIME_SCENE = "key_enter_time_scene";
		String KEY_PAYEE_NAME = "key_payee_name";
	}

	public interface QrRewardGrantUI {
		public static final String KEY_RCVR_OPEN_ID = "key_rcvr_open_id";
		public static final String KEY_MONEY_AMT = "key_money_amt";
		public static final String KEY_SCAN_ID = "key_scan_id";
		public static final String KEY_RCVR_NAME = "key_rcvr_name";
		public static final String KEY_RCVR_TRUE_NAME = "key_rcvr_true_name";
		public static final String KEY_CHANNEL = "key_channel";
		public static final String KEY_QRCODE_DESC = "key_qrcode_desc";
		public static final String KEY_WEB_URL = "key_web_url";
		public static final String KEY_EXTEND_1 = "key_sxtend_1";
		public static final String KEY_EXTEND_2 = "key_sxtend_2";
		public static final String KEY_AMT_TYPE = "key_amt_type";
		public static final String KEY_MAX_AMT = "key_max_amt";
	}

	public interface QrRewardSetMoneyUI {
		public static final String KEY_AMT_LIST = "key_amt_list";
		public static final String KEY_DESC_WORD = "key_desc_word";
		public static final String KEY_FIRST_FLAG = "key_first_flag";
	}

	public interface QrRewardMainUI {
		public static final String KEY_PHOTO_AESKEY = "key_photo_aeskey";
		public static final String KEY_PHOTO_URL = "key_photo_url";
		public static final String KEY_DESC = "key_desc";
		public static final String KEY_RETURN_FROM_FIRST = "key_return_from_first";
		public static final String KEY_ICON_WIDTH = "key_icon_width";
		public static final String KEY_PHOTO_WIDTH = "key_photo_width";
	}

	public interface QrRewardSelectMoneyUI {
		public static final String KEY_WEB_URL = "key_web_url";
		public static final String KEY_QRCODE_URL = "key_qrcode_url";
		public static final String KEY_CHANNEL = "key_channel";
		public static final String KEY_SCENE = "key_scene";
		/**
		 * Scenes here start at 1, so 0 matches none of them.
		 */
		public static final int SCENE_SCAN = 1;
		public static final int SCENE_CHATTING = 2;
		public static final int SCENE_TIMELINE = 3;
		public static final int SCENE_WEBVIEW = 4;
	}

	public interface SettingCheckUnProcessWalletConvUI {
		public static final String KEY_CONVERSATION_LIST = "key_conversation_list";
	}

	public interface BankRemitBankcardInputUI {
		String KEY_PAYEE_NAME = "key_payee_name";
		String KEY_BANK_CARD_NAME = "key_bank_card_name";
		String KEY_BANK_LOGO = "key_bank_logo";
		String KEY_BANK_CARD_ELEM_PARCEL = "key_bank_card_elem_parcel";
		String KEY_BANK_CARD_TAILNO = "key_bank_card_tailno";
		String KEY_BANK_CARD_SEQNO = "key_bank_card_seqno";
		String KEY_ENTER_TIME_SCENE = "key_enter_time_scene";
		String KEY_DELETE_SEQ_NO_LIST = "key_delete_seq_no_list";
		String KEY_MODIFIED_RECORD_LIST = "key_modified_record_list";
		String KEY_TIME_ID = "key_time_id";
	}

	public interface BankRemitSelectPayeeUI {
		String KEY_SELF_TRANSFER_RECORD_LIST = "key_self_transfer_record_list";
		String KEY_FREQ_TRANSFER_RECORD_LIST = "key_freq_transfer_record_list";
	}

	public interface BankRemitSelectArriveTimeUI {
		String KEY_ARRIVE_TIME_PARCEL_LIST = "key_arrive_time_parcel_list";
		String KEY_SELECT_ARRIVE_TIME = "key_select_arrive_time";
	}

	public interface BankRemitDetailUI {
		String KEY_TRANSFER_BILL_ID = "key_transfer_bill_id";
		String KEY_ENTER_SCENE = "key_enter_scene";
		/**
		 * Here 0 is a real scene (finish) rather than an unset value.
		 */
		public static final int SCENE_FINISH = 0;
		public static final int SCENE_DETAIL = 1;
	}

	public interface HoneyPayGiveCardUI {
		String KEY_CARDTYPE = "key_cardtype";
		String KEY_MAX_CREDIT_LINE = "key_max_credit_line";
		String KEY_MIN_CREDIT_LINE = "key_min_credit_line";
		String KEY_ICON_URL = "key_icon_url";
		String KEY_TRUE_NAME = "key_true_name";
		String KEY_USERNAME = "key_username";
		String KEY_WISHING = "key_wishing";
		String KEY_TAKE_MESSAGE = "key_take_message";
	}

	public interface HoneyPayCheckPwdUI {
		String KEY_USERNAME = "key_username";
		String KEY_CARDTYPE = "key_cardtype";
		String KEY_CARD_NO = "key_card_no";
		String KEY_CREDIT_LINE = "key_credit_line";
		String KEY_WISHING = "key_wishing";
		String KEY_TOKE_MESS = "key_toke_mess";
		String KEY_TAKE_MESSAGE = "key_take_message";
		String KEY_MODIFY_CREDIT_LINE_SUCC = "key_modify_create_line_succ";
		String KEY_CREATE_SUCC = "key_create_succ";
		String KEY_SCENE = "key_scene";

		/**
		 * The create, modify and unbind scenes are 1, 2 and 3. None of them is 0.
		 */
		int SCENE_CREATE_CARD = 1;
		int SCENE_MODIFY_CREDIT_LINE = 2;
		int SCENE_UNBIND_CARD = 3;
	}

	public interface HoneyPayCardManagerUI {
		String KEY_QRY_RESPONSE = "key_qry_response";
		String KEY_CARD_NO = "key_card_no";
		String KEY_CARD_TYPE_NAME = "key_card_type";
		String KEY_IS_CREATE = "key_is_create";
		String KEY_SCENE = "key_scene";

		/**
		 * HoneyPayReceiveCardUI and HoneyPayCardDetailUI use the same 0 and 1 numbering for their
		 * default and chatting scenes.
		 */
		int SCENE_DEFAULT = 0;
		int SCENE_CHATTING = 1;
	}

	public interface HoneyPayModifyQuotaUI {
		String KEY_CARD_NO = "key_card_no";
		String KEY_MAX_CREDIT_LINE = "key_max_credit_line";
		String KEY_MIN_CREDIT_LINE = "key_min_credit_line";
	}

	public interface HoneyPayProxyUI {
		String KEY_CARD_NO = "key_card_no";
		String KEY_IS_PAYER = "key_is_payer";
	}

	public interface HoneyPayReceiveCardUI {
		String KEY_QRY_RESPONSE = "key_qry_response";
		String KEY_CARD_NO = "key_card_no";
		String KEY_SCENE = "key_scene";

		int SCENE_DEFAULT = 0;
		int SCENE_CHATTING = 1;
	}

	public interface HoneyPayCardDetailUI {
		String KEY_CARD_NO = "key_card_no";
		String KEY_QRY_RESPONSE = "key_qry_response";
		String KEY_SCENE = "key_scene";
		String KEY_IS_PAYER = "key_is_payer";

		int SCENE_DEFAULT = 0;
		int SCENE_CHATTING = 1;
	}

	public interface HoneyPayCardBackUI {
		String KEY_CARD_NO = "key_card_no";
	}

	public interface HoneyPaySelectCardTypeUI {
		String KEY_CARD_TYPE_LIST = "key_card_type_list";
	}

	public interface WalletLqtSaveFetchFinishUI {
		public static final String KEY_PROFILE_DATE_WORDING = "profile_date_wording";
		public static final String KEY_UPGRADE_WORDING = "profile_upgrade_wording";
		public static final String KEY_REDEEM_RES = "key_redeem_res";
		public static final String KEY_AMOUNT = "key_amount";
		public static final String KEY_MODE = "key_mode";
		/**
		 * Save is 1 and fetch is 2, so a mode of 0 matches neither.
		 */
		public static final int MODE_SAVE = 1;
		public static final int MODE_FETCH = 2;
	}

	public static class WelabMainUI {
		public static final String KEY_EXCLUDE_APPS		 = "key_exclude_apps";
	}

	public static class FtsRecommendVideoListUIFlag {
		/**
		 * This field is not final. It is a single process-wide flag that any code may assign; it
		 * starts false and keeps its last written value until the process ends.
		 */
		public static boolean isFtsRecommendVideoListUI = false;
	}

	public static final class VoiceTransformText {
		public static final int CLICK_TYPE_SINGLE_CLICK = 1;
		public static final int CLICK_TYPE_LONG_CLICK   = 2;
		public static final int CLICK_TYPE_DOUBLE_CLICK = 3;

		/**
		 * Single-click scenes use 1 to 7 with 4 left out, and long-click scenes continue at 8 to
		 * 10, so these two groups never share a number.
		 */
		public static final int CLICK_SCENE_FIRST_TRANSFORMED = 1;
		public static final int CLICK_SCENE_HIDE_TRANSFORM_TEXT = 2;
		public static final int CLICK_SCENE_STOP_TRANSFORM = 3;
		public static final int CLICK_SCENE_HAS_TRANSFORMED = 5;
		public static final int CLICK_SCENE_PLAY_VOICE_WHEN_TRANSFORMING = 6;
		public static final int CLICK_SCENE_PLAY_VOICE_WHEN_TRANSFORMED = 7;

		public static final int LONGCLICK_SCENE_COPY_TRANSFROM_TEXT = 8;
		public static final int LONGCLICK_SCENE_TRANSMIT_TRANSFORM_TEXT = 9;
		public static final int LONGCLICK_SCENE_FAV_TRANSFORM_TEXT = 10;

		/**
		 * This value equals CLICK_SCENE_FIRST_TRANSFORMED (1), so a scene number has meaning only
		 * together with its click type.
		 */
		public static final int DOUBLECLICK_SCENE_FULL_SCREEN_SHOW = 1;

		/**
		 * Voice scenes run from 0 (unknown) to 8, and each value is distinct within this group.
		 */
		public static final int VOICE_SCENE_UNKNOWN = 0;
		public static final int VOICE_SCENE_SINGLE  = 1;
		public static final int VOICE_SCENE_CHATROOM  = 2;
		public static final int VOICE_SCENE_ENTERPRISE = 3;
		public static final int VOICE_SCENE_ENTERPRISE_SINGLE = 4;
		public static final int VOICE_SCENE_ENTERPRISE_CHATROOM = 5;
		public static final int VOICE_SCENE_BIZ_SERVICE = 6;
		public static final int VOICE_SCENE_BIZ_SUBSCRIBE = 7;
		public static final int VOICE_SCENE_JSAPI = 8;

		/**
		 * Results start at 1, so 0 matches no transform outcome.
		 */
		public static final int TRANSFORM_RESULT_SUCCESS = 1;
		public static final int TRANSFORM_RESULT_NETWORK_ERROR = 2;
		public static final int TRANSFORM_RESULT_SERVER_ERROR = 3;
		public static final int TRANSFORM_RESULT_LOCAL_ERROR = 4;
		public static final int TRANSFORM_RESULT_USER_STOP = 5;

	}

	public static final class WalletIbgOrderInfoUI {
		public static final String KEY_ORDERS = "key_orders";
	}

	public static final class WalletMixOrderInfoProxyUI {
		public static final String KEY_ORDERS = "key_orders";
	}

    public static final class WalletLock {
        public static final String KEY_TOKEN = "key_token";
        public static final String KEY_TYPE = "key_type";
        public static final String KEY_PAY_PASSWORD = "key_pay_passwd";
        public static final String KEY_FINGERPRINT_LOCK_OFFLINE_MODE = "key_fp_lock_offline_mode";
        public static final String KEY_CHECK_RESULT = "key_result";
        public static final String KEY_ERR_CODE = "key_err_code";
        public static final String KEY_ERR_MSG = "key_err_msg";
        public static final String KEY_ERR_TYPE = "key_err_type";
        public static final int ERR_NOT_MATCH = 1;			// 输入的指纹不匹配
        public static final int ERR_SYSTEM_ERROR = 2;		// 指纹系统错误
        public static final int ERR_TOO_MANY_TRIAL = 3;		// 尝试次数过多
        public static final int ERR_USER_CANCEL = 4;		// 取消验证流程
        public static final int ERR_TIMEOUT = 5;			// 超时
        public static final int ERR_SERVER_OPEN_FAILED = 6;	// 服务器开通失败
        public static final int ERR_GET_CHALLENGE_FAILED = 7;	// 获取token失败
        public static final int ERR_NO_FINGERPRINT = 8;	// 没有指纹

        public static final String WALLET_LOCK_SCENE = "wallet_lock_jsapi_scene"; // 钱包锁场景 JSAPI
        /**
         * Verify results 0 to 2 overlap numerically with the ERR_ codes above and the IDKEY_
         * values below. Each number is meaningful only in the context that reads it.
         */
        public static final int WALLET_LOCK_VERIFY_RESULT_SUCCESS = 0; // 校验成功
        public static final int WALLET_LOCK_VERIFY_RESULT_FAILED = 1; // 仅校验失败
        public static final int WALLET_LOCK_VERIFY_RESULT_TOO_MANY_TRY = 2; // 校验失败次数过多
        /**
         * The lock time is in seconds, not milliseconds.
         */
        public static final int WALLET_LOCK_FINGERPRINT_BLOCK_WAIT_SECONDS = 30; // 锁定时间

        // result
        public static final int RESULT_OK        = 0;
        /**
         * RESULT_OK and OK both equal 0, so either one compares equal to a 0 result.
         */
        public static final int RESULT_ERROR     = -1;

        public static final int OK        = 0;
        public static final int IDKEY_WALLET_LOCK_OPEN_SUCCESS = 0;
        public static final int IDKEY_WALLET_LOCK_OPEN_FAILED = 1;
        public static final int IDKEY_WALLET_LOCK_VERIFY_BY_PAY_PASSWD_SUCCESS = 2;
        public static final int IDKEY_WALLET_LOCK_CLOSE_SUCCESS = 3;
        public static final int IDKEY_WALLET_LOCK_ADD_AUTHENTICATE_TASK_FAILED = 4;
        public static final int IDKEY_WALLET_LOCK_GEN_AUTHKEY_FAILED = 5;
        public static final int IDKEY_WALLET_LOCK_GEN_UPLOAD_AUTHKEY_FAILED = 6;

        /**
         * Lock type 0 means no lock, and 1 to 3 select the gesture, fingerprint and face-ID locks.
         */
        public static final int WALLET_LOCK_TYPE_NONE = 0;
        public static final int WALLET_LOCK_TYPE_GESTURE = 1;
        public static final int WALLET_LOCK_TYPE_FINGERPRINT = 2;
        public static final int WALLET_LOCK_TYPE_FACEID = 3;
        public static final String KEY_WALLET_LOCK_TYPE = "key_wallet_lock_type";
        public static final String KEY_WALLET_LOCK_NEW_FINGERPRINT_TIPS = "key_wallet_lock_input_new_fp_tips";
        public static final String KEY_WALLET_LOCK_SETTING_SCENE = "key_wallet_lock_setting_scene";
        public static final int WALLET_LOCK_SETTING_SCENE_NO_FINGERPRINT = 1;
        // 钱包的页面区域
        public static final int PROTECT_MALL_INDEX_UI = 1;
        public static final int PROTECT_OFFLINE_COIN_PURSE_UI = 2;
    }

	public static final class NFC {
		/**
		 * "payment" is the same string as Android's CardEmulation.CATEGORY_PAYMENT.
		 */
		public static final String CARD_EMULATION_CATEGORY = "payment";
		public static final String KEY_AID_LIST            = "key_aid_list";
		public static final String KEY_APPID               = "key_appid";
		public static final String KEY_APDU_COMMAND        = "key_apdu_command";
		public static final String KEY_TIME_LIMIT          = "key_time_limit";
		public static final String KEY_ON_DEACTIVATED_REASON = "key_on_deactivated_reason";

		/**
		 * These two keys are camelCase, unlike the "key_" names above. Readers must use the exact
		 * spelling.
		 */
		public static final String KEY_ERR_CODE            = "errCode";
		public static final String KEY_ERR_MSG             = "errMsg";

		public static final int ERR_OK                     = 0;
		/**
		 * Error codes run from 13000 to 13007 and then jump to 13010 for the unknown error.
		 * Success is 0, outside that range.
		 */
		public static final int ERR_NOT_SUPPORT_NFC        = 13000;
		public static final int ERR_SYSTEM_NFC_NOT_OPENED  = 13001;
		public static final int ERR_NOT_SUPPORT_HCE        = 13002;
		public static final int ERR_PARAMETER_AID_LIST_INVALID    = 13003;
		public static final int ERR_NOT_SET_DEFAULT_NFC_APPLICATION = 13004;
		public static final int ERR_PARAMETER_HCE_RESPONSE_COMMAND_INVALID = 13005;
		public static final int ERR_REGISTER_AIDS_FAILED          = 13006;
		public static final int ERR_START_HCE_SERVICE_OVERTIME    = 13007;
		public static final int ERR_UNKNOWN_ERROR                 = 13010;

		/**
		 * Event types group by tens: 1x for service start and stop, 2x for lifecycle, 3x for
		 * commands and 4x for deactivation. Only the values matter, not the order of declaration;
		 * 22 appears here before 21.
		 */
		public static final int HCE_EVENT_TYPE_LEFECYCLE_RESUME =  22;
		public static final int HCE_EVENT_TYPE_LIFECYCLE_CREATE =  21;
		public static final int HCE_EVENT_TYPE_LIFECYCLE_PAUSE =  23;
		public static final int HCE_EVENT_TYPE_LIFECYCLE_DESTROY =  24;
		public static final int HCE_EVENT_TYPE_REQUEST_START_SERVICE =  11;
		public static final int HCE_EVENT_TYPE_RESPONSE_START_SERVICE =  12;
		public static final int HCE_EVENT_TYPE_REQUEST_STOP_SERVICE =  13;
		public static final int HCE_EVENT_TYPE_REQUEST_COMMAND   =  31;
		public static final int HCE_EVENT_TYPE_RESPONSE_COMMAND   =  32;

		public static final int HCE_EVENT_TYPE_SERVICE_ON_DEACTIVATED = 41;

		/**
		 * Message types are a separate numbering from the event types above, so 1 and 2 do not
		 * clash with them.
		 */
		public static final int HCE_MESSAGE_TYPE_RESPONSE_COMMAND =  1;
		public static final int HCE_MESSAGE_TYPE_ON_DEACTIVATED   =  2;

		/* 响应 APDU command 的时间限制（毫秒）：常规为1.5秒，最长为60秒 */
		public static final int HCE_RESPONSE_COMMAND_TIME_LIMIT_IN_MILLISENCOND = 1500;
		/**
		 * 1000 * 60 = 60,000 ms, which is 40 times the 1,500 ms default above.
		 */
		public static final int HCE_RESPONSE_COMMAND_MAX_TIME_LIMIT_IN_MILLISENCOND = 1000 * 60;

	}

	public interface MallIndexMenuUI {
		public static final String KEY_DEFAULT_SHOW_SWITCH_CURRENCY = "key_default_show_currency";
	}

	public static final class ActivityReportData {
		public static final String KEY_UI_BROWSE_TIME = "key_activity_browse_time";
	}
}
