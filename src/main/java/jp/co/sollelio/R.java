package jp.co.sollelio;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int bg_gray = 2131034145;
        public static final int bg_gray_filter = 2131034146;
        public static final int black = 2131034147;
        public static final int cl_red = 2131034161;
        public static final int cl_red_wrapped = 2131034162;
        public static final int cl_tab_selected = 2131034163;
        public static final int cl_tab_unselect = 2131034164;
        public static final int light_gray = 2131034224;
        public static final int purple_200 = 2131034709;
        public static final int purple_500 = 2131034710;
        public static final int purple_700 = 2131034711;
        public static final int style_app = 2131034719;
        public static final int teal_200 = 2131034726;
        public static final int teal_700 = 2131034727;
        public static final int white = 2131034733;

        private color() {
        }
    }

    public static final class dimen {
        public static final int actionbar_button_size = 2131099730;
        public static final int activity_horizontal_margin = 2131099731;
        public static final int activity_vertical_margin = 2131099732;
        public static final int avatar_comment = 2131099734;
        public static final int avatar_follow = 2131099735;
        public static final int avatar_post = 2131099736;
        public static final int big_space = 2131099737;
        public static final int blur_circle_size = 2131099738;
        public static final int bottom_navigation_height = 2131099739;
        public static final int button_height_large = 2131099740;
        public static final int button_height_medium = 2131099741;
        public static final int button_height_small = 2131099742;
        public static final int corner_radius_large = 2131099754;
        public static final int corner_radius_medium = 2131099755;
        public static final int corner_radius_small = 2131099756;
        public static final int edittext_height_large = 2131099809;
        public static final int edittext_height_medium = 2131099810;
        public static final int effect_type_item_height = 2131099811;
        public static final int fab_margin = 2131099812;
        public static final int header_height = 2131099816;
        public static final int image_size_16 = 2131099824;
        public static final int image_size_192 = 2131099825;
        public static final int image_size_24 = 2131099826;
        public static final int image_size_25 = 2131099827;
        public static final int image_size_36 = 2131099828;
        public static final int image_size_48 = 2131099829;
        public static final int image_size_56 = 2131099830;
        public static final int image_size_64 = 2131099831;
        public static final int image_size_96 = 2131099832;
        public static final int login_button_height = 2131099836;
        public static final int main_activity_edit_margin_top = 2131099996;
        public static final int main_activity_edit_width = 2131099997;
        public static final int margin_extra = 2131099998;
        public static final int margin_large = 2131099999;
        public static final int margin_medium_negative = 2131100000;
        public static final int margin_normal = 2131100001;
        public static final int margin_small = 2131100002;
        public static final int margin_small_negative = 2131100003;
        public static final int margin_tiny = 2131100004;
        public static final int margin_tiny_negative = 2131100005;
        public static final int max_space = 2131100046;
        public static final int min_space = 2131100047;
        public static final int nano_space = 2131100242;
        public static final int normal_space = 2131100243;
        public static final int padding_10 = 2131100259;
        public static final int padding_12 = 2131100260;
        public static final int padding_16 = 2131100261;
        public static final int padding_2 = 2131100262;
        public static final int padding_24 = 2131100263;
        public static final int padding_32 = 2131100264;
        public static final int padding_4 = 2131100265;
        public static final int padding_48 = 2131100266;
        public static final int padding_6 = 2131100267;
        public static final int padding_64 = 2131100268;
        public static final int padding_8 = 2131100269;
        public static final int padding_big = 2131100270;
        public static final int padding_giant = 2131100271;
        public static final int padding_large = 2131100272;
        public static final int padding_medium = 2131100273;
        public static final int padding_normal = 2131100274;
        public static final int padding_normal2 = 2131100275;
        public static final int padding_small = 2131100276;
        public static final int padding_tiny = 2131100277;
        public static final int radius_10 = 2131100278;
        public static final int radius_12 = 2131100279;
        public static final int radius_4 = 2131100280;
        public static final int radius_6 = 2131100281;
        public static final int radius_8 = 2131100282;
        public static final int text_live_comment = 2131100300;
        public static final int text_size_18 = 2131100301;
        public static final int text_size_20 = 2131100302;
        public static final int text_size_22 = 2131100303;
        public static final int text_size_24 = 2131100304;
        public static final int text_size_26 = 2131100305;
        public static final int text_size_28 = 2131100306;
        public static final int text_size_30 = 2131100307;
        public static final int text_size_32 = 2131100308;
        public static final int text_size_34 = 2131100309;
        public static final int text_size_36 = 2131100310;
        public static final int text_size_37 = 2131100311;
        public static final int text_size_button = 2131100312;
        public static final int text_size_large = 2131100313;
        public static final int text_size_normal = 2131100314;
        public static final int text_size_small = 2131100315;
        public static final int text_size_tiny = 2131100316;
        public static final int text_size_tiny2 = 2131100317;
        public static final int text_size_title = 2131100318;
        public static final int textview_height_large = 2131100319;
        public static final int textview_height_medium = 2131100320;
        public static final int textview_height_small = 2131100321;
        public static final int top_logo_width = 2131100330;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bottom_sheet_corners_background = 2131165272;
        public static final int dotted_line = 2131165305;
        public static final int editext_broder = 2131165306;
        public static final int ic_1_home_n = 2131165309;
        public static final int ic_1_home_p = 2131165310;
        public static final int ic_2_like_n = 2131165311;
        public static final int ic_2_like_p = 2131165312;
        public static final int ic_3_search_n = 2131165313;
        public static final int ic_3_search_p = 2131165314;
        public static final int ic_4_ranking_n = 2131165315;
        public static final int ic_4_ranking_p = 2131165316;
        public static final int ic_5_mypage_n = 2131165317;
        public static final int ic_5_mypage_p = 2131165318;
        public static final int ic_account_circle = 2131165319;
        public static final int ic_back = 2131165320;
        public static final int ic_baseline_close_24 = 2131165321;
        public static final int ic_gra = 2131165323;
        public static final int ic_launcher_background = 2131165325;
        public static final int ic_launcher_foreground = 2131165326;
        public static final int ic_loading_spinner = 2131165327;
        public static final int ic_logo = 2131165328;
        public static final int ic_w = 2131165336;
        public static final int placeholder = 2131165378;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnYes = 2131230821;
        public static final int constraintLayout2 = 2131230854;
        public static final int ct_my_page = 2131230863;
        public static final int ct_notification_setting = 2131230864;
        public static final int ct_privacy_policy = 2131230865;
        public static final int ct_rate_app = 2131230866;
        public static final int ct_remove_account = 2131230867;
        public static final int ct_specified_commercial_transaction = 2131230868;
        public static final int ct_support = 2131230869;
        public static final int et_password = 2131230920;
        public static final int et_username = 2131230921;
        public static final int fragment_setting = 2131230940;
        public static final int guideline7 = 2131230953;
        public static final int guideline8 = 2131230954;
        public static final int i_header = 2131230961;
        public static final int ibtn_back = 2131230962;
        public static final int imageView = 2131230970;
        public static final int imageView1 = 2131230971;
        public static final int imageView2 = 2131230972;
        public static final int imageView3 = 2131230973;
        public static final int imageView4 = 2131230974;
        public static final int imageView5 = 2131230975;
        public static final int imageView6 = 2131230976;
        public static final int img_back = 2131230977;
        public static final int img_menu = 2131230978;
        public static final int img_tab = 2131230979;
        public static final int iv_loading = 2131230991;
        public static final int linearLayout = 2131231003;
        public static final int nestedScrollView = 2131231071;
        public static final int scrollView = 2131231125;
        public static final int sw_new_store_push_notification_status = 2131231179;
        public static final int sw_notification = 2131231180;
        public static final int swipeContainer = 2131231181;
        public static final int tableLayout = 2131231183;
        public static final int textView = 2131231208;
        public static final int textView10 = 2131231209;
        public static final int textView2 = 2131231210;
        public static final int textView4 = 2131231211;
        public static final int textView9 = 2131231212;
        public static final int tvMessageDiaglog = 2131231239;
        public static final int tvMission = 2131231240;
        public static final int tvTitleDialog = 2131231241;
        public static final int tv_edit_profile = 2131231242;
        public static final int tv_forgot_pass = 2131231243;
        public static final int tv_line = 2131231244;
        public static final int tv_line1 = 2131231245;
        public static final int tv_line2 = 2131231246;
        public static final int tv_line3 = 2131231247;
        public static final int tv_line4 = 2131231248;
        public static final int tv_line5 = 2131231249;
        public static final int tv_line8 = 2131231250;
        public static final int tv_line_change_pass = 2131231251;
        public static final int tv_login = 2131231252;
        public static final int tv_my_page = 2131231253;
        public static final int tv_notification_setting = 2131231254;
        public static final int tv_privacy_policy = 2131231255;
        public static final int tv_rate_app = 2131231256;
        public static final int tv_register = 2131231257;
        public static final int tv_remove_account = 2131231258;
        public static final int tv_save = 2131231259;
        public static final int tv_specified_commercial_transaction = 2131231260;
        public static final int tv_support = 2131231261;
        public static final int tv_tab = 2131231262;
        public static final int tv_title = 2131231263;
        public static final int vpHome = 2131231277;
        public static final int wv_home = 2131231285;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_home = 2131427356;
        public static final int activity_splash = 2131427357;
        public static final int dialog_loading = 2131427374;
        public static final int fragment_home = 2131427375;
        public static final int fragment_notification_setting = 2131427376;
        public static final int fragment_setting = 2131427377;
        public static final int fragment_webview = 2131427378;
        public static final int layout_custom_tab = 2131427379;
        public static final int layout_header_common = 2131427380;
        public static final int layout_login_bottom_dialog = 2131427381;
        public static final int layout_no_internet_dialog = 2131427382;
        public static final int layout_web_bottom_dialog = 2131427383;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_background = 2131558401;
        public static final int ic_launcher_foreground = 2131558402;
        public static final int ic_launcher_round = 2131558403;
        public static final int ic_notification = 2131558404;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755036;
        public static final int channel_id = 2131755040;
        public static final int default_web_client_id = 2131755064;
        public static final int gcm_defaultSenderId = 2131755070;
        public static final int google_api_key = 2131755071;
        public static final int google_app_id = 2131755072;
        public static final int google_crash_reporting_api_key = 2131755073;
        public static final int google_storage_bucket = 2131755074;
        public static final int hello_blank_fragment = 2131755075;
        public static final int project_id = 2131755156;
        public static final int str_tab_1 = 2131755159;
        public static final int str_tab_2 = 2131755160;
        public static final int str_tab_3 = 2131755161;
        public static final int str_tab_4 = 2131755162;
        public static final int str_tab_5 = 2131755163;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBottomSheetDialogTheme = 2131820552;
        public static final int AppModalStyle = 2131820553;
        public static final int Theme_Tabete = 2131821157;
        public static final int Theme_Waksnap = 2131821158;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }
}
