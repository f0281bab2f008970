/*
 * Service contract for the anchor module: fetch its view model for an owner, release it, and
 * report actions with anchorUid defaulting to 0.
 */
package app.anchor

import androidx.lifecycle.ViewModelStoreOwner
import app.anchor.viewmodel.AnchorViewModelContract
import com.calviren.misu.anchor.data.AnchorActionType
import app.base.BaseModule

/**
 * 主播模块服务接口
 */

interface AnchorApi : BaseModule<AnchorApi> {

    /**
     * 获取 AnchorViewModel 实例
     */
    fun getAnchorViewModel(owner: ViewModelStoreOwner): AnchorViewModelContract?

    fun release()

    fun reportAnchorAction(actionType: AnchorActionType, anchorUid: Long = 0L)
}
