package com.calviren.misu.game;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int game_grab_red_packet_dialog_enter_anim=0x73010000;
        public static final int game_grab_red_packet_dialog_exit_anim=0x73010001;
        public static final int game_roulette_winner_dialog_enter_anim=0x73010002;
        public static final int game_roulette_winner_dialog_exit_anim=0x73010003;
    }

    public static final class dimen {
        private dimen() {}

        public static final int game_roulette_progress_fire_width=0x73020000;
        public static final int game_roulette_progress_margin_start=0x73020001;
        public static final int game_roulette_win_rate_cl_hide_translate_y=0x73020002;
    }

    public static final class drawable {
        private drawable() {}

        public static final int game_best_lucky_ic=0x73030000;
        public static final int game_check_status_arrow=0x73030001;
        public static final int game_close_packet_btn_bg=0x73030002;
        public static final int game_record_bg=0x73030003;
        public static final int game_red_packet_city_bg=0x73030004;
        public static final int game_red_packet_dialog_banner_ic=0x73030005;
        public static final int game_red_packet_grab_complete_bg=0x73030006;
        public static final int game_red_packet_result_top_bg=0x73030007;
        public static final int game_red_packet_select_btn_bg=0x73030008;
        public static final int game_red_packet_select_text_col=0x73030009;
        public static final int game_red_packet_send_btn_bg=0x7303000A;
        public static final int game_red_packet_send_content_bg=0x7303000B;
        public static final int game_red_packet_send_dialog_bg=0x7303000C;
        public static final int game_red_packet_small_ic=0x7303000D;
        public static final int game_roulette_add_bet_banner_bg=0x7303000E;
        public static final int game_roulette_bet_btn_bg=0x7303000F;
        public static final int game_roulette_bet_btn_disable_bg=0x73030010;
        public static final int game_roulette_bet_btn_enable_bg=0x73030011;
        public static final int game_roulette_bet_btn_pressed_bg=0x73030012;
        public static final int game_roulette_center_indicator_ic=0x73030013;
        public static final int game_roulette_coin_ic=0x73030014;
        public static final int game_roulette_dialog_bg=0x73030015;
        public static final int game_roulette_dialog_close_ic=0x73030016;
        public static final int game_roulette_dialog_title=0x73030017;
        public static final int game_roulette_indicator_default_text_ic=0x73030018;
        public static final int game_roulette_panel_bg=0x73030019;
        public static final int game_roulette_panel_light_1=0x7303001A;
        public static final int game_roulette_panel_light_2=0x7303001B;
        public static final int game_roulette_people_ic=0x7303001C;
        public static final int game_roulette_progress_win_rate_progress_color=0x7303001D;
        public static final int game_roulette_rules_content_bg=0x7303001E;
        public static final int game_roulette_win_rate_bg=0x7303001F;
        public static final int game_roulette_win_rate_progress=0x73030020;
        public static final int game_roulette_win_rate_progress_bg=0x73030021;
    }

    public static final class id {
        private id() {}

        public static final int avatar_winner=0x73040000;
        public static final int back_click_area=0x73040001;
        public static final int bet_btn_layout=0x73040002;
        public static final int btn_bet_1=0x73040003;
        public static final int btn_bet_2=0x73040004;
        public static final int btn_bet_3=0x73040005;
        public static final int btn_bet_4=0x73040006;
        public static final int btn_close=0x73040007;
        public static final int btn_collapse=0x73040008;
        public static final int btn_open=0x73040009;
        public static final int btn_rules=0x7304000A;
        public static final int btn_select=0x7304000B;
        public static final int cl_content=0x7304000C;
        public static final int cl_grab_complete_content=0x7304000D;
        public static final int cl_grab_content=0x7304000E;
        public static final int cl_indicator=0x7304000F;
        public static final int cl_progress=0x73040010;
        public static final int cl_refund=0x73040011;
        public static final int cl_roulette_content=0x73040012;
        public static final int cl_roulette_panel=0x73040013;
        public static final int cl_rules=0x73040014;
        public static final int cl_send_content=0x73040015;
        public static final int cl_title=0x73040016;
        public static final int empty_error_view=0x73040017;
        public static final int fl_coins=0x73040018;
        public static final int fl_people=0x73040019;
        public static final int fl_roulette_add_bet=0x7304001A;
        public static final int iv_arrow=0x7304001B;
        public static final int iv_avatar=0x7304001C;
        public static final int iv_banner=0x7304001D;
        public static final int iv_coin=0x7304001E;
        public static final int iv_grab_coin=0x7304001F;
        public static final int iv_grab_complete_bg=0x73040020;
        public static final int iv_refund_coin=0x73040021;
        public static final int iv_roulette_indicator=0x73040022;
        public static final int iv_roulette_light1=0x73040023;
        public static final int iv_roulette_light2=0x73040024;
        public static final int iv_roulette_title=0x73040025;
        public static final int iv_sender_avatar=0x73040026;
        public static final int iv_top_bg=0x73040027;
        public static final int iv_top_city_bg=0x73040028;
        public static final int line_1=0x73040029;
        public static final int ll_jackpot=0x7304002A;
        public static final int ll_receive_num=0x7304002B;
        public static final int panel_mask=0x7304002C;
        public static final int progress_bar=0x7304002D;
        public static final int roulette_view=0x7304002E;
        public static final int rv_history=0x7304002F;
        public static final int rv_record=0x73040030;
        public static final int sr_rules=0x73040031;
        public static final int svga_bg=0x73040032;
        public static final int svga_progress_fire=0x73040033;
        public static final int svga_title=0x73040034;
        public static final int svga_weed_out_avatar=0x73040035;
        public static final int svga_win=0x73040036;
        public static final int top_bar=0x73040037;
        public static final int tv_best_lucky=0x73040038;
        public static final int tv_bet_time=0x73040039;
        public static final int tv_center_count_down=0x7304003A;
        public static final int tv_check_status=0x7304003B;
        public static final int tv_choose_bet_amount=0x7304003C;
        public static final int tv_coin=0x7304003D;
        public static final int tv_coins=0x7304003E;
        public static final int tv_default_roulette_indicator=0x7304003F;
        public static final int tv_finish_check_status=0x73040040;
        public static final int tv_finish_desc=0x73040041;
        public static final int tv_grab_detail=0x73040042;
        public static final int tv_grab_num=0x73040043;
        public static final int tv_jackpot_num=0x73040044;
        public static final int tv_joined_people=0x73040045;
        public static final int tv_name=0x73040046;
        public static final int tv_people_num=0x73040047;
        public static final int tv_record=0x73040048;
        public static final int tv_red_packet_from=0x73040049;
        public static final int tv_refund_coin=0x7304004A;
        public static final int tv_refund_title=0x7304004B;
        public static final int tv_roulette_indicator=0x7304004C;
        public static final int tv_rules=0x7304004D;
        public static final int tv_send=0x7304004E;
        public static final int tv_send_desc=0x7304004F;
        public static final int tv_time=0x73040050;
        public static final int tv_title=0x73040051;
        public static final int tv_un_receive_desc=0x73040052;
        public static final int tv_win_coin=0x73040053;
        public static final int tv_win_rate=0x73040054;
        public static final int view_receive_complete_space=0x73040055;
        public static final int view_top_space=0x73040056;
        public static final int weed_out_avatar=0x73040057;
        public static final int weed_out_layout=0x73040058;
        public static final int weed_out_tv=0x73040059;
        public static final int win_rate_avatar=0x7304005A;
        public static final int win_rate_layout=0x7304005B;
        public static final int win_rate_progress=0x7304005C;
    }

    public static final class layout {
        private layout() {}

        public static final int game_activity_red_packet_grab_result=0x73050000;
        public static final int game_activity_red_packet_history=0x73050001;
        public static final int game_dialog_grab_red_packet=0x73050002;
        public static final int game_dialog_roulette=0x73050003;
        public static final int game_dialog_roulette_rule=0x73050004;
        public static final int game_dialog_roulette_winner=0x73050005;
        public static final int game_dialog_send_red_packet=0x73050006;
        public static final int game_layout_add_bet_textview=0x73050007;
        public static final int game_layout_red_packet_bottom=0x73050008;
        public static final int game_layout_red_packet_history_item=0x73050009;
        public static final int game_layout_red_packet_receive_item=0x7305000A;
        public static final int game_layout_red_packet_select_btn=0x7305000B;
        public static final int game_layout_roulette_bet_btn_list=0x7305000C;
        public static final int game_layout_roulette_win_rate_progress_bar=0x7305000D;
        public static final int game_layout_roulette_winner=0x7305000E;
        public static final int game_layout_weed_out_result=0x7305000F;
        public static final int game_layout_win_rate=0x73050010;
    }

    public static final class string {
        private string() {}

        public static final int game_best_lucky=0x73060000;
        public static final int game_check_status=0x73060001;
        public static final int game_grab_desc=0x73060002;
        public static final int game_number_of_people=0x73060003;
        public static final int game_open=0x73060004;
        public static final int game_red_packet_finished=0x73060005;
        public static final int game_red_packet_from=0x73060006;
        public static final int game_red_packet_record=0x73060007;
        public static final int game_red_packet_refund=0x73060008;
        public static final int game_red_packet_ungrabe=0x73060009;
        public static final int game_room_red_packet=0x7306000A;
        public static final int game_roulette_bet_time=0x7306000B;
        public static final int game_roulette_bet_tip=0x7306000C;
        public static final int game_roulette_choose_bet_amount=0x7306000D;
        public static final int game_roulette_click_bet_tip=0x7306000E;
        public static final int game_roulette_jackpot=0x7306000F;
        public static final int game_roulette_joined_people=0x73060010;
        public static final int game_roulette_lose=0x73060011;
        public static final int game_roulette_money_back_tip=0x73060012;
        public static final int game_roulette_win_rate=0x73060013;
        public static final int game_rules=0x73060014;
        public static final int game_rules_1=0x73060015;
        public static final int game_rules_2=0x73060016;
        public static final int game_rules_3=0x73060017;
        public static final int game_send_red_packet=0x73060018;
        public static final int name=0x73060019;
    }

    public static final class style {
        private style() {}

        public static final int GameGrabRedPacketDialogAnim=0x73070000;
        public static final int GameRouletteWinnerDialogAnim=0x73070001;
    }
}
