package com.tencent.mm.ui;

/**
 * Nested holder classes that group string keys and integer constants used for
 * passing values between screens.
 */
public final class ConstantsUI {

    public static final class RecommendFriend {
        public static final String KRecommendType = "recommend_type";

        /**
         * The private constructor keeps the holder from being instantiated, since it only carries
         * constants. The same applies to every holder below that declares one.
         */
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
        /**
         * This is a different key from WNNote.KShowShare ("show_share"), even though the constant
         * names match.
         */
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
        public static final String KEY_MEDIA_TYPE = "key_media_type";
        /**
         * Media types start at 1, so 0 matches no type and can stand for an absent value.
         */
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
         * ENTER_VIDEO_DEFAULT and SOURCE_DEFAULT are both 0. When the extra is read with a default
         * of 0, leaving it out selects the default behaviour.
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
        /**
         * Same-named constants in other holders, such as ImgDownload.KMsgId,
         * AppAttachDownload.KMsgId and MsgRetr.KMsgId, hold different strings. Always qualify with
         * the holder class, because mixing them reads a key that was never written.
         */
        public static final String KMsgId = "img_gallery_msg_id";
        public static final String KMsgSvrId = "img_gallery_msg_svr_id";
        public static final String KOrientation = "img_gallery_orientation";
        /**
         * This key and KStartChattingUI do not start with "img_gallery_" like the others in this
         * holder, so a prefix scan over the extras would miss them.
         */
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
        /**
         * Not every key in this group starts with "Retr_". This one, KEditModeSigleMsg,
         * KMsgSourceSecNode, KMutliRetr and KSendMsgUsernames do not, so the prefix cannot be used
         * to find them all.
         */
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
        public static final int TYPE_APPMSG = 2;
        public static final int TYPE_APPMSG_IMG = 16;
        public static final int TYPE_APPMSG_RECORD = 10;
        public static final int TYPE_APPMSG_SHAKE_SHARE = 6;
        public static final int TYPE_CARD = 8;
        public static final int TYPE_COUPON_CARD = 14;
        public static final int TYPE_EMOJI = 5;
        public static final int TYPE_FAV_RETRANS_MULTI = 17;
        public static final int TYPE_FILE = 3;
        /**
         * TYPE_IMG is 0, the value an absent int extra yields when read with a default of 0. A
         * reader using that default cannot tell a missing type from an image. The type codes span
         * 0 to 17 and must stay unique within this holder.
         */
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
         * The CONVERSATION_ values are distinct powers of two (256, 8, 4, 2, 1, 16), so they can
         * be OR-ed into one mask and tested with &. For example, 1 | 4 | 256 = 261 carries
         * BLOCK_BIZ, BLOCK_CHATROOM and NOT_SHOW_CONFIRM_DIALOG at once. A new flag must take a
         * bit none of these uses.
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
         * SCENE_FROM_DEFAULT is 0, matching an absent int read with a default of 0. The scene
         * values must stay distinct from one another.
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
         * INDEX_CHATTING is Integer.MAX_VALUE rather than the next small number, so it can never
         * equal a tab index. The tab indices here run 0 to 3, and further tabs can take 4, 5 and
         * on without clashing with it.
         */
        public static final int INDEX_CHATTING = Integer.MAX_VALUE;
        public static final int INDEX_FIND_FRIEND = 2;
        public static final int INDEX_MAINUI = 0;
        public static final int INDEX_SETTINGS = 3;
        public static final String KEY_FINISH_SELF = "can_finish";
        public static final String KFromBizShortcut = "LauncherUI_From_Biz_Shortcut";
        /**
         * KFromBizShortcut and KFromBizShortcut2 are two different keys, one with underscores and
         * one with dots. A value stored under one is not found under the other.
         */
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
         * This key is not final. It is read at runtime instead of being inlined, and any code can
         * reassign it, after which every reader uses the new key.
         */
        public static String KSHOW_TIPS = "trust_friend_show_tips";

        private SettingsTrustFriendUI() {
        }
    }

    public static final class SettingsPrivatyUI {
        public static final String ENTER_SCENE = "enter_scene";
        /**
         * The ENTER_SCENE_ values are not final. Callers read them at runtime rather than having
         * them inlined, and reassigning one changes what every later comparison sees.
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
         * The int constants of this holder form several separate code sets that reuse the same
         * numbers. 2 is KAddToFavFail, KOpenFavNote and KNoteGetLongPicXmlFlag, and 5 and 6 are
         * shared the same way. A number only has meaning together with the set it was sent with,
         * so compare each value only against constants of its own group.
         */
        public static final int KAddItemToFav = 3;
        public static final int KAddToFavFail = 2;
        public static final int KAddToFavSuccess = 1;
        public static final String KEditStatus = "edit_status";
        public static final int KExportHtmlContent = 7;
        public static final String KFavAddNewNote = "fav_add_new_note";
        /**
         * These check results are negative (-1 to -3), which keeps them apart from the positive
         * values of the other sets in this holder.
         */
        public static final int KFavNoteCheckHtmlCdnUrlNull = -1;
        public static final int KFavNoteCheckHtmlNeedRepaire = -2;
        public static final int KFavNoteCheckHtmlNeedRestore = -3;
        public static final String KFavNoteItemStatus = "fav_note_item_status";
        public static final String KFavNoteItemUpdateTime = "fav_note_item_updatetime";
        public static final String KFavNoteLinkDescription = "fav_note_link_description";
        public static final String KFavNoteLinkSourceInfo = "fav_note_link_source_info";
        /**
         * Unlike the other Strings in this class, this one holds a full web address rather than a
         * key name.
         */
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
         * Item types run from -4 to 20 and are not contiguous. A table indexed directly by type
         * would need an offset of 4 and 25 slots. 0 is the unknown type.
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
}
