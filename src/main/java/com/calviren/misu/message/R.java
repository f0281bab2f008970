package com.calviren.misu.message;

public final class R {
  private R() {
  }

  public static final class color {
    public static final int color_A0A0A0 = 0x75010000;

    public static final int color_msg_pop_bg = 0x75010001;

    private color() {
    }
  }

  public static final class drawable {
    public static final int icon_ic_arrow_blue = 0x75020000;

    public static final int message_add_ic_brown = 0x75020001;

    public static final int message_bg_bottom_dialog = 0x75020002;

    public static final int message_bg_image_btn = 0x75020003;

    public static final int message_bg_msg_box = 0x75020004;

    public static final int message_bg_msg_box_official = 0x75020005;

    public static final int message_btn_profile = 0x75020006;

    public static final int message_btn_say_hi = 0x75020007;

    public static final int message_btn_send_selector = 0x75020008;

    public static final int message_bubble_arrow_ic = 0x75020009;

    public static final int message_bubble_arrow_mine_ic = 0x7502000a;

    public static final int message_date_ic = 0x7502000b;

    public static final int message_event_bg = 0x7502000c;

    public static final int message_event_coming_bg = 0x7502000d;

    public static final int message_event_ended_bg = 0x7502000e;

    public static final int message_event_now_bg = 0x7502000f;

    public static final int message_event_view_bg = 0x75020010;

    public static final int message_fce54d_radius_12_bg = 0x75020011;

    public static final int message_follow_ic = 0x75020012;

    public static final int message_follow_ic_selector = 0x75020013;

    public static final int message_followed_ic = 0x75020014;

    public static final int message_gift_item_bg = 0x75020015;

    public static final int message_ic_close_gray = 0x75020016;

    public static final int message_icon_cleanup = 0x75020017;

    public static final int message_icon_events = 0x75020018;

    public static final int message_icon_gift = 0x75020019;

    public static final int message_icon_ic_msg = 0x7502001a;

    public static final int message_icon_ic_msg_wired = 0x7502001b;

    public static final int message_icon_in_room = 0x7502001c;

    public static final int message_icon_misu = 0x7502001d;

    public static final int message_icon_more = 0x7502001e;

    public static final int message_icon_msg_box = 0x7502001f;

    public static final int message_icon_notification = 0x75020020;

    public static final int message_icon_visitors = 0x75020021;

    public static final int message_input_cursor = 0x75020022;

    public static final int message_item_profile_avatar_mask_ic = 0x75020023;

    public static final int message_item_profile_bg = 0x75020024;

    public static final int message_item_profile_end_ic = 0x75020025;

    public static final int message_item_profile_room_wave = 0x75020026;

    public static final int message_item_profile_start_ic = 0x75020027;

    public static final int message_item_profile_tags_layout_bg = 0x75020028;

    public static final int message_item_profile_view_home_arrow_ic = 0x75020029;

    public static final int message_item_profile_view_home_bg = 0x7502002a;

    public static final int message_item_visitor_follow_me = 0x7502002b;

    public static final int message_item_visitor_online = 0x7502002c;

    public static final int message_match_lightning_ic = 0x7502002d;

    public static final int message_official_ic = 0x7502002e;

    public static final int message_official_mark_ic = 0x7502002f;

    public static final int message_open_bg = 0x75020030;

    public static final int message_open_notification_bg = 0x75020031;

    public static final int message_open_notification_ic = 0x75020032;

    public static final int message_pop_arrow_ic = 0x75020033;

    public static final int message_send_failed_ic = 0x75020034;

    public static final int message_send_loading_drawable = 0x75020035;

    public static final int message_sending_ic = 0x75020036;

    public static final int message_transfer_coins_ic = 0x75020037;

    public static final int message_visitor_view_bg = 0x75020038;

    private drawable() {
    }
  }

  public static final class id {
    public static final int all_svga = 0x75030000;

    public static final int arrow_iv = 0x75030001;

    public static final int avatar_ic = 0x75030002;

    public static final int avatar_iv = 0x75030003;

    public static final int back_iv = 0x75030004;

    public static final int barrier = 0x75030005;

    public static final int bg = 0x75030006;

    public static final int blur_view = 0x75030007;

    public static final int bottom_layout = 0x75030008;

    public static final int btn_accept = 0x75030009;

    public static final int btn_check = 0x7503000a;

    public static final int btn_copy = 0x7503000b;

    public static final int btn_delete = 0x7503000c;

    public static final int btn_feedback = 0x7503000d;

    public static final int btn_follow = 0x7503000e;

    public static final int btn_open = 0x7503000f;

    public static final int btn_reject = 0x75030010;

    public static final int btn_say_hi = 0x75030011;

    public static final int btn_see_more = 0x75030012;

    public static final int btn_send = 0x75030013;

    public static final int chat_match_result = 0x75030014;

    public static final int chat_match_status = 0x75030015;

    public static final int chat_rule = 0x75030016;

    public static final int cl_events = 0x75030017;

    public static final int cl_follow_me = 0x75030018;

    public static final int cl_message_notification = 0x75030019;

    public static final int cl_misu = 0x7503001a;

    public static final int cl_name_area = 0x7503001b;

    public static final int cl_notification = 0x7503001c;

    public static final int cl_resolve = 0x7503001d;

    public static final int cl_title = 0x7503001e;

    public static final int cl_visitors = 0x7503001f;

    public static final int click_area_profile = 0x75030020;

    public static final int close_btn = 0x75030021;

    public static final int common_tab_layout = 0x75030022;

    public static final int container_layout = 0x75030023;

    public static final int content_layout = 0x75030024;

    public static final int empty_error_view = 0x75030025;

    public static final int et_msg = 0x75030026;

    public static final int female_icon = 0x75030027;

    public static final int female_text = 0x75030028;

    public static final int follow_me = 0x75030029;

    public static final int follow_wave = 0x7503002a;

    public static final int gender = 0x7503002b;

    public static final int icon = 0x7503002c;

    public static final int iv_arrow = 0x7503002d;

    public static final int iv_avatar = 0x7503002e;

    public static final int iv_chat = 0x7503002f;

    public static final int iv_clean_up = 0x75030030;

    public static final int iv_date = 0x75030031;

    public static final int iv_event_bg = 0x75030032;

    public static final int iv_family = 0x75030033;

    public static final int iv_follow = 0x75030034;

    public static final int iv_follow_wave = 0x75030035;

    public static final int iv_gender = 0x75030036;

    public static final int iv_gift = 0x75030037;

    public static final int iv_gift_icon = 0x75030038;

    public static final int iv_golden_icon = 0x75030039;

    public static final int iv_image = 0x7503003a;

    public static final int iv_in_room = 0x7503003b;

    public static final int iv_message_events = 0x7503003c;

    public static final int iv_message_misu = 0x7503003d;

    public static final int iv_message_notification = 0x7503003e;

    public static final int iv_message_visitors = 0x7503003f;

    public static final int iv_nation = 0x75030040;

    public static final int iv_notification_close = 0x75030041;

    public static final int iv_notification_ic = 0x75030042;

    public static final int iv_official_mark = 0x75030043;

    public static final int iv_sell_coins = 0x75030044;

    public static final int iv_tip_close = 0x75030045;

    public static final int iv_verified = 0x75030046;

    public static final int lav_in_room = 0x75030047;

    public static final int layout_chat_item = 0x75030048;

    public static final int layout_msg_content = 0x75030049;

    public static final int layout_msg_content_wrapper = 0x7503004a;

    public static final int left_bottom_spacer = 0x7503004b;

    public static final int left_bottom_svga = 0x7503004c;

    public static final int left_top_spacer = 0x7503004d;

    public static final int left_top_svga = 0x7503004e;

    public static final int line = 0x7503004f;

    public static final int line1 = 0x75030050;

    public static final int list_empty = 0x75030051;

    public static final int ll_follow_tip = 0x75030052;

    public static final int male_icon = 0x75030053;

    public static final int male_text = 0x75030054;

    public static final int mask_view = 0x75030055;

    public static final int match_btn = 0x75030056;

    public static final int match_failed_ic = 0x75030057;

    public static final int match_failed_layout = 0x75030058;

    public static final int match_people = 0x75030059;

    public static final int matching_avatar_iv = 0x7503005a;

    public static final int matching_svga = 0x7503005b;

    public static final int message_cl_root = 0x7503005c;

    public static final int more_iv = 0x7503005d;

    public static final int name = 0x7503005e;

    public static final int name_lc = 0x7503005f;

    public static final int net_error = 0x75030060;

    public static final int online = 0x75030061;

    public static final int online_avatar = 0x75030062;

    public static final int pb_msg_state = 0x75030063;

    public static final int recycler_view = 0x75030064;

    public static final int refresh_layout = 0x75030065;

    public static final int remain_times = 0x75030066;

    public static final int rematch_btn = 0x75030067;

    public static final int right_bottom_spacer = 0x75030068;

    public static final int right_bottom_svga = 0x75030069;

    public static final int right_top_spacer = 0x7503006a;

    public static final int right_top_svga = 0x7503006b;

    public static final int room_avatar_iv = 0x7503006c;

    public static final int room_id_tv = 0x7503006d;

    public static final int room_name_tv = 0x7503006e;

    public static final int rv_chat_list = 0x7503006f;

    public static final int rv_events = 0x75030070;

    public static final int rv_message_list = 0x75030071;

    public static final int rv_visitor = 0x75030072;

    public static final int sub_title = 0x75030073;

    public static final int svga_iv = 0x75030074;

    public static final int tags_layout = 0x75030075;

    public static final int tail_light_view = 0x75030076;

    public static final int text = 0x75030077;

    public static final int title = 0x75030078;

    public static final int title_tv = 0x75030079;

    public static final int top_bar = 0x7503007a;

    public static final int top_bar_layout = 0x7503007b;

    public static final int tv_btn = 0x7503007c;

    public static final int tv_clear = 0x7503007d;

    public static final int tv_content = 0x7503007e;

    public static final int tv_event = 0x7503007f;

    public static final int tv_event_date = 0x75030080;

    public static final int tv_event_name = 0x75030081;

    public static final int tv_event_state_coming = 0x75030082;

    public static final int tv_event_state_ended = 0x75030083;

    public static final int tv_event_state_now = 0x75030084;

    public static final int tv_follow = 0x75030085;

    public static final int tv_gift_count = 0x75030086;

    public static final int tv_ignore = 0x75030087;

    public static final int tv_join_family = 0x75030088;

    public static final int tv_message = 0x75030089;

    public static final int tv_message_events = 0x7503008a;

    public static final int tv_message_misu = 0x7503008b;

    public static final int tv_message_notification = 0x7503008c;

    public static final int tv_message_visitors = 0x7503008d;

    public static final int tv_msg = 0x7503008e;

    public static final int tv_msg_content = 0x7503008f;

    public static final int tv_msg_link = 0x75030090;

    public static final int tv_msg_num = 0x75030091;

    public static final int tv_msg_num_events = 0x75030092;

    public static final int tv_msg_num_misu = 0x75030093;

    public static final int tv_msg_num_notifications = 0x75030094;

    public static final int tv_msg_num_visitors = 0x75030095;

    public static final int tv_msg_title = 0x75030096;

    public static final int tv_name = 0x75030097;

    public static final int tv_open_notification = 0x75030098;

    public static final int tv_price = 0x75030099;

    public static final int tv_time = 0x7503009a;

    public static final int tv_time_line = 0x7503009b;

    public static final int tv_tip_follow = 0x7503009c;

    public static final int tv_title = 0x7503009d;

    public static final int tv_unread_msg = 0x7503009e;

    public static final int v_gift_bg = 0x7503009f;

    public static final int view_home = 0x750300a0;

    public static final int view_pager = 0x750300a1;

    private id() {
    }
  }

  public static final class layout {
    public static final int message_activity_chat_detail = 0x75040000;

    public static final int message_activity_chat_match = 0x75040001;

    public static final int message_activity_chat_match_intent_select = 0x75040002;

    public static final int message_activity_events = 0x75040003;

    public static final int message_activity_message = 0x75040004;

    public static final int message_activity_message_box = 0x75040005;

    public static final int message_activity_visitor = 0x75040006;

    public static final int message_chat_list_error_empty = 0x75040007;

    public static final int message_dialog_msg_pop = 0x75040008;

    public static final int message_fragment_chat_match = 0x75040009;

    public static final int message_fragment_chat_match_intent_select = 0x7504000a;

    public static final int message_fragment_message = 0x7504000b;

    public static final int message_fragment_send_message = 0x7504000c;

    public static final int message_fragment_user_list = 0x7504000d;

    public static final int message_item_bag_mine = 0x7504000e;

    public static final int message_item_bag_receiver = 0x7504000f;

    public static final int message_item_chat = 0x75040010;

    public static final int message_item_events = 0x75040011;

    public static final int message_item_gift_mine = 0x75040012;

    public static final int message_item_gift_receiver = 0x75040013;

    public static final int message_item_image = 0x75040014;

    public static final int message_item_image_text = 0x75040015;

    public static final int message_item_invitation_mine = 0x75040016;

    public static final int message_item_invitation_receiver = 0x75040017;

    public static final int message_item_message = 0x75040018;

    public static final int message_item_message_box = 0x75040019;

    public static final int message_item_message_limit = 0x7504001a;

    public static final int message_item_message_mine = 0x7504001b;

    public static final int message_item_message_official = 0x7504001c;

    public static final int message_item_message_profile = 0x7504001d;

    public static final int message_item_message_send = 0x7504001e;

    public static final int message_item_message_send_empty = 0x7504001f;

    public static final int message_item_message_unknow = 0x75040020;

    public static final int message_item_room_mine = 0x75040021;

    public static final int message_item_room_receiver = 0x75040022;

    public static final int message_item_top_entry = 0x75040023;

    public static final int message_item_visitor = 0x75040024;

    public static final int message_layout_chat_match_intent_select = 0x75040025;

    public static final int message_popup_clean_up = 0x75040026;

    private layout() {
    }
  }

  public static final class string {
    public static final int message_already_join_club = 0x75050000;

    public static final int message_chat_list_empty = 0x75050001;

    public static final int message_chat_matching = 0x75050002;

    public static final int message_clear_all_conversations = 0x75050003;

    public static final int message_coin_exceed_limit = 0x75050004;

    public static final int message_copy = 0x75050005;

    public static final int message_days = 0x75050006;

    public static final int message_delete = 0x75050007;

    public static final int message_delete_capital_first = 0x75050008;

    public static final int message_events = 0x75050009;

    public static final int message_events_coming = 0x7505000a;

    public static final int message_events_ended = 0x7505000b;

    public static final int message_events_now = 0x7505000c;

    public static final int message_find_me = 0x7505000d;

    public static final int message_follow_capital_first = 0x7505000e;

    public static final int message_followed_capital_first = 0x7505000f;

    public static final int message_followed_successfully = 0x75050010;

    public static final int message_followers = 0x75050011;

    public static final int message_followings = 0x75050012;

    public static final int message_friends = 0x75050013;

    public static final int message_hint_chat_input = 0x75050014;

    public static final int message_ignore_unread_messages = 0x75050015;

    public static final int message_is_empty = 0x75050016;

    public static final int message_join_room = 0x75050017;

    public static final int message_list_empty = 0x75050018;

    public static final int message_match_chat_rule = 0x75050019;

    public static final int message_match_people = 0x7505001a;

    public static final int message_new_unread_msg = 0x7505001b;

    public static final int message_official = 0x7505001c;

    public static final int message_open = 0x7505001d;

    public static final int message_open_notification = 0x7505001e;

    public static final int message_remain_times = 0x7505001f;

    public static final int message_say_hi = 0x75050020;

    public static final int message_see_more = 0x75050021;

    public static final int message_send = 0x75050022;

    public static final int message_send_limit_tips = 0x75050023;

    public static final int message_send_message = 0x75050024;

    public static final int message_tab_follow = 0x75050025;

    public static final int message_title = 0x75050026;

    public static final int message_title_events = 0x75050027;

    public static final int message_title_misu = 0x75050028;

    public static final int message_title_notifications = 0x75050029;

    public static final int message_title_visitors = 0x7505002a;

    public static final int message_today = 0x7505002b;

    public static final int message_view_home = 0x7505002c;

    public static final int message_yesterday = 0x7505002d;

    public static final int name = 0x7505002e;

    private string() {
    }
  }
}
