package com.calviren.misu.gift;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int btn_add_w = 0x79010000;

    public static final int gift_bag_red_dot = 0x79010001;

    public static final int gift_bag_time_bg = 0x79010002;

    public static final int gift_bottom_currency_bg = 0x79010003;

    public static final int gift_count_bg = 0x79010004;

    public static final int gift_item_selector_bg = 0x79010005;

    public static final int gift_luck_gift_reward_coin_101_300 = 0x79010006;

    public static final int gift_luck_gift_reward_coin_1_100 = 0x79010007;

    public static final int gift_luck_gift_reward_coin_300 = 0x79010008;

    public static final int gift_panel_currency_bg = 0x79010009;

    public static final int gift_panel_join_vip_entry_ic = 0x7901000a;

    public static final int gift_panel_mask_bg = 0x7901000b;

    public static final int gift_panel_send_bg = 0x7901000c;

    public static final int gift_panel_send_btn_bg = 0x7901000d;

    public static final int ic_arrow_down = 0x7901000e;
  }

  public static final class id {
    private id() {}

    public static final int bag_cl = 0x79020000;

    public static final int bag_div = 0x79020001;

    public static final int bag_red_dot = 0x79020002;

    public static final int bag_tv = 0x79020003;

    public static final int bottom_operate_layout = 0x79020004;

    public static final int btn_confirm = 0x79020005;

    public static final int common_tab_layout = 0x79020006;

    public static final int corner_mark = 0x79020007;

    public static final int currency_layout = 0x79020008;

    public static final int div = 0x79020009;

    public static final int empty_error_view = 0x7902000a;

    public static final int empty_ll = 0x7902000b;

    public static final int gift_count = 0x7902000c;

    public static final int gift_iv = 0x7902000d;

    public static final int gift_list = 0x7902000e;

    public static final int gift_panel_fcv = 0x7902000f;

    public static final int gift_tv = 0x79020010;

    public static final int gold_arrow = 0x79020011;

    public static final int gold_count = 0x79020012;

    public static final int gold_icon = 0x79020013;

    public static final int host = 0x79020014;

    public static final int icon = 0x79020015;

    public static final int indicator_view = 0x79020016;

    public static final int iv_reward_img = 0x79020017;

    public static final int iv_vip_medal = 0x79020018;

    public static final int label_bg = 0x79020019;

    public static final int label_cl = 0x7902001a;

    public static final int label_img_cl = 0x7902001b;

    public static final int label_tv = 0x7902001c;

    public static final int name = 0x7902001d;

    public static final int num = 0x7902001e;

    public static final int price = 0x7902001f;

    public static final int recycler_view = 0x79020020;

    public static final int refresh_layout = 0x79020021;

    public static final int select_area = 0x79020022;

    public static final int select_arrow = 0x79020023;

    public static final int select_count = 0x79020024;

    public static final int send_btn = 0x79020025;

    public static final int send_layout = 0x79020026;

    public static final int svga_label = 0x79020027;

    public static final int tab_cl = 0x79020028;

    public static final int tab_layout = 0x79020029;

    public static final int tab_title = 0x7902002a;

    public static final int time = 0x7902002b;

    public static final int tips = 0x7902002c;

    public static final int top_bar = 0x7902002d;

    public static final int tv_congratulations = 0x7902002e;

    public static final int tv_get_reward = 0x7902002f;

    public static final int tv_reward_desc = 0x79020030;

    public static final int tv_reward_times = 0x79020031;

    public static final int view_pager = 0x79020032;

    public static final int vip_entrance = 0x79020033;

    public static final int vp_content = 0x79020034;
  }

  public static final class layout {
    private layout() {}

    public static final int fragment_gift_wall = 0x79030000;

    public static final int fragment_lucky_gift_reward = 0x79030001;

    public static final int gift_fragment_category = 0x79030002;

    public static final int gift_fragment_gift_page = 0x79030003;

    public static final int gift_fragment_gift_panel = 0x79030004;

    public static final int gift_fragment_send_gift_panel = 0x79030005;

    public static final int gift_item_bag = 0x79030006;

    public static final int gift_item_first_charge = 0x79030007;

    public static final int gift_item_gift_tab = 0x79030008;

    public static final int gift_item_gift_tab_empty = 0x79030009;

    public static final int gift_item_normal_gift = 0x7903000a;

    public static final int gift_item_recharge = 0x7903000b;

    public static final int gift_layout_gift_panel_bottom_operate = 0x7903000c;

    public static final int gift_list_error_empty = 0x7903000d;

    public static final int gift_wall_item = 0x7903000e;

    public static final int room_activity_gift_wall = 0x7903000f;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x79040000;

    public static final int first_charge_title = 0x79040001;

    public static final int gift_bag_gift_title = 0x79040002;

    public static final int gift_cp_gift_title = 0x79040003;

    public static final int gift_customize_gift_title = 0x79040004;

    public static final int gift_flag_gift_title = 0x79040005;

    public static final int gift_normal_gift_title = 0x79040006;

    public static final int gift_send_success = 0x79040007;

    public static final int gift_vip_gift_title = 0x79040008;

    public static final int gift_wall = 0x79040009;

    public static final int gift_wall_contributed = 0x7904000a;

    public static final int gift_wall_received = 0x7904000b;

    public static final int name = 0x7904000c;
  }
}
