package com.calviren.misu.ui.tab

/**
 * Tab keys; on-screen order comes from the tabs list instead.
 */
enum class ETab {
    ROOM_LIST,

    //user detail
    ME,

    MESSAGE
}
