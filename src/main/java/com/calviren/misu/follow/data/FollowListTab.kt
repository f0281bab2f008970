/*
 * Names the two follow-list tabs, a default one and an online one.
 */
package com.calviren.misu.follow.data

enum class FollowListTab {
    /**
     * 默认Tab
     */
    DEFAULT,

    /**
     * 在线tab
     */
    ONLINE
}
