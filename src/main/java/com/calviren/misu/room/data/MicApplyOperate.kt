package com.calviren.misu.room.data

/**
 * @Description 直播间本地定义 麦位申请的操作
 */
enum class MicApplyOperate(val op: Int) {
    /**
     * 上麦申请
     */
    MIC_APPLY(0),
    /**
     * 取消上麦申请
     */
    MIC_APPLY_CANCEL(MIC_APPLY.op + 1),

    /**
     * 拒绝上麦申请
     */
    REJECT_APPLY(MIC_APPLY.op + 2),
    /**
     * 通过上麦申请
     */
    APPROVE_APPLY(MIC_APPLY.op + 3)
}
