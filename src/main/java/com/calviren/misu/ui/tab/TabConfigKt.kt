/*
 * Defines the three bottom tabs. Each pairs an ETab key, icon and label with a factory that asks
 * the router for a fragment path and uses EmptyFragment when the router returns null.
 */
package com.calviren.misu.ui.tab

import app.route.Router
import com.calviren.frame.commonui.BaseFragment
import com.calviren.misu.R
import com.calviren.misu.ui.home.EmptyFragment
import ui.tabs.model.Tab

private val ROOM_LIST_TAB = Tab(ETab.ROOM_LIST, R.drawable.app_roomlist_selector, R.string.common_party) {
    Router.newTarget("/room_list") as BaseFragment? ?: EmptyFragment()
}

val ME_TAB = Tab(ETab.ME, R.drawable.app_me_selector, R.string.common_me) {
    Router.newTarget("/me") as BaseFragment? ?: EmptyFragment()
}

val MESSAGE_TAB = Tab(ETab.MESSAGE, R.drawable.app_message_selector, R.string.common_message) {
    Router.newTarget("/home_message") as BaseFragment? ?: EmptyFragment()
}

/**
 * Display order is room list, message, me, which differs from the enum order.
 */
val tabs = listOf(
    ROOM_LIST_TAB,
    MESSAGE_TAB,
    ME_TAB
)
