package com.calviren.misu.rank;

public final class R {
    private R() {
    }

    public static final class drawable {

        public static final int icon_diamond_ic = 0x74010000;

        public static final int rank_arc_bg = 0x74010001;

        public static final int rank_calendar_ic = 0x74010002;

        public static final int rank_calender_ic = 0x74010003;

        public static final int rank_coin_ic = 0x74010004;

        public static final int rank_diamond_ic = 0x74010005;

        public static final int rank_global_avatar_1_bg = 0x74010006;

        public static final int rank_global_avatar_2_bg = 0x74010007;

        public static final int rank_global_avatar_3_bg = 0x74010008;

        public static final int rank_in_room_wave = 0x74010009;

        public static final int rank_ksa_avatar_1_bg = 0x7401000a;

        public static final int rank_ksa_avatar_2_bg = 0x7401000b;

        public static final int rank_ksa_avatar_3_bg = 0x7401000c;

        public static final int rank_live_ic = 0x7401000d;

        public static final int rank_room_faq_ic = 0x7401000e;

        public static final int rank_room_tab_bg = 0x7401000f;

        public static final int rank_top_gift_avatar_holder_ic = 0x74010010;

        public static final int rank_top_gift_bg = 0x74010011;

        public static final int rank_top_gift_bg_1 = 0x74010012;

        public static final int rank_top_party_avatar_holder_ic = 0x74010013;

        public static final int rank_top_party_bg = 0x74010014;

        public static final int rank_top_party_bg_1 = 0x74010015;

        public static final int rank_top_star_avatar_holder_ic = 0x74010016;

        public static final int rank_top_star_bg = 0x74010017;

        public static final int rank_top_star_bg_1 = 0x74010018;

        public static final int room_rank_avarta_frame_no_1_ic = 0x74010019;

        public static final int room_rank_avarta_frame_no_2_ic = 0x7401001a;

        public static final int room_rank_avarta_frame_no_3_ic = 0x7401001b;

        public static final int room_rank_bottom_bg = 0x7401001c;

        public static final int room_rank_gifter_bg = 0x7401001d;

        public static final int room_rank_no_1_ic = 0x7401001e;

        public static final int room_rank_panel_bg = 0x7401001f;

        public static final int room_rank_star_bg = 0x74010020;

        private drawable() {
        }
    }

    public static final class id {

        public static final int app_bar_layout = 0x74020000;

        public static final int btn_confirm = 0x74020001;

        public static final int common_tab_layout = 0x74020002;

        public static final int empty_error_view = 0x74020003;

        public static final int iv_avatar = 0x74020004;

        public static final int iv_avatar_1 = 0x74020005;

        public static final int iv_avatar_2 = 0x74020006;

        public static final int iv_avatar_3 = 0x74020007;

        /**
         * Top3
         */
        public static final int iv_avatar_bg_1 = 0x74020008;

        public static final int iv_avatar_bg_2 = 0x74020009;

        public static final int iv_avatar_bg_3 = 0x7402000a;

        public static final int iv_avatar_frame = 0x7402000b;

        public static final int iv_coin_type = 0x7402000c;

        public static final int iv_faq = 0x7402000d;

        public static final int iv_gender = 0x7402000e;

        public static final int iv_item_coin_type = 0x7402000f;

        public static final int iv_live_mark = 0x74020010;

        public static final int iv_live_wave = 0x74020011;

        public static final int iv_national_flag = 0x74020012;

        public static final int iv_national_flag_1 = 0x74020013;

        public static final int iv_national_flag_2 = 0x74020014;

        public static final int iv_national_flag_3 = 0x74020015;

        public static final int iv_no_1 = 0x74020016;

        public static final int iv_top_bg = 0x74020017;

        public static final int l_rank_list = 0x74020018;

        public static final int layout_my_rank = 0x74020019;

        public static final int layout_rank_item = 0x7402001a;

        public static final int layout_top_three = 0x7402001b;

        public static final int live_mark = 0x7402001c;

        public static final int live_mark_1 = 0x7402001d;

        public static final int live_mark_2 = 0x7402001e;

        public static final int live_mark_3 = 0x7402001f;

        public static final int rank_self = 0x74020020;

        public static final int refresh_layout = 0x74020021;

        public static final int room_rank_bg = 0x74020022;

        public static final int rv_rank_list = 0x74020023;

        public static final int tab_title = 0x74020024;

        public static final int tail_light_view = 0x74020025;

        public static final int time_tab_layout = 0x74020026;

        public static final int tl_tab = 0x74020027;

        public static final int top_bar = 0x74020028;

        public static final int top_tab_layout = 0x74020029;

        public static final int tv_coin_num = 0x7402002a;

        public static final int tv_item_coin_num = 0x7402002b;

        public static final int tv_name = 0x7402002c;

        public static final int tv_name_no_1 = 0x7402002d;

        public static final int tv_nickname = 0x7402002e;

        public static final int tv_nickname_1 = 0x7402002f;

        public static final int tv_nickname_2 = 0x74020030;

        public static final int tv_nickname_3 = 0x74020031;

        public static final int tv_rank = 0x74020032;

        public static final int tv_rank_score = 0x74020033;

        public static final int tv_value = 0x74020034;

        public static final int tv_value_1 = 0x74020035;

        public static final int tv_value_2 = 0x74020036;

        public static final int tv_value_3 = 0x74020037;

        public static final int type_tab_layout = 0x74020038;

        public static final int v_line = 0x74020039;

        public static final int vp_content = 0x7402003a;

        public static final int vp_rank = 0x7402003b;

        public static final int vp_room_rank = 0x7402003c;

        public static final int wheel_day = 0x7402003d;

        public static final int wheel_month = 0x7402003e;

        public static final int wheel_year = 0x7402003f;

        private id() {
        }
    }

    public static final class layout {

        public static final int fragment_rank_room_list = 0x74030000;

        public static final int fragment_rank_room_top = 0x74030001;

        /**
         * 日榜，周榜、时段展示
         */
        public static final int layout_rank_room_list = 0x74030002;

        /**
         * 当前用户排名信息
         */
        public static final int layout_rank_room_self = 0x74030003;

        public static final int rank_activity_rank = 0x74030004;

        /**
         * 支持多布局的排位列表
         */
        public static final int rank_fragment_rank_list = 0x74030005;

        public static final int rank_fragment_room_rank = 0x74030006;

        public static final int rank_fragment_wheel_date_picker = 0x74030007;

        public static final int rank_item_rank = 0x74030008;

        public static final int rank_item_room_rank_tab = 0x74030009;

        public static final int rank_layout_rank_live_mark = 0x7403000a;

        /**
         * Top 3
         */
        public static final int rank_layout_top_three = 0x7403000b;

        public static final int rank_rank_list_error_empty = 0x7403000c;

        public static final int rank_tab_rank_area = 0x7403000d;

        public static final int rank_tab_rank_time = 0x7403000e;

        public static final int rank_tab_rank_type = 0x7403000f;

        private layout() {
        }
    }

    public static final class string {

        public static final int name = 0x74040000;

        public static final int rank_daily_capital_first = 0x74040001;

        public static final int rank_global_capital_first = 0x74040002;

        public static final int rank_ksa_capital = 0x74040003;

        public static final int rank_monthly_capital_first = 0x74040004;

        public static final int rank_no_ranking = 0x74040005;

        public static final int rank_room_rank_tab_daily = 0x74040006;

        public static final int rank_room_rank_tab_weekly = 0x74040007;

        public static final int rank_room_rank_title = 0x74040008;

        public static final int rank_switch_to_the_list_date = 0x74040009;

        public static final int rank_title = 0x7404000a;

        /**
         * 榜单中暂无礼物贡献者人数
         */
        public static final int rank_top_gifter_list_empty = 0x7404000b;

        public static final int rank_top_gifters = 0x7404000c;

        public static final int rank_top_party = 0x7404000d;

        /**
         * 主播榜暂无派对活动
         */
        public static final int rank_top_party_list_empty = 0x7404000e;

        public static final int rank_top_star = 0x7404000f;

        /**
         * 主播榜暂无主播上榜
         */
        public static final int rank_top_star_list_empty = 0x74040010;

        public static final int rank_weekly_capital_first = 0x74040011;

        /**
         * 榜单暂无人上榜
         */
        public static final int room_rank_empty = 0x74040012;

        public static final int room_rank_rules = 0x74040013;

        private string() {
        }
    }
}
