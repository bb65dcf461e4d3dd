package com.tencent.mm.ui;

/**
 * Every field here is a compile-time constant, so javac copies its value into each class that uses
 * it. Changing a value needs every user recompiled, and any sender or receiver holding the old
 * literal will stop matching.
 */
public final class ConstantsUI {

    /**
     * String keys for the country code screen's extras, matched by exact value.
     */
    public static final class CountryCode {
        private CountryCode() {
        }

        public static final String KIsShowCountryCode = "CountryCodeUI_isShowCountryCode";
        /**
         * Lookups match this literal exactly, spelling included. Renaming the constant is
         * harmless, but editing the string breaks any extra already written under "couttry_code".
         */
        public static final String KCountryCode = "couttry_code";
        public static final String KIsoCode = "iso_code";
        public static final String KCountryName = "country_name";
    }

    /**
     * String keys and int codes for the web view screen's extras. Several literals look like other
     * keys here but are distinct strings.
     */
    public static final class WebViewUI {
        private WebViewUI() {
        }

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
        public static final String KScene = "scene";
        /**
         * The exact literal is "from_scence". It is separate from KScene ("scene"), and the two
         * are not interchangeable.
         */
        public static final String KFromScene = "from_scence";

        public static final String KAdInfo = "ad_info";

        public static final String KUserAgent = "KUserAgent";
        public static final String KNewsSvrId = "news_svr_id";
        public static final String KNewsTweetid = "news_svr_tweetid";

        public static final String KFTSType = "ftsType";
        /**
         * The FTS session key is "sessionId", not the "KSessionId" used by KSessionId, so the two
         * never collide.
         */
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
         * The stored key is "isWebwx", so readers and writers must use this constant, not a string
         * built from the field name.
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
        public static final String KGetA8KeyCookie ="geta8key_cookie";
        public static final String KGetA8KeyUsername ="geta8key_username";
        public static final String KGetA8KeyScene ="geta8key_scene";
        public static final String KGetA8KeyOpenWebviewAppid ="geta8key_open_webview_appid";

        public static final String KShowFixToolsBtn = "KShowFixToolsBtn";

        public static final String KResultData = "result_data";

        /**
         * The whitelist and blacklist are separate keys, and either may be absent independently.
         */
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
		 * The exact literal is "minimize_secene". Readers must use this constant rather than
		 * retyping the word.
		 */
		public static final String KMinimizeScene = "minimize_secene";


		/**
		 * 1001 and 1002 sit far from the 0–5 share scenes, so a value from one group cannot be
		 * read as the other.
		 */
		public static final int VHorizontalUnforcedScreen = 1001;
        public static final int VVerticalUnforcedScreen = 1002;
        /**
         * The share report scenes run 0 to 5 without gaps. 0 means Other, so a reader that
         * defaults a missing int to 0 treats it as Other.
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

        /**
         * The exact literal is "stastic_scene".
         */
        public static final String KStasticScene = "stastic_scene";
        /**
         * The stored key is "KsnsViewId", not the field name.
         */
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

        /**
         * "k_a8key_cookie" is a different key from KGetA8KeyCookie ("geta8key_cookie"). A value
         * stored under one is not seen under the other.
         */
        public static final String KA8KeyCookie = "k_a8key_cookie";

        public static final String KWalletRegion = "key_wallet_region";

        public static final String KFromShortcut = "from_shortcut";
        public static final String KShortcutUsername = "shortcut_user_name";

        public static final String KMMReportBundle = "mm_report_bundle";
        /**
         * The stored key is "KRightBtn", not the field name.
         */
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
         * The KMode values are MODE_NORMAL (0) and MODE_READER (1) further down. A reader
         * defaulting to 0 gets normal mode.
         */
        public static final int MODE_NORMAL = 0;

        public static final String KStatusBarStyle = "status_bar_style";

		public static final String KShopName = "shopname";


        public static final String KScreenOrientation = "screen_orientation";

        /**
         * This is an int code, not a key. Its value 5 must stay distinct from the other codes
         * compared alongside it.
         */
        public static final int ResultPayFailed = 5;

        public static final int MODE_READER = 1;

        public static final String KWebPageCount = "web_page_count";

        public static final String KPayScene = "pay_scene";

        public static final String KQRDataFlag = "QRDataFlag";
    }

    /**
     * Int scene codes.
     */
    public static final class WebViewBag {
        /**
         * Bag scenes run 0 to 3. 0 is the default, so an unset int read with default 0 gives
         * SCENE_DEFAULT.
         */
        public static final int SCENE_DEFAULT = 0;
        public static final int SCENE_JD = 1;
        public static final int SCENE_GAME = 2;
        public static final int SCENE_LUGGAGE = 3;
    }

    public static final class JsapiArgs {
        private JsapiArgs() {
        }

        public static final String KIsFromService = "isFromService";
        public static final String KJsapiPermission = "jsapi_permission";
        public static final String KSendAppMsgToUserName = "sendAppMsgToUserName";

        /**
         * Same literal as WebViewUI.KSnsAdTag, so the two constants address one entry. KSnsLocalId
         * below is "KSnsLocalId", which does not match WebViewUI.KSnsLocalId ("sns_local_id").
         */
        public static final String KSnsAdTag = "KSnsAdTag";
        public static final String KSnsLocalId = "KSnsLocalId";
        public static final String KSource = "snsWebSource";
        public static final String KSnsStrId = "KSnsStrId";
        public static final String KSnsThumbUrl = "K_sns_thumb_url";

        /**
         * The field starts with a lowercase "k", but the key is "KFromTimeline" with a capital
         * "K".
         */
        public static final String kFromTimeline = "KFromTimeline";

        public static final String KAppid = "jsapi_args_appid";
        public static final String KFromShakeLucky = "KFromShakeLucky";
        public static final String KOriginUrl = "KoriginUrl";
        public static final String KIsHKAgreeUrl = "KIsHKAgreeUrl";

        public static final String KSnsRawUrl = "K_sns_raw_url";
    }

    /**
     * Report keys, each a distinct literal within this class.
     */
    public static final class MMWebViewReportArgs {
        private MMWebViewReportArgs() {
        }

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
        /**
         * The stored key is "kPoiName". Keys in this class mix "k" and "K" prefixes, and case
         * matters on lookup.
         */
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
        /**
         * "kMsgId" is a separate key from WebViewUI.KMsgId ("msg_id") and from KMessageId
         * ("message_id").
         */
        public static final String KMsgId = "kMsgId";
        // sender name
        public static final String ksenderName = "map_sender_name";
        // talker name
        public static final String ktalkerName = "map_talker_name";
        //location 信息
        public static final String Klocation_info = "Kwebmap_locaion";
        public static final String KlocalPoiType = "Klocal_poi_type";

        /**
         * This literal has no "k" prefix, unlike its neighbours, so the key must come from this
         * constant.
         */
        public static final String kSosoStreetViewUrl = "soso_street_view_url";
        public static final String KFavLocSigleView = "KFavLocSigleView";
        public static final String KSlat = "kwebmap_slat";
        /**
         * The latitude and longitude literals differ in shape ("kwebmap_slat" vs "kwebmap_lng"),
         * so one cannot be derived from the other by swapping a suffix.
         */
        public static final String KSlng = "kwebmap_lng";

        // 是否展示分享按钮
        public static final String kShowShare = "kShowshare";

        /**
         * Address types run 0 to 3. An unset int read with default 0 gives TYPE_ADDRESS_POI, not
         * TYPE_ADDRESS_NONE.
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
         * KUrlList and KNowUrl below share their literals with ShakeTranImgGalleryUI, so one
         * Bundle cannot hold both screens' lists.
         */
        public static final String KNevNext = "nevNext";
    	public static final String KCookie = "cookie";
    	public static final String KUrlList = "urlList";
    	public static final String KNowUrl = "nowUrl";
    	public static final String KThumbUrl = "thumbUrl";
    	public static final String KHtmlData = "htmlData";
    	public static final String KTweetid = "tweetid";
        public static final String KIsFromWebView = "isFromWebView";
        /**
         * Keys are case-sensitive. This one starts with a capital "I" while KIsFromWebView starts
         * lowercase, so they are two separate entries.
         */
        public static final String KIsFromWebViewReffer = "IsFromWebViewReffer";

        // 是否需要显示扫一扫的菜单。
        public static final String KShouldShowScanQrCodeMenu = "shouldShowScanQrCodeMenu";
        public static final String KScanCodeType = "scanCodeTypes";
        //扫描结果页面的，扫描结果类型。
        public static final String KScanResultCodeType = "scanResultCodeTypes";

        public static final String KScanQrCodeGetA8KeyScene = "scanQrCodeGetA8KeyScene";
    }

    /**
     * Diagnose states plus the keys that carry them.
     */
    public static final class NetworkDiagnoseAllInOneUI {
        /**
         * Diagnose states run 0 to 6. 0 means none, so a missing KDiagnoseState read with default
         * 0 means nothing has started.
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

        /**
         * Same literal "type" as WebViewUI.KType, so the two address one entry if both go into one
         * extras set.
         */
        public static final String KType= "type";
    }

    /**
     * Extra keys and scene strings for this screen.
     */
    public static final class ShakeReportUI {

        private ShakeReportUI() {
        }

        public static final String KEY_SHAKE_CARD_FROM_SCENE = "key_shake_card_from_scene";
        public static final String KEY_SHAKE_CARD_EXT_INFO = "key_shake_card_ext_info";

        public static final String SCENE_SHAKE_MUSIC = "shake_music";
        public static final String SCENE_SHAKE_TV = "shake_tv";
        public static final String SCENE_SHAKE_CARD = "shake_card";
    }

    public static final class ShakePhotoViewerUI {

        private ShakePhotoViewerUI() {
            // Throwing here blocks instantiation even through reflection or nested-class access,
            // not just from outside callers.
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

        /**
         * "urlList" and "nowUrl" are the same strings as the ReaderAppImageViewUI keys. In one
         * Bundle the two classes' entries overwrite each other.
         */
        public static final String KUrlList = "urlList";
        public static final String KNowUrl = "nowUrl";
        public static final String KWebUrlList = "webUrlList";
    }

    public static final class EditSignature {

        private EditSignature() {
        }

        public static final String KPersist = "persist_signature";
    }

    /**
     * The KShowTo key and its int target codes.
     */
    public static final class 	ShowQRCodeTo {

        private ShowQRCodeTo() {

        }

        public static final String KShowTo = "show_to";

        /**
         * The targets start at 1. A default of 0 matches none of them, so callers can tell "not
         * set" from a real target.
         */
        public static final int ToQQWB = 1;
        public static final int ToQZONE = 2;
        public static final int ToSina = 3;
        public static final int ToFaceBook = 4;

    }

    /**
     * Extra keys for the login screen, all distinct literals.
     */
    public static final class LoginUI {

        private LoginUI() {

        }

        public static final String KLoginType = "login_type";
        public static final String KLoginSrc = "login_src";
        public static final String KUserName = "login_username";
        public static final String KLoginMobile = "login_mobilephone";
        public static final String KFromSwitchAccount = "from_switch_account";

        public static final String KFromDeepLink = "from_deep_link";
    }

    /**
     * Extra keys for mass send, all prefixed except "need_chatroom".
     */
    public static final class MassSend {
        public static final String KContactList = "mass_send_contact_list";
        public static final String KSendAgain = "mass_send_again";
        public static final String KNeedChatroom = "need_chatroom";

        private MassSend() {

        }
    }

    /**
     * Location keys and the int scenes used with LOCATION_SCENE.
     */
    public static final class LocationUI {

        private LocationUI() {
        }

        /**
         * These coordinate keys are separate from WebViewMapUI's "kwebmap_slat"/"kwebmap_lng". A
         * value put under one pair is not found under the other.
         */
        public static final String KSlat = "Kslat";
        public static final String KSlong = "KSlong";
        /**
         * The stored key is "KLocationIntent", not the field name.
         */
        public static final String KLocationInent = "KLocationIntent";

        public static final String LOCATION_SCENE = "location_scene";
        /**
         * The scenes start at 1, so 0 under LOCATION_SCENE matches no scene.
         */
        public static final int SCENE_SEND_LOCATION = 1;
        public static final int SCENE_PICK_LOCATION = 2;
        public static final int SCENE_FAV_LOCATION = 3;
    }

    /**
     * The KFrom key and its allowed string values.
     */
    public static final class BottleConversationFrom {

        private BottleConversationFrom() {

        }

        /**
         * The value stored under KFrom is FromOther or FromBeach, compared as strings, so they
         * must match exactly.
         */
        public static final String KFrom = "conversation_from";
        public static final String FromOther = "from_other";
        public static final String FromBeach = "from_beach";
    }
}
