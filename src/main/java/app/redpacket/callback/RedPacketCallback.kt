package app.redpacket.callback

import app.game.data.GrabResult
import com.calviren.misu.game.data.GrabDialogDismissResult
import com.calviren.misu.game.data.RedPacketInfo

/**
 * 作用：
 * - 定义红包相关业务回调，供外部监听
 *
 * 依赖实体/基础类型：
 * - List<RedPacketInfo>
 * - GrabResult
 * - GrabDialogDismissResult
 */
interface RedPacketCallback {
    /**
     * 红包列表回调
     *
     * @param data 红包列表
     */
    fun onRedPacketListLoaded(data: List<RedPacketInfo>)

    /**
     * 领取结果回调
     *
     * @param data 领取结果
     */
    fun onGrabResult(data: GrabResult)

    /**
     * 关闭领取弹窗回调
     *
     * @param redPacketId 红包id
     * @param data 领取弹窗状态
     */
    fun onGrabDialogDismissed(redPacketId: String, data: GrabDialogDismissResult)

}
