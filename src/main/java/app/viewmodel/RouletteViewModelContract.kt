package app.viewmodel

import androidx.lifecycle.LiveData
import app.game.data.RouletteBetNotify
import app.game.data.RouletteGameInfo
import app.game.data.RouletteRefundNotify
import app.result.Result2
import com.calviren.misu.game.data.RouletteRoomOwnerRebateNotify
import com.calviren.misu.game.data.RouletteWinnerResultNotify

/**
 * 作用：
 * - 定义轮盘 ViewModel 的数据契约
 *
 * 依赖实体/基础类型：
 * - LiveData<Result2<...>>
 */
interface RouletteViewModelContract {
    /**
     * 获取超级赢家配置信息
     *
     * @param roomId 房间ID
     * @return 超级赢家配置 LiveData
     */
    fun getSuperWinnerInfo(roomId: Long): LiveData<Result2<RouletteGameInfo>>

    /**
     * 轮盘下注通知
     */
    val rouletteState: LiveData<RouletteBetNotify>

    /**
     * 轮盘退款通知
     */
    val rouletteInfo: LiveData<RouletteRefundNotify>

    /**
     * 中奖结果通知
     */
    val winnerResult: LiveData<RouletteWinnerResultNotify>

    /**
     * 房主返利通知
     */
    val rebateNotify: LiveData<RouletteRoomOwnerRebateNotify>
}
