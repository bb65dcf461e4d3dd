/*
 * Defines the string keys and integer codes that the app's screens, processes and services use to
 * agree on what a passed value means. They are grouped into one nested class or interface per
 * screen or feature. Nearly every member is a static final literal, so reading one runs no code. A
 * few fields instead call MMApplicationContext.getPackageName() or String.toLowerCase() when their
 * holder is initialized, and a handful of public statics are not final, so any class can reassign
 * them. Matching is by exact, case-sensitive string or exact int, and the same text or number
 * often recurs across holders under different field names.
 */
package com.tencent.mm.ui;

import com.tencent.mm.sdk.platformtools.MMApplicationContext;

/**
 * Constants and nested key and scene holders used by the wallet, payment and UI screens.
 */
public final class ConstantsUI {

	/**
	 * Private and empty, so ConstantsUI itself cannot be created from outside. Every member is
	 * static and is reached through the class name, as in ConstantsUI.NFC.ERR_OK, with no instance
	 * involved.
	 */
	private ConstantsUI() {}

	public static final String URL_WEIXIN_QQ_COM = "http://weixin.qq.com";

	/**
	 * Package-name strings for two input-method apps. Android package names compare exactly and
	 * case-sensitively, so any comparison against an installed package must match every character
	 * of these literals.
	 */
	public static final String PKG_NAME_QQINPUT = "com.tencent.qqpinyin";
	public static final String PKG_NAME_SOGOUINPUT = "com.sohu.inputmethod.sogou";

	/**
	 * Fields declared in an interface are implicitly public, static and final, so these keys need
	 * no modifiers. The same holds for every interface in this file, including those that spell
	 * the modifiers out.
	 */
	public interface ClearCacheUI {
		String KEY_MASK = "key_mask";
		String KEY_MESSAGE = "key_message";
	}

	/**
	 * TopStoryVideoStreamUI.KEY_CONTEXT and TopStoryHomeUI.KEY_CONTEXT hold the same text,
	 * key_context. In any one map, a value stored under either name is found under the other,
	 * because lookups compare the string and not the field.
	 */
	public interface TopStoryVideoStreamUI {
		String KEY_CONTEXT = "key_context";
	}

	public interface TopStoryHomeUI {
		/**
		 * The explicit public static final here changes nothing, because an interface field
		 * already has all three modifiers. Removing them would leave the constant exactly as it
		 * is.
		 */
		public static final String KEY_CONTEXT = "key_context";
	}

	/**
	 * The five data-center keys carry the kWXEntryActivity_ prefix, which keeps them apart from
	 * shorter generic keys elsewhere in this file. The two open_sdk_token_ keys have no such
	 * prefix, so they share a namespace with every other plain snake-case key.
	 */
	public interface WXEntryActivity {
		String KEY_DATA_CENTER_SESSION_ID               = "kWXEntryActivity_data_center_session_id";
		String KEY_DATA_CENTER_APP_ID                   = "kWXEntryActivity_data_center_app_id";
		String KEY_DATA_CENTER_SCENE                    = "kWXEntryActivity_data_center_scene";
		String KEY_DATA_CENTER_CAN_RETURN_CANCEL        = "kWXEntryActivity_data_center_can_return_cancel";
		String KEY_DATA_CENTER_MSG_TYPE                 = "kWXEntryActivity_data_center_msg_type";
		String OPEN_SDK_TOKEN_PACKAGE_NAME              = "open_sdk_token_package_name";
		String OPEN_SDK_TOKEN_PACKAGE_SIG               = "open_sdk_token_package_sig";
	}

	/**
	 * Several keys here reuse text found in other holders. key_rcvr_open_id also appears in
	 * RemittanceF2fDynamicCodeUI and QrRewardGrantUI, and BusiRemittanceResp appears in
	 * Remittance. Wherever those holders meet in one map, the entries are the same entry.
	 */
	public interface RemittanceBusiResultUI {
		public static final String KEY_SUCC_Order_comm_req = "AfterPlaceOrderCommReq";
		public static final String BusiRemittanceResp = "BusiRemittanceResp";
		public static final String KEY_CHECK_SIGN = "key_check_sign";
		public static final String KEY_F2f_ID = "key_f2f_id";
		/**
		 * The stored text is key_money, whatever the field name suggests. Lookups match the text,
		 * so code may use this field or the literal key_money and reach the same entry.
		 */
		public static final String KEY_MOENY = "key_money";
		public static final String KEY_CHANNEL = "key_channel";
		public static final String KEY_TRNAS_ID = "key_trans_id";
		public static final String KEY_PAY_DESC = "key_pay_desc";
		public static final String KEY_MCH_NAME = "key_mch_name";
		/**
		 * The key text is key_scan_sceen. A reader must use this field or that exact literal,
		 * because key_scan_scene would address a different, empty entry.
		 */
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

	/**
	 * Seven of these keys drop the key_ prefix used by most holders: dynamic_code_amount,
	 * get_dynamic_code_extend, get_dynamic_code_sign, dynamic_code_spam_wording, show_avatar_type,
	 * from_patch_ui and show_paying_wording. The prefix therefore cannot tell which holder a key
	 * belongs to.
	 */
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
		 * The same text as RemittanceBusiResultUI.KEY_RCVR_OPEN_ID and
		 * QrRewardGrantUI.KEY_RCVR_OPEN_ID. Remittance.KEY_RCVR_OPEN_ID is rcvr_open_id, without
		 * the prefix, so that one is a different entry.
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

	/**
	 * The scene values are 0 and 1. The key text key_scene is reused by many holders in this file,
	 * so a scene number only has meaning together with the screen that reads it. The value 0 also
	 * equals the default that an absent int reads back as.
	 */
	public interface WalletFaceIdAuthUI {
		String KEY_SCENE = "key_scene";

		int SCENE_WALLET_SETTING = 0;
		int SCENE_PAY_SUCCESS = 1;
	}

	/**
	 * Seven keys here share their text with other holders. err_code, err_msg, err_type,
	 * show_err_msg, click_other_verify_btn and token match FaceDetectUI, and scene matches
	 * FaceTransStubUI.KEY_SCENE. Entries written by one face flow are visible under the other's
	 * names in the same map.
	 */
	public interface FaceActionUI {
		/**
		 * The same text as FaceReflectUI.KEY_BIO_BUFFER_PATH, so both names address one entry.
		 */
		String KEY_BIO_BUFFER_PATH = "key_bio_buffer_path";
		String KEY_TOKEN = "token";
		String KEY_JSAPI = "JSAPI";
		String KEY_SCENE = "scene";
		String KEY_ERR_CODE = "err_code";
		String KEY_ERR_MSG = "err_msg";
		/**
		 * countFace and totalTime are camel case, unlike the snake-case keys around them. Matching
		 * is case-sensitive, so countface or total_time would not find these entries.
		 */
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

	/**
	 * KEY_BANK_CARD_ELEM_PARCEL, KEY_INPUT_TYPE's neighbours KEY_BANK_CARD_TAILNO and
	 * KEY_BANK_CARD_SEQNO, KEY_ENTER_TIME_SCENE and KEY_PAYEE_NAME repeat the text of the
	 * same-named fields in BankRemitBankcardInputUI. A value stored for one screen is readable
	 * under the other's names.
	 */
	public interface BankRemitMoneyInputUI {
		String KEY_BANK_CARD_ELEM_PARCEL = "key_bank_card_elem_parcel";
		String KEY_INPUT_TYPE = "key_input_type";
		String KEY_ENCRYPT_DATA = "key_encrypt_data";
		String KEY_BANK_CARD_TAILNO = "key_bank_card_tailno";
		String KEY_BANK_CARD_SEQNO = "key_bank_card_seqno";
		String KEY_ENTER_TIME_SCENE = "key_enter_time_scene";
		String KEY_PAYEE_NAME = "key_payee_name";
	}

	/**
	 * KEY_RCVR_OPEN_ID, KEY_CHANNEL and KEY_WEB_URL share their text with other remittance and
	 * reward holders. KEY_RCVR_NAME is key_rcvr_name, while RemittanceBusiResultUI.KEY_RCVER_NAME
	 * is key_rcver_name, so those two are different entries.
	 */
	public interface QrRewardGrantUI {
		public static final String KEY_RCVR_OPEN_ID = "key_rcvr_open_id";
		public static final String KEY_MONEY_AMT = "key_money_amt";
		public static final String KEY_SCAN_ID = "key_scan_id";
		public static final String KEY_RCVR_NAME = "key_rcvr_name";
		public static final String KEY_RCVR_TRUE_NAME = "key_rcvr_true_name";
		public static final String KEY_CHANNEL = "key_channel";
		public static final String KEY_QRCODE_DESC = "key_qrcode_desc";
		public static final String KEY_WEB_URL = "key_web_url";
		/**
		 * KEY_EXTEND_1 and KEY_EXTEND_2 store the texts key_sxtend_1 and key_sxtend_2. Callers
		 * must use these fields or those exact literals to reach the entries.
		 */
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

	/**
	 * The scene codes run from 1 to 4 with no 0. The value 0, which an absent int reads back as by
	 * default, therefore matches none of the named scenes and can be told apart from a real one.
	 */
	public interface QrRewardSelectMoneyUI {
		/**
		 * KEY_WEB_URL and KEY_CHANNEL hold the same texts as QrRewardGrantUI.KEY_WEB_URL and
		 * KEY_CHANNEL. KEY_SCENE is the widely shared key_scene.
		 */
		public static final String KEY_WEB_URL = "key_web_url";
		public static final String KEY_QRCODE_URL = "key_qrcode_url";
		public static final String KEY_CHANNEL = "key_channel";
		public static final String KEY_SCENE = "key_scene";
		public static final int SCENE_SCAN = 1;
		public static final int SCENE_CHATTING = 2;
		public static final int SCENE_TIMELINE = 3;
		public static final int SCENE_WEBVIEW = 4;
	}

	public interface SettingCheckUnProcessWalletConvUI {
		public static final String KEY_CONVERSATION_LIST = "key_conversation_list";
	}

	/**
	 * KEY_DELETE_SEQ_NO_LIST, KEY_MODIFIED_RECORD_LIST and KEY_TIME_ID appear only in this holder.
	 * The other seven keys match BankRemitMoneyInputUI, apart from KEY_BANK_CARD_NAME and
	 * KEY_BANK_LOGO.
	 */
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

	/**
	 * Unlike the other scene sets near it, this one starts at 0. SCENE_FINISH therefore equals the
	 * default of an absent int, and a reader cannot tell a missing scene from the finish scene by
	 * the number alone.
	 */
	public interface BankRemitDetailUI {
		String KEY_TRANSFER_BILL_ID = "key_transfer_bill_id";
		String KEY_ENTER_SCENE = "key_enter_scene";
		public static final int SCENE_FINISH = 0;
		public static final int SCENE_DETAIL = 1;
	}

	/**
	 * The MAX and MIN credit-line keys have the same text as in HoneyPayModifyQuotaUI, and
	 * KEY_CARDTYPE matches HoneyPayCheckPwdUI. KEY_CARDTYPE is key_cardtype, while
	 * HoneyPayCardManagerUI.KEY_CARD_TYPE_NAME is key_card_type, so those are two separate
	 * entries.
	 */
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

	/**
	 * KEY_TOKE_MESS (key_toke_mess) and KEY_TAKE_MESSAGE (key_take_message) are two different keys
	 * despite their similar names. Each must be read back under the exact field it was written
	 * with.
	 */
	public interface HoneyPayCheckPwdUI {
		String KEY_USERNAME = "key_username";
		String KEY_CARDTYPE = "key_cardtype";
		String KEY_CARD_NO = "key_card_no";
		String KEY_CREDIT_LINE = "key_credit_line";
		String KEY_WISHING = "key_wishing";
		String KEY_TOKE_MESS = "key_toke_mess";
		String KEY_TAKE_MESSAGE = "key_take_message";
		/**
		 * The key text is key_modify_create_line_succ. Matching goes by this text, not by the
		 * field name, so any reader must use this constant.
		 */
		String KEY_MODIFY_CREDIT_LINE_SUCC = "key_modify_create_line_succ";
		String KEY_CREATE_SUCC = "key_create_succ";
		String KEY_SCENE = "key_scene";

		/**
		 * The scene codes are 1 to 3. The value 0 is left unassigned, so an absent int, read back
		 * as 0, matches none of them.
		 */
		int SCENE_CREATE_CARD = 1;
		int SCENE_MODIFY_CREDIT_LINE = 2;
		int SCENE_UNBIND_CARD = 3;
	}

	/**
	 * SCENE_DEFAULT 0 and SCENE_CHATTING 1 recur with the same numbers in HoneyPayReceiveCardUI
	 * and HoneyPayCardDetailUI, all under the text key_scene. KEY_QRY_RESPONSE and KEY_CARD_NO are
	 * shared across those holders as well.
	 */
	public interface HoneyPayCardManagerUI {
		String KEY_QRY_RESPONSE = "key_qry_response";
		String KEY_CARD_NO = "key_card_no";
		String KEY_CARD_TYPE_NAME = "key_card_type";
		String KEY_IS_CREATE = "key_is_create";
		String KEY_SCENE = "key_scene";

		int SCENE_DEFAULT = 0;
		int SCENE_CHATTING = 1;
	}

	public interface HoneyPayModifyQuotaUI {
		String KEY_CARD_NO = "key_card_no";
		String KEY_MAX_CREDIT_LINE = "key_max_credit_line";
		String KEY_MIN_CREDIT_LINE = "key_min_credit_line";
	}

	/**
	 * KEY_IS_PAYER (key_is_payer) has the same text as HoneyPayCardDetailUI.KEY_IS_PAYER, so both
	 * names address one entry.
	 */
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

	/**
	 * MODE_SAVE is 1 and MODE_FETCH is 2, the same numbers as WalletLqtSaveFetchUI's modes. The
	 * key texts differ, key_mode here and lqt_save_fetch_mode there, so a mode stored under one
	 * key is not found under the other.
	 */
	public interface WalletLqtSaveFetchFinishUI {
		public static final String KEY_PROFILE_DATE_WORDING = "profile_date_wording";
		public static final String KEY_UPGRADE_WORDING = "profile_upgrade_wording";
		public static final String KEY_REDEEM_RES = "key_redeem_res";
		public static final String KEY_AMOUNT = "key_amount";
		public static final String KEY_MODE = "key_mode";
		public static final int MODE_SAVE = 1;
		public static final int MODE_FETCH = 2;
	}

	/**
	 * A static nested class rather than an interface, so its field states public static final
	 * explicitly. The key text key_exclude_apps is unique in this file.
	 */
	public static class WelabMainUI {
		public static final String KEY_EXCLUDE_APPS		 = "key_exclude_apps";
	}

	public static class FtsRecommendVideoListUIFlag {
		/**
		 * Public, static and not final: one boolean shared by the whole process. It starts false
		 * when the class loads, any class may set it, and the value persists until it is
		 * reassigned or the process ends. It is not volatile, so a write on one thread carries no
		 * visibility guarantee for another.
		 */
		public static boolean isFtsRecommendVideoListUI = false;
	}

	/**
	 * The click types 1 to 3 classify a gesture, and the scene numbers record what the gesture
	 * did. Single-click scenes use 1, 2, 3, 5, 6 and 7, and long-click scenes continue at 8 to 10,
	 * so those two sets never share a number. The double-click scene reuses 1, so it is only
	 * unambiguous together with its click type.
	 */
	public static final class VoiceTransformText {
		public static final int CLICK_TYPE_SINGLE_CLICK = 1;
		public static final int CLICK_TYPE_LONG_CLICK   = 2;
		public static final int CLICK_TYPE_DOUBLE_CLICK = 3;

		public static final int CLICK_SCENE_FIRST_TRANSFORMED = 1;
		public static final int CLICK_SCENE_HIDE_TRANSFORM_TEXT = 2;
		public static final int CLICK_SCENE_STOP_TRANSFORM = 3;
		public static final int CLICK_SCENE_HAS_TRANSFORMED = 5;
		public static final int CLICK_SCENE_PLAY_VOICE_WHEN_TRANSFORMING = 6;
		public static final int CLICK_SCENE_PLAY_VOICE_WHEN_TRANSFORMED = 7;

		public static final int LONGCLICK_SCENE_COPY_TRANSFROM_TEXT = 8;
		public static final int LONGCLICK_SCENE_TRANSMIT_TRANSFORM_TEXT = 9;
		public static final int LONGCLICK_SCENE_FAV_TRANSFORM_TEXT = 10;

		public static final int DOUBLECLICK_SCENE_FULL_SCREEN_SHOW = 1;

		/**
		 * 0 is the unknown scene, which is also what an unset int reads as. Values 1 to 8 cover
		 * the named chat, service and script contexts, each a distinct number.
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
		 * Only 1 means success; 2 to 5 are distinct failure or stop outcomes. A success check must
		 * compare with TRANSFORM_RESULT_SUCCESS, because testing for a nonzero value would also
		 * accept every failure.
		 */
		public static final int TRANSFORM_RESULT_SUCCESS = 1;
		public static final int TRANSFORM_RESULT_NETWORK_ERROR = 2;
		public static final int TRANSFORM_RESULT_SERVER_ERROR = 3;
		public static final int TRANSFORM_RESULT_LOCAL_ERROR = 4;
		public static final int TRANSFORM_RESULT_USER_STOP = 5;

	}

	/**
	 * WalletIbgOrderInfoUI.KEY_ORDERS and WalletMixOrderInfoProxyUI.KEY_ORDERS share the text
	 * key_orders, so both names address one entry.
	 */
	public static final class WalletIbgOrderInfoUI {
		public static final String KEY_ORDERS = "key_orders";
	}

	public static final class WalletMixOrderInfoProxyUI {
		public static final String KEY_ORDERS = "key_orders";
	}

    /**
     * Several groups in this holder reuse the same numbers. RESULT_OK, OK,
     * WALLET_LOCK_VERIFY_RESULT_SUCCESS, IDKEY_WALLET_LOCK_OPEN_SUCCESS and WALLET_LOCK_TYPE_NONE
     * are all 0. A bare int is only meaningful together with the group it was taken from.
     */
    public static final class WalletLock {
        public static final String KEY_TOKEN = "key_token";
        public static final String KEY_TYPE = "key_type";
        public static final String KEY_PAY_PASSWORD = "key_pay_passwd";
        public static final String KEY_FINGERPRINT_LOCK_OFFLINE_MODE = "key_fp_lock_offline_mode";
        public static final String KEY_CHECK_RESULT = "key_result";
        public static final String KEY_ERR_CODE = "key_err_code";
        public static final String KEY_ERR_MSG = "key_err_msg";
        public static final String KEY_ERR_TYPE = "key_err_type";
        /**
         * The error codes run from 1 to 8 with no 0, which leaves 0 free to stand for no error
         * when a default int is read.
         */
        public static final int ERR_NOT_MATCH = 1;			// 输入的指纹不匹配
        public static final int ERR_SYSTEM_ERROR = 2;		// 指纹系统错误
        public static final int ERR_TOO_MANY_TRIAL = 3;		// 尝试次数过多
        public static final int ERR_USER_CANCEL = 4;		// 取消验证流程
        public static final int ERR_TIMEOUT = 5;			// 超时
        public static final int ERR_SERVER_OPEN_FAILED = 6;	// 服务器开通失败
        public static final int ERR_GET_CHALLENGE_FAILED = 7;	// 获取token失败
        public static final int ERR_NO_FINGERPRINT = 8;	// 没有指纹

        /**
         * Despite SCENE in its name, this is a key string, unlike the int scene codes elsewhere in
         * this holder. Its text starts with wallet_lock_ rather than key_.
         */
        public static final String WALLET_LOCK_SCENE = "wallet_lock_jsapi_scene"; // 钱包锁场景 JSAPI
        public static final int WALLET_LOCK_VERIFY_RESULT_SUCCESS = 0; // 校验成功
        public static final int WALLET_LOCK_VERIFY_RESULT_FAILED = 1; // 仅校验失败
        public static final int WALLET_LOCK_VERIFY_RESULT_TOO_MANY_TRY = 2; // 校验失败次数过多
        /**
         * The wait is given in seconds. An API that takes milliseconds needs 30 * 1000 = 30000.
         */
        public static final int WALLET_LOCK_FINGERPRINT_BLOCK_WAIT_SECONDS = 30; // 锁定时间

        // result
        public static final int RESULT_OK        = 0;
        /**
         * This is -1, negative, so it stays apart from every non-negative code in this holder.
         * RESULT_OK and OK are both 0.
         */
        public static final int RESULT_ERROR     = -1;

        public static final int OK        = 0;
        /**
         * Seven consecutive slots, 0 to 6, each a distinct number. The first two (0 and 1) repeat
         * the numbers of WALLET_LOCK_VERIFY_RESULT_SUCCESS and WALLET_LOCK_VERIFY_RESULT_FAILED,
         * so a slot is only meaningful within its own group.
         */
        public static final int IDKEY_WALLET_LOCK_OPEN_SUCCESS = 0;
        public static final int IDKEY_WALLET_LOCK_OPEN_FAILED = 1;
        public static final int IDKEY_WALLET_LOCK_VERIFY_BY_PAY_PASSWD_SUCCESS = 2;
        public static final int IDKEY_WALLET_LOCK_CLOSE_SUCCESS = 3;
        public static final int IDKEY_WALLET_LOCK_ADD_AUTHENTICATE_TASK_FAILED = 4;
        public static final int IDKEY_WALLET_LOCK_GEN_AUTHKEY_FAILED = 5;
        public static final int IDKEY_WALLET_LOCK_GEN_UPLOAD_AUTHKEY_FAILED = 6;

        /**
         * The lock types are 0 to 3, with NONE at 0, so an absent int reads as no lock.
         * KEY_WALLET_LOCK_TYPE is the key, and these four ints are its values.
         */
        public static final int WALLET_LOCK_TYPE_NONE = 0;
        public static final int WALLET_LOCK_TYPE_GESTURE = 1;
        public static final int WALLET_LOCK_TYPE_FINGERPRINT = 2;
        public static final int WALLET_LOCK_TYPE_FACEID = 3;
        public static final String KEY_WALLET_LOCK_TYPE = "key_wallet_lock_type";
        public static final String KEY_WALLET_LOCK_NEW_FINGERPRINT_TIPS = "key_wallet_lock_input_new_fp_tips";
        public static final String KEY_WALLET_LOCK_SETTING_SCENE = "key_wallet_lock_setting_scene";
        /**
         * The only value defined for KEY_WALLET_LOCK_SETTING_SCENE is 1.
         */
        public static final int WALLET_LOCK_SETTING_SCENE_NO_FINGERPRINT = 1;
        // 钱包的页面区域
        public static final int PROTECT_MALL_INDEX_UI = 1;
        /**
         * The page areas are 1 and 2. Neither is 0, so an unset int matches neither area.
         */
        public static final int PROTECT_OFFLINE_COIN_PURSE_UI = 2;
    }

	/**
	 * CARD_EMULATION_CATEGORY holds payment, the same text as the platform constant
	 * CardEmulation.CATEGORY_PAYMENT. Passing either one names the same card-emulation category.
	 */
	public static final class NFC {
		public static final String CARD_EMULATION_CATEGORY = "payment";
		public static final String KEY_AID_LIST            = "key_aid_list";
		public static final String KEY_APPID               = "key_appid";
		public static final String KEY_APDU_COMMAND        = "key_apdu_command";
		public static final String KEY_TIME_LIMIT          = "key_time_limit";
		public static final String KEY_ON_DEACTIVATED_REASON = "key_on_deactivated_reason";

		/**
		 * errCode and errMsg are camel case, unlike the err_code and err_msg keys of the face and
		 * authentication holders. These are different entries with different texts.
		 */
		public static final String KEY_ERR_CODE            = "errCode";
		public static final String KEY_ERR_MSG             = "errMsg";

		/**
		 * Failures run from 13000 to 13007, plus 13010 for an unknown error. ERR_OK at 0 is the
		 * only success value in this group.
		 */
		public static final int ERR_OK                     = 0;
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
		 * The tens digit groups the events: 11 to 13 cover service start and stop, 21 to 24 the
		 * lifecycle, 31 and 32 a command request and its response, and 41 deactivation. RESUME
		 * (22) is listed before CREATE (21), but only the numbers matter.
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
		 * The message types 1 and 2 are a separate numbering from the HCE_EVENT_TYPE_ values
		 * above. Message type 1 and event 32 both concern a command response, yet the two numbers
		 * are unrelated.
		 */
		public static final int HCE_MESSAGE_TYPE_RESPONSE_COMMAND =  1;
		public static final int HCE_MESSAGE_TYPE_ON_DEACTIVATED   =  2;

		/* 响应 APDU command 的时间限制（毫秒）：常规为1.5秒，最长为60秒 */
		public static final int HCE_RESPONSE_COMMAND_TIME_LIMIT_IN_MILLISENCOND = 1500;
		/**
		 * 1000 * 60 is a constant expression worth 60000, forty times the 1500 default. Because it
		 * is a constant expression, it is still usable as a case label.
		 */
		public static final int HCE_RESPONSE_COMMAND_MAX_TIME_LIMIT_IN_MILLISENCOND = 1000 * 60;

	}

	public interface MallIndexMenuUI {
		public static final String KEY_DEFAULT_SHOW_SWITCH_CURRENCY = "key_default_show_currency";
	}

	public static final class ActivityReportData {
		public static final String KEY_UI_BROWSE_TIME = "key_activity_browse_time";
	}

	/**
	 * The final static modifiers are redundant in an interface. Every key here carries the lqt_
	 * prefix, which keeps them apart from WalletLqtSaveFetchFinishUI's key_ and profile_ keys.
	 */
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
		 * These are the same 1 and 2 as WalletLqtSaveFetchFinishUI's modes, under a different key
		 * text.
		 */
		final static int MODE_SAVE = 1;
		final static int MODE_FETCH = 2;
	}

	public interface WalletLqtSimpleCheckPwdUI {
		final static String KEY_ENC_PWD = "lqt_enc_pwd";
	}

	/**
	 * KEY_ENC_PWD here is lqt_fetch_enc_pwd, while WalletLqtSimpleCheckPwdUI.KEY_ENC_PWD is
	 * lqt_enc_pwd. The two same-named fields address separate entries.
	 */
	public interface WalletLqtCheckPwdInputDialogUI {
		final static String KEY_ENC_PWD = "lqt_fetch_enc_pwd";
		final static String KEY_TITLE = "lqt_fetch_pwd_title";
		final static String KEY_MONEY = "lqt_fetch_pwd_money";
		final static String KEY_REDEEM_LIST_ID = "lqt_redeem_listid";
	}

	/**
	 * The account types are 1 and 2. KEY_ACCOUNT_TYPE here is key_account_type, distinct from
	 * WalletLqtSaveFetchUI.KEY_ACCOUNT_TYPE (lqt_account_type).
	 */
	public interface WalletLqtDetailUI {
		final static int ACCOUNT_TYPE_LQT = 1;
		final static int ACCOUNT_TYPE_LQB = 2;
		final static String KEY_ACCOUNT_TYPE = "key_account_type";
	}

	/**
	 * SCENE_DEFAULT is 0, equal to an absent int. KEY_FROM_SCENE is key_from_scene, a text shared
	 * by many holders in this file.
	 */
	public interface SelectRemittanceContactUI {
		final static int SCENE_DEFAULT = 0;
		final static int SCENE_AA = 1;
		final static String KEY_FROM_SCENE = "key_from_scene";
	}

	/**
	 * These keys are bare words (full_url, data, head_img, wording). data recurs as
	 * WebViewUI.KData, so both names meet in one map.
	 */
	public interface NativeOauth {
		final static String KEY_FULL_URL = "full_url";
		final static String KEY_DATA = "data";
		final static String KEY_HEAD_IMG = "head_img";
		final static String KEY_WORDING = "wording";
	}

	/**
	 * KEY_REQUEST_CODE and KEY_EXTRAS are stored in upper case and match FaceTransparentStubUI's
	 * fields of the same names. packageSign and otherVerifyTitle are camel case.
	 */
	public interface FaceTransStubUI {
		final static String KEY_SCENE = "scene";
		final static String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";
		final static String KEY_EXTRAS = "KEY_EXTRAS";
		final static String KEY_PACKAGE = "package";
		final static String KEY_PACKAGE_SIGN = "packageSign";
		final static String KEY_OTHERVERIFYTITLE = "otherVerifyTitle";
	}

	public interface FaceTransparentStubUI {
		final static String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";
		final static String KEY_EXTRAS = "KEY_EXTRAS";
	}

	public static final class ShareToFacebookRedirectUI {
		public static final String KEY_TITLE = "title";
		public static final String KEY_DIGEST = "digest";
		public static final String KEY_IMG = "img";
		public static final String KEY_LINK = "link";
	}

	/**
	 * Most keys are snake case, but fileType and extInfo are camel case, and each must be copied
	 * exactly. KEY_TITLE (title) is shared with several other holders.
	 */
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

	/**
	 * The three ints are values, not keys, despite their KEY_ prefix. They are 0, 1 and 2, and 0
	 * coincides with an absent int.
	 */
	public static final class CollectBillUI {
		public static final String KEY_FROM_SCENE = "key_from_scene";
		public static final String KEY_TIMESTAMP = "key_timestamp";
		public static final String KEY_TYPE = "key_type";
		public static final int KEY_SCENE_COLLECT = 0;
		public static final int KEY_SCENE_MSG = 1;
		public static final int KEY_SCENE_BILL_LIST = 2;
	}

	public interface FTSSearchTabWebViewUI {
		final static String KEY_SEARCH_INPUT_HINT = "key_search_input_hint";
	}

	
	/**
	 * KEY_SCENE stores the upper-case text KEY_FROM_SCENE. It is a different entry from the
	 * lower-case key_from_scene used by many other holders.
	 */
	public interface AppBrandRecommendCategoryListUI {
		final static String KEY_CATEGORY_ID = "category_id";
		final static String KEY_CATEGORY_NAME = "category_name";
		final static String KEY_SCENE = "KEY_FROM_SCENE";
	}

	/**
	 * Every key carries the intent_ prefix. The auth types are listed out of numeric order: 2 for
	 * phone number and 1 for real-name authentication.
	 */
	public interface AppBrandIDCardUI {
		final static String KEY_APPID = "intent_appid";
		final static String KEY_CATEGORY_ID = "intent_category_id";
		final static String KEY_AUTH_TOKEN = "intent_auth_token";
		final static String KEY_AUTH_TYPE = "intent_auth_type";
		final static String KEY_ERR_CODE = "intent_err_code";
		final static String KEY_ERR_MSG = "intent_err_msg";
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

	/**
	 * KEY_USERNAME (key_username) has the same text as the username keys of HoneyPayGiveCardUI,
	 * HoneyPayCheckPwdUI, Auto and LuckyMoney. KEY_FROM_SCENE is the shared key_from_scene.
	 */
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
		/**
		 * The key text uses dots (intent.key.online_version) rather than underscores, and must be
		 * copied with the dots.
		 */
		public final static String INTENT_KEY_ONLINE_VERSION = "intent.key.online_version";
	}

	/**
	 * TITLE, MODE and SCENE_ID are keys; MODE_NORMAL (0) and MODE_WXA_TEMP_SESSION (1) are values.
	 * 0 also equals an absent int.
	 */
	public interface ServiceNotifySettingsUI {
		final static String TITLE = "title";
		final static String MODE = "mode";
		final static int MODE_NORMAL = 0;
		final static int MODE_WXA_TEMP_SESSION = 1;
		final static String SCENE_ID = "scene_id";
	}

	/**
	 * item_offset and item_position have the same text as PaylistAAUI.KEY_ITEM_OFFSET and
	 * KEY_ITEM_POSITION. close_aa appears only here.
	 */
	public static final class AAQueryListUI {
		public static final String KEY_ITEM_OFFSET = "item_offset";
		public static final String KEY_ITEM_POSITION = "item_position";
		public static final String KEY_CLOSE_AA = "close_aa";
	}

	/**
	 * TYPE_VOICEPRINT is 0 and TYPE_FACE is 1. KUsername, KVertifyKey, KVoiceHelpUrl,
	 * KVoiceHelpWording and KVoiceHelpCode have the same texts as VoicePrint's fields of those
	 * names, so both holders share the entries.
	 */
	public static final class BioHelperUI {
		public static final int TYPE_VOICEPRINT = 0;
		public static final int TYPE_FACE = 1;
		public static final String KUsername = "Kusername";
		public static final String KVertifyKey = "Kvertify_key";
		public static final String KVoiceHelpUrl = "KVoiceHelpUrl";
		public static final String KVoiceHelpWording = "KVoiceHelpWording";
		public static final String KVoiceHelpCode = "KVoiceHelpCode";
		public static final String KEY_TYPE = "k_type";

	}

	/**
	 * All keys are camel case (maxUserNumber, selectUI and so on). KEY_CHATROOM is chatroom, the
	 * same text as the AA holders' chatroom keys.
	 */
	public static final class LaunchAAByPersonAmountSelectUI {
		public static final String KEY_MAX_USERNUMBER = "maxUserNumber";
		public static final String KEY_MAX_PERAMOUNT = "maxPerAmount";
		public static final String KEY_CHATROOM = "chatroom";
		public static final String KEY_SELECT_RESULT = "selectUI";
		public static final String KEY_OLD_AMOUNT_DATA = "oldAmountData";
		public static final String KEY_MAX_TOTAL_AMOUNT = "maxTotalAmount";
	}

	/**
	 * The select types are 1 to 3, none of them 0. KEY_MAX_SELECT_NUM and KEY_SELECT_TYPE are
	 * snake case.
	 */
	public static final class AASelectContactUI {
		public static final String KEY_MAX_SELECT_NUM = "max_select_num";
		public static final String KEY_SELECT_TYPE = "select_type";
		public static final int SELECT_TYPE_BY_MONEY = 1;
		public static final int SELECT_TYPE_BY_PERSON_PAYER = 2;
		public static final int SELECT_TYPE_BY_PERSON_RECEIVER = 3;
	}

	/**
	 * SCENE_C2C is 1 here and in PaylistAAUI, but 2 means a template scene here and
	 * SCENE_QUERY_LIST there. Both use the key text enter_scene, so the number needs the reading
	 * screen to be interpreted.
	 */
	public static final class AAConfirmReceiveUI {
		public static final String KEY_CHATROOM = "chatroom";
		public static final String KEY_OUT_TRADE_NO = "outTradeNo";
		public static final String KEY_ENTER_SCENE = "enter_scene";
		public static final String KEY_PAYER = "payer";
		public static final String KEY_LAUNCHER_USERNAME = "launcher_user_name";
		public static final String KEY_SEQ = "seq";
		public static final String KEY_BILL_NO = "bill_no";
		public static final int SCENE_C2C = 1;
		public static final int SCENE_TAMPLATE = 2;
	}

	/**
	 * chatroom, launcher_user_name and bill_no have the same texts as the matching keys in
	 * AAConfirmReceiveUI and PaylistAAUI.
	 */
	public static final class CheckAAMoneyFlowUI {
		public static final String KEY_CHATROOM = "chatroom";
		public static final String KEY_LAUNCHER_USERNAME = "launcher_user_name";
		public static final String KEY_BILL_NO = "bill_no";
	}

	/**
	 * The scene codes run from 1 to 5. KEY_SIGN is key_sign, the same text as
	 * CardAddEntranceUI.KEY_SIGN and WalletIbgGenPrepayUI.KEY_SIGN.
	 */
	public static final class PaylistAAUI {
		public static final String KEY_ENTER_SCENE = "enter_scene";
		public static final String KEY_CHATROOM = "chatroom";
		public static final String KEY_ITEM_POSITION = "item_position";
		public static final String KEY_ITEM_OFFSET = "item_offset";
		public static final String KEY_LAUNCHER_USERNAME = "launcher_user_name";
		public static final String KEY_BILL_NO = "bill_no";
		public static final String KEY_SIGN = "key_sign";
		public static final String KEY_VER = "key_ver";
		public static final int SCENE_C2C = 1;
		public static final int SCENE_QUERY_LIST = 2;
		public static final int SCENE_SYS_MSG = 3;
		public static final int SCENE_WALLET = 4;
		public static final int SCENE_TEMPLATE_JSAPI = 5;
	}

	/**
	 * KEY_VIDEO_PATH (key_video_path) has the same text as VideoSegmentUI.KEY_VIDEO_PATH and
	 * CardGiftVideoUI.KEY_VIDEO_PATH.
	 */
	public interface MMSightEditUI {
		final static String KEY_VIDEO_PARA = "key_video_para";
		final static String KEY_VIDEO_PATH = "key_video_path";
		final static String KEY_NEED_CLIP_VIDEO_FIRST = "key_need_clip_video_first";
	}

	public interface SightCaptureUI {
		/**
		 * The encoder ids are listed 3, 2, 1 but are plain distinct values. The cameras are 1
		 * (front) and 2 (back), and the modes are 0 to 2, where 0 allows both sight and picture.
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
		 * 512 is 1 << 9, far above scenes 1 to 4, so it cannot collide with them.
		 */
		final static int SCENE_SNS_FROM_GALLERY = 512;
		/**
		 * KEY_SIGHT_PARAMS is stored in upper case, while KEY_REQ_RESULT is lower case. Each text
		 * must be matched exactly.
		 */
		final static String KEY_SIGHT_PARAMS = "KEY_SIGHT_PARAMS";
		final static String KEY_REQ_RESULT = "key_req_result";
	}

	public interface VideoSegmentUI {

		final static String KEY_VIDEO_PATH = "key_video_path";
	}

	/**
	 * The scenes are 1 to 3. KEY_ENTER_SCENE is enter_scene, the same key the AA holders use, and
	 * each holder gives the numbers its own meaning.
	 */
	public static final class LaunchAAUI {
		public static final String KEY_ENTER_SCENE = "enter_scene";
		public static final String KEY_CHATROOM_NAME = "chatroom_name";
		public static final String KEY_MSG_ID = "msg_id";
		public static final int SCENE_CHATTING_PLUGIN = 1;
		public static final int SCENE_WALLET = 2;
		public static final int SCENE_PAYLIST = 3;
	}

	public interface AppBrandRedirectUI {
		final static String KFromScene = "key_from_scene";
		/**
		 * SCENE_FROM_GET_PHONE_NUMBER is 0, the same as an absent int. A missing scene therefore
		 * reads as this scene.
		 */
		final static int SCENE_FROM_GET_PHONE_NUMBER = 0;
	}

	public interface AppBrandUI {
		/**
		 * Most keys start with key_appbrand_. KScope is key_scope, and the navigate-back key
		 * starts with result_key_.
		 */
		final static String KSysConfig = "key_appbrand_sys_config";
		final static String KStatObj = "key_appbrand_stat_object";
		final static String KInitConfig = "key_appbrand_init_config";
		final static String kBringUIToFrontFromTaskBaseByTaskTopUI = "key_appbrand_bring_ui_to_front_from_task_Base_by_task_top_ui";
		final static String KBringUIToFront = "key_appbrand_bring_ui_to_front";
		final static String KForceFullscreen = "key_appbrand_force_fullscreen";
		final static String KScope = "key_scope";
		final static String Result_KMiniProgramNavigateBackResult = "result_key_mini_program_navigate_back_result";
	}

	/**
	 * A static class that is not final. Its fields state public final static explicitly.
	 * KEY_APP_ID here is k_app_id, distinct from FaceDetectUI.KEY_APP_ID (key_app_id).
	 */
	public static class FaceDetectMp {
		public final static String KEY_APP_ID = "k_app_id";
		public final static String KEY_FEEDBACK_URL = "key_feedback_url";
		public final static String KEY_FEEDBACK_URL_PARAMS = "key_feedback_url_params";
		public final static String HARDCODE_FEEDBACK_URL = "http://support.example/product/19936";
		public final static String CheckAliveTypeResponse = "check_alive_type_response";
		public final static String Check_Alive_Type = "check_alive_type";
		public final static String KEY_FACE_PICTURE_VERIFY_REQUEST_JSON_STRING = "request_verify_pre_info";
		/**
		 * The text is is_need_vedio, different from FaceDetectUI.KEY_IS_NEED_VIDEO
		 * (key_is_need_video). The two address separate entries.
		 */
		public final static String KEY_JSAPI_FACE_DETECT_IS_NEED_VIDEO = "is_need_vedio";
		public final static String KEY_FROM_SCENE = "k_from_scene";
		/**
		 * The stored text is mLight_threshold, with a leading m and mixed case, and must be
		 * matched exactly.
		 */
		public final static String LightThreshold = "mLight_threshold";
	}

	/**
	 * The server scenes run from 0 to 5. The purposes are 1, 2 and 4, and RESULT_REG_OK,
	 * RESULT_COMPARE_OK and RESULT_JSAPI_OK equal them one for one (1, 2 and 4). RESULT_OK stays
	 * at 0.
	 */
	public interface FaceDetectUI {
		int FACE_DETECT_SERVER_SCENE_LOGIN_REG = 0;
		int FACE_DETECT_SERVER_SCENE_LOGIN_COMPARE = 1;
		int FACE_DETECT_SERVER_SCENE_MP = 2;
		int FACE_DETECT_SERVER_SCENE_REG_RSA = 3;
		int FACE_DETECT_SERVER_SCENE_LOGIN_DOUBLE_CHECK = 4;
		int FACE_DETECT_SERVER_SCENE_SUBAPP = 5;
		int PURPOSE_REG = 1;
		int PURPOSE_COMPARE = 2;
		int PURPOSE_JSAPI = 4;
		int RESULT_OK = 0;
		int RESULT_REG_OK = 1;
		int RESULT_COMPARE_OK = 2;
		int RESULT_JSAPI_OK = 4;
		String KFaceLoginAuthPwd = "KFaceLoginAuthPwd";
		/**
		 * 1025 is one above VoicePrint.KLVoiceLoginReq (0x400, which is 1024), so the two request
		 * codes differ.
		 */
		int KLFaceLoginReq = 1025;
		String KEY_APP_ID = "key_app_id";
		String KEY_SHOW_ERR_MSG = "show_err_msg";
		String KEY_ERR_TYPE = "err_type";
		String KEY_ERR_CODE = "err_code";
		String KEY_ERR_MSG = "err_msg";
		String KEY_FACE_MOTION_ALL = "key_motion_all";
		String KEY_FACE_MOTION_ID = "key_motion_id";
		String KEY_FACE_MOTION_TIME = "key_motion_time";
		/**
		 * The stored text is key_caputure_bitmap. Readers must use this field or that exact
		 * literal.
		 */
		String KEY_CAPTURE_BITMAP = "key_caputure_bitmap";
		String KEY_PURPOSE = "k_purpose";
		String KEY_CHECK_ALIVE_FLAG = "check_alive_flag";
		String KEY_FACE_IMAGE_WIDTH = "key_face_image_width";
		String KEY_FACE_IMAGE_HEIGHT = "key_face_image_height";
		String KEY_FACE_IMAGE_ROTATE_ANGLE = "key_face_image_rotate_angle";

		String KEY_FACE_IMAGE_DATA = "key_face_image_data";
		String KEY_FACE_IMAGE_DEPTH = "key_face_image_depth";
		String KEY_FACE_IMAGE_TYPE = "key_face_image_type";

		/**
		 * The stored text is key_face_frame_image_data. Go by the text rather than the field name
		 * when matching.
		 */
		String KEY_FACE_VOICE_DATA = "key_face_frame_image_data";

		String KEY_FACE_RESULT_SIDEDATA = "key_face_result_sidedata";
		String KEY_FACE_RESULT_CODE = "key_face_result_code";
		String KEY_FACE_RESULT_DATA = "key_face_result_data";
		/**
		 * These three keys have no key_ prefix: faceregister_ticket, faceverify_ticket and
		 * verify_result.
		 */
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
		/**
		 * The stored text is is_check_dyncfg, not derived from the field name.
		 */
		String KEY_IS_CHECK_DYNAMIN_CONFIG = "is_check_dyncfg";
		String KEY_FACE_RESULT_FILE_PATH = "key_face_result_file_path";
		String KEY_CLICK_OTHER_BTN = "click_other_verify_btn";
		String KEY_FACE_SERVICE_CONNECTION_FROM = "key_face_service_connection_from";
		String KEY_IS_NEED_VIDEO = "key_is_need_video";
		String KEY_FUNCTION_NAME = "key_function_name";
		String KEY_BUSINESS_TYPE = "key_business_type";
		/**
		 * The connection sources are 1 and 2, so 0 matches neither.
		 */
		int KEY_FACE_SERVICE_CONNECTION_FROM_MM = 1;
		int KEY_FACE_SERVICE_CONNECTION_FROM_TOOLS = 2;

		/**
		 * A member interface of an interface is implicitly static, so these codes are reached as
		 * FaceDetectUI.JsapiErrCode.ERR_OK. Failures run from 90100 to 90109, plus 90199. ERR_MIN,
		 * 90099, sits one below the first failure, so every failure code here is greater than
		 * ERR_MIN.
		 */
		interface JsapiErrCode {
			int ERR_OK = 0;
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
			int ERR_USER_SYSTEM_ERROR = 90199;
		}
	}

	/**
	 * These keys are camel case and start with voipCS, except KEY_LAUNCH_FROM_APPBRAND. That one
	 * is launch_from_appbrand, the same text as InvoiceListUI.KEY_LAUNCH_FROM_APPBRAND and
	 * WalletSelectAddressUI.KEY_LAUNCH_FROM_APPBRAND.
	 */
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
		 * The only channel value defined here is 1.
		 */
		final static int CHANNEL_REALNAME_GUIDE_QUERY = 1;
	}

	/**
	 * KEY_ENTRY_SCENE is entry_scene. The KEY_CACHE_ fields mix snake case (cache_time,
	 * question_answer_switch) with camel case (bindCardVerifyTitle, isShowBindId), and each text
	 * must be matched exactly.
	 */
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

	/**
	 * The entry scenes run from 0, the default, to 8. KEY_ENTRY_SCENE (key_entry_scene) and
	 * KEY_FROM_SCENE (key_from_scene) are two different keys.
	 */
	public interface WalletOfflineEntranceUI {
		String KEY_ENTRY_SCENE = "key_entry_scene";
		String KEY_USER_CARD_ID = "key_user_card_id";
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

  /**
   * abstract is implicit on an interface and changes nothing. These keys are plain words without a
   * prefix, so err_code and err_msg have the same text as FaceActionUI's and FaceDetectUI's error
   * keys.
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
   * The scenes are Strings, not ints, and must be compared with equals. Listed out of order, they
   * cover 1 to 9 and 12. For example, "12".equals(s) is true only for the bank-remit scene.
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
     * SCENE_JSAPI is 1. SWITCH_WALLET_SCENE is its key, with text switch_wallet_scene.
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
    /**
     * KEY_REALNAME_SCENE is the key (realname_scene), and REALNAME_SCENE_JSAPI, 1, is its only
     * defined value.
     */
    public static final String KEY_REALNAME_SCENE = "realname_scene";
    public static final int REALNAME_SCENE_JSAPI = 1;
  }

  
  public static final class CleanUI
  {
    /**
     * HAD_DETECTED_NO_SDCARD_SPACE has no key_ prefix, unlike the two openapi keys below it.
     */
    public static final String HAD_DETECTED_NO_SDCARD_SPACE = "had_detected_no_sdcard_space";
    public static final String KEY_FROM_OPENAPI = "key_from_openapi";
    public static final String KEY_OPENAPI_APPID = "key_openapi_appid";
  }

  
  /**
   * SOTER_FINGERPRINT_MP_SCENE_JSAPI is 0, the same as an absent int. KEY_APP_ID (key_app_id) has
   * the same text as FaceDetectUI, ConstantsMallIndexUI, OpenApi and WalletIbgGenPrepayUI's app-id
   * keys.
   */
  public static class SoterMP
  {
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_MP_NAME = "key_mp_name";
    public static final String KEY_SOTER_FINGERPRINT_MP_SCENE = "key_soter_fp_mp_scene";
    public static final int SOTER_FINGERPRINT_MP_SCENE_JSAPI = 0;
  }

  
  /**
   * The task scenes 0 to 3 and the IDKEY_ slots 0 to 5 are small dense ranges. The
   * SOTER_FINGERPRINT_ERR_ codes use 0 for success, 1 and 2 for failures, and 10308 for too many
   * failures. The text for that last case is held in SOTER_FINGERPRINT_ERR_FAIL_MAX_MSG.
   */
  public static final class SoterFingerprint
  {
    public static final int ERR_SOTER_ADD_AUTHENTICATE_TASK_FAILED = 2009;
    /**
     * A pipeline exception has three different numbers depending on the group: 1001 as an error, 5
     * as an IDKEY_ slot, and 4 as SOTER_PIPELINE_EXCEPTION. Only the group tells which one
     * applies.
     */
    public static final int ERR_SOTER_PIPELINE_EXCEPTION = 1001;
    public static final int FINGERPRINT_TYPE_HW = 1;
    public static final int FINGERPRINT_TYPE_SOTER = 2;
    public static final int IDKEY_SOTER_ADD_TASK_FAILED = 0;
    public static final int IDKEY_SOTER_GEN_ASK_FAILED = 1;
    public static final int IDKEY_SOTER_GEN_AUTHKEY_FAILED = 3;
    public static final int IDKEY_SOTER_PIPELINE_EXCEPTION = 5;
    public static final int IDKEY_SOTER_UPLOAD_ASK_FAILED = 2;
    public static final int IDKEY_SOTER_UPLOAD_AUTHKEY_FAILED = 4;
    /**
     * 1000 sits apart from the other request-style numbers in this file: 1001, 1005, 1024, 1025
     * and 10000.
     */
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
    /**
     * PAY is 1 and OPEN is 2, listed in reverse numeric order.
     */
    public static final int SOTER_AUTHENTICATE_OPEN = 2;
    public static final int SOTER_AUTHENTICATE_PAY = 1;
    public static final String SOTER_DETAIL_REPORT_TAG = "Soter";
    public static final int SOTER_FINGERPRINT_ERR_COMMON_ERR = 2;
    public static final int SOTER_FINGERPRINT_ERR_FAIL = 1;
    public static final int SOTER_FINGERPRINT_ERR_FAIL_MAX = 10308;
    public static final String SOTER_FINGERPRINT_ERR_FAIL_MAX_MSG = "Too many failed times";
    public static final int SOTER_FINGERPRINT_ERR_OK = 0;
    public static final int SOTER_PIPELINE_EXCEPTION = 4;
    public static final int SOTER_TASK_SCENE_AUTHENTICATE = 3;
    public static final int SOTER_TASK_SCENE_INIT = 0;
    public static final int SOTER_TASK_SCENE_PREPARE_ASK = 1;
    public static final int SOTER_TASK_SCENE_PREPARE_AUTH_KEY = 2;
    public static final String TRICK_SOTER_ATTK_NAME = "SoterTrickAttk";
  }

  
  /**
   * Most texts follow their names, but several differ. KForceLandscape is ForceLandscape, KIsAd is
   * IsAd, KStreamWebUrl is StremWebUrl, KThumbUrl is KThumUrl, KSta_FavId is KSta_FavID and
   * KSta_SnSd is KSta_SnSId. Read and write through the fields.
   */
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
    public static final String KThumbUrl = "KThumUrl";
    public static final String KURL = "KUrl";
    public static final String KViewId = "KViewId";
  }

  
  /**
   * The text of KShortcutNotAdaptiveIcon is shortcut_is_adaptive_icon. Go by the text, not the
   * field name, when matching.
   */
  public static final class Shortcut
  {
    public static final String KAppBadgeCount = "app_badge_count";
    public static final String KIsMainShortcut = "is_main_shortcut";
    public static final String KShortcutClassName = "app_shortcut_class_name";
    public static final String KShortcutCustomId = "app_shortcut_custom_id";
    public static final String KShortcutIconResourceId = "shortcut_icon_resource_id";
    public static final String KShortcutList = "shortcut_list";
    public static final String KShortcutNotAdaptiveIcon = "shortcut_is_adaptive_icon";
  }

  
  public static final class Auto
  {
    /**
     * KEY_USERNAME is key_username, shared with several other holders.
     */
    public static final String KEY_USERNAME = "key_username";
    public static final String KEY_VOICE_REPLY_TEXT = "key_voice_reply_text";
  }

  
  /**
   * These keys are camel case without a prefix. title, offset and result are generic words; title
   * also appears in ServiceNotifySettingsUI, WebViewDownloadUI and WebViewUI, so those names meet
   * on one entry.
   */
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
    /**
     * These keys share the key_ prefix with many holders. key_query and key_count appear only
     * here.
     */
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

  
  /**
   * The scenes are 1 (invite), 2 (create) and 10 (resume). They are plain distinct numbers under
   * MULTI_TALK_SCENE.
   */
  public static final class MultiTalkRoom
  {
    public static final String KEY_NEED_GALLERY = "key_need_gallery";
    public static final String MULTI_TALK_GROUP = "multi_talk_group";
    public static final int MULTI_TALK_ONCREATE_SCENE = 2;
    public static final int MULTI_TALK_ONINVITE_SCENE = 1;
    public static final int MULTI_TALK_RESUME_SCENE = 10;
    public static final String MULTI_TALK_SCENE = "multi_talk_scene";
    public static final String MULTI_TALK_USERNAMELIST = "multi_talk_userlist";
  }

  
  public static final class WebSearch
  {
    /**
     * KEY_SCENE is key_scene, shared with many holders. The other two keys are unique to this
     * group.
     */
    public static final String KEY_IS_NAV_VOICE = "key_is_nav_voice";
    public static final String KEY_PRELOAD_BIZ = "key_preload_biz";
    public static final String KEY_SCENE = "key_scene";
  }

  
  /**
   * Every IPCall key carries its holder's name as a prefix (IPCallTalkUI_ and so on). Keys from
   * different IPCall screens therefore never share text, even for fields with the same name such
   * as KContactId.
   */
  public static final class IPCallFeedbackDialogUI
  {
    public static final String KCallseq = "IPCallFeedbackDialogUI_KCallseq";
    public static final String KRoomId = "IPCallFeedbackDialogUI_KRoomId";
  }

  
  public static final class IPCallShareCouponCardUI
  {
    public static final String KFrom = "IPCallShareCouponCardUI_KFrom";
  }

  
  public static final class IPCallAddressUI
  {
    /**
     * FROM_DEEPLINK is 1. KFrom is its key.
     */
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
    /**
     * 1001 is one above SoterFingerprint.KBindFingerprintReq (1000).
     */
    public static final int KTalkUIRequestCode = 1001;
    public static final String KToWechatUsername = "IPCallTalkUI_toWechatUsername";
  }

  
  public static final class VoiceSearchResultUI
  {
    /**
     * The show types are 1 for contact, 2 for message and 3 for conversation, listed out of order.
     */
    public static final String KError = "VoiceSearchResultUI_Error";
    public static final String KIsVoiceControl = "VoiceSearchResultUI_IsVoiceControl";
    public static final String KResultlist = "VoiceSearchResultUI_Resultlist";
    public static final String KShowType = "VoiceSearchResultUI_ShowType";
    public static final String KVoiceId = "VoiceSearchResultUI_VoiceId";
    public static final int SHOWTYPE_CONTACT = 1;
    public static final int SHOWTYPE_CONV = 3;
    public static final int SHOWTYPE_MSG = 2;
  }

  
  public static final class CreateOrJoinChatroomUI
  {
    /**
     * ACTION is the key, and ACTION_CREATE and ACTION_JOIN are its two String values. Compare them
     * with equals.
     */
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

  
  /**
   * Two pairs of 0 and 1 codes. Red-dot scenes are 0 for the tab and 1 for the more-friends entry;
   * source scenes are 0 for text and 1 for shake.
   */
  public static final class ShakeLucky
  {
    public static final String KEY_FAMILY_PHOTO_SCENE = "k_Family_Photo_Scene";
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
    /**
     * FROM_APP_PANEL (1) and FROM_F2F_LUCKY (2) are values; everything else here is a key.
     * KEY_PAY_CHANNEL is pay_channel without key_, the same text as Remittance.KEY_PAY_CHANNEL and
     * ConstantsWalletPayUI.PAY_CHANNEL.
     */
    public static final int FROM_APP_PANEL = 1;
    public static final int FROM_F2F_LUCKY = 2;
    public static final String KEY_CHATROOM_NUM = "key_chatroom_num";
    public static final String KEY_FEED_LOCAL_ID = "key_feedid";
    public static final String KEY_FROM = "key_from";
    public static final String KEY_IMAGE_AES_KEY = "key_image_aes_key";
    public static final String KEY_IMAGE_ID = "key_image_id";
    public static final String KEY_IMAGE_LENGTH = "key_image_length";
    /**
     * The stored text is key_lucky_money_detail.
     */
    public static final String KEY_LUCKYE_MOENY_DETAIL = "key_lucky_money_detail";
    public static final String KEY_LUCKY_MONEY_PHOTO = "key_lucky_money_photo";
    public static final String KEY_LUCKY_MONEY_VALUE = "key_lucky_money_value";
    public static final String KEY_NATIVE_URL = "key_native_url";
    public static final String KEY_PAY_CHANNEL = "pay_channel";
    /**
     * The stored text is key_query_type.
     */
    public static final String KEY_QUREY_TYPE = "key_query_type";
    public static final String KEY_RESULT_ERRMSG = "key_result_errmsg";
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
     * KEY_SCENE (scene) and KEY_TOKEN (token) are bare words, shared with the face holders. The
     * scenes are 1 for the script interface and 2 for the ecard.
     */
    public static final String KEY_SCENE = "scene";
    public static final String KEY_TOKEN = "token";
    public static final int SCENE_ECARD = 2;
    public static final int SCENE_JSAPI = 1;
  }

  
  public static final class ExdeviceConnectWifiUI
  {
    /**
     * All four keys are camel case: dataInterval, encryptKey, jumpToBindDevice and procInterval.
     */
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
     * -1000 differs from the platform's Activity.RESULT_OK (-1) and Activity.RESULT_CANCELED (0).
     * The scenes are 0 for default and 1 for resend.
     */
    public static final int RESULT_FAILED = -1000;
    public static final int SCENE_DEFAULT = 0;
    public static final int SCENE_RESEND = 1;
  }

  
  public static final class FakeSettingsSwitchAccountUI
  {
    /**
     * The stored text is key_langauage_code.
     */
    public static final String KEY_LANGUAGE_CODE = "key_langauage_code";
    public static final String KEY_MM_PROCESS_PID = "key_mm_process_pid";
    public static final String KEY_SWITCH_ACCOUNT_USERS = "key_switch_account_users";
    public static final String KEY_SWITCH_FROM_WX_USERNAME = "key_switch_from_wx_username";
    public static final String KEY_SWITCH_TO_WX_USERNAME = "key_switch_to_wx_username";
  }

  
  public static final class SettingsSwitchAccountUI
  {
    /**
     * The scenes are 0 for switching accounts, 1 for auto login and 2 for a failed auto login. 0
     * equals an absent int.
     */
    public static final String KEY_SCENE = "key_scene";
    public static final int SCENE_AUTO_LOGIN = 1;
    public static final int SCENE_AUTO_LOGIN_FAIL = 2;
    public static final int SCENE_SWITCH_ACCOUNT = 0;
  }

  
  public static final class SettingsUI
  {
    /**
     * These are two separate sets: alert ids 0 and 1, and context-menu ids 2 to 5. Menu ids 2 and
     * 3 have the same numbers as SnsUploadUI.CONTEXT_MENU_IMAGE and CONTEXT_MENU_TAKE_PICTURE.
     */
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
    /**
     * INTENT_KEY_FROM is the key (intentKeyFrom), and FROM_ENJOY_APP_DIALOG is a String value for
     * it.
     */
    public static final String FROM_ENJOY_APP_DIALOG = "fromEnjoyAppDialog";
    public static final String INTENT_KEY_FROM = "intentKeyFrom";
  }

  
  public static final class SettingsRingtoneUI
  {
    /**
     * These two keys use dots, settings.ringtone and settings.ringtone.name, so the shorter one is
     * a prefix of the longer. They are still two separate keys.
     */
    public static final String SETTINGS_RINGTONE = "settings.ringtone";
    public static final String SETTINGS_RINGTONE_NAME = "settings.ringtone.name";
    /**
     * A null constant. Compare it with == or Objects.equals, because calling equals on it throws
     * NullPointerException. null is not a constant expression, so this field cannot be a case
     * label, and it is assigned when the class initializes.
     */
    public static final String RINGTONE_FOLLOW_SYSTEM = null;
  }

  
  public static final class ContactInfoUI
  {
    /**
     * DEL_FROM_ADDRESS and DEL_FROM_MAINUI are both 0, so a reader of 0 cannot tell them apart.
     * INSTALL_DELAY holds 1500, and the shown code gives it no unit.
     */
    public static final int DEL_FROM_ADDRESS = 0;
    public static final int DEL_FROM_MAINUI = 0;
    public static final int DEL_FROM_SHAKE_TV = 1;
    public static final int INSTALL_DELAY = 1500;
    public static final String KFromWeSportPluginNewTips = "key_from_wesport_plugin_newtips";
    public static final String KFromWeSportRightNewTips = "key_from_wesport_right_newtips";
    /**
     * 1005 is distinct from the other request-style numbers in this file.
     */
    public static final int REQUEST_CODE_CHECK_GP_SERVICES = 1005;
  }

  
  public static final class MallOrderTransactionInfoUI
  {
    /**
     * The keys are bare words (bill_id, scene, trans_id). The scenes are 1 for the script
     * interface and 2 for face-to-face bills.
     */
    public static final String KEY_BILL_ID = "bill_id";
    public static final String KEY_SCENE = "scene";
    public static final String KEY_TRANS_ID = "trans_id";
    public static final int SCENE_F2f_BILL = 2;
    public static final int SCENE_JSAPI = 1;
  }

  
  public static final class OpenApi
  {
    /**
     * KEY_APPID is key_app_id, the same text as SoterMP.KEY_APP_ID and
     * ConstantsMallIndexUI.KEY_APP_ID.
     */
    public static final String KEY_APPID = "key_app_id";
    public static final String KEY_COMMAND_ID = "key_command_id";
    public static final String KEY_TRANSACTION = "key_transaction";
  }

  
  public static final class UploadMobileContact
  {
    /**
     * The upload scenes are 1 to 8, listed out of order. Each is distinct and none is 0.
     */
    public static final String KEY_UPLOAD_SCENE = "key_upload_scene";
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
    /**
     * KEY_DATA_CENTER_SESSION_ID here is key_data_center_session_id, a different text from
     * WXEntryActivity.KEY_DATA_CENTER_SESSION_ID. The two never meet in a map.
     */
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
     * The stored text is key_ards.
     */
    public static final String KEY_ARGS = "key_ards";
    public static final String KEY_PACKAGE_NAME_LIST = "key_package_name_list";
  }

  /**
   * The source scenes are 1, 2, 4 and 6, not contiguous. The ftf_ keys carry no key_ prefix, and
   * KEY_FROM_SCENE is the shared key_from_scene.
   */
  public static final class Collect {
       // 收钱来源的场景
     public static final String KEY_FROM_SCENE = "key_from_scene";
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

  /**
   * The scene numbers 0 to 6 form one numbering, from REMITTANCE_SCENE_DEFAULT at 0 to
   * REMITTANCE_SCENE_FTF_HK at 6. Keys here mostly lack the key_ prefix, so rcvr_open_id here and
   * key_rcvr_open_id in RemittanceBusiResultUI are different entries.
   */
  public static final class Remittance {
       public static final String RESULT_KEY_MSG = "result_msg";
     public static final String KEY_RECEIVER_NICK_NAME = "receiver_nick_name";
     public static final String KEY_DESC = "desc";
     public static final String KEY_MCH_NAME = "mch_name";
     public static final String KEY_MCH_TYPE = "mch_type";
     public static final String KEY_MCH_TIME = "mch_time";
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

     /**
      * KEY_FEE is fee and KEY_TOTAL_FEE is total_fee, two separate entries. KEY_FEE_TYPE is
      * fee_type.
      */
     public static final String KEY_FEE = "fee";

     public static final String KEY_TOTAL_FEE = "total_fee";
     public static final String KEY_PAY_SCENE = "pay_scene";
     public static final String KEY_RESEND_MSG_FROM_FLAG = "resend_msg_from_flag";
     /**
      * RESEND_MSG_FLAG_FROM_ORDER is 1 and RESEND_MSG_FLAG_FROM_MSG is 2. Both go with
      * KEY_RESEND_MSG_FROM_FLAG.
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
     /**
      * The os_ and hk_ currency keys come in parallel: os_currencyuint pairs with hk_currencyuint,
      * os_notice with hk_notice, and so on. hk_set_amount has no os_ counterpart.
      */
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
      * The same text as RemittanceBusiResultUI.BusiRemittanceResp, so both names address one
      * entry.
      */
     public static final String BusiRemittanceResp = "BusiRemittanceResp";
     public static final String KEY_MCH_PHOTO = "mch_photo";

     public static final String KEY_APPMSG_TYPE = "appmsg_type";

     public static final String KEY_RECENT_REMITTANCE_CONTACT_LIST = "recent_remittance_contact_list";

     public static final String KEY_SUCCPAGE_RESP = "key_succpage_resp";
 }

  public static final class BakChatUI {
    /**
     * HASDOWNLOAD stores downloadUin, a text unrelated to the field name.
     * DOWNLOAD_UIN_REQUEST_CODE is 10000.
     */
    public static final String HASDOWNLOAD = "downloadUin";
    public static final String KEY_NEW_PC_BACKUP = "newPCBackup";
    /**
     * Public static int, not final. It starts at 0 when the class loads and any class may
     * overwrite it. It is not a constant expression, so it cannot be a case label.
     */
    public static int downloadID = 0;
    public static final int DOWNLOAD_UIN_REQUEST_CODE = 10000;
  }

  public static final class ServiceAppUI {
    public static final String KAppId         = "service_app_appid";
    public static final String KTalkerUser  = "service_app_talker_user";

    public static final String KOpenId        = "service_app_openid";
    public static final String KPackageName   = "service_app_package_name";

    /**
     * The click scenes are 0 for the app panel and 1 for the service list. KV_CLICK_SERVICE_APP,
     * 13, is a separate number.
     */
    public static final int KV_CLICK_SCENE_APP_PANEL = 0;
    public static final int KV_CLICK_SCENE_SERVICE_LIST = 1;

    public static final int KV_CLICK_SERVICE_APP = 13;

    /**
     * A String.format pattern with three %s slots that appends with &, so the first argument
     * should already contain a query string. For example, format(JumpH5UrlFormat, "u?a=1", "m",
     * "en") gives u?a=1&wxchatmembers=m&lang=en.
     */
    public static final String JumpH5UrlFormat = "%s&wxchatmembers=%s&lang=%s";
  }

  /**
   * The label chatting constant.
   */
  public interface ContactLabel {
    /**
     * The keys use the label_ prefix, except is_stranger. label_id_list and label_str_list are two
     * separate list entries.
     */
    String KUserName = "label_username";
    String KLabelNAME = "label_name";
    String KLabelID = "label_id";
    String KLabelIdList = "label_id_list";
    String KLabelStrList = "label_str_list";
    String KNewLabel = "label_new";
    String KIsStranger = "is_stranger";
  }

  /**
   * KUsername, KVertifyKey, KVoiceHelpUrl, KVoiceHelpWording and KVoiceHelpCode match
   * BioHelperUI's texts. KVertifyKey (Kvertify_key) and KVoiceVertfiyKey (KVoiceVertfy_key) are
   * different keys.
   */
  public static final class VoicePrint {
    public static final String KIsCreateSuccess = "KIsCreateSuccess";

    public static final String KResId = "kres_id";
    public static final String KStep = "kStep_key";
    public static final String KResText = "kres_text";
    public static final String KFileName = "kFile_name";
    public static final String KVoicePrintInfo = "KVoicePrint_info";
    /**
     * 0x400 is 1024, one below FaceDetectUI.KLFaceLoginReq (1025).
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
    /**
     * The stored text is respone_byte.
     */
    public static final String KRespone = "respone_byte";
  }

  public static final class QQPimSecure {
    public static final String QQ_SECURE_PACKAGE = "com.tencent.qqpimsecure";
    public static final String QQ_SECURE_PACKAGE_ENGINE = "com.tencent.server.back.BackEngine";

    // 安装并未运行
    public static final String SECURE_PAGE_PARAM_INSTALL_NOT_RUN_STRING = "not_run";
    /**
     * The install states come in string and int forms: not_run pairs with 0 and runing with 1. The
     * not-installed state has only a string form.
     */
    public static final int SECURE_PAGE_PARAM_INSTALL_NOT_RUN = 0;
    // 正在运行
    public static final String SECURE_PAGE_PARAM_RUNING_STRING = "runing";
    public static final int SECURE_PAGE_PARAM_RUNING = 1;
    // 没有安装
    public static final String SECURE_PAGE_PARAM_UNINSTALL_STRING = "not_installed";
  }

  
  /**
   * Event keys, connect-state codes, entry keys and source codes share this one interface. Its
   * fields are implicitly static, so FreeWifi.CONNECT_STATE_CONNECTING works without an instance.
   */
  public interface FreeWifi{
	  public static final String CONNECT_TO_FREE_WIFI_HOST = "connectToFreeWifi";
	  public static final String MAIN_UI_EVENT_UPDATE_VIEW = "MAIN_UI_EVENT_UPDATE_VIEW";
	  public static final String MAIN_UI_EVENT_INIT_FINALLY = "MAIN_UI_EVENT_INIT_FINALLY";
	  
	  public static final int CONNECT_STATE_NOT_WECHAT_WIFI = 0;
	  /**
	   * Each state is CONNECT_STATE_NOT_WECHAT_WIFI (0) plus an offset, so CONNECTING, SUCCESS,
	   * FAILED and WAIT_START are 1, 2, 3 and 4. The sums are constant expressions and remain
	   * valid case labels.
	   */
	  public static final int CONNECT_STATE_CONNECTING = CONNECT_STATE_NOT_WECHAT_WIFI + 1;
	  public static final int CONNECT_STATE_CONNECT_SUCCESS = CONNECT_STATE_NOT_WECHAT_WIFI + 2;
	  public static final int CONNECT_STATE_CONNECT_FAILED = CONNECT_STATE_NOT_WECHAT_WIFI + 3;
	  public static final int CONNECT_STATE_WAIT_START = CONNECT_STATE_NOT_WECHAT_WIFI + 4;
	  /**
	   * -1 breaks the offset pattern and sits below every other state, so it cannot equal any of
	   * them.
	   */
	  public static final int CONNECT_STATE_NOT_CONNECT = -1;
	  
	  //免费wifi相关
	  public static final String FREE_WIFI_APPID = "free_wifi_appid";
	  public static final String FREE_WIFI_MID = "free_wifi_mid";
	  public static final String FREE_WIFI_SSID = "free_wifi_ssid";
	  /**
	   * The stored text is free_wifi_expierd_time.
	   */
	  public static final String FREE_WIFI_EXPIERD_TIME = "free_wifi_expierd_time";
	  public static final String FREE_WIFI_AP_KEY = "free_wifi_ap_key";
	  public static final String FREE_WIFI_TID = "free_wifi_tid";
	  public static final String FREE_WIFI_SIGNATURE = "free_wifi_signature";
	  public static final String FREE_WIFI_URL = "free_wifi_url";
	  /**
	   * The stored text is free_wifi_passowrd.
	   */
	  public static final String FREE_WIFI_PASSWORD = "free_wifi_passowrd";
	  public static final String FREE_WIFI_OPENID = "free_wifi_openid";
	  public static final String FREE_WIFI_SESSIONKEY = "free_wifi_sessionkey";
      public static final String FREE_WIFI_APP_NICKNAME = "free_wifi_app_nickname";
      public static final String FREE_WIFI_APP_USERNAME = "free_wifi_app_username";
	  
	  public static final String FREE_WIFI_PROTOCOL_TYPE = "free_wifi_protocol_type";
	  public static final String FREE_WIFI_SCHEMA_URI = "free_wifi_schema_uri";
	  public static final String FREE_WIFI_SCHEMA_TICKET = "free_wifi_schema_ticket";
	  public static final String FREE_WIFI_WELCOME_MSG = "free_wifi_welcome_msg";
	  /**
	   * These two texts start with wifi_owner_ and have no free_ prefix.
	   */
	  public static final String FREE_WIFI_OWNER_NAME = "wifi_owner_name";
	  public static final String FREE_WIFI_OWNER_TYPE = "wifi_owner_type";
	  public static final String FREE_WIFI_AUTH_TYPE = "free_wifi_auth_type";
	  public static final String FREE_WIFI_CHANNEL_ID = "free_wifi_channel_id";
	  public static final String FREE_WIFI_ENCRYPT_TYPE = "free_wifi_encrypt_type";
	  /**
	   * Computed when the interface initializes, using the default locale's lowercasing. With an
	   * English locale the text is free_wifi_is_default_focus. It is not a constant expression, so
	   * it cannot be a case label, and reading it triggers the interface's initialization.
	   */
	  public static final String FREE_WIFI_IS_DEFAULT_FOCUS = "FREE_WIFI_IS_DEFAULT_FOCUS".toLowerCase();
	  
	  public static final String FREE_WIFI_ERROR_UI_ERROR_MSG = "free_wifi_error_ui_error_msg";
	  public static final String FREE_WIFI_ERROR_UI_ERROR_MSG_DETAIL1 = "free_wifi_error_ui_error_msg_detail1";
	  /**
	   * The stored text ends in detail12, not detail2.
	   */
	  public static final String FREE_WIFI_ERROR_UI_ERROR_MSG_DETAIL2 = "free_wifi_error_ui_error_msg_detail12";
	  
	  /**加密认证算法 0-未加密 1-WEP 2-WPA/PSK 3-WPA2/PSK**/
	  public static final int FREE_WIFI_ENCRYPT_ALGORITHM_NONE = 0;
	  public static final int FREE_WIFI_ENCRYPT_ALGORITHM_WEP = 1;
	  public static final int FREE_WIFI_ENCRYPT_ALGORITHM_WPA_PSK = 2;
	  public static final int FREE_WIFI_ENCRYPT_ALGORITHM_WPA2_PSK = 3;
	  
	  public static final String FREE_WIFI_HIDE_SSID = "free_wifi_hide_ssid";
	  
	  /**
	   * The stored text is free_wifi_source, shorter than the field name.
	   */
	  public static final String FREE_WIFI_FROM_SOURCE = "free_wifi_source";
	  public static final String FREE_WIFI_FINISH_URL = "free_wifi_finish_url";
	  public static final String FREE_WIFI_FINISH_ACTIONCODE = "free_wifi_finish_actioncode";
	  public static final String FREE_WIFI_HEAD_IMG_URL = "free_wifi_head_img_url";
	  
	  /**记录来源二维码*/
	  public static final int FREE_WIFI_FROM_SOURCE_QRCODE = 1;
	  /**记录来源MainUI*/
	  public static final int FREE_WIFI_FROM_SOURCE_MAINUI_BANNER = 2;
	  /**
	   * The source codes run from 1 to 6 under FREE_WIFI_FROM_SOURCE. None is 0.
	   */
	  public static final int FREE_WIFI_FROM_SOURCE_WEBVIEW_NORMAL_WIFI = 3;
	  public static final int FREE_WIFI_FROM_SOURCE_WEBVIEW_WECHAT_WIFI = 4;
	  public static final int FREE_WIFI_FROM_SOURCE_CUSTOM_SCHEME = 5;
	  public static final int FREE_WIFI_FROM_SOURCE_MANUFACTUER = 6;
	  
	  /**
	   * 1024 is 2 to the 10th. The shown code gives no unit for this limit.
	   */
	  public static final int MAX_STRING_PARAM_LENGHT = 1024;
	  
	  public static final String FREE_WIFI_PORTAL_AP_INFO_AUTHURL_WITH_PARAMS = "free_wifi_portal_ap_info_authurl_with_params";
	  
	  public static final String FREE_WIFI_QINGHUAI_URL = "free_wifi_qinghuai_url";
	  public static final String FREE_WIFI_PRIVACY_URL = "free_wifi_privacy_url";
	  public static final String FREE_WIFI_SHOW_DETAIL_ERROR = "free_wifi_show_detail_error";
	  public static final String FREE_WIFI_JSAPI_PARAM_TYPE = "free_wifi_jsapi_param_type";
	  //JSAPI接口传递apKey的类型
	  public static final String FREE_WIFI_JSAPI_PARAM_TYPE_APKEY = "0";
	  /**
	   * The parameter types are the Strings "0", "1" and "2", not ints. Compare with equals:
	   * "1".equals(t) matches only NOAPKEY_SCAN.
	   */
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
	  /**
	   * The startup types are 1 to 4, and 4 is the script-interface case.
	   */
	  public static final int FREE_WIFI_THREEONE_STARTUP_TYPE_JSAPI = 4;
	  public static final String FREE_WIFI_WELCOME_SUB_TITLE = "free_wifi_welcome_sub_title";
	  public static final String FREE_WIFI_JUMP_MAIN_UI = "free_wifi_jump_to_main_ui";
  }

  
  /**
   * Interface fields are set when the interface initializes. The package-name field below calls
   * MMApplicationContext.getPackageName() at that moment and keeps whatever it returned. Literal
   * fields here are constant expressions, so reading them does not trigger that initialization.
   */
  public interface ExDevice {
	  
	  //插件组件相关
	  public static final String EXDEVICE_PROCESS_PACKAGE_NAME =
				MMApplicationContext.getPackageName();
	  
	  /**
	   * A fully qualified class name held as text. Renaming or moving that class does not update
	   * this string.
	   */
	  public static final String EXDEVICE_CLASS_NAME = "com.tencent.mm.plugin.exdevice.service.ExDeviceService";
	  
	  //RECEIVER相关
	  public static final int DEVICE_OPEN_SOURCE_CHATTING = 1;
	  public static final int DEVICE_OPEN_SOURCE_SNS = 2;
	  /**
	   * Uses the binary form with $ for a nested receiver class. This is the form Class.forName
	   * and component names expect; a dot there names a different, top-level class.
	   */
	  public static final String EXDEVICE_RECEIVER_CLASS_NAME = "com.tencent.mm.booter.MMReceivers$ExdeviceProcessReceiver";
	  public static final String EXDEVICE_PROCESS_ACTION_CODE_KEY = "exdevice_process_action_code_key";	  
	  public static final String EXDEVICE_OPEN_SCENE_TYPE = "exdevice_open_scene_type";  
	  /**
	   * The open scenes are 1 for the list and 2 for details. EXDEVICE_OPEN_SCENE_TYPE is their
	   * key.
	   */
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
	  /**
	   * KEY_CHAMPION_MOTTO stores key_champion_info. KEY_CHAMPION_USERNAME stores
	   * key_champioin_username.
	   */
	  public static final String KEY_CHAMPION_MOTTO = "key_champion_info";
	  public static final String KEY_CHAMPION_USERNAME = "key_champioin_username";
	  
	  // 硬件设备记录运动步数所需要的步数key
	  public static final String KEY_STEP = "step";
	  public static final String KEY_SHOULD_GET_LATEST = "key_is_latest";
	  public static final String KEY_IS_LIKE_READONLY = "key_is_like_read_only";
	  public static final String KEY_LIKEUSERLIST = "key_like_user_list";
	  /**
	   * The stored text is key_affected_semi.
	   */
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
	   * These two keys are package-style texts, unlike the snake-case keys around them.
	   */
	  public static final String KEY_USER_CONFIG_STEP_COUNTER = "com.tencent.mm_user_step_counter";
	  public static final String KEY_HARD_DEVICE_NEED_STEP_COUNTER = "com.tencent.mm_need_step_counter";
	  public static final String KEY_IS_RECORD_STEP_ON = "is_record_step_on";
	  public static final String KEY_IS_WIFI_CONNECTED = "is_wifi_connected";
	  public static final String KEY_SOURCE_NAME = "source_name";
	  
	  /**
	   * The open sources are 1 for the script interface and 2 for a QR code.
	   * EXDEVICE_AIRKISS_OPEN_TYPE is their key.
	   */
	  public static final int AIRKISS_OPEN_FROM_JSAPI = 1;
	  public static final int AIRKISS_OPEN_FROM_QRCODE = 2;
	  public static final String EXDEVICE_AIRKISS_OPEN_TYPE = "exdevice_airkiss_open_type";
	  
	  /**
	   * -1 is the default, 0 none, and 1 to 4 run through connecting, connected, disconnecting and
	   * disconnected. An unset int (0) reads as none rather than default.
	   */
	  public static interface EMMAccessoryChannelConnectState {
		    public static final int EMMACCS_default = -1;
		    public static final int EMMACCS_none = 0;
		    public static final int EMMACCS_connecting = 1;
		    public static final int EMMACCS_connected = 2;
		    public static final int EMMACCS_disconnecting = 3;
		    public static final int EMMACCS_disconnected = 4;
		  }
	  
	  /**
	   * The message types are 1 to 6, with no 0.
	   */
	  public static interface HwDeviceMsgType {
		  public static final int Music = 1;
		  public static final int Location = 2;
		  public static final int Image = 3;
		  public static final int APPFile = 4;
		  public static final int URL = 5;
		  public static final int Video = 6;
	  }
	  
	  /**
	   * Open and OpenAndBack are 1 and 2 here and in AirkissOpType. From 3 on the two sets
	   * diverge: 3 is Sending here and StartConfig there.
	   */
	  public static interface HwDeviceOpenOpType {
		  public static final int Open = 1;
		  public static final int OpenAndBack = 2;
		  public static final int Sending = 3;
		  public static final int SendSuccess = 4;
		  public static final int SendFailed = 5;
		  public static final int SendCancel = 6;
	  }
	  
	  public static interface AirkissOpType {
		  public static final int Open = 1;
		  public static final int OpenAndBack = 2;
		  public static final int StartConfig = 3;
		  public static final int ConfigSuccess = 4;
		  public static final int ConfigFailed = 5;
	  }
	  
	  /**
	   * -1 means no reason. 0 is a real reason, so an unset int reads as the bluetooth-closed
	   * case, not as none.
	   */
	  public static interface ConnectFailReason {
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
   
	  /**
	   * EEVO_enter and EEVO_exit are 1 and 2. EmSwitchBackgroundOp reuses the EEVO_ prefix and the
	   * numbers 1 and 2 for background and foreground, so the prefix does not identify the set.
	   */
	  public static interface EmSwitchViewOp {
		    public static final int EEVO_enter = 1;
		    public static final int EEVO_exit = 2;
		  }
	      
	  public static interface EmSwitchBackgroundOp {
		    public static final int EEVO_enterBackground = 1;
		    public static final int EEVO_enterForground = 2;
		    public static final int EEVO_sleep = 3;
		  }

	  /**
	   * The ability names are Strings. Compare with equals.
	   */
	  public static interface DeviceAbility {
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

	public interface AccountDeletedAlphaAlertUI {
		static final String KErrMsg = "errmsg";
	}

	/**
	 * Scenes 1 and 2 pick the send-to flow, from-scenes run 1 to 9 (6 is listed before 5), search
	 * scenes run 1 to 3, and info-from is 1 or 2. Every set reuses 1 and 2, so the key a value
	 * came from decides its meaning.
	 */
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
		/**
		 * KEY_BIZ_FROM_SCENE (biz_from_scene) and KEY_BIZ_FROMSCENE (enterprise_from_scene) are
		 * two different keys with near-identical names.
		 */
		public static final String KEY_BIZ_SCENE = "enterprise_scene";
		public static final String KEY_BIZ_EXTRA_PARAMS = "enterprise_extra_params";
		public static final String KEY_BIZ_DISPLAY_NAME = "enterprise_biz_display_name";
		public static final String KEY_BIZ_FROM_SCENE = "biz_from_scene";
		public static final String KEY_BIZ_FROMSCENE = "enterprise_from_scene";
		public static final String KEY_BIZ_NAME = "enterprise_biz_name";
		/**
		 * The stored text is enterprise_share_append_text.
		 */
		public static final String KEY_BIZ_SAHRE_APPEND_TEXT = "enterprise_share_append_text";
		public static final String KEY_BIZ_TIME_LINE_NEW_MSG_ENTER_SCENE = "biz_time_line_line_enter_scene";
		public static final String KEY_BIZ_TIME_LINE_SESSION_ID = "biz_time_line_line_session_id";
		/**
		 * The from values run 1 to 7, the scene values 1 to 4, and the timeline enter scenes 1 and
		 * 2. None is 0.
		 */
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
	 * Many small groups reuse 1 to 6: for example, SUB_CLICK_NODOT, SUB_CONTACT_CLICK,
	 * HOMEPAGE_SUB and SCENE_WW_CHAT are all 2. The group decides the meaning.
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
		 * The banner ids 1 to 3 and the op types 1 to 6 are listed interleaved but are separate
		 * numberings.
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
		/**
		 * KEY_FROM_SCENE here is app_brand_chatting_from_scene. The Key fields are camel case.
		 */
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
		 * SCENE_FROM_MAINUI (1) and SCENE_FROM_APP_BRAND (2) have the same numbers as
		 * AppBrandServiceChattingUI's scenes, with 3 added for notifications. The key text
		 * differs, app_brand_conversation_from_scene.
		 */
		public static final String KEY_FROM_SCENE = "app_brand_conversation_from_scene";
		public static final int SCENE_FROM_MAINUI = 1;
		public static final int SCENE_FROM_APP_BRAND = 2;
		public static final int SCENE_FROM_NOTIFICATION = 3;
	}

	public interface Card {
		/**
		 * A class declared inside an interface is implicitly public and static, so it is reached
		 * as Card.CardIndexUIConstants. SCENE_NORMAL is 0, the default of an absent int.
		 */
		public static class CardIndexUIConstants {
			/**
			 * Stored in upper case as KEY_SCENE, a different entry from the lower-case key_scene.
			 */
			public static final String KEY_SCENE = "KEY_SCENE";
			public static final int SCENE_ADD_CARD_FROM_QR_CODE = 1;
			public static final int SCENE_ADD_CARD_FROM_THIRD_APP = 2;
			public static final int SCENE_ADD_CARD_FROM_BIZ = 3;
			public static final int SCENE_ADD_CARD_FROM_CARD_STORE = 4;
			public static final int SCENE_ADD_FROM_WALLET = 5;
			public static final int SCENE_NORMAL = 0;
		}
	}

	public interface CardAcceptCardListUI {
		/**
		 * key_template_id recurs in CardAddEntranceUI, CardDetailUI, CardViewEntranceUI and
		 * CardViewUI.
		 */
		public static final String KEY_TEMPLATE_ID = "key_template_id";
	}

	public interface CardAddEntranceUI {
		/**
		 * public int in an interface is still static and final. RESULT_CANCEL is 1 and
		 * RESULT_FAILD is 2, which are neither Activity.RESULT_CANCELED (0) nor Activity.RESULT_OK
		 * (-1).
		 */
		public int RESULT_CANCEL = 1;
		public int RESULT_FAILD = 2;
		/**
		 * The stored text is key_consumed_card_id, shared with CardConsumeSuccessUI and
		 * CardDetailUI.
		 */
		public String KEY_CONSUMDE_CARD_ID = "key_consumed_card_id";
		public String KEY_IN_CARD_LIST = "key_in_card_list";
		public String KEY_TEMPLATE_ID = "key_template_id";
		public String KEY_RESULT_CODE = "result_code";
		/**
		 * card_list has the same text as CardDetailUI.KEY_CARD_LIST,
		 * CardViewEntranceUI.KEY_CARD_LIST and CardViewUI.KEY_CARD_LIST.
		 */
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
		 * The scenes are 0 to 2, and 0 is the code-consumed screen. KEY_CONSUMED_CODE stores
		 * key_consumed_Code with a capital C.
		 */
		public int SCENE_FROM_CODE_CONSUMED_UI = 0;
		public int SCENE_FROM_JS = 1;
		public int SCENE_FROM_MSG_UI = 2;
		public String KEY_CARD_ID = "key_card_id";
		public String KEY_CONSUMDE_CARD_ID = "key_consumed_card_id";
		public String KEY_FROM_SCENE = "key_from_scene";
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
		 * The stored text is key_card_git_info. The gift holders below use key_gift_into instead,
		 * so these are two separate entries.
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
		/**
		 * An int value despite its KEY_ prefix: version 1.
		 */
		public int KEY_CURRENT_VERSION = 1;
		public String KEY_CHATROOM_NAME = "key_chatroom_name";
		public String KEY_FROM_USER_NAME = "key_from_user_name";
		public String KEY_ORDER_ID = "key_order_id";
		public String KEY_BIZ_UIN = "key_biz_uin";
	}

	public interface CardGiftImageUI {
		/**
		 * KHeight, KWidth, KLeft and KTop use img_ texts identical to CardGiftVideoUI's fields of
		 * those names.
		 */
		public String KHeight = "img_height";
		public String KWidth = "img_width";
		public String KLeft = "img_left";
		public String KTop = "img_top";
		/**
		 * key_gift_into is shared by CardGiftImageUI, CardGiftReceiveUI and CardGiftVideoUI.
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
		 * A String value, INVOICE, in upper case, not a key. Compare it with equals.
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
		/**
		 * VIEW_TYPE (0) and GIFT_TYPE (1) are values, and KEY_VIEW_TYPE is their key (view_type).
		 */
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
		/**
		 * key_card_type has the same text as HoneyPayCardManagerUI.KEY_CARD_TYPE_NAME.
		 */
		public String KEY_CARD_TYPE = "key_card_type";
		public String KEY_FROM_SCENE = "key_from_scene";
		public String KEY_LAYOUT_BUFF = "key_layout_buff";
	}

	/**
	 * The GET_ keys start with get_. The POI_REPORT_ keys mix snake case (entry_time,
	 * report_index) and camel case (firstSuccStamp, reqLoadCnt), so each must be copied exactly.
	 */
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
		/**
		 * The banner events are 1 to 4. None is 0.
		 */
		public int SHOW = 1;
		public int CLICK_AVATAR = 2;
		public int CLICK_ADD = 3;
		public int CLICK_PROFILE_ADD = 4;
	}

	public interface ContactsSyncService {
		/**
		 * Each text starts with vnd.android.cursor.item/, the platform's form for a single-item
		 * MIME type. Matching is by the whole string.
		 */
		public static final String CHATTING_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.profile";
		public static final String CHATTING_FROM_PHONE_NUM_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.phonenum";
		public static final String TIME_LINE_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.plugin.sns.timeline";
		public static final String CHATTING_VOICE_ACTION_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voiceaction";
		public static final String CHATTING_VOIP_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip";
		public static final String CHATTING_VOIP_VIDEO_MIMETYPE = "vnd.android.cursor.item/vnd.com.tencent.mm.chatting.voip.video";
	}

	/**
	 * Declared without static, so it is an inner class. Its members are constant variables, which
	 * an inner class may hold, and they are read as ConstantsUI.ResourcesExceedUI.TYPE_IMG without
	 * an instance. The same applies to the other non-static classes near the end of this file.
	 */
	public class ResourcesExceedUI {
		/**
		 * The types are 0 to 2. VIEW_TYPE is their key, with text clean_view_type.
		 */
		public static final int TYPE_VIDDEO = 0;
		public static final int TYPE_IMG = 1;
		public static final int TYPE_APPMSG = 2;
		public static final String VIEW_TYPE = "clean_view_type";
	}

	public static interface Record {
		public static final String KEY_DATA_ID = "record_data_id";
		public static final String KEY_RECORD_XML = "record_xml";
		/**
		 * from_scene has no key_ prefix. It shares its text with PhotoEditUI.FROM_SCENE and
		 * RoomInfo.KFromScene.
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
		/**
		 * The product scenes run from 1 to 12 under KEY_PRODUCT_SCENE. None is 0.
		 */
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
		/**
		 * The view types are 0 to 3 and then 6 to 9. Each is distinct.
		 */
		public static final int TYPE_SEND = 0;
		public static final int TYPE_NORMAL_VIEW = 1;
		public static final int TYPE_FAV_VIEW = 2;
		public static final int TYPE_FAV_POST = 3;
		public static final int TYPE_RESUME_SHARE = 6;
		public static final int TYPE_SNS_VIEW = 7;
		public static final int TYPE_PICK_LOCATION = 8;
		public static final int TYPE_NEAR_VIEW = 9;

		public interface POIConstants {
			public static final String KEY_GET_LOCATION_TYPE = "key_get_location_type";
			/**
			 * VIEW_TYPE_NORMAL (0) and VIEW_TYPE_POI (1) go under view_type_key, which differs
			 * from CardViewUI's view_type.
			 */
			public static final String KEY_VIEW_TYPE = "view_type_key";
			public static final int VIEW_TYPE_NORMAL = 0;
			public static final int VIEW_TYPE_POI = 1;
		}

		public interface ShareEnterConstants {
			/**
			 * The field names start in lower case but hold camel-case String values. Compare them
			 * with equals.
			 */
			public static final String enterFromMessage = "fromMessage";
			public static final String enterFromBanner = "fromBanner";
			public static final String enterFromPluginLocation = "fromPluginLocation";
			public static final String enterFromPluginTalk = "fromPluginTalk";
			public static final String enterFromTrackButton = "fromTrackButton";
		}
	}

  public static final class RegByEmailUI
  {
    public static final String KEmailAdress = "email_address";
    public static final String KEmailLoginPage = "email_login_page";
    /**
     * password has the same text as PwdGroup.KPassword and MobileLoginOrForceReg.KPassword.
     */
    public static final String KPassword = "password";

    /**
     * An empty private constructor: it blocks instantiation from outside, but a reflective call
     * would still succeed. The same holds for each empty private constructor below.
     */
    private RegByEmailUI()
    {
    }
  }

  public static final class RegByMobileRegUI
  {
    /**
     * The types are 0 to 2. RegByMobileVoiceVerifyUI uses the same three numbers and adds 3 for
     * login and 4 for bind.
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
     * The from values run 1 to 6. RE_OPNE_VERIFY stores re_open_verify.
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
    /**
     * The CALL_BY_ values 1 to 3 and the EXTRA_ENTER_TYPE_ values 1 and 2 are ints; the rest are
     * keys. DESIGNER_SEARCH_ID, EXTRA_FTS_SEARCH_ID and EXTRA_SEARCH_ID all store searchID, and
     * DESIGNER_SETID and EXTRA_BANNERSET_ID both store set_id.
     */
    public static final int CALL_BY_CON_GIFT = 3;
    public static final int CALL_BY_MY_PANEL = 2;
    public static final int CALL_BY_STORE_LIST = 1;
    public static final String DESIGNER_HEADURL = "headurl";
    public static final String DESIGNER_ID = "id";
    public static final String DESIGNER_KEYWORD = "keyword";
    public static final String DESIGNER_NAME = "name";
    public static final String DESIGNER_OLDREDIRETCTURL = "rediret_url";
    public static final String DESIGNER_PAGE_TYPE = "pageType";
    public static final String DESIGNER_SCENE = "scene";
    public static final String DESIGNER_SEARCH_ID = "searchID";
    public static final String DESIGNER_SETDESC = "set_desc";
    public static final String DESIGNER_SETICONURL = "set_iconURL";
    public static final String DESIGNER_SETID = "set_id";
    public static final String DESIGNER_SETTITLE = "set_title";
    public static final String DESIGNER_TAGDESC = "tag_desc";
    public static final String DESIGNER_TAGID = "tag_id";
    public static final String DESIGNER_UIN = "uin";
    /**
     * The EXTAR_ field names hold plain texts such as call_by and cdn_client_id. Use the field
     * rather than deriving a key from its name.
     */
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
    /**
     * The stored text is emoji_stroe_must_refresh_by_net.
     */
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
    /**
     * key_title has the same text as ShowImageUI.KTitle.
     */
    public static final String TITLE_STR = "key_title";
  }

  /**
   * Member interfaces of an interface are implicitly public and static, so the groups are reached
   * as GWalletUI.PayRequest.ACTION_PAY_REQUEST. The action strings carry a package-style prefix.
   */
  public interface GWalletUI
  {
    interface ConsumeRequest
    {
      public static final String ACTION_CONSUME_REQUEST = "com.tencent.mm.gwallet.ACTION_CONSUME_REQUEST";
      /**
       * IS_FAILED_CONSUME is the same text in ConsumeRequest and ConsumeResponse.
       */
      public static final String KEY_IS_FAILED_CONSUME = "IS_FAILED_CONSUME";
      public static final String KEY_TOKENS = "tokens";
    }

    interface ConsumeResponse
    {
      public static final String ACTION_CONSUME_RESPONSE = "com.tencent.mm.gwallet.ACTION_CONSUME_RESPONSE";
      public static final String KEY_IS_FAILED_CONSUME = "IS_FAILED_CONSUME";
      /**
       * RESPONSE_CODE is the same text in ConsumeResponse, PayResponse and QueryResponse.
       */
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
       * _id is the column name the platform's CursorAdapter requires. QD_RESULT_ codes 0 to 3 and
       * STATE_ codes 10232 to 10237 are two separate ranges, with their OK values at 0 and 10232.
       */
      public static final String COLUMN_ID = "_id";
      public static final String COLUMN_PRICE = "price";
      public static final String COLUMN_PRODUCT_ID = "product_id";
      public static final String COLUMN_PRODUCT_STATE = "product_state";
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
    public static final String KEY_CAN_DEL_FAVORITE_ITEM = "key_can_delete_favorite_item";
    public static final String KEY_FAVORITE_LOCAL_ID = "key_favorite_local_id";
    /**
     * The field names end in _INT, _STR, _BOOL or _LONG, but the key texts carry no such suffix.
     * Texts like key_Product_funcType mix case and must be copied exactly.
     */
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
     * A two-slot String.format pattern: format(MUSIC_ID_FMT, "a", "b") gives a_cd_b.
     * TVInfoUI.MUSIC_ID_FMT has the same text.
     */
    public static final String MUSIC_ID_FMT = "%s_cd_%s";
  }

  public static final class SettingsEmojiUI
  {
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
    /**
     * The favorite keys match ProductUI's texts exactly. The rest start with key_TV_ or
     * key_TVInfoUI_.
     */
    public static final String KEY_CAN_DEL_FAVORITE_ITEM = "key_can_delete_favorite_item";
    public static final String KEY_COME_FROM_SHAKE = "key_TV_come_from_shake";
    public static final String KEY_FAVORITE_LOCAL_ID = "key_favorite_local_id";
    public static final String KEY_FUNC_TYPE_INT = "key_TV_funcType";
    public static final String KEY_GET_TV_INFO_SCENE_INT = "key_TV_getProductInfoScene";
    public static final String KEY_IS_FAVORITE_ITEM = "key_is_favorite_item";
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
    /**
     * 100 is distinct from the other request-style numbers in this file.
     */
    public static final int COUNTRY_CODE_SELECT = 100;
  }

  public interface ComposeUI
  {
    /**
     * The compose types are 1 to 4 and the mail modes are 5 and 6. The two ranges do not overlap.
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
     * The query sources are 289, 290, 291 and 293. RAW_PHOTO_PATH stores before_photo_edit, and
     * LAST_PHOTO_EDIT_PATH stores after_photo_edit.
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
    /**
     * The keys mix camel case (appId, nonceStr, timeStamp) with lower case (signtype, brandappid),
     * so each must be copied exactly. KEY_OPEN_FLAG stores key_open_error_code.
     */
    public static final String APPID = "appId";
    public static final String BIZ_USERNAME = "bizUsername";
    public static final String BRAND_APPID = "brandappid";
    public static final String COOKIE = "cookie";
    public static final String EXT_INFO = "ext_info";
    public static final String INTENT_JUMP_FINISH_SELF = "intent_finish_self";
    public static final String INTENT_JUMP_PACKAGE = "intent_jump_package";
    public static final String INTENT_JUMP_UI = "intent_jump_ui";
    /**
     * The stored text is key_force_use_bind_serail.
     */
    public static final String KEY_FORCE_USE_CARD_BIND_SERIAL = "key_force_use_bind_serail";
    public static final String KEY_IS_FORCE_USE_GIVEN_CARD = "key_is_force_use_given_card";
    public static final String KEY_IS_USE_DEFAULT_CARD = "key_is_use_default_card";
    public static final String KEY_OPEN_FLAG = "key_open_error_code";
    public static final String KEY_PAY_INFO = "key_pay_info";
    public static final String KEY_RECEIVER_TRUE_NAME = "key_receiver_true_name";
    public static final String KEY_WX_APP_SCENE = "key_wx_app_scene";
    public static final String NONCE_STR = "nonceStr";
    public static final String PACKAGE_EXT = "packageExt";
    public static final String PARTNER_ID = "partnerId";
    public static final String PAYSCENEFORWALLETMIX = "payScene";
    public static final String PAY_CHANNEL = "pay_channel";
    public static final String PAY_FOR_WALLET_TYPE = "pay_for_wallet_type";
    public static final String PAY_SCENE = "pay_scene";
    public static final String PAY_SIGNATURE = "paySignature";
    public static final String REQ_KEY = "reqKey";
    public static final String RESET_PWD_TOKEN = "reset_pwd_token";
    /**
     * RESP_OPEN_ERROR_OK is 0 and RESP_OPEN_ERROR_INTERRUPTED is 1.
     */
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
    public static final String TIMESTAMP = "timeStamp";
    public static final String URL = "url";
    public static final String WXAPP_PATH = "wxapp_path";
    public static final String WXAPP_USERNAME = "wxapp_username";
  }

  public interface ConstantsWalletOrderUI
  {
    /**
     * noncestr, timestamp and sign_type here differ in case or spelling from
     * ConstantsWalletPayUI's nonceStr, timeStamp and signtype, so they are separate entries.
     */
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
    /**
     * bind_serial has no key_ prefix, while the request keys below start with key_.
     */
    public static final String KEY_BIND_SERIAL = "bind_serial";
    public static final String REQ_BIND_SCENE = "key_bind_scene";
    public static final String REQ_CUSTOM_BIND_TIPS = "key_custom_bind_tips";
    public static final String REQ_IMPORT_KEY = "key_import_key";
    public static final String REQ_KEY_OFFLINE_ADD_FEE = "key_offline_add_fee";
    public static final String RESP_BIND_IS_END = "intent_bind_end";
  }

  public interface ConstantsMallIndexUI
  {
    public static final String KEY_APP_ID = "key_app_id";
    public static final String KEY_FUNC_ID = "key_func_id";
    public static final String KEY_NATIVE_URL = "key_native_url";
    public static final String KEY_SCENE = "key_scene";
    public static final String KEY_URL = "key_url";
    public static final String KEY_UUID = "key_uuid";
    /**
     * KEY_WALLET_INTENT stores key_wallet_has_red. KEY_WALLET_REGION has the same text as
     * WebViewUI.KWalletRegion.
     */
    public static final String KEY_WALLET_INTENT = "key_wallet_has_red";
    public static final String KEY_WALLET_REGION = "key_wallet_region";
    public static final int MALL_LAUNCH_SCENE_ORDER = 1;
  }

  public interface ConstantsWalletBalanceManageUI
  {
    public static final String KEY_ECARD_INFO = "key_ecard_info";
    public static final String KEY_INC_BAL_AMT_FLAG = "key_inc_bal_amt_flag";
    /**
     * key_scene_balance_manager is distinct from the shared key_scene. The scenes are 0 to 2, with
     * 0 meaning normal.
     */
    public static final String KEY_SCENE = "key_scene_balance_manager";
    public static final int SCENE_LUCKY_MONEY_TIPS = 1;
    public static final int SCENE_MALL_INDEX = 2;
    public static final int SCENE_NORMAL = 0;
  }

  public interface ConstantsWalletSelectBankcardModeUI
  {
    /**
     * Fetch is 0 and save is 1 here, unlike the lqt modes, where save is 1 and fetch 2. The
     * numbers do not carry across.
     */
    public static final String KEY_SCENE = "key_scene_select_bankcard_mode_ui";
    public static final String KEY_SELECT_INDEX = "key_select_index";
    public static final int SCENE_FROM_FETCH = 0;
    public static final int SCENE_FROM_SAVE = 1;
  }

	public static final class MMInputTextUI
	{
		public static final String KHint = "key_hint";

		public static final String KResult = "key_result";

		public static final String KValue = "key_value";

		public static final String KNullable = "key_nullable";

		public static final String KShowConfirm = "key_show_confirm";

		public static final String KMaxCount = "key_max_count";

		private MMInputTextUI()
		{
			// The constructor throws, so even a reflective call made accessible fails.
			// IllegalAccessError is an Error, not an Exception, so a catch (Exception) block does
			// not catch it.
			throw new IllegalAccessError();
		}
	}

	public static final class ShowImageUI
	{
		/**
		 * key_message_id and key_title are generic texts; key_title is shared with
		 * FileExplorer.TITLE_STR.
		 */
		public static final String KMsgId = "key_message_id";

		public static final String KTitle = "key_title";

		public static final String KFavorite = "key_favorite";

		public static final String KFavoriteSourceType = "key_favorite_source_type";

		public static final String KShowMenu = "show_menu";

		public static final String KImagePath = "key_image_path";

		public static final String KCompressType = "key_compress_type";

		private ShowImageUI()
		{
			throw new IllegalAccessError();
		}
	}

	/**
	 * Three families of ints live here: list types 0 to 0xf, chosen one at a time; list-attribute
	 * flags from 0x10 upward, combined with |; and filter bits 0x1, 0x2 and 0x4. The list types
	 * are consecutive, not single bits, so they cannot be combined.
	 */
	public static final class SelectContact
	{
		// List type values.
		public static final int TYPE_LAUNCH_CHATTING = 0;

		/**
		 * 0x3 (TYPE_ADD_CARD_RECEIVED) equals 0x1 | 0x2, so list types cannot be OR-ed or tested
		 * with a mask.
		 */
		public static final int TYPE_ADD_MEMBER = 0x1; // Launch chatroom
		// member add.

		public static final int TYPE_CONTACT_LIST = 0x2; // Launch contact list.

		public static final int TYPE_ADD_CARD_RECEIVED = 0x3; // Launch add card
		// list.

		public static final int TYPE_SEND_CARD_FROM_CHAT_UI = 0x4; // Send card
		// after
		// chat mode
		// select.

		public static final int TYPE_RETRANSMIT = 0x5; // Retransmit message.

		public static final int TYPE_ADD_SNS_LIST = 0x6;

		public static final int TYPE_GIFE_EMOJI = 0x7;

		public static final int TYPE_SELECT_LATEST_CONTACT = 0x8; // 最近联系人选择

		public static final int TYPE_SHARED_EMOJI = 0x9; // 表情分享

		public static final int TYPE_SEND_CARD_FROM_BANNER = 0xa;

		public static final int TYPE_CONTACT_LIST_WITH_RECENT_AND_STAR = 0xb;

		public static final int TYPE_MULT_SELECT_CONTACT = 0xC; // 支持多选

		public static final int TYPE_SELECT_CONTACT_NORMAL = 0xd;

		public static final int TYPE_MULTI_RETRANSMIT = 0xe;

		public static final int TYPE_SINGLE_SELECT_MARK = 0xf; // 单选择

		/**
		 * list_type here differs in case from Address.KListType (List_Type), so they are different
		 * entries. KListAttr (list_attr) matches Address.KListAttr.
		 */
		public static final String KListType = "list_type";

		public static final String KListAttr = "list_attr";

		public static final String KFilterType = "filter_type";

		public static final String KAddSendCard = "Add_SendCard";

		public static final String KLabel = "label";

		public static final String KChatroomName = "chatroomName";

		/**
		 * The stored text is titile.
		 */
		public static final String KTitle = "titile";

		public static final String KSubTitle = "sub_title";

		public static final String KShareImagePath = "shareImagePath";

		public static final String KShareImage = "shareImage";

		public static final String KBlockContact = "block_contact";

		public static final String KAlreadySelectContact = "already_select_contact";

		public static final String KAlwaysSelectContact = "always_select_contact";

		public static final String KForbidSelectChatRoom = "Forbid_SelectChatRoom";

		public static final String KStayInWeChat = "stay_in_wechat";

		public static final String KSelectCreateNewLabelContacts = "Select_Contacts_To_Create_New_Label";

		public static final String KRecommFriends = "recommend_friends";

		public static final String KOpenIMAppId = "openim_appid";

		public static final String KMaxLimitNum = "max_limit_num";

		public static final String KMinLimitNum = "min_limit_num";

		public static final String KScene = "scene";

		public static final String kShowAddTooManyMemberTips = "show_too_many_member";

		public static final String kTooManyMemberTipString = "too_many_member_tip_string";

		public static final String KNeedDeleteChatroomWhenCancel = "need_delete_chatroom_when_cancel";

		/**
		 * The attribute flags start at 0x10, above the list-type range. For example, FAVORITE |
		 * RECENT | MULTI_SELECT is 0x10 | 0x20 | 0x40 = 0x70 = 112, and (attr &
		 * CONTACT_MULTI_SELECT) != 0 tests the last one.
		 */
		public static final int CONTACT_SHOW_FAVORITE = 0x10;

		public static final int CONTACT_SHOW_RECENT = 0x20;

		public static final int CONTACT_MULTI_SELECT = 0x40;

		public static final int CONTACT_SHOW_WECHAT_SPORT = 0x80;

		/**
		 * 0x100 is also the value of CONTACT_SHOW_GROUP_ITEM, so a mask test cannot tell the two
		 * flags apart.
		 */
		public static final int CONTACT_SHOW_CUSTOM = 0x100;

		public static final int CONTACT_SHOW_FACE_CHAT = 0x200;

		/**
		 * The filter bits 1, 2 and 4 combine: blocking biz and chatroom is 1 | 4 = 5. They share
		 * numbers with list types, so they are only meaningful under the filter key.
		 */
		public static final int CONTACT_TYPE_BLOCK_BIZ = 0x1;

		public static final int CONTACT_TYPE_BLOCK_SPUSER = 0x2;

		public static final int CONTACT_TYPE_BLOCK_CHATROOM = 0x4;

		/**
		 * 0x1000 is bit 12 and CONTACT_NESTED (0x2000) is bit 13.
		 */
		public static final int CREATE_CHATROOM_WHEN_MULTI_SELECT = 0x1000;

		public static final int CONTACT_NESTED = 0x2000;

		/**
		 * The four openim flags take bits 24 to 27: 0x1000000, 0x2000000, 0x4000000 and 0x8000000.
		 */
		public static final int CONTACT_OPENIM_SHOW_HEADER = 0x1000000;

		public static final int CONTACT_OPENIM_RESERVE2 = 0x2000000;

		public static final int CONTACT_OPENIM_RESERVE4 = 0x4000000;

		public static final int CONTACT_OPENIM_RESERVE8 = 0x8000000;

		public static final String kCustomContactName = "custom_contact";

		/**
		 * 0x400 and 0x800 (BIZ_ITEM) are bits 10 and 11. CONTACT_SHOW_PROFILE, 0x8000, is bit 15.
		 */
		public static final int CONTACT_SHOW_GROUP_IMPORT = 0x400;

		public static final int CONTACT_SHOW_GROUP_ITEM = 0x100;

		public static final int CONTACT_SHOW_BIZ_ITEM = 0x800;

		public static final int CONTACT_SHOW_PROFILE = 0x8000;

		public static final String kWechatSportContactName = "wechat_sport_contact";

		public static final String kWechatSportRecentLikeContactName = "wechat_sport_recent_like";

		public static final String KWithoutOpenim = "without_openim";

		/**
		 * Underscores in numeric literals are ignored, so 0x10_0000 is 0x100000, which is 1048576
		 * or bit 20.
		 */
		public static final int CONTACT_SHOW_NON_LIMIT = 0x10_0000;

		/**
		 * 0x4000 is bit 14. 0x1_0000, 0x2_0000 and 0x4_0000 are bits 16, 17 and 18.
		 */
		public static final int CONTACT_SELECT_RETURN = 0x4000;

		public static final int CONTACT_SELECT_LIMIT_NUM = 0x2_0000;

		public static final int CONTACT_SELECT_MIN_NUM = 0x4_0000;

		public static final int CONTACT_SELECT_NEED_CONFIRM = 0x1_0000;

		public static final String KSelectContact = "Select_Contact";

		public static final String KCancelSelectContact = "Cancel_Select_Contact";

		public static final String KSnsUploadWhoCanSee = "snsPostWhoCanSee";

		public static final String KBlockOpenImFav = "KBlockOpenImFav";

		private SelectContact()
		{

		}
	}

	/**
	 * ModRemarkNameUI
	 * 
	 */
	public static final class ModRemarkNameUI
	{
		/**
		 * The remark kinds are 0 to 4, and 0 is the default of an absent int.
		 */
		public static final int REMARK_NICKNAME = 0; // 普通联系人

		public static final int REMARK_ROOMNAME = 1; // 群聊

		public static final int REMARK_GROUPCARD = 2; // 群卡片

		public static final int REMARK_SNSTAG = 3; // 个人备注

		public static final int REMARK_CHATROOM_NICKNAME = 4; // 编辑群聊内成员昵称

		private ModRemarkNameUI()
		{

		}
	}

	public static final class ContactRemarkImagePreviewUI
	{
		/**
		 * All three texts differ from the field names only in case style. RESPONSE_DELETE stores
		 * response_delete.
		 */
		public static final String KRemarkImagePath = "remark_image_path";

		public static final String KViewTempRemarkImage = "view_temp_remark_image";

		public static final String KViewOnly = "view_only";

		public static final String RESPONSE_DELETE = "response_delete";
	}

	/**
	 * GameWebViewUI params
	 * 
	 */
	public static final class GameWebViewUI
	{
		public static final String KCleanAllPages = "cleanAllPages";

		public static final String KFinishRecentPage = "finish_recent_page";

		public static final String KTransparentPage = "transparent_page";

		public static final String KRemoveUrlList = "remove_url_list";

		public static final String KNeedAnimation = "needAnimation";

		public static final String KLaunchParams = "launchParams";

		/**
		 * key_screen_orientation is distinct from WebViewUI.KScreenOrientation
		 * (screen_orientation).
		 */
		public static final String KScreenOrientation = "key_screen_orientation";
	}

	/**
	 * GameGestureGalleryUI params
	 * 
	 */
	public static final class GameGestureGalleryUI
	{
		private GameGestureGalleryUI()
		{

		}

		/**
		 * nowUrl, urlList and thumbUrl have the same texts as ReaderAppImageViewUI's fields.
		 * ShakeTranImgGalleryUI also uses nowUrl and urlList.
		 */
		public static final String KNowUrl = "nowUrl";

		public static final String KUrlList = "urlList";

		public static final String KActionBarMode = "actionBarMode";

		public static final String KType = "type";

		public static final String KMsgId = "msgId";

		public static final String KThumbUrl = "thumbUrl";
	}

	public static final class Game
	{
		public static final String GAME_APP_ID = "game_app_id";

		public static final String GAME_APP_STATUS = "game_app_status";

		// 游戏中心请求下载的时的ext info
		public static final String GAME_DOWNLOAD_EXT_INFO = "game_download_ext_info";

		// 游戏调用download接口的时候，应用分配的下载id
		public static final String GAME_DOWNLOAD_ID = "game_download_id";

		// 应用宝的游戏下载，采用通知的形式触发
		public static final String GAME_NOTIFED_DOWNLOAD_BY_YYB = "game_notified_download_by_yyb";

		public static final String GAME_YYB_VERSION_CODE = "game_yyb_version_code";

		public static final String KGAME_CHECK_FLOAT = "game_check_float";

		public static final String KGAME_TRANSPARENT_FLOAT_URL = "game_transparent_float_url";

		public static final String KGAME_SOURCE_SCENE = "game_sourceScene";

		/**
		 * regionCode and gameRegionName are camel case, unlike the game_ keys around them.
		 */
		public static final String KGAME_REGION_CODE = "regionCode";

		public static final String KGAME_REGION_NAME = "gameRegionName";

		public static final String KGAME_HV_MENU_APPID = "game_hv_menu_appid";

		public static final String KGAME_HV_MENU_PBCACHE = "game_hv_menu_pbcache";

		// 游戏中心反馈页面intent-extra key值: 反馈页id
		public static final String KGAME_PAGE_REPORT_ID = "game_page_report_id";

		// 游戏中心反馈页面intent-extra key值: 页面打开
		public static final String KGAME_PAGE_REPORT_TIME_BEGIN = "game_page_report_time_begin";

		// 游戏中心反馈页面intent-extra key值: tabs格式化数据
		public static final String KGAME_PAGE_REPORT_FORMAT_TABS_FORMAT_DATA = "game_page_report_tabs_format_data";

		// 游戏中心反馈页面intent-extra key值: format格式化数据
		public static final String KGAME_PAGE_REPORT_FORMAT_FORMAT_DATA = "game_page_report_format_data";

		// 游戏中心反馈页面intent-extra key值: 用于标识立即反馈还是延迟反馈
		public static final String KGAME_PAGE_REPORT_INSTANTLY = "game_page_report_instantly";

		public static final String DAHUIJI_SHOOT_APPID = "wxPLACEHOLDERAPPID";

		public static final String KGAME_FORCE_NATIVE_INDEX = "game_force_native_index";
	}

	/**
	 * UI areas are 1 to 6 and 901. Report scenes run 0 to 14, then 18 and 19, with -1 for invalid.
	 * Optypes reuse numbers: JUMP and ACCEPT_MSG are both 1, and REJECT_MSG and DOWNLOAD are both
	 * 2.
	 */
	public static final class GameReportUtil
	{
		public static final String FROM_DEEPLINK = "from_deeplink";

		// 发现-查看更多好友-游戏
		public static final String FROM_FIND_MORE_FRIEND = "from_find_more_friend";

		// 消息入口新上报 begin
		// 新上报 页面
		// 单聊页面
		public static final int GAME_NEW_REPORT_UIAREA_SINGLE_CHAT = 1;

		// 群聊页面
		public static final int GAME_NEW_REPORT_UIAREA_GROUP_CHAT = 2;

		// 朋友圈页面
		public static final int GAME_NEW_REPORT_UIAREA_TIMELINE = 3;

		// 微信搜索页面
		public static final int GAME_NEW_REPORT_UIAREA_WX_SEARCH = 4;

		// jsapi接口
		public static final int GAME_NEW_REPORT_UIAREA_JSAPI = 5;

		// deeplink页面
		public static final int GAME_NEW_REPORT_UIAREA_DEEPLINK = 6;

		// 游戏入口处上报
		public static final int GAME_NEW_REPORT_UIAREA_GAME_ENTRANCE = 901;

		// 新上报 行为
		// 曝光
		public static final int GAME_NEW_REPORT_ACTION_EXPOSURE = 1;

		// 入口上报
		// 消息过来页
		public static final int GAME_REPORT_SCENE_GAMECENTER_MSG_TIPS = 12;
		/**
		 * 13 and 14 continue the message-source scenes after 12. They are disjoint from the 0 to
		 * 11 recommendation scenes listed below, and they share the key.
		 */
		public static final int GAME_REPORT_SCENE_GAMECENTER_MSG_MENU = 13;
		public static final int GAME_REPORT_SCENE_GAMECENTER_MSG_ACTION_BUTTON = 14;

		// 游戏内页入口
		public static final int GAME_NEW_REPORT_SCENE_GAME_ENTRANCE = 9;
		// 消息入口新上报 end

		public static final String GAME_REPORT_SCENE = "game_report_scene";

		// 游戏推荐场景 begin
		// 游戏推荐场景默认值
		public static final int GAME_REPORT_SCENE_DEFAULT = 0;

		// 游戏推荐场景:单聊页面
		public static final int GAME_REPORT_SCENE_SINGLE_CHAT = 1;

		// 游戏推荐场景:多人聊天页
		public static final int GAME_REPORT_SCENE_MULTI_CHAT = 2;

		// 游戏推荐场景:推荐页面
		public static final int GAME_REPORT_SCENE_RECOMMEND_LIST = 3;

		// 游戏推荐场景:朋友圈
		public static final int GAME_REPORT_SCENE_TIMELINE = 4;

		public static final int GAME_REPORT_SCENE_AD = 5; // 广告场景

		// 游戏推荐场景:推荐落地页
		public static final int GAME_REPORT_SCENE_RECOMMEND_DETAIL = 6;

		// 游戏推荐场景:游戏个人设置界面
		public static final int GAME_REPORT_SCENE_GAME_SETTING = 7;

		// 游戏推荐场景:游戏消息详情页面
		public static final int GAME_REPORT_SCENE_GAME_MSG_DETAIL = 8;

		// 游戏推荐场景:游戏消息中心页面
		public static final int GAME_REPORT_SCENE_GAME_MSG_LIST = 9;

		// 游戏推荐场景: 收藏
		public static final int GAME_REPORT_SCENE_FAVORIT = 10;

		// 游戏推荐场景: 朋友圈
		public static final int GAME_REPORT_SCENE_TIMELINE_TAIL = 11;

		/**
		 * 18 and 19 jump past the 12 to 14 message scenes.
		 */
		public static final int GAME_REPORT_SCENE_TIMELINE_BIG_IMAGE = 18;

		public static final int GAME_REPORT_SCENE_TIMELINE_VIDEO = 19;

		// 游戏推荐场景 end

		// 游戏不符合推荐场景 begin
		public static final int GAME_REPORT_SCENE_INVAILD = -1;

		// 游戏不符合推荐场景 end

		// 消息查看场景 begin
		// 开放消息查看场景:游戏消息入口提示
		public static final int GAME_REPORT_VIEW_MSG_LIST_ENTRANCE_TIP = 1;

		// 开放消息查看场景:游戏消息中心入口页面
		public static final int GAME_REPORT_VIEW_MSG_LIST_ENTANCE_MENU = 2;

		// 消息查看场景 end

		// 游戏消息详情页操作ID begin
		// 游戏消息详情页操作id:查看图片
		public static final int GAME_MSG_DETAIL_OP_ID_VIEW = 1;

		// 游戏消息详情页操作id:加载更多朋友对比列表
		public static final int GAME_MSG_DETAI_OP_ID_LOAD_MORE_FRIEND_RANK = 2;

		// 游戏消息详情页操作 end

		// 游戏主页操作ID begin
		public static final int GAME_DETAIL_OP_ID_VIEW = 1;

		/**
		 * The detail op ids are 1 to 4.
		 */
		public static final int GAME_DETAIL_OP_ID_FRIEND_RANK_TAB = 2;

		public static final int GAME_DETAIL_OP_ID_DETAIL_TAB = 3;

		public static final int GAME_DETAIL_OP_ID_FRIEND_RANK_LOAD_MORE = 4;

		// 游戏主页操作 end

		// 游戏消息列表页操作ID begin
		// 游戏消息列表页操作ID:加载更多
		public static final int GAME_MESSAGE_OP_ID_LOAD_MORE = 1;

		// 游戏消息列表页操作ID:一键清空
		public static final int GAME_MESSAGE_OP_ID_CLEAR_ALL = 2;

		// 游戏消息列表页操作ID end

		// 未读消息的上报
		public static final int GAME_REPORT_MESSAGE_UNREAD_FLAG = 2;

		// 已读消息的上报
		public static final int GAME_REPORT_MESSAGE_READ_FLAG = 1;

		// 游戏消息拉去MD5上报scene
		// 请求MD5上报
		public static final int GAME_REPORT_MD5_SCENE_BEFORE_WEB_INSTALL = 3;

		// 下载完成上报
		public static final int GAME_REPORT_MD5_SCENE_AFTER_DOWNLOAD = 1;

		// 确认安装上报
		public static final int GAME_REPORT_MD5_SCENE_BEFORE_INSTALL = 2;

		// 游戏推荐场景 optype begin
		// 场景上报：默认值
		public static final int GAME_REPORT_OPTYPE_DEFAULT = 0;

		// 场景上报：跳转
		public static final int GAME_REPORT_OPTYPE_JUMP = 1;

		// 场构上报: 接受消息
		public static final int GAME_REPORT_OPTYPE_ACCEPT_MSG = 1;

		/**
		 * The same number as GAME_REPORT_OPTYPE_DOWNLOAD, so 2 alone does not say which optype was
		 * reported.
		 */
		public static final int GAME_REPORT_OPTYPE_REJECT_MSG = 2;

		public static final int GAME_REPORT_OPTYPE_DOWNLOAD = 2;

		public static final int GAME_REPORT_OPTYPE_LAUNCH = 3;

		public static final int GAME_REPORT_OPTYPE_VIEW_HD_IMAGE = 4;

		public static final int GAME_REPORT_OPTYPE_SOURCE_JUMP = 5;

		public static final int GAME_REPORT_OPTYPE_JUMP_DETAIL = 6;

		public static final int GAME_REPORT_OPTYPE_LAUNCH_CANCEL = 7;

		// 场景上报：跳转到游戏中心
		public static final int GAME_REPORT_OPTYPE_JUMP_CENTER = 8;

		// 跳转到画布
		public static final int GAME_REPORT_OPTYPE_JUMP_CANVAS = 9;

		// 点击查看朋友圈的视频
		public static final int GAME_REPORT_OPTYPE_TIMELINE_OPEN_VIDEO = 10;

		// 游戏推荐场景 optype end

		// 游戏推荐场景 games处理状态 begin
		public static final int GAME_SETTING_MSG_RECEIVE_STATUS = 1;

		/**
		 * The statuses are 1 for receive and 2 for reject.
		 */
		public static final int GAME_SETTING_MSG_REJECT_STATUS = 2;

		// 来源上报，从上一个tab传过来
		public static final String GAME_REPORT_FROM_SCENE = "game_report_from_scene";

		// 异账号提示 begin
		// 选择不使用
		public static final int GAME_DIFF_ACCOUNT_CANCEL = 2;

		// 选择使用
		public static final int GAME_DIFF_ACCOUNT_OK = 1;
		// 异账号提示 end

		private GameReportUtil()
		{

		}
	}

	/**
	 * MsgWrapper intent key
	 * 
	 */
	public static final class MsgWrapper
	{
		/**
		 * src_username has the same text as CardAddEntranceUI.KEY_SRC_USERNAME and
		 * CardDetailUI.KEY_SRC_USERNAME.
		 */
		public static final String KEY_SRC_USERNAME = "src_username";

		public static final String KEY_SRC_DISPLAYNAME = "src_displayname";

		private MsgWrapper()
		{

		}
	}

	/**
	 * Wallet Pay Report
	 * 
	 */
	public static final class WalletPayReport
	{
		public static final String KEY_CHECK_TIME = "wallet_pay_key_check_time";

		public static final String KEY_COLD_START = "wallet_pay_key_cold_start";

		private WalletPayReport()
		{
			throw new IllegalAccessError();
		}
	}

	/**
	 * OrderHandlerUI keys
	 * 
	 */
	public static final class OrderHandlerUI
	{
		/**
		 * The scenes are 0 (default) and 1 (wap). KEY_SCENE is the shared key_scene.
		 */
		public static final String KCHECK_APP_RESULT = "orderhandlerui_checkapp_result";

		public static final String KEY_SCENE = "key_scene";

		public static final int SCENE_WAP = 1;

		public static final int SCENE_DEFALUT = 0;

		private OrderHandlerUI()
		{
			throw new IllegalAccessError();
		}
	}

	/**
	 * WalletSelectBankcardUI
	 */
	public static class WalletSelectBankcardUI
	{
		/**
		 * A static class that is not final. KEY_BOTTOM_TIPS stores bottom_tips without key_, and
		 * KEY_SHOWING_BAKNCARDS stores key_showing_bankcards.
		 */
		public static final String KEY_SCENE = "key_scene";

		public static final String KEY_SELECTED_BANKCARD = "key_selected_bankcard";

		public static final String KEY_IS_SHOW_NEW_BANKCARD = "key_is_show_new_bankcard";

		public static final String KEY_SHOWING_BAKNCARDS = "key_showing_bankcards";

		public static final String KEY_TOP_TIPS = "key_top_tips";

		public static final String KEY_BOTTOM_TIPS = "bottom_tips";

		public static final int SCENE_BALANCE_CHANGE_TEL_NUM = 0;
	}

	public static final class SnsPermissionUI
	{
		/**
		 * Every key starts with sns_permission_.
		 */
		public static final String USER_NAME = "sns_permission_userName";

		public static final String SNS_INFO_SVR_ID = "sns_permission_snsinfo_svr_id";

		public static final String SNS_BLOCK_SCENE = "sns_permission_block_scene";

		public static final String COME_ANIM = "sns_permission_anim";

		private SnsPermissionUI()
		{

		}
	}

	public static final class SayHiWithSnsPermissionUI
	{
		public static final String NEED_SEND_VERIFY = "sayhi_with_sns_perm_send_verify";

		public static final String NEED_PRESET_REMARK = "sayhi_with_sns_perm_add_remark";

		/**
		 * This text lacks the sns_perm part that the other keys here carry:
		 * sayhi_with_jump_to_profile.
		 */
		public static final String NEED_JUMP_TO_PROFILE = "sayhi_with_jump_to_profile";

		public static final String NEED_SET_LABEL = "sayhi_with_sns_perm_set_label";

		private SayHiWithSnsPermissionUI()
		{

		}
	}

	/**
	 * Expose ui
	 * 
	 */
	public static final class ExposeUI
	{
		/**
		 * Every key starts with k_. KExposeUsername is k_username, and KExposeBottleID is
		 * k_bottle_id.
		 */
		public static final String KOutsideExposeProofItemList = "k_outside_expose_proof_item_list";

		public static final String KOutsideFile = "k_outside_file";

		public static final String KWebViewImg = "k_webview_img";

		public static final String KWebViewHtml = "k_webview_html";

		public static final String KExposeScene = "k_expose_scene";

		public static final String KExposeUrl = "k_expose_url";

		public static final String KExposeCurrentUrl = "k_expose_current_url";

		public static final String KJumpToLauncher = "k_jump_to_launcher";

		public static final String KExposeTypeForStepTwo = "k_expose_type_for_step_two";

		public static final String KNeedStepTwo = "k_need_step_two";

		public static final String KIsGroupChat = "k_is_group_chat";

		public static final String KExposeUsername = "k_username";

		public static final String KExposeMsgID = "k_expose_msg_id";

		public static final String KFromProfile = "k_from_profile";

		public static final String KExposeMsgType = "k_expose_msg_type";

		public static final String KExposeWebScene = "k_expose_web_scene";

		public static final String KExposeBottleID = "k_bottle_id";

		/**
		 * A format pattern with one %d, so String.format needs an int-like argument; passing a
		 * String throws IllegalFormatConversionException.
		 */
		public static final String KExposeH5Url = "https://weixin110.qq.com/security/readtemplate?t=weixin_report/w_type&scene=%d#wechat_redirect";

		/**
		 * A format pattern with one %s slot for the page value.
		 */
		public static final String KExposeMPUrl = "https://mp.weixin.qq.com/mp/infringement?url=%s#wechat_redirect";

		private ExposeUI()
		{

		}
	}

	/**
	 * Constants for WalletIapUI
	 * 
	 */
	public interface WalletIapUI
	{
		/**
		 * Positions run 0 to 3 and action types 200001 to 200003. Error codes are 0 for success, 1
		 * to 6, 104 to 106, 109 to 113, 100000001 and 100000002, and -15001 to -15008. The codes 1
		 * to 3 share numbers with the positions.
		 */
		String KEY_APPID = "key_appid";

		String KEY_ACTION_TYPE = "key_action_type";
		String KEY_VIRTUAL_PAY_SIGN = "key_virtual_pay_sign";

		String KEY_LAUNCH_TS = "key_launch_ts";
		String KEY_COUNT = "key_count";
		String KEY_PRICE = "key_price";
		String KEY_CURRENCY_TYPE = "key_currency_type";
		String KEY_PAY_TYPE = "key_pay_type";
		String KEY_ATTACH = "key_attach";
		String KEY_ERR_CODE = "key_err_code";
		String KEY_ERR_MSG = "key_err_msg";
		String KEY_GOOGLE_WALLET_ERROR_CODE = "key_gw_error_code";
		String KEY_FORCE_GOOGLE = "key_force_google";
		String KEY_PRODUCT_ID = "key_product_id";
		String KEY_DESC = "key_desc";
		String KEY_EXT_INFO = "key_ext_info";
		String KEY_RESPONSE_PRODUCT_IDS = "key_response_product_ids";
		String KEY_RESPONSE_SERIES_IDS = "key_response_series_ids";
		String KEY_RESPONSE_POSITION = "key_response_position";
		String KEY_IS_RESTORE = "key_is_restore";
		String KEY_BUSIID = "key_busiid";
		String KEY_IS_MINI_PROGRAM = "key_is_mini_program";

		// response
		int POSITION_DEFAULT = 0; // 无错误
		int POSITION_PURCHASE_FAILED = 1; // 调用GG购买失败
		int POSITION_GOOGLEPLAY_FAILED = 2; // 调用GP购买失败
		int POSITION_VERIFY_FAILED = 3; // GSR校验失败

		// action type
		int TYPE_PURCHASE = 200001; // 购买
		int TYPE_RESTORE = 200002; // 补单
		int TYPE_QUERY_DETAIL = 200003; // 查询

		// ErrCode
		int ERR_CODE_OK = 0;

		/**
		 * Both values exceed 10^8 but fit an int, whose maximum is 2147483647.
		 */
		int ERR_CODE_VERIFY_ERROR_CONSUMED = 100000001; // 校验失败，透传CR
		int ERR_CODE_HAS_PAID = 100000002; // 重复支付

		// GP error_code
		int ERR_CODE_USER_CANCEL = 1; // 用户主动取消
		int ERR_CODE_BE_PAYING = 2; // 该订单正在支付流程中
		int ERR_CODE_GOOGLE_PLAY_NOT_INSTALL = 3; // 无Google Play
		int ERR_CODE_IAP_TURN_OFF_PAYMENT = 4; // 开关没有打开
		int ERR_CODE_PAYMENT_ERROR = 5; // 拉起支付错误
		int ERR_CODE_OTHER_ERROR = 6; // 其他错误

		int ERR_CODE_ITEM_ALREADY_OWNED = 104; // 用户已经拥有该Item
		int ERR_CODE_BILLING_UNAVAILABLE = 105; // Billing API version is not
												// supported for the type
												// requested
		int ERR_CODE_ITEM_NOT_OWNED = 106; // 用户尝试消费未持有的不可消耗道具

		// dark error_code
		int ERR_CODE_ARGUMENT_MISSING = -15001; // 参数错误-缺少参数
		int ERR_CODE_ARGUMENT_ILLEGAL = -15002; // 参数错误-非法参数
		int ERR_CODE_REPEATED_ORDER = -15003; // 重复下单
		int ERR_CODE_SERVER_ERROR = -15004; // 服务器错误
		int ERR_CODE_APPID_BAN = -15005;
		int ERR_CODE_CURRENCY_TYPE_ILLEGAL = -15006; // 国家码错误
		int ERR_CODE_ORDER_PAID = -15007;
		int ERR_CODE_SIGN_ERR = -15008;

		// 微信内部使用 配置错误
		int ERR_CODE_PREPARE_WCO_INVALID_PURCHASE = 109;
		/**
		 * 109 to 113 form one contiguous block, following 104 to 106.
		 */
		int ERR_CODE_PREPARE_WCO_INVALID_QUOTA_DAY = 110;
		int ERR_CODE_PREPARE_WCO_INVALID_QUOTA_TOTAL = 111;
		int ERR_CODE_PREPARE_WCO_INVALID_FREQ_LIMIT = 112;
		int ERR_CODE_PREPARE_WCO_PURCHASE_DISCOUNT_EXPIRED = 113;

	}

  public static final class AddMoreFriendsUI
  {
    /**
     * add_more_friend_search_scene and invite_friend_scene are unique keys.
     */
    public static final String KAddMoreFriendSearchScene = "add_more_friend_search_scene";
    public static final String KInviteFriendScene = "invite_friend_scene";

    private AddMoreFriendsUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class BaseScanUI
  {
    /**
     * The events are 0 to 5, listed out of order. EVENT_CANCEL_DUE_TO_NETWORK is 0, equal to an
     * absent int.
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
    /**
     * These two keys start with geta8key_, unlike the key_ and BaseScanUI_ keys around them.
     */
    public static final String NOTIFYDATA_GETA8KEY_ACTION_CODE = "geta8key_action_code";
    public static final String NOTIFYDATA_GETA8KEY_FULL_URL = "geta8key_fullurl";
    public static final int QBAR_STRING_FROM_OPEN_SDK = 3;
    public static final int QBAR_STRING_FROM_SCAN_IMAGE = 1;
    public static final int QBAR_STRING_FROM_SCAN_LONG_PRESS_IMAGE = 2;
    public static final int QBAR_STRING_FROM_SCAN_QRCODE = 0;
    public static final String RET_SCAN_BANKCARD_RESULT_STRING = "ret_scan_bankcard_result";
    public static final int SCAN_RESULT_TYPE_QRCODE = 1;
    public static final int SCAN_RESULT_TYPE_UNKNOWN = 0;
    public static final int SCAN_RESULT_TYPE_ZBAR = 2;
    /**
     * Scan modes 9 to 11 extend the mode list beyond 8. SELECT_SCAN_MODE_UNKNOWED is 0.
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
    /**
     * card_id has the same text as CardInfoUI.KCardID.
     */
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
    /**
     * card_type has the same text as CardListSelectedUI.KEY_CARD_TYPE.
     */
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
    /**
     * The texts are upper case and equal to the field names.
     */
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
     * The values are 0 to 3, listed out of order. The key text is key_enter_fav_cleanui_from.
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
    /**
     * Every key starts with key_detail_. KEY_DETAIL_CAN_DELETE has the same text as
     * WebViewUI.KFavCanDelete.
     */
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
     * key_fav_item_id is also the text of FavoriteSearchUI.KEY_BLOCK_LIST and
     * FavoriteSelectUI.KEY_BLOCK_LIST. The scenes are 1 to 5.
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
    /**
     * Enter-from is 0 for favorites and 1 for a conversation. The search types are 0 normal, 1
     * send and 2 edit.
     */
    public static final int ENTER_SEARCH_FROM_CONVERSATION = 1;
    public static final int ENTER_SEARCH_FROM_FAV = 0;
    public static final String KEY_BLOCK_LIST = "key_fav_item_id";
    public static final String KEY_ENTER_FROM = "key_enter_fav_search_from";
    public static final String KEY_PRESET_SEARCH_TYPE = "key_preset_search_type";
    public static final String KEY_RESULT_LOCAL_ID = "key_fav_result_local_id";
    public static final String KEY_SEARCH_TYPE = "key_search_type";
    public static final String KEY_TO_USER = "key_to_user";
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
     * At most 9 images and 1 video. The query types 1, 2 and 3 satisfy IMAGE_AND_VIDEO = IMAGE |
     * VIDEO (1 | 2 = 3).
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
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String PREVIEW_IMAGE = "preview_image";
    public static final String PREVIEW_IMAGE_LIST = "preview_image_list";
    public static final String PREVIEW_SELECT_IMAGE_LIST = "preview_select_image_list";
    public static final String PREVIEW_UI_TITLE = "preview_ui_title";
    public static final String QUERY_MEDIA_TYPE = "query_media_type";
    /**
     * The query sources are 0 to 13, listed out of order.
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

  public static final class GetA8KeyRedirect
  {
    /**
     * The codes run from 0 to 29 but are not contiguous, so look them up by name.
     * MSCAN_QRCODE_3RD_PROFILE uses a shorter prefix than the rest.
     */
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
    /**
     * Both intent texts are dotted and start with the holder name. from_album and show_intro are
     * bare.
     */
    public static final String INTENT_FROM_ACTIVITY = "GetFriendQRCodeUI.INTENT_FROM_ACTIVITY";
    public static final String INTENT_SCAN_TYPE = "GetFriendQRCodeUI.INTENT_SCAN_TYPE";
    public static final String KEY_SHOW_QRCODE_FROM_ALBUM = "from_album";
    public static final String KEY_SHOW_QRCODE_INTRODUCTION = "show_intro";

    private GetFriendQRCodeUI()
    {
    }
  }

  public static class InvoiceListUI
  {
    /**
     * The launch and req_scene keys match WalletSelectAddressUI's texts. The response keys are
     * bare words like title and type.
     */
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
    public static final String KEY_RESP_TYPE = "type";
  }

  public static final class MusicPlayerUI
  {
    public static final String KAutoPlayBeginTime = "music_player_auto_play_begin_time";
    public static final String KAutoPlayLrc = "music_player_auto_play_lrc";
    public static final String KBegTime = "music_player_beg_time";
    public static final String KDATA = "music_player_ui";
    public static final String KGlobalShakeMusic = "KGlobalShakeMusic";
    /**
     * key_mode has the same text as WalletLqtSaveFetchFinishUI.KEY_MODE, and key_scene is shared
     * widely.
     */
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
    /**
     * The stored text is takl_room_username.
     */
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

  public static class WalletIbgGenPrepayUI
  {
    /**
     * Every key starts with key_. KEY_APP_ID, KEY_CHANNEL and KEY_SIGN are shared with other
     * holders.
     */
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
    /**
     * The request keys are snake case and the response keys camel case. KEY_RESP_FIRST stores
     * proviceFirstStageName.
     */
    public static final String KEY_AREA_RESULT = "karea_result";
    public static final String KEY_EXTRA_CITY = "extra_city";
    public static final String KEY_EXTRA_PROVINCE = "extra_province";
    public static final String KEY_LAUNCH_FROM_APPBRAND = "launch_from_appbrand";
    public static final String KEY_LAUNCH_FROM_WEBVIEW = "launch_from_webview";
    public static final String KEY_POST_CODE = "kpost_code";
    public static final String KEY_REQ_APP_ID = "req_app_id";
    public static final String KEY_REQ_SCENE = "req_scene";
    public static final String KEY_REQ_URL = "req_url";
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

  public static final class CardInfoUI
  {
    /**
     * The four xml keys end in _xml. KCardID and KType are shared texts.
     */
    public static final String KBackToCardPackage = "back_to_card_package";
    public static final String KCardID = "card_id";
    public static final String KDetailXml = "detail_xml";
    public static final String KExtXml = "ext_xml";
    public static final String KIntroXml = "intro_xml";
    public static final String KNewCardTicket = "new_card_ticket";
    public static final String KSummaryXml = "summary_xml";
    public static final String KType = "type";

    private CardInfoUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class ContactSearchUI
  {
    public static final String KFROMWEBVIEW = "from_webview";
    public static final String KUSERNAME = "userName";

    private ContactSearchUI()
    {
    }
  }

  public static final class GroupCardSelectUI
  {
    public static final String KMultiSelect = "group_multi_select";
    public static final String KNeedResult = "group_select_need_result";
    public static final String KSelectType = "group_select_type";

    private GroupCardSelectUI()
    {
    }
  }

  public static final class ShareToQQWeiboUI
  {
    public static final String KContent = "content";
    public static final String KShortUrl = "shortUrl";
    public static final String KType = "type";

    private ShareToQQWeiboUI()
    {
    }
  }

  public static final class MediaReturnProxy
  {
    /**
     * The keys are four bare words: cmd, dir, file and func.
     */
    public static final String KCmd = "cmd";
    public static final String KDir = "dir";
    public static final String KFile = "file";
    public static final String KFunc = "func";

    private MediaReturnProxy()
    {
    }
  }

  public static abstract interface MultiStageCitySelectUI
  {
    /**
     * ACTION is a dotted action text. KProvinceName stores ProviceName, matching
     * ZoneSettings.KProvince's stem, Provice.
     */
    public static final String ACTION = "com.tencent.mm.action.GET_ADRESS";
    public static final String KCityName = "CityName";
    public static final String KCountryName = "CountryName";
    public static final String KGetAddress = "GetAddress";
    public static final String KIsNeedShowSearchBar = "IsNeedShowSearchBar";
    public static final String KIsRealNameVerifyScene = "IsRealNameVerifyScene";
    public static final String KIsSelectNonChinaCountry = "IsSelectNonChinaCountry";
    public static final String KProvinceName = "ProviceName";
    public static final String KShowSelectedLocation = "ShowSelectedLocation";
  }

  public static final class ZoneSettings
  {
    /**
     * The texts are capitalized words: IsAutoPosition, Country, Provice and Stage.
     */
    public static final String KAutoPosition = "IsAutoPosition";
    public static final String KCountry = "Country";
    public static final String KProvince = "Provice";
    public static final String KStage = "Stage";

    private ZoneSettings()
    {
    }
  }

  public static final class AppProfileUI
  {
    public static final String KAppId = "AppProfileUI_AppId";

    private AppProfileUI()
    {
    }
  }

  public static final class Voip
  {
    public static final String KCallType = "Voip_Outcall";
    public static final String KCallVideo = "Voip_VideoCall";
    public static final String KInviteContent = "Voip_InviteContent";
    public static final String KLastPageHash = "Voip_LastPage_Hash";
    public static final String KUser = "Voip_User";
    public static final String KVoipIsTalking = "Voip_Is_Talking";
    /**
     * 80 wide by 107 high, close to a 3:4 portrait ratio (80/107 is about 0.75). The code gives no
     * unit.
     */
    public static final int SMALL_VIDEO_SIZE_HEIGHT = 107;
    public static final int SMALL_VIDEO_SIZE_WIDTH = 80;

    private Voip()
    {
    }
  }

  public static final class SnsLabelContactList
  {
    public static final String KSnsLabelSnsInfo = "sns_label_sns_info";

    private SnsLabelContactList()
    {
    }
  }

  public static final class SnsTagContactList
  {
    public static final String KSnsTagContactList = "sns_tag_list";

    private SnsTagContactList()
    {
    }
  }

  public static final class SnsCommentUI
  {
    /**
     * sns_id and sns_uxinfo are keys. KActionStTime is action_st_time without the sns_ prefix.
     */
    public static final String KActionResult = "sns_actionresult";
    public static final String KActionStTime = "action_st_time";
    public static final String KSnsCommentLocalId = "sns_comment_localId";
    public static final String KSnsCommentType = "sns_comment_type";
    public static final String KSnsId = "sns_id";
    public static final String KSnsUxInfo = "sns_uxinfo";

    private SnsCommentUI()
    {
    }
  }

  public static final class SnsUploadUI
  {
    /**
     * The context-menu ids are 2, 3 and 9. The request codes are 1 and 4 to 8. The share types run
     * 0 to 16.
     */
    public static final int CONTEXT_MENU_IMAGE = 2;
    public static final int CONTEXT_MENU_IMAGE_FROM_MMGALLERY = 9;
    public static final int CONTEXT_MENU_TAKE_PICTURE = 3;
    public static final String KBlockAdd = "KBlockAdd";
    public static final String KContentObjDesc = "KContentObjDesc";
    public static final String KEmptyImg_BOOL = "Ksnsupload_empty_img";
    public static final String KGoToSnsTimeLineUI = "K_go_to_SnsTimeLineUI";
    public static final String KIsTakePhoto = "Kis_take_photo";
    public static final String KLabelIsFilterPrivate = "KLabel_is_filter_private";
    public static final String KLabelNameList = "Klabel_name_list";
    public static final String KLabelRangeIndex = "KLabel_range_index";
    public static final String KLat = "k_lat";
    public static final String KLinkThumbUrl = "KlinkThumb_url";
    public static final String KMMSightExtInfo = "KMMSightExtInfo";
    public static final String KMediaAddBitmap = "sns_media_bitmap";
    public static final String KMediaAddLocalId = "sns_local_id";
    public static final String KMediaAddPos = "sns_media_position";
    public static final String KMediaFilterId = "KFilterId";
    public static final String KMediaLatLongList = "sns_media_latlong_list";
    public static final String KMediaPath = "sns_kemdia_path";
    public static final String KMediaPathInfoList = "sns_kemdia_path_list";
    public static final String KNeedResult = "need_result";
    public static final String KOtherUserNameList = "Kother_user_name_list";
    public static final String KPoiAddress = "Kpoi_address";
    public static final String KPoiId = "kpoi_id";
    public static final String KPoiName = "kpoi_name";
    public static final String KPreviewVideoDel = "sns_update_preview_video_del";
    public static final String KProductSubTypeInt = "KUploadProduct_subType";
    public static final String KSessionID = "KSessionID";
    public static final String KSightCdnThumbUrl = "KSightCdnThumbUrl";
    public static final String KSightCdnUrl = "KSightCdnUrl";
    public static final String KSightDraftEntrance = "KSightDraftEntrance";
    public static final String KSightInPath = "KSightInPath";
    public static final String KSightMD5 = "sight_md5";
    public static final String KSightPath = "KSightPath";
    public static final String KSightThumbPath = "KSightThumbPath";
    public static final String KSnsAction = "KSnsAction";
    public static final String KSnsAdTag = "KsnsAdTag";
    public static final String KSnsIsUploadAppBrand = "ksnsis_appbrand";
    public static final String KSnsIsUploadMusic = "ksnsis_music";
    public static final String KSnsIsUploadVideo = "ksnsis_video";
    public static final String KSnsLocalId = "KSnsLocalId";
    public static final String KSnsMusicPlayFeedBack = "Ksns_music_play_feed_back";
    public static final String KSnsPostManu = "KSnsPostManu";
    public static final String KSnsStrId = "KSnsStrId";
    public static final String KSnsStreamVideoAduxInfo = "KSnsStreamVideoAduxInfo";
    public static final String KSnsStreamVideoPublishId = "KSnsStreamVideoPublishId";
    public static final String KSnsStreamVideoTotalTime = "KSnsStreamVideoTotalTime";
    public static final String KSnsStreamVideoWebUrl = "KSnsStreamVideoWebUrl";
    public static final String KSnsStreamVideoWroding = "KSnsStreamVideoWroding";
    public static final String KSnsUploadAppid = "Ksnsupload_appid";
    public static final String KSnsUploadAppname = "Ksnsupload_appname";
    public static final String KSnsUploadBrandPath = "KsnsUpload_BrandPath";
    public static final String KSnsUploadBrandUsername = "KsnsUpload_BrandUsername";
    public static final String KSnsUploadCanvasInfo = "Ksnsupload_canvas_info";
    public static final String KSnsUploadContentAttribute = "Ksnsupload_contentattribute";
    public static final String KSnsUploadHeight = "Ksnsupload_height";
    public static final String KSnsUploadImgBuffer = "Ksnsupload_imgbuf";
    public static final String KSnsUploadImgPath = "KsnsUpload_imgPath";
    public static final String KSnsUploadImgUrl = "Ksnsupload_imgurl";
    public static final String KSnsUploadMusicId = "Ksnsupload_musicid";
    public static final String KSnsUploadSource = "Ksnsupload_source";
    public static final String KSnsUploadTimeline = "Ksnsupload_timeline";
    public static final String KSnsUploadTitle = "Ksnsupload_title";
    public static final String KSnsUploadType = "Ksnsupload_type";
    public static final String KSnsUploadWidth = "Ksnsupload_width";
    public static final String KSnsUploadlink = "Ksnsupload_link";
    public static final String KTagIDList = "Ktag_id_list";
    public static final String KTagNameList = "Ktag_name_list";
    public static final String KTagRangeIndex = "Ktag_range_index";
    public static final String KThirdApp = "KThrid_app";
    public static final String KTouchCameraTime = "KTouchCameraTime";
    public static final String KUploadProductUserData = "KUploadProduct_UserData";
    public static final String KWebSearchInfo = "KWebSearchInfo";
    /**
     * Private, so only code inside ConstantsUI's top-level body can read it, because private
     * access extends across the whole enclosing top-level class.
     */
    private static final int REQUEST_CODE_SELECT_CONTACT = 1;
    public static final int REQUEST_CODE_ADD_CONTACTS = 6;
    public static final int REQUEST_CODE_BIND_FACEBOOK = 8;
    public static final int REQUEST_CODE_EDIT_PIC = 7;
    public static final int REQUEST_CODE_IMAGE_SEND_COMFIRM = 4;
    public static final int REQUEST_CODE_TAG_RANGE = 5;
    /**
     * The share types 0 to 16 are each distinct, listed out of order.
     */
    public static final int SHARE_TYPE_ADVIDEOFEED = 11;
    public static final int SHARE_TYPE_APPMSG = 2;
    public static final int SHARE_TYPE_CARD = 7;
    public static final int SHARE_TYPE_DESIGNER = 10;
    public static final int SHARE_TYPE_EMOJILIST = 12;
    public static final int SHARE_TYPE_EMOJI_SHARE = 4;
    public static final int SHARE_TYPE_EMOTIONLIST = 13;
    public static final int SHARE_TYPE_FEED = 1;
    public static final int SHARE_TYPE_MALL_PRODUCT = 6;
    public static final int SHARE_TYPE_NEW_SIGHT = 14;
    public static final int SHARE_TYPE_NEW_TEXT = 9;
    public static final int SHARE_TYPE_NORMAL = 0;
    public static final int SHARE_TYPE_PRODUCT = 3;
    public static final int SHARE_TYPE_TEXT = 8;
    public static final int SHARE_TYPE_TV = 5;
    public static final int SHARE_TYPE_WEBSEARCH = 16;
    public static final int SHARE_TYPE_WNNOTE_LINK = 15;
    /**
     * k_lng pairs with KLat (k_lat).
     */
    public static final String kLng = "k_lng";
    // Key is a fixed literal, the same in every process and after every restart
    public static final String KDescription = "Kdescription";

    private SnsUploadUI()
    {
    }
  }

  public static final class SnsGallery
  {
    /**
     * TYPE_FROM_ is 0 to 3. KSnsPostion is sns_position, the same text as SnsUserUI.KSnsPos.
     */
    public static final String KADScene = "K_ad_scene";
    public static final String KADSource = "K_ad_source";
    public static final String KArtistLan = "sns_gallery_artist_lan";
    public static final String KForceFinish = "sns_gallery_force_finish";
    public static final String KIsFromMainTimeline = "k_is_from_sns_main_timeline";
    public static final String KIsFromSnsMsgUI = "k_is_from_sns_msg_ui";
    public static final String KLocationBottom = "sns_gallery_location_bottom";
    public static final String KLocationLeft = "sns_gallery_location_left";
    public static final String KLocationRight = "sns_gallery_location_right";
    public static final String KLocationTop = "sns_gallery_location_top";
    public static final String KPostion = "sns_gallery_position";
    public static final String KPrevTitle = "sns_gallery_pre_title";
    public static final String KPreviewImageCount = "sns_update_preview_image_count";
    public static final String KScreenHeight = "sns_gallery_screen_height";
    public static final String KScreenWidth = "sns_gallery_screen_width";
    public static final String KShowType = "sns_gallery_showtype";
    public static final String KSnsId = "sns_gallery_pcid";
    public static final String KSnsLimit = "sns_gallery_limit";
    public static final String KSnsLimitSeq = "sns_gallery_limit_seq";
    public static final String KSnsLocalId = "sns_gallery_localId";
    public static final String KSnsPostion = "sns_position";
    public static final String KSnstempPaths = "sns_gallery_temp_paths";
    public static final String KSoonEnterPhotoEditUI = "sns_soon_enter_photoedit_ui";
    public static final String KUserName = "sns_gallery_userName";
    public static final String KedTime = "sns_gallery_ed_time";
    public static final String KisArtist = "sns_gallery_is_artist";
    public static final String KisSelf = "sns_gallery_is_self";
    public static final String KopId = "sns_gallery_op_id";
    public static final String KstTime = "sns_gallery_st_time";
    public static final int TYPE_FROM_ARTIST = 2;
    public static final int TYPE_FROM_GALLERY = 0;
    public static final int TYPE_FROM_IMAGES = 1;
    public static final int TYPE_FROM_MEDIAS = 3;

    private SnsGallery()
    {
    }
  }

  public static final class AlbumGallery
  {
    /**
     * Every key starts with album_gallery_.
     */
    public static final String KAlbumId = "album_gallery_pcid";
    public static final String KAlbumLimit = "album_gallery_limit";
    public static final String KAlbumLocalId = "album_gallery_local_id";
    public static final String KPostion = "album_gallery_position";
    public static final String KUserName = "album_gallery_userName";

    private AlbumGallery()
    {
    }
  }

  public static final class AlbumUploadUI
  {
    public static final String KimagePath = "album_upload_path";

    private AlbumUploadUI()
    {
    }
  }

  public static final class FacebookAuthUI
  {
    public static final String KBindFacebookSucc = "bind_facebook_succ";
    public static final String KIsForceUnbind = "is_force_unbind";

    private FacebookAuthUI()
    {
    }
  }

  public static final class SnsNativeLandingPagesUI
  {
    /**
     * The KSnsLandig fields store sns_landig_ or sns_landing_ texts as written. The from-source
     * codes run from 0 to 16, listed out of order. PRE_LOAD is 1.
     */
    public static final String KSnsLandigPagesFromSource = "sns_landig_pages_from_source";
    public static final String KSnsLandigPagesNeedEnterAndExitAnimation = "sns_landing_pages_need_enter_and_exit_animation";
    public static final String KSnsLandigPagesOriginFromSource = "sns_landig_pages_origin_from_source";
    public static final String KSnsLandigPagesTooLargeXmlPath = "sns_landing_pages_too_large_xml_path";
    public static final String KSnsLandigPagesXml = "sns_landing_pages_xml";
    public static final String KSnsLandigPagesXmlPrefix = "sns_landing_pages_xml_prefix";
    public static final String KSnsLandingPagesADInfo = "sns_landing_pages_ad_info";
    public static final String KSnsLandingPagesAdBuffer = "sns_landing_pages_ad_buffer";
    public static final String KSnsLandingPagesAdType = "sns_landing_pages_adType";
    public static final String KSnsLandingPagesAdVoteIndex = "sns_landing_pages_ad_vote_index";
    public static final String KSnsLandingPagesAid = "sns_landing_pages_aid";
    public static final String KSnsLandingPagesCanvasExt = "sns_landing_pages_canvas_ext";
    public static final String KSnsLandingPagesCanvasId = "sns_landing_pages_canvasid";
    public static final String KSnsLandingPagesExpId = "sns_landing_pages_expid";
    public static final String KSnsLandingPagesExtra = "sns_landing_pages_extra";
    public static final String KSnsLandingPagesFromOuterIndex = "sns_landing_pages_from_outer_index";
    public static final String KSnsLandingPagesNoStore = "sns_landing_pages_no_store";
    public static final String KSnsLandingPagesPageId = "sns_landing_pages_pageid";
    public static final String KSnsLandingPagesPayScene = "sns_landing_pages_pay_scene";
    public static final String KSnsLandingPagesRawSnsId = "sns_landing_pages_rawSnsId";
    public static final String KSnsLandingPagesRecSrc = "sns_landing_pages_rec_src";
    public static final String KSnsLandingPagesSearchExtra = "sns_landing_pages_search_extra";
    public static final String KSnsLandingPagesSessionId = "sns_landing_pages_sessionId";
    public static final String KSnsLandingPagesShareSnsId = "sns_landing_pages_share_sns_id";
    public static final String KSnsLandingPagesShareThumbUrl = "sns_landing_pages_share_thumb_url";
    public static final String KSnsLandingPagesTraceId = "sns_landing_pages_traceid";
    public static final String KSnsLandingPagesUxInfo = "sns_landing_pages_ux_info";
    public static final String KSnsLanding_FAVINFO = "sns_landing_favid";
    public static final String KSnsLandingisNativeSightAd = "sns_landing_is_native_sight_ad";
    public static final int PRE_LOAD = 1;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_CANVAS = 14;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_COMMENT_AT_DETAIL = 16;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_COMMENT_DETAIL = 2;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_COMMENT_DETAIL_ACTION_LINK = 10;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_COMMENT_H5_FEED_DETAIL = 4;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_FAV = 7;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_FAV_LIST = 8;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_H5 = 13;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_MSG = 5;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_MSG_RECORDE = 6;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_NONE = 0;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_SEARCH = 15;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_TIME_LINE = 1;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_TIME_LINE_ACTION_LINK = 9;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_TIME_LINE_H5_FEED = 3;
    public static final int SNS_LANDIG_PAGES_FROM_SOURCE_TIME_LINE_TAIL = 11;

    private SnsNativeLandingPagesUI()
    {
    }
  }

  public static final class GetCanvasXmlSource
  {
    /**
     * AD is 0 and SEARCH is 1.
     */
    public static final int AD = 0;
    public static final int SEARCH = 1;
  }

  public static final class SnsNotInterestUI
  {
    /**
     * Both keys start with sns_info_.
     */
    public static final String KNotInterestScene = "sns_info_not_interest_scene";
    public static final String KSnsInfoSvrId = "sns_info_svr_id";

    private SnsNotInterestUI()
    {
    }
  }

  public static final class SnsMsg
  {
    public static final String KForceShowAll = "sns_msg_force_show_all";

    private SnsMsg()
    {
    }
  }

  public static final class SnsLuckyMoneyTipsUI
  {
    public static final String KSnsLuckyMoneyBtnTitle = "sns_lucky_money_btn_title";
    public static final String KSnsLuckyMoneyTips = "sns_lucky_money_tips";

    private SnsLuckyMoneyTipsUI()
    {
    }
  }

  public static final class SnsSendDataUI
  {
    public static final String KSnsSendDataActivity = "sns_send_data_ui_activity";
    public static final String KSnsSendDataImagePath = "sns_send_data_ui_image_path";
    public static final String KSnsSendDataImagePosition = "sns_send_data_ui_image_position";

    private SnsSendDataUI()
    {
    }
  }

  public static final class SnsLongMsgUI
  {
    public static final String KSnsHBPhotosActivity = "sns_long_msg_ui_hb_photos_activity";

    private SnsLongMsgUI()
    {
    }
  }

  public static final class SnsTimeLineUI
  {
    /**
     * sns_bid and sns_unread_count are keys. The two strings at the end are a package name and an
     * address.
     */
    public static final String KBid = "sns_bid";
    public static final String KEnterByRed = "enter_by_red";
    public static final String KEnterLog = "enter_log";
    public static final String KISFromFindMore = "is_from_find_more";
    public static final String KIsNeedResendAllFailSns = "is_need_resend_sns";
    public static final String KIsResume = "sns_resume_state";
    public static final String KNeedFirstLoadinit = "sns_timeline_NeedFirstLoadint";
    public static final String KNewFeedId = "new_feed_id";
    public static final String KNotifyOpen = "is_sns_notify_open";
    public static final String KUnreadCnt = "sns_unread_count";
    public static final String PACKAGE_NAME_WEISHI = "com.tencent.weishi";
    public static final String URL_DOWNLOAD_WEISHI = "http://a.app.qq.com/o/simple.jsp?pkgname=com.tencent.weishi";

    private SnsTimeLineUI()
    {
    }
  }

  public static final class SnsUserUI
  {
    /**
     * sns_position is shared with SnsGallery.KSnsPostion.
     */
    public static final String KIsFriend = "sns_is_friend";
    public static final String KIsSelf = "sns_is_self";
    public static final String KNickName = "sns_nickName";
    public static final String KSignature = "sns_signature";
    public static final String KSnsAccPath = "sns_acc_path";
    public static final String KSnsCachePath = "sns_cache_path";
    public static final String KSnsPos = "sns_position";
    public static final String KSnsSource = "sns_source";
    public static final String KTitle = "sns_title";
    public static final String KUserName = "sns_userName";

    private SnsUserUI()
    {
    }
  }

  public static final class SnsLabelUI
  {
    /**
     * The item indexes are 0 public, 1 privacy, 2 include and 3 exclude.
     */
    public static final int ITEM_INDEX_EXCLUDE = 3;
    public static final int ITEM_INDEX_INCLUDE = 2;
    public static final int ITEM_INDEX_PRIVACY = 1;
    public static final int ITEM_INDEX_PUBLIC = 0;
    public static final String KsnsLabelAddLabel = "k_sns_label_add_label";
    public static final String KsnsLabelUIStyle = "k_sns_label_ui_style";
    public static final String KsnsLabelUITitle = "k_sns_label_ui_title";

    private SnsLabelUI()
    {
    }
  }

  public static final class SnsTagDetailUI
  {
    public static final String KSnsBlockScene = "k_tag_detail_sns_block_scene";
    public static final String KsnsFromSettingAboutSNS = "k_sns_from_settings_about_sns";
    public static final String KsnsTagId = "k_sns_tag_id";
    public static final String KsnsTagList = "k_sns_tag_list";
    public static final String KsnsTagName = "k_sns_tag_name";
    /**
     * TYPE_ID_OUTSIDERS is 1 and TYPE_ID_BLACKLIST is 2.
     */
    public static final int TYPE_ID_BLACKLIST = 2;
    public static final int TYPE_ID_OUTSIDERS = 1;

    private SnsTagDetailUI()
    {
    }
  }

  public static final class SnsActivity
  {
    public static final String KSnsCmdList = "sns_cmd_list";

    private SnsActivity()
    {
    }
  }

    public static final class CountryCode {
        private CountryCode() {
        }

        public static final String KIsShowCountryCode = "CountryCodeUI_isShowCountryCode";
        /**
         * The stored text is couttry_code.
         */
        public static final String KCountryCode = "couttry_code";
        public static final String KIsoCode = "iso_code";
        public static final String KCountryName = "country_name";
    }

    public static final class WebViewUI {
        private WebViewUI() {
        }

        /**
         * A large flat set of keys for web pages; texts vary in case and prefix (KTemplateId,
         * keeped_back_stack), so each must be copied exactly. KUrl is the same text as
         * VideoAdPlayerUI.KURL.
         */
        public static final String KTemplateId = "KTemplateId";
        public static final String KKeepedBackStack = "keeped_back_stack";
        public static final String KKeepTopScene = "keep_top_scene";
        public static final String KIsFromKeepTop = "is_from_keep_top";
        public static final String KCustomKeepTopUrl = "custom_keep_top_url";
        public static final String KCustomKeepTopTitle = "custom_keep_top_title";
        public static final String KShortUrl = "shortUrl";
        public static final String KExpidStr = "expid_str";
        public static final String KBizJD = "bizjd";
        public static final String KOpenCustomStyleUrl = "open_custom_style_url";
        public static final String KInjectCityServiceJs = "inject_city_service_js";
        public static final String KCityServiceExtInfo = "city_service_ext_info";

        public static final String KShareUrlOriginal = "ShareUrlOriginal";
        public static final String KShareUrlOpen = "ShareUrlOpen";
        public static final String KAppId = "KAppId";
        public static final String KJsAppId = "JsAppId";
        public static final String KTitle = "title";
        public static final String KUrl = "KUrl";
        public static final String KRawUrl = "rawUrl";
        public static final String KNeedRedirect = "needRedirect";
        public static final String KPublisherId = "KPublisherId";
        public static final String KSessionId = "KSessionId";
        public static final String KData = "data";

        public static final String KPreUsername = "pre_username";
        public static final String KSearchbarTips = "searchbar_tips";
        public static final String KBizOfStartFrom = "bizofstartfrom";
        public static final String KHideSearchbar = "hide_searchbar";
        public static final String KAutoMatchKeyWords = "auto_match_keywords";

        public static final String KHardcodeJsPermission = "hardcode_jspermission";
        public static final String KHardcodeGeneralCtrl = "hardcode_general_ctrl";
        public static final String KIsFavoriteItem = "is_favorite_item";
        public static final String KFavCtrlArgs = "favorite_control_argument";
        public static final String KFavLocalId = "fav_local_id";
        public static final String KFromLoginHistory = "KFromLoginHistory";
        /**
         * key_detail_can_delete has the same text as FavoriteDetailUI.KEY_DETAIL_CAN_DELETE.
         */
        public static final String KFavCanDelete = "key_detail_can_delete";
        public static final String KFunctionID = "key_function_id";

        public static final String KCurrentUrl = "webview_current_url";
        public static final String KCurrentDesc = "webview_current_desc";
        public static final String KCurrentTitle = "webview_current_title";

        public static final String KWebViewBgColorRsID = "webview_bg_color_rsID";

        public static final String KJsApiClosePageAfterPay = "key_jsapi_close_page_after_pay";
        public static final String KJsApiPayErrCode = "key_jsapi_pay_err_code";
        public static final String KJsApiPayErrMsg = "key_jsapi_pay_err_msg";
        public static final String KTrustUrl = "key_trust_url";
        public static final String KDownloadRestrict = "key_download_restrict";
        public static final String KNeverGetA8Key = "neverGetA8Key";
        public static final String KNeverBlockLocalRequest = "neverBlockLocalRequest";
        public static final String KShouldForceViewPort = "shouldForceViewPort";
        /**
         * KScene is scene, and KFromScene is from_scence, so these are two separate entries.
         */
        public static final String KScene = "scene";
        public static final String KFromScene = "from_scence";

        public static final String KAdInfo = "ad_info";

        public static final String KUserAgent = "KUserAgent";
        public static final String KNewsSvrId = "news_svr_id";
        public static final String KNewsTweetid = "news_svr_tweetid";

        public static final String KFTSType = "ftsType";
        public static final String KFTSSessionId = "sessionId";
        public static final String KFTSSubSessionId = "subSessionId";
        public static final String KFTSTabId = "tabId";
        public static final String KFTSQuery = "ftsQuery";
        public static final String KFTSSearchId = "searchId";
        public static final String KFTSInitToSearch = "ftsInitToSearch";

        public static final String KFTSBizUsername = "ftsbizusername";
        public static final String KFTSNeedKeyboard = "ftsneedkeyboard";
        public static final String KFTSCanEditable = "ftscaneditable";
        public static final String KFTSBizScene = "ftsbizscene";
        public static final String KFTSHideSearchInput = "hideSearchInput";
        public static final String KFTSHardcodeTitle = "ftsHardcodeTitle";

        public static final String KFTSQRCodeString = "ftsqrcodestring";
        public static final String KForceHideShare = "forceHideShare";
        public static final String KShowLongClickPopupMenu = "show_long_click_popup_menu";
        public static final String KShowFullScreen = "show_full_screen";
        public static final String KShowBottom = "show_bottom";
        public static final String KShowOpenAppDialog = "show_openapp_dialog";
        public static final String KShowNativeWebView = "show_native_web_view";
        public static final String KLoadJsWithoutDelay = "key_load_js_without_delay";

        public static final String KConvertActivityFromTranslucent = "convertActivityFromTranslucent";
        public static final String KSnsMediaId = "sns_media_id";
        public static final String KSnsLocalId = "sns_local_id";
        /**
         * The stored text is isWebwx.
         */
        public static final String KShowTitle = "isWebwx";
        public static final String KGetA8KeySessionId = "geta8key_session_id";
        public static final String KShowShare = "showShare";
        public static final String KType = "type";
        public static final String KJsapiArgs = "jsapiargs";
        public static final String KUseJs = "useJs";
        public static final String KShareUrl = "k_share_url";
        public static final String KWebPageTitle = "webpageTitle";

        public static final String KReportNewYearH5Copy = "report_new_year_h5_copy";
        public static final String KJumpToSnsContactPage = "jumpto_sns_contact_page";
        public static final String KFinishViewIfLoadFailed = "finishviewifloadfailed";
        /**
         * geta8key_cookie differs from KA8KeyCookie (k_a8key_cookie).
         */
        public static final String KGetA8KeyCookie ="geta8key_cookie";
        public static final String KGetA8KeyUsername ="geta8key_username";
        public static final String KGetA8KeyScene ="geta8key_scene";
        public static final String KGetA8KeyOpenWebviewAppid ="geta8key_open_webview_appid";

        public static final String KShowFixToolsBtn = "KShowFixToolsBtn";

        public static final String KResultData = "result_data";

        public static final String KJsApiWhitelist= "jsapi_whitelist";
        public static final String KJsApiBlacklist = "jsapi_blacklist";

        public static final String KFROM_BAG = "from_bag";
        public static final String KFROM_BAG_ICON = "from_bag_icon";
        public static final String KFROM_BAG_ID = "from_bag_id";
        public static final String KPayChannel = "pay_channel";

		public static final String KDisableMinimize = "disable_minimize";
		public static final String KDisableSwipeBack = "disable_swipe_back";
		public static final String KDisableBounceScroll = "disable_bounce_scroll";
		/**
		 * The stored text is minimize_secene.
		 */
		public static final String KMinimizeScene = "minimize_secene";


		/**
		 * 1001 and 1002 are the two unforced-screen values.
		 */
		public static final int VHorizontalUnforcedScreen = 1001;
        public static final int VVerticalUnforcedScreen = 1002;
        /**
         * The share-report scenes are 0 to 5, with 0 meaning other.
         */
        public static final int VShareReportSceneOther = 0;
        public static final int VShareReportSceneTimeline = 1;
        public static final int VShareReportSceneChatroom = 2;
        public static final int VShareReportSceneSingleChat = 3;
        public static final int VShareReportSceneFavourite = 4;
        public static final int VShareReportSceneBizChat = 5;
        public static final String KDisableLightActionbarStyle = "disable_light_actionbar_style";

        //路径
        public static final String KImagePath = "imagePath";

        public static final String TRANSACTION_FOR_OPENAPI_OPENWEBVIEW = "transaction_for_openapi_openwebview";

        public static final String KSentUsername = "sentUsername";
        public static final String KSrcUsername = "srcUsername";
        public static final String KSrcDisplayname = "srcDisplayname";
        public static final String KMsgId = "msg_id";
        public static final String KMessageId = "message_id";
        public static final String KMessageIndex = "message_index";

        public static final String KCustomizeStatusBarColor = "customize_status_bar_color";
        public static final String KCustomActionBarColor = "custom_action_bar_color";
        public static final String SHOW_FEEDBACK = "show_feedback";
        public static final String KShareReportAppId = "share_report_appid";
        public static final String KShareReportBizUsername = "share_report_biz_username";
        public static final String KShareReportMsgUrl = "share_report_msg_url";
        public static final String KShareReportMsgTitle = "share_report_msg_title";
        public static final String KShareReportMsgDesc = "share_report_msg_desc";
        public static final String KShareReportMsgIconUrl = "share_report_msg_icon_url";
        public static final String KShareReportCurrentUrl = "share_report_current_url";
        public static final String KShareReportCurrentTitle = "share_report_current_title";
        public static final String KShareReportPreMsgUrl = "share_report_pre_msg_url";
        public static final String KShareReportPreMsgTitle = "share_report_pre_msg_title";
        public static final String KShareReportPreMsgDesc = "share_report_pre_msg_desc";
        public static final String KShareReportPreMsgIconUrl = "share_report_pre_msg_icon_url";
        public static final String KShareReportPreMsgAppId = "share_report_pre_msg_appid";
        public static final String KShareReportFromScene = "share_report_from_scene";
        public static final String KShareReportToScene = "share_report_to_scene";
        public static final String KBIZDeviceType = "biz_device_type";

        public static final String KZoom = "zoom";

        public static final String KStasticScene = "stastic_scene";
        public static final String KSnsAdViewId = "KsnsViewId";

        public static final String KHasHttpHeader = "k_has_http_header";
        public static final String KAllowWxSchemaUrl = "allow_wx_schema_url";

        public static final String KDisableProgressBar = "disable_progress_bar";
        public static final String KVerticalScrollBar = "vertical_scroll";
        //the view port keyword
        public static final String KViewPortCode = "view_port_code";

        //for bind device flow
        public static final String KBindDeviceFlow = "bind_device_flow";

        public static final String KPayPackage = "pay_package";

        public static final String KCloseWindowConfirmInfo = "close_window_confirm_info";

        public static final String KReportPage = "KReportPage";

        public static final String KA8KeyCookie = "k_a8key_cookie";

        public static final String KWalletRegion = "key_wallet_region";

        public static final String KFromShortcut = "from_shortcut";
        public static final String KShortcutUsername = "shortcut_user_name";

        public static final String KMMReportBundle = "mm_report_bundle";
        public static final String KBanRightBtn = "KRightBtn";

        public static final String KBizSearchExtArgs = "KBizSearchExtArgs";
        public static final String KFromBizSearch = "KFromBizSearch";
        public static final String KVersionName = "version_name";
        public static final String KVersionCode = "version_code";

        public static final String KInvokeLaunchAppWhenBack = "webview_invoke_launch_app_when_back";
        public static final String KInvokeLaunchAppExtInfoWhenBack = "webview_invoke_launch_app_ext_info_when_back";

        public static final String KSnsAdTag = "KSnsAdTag";
        public static final String KSnsADStatextstr = "key_snsad_statextstr";
        public static final String KUsePlugin = "usePlugin";

        //startWebViewParams
        public static final String KStartWebViewParams = "startwebviewparams";

        public static final String KMode = "mode";
        /**
         * MODE_NORMAL is 0 and MODE_READER, defined further down, is 1. Both go under KMode
         * (mode).
         */
        public static final int MODE_NORMAL = 0;

        public static final String KStatusBarStyle = "status_bar_style";

		public static final String KShopName = "shopname";


        public static final String KScreenOrientation = "screen_orientation";

        /**
         * 5 is the pay-failed result.
         */
        public static final int ResultPayFailed = 5;

        public static final int MODE_READER = 1;

        public static final String KWebPageCount = "web_page_count";

        public static final String KPayScene = "pay_scene";

        public static final String KQRDataFlag = "QRDataFlag";
    }

    public static final class WebViewBag {
        /**
         * The scenes are 0 to 3, with 0 the default.
         */
        public static final int SCENE_DEFAULT = 0;
        public static final int SCENE_JD = 1;
        public static final int SCENE_GAME = 2;
        public static final int SCENE_LUGGAGE = 3;
    }

    public static final class JsapiArgs {
        private JsapiArgs() {
        }

        /**
         * KSnsAdTag matches WebViewUI.KSnsAdTag. KSnsLocalId is KSnsLocalId, the same text as
         * SnsUploadUI.KSnsLocalId, while WebViewUI.KSnsLocalId is sns_local_id.
         */
        public static final String KIsFromService = "isFromService";
        public static final String KJsapiPermission = "jsapi_permission";
        public static final String KSendAppMsgToUserName = "sendAppMsgToUserName";

        public static final String KSnsAdTag = "KSnsAdTag";
        public static final String KSnsLocalId = "KSnsLocalId";
        public static final String KSource = "snsWebSource";
        public static final String KSnsStrId = "KSnsStrId";
        public static final String KSnsThumbUrl = "K_sns_thumb_url";

        public static final String kFromTimeline = "KFromTimeline";

        public static final String KAppid = "jsapi_args_appid";
        public static final String KFromShakeLucky = "KFromShakeLucky";
        public static final String KOriginUrl = "KoriginUrl";
        public static final String KIsHKAgreeUrl = "KIsHKAgreeUrl";

        public static final String KSnsRawUrl = "K_sns_raw_url";
    }

    public static final class MMWebViewReportArgs {
        private MMWebViewReportArgs() {
        }

        /**
         * Every key starts with mm_.
         */
        public static final String KMMReportDelFav = "mm_del_fav";
        public static final String KMMEditFavTagCount = "mm_edit_fav_count";
        public static final String KMMScrollBottom = "mm_scroll_bottom";
        public static final String KMMReportShareToSnsCount = "mm_share_sns_count";
        public static final String KMMReportSendToFriendCount = "mm_send_friend_count";
        public static final String KMMReportEventClass = "mm_event_class";
        public static final String KMMReportFavId = "mm_rpt_fav_id";
    }

    public static final class WebViewMapUI {
        private WebViewMapUI() {
        }

        public static final String KFavorite = "kfavorite";
        public static final String KTags = "kTags";
        public static final String KFavInfoLocalId = "kFavInfoLocalId";
        public static final String kPoiName = "kPoiName";
        public static final String KScale = "kwebmap_scale";
        // map_type
        public static final String kmapType = "map_view_type";
        public static final String kreportType = "kopenreportType";
        // poi id
        public static final String KPoiid = "kPoiid";
        public static final String KPoiTypeId = "KPoiTypeId";
        public static final String KimgPath = "kimg_path";
        public static final String KPoiUrl = "kPoi_url";
        public static final String KFromTo = "kwebmap_from_to";
        public static final String KIsPickPoi = "kIs_pick_poi";
        public static final String kisValidAPi = "kismapValidAPi";
        public static final String kisUsername = "kisUsername";
        // 提供打开谷歌地图的次数
        public static final String kopenGmapNums = "kopenGmapNums";
        // 提供打开其他地图的次数
        public static final String kopenOthersNums = "kopenOthersNums";
        //kFavCanDel
        public static final String KFavCanDel = "kFavCanDel";
        //KFavCanRemark
        public static final String KFavCanRemark = "kFavCanRemark";
        public static final String KRemark = "kRemark";
        public static final String KMsgId = "kMsgId";
        // sender name
        public static final String ksenderName = "map_sender_name";
        // talker name
        public static final String ktalkerName = "map_talker_name";
        //location 信息
        public static final String Klocation_info = "Kwebmap_locaion";
        public static final String KlocalPoiType = "Klocal_poi_type";

        public static final String kSosoStreetViewUrl = "soso_street_view_url";
        public static final String KFavLocSigleView = "KFavLocSigleView";
        public static final String KSlat = "kwebmap_slat";
        /**
         * KSlng stores kwebmap_lng, while KSlat stores kwebmap_slat.
         */
        public static final String KSlng = "kwebmap_lng";

        // 是否展示分享按钮
        public static final String kShowShare = "kShowshare";

        /**
         * The address types are 0 to 3, with 0 the POI type.
         */
        public static final int TYPE_ADDRESS_POI = 0;
        public static final int TYPE_ADDRESS_NONE = 1;
        public static final int TYPE_ADDRESS_CITY = 2;
        public static final int TYPE_ADDRESS_MY = 3;
    }

    
    public static final class ReaderAppImageViewUI {
    	private ReaderAppImageViewUI() {
            
        }
        /**
         * nowUrl, urlList and thumbUrl match GameGestureGalleryUI.
         */
        public static final String KNevNext = "nevNext";
    	public static final String KCookie = "cookie";
    	public static final String KUrlList = "urlList";
    	public static final String KNowUrl = "nowUrl";
    	public static final String KThumbUrl = "thumbUrl";
    	public static final String KHtmlData = "htmlData";
    	public static final String KTweetid = "tweetid";
        public static final String KIsFromWebView = "isFromWebView";
        public static final String KIsFromWebViewReffer = "IsFromWebViewReffer";

        // 是否需要显示扫一扫的菜单。
        public static final String KShouldShowScanQrCodeMenu = "shouldShowScanQrCodeMenu";
        public static final String KScanCodeType = "scanCodeTypes";
        //扫描结果页面的，扫描结果类型。
        public static final String KScanResultCodeType = "scanResultCodeTypes";

        public static final String KScanQrCodeGetA8KeyScene = "scanQrCodeGetA8KeyScene";
    }

    public static final class NetworkDiagnoseAllInOneUI {
        /**
         * The states run 0 to 6, with 0 meaning none.
         */
        public static final int DiagnoseStateNone = 0;
        public static final int DiagnoseStateDoing = 1;
        public static final int DiagnoseStateSuccess = 2;
        public static final int DiagnoseStateFail = 3;
        public static final int DiagnoseStateWXLongLinkFail = 4;
        public static final int DiagnoseStateWXFail = 5;
        public static final int DiagnoseStateFeedback = 6;
        public static final String KDiagnoseKvInfo = "diagnose_kvInfo";
        public static final String KDiagnosePercent = "diagnose_percent";
        public static final String KDiagnoseState = "diagnose_state";
    }

    public static final class ReaderAppUI {
        private ReaderAppUI() {
        }

        public static final String KType= "type";
    }

    public static final class ShakeReportUI {

        private ShakeReportUI() {
        }

        public static final String KEY_SHAKE_CARD_FROM_SCENE = "key_shake_card_from_scene";
        public static final String KEY_SHAKE_CARD_EXT_INFO = "key_shake_card_ext_info";

        /**
         * The three scenes are Strings. Compare with equals.
         */
        public static final String SCENE_SHAKE_MUSIC = "shake_music";
        public static final String SCENE_SHAKE_TV = "shake_tv";
        public static final String SCENE_SHAKE_CARD = "shake_card";
    }

    public static final class ShakePhotoViewerUI {

        private ShakePhotoViewerUI() {
            // The constructor throws, so even a reflective call fails. The keys are wrapped in
            // underscores.
            throw new IllegalAccessError();
        }

        /** 照片数据 */
        public static final String KEY_DATA = "_key_data_";
        /** 发送源用户 */
        public static final String KEY_FROM_USER = "_key_from_user";
        /** 当前shakeItemId **/
        public static final String KEY_ITEM_ID = "_key_item_id";

    }

    public static final class ShakeTranImgGalleryUI {

        private ShakeTranImgGalleryUI() {
        }

        public static final String KUrlList = "urlList";
        public static final String KNowUrl = "nowUrl";
        public static final String KWebUrlList = "webUrlList";
    }

    public static final class EditSignature {

        private EditSignature() {
        }

        public static final String KPersist = "persist_signature";
    }

    public static final class 	ShowQRCodeTo {

        private ShowQRCodeTo() {

        }

        /**
         * The target values are 1 to 4.
         */
        public static final String KShowTo = "show_to";

        public static final int ToQQWB = 1;
        public static final int ToQZONE = 2;
        public static final int ToSina = 3;
        public static final int ToFaceBook = 4;

    }

    public static final class LoginUI {

        private LoginUI() {

        }

        public static final String KLoginType = "login_type";
        public static final String KLoginSrc = "login_src";
        public static final String KUserName = "login_username";
        public static final String KLoginMobile = "login_mobilephone";
        /**
         * from_switch_account and from_deep_link have the same texts as MobileInputUI's fields.
         */
        public static final String KFromSwitchAccount = "from_switch_account";

        public static final String KFromDeepLink = "from_deep_link";
    }

    public static final class MassSend {
        public static final String KContactList = "mass_send_contact_list";
        public static final String KSendAgain = "mass_send_again";
        public static final String KNeedChatroom = "need_chatroom";

        private MassSend() {

        }
    }

    public static final class LocationUI {

        private LocationUI() {
        }

        public static final String KSlat = "Kslat";
        public static final String KSlong = "KSlong";
        /**
         * KLocationInent stores KLocationIntent. The scenes are 1 to 3.
         */
        public static final String KLocationInent = "KLocationIntent";

        public static final String LOCATION_SCENE = "location_scene";
        public static final int SCENE_SEND_LOCATION = 1;
        public static final int SCENE_PICK_LOCATION = 2;
        public static final int SCENE_FAV_LOCATION = 3;
    }

    public static final class BottleConversationFrom {

        private BottleConversationFrom() {

        }

        /**
         * KFrom is the key; FromOther and FromBeach are String values.
         */
        public static final String KFrom = "conversation_from";
        public static final String FromOther = "from_other";
        public static final String FromBeach = "from_beach";
    }

    public static final class RecommendFriend {
        public static final String KRecommendType = "recommend_type";

        private RecommendFriend() {
        }
    }

    public static final class ShareMicroMsgCard {
        public static final String KShareFlag = "share_to";
        public static final String KShareUri = "share_uri";
        public static final String KSharetoQQ = "share_micromsg_qq";
        public static final String KSharetoSina = "share_micromsg_to_sina";

        private ShareMicroMsgCard() {
        }
    }

    public static final class TakePhoto {
        public static final String KShowFriends = "take_photo_show_friends";

        private TakePhoto() {
        }
    }

    public static final class VideoRecorder {
        /**
         * Every key starts with VideoRecorder_.
         */
        public static final String KFileName = "VideoRecorder_FileName";
        public static final String KMsgId = "VideoRecorder_MsgId";
        public static final String KNeedResult = "VideoRecorder_NeedResult";
        public static final String KToUser = "VideoRecorder_ToUser";
        public static final String KVideoFullPath = "VideoRecorder_VideoFullPath";
        public static final String KVideoLength = "VideoRecorder_VideoLength";
        public static final String KVideoPath = "VideoRecorder_VideoPath";
        public static final String KVideoSize = "VideoRecorder_VideoSize";
        public static final String KVideoThumbPath = "VideoRecorder_VideoThumbPath";

        private VideoRecorder() {
        }
    }

    public static final class CitySelect {
        public static final String KCity = "city";
        public static final String KProvince = "province";

        private CitySelect() {
        }
    }

    public static final class NearbyFriend {
        public static final String KShowClearHeader = "show_clear_header";
        public static final String KShowLBSOpenDialog = "show_lbs_open_dialog";

        private NearbyFriend() {
        }
    }

    public static final class AppAttachDownload {
        public static final String KAppType = "app_type";
        public static final String KMediaId = "app_media_id";
        public static final String KMsgId = "app_msg_id";
        public static final String KShowShare = "app_show_share";

        private AppAttachDownload() {
        }
    }

    public static final class AppMsgEmojiDownload {
        public static final String KMSGID = "msgid";

        private AppMsgEmojiDownload() {
        }
    }

    public static final class HistoryGalleryUI {
        /**
         * The media types are 1 to 5, listed out of order.
         */
        public static final String KEY_MEDIA_TYPE = "key_media_type";
        public static final int KEY_MEDIA_TYPE_FILE = 2;
        public static final int KEY_MEDIA_TYPE_IMAGE_AND_VIDEO = 1;
        public static final int KEY_MEDIA_TYPE_MUSIC = 4;
        public static final int KEY_MEDIA_TYPE_PAY = 5;
        public static final int KEY_MEDIA_TYPE_URL = 3;
    }

    public static final class ImageGalleryGrid {
        public static final String KINTENT_DOWNLOADED_INDEX_LIST = "kintent_downloaded_index_list";
        public static final String KINTENT_IMAGE_COUNT = "kintent_image_count";
        public static final String KINTENT_IMAGE_INDEX = "kintent_image_index";
        public static final String KINTENT_SOURCE = "kintent_intent_source";
        public static final String KINTENT_TALKER = "kintent_talker";

        private ImageGalleryGrid() {
        }
    }

    public static final class ImageGallery {
        /**
         * Enter-video codes 0 to 3 and source codes 0 and 1.
         */
        public static final int ENTER_VIDEO_DEFAULT = 0;
        public static final int ENTER_VIDEO_MUTE_PLAY = 3;
        public static final int ENTER_VIDEO_RESTRANSMIT = 1;
        public static final int ENTER_VIDEO_SAVE = 2;
        public static final String KChatroomName = "img_gallery_chatroom_name";
        public static final String KDirectlySendName = "img_gallery_directly_send_name";
        public static final String KEnterFromAppBrandServiceChattingUI = "img_gallery_enter_from_appbrand_service_chatting_ui";
        public static final String KEnterFromChattingUI = "img_gallery_enter_from_chatting_ui";
        public static final String KEnterMMPhotoEditUI = "img_gallery_enter_PhotoEditUI";
        public static final String KEnterVideoOpCode = "img_gallery_enter_video_opcode";
        public static final String KHeight = "img_gallery_height";
        public static final String KImagePath = "img_gallery_path";
        public static final String KIsRestransmitAfterDownload = "img_gallery_is_restransmit_after_download";
        public static final String KLeft = "img_gallery_left";
        public static final String KMsgId = "img_gallery_msg_id";
        public static final String KMsgSvrId = "img_gallery_msg_svr_id";
        public static final String KOrientation = "img_gallery_orientation";
        public static final String KPreviewOnly = "img_preview_only";
        public static final String KStartChattingUI = "start_chatting_ui";
        public static final String KTalker = "img_gallery_talker";
        public static final String KTop = "img_gallery_top";
        public static final String KWidth = "img_gallery_width";
        public static final String KbackFromGrid = "img_gallery_back_from_grid";
        public static final String KenterFromGrid = "img_gallery_enter_from_grid";
        public static final int SOURCE_BACK = 1;
        public static final int SOURCE_DEFAULT = 0;

        private ImageGallery() {
        }
    }

    public static final class ImgDownload {
        public static final String KCompressType = "img_download_compress_type";
        /**
         * img_msg_id differs from KCompressType's img_download_ prefix.
         */
        public static final String KMsgId = "img_msg_id";
        public static final String KSvrId = "img_server_id";
        public static final String KUsername = "img_download_username";

        private ImgDownload() {
        }
    }

    public static final class VideoDownload {
        public static final String KFileName = "file_name";

        private VideoDownload() {
        }
    }

    public static final class VideoPlayer {
        public static final String KPlayerFileName = "VideoPlayer_File_nam";

        private VideoPlayer() {
        }
    }

    public static final class VerifyQQ {
        public static final String KImgBuf = "VerifyQQ_ImgBuf";
        public static final String KImgCode = "VerifyQQ_ImgCode";
        public static final String KImgSid = "VerifyQQ_ImgSid";
        public static final String KPwd = "VerifyQQ_Pwd";
        public static final String KUin = "VerifyQQ_Uin";

        private VerifyQQ() {
        }
    }

    public static final class VerifyContact {
        public static final String KUSER = "VerifyContact_User";

        private VerifyContact() {
        }
    }

    public static final class MsgRetr {
        public static final String KBigFile = "Retr_Big_File";
        public static final String KBizMsgSelectedMsgIndex = "Retr_Biz_Msg_Selected_Msg_Index";
        public static final String KCompressType = "Retr_Compress_Type";
        public static final String KEditModeSigleMsg = "Edit_Mode_Sigle_Msg";
        public static final String KFileName = "Retr_File_Name";
        public static final String KFilePathList = "Retr_File_Path_List";
        public static final String KFrom = "Retr_From";
        public static final String KFromMainTimeline = "Retr_FromMainTimeline";
        public static final String KGoToChattingUI = "Retr_go_to_chattingUI";
        public static final String KIsGroupChat = "is_group_chat";
        public static final String KLength = "Retr_length";
        public static final String KMsgAppBrandFromScene = "Retr_MsgAppBrandFromScene";
        public static final String KMsgAppBrandServiceType = "Retr_MsgAppBrandServiceType";
        public static final String KMsgAttachedContent = "Retr_AttachedContent";
        public static final String KMsgContent = "Retr_Msg_content";
        public static final String KMsgFromScene = "Retr_MsgFromScene";
        public static final String KMsgFromUserName = "Retr_MsgFromUserName";
        public static final String KMsgId = "Retr_Msg_Id";
        public static final String KMsgLatitude = "Retr_Latitude";
        public static final String KMsgLongtitude = "Retr_Longtitude";
        public static final String KMsgScene = "Retr_MsgImgScene";
        public static final String KMsgSource = "Retr_Msg_Source";
        public static final String KMsgSourceSecNode = "msg_source_security_node";
        public static final String KMsgTalker = "Retr_MsgTalker";
        public static final String KMsgThumbPath = "Retr_Msg_thumb_path";
        public static final String KMsgType = "Retr_Msg_Type";
        public static final String KMultiMsgListFrom = "Retr_Multi_Msg_List_from";
        public static final String KMutliRetr = "Multi_Retr";
        public static final String KScene = "Retr_Scene";
        public static final String KSendMsgUsernames = "SendMsgUsernames";
        public static final String KShowSender = "Retr_Show_Sender";
        public static final String KShowSuccessTips = "Retr_show_success_tips";
        public static final String KSnsId = "Retr_KSnsId";
        public static final String KStartWhereYouAre = "Retr_start_where_you_are";
        public static final String KThumPath = "Retr_NewYear_Thumb_Path";
        public static final String KTransmitFavXmlStr = "Retr_fav_xml_str";
        public static final String KVideoIsExport = "Retr_video_isexport";
        /**
         * The retransmit types 0 to 17 are each distinct, listed out of order.
         */
        public static final int TYPE_APPMSG = 2;
        public static final int TYPE_APPMSG_IMG = 16;
        public static final int TYPE_APPMSG_RECORD = 10;
        public static final int TYPE_APPMSG_SHAKE_SHARE = 6;
        public static final int TYPE_CARD = 8;
        public static final int TYPE_COUPON_CARD = 14;
        public static final int TYPE_EMOJI = 5;
        public static final int TYPE_FAV_RETRANS_MULTI = 17;
        public static final int TYPE_FILE = 3;
        public static final int TYPE_IMG = 0;
        public static final int TYPE_LOCATION = 9;
        public static final int TYPE_MULTI = 12;
        public static final int TYPE_MULTI_RECORD = 13;
        public static final int TYPE_NEWYEAR_IMG = 15;
        public static final int TYPE_SHORT_VIDEO = 11;
        public static final int TYPE_TEXT = 4;
        public static final int TYPE_VIDEO = 1;
        public static final int TYPE_VOICE = 7;

        private MsgRetr() {
        }
    }

    public static final class SendAppMessageWrapper {
        public static final String KAppId = "SendAppMessageWrapper_AppId";
        public static final String KScene = "SendAppMessageWrapper_Scene";
        public static final String KShouldCompressVideo = "SendAppMessageWrapper_ShouldCompressVideo";
        public static final String KTokenValid = "SendAppMessageWrapper_TokenValid";
        public static final String KUserName = "SendAppMessageWrapper_UserName";
        public static final String KVideoTime = "SendAppMessageWrapper_VideoTime";

        private SendAppMessageWrapper() {
        }
    }

    public static final class SelectConversation {
        /**
         * Single-bit flags: 1, 2, 4, 8, 16 and 256. For example, blocking biz and chatroom is 1 |
         * 4 = 5.
         */
        public static final int CONVERSATION_NOT_SHOW_CONFIRM_DIALOG = 256;
        public static final int CONVERSATION_SHOW_RECORD_DIALOG = 8;
        public static final int CONVERSATION_TYPE_BLOCK_BIZ = 1;
        public static final int CONVERSATION_TYPE_BLOCK_CHATROOM = 4;
        public static final int CONVERSATION_TYPE_BLOCK_SPUSER = 2;
        public static final int CONVERSATION_TYPE_CHATROOM = 16;
        public static final String GoToChatroomDirect = "go_to_chatroom_direct";
        public static final String KAdVideoTitle = "ad_video_title";

        public static final String KCustomSendText = "custom_send_text";
        public static final String KDescTitle = "desc_title";
        public static final String KEMOJIActivityId = "emoji_activity_id";
        public static final String KEMOJIThumbPath = "emoji_thumb_path";
        public static final String KFavLocalId = "select_fav_local_id";
        public static final String KFavSelectCount = "select_fav_select_count";
        public static final String KImagePath = "image_path";
        public static final String KIsMultiRestransmit = "mutil_select_is_ret";
        public static final String KIsRestransmit = "select_is_ret";
        public static final String KJsapiSelectMode = "jsapi_select_mode";
        public static final String KNeedResult = "Select_Conv_Reuslt";
        public static final String KNextStep = "Select_Conv_NextStep";
        public static final String KOpenId = "Select_Open_Id";
        public static final String KQueryPhraseList = "query_phrase_list";
        public static final String KReportArgs = "Select_Report_Args";
        public static final String KSceneFrom = "scene_from";
        public static final String KSearchRange = "search_range";
        public static final String KSelectRawUserName = "select_raw_user_name";
        public static final String KSelectTitle = "Select_Conv_ui_title";
        public static final String KSelectType = "Select_Conv_Type";
        public static final String KSelectUser = "Select_Conv_User";
        public static final String KSendCard = "Select_Send_Card";
        public static final String KSendChatroomQRCode = "Select_Send_Chatroom_QRCode";
        public static final String KSendToBiz = "send_to_biz";
        public static final String KStayInWeXin = "Select_stay_in_wx";
        public static final String KWebViewParam = "webview_params";
        /**
         * The scene values run from 0, the default, up to 10.
         */
        public static final int SCENE_FROM_APPBRAND = 3;
        public static final int SCENE_FROM_CHOOSE_WECHAT_CONTACT_JSAPI = 9;
        public static final int SCENE_FROM_DEFAULT = 0;
        public static final int SCENE_FROM_FAV = 1;
        public static final int SCENE_FROM_GOLDEN_LUCKY = 7;
        public static final int SCENE_FROM_LUCKY_MONEY_SELECT_CONTACT = 5;
        public static final int SCENE_FROM_MUSIC = 6;
        public static final int SCENE_FROM_SELECT_SINGLE_CONTACT_JSAPI = 4;
        public static final int SCENE_FROM_SEND_MSG_JSAPI = 2;
        public static final int SCENE_FROM_SEND_SINGLE_APP_MSG_JSAPI = 10;

        public static final String KTalkerName = "Select_Talker_Name";
        public static final String KBlockList = "Select_block_List";
        public static final String KAppId = "Select_App_Id";
        public static final String KAppMsgThumbData = "appmsg_thumb_data";
        public static final String KAppBrandParam = "appbrand_params";
        public static final String KToTalkRoom = "To_Talk_Room";
        public static final String KBizChatNickName = "BizChatNickName";

        private SelectConversation() {
        }
    }

    public static final class MainTab {
        public static final String KFromUserName = "Main_FromUserName";
        public static final String KGprsAlert = "gprs_alert";
        public static final String KListToTop = "Main_ListToTop";
        public static final String KSHORTCUT = "Main_ShortCut";
        public static final String KShowUpdateDialog = "show_update_dialog";
        public static final String KUpdateType = "update_type";
        public static final String KUser = "Main_User";
        public static final String KUserLastMsgType = "MainUI_User_Last_Msg_Type";

        private MainTab() {
        }
    }

    public static final class ChattingUI {

        public static final class ChattingUIFragmet {
            /**
             * The stored text is _delete_ok_, wrapped in underscores.
             */
            public static final String DELETE_OK = "_delete_ok_";
        }
    }

    public static final class LaunchChattingUI {
        public static final String KAddContact = "Add_Contact";
        public static final String KMsgId = "App_MsgId";
        public static final String KSelectContact = "Select_Contact";
        public static final String KSelectRoom = "Select_room_name";

        private LaunchChattingUI() {
        }
    }

    public static final class LauncherUIType {
        /**
         * These are String values. Compare with equals.
         */
        public static final String LaunchTypeVOIP = "launch_type_voip";
        public static final String LaunchTypeVOIPAudio = "launch_type_voip_audio";
        public static final String LaunchTypeWxaPage = "launch_type_wxa_page";

        private LauncherUIType() {
        }
    }

    public static final class LauncherUI {
        public static final String ABSOLUTELY_EXIT = "absolutely_exit";
        public static final String ABSOLUTELY_EXIT_PID = "absolutely_exit_pid";
        public static final String ENTER_FROM_REG = "LauncherUI.enter_from_reg";
        public static final int INDEX_ADDRESS = 1;
        /**
         * Integer.MAX_VALUE, 2147483647, lies far beyond the tab indexes 0 to 3, so it cannot
         * collide with them.
         */
        public static final int INDEX_CHATTING = Integer.MAX_VALUE;
        public static final int INDEX_FIND_FRIEND = 2;
        public static final int INDEX_MAINUI = 0;
        public static final int INDEX_SETTINGS = 3;
        public static final String KEY_FINISH_SELF = "can_finish";
        public static final String KFromBizShortcut = "LauncherUI_From_Biz_Shortcut";
        public static final String KFromBizShortcut2 = "LauncherUI.From.Biz.Shortcut";
        public static final String KFromFailNotify = "From_fail_notify";
        public static final String KFromScannerShotcut = "LauncherUI.From.Scaner.Shortcut";
        public static final String KILL_SERVICE = "kill_service";
        public static final String KJumpSwitchAccount = "LauncherUI.jump_switch_account";
        public static final String KJumpToSnsFromNotfiy = "jump_sns_from_notify";
        public static final String KNeedDataTransfer = "need_data_transfer";
        public static final String KShortcutLaunchType = "LauncherUI.Shortcut.LaunchType";
        public static final String KShortcutUsername2 = "LauncherUI.Shortcut.Username";
        public static final String KShowUpdateDialogMsg = "LauncherUI.Show.Update.DialogMsg";
        public static final String KShowUpdateUrl = "LauncherUI.Show.Update.Url";
        public static final String KSwitchTab = "LauncherUI.switch.tab";
        public static final String KTransitToSwitchAccount = "key_transit_to_switch_account";
        public static final String PREFERRED_TAB = "preferred_tab";

        private LauncherUI() {
        }
    }

    public static final class FriendInfo {
        /**
         * Every key starts with friend_.
         */
        public static final String KAddContactScene = "friend_scene";
        public static final String KFriendGoogleID = "friend_googleID";
        public static final String KFriendGoogleItemID = "friend_googleItemID";
        public static final String KFriendLinkedInID = "friend_linkedInID";
        public static final String KFriendLinkedInPicUrl = "friend_linkedInPicUrl";
        public static final String KFriendNick = "friend_nick";
        public static final String KFriendNum = "friend_num";
        public static final String KFriendStatus = "friend_status";
        public static final String KFriendType = "friend_type";
        public static final String KUserName = "friend_user_name";
        public static final String KWeixinNick = "friend_weixin_nick";

        private FriendInfo() {
        }
    }

    public static final class QQFriend {
        public static final String KQQNum = "qq_num";

        private QQFriend() {
        }
    }

    public static final class MobileFriend {
        public static final String KParentGroup = "parent_group";

        private MobileFriend() {
        }
    }

    public static final class QQGroup {
        public static final String KGroupId = "qqgroup_id";
        public static final String KGroupName = "qqgroup_name";
        public static final String KSendMessage = "qqgroup_sendmessage";

        private QQGroup() {
        }
    }

    public static final class SettingsTrustFriendUI {
        /**
         * public static and not final, so any class can reassign the key text, and readers see the
         * latest assignment.
         */
        public static String KSHOW_TIPS = "trust_friend_show_tips";

        private SettingsTrustFriendUI() {
        }
    }

    public static final class SettingsPrivatyUI {
        public static final String ENTER_SCENE = "enter_scene";
        /**
         * These ints are not final, so they can be reassigned and cannot be case labels.
         */
        public static int ENTER_SCENE_DEFAULT = 0;
        public static int ENTER_SCENE_INTRODUCE = 1;
        public static int ENTER_SCENE_SETTING = 2;

        private SettingsPrivatyUI() {
        }
    }

    public static final class SettingsLanguageUI {
        public static final String FROM_LOGIN_HISTORY = "from_login_history";
        public static final String NO_TAUTH_SETTING = "not_auth_setting";
        public static final String SYSTEM_PROPERTY_KEY_LOCALE = "system_property_key_locale";

        private SettingsLanguageUI() {
        }
    }

    public static final class WNNote {
        /**
         * Action codes 1 to 7, check results -1 to -3, flags 1 to 6, open scenes 1 to 5 and item
         * types -4 to 6 plus 20 overlap. Only the context gives a number its meaning.
         */
        public static final int KAddItemToFav = 3;
        public static final int KAddToFavFail = 2;
        public static final int KAddToFavSuccess = 1;
        public static final String KEditStatus = "edit_status";
        public static final int KExportHtmlContent = 7;
        public static final String KFavAddNewNote = "fav_add_new_note";
        /**
         * The check results are -1, -2 and -3, all negative.
         */
        public static final int KFavNoteCheckHtmlCdnUrlNull = -1;
        public static final int KFavNoteCheckHtmlNeedRepaire = -2;
        public static final int KFavNoteCheckHtmlNeedRestore = -3;
        public static final String KFavNoteItemStatus = "fav_note_item_status";
        public static final String KFavNoteItemUpdateTime = "fav_note_item_updatetime";
        public static final String KFavNoteLinkDescription = "fav_note_link_description";
        public static final String KFavNoteLinkSourceInfo = "fav_note_link_source_info";
        public static final String KFavNoteNotSupportTips = "https://support.example/cgi-bin/readtemplate?t=page/common_page__upgrade&btn_text=btn_text_0&text=text008";
        public static final String KFavNoteOutOfDate = "fav_note_out_of_date";
        public static final String KFavNoteSnsNoteLinkXml = "fav_note_link_sns_xml";
        public static final String KFavNoteSourceItemType = "note_fav_post_scene";
        public static final String KFavNoteXml = "fav_note_xml";
        public static final String KFavUpdateNoteStorage = "fav_update_note_storage";
        public static final int KInputHtmlNotifyNoteUI = 5;
        public static final int KInsertItemNotifyKeyboard = 6;
        public static final String KNeedSave = "need_save";
        public static final int KNoteCheckIsUploaedToServer = 6;
        public static final int KNoteCheckSnsNoteCanPostFlag = 5;
        public static final String KNoteFavLocalId = "note_fav_localid";
        public static final int KNoteGetLongPicXmlFlag = 2;
        public static final int KNoteGetNoteSourceInfoFlag = 3;
        public static final int KNoteGetSnsNoteXmlFlag = 1;
        public static final String KNoteMsgLocalId = "note_msgid";
        public static final int KNoteParseSnsNoteXmlFlag = 4;
        public static final String KNoteScrollToOffset = "fav_note_scroll_to_offset";
        public static final String KNoteScrollToPosition = "fav_note_scroll_to_position";
        public static final String KNoteSnsLocalId = "note_link_sns_localid";
        public static final String KNoteThumbPath = "fav_note_thumbpath";
        public static final int KOpenFavNote = 2;
        public static final int KOpenFromFavItem = 5;
        public static final String KOpenFromWNNote = "fav_open_from_wnnote";
        public static final String KOpenNoteFromScene = "note_open_from_scene";
        public static final int KOpenSessionNote = 3;
        public static final int KOpenSnsNote = 4;
        public static final int KPostNewNote = 1;
        public static final String KSDCardNoteResourceDir = "note_sdcard_recources_dir";
        public static final String KShowShare = "show_share";
        public static final int KUpdateItemToFav = 4;
        /**
         * Negative item types mark layout rows: -1 split, -2 bottom logo, -3 header and -4
         * reminder.
         */
        public static final int WNNoteItemTypeBottomLogo = -2;
        public static final int WNNoteItemTypeChatVoice = 20;
        public static final int WNNoteItemTypeFile = 5;
        public static final int WNNoteItemTypeHeaderAutor = -3;
        public static final int WNNoteItemTypeImage = 2;
        public static final int WNNoteItemTypeLocation = 3;
        public static final int WNNoteItemTypeReminder = -4;
        public static final int WNNoteItemTypeSplit = -1;
        public static final int WNNoteItemTypeText = 1;
        public static final int WNNoteItemTypeUnKnown = 0;
        public static final int WNNoteItemTypeVideo = 6;
        public static final int WNNoteItemTypeVoice = 4;
        public static final String WNPrefix = "WeNote_";

        private WNNote() {
        }
    }

    public static final class ContactRemarkInfoModUI {
        /**
         * The key texts start with contact_, except view_mode.
         */
        public static final String KAutoAddPhoneFromChatting = "contact_auto_app_phone_from_chatting";
        public static final String KContactPhoneNumberByMD5 = "contact_phone_number_by_md5";
        public static final String KContactPhoneNumberList = "contact_phone_number_list";
        public static final String KViewMode = "view_mode";
    }

    public static final class OpenIMAddressUI {
        public static final String KOpenImAccTypeId = "key_openim_acctype_id";
    }

    public static final class Address {
        public static final String KAddChatroomMem = "Add_Chatroom_mem";
        public static final String KAddSendCard = "Add_SendCard";
        public static final String KAddressUISubTitle = "address_ui_sub_title";
        public static final String KAddressUITitle = "Add_address_titile";
        public static final String KAlreadySelectedUsers = "already_selected_users";
        public static final String KBlockList = "Block_list";
        public static final String KChatroomCount = "chatroom_count";
        public static final String KChatroomMemberList = "Chatroom_member_list";
        public static final String KChatroomSize = "chatroom_size";
        public static final String KCompose = "Contact_Compose";
        public static final String KCustomUserCatalogName = "custom_user_catalog_name";
        public static final String KCustomUserList = "custom_user_list";
        public static final String KDisableMediaNote = "Disable_Spuser_Medianote";
        public static final String KDisabledSeletectedList = "Disabled_Selected_list";
        public static final String KEnableMenuWhenNoSelect = "enable_menu_when_no_select";
        public static final String KFavourIncludeBiz = "favour_include_biz";
        public static final String KForAddLabel = "from_add_label";
        public static final String KGroupFilterDisplayName = "Contact_GroupFilter_DisplayName";
        public static final String KGroupFilterSearchStr = "Contact_GroupFilter_Str";
        public static final String KGroupFilterType = "Contact_GroupFilter_Type";
        public static final String KHasTextOptionMenu = "has_text_option_menu";
        public static final String KInstalledHelperList = "Installed_helper_list";
        public static final String KIsMultiSelect = "is_multi_select";
        public static final String KLabel = "label";
        public static final String KLaunchChatting = "Launch_Chatting";
        public static final String KListAttr = "list_attr";
        /**
         * List_Type here and list_type in SelectContact are different entries.
         */
        public static final String KListType = "List_Type";
        public static final String KNeedBizEntrance = "need_biz_entrance";
        public static final String KNeedGroupItem = "Need_Group_Item";
        public static final String KNeedResult = "Need_Result";
        public static final String KNeedVoiceSearch = "Need_Voice_Search";
        public static final String KPickResult = "select_contact_pick_result";
        public static final String KRecentContactTagFilter = "recent_contact_tag_filter";
        public static final String KRecommFriends = "recommend_friends";
        public static final String KSelectContact = "Select_Contact";
        public static final String KShareImage = "shareImage";
        public static final String KShareImagePath = "shareImagePath";
        public static final String KShowChatroomMember = "Show_Chatroom_member";
        public static final String KShowFacingChat = "show_facing_chat";
        public static final String KShowFavContact = "show_fav_contact";
        public static final String KShowLabel = "show_label";
        public static final String KShowRecentContact = "show_recent_contact";
        public static final String KSingleChat = "single_chat";
        public static final String KStayInWeChat = "stay_in_wechat";
        public static final String KToTalkRoom = "to_talk_room";
        public static final String KVoipVideo = "voip_video";
        public static final String KaddgetFromSns = "Add_get_from_sns";
        public static final String KaddhasSelectFromSns = "Has_select_from_sns";

        private Address() {
        }
    }

    public static final class RoomInfo {
        /**
         * The from scenes are 1 to 3, and the chatroom types are 0 to 3.
         */
        public static final int FromSceneFTSChattingTalkerUI = 1;
        public static final int FromSceneSelectNewRoomOwner = 2;
        public static final int FromSceneSelectRoomManager = 3;
        public static final String KContactListOffset = "offset";
        public static final String KFirstContactListPos = "first_pos";
        public static final String KFromScene = "from_scene";
        public static final String KIfHasRoomOwner = "if_has_room_owner";
        public static final String KIntoRoomType = "into_room_type";
        public static final String KInviteer = "inviteer";
        public static final String KIsBizChatRoom = "Is_BizChatRoom";
        public static final String KIsChatRoom = "Is_Chatroom";
        public static final String KIsFromChatting = "fromChatting";
        public static final String KIsGroupCard = "Is_group_card";
        public static final String KIsLbsRoom = "Is_Lbsroom";
        public static final String KIsMultiSelectMode = "is_mulit_select_mode";
        public static final String KIsRoomManager = "Is_RoomManager";
        public static final String KIsRoomOwner = "Is_RoomOwner";
        public static final String KIsShowOwner = "is_show_owner";
        public static final String KIsShowSetMuteAnimation = "isShowSetMuteAnimation";
        public static final String KNeedMatteHighLightItem = "need_matte_high_light_item";
        public static final String KQuitRoom = "quit_room";
        public static final String KRoomId = "RoomInfo_Id";
        public static final String KRoomManagers = "RoomManagers";
        public static final String KRoomMember = "room_member";
        public static final String KRoomMemberCount = "room_member_count";
        public static final String KRoomName = "room_name";
        public static final String KRoomNotice = "room_notice";
        public static final String KRoomNoticeEditor = "room_notice_editor";
        public static final String KRoomNoticePublishTime = "room_notice_publish_time";
        public static final String KRoomOwnerName = "room_owner_name";
        public static final String KShouldAddMember = "should_Add_Member";
        public static final String KSingleChatTalker = "Single_Chat_Talker";
        public static final String KTitle = "title";
        public static final int MM_CHATROOMTYPE_ACCESS_VERIFY = 2;
        public static final int MM_CHATROOMTYPE_NORMAL = 0;
        public static final int MM_CHATROOMTYPE_OWNER_INVITE = 3;
        public static final int MM_CHATROOMTYPE_PAID = 1;

        private RoomInfo() {
        }
    }

    /**
     * An inner class holding only constants; its members are read without an instance.
     */
    public class DeleteChatroomMemberUI {
        public static final String KMembers = "members";
        public static final String KScene = "scene";
    }

    public class RoomUpgradeUI {
        public static final String KAnnounceOK = "announce_ok";
        public static final String KChatroomName = "chatroom";
        public static final String KFinishSelf = "finish_self";
        public static final String KLeftQuota = "left_quota";
        public static final String KUpgradeScene = "upgrade_scene";
        public static final String KUpgradeSuccess = "upgrade_success";
    }

    public class SeeAccessVerifyInfoUI {
        public static final String KCHATROOMNAME = "chatroom";
        public static final String KINMSGLOCALID = "msgLocalId";
        public static final String KINVITATION_REASON = "invitationreason";
        public static final String KINVITEES_HEADIMGURL = "headimgurl";
        public static final String KINVITEES_NICKNAME = "nickname";
        public static final String KINVITEES_USERNAME = "username";
        public static final String KINVITERUSER_NAME = "inviterusername";
        public static final String KINVITERUSER_TITLE = "invitertitle";
        public static final String KMSGSVRID = "msgSvrId";
        public static final String KTICKET = "ticket";
    }

    public class CheckCanSubscribeBizUI {
        public static final String MM_CHECK_CAN_SUBSCRIBE_BIZ_ANDROIDPACKNAMELIST_KEY = "androidPackNameList";
        public static final String MM_CHECK_CAN_SUBSCRIBE_BIZ_APPID_KEY = "appId";
        public static final String MM_CHECK_CAN_SUBSCRIBE_BIZ_EXTINFO_KEY = "extInfo";
        public static final String MM_CHECK_CAN_SUBSCRIBE_BIZ_FROMURL_KEY = "fromURL";
        public static final String MM_CHECK_CAN_SUBSCRIBE_BIZ_JUMP_PROFILE_TYPE = "jump_profile_type";
        public static final String MM_CHECK_CAN_SUBSCRIBE_BIZ_SCENE_KEY = "scene";
        public static final String MM_CHECK_CAN_SUBSCRIBE_BIZ_SOURCE_KEY = "source";
        public static final String MM_CHECK_CAN_SUBSCRIBE_BIZ_TOUSERNAME_KEY = "toUserName";
        /**
         * RESULT_OK -1, RESULT_CANCELED 0 and RESULT_FIRST_USER 1 match the platform's Activity
         * values. The codes 2 to 5 lie above RESULT_FIRST_USER.
         */
        public static final int RESULT_CANCELED = 0;
        public static final int RESULT_CODE_FORBID = 3;
        public static final int RESULT_CODE_NORMAL_ERROR = 5;
        public static final int RESULT_CODE_PARAMETER_ERROR = 2;
        public static final int RESULT_CODE_SERVER_ERROR = 4;
        public static final int RESULT_FIRST_USER = 1;
        public static final int RESULT_OK = -1;

        private CheckCanSubscribeBizUI() {
        }
    }

    public class RoomAnnouncementUI {
        public static final String KIsBindForChatroomUpgrade = "is_bind_for_chatroom_upgrade";
        public static final String KNeedBindMobile = "need_bind_mobile";
    }

    public class RoomUpgradeResultUI {
        public static final String KChatroomName = "chatroom";
        public static final String KExpireTime = "expire_time";
        public static final String KMaxCount = "max_count";
        public static final String KResultMessage = "result_message";
        public static final String KSuccess = "success";
    }

    public static final class CloseWebViewAndNext {
        /**
         * KNext is the key (go_next); the NEXT_ fields are String values, and birthdayComfirmOK is
         * camel case.
         */
        public static final String KNext = "go_next";
        public static final String NEXT_AGREE_PRIVACY = "agree_privacy";
        public static final String NEXT_AUTH_AGAIN = "auth_again";
        public static final String NEXT_BIRTHDAY_CONFIRM_OK = "birthdayComfirmOK";
        public static final String NEXT_GDPR_CONFIRM_CONTINUE = "gdpr_confirm_continue";
        public static final String NEXT_GDPR_CONFIRM_LOGOUT = "gdpr_confirm_logout";
        public static final String NEXT_GET_REG_VERIFY_CODE = "get_reg_verify_code";
    }

    public static final class MobileInputUI {
        /**
         * The purposes are 1 to 4 and the auth modes 6 and 7. MobileVerifyUI shares purposes 1 to
         * 4 and adds 5.
         */
        public static final int AUTH_BY_PASSWORD = 7;
        public static final int AUTH_BY_SMS = 6;
        public static final int FOR_FORGET_PWD = 3;
        public static final int FOR_MOBILE_LOGIN = 1;
        public static final int FOR_MOBILE_REG = 2;
        public static final int FOR_QQ_REG = 4;
        public static final String KAuthType = "mobile_auth_type";
        public static final String KFromDeepLink = "from_deep_link";
        public static final String KFromSwitchAcccount = "from_switch_account";
        public static final String KMobileNumber = "input_mobile_number";
        public static final String KPurpose = "mobile_input_purpose";
    }

    public static final class LoginHistoryUI {
        public static final String KSwitchLoginWxID = "switch_login_wx_id";
        /**
         * The login methods are 1 to 5.
         */
        public static final int LOGIN_BY_FACE_PRINT = 4;
        public static final int LOGIN_BY_FINGER_PRINT = 5;
        public static final int LOGIN_BY_PASSWORD = 2;
        public static final int LOGIN_BY_SMS = 3;
        public static final int LOGIN_BY_VOICE_PRINT = 1;
    }

    public static final class ChatStatus {
        /**
         * Each voice code is its text counterpart plus 2: typing 1 becomes 3, and cancel 2 becomes
         * 4.
         */
        public static final int MM_CHAT_CANCELTYPING = 2;
        public static final int MM_CHAT_TYPING = 1;
        public static final int MM_CHAT_VOICE_CANCELTYPING = 4;
        public static final int MM_CHAT_VOICE_TYPING = 3;

        private ChatStatus() {
        }
    }

    public static final class CropImageUI {
        /**
         * The modes are 1 to 6. KSEGMENTVIDEOPATH stores K_SEGMENTVIDEOPATH, and KIsTakePhoto and
         * KLatLng match GalleryUI's texts.
         */
        public static final int BACKGROUND_MODE = 2;
        public static final String BHasHD = "CropImage_BHasHD";
        public static final int CROP_MODE = 1;
        public static final String CropImageMode = "CropImageMode";
        public static final String KCompressImg = "CropImage_Compress_Img";
        public static final String KCompressType = "CropImage_CompressType";
        public static final String KDirectlyIntoFilter = "CropImage_DirectlyIntoFilter";
        public static final String KEmojiType = "emoji_type";
        public static final String KFilter = "CropImage_Filter";
        public static final String KFilterDefaultShow = "CropImage_Filter_Show";
        public static final String KFilterId = "CropImage_filterId";
        public static final String KFromScene = "CropImage_from_scene";
        public static final String KFromSource = "from_source";
        public static final String KHasRawImgBtn = "CropImage_Has_Raw_Img_Btn";
        public static final String KHdImgSize = "CropImage_Hd_Img_Size";
        public static final String KImgPath = "CropImage_ImgPath";
        public static final String KIsTakePhoto = "isTakePhoto";
        public static final String KLatLng = "KlatLng";
        public static final String KLimitImgSize = "CropImage_limit_Img_Size";
        public static final String KMsgId = "CropImage_Msg_Id";
        public static final String KMsgSvrId = "CropImage_Msg_Svr_Id";
        public static final String KOPCode = "OP_CODE";
        public static final String KOutputPath = "CropImage_OutputPath";
        public static final String KOutputPathHorizontalBackground = "CropImage_bg_horizontal";
        public static final String KOutputPathList = "CropImage_OutputPath_List";
        public static final String KOutputPathVerticalBackground = "CropImage_bg_vertical";
        public static final String KRotateCount = "CropImage_rotateCount";
        public static final String KSEGMENTVIDEOPATH = "K_SEGMENTVIDEOPATH";
        public static final String KSEGMENTVIDEOTHUMBPATH = "KSEGMENTVIDEOTHUMBPATH";
        public static final String KSelectImgUserTime = "KSelectImgUseTime";
        public static final String KUsername = "CropImage_Username";
        public static final int MATTING_MODE = 3;
        public static final int OPCode_Send_Img = 1;
        public static final int OPCode_Share_To_SNS = 2;
        public static final int PREVIEW_MODE = 4;
        public static final int REVIEW_MODE = 5;
        public static final int SCENE_FROM_NEW_YEAR_LUCKY = 1;
        public static final int SHARE_MODE = 6;

        private CropImageUI() {
        }
    }

    public static final class BindLinkedInUI {
        public static final String KOverseaEntry = "oversea_entry";
        public static final String KQrCodeBundle = "qrcode_bundle";
    }

    public static final class BindQQ {
        public static final String KBindQQBYREG = "bindqq_regbymobile";
        public static final String KIsForgetPwd = "is_forgetpwd";

        private BindQQ() {
        }
    }

    public static final class SearchUI {
        public static final String KDetailQuery = "detail_query";
        public static final String KDetailType = "detail_type";
        public static final String KDetailUserName = "detail_username";
        public static final String KSearchScene = "Search_Scene";
        public static final String KSearchStr = "Search_Str";
        /**
         * The search scenes are 1 to 4.
         */
        public static final int SEARCH_SCENE_FOR_ADD_FRIEND = 2;
        public static final int SEARCH_SCENE_FOR_HOME_PAGE = 1;
        public static final int SEARCH_SCENE_FOR_SNS_ALBUM_FRIEND = 4;
        public static final int SEARCH_SCENE_FOR_SNS_ALBUM_MY = 3;

        private SearchUI() {
        }
    }

    public static final class Register {
        public static final String KRegStyle = "key_reg_style";
        /**
         * REG_WITH_INFO is 1 and REG_WITHOUT_INFO is 2.
         */
        public static final int REG_WITHOUT_INFO = 2;
        public static final int REG_WITH_INFO = 1;
    }

    public static final class MobileLoginOrForceReg {
        public static final String KAvatarUrl = "avatar_url";
        /**
         * The stored text is moble.
         */
        public static final String KMobile = "moble";
        public static final String KMobileCheckType = "mobile_check_type";
        public static final String KNextControll = "next_controll";
        public static final String KNickname = "nickname";
        public static final String KPassword = "password";
        public static final String KTicket = "ticket";
        public static final String KUsername = "username";
    }

    public static final class MobileVerifyUI {
        /**
         * The purposes are 1 to 5.
         */
        public static final int FOR_FORGET_PWD = 3;
        public static final int FOR_MOBILE_LOGIN = 1;
        public static final int FOR_MOBILE_REG = 2;
        public static final int FOR_QQ_REG = 4;
        public static final int FOR_RESET_PWD = 5;
        public static final String KCountDownSec = "mobileverify_countdownsec";
        public static final String KCountDownStyle = "mobileverify_countdownstyle";
        public static final String KFB = "mobileverify_fb";
        public static final String KPurpose = "mobile_verify_purpose";
        public static final String KRegQQ = "mobileverify_reg_qq";
        public static final String KisLogin = "regsetinfo_islogin";

        private MobileVerifyUI() {
        }
    }

    public static final class BindMContact {
        /**
         * 5 is the only bind scene defined here.
         */
        public static final int BIND_SCENE_FROM_APP_BRAND_REG = 5;
        public static final String KBindScene = "bind_scene";
        public static final String KCountry = "binmcontact_country";
        public static final String KIS_BIND_FOR_CHANGE_MOBILE = "is_bind_for_change_mobile";
        public static final String KIS_BIND_FOR_RESET_PWD = "is_bind_for_reset_pwd";
        public static final String KIS_BIND_FOR_SAFE_DEVICE = "is_bind_for_safe_device";
        public static final String KIsSyncAddr = "is_sync_addr";
        public static final String KIs_Bind_For_Contact_Sync = "is_bind_for_contact_sync";
        public static final String KMobile = "bindmcontact_mobile";
        public static final String KShortMobile = "bindmcontact_shortmobile";
        public static final String KSkip = "skip";
        public static final String KVoiceLanguageCode = "voice_verify_code";
        public static final String KVoiceLanguagename = "voice_verify_language";
        public static final String KVoiceVerityType = "voice_verify_type";

        private BindMContact() {
        }
    }

    public static final class RegSetInfoUI {
        public static final String KBindEmail = "regsetinfo_bind_email";
        public static final String KBindUin = "regsetinfo_binduin";
        public static final String KIsForce = "regsetinfo_isForce";
        public static final String KNextControl = "regsetinfo_NextControl";
        public static final String KNextStep = "regsetinfo_NextStep";
        public static final String KNextStyle = "regsetinfo_NextStyle";
        public static final String KPwd = "regsetinfo_pwd";
        public static final String KRegSessionID = "regsession_id";
        /**
         * KScene stores regsetinfo_ismobile.
         */
        public static final String KScene = "regsetinfo_ismobile";
        public static final String KTicket = "regsetinfo_ticket";
        public static final String KUser = "regsetinfo_user";

        private RegSetInfoUI() {
        }
    }

    public static final class ShowAgreementsUI {
        public static final String KAgreementType = "agreement_type";
        public static final String KCountryCode = "country_code";
        public static final String KDisagreeTip = "disagree_tip";
        /**
         * The agree and disagree results are 102001 and 102002. The types are 0 register and 1
         * login.
         */
        public static final int RESULT_CODE_AGREE = 102001;
        public static final int RESULT_CODE_DISAGREE = 102002;
        public static final int TypeLoginAgreement = 1;
        public static final int TypeRegisterAgreement = 0;
    }

    public static final class ShowWxPayAgreementsUI {
        public static final String KAgreementContent = "agreement_content";
    }

    public static final class FindMContactAlertUI {
        public static final String KAlertMessage = "alert_message";
        public static final String KAlertTitle = "alert_title";

        private FindMContactAlertUI() {
        }
    }

    public static final class SendCard {
        public static final String KCardList = "send_card_list";
        public static final String KCardName = "be_send_card_name";
        public static final String KCardReceived = "received_card_name";

        private SendCard() {
        }
    }

    public static final class RegByMobileTicket {
        public static final String KTicket = "regbymobile_ticket";

        private RegByMobileTicket() {
        }
    }

    public static final class SetPwdUI {
        public static final String KTicket = "setpwd_ticket";

        private SetPwdUI() {
        }
    }

    public static final class RegByMobilePwd {
        public static final String KPwd = "regbymobile_pwd";

        private RegByMobilePwd() {
        }
    }

    public static final class ArtSmlieySelect {
        /**
         * The stored text is art_smiley_slelct_data.
         */
        public static final String KData = "art_smiley_slelct_data";
        public static final String KGroupMD5 = "art_smiley_select_group_md5";

        private ArtSmlieySelect() {
        }
    }

    public static final class CustomSmileyPreview {
        /**
         * The keys start with custom_smiley_preview_ or are plain msg_ or room_ words.
         */
        public static final String KAPPID = "custom_smiley_preview_appid";
        public static final String KAPPNAME = "custom_smiley_preview_appname";
        public static final String KMd5 = "custom_smiley_preview_md5";
        public static final String KMsgContent = "msg_content";
        public static final String KMsgID = "msg_id";
        public static final String KPRODUCTID = "custom_smiley_preview_productid";
        public static final String KRoomID = "room_id";
        public static final String KSender = "msg_sender";
        public static final String KToTalkerName = "custom_to_talker_name";

        private CustomSmileyPreview() {
        }
    }

    public static final class Contact {
        private Contact() {}

        // Intent extra keys for the contact pages
        public static final String KUser = "Contact_User";
        public static final String KNick = "Contact_Nick";
        public static final String KAlias = "Contact_Alias";
        //lbs
        public static final String KIsLBSFriend = "Contact_IsLBSFriend";
        public static final String KModStrangerRemark = "Contact_ModStrangerRemark";
        public static final String KEncryptusername = "Contact_Encryptusername";
        public static final String KRemarkName = "Contact_RemarkName";
        public static final String KIsLbsChattingProfile = "Contact_IsLbsChattingProfile";
        public static final String KIsLbsGotoChatting = "Contact_IsLbsGotoChatting";

        /**
         * The getcontact scenes are 0 and 1.
         */
        public static final int GETCONTACT_SCENE_DEFAULT = 0;
        public static final int GETCONTACT_SCENE_CHATROOMACCESSVERIFY = 1;

        public static final String KEnterFromBanner = "KEnterFromBanner";
        public static final String KSearchMobile = "Contact_Search_Mobile";
        public static final String KMobileMD5 = "Contact_Mobile_MD5";
        public static final String KFullMobileMD5 = "Contact_full_Mobile_MD5";
        public static final String KQuanPin = "Contact_QuanPin";
        public static final String KPyInitial = "Contact_PyInitial";
        public static final String KHideExpose = "Contact_KHideExpose";
        public static final String KBrandFlag = "Contact_BrandFlag";
        public static final String KBrandList = "Contact_BrandList";
        public static final String KBrandIconURL = "Contact_BrandIconURL";
        public static final String KSignature = "Contact_Signature";
        public static final String KSex = "Contact_Sex";
        public static final String KProvince = "Contact_Province";
        public static final String KCity = "Contact_City";
        public static final String KWeibo = "Contact_KWeibo";
        public static final String KWeiboFlag = "Contact_KWeibo_flag";
        public static final String KWeiboNickName = "Contact_KWeiboNick";
        public static final String KSnsBgId = "Contact_KSnsBgId";
        public static final String KSnsBgUrl = "Contact_KSnsBgUrl";
        public static final String KDistance = "Contact_Distance";
        public static final String KContactId = "Contact_Id";
        public static final String KContactVerify = "User_Verify";
        public static final String KChatRoomId= "Contact_ChatRoomId";
        public static final String KRoomNickname= "Contact_RoomNickname";
        public static final String KRoomMember= "Contact_RoomMember";
        public static final String KExternalInfo = "Contact_ExternalInfo";
        public static final String KVUserInfo = "Contact_VUser_Info";
        public static final String KVUserInfoFlag = "Contact_VUser_Info_Flag";
        public static final String KRegionCode = "Contact_RegionCode";
        public static final String KContactFromFMessage = "User_From_Fmessage";
        public static final String KSetAvatar = "User_Avatar";
        public static final String KShowFMessageList = "Contact_ShowFMessageList";
        public static final String KShowUserName = "Contact_ShowUserName";
        public static final String KSourceFMessage = "Contact_Source_FMessage";
        public static final String KSource_SafetyWarningDetail = "Safety_Warning_Detail";
        public static final String KCustomizedInfo = "Contact_customInfo";
        public static final String KFacebookName = "Contact_KFacebookName";
        public static final String KFacebookId = "Contact_KFacebookId";
        public static final String KQQNick = "Contact_QQNick";
        public static final String KQQRemark = "Contact_QQremark";
        public static final String KUin = "Contact_Uin";
        public static final String KVerifyTicket = "Verify_ticket";
        public static final String KVerifyContactScene = "Contact_verify_Scene";
        public static final String KVerifyContactTicket = "key_add_contact_verify_ticket";
        public static final String KAddContactReportInfo = "key_add_contact_report_info";
        public static final String KBrandInfo = "Contact_BrandInfo";
        public static final String KOpenImAppid = "key_add_contact_openim_appid";
        public static final String KSourceFromeUserName = "source_from_user_name";
        public static final String KSourceFromeNickName = "source_from_nick_name";
        public static final String KAddContactScene = "Contact_Scene";

        /**
         * Public static and not final, so any class may reassign this key text.
         */
        public static String KAntispamTicket = "AntispamTicket";
        /**
         * 详情页展示的信息描述（例如“来自微信号搜索”）的图标
         */
        public static final String KDESC_ICON = "key_add_contact_desc_icon";
        public static final String KDESC_WordingID = "key_add_contact_desc_wording_id";
        /**
         * 匹配方式（匹配QQ好友？匹配微信号？...）
         */
        public static final String KMatchType = "key_add_contact_match_type";
        /**
         * Every key starts with Contact_Ext_.
         */
        public static final String KContactExtFlag = "Contact_Ext_Flag";
        public static final String KExtArgs = "Contact_Ext_Args";
        public static final String KExtArgsSearchId = "Contact_Ext_Args_Search_Id";
        public static final String KExtArgsIndex = "Contact_Ext_Args_Index";
        public static final String KExtArgsQueryStr = "Contact_Ext_Args_Query_String";
        public static final String KExtExtraParams = "Contact_Ext_Extra_Params";

        /**
         * 强制getcontact
         */
        public static final String KForceGetContact = "force_get_contact";
        public static final String KAlwaysShowRemarkBtn = "Contact_AlwaysShowRemarkBtn";
        public static final String KSnsIFlag = "Contact_KSnsIFlag";
        public static final String KAlwaysShowSnsPreBtn = "Contact_AlwaysShowSnsPreBtn";
        public static final String KWW_ADD_SESSION_ID = "key_ww_add_session_id";
        public static final String KCustomDetail = "key_add_contact_custom_detail";
        public static final String KCustomDetailVisible = "key_add_contact_custom_detail_visible";
        public static final String KBrandInfo_item = "KBrandInfo_item";
        public static final String KBizPopupInfoMsg = "Contact_BIZ_PopupInfoMsg";
        public static final String KSnsFromSource = "Sns_from_Scene";
        public static final String KAcceptNewFriendFromOutside = "Accept_NewFriend_FromOutside";
        public static final String KBizKFWorkerId = "Contact_BIZ_KF_WORKER_ID";
        public static final String KBizProfileStayAfterFollowOp = "key_biz_profile_stay_after_follow_op";
        public static final String KStartBizProfileFromAppBrandProfile = "key_start_biz_profile_from_app_brand_profile";
        public static final String KAddContactContent = "Contact_Content";
        public static final String KSNSADTag = "KSnsAdTag";

        public static final String KGmail = "verify_gmail";
        public static final String KGmailProfileName = "profileName";
        public static final String KLbsTicket = "lbs_ticket";
        public static final String KModeNameType = "Contact_mode_name_type";
        public static final String KMsgType = "Contact_from_msgType";

        public static final String KIsHardDevice = "KIsHardDevice";
        public static final String KHardDeviceBindTicket = "KHardDeviceBindTicket";
        // 删除某个联系人时,标记是从哪删除的
        public static final String KDelFrom = "Kdel_from";
        // LinkedIn邀请好友 使用的
        public static final String KLinkedInAddFriendPubUrl = "KLinkedInAddFriendPubUrl";
        public static final String KLinkedInAddFriendNickName = "KLinkedInAddFriendNickName";

        public static final String KFMessageCard = "Contact_FMessageCard";
        public static final String KInviteFriends = "Invite_friends";
        public static final String KNeedShowChangeRemarkButton = "Contact_NeedShowChangeRemarkButton";
        public static final String KNeedShowChangeSnsPreButton = "Contact_NeedShowChangeSnsPreButton";
    }

    public static final class Chat {
        private Chat() {
        }

        /**
         * Every key starts with Chat_ or uses plain snake case.
         */
        public static final String KUser = "Chat_User";
        public static final String KReadOnly = "Chat_Readonly";
        public static final String KUploadImg = "Chat_UploadImg";

        public static final String KMsgId = "Chat_Msg_Id";
        public static final String KSendMsg = "Chat_SendMsg";

        public static final String KFileName = "Chat_File_Name";

        public static final String KFromScene = "chat_from_scene";
        public static final String KSendCardUsername = "send_card_username";
        public static final String KSendCardEditText = "send_card_edittext";

        public static final String KSearchChatContent = "search_chat_content";
        public static final String KShowSearchChatContentResult = "show_search_chat_content_result";

        public static final String KLbsMode = "lbs_mode";
        public static final String KLbsTicket = "lbs_ticket";

        public static final String KMsgLocalId = "msg_local_id";

        // for temp session
        public static final String KIsTempSession = "key_is_temp_session";
        public static final String KTempSessionShowType = "key_temp_session_show_type";
        public static final String KTempSessionFrom  = "key_temp_session_from";
        public static final String KTempSessionScene = "key_temp_session_scene";
        public static final String KFinishDirect = "finish_direct";

        public static final String KHasAddContact = "key_has_add_contact";

        public static final String KWithSmileyProductId = "smiley_product_id";

        public static final String KIsNeedResendFailMsg = "resend_fail_messages";

        public static final String KNeedSendVideo = "key_need_send_video";
        public static final String KAddScene = "add_scene";

        public static final String KIsBizChat = "key_is_biz_chat";

        public static final String KFromGlobalSearch = "from_global_search";
        public static final String KHighLightKeywordList = "highlight_keyword_list";

        public static final String KCmdType = "Chat_Cmd_Type";

        public static final String KSceneId = "key_scene_id";

        public static final String KShareForbidden = "key_share_forbidden";

        public static final String KBizChatId = "key_biz_chat_id";
        public static final String KBizChatInfoFromScene = "key_biz_chat_info_from_scene";
        public static final String KShowBottomAppPanel = "key_show_bottom_app_panel";
        public static final String KChatText = "key_chat_text";
        public static final String KBizProfileStayAfterFollowOp = "key_biz_profile_stay_after_follow_op";
        public static final String KisNeedHightItem = "need_hight_item";
        public static final String KChatMode = "Chat_Mode";

        public static final String KExposeEditMode = "expose_edit_mode";
        public static final String KExposeSelectedIds = "expose_selected_ids";
        /**
         * MODE_MSG is 1 and MODE_VOICE is 2, under KChatMode.
         */
        public static final int MODE_MSG = 1;
        public static final int MODE_VOICE = 2;

        /**
         * The from scenes are 1 to 4.
         */
        public static final int FROM_SCENE_NOTIFICATION = 1;
        public static final int FROM_SCENE_ADDRESS = 2;
        public static final int FROM_SCENE_SHORTCUT = 3;
        public static final int FROM_SCENE_WALLET_CHECK_CONV_LIST = 4;

    }

    /** （摇一摇 & 附近的人）打招呼的入口类型**/
    public static final class SayHi {
        private SayHi() {}

        /**
         * The types are 1 for shake and 2 for location.
         */
        public static final String KSayHiType = "k_say_hi_type";
        public static final int SAY_HI_TYPE_SHAKE = 1;
        public static final int SAY_HI_TYPE_LBS = 2;
    }

    public static final class RegByQQ {

        private RegByQQ() {}

        /**
         * Every key starts with its holder's name prefix.
         */
        public static final String KAccount = "RegByQQ_Account";
        public static final String KNick = "RegByQQ_Nick";
        public static final String KBindUin = "RegByQQ_BindUin";
        public static final String KSecImg = "RegByQQ_SecImg";
        public static final String KSecSid = "RegByQQ_SecSid";
        public static final String KSecTicket = "RegByQQ_Ticket";
        public static final String KRawPsw = "RegByQQ_RawPsw";
        public static final String KUserNameTicket = "RegByQQ_UserNameTicket";
    }

    public static final class Intro {

        private Intro() {}

        public static final String KIsMutiTalker = "Intro_Is_Muti_Talker";
        // 需要立刻跳转到登陆界面
        public static final String KNeedJumpToLogin = "Intro_Need_Jump_Login";
        public static final String KSwitch = "Intro_Switch";

        public static final String KNotify = "Intro_Notify";
        public static final String KNotifyUser = "Intro_Notify_User";
        public static final String KNotifyLastMsgType = "Intro_Notify_Last_Msg_Type";
        public static final String KBottleReadCount = "Intro_Bottle_unread_count";

        /**
         * Both texts end with a trailing space, which is part of the key; a lookup without the
         * space misses.
         */
        public static final String KNeedClearTop = "Intro_Need_Clear_Top ";
        public static final String KNeedNotResetView = "Intro_Need_Not_Reset_View ";
    }

    /**
     * 有关新版微信5.2对主界面的定制
     */
    public interface Welcome {
        /** 5.2欢迎页配置量的key**/
        String IS_USER_52_WELCOME_KEY = "is_user_52_welcome_key";
        /** 5.2欢迎页配置值--没有做任何更改**/
        int WELCOME_52_NO_VALUE = 0;
        /** 5.2欢迎页配置值--加了一个地球**/
        int WELCOME_52_USE_EARTH = 1;
        /** 5.2欢迎页配置值--加了一个图标**/
        int WELCOME_52_USE_ICON = 2;
    }

    /**
     * 存放相关MainProcess相关的常量，比如Action
     */
    public interface Main {
        /** MainProcess广播常量,加载插件DEX文件Action、Key **/
        String ACTION_LOAD_PLUGIN_DEX = "com.tencent.mm.intent.ACIONT_MAIN_LOAD_DEX";
        /**
         * The keys start with main_process_action_. The package-name field in this interface is
         * computed when the interface initializes.
         */
        String PLUGIN_NAME_KEY = "main_process_action_plugin_name";
        String PLUGIN_HASH_KEY = "main_process_action_plugin_hash";
        String PLUGIN_DEX_FILEPATH_KEY = "main_process_action_plugin_dex_filepath";

        /** MainProcess广播常量,Action Code Key **/
        String ACTION_CODE_KEY = "main_process_action_code_key";
        /** 广播相应的ReceiverClassName **/
        String RECEIVER_CLASS_NAME = "com.tencent.mm.booter.MMReceivers$MainProcessReceiver";
        /** MainProcess Package Name **/
        String MAIN_PROCESS_PACKAGE_NAME = MMApplicationContext.getPackageName();
    }

    public static interface SandBox {

        /** SandBoxProcess Receiver Class Name**/
        public static final String SANDBOX_PROCESS_CLASS_NAME = "com.tencent.mm.booter.MMReceivers$SandBoxProcessReceiver";

    }

    public static interface Tools {

        /** 判断 miniQb是否能打开某类文件  **/
        public static final String ACTION_CHECK_MINIQB_CAN_OPEN_FILE = "com.tencent.mm.intent.ACTION_CHECK_MINIQB_CAN_OPEN_FILE";

        /**
         * Both action texts share a dotted package-style prefix.
         */
        public static final String ACTION_PRELOAD_SEARCH = "com.tencent.mm.intent.ACTION_PRELOAD_SEARCH";

        public static final String ACTION_PRELOAD_SET_SWITCH = "com.tencent.mm.intent.ACTION_PRELOAD_SET_SWITCH";

        /** 锁定、解锁、杀Tool进程与进入Tool进程Action **/
        public static final String ACTION_LOCK_TOOLS_PROCESS = "com.tencent.mm.intent.ACTION_LOCK_TOOLS_PROCESS";
        /**
         * These action texts differ only in their suffixes.
         */
        public static final String ACTION_UNLOCK_TOOLS_PROCESS = "com.tencent.mm.intent.ACTION_UNLOCK_TOOLS_PROCESS";
        public static final String ACTION_KILL_TOOLS_PROCESS = "com.tencent.mm.intent.ACTION_KILL_TOOLS_PROCESS";
        public static final String ACTION_START_TOOLS_PROCESS = "com.tencent.mm.intent.ACTION_START_TOOLS_PROCESS";
        public static final String ACTION_START_TOOLS_PROCESS_DO_NOTHING = "com.tencent.mm.intent.ACTION_START_TOOLS_PROCESS_DO_NOTHING";

        /** 加载插件DEX等 */
        public static final String ACTION_LOAD_PLUGIN_DEX = "com.tencent.mm.intent.ACIONT_TOOLS_LOAD_DEX";
        /**
         * Every key starts with tools_process_action_.
         */
        public static final String TOOLS_PROCESS_ACTION_PLUGIN_NAME = "tools_process_action_plugin_name";
        public static final String TOOLS_PROCESS_ACTION_PLUGIN_HASH = "tools_process_action_plugin_hash";
        public static final String TOOLS_PROCESS_ACTION_PLUGIN_DEX_FILEPATH_KEY = "tools_process_action_plugin_dex_filepath";

        public static final String TOOLS_PROCESS_ACTION_CODE_KEY = "tools_process_action_code_key";

        /** ToolsProcess PackageName **/
        public static final String TOOLS_PROCESS_PACKAGE_NAME = MMApplicationContext.getPackageName();
        /** ToolsProcess Process Name **/
        public static final String TOOLS_PROCESS_NAME = MMApplicationContext.getPackageName() + ":tools";
        /** ToolsProcess 广播Receiver Class Name */
        public static final String TOOLS_PROCESS_CLASS_NAME = "com.tencent.mm.booter.MMReceivers$ToolsProcessReceiver";
        /**
         * A fully qualified class name held as text.
         */
        public static final String TOOLS_PROCESS_SERVICE_CLASS_NAME = "com.tencent.mm.plugin.websearch.api.ToolsProcessStarterService";
        /** ToolsMpProcess Receiver Class Name */
        public static final String TOOLS_MP_PROCESS_CLASS_NAME = "com.tencent.mm.booter.MMReceivers$ToolsMpProcessReceiver";

        /**
         * This is a full dotted action text, unlike ExDevice.ACTION_RELOAD_RESOURCES
         * (action_reload_resources).
         */
        public static final String ACTION_RELOAD_RESOURCES = "com.tencent.mm.intent.ACTION_RELOAD_RESOURCES";
        public static final String ACTION_TOOLS_REMOVE_COOKIE = "com.tencent.mm.intent.ACTION_TOOLS_REMOVE_COOKIE";
        public static final String KEY_TOOLS_LANGUAGE = "tools_language";


        //tools process 清理cookie、webview、cache
        public static final String ACTION_CLEAR_WEBVIEW_CACHE = "com.tencent.mm.intent.ACTION_CLEAR_WEBVIEW_CACHE";
        /**
         * The stored text says ignore_cookie, so go by the text when matching.
         */
        public static final String TOOLS_CLEAN_WEBVIEW_DATA_INCLUDE_COOKIE = "tools_clean_webview_cache_ignore_cookie";


        /**
         * Every key starts with tools_param_preload_.
         */
        public static final String TOOLS_PARAM_PRELOAD_URL = "tools_param_preload_url";
        public static final String TOOLS_PARAM_PRELOAD_SWITCH = "tools_param_preload_switch";
        public static final String TOOLS_PARAM_PRELOAD_SEARCH_BIZ = "tools_param_preload_search_biz";
    }

    public interface Notification {

        /**
         * The notification ids are 34 to 40 and 42 to 45, all distinct; the platform replaces a
         * notification posted with the same id.
         */
        public static final int UPDATE_NOTIFICATION_ID = 34;
        public static final int PUSHCONTENT_NOTIFICATION_ID = 35;
        public static final int REGCONTENT_NOTIFICATION_ID = 36;
        public static final int JDPREENAGE_NOTIFICATION_ID = 37;

        public static final int IPADLOGINCONFIRM = 38;
        public static final int JUMP_CONTROL_WEBVIEW = 39;

        /** 语音通话通知 */
        public static final int VOIP_TALKING = 40;

        /** 多点对讲(MultiTalk)通知 **/
        public static final int MULTI_TALK = 43;

        /** 微信外呼语音通知 */
        public static final int WECHAT_OUT_TALKING = 42;

        /** 磁盘空间不足 **/
        public static final int LACK_SPACE = 45;

        /** 客服电话语音通知 **/
        public static final int VOIP_CS_TALKING = 44;

        //fmessage constants
        public static final String FMESSAGE_ACCEPT = "friend_message_accept_";
        /**
         * Both texts end with an underscore, so concatenation extends them cleanly:
         * FMESSAGE_ACCEPT + "u1" gives friend_message_accept_u1.
         */
        public static final String FMESSAGE_IGNORE = "friend_message_ignore_";
        public static final String FMESSAGE_USERNAME = "friend_message_transfer_username";
    }
}
