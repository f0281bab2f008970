package app.viewmodel

import androidx.lifecycle.LiveData
import app.game.data.GrabResult
import app.result.Result2
import com.calviren.misu.game.data.GrabDialogDismissResult
import com.calviren.misu.game.data.RedPacketInfo

/**
 * 作用：
 * - 定义红包 ViewModel 的数据契约
 *
 * 依赖实体/基础类型：
 * - LiveData<Result2<...>>
 */
interface RedPacketViewModelContract {
    /**
     * 红包列表状态数据流
     */
    val redPacketListState: LiveData<Result2<List<RedPacketInfo>>>
    /**
     * 红包列表数据流
     */
    val redPacketList:LiveData<List<RedPacketInfo>>
    /**
     * 领取红包结果数据流
     */
    val grabResult: LiveData<GrabResult>
    /**
     * 关闭领取弹窗结果数据流
     */
    val grabDismissResult: LiveData<Pair<String, GrabDialogDismissResult>>
    /**
     * 拉取当前房间红包列表
     *
     * @param roomId 房间ID
     */
    fun requestRedPacketList(roomId: Long)
}
