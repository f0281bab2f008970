package com.calviren.misu.party;

public final class R {
    private R() {
    }

    public static final class dimen {

        /**
         * 封面列表 Space 宽度
         */
        public static final int party_cover_list_item_space = 0x67010000;

        /**
         * 封面列表横向内边距
         */
        public static final int party_cover_list_padding_horizontal = 0x67010001;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int party_add_cover_bg = 0x67020000;

        public static final int party_add_cover_ic = 0x67020001;

        public static final int party_audit_no_pass_bg = 0x67020002;

        public static final int party_bottom_button_bg = 0x67020003;

        public static final int party_clock_ic = 0x67020004;

        public static final int party_close_btn_bg = 0x67020005;

        public static final int party_close_ic = 0x67020006;

        public static final int party_cover_select_bg = 0x67020007;

        public static final int party_create_button_bg = 0x67020008;

        public static final int party_delect_cover_ic = 0x67020009;

        public static final int party_edit_bg = 0x6702000a;

        public static final int party_edit_ic = 0x6702000b;

        public static final int party_has_sub_icon_bg = 0x6702000c;

        public static final int party_notify_no_select_ic = 0x6702000d;

        public static final int party_notify_selected_ic = 0x6702000e;

        public static final int party_op_join_ic = 0x6702000f;

        public static final int party_op_subscribe_ic = 0x67020010;

        public static final int party_operation_bottom_bg = 0x67020011;

        public static final int party_operation_btn_bg = 0x67020012;

        public static final int party_remind_edit_bg = 0x67020013;

        public static final int party_remind_ic = 0x67020014;

        public static final int party_reward_small_ic = 0x67020015;

        public static final int party_selected_cover_ic = 0x67020016;

        public static final int party_share_ic = 0x67020017;

        public static final int party_subscriber_num_left_ic = 0x67020018;

        public static final int party_under_review_bg = 0x67020019;

        public static final int party_view_bg = 0x6702001a;

        private drawable() {
        }
    }

    public static final class id {

        public static final int banner = 0x67030000;

        /**
         * 底部操作布局
         */
        public static final int bottom_op_layout = 0x67030001;

        public static final int btn_cancel = 0x67030002;

        public static final int btn_close = 0x67030003;

        public static final int btn_confirm = 0x67030004;

        public static final int btn_create = 0x67030005;

        public static final int btn_finish = 0x67030006;

        public static final int btn_next = 0x67030007;

        public static final int btn_notify_fans = 0x67030008;

        public static final int btn_operation = 0x67030009;

        public static final int btn_replace = 0x6703000a;

        public static final int btn_share = 0x6703000b;

        public static final int cl_activity_desc_title = 0x6703000c;

        public static final int cl_activity_theme_title = 0x6703000d;

        public static final int cl_activity_type_title = 0x6703000e;

        public static final int cl_bottom_button = 0x6703000f;

        /**
         * Button 父布局
         */
        public static final int cl_btns = 0x67030010;

        public static final int cl_create_tip = 0x67030011;

        public static final int cl_duration = 0x67030012;

        public static final int cl_has_subscribe = 0x67030013;

        public static final int cl_no_start = 0x67030014;

        public static final int cl_only_edit_once = 0x67030015;

        public static final int cl_party = 0x67030016;

        public static final int cl_select_banner = 0x67030017;

        public static final int cl_start_time = 0x67030018;

        public static final int cl_started = 0x67030019;

        public static final int close_cl = 0x6703001a;

        public static final int duration_title = 0x6703001b;

        public static final int empty_error_view = 0x6703001c;

        /**
         * 派对描述
         */
        public static final int et_activity_desc = 0x6703001d;

        /**
         * 派对主题
         */
        public static final int et_activity_theme = 0x6703001e;

        public static final int fl_activity_type = 0x6703001f;

        public static final int frame = 0x67030020;

        public static final int iv_add = 0x67030021;

        public static final int iv_avatar = 0x67030022;

        public static final int iv_banner = 0x67030023;

        public static final int iv_clock = 0x67030024;

        public static final int iv_cover = 0x67030025;

        public static final int iv_creator_avatar = 0x67030026;

        public static final int iv_duration_right_arrow = 0x67030027;

        /**
         * 等级
         */
        public static final int iv_exp = 0x67030028;

        /**
         * 性别
         */
        public static final int iv_gender = 0x67030029;

        public static final int iv_has_subscribe = 0x6703002a;

        public static final int iv_member_avatar = 0x6703002b;

        public static final int iv_party_bg = 0x6703002c;

        public static final int iv_remind = 0x6703002d;

        public static final int iv_start_time_right_arrow = 0x6703002e;

        public static final int iv_status = 0x6703002f;

        public static final int iv_sub = 0x67030030;

        public static final int iv_verified = 0x67030031;

        /**
         * 波浪动画
         */
        public static final int iv_wave = 0x67030032;

        public static final int key_album = 0x67030033;

        public static final int key_banner_size = 0x67030034;

        public static final int level_view = 0x67030035;

        public static final int line1 = 0x67030036;

        public static final int line2 = 0x67030037;

        public static final int line3 = 0x67030038;

        public static final int line4 = 0x67030039;

        public static final int mask_view = 0x6703003a;

        public static final int party_view = 0x6703003b;

        public static final int refresh_layout = 0x6703003c;

        public static final int rv_cover = 0x6703003d;

        public static final int rv_detail = 0x6703003e;

        public static final int rv_party = 0x6703003f;

        public static final int share_cl = 0x67030040;

        /**
         * 开始时间
         */
        public static final int start_time_title = 0x67030041;

        public static final int tab_layout = 0x67030042;

        /**
         * 标签 layout
         */
        public static final int tags_layout = 0x67030043;

        public static final int top_bar = 0x67030044;

        public static final int tv_activity_desc_title = 0x67030045;

        public static final int tv_activity_theme_title = 0x67030046;

        public static final int tv_activity_type_title = 0x67030047;

        public static final int tv_age_sex = 0x67030048;

        public static final int tv_banner_upload_status = 0x67030049;

        public static final int tv_banner_upload_title = 0x6703004a;

        public static final int tv_create_tip = 0x6703004b;

        /**
         * 创建者 id
         */
        public static final int tv_creator_id = 0x6703004c;

        public static final int tv_creator_name = 0x6703004d;

        public static final int tv_duration = 0x6703004e;

        public static final int tv_edit_desc_num = 0x6703004f;

        public static final int tv_edit_theme_num = 0x67030050;

        public static final int tv_name = 0x67030051;

        /**
         * num 人数 or 排名
         */
        public static final int tv_num = 0x67030052;

        /**
         * 在线人数
         */
        public static final int tv_online_member = 0x67030053;

        public static final int tv_party_desc = 0x67030054;

        public static final int tv_party_desc_title = 0x67030055;

        public static final int tv_party_theme = 0x67030056;

        public static final int tv_party_title = 0x67030057;

        public static final int tv_review_status = 0x67030058;

        public static final int tv_select_party_cover_title = 0x67030059;

        public static final int tv_share = 0x6703005a;

        public static final int tv_start_count_down = 0x6703005b;

        public static final int tv_start_time = 0x6703005c;

        /**
         * 活动关注数
         */
        public static final int tv_sub_num = 0x6703005d;

        public static final int view_divider = 0x6703005e;

        public static final int view_page = 0x6703005f;

        public static final int view_space = 0x67030060;

        public static final int wheel_day = 0x67030061;

        public static final int wheel_duration = 0x67030062;

        public static final int wheel_hour = 0x67030063;

        public static final int wheel_minute = 0x67030064;

        private id() {
        }
    }

    public static final class layout {

        public static final int party_activity_edit_party = 0x67040000;

        public static final int party_activity_party_banner_preview = 0x67040001;

        public static final int party_activity_party_detail = 0x67040002;

        public static final int party_activity_party_square = 0x67040003;

        public static final int party_activity_select_party_cover = 0x67040004;

        /**
         * 选择派对时长
         */
        public static final int party_dialog_select_duration = 0x67040005;

        /**
         * 选择开始时间
         */
        public static final int party_dialog_select_start_time = 0x67040006;

        public static final int party_fragment_party_square = 0x67040007;

        /**
         * 派对关注列表
         */
        public static final int party_fragment_subscription_party = 0x67040008;

        /**
         * 横向排列场派对view
         */
        public static final int party_item_horizontal_party_view = 0x67040009;

        /**
         * 添加封面
         */
        public static final int party_item_party_add_cover = 0x6704000a;

        /**
         * 选择封面列表 item view
         */
        public static final int party_item_party_cover = 0x6704000b;

        /**
         * 派对描述 item view
         */
        public static final int party_item_party_desc = 0x6704000c;

        public static final int party_item_party_detail_status = 0x6704000d;

        public static final int party_item_party_error_empty = 0x6704000e;

        public static final int party_item_party_footer = 0x6704000f;

        /**
         * 派对关注者
         */
        public static final int party_item_party_subscriber = 0x67040010;

        /**
         * 派对标题
         */
        public static final int party_item_party_title = 0x67040011;

        public static final int party_item_party_view = 0x67040012;

        /**
         * 经验等级
         */
        public static final int party_layout_exp_num = 0x67040013;

        public static final int party_layout_item_party_member = 0x67040014;

        /**
         * 横向排列的派对列表
         */
        public static final int party_layout_party_square_horizontal = 0x67040015;

        public static final int party_layout_party_view = 0x67040016;

        private layout() {
        }
    }

    public static final class string {

        public static final int name = 0x67050000;

        /**
         * 活动描述
         */
        public static final int party_activity_desc = 0x67050001;

        public static final int party_activity_desc_default = 0x67050002;

        /**
         * 活动描述输入框提示
         */
        public static final int party_activity_desc_hint = 0x67050003;

        public static final int party_activity_desc_num = 0x67050004;

        public static final int party_activity_detail = 0x67050005;

        /**
         * 活动时长
         */
        public static final int party_activity_duration = 0x67050006;

        public static final int party_activity_edit_only_once = 0x67050007;

        /**
         * 派对无关注
         */
        public static final int party_activity_no_sub = 0x67050008;

        /**
         * 派对奖励
         */
        public static final int party_activity_reward_title = 0x67050009;

        /**
         * 开始时间选择之前时间
         */
        public static final int party_activity_select_past_time = 0x6705000a;

        public static final int party_activity_start_at = 0x6705000b;

        /**
         * 距活动开始还有
         */
        public static final int party_activity_start_desc = 0x6705000c;

        public static final int party_activity_start_later = 0x6705000d;

        /**
         * 活动开始时间
         */
        public static final int party_activity_start_time = 0x6705000e;

        /**
         * 活动主题
         */
        public static final int party_activity_theme = 0x6705000f;

        /**
         * 活动主题输入框提示
         */
        public static final int party_activity_theme_hint = 0x67050010;

        public static final int party_activity_theme_num = 0x67050011;

        /**
         * 活动类型
         */
        public static final int party_activity_type = 0x67050012;

        /**
         * 上传相册
         */
        public static final int party_album = 0x67050013;

        /**
         * 申请活动未通过原因
         */
        public static final int party_audit_not_passed = 0x67050014;

        /**
         * 前往上传
         */
        public static final int party_banner_go_upload = 0x67050015;

        /**
         * banner size
         */
        public static final int party_banner_size = 0x67050016;

        public static final int party_banner_uploaded = 0x67050017;

        public static final int party_click_to_select = 0x67050018;

        /**
         * 确认关闭派对
         */
        public static final int party_confirm_close_party_msg = 0x67050019;

        /**
         * 创建
         */
        public static final int party_create = 0x6705001a;

        /**
         * 创建活动次数限制
         */
        public static final int party_create_activity_limit = 0x6705001b;

        public static final int party_create_activity_submit_review_msg = 0x6705001c;

        /**
         * 编辑活动
         */
        public static final int party_edit_activity_title = 0x6705001d;

        /**
         * 已关注
         */
        public static final int party_has_sub = 0x6705001e;

        public static final int party_join = 0x6705001f;

        public static final int party_level_up = 0x67050020;

        /**
         * 我的派对
         */
        public static final int party_my_activity = 0x67050021;

        /**
         * 内容未变更
         */
        public static final int party_nothing_changed = 0x67050022;

        /**
         * 通知粉丝
         */
        public static final int party_notify_fans = 0x67050023;

        /**
         * 派对封面
         */
        public static final int party_select_cover = 0x67050024;

        /**
         * 选择的时间重复
         */
        public static final int party_select_create_time_repeat = 0x67050025;

        public static final int party_share_desc = 0x67050026;

        /**
         * 派对广场
         */
        public static final int party_square = 0x67050027;

        /**
         * 关注
         */
        public static final int party_subscribe = 0x67050028;

        /**
         * 派对关注
         */
        public static final int party_subscription = 0x67050029;

        /**
         * N 分钟后开始
         */
        public static final int party_to_start = 0x6705002a;

        /**
         * 审核中
         */
        public static final int party_under_review = 0x6705002b;

        public static final int party_undergoing = 0x6705002c;

        /**
         * 上传 banner
         */
        public static final int party_upload_banner = 0x6705002d;

        private string() {
        }
    }
}
