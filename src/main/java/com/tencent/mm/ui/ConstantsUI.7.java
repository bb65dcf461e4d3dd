package com.tencent.mm.ui;

/**
 * Nested interfaces and classes that define constant keys, codes, and type values for several UI
 * screens, such as wallet payment, expose, contact selection, remarks, and game reporting.
 */
public final class ConstantsUI
{
	public static final class MMInputTextUI
	{
		public static final String KHint = "key_hint";

		public static final String KResult = "key_result";

		public static final String KValue = "key_value";

		public static final String KNullable = "key_nullable";

		public static final String KShowConfirm = "key_show_confirm";

		public static final String KMaxCount = "key_max_count";

		/**
		 * The constructor throws, so this holder cannot be instantiated, even through reflection.
		 */
		private MMInputTextUI()
		{
			throw new IllegalAccessError();
		}
	}

	public static final class ShowImageUI
	{
		public static final String KMsgId = "key_message_id";

		public static final String KTitle = "key_title";

		public static final String KFavorite = "key_favorite";

		public static final String KFavoriteSourceType = "key_favorite_source_type";

		/**
		 * This key has no "key_" prefix, unlike its neighbours. A reader must use this exact text.
		 */
		public static final String KShowMenu = "show_menu";

		public static final String KImagePath = "key_image_path";

		public static final String KCompressType = "key_compress_type";

		private ShowImageUI()
		{
			throw new IllegalAccessError();
		}
	}

	/**
	 * List types (TYPE_*) are plain ordinals from 0 to 0xf and are not bits, so only one applies
	 * at a time. The CONTACT_* values further down are single bits that can be combined with |
	 * into one int.
	 */
	public static final class SelectContact
	{
		// List type values.
		public static final int TYPE_LAUNCH_CHATTING = 0;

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

		public static final String KListType = "list_type";

		public static final String KListAttr = "list_attr";

		public static final String KFilterType = "filter_type";

		public static final String KAddSendCard = "Add_SendCard";

		public static final String KLabel = "label";

		public static final String KChatroomName = "chatroomName";

		/**
		 * The string itself is the key. Readers look it up by this exact text, so keep the
		 * spelling unchanged even where it differs from the constant name.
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
		 * Each CONTACT_* attribute is a single bit, declared out of numeric order. Bits in use are
		 * 0x10 through 0x40000, 0x100000, and 0x1000000 through 0x8000000. Check this set before
		 * adding a flag so a new value does not land on a taken bit.
		 */
		public static final int CONTACT_SHOW_FAVORITE = 0x10;

		public static final int CONTACT_SHOW_RECENT = 0x20;

		public static final int CONTACT_MULTI_SELECT = 0x40;

		public static final int CONTACT_SHOW_WECHAT_SPORT = 0x80;

		public static final int CONTACT_SHOW_CUSTOM = 0x100;

		public static final int CONTACT_SHOW_FACE_CHAT = 0x200;

		/**
		 * These block flags form their own small set (1, 2, 4). They reuse low bits that the
		 * attribute flags above never use. Combine them only with each other, e.g. BIZ | CHATROOM
		 * = 0x5.
		 */
		public static final int CONTACT_TYPE_BLOCK_BIZ = 0x1;

		public static final int CONTACT_TYPE_BLOCK_SPUSER = 0x2;

		public static final int CONTACT_TYPE_BLOCK_CHATROOM = 0x4;

		public static final int CREATE_CHATROOM_WHEN_MULTI_SELECT = 0x1000;

		public static final int CONTACT_NESTED = 0x2000;

		/**
		 * The four OPENIM bits sit in bits 24 to 27, well above the display bits. For example,
		 * CONTACT_MULTI_SELECT | CONTACT_OPENIM_SHOW_HEADER = 0x1000040.
		 */
		public static final int CONTACT_OPENIM_SHOW_HEADER = 0x1000000;

		public static final int CONTACT_OPENIM_RESERVE2 = 0x2000000;

		public static final int CONTACT_OPENIM_RESERVE4 = 0x4000000;

		public static final int CONTACT_OPENIM_RESERVE8 = 0x8000000;

		public static final String kCustomContactName = "custom_contact";

		public static final int CONTACT_SHOW_GROUP_IMPORT = 0x400;

		/**
		 * This has the same bit as CONTACT_SHOW_CUSTOM (0x100). A word with 0x100 set tests true
		 * for both names, so the two cannot be told apart by bit tests.
		 */
		public static final int CONTACT_SHOW_GROUP_ITEM = 0x100;

		public static final int CONTACT_SHOW_BIZ_ITEM = 0x800;

		public static final int CONTACT_SHOW_PROFILE = 0x8000;

		public static final String kWechatSportContactName = "wechat_sport_contact";

		public static final String kWechatSportRecentLikeContactName = "wechat_sport_recent_like";

		public static final String KWithoutOpenim = "without_openim";

		/**
		 * The underscores are digit separators. 0x10_0000 is 0x100000, or 1,048,576, which is bit
		 * 20.
		 */
		public static final int CONTACT_SHOW_NON_LIMIT = 0x10_0000;

		public static final int CONTACT_SELECT_RETURN = 0x4000;

		/**
		 * 0x2_0000 is 131,072 (bit 17). A multi-select word with this limit bit is 0x40 | 0x20000
		 * = 0x20040.
		 */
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
		 * Remark kinds are ordinals from 0 to 4, and only one applies at a time.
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
		 * Message-entry scenes take 12, 13 and 14. Any new GAME_REPORT_SCENE_* number has to avoid
		 * these values.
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
		 * The recommend scenes run 0 to 11 and then continue at 18 and 19. The values 12 to 14 are
		 * already used by the message-entry scenes above.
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
		 * Detail-page op IDs start again at 1. They overlap the message-detail and message-list op
		 * IDs and are told apart only by which page reports them.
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
		 * Opt type values are unique only within the scene they are reported for. 2 means both
		 * REJECT_MSG and DOWNLOAD, and 1 means both JUMP and ACCEPT_MSG.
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
		public static final String KCHECK_APP_RESULT = "orderhandlerui_checkapp_result";

		/**
		 * This has the same text as WalletSelectBankcardUI.KEY_SCENE. Within one Intent, writing
		 * either one overwrites the other.
		 */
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
		public static final String KEY_SCENE = "key_scene";

		public static final String KEY_SELECTED_BANKCARD = "key_selected_bankcard";

		public static final String KEY_IS_SHOW_NEW_BANKCARD = "key_is_show_new_bankcard";

		public static final String KEY_SHOWING_BAKNCARDS = "key_showing_bankcards";

		public static final String KEY_TOP_TIPS = "key_top_tips";

		public static final String KEY_BOTTOM_TIPS = "bottom_tips";

		/**
		 * This scene value is 0, the same as OrderHandlerUI.SCENE_DEFALUT. Both classes read
		 * "key_scene", so 0 has one meaning per screen only.
		 */
		public static final int SCENE_BALANCE_CHANGE_TEL_NUM = 0;
	}

	public static final class SnsPermissionUI
	{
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
		 * This is a format string with one %d. String.format(KExposeH5Url, 3) puts 3 after
		 * "scene=" and keeps the "#wechat_redirect" fragment at the end.
		 */
		public static final String KExposeH5Url = "https://weixin110.qq.com/security/readtemplate?t=weixin_report/w_type&scene=%d#wechat_redirect";

		/**
		 * This format string takes one %s. The argument is inserted as given, before the
		 * "#wechat_redirect" fragment.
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
		 * As interface fields, all of these are implicitly public static final.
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
		/**
		 * Positions 0 to 3 identify the failing step. 0 means no error.
		 */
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
		 * These two codes sit at 100000001 and 100000002, far above the small error codes. They
		 * cannot collide with the 1 to 6 or 104 to 113 ranges.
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
		int ERR_CODE_PREPARE_WCO_INVALID_QUOTA_DAY = 110;
		int ERR_CODE_PREPARE_WCO_INVALID_QUOTA_TOTAL = 111;
		int ERR_CODE_PREPARE_WCO_INVALID_FREQ_LIMIT = 112;
		int ERR_CODE_PREPARE_WCO_PURCHASE_DISCOUNT_EXPIRED = 113;

	}
}
