package app.statistics.event

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.CommonEventValue

/**
 * 第二天打开App 事件
 */
class OpenAppSecondDayEvent(
        override val action: StatAction = CommonEventValue.Action.EMPTY
) : BaseStatEvent("open_app_second_day")
