package com.calviren.misu.account;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int account_area_code_arrow_ic = 2113994752;

        public static final int account_checked_green_ic = 2113994753;

        public static final int account_country_search_bg = 2113994754;

        public static final int account_country_search_ic = 2113994755;

        public static final int account_eye_close_ic = 2113994756;

        public static final int account_eye_open_ic = 2113994757;

        public static final int account_fb_ic = 2113994758;

        public static final int account_fb_login_ic = 2113994759;

        public static final int account_female_selected_ic = 2113994760;

        public static final int account_female_unselected_ic = 2113994761;

        public static final int account_gender_checked_ic = 2113994762;

        public static final int account_gender_ic_selected = 2113994763;

        public static final int account_google_ic = 2113994764;

        public static final int account_google_login_ic = 2113994765;

        public static final int account_huawei_login_ic = 2113994766;

        public static final int account_ic_selected = 2113994767;

        public static final int account_icon_ic_location = 2113994768;

        public static final int account_login_welcome_ic = 2113994769;

        public static final int account_male_selected_ic = 2113994770;

        public static final int account_male_unselected_ic = 2113994771;

        public static final int account_phone_ic = 2113994772;

        public static final int account_register_profile_bg = 2113994773;

        public static final int account_white_r20_bg = 2113994774;

        public static final int english_ill = 2113994775;

        public static final int hindi_ill = 2113994776;

        public static final int ic_transform = 2113994777;

        public static final int img_downtown = 2113994778;

        public static final int img_login_female = 2113994779;

        public static final int img_login_male = 2113994780;

        public static final int kannada_ill = 2113994781;

        public static final int language_item_bg = 2113994782;

        public static final int language_select_item_bg = 2113994783;

        public static final int others_ill = 2113994784;

        public static final int tamil_ill = 2113994785;

        public static final int tamil_ill_2 = 2113994786;

        public static final int telugu_ill = 2113994787;

        public static final int urdu_ill = 2113994788;

    }

    public static final class id {
        private id() {
        }

        public static final int app_icon_iv = 2114060288;

        public static final int area_code = 2114060289;

        public static final int area_code_layout = 2114060290;

        public static final int back_ic = 2114060291;

        public static final int bg_iv = 2114060292;

        public static final int bottom_line = 2114060293;

        public static final int choose_country = 2114060294;

        public static final int choose_country_tv = 2114060295;

        public static final int choose_gender_title = 2114060296;

        public static final int choose_language_tv = 2114060297;

        public static final int close_tv = 2114060298;

        public static final int cn_test_login_btn = 2114060299;

        public static final int country_cl = 2114060300;

        public static final int country_flag_tv = 2114060301;

        public static final int country_list = 2114060302;

        public static final int country_list_tv = 2114060303;

        public static final int country_name_tv = 2114060304;

        public static final int current_country_cl = 2114060305;

        public static final int desc_tv = 2114060306;

        public static final int div = 2114060307;

        public static final int div_language = 2114060308;

        public static final int divide_line = 2114060309;

        public static final int end_line = 2114060310;

        public static final int english_country = 2114060311;

        public static final int enter_password_tip = 2114060312;

        public static final int enter_verify_code = 2114060313;

        public static final int eye_ic = 2114060314;

        public static final int fb_login = 2114060315;

        public static final int fb_login_btn = 2114060316;

        public static final int feedback = 2114060317;

        public static final int female_checked_iv = 2114060318;

        public static final int female_click_area = 2114060319;

        public static final int female_image_cl = 2114060320;

        public static final int female_iv = 2114060321;

        public static final int female_tv = 2114060322;

        public static final int finish_btn = 2114060323;

        public static final int fl_content = 2114060324;

        public static final int flag_tv = 2114060325;

        public static final int forget_password = 2114060326;

        public static final int gender_modify_tip = 2114060327;

        public static final int google_login = 2114060328;

        public static final int google_login_btn = 2114060329;

        public static final int image = 2114060330;

        public static final int indicator_one = 2114060331;

        public static final int indicator_two = 2114060332;

        public static final int iv_avatar = 2114060333;

        public static final int iv_checked = 2114060334;

        public static final int iv_close = 2114060335;

        public static final int iv_top_bg = 2114060336;

        public static final int lama_icon = 2114060337;

        public static final int language_cl = 2114060338;

        public static final int language_en_tv = 2114060339;

        public static final int language_name_tv = 2114060340;

        public static final int language_tv = 2114060341;

        public static final int layout_login_way = 2114060342;

        public static final int layout_or = 2114060343;

        public static final int layout_password_input = 2114060344;

        public static final int locale_country = 2114060345;

        public static final int login_button = 2114060346;

        public static final int login_title = 2114060347;

        public static final int login_tv = 2114060348;

        public static final int male_checked_iv = 2114060349;

        public static final int male_click_area = 2114060350;

        public static final int male_image_cl = 2114060351;

        public static final int male_iv = 2114060352;

        public static final int male_tv = 2114060353;

        public static final int name = 2114060354;

        public static final int national_flag = 2114060355;

        public static final int next_button = 2114060356;

        public static final int or = 2114060357;

        public static final int password_edit = 2114060358;

        public static final int password_input_tip = 2114060359;

        public static final int phone = 2114060360;

        public static final int phone_edit = 2114060361;

        public static final int phone_layout = 2114060362;

        public static final int phone_layout_bottom_line = 2114060363;

        public static final int phone_login = 2114060364;

        public static final int recommend_follow_title = 2114060365;

        public static final int recycler_view = 2114060366;

        public static final int rv_follow = 2114060367;

        public static final int search_edit = 2114060368;

        public static final int select_iv = 2114060369;

        public static final int send_button = 2114060370;

        public static final int send_verify_code = 2114060371;

        public static final int set_password = 2114060372;

        public static final int slide_line = 2114060373;

        public static final int start_line = 2114060374;

        public static final int title_cl = 2114060375;

        public static final int title_tv = 2114060376;

        public static final int top_bar = 2114060377;

        public static final int tv_debug = 2114060378;

        public static final int tv_feedback = 2114060379;

        public static final int tv_name = 2114060380;

        public static final int user_agreement_tv = 2114060381;

        public static final int verify_code_edit = 2114060382;

    }

    public static final class layout {
        private layout() {
        }

        public static final int account_activity_login = 2114125824;

        public static final int account_activity_phone_input = 2114125825;

        public static final int account_activity_phone_login = 2114125826;

        public static final int account_activity_register_profile = 2114125827;

        public static final int account_activity_set_password = 2114125828;

        public static final int account_activity_verify_code = 2114125829;

        public static final int account_country_item = 2114125830;

        public static final int account_dialog_item_language = 2114125831;

        public static final int account_fragment_choose_country = 2114125832;

        public static final int account_fragment_choose_language_dialog = 2114125833;

        public static final int account_fragment_country_select = 2114125834;

        public static final int account_fragment_gender_select = 2114125835;

        public static final int account_fragment_language_select = 2114125836;

        public static final int account_fragment_recommend_follow = 2114125837;

        public static final int account_item_country = 2114125838;

        public static final int account_item_language = 2114125839;

        public static final int account_item_recommend_follow = 2114125840;

        public static final int account_layout_login_title = 2114125841;

        public static final int account_layout_login_way = 2114125842;

        public static final int account_layout_password_input = 2114125843;

        public static final int fragment_login_temp = 2114125844;

    }

    public static final class string {
        private string() {
        }

        public static final int account_area_code = 2114191360;

        public static final int account_auth_error = 2114191361;

        public static final int account_banned = 2114191362;

        public static final int account_choose_country = 2114191363;

        public static final int account_choose_gender = 2114191364;

        public static final int account_choose_language = 2114191365;

        public static final int account_choose_language_desc = 2114191366;

        public static final int account_choose_language_title = 2114191367;

        public static final int account_cn_test = 2114191368;

        public static final int account_confirm_phone_right = 2114191369;

        public static final int account_country_algeria = 2114191370;

        public static final int account_country_bahrain = 2114191371;

        public static final int account_country_egypt = 2114191372;

        public static final int account_country_india = 2114191373;

        public static final int account_country_iraq = 2114191374;

        public static final int account_country_jordan = 2114191375;

        public static final int account_country_kuwait = 2114191376;

        public static final int account_country_lebanon = 2114191377;

        public static final int account_country_libya = 2114191378;

        public static final int account_country_morocco = 2114191379;

        public static final int account_country_not_support = 2114191380;

        public static final int account_country_oman = 2114191381;

        public static final int account_country_pakistan = 2114191382;

        public static final int account_country_palestine = 2114191383;

        public static final int account_country_qatar = 2114191384;

        public static final int account_country_saudi_arabia = 2114191385;

        public static final int account_country_syrian = 2114191386;

        public static final int account_country_the_united_arab_emirates = 2114191387;

        public static final int account_country_tunisia = 2114191388;

        public static final int account_country_yemen = 2114191389;

        public static final int account_debug = 2114191390;

        public static final int account_enter_password_tip = 2114191391;

        public static final int account_enter_verify_code = 2114191392;

        public static final int account_enter_your_phone = 2114191393;

        public static final int account_fb = 2114191394;

        public static final int account_feedback = 2114191395;

        public static final int account_female = 2114191396;

        public static final int account_finish = 2114191397;

        public static final int account_forget_password = 2114191398;

        public static final int account_friend_recommend = 2114191399;

        public static final int account_gender_can_not_modify = 2114191400;

        public static final int account_google = 2114191401;

        public static final int account_huawei = 2114191402;

        public static final int account_invalid_verify_code = 2114191403;

        public static final int account_kick_off = 2114191404;

        public static final int account_language_list = 2114191405;

        public static final int account_login = 2114191406;

        public static final int account_login_banned = 2114191407;

        public static final int account_login_banned_no_reason = 2114191408;

        public static final int account_login_common_failed = 2114191409;

        public static final int account_login_net_error = 2114191410;

        public static final int account_male = 2114191411;

        public static final int account_next = 2114191412;

        public static final int account_password = 2114191413;

        public static final int account_password_error = 2114191414;

        public static final int account_password_frequently_error = 2114191415;

        public static final int account_password_input_tip = 2114191416;

        public static final int account_phone = 2114191417;

        public static final int account_pick_your_language = 2114191418;

        public static final int account_pick_your_language_desc = 2114191419;

        public static final int account_privacy_policy = 2114191420;

        public static final int account_register_limit = 2114191421;

        public static final int account_resend = 2114191422;

        public static final int account_resend_left_time = 2114191423;

        public static final int account_send = 2114191424;

        public static final int account_send_verify_code = 2114191425;

        public static final int account_server_auth_failed = 2114191426;

        public static final int account_server_exception = 2114191427;

        public static final int account_server_op_failed = 2114191428;

        public static final int account_service_terms = 2114191429;

        public static final int account_set_password = 2114191430;

        public static final int account_sign_up_or_login = 2114191431;

        public static final int account_token_expire = 2114191432;

        public static final int account_unable_sign_up = 2114191433;

        public static final int account_user_agreement_tips = 2114191434;

        public static final int account_verfiy_code_limit = 2114191435;

        public static final int name = 2114191436;

    }
}
