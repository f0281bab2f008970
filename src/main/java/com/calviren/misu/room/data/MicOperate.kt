package com.calviren.misu.room.data

/**
 * @Description 麦位本地定义 麦位的操作
 */
enum class MicOperate(val op: Long) {
    /**
     * 上麦
     */
    MIC_ON(0),
    /**
     * 下麦
     */
    MIC_OFF(1),

    /**
     * 禁麦
     */
    MIC_LOCK(MicOperate.MIC_OFF.op + 1),
    /**
     * 禁解麦
     */
    MIC_UN_LOCK(MicOperate.MIC_OFF.op + 2),
    /**
     * 管理员对特定用户禁言
     */
    MIC_MUTE(MicOperate.MIC_OFF.op + 3),
    /**
     * 管理员对特定用户解除禁言
     */
    MIC_UN_MUTE(MicOperate.MIC_OFF.op + 4),
    /**
     * 管理邀请观众上麦
     */
    MIC_INVITE_OLD(MicOperate.MIC_OFF.op + 5),

    /**
     * 静音收听
     */
    MIC_LISTEN(MicOperate.MIC_OFF.op + 6),

    /**
     * 邀请上麦客户端通知对端
     */
    MIC_INVITE(MicOperate.MIC_OFF.op + 7),

    /**
     * 接受邀请上麦
     */
    MIC_ACCEPT_INVITE(MicOperate.MIC_OFF.op + 8),

    /**
     * 拒绝邀请上麦
     */
    MIC_REJECT_INVITE(MicOperate.MIC_OFF.op + 9)
}
