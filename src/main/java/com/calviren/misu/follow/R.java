package com.calviren.misu.follow;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int follow_icon_ic_room=0x7C010000;
        public static final int follow_new_ic=0x7C010001;
        public static final int follow_tab_selected_bg=0x7C010002;
        public static final int follow_tab_unselected_bg=0x7C010003;
    }

    public static final class id {
        private id() {}

        public static final int barrier=0x7C020000;
        public static final int btn_text=0x7C020001;
        public static final int cl_follow=0x7C020002;
        public static final int common_tab_layout=0x7C020003;
        public static final int default_tab_tv=0x7C020004;
        public static final int empty_error_view=0x7C020005;
        public static final int iv_add=0x7C020006;
        public static final int iv_gender=0x7C020007;
        public static final int iv_new=0x7C020008;
        public static final int online_avatar=0x7C020009;
        public static final int online_tab_tv=0x7C02000A;
        public static final int refresh_layout=0x7C02000B;
        public static final int rv_fans=0x7C02000C;
        public static final int rv_follow=0x7C02000D;
        public static final int tail_light_view=0x7C02000E;
        public static final int top_bar=0x7C02000F;
        public static final int tv_name=0x7C020010;
        public static final int vp_content=0x7C020011;
    }

    public static final class layout {
        private layout() {}

        public static final int follow_activity_relationship=0x7C030000;
        public static final int follow_fragment_fans_list=0x7C030001;
        public static final int follow_fragment_follow_list=0x7C030002;
        public static final int follow_item_fans=0x7C030003;
        public static final int follow_item_follow=0x7C030004;
        public static final int follow_item_relation_list_title=0x7C030005;
        public static final int follow_item_relationship_empty_error=0x7C030006;
    }

    public static final class string {
        private string() {}

        public static final int follow_active_vip=0x7C040000;
        public static final int follow_follow_day_ago=0x7C040001;
        public static final int follow_follow_hours_ago=0x7C040002;
        public static final int follow_follow_just_now=0x7C040003;
        public static final int follow_limit=0x7C040004;
        public static final int follow_relation_title=0x7C040005;
        public static final int follow_str_fans=0x7C040006;
        public static final int follow_str_following=0x7C040007;
        public static final int name=0x7C040008;
    }
}
