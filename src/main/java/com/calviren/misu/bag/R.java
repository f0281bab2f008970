package com.calviren.misu.bag;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int bag_avatar_review_content_bg=0x66010000;
        public static final int bag_close_ic=0x66010001;
        public static final int bag_expire_bg=0x66010002;
        public static final int bag_in_use_bg=0x66010003;
        public static final int bag_new_bg=0x66010004;
        public static final int bag_not_use_bg=0x66010005;
        public static final int bag_preview_ic=0x66010006;
        public static final int bag_time_bg=0x66010007;
        public static final int bag_time_gray_ic=0x66010008;
        public static final int bag_time_white_ic=0x66010009;
        public static final int icon_ic_record=0x6601000A;
        public static final int icon_ic_time=0x6601000B;
    }

    public static final class id {
        private id() {}

        public static final int all_svga=0x66020000;
        public static final int bag_view_page=0x66020001;
        public static final int btn=0x66020002;
        public static final int btn_preview=0x66020003;
        public static final int cl_top=0x66020004;
        public static final int common_tab_layout=0x66020005;
        public static final int effect_view=0x66020006;
        public static final int empty_error_view=0x66020007;
        public static final int empty_ll=0x66020008;
        public static final int gift_iv=0x66020009;
        public static final int gift_tv=0x6602000A;
        public static final int iv_avatar=0x6602000B;
        public static final int iv_bubble=0x6602000C;
        public static final int iv_close=0x6602000D;
        public static final int iv_frames=0x6602000E;
        public static final int iv_send_gift=0x6602000F;
        public static final int iv_theme=0x66020010;
        public static final int iv_vehicles=0x66020011;
        public static final int layout_msg_content=0x66020012;
        public static final int left_bottom_spacer=0x66020013;
        public static final int left_bottom_svga=0x66020014;
        public static final int left_top_spacer=0x66020015;
        public static final int left_top_svga=0x66020016;
        public static final int line1=0x66020017;
        public static final int recycler_view=0x66020018;
        public static final int refresh_layout=0x66020019;
        public static final int right_bottom_spacer=0x6602001A;
        public static final int right_bottom_svga=0x6602001B;
        public static final int right_top_spacer=0x6602001C;
        public static final int right_top_svga=0x6602001D;
        public static final int rv_bubbles=0x6602001E;
        public static final int rv_frames=0x6602001F;
        public static final int rv_theme=0x66020020;
        public static final int rv_vehicles=0x66020021;
        public static final int svga_frame=0x66020022;
        public static final int svga_theme=0x66020023;
        public static final int time_tv=0x66020024;
        public static final int top_bar=0x66020025;
        public static final int tv_expired_time=0x66020026;
        public static final int tv_new=0x66020027;
        public static final int tv_remain_time=0x66020028;
        public static final int tv_text=0x66020029;
        public static final int video_theme=0x6602002A;
        public static final int vp_content=0x6602002B;
    }

    public static final class layout {
        private layout() {}

        public static final int bag_activity_bag=0x66030000;
        public static final int bag_activity_gift_record=0x66030001;
        public static final int bag_dialog_bubble_preview=0x66030002;
        public static final int bag_dialog_frame_preview=0x66030003;
        public static final int bag_dialog_themes_preview=0x66030004;
        public static final int bag_dialog_vehicles_preview=0x66030005;
        public static final int bag_fragment_frames=0x66030006;
        public static final int bag_fragment_record=0x66030007;
        public static final int bag_fragment_special=0x66030008;
        public static final int bag_fragment_text_bubble=0x66030009;
        public static final int bag_fragment_themes=0x6603000A;
        public static final int bag_fragment_vehicles=0x6603000B;
        public static final int bag_item_bubble=0x6603000C;
        public static final int bag_item_frames=0x6603000D;
        public static final int bag_item_themes=0x6603000E;
        public static final int bag_item_vehicles=0x6603000F;
        public static final int bag_layout_error_empty=0x66030010;
        public static final int bag_record_item=0x66030011;
    }

    public static final class string {
        private string() {}

        public static final int bag_actived=0x66040000;
        public static final int bag_bubble_preview_content=0x66040001;
        public static final int bag_expired=0x66040002;
        public static final int bag_frames=0x66040003;
        public static final int bag_gift_received=0x66040004;
        public static final int bag_gift_received_content=0x66040005;
        public static final int bag_gift_records=0x66040006;
        public static final int bag_gift_send=0x66040007;
        public static final int bag_gift_send_content=0x66040008;
        public static final int bag_item_remove=0x66040009;
        public static final int bag_item_title=0x6604000A;
        public static final int bag_item_use=0x6604000B;
        public static final int bag_new=0x6604000C;
        public static final int bag_normal_bag_title=0x6604000D;
        public static final int bag_remove=0x6604000E;
        public static final int bag_special=0x6604000F;
        public static final int bag_text_bubble=0x66040010;
        public static final int bag_theme=0x66040011;
        public static final int bag_use_it=0x66040012;
        public static final int bag_vehicles=0x66040013;
        public static final int name=0x66040014;
    }
}
