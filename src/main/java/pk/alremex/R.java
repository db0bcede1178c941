package pk.alremex;

public final class R {

    public static final class attr {
        public static int bgColor = 2130903158;
        public static int myBackgroundColor = 2130903903;
        public static int myCardColor = 2130903904;
        public static int mySurfaceColor = 2130903905;
        public static int seedColor = 2130904004;
        public static int shimmerColor = 2130904022;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int colorSurfaceDark = 2131034164;
        public static int colorSurfaceLight = 2131034165;
        public static int colorSurfaceLight2 = 2131034166;
        public static int color_card_dark = 2131034167;
        public static int color_card_light = 2131034168;
        public static int md_theme_background = 2131034827;
        public static int md_theme_background_highContrast = 2131034828;
        public static int md_theme_background_mediumContrast = 2131034829;
        public static int md_theme_error = 2131034830;
        public static int md_theme_errorContainer = 2131034831;
        public static int md_theme_errorContainer_highContrast = 2131034832;
        public static int md_theme_errorContainer_mediumContrast = 2131034833;
        public static int md_theme_error_highContrast = 2131034834;
        public static int md_theme_error_mediumContrast = 2131034835;
        public static int md_theme_inverseOnSurface = 2131034836;
        public static int md_theme_inverseOnSurface_highContrast = 2131034837;
        public static int md_theme_inverseOnSurface_mediumContrast = 2131034838;
        public static int md_theme_inversePrimary = 2131034839;
        public static int md_theme_inversePrimary_highContrast = 2131034840;
        public static int md_theme_inversePrimary_mediumContrast = 2131034841;
        public static int md_theme_inverseSurface = 2131034842;
        public static int md_theme_inverseSurface_highContrast = 2131034843;
        public static int md_theme_inverseSurface_mediumContrast = 2131034844;
        public static int md_theme_onBackground = 2131034845;
        public static int md_theme_onBackground_highContrast = 2131034846;
        public static int md_theme_onBackground_mediumContrast = 2131034847;
        public static int md_theme_onError = 2131034848;
        public static int md_theme_onErrorContainer = 2131034849;
        public static int md_theme_onErrorContainer_highContrast = 2131034850;
        public static int md_theme_onErrorContainer_mediumContrast = 2131034851;
        public static int md_theme_onError_highContrast = 2131034852;
        public static int md_theme_onError_mediumContrast = 2131034853;
        public static int md_theme_onPrimary = 2131034854;
        public static int md_theme_onPrimaryContainer = 2131034855;
        public static int md_theme_onPrimaryContainer_highContrast = 2131034856;
        public static int md_theme_onPrimaryContainer_mediumContrast = 2131034857;
        public static int md_theme_onPrimaryFixed = 2131034858;
        public static int md_theme_onPrimaryFixedVariant = 2131034859;
        public static int md_theme_onPrimaryFixedVariant_highContrast = 2131034860;
        public static int md_theme_onPrimaryFixedVariant_mediumContrast = 2131034861;
        public static int md_theme_onPrimaryFixed_highContrast = 2131034862;
        public static int md_theme_onPrimaryFixed_mediumContrast = 2131034863;
        public static int md_theme_onPrimary_highContrast = 2131034864;
        public static int md_theme_onPrimary_mediumContrast = 2131034865;
        public static int md_theme_onSecondary = 2131034866;
        public static int md_theme_onSecondaryContainer = 2131034867;
        public static int md_theme_onSecondaryContainer_highContrast = 2131034868;
        public static int md_theme_onSecondaryContainer_mediumContrast = 2131034869;
        public static int md_theme_onSecondaryFixed = 2131034870;
        public static int md_theme_onSecondaryFixedVariant = 2131034871;
        public static int md_theme_onSecondaryFixedVariant_highContrast = 2131034872;
        public static int md_theme_onSecondaryFixedVariant_mediumContrast = 2131034873;
        public static int md_theme_onSecondaryFixed_highContrast = 2131034874;
        public static int md_theme_onSecondaryFixed_mediumContrast = 2131034875;
        public static int md_theme_onSecondary_highContrast = 2131034876;
        public static int md_theme_onSecondary_mediumContrast = 2131034877;
        public static int md_theme_onSurface = 2131034878;
        public static int md_theme_onSurfaceVariant = 2131034879;
        public static int md_theme_onSurfaceVariant_highContrast = 2131034880;
        public static int md_theme_onSurfaceVariant_mediumContrast = 2131034881;
        public static int md_theme_onSurface_highContrast = 2131034882;
        public static int md_theme_onSurface_mediumContrast = 2131034883;
        public static int md_theme_onTertiary = 2131034884;
        public static int md_theme_onTertiaryContainer = 2131034885;
        public static int md_theme_onTertiaryContainer_highContrast = 2131034886;
        public static int md_theme_onTertiaryContainer_mediumContrast = 2131034887;
        public static int md_theme_onTertiaryFixed = 2131034888;
        public static int md_theme_onTertiaryFixedVariant = 2131034889;
        public static int md_theme_onTertiaryFixedVariant_highContrast = 2131034890;
        public static int md_theme_onTertiaryFixedVariant_mediumContrast = 2131034891;
        public static int md_theme_onTertiaryFixed_highContrast = 2131034892;
        public static int md_theme_onTertiaryFixed_mediumContrast = 2131034893;
        public static int md_theme_onTertiary_highContrast = 2131034894;
        public static int md_theme_onTertiary_mediumContrast = 2131034895;
        public static int md_theme_outline = 2131034896;
        public static int md_theme_outlineVariant = 2131034897;
        public static int md_theme_outlineVariant_highContrast = 2131034898;
        public static int md_theme_outlineVariant_mediumContrast = 2131034899;
        public static int md_theme_outline_highContrast = 2131034900;
        public static int md_theme_outline_mediumContrast = 2131034901;
        public static int md_theme_primary = 2131034902;
        public static int md_theme_primaryContainer = 2131034903;
        public static int md_theme_primaryContainer_highContrast = 2131034904;
        public static int md_theme_primaryContainer_mediumContrast = 2131034905;
        public static int md_theme_primaryFixed = 2131034906;
        public static int md_theme_primaryFixedDim = 2131034907;
        public static int md_theme_primaryFixedDim_highContrast = 2131034908;
        public static int md_theme_primaryFixedDim_mediumContrast = 2131034909;
        public static int md_theme_primaryFixed_highContrast = 2131034910;
        public static int md_theme_primaryFixed_mediumContrast = 2131034911;
        public static int md_theme_primary_highContrast = 2131034912;
        public static int md_theme_primary_mediumContrast = 2131034913;
        public static int md_theme_scrim = 2131034914;
        public static int md_theme_scrim_highContrast = 2131034915;
        public static int md_theme_scrim_mediumContrast = 2131034916;
        public static int md_theme_secondary = 2131034917;
        public static int md_theme_secondaryContainer = 2131034918;
        public static int md_theme_secondaryContainer_highContrast = 2131034919;
        public static int md_theme_secondaryContainer_mediumContrast = 2131034920;
        public static int md_theme_secondaryFixed = 2131034921;
        public static int md_theme_secondaryFixedDim = 2131034922;
        public static int md_theme_secondaryFixedDim_highContrast = 2131034923;
        public static int md_theme_secondaryFixedDim_mediumContrast = 2131034924;
        public static int md_theme_secondaryFixed_highContrast = 2131034925;
        public static int md_theme_secondaryFixed_mediumContrast = 2131034926;
        public static int md_theme_secondary_highContrast = 2131034927;
        public static int md_theme_secondary_mediumContrast = 2131034928;
        public static int md_theme_surface = 2131034929;
        public static int md_theme_surfaceBright = 2131034930;
        public static int md_theme_surfaceBright_highContrast = 2131034931;
        public static int md_theme_surfaceBright_mediumContrast = 2131034932;
        public static int md_theme_surfaceContainer = 2131034933;
        public static int md_theme_surfaceContainerHigh = 2131034934;
        public static int md_theme_surfaceContainerHigh_highContrast = 2131034935;
        public static int md_theme_surfaceContainerHigh_mediumContrast = 2131034936;
        public static int md_theme_surfaceContainerHighest = 2131034937;
        public static int md_theme_surfaceContainerHighest_highContrast = 2131034938;
        public static int md_theme_surfaceContainerHighest_mediumContrast = 2131034939;
        public static int md_theme_surfaceContainerLow = 2131034940;
        public static int md_theme_surfaceContainerLow_highContrast = 2131034941;
        public static int md_theme_surfaceContainerLow_mediumContrast = 2131034942;
        public static int md_theme_surfaceContainerLowest = 2131034943;
        public static int md_theme_surfaceContainerLowest_highContrast = 2131034944;
        public static int md_theme_surfaceContainerLowest_mediumContrast = 2131034945;
        public static int md_theme_surfaceContainer_highContrast = 2131034946;
        public static int md_theme_surfaceContainer_mediumContrast = 2131034947;
        public static int md_theme_surfaceDim = 2131034948;
        public static int md_theme_surfaceDim_highContrast = 2131034949;
        public static int md_theme_surfaceDim_mediumContrast = 2131034950;
        public static int md_theme_surfaceVariant = 2131034951;
        public static int md_theme_surfaceVariant_highContrast = 2131034952;
        public static int md_theme_surfaceVariant_mediumContrast = 2131034953;
        public static int md_theme_surface_highContrast = 2131034954;
        public static int md_theme_surface_mediumContrast = 2131034955;
        public static int md_theme_tertiary = 2131034956;
        public static int md_theme_tertiaryContainer = 2131034957;
        public static int md_theme_tertiaryContainer_highContrast = 2131034958;
        public static int md_theme_tertiaryContainer_mediumContrast = 2131034959;
        public static int md_theme_tertiaryFixed = 2131034960;
        public static int md_theme_tertiaryFixedDim = 2131034961;
        public static int md_theme_tertiaryFixedDim_highContrast = 2131034962;
        public static int md_theme_tertiaryFixedDim_mediumContrast = 2131034963;
        public static int md_theme_tertiaryFixed_highContrast = 2131034964;
        public static int md_theme_tertiaryFixed_mediumContrast = 2131034965;
        public static int md_theme_tertiary_highContrast = 2131034966;
        public static int md_theme_tertiary_mediumContrast = 2131034967;
        public static int scrim_color = 2131035035;
        public static int shimmer_dark = 2131035040;
        public static int shimmer_light = 2131035041;
        public static int text_dark = 2131035048;
        public static int text_light = 2131035049;
        public static int white = 2131035052;

        private color() {
        }
    }

    public static final class dimen {
        public static int btnLarge = 2131099732;
        public static int btnNormal = 2131099733;
        public static int btnXL = 2131099734;
        public static int dpExtraSmall = 2131099797;
        public static int dpLarge = 2131099798;
        public static int dpMedium = 2131099799;
        public static int dpSmall = 2131099800;
        public static int dpSuperLarge = 2131099801;
        public static int dpXL = 2131099802;
        public static int dpXXL = 2131099803;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int fiber_link = 2131165340;
        public static int ic_emoji = 2131165352;
        public static int ic_launcher_background = 2131165354;
        public static int ic_launcher_foreground = 2131165355;
        public static int icon_action_bar = 2131165365;
        public static int icon_sim_directory = 2131165366;
        public static int jazz = 2131165368;
        public static int naya_tel = 2131165428;
        public static int optix = 2131165442;
        public static int ptcl = 2131165443;
        public static int qubee = 2131165444;
        public static int shape_full_round = 2131165445;
        public static int alremex_icon = 2131165446;
        public static int storm_fiber = 2131165447;
        public static int telenor = 2131165448;
        public static int ufone = 2131165452;
        public static int wi_tribe = 2131165453;
        public static int world_call = 2131165454;
        public static int zong = 2131165455;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottomSheetDragHandleView = 2131230819;
        public static int bottom_navigation = 2131230820;
        public static int btn_main = 2131230830;
        public static int btn_secondary = 2131230831;
        public static int btn_subscribe = 2131230832;
        public static int btn_text = 2131230833;
        public static int constraintLayout = 2131230860;
        public static int crd_main = 2131230870;
        public static int extended_fab = 2131230922;
        public static int fragment_container = 2131230937;
        public static int frame_loading = 2131230939;
        public static int imageView = 2131230966;
        public static int img_main = 2131230967;
        public static int img_slider = 2131230968;
        public static int layout_loading = 2131230981;
        public static int lnr_banner_Ad = 2131230991;
        public static int lnr_dots_holder = 2131230992;
        public static int lnr_native_ad = 2131230993;
        public static int lnr_specs = 2131230994;
        public static int main = 2131230996;
        public static int nav_menu_books = 2131231056;
        public static int nav_menu_home = 2131231057;
        public static int nav_menu_profile = 2131231058;
        public static int page_main = 2131231103;
        public static int pager_slider = 2131231104;
        public static int progress_circular = 2131231119;
        public static int progress_horizontal = 2131231120;
        public static int rv_options = 2131231132;
        public static int rv_pkgs = 2131231133;
        public static int swiperefresh = 2131231195;
        public static int tab_layout = 2131231197;
        public static int tv_desc = 2131231246;
        public static int tv_mbs = 2131231247;
        public static int tv_off_net_mnts = 2131231248;
        public static int tv_offer_name = 2131231249;
        public static int tv_offer_price = 2131231250;
        public static int tv_on_net_mnts = 2131231251;
        public static int tv_sms = 2131231252;
        public static int tv_title = 2131231253;
        public static int txt_badge = 2131231254;
        public static int txt_main = 2131231255;
        public static int txt_message = 2131231256;
        public static int txt_prg_info = 2131231257;
        public static int txt_title = 2131231258;
        public static int webView = 2131231274;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_options = 2131427357;
        public static int activity_sim_packages = 2131427358;
        public static int activity_web = 2131427359;
        public static int dialog_bottom_sheet = 2131427379;
        public static int fragment_main = 2131427380;
        public static int fragment_packages = 2131427381;
        public static int item_five = 2131427384;
        public static int item_four = 2131427385;
        public static int item_one = 2131427386;
        public static int item_pager_slider = 2131427387;
        public static int item_sim_package = 2131427388;
        public static int item_slider = 2131427389;
        public static int item_textview = 2131427390;
        public static int item_three = 2131427391;
        public static int item_two = 2131427392;
        public static int layout_action_bar = 2131427393;
        public static int layout_loading = 2131427394;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_navigation_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int final_pkgs = 2131755009;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820591;
        public static int gcm_defaultSenderId = 2131820620;
        public static int google_api_key = 2131820621;
        public static int google_app_id = 2131820622;
        public static int google_crash_reporting_api_key = 2131820623;
        public static int google_storage_bucket = 2131820624;
        public static int hello_blank_fragment = 2131820625;
        public static int project_id = 2131820756;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_AlreMex = 2131886200;
        public static int Theme_AlreMex = 2131886710;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
