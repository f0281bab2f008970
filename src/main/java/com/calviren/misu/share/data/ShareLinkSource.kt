/*
 * Maps each share entry point to the source string that the share dialog compares against.
 */
package com.calviren.misu.share.data

enum class ShareLinkSource(val source: String) {
    RoomShare("room_share"), // 房间分享
    UserInvite("user_invite"), // 邀请好友
    ActivityShare("source_activity"), // 活动分享
    HostInvite("host_invite")// 房主邀请
}
