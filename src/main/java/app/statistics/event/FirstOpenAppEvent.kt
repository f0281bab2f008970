package app.statistics.event

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

/**
 * 首次打开 App 事件
 */
class FirstOpenAppEvent(
        override val action: StatAction = CommonEventValue.Action.EMPTY
) : BaseStatEvent("first_open_app")
