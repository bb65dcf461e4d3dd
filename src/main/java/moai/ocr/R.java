package moai.ocr;

public final class R {

    public static final class attr {
        public static final int loading_view_size = 0x7f0401a8;
        public static final int loading_view_type = 0x7f0401a9;
        public static final int tab_has_indicator = 0x7f040365;
        public static final int tab_indicator_height = 0x7f040366;
        public static final int tab_indicator_top = 0x7f040367;
        public static final int tab_text_size = 0x7f040368;
    }

    public static final class id {
        public static final int back = 0x7f0901c7;
        public static final int bm_edit_photo_icon_image_view_id = 0x7f090219;
        public static final int bottombar = 0x7f090255;
        public static final int cameratip = 0x7f0902d5;
        public static final int close = 0x7f09035a;
        public static final int confirm = 0x7f0903f8;
        public static final int curr = 0x7f0904c5;
        public static final int editname = 0x7f0905da;
        public static final int fd_activity_surface_view = 0x7f0906ef;
        public static final int flashState = 0x7f090725;
        public static final int glassClipView = 0x7f0907a1;
        public static final int loading = 0x7f090993;
        public static final int next_page = 0x7f090be0;
        public static final int roiPreview = 0x7f090e35;
        public static final int selectBtn = 0x7f090edc;
        public static final int share = 0x7f090f91;
        public static final int tab_segment_item_id = 0x7f09105b;
        public static final int topbar = 0x7f091146;
        public static final int type_dark = 0x7f0911ca;
        public static final int type_default = 0x7f0911cb;
        public static final int viewpager = 0x7f09122e;
        public static final int root = 0x7f090e3e;

    }
    public static final class style {

        public static final int AppTheme = 0x7f110016;
        public static final int CustomAlertDialogStyle = 0x7f1100f4;
        public static final int StyledDialog = 0x7f1101f0;
        public static final int TipsDialog = 0x7f11026b;
        public static final int ocr_bar_text = 0x7f11034f;
        public static final int ocr_bottombar_icon = 0x7f110350;
        public static final int ocr_topbar_icon = 0x7f110351;
        public static final int tips_wrap = 0x7f110364;
    }
    public static final class color {
        public static final int colorAccent = 0x7f060187;
        public static final int colorPrimary = 0x7f060188;
        public static final int colorPrimaryDark = 0x7f060189;
        public static final int ocr_alpha_white = 0x7f06058e;
        public static final int ocr_bar_color = 0x7f06058f;
        public static final int ocr_black = 0x7f060590;
        public static final int ocr_light_black = 0x7f060591;
        public static final int ocr_scan_bottom_words = 0x7f060592;
        public static final int ocr_scan_frame_color = 0x7f060593;
        public static final int ocr_scan_mask = 0x7f060594;
        public static final int ocr_thumb_checked_color = 0x7f060595;
        public static final int ocr_thumb_text_bg_color = 0x7f060596;
        public static final int ocr_toast_color = 0x7f060597;
        public static final int ocr_transparent = 0x7f060598;
        public static final int ocr_white = 0x7f060599;


        public static final int blur_black = 0x7f060117;
        public static final int alpha_gray = 0x7f060089;
        public static final int blue = 0x7f060114;
        public static final int deep_blue = 0x7f06041f;
        public static final int deep_danger_red = 0x7f060420;

        public static final int focus_begin = 0x7f06049d;
        public static final int focus_fail = 0x7f06049e;
        public static final int focus_finish = 0x7f06049f;

        public static final int danger_red = 0x7f060412;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070122;
        public static final int activity_vertical_margin = 0x7f070123;
        public static final int bar_item_text_size = 0x7f0701da;
        public static final int bottombar_height = 0x7f0701ed;
        public static final int footbar_btn_text_size = 0x7f070516;
        public static final int huge_bottombar_height = 0x7f070538;
        public static final int ocr_content_padding_horizontal = 0x7f0706d3;
        public static final int ocr_edit_filter_image_height = 0x7f0706d4;
        public static final int ocr_edit_filter_text_height = 0x7f0706d5;
        public static final int ocr_edit_thumb_checked_stroke_width = 0x7f0706d6;
        public static final int ocr_edit_thumb_container_margin_horizontal = 0x7f0706d7;
        public static final int ocr_edit_thumb_item_space = 0x7f0706d8;
        public static final int ocr_edit_thumb_size = 0x7f0706d9;
        public static final int ocr_edit_thumb_text_height = 0x7f0706da;
        public static final int ocr_edit_thumb_text_size = 0x7f0706db;
        public static final int ocr_scan_bottom_height = 0x7f0706dc;
        public static final int ocr_scan_bottom_padding_horizontal = 0x7f0706dd;
        public static final int ocr_scan_bottom_preview_image_size = 0x7f0706de;
        public static final int ocr_scan_flash_btn_drawable_padding = 0x7f0706df;
        public static final int preview_bottom_bar_height = 0x7f0706e4;
        public static final int single_muti_text_margin = 0x7f070789;
        public static final int title_textsize = 0x7f070797;
        public static final int topbar_height = 0x7f0707b7;
        public static final int topbar_icon_padding = 0x7f0707b8;
        public static final int topbar_icon_size = 0x7f0707b9;
    }
    public static final class anim {
        public static final int scale_to_exit = 0x7f010071;
        public static final int scale_to_show = 0x7f010072;
        public static final int still = 0x7f01008b;
    }
    public static final class styleable {
        public static final int TabSegment_tab_has_indicator = 0;
        public static final int TabSegment_tab_indicator_height = 1;
        public static final int TabSegment_tab_indicator_top = 2;
        public static final int TabSegment_tab_text_size = 3;


        public static final int[] Loading = {R.attr.loading_view_size, R.attr.loading_view_type};
        public static final int Loading_loading_view_size = 0;
        public static final int Loading_loading_view_type = 1;

        public static final int[] TabSegment = {R.attr.tab_has_indicator, R.attr.tab_indicator_height, R.attr.tab_indicator_top, R.attr.tab_text_size};
    }
    public static final class array {
        public static final int share_type = 0x7f03000e;
    }
    public static final class drawable {
        public static final int divider = 0x7f08035d;
        public static final int divider_vertical_bitmap_white = 0x7f08035e;

        public static final int toolbar_item_divider_bitmap = 0x7f080f40;
        public static final int ocr_thumb_preview_check_mask = 0x7f080c78;
        public static final int ocr_tips_dialog_bg = 0x7f080c79;

        public static final int icon_scan_line = 0x7f0809d4;
        public static final int icon_topbar_finish = 0x7f0809f1;
        public static final int icon_topbar_flash_close = 0x7f0809f3;
        public static final int icon_topbar_flash_open = 0x7f0809f4;

        public static final int icon_s_topbar_flash = 0x7f0809d2;
        public static final int icon_topbar_backwhite = 0x7f0809f0;
        public static final int icon_topbar_finish_clip = 0x7f0809f2;
        public static final int icon_delete = 0x7f080964;
    }
    public static final class string {
        public static final int app_name = 0x7f10026a;
        public static final int ocr_cancel = 0x7f1013ac;
        public static final int ocr_edit_adjust_title = 0x7f1013ad;
        public static final int ocr_edit_filter_bintary = 0x7f1013ae;
        public static final int ocr_edit_filter_bright = 0x7f1013af;
        public static final int ocr_edit_filter_gray = 0x7f1013b0;
        public static final int ocr_edit_filter_origin = 0x7f1013b1;
        public static final int ocr_edit_filter_sharpen = 0x7f1013b2;
        public static final int ocr_edit_share = 0x7f1013b3;
        public static final int ocr_edit_sure = 0x7f1013b4;
        public static final int ocr_flash_always = 0x7f1013b6;
        public static final int ocr_flash_auto = 0x7f1013b7;
        public static final int ocr_flash_off = 0x7f1013b8;
        public static final int scan = 0x7f1016cd;
        public static final int scan_area_hint = 0x7f1016cf;
        public static final int scan_area_not_available = 0x7f1016d0;
        public static final int off = 0x7f1013bd;
        public static final int on = 0x7f1013c6;

        public static final int sdcard_miss = 0x7f1016e1;
        public static final int tips = 0x7f1019f3;
        public static final int exit = 0x7f100abd;
        public static final int ocr_illegel_clip_area = 0x7f1013b9;

        public static final int delete = 0x7f1008f2;
        public static final int cancel = 0x7f100524;
        public static final int debug_process_image = 0x7f1008da;
        public static final int debug_roi_area_change = 0x7f1008e1;
        public static final int scan_share_generate_image_fail = 0x7f1016db;
        public static final int re_take_photo = 0x7f1014dc;
        public static final int exit_tips = 0x7f100ac1;
        public static final int delete_page_tips = 0x7f1008fb;
        public static final int scan_scanning = 0x7f1016d8;
        public static final int cor_edit_back = 0x7f100842;
        public static final int edit = 0x7f10093d;
        public static final int finding = 0x7f100c1b;
        public static final int handling = 0x7f100dad;
        public static final int ocr_share_pref_file_name = 0x7f1013ba;
        public static final int ocr_share_pref_key_first_load = 0x7f1013bb;
        public static final int scan_area_bottom_hint = 0x7f1016ce;
        public static final int scan_hit_max_count = 0x7f1016d5;
        public static final int scan_next_page = 0x7f1016d6;
        public static final int muti_doc_scan = 0x7f10130b;
        public static final int single_doc_scan = 0x7f10190d;
        public static final int tip_camera_openfail = 0x7f1019e7;
        public static final int tip_camera_permission = 0x7f1019e8;
        public static final int ocr_edit_title = 0x7f1013b5;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0001;
    }
    public static final class layout {
        public static final int activity_camera = 0x7f0c003d;
        public static final int activity_clip = 0x7f0c003f;
        public static final int activity_debug = 0x7f0c004b;
        public static final int activity_edit = 0x7f0c004f;
        public static final int activity_image_parameter = 0x7f0c005a;
        public static final int activity_main = 0x7f0c0067;
        public static final int face_detect_surface_view = 0x7f0c0252;
        public static final int tips_dialog_layout = 0x7f0c05b6;
    }
}
