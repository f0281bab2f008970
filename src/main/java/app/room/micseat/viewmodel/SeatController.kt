package app.room.micseat.viewmodel

import androidx.lifecycle.LiveData
import app.network.model.ApiResponse
import app.result.Result2
import com.calviren.misu.room.data.MicOperate
import com.calviren.misu.room.sdk.data.MicIndex

/**
 * 麦位相关操作
 */
interface SeatController {

    /**
     * 选择第一个非锁定的为空的麦位
     *
     * @param seats 算上房间麦位模式的麦位信息
     */
    fun getFirstUnlockEmptyMicSeatIndex(seats: Set<Int>? = null): MicIndex

    /**
     * 麦位相关操作
     *
     * @param operate 操作类型
     * @param seatIndex 麦位号
     * @param targetUid 目标用户
     *
     * @see MicOperate
     */
    fun seatOperate(operate: MicOperate, seatIndex: MicIndex, targetUid: Long = 0L): LiveData<Result2<ApiResponse<Any>>>
}
