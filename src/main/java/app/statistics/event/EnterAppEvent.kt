package app.statistics.event

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

/**
 * 进入 App 事件
 */
class EnterAppEvent(
    override val action: StatAction = CommonEventValue.Action.EMPTY
) : BaseStatEvent("enter_app")
