/*
 * Lists where a follow action started. Each constant carries in from a lowercase snake_case string
 * that matches its own name.
 */
package com.calviren.misu.follow.data

enum class FollowOpFrom(val from: String) {
    PROFILE("profile"),
    ROOM_PAGE("room_page"),
    ROOM_DETAIL("room_detail"),
    ROOM_MEMBER_CARD("room_member_card"),
    MESSAGE_DETAIL("message_detail"),
    RECOMMEND_FOLLOW("recommend_follow"),
    LIVE_END("live_end"),
    ROOM_FOLLOW_GUIDE("room_follow_guide"),
    SUGGEST_LIST("suggest_list"),
    FOLLOWER_PAGE("follower_page"),
    FOLLOWING_PAGE("following_page")
}
