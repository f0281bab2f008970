package com.calviren.misu.music;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int music_add_green_24_ic = 1912668160;
        public static final int music_added_gray_24_ic = 1912668161;
        public static final int music_close_white_24_ic = 1912668162;
        public static final int music_download_green_ic = 1912668163;
        public static final int music_empty_ic = 1912668164;
        public static final int music_local_scan_to_add_bg = 1912668165;
        public static final int music_pause_green_40_ic = 1912668166;
        public static final int music_play_black_24_ic = 1912668167;
        public static final int music_play_cycle_white_24_ic = 1912668168;
        public static final int music_play_green_40_ic = 1912668169;
        public static final int music_play_order_white_24_ic = 1912668170;
        public static final int music_play_progress_bg = 1912668171;
        public static final int music_play_progress_thumb_ic = 1912668172;
        public static final int music_play_random_white_24_ic = 1912668173;
        public static final int music_play_volume_white_24_ic = 1912668174;
        public static final int music_playing_green_24_ic = 1912668175;
        public static final int music_un_download_black_24_ic = 1912668176;
        public static final int music_volume_progress_thumb_ic = 1912668177;
    }

    public static final class id {
        private id() {
        }

        public static final int add_btn = 1912733696;
        public static final int add_iv = 1912733697;
        public static final int back_btn = 1912733698;
        public static final int delete = 1912733699;
        public static final int download_iv = 1912733700;
        public static final int download_progress = 1912733701;
        public static final int download_progress_layout = 1912733702;
        public static final int duration_time = 1912733703;
        public static final int empty_view = 1912733704;
        public static final int error_view = 1912733705;
        public static final int info_layout = 1912733706;
        public static final int music_control_panel = 1912733707;
        public static final int music_info = 1912733708;
        public static final int music_list = 1912733709;
        public static final int music_list_layout = 1912733710;
        public static final int music_name = 1912733711;
        public static final int play_btn = 1912733712;
        public static final int play_close = 1912733713;
        public static final int play_mode = 1912733714;
        public static final int play_progress = 1912733715;
        public static final int play_time = 1912733716;
        public static final int play_volume = 1912733717;
        public static final int playing_iv = 1912733718;
        public static final int refresh_layout = 1912733719;
        public static final int scan_btn = 1912733720;
        public static final int scan_icon = 1912733721;
        public static final int scan_text = 1912733722;
        public static final int search_cancel = 1912733723;
        public static final int search_edit_text = 1912733724;
        public static final int search_icon = 1912733725;
        public static final int search_layout = 1912733726;
        public static final int status_layout = 1912733727;
        public static final int tab_layout = 1912733728;
        public static final int title = 1912733729;
        public static final int top_layout = 1912733730;
        public static final int view_pager = 1912733731;
        public static final int volume_progress = 1912733732;
        public static final int volume_rate = 1912733733;
    }

    public static final class layout {
        private layout() {
        }

        public static final int music_fragment_local_music = 1912799232;
        public static final int music_fragment_music = 1912799233;
        public static final int music_fragment_my_music = 1912799234;
        public static final int music_fragment_popular_music = 1912799235;
        public static final int music_item_music = 1912799236;
        public static final int music_layout_music_control_panel = 1912799237;
        public static final int music_layout_music_operate_popup = 1912799238;
        public static final int music_layout_music_volume = 1912799239;
    }

    public static final class string {
        private string() {
        }

        public static final int music_add_songs = 1912864768;
        public static final int music_artist = 1912864769;
        public static final int music_close_tip = 1912864770;
        public static final int music_empty = 1912864771;
        public static final int music_local = 1912864772;
        public static final int music_my = 1912864773;
        public static final int music_play_cycle = 1912864774;
        public static final int music_play_order = 1912864775;
        public static final int music_play_random = 1912864776;
        public static final int music_popular = 1912864777;
        public static final int music_room = 1912864778;
        public static final int music_scan_to_add = 1912864779;
        public static final int music_search_hint = 1912864780;
        public static final int name = 1912864781;
    }

    public static final class style {
        private style() {
        }

        public static final int MusicTabLayoutStyle = 1912930304;
    }
}
