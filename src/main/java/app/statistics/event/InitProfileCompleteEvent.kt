package app.statistics.event

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

/**
 * 资料初始化完成事件
 */
class InitProfileCompleteEvent(
    override val action: StatAction = CommonEventValue.Action.EMPTY
) : BaseStatEvent("init_profile_complete")
