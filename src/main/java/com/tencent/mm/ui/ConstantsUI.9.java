package com.tencent.mm.ui;

/**
 * Each nested group holds the key names and codes for one screen. Keys are matched by exact
 * string, so changing a value here stops any read of data written under the old value.
 */
public final class ConstantsUI
{
  public static final class CardInfoUI
  {
    public static final String KBackToCardPackage = "back_to_card_package";
    public static final String KCardID = "card_id";
    public static final String KDetailXml = "detail_xml";
    public static final String KExtXml = "ext_xml";
    public static final String KIntroXml = "intro_xml";
    public static final String KNewCardTicket = "new_card_ticket";
    public static final String KSummaryXml = "summary_xml";
    /**
     * "type" is also the value of ShareToQQWeiboUI.KType. If both are put into one map of extras,
     * the later write replaces the earlier one.
     */
    public static final String KType = "type";

    /**
     * Throws instead of staying empty, so any call that gets past the private access, such as one
     * made through reflection, ends in an error rather than an instance.
     */
    private CardInfoUI()
    {
      throw new IllegalAccessError();
    }
  }

  public static final class ContactSearchUI
  {
    public static final String KFROMWEBVIEW = "from_webview";
    public static final String KUSERNAME = "userName";

    /**
     * Private and empty: it blocks instances from outside the class. Unlike CardInfoUI, it does
     * not throw if reached some other way.
     */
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
    /**
     * Same string as CardInfoUI.KType, so the two collide when both are written to one map of
     * extras.
     */
    public static final String KType = "type";

    private ShareToQQWeiboUI()
    {
    }
  }

  public static final class MediaReturnProxy
  {
    public static final String KCmd = "cmd";
    public static final String KDir = "dir";
    public static final String KFile = "file";
    public static final String KFunc = "func";

    private MediaReturnProxy()
    {
    }
  }

  /**
   * This is an interface rather than a final class with a private constructor. Its fields are
   * therefore implicitly public, static and final, and any type may implement it to pick up the
   * names unqualified.
   */
  public static abstract interface MultiStageCitySelectUI
  {
    /**
     * Compared as an exact string, so a change must be made everywhere this action is sent or
     * expected.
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
     * Height 107 over width 80 gives about 1.34, close to a 3:4 width-to-height frame (80 × 4 / 3
     * ≈ 106.7). If one side changes, the other must change with it to keep that shape.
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
    public static final String KActionResult = "sns_actionresult";
    public static final String KActionStTime = "action_st_time";
    public static final String KSnsCommentLocalId = "sns_comment_localId";
    public static final String KSnsCommentType = "sns_comment_type";
    /**
     * Same field name as SnsGallery.KSnsId but a different string ("sns_id" vs
     * "sns_gallery_pcid"). A value written under one is not found under the other, so reader and
     * writer must take the constant from the same group.
     */
    public static final String KSnsId = "sns_id";
    public static final String KSnsUxInfo = "sns_uxinfo";

    private SnsCommentUI()
    {
    }
  }

  public static final class SnsUploadUI
  {
    /**
     * Context-menu values 2, 3 and 9 are a separate set from the REQUEST_CODE values. Within this
     * set each value is distinct.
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
    /**
     * Not interchangeable with GroupCardSelectUI.KNeedResult despite the same field name: the
     * strings are "need_result" and "group_select_need_result".
     */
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
    private static final int REQUEST_CODE_SELECT_CONTACT = 1;
    /**
     * Request codes in this group are 1 (the private SELECT_CONTACT), 4, 5, 6, 7 and 8, all
     * distinct, so a returned result can be matched to its request by code alone. A new request
     * code must avoid every number in that set.
     */
    public static final int REQUEST_CODE_ADD_CONTACTS = 6;
    public static final int REQUEST_CODE_BIND_FACEBOOK = 8;
    public static final int REQUEST_CODE_EDIT_PIC = 7;
    public static final int REQUEST_CODE_IMAGE_SEND_COMFIRM = 4;
    public static final int REQUEST_CODE_TAG_RANGE = 5;
    /**
     * The SHARE_TYPE values cover 0 through 16 with each number used exactly once. A new type
     * needs 17 or above, because reusing a number makes two share types indistinguishable.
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
     * Pairs with KLat ("k_lat"). Writers and readers of a coordinate should use both keys
     * together.
     */
    public static final String kLng = "k_lng";
    // Key varies per process start, so it is computed at class load
    public static final String KDescription = "Kdescription" + System.currentTimeMillis();

    private SnsUploadUI()
    {
    }
  }

  public static final class SnsGallery
  {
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
    /**
     * Same value ("sns_position") as SnsUserUI.KSnsPos, so either constant reads what the other
     * wrote, and both collide in one map of extras.
     */
    public static final String KSnsPostion = "sns_position";
    public static final String KSnstempPaths = "sns_gallery_temp_paths";
    public static final String KSoonEnterPhotoEditUI = "sns_soon_enter_photoedit_ui";
    public static final String KUserName = "sns_gallery_userName";
    public static final String KedTime = "sns_gallery_ed_time";
    public static final String KisArtist = "sns_gallery_is_artist";
    public static final String KisSelf = "sns_gallery_is_self";
    public static final String KopId = "sns_gallery_op_id";
    public static final String KstTime = "sns_gallery_st_time";
    /**
     * TYPE_FROM values run from 0 to 3 without gaps, one per source of the gallery's items.
     */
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
    /**
     * PRE_LOAD is 1, the same number as SNS_LANDIG_PAGES_FROM_SOURCE_TIME_LINE. Keep the two sets
     * apart wherever both could appear.
     */
    public static final int PRE_LOAD = 1;
    /**
     * Source codes are distinct, and NONE is 0. A new source needs a value not already taken in
     * this list, because readers tell sources apart only by the number.
     */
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
     * AD is 0 and SEARCH is 1. These numbers only mean a canvas source when read as this group's
     * values.
     */
    public static final int AD = 0;
    public static final int SEARCH = 1;
  }

  public static final class SnsNotInterestUI
  {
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
    public static final String KIsFriend = "sns_is_friend";
    public static final String KIsSelf = "sns_is_self";
    public static final String KNickName = "sns_nickName";
    public static final String KSignature = "sns_signature";
    public static final String KSnsAccPath = "sns_acc_path";
    public static final String KSnsCachePath = "sns_cache_path";
    /**
     * Same value as SnsGallery.KSnsPostion; see the note there.
     */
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
     * Item indexes run from 0 to 3 without gaps. A new item needs 4 rather than a reused value.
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
     * Only 1 and 2 are defined here. Each stands for one detail type, so the two must stay
     * different.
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
}
