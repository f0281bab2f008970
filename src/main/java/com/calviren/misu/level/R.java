package com.calviren.misu.level;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int level_activity_ic = 0x70010000;

    public static final int level_bubble_arrow_ic = 0x70010001;

    public static final int level_cur_exp_bg = 0x70010002;

    public static final int level_detail_top_bg = 0x70010003;

    public static final int level_enter_room_ic = 0x70010004;

    public static final int level_ic_close_gray = 0x70010005;

    public static final int level_ic_exp = 0x70010006;

    public static final int level_join_vip_btn_bg = 0x70010007;

    public static final int level_reward_bg = 0x70010008;

    public static final int level_reward_ic = 0x70010009;

    public static final int level_rule_content_head = 0x7001000a;

    public static final int level_share_ic = 0x7001000b;

    public static final int level_spend_ic = 0x7001000c;

    public static final int level_super_mic_ic = 0x7001000d;

    public static final int level_upgrade_dialog_bg = 0x7001000e;

    public static final int level_upgrade_dialog_top_bg = 0x7001000f;

    public static final int level_upgrade_top_banner_bg = 0x70010010;

    public static final int level_vip_gift_icon = 0x70010011;

    public static final int level_vip_guide_btn_bg = 0x70010012;

    public static final int level_vip_guide_grey_bg = 0x70010013;

    public static final int level_vip_guide_header_mask_bg = 0x70010014;
  }

  public static final class id {
    private id() {}

    public static final int btn_close = 0x70020000;

    public static final int btn_join_vip = 0x70020001;

    public static final int btn_ok = 0x70020002;

    public static final int cl_content = 0x70020003;

    public static final int cl_cur_exp = 0x70020004;

    public static final int cl_level_rule = 0x70020005;

    public static final int cl_top = 0x70020006;

    public static final int iv_avatar = 0x70020007;

    public static final int iv_banner = 0x70020008;

    public static final int iv_exp = 0x70020009;

    public static final int iv_get_attention = 0x7002000a;

    public static final int iv_icon = 0x7002000b;

    public static final int iv_reward_advanced_signs = 0x7002000c;

    public static final int iv_reward_announce = 0x7002000d;

    public static final int iv_reward_unlock_more = 0x7002000e;

    public static final int level_desc = 0x7002000f;

    public static final int level_view = 0x70020010;

    public static final int ll_get_attention = 0x70020011;

    public static final int ll_how_to_upgrade = 0x70020012;

    public static final int ll_reward_advanced_signs = 0x70020013;

    public static final int ll_reward_announce = 0x70020014;

    public static final int ll_reward_unlock_more = 0x70020015;

    public static final int progress_bar = 0x70020016;

    public static final int reward_title = 0x70020017;

    public static final int shadow_view = 0x70020018;

    public static final int top_bar = 0x70020019;

    public static final int top_bg = 0x7002001a;

    public static final int tv_congratulation = 0x7002001b;

    public static final int tv_cur_exp = 0x7002001c;

    public static final int tv_cur_level = 0x7002001d;

    public static final int tv_desc = 0x7002001e;

    public static final int tv_exp_detail = 0x7002001f;

    public static final int tv_get_attention = 0x70020020;

    public static final int tv_how_to_upgrade = 0x70020021;

    public static final int tv_level = 0x70020022;

    public static final int tv_next_level = 0x70020023;

    public static final int tv_reward_advanced_signs = 0x70020024;

    public static final int tv_reward_announce = 0x70020025;

    public static final int tv_reward_unlock_more = 0x70020026;

    public static final int tv_title = 0x70020027;

    public static final int tv_upgrade_desc = 0x70020028;

    public static final int tv_upgrade_title = 0x70020029;
  }

  public static final class layout {
    private layout() {}

    public static final int level_activity_level_detail = 0x70030000;

    public static final int level_dialog_level_upgrade = 0x70030001;

    public static final int level_dialog_vip_guide = 0x70030002;

    public static final int level_dialog_vip_join = 0x70030003;

    public static final int level_layout_how_to_upgrade_level = 0x70030004;
  }

  public static final class string {
    private string() {}

    public static final int level_announce_everyone = 0x70040001;

    public static final int level_congratulations = 0x70040002;

    public static final int level_cost_coin = 0x70040003;

    public static final int level_enter_room = 0x70040004;

    public static final int level_exp_coin = 0x70040005;

    public static final int level_exp_day = 0x70040006;

    public static final int level_get_more_attention = 0x70040007;

    public static final int level_how_upgrade = 0x70040008;

    public static final int level_join_activitys = 0x70040009;

    public static final int level_join_vip = 0x7004000a;

    public static final int level_level = 0x7004000b;

    public static final int level_level_complet = 0x7004000c;

    public static final int level_level_num = 0x7004000d;

    public static final int level_level_reward = 0x7004000e;

    public static final int level_more_advanced_signs = 0x7004000f;

    public static final int level_ok = 0x70040010;

    public static final int level_share_room = 0x70040011;

    public static final int level_speed_up_upgrade = 0x70040012;

    public static final int level_subscribe = 0x70040013;

    public static final int level_unlock_more = 0x70040014;

    public static final int level_upgrade_desc = 0x70040015;

    public static final int name = 0x70040016;
  }
}
