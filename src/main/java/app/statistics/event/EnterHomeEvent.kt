package app.statistics.event

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

/**
 * 进入首页事件
 */
class EnterHomeEvent(
    override val action: StatAction = CommonEventValue.Action.EMPTY
) : BaseStatEvent("enter_home")
