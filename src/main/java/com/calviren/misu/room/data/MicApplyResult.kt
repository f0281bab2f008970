package com.calviren.misu.room.data

/**
 * @Description 直播间本地定义 麦位申请结果
 */
enum class MicApplyResult(val status: Int) {
    /**
     * 操作成功：管理员同意上麦申请
     */
    APPROVAL(1),

    /**
     * 管理员拒绝上麦申请
     */
    REJECTION(APPROVAL.status + 1),

    /**
     * 没有空麦位
     */
    NO_SEAT(APPROVAL.status + 2),

    /**
     * 用户已经在麦上
     */
    USER_ON_MIC(APPROVAL.status + 10),

    /**
     * 用户没有加入麦位申请队列
     */
    USER_NOT_IN_LIST(USER_ON_MIC.status + 1),

    /**
     * 用户不在直播间
     */
    USER_NOT_IN_ROOM(USER_ON_MIC.status + 2),

    /**
     * 管理员操作邀请上麦请求成功
     */
    OPERATION_SUCCESS(USER_ON_MIC.status + 3),

    /**
     * 管理员操作邀请上麦请求失败
     */
    OPERATION_FAILED(USER_ON_MIC.status + 4)
}
