/*
 * Maps channel profiles to integer codes: 0 for one-to-one chat, 1 for voice live broadcast.
 */
package com.calviren.frame.media

enum class ChannelProfile(val profile:Int) {
     //1v1聊天
     COMMUNICATION(0),
     //语音直播
     LIVE_BROADCASTING (1)
}
