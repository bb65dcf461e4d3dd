package com.tencent.mm.ui;

/**
 * Every field here is a compile-time constant, so javac copies the value into each class that
 * reads it. After changing a value, recompile all users, or they keep the old one. Only the string
 * or number is ever matched, never the field name, so a field can be renamed freely but its value
 * cannot.
 */
public final class ConstantsUI {

    public static final class ContactRemarkInfoModUI {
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
        /**
         * The value differs in spelling from the field name. Keep the string exactly as written,
         * because only the value is matched.
         */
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

        /**
         * The private constructor keeps this a pure holder of constants. Groups without one can
         * still be instantiated, since they get a public default constructor.
         */
        private Address() {
        }
    }

    public static final class RoomInfo {
        /**
         * Scenes start at 1. None is defined for 0.
         */
        public static final int FromSceneFTSChattingTalkerUI = 1;
        public static final int FromSceneSelectNewRoomOwner = 2;
        public static final int FromSceneSelectRoomManager = 3;
        /**
         * The value is the bare word "offset", not prefixed by the group name, so it matches any
         * other plain "offset" key.
         */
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
        /**
         * The value reads "mulit", not "multi". Keep it as written.
         */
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
        /**
         * NORMAL is 0, and the other room types are 1 to 3. So an int of 0 here means an ordinary
         * room, not an absent value.
         */
        public static final int MM_CHATROOMTYPE_NORMAL = 0;
        public static final int MM_CHATROOMTYPE_OWNER_INVITE = 3;
        public static final int MM_CHATROOMTYPE_PAID = 1;

        private RoomInfo() {
        }
    }

    /**
     * This group and the other non-static inner classes may hold static fields only because every
     * one is a compile-time constant String or int. Before Java 16, adding a static field that is
     * not a constant, such as one set from a method call, here would not compile unless the class
     * is made static.
     */
    public class DeleteChatroomMemberUI {
        /**
         * "members" and "scene" are bare words with no group prefix, so they equal any other key
         * spelled the same.
         */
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
        /**
         * Three groups share the value "chatroom": this one, RoomUpgradeUI.KChatroomName and
         * RoomUpgradeResultUI.KChatroomName. The same holds for "scene", "ticket", "nickname" and
         * "username" across other groups. Any two of these name the same key wherever they meet.
         */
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
        public static final int RESULT_CANCELED = 0;
        public static final int RESULT_CODE_FORBID = 3;
        public static final int RESULT_CODE_NORMAL_ERROR = 5;
        public static final int RESULT_CODE_PARAMETER_ERROR = 2;
        public static final int RESULT_CODE_SERVER_ERROR = 4;
        public static final int RESULT_FIRST_USER = 1;
        /**
         * -1, 0 and 1 equal Android's Activity.RESULT_OK, RESULT_CANCELED and RESULT_FIRST_USER.
         * The codes 2 to 5 sit above RESULT_FIRST_USER so they never take one of those meanings.
         */
        public static final int RESULT_OK = -1;

        /**
         * This private constructor blocks creation from outside ConstantsUI. The constants are
         * still read with no instance.
         */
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
         * KNext is the key. The NEXT_* strings are the values stored under it.
         */
        public static final String KNext = "go_next";
        public static final String NEXT_AGREE_PRIVACY = "agree_privacy";
        public static final String NEXT_AUTH_AGAIN = "auth_again";
        /**
         * Keep the value's spelling as written. Readers compare against this exact string.
         */
        public static final String NEXT_BIRTHDAY_CONFIRM_OK = "birthdayComfirmOK";
        public static final String NEXT_GDPR_CONFIRM_CONTINUE = "gdpr_confirm_continue";
        public static final String NEXT_GDPR_CONFIRM_LOGOUT = "gdpr_confirm_logout";
        public static final String NEXT_GET_REG_VERIFY_CODE = "get_reg_verify_code";
    }

    public static final class MobileInputUI {
        /**
         * The auth types continue at 6 and 7 after the purpose codes 1 to 4. So in this class a
         * value never means both a purpose and an auth type.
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
         * The login methods are numbered 1 to 5, with none at 0.
         */
        public static final int LOGIN_BY_FACE_PRINT = 4;
        public static final int LOGIN_BY_FINGER_PRINT = 5;
        public static final int LOGIN_BY_PASSWORD = 2;
        public static final int LOGIN_BY_SMS = 3;
        public static final int LOGIN_BY_VOICE_PRINT = 1;
    }

    public static final class ChatStatus {
        /**
         * Each cancel code is its typing code plus one. Voice codes are the text codes plus two:
         * TYPING 1 and CANCELTYPING 2, then VOICE_TYPING 3 and VOICE_CANCELTYPING 4.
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
         * The modes run 1 to 6 with no zero, split across the constants below. Add any new mode at
         * 7 or above so it cannot take an existing meaning.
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
        /**
         * This value has an underscore after the leading K, and KSEGMENTVIDEOTHUMBPATH does not.
         * Each string must stay exactly as written.
         */
        public static final String KSEGMENTVIDEOPATH = "K_SEGMENTVIDEOPATH";
        public static final String KSEGMENTVIDEOTHUMBPATH = "KSEGMENTVIDEOTHUMBPATH";
        /**
         * The value uses "Use", while the field uses "User". Keep the value as written.
         */
        public static final String KSelectImgUserTime = "KSelectImgUseTime";
        public static final String KUsername = "CropImage_Username";
        public static final int MATTING_MODE = 3;
        /**
         * Op codes start at 1, so 0 is not a valid op code.
         */
        public static final int OPCode_Send_Img = 1;
        public static final int OPCode_Share_To_SNS = 2;
        public static final int PREVIEW_MODE = 4;
        public static final int REVIEW_MODE = 5;
        /**
         * This is the only scene value defined in this group.
         */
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
        public static final int SEARCH_SCENE_FOR_ADD_FRIEND = 2;
        /**
         * The scenes are 1 to 4. Home page is 1, and the two album scenes are 3 and 4.
         */
        public static final int SEARCH_SCENE_FOR_HOME_PAGE = 1;
        public static final int SEARCH_SCENE_FOR_SNS_ALBUM_FRIEND = 4;
        public static final int SEARCH_SCENE_FOR_SNS_ALBUM_MY = 3;

        private SearchUI() {
        }
    }

    public static final class Register {
        public static final String KRegStyle = "key_reg_style";
        /**
         * WITH_INFO is 1 and WITHOUT_INFO is 2. Neither uses 0.
         */
        public static final int REG_WITHOUT_INFO = 2;
        public static final int REG_WITH_INFO = 1;
    }

    public static final class MobileLoginOrForceReg {
        public static final String KAvatarUrl = "avatar_url";
        /**
         * The value is "moble", not "mobile". Keep it exactly as written.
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
         * Codes 1 to 4 use the same numbers as MobileInputUI's FOR_* values. FOR_RESET_PWD (5)
         * exists only here.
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
         * This is the only bind scene given a number in this group.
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
         * The value ends in "ismobile", not "scene". Only the string is matched, so keep it as
         * written.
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
         * 102001 and 102002 lie far from the Activity result codes -1, 0 and 1, so neither can be
         * read as a plain OK or cancel.
         */
        public static final int RESULT_CODE_AGREE = 102001;
        public static final int RESULT_CODE_DISAGREE = 102002;
        public static final int TypeLoginAgreement = 1;
        /**
         * Zero is a real choice here and means the register agreement, so an int of 0 does not
         * mean unset.
         */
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
         * The value's spelling differs from the class and field names. Keep it exactly as written.
         */
        public static final String KData = "art_smiley_slelct_data";
        public static final String KGroupMD5 = "art_smiley_select_group_md5";

        private ArtSmlieySelect() {
        }
    }

    public static final class CustomSmileyPreview {
        public static final String KAPPID = "custom_smiley_preview_appid";
        public static final String KAPPNAME = "custom_smiley_preview_appname";
        public static final String KMd5 = "custom_smiley_preview_md5";
        /**
         * These three values lack the "custom_smiley_preview_" prefix that the other keys in this
         * group use.
         */
        public static final String KMsgContent = "msg_content";
        public static final String KMsgID = "msg_id";
        public static final String KPRODUCTID = "custom_smiley_preview_productid";
        public static final String KRoomID = "room_id";
        public static final String KSender = "msg_sender";
        public static final String KToTalkerName = "custom_to_talker_name";

        private CustomSmileyPreview() {
        }
    }
}
