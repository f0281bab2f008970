package com.calviren.misu.anchor.data

/**
 * Scene numbers identify where a chat was started; keep existing codes stable and add new scenes
 * with new numbers.
 */
enum class FromScene(val scene: Int) {
    IN_ROOM(0), //直播间
    CHAT_MATCH(1), //匹配对象想要发起一对一语音聊天
    VOICE_MATCH(2), //匹配对象想要发起一对一视频聊天
    COMMON_IM(3), //通过普通的发消息方式发起的聊天，即用户通过左上角“发消息”按钮进入IM
    QUICK_SAY_HI(4), //通过“快速打招呼”发起的聊天
    STARTUP(5), //通过“第一屏”出来的慢脱敏卡片推荐的主播去聊天
    CHARGE(6), //充值返送猫粮
    HIGH_POTENTIAL_CHAT(7), //高潜聊天
    ACTIVITY_IM_NOTIFY_FANS(8), //主播外链活动h5页面验证成为your fans,点的发消息
    INITIATIVE_FOLLOW(9), //首页戳一戳
    RECOMMEND_FOLLOW(10), //连麦按钮下方“推荐好友”列表 关注
    INITIATIVE_ROOM_TEXT(11) //直播间文本气泡戳一戳
}
