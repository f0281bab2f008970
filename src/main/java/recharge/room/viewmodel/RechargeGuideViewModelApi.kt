package recharge.room.viewmodel

import androidx.lifecycle.LiveData
import com.calviren.misu.operation.roomactivity.data.RechargeGuideTagResult
import com.core.app.operation.activity.model.GuideItem

/**
 * The room's activities and recharge guide: the activity list, whether the watch pop-up is due,
 * and the guide tag.
 */
interface RechargeGuideViewModelApi {
    val guideList: LiveData<List<GuideItem>>
    val loadingState: LiveData<Boolean>
    val tagInfo: LiveData<RechargeGuideTagResult>

    fun fetchRechargeGuideTagInfo()

    fun refreshActivities(roomId: Long)
}
