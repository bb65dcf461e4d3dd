package com.tencent.mm.ui;

import com.tencent.mm.sdk.platformtools.MMApplicationContext;

// Nested constant holders for contacts, chats, say-hi, sign-up, intro, welcome, main, sandbox and tools
// processes, and notifications.
public final class ConstantsUI {

    /**
     * Holder only: the private constructor keeps it from being instantiated. Values are Intent
     * extra keys and must stay unique among extras put into the same Intent. Not every value
     * carries the "Contact_" prefix; for example, "User_Verify", "force_get_contact" and
     * "KEnterFromBanner" do not. Trace uses by value rather than by prefix.
     */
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
         * Only 0 and 1 are defined, and 0 is the default scene.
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
        /**
         * "profileName" has no prefix, so it clashes with any other extra of that name placed in
         * the same Intent.
         */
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

    /**
     * Chat-page extra keys. The private constructor keeps the class from being instantiated.
     */
    public static final class Chat {
        private Chat() {
        }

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
        /**
         * Same string as Contact.KLbsTicket, so both constants name one extra. Put into a single
         * Intent or Bundle, they overwrite each other.
         */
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
        /**
         * Same string as Contact.KBizProfileStayAfterFollowOp, so the two are interchangeable and
         * collide in one Bundle.
         */
        public static final String KBizProfileStayAfterFollowOp = "key_biz_profile_stay_after_follow_op";
        public static final String KisNeedHightItem = "need_hight_item";
        public static final String KChatMode = "Chat_Mode";

        public static final String KExposeEditMode = "expose_edit_mode";
        public static final String KExposeSelectedIds = "expose_selected_ids";
        /**
         * Mode codes and from-scene codes both start at 1, so 0 matches none of them.
         */
        public static final int MODE_MSG = 1;
        public static final int MODE_VOICE = 2;

        public static final int FROM_SCENE_NOTIFICATION = 1;
        public static final int FROM_SCENE_ADDRESS = 2;
        public static final int FROM_SCENE_SHORTCUT = 3;
        public static final int FROM_SCENE_WALLET_CHECK_CONV_LIST = 4;

    }

    /** （摇一摇 & 附近的人）打招呼的入口类型**/
    public static final class SayHi {
        private SayHi() {}

        public static final String KSayHiType = "k_say_hi_type";
        /**
         * Say-hi types are 1 for shake and 2 for LBS; 0 matches neither.
         */
        public static final int SAY_HI_TYPE_SHAKE = 1;
        public static final int SAY_HI_TYPE_LBS = 2;
    }

    /**
     * Registration extras, all prefixed "RegByQQ_". The class cannot be instantiated.
     */
    public static final class RegByQQ {

        private RegByQQ() {}

        public static final String KAccount = "RegByQQ_Account";
        public static final String KNick = "RegByQQ_Nick";
        public static final String KBindUin = "RegByQQ_BindUin";
        public static final String KSecImg = "RegByQQ_SecImg";
        public static final String KSecSid = "RegByQQ_SecSid";
        public static final String KSecTicket = "RegByQQ_Ticket";
        public static final String KRawPsw = "RegByQQ_RawPsw";
        public static final String KUserNameTicket = "RegByQQ_UserNameTicket";
    }

    /**
     * Intro-page extra keys. The class cannot be instantiated.
     */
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
         * The value ends in a space, and so does the next one. Extras must be written and read
         * through these constants, because the same text without the space is a different key.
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
         * Main-process counterparts of the Tools plugin-dex keys. MAIN_PROCESS_PACKAGE_NAME below
         * is fixed the first time this interface is initialized, as in Tools.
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

    /**
     * The receiver is named in binary form, with "$" before the nested class name. Renaming that
     * class does not update this string.
     */
    public static interface SandBox {

        /** SandBoxProcess Receiver Class Name**/
        public static final String SANDBOX_PROCESS_CLASS_NAME = "com.tencent.mm.booter.MMReceivers$SandBoxProcessReceiver";

    }

    /**
     * Receiver and service classes here are named by string, in binary form with "$" before a
     * nested class name. Renaming or moving those classes leaves these literals stale with no
     * compile error. TOOLS_PROCESS_PACKAGE_NAME and TOOLS_PROCESS_NAME are method calls, not
     * literals, so they are evaluated once when this interface is first initialized and never
     * change after that. With a package name "p", the process name is "p:tools".
     */
    public static interface Tools {

        /** 判断 miniQb是否能打开某类文件  **/
        public static final String ACTION_CHECK_MINIQB_CAN_OPEN_FILE = "com.tencent.mm.intent.ACTION_CHECK_MINIQB_CAN_OPEN_FILE";

        public static final String ACTION_PRELOAD_SEARCH = "com.tencent.mm.intent.ACTION_PRELOAD_SEARCH";

        public static final String ACTION_PRELOAD_SET_SWITCH = "com.tencent.mm.intent.ACTION_PRELOAD_SET_SWITCH";

        /** 锁定、解锁、杀Tool进程与进入Tool进程Action **/
        public static final String ACTION_LOCK_TOOLS_PROCESS = "com.tencent.mm.intent.ACTION_LOCK_TOOLS_PROCESS";
        public static final String ACTION_UNLOCK_TOOLS_PROCESS = "com.tencent.mm.intent.ACTION_UNLOCK_TOOLS_PROCESS";
        public static final String ACTION_KILL_TOOLS_PROCESS = "com.tencent.mm.intent.ACTION_KILL_TOOLS_PROCESS";
        public static final String ACTION_START_TOOLS_PROCESS = "com.tencent.mm.intent.ACTION_START_TOOLS_PROCESS";
        public static final String ACTION_START_TOOLS_PROCESS_DO_NOTHING = "com.tencent.mm.intent.ACTION_START_TOOLS_PROCESS_DO_NOTHING";

        /** 加载插件DEX等 */
        public static final String ACTION_LOAD_PLUGIN_DEX = "com.tencent.mm.intent.ACIONT_TOOLS_LOAD_DEX";
        /**
         * These keys and the action above differ from the Main ones only by the tools prefix, so
         * each process's action and extras are separate strings and do not match each other.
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
        public static final String TOOLS_PROCESS_SERVICE_CLASS_NAME = "com.tencent.mm.plugin.websearch.api.ToolsProcessStarterService";
        /** ToolsMpProcess Receiver Class Name */
        public static final String TOOLS_MP_PROCESS_CLASS_NAME = "com.tencent.mm.booter.MMReceivers$ToolsMpProcessReceiver";

        public static final String ACTION_RELOAD_RESOURCES = "com.tencent.mm.intent.ACTION_RELOAD_RESOURCES";
        public static final String ACTION_TOOLS_REMOVE_COOKIE = "com.tencent.mm.intent.ACTION_TOOLS_REMOVE_COOKIE";
        public static final String KEY_TOOLS_LANGUAGE = "tools_language";


        //tools process 清理cookie、webview、cache
        public static final String ACTION_CLEAR_WEBVIEW_CACHE = "com.tencent.mm.intent.ACTION_CLEAR_WEBVIEW_CACHE";
        public static final String TOOLS_CLEAN_WEBVIEW_DATA_INCLUDE_COOKIE = "tools_clean_webview_cache_ignore_cookie";


        public static final String TOOLS_PARAM_PRELOAD_URL = "tools_param_preload_url";
        public static final String TOOLS_PARAM_PRELOAD_SWITCH = "tools_param_preload_switch";
        public static final String TOOLS_PARAM_PRELOAD_SEARCH_BIZ = "tools_param_preload_search_biz";
    }

    public interface Notification {

        /**
         * Android replaces a shown notification when another is posted with the same id and tag,
         * so every id here must stay distinct. Ids in use run from 34 to 45 with 41 unassigned.
         * They are not declared in order: 43 comes before 42, and 45 before 44.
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
        public static final String FMESSAGE_IGNORE = "friend_message_ignore_";
        public static final String FMESSAGE_USERNAME = "friend_message_transfer_username";
    }

}
