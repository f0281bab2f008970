/*
 * Lists the places a user can enter a room from, each with its string tag held in from.
 */
package com.calviren.misu.room.data

/**
 * Tags should stay unique, since once turned into text the tag alone tells the sources apart.
 */
enum class JoinRoomFrom(val from: String) {
    //首页
    HOME_TAB("home_tab"),
    ROOM_CREATE("room_create"),
    // 房间列表关注
    ROOM_LIST("room_list"),
    PROFILE("profile"),
    DEEPLINK("deeplink"),
    // 房间列表热门
    RANK_LIST("rank_list"),
    /**
     * The tag "level_upgrade" is shorter than the constant name, so search for the name and the
     * string separately.
     */
    LEVEL_UPGRADE_DIALOG("level_upgrade"),
    // 房间直播结束
    LIVE_END("live_end"),
    // 全站送礼通知
    SEND_GIFT_HEADLINE("send_gift_headline"),
    RED_PACKET_HEADLINE("red_packet_headline"),
    MINIMIZED_ROOM("minimized_room"),
    NEW_COMER_GO_CHAT("new_comer_go_chat"),
    // 房间列表派对活动
    PARTY_ACTIVITY("party_activity"),
    SEARCH("search"),
    TREASURE_OPEN("treasure_open"),
    NOBLE_JOIN("noble_join"),
    //直播间->个人信息->关注列表
    FOLLOWING_LIST("following_list"),
    // 直播间->个人信息->推荐列表
    SUGGEST_LIST("suggest_list"),
    //直播间->个人信息->粉丝列表
    FOLLOWERS_LIST("followers_list"),
    // 直播间->个人信息->访客列表
    VISITOR_LIST("visitor_list"),
    // PK结束后入房 房间列表热门 游戏派对 关注
    SESSION_LIST("session_list"),
    // 直播间->在线up pk进度 入房
    PK_PROGRESS("pk_progress"),
    // 直播间-> 找我pk
    FIND_ME("find_me"),
    // 充值入口跳转充值房
    RECHARGE_GUIDE("recharge_guide"),
    // 聊天直播分享房间
    MESSAGE_ROOM_SHARE("message_room_share"),
    // 媒少速配入房
    MATCH("match"),
    // 我的速配记录入房
    MATCH_PLAYER("match_player")
}
