package com.calviren.misu.anchor;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int anchor_quick_chat_dialog_bg = 1744896000;

        public static final int anchor_quick_chat_et_bg = 1744896001;

    }

    public static final class id {
        private id() {
        }

        public static final int btn_close = 1744961536;

        public static final int btn_send = 1744961537;

        public static final int et_input = 1744961538;

        public static final int iv_avatar = 1744961539;

        public static final int rv_send_to_friends = 1744961540;

        public static final int tv_name = 1744961541;

        public static final int tv_send_title = 1744961542;

        public static final int tv_title = 1744961543;

    }

    public static final class layout {
        private layout() {
        }

        public static final int anchor_fragment_anchor_quick_chat = 1745027072;

        public static final int anchor_layout_send_to_friend_item = 1745027073;

    }

    public static final class string {
        private string() {
        }

        public static final int anchor_quick_chat_dialog_title = 1745092608;

        public static final int anchor_quick_chat_hint = 1745092609;

        public static final int anchor_quick_chat_send_title = 1745092610;

        public static final int name = 1745092611;

    }
}
