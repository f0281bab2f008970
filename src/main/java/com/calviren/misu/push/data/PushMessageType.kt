package com.calviren.misu.push.data

/**
 *  推送消息类型：
 *  0、关注用户进房 1、in广播 2、新用户召回 3、IM 4、call 5、活动
 */
enum class PushMessageType(val type: Long) {
    //关注用户进房消息
    FOLLOWING_JOIN_ROOM(0x0),

    /**
     * Codes follow the numbering in the header comment, so keep the numbers fixed.
     */
    IN_BROADCAST(0x1),

    NEW_USER_RECALL(0x2),

    IM(0x3),

    CALL(0x4),

    ACTIVITY(0x5)
}
