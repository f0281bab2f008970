package com.calviren.misu.search;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int search_delete_ic = 0x6b010000;
        public static final int search_et_bg = 0x6b010001;
        public static final int search_room_type_bg = 0x6b010002;
        public static final int search_room_wave_ic = 0x6b010003;
        public static final int search_search_text_sel = 0x6b010004;

        private drawable() {}
    }

    public static final class id {
        public static final int avatar = 0x6b020000;
        public static final int btn_clear = 0x6b020001;
        public static final int btn_search = 0x6b020002;
        public static final int cl_search = 0x6b020003;
        public static final int cl_top = 0x6b020004;
        public static final int country = 0x6b020005;
        public static final int empty_view = 0x6b020006;
        public static final int et_search = 0x6b020007;
        public static final int gender = 0x6b020008;
        public static final int id = 0x6b020009;
        public static final int iv_arrow = 0x6b02000a;
        public static final int iv_room_wave = 0x6b02000b;
        public static final int name = 0x6b02000c;
        public static final int room_list = 0x6b02000d;
        public static final int room_title = 0x6b02000e;
        public static final int room_type = 0x6b02000f;
        public static final int tail_light_view = 0x6b020010;
        public static final int tv_room_members = 0x6b020011;
        public static final int user_list = 0x6b020012;
        public static final int user_title = 0x6b020013;

        private id() {}
    }

    public static final class layout {
        public static final int search_activity_search = 0x6b030000;
        public static final int search_item_search_room_info = 0x6b030001;
        public static final int search_item_search_user_info = 0x6b030002;

        private layout() {}
    }

    public static final class string {
        public static final int name = 0x6b040000;
        public static final int search_enter_user_id = 0x6b040001;
        public static final int search_result_room = 0x6b040002;
        public static final int search_result_use = 0x6b040003;
        public static final int search_room_type_game = 0x6b040004;
        public static final int search_room_type_normal = 0x6b040005;

        private string() {}
    }
}
