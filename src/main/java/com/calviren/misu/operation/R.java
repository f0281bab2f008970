package com.calviren.misu.operation;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int sign_in_dialog_enter_anim = 1862336512;
        public static final int sign_in_dialog_exit_anim = 1862336513;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int operation_recharge_package_horizontal_margin = 1862402048;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int img_home_gife = 1862467584;
        public static final int operation_bg_sign_rewards = 1862467585;
        public static final int operation_count_down_filed = 1862467586;
        public static final int operation_first_charge_package_bg = 1862467587;
        public static final int operation_gold_coin_ic = 1862467588;
        public static final int operation_had_signed_in_tick_ic = 1862467589;
        public static final int operation_ic_sign_check = 1862467590;
        public static final int operation_new_comer_package_bar_ic = 1862467591;
        public static final int operation_new_comer_package_btn_bg = 1862467592;
        public static final int operation_new_comer_package_dialog_bg = 1862467593;
        public static final int operation_new_comer_package_item_bg = 1862467594;
        public static final int operation_new_comer_top_gift_ic = 1862467595;
        public static final int operation_no_today_sign_in_badge_ic = 1862467596;
        public static final int operation_recharge_package_bg_end_ic = 1862467597;
        public static final int operation_recharge_package_bg_frame_ic = 1862467598;
        public static final int operation_recharge_package_bg_start_ic = 1862467599;
        public static final int operation_recharge_package_header_ic = 1862467600;
        public static final int operation_recharge_package_item_bg = 1862467601;
        public static final int operation_recharge_package_tip_ic = 1862467602;
        public static final int operation_recharge_package_title_ic = 1862467603;
        public static final int operation_reward_mask_bg = 1862467604;
        public static final int operation_reward_no_today_sign_in_bg = 1862467605;
        public static final int operation_reward_num_mask_bg = 1862467606;
        public static final int operation_reward_today_sign_in_bg = 1862467607;
        public static final int operation_sign_in_bg_ribbon = 1862467608;
        public static final int operation_sign_in_btn_bg = 1862467609;
        public static final int operation_sign_in_content_bg = 1862467610;
        public static final int operation_sign_in_dialog_bg = 1862467611;
        public static final int operation_sign_in_entry = 1862467612;
        public static final int operation_sign_in_reward_bg = 1862467613;
        public static final int operation_sign_in_reward_get_reward_bg = 1862467614;
        public static final int operation_sign_in_reward_num_bg = 1862467615;
        public static final int operation_sign_in_reward_red_dot = 1862467616;
        public static final int operation_sign_in_reward_top_ic = 1862467617;
        public static final int operation_sign_in_treasure_box = 1862467618;
        public static final int operation_today_sign_in_badge_ic = 1862467619;
        public static final int recharge_ic_coin_filled = 1862467620;
    }

    public static final class id {
        private id() {
        }

        public static final int award_expire_time = 1862533120;
        public static final int award_icon = 1862533121;
        public static final int award_value_coins = 1862533122;
        public static final int btn_close = 1862533123;
        public static final int btn_come_to_chat = 1862533124;
        public static final int btn_sign_in = 1862533125;
        public static final int cl_content = 1862533126;
        public static final int cl_receive_content = 1862533127;
        public static final int cl_reward_item = 1862533128;
        public static final int claim_btn = 1862533129;
        public static final int close_btn = 1862533130;
        public static final int coin_cl = 1862533131;
        public static final int coin_iv = 1862533132;
        public static final int coin_tv = 1862533133;
        public static final int content_cl = 1862533134;
        public static final int end_bg_icon = 1862533135;
        public static final int frame_icon = 1862533136;
        public static final int header_icon = 1862533137;
        public static final int iv_badge = 1862533138;
        public static final int iv_had_signed_in_tick = 1862533139;
        public static final int iv_icon = 1862533140;
        public static final int iv_reward = 1862533141;
        public static final int iv_sign_in = 1862533142;
        public static final int iv_top = 1862533143;
        public static final int package_count_down = 1862533144;
        public static final int purchase_btn = 1862533145;
        public static final int recharge_tip = 1862533146;
        public static final int recharge_tip_end_icon = 1862533147;
        public static final int recharge_tip_start_icon = 1862533148;
        public static final int regard_cl = 1862533149;
        public static final int reward_iv = 1862533150;
        public static final int reward_mask_cl = 1862533151;
        public static final int reward_num_mask_cl = 1862533152;
        public static final int reward_num_tv = 1862533153;
        public static final int ribbon_iv = 1862533154;
        public static final int rules = 1862533155;
        public static final int rules_tip = 1862533156;
        public static final int rules_tip_end_icon = 1862533157;
        public static final int rules_tip_start_icon = 1862533158;
        public static final int rv_package = 1862533159;
        public static final int rv_reward = 1862533160;
        public static final int scroll_content = 1862533161;
        public static final int scroll_view = 1862533162;
        public static final int sign_in_btn = 1862533163;
        public static final int sign_in_check_iv = 1862533164;
        public static final int sign_in_content = 1862533165;
        public static final int sign_in_dot_view = 1862533166;
        public static final int sign_in_title = 1862533167;
        public static final int start_bg_icon = 1862533168;
        public static final int svga_gift = 1862533169;
        public static final int svga_recharge = 1862533170;
        public static final int svga_reward = 1862533171;
        public static final int title_cl = 1862533172;
        public static final int title_icon = 1862533173;
        public static final int tv_content = 1862533174;
        public static final int tv_count_down = 1862533175;
        public static final int tv_count_down_hour = 1862533176;
        public static final int tv_count_down_minute = 1862533177;
        public static final int tv_count_down_second = 1862533178;
        public static final int tv_count_down_separate_1 = 1862533179;
        public static final int tv_count_down_separate_2 = 1862533180;
        public static final int tv_day_num = 1862533181;
        public static final int tv_duration = 1862533182;
        public static final int tv_reward_desc = 1862533183;
        public static final int tv_reward_get = 1862533184;
        public static final int tv_reward_receive_tomorrow = 1862533185;
        public static final int tv_sub_title = 1862533186;
        public static final int tv_title = 1862533187;
    }

    public static final class layout {
        private layout() {
        }

        public static final int operation_fragment_new_comer_package = 1862598656;
        public static final int operation_fragment_recharge_package = 1862598657;
        public static final int operation_fragment_sign_in = 1862598658;
        public static final int operation_fragment_sign_in_entry = 1862598659;
        public static final int operation_fragment_sign_in_reward = 1862598660;
        public static final int operation_item_new_comer_package = 1862598661;
        public static final int operation_item_sign_in_reward = 1862598662;
        public static final int operation_layout_recharge_package_count_down = 1862598663;
        public static final int operation_layout_recharge_package_item = 1862598664;
    }

    public static final class string {
        private string() {
        }

        public static final int name = 1862664192;
        public static final int operation_click_to_claim = 1862664193;
        public static final int operation_count_down = 1862664194;
        public static final int operation_daily_reward = 1862664195;
        public static final int operation_more_rules = 1862664196;
        public static final int operation_new_comer_package = 1862664197;
        public static final int operation_new_comer_package_come_to_chat = 1862664198;
        public static final int operation_new_comer_package_have_been_issued = 1862664199;
        public static final int operation_receive_reward_tomorrow = 1862664200;
        public static final int operation_recharge_count_down_separate = 1862664201;
        public static final int operation_recharge_package_charge_tip = 1862664202;
        public static final int operation_recharge_purchase = 1862664203;
        public static final int operation_rules = 1862664204;
        public static final int operation_sign_in = 1862664205;
        public static final int operation_sign_in_7_day = 1862664206;
        public static final int operation_sign_in_annual_gala = 1862664207;
        public static final int operation_sign_in_content = 1862664208;
        public static final int operation_sign_in_success = 1862664209;
        public static final int operation_sign_in_title = 1862664210;
        public static final int operation_sign_reward_desc = 1862664211;
        public static final int operation_sign_reward_num = 1862664212;
        public static final int operation_sign_reward_surprise = 1862664213;
        public static final int recharge_content = 1862664214;
        public static final int recharge_pick_up = 1862664215;
        public static final int recharge_title = 1862664216;
    }

    public static final class style {
        private style() {
        }

        public static final int SignInDialogAnim = 1862729728;
    }
}
